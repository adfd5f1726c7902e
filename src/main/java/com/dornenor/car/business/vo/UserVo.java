/*
 * Mutable user record, separate from the stored UserInfo. Its keys are spelled userPassWord and
 * userNickName where UserInfo has userPassword and userNickname, and it adds localIconPath and
 * firstLogin. Every field keeps its Java default (0, null, false) until set, and no setter checks
 * its input.
 */
package com.dornenor.car.business.vo;

public class UserVo {

    private int userId;
    private String userName;
    private String userPassWord;
    private String userNickName;
    private String userIconPath;
    private String userIdentity;
    private String userPhone;
    /**
     * Kept beside userIconPath as a separate value; nothing here ties the two together.
     */
    private String localIconPath;
    /**
     * Starts false, so a UserVo reads as not a first login unless setFirstLogin(true) is called.
     */
    private boolean firstLogin;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassWord() {
        return userPassWord;
    }

    public void setUserPassWord(String userPassWord) {
        this.userPassWord = userPassWord;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserIconPath() {
        return userIconPath;
    }

    public void setUserIconPath(String userIconPath) {
        this.userIconPath = userIconPath;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getLocalIconPath() {
        return localIconPath;
    }

    public void setLocalIconPath(String localIconPath) {
        this.localIconPath = localIconPath;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }
}
