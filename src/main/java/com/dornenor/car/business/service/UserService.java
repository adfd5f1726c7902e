/*
 * Declares the user account network operations: login, registration, profile update and avatar
 * upload. Each takes a request object and reports through a ServiceCallBack typed to its response.
 * Extending BaseService brings ServiceCallBack into scope, so it is named here without
 * qualification.
 */
package com.dornenor.car.business.service;

import com.dornenor.car.data.net.to.AlterUserInfoRequest;
import com.dornenor.car.data.net.to.AlterUserInfoResponse;
import com.dornenor.car.data.net.to.LoginRequest;
import com.dornenor.car.data.net.to.LoginResponse;
import com.dornenor.car.data.net.to.RegisterRequset;
import com.dornenor.car.data.net.to.RegisterResponse;
import com.dornenor.car.data.net.to.UploadUserIconRequest;
import com.dornenor.car.data.net.to.UploadUserIconResponse;

public interface UserService extends BaseService {

    /**
     * 登录
     */
    void login(LoginRequest loginRequest, ServiceCallBack<LoginResponse> loginCallBack);

    /**
     * 注册
     */
    void register(RegisterRequset registerRequset,ServiceCallBack<RegisterResponse> registerCallBack);

    /**
     * 更新用户信息信息
     */
    void alterUserInfo(AlterUserInfoRequest alterUserInfoRequest, ServiceCallBack<AlterUserInfoResponse> alterUserInfoCallBack);

    /**
     * 上传用户头像
     */
    void uploadImg(UploadUserIconRequest uploadUserIconRequest,ServiceCallBack<UploadUserIconResponse> uploadImgCallBack);
}
