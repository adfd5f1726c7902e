// Stand-in for the XG push SDK's (com.tencent.android.tpush) settings, written for this app from
// its callers; it is not Tencent's code. Only the debug switch is kept: it turns on the stand-in's
// log lines.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    static boolean sDebug;

    public static void enableDebug(Context context, boolean debug) {
        sDebug = debug;
    }
}
