/*
 * Carries one car posting together with the details of the user who posted it, as a mutable bean
 * with a getter and setter per field and no logic of its own. The car fields mirror the columns
 * stored in CarInfo. The poster is held twice, as flat user fields and as the nested user bean
 * from GetCarInfoResponse, and nothing here keeps the two forms in step.
 */
package com.dornenor.car.business.vo;

import com.dornenor.car.data.net.to.GetCarInfoResponse;

public class CarVo {

    /**
     * The int fields start at 0 until set, so a 0 here cannot be told apart from a value that was
     * never filled in.
     */
    private int gsCarId;
    private String gsCarTime;//发车时间
    private int gsCarType;
    private int gsUserType;
    private String gsCarStr;//留言
    private String gsCarImg;//图片上传

    /**
     * Flat copy of the poster's details. Setting these leaves userInfoBean untouched, and the
     * reverse is also true.
     */
    private int userId;
    private String userName;
    private String userPhone;
    private String userIdentity;

    /**
     * Holds the user bean exactly as received from GetCarInfoResponse; it stays null until
     * setUserInfoBean is called.
     */
    private GetCarInfoResponse.DataBean.UserInfoBean userInfoBean;

    public int getGsCarId() {
        return gsCarId;
    }

    public void setGsCarId(int gsCarId) {
        this.gsCarId = gsCarId;
    }

    public String getGsCarTime() {
        return gsCarTime;
    }

    public void setGsCarTime(String gsCarTime) {
        this.gsCarTime = gsCarTime;
    }

    public int getGsCarType() {
        return gsCarType;
    }

    public void setGsCarType(int gsCarType) {
        this.gsCarType = gsCarType;
    }

    public int getGsUserType() {
        return gsUserType;
    }

    public void setGsUserType(int gsUserType) {
        this.gsUserType = gsUserType;
    }

    public String getGsCarStr() {
        return gsCarStr;
    }

    public void setGsCarStr(String gsCarStr) {
        this.gsCarStr = gsCarStr;
    }

    public String getGsCarImg() {
        return gsCarImg;
    }

    public void setGsCarImg(String gsCarImg) {
        this.gsCarImg = gsCarImg;
    }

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

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public GetCarInfoResponse.DataBean.UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(GetCarInfoResponse.DataBean.UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }
}
