/*
 * Runs login as a two-stage asynchronous chain. The credentials go to the user service first; on
 * success the returned user id, token and user record are stored, and then the city list is
 * fetched. The city response is cached as JSON in shared preferences before the caller's callback
 * receives a UserVo. That UserVo is built from the login response plus the password the caller
 * supplied. A failure at either stage goes straight to the caller's onError in the string or
 * resource-id form the service produced, so onSuccess fires only after both requests succeed.
 */
package com.dornenor.car.business.model.login;

import android.content.Context;
import android.text.TextUtils;

import com.dornenor.car.CarApplication;
import com.dornenor.car.business.model.RequestBuilder;
import com.dornenor.car.business.model.base.BaseModel;
import com.dornenor.car.business.service.BaseService;
import com.dornenor.car.business.service.CarInfoService;
import com.dornenor.car.business.service.UserService;
import com.dornenor.car.business.service.impl.CarInfoServiceImpl;
import com.dornenor.car.business.service.impl.UserServiceImpl;
import com.dornenor.car.business.vo.UserVo;
import com.dornenor.car.data.db.repository.UserRepository;
import com.dornenor.car.data.net.to.GetCitiesResponse;
import com.dornenor.car.data.net.to.LoginRequest;
import com.dornenor.car.data.net.to.LoginResponse;
import com.dornenor.car.data.sp.SharedPrefrenceUtils;
import com.google.gson.Gson;

public class LoginModelImpl implements LoginModel {

    private final UserService mUserService;
    private final UserRepository mUserRepository;
    private final CarInfoService mCarInfoService;

    /**
     * Each model instance builds its own services and repository from the given context, and keeps
     * them for later login calls.
     */
    public LoginModelImpl(Context context) {
        this.mUserService = new UserServiceImpl(context);
        this.mCarInfoService = new CarInfoServiceImpl(context);
        this.mUserRepository = new UserRepository(context);
    }

    @Override
    public void login(final UserVo userVo, final ModelCallBack<UserVo> loginCallBack) {
        LoginRequest loginRequest = RequestBuilder.buildLoginRequest(userVo);
        // The service delivers this callback on the Android main thread, so the storage calls and
        // the follow-up city request start from there.
        mUserService.login(loginRequest, new BaseService.ServiceCallBack<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                //存储userId
                CarApplication.saveUserId(loginResponse.getData().getMe().getUserId());
                // The id and token are saved before the city request, so they stay stored even if
                // that request later fails and the caller gets onError.
                CarApplication.saveToken(loginResponse.getData().getToken());
                //存储用户信息
                mUserRepository.saveUserInfo(loginResponse);

                //获取城市信息
                getCities(buildVo(loginResponse, userVo.getUserPassWord()), loginCallBack);
            }

            @Override
            public void onError(String message) {
                loginCallBack.onError(message);
            }

            @Override
            public void onError(int messageInt) {
                loginCallBack.onError(messageInt);
            }
        });

    }

    /**
     * 获取城市信息
     */
    private void getCities(final UserVo userVo, final ModelCallBack<UserVo> loginCallBack) {
        mCarInfoService.getCities(new BaseService.ServiceCallBack<GetCitiesResponse>() {
            @Override
            public void onSuccess(GetCitiesResponse getCitiesResponse) {
                // Caches the whole city response as JSON, keyed by the response class's simple
                // name, so readers must use that same key; the caller is notified only after this
                // write.
                SharedPrefrenceUtils.putString(getCitiesResponse.getClass().getSimpleName(), new Gson().toJson(getCitiesResponse));
                loginCallBack.onSuccess(userVo);
            }

            @Override
            public void onError(String message) {
                loginCallBack.onError(message);
            }

            @Override
            public void onError(int messageInt) {
                loginCallBack.onError(messageInt);
            }
        });
    }

    /**
     * 构建登录响应封装
     */
    private UserVo buildVo(LoginResponse loginResponse, String pwd) {
        // Copies profile fields from the login response; the password comes from the caller's
        // original UserVo because it is passed in separately as pwd.
        UserVo userVo = new UserVo();
        userVo.setUserId(loginResponse.getData().getMe().getUserId());
        userVo.setUserName(loginResponse.getData().getMe().getUserName());
        userVo.setUserPassWord(pwd);
        userVo.setUserNickName(loginResponse.getData().getMe().getUserNickname());
        userVo.setUserIconPath(loginResponse.getData().getMe().getUserIcon());
        userVo.setUserIdentity(loginResponse.getData().getMe().getUserIdentity());

        // 判断第一次登录
        if (TextUtils.isEmpty(loginResponse.getData().getMe().getUserNickname())
                || TextUtils.isEmpty(loginResponse.getData().getMe().getUserPhone())
                || TextUtils.isEmpty(loginResponse.getData().getMe().getUserIcon())
                ) {
            // First login is flagged when nickname, phone or icon is null or empty, e.g. a user
            // with nickname and phone but no icon is still flagged; otherwise the flag keeps
            // UserVo's default. The phone is checked here but not copied into the UserVo.
            userVo.setFirstLogin(true);
        }
        return userVo;
    }
}
