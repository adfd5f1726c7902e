package com.dornenor.car;

import com.dornenor.car.business.model.alteruserinfo.AlterUserInfoModelImpl;
import com.dornenor.car.business.model.login.LoginModelImpl;
import com.dornenor.car.business.vo.UserVo;
import com.dornenor.car.data.db.po.UserInfo;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FirstLoginRuleTest extends ServerTestBase {

    private static boolean logsInFirstTime(UserVo user) {
        return ServerTestBase.<UserVo>await(callBack -> new LoginModelImpl(app()).login(user, callBack)).isFirstLogin();
    }

    private static void alter(String nickname, String phone) {
        UserVo profile = new UserVo();
        profile.setUserNickName(nickname);
        profile.setUserPhone(phone);
        ServerTestBase.<UserVo>await(callBack -> new AlterUserInfoModelImpl(app()).updateUserInfo(profile, callBack));
    }

    @Test
    public void aUserMissingNicknamePhoneOrIconLogsInForTheFirstTime() throws Exception {
        UserVo user = loginNewUser("firstlogin");
        assertTrue(user.isFirstLogin());

        alter("老李", "13812345678");
        assertTrue(logsInFirstTime(user));

        File png = new File(app().getCacheDir(), "icon.png");
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        UserVo icon = new UserVo();
        icon.setLocalIconPath(png.getPath());
        ServerTestBase.<UserInfo>await(callBack -> new AlterUserInfoModelImpl(app()).updateUserIcon(icon, callBack));
        assertFalse(logsInFirstTime(user));

        alter("老李", "");
        assertTrue(logsInFirstTime(user));

        alter("", "13812345678");
        assertTrue(logsInFirstTime(user));
    }
}
