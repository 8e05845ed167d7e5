/*
 * A centered, dimmed upgrade dialog showing a picture, an optional title, content text and OK
 * button, a version-and-size line, and a cancel button. The constructor inflates the layout and
 * sets the window attributes once. The chained setters only store values, and show() pushes them
 * into the views and sizes the picture to the screen, so the setters must be called before show().
 * A button click notifies the DialogActionListener and then dismisses.
 */
package com.baidu.rap.infrastructure.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.rap.R;
import com.baidu.hao123.framework.handler.FileStreams;

import common.ui.widget.MyImageView;

public class UpgradeDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private TextView contentView;
    private Button okButton;
    private Button cancelButton;
    private DialogActionListener listener;
    private MyImageView imageView;
    private TextView versionView;
    private LinearLayout textLayout;
    private CharSequence titleText;
    private CharSequence contentText;
    private CharSequence okText;
    private Context context;
    private CharSequence fileSize;
    private CharSequence versionName;

    /**
     * The layout is built before the listener is stored; a null listener means clicks only
     * dismiss.
     */
    public UpgradeDialog(Context context, DialogActionListener listener) {
        super(context, R.style.PicDialog);
        this.context = context;
        initView();
        this.listener = listener;
    }

    public UpgradeDialog setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * Must hold a whole number as text, since show() passes it to Long.parseLong; any other
     * non-empty text makes show() throw NumberFormatException.
     */
    public UpgradeDialog setFileSize(CharSequence fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public UpgradeDialog setVersionName(CharSequence versionName) {
        this.versionName = versionName;
        return this;
    }

    public UpgradeDialog setContentText(CharSequence contentText) {
        this.contentText = contentText;
        return this;
    }

    public UpgradeDialog setOkText(CharSequence okText) {
        this.okText = okText;
        return this;
    }

    private void initView() {
        setContentView(R.layout.widget_pic_dialog_bottom);
        imageView = (MyImageView) findViewById(R.id.dialog_img);
        cancelButton = (Button) findViewById(R.id.cancel);
        textLayout = (LinearLayout) findViewById(R.id.txt_layout);
        titleView = (TextView) findViewById(R.id.txt_title);
        contentView = (TextView) findViewById(R.id.txt_content);
        versionView = (TextView) findViewById(R.id.txt_vercode);
        okButton = (Button) findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.5f;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Assigning flags replaces all existing window flags with FLAG_DIM_BEHIND, which makes the
        // 0.5 dimAmount take effect.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View view) {
        // Either button calls the listener before dismissing.
        switch (view.getId()) {
            case R.id.cancel:
                if (listener != null) {
                    listener.onCancelClick();
                }
                dismiss();
                break;

            case R.id.btn_ok:
                if (listener != null) {
                    listener.onOkClick();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // Content, title and OK are each hidden when their text is empty; with no OK text, only
        // cancel remains.
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
            contentView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
            okButton.setVisibility(View.VISIBLE);
        } else {
            okButton.setVisibility(View.GONE);
        }

        // The version string is formatted with the version name and the formatted size; a missing
        // fileSize shows "0M".
        String versionCode = context.getResources().getString(R.string.update_version_code);
        String size = "0M";
        if (!TextUtils.isEmpty(fileSize)) {
            size = FileStreams.formatFileSize(Long.parseLong(fileSize.toString()));
        }

        String content = String.format(versionCode, versionName, size);
        versionView.setText(content);

        // The picture is decoded only to read its aspect ratio. The view's own image comes from
        // the layout.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic_upgrade);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        // The picture spans the screen width minus 116dp. At 1080px and density 3 that is 1080 -
        // 348 = 732px; a 600x400 source then gives a height of 732 * 400/600 = 488px.
        layoutParams.width = dm.widthPixels - DimenUtils.dipToPx(context, 116f);
        layoutParams.height = (int) (layoutParams.width * (bitmap.getHeight() * 1.0f / bitmap.getWidth()));
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);

        // The text block takes the picture's width so both columns line up.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) textLayout.getLayoutParams();
        layoutParams2.width = layoutParams.width;
        layoutParams2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        textLayout.setLayoutParams(layoutParams2);

        try {
            super.show();
        } catch (android.view.WindowManager.BadTokenException e) {
            //创建dialog的activity已经不存在，比如已经finish了，则直接取消dialog创建
        }
    }

    /**
     * Both callbacks run before the dialog dismisses itself.
     */
    public interface DialogActionListener {
        void onOkClick();
        void onCancelClick();
    }
}
