/*
 * Shows a small popup for one incoming link-mic application, with the applicant's avatar, name,
 * paid amount and an action button that counts down from ten seconds. The constructor picks a
 * landscape or portrait theme. onCreate sizes and places the window for the current orientation
 * and wires the avatar and action button. updateView fills the views and restarts the countdown;
 * it uses views found in onCreate, so the dialog must be created before it is called. Avatar and
 * action clicks go to the holder's item listener with index 0 and the stored applicant, and
 * dismiss stops the timer.
 */
package com.baidu.live.master.rtc.linkmic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyUserBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicConnectMsgBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicUserStatus;
import com.baidu.live.master.rtc.linkmic.holder.LinkMicApplyBaseHolder;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.view.HeadImageView;
import com.baidu.live.master.view.RoundRectRelativeLayout;
import com.baidu.live.resources.ResourceIds;

public class LinkMicFirstDialog extends Dialog implements View.OnClickListener {
    private TextView mAction;
    /**
     * Timer built by updateView; null before the first update and again after dismiss.
     */
    private CountDownTimer mCountDown;
    private boolean mIsLand;
    /**
     * Receives avatar and action-button clicks; when null, those clicks do nothing.
     */
    private LinkMicApplyBaseHolder.OnItemClickListener mItemClickListener;
    /**
     * Applicant last passed to updateView; clicks and updateDialogStatus do nothing while it is
     * null.
     */
    private LinkMicApplyUserBean mLinkMicApplyUserBean;
    private Context mLocContext;
    private TextView mName;
    private TextView mNameDesc;
    private TextView mPay;
    private HeadImageView mPorterImage;
    private RoundRectRelativeLayout mRootLayout;

    public LinkMicFirstDialog(@NonNull Context context, LinkMicApplyBaseHolder.OnItemClickListener listener) {
        super(context);
        // The theme is picked once here, but onCreate and show() read the orientation again.
        if (UtilHelper.getRealScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
            getContext().setTheme(ResourceIds.Style.live_theme_operation_landscape_dialog);
        } else {
            getContext().setTheme(ResourceIds.Style.live_theme_operation_portrait_dialog);
        }
        this.mLocContext = context;
        this.mItemClickListener = listener;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.live_master_ala_live_link_mic_first_dialog);
        // The root is looked up before adjustScreenDirection because that method sets its corner
        // radii.
        this.mRootLayout = (RoundRectRelativeLayout) findViewById(ResourceIds.Id.link_mic_first_dialog_root);
        adjustScreenDirection();
        // Touching outside or pressing back cancels the dialog, and cancelling goes through the
        // dismiss override below, so the timer is stopped too.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    @Override // android.app.Dialog, android.view.Window.Callback
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are set again on the decor view each time the window gains focus.
        if (hasFocus) {
            Window window = getWindow();
            if (window != null) {
                fullScreenImmersive(window.getDecorView());
            }
        }
    }

    /**
     * Reads the orientation again into mIsLand, then sets the window size, gravity and offsets and
     * the root's rounding. Portrait passes the radius for the first two corners of setCornerRadii
     * and zero for the other two; landscape uses the single-radius setter.
     */
    private void adjustScreenDirection() {
        int width;
        int height;
        int gravity;
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        this.mIsLand = UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE;
        if (!this.mIsLand) {
            width = display.getWidth();
            height = BdUtilHelper.dip2px(getContext(), 100.0f);
            // A full-width strip 100dp tall along the bottom edge.
            gravity = Gravity.BOTTOM;
        } else {
            width = display.getHeight();
            height = BdUtilHelper.dip2px(getContext(), 70.0f);
            // With BOTTOM|RIGHT gravity, x and y are offsets from the right and bottom edges, so
            // the dialog sits 15dp in from each.
            int offset = BdUtilHelper.dip2px(getContext(), 15.0f);
            p.x = offset;
            p.y = offset;
            gravity = Gravity.BOTTOM | Gravity.RIGHT;
        }
        // Both branches edit the LayoutParams taken from the window; the size and offsets take
        // effect only when setAttributes writes them back.
        if (!this.mIsLand) {
            p.width = width;
            p.height = height;
            getWindow().setGravity(gravity);
            getWindow().setAttributes(p);
            this.mRootLayout.setCornerRadii(getContext().getResources().getDimensionPixelOffset(ResourceIds.Dimen.sdk_ds36), getContext().getResources().getDimensionPixelOffset(ResourceIds.Dimen.sdk_ds36), 0.0f, 0.0f);
            return;
        }
        p.width = width;
        p.height = height;
        getWindow().setGravity(gravity);
        getWindow().setAttributes(p);
        this.mRootLayout.setCornerRadius(getContext().getResources().getDimensionPixelOffset(ResourceIds.Dimen.sdk_ds36));
    }

    private void fullScreenImmersive(View v) {
        if (Build.VERSION.SDK_INT >= 19) {
            // The sticky flag needs API 19.
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private void initView() {
        this.mPorterImage = (HeadImageView) findViewById(ResourceIds.Id.ala_link_mic_first_head_icon);
        this.mName = (TextView) findViewById(ResourceIds.Id.ala_link_mic_first_user_name);
        this.mNameDesc = (TextView) findViewById(ResourceIds.Id.ala_link_mic_first_apply_desc);
        this.mPay = (TextView) findViewById(ResourceIds.Id.ala_link_mic_first_pay);
        this.mAction = (TextView) findViewById(ResourceIds.Id.ala_link_mic_first_action_type);
        this.mPorterImage.setIsRound(true);
        this.mPorterImage.setAutoChangeStyle(false);
        this.mPorterImage.setDefaultBgResource(ResourceIds.Drawable2.account_user_login_img);
        // The avatar and the action button are the only views wired to onClick.
        this.mPorterImage.setOnClickListener(this);
        this.mAction.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Both branches send index 0 with the stored applicant, and do nothing before updateView
        // has stored one or when no listener was given.
        if (v == this.mPorterImage) {
            if (this.mItemClickListener != null && this.mLinkMicApplyUserBean != null) {
                this.mItemClickListener.onItemHeadClick(0, this.mLinkMicApplyUserBean);
            }
        } else if (v == this.mAction && this.mItemClickListener != null && this.mLinkMicApplyUserBean != null) {
            this.mItemClickListener.onItemActionButtonClick(0, this.mLinkMicApplyUserBean);
        }
    }

    /**
     * A null bean is ignored, leaving the previous content and timer as they were. Otherwise the
     * bean replaces the stored one, the views are refilled, and the countdown restarts from ten
     * seconds even if one is already running.
     */
    public void updateView(LinkMicApplyUserBean linkMicApplyUserBean) {
        if (linkMicApplyUserBean != null) {
            this.mLinkMicApplyUserBean = linkMicApplyUserBean;
            // When mAnonymity is 1 the fixed anonymous drawable is shown; otherwise the portrait
            // loads only if a path is given, so an empty path leaves whatever image the view held
            // before.
            if (this.mLinkMicApplyUserBean.mAnonymity == 1) {
                this.mPorterImage.setImageResource(ResourceIds.Drawable2.ala_live_anonymous_img);
            } else if (!TextUtils.isEmpty(this.mLinkMicApplyUserBean.mPortraitPath)) {
                this.mPorterImage.startLoad(this.mLinkMicApplyUserBean.mPortraitPath, 12, false, false);
            }
            // The name and its description line are shown or hidden together, depending only on
            // whether a display name exists.
            if (!TextUtils.isEmpty(this.mLinkMicApplyUserBean.getDisplayName())) {
                this.mName.setText(this.mLinkMicApplyUserBean.getDisplayName());
                this.mName.setVisibility(View.VISIBLE);
                this.mNameDesc.setVisibility(View.VISIBLE);
            } else {
                this.mName.setVisibility(View.GONE);
                this.mNameDesc.setVisibility(View.GONE);
            }
            // mPayDuValue takes priority over mPayMoney. For example, 50 and 3 shows 50, 0 and 3
            // shows 3, and 0 and 0 hides the label even though hasPay is true.
            if (this.mLinkMicApplyUserBean.hasPay()) {
                this.mPay.setVisibility(View.VISIBLE);
                if (this.mLinkMicApplyUserBean.mPayDuValue > 0) {
                    this.mPay.setText(getContext().getResources().getString(ResourceIds.StringIds.live_audio_chat_pay_money, this.mLinkMicApplyUserBean.mPayDuValue + ""));
                } else if (this.mLinkMicApplyUserBean.mPayMoney > 0) {
                    this.mPay.setText(getContext().getResources().getString(ResourceIds.StringIds.live_audio_chat_pay_money, this.mLinkMicApplyUserBean.mPayMoney + ""));
                } else {
                    this.mPay.setVisibility(View.GONE);
                }
            } else {
                this.mPay.setVisibility(View.GONE);
            }
            // Ten-second countdown shown on the action button; the dialog closes when it runs out.
            if (this.mCountDown != null) {
                this.mCountDown.cancel();
            }
            this.mCountDown = new CountDownTimer(10000L, 1000L) {
                @Override // android.os.CountDownTimer
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates the remaining time, so a tick with 9400 ms left
                    // shows 9.
                    LinkMicFirstDialog.this.mAction.setText(LinkMicFirstDialog.this.getContext().getResources().getString(ResourceIds.StringIds.live_audio_chat_apply_connect_count_down, millisUntilFinished / 1000));
                }

                @Override // android.os.CountDownTimer
                public void onFinish() {
                    // The isShowing check keeps onFinish from dismissing a dialog that is already
                    // hidden; dismiss then cancels and clears this timer.
                    if (LinkMicFirstDialog.this.isShowing()) {
                        LinkMicFirstDialog.this.dismiss();
                    }
                }
            };
            this.mCountDown.start();
        }
    }

    /**
     * Closes the dialog when a connect_cancel message arrives for the applicant it shows. Messages
     * for other users, other content types, or before any updateView are ignored. The stored
     * bean's mConnectStatus is reset to DEFAULT even when the dialog is not showing.
     */
    public void updateDialogStatus(LinkMicConnectMsgBean connectMsgBean) {
        if (connectMsgBean != null && this.mLinkMicApplyUserBean != null && this.mLinkMicApplyUserBean.mUserId == connectMsgBean.user_id && "connect_cancel".equals(connectMsgBean.content_type)) {
            this.mLinkMicApplyUserBean.mConnectStatus = LinkMicUserStatus.DEFAULT.value();
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override // android.app.Dialog
    public void dismiss() {
        // The window is dismissed first, then the timer is cancelled and dropped so no later tick
        // updates the button; the next updateView builds a new one.
        super.dismiss();
        if (this.mCountDown != null) {
            this.mCountDown.cancel();
            this.mCountDown = null;
        }
    }

    @Override // android.app.Dialog
    public void show() {
        // The landscape dialog is shown unfocusable, the immersive flags are applied, and only
        // then is focus allowed, so the system bars stay hidden when it appears.
        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            fullScreenImmersive(getWindow().getDecorView());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            return;
        }
        // Portrait is shown normally and gets its immersive flags from onWindowFocusChanged once
        // it gains focus.
        super.show();
    }
}
