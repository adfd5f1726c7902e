// Stand-in for the XG push SDK's (com.tencent.android.tpush) notification callback, written for
// this app from its callers; it is not Tencent's code.
package com.tencent.android.tpush;

public interface XGPushNotifactionCallback {

    void handleNotify(XGNotifaction xGNotifaction);
}
