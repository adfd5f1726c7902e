// Stand-in for the XG push SDK's (com.tencent.android.tpush) custom notification builder, written
// for this app from its callers; it is not Tencent's code. It only keeps the values it is given.
package com.tencent.android.tpush;

import android.net.Uri;

public class XGCustomPushNotificationBuilder {

    private Uri mSound;
    private int mDefaults;
    private int mFlags;
    private int mLayoutId;
    private int mLayoutTextId;
    private int mLayoutTitleId;
    private int mLayoutIconId;
    private int mLayoutIconDrawableId;
    private int mIcon;
    private int mLayoutTimeId;

    public XGCustomPushNotificationBuilder setSound(Uri sound) {
        mSound = sound;
        return this;
    }

    public XGCustomPushNotificationBuilder setDefaults(int defaults) {
        mDefaults = defaults;
        return this;
    }

    public XGCustomPushNotificationBuilder setFlags(int flags) {
        mFlags = flags;
        return this;
    }

    public void setLayoutId(int layoutId) {
        mLayoutId = layoutId;
    }

    public void setLayoutTextId(int layoutTextId) {
        mLayoutTextId = layoutTextId;
    }

    public void setLayoutTitleId(int layoutTitleId) {
        mLayoutTitleId = layoutTitleId;
    }

    public void setLayoutIconId(int layoutIconId) {
        mLayoutIconId = layoutIconId;
    }

    public void setLayoutIconDrawableId(int layoutIconDrawableId) {
        mLayoutIconDrawableId = layoutIconDrawableId;
    }

    public void setIcon(int icon) {
        mIcon = icon;
    }

    public void setLayoutTimeId(int layoutTimeId) {
        mLayoutTimeId = layoutTimeId;
    }
}
