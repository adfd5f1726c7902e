/*
 * Login body made of a user name and a password. With Gson's field naming the password key is
 * userPassWord, with a capital W.
 */
package com.dornenor.car.data.net.to;

public class LoginRequest {

    private String userName;
    private String userPassWord;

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
}
