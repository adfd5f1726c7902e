/*
 * Checks two MainActivity behaviours without logging in. A broadcast with the notice action and a
 * Content extra shows the notice bar with that text, and the delete icon hides it. A later
 * broadcast without Content leaves the bar hidden. One back press shows a toast and closes
 * nothing, while a second press closes every MainActivity, including older instances.
 */
package com.dornenor.car;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dornenor.car.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NoticeAndBackTest extends ServerTestBase {

    @Test
    public void theNoticeBroadcastShowsTheBarAndTheDeleteIconHidesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View notice = main.findViewById(R.id.layout_notice);
        assertEquals(View.GONE, notice.getVisibility());
        // The action string must match the one the activity registers for; the Content extra
        // becomes the bar's text.
        app().sendBroadcast(
                new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW").putExtra("Content", "明早八点发车"));
        waitFor(() -> notice.getVisibility() == View.VISIBLE);
        assertEquals("明早八点发车",
                ((TextView) main.findViewById(R.id.activity_main_receiver_message)).getText().toString());

        main.findViewById(R.id.activity_main_delete).performClick();
        assertEquals(View.GONE, notice.getVisibility());

        app().sendBroadcast(new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW"));
        waitFor(() -> true);
        assertEquals(View.GONE, notice.getVisibility());
    }

    @Test
    public void backTwiceWithinTheToastClosesEveryMainScreen() {
        MainActivity older = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity newer = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        assertNull(ShadowToast.getTextOfLatestToast());
        // true means the first press is consumed, so the back press does not finish the activity.
        assertTrue(newer.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("在退一次退出app", ShadowToast.getTextOfLatestToast());
        assertFalse(older.isFinishing() || newer.isFinishing());

        // No time passes between the presses, so the second one lands within the toast's window.
        newer.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Both instances finish, though the key event reached only the newer one.
        assertTrue(older.isFinishing());
        assertTrue(newer.isFinishing());
    }
}
