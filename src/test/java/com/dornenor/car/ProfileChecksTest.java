/*
 * Checks AlterUserInfoActivity's local validation of nickname and phone, its isMobileNO rule and
 * the one-time icon hint. Before each test, storeUser saves user 5 locally and marks it current,
 * so the screen has a user without any server call. submit fills both fields, clicks the save
 * button and returns the latest toast.
 */
package com.dornenor.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dornenor.car.data.db.dao.UserInfoDao;
import com.dornenor.car.data.db.po.UserInfo;
import com.dornenor.car.ui.alteruserinfo.AlterUserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileChecksTest extends ServerTestBase {

    private static final String ICON_HINT = "上传一张图像更吸引人哦!";

    @Before
    public void storeUser() {
        UserInfo user = new UserInfo();
        user.setUserId(5);
        user.setUserName("driver1");
        user.setUserIdentity("0");
        // The user is written straight to the local database; the test server never learns of it.
        new UserInfoDao(RuntimeEnvironment.getApplication()).addOrUpdateUser(user);
        CarApplication.saveUserId(5);
    }

    private static Activity open(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlterUserInfoActivity.class)
                .putExtra("strName", mode);
        return Robolectric.buildActivity(AlterUserInfoActivity.class, intent).setup().get();
    }

    private static String submit(Activity a, String nickname, String phone) {
        ((EditText) a.findViewById(R.id.edt_nickname)).setText(nickname);
        ((EditText) a.findViewById(R.id.edit_mobile)).setText(phone);
        a.findViewById(R.id.activity_btn_back_login).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void nicknameAndPhoneChecksStopBeforeAnyRequest() {
        Activity a = open("Main");
        // A whitespace-only nickname counts as empty.
        assertEquals("用户昵称不能为为空", submit(a, "  ", "13812345678"));
        // " 李 " trims to one character, below the minimum of 2.
        assertEquals("用户昵称不能少于2个字", submit(a, " 李 ", "13812345678"));
        assertEquals("手机号码不能为空", submit(a, "老李", "  "));
        // Eleven digits but starting with 12, so the pattern rejects it.
        assertEquals("请输入正确的手机号码", submit(a, "老李", "12345678901"));
        // Submits in Main mode show no icon hint.
        assertFalse(ShadowToast.showedToast(ICON_HINT));
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper drains, the server must have received no request at all.
        assertTrue(sServer.getRequests().isEmpty());
    }

    @Test
    public void isMobileNOTakesElevenDigitsStartingWith13Or15Or18() {
        assertTrue(AlterUserInfoActivity.isMobileNO("13812345678"));
        assertTrue(AlterUserInfoActivity.isMobileNO("15012345678"));
        assertTrue(AlterUserInfoActivity.isMobileNO("18912345678"));
        assertFalse(AlterUserInfoActivity.isMobileNO("23812345678"));
        // 17 is not among the accepted prefixes 13, 15 and 18.
        assertFalse(AlterUserInfoActivity.isMobileNO("17012345678"));
        // Ten digits and twelve digits both fail, because the length must be exactly eleven.
        assertFalse(AlterUserInfoActivity.isMobileNO("1381234567"));
        assertFalse(AlterUserInfoActivity.isMobileNO("138123456789"));
        assertFalse(AlterUserInfoActivity.isMobileNO("138abcd5678"));
        assertFalse(AlterUserInfoActivity.isMobileNO(""));
        // null returns false instead of throwing.
        assertFalse(AlterUserInfoActivity.isMobileNO(null));
    }

    @Test
    public void firstFillInWithoutIconHintsOnceAboutTheIcon() {
        Activity a = open("Login");
        assertEquals("用户昵称不能为为空", submit(a, "", ""));
        // In Login mode the first submit shows the icon hint alongside the nickname error.
        assertTrue(ShadowToast.showedToast(ICON_HINT));
        // Clears the recorded toasts so that only the second submit's toasts are checked.
        ShadowToast.reset();
        submit(a, "", "");
        assertFalse(ShadowToast.showedToast(ICON_HINT));
    }
}
