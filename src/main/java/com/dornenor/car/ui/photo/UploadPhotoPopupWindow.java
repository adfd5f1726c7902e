/*
 * Inflates popup_upload_photo into a full-width popup. The two source items report to the caller's
 * listener, which tells them apart by view id (tv_take_pic or tv_from_phone); cancel only
 * dismisses.
 */
package com.dornenor.car.ui.photo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dornenor.car.R;

/**
 * 选择头像来源的弹出菜单：拍照、从相册选择交给传入的监听处理，取消则关闭菜单。
 */
public class UploadPhotoPopupWindow extends PopupWindow {

    private View mMenuView;
    private TextView mTakePicTv, mFromPhoneTv, mCancelTv;

    public UploadPhotoPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        // Inflating with a null parent drops the layout root's size, so width and height are set
        // explicitly below.
        mMenuView = LayoutInflater.from(context).inflate(R.layout.popup_upload_photo, null);
        mTakePicTv = (TextView) mMenuView.findViewById(R.id.tv_take_pic);
        mFromPhoneTv = (TextView) mMenuView.findViewById(R.id.tv_from_phone);
        mCancelTv = (TextView) mMenuView.findViewById(R.id.tv_cancel);

        mTakePicTv.setOnClickListener(itemsOnClick);
        // These items do not dismiss the window; it stays open unless the listener dismisses it or
        // the user touches outside.
        mFromPhoneTv.setOnClickListener(itemsOnClick);
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take key events, so the back key dismisses it.
        setFocusable(true);
        // A background is needed for touches outside the window to dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }
}
