/*
 * Runs a registration through the RegisterModel and maps its callback onto the register view. The
 * loading indicator is on while the request is pending, go2Login is called on success, and a hint
 * is shown on either kind of error.
 */
package com.dornenor.car.ui.login;

import android.content.Context;

import com.dornenor.car.business.model.base.BaseModel;
import com.dornenor.car.business.model.login.LoginModelImpl;
import com.dornenor.car.business.model.login.RegisterModel;
import com.dornenor.car.business.vo.UserVo;

/**
 * Description: RegisterPresenter
 */
public class RegisterPresenter implements RegisterContract.Presenter{

    /**
     * Built from the constructor's context rather than passed in by the caller.
     */
    private final LoginModelImpl mLoginModel;
    private final RegisterContract.View mRegisterView;
    private final RegisterModel mRegisterModel;

    public RegisterPresenter(Context context,RegisterModel registerModel,RegisterContract.View registerView){
        // Only the register model and the view come from the caller; the login model is created
        // here from the context.
        mLoginModel = new LoginModelImpl(context);
        mRegisterModel = registerModel;
        mRegisterView = registerView;
    }
    @Override
    public void start() {

    }

    @Override
    public void register(UserVo userVo) {
        // The indicator is switched on before the request and switched off first in each callback,
        // so it is gone before the screen moves or a hint shows.
        mRegisterView.setLoadingIndicator(true);
        mRegisterModel.register(userVo, new BaseModel.ModelCallBack<UserVo>() {
            @Override
            public void onSuccess(UserVo userVo) {
                mRegisterView.setLoadingIndicator(false);
                // The user returned by the model, not the typed one, travels back to the login
                // screen.
                mRegisterView.go2Login(userVo);
            }

            @Override
            public void onError(String error) {
                mRegisterView.setLoadingIndicator(false);
                // Text errors go to the String overload of showHint.
                mRegisterView.showHint(error);
            }

            @Override
            public void onError(int resid) {
                mRegisterView.setLoadingIndicator(false);
                // Resource-id errors go to the int overload, so the view resolves the string
                // itself.
                mRegisterView.showHint(resid);
            }
        });
    }
}
