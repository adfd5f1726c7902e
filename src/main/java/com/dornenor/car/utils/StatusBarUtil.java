/*
 * Two window tweaks for an Activity, each gated on the API level that introduced it.
 * StatusBarLightMode changes the decor view's system UI flags. transparencyBar changes window
 * flags and the status bar colour. The two touch different settings, so they can be called in
 * either order.
 */
package com.dornenor.car.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：浅色模式（深色图标）和透明状态栏。
 */
public class StatusBarUtil {

    /**
     * Asks for dark status-bar icons. Returns 1 when it did, 0 when the platform has no such
     * mode (below API 23).
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // ORs the light flag into the current value, so flags already set on the decor view
            // are kept.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return 1;
        }
        return 0;
    }

    /**
     * Makes the status bar transparent. The content stays below the bar: no layout flag makes it
     * draw behind it.
     */
    public static void transparencyBar(Activity activity) {
        // Below API 21 nothing happens, and the caller gets no signal that nothing changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor only takes effect when the translucent flag is cleared and the
            // window draws the system bar backgrounds itself, hence these two flag calls.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
