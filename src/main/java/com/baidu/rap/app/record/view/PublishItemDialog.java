/*
 * Shows a dialog anchored to the bottom of the screen and sized to the full screen, offering two
 * mutually exclusive choices plus a cancel action, with labels picked by the type given at
 * construction. onCreate sizes the window, then initView fills in the title and button labels and
 * highlights the preselected option, and initListener routes all four clickable views to onClick.
 * Picking either option recolors the buttons, reports 1 or 0 through the registered
 * PublishItemCallback and dismisses. Cancel and the background view only dismiss. The callback
 * must be set before a click for that click to be reported.
 */
package com.baidu.rap.app.record.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.rap.R;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

public class PublishItemDialog extends Dialog implements DialogInterface.OnKeyListener, View.OnClickListener {
    private Activity mContext;
    private TextView mTitle;
    private TextView mFirstBtn;
    private TextView mSecondBtn;
    private TextView mCancelBtn;
    private View bgCancel;
    /**
     * Last reported choice: 1 for the first button and 0 for the second. It starts at 1 whatever
     * isFirstCheck says.
     */
    private int state = 1;
    private PublishItemCallback publishItemCallback;
    private int type = 0; //0 作品权限 1 同步到动态
    /**
     * Which button is highlighted when the views are first built; true highlights the first button
     * and false the second.
     */
    private boolean isFirstCheck = true;

    public PublishItemDialog(@NonNull Activity context) {
        super(context, R.style.ugc_capture_dialog);
        this.mContext = (Activity) context;
    }

    public PublishItemDialog(@NonNull Activity context, int type) {
        this(context);
        this.type = type;
    }

    /**
     * Lets the caller restore an earlier choice; for example, isFirst false opens with the second
     * button highlighted.
     */
    public PublishItemDialog(@NonNull Activity context, int type, boolean isFirst) {
        this(context);
        this.type = type;
        this.isFirstCheck = isFirst;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_publish_item_dialog);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.ugc_capture_dialog_animation);
            WindowManager.LayoutParams wl = window.getAttributes();
            // Bottom gravity with the full screen width and height makes the dimmed window span
            // the whole screen.
            wl.gravity = Gravity.BOTTOM;
            wl.dimAmount = 0.8f;
            wl.width = ScreenUtils2.getScreenWidth(mContext);
            wl.height = ScreenUtils2.getScreenHeight(mContext);
            window.setAttributes(wl);
        }
        initView();
        initListener();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sure_btn) {
            // The state field is set before the callback so both agree, and the recolor shows only
            // briefly because dismiss follows right after.
            state = 1;
            checkChange(true);
            if (publishItemCallback != null) {
                publishItemCallback.onClickState(state);
            }
            dismiss();

        } else if (id == R.id.no_sure_btn) {
            state = 0;
            checkChange(false);
            if (publishItemCallback != null) {
                publishItemCallback.onClickState(state);
            }
            dismiss();

        } else if (id == R.id.cancel_btn || id == R.id.bg_cancel) {
            dismiss();

        }
    }

    /**
     * Paints exactly one of the two option buttons in the accent color and the other white; used
     * both at setup and on each choice.
     */
    public void checkChange(boolean sure) {
        if (sure) {
            mFirstBtn.setTextColor(getContext().getResources().getColor(R.color.color_5DFF6C));
            mSecondBtn.setTextColor(getContext().getResources().getColor(R.color.color_white));
        } else {
            mFirstBtn.setTextColor(getContext().getResources().getColor(R.color.color_white));
            mSecondBtn.setTextColor(getContext().getResources().getColor(R.color.color_5DFF6C));
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back dismisses without reporting a choice, so the callback fires only from the two
            // option buttons.
            case KeyEvent.KEYCODE_BACK:
                onLeftClick();
                return true;
            default:
                break;
        }
        return false;
    }

    private void onLeftClick() {
        dismiss();
    }

    public void setPublishItemCallback(PublishItemCallback publishItemCallback) {
        this.publishItemCallback = publishItemCallback;
    }

    private void initView() {
        bgCancel = findViewById(R.id.bg_cancel);
        mCancelBtn = (TextView) findViewById(R.id.cancel_btn);
        mFirstBtn = (TextView) findViewById(R.id.sure_btn);
        mSecondBtn = (TextView) findViewById(R.id.no_sure_btn);
        mTitle = (TextView) findViewById(R.id.publish_item_title);
        // Type 0 asks for the work's visibility (public or private), and type 1 asks whether to
        // sync to the feed. Any other type keeps the layout's own texts.
        if (type == 0) {
            mTitle.setText("设置作品权限");
            mFirstBtn.setText("公开");
            mSecondBtn.setText("私密");
        } else if (type == 1) {
            mTitle.setText("同步到动态");
            mFirstBtn.setText("同步");
            mSecondBtn.setText("不同步");
        }
        // Must run after the button lookups above, because checkChange colors mFirstBtn and
        // mSecondBtn.
        checkChange(isFirstCheck);
    }

    private void initListener() {
        mSecondBtn.setOnClickListener(this);
        mFirstBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        bgCancel.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Receives 1 when the first option was chosen and 0 for the second.
     */
    public interface PublishItemCallback {
        public void onClickState(int state);
    }

}
