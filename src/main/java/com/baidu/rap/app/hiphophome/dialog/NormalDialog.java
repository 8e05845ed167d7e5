/*
 * Bottom confirmation dialog with a title, an optional detail line and cancel and confirm buttons.
 * The setters only store text; show lets Dialog run onCreate, which binds the views and click
 * listeners, and then copies the stored text into them. A click forwards to the optional
 * ConfirmDialogListener and then dismisses.
 */
package com.baidu.rap.app.hiphophome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.rap.R;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

public class NormalDialog extends Dialog implements View.OnClickListener {
    private ConfirmDialogListener listener;
    private String title;
    private String cancelText;
    private String confirmText;
    private String detailText;
    private TextView confirmButton;
    private TextView cancelButton;
    private TextView titleView;
    private TextView detailView;
    private Context context;

    public NormalDialog(@NonNull Context context) {
        super(context, R.style.ugc_capture_dialog);
        this.context = context;
    }

    @Override
    public void show() {
        // Text is applied after super.show because the first show is what triggers onCreate,
        // before which the views are null; text set after show appears only on the next show.
        super.show();
        titleView.setText(title);
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);
        // Empty or null detail text hides the detail view, as setTitleAndButtons does by passing
        // an empty string.
        if (TextUtils.isEmpty(detailText)) {
            detailView.setVisibility(View.GONE);
        } else {
            detailView.setVisibility(View.VISIBLE);
            detailView.setText(detailText);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_dialog);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.ugc_capture_dialog_animation);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ScreenUtils2.getScreenWidth(context);
            // Unlike MoreDialog, the window spans the full screen height.
            lp.height = ScreenUtils2.getScreenHeight(context);
            window.setAttributes(lp);
        }
        bindViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void bindViews() {
        cancelButton = (TextView) findViewById(R.id.dialog_cancel);
        confirmButton = (TextView) findViewById(R.id.dialog_confirm);
        detailView = (TextView) findViewById(R.id.text_detail);
        titleView = (TextView) findViewById(R.id.text_title);
    }

    public void setListener(
            ConfirmDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Overloads Dialog.setTitle with a String parameter and does not set the window title: it
     * stores the title with the default cancel and confirm strings and clears any detail text.
     */
    public void setTitle(String title) {
        setTitleAndButtons(title, context.getResources().getString(R.string.cancel),
                context.getResources().getString(R.string.confirm));
    }

    //只包含title和按钮文案
    public void setTitleAndButtons(String title, String cancelText, String confirmText) {
        setDialogContent(title, cancelText,
                confirmText, "");
    }

    //自定义内容，包含副标题
    public void setDialogContent(String title, String cancelText, String confirmText,
                                 String detailText) {
        // Stored only; the views pick these values up on the next show.
        this.detailText = detailText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        // The listener is optional; with none set, both buttons still dismiss the dialog.
        switch (v.getId()) {
            case R.id.dialog_cancel:
                if (listener != null) {
                    listener.dialogCancel();
                }
                dismiss();
                break;
            case R.id.dialog_confirm:
                if (listener != null) {
                    listener.dialogConfirm();
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
