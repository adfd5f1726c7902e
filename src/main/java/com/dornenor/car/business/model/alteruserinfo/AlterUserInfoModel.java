/*
 * Reading and updating the current user's profile; results arrive through ModelCallBack, and the
 * icon update returns the stored UserInfo instead of a UserVo.
 */
package com.dornenor.car.business.model.alteruserinfo;

import com.dornenor.car.business.model.base.BaseModel;
import com.dornenor.car.business.vo.UserVo;
import com.dornenor.car.data.db.po.UserInfo;

public interface AlterUserInfoModel
        extends BaseModel
{
    void getLocalUserInfo(ModelCallBack<UserVo> getCallBack );

    void updateUserInfo(UserVo userVo, ModelCallBack<UserVo> updateUserInfoCallBack);

    void updateUserIcon(UserVo userVo, ModelCallBack<UserInfo> updateUserIconCallBack);

}
