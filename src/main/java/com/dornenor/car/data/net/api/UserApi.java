/*
 * Declares Retrofit endpoints for user accounts. Login, registration and profile update post the
 * given map as form fields, and download posts one code field and returns the raw body. Upload
 * sends a multipart request with a user id part and an image part.
 */
package com.dornenor.car.data.net.api;

import com.dornenor.car.data.net.to.AlterUserInfoResponse;
import com.dornenor.car.data.net.to.LoginResponse;
import com.dornenor.car.data.net.to.RegisterResponse;
import com.dornenor.car.data.net.to.UploadUserIconResponse;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface UserApi {

    @FormUrlEncoded
    @POST("mobile/getCarVerificationCode.do")
    Observable<ResponseBody> download(@Field("code") String code);

    @Multipart
    @POST("mobile/updateUserIcon.do")
    Observable<UploadUserIconResponse> upload(@Part("user_id") RequestBody info,
                                              @Part("file\"; filename=\"user_icon.png") RequestBody body);

    @FormUrlEncoded
    @POST("mobile/userLogin.do")
    Observable<LoginResponse> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("mobile/userRegister.do")
    Observable<RegisterResponse> register(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("mobile/updateUserInfo.do")
    Observable<AlterUserInfoResponse> updateUserInfo(@FieldMap Map<String, String> map);

}
