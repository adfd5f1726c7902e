/*
 * Passes the profile screen's requests to the model and routes each asynchronous result back to
 * the view. A successful profile update calls go2Main, a successful icon upload calls showUserIcon
 * with the returned UserInfo, and both pass either error form to showHint. Loading stored data
 * calls showUserInfo on success and ignores both error forms. start does nothing, so nothing needs
 * to call it.
 */
package com.dornenor.car.ui.alteruserinfo;

import com.dornenor.car.business.model.alteruserinfo.AlterUserInfoModel;
import com.dornenor.car.business.model.base.BaseModel;
import com.dornenor.car.business.vo.UserVo;
import com.dornenor.car.data.db.po.UserInfo;

public class AlterUserInfoPresenter implements AlterUserInfoContract.Presenter {

    private final AlterUserInfoModel mAlterUserInfoModel;
    private final AlterUserInfoContract.View mAlterUserInfoView;

    /**
     * Both collaborators are fixed at construction, and the view is held by a plain reference, so
     * a callback that arrives after the activity finishes still reaches it.
     */
    public AlterUserInfoPresenter(AlterUserInfoModel alterUserInfoModel, AlterUserInfoContract.View alterUserInfoView) {
        mAlterUserInfoModel = alterUserInfoModel;
        mAlterUserInfoView = alterUserInfoView;
    }

    @Override
    public void start() {

    }

    @Override
    public void alterUserInfo(UserVo userVo) {
        mAlterUserInfoModel.updateUserInfo(userVo, new BaseModel.ModelCallBack<UserVo>() {
            @Override
            public void onSuccess(UserVo userVo) {
                mAlterUserInfoView.go2Main(userVo);
            }

            @Override
            public void onError(String error) {
                mAlterUserInfoView.showHint(error);
            }

            @Override
            public void onError(int resid) {
                mAlterUserInfoView.showHint(resid);
            }
        });
    }


    @Override
    public void updateUserIcon(UserVo userVo) {
        mAlterUserInfoModel.updateUserIcon(userVo, new BaseModel.ModelCallBack<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                mAlterUserInfoView.showUserIcon(userInfo);
            }

            @Override
            public void onError(String error) {
                mAlterUserInfoView.showHint(error);
            }

            @Override
            public void onError(int resid) {
                mAlterUserInfoView.showHint(resid);
            }
        });
    }

    @Override
    public void getLocalUserInfo() {
        mAlterUserInfoModel.getLocalUserInfo(new BaseModel.ModelCallBack<UserVo>() {
            @Override
            public void onSuccess(UserVo userVo) {
                mAlterUserInfoView.showUserInfo(userVo);
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onError(int resid) {
            }
        });
    }

}
