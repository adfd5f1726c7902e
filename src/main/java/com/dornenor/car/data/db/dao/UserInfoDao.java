/*
 * Wraps the ORMLite Dao for UserInfo rows, fetched once from the shared DataBaseHelper, and offers
 * save, update and several lookups. It can find a user by primary key, by the userId column, or as
 * the most recent login. Failures are printed and turned into null or no effect, so callers must
 * treat null as both "not found" and "failed".
 */
package com.dornenor.car.data.db.dao;

import android.content.Context;

import com.dornenor.car.data.db.po.UserInfo;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class UserInfoDao {

    private Dao<UserInfo, Integer> mUserInfoDao;

    public UserInfoDao(Context context) {
        DataBaseHelper helper = DataBaseHelper.getInstance(context);
        try {
            mUserInfoDao = helper.getDao(UserInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * ORMLite inserts or updates depending on whether a row with the object's id already exists.
     */
    public void addOrUpdateUser(UserInfo userInfo) {
        try {
            mUserInfoDao.createOrUpdate(userInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public UserInfo addUser(UserInfo userInfo) {
        try {
            return mUserInfoDao.createIfNotExists(userInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Matches on the userId column rather than the primary key and returns the first hit, or null
     * when nothing matches. It catches any Exception, not only SQLException.
     */
    public UserInfo getUserInfoByUserId(int userId) {
        UserInfo userInfo = null;
        try {
            userInfo = mUserInfoDao.queryBuilder().where().eq("userId", userId).queryForFirst();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return userInfo;
    }

    /**
     * Looks up by the primary key id, which is a different value from the userId that
     * getUserInfoByUserId searches on.
     */
    public UserInfo getUserInfo(int userId) {
        try {
            return mUserInfoDao.queryForId(userId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<UserInfo> getUserInfos() {
        List<UserInfo> userInfoList = null;
        try {
            // Sorts descending on userLastLoginTime, so UserRepository.getUserInfo can take
            // element 0 as the latest login.
            userInfoList = mUserInfoDao.queryBuilder().orderBy("userLastLoginTime", false)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return userInfoList;
    }

    public void updateUserInfo(UserInfo userInfo) {
        try {
            mUserInfoDao.update(userInfo);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
