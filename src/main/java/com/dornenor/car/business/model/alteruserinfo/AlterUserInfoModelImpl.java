/*
 * Handles profile changes for the current user: it loads the stored user from UserRepository,
 * sends the change through UserService, and only after the server reports success writes the
 * merged record back locally and notifies the caller. Errors from the service are passed on
 * unchanged, as either a message or a string resource id. getLocalUserInfo reads only local
 * storage and also derives a first-login flag.
 */
package com.dornenor.car.business.model.alteruserinfo;

import android.content.Context;
import android.text.TextUtils;

import com.dornenor.car.business.model.RequestBuilder;
import com.dornenor.car.business.model.base.BaseModel;
import com.dornenor.car.business.service.BaseService;
import com.dornenor.car.business.service.UserService;
import com.dornenor.car.business.service.impl.UserServiceImpl;
import com.dornenor.car.business.vo.UserVo;
import com.dornenor.car.data.db.po.UserInfo;
import com.dornenor.car.data.db.repository.UserRepository;
import com.dornenor.car.data.net.to.AlterUserInfoResponse;
import com.dornenor.car.data.net.to.UploadUserIconResponse;

public class AlterUserInfoModelImpl
        implements AlterUserInfoModel
{
    private final UserService mUserService;
    private final UserRepository mUserRepository;


    public AlterUserInfoModelImpl( Context context )
    {
        this.mUserService = new UserServiceImpl( context );
        this.mUserRepository = new UserRepository( context );
    }
    @Override
    public void updateUserInfo(final UserVo userVo, final ModelCallBack<UserVo> updateUserInfoCallBack)
    {
        final UserInfo userInfo = mUserRepository.getCurrentUserInfo();
        // The user id always comes from the stored record, overwriting whatever id the UserVo
        // carried, so callers need not set it.
        userVo.setUserId( userInfo.getUserId() );
        mUserService.alterUserInfo( RequestBuilder.buildAlterUserInfoRequest(userVo), new BaseService.ServiceCallBack<AlterUserInfoResponse>()
        {
            @Override
            public void onSuccess( AlterUserInfoResponse alterUserInfoResponse )
            {
                // The edited fields are copied onto the record loaded before the request, so
                // fields not edited, such as name and icon, survive the save.
                userInfo.setUserIdentity( userVo.getUserIdentity() );
                userInfo.setUserNickname( userVo.getUserNickName() );
                userInfo.setUserPhone( userVo.getUserPhone() );
                // The edit request carries no icon, so the returned UserVo takes the icon from the
                // stored record.
                userVo.setUserIconPath( userInfo.getUserIcon() );
                mUserRepository.updateUserInfo( userInfo );
                updateUserInfoCallBack.onSuccess( userVo );
            }

            @Override
            public void onError( String error )
            {
                updateUserInfoCallBack.onError( error );
            }

            @Override
            public void onError( int resid )
            {
                updateUserInfoCallBack.onError( resid );
            }
        } );
    }

    @Override
    public void updateUserIcon( UserVo userVo, final ModelCallBack<UserInfo> updateUserIconCallBack)
    {
        final UserInfo userInfo = mUserRepository.getCurrentUserInfo();
        userVo.setUserId( userInfo.getUserId() );
        mUserService.uploadImg( RequestBuilder.buildUploadUserIconRequest( userVo ), new BaseService.ServiceCallBack<UploadUserIconResponse>()
            {
                @Override
                public void onSuccess( UploadUserIconResponse uploadUserIconResponse )
                {
                    // The response data becomes the stored icon value, and the whole updated
                    // record is returned.
                    userInfo.setUserIcon( uploadUserIconResponse.getData() );
                    mUserRepository.updateUserInfo( userInfo );
                    updateUserIconCallBack.onSuccess( userInfo );
                }

                @Override
                public void onError( String error )
                {
                    updateUserIconCallBack.onError( error );
                }

                @Override
                public void onError( int resid )
                {
                    updateUserIconCallBack.onError( resid );
                }
            } );
    }
    @Override
    public void getLocalUserInfo(ModelCallBack<UserVo> getCallBack) {
        UserInfo userInfo = mUserRepository.getCurrentUserInfo();
        // With no stored user, the callback is never called.
        if(userInfo != null) {
            getCallBack.onSuccess( buildVo(userInfo));
        }
    }

    private UserVo buildVo( UserInfo userInfo )
    {
        UserVo userVo = new UserVo();
        userVo.setUserId( userInfo.getUserId() );
        userVo.setUserName( userInfo.getUserName() );
        userVo.setUserNickName( userInfo.getUserNickname() );
        userVo.setUserIconPath( userInfo.getUserIcon() );
        userVo.setUserIdentity( userInfo.getUserIdentity() );
        userVo.setUserPhone( userInfo.getUserPhone() );
        // Marks a first login when nickname, phone or icon is empty; for example, a user with
        // nickname and phone but no icon is flagged. Otherwise the flag is left as UserVo sets it.
        if ( TextUtils.isEmpty( userInfo.getUserNickname() ) ||TextUtils.isEmpty( userInfo.getUserPhone() )||TextUtils.isEmpty( userInfo.getUserIcon() ))
            userVo.setFirstLogin( true );
        return userVo;
    }

}
