/*
 * Registers a user by building a request from the UserVo and handing it to the user service, then
 * relays the outcome to the caller. On success the caller gets back the same UserVo it passed in,
 * not data read from the response. Both error forms are passed through unchanged.
 */
package com.dornenor.car.business.model.login;

import android.content.Context;

import com.dornenor.car.business.model.RequestBuilder;
import com.dornenor.car.business.model.base.BaseModel;
import com.dornenor.car.business.service.BaseService;
import com.dornenor.car.business.service.impl.UserServiceImpl;
import com.dornenor.car.business.vo.UserVo;
import com.dornenor.car.data.net.to.RegisterRequset;
import com.dornenor.car.data.net.to.RegisterResponse;

public class RegisterModelImpl implements RegisterModel {

    private final UserServiceImpl mUserService;

    public RegisterModelImpl(Context context) {
        this.mUserService=new UserServiceImpl(context);
    }

    @Override
    public void register(final UserVo userVo, final BaseModel.ModelCallBack<UserVo> registerCallBack) {
        RegisterRequset registerRequset=RequestBuilder.buildRegisterRequest(userVo);
        mUserService.register(registerRequset, new BaseService.ServiceCallBack<RegisterResponse>() {
            @Override
            public void onSuccess(RegisterResponse registerResponse) {
                // The register response body is not read; only the fact that the service reported
                // success matters here.
                registerCallBack.onSuccess(userVo);
            }

            @Override
            public void onError(String message) {
                registerCallBack.onError(message);
            }

            @Override
            public void onError(int messageInt) {
                registerCallBack.onError(messageInt);
            }
        });
    }
}
