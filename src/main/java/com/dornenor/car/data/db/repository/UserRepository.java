/*
 * Turns the login response into a stored UserInfo row and reads users back through UserInfoDao.
 * There are two ways to pick the current user. getUserInfo picks by latest login time across all
 * stored users. getCurrentUserInfo uses the user id held by CarApplication. The two can disagree
 * if several users are stored.
 */
package com.dornenor.car.data.db.repository;

import android.content.Context;
import android.util.Log;

import com.dornenor.car.CarApplication;
import com.dornenor.car.data.db.dao.UserInfoDao;
import com.dornenor.car.data.db.po.UserInfo;
import com.dornenor.car.data.net.to.LoginResponse;
import com.dornenor.car.utils.CollectionUtils;

import java.util.List;

public class UserRepository {

    private final UserInfoDao mUserInfoDao;

    public UserRepository(Context context) {
        mUserInfoDao = new UserInfoDao(context);
    }

    /**
     * Copies every field of the response's MeBean into a new UserInfo. It reads getData().getMe()
     * with no checks, so the response must contain both.
     */
    public UserInfo saveUserInfo(LoginResponse loginResponse) {
        UserInfo userInfo = new UserInfo();
        LoginResponse.DataBean.MeBean me = loginResponse.getData().getMe();
        // This is the server's user id, which getCurrentUserInfo later searches on. It is not the
        // row's primary key.
        userInfo.setUserId(me.getUserId());
        userInfo.setUserAddress(me.getUserAddress());
        userInfo.setUserConstellation(me.getUserConstellation());
        userInfo.setUserDateofBirth(me.getUserDateofBirth());
        userInfo.setUserEducationBackground(me.getUserEducationBackground());
        userInfo.setUserEmail(me.getUserEmail());
        userInfo.setUserGrade(me.getUserGrade());
        userInfo.setUserHeight(me.getUserHeight());
        userInfo.setUserHobby(me.getUserHobby());
        userInfo.setUserHometown(me.getUserHometown());
        userInfo.setUserIC(me.getUserIC());
        userInfo.setUserIcon(me.getUserIcon());
        userInfo.setUserIdentity(me.getUserIdentity());
        userInfo.setUserLastLoginAddress(me.getUserLastLoginAddress());
        userInfo.setUserLastLoginTime(me.getUserLastLoginTime());
        userInfo.setUserLoveOffair(me.getUserLoveOffair());
        userInfo.setUserMsn(me.getUserMsn());
        userInfo.setUserNickname(me.getUserNickname());
        userInfo.setUserPassword(me.getUserPassword());
        userInfo.setUserName(me.getUserName());
        userInfo.setUserPersonalizedSignature(me.getUserPersonalizedSignature());
        userInfo.setUserPhone(me.getUserPhone());
        userInfo.setUserProfession(me.getUserProfession());
        userInfo.setUserQQ(me.getUserQQ());
        userInfo.setUserRemark(me.getUserRemark());
        userInfo.setUserSchool(me.getUserSchool());
        userInfo.setUserSex(me.getUserSex());
        userInfo.setUserShengXiao(me.getUserShengXiao());
        userInfo.setUserState(me.getUserState());
        userInfo.setUserWeight(me.getUserWeight());
        userInfo.setUserRegisterTime(me.getUserRegisterTime());

        // Any SQLException is printed inside the DAO, so the object is returned even when nothing
        // was written.
        mUserInfoDao.addOrUpdateUser(userInfo);

        return userInfo;
    }

    public void updateUserInfo(UserInfo userInfo) {
        mUserInfoDao.updateUserInfo(userInfo);
    }

    /**
     * Returns the user with the greatest userLastLoginTime, or null when no users are stored or
     * the query fails.
     */
    public UserInfo getUserInfo() {
        List<UserInfo> userInfos = mUserInfoDao.getUserInfos();
        if (CollectionUtils.isNotEmpty(userInfos)) {
            return userInfos.get(0);
        }
        return null;
    }

    /**
     * Relies on CarApplication already holding the logged-in user's id. It returns null when no
     * row has that userId.
     */
    public UserInfo getCurrentUserInfo() {
        int userId = CarApplication.getCurrentUserId();
        // Writes the looked-up id to the log at error level on every call.
        Log.e("用户id",""+userId);
        return mUserInfoDao.getUserInfoByUserId(userId);
    }

}
