/*
 * Maps one user to an ORMLite row: every annotated field becomes a column of the table named
 * UserEntry.TABLE_NAME, and the database generates the local key id. LoginResponse.DataBean.MeBean
 * and GetCarInfoResponse.DataBean.UserInfoBean extend this class, so the user object in those
 * replies is filled field by field into this shape. Apart from id and userId, every column is
 * text, including heights, weights and dates, and nothing here parses or checks them.
 */
package com.dornenor.car.data.db.po;

import com.dornenor.car.data.db.dao.PersistenceContract.UserEntry;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The stored user. Column names are the field names; the same record travels as the user_info
 * JSON and is the server's user object in the login and post list replies.
 */
@DatabaseTable(tableName = UserEntry.TABLE_NAME)
public class UserInfo {

    /**
     * Local primary key, distinct from the server's userId. It has no setter: ORMLite writes the
     * generated value into the object after a create, so a new instance holds 0 until it is
     * stored.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * The server's id for the user. The annotation sets no unique or index option, so the table
     * itself does not limit this to one row per userId; whoever writes rows must keep that.
     */
    @DatabaseField
    private int userId;
    @DatabaseField
    private String userAddress;
    @DatabaseField
    private String userConstellation;
    /**
     * Like userLastLoginTime and userRegisterTime, this is a String in whatever format it arrives,
     * so sorting or comparing these columns in SQL follows text order, not date order.
     */
    @DatabaseField
    private String userDateofBirth;
    @DatabaseField
    private String userEducationBackground;
    @DatabaseField
    private String userEmail;
    @DatabaseField
    private String userGrade;
    /**
     * Height and userWeight are text too, so no unit or numeric range is enforced.
     */
    @DatabaseField
    private String userHeight;
    @DatabaseField
    private String userHobby;
    @DatabaseField
    private String userHometown;
    @DatabaseField
    private String userIC;
    /**
     * A String column; UserVo calls its counterpart userIconPath and also keeps a separate
     * localIconPath.
     */
    @DatabaseField
    private String userIcon;
    @DatabaseField
    private String userIdentity;
    @DatabaseField
    private String userLastLoginAddress;
    @DatabaseField
    private String userLastLoginTime;
    @DatabaseField
    private String userLoveOffair;
    @DatabaseField
    private String userMsn;
    @DatabaseField
    private String userNickname;
    @DatabaseField
    private String userPassword;
    @DatabaseField
    private String userName;
    @DatabaseField
    private String userPersonalizedSignature;
    @DatabaseField
    private String userPhone;
    @DatabaseField
    private String userProfession;
    @DatabaseField
    private String userQQ;
    @DatabaseField
    private String userRemark;
    @DatabaseField
    private String userSchool;
    @DatabaseField
    private String userSex;
    @DatabaseField
    private String userShengXiao;
    /**
     * Stored as free text; no set of allowed values is checked here.
     */
    @DatabaseField
    private String userState;
    @DatabaseField
    private String userWeight;
    /**
     * Renaming or adding any field changes the column list. An existing car.db keeps its old
     * columns until DATABASE_VERSION in DataBaseHelper is raised, and that drops and recreates
     * this table.
     */
    @DatabaseField
    private String userRegisterTime;

    /**
     * Stays 0 for an object parsed from a reply rather than created or read through ORMLite,
     * unless the reply itself carries an id key.
     */
    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Like every setter here, this changes only the object; the stored row keeps its old value
     * until the object is written back through a DAO.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserConstellation() {
        return userConstellation;
    }

    public void setUserConstellation(String userConstellation) {
        this.userConstellation = userConstellation;
    }

    public String getUserDateofBirth() {
        return userDateofBirth;
    }

    public void setUserDateofBirth(String userDateofBirth) {
        this.userDateofBirth = userDateofBirth;
    }

    public String getUserEducationBackground() {
        return userEducationBackground;
    }

    public void setUserEducationBackground(String userEducationBackground) {
        this.userEducationBackground = userEducationBackground;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserGrade() {
        return userGrade;
    }

    public void setUserGrade(String userGrade) {
        this.userGrade = userGrade;
    }

    public String getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(String userHeight) {
        this.userHeight = userHeight;
    }

    public String getUserHobby() {
        return userHobby;
    }

    public void setUserHobby(String userHobby) {
        this.userHobby = userHobby;
    }

    public String getUserHometown() {
        return userHometown;
    }

    public void setUserHometown(String userHometown) {
        this.userHometown = userHometown;
    }

    public String getUserIC() {
        return userIC;
    }

    public void setUserIC(String userIC) {
        this.userIC = userIC;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getUserLastLoginAddress() {
        return userLastLoginAddress;
    }

    public void setUserLastLoginAddress(String userLastLoginAddress) {
        this.userLastLoginAddress = userLastLoginAddress;
    }

    public String getUserLastLoginTime() {
        return userLastLoginTime;
    }

    public void setUserLastLoginTime(String userLastLoginTime) {
        this.userLastLoginTime = userLastLoginTime;
    }

    public String getUserLoveOffair() {
        return userLoveOffair;
    }

    public void setUserLoveOffair(String userLoveOffair) {
        this.userLoveOffair = userLoveOffair;
    }

    public String getUserMsn() {
        return userMsn;
    }

    public void setUserMsn(String userMsn) {
        this.userMsn = userMsn;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    /**
     * userName and userNickname are separate columns, and nothing here keeps them in step.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPersonalizedSignature() {
        return userPersonalizedSignature;
    }

    public void setUserPersonalizedSignature(String userPersonalizedSignature) {
        this.userPersonalizedSignature = userPersonalizedSignature;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserProfession() {
        return userProfession;
    }

    public void setUserProfession(String userProfession) {
        this.userProfession = userProfession;
    }

    public String getUserQQ() {
        return userQQ;
    }

    public void setUserQQ(String userQQ) {
        this.userQQ = userQQ;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getUserSchool() {
        return userSchool;
    }

    public void setUserSchool(String userSchool) {
        this.userSchool = userSchool;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserShengXiao() {
        return userShengXiao;
    }

    public void setUserShengXiao(String userShengXiao) {
        this.userShengXiao = userShengXiao;
    }

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public String getUserWeight() {
        return userWeight;
    }

    public void setUserWeight(String userWeight) {
        this.userWeight = userWeight;
    }

    public String getUserRegisterTime() {
        return userRegisterTime;
    }

    public void setUserRegisterTime(String userRegisterTime) {
        this.userRegisterTime = userRegisterTime;
    }
}
