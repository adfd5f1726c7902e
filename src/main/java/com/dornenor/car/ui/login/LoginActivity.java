/*
 * Login screen that checks the typed user name and password locally and hands valid input to a
 * LoginPresenter, which answers through the view methods here. A user already known to
 * CarApplication is sent straight to the main screen. On success the returned user is posted as a
 * sticky event. The screen then moves to the profile editor for a first login or to the main
 * screen otherwise, finishing itself either way. Loading state and hints are shown through
 * CarApplication helpers.
 */
package com.dornenor.car.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dornenor.car.CarApplication;
import com.dornenor.car.R;
import com.dornenor.car.business.model.login.LoginModelImpl;
import com.dornenor.car.business.vo.UserVo;
import com.dornenor.car.ui.alteruserinfo.AlterUserInfoActivity;
import com.dornenor.car.ui.base.BaseActivity;
import com.dornenor.car.ui.main.MainActivity;
import com.dornenor.car.ui.main.UpdateUserEvent;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginContract.View {

    private EditText mPasswordEdt;
    private TextInputLayout mPasswordTl;
    private EditText mUserNameEdt;
    private TextInputLayout mUserNameTl;
    private Button mLoginBtn;
    private String flag;
    private Button mRegisterBtn;
    private LoginPresenter mLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Drops the window background so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        // A positive id means a user is already recorded, so login is skipped; in that branch the
        // views, listeners and presenter are never set up.
        if (CarApplication.getCurrentUserId() > 0) {
            startActivity(new Intent(this,MainActivity.class));
            finish();
        } else {
            initView();
            bindListener();
            // The presenter gets this screen as its view, so results come back through
            // go2AlterOrMain, setLoadingIndicator and showHint; setPresenter plays no part.
            mLoginPresenter = new LoginPresenter(new LoginModelImpl(this), this);

        }

    }

    private void bindListener() {
        mRegisterBtn.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
    }

    private void initView() {
        mPasswordEdt = (EditText) findViewById(R.id.activity_login_edt_password);
        mPasswordTl = (TextInputLayout) findViewById(R.id.activity_login_tl_password);
        mUserNameEdt = (EditText) findViewById(R.id.activity_login_edt_username);
        mUserNameTl = (TextInputLayout) findViewById(R.id.activity_login_tl_username);
        mLoginBtn = (Button) findViewById(R.id.activity_btn_login);
        mRegisterBtn = (Button) findViewById(R.id.activity_btn_register);
    }

    private void startRegisterActivity() {
        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        startActivity(intent);
    }

    private void startMainActivity(UserVo userVo) {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 首次登录时，进入修改用户信息界面
     */
    private void startAlterActivity(UserVo userVo) {
        Intent intent = new Intent(LoginActivity.this,AlterUserInfoActivity.class);
        // Marks the start as coming from login under the key strName.
        intent.putExtra("strName", "Login");
        startActivity(intent);
        finish();
    }

    /**
     * 在前台界面登陆，和输入控件的一些参数的设置
     */
    private void login() {
        // Emptiness is checked on the raw text and length on the trimmed text: "  abc  " passes
        // the empty check but trims to "abc" (3 characters) and is rejected.
        if (TextUtils.isEmpty(mUserNameEdt.getText().toString())) {
            Toast.makeText(this, R.string.hint_username_null, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mPasswordEdt.getText().toString())) {
            Toast.makeText(this, R.string.hint_password_null, Toast.LENGTH_SHORT).show();
        } else {
            String userName = mUserNameEdt.getText().toString().trim();
            String pwd = mPasswordEdt.getText().toString().trim();
            // The minimum is 6 characters for both fields, counted after trimming.
            if (userName.length() < 6) {
                Toast.makeText(this, "用户名不能少于6位数", Toast.LENGTH_SHORT).show();
            } else if (pwd.length() < 6) {
                Toast.makeText(this, "密码不能少于6位数", Toast.LENGTH_SHORT).show();
            } else {
                // Turns off the error display on both input layouts before the request goes out.
                mUserNameTl.setErrorEnabled(false);
                mPasswordTl.setErrorEnabled(false);
                UserVo userVo = new UserVo();
                // The UserVo gets the untrimmed text, so "abcdef " passes the length check and is
                // sent with its trailing space.
                userVo.setUserName(mUserNameEdt.getText().toString());
                userVo.setUserPassWord(mPasswordEdt.getText().toString());
                mLoginPresenter.login(userVo);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_btn_login:
                login();
                break;
            case R.id.activity_btn_register:
                startRegisterActivity();
                break;
        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {

    }

    @Override
    public void go2AlterOrMain(UserVo userVo) {
        // Posted as sticky so the next screen still receives the user even though it subscribes
        // after this post.
        EventBus.getDefault().postSticky(new UpdateUserEvent(userVo));
        // The choice comes from the user the model returned, not from the typed input.
        if (userVo.isFirstLogin()) {
            startAlterActivity(userVo);
        } else {
            startMainActivity(userVo);
        }

    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Progress display is handled globally by CarApplication; false hides whatever progress is
        // showing.
        if (active)
            CarApplication.showProgress(this);
        else
            CarApplication.hideProgress();
    }

    @Override
    public void showHint(String hint) {
        // The snackbar is anchored to the login button.
        CarApplication.showSnack(this, mLoginBtn, hint);
    }

    @Override
    public void showHint(int resid) {
        CarApplication.showSnack(this, mLoginBtn, resid);
    }
}
