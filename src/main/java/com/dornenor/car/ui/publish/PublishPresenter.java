/*
 * Connects a CarInfoModel to the publish view and turns model callbacks into view calls.
 * publishCarInfo shows progress, sends the CarVo, then always hides progress before either a hint
 * or navigation to the main screen. getLastPublich fetches the last published CarVo and passes it
 * to the view. On error it shows a hint instead.
 */
package com.dornenor.car.ui.publish;

import com.dornenor.car.business.model.base.BaseModel;
import com.dornenor.car.business.model.carinfo.CarInfoModel;
import com.dornenor.car.business.vo.CarVo;

public class PublishPresenter implements PublishContract.Presenter{

    private final CarInfoModel mCarInfoModel;
    private final PublishContract.View mPublishView;

    public PublishPresenter(CarInfoModel carInfoModel, PublishContract.View publishView){
        this.mCarInfoModel = carInfoModel;
        this.mPublishView = publishView;
    }

    @Override
    public void start() {

    }

    @Override
    public void publishCarInfo(CarVo carVo){

        // Progress is turned on before the send; each of the three callbacks turns it off first,
        // so it cannot stay visible after any outcome.
        mPublishView.setLoadingIndicator(true);

        mCarInfoModel.sendCarInfo(carVo, new BaseModel.ModelCallBack<String>() {
            @Override
            public void onSuccess(String o) {  //信息发布成功
                mPublishView.setLoadingIndicator(false);

                mPublishView.go2Main();  //跳转到主页
            }

            @Override
            public void onError(String errorMsg) {
                mPublishView.setLoadingIndicator(false);
                // The model's error text or resource id goes straight to the view as a snackbar
                // hint. The user stays on the form to retry.
                mPublishView.showHint(errorMsg);
            }

            @Override
            public void onError(int resId) {
                mPublishView.setLoadingIndicator(false);
                mPublishView.showHint(resId);
            }
        });
    }

    @Override
    public void getLastPublich() {
        // No progress indicator is shown for this lookup. On success the view opens a dialog, and
        // errors only produce a hint.
        mCarInfoModel.getLastPublishCarInfo(new BaseModel.ModelCallBack<CarVo>() {
            @Override
            public void onSuccess(CarVo carVo) {
                mPublishView.showLastPublish(carVo);
            }

            @Override
            public void onError(String errorMsg) {
                mPublishView.showHint(errorMsg);
            }

            @Override
            public void onError(int resId) {
                mPublishView.showHint(resId);
            }
        });
    }
}
