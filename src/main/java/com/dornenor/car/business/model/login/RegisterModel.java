/*
 * Declares registration, which sends a UserVo's details and reports the outcome through a model
 * callback.
 */
package com.dornenor.car.business.model.login;

import com.dornenor.car.business.model.base.BaseModel;
import com.dornenor.car.business.vo.UserVo;

public interface RegisterModel {

    void register(UserVo userVo, BaseModel.ModelCallBack<UserVo> registerCallBack);
}
