/*
 * Shows a menu of four buttons for a linked mic: a bottom sheet in portrait or a full-height panel
 * on the right in landscape. The constructor sets the theme by orientation, and onCreate lays out
 * the window and wires all four buttons. setAnonymous and setMute change the info button's
 * visibility and the mute label; both use views found in onCreate, so the dialog must be created
 * first. Three buttons call onClose, onMuteSwitch or onShowUserInfoCard on the VoicePendantView
 * listener and then dismiss, while the cancel button only dismisses.
 */
package com.baidu.live.master.rtc.linkmic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.rtc.linkmic.view.VoicePendantView;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.view.RoundRectRelativeLayout;
import com.baidu.live.resources.ResourceIds;

public class LinkMicMenuDialog extends Dialog implements View.OnClickListener {
    private TextView mCancel;
    /**
     * Receives close, mute and info clicks; when null, those three buttons neither call anything
     * nor dismiss the dialog.
     */
    private VoicePendantView.OnViewClickListener mClickListener;
    private TextView mClose;
    private boolean mIsLand;
    private Context mLocContext;
    private TextView mMute;
    private TextView mPersonInfo;
    private RoundRectRelativeLayout mRootLayout;

    public LinkMicMenuDialog(@NonNull Context context, VoicePendantView.OnViewClickListener clickListener) {
        super(context);
        // The theme is fixed from the orientation at construction time; adjustScreenDirection and
        // show() check the orientation again.
        if (UtilHelper.getRealScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
            getContext().setTheme(ResourceIds.Style.live_theme_operation_landscape_dialog);
        } else {
            getContext().setTheme(ResourceIds.Style.live_theme_operation_portrait_dialog);
        }
        this.mLocContext = context;
        this.mClickListener = clickListener;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.live_master_ala_live_link_mic_menu_dialog);
        // The root must be found before adjustScreenDirection, which sets its corner radii.
        this.mRootLayout = (RoundRectRelativeLayout) findViewById(ResourceIds.Id.link_mic_menu_dialog_root);
        adjustScreenDirection();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    @Override // android.app.Dialog, android.view.Window.Callback
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Window window = getWindow();
            if (window != null) {
                fullScreenImmersive(window.getDecorView());
            }
        }
    }

    private void adjustScreenDirection() {
        int width;
        int height;
        int gravity;
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        this.mIsLand = UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE;
        if (!this.mIsLand) {
            width = display.getWidth();
            height = BdUtilHelper.dip2px(getContext(), 206.6f);
            // In portrait this is a full-width sheet 206.6dp tall at the bottom.
            gravity = Gravity.BOTTOM;
        } else {
            height = display.getHeight();
            // In landscape this is a full-height panel on the right, 0.8 times as wide as it is
            // tall. For example, 1080 px tall gives 864 px wide.
            width = (int) (height * 0.8d);
            gravity = Gravity.RIGHT;
        }
        // Either orientation edits the window's own LayoutParams and writes them back with
        // setAttributes. In portrait the radius goes to the first two setCornerRadii arguments; in
        // landscape it goes to the first and last.
        if (!this.mIsLand) {
            p.width = width;
            p.height = height;
            getWindow().setGravity(gravity);
            getWindow().setAttributes(p);
            this.mRootLayout.setCornerRadii(getContext().getResources().getDimensionPixelOffset(ResourceIds.Dimen.sdk_ds36), getContext().getResources().getDimensionPixelOffset(ResourceIds.Dimen.sdk_ds36), 0.0f, 0.0f);
            return;
        }
        p.height = height;
        p.width = width;
        getWindow().setGravity(gravity);
        getWindow().setAttributes(p);
        this.mRootLayout.setCornerRadii(getContext().getResources().getDimensionPixelOffset(ResourceIds.Dimen.sdk_ds36), 0.0f, 0.0f, getContext().getResources().getDimensionPixelOffset(ResourceIds.Dimen.sdk_ds36));
    }

    /**
     * Hides the person-info button when true and shows it when false; the view comes from
     * onCreate, so this needs the dialog created.
     */
    public void setAnonymous(boolean isAnonymous) {
        if (!isAnonymous) {
            this.mPersonInfo.setVisibility(View.VISIBLE);
        } else {
            this.mPersonInfo.setVisibility(View.GONE);
        }
    }

    /**
     * true selects the mute_close string and false the mute_open one. Clicking the button does not
     * change the label; only this call does.
     */
    public void setMute(boolean isMute) {
        if (isMute) {
            this.mMute.setText(getContext().getResources().getString(ResourceIds.StringIds.ala_link_mic_menu_mute_close));
        } else {
            this.mMute.setText(getContext().getResources().getString(ResourceIds.StringIds.ala_link_mic_menu_mute_open));
        }
    }

    private void fullScreenImmersive(View v) {
        // The sticky immersive flag needs API 19, so older versions skip every flag here.
        if (Build.VERSION.SDK_INT >= 19) {
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private void initView() {
        this.mClose = (TextView) findViewById(ResourceIds.Id.ala_link_mic_menu_dialog_close);
        this.mMute = (TextView) findViewById(ResourceIds.Id.ala_link_mic_menu_dialog_mute);
        this.mPersonInfo = (TextView) findViewById(ResourceIds.Id.ala_link_mic_menu_dialog_person_info);
        this.mCancel = (TextView) findViewById(ResourceIds.Id.ala_link_mic_menu_dialog_cancel);
        this.mClose.setOnClickListener(this);
        this.mMute.setOnClickListener(this);
        this.mPersonInfo.setOnClickListener(this);
        this.mCancel.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Each listener call runs before the dialog dismisses; with no listener the close, mute
        // and info buttons do nothing and the dialog stays open.
        if (v == this.mClose) {
            if (this.mClickListener != null) {
                this.mClickListener.onClose();
                if (isShowing()) {
                    dismiss();
                }
            }
        } else if (v == this.mMute) {
            if (this.mClickListener != null) {
                this.mClickListener.onMuteSwitch();
                if (isShowing()) {
                    dismiss();
                }
            }
        } else if (v == this.mPersonInfo) {
            if (this.mClickListener != null) {
                this.mClickListener.onShowUserInfoCard();
                if (isShowing()) {
                    dismiss();
                }
            }
        } else if (v == this.mCancel && isShowing()) {
            dismiss();
        }
    }

    @Override // android.app.Dialog
    public void show() {
        // Landscape uses the same sequence as the other dialogs: shown with FLAG_NOT_FOCUSABLE so
        // the immersive flags are set before it takes focus.
        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            fullScreenImmersive(getWindow().getDecorView());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            return;
        }
        // Portrait is shown normally; onWindowFocusChanged applies its immersive flags.
        super.show();
    }
}
