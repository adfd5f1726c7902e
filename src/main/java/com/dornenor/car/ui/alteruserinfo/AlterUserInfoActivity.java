/*
 * Screen for filling in or editing the user's profile: nickname, phone, identity choice and
 * avatar. onCreate builds the views, then asks the presenter to load the stored user, which
 * arrives through showUserInfo. The next-step button checks the trimmed fields and hands a UserVo
 * to the presenter, which calls go2Main on success or showHint on error. The avatar runs from a
 * popup through the camera or the gallery, then a crop screen, and the cropped file goes to the
 * presenter, whose success arrives in showUserIcon. isSelectIcon is shared by these paths so the
 * avatar hint shows only once.
 */
package com.dornenor.car.ui.alteruserinfo;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dornenor.car.CarApplication;
import com.dornenor.car.R;
import com.dornenor.car.business.model.alteruserinfo.AlterUserInfoModelImpl;
import com.dornenor.car.business.vo.UserVo;
import com.dornenor.car.data.db.po.UserInfo;
import com.dornenor.car.data.db.repository.UserRepository;
import com.dornenor.car.data.net.RetrofitClient;
import com.dornenor.car.ui.base.BaseActivity;
import com.dornenor.car.ui.main.MainActivity;
import com.dornenor.car.ui.main.UpdateUserEvent;
import com.dornenor.car.ui.photo.CropImageActivity;
import com.dornenor.car.ui.photo.UploadPhotoPopupWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善资料界面 设置头像 昵称
 */

public class AlterUserInfoActivity extends BaseActivity implements View.OnClickListener, AlterUserInfoContract.View {

    private RadioButton mCarowner, mPassenger;
    private RelativeLayout mUpdateNickname, mPhoto;
    private CircleImageView mImgProfile;
    private AlterUserInfoPresenter mAlterUserInfoPresenter;
    private Button mBtnBackLogin;
    private TextView mTitle;
    private EditText eNickname, eMobile;
    private TextView btn_left;
    private TextView mInfoNameTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_info);

        getWindow().setBackgroundDrawable(null);

        mUserRepository = new UserRepository(this);

        // Views are looked up before the presenter exists, because its callbacks, such as
        // showUserInfo, write into these fields.
        initView();
        bindListener();

        mAlterUserInfoPresenter = new AlterUserInfoPresenter(new AlterUserInfoModelImpl(this), this);


        // Fills the form from stored data; the presenter ignores load errors, so the fields then
        // keep their hints.
        mAlterUserInfoPresenter.getLocalUserInfo();

    }

    private UserRepository mUserRepository;

    //绑定点击事件监听
    private void bindListener() {
        mPhoto.setOnClickListener(this);
        mUpdateNickname.setOnClickListener(this);
    }

    //找到UI界面 控件
    private void initView() {

        mInfoNameTv = (TextView) findViewById(R.id.tv_infor_name);
        mPhoto = (RelativeLayout) findViewById(R.id.layout_photo);
        mImgProfile = (CircleImageView) findViewById(R.id.img_profile);
        mUpdateNickname = (RelativeLayout) findViewById(R.id.layout_update_nickname);
        mPassenger = (RadioButton) findViewById(R.id.activity_alteruserinfo_rb_passenger);
        mCarowner = (RadioButton) findViewById(R.id.activity_alteruserinfo_rb_carowner);
        eNickname = (EditText) findViewById(R.id.edt_nickname);
        eNickname.setHint("请输入昵称");
        eMobile = (EditText) findViewById(R.id.edit_mobile);
        eMobile.setHint("请输入手机号码");
        mBtnBackLogin = (Button) findViewById(R.id.activity_btn_back_login);
        mBtnBackLogin.setOnClickListener(this);

        //头部标题显示
        mTitle = (TextView) findViewById(R.id.tv_title);
        btn_left = (TextView) findViewById(R.id.btn_left);
        btn_left.setOnClickListener(this);

        // getExtras must not be null, so the launching intent has to carry extras; a missing
        // strName gives null and selects the edit title.
        String name = getIntent().getExtras().getString("strName");

        // The title text chosen here is compared again in onClick to decide whether the avatar
        // hint applies.
        if ("Login".equals(name)) {
            mTitle.setText("填写资料");
        } else {
            mTitle.setText("修改资料");
        }

    }

    //跳转到MainUI
    private void startMainActivity(UserVo userVo) {

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        // A sticky post keeps the event, so a subscriber that registers after MainActivity starts
        // still receives it.
        EventBus.getDefault().postSticky(new UpdateUserEvent(userVo));

        finish();
    }

    //事件的点击监听事件
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.layout_photo://选择照片
                // A new popup is built on each tap; ImageLoading handles its two buttons.
                menuWindow = new UploadPhotoPopupWindow(AlterUserInfoActivity.this, new ImageLoading());
                //设置界面显示的位置
                menuWindow.showAtLocation((View) findViewById(R.id.layout_top),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.btn_left://返回界面
                finish();
                break;
            case R.id.activity_btn_back_login://点击下一步

                String nickName = eNickname.getText().toString().trim();
                String phoneNumber = eMobile.getText().toString().trim();

                //填写资料时还未选择头像，提示一次上传头像
                if ((mTitle.getText().toString()).equals("填写资料") && !isSelectIcon) {
                    // The hint shows at most once because isSelectIcon is set next; the checks
                    // below still run, so the same tap can also submit.
                    Toast.makeText(this,"上传一张图像更吸引人哦!",Toast.LENGTH_SHORT).show();
                    isSelectIcon = true;
                }

                // Checks run in order: empty nickname, nickname under two characters (one
                // character fails, two pass), empty phone, malformed phone; each failure shows a
                // toast and leaves the switch.
                if (TextUtils.isEmpty(nickName)) {
                    Toast.makeText(this, "用户昵称不能为为空", Toast.LENGTH_SHORT).show();
                    break;
                } else if (nickName.length() < 2) {
                    Toast.makeText(this, "用户昵称不能少于2个字", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!isMobileNO(phoneNumber)) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Reached only when all four checks pass.
                upUserMessage();
                break;
            default:
                break;
        }
    }

    /**
     * 正则表达式，判断手机号码是否有效
     */
    public static boolean isMobileNO(String mobiles) {
        //[1]:表示第一位为数字1,[358]: 表示第二位，3、5、8，\d{9}: 表示是数字出现9次，总共11位
        String telRegex = "[1][358]\\d{9}";
        // Null or empty input is rejected first; otherwise the whole string must match, so
        // 13800000000 passes, 12800000000 fails on its second digit, and a 12-digit number fails
        // on length.
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    //进入Main
    @Override
    public void go2Main(UserVo userVo) {
        // Finishing after starting MainActivity takes this screen off the back stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    //显示个人资料
    @Override
    public void showUserInfo(UserVo userVo) {
        // A stored icon path counts as an avatar already chosen, which stops the upload hint; the
        // path is joined to the server domain to form the URL.
        if (!TextUtils.isEmpty(userVo.getUserIconPath() )){
            isSelectIcon = true;
            Glide.with(AlterUserInfoActivity.this).load(RetrofitClient.getDomain() + userVo.getUserIconPath()).into(mImgProfile);

        }

        eMobile.setText(userVo.getUserPhone());
        eNickname.setText(userVo.getUserNickName());
        mInfoNameTv.setText(userVo.getUserName());
        eMobile.setText(userVo.getUserPhone());
        // Identity "0" checks the passenger button; any other value, null included, checks car
        // owner, matching the "0"/"1" mapping in upUserMessage.
        if ("0".equals(userVo.getUserIdentity())) {
            mPassenger.setChecked(true);
        } else {
            mCarowner.setChecked(true);
        }
    }

    //显示用户头像
    @Override
    public void showUserIcon(UserInfo userInfo) {

        Glide.with(AlterUserInfoActivity.this).
                load(RetrofitClient.getDomain() + userInfo.getUserIcon()).
                into(mImgProfile);
        isSelectIcon = true;

        // A UserVo is rebuilt from the server's reply, so the sticky UpdateUserEvent carries the
        // new icon path with the other user fields.
        UserVo userVo = new UserVo();
        userVo.setUserIconPath(userInfo.getUserIcon());
        userVo.setUserId(userInfo.getUserId());

        userVo.setUserNickName(userInfo.getUserNickname());
        userVo.setUserIdentity(userInfo.getUserIdentity());
        userVo.setUserPhone(userInfo.getUserPhone());

        EventBus.getDefault().postSticky(new UpdateUserEvent(userVo));
        showHint(R.string.hint_usericon_succeed);
    }


    //是否显示加载进度条
    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            CarApplication.showProgress(AlterUserInfoActivity.this);
        } else {
            CarApplication.hideProgress();
        }
    }

    //显示提示信息
    @Override
    public void showHint(String hint) {
        // Both hint overloads anchor the snackbar on the next-step button.
        CarApplication.showSnack(AlterUserInfoActivity.this, mBtnBackLogin, hint);
    }

    //显示提示信息
    @Override
    public void showHint(int resid) {
        CarApplication.showSnack(AlterUserInfoActivity.this, mBtnBackLogin, resid);
    }

    @Override
    public void setPresenter(AlterUserInfoContract.Presenter presenter) {

    }


    /**
     * These three request codes tell onActivityResult which flow returned: gallery, camera or
     * crop.
     */
    private final int START_ALBUM_REQUESTCODE = 1;

    private final int CAMERA_WITH_DATA = 2;

    private final int CROP_RESULT_CODE = 3;

    /**
     * Computed once when the class is initialized, so every capture in the same process uses the
     * same file name, and onActivityResult can rebuild the path the camera wrote to.
     */
    public static final String TMP_FILE_NAME = System.currentTimeMillis()
            + "clip_temp.jpg";

    private UploadPhotoPopupWindow menuWindow;

    /**
     * Set once an avatar is shown or the upload hint has been given; it controls only that hint.
     */
    private boolean isSelectIcon = false;

    public AlterUserInfoActivity() {

    }

    private void startCapture() {
        // The camera writes the image to this external-storage file rather than returning it in
        // the result, so the CAMERA_WITH_DATA branch reads it by path.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                        TMP_FILE_NAME)));
        startActivityForResult(intent, CAMERA_WITH_DATA);
    }

    private void startAlbum() {

        try {
            Intent wrapperIntent = Intent.createChooser(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), null);

            startActivityForResult(wrapperIntent, START_ALBUM_REQUESTCODE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, START_ALBUM_REQUESTCODE);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }


    /**
     * Click handler for the popup's two buttons; each starts its flow, then dismisses the popup,
     * and other ids do nothing.
     */
    public class ImageLoading implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_take_pic://启动相机
                    startCapture();
                    menuWindow.dismiss();
                    break;
                case R.id.tv_from_phone://启动手机相册
                    startAlbum();
                    menuWindow.dismiss();
                    break;
            }
        }
    }

    //启动相机 相册回调结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are skipped, so backing out of the camera, the gallery or
        // the crop screen leaves the avatar as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case START_ALBUM_REQUESTCODE://相册 Uri路径
                    // The gallery returns a Uri; getFilePath turns it into a file path for the
                    // crop screen and may return null.
                    startCropImageActivity(getFilePath(data.getData()));
                    break;
                case CAMERA_WITH_DATA://相机拍照保存的文件路径
                    startCropImageActivity(Environment.getExternalStorageDirectory()
                            + "/" + TMP_FILE_NAME);
                    break;
                case CROP_RESULT_CODE://剪切图片回调
                    // The crop screen returns its output file path under the "crop_image" extra.
                    String path = data.getStringExtra("crop_image");
                    BitmapFactory.Options options =new BitmapFactory.Options();
                    options.inSampleSize=2;
                    BitmapFactory.decodeFile(path,options);
                    // Only the local path is set; on success the presenter calls showUserIcon with
                    // the user record the server returned.
                    UserVo userVo = new UserVo();
                    userVo.setLocalIconPath(path);
                    mAlterUserInfoPresenter.updateUserIcon(userVo);
                    break;
                default:
                    break;
            }
        }
    }

    private void startCropImageActivity(String path) {
        CropImageActivity.startActivity(AlterUserInfoActivity.this, path, CROP_RESULT_CODE);
    }

    //根据URI路径获取相册绝对路径
    public String getFilePath(Uri uri) {
        String photoPath = null;
        try {
            // file: Uris already hold the path; other schemes, such as content:, are looked up
            // through MediaStore, and a FileNotFoundException leaves null.
            if (uri.getScheme().equals("file")) {
                photoPath = uri.getPath();
            } else {
                photoPath = getFilePathByUri(uri);
            }
        } catch (FileNotFoundException e) {
        }

        return photoPath;
    }

    private String getFilePathByUri(Uri uri) throws FileNotFoundException {
        String path = null;
        ContentResolver resolver = getContentResolver();
        // The path is read from the first row's data column; an empty result leaves it null.
        Cursor cursor =
                resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // finally closes the cursor even if the column lookup throws.
        try {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } finally {
            cursor.close();
        }

        return path;
    }

    public void upUserMessage() {

        UserVo uservo = new UserVo();
        // Sends the trimmed forms, the ones onClick validated.
        uservo.setUserNickName(eNickname.getText().toString().trim());
        uservo.setUserPhone(eMobile.getText().toString().trim());
        // Passenger maps to "0" and car owner to "1", the same mapping showUserInfo reads back.
        uservo.setUserIdentity(mPassenger.isChecked() ? "0" : "1");
        mAlterUserInfoPresenter.alterUserInfo(uservo);
    }


}
