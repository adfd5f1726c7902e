/*
 * Gives the server-backed tests one CarServer per test class, published through the car.domain
 * property and cleared again when the class ends. The helpers register, log in, edit the profile
 * or upload an icon through the app's own model classes. Each helper wraps its call in await,
 * which hands a Result callback to the call and loops in waitFor until that callback reports.
 * waitFor idles Robolectric's main looper on every round, so UI tests also use it to wait for
 * toasts, snackbars and finishing screens. Each test starts with no sticky events and an empty
 * screen list.
 */
package com.dornenor.car;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.dornenor.car.business.model.alteruserinfo.AlterUserInfoModelImpl;
import com.dornenor.car.business.model.base.BaseModel;
import com.dornenor.car.business.model.login.LoginModelImpl;
import com.dornenor.car.business.model.login.RegisterModelImpl;
import com.dornenor.car.business.service.BaseService;
import com.dornenor.car.business.vo.UserVo;
import com.dornenor.car.data.db.po.UserInfo;
import com.dornenor.car.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.CarServer;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement server, reached through car.domain.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    /**
     * Static and shared by every test of a class; stopServer relies on startServer having set it.
     */
    protected static CarServer sServer;

    @BeforeClass
    public static void startServer() {
        sServer = new CarServer(0).start();
        // The property is set before any test runs, so every request the app makes in this class
        // goes to this server.
        System.setProperty("car.domain", sServer.getDomain());
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
        // Clearing the property keeps a later class from inheriting this address; StartApp, for
        // one, sets its default only when the property is unset.
        System.clearProperty("car.domain");
    }

    /** The bus and the screen list are process-wide: no test sees another's. */
    @Before
    public void clearProcessState() {
        EventBus.getDefault().removeAllStickyEvents();
        BaseActivity.activityLinkedList.clear();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers a new user through the app's own model (password "secret1"). */
    protected static UserVo registerUser(String name) {
        UserVo userVo = new UserVo();
        userVo.setUserName(name);
        userVo.setUserPassWord("secret1");
        return await(callBack -> new RegisterModelImpl(app()).register(userVo, callBack));
    }

    /** Registers and logs in a new user through the app's own models. */
    protected static UserVo loginNewUser(String name) {
        UserVo userVo = registerUser(name);
        // The UserVo that the register call delivered is passed straight on to login.
        return await(callBack -> new LoginModelImpl(app()).login(userVo, callBack));
    }

    /** Changes the current user's profile through the app's own model. */
    protected static void updateProfile(String nickname, String phone, String identity) {
        UserVo profile = new UserVo();
        profile.setUserNickName(nickname);
        profile.setUserPhone(phone);
        profile.setUserIdentity(identity);
        // The type witness fixes T: the result is not assigned, and the implicitly typed lambda
        // gives the compiler nothing else to infer it from.
        ServerTestBase.<UserVo>await(callBack -> new AlterUserInfoModelImpl(app()).updateUserInfo(profile, callBack));
    }

    /** Uploads the file as the current user's icon through the app's own model. */
    protected static void uploadIcon(File file) {
        UserVo icon = new UserVo();
        icon.setLocalIconPath(file.getPath());
        ServerTestBase.<UserInfo>await(callBack -> new AlterUserInfoModelImpl(app()).updateUserIcon(icon, callBack));
    }

    /** Callback of a model or a service call; an error fails the test. */
    protected static class Result<T> implements BaseModel.ModelCallBack<T>, BaseService.ServiceCallBack<T> {
        private final List<T> mValue = new ArrayList<>();
        private String mError;

        @Override
        public void onSuccess(T t) {
            mValue.add(t);
        }

        @Override
        public void onError(String message) {
            // String.valueOf turns a null message into "null", so even an error without text is
            // recorded and fails await.
            mError = String.valueOf(message);
        }

        @Override
        public void onError(int resId) {
            // The resource id is resolved to its text, so a failed assertion shows a readable
            // message.
            mError = app().getString(resId);
        }
    }

    protected interface Call<T> {
        void run(Result<T> callBack);
    }

    /**
     * Runs the call and waits for its first report. An error fails the test with the error text as
     * the actual value. Otherwise the first success value is returned, and any later ones are
     * ignored.
     */
    protected static <T> T await(Call<T> call) {
        Result<T> result = new Result<>();
        call.run(result);
        waitFor(() -> !result.mValue.isEmpty() || result.mError != null);
        assertNull(result.mError);
        return result.mValue.get(0);
    }

    protected static String snackbarText(Activity activity) {
        // The view exists only while a Snackbar is attached to this activity; null means that none
        // has shown yet.
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Replies arrive on Schedulers.io() and come back through the main looper. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 seconds. Each round idles the main looper before checking, so a
        // condition that is already true returns without sleeping.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws an AssertionError, which leaves the loop.
                fail("timed out");
            }
            try {
                // The 20 ms pause gives the background threads time to deliver before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
