/*
 * Shows which profile gaps make a login come back as a first login. logsInFirstTime logs the same
 * user in again through LoginModelImpl and returns the flag from the reply. With nickname and
 * phone set, the flag stays on until an icon is uploaded. Blanking either the nickname or the
 * phone afterwards turns it back on.
 */
package com.dornenor.car;

import com.dornenor.car.business.model.login.LoginModelImpl;
import com.dornenor.car.business.vo.UserVo;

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

    @Test
    public void aUserMissingNicknamePhoneOrIconLogsInForTheFirstTime() throws Exception {
        UserVo user = loginNewUser("firstlogin");
        assertTrue(user.isFirstLogin());

        updateProfile("老李", "13812345678", null);
        assertTrue(logsInFirstTime(user));

        File png = new File(app().getCacheDir(), "icon.png");
        // Any small PNG serves as the icon; the rule only needs one to be stored.
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        uploadIcon(png);
        assertFalse(logsInFirstTime(user));

        updateProfile("老李", "", null);
        assertTrue(logsInFirstTime(user));

        updateProfile("", "13812345678", null);
        assertTrue(logsInFirstTime(user));
    }
}
