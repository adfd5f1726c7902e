/*
 * Fills in the profile on AlterUserInfoActivity in Main mode, saves it and checks that
 * MainActivity opens next. The same nickname, phone and identity must then appear both in the
 * locally stored user and in the me block the server returns on a fresh login, so the change
 * reached both places.
 */
package com.dornenor.car;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dornenor.car.business.model.RequestBuilder;
import com.dornenor.car.business.service.impl.UserServiceImpl;
import com.dornenor.car.business.vo.UserVo;
import com.dornenor.car.data.db.po.UserInfo;
import com.dornenor.car.data.db.repository.UserRepository;
import com.dornenor.car.data.net.to.LoginResponse;
import com.dornenor.car.ui.alteruserinfo.AlterUserInfoActivity;
import com.dornenor.car.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends ServerTestBase {

    @Test
    public void profileReachesServerAndStoredRowThenMainOpens() {
        UserVo user = loginNewUser("profile01");
        Intent intent = new Intent(app(), AlterUserInfoActivity.class).putExtra("strName", "Main");
        AlterUserInfoActivity activity = Robolectric.buildActivity(AlterUserInfoActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edt_nickname)).setText("小王");
        ((EditText) activity.findViewById(R.id.edit_mobile)).setText("15812345678");
        ((RadioButton) activity.findViewById(R.id.activity_alteruserinfo_rb_carowner)).setChecked(true);
        // Saves with the car-owner radio button checked, which must be stored as identity "1".
        activity.findViewById(R.id.activity_btn_back_login).performClick();

        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        UserInfo stored = new UserRepository(app()).getCurrentUserInfo();
        // Logging in again with a request built from the same UserVo fetches the server's current
        // copy of the user.
        LoginResponse.DataBean.MeBean onServer = ServerTestBase.<LoginResponse>await(callBack -> new UserServiceImpl(app())
                .login(RequestBuilder.buildLoginRequest(user), callBack)).getData().getMe();
        // The server's MeBean is assignable to UserInfo, so both copies are checked with the same
        // getters.
        for (UserInfo info : new UserInfo[]{stored, onServer}) {
            assertEquals("小王", info.getUserNickname());
            assertEquals("15812345678", info.getUserPhone());
            assertEquals("1", info.getUserIdentity());
        }
    }
}
