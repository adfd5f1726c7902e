package com.dornenor.car.ui.main;

import com.dornenor.car.business.vo.MainVo;
import com.dornenor.car.ui.base.BasePresenter;
import com.dornenor.car.ui.base.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface MainContract {
    /**
     * Shows loaded car info; errors arrive through showHint from BaseView.
     */
    interface View extends BaseView<Presenter> {
        void showCarInfo(MainVo mainVo);
    }

    /**
     * Loads car info for the view.
     */
    interface Presenter extends BasePresenter {
        void loadCarInfo(MainVo mainVo);
    }
}
