/*
 * Performs the user account requests against a JSON-configured Retrofit instance, using the same
 * pattern for each. It builds the parameters, gets an RxJava Observable from the API proxy, runs
 * it on the io scheduler and delivers results on the Android main thread. A response code of 1
 * calls onSuccess, and any other code passes the server's message to onError(String). Transport
 * failures are reported differently per method: login, register and upload forward the exception's
 * message text, while profile update sends the hint_network_err resource id.
 */
package com.dornenor.car.business.service.impl;

import android.content.Context;

import com.dornenor.car.R;
import com.dornenor.car.business.service.BaseService;
import com.dornenor.car.business.service.UserService;
import com.dornenor.car.business.service.converter.Converter;
import com.dornenor.car.data.net.RetrofitClient;
import com.dornenor.car.data.net.api.UserApi;
import com.dornenor.car.data.net.to.AlterUserInfoRequest;
import com.dornenor.car.data.net.to.AlterUserInfoResponse;
import com.dornenor.car.data.net.to.LoginRequest;
import com.dornenor.car.data.net.to.LoginResponse;
import com.dornenor.car.data.net.to.RegisterRequset;
import com.dornenor.car.data.net.to.RegisterResponse;
import com.dornenor.car.data.net.to.UploadUserIconRequest;
import com.dornenor.car.data.net.to.UploadUserIconResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserServiceImpl implements UserService {

    /**
     * Created once in the constructor and shared by all four calls.
     */
    private final Retrofit mJsonRetrofit;

    public UserServiceImpl(Context context) {
        this.mJsonRetrofit = RetrofitClient.getJsonRetrofit(context);
    }

    @Override
    public void login(LoginRequest loginRequest, final BaseService.ServiceCallBack<LoginResponse> loginServiceCallBack) {
        UserApi userApi = mJsonRetrofit.create(UserApi.class);
        Map<String, String> paramsMap = new HashMap<>();
        // Username and password go into the map as text values through the shared Converter.
        new Converter().buildLoginParamsMap(loginRequest, paramsMap);
        Observable<LoginResponse> loginResponseObservable = userApi.login(paramsMap);

        loginResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception's own message is forwarded, so the text the caller
                        // receives depends on the exception and may be null.
                        loginServiceCallBack.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        // Code 1 is success; any other code forwards the server's own message
                        // text.
                        if (1 == loginResponse.getCode()) {
                            loginServiceCallBack.onSuccess(loginResponse);
                        } else {
                            loginServiceCallBack.onError(loginResponse.getMessage());
                        }
                    }
                });
    }

    @Override
    public void register(RegisterRequset registerRequset,final BaseService.ServiceCallBack<RegisterResponse> registerServiceCallBack) {
        UserApi userApi = mJsonRetrofit.create(UserApi.class);
        Map<String, String> paramsMap = new HashMap<String, String>();
        new Converter().buildRegisterParamsMap(registerRequset, paramsMap);
        Observable<RegisterResponse> registerResponseObservable = userApi.register(paramsMap);

        registerResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RegisterResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As with login, the exception message is passed on here rather than a
                        // resource id.
                        registerServiceCallBack.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(RegisterResponse registerResponse) {
                        if(1==registerResponse.getCode()){
                            registerServiceCallBack.onSuccess(registerResponse);
                        }else {
                            registerServiceCallBack.onError(registerResponse.getMessage());
                        }
                    }
                });
    }

    @Override
    public void alterUserInfo(AlterUserInfoRequest alterUserInfoRequest, final BaseService.ServiceCallBack<AlterUserInfoResponse> alterUserInfoCallBack) {
        UserApi userApi = mJsonRetrofit.create(UserApi.class);
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Only the user_info value is sent; its content is whatever the request object already
        // holds.
        new Converter().buildAlterUserInfoParamsMap(alterUserInfoRequest, paramsMap);
        Observable<AlterUserInfoResponse> alterUserInfoResponseObservable = userApi.updateUserInfo(paramsMap);

        alterUserInfoResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AlterUserInfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Here the throwable is dropped and only the generic network-error
                        // resource id is reported.
                        alterUserInfoCallBack.onError(R.string.hint_network_err);
                    }

                    @Override
                    public void onNext(AlterUserInfoResponse alterUserInfoResponse) {
                        if(1==alterUserInfoResponse.getCode()){
                            alterUserInfoCallBack.onSuccess(alterUserInfoResponse);
                        }else {
                            alterUserInfoCallBack.onError(alterUserInfoResponse.getMessage());
                        }
                    }
                });

    }

    @Override
    public void uploadImg(UploadUserIconRequest uploadUserIconRequest, final BaseService.ServiceCallBack<UploadUserIconResponse> uploadImgCallBack) {

        UserApi userApi = mJsonRetrofit.create(UserApi.class);
        // The user id is sent as a plain-text part, converted with "" so that e.g. id 7 becomes
        // "7".
        RequestBody description = RequestBody.create(MediaType.parse("text/plain"),
                ""+uploadUserIconRequest.getUser_id());
        // The request body streams this file when the request is sent, so the path must still name
        // a readable file at that time.
        File file = new File(uploadUserIconRequest.getFilePath());
        // The part is labelled image/png regardless of the file's actual format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        Observable<UploadUserIconResponse> uploadUserIconResponseObservable=
                userApi.upload(description, requestBody);

        uploadUserIconResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadUserIconResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The stack trace is printed, and then the exception message is forwarded
                        // to the caller.
                        uploadImgCallBack.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(UploadUserIconResponse uploadUserIconResponse) {
                        // Code 1 means the upload succeeded; otherwise the server's message is
                        // reported.
                        if(1==uploadUserIconResponse.getCode()){
                            uploadImgCallBack.onSuccess(uploadUserIconResponse);
                        }else {
                            uploadImgCallBack.onError(uploadUserIconResponse.getMessage());
                        }

                    }
                });

    }
}
