/*
 * Hides the soft keyboard for whatever view currently has focus in an Activity, and does nothing
 * in every other case.
 */
package com.dornenor.car.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class UtilAndroid {

    /**
     * 关闭软键盘：context 是 Activity 且有获得焦点的控件时才关闭。
     */
    public static void closeKeyBox(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        // The focused view supplies the window token that hideSoftInputFromWindow needs. With
        // nothing focused there is no token to pass.
        View view = ((Activity) context).getCurrentFocus();
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was shown, not only when it was opened
            // implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
