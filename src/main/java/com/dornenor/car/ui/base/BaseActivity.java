/*
 * Common parent for the app's screens. Every instance adds itself to one static list when created
 * and removes itself when destroyed, so finishAll on any instance can close all live screens at
 * once. It also sets up the status bar at creation. It hides the soft keyboard on destruction and
 * on touches that the screen's own views do not consume.
 */
package com.dornenor.car.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.dornenor.car.utils.StatusBarUtil;
import com.dornenor.car.utils.UtilAndroid;

import java.util.LinkedList;

public class BaseActivity extends AppCompatActivity {



    /**
     * 新建activitylist，调用finishAll（）可关闭其中的activity
     */
    public static LinkedList<Activity> activityLinkedList = new LinkedList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityLinkedList.add(this);
        // StatusBarLightMode is tried first; only a nonzero result goes on to make the bar
        // transparent, and a result of 0 leaves the bar as it is.
        int result = StatusBarUtil.StatusBarLightMode(this);
        if (result != 0) {
            StatusBarUtil.transparencyBar(this); //设置透明状体栏
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden before the screen goes away, and the entry is removed so a later
        // finishAll does not call finish on a dead screen.
        UtilAndroid.closeKeyBox(this);
        activityLinkedList.remove(this);
    }

    /**
     * 根据映射表循环调取finish（）方法
     */
    public void finishAll() {
        for (Activity activity : activityLinkedList) {
            activity.finish();
        }
        // Cleared right away because finish() only asks for the screen to close; the later
        // onDestroy removals then find nothing to remove.
        activityLinkedList.clear();
    }


    /**
     * 软键盘的关闭
     */
    @Override
    public boolean onTouchEvent(MotionEvent me) {
        // The keyboard is hidden only when some view holds focus; the event still goes to the
        // default handling, so the return value is unchanged.
        if (this.getCurrentFocus() != null) {
            UtilAndroid.closeKeyBox(this);
        }
        return super.onTouchEvent(me);
    }


}
