// Stand-in for the XG push SDK's (com.tencent.android.tpush) operation callback, written for this
// app from its callers; it is not Tencent's code.
package com.tencent.android.tpush;

public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
