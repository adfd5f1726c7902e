// Stand-in for the XG push SDK's (com.tencent.android.tpush) push manager, written for this app
// from its callers; it is not Tencent's code. Tencent's push server is not to be had here, so
// registration always fails. A notification shown by XGNotifaction.doNotify opens the app with
// the extra EXTRA_CLICKED_TITLE, which onActivityStarted turns into an XGPushClickedResult once.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class XGPushManager {

    /** Intent extra (String, the notification title) that marks an opening by a notification click. */
    public static final String EXTRA_CLICKED_TITLE = "com.tencent.android.tpush.CLICKED_TITLE";

    /** Error code passed to onFail: there is no push server. */
    public static final int ERROR_NO_SERVER = -1;

    private static XGPushNotifactionCallback sNotifactionCallback;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        if (XGPushConfig.sDebug) {
            Log.d("XGPushStandIn", "registerPush: no push server is available");
        }
        if (callback != null) {
            callback.onFail(null, ERROR_NO_SERVER, "no push server is available");
        }
    }

    /** Keeps the callback; with no push server here, no message arrives for it. */
    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        sNotifactionCallback = callback;
    }

    /** Gives the click carried by the activity's intent, or null; the extra is removed so a click counts once. */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !intent.hasExtra(EXTRA_CLICKED_TITLE)) {
            return null;
        }
        String title = intent.getStringExtra(EXTRA_CLICKED_TITLE);
        intent.removeExtra(EXTRA_CLICKED_TITLE);
        return new XGPushClickedResult(title);
    }

    public static void onActivityStoped(Activity activity) {
    }
}
