/*
 * Declares the login operation, which takes user credentials and reports the result asynchronously
 * through a model callback.
 */
package com.dornenor.car.business.model.login;

import com.dornenor.car.business.model.base.BaseModel;
import com.dornenor.car.business.vo.UserVo;

/**
 * 登录事务层
 */

public interface LoginModel extends BaseModel {

    void login(UserVo userVo, ModelCallBack<UserVo> loginCallBack);
}
