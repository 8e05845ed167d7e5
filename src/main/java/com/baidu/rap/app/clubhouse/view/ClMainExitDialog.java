/*
 * Shows a confirmation dialog with an exit button and a cancel button, sized to a fixed fraction
 * of the screen width. The layout is set and the buttons are wired in onCreate, so the views exist
 * only once the dialog has been created by showing it. Exit dismisses the dialog and then notifies
 * the registered callback, while cancel only dismisses.
 */
package com.baidu.rap.app.clubhouse.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.rap.R;
import com.baidu.rap.app.clubhouse.view.floatview.PlayerFloatManager;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

import common.utils.ResourceHelper;

/**
 * Club House page exit dialog
 */
public class ClMainExitDialog extends AlertDialog {

    private TextView titleTextView;

    private TextView btnExit;

    private TextView btnCancel;

    /**
     * Optional listener for the exit button; when it is null, exit only closes the dialog.
     */
    private ClMainExitDialogCallBack mExitDialogCallBack;

    public ClMainExitDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ch_main_exit_tips);
        init();
    }

    /**
     * init dialog view
     */
    private void init() {
        titleTextView = (TextView) findViewById(R.id.dialog_ch_title);

        btnExit = (TextView) findViewById(R.id.dialog_ch_finish);
        btnCancel = (TextView) findViewById(R.id.dialog_ch_cancel);

        // The dialog is dismissed before the callback is notified, so a callback that finishes the
        // host runs with the dialog already closing.
        btnExit.setOnClickListener(v -> {
            PlayerFloatManager.getInstance().isHostInClubHouse();
            dismiss();
            if (mExitDialogCallBack != null) {
                mExitDialogCallBack.notifyActivityFinish();
            }
        });

        btnCancel.setOnClickListener(v -> dismiss());
        // The window is 76% of the screen width. For example, a 1080 px screen gives 820.8, which
        // the int cast truncates to 820 px. The height follows the content.
        int width = (int) (ScreenUtils2.getScreenWidth(getContext()) * 0.76F);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(
                ResourceHelper.getDrawable(R.drawable.trans_bg));
    }

    public ClMainExitDialogCallBack getExitDialogCallBack() {
        return mExitDialogCallBack;
    }

    public void setExitDialogCallBack(
            ClMainExitDialogCallBack mExitDialogCallBack) {
        this.mExitDialogCallBack = mExitDialogCallBack;
    }

    /**
     * Called at most once per tap on the exit button, after dismissal.
     */
    public interface ClMainExitDialogCallBack {

        void notifyActivityFinish();

    }
}
