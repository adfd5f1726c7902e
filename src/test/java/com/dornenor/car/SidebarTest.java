/*
 * Sets a logged-in user's nickname, phone and identity through the server, then opens two
 * MainActivity screens and checks the second one's navigation header. The header shows the
 * nickname and the identity text. Its entries start the profile editor with strName "Main", the
 * agreement screen and a help dialog. A sticky UpdateUserEvent posted after returning to the
 * screen renames the header. Exit login clears the stored id and token, opens LoginActivity and
 * finishes every screen opened here.
 */
package com.dornenor.car;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import com.dornenor.car.business.vo.UserVo;
import com.dornenor.car.ui.login.LoginActivity;
import com.dornenor.car.ui.main.AboutActivity;
import com.dornenor.car.ui.main.MainActivity;
import com.dornenor.car.ui.main.UpdateUserEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SidebarTest extends ServerTestBase {

    @Test
    public void showsUserAndExitLoginClearsUserAndClosesEveryScreen() {
        loginNewUser("sidebar01");
        // Identity "1" is expected to show as R.string.identity_carowner.
        updateProfile("阿明", "13912345678", "1");

        // This first screen is never touched; it shows that exit login also finishes screens other
        // than the one it is pressed on.
        MainActivity older = Robolectric.setupActivity(MainActivity.class);
        // The controller is kept so the test can take this screen through a pause and a restart
        // later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View header = ((NavigationView) main.findViewById(R.id.nv_main_navigation)).getHeaderView(0);
        assertEquals("阿明", ((TextView) header.findViewById(R.id.tv_infor_name)).getText().toString());
        assertEquals(app().getString(R.string.identity_carowner),
                ((TextView) header.findViewById(R.id.tv_infor_identity)).getText().toString());

        header.findViewById(R.id.layoutUpdateUserInfo).performClick();
        assertEquals("Main", shadowOf(main).getNextStartedActivity().getStringExtra("strName"));
        // Back from the edit screen, a change it posts still reaches the sidebar.
        controller.pause().stop().restart().resume();
        UserVo changed = new UserVo();
        changed.setUserNickName("阿亮");
        // The name is checked at once, without waitFor, so the header must change during
        // postSticky itself.
        EventBus.getDefault().postSticky(new UpdateUserEvent(changed));
        assertEquals("阿亮", ((TextView) header.findViewById(R.id.tv_infor_name)).getText().toString());
        header.findViewById(R.id.layoutUserXieYi).performClick();
        // The about screen is built from the intent that the main screen started, so it gets that
        // intent's extras, and it is a live screen that exit login must finish.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("用户协议", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        header.findViewById(R.id.layoutUseHelp).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        header.findViewById(R.id.layoutExitLogin).performClick();
        // An id of 0 and an empty token are how the logged-out state reads.
        assertEquals(0, CarApplication.getCurrentUserId());
        assertEquals("", CarApplication.getUserToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(older.isFinishing() && main.isFinishing() && about.isFinishing());
    }
}
