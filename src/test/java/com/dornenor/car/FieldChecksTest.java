/*
 * Checks that the login and register screens reject bad input locally with a toast and send
 * nothing to the test server. submit fills the given fields in order, clicks the button and
 * returns the latest toast text. Each test records the server's request count first and compares
 * it again after draining the main looper.
 */
package com.dornenor.car;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.dornenor.car.ui.login.LoginActivity;
import com.dornenor.car.ui.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FieldChecksTest extends ServerTestBase {

    /**
     * View ids are listed in the order submit fills them, and texts are matched to them by
     * position.
     */
    private static final int[] LOGIN = {R.id.activity_login_edt_username, R.id.activity_login_edt_password};
    private static final int[] REGISTER = {R.id.activity_register_edt_username,
            R.id.activity_register_edt_password, R.id.activity_register_edt_repassword};

    /**
     * texts needs at least fields.length entries; any extra entries are ignored.
     */
    private static String submit(Activity activity, int button, int[] fields, String... texts) {
        for (int i = 0; i < fields.length; i++) {
            ((EditText) activity.findViewById(fields[i])).setText(texts[i]);
        }
        activity.findViewById(button).performClick();
        // This is the latest toast overall, so a click that showed no toast would return the
        // previous toast's text.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginRejectsEmptyAndShortFieldsWithoutARequest() {
        int requests = sServer.getRequests().size();
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int b = R.id.activity_btn_login;
        assertEquals(a.getString(R.string.hint_username_null), submit(a, b, LOGIN, "", "secret1"));
        assertEquals(a.getString(R.string.hint_password_null), submit(a, b, LOGIN, "driver1", ""));
        // "  abc12  " is 9 characters long but is still rejected as shorter than 6, so the length
        // rule applies to the trimmed text of 5 characters.
        assertEquals("用户名不能少于6位数", submit(a, b, LOGIN, "  abc12  ", "secret1"));
        assertEquals("密码不能少于6位数", submit(a, b, LOGIN, "driver1", "  abc12  "));
        // Draining the main looper lets any queued work issue its request before the counts are
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, sServer.getRequests().size());
    }

    @Test
    public void registerRejectsEmptyShortAndDifferingFieldsWithoutARequest() {
        int requests = sServer.getRequests().size();
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        int b = R.id.activity_btn_register;
        assertEquals(a.getString(R.string.hint_username_null), submit(a, b, REGISTER, "", "secret1", "secret1"));
        assertEquals(a.getString(R.string.hint_password_null), submit(a, b, REGISTER, "driver1", "", "secret1"));
        assertEquals("确认密码不能为空", submit(a, b, REGISTER, "driver1", "secret1", ""));
        // secret1 and secret2 both pass the emptiness and length checks, so only the mismatch can
        // be reported.
        assertEquals(a.getString(R.string.hint_password_twice_err), submit(a, b, REGISTER, "driver1", "secret1", "secret2"));
        assertEquals("用户名不能少于6位数", submit(a, b, REGISTER, "  abc12  ", "secret1", "secret1"));
        // Both passwords are the same padded 5-character text, so the mismatch check passes and
        // the length rule fails.
        assertEquals("密码不能少于6位数", submit(a, b, REGISTER, "driver1", "  abc12  ", "  abc12  "));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, sServer.getRequests().size());
    }
}
