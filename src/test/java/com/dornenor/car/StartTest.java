/*
 * Checks that the manifest's launcher is LoginActivity and that this screen decides by the stored
 * user id alone. With no stored id it stays open and starts nothing. After
 * CarApplication.saveUserId(7), a second launch finishes at once and opens MainActivity, with no
 * login made against the server.
 */
package com.dornenor.car;

import android.content.Intent;

import com.dornenor.car.ui.login.LoginActivity;
import com.dornenor.car.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ServerTestBase {

    @Test
    public void launcherOpensLoginOrMainForAStoredUser() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertFalse(login.isFinishing());
        // Nothing started means the login screen did not redirect, because no user id is stored
        // yet.
        assertNull(shadowOf(login).getNextStartedActivity());

        // Any stored id serves here: no login with the server is made, so the redirect rests on
        // the id alone.
        CarApplication.saveUserId(7);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
