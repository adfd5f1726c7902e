/*
 * Drives LoginActivity through its click handler against the test server and checks where each
 * login leads. login fills and submits the form, and next waits for the activity to finish, then
 * returns the intent it started. A first login opens AlterUserInfoActivity titled 填写资料 and leaves
 * the user and the city list stored. A complete profile opens MainActivity, and a wrong password
 * shows the server's message in a snackbar. The last test swaps in a one-off server whose login
 * succeeds but whose other requests fail.
 */
package com.dornenor.car;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dornenor.car.data.db.repository.UserRepository;
import com.dornenor.car.data.net.RetrofitClient;
import com.dornenor.car.data.sp.SharedPrefrenceUtils;
import com.dornenor.car.ui.alteruserinfo.AlterUserInfoActivity;
import com.dornenor.car.ui.login.LoginActivity;
import com.dornenor.car.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends ServerTestBase {

    private static LoginActivity login(String name, String password) {
        // setupActivity runs create, start and resume, so views and listeners exist before the
        // fields are filled.
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.activity_login_edt_username)).setText(name);
        ((EditText) activity.findViewById(R.id.activity_login_edt_password)).setText(password);
        activity.findViewById(R.id.activity_btn_login).performClick();
        return activity;
    }

    private static Intent next(LoginActivity activity) {
        // Waiting for isFinishing lets the asynchronous login flow complete before the started
        // intent is read.
        waitFor(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLoginStoresUserCachesCitiesAndOpensProfile() {
        registerUser("newbie01");
        Intent intent = next(login("newbie01", "secret1"));

        assertEquals(AlterUserInfoActivity.class.getName(), intent.getComponent().getClassName());
        AlterUserInfoActivity profile = Robolectric.buildActivity(AlterUserInfoActivity.class, intent).setup().get();
        assertEquals("填写资料", ((TextView) profile.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("newbie01", new UserRepository(app()).getCurrentUserInfo().getUserName());
        // The cities reply is kept in preferences under the key GetCitiesResponse; finding 深圳 in
        // it shows the body was saved.
        assertTrue(SharedPrefrenceUtils.getString("GetCitiesResponse").contains("深圳"));
    }

    @Test
    public void completeProfileOpensMain() throws Exception {
        loginNewUser("complete01");
        updateProfile("老张", "13812345678", "1");
        File icon = new File(app().getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            // Three arbitrary bytes: the test only needs some icon to be held on the server.
            out.write(new byte[]{1, 2, 3});
        }
        uploadIcon(icon);
        CarApplication.saveUserId(0);

        assertEquals(MainActivity.class.getName(), next(login("complete01", "secret1")).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        registerUser("wrongpw01");
        LoginActivity activity = login("wrongpw01", "secret2");
        waitFor(() -> snackbarText(activity) != null);
        assertEquals("用户名或密码错误", snackbarText(activity));
    }

    /** The login succeeds, then the city request fails. */
    @Test
    public void failedCityRequestHidesProgressAndShowsError() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress.
        HttpServer half = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        half.createContext("/we/", exchange -> {
            // Only paths ending in userLogin.do get a body: a code 1 reply with a token and user
            // 9. Every other path gets an empty 503.
            byte[] body = exchange.getRequestURI().getPath().endsWith("userLogin.do")
                    ? "{\"code\":1,\"data\":{\"token\":\"t\",\"me\":{\"userId\":9,\"userName\":\"half01\"}}}".getBytes()
                    : new byte[0];
            // A length of -1 tells HttpServer that no body follows, so writing the empty array
            // adds nothing.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 503, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        half.start();
        // Pointing car.domain at this server and re-initialising RetrofitClient sends the app's
        // requests here.
        System.setProperty("car.domain", "http://127.0.0.1:" + half.getAddress().getPort() + "/we/");
        RetrofitClient.initialize(app());
        try {
            LoginActivity activity = login("half01", "secret1");
            waitFor(() -> snackbarText(activity) != null);
            assertEquals(app().getString(R.string.hint_network_err), snackbarText(activity));
            // No fragment tagged loading may remain once the error shows, so the progress
            // indicator was removed on failure.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("loading"));
        } finally {
            half.stop(0);
            // Puts the shared server's domain back for the tests that follow.
            System.setProperty("car.domain", sServer.getDomain());
        }
    }
}
