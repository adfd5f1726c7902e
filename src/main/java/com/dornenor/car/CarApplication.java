/*
 * Sets up process-wide state when the app starts: the shared preferences handle, the Retrofit
 * client, Bugly crash reporting, and, in the main process only, the XGPush notification callback.
 * It also offers static helpers for one loading dialog, snackbars, and the saved user id and
 * token. The static context is assigned in onCreate, so the preference helpers below work only
 * after the application has been created.
 */
package com.dornenor.car;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.dornenor.car.data.net.RetrofitClient;
import com.dornenor.car.data.sp.SharedPrefrenceUtils;
import com.dornenor.car.ui.base.BaseActivity;
import com.dornenor.car.ui.widget.LoadingDialogFragment;
import com.dornenor.car.utils.UtilAndroid;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotifactionCallback;
import com.tencent.bugly.Bugly;

import java.util.List;

public class CarApplication
        extends Application
{
    /**
     * Set to the application instance in onCreate; every static preference helper reads it, so
     * calling them earlier fails on null.
     */
    private static Context context;

    /**
     * Tracks at most one loading dialog at a time; showProgress replaces it and hideProgress
     * clears it.
     */
    private static LoadingDialogFragment mLoadingDialog;

    public static void showProgress( Context c )
    {
        // Dismisses any dialog already showing, so a second call replaces it rather than stacking
        // a dialog that could never be closed.
        hideProgress();
        mLoadingDialog = new LoadingDialogFragment();
        // Not cancelable, so the back key cannot close it; only hideProgress does.
        mLoadingDialog.setCancelable( false );
        // The cast requires the passed context to be a BaseActivity; any other context throws
        // ClassCastException.
        mLoadingDialog.show( ((BaseActivity)c).getSupportFragmentManager(), "loading" );
    }

    public static void hideProgress()
    {
        if (mLoadingDialog != null)
        {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    public static void showSnack( Context context, View view, String text )
    {
        UtilAndroid.closeKeyBox( context );
        Snackbar.make( view, text, Snackbar.LENGTH_SHORT )
                .show();
    }

    public static void showSnack( Context context, View view, int resid )
    {
        UtilAndroid.closeKeyBox( context );
        Snackbar.make( view, resid, Snackbar.LENGTH_SHORT )
                .show();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Assigned before initSP and the other setup, so static helpers are usable from this point
        // on.
        this.context=this;
        initSP();
        RetrofitClient.initialize( this );
        Bugly.init( getApplicationContext(),"YOUR_BUGLY_APP_ID",false );
        // Other processes of the app skip registering the push callback.
        if ( isMainProcess() )
            XGPushManager.setNotifactionCallback( new XGPushNotifactionCallback()
            {
                @Override
                public void handleNotify( XGNotifaction xGNotifaction )
                {
                    Log.i( "test","处理信鸽通知：" + xGNotifaction );
                    // 获取标签、内容、自定义内容
                    xGNotifaction.getTitle();
                    xGNotifaction.getContent();

                    xGNotifaction.getCustomContent();
                    // 如果还要弹出通知，可直接调用以下代码或者自己创建Notifaction
                    xGNotifaction.doNotify();
                }
            } );
    }

    private void initSP()
    {
        // The preferences file is named after the application id and is private to the app.
        SharedPrefrenceUtils.settings = getSharedPreferences( BuildConfig.APPLICATION_ID, MODE_PRIVATE );
    }

    /**
     * Scans the running processes for one whose pid equals this process and whose name equals the
     * package name; returns false when none matches.
     */
    public boolean isMainProcess()
    {
        boolean isMainProcess = false;

        // 获取进程管理者
        ActivityManager am = (ActivityManager) getSystemService( ACTIVITY_SERVICE );
        // 获取正在运行的进程
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();

        String mainProcessName = getPackageName();// 获取主进程的名称
        int myPid = android.os.Process.myPid();// 获取应用程序进程的ID
        // 遍历进程，获取当前进程
        for ( ActivityManager.RunningAppProcessInfo info : processInfos )
        {
            if ( info.pid == myPid && mainProcessName.equals( info.processName ) )
            {
                isMainProcess = true;
                break;
            }
        }
        return isMainProcess;
    }

    public static void saveUserId(int userId )
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences( "car_userId", Context.MODE_PRIVATE );
        // commit writes synchronously, so the id is on disk when this returns.
        sharedPreferences.edit().putInt( "userId", userId ).commit();
    }

    public static int getCurrentUserId()
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences( "car_userId", Context.MODE_PRIVATE );
        // Returns 0 when no id has been saved.
        return  sharedPreferences.getInt( "userId", 0 );
    }

    public static void saveToken(String token )
    {
        // The token uses a separate preferences file from the user id.
        SharedPreferences sharedPreferences = context.getSharedPreferences( "car_userToken", Context.MODE_PRIVATE );
        sharedPreferences.edit().putString( "userToken", token ).commit();
    }

    public static String getUserToken()
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences( "car_userToken", Context.MODE_PRIVATE );
        // Returns an empty string when no token has been saved.
        return  sharedPreferences.getString( "userToken", "" );
    }

}
