/*
 * Declares the publish screen's two presenter actions, sending car info and fetching the last
 * publish, and the view callbacks they drive.
 */
package com.dornenor.car.ui.publish;

import com.dornenor.car.business.vo.CarVo;
import com.dornenor.car.ui.base.BasePresenter;
import com.dornenor.car.ui.base.BaseView;

public interface PublishContract {
    interface Presenter extends BasePresenter{
        void publishCarInfo(CarVo vo);
        void getLastPublich();
    }

    interface View extends BaseView<Presenter>{
        void go2Main();
        void showLastPublish(CarVo vo);
    }


}
