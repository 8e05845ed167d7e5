/*
 * Shows a loading overlay with a frame-animated image, a ticking ellipsis text and a caption. The
 * overlay is inflated once and inserted through AttachableView. onAttached applies the skin,
 * starts the frame animation and schedules the ellipsis ticks on the app's shared handler.
 * onDetaching, through stopLoading, stops both animations and clears the image background, which
 * is why each attach sets that background again.
 */
package com.baidu.live.master.tbadk.loading;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.SkinUtil;
import com.baidu.live.sdk.res.R;

public class LoadingView extends AttachableView {
    private TextView ellipsisView;
    private final String[] animTexts;
    private ImageView animView;
    private final int textCount;
    private int textIndex = 0;
    /**
     * -1 means unset. onAttached and refreshSkin then take the app's skin type and keep it, until
     * setSkinType replaces it.
     */
    private int skinType = -1;
    // Cycles the ellipsis text every 200 ms while the view stays attached
    private Runnable animRunnable = new Runnable() {
        public void run() {
            // A pending post can still run after detach, so this check ends the loop there instead
            // of rescheduling.
            if (!LoadingView.this.isAttached()) {
                TbadkCoreApplication.getInst().handler.removeCallbacks(LoadingView.this.animRunnable);
                return;
            }
            int index = LoadingView.this.nextTextIndex();
            LoadingView.this.ellipsisView.setText(LoadingView.this.animTexts[index]);
            TbadkCoreApplication.getInst().handler.postDelayed(LoadingView.this.animRunnable, 200);
        }
    };
    private TextView textView;

    public LoadingView(Context context, int imageTopMargin) {
        super(LayoutInflater.from(context).inflate(R.layout.live_master_sdk_loading_view_layout, null));
        this.animView = (ImageView) this.view.findViewById(R.id.loading_animate_view);
        // Zero or a negative value keeps the layout's own margin. Only MarginLayoutParams can
        // carry the value.
        if (imageTopMargin > 0) {
            ViewGroup.LayoutParams l = this.animView.getLayoutParams();
            if (l instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams ml = (ViewGroup.MarginLayoutParams) l;
                ml.topMargin = imageTopMargin;
                this.animView.setLayoutParams(ml);
            }
        }
        this.ellipsisView = (TextView) this.view.findViewById(R.id.loading_anim_ellipsis);
        this.textView = (TextView) this.view.findViewById(R.id.loading_text);
        // The array must be non-empty, because onAttached reads element 0.
        this.animTexts = context.getResources().getStringArray(R.array.sdk_loading_anim_text_array);
        this.textCount = this.animTexts.length;
    }

    /**
     * Advances and wraps the index. With three texts it goes 0, 1, 2, 0, so the first tick after
     * attach shows the second text.
     */
    private int nextTextIndex() {
        this.textIndex++;
        if (this.textIndex >= this.textCount) {
            this.textIndex = 0;
        }
        return this.textIndex;
    }

    public LoadingView(Context context) {
        this(context, context.getResources().getDimensionPixelSize(R.dimen.sdk_ds484));
    }

    private void startFrameAnimation() {
        // Only an AnimationDrawable background is started, so the background must be set before
        // this call.
        if (this.animView != null && (this.animView.getBackground() instanceof AnimationDrawable)) {
            ((AnimationDrawable) this.animView.getBackground()).start();
        }
    }

    private void stopFrameAnimation() {
        if (this.animView != null && (this.animView.getBackground() instanceof AnimationDrawable)) {
            ((AnimationDrawable) this.animView.getBackground()).stop();
        }
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    protected void onAttached() {
        if (this.skinType == -1) {
            this.skinType = TbadkCoreApplication.getInst().getSkinType();
        }
        // Set again on every attach because stopLoading cleared it on the last detach.
        SkinUtil.setBackgroundResourceForSkin(this.animView, R.drawable.sdk_loading_animation, this.skinType);
        startFrameAnimation();
        SkinUtil.setViewTextColorForSkin(this.ellipsisView, R.color.sdk_cp_cont_c, 1, this.skinType);
        SkinUtil.setViewTextColorForSkin(this.textView, R.color.sdk_cp_cont_c, 1, this.skinType);
        SkinUtil.setBackgroundColorForSkin(this.view, R.color.sdk_cp_bg_line_d, this.skinType);
        // Restarts at the first text. Removing any pending tick first keeps a reattach from
        // running two loops on the shared handler.
        this.textIndex = 0;
        this.ellipsisView.setText(this.animTexts[0]);
        TbadkCoreApplication.getInst().handler.removeCallbacks(this.animRunnable);
        TbadkCoreApplication.getInst().handler.postDelayed(this.animRunnable, 200);
        // A clickable overlay consumes touches, so views beneath it do not get them.
        this.view.setClickable(true);
    }

    protected void onDetaching() {
        stopLoading();
    }

    public void stopLoading() {
        stopFrameAnimation();
        TbadkCoreApplication.getInst().handler.removeCallbacks(this.animRunnable);
        // Resource 0 removes the AnimationDrawable background.
        this.animView.setBackgroundResource(0);
    }

    @SuppressLint({"ResourceAsColor"})
    public void refreshSkin() {
        if (this.skinType == -1) {
            this.skinType = TbadkCoreApplication.getInst().getSkinType();
        }
        // The skin type is resolved and stored even while detached; repainting then waits for
        // onAttached.
        if (isAttached()) {
            SkinUtil.setBackgroundResourceForSkin(this.animView, R.drawable.sdk_loading_animation, this.skinType);
            startFrameAnimation();
            SkinUtil.setViewTextColorForSkin(this.ellipsisView, R.color.sdk_cp_cont_c, 1, this.skinType);
            SkinUtil.setViewTextColorForSkin(this.textView, R.color.sdk_cp_cont_c, 1, this.skinType);
            SkinUtil.setBackgroundColorForSkin(this.view, R.color.sdk_cp_bg_line_d, this.skinType);
        }
    }

    public void detachFrom(View parent) {
        // Cancels any tween Animation on the image, separate from the frame animation that
        // onDetaching stops.
        if (!(this.animView == null || this.animView.getAnimation() == null)) {
            this.animView.getAnimation().cancel();
            this.animView.clearAnimation();
        }
        super.detachFrom(parent);
    }
}
