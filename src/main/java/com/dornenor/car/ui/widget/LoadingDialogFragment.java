package com.dornenor.car.ui.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载进度框，只显示一个转圈的进度条；由 CarApplication.showProgress 和 hideProgress 显示、关闭。
 */
public class LoadingDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built here, so the dialog is recreated along with the fragment, for example after a
        // configuration change.
        Dialog dialog = new Dialog(getActivity());
        // Android accepts window features only before content is set, so this must precede
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(getActivity());
        progressBar.setIndeterminate(true);
        dialog.setContentView(progressBar);
        return dialog;
    }
}
