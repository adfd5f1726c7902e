/*
 * Decodes the picture named by the path extra at a reduced size and shows it. On confirm, crop
 * writes a centred crop to a new PNG in the cache directory. Callers use startActivity and read
 * the outcome in onActivityResult under their requestCode: RESULT_OK with the file path, or
 * RESULT_CANCELED after a failed decode, a failed write or a back-out. mBitmap links onCreate to
 * crop.
 */
package com.dornenor.car.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dornenor.car.R;
import com.dornenor.car.ui.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪图片界面：显示传入路径的图片，确定时从中间截取 ImageConstant.WIDTH : HEIGHT 比例的最大区域，
 * 存成缓存目录里的 PNG 文件，并以 "crop_image" 返回该文件路径；返回则取消。
 */
public class CropImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Longest side a picture is decoded to, so a huge photo does not exhaust memory.
     */
    private static final int MAX_SIZE = 1280;

    private Button mLeftBtn;
    private TextView mTitleTv;
    private ImageView mImageIv;
    private Button mConfirmBtn;
    /**
     * Set once in onCreate. On a failed decode the activity finishes at once; crop relies on this
     * being non-null.
     */
    private Bitmap mBitmap;

    public static void startActivity(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        // The key must match the one onCreate reads; a missing or empty path ends in
        // RESULT_CANCELED.
        intent.putExtra("path", path);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        initView();

        mBitmap = decodeBitmap(getIntent().getStringExtra("path"));
        if (mBitmap == null) {
            Toast.makeText(this, R.string.hint_crop_failed, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        mImageIv.setImageBitmap(mBitmap);
    }

    private void initView() {
        mLeftBtn = (Button) findViewById(R.id.btn_left);
        mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setText(R.string.title_crop_image);
        mImageIv = (ImageView) findViewById(R.id.iv_crop_image);
        mConfirmBtn = (Button) findViewById(R.id.btn_crop_confirm);
        mLeftBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
    }

    //按比例缩小读取图片，读不出时返回null
    private Bitmap decodeBitmap(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // For a 4000x3000 photo, 4000 > 1280 and then 2000 > 1280; at 4 both 1000 and 750 fit, so
        // about 1000x750 is decoded. Doubling keeps a power of two. A file that is not an image
        // leaves the sizes at -1, so the loop stops at 1 and the next decode returns null.
        while (options.outWidth / sampleSize > MAX_SIZE || options.outHeight / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        // Without resetting this flag, the second call would again return only bounds and no
        // Bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left://取消
                cancel();
                break;
            case R.id.btn_crop_confirm://确定裁剪
                crop();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through cancel, so both ways out report the same RESULT_CANCELED.
        cancel();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Cuts the largest centred WIDTH : HEIGHT rectangle. For example, a 400x300 picture with a
     * 3:3 ratio gives the 300x300 part starting at x = 50.
     */
    private void crop() {
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        int cropWidth = width;
        // For the other branch, a 300x400 picture with a 3:3 ratio gives cropHeight 300, which
        // fits. The 300x300 part then starts at y = 50, and the full width is kept.
        int cropHeight = width * ImageConstant.HEIGHT / ImageConstant.WIDTH;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * ImageConstant.WIDTH / ImageConstant.HEIGHT;
        }
        // createBitmap throws on a zero width or height, and integer division can produce zero for
        // a picture only a few pixels wide.
        cropWidth = Math.max(1, cropWidth);
        cropHeight = Math.max(1, cropHeight);
        Bitmap cropped = Bitmap.createBitmap(mBitmap, (width - cropWidth) / 2,
                (height - cropHeight) / 2, cropWidth, cropHeight);

        // The time stamp gives each crop its own file, so a later crop does not overwrite a path a
        // caller still holds.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.hint_crop_failed, Toast.LENGTH_SHORT).show();
            // The finally block still closes the stream after this return.
            cancel();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        Intent data = new Intent();
        data.putExtra("crop_image", file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
