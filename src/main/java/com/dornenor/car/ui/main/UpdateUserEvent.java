/*
 * Immutable once built: the user is set in the constructor and only read afterwards, and it is
 * null if null was passed.
 */
package com.dornenor.car.ui.main;

import com.dornenor.car.business.vo.UserVo;

/**
 * EventBus event carrying the changed user to the sidebar of the main screen.
 */
public class UpdateUserEvent {

    private UserVo mUserVo;

    public UpdateUserEvent(UserVo userVo) {
        mUserVo = userVo;
    }

    public UserVo getUserVo() {
        return mUserVo;
    }
}
