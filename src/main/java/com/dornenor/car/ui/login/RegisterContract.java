/*
 * Pairs the registration presenter and view: the presenter takes a user to register, and the view
 * is told to return to login with the result.
 */
package com.dornenor.car.ui.login;

import com.dornenor.car.business.vo.UserVo;
import com.dornenor.car.ui.base.BasePresenter;
import com.dornenor.car.ui.base.BaseView;

/**
 * Description: 注册的契约类
 */
public interface RegisterContract {

    interface Presenter extends BasePresenter{
        void register(UserVo userVo);
    }

    interface View extends BaseView<Presenter> {
        void go2Login(UserVo userVo);
    }
}
