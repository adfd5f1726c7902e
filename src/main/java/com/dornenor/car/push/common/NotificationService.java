/*
 * Creates one shared instance on first request and keeps only the application context, so no
 * caller's activity is held. Contexts passed to later calls are ignored. getCount asks the system
 * how many notifications are active.
 */
package com.dornenor.car.push.common;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * One per process. Counts the notifications that the app is showing.
 */
public class NotificationService {

    private static NotificationService mInstance;

    private Context mContext;

    private NotificationService(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized NotificationService getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new NotificationService(context);
        }
        return mInstance;
    }

    /**
     * 当前显示的通知数量；API 23 以下无法查询，返回0。
     */
    public int getCount() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        }
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // getActiveNotifications lists only notifications this app posted, so other apps'
        // notifications never add to the count.
        return manager == null ? 0 : manager.getActiveNotifications().length;
    }
}
