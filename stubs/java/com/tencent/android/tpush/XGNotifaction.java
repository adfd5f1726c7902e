// Stand-in for the XG push SDK's (com.tencent.android.tpush) notification, written for this app
// from its callers; it is not Tencent's code. doNotify shows it as a plain Android notification
// whose tap opens the app's launch activity with XGPushManager.EXTRA_CLICKED_TITLE.
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class XGNotifaction {

    private static final String CHANNEL_ID = "xg_push";

    private final Context mContext;
    private final int mId;
    private final String mTitle;
    private final String mContent;
    private final String mCustomContent;

    public XGNotifaction(Context context, int id, String title, String content, String customContent) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mId = id;
        mTitle = title;
        mContent = content;
        mCustomContent = customContent;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public String getCustomContent() {
        return mCustomContent;
    }

    @SuppressWarnings("deprecation")
    public void doNotify() {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(mContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(mContext);
        }
        int icon = mContext.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(mTitle)
                .setContentText(mContent)
                .setAutoCancel(true);
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        if (intent != null) {
            intent.putExtra(XGPushManager.EXTRA_CLICKED_TITLE, mTitle);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(mContext, mId, intent, flags));
        }
        manager.notify(mId, builder.build());
    }

    @Override
    public String toString() {
        return "XGNotifaction[id=" + mId + ", title=" + mTitle + ", content=" + mContent
                + ", customContent=" + mCustomContent + "]";
    }
}
