/*
 * Pairs the profile screen's view and presenter roles. The activity drives the presenter's three
 * operations, and the presenter answers through go2Main, showUserInfo or showUserIcon. The hint
 * and loading calls come from BaseView.
 */
package com.dornenor.car.ui.alteruserinfo;

import com.dornenor.car.business.vo.UserVo;
import com.dornenor.car.data.db.po.UserInfo;
import com.dornenor.car.ui.base.BasePresenter;
import com.dornenor.car.ui.base.BaseView;

public interface AlterUserInfoContract {

    interface View extends BaseView<Presenter> {

        /**
         * 修改用户信息成功后跳转到Main界面
         */
        void go2Main(UserVo userVo);

        /**
         * 显示本地保存的用户信息
         */
        void showUserInfo(UserVo userVo);

        /**
         * 显示修改头像成功后的头像更改
         */
        void showUserIcon(UserInfo userInfo);

    }

    interface Presenter extends BasePresenter {

        /**
         * 修改用户信息
         */
        void alterUserInfo(UserVo userVo);

        /**
         * 更新用户头像
         */
        void updateUserIcon(UserVo userVo);

        /**
         * 初始化本地信息
         */
        void getLocalUserInfo();

    }

}
