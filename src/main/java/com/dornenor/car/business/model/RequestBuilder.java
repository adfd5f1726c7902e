/*
 * Stateless static converters from view objects (UserVo, MainVo, CarVo) to network request
 * objects, each copying only the fields that request needs. The models build a request here and
 * hand it straight to a service.
 */
package com.dornenor.car.business.model;

import com.dornenor.car.business.vo.CarVo;
import com.dornenor.car.business.vo.MainVo;
import com.dornenor.car.business.vo.UserVo;
import com.dornenor.car.data.net.to.AlterUserInfoRequest;
import com.dornenor.car.data.net.to.GetCarInfoRequest;
import com.dornenor.car.data.net.to.LoginRequest;
import com.dornenor.car.data.net.to.PublishCarInfoRequest;
import com.dornenor.car.data.net.to.RegisterRequset;
import com.dornenor.car.data.net.to.UploadUserIconRequest;
import com.dornenor.car.data.db.po.UserInfo;
import com.google.gson.Gson;

public class RequestBuilder
{
    public static LoginRequest buildLoginRequest( UserVo userVo )
    {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUserName( userVo.getUserName() );
        loginRequest.setUserPassWord( userVo.getUserPassWord() );
        return loginRequest;
    }

    public static RegisterRequset buildRegisterRequest( UserVo userVo )
    {
        RegisterRequset registerRequset = new RegisterRequset();
        registerRequset.setUserName( userVo.getUserName() );
        registerRequset.setUserPassWord( userVo.getUserPassWord() );
        return registerRequset;
    }

    public static AlterUserInfoRequest buildAlterUserInfoRequest( UserVo userVo )
    {
        AlterUserInfoRequest alterUserInfoRequest = new AlterUserInfoRequest();
        // Only phone, identity, nickname and id are copied; other UserInfo fields stay at their
        // defaults in the JSON.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserPhone( userVo.getUserPhone() );
        userInfo.setUserIdentity( userVo.getUserIdentity() );
        userInfo.setUserNickname( userVo.getUserNickName() );
        userInfo.setUserId( userVo.getUserId() );
        // The user fields are sent as one JSON string in user_info rather than as separate request
        // fields.
        alterUserInfoRequest.setUser_info( new Gson().toJson( userInfo ) );
        return alterUserInfoRequest;
    }

    public static UploadUserIconRequest buildUploadUserIconRequest( UserVo userVo )
    {
        UploadUserIconRequest uploadUserIconRequest = new UploadUserIconRequest();
        uploadUserIconRequest.setFilePath( userVo.getLocalIconPath() );
        // The user id must already be set on the UserVo; AlterUserInfoModelImpl copies it from the
        // stored user first.
        uploadUserIconRequest.setUser_id( userVo.getUserId() );
        return uploadUserIconRequest;
    }

    public static GetCarInfoRequest buildGetCarInfoRequest(MainVo mainVo )
    {
        GetCarInfoRequest getCarInfoRequest = new GetCarInfoRequest();
        getCarInfoRequest.setGsCarType( mainVo.getGsCarType() );
        // Page and size are passed through unchanged; CarInfoModelImpl advances the page after
        // each successful fetch.
        getCarInfoRequest.setPage( mainVo.getPage() );
        getCarInfoRequest.setSize( mainVo.getSize() );
        return getCarInfoRequest;
    }

    public static PublishCarInfoRequest buildPublishCarInfoRequest(CarVo carVo )
    {
        PublishCarInfoRequest publishCarInfoRequest = new PublishCarInfoRequest();
        // The post text in gsCarStr is sent as the car message.
        publishCarInfoRequest.setCarMessage( carVo.getGsCarStr() );
        publishCarInfoRequest.setCarType( carVo.getGsCarType() );
        publishCarInfoRequest.setUserType( carVo.getGsUserType() );
        // User id and user type are filled in by sendCarInfo from the stored user before this is
        // built.
        publishCarInfoRequest.setUserId( carVo.getUserId() );
        return publishCarInfoRequest;
    }

}
