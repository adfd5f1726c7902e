/*
 * Submits RegisterActivity's form twice with the same name, and with password and repeat both
 * "secret1". The first submit must finish the screen with a toast and open LoginActivity. The
 * second submit reaches a server that already holds the name, and its reply text must show in a
 * snackbar.
 */
package com.dornenor.car;

import android.widget.EditText;

import com.dornenor.car.ui.login.LoginActivity;
import com.dornenor.car.ui.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends ServerTestBase {

    private static RegisterActivity register(String name) {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        ((EditText) activity.findViewById(R.id.activity_register_edt_username)).setText(name);
        ((EditText) activity.findViewById(R.id.activity_register_edt_password)).setText("secret1");
        ((EditText) activity.findViewById(R.id.activity_register_edt_repassword)).setText("secret1");
        activity.findViewById(R.id.activity_btn_register).performClick();
        return activity;
    }

    @Test
    public void newNameOpensLoginAndTakenNameShowsServerMessage() {
        RegisterActivity first = register("driver01");
        waitFor(first::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // The server lives for the whole class, so this second submit with the same name gets an
        // error reply instead of a success.
        RegisterActivity second = register("driver01");
        waitFor(() -> snackbarText(second) != null);
        assertEquals("用户名已存在", snackbarText(second));
    }
}
