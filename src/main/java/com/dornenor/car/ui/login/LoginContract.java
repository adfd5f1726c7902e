/*
 * Pairs the login presenter and view: the presenter takes the typed user, and the view is sent on
 * with the user the model returns.
 */
package com.dornenor.car.ui.login;

import com.dornenor.car.business.vo.UserVo;
import com.dornenor.car.ui.base.BasePresenter;
import com.dornenor.car.ui.base.BaseView;

/**
 * Description: 登陆的契约类
 */
public interface LoginContract {

    interface Presenter extends BasePresenter {
        void login(UserVo userVo);
    }

    interface View extends BaseView<Presenter> {
        void go2AlterOrMain(UserVo userVo);
    }
}
