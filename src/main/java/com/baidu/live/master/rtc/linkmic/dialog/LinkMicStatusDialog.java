/*
 * Displays a centred dialog that cannot be cancelled, with a round avatar, a message line, a first
 * button, a loading animation and a second button that starts hidden. A caller sets one
 * OnDialogClickListener and then changes text, visibility and animation through the setters. The
 * views are found in onCreate, so those setters need the dialog created first. Avatar and button
 * clicks go only to that listener, and this class never dismisses itself, so closing is left to
 * the caller.
 */
package com.baidu.live.master.rtc.linkmic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.live.resources.ResourceIds;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.airbnb.lottie.LottieAnimationView;

public class LinkMicStatusDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView mFirstLayoutTxtView;
    private View mFirstLayoutView;
    private SimpleDraweeView mHeadImageView;
    private LottieAnimationView mLoadingView;
    /**
     * A single listener for the avatar and both buttons; clicks are dropped while it is null.
     */
    private OnDialogClickListener mOnDialogClickListener;
    private TextView mSecondLayoutView;
    private TextView mTitle;

    public interface OnDialogClickListener {
        void onFirstClick();

        void onHeadClick();

        void onSecondClick();
    }

    public void setClickListener(OnDialogClickListener onDialogClickListener) {
        this.mOnDialogClickListener = onDialogClickListener;
    }

    public LinkMicStatusDialog(@NonNull Context context) {
        super(context, ResourceIds.Style.theme_manage_dialog_with_no_anim);
        this.mContext = context;
    }

    @Override // android.app.Dialog
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.live_master_ala_live_link_mic_action_dialog);
        resize();
        // Neither outside touches nor the back key close this dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.mHeadImageView = (SimpleDraweeView) findViewById(ResourceIds.Id.ala_link_mic_status_dialog_head_icon);
        this.mTitle = (TextView) findViewById(ResourceIds.Id.ala_link_mic_status_dialog_message);
        this.mFirstLayoutView = findViewById(ResourceIds.Id.ala_link_mic_status_dialog_btn_first);
        this.mFirstLayoutTxtView = (TextView) findViewById(ResourceIds.Id.ala_link_mic_status_dialog_txt_first);
        this.mLoadingView = (LottieAnimationView) findViewById(ResourceIds.Id.ala_link_mic_status_dialog_loading);
        // Lottie reads the animation JSON and any images it refers to from the app assets, under
        // the images/ folder; a repeat count of -1 loops it without end.
        this.mLoadingView.setImageAssetsFolder("images/");
        this.mLoadingView.setAnimation("link_mic_status_dialog_loading.json");
        this.mLoadingView.setRepeatCount(-1);
        this.mLoadingView.setRepeatMode(1);
        this.mSecondLayoutView = (TextView) findViewById(ResourceIds.Id.ala_link_mic_status_dialog_btn_second);
        // The second button starts hidden; callers reveal it with setSecondButtonVisibility.
        this.mSecondLayoutView.setVisibility(View.GONE);
        // Rounding params already on the hierarchy are reused when present, so only the circle
        // shape and a 6 px border in -1, which is opaque white as an ARGB int, are changed.
        RoundingParams roundingParams = this.mHeadImageView.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        roundingParams.setRoundAsCircle(true);
        roundingParams.setBorderWidth(6.0f);
        roundingParams.setBorderColor(-1);
        this.mHeadImageView.getHierarchy().setRoundingParams(roundingParams);
        this.mHeadImageView.setOnClickListener(this);
        this.mFirstLayoutView.setOnClickListener(this);
        this.mSecondLayoutView.setOnClickListener(this);
    }

    public void resize() {
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * A null or empty URL leaves the current image.
     */
    public void loadHeadImage(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            this.mHeadImageView.setImageURI(imageUrl);
        }
    }

    public SimpleDraweeView getHeadImageView() {
        return this.mHeadImageView;
    }

    /**
     * Sets the message text view, not the window title; a null or empty title keeps the previous
     * text.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.mTitle.setText(title);
        }
    }

    public void setFirstButtonTxt(String txt) {
        this.mFirstLayoutTxtView.setText(txt);
    }

    public void setSecondButtonTxt(String txt) {
        this.mSecondLayoutView.setText(txt);
    }

    /**
     * Applies View.VISIBLE, INVISIBLE or GONE to the whole first-button container, not only its
     * text.
     */
    public void setFirstButtonVisibility(int visible) {
        this.mFirstLayoutView.setVisibility(visible);
    }

    public void setSecondButtonVisibility(int visible) {
        this.mSecondLayoutView.setVisibility(visible);
    }

    /**
     * Starts the animation when made visible and cancels it otherwise, so a hidden view does not
     * keep animating.
     */
    public void setLoadingViewVisibility(int visible) {
        // Any value other than VISIBLE takes the second branch before the visibility is applied.
        if (visible == View.VISIBLE) {
            this.mLoadingView.playAnimation();
        } else {
            this.mLoadingView.cancelAnimation();
        }
        this.mLoadingView.setVisibility(visible);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Each view maps to one listener method; with no listener set the click is ignored.
        if (v == this.mHeadImageView) {
            if (this.mOnDialogClickListener != null) {
                this.mOnDialogClickListener.onHeadClick();
            }
        } else if (v == this.mFirstLayoutView) {
            if (this.mOnDialogClickListener != null) {
                this.mOnDialogClickListener.onFirstClick();
            }
        } else if (v == this.mSecondLayoutView && this.mOnDialogClickListener != null) {
            this.mOnDialogClickListener.onSecondClick();
        }
    }
}
