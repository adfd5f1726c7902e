/*
 * Registration screen that validates the user name, password and password confirmation locally,
 * then hands the user to a RegisterPresenter. The presenter reports back through go2Login,
 * setLoadingIndicator and showHint. On success the screen opens login with the new user attached
 * as JSON and finishes itself. The left title button just closes the screen.
 */
package com.dornenor.car.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dornenor.car.CarApplication;
import com.dornenor.car.R;
import com.dornenor.car.business.model.login.RegisterModelImpl;
import com.dornenor.car.business.vo.UserVo;
import com.dornenor.car.ui.base.BaseActivity;
import com.google.gson.Gson;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterContract.View {

    private EditText mPasswordEdt;
    private TextInputLayout mPasswordTl;
    private EditText mUserNameEdt;
    private TextInputLayout mUserNameTl;
    private EditText mRePasswordEdt;
    private TextInputLayout mRePasswordTl;
    private Button mRegisterBtn;
    private String flag;
    private Button mLeftBtn;
    private Button mRightBtn;
    private TextView mTitleTv;
    private RegisterPresenter mRegisterPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Drops the window background so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        initView();
        bindListener();
        // The presenter also gets the context, which it uses to build its own login model.
        mRegisterPresenter = new RegisterPresenter(this,new RegisterModelImpl(this),this);
    }

    private void bindListener() {
        mRegisterBtn.setOnClickListener(this);
        mLeftBtn.setOnClickListener(this);
        mRePasswordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        mRegisterBtn = (Button) findViewById(R.id.activity_btn_register);
        mUserNameEdt = (EditText) findViewById(R.id.activity_register_edt_username);
        mPasswordEdt = (EditText) findViewById(R.id.activity_register_edt_password);
        mRePasswordEdt = (EditText) findViewById(R.id.activity_register_edt_repassword);
        mUserNameTl = (TextInputLayout) findViewById(R.id.activity_register_tl_username);
        mPasswordTl = (TextInputLayout) findViewById(R.id.activity_register_tl_passwrod);
        mRePasswordTl = (TextInputLayout) findViewById(R.id.activity_register_tl_repassword);
        // Only the title text and the left button are used from the title bar; the right button is
        // looked up but left as it is.
        mLeftBtn = (Button) findViewById(R.id.btn_left);
        mRightBtn = (Button) findViewById(R.id.btn_right);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setText(R.string.title_register);
    }

    private void startLoginActivity(UserVo userVo) {
        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
        // Clears the login screen that opened this one, so one login screen stays in the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //使用Gson把javabean转换成json字符串
        intent.putExtra("userVo", new Gson().toJson(userVo));
        startActivity(intent);
    }

    private void register() {
        // Checks run in order and stop at the first failure: empty name, empty password, empty
        // confirmation, then a raw match of the two passwords before any length check.
        if (TextUtils.isEmpty(mUserNameEdt.getText().toString())) {
            Toast.makeText(this, R.string.hint_username_null, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mPasswordEdt.getText().toString())) {
            Toast.makeText(this, R.string.hint_password_null, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mRePasswordEdt.getText().toString())) {
            Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals(mPasswordEdt.getText().toString(), mRePasswordEdt.getText().toString())) {
            String userName = mUserNameEdt.getText().toString().trim();
            String pwd = mPasswordEdt.getText().toString().trim();
            String cfgPwd = mRePasswordEdt.getText().toString().trim();
            // The 6-character minimum applies after trimming; "ab cd" is 5 characters and fails.
            if (userName.length() < 6){
                Toast.makeText(this, "用户名不能少于6位数", Toast.LENGTH_SHORT).show();
            }else if (pwd.length() < 6){
                Toast.makeText(this, "密码不能少于6位数", Toast.LENGTH_SHORT).show();
            }else if (cfgPwd.length()<6){
                Toast.makeText(this, "确认密码不能少于6位数", Toast.LENGTH_SHORT).show();
            }else {
                // Turns off the error display on all three input layouts before the request goes
                // out.
                mRePasswordTl.setErrorEnabled(false);
                mPasswordTl.setErrorEnabled(false);
                mUserNameTl.setErrorEnabled(false);
                UserVo userVo = new UserVo();
                // The raw, untrimmed text is what gets registered.
                userVo.setUserName(mUserNameEdt.getText().toString());
                userVo.setUserPassWord(mPasswordEdt.getText().toString());
                mRegisterPresenter.register(userVo);
            }
        } else {
            Toast.makeText(this, R.string.hint_password_twice_err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_btn_register:
                register();
                break;
            // The left title button closes the screen without registering.
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {

    }

    @Override
    public void go2Login(UserVo userVo) {
        // Shows the success toast, opens login with the user, then finishes so this filled form
        // does not stay in the stack.
        Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
        startLoginActivity(userVo);
        finish();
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
        // The snackbar is anchored to the register button.
        CarApplication.showSnack(this, mRegisterBtn, hint);
    }

    @Override
    public void showHint(int resid) {
        CarApplication.showSnack(this, mRegisterBtn, resid);
    }
}
