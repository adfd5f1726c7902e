/*
 * Shows the activity_about layout under a title bar. The left button is the only control wired up,
 * and it closes the screen.
 */
package com.dornenor.car.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dornenor.car.R;
import com.dornenor.car.ui.base.BaseActivity;

/**
 * 用户协议界面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private Button mLeftBtn;
    private TextView mTitleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        mLeftBtn = (Button) findViewById(R.id.btn_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setText(R.string.title_about);
        // Only this view gets the listener, so onClick's default branch is not reached by this
        // screen's own views.
        mLeftBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left://返回
                finish();
                break;
            default:
                break;
        }
    }
}
