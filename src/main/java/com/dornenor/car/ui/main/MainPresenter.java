/*
 * Passes a car-info request from its view to CarInfoModel and routes the asynchronous outcome back
 * to that view. Success goes to showCarInfo, and both error forms go to showHint. The model and
 * view are fixed at construction, and start does nothing.
 */
package com.dornenor.car.ui.main;

import com.dornenor.car.business.model.base.BaseModel;
import com.dornenor.car.business.model.carinfo.CarInfoModel;
import com.dornenor.car.business.vo.MainVo;

public class MainPresenter implements MainContract.Presenter {
    private final CarInfoModel mCarInfoModel;
    private final MainContract.View mMainView;

    public MainPresenter(CarInfoModel carInfoModel, MainContract.View mainView) {
        mCarInfoModel = carInfoModel;
        mMainView = mainView;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadCarInfo(MainVo mainVo) {
        mCarInfoModel.getCarInfo(mainVo, new BaseModel.ModelCallBack<MainVo>() {
            @Override
            public void onSuccess(MainVo mainVo) {
                mMainView.showCarInfo(mainVo);
            }

            // The two onError overloads carry either a ready message or a string resource id, and
            // each is forwarded to the showHint overload that matches it.
            @Override
            public void onError(String error) {
                mMainView.showHint(error);
            }

            @Override
            public void onError(int resid) {
                mMainView.showHint(resid);
            }
        });
    }
}
