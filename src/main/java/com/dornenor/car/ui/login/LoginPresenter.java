/*
 * Runs a login through the LoginModel and turns its callback into view calls, keeping the loading
 * indicator on only while the request is pending.
 */
package com.dornenor.car.ui.login;

import com.dornenor.car.business.model.base.BaseModel;
import com.dornenor.car.business.model.login.LoginModel;
import com.dornenor.car.business.vo.UserVo;

/**
 * Description: LoginPresenter 完成与中间层的动作交互
 */
public class LoginPresenter implements LoginContract.Presenter {

    private final LoginModel mLoginModel;
    private final LoginContract.View mLoginView;

    public LoginPresenter(LoginModel loginModel, LoginContract.View loginView) {
        mLoginModel = loginModel;
        mLoginView = loginView;
    }

    @Override
    public void start() {

    }

    @Override
    public void login(UserVo userVo) {
        // The indicator goes on before the model call, and each callback turns it off first, so it
        // is hidden before navigation or a hint appears.
        mLoginView.setLoadingIndicator(true);
        mLoginModel.login(userVo, new BaseModel.ModelCallBack<UserVo>() {
            @Override
            public void onSuccess(UserVo userVo) {
                mLoginView.setLoadingIndicator(false);
                // The view receives the model's user rather than the typed one; the view reads the
                // first-login flag from it.
                mLoginView.go2AlterOrMain(userVo);
            }

            @Override
            public void onError(String error) {
                mLoginView.setLoadingIndicator(false);
                // Text errors go to the String overload of showHint.
                mLoginView.showHint(error);
            }

            @Override
            public void onError(int resid) {
                mLoginView.setLoadingIndicator(false);
                // Resource-id errors go to the int overload, so the view resolves the string
                // itself.
                mLoginView.showHint(resid);
            }
        });
    }

}
