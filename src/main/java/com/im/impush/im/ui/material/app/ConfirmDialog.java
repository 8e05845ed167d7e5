/*
 * Shows a full-width confirmation dialog with a title, a message and cancel and ensure buttons.
 * The constructors store the texts and load the exit animation. onCreate inflates the layout,
 * widens the content frame to the screen and fills in any text that is not empty.
 * setButtonListeners needs the button views, so it can only be called after onCreate has run,
 * which happens on the first show(). dismissWithAnimation plays the exit animation on the content
 * frame, and the animation listener then cancels the dialog.
 */
package com.im.impush.im.ui.material.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.im.impush.Resources2;
import com.im.impush.im.ui.material.AnimUtils;

/**
 * desc   : 带搜索框的提示对话框
 */
public class ConfirmDialog extends Dialog implements
        android.content.DialogInterface {

    private View contentView;
    private RelativeLayout searchBox;
    private String title;
    private String message;
    private String cancelText;
    private String ensureText;
    private TextView titleView;
    private TextView messageView;
    private TextView cancelButton;
    private TextView ensureButton;
    private AnimationSet dismissAnimation;
    private View divider2;
    private View divider3;
    private View divider4;
    private Context context;

    /**
     * contentView is still null here, but the dismiss listener reads it only when an animation
     * ends, and that cannot happen before onCreate sets it.
     */
    protected ConfirmDialog(Context context) {
        super(context, Resources2.ResStyle.NoTitleDialog);
        this.context = context;
        initAnimation();
        setCancelable(true); //按返回键，对话框消失
        setCanceledOnTouchOutside(false);//按其他区域，对话框不消失
    }

    /**
     * The texts are only stored here; onCreate applies them on the first show. A null or empty
     * value leaves the layout's own text in place.
     */
    public ConfirmDialog(Context context, String title, String message, String ensureText, String cancelText) {
        this(context);
        this.context = context;
        this.title = title;
        this.message = message;
        this.ensureText = ensureText;
        this.cancelText = cancelText;
    }

    private void initAnimation() {
        Animation.AnimationListener dismissAnimationListener = new Animation.AnimationListener() {

            //动画在开始时调用
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // 动画结束时调用
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the faded-out content so it does not snap back into view between the end
                // of the animation and the removal of the window.
                contentView.setVisibility(View.GONE);//不可见，不占用空间
                // Posting the cancel lets the animation callback return first. Dialog.cancel then
                // fires any cancel listener and dismisses the dialog.
                contentView.post(new Runnable() { //父类方法，在队列中添加一个任务
                    @Override
                    public void run() {
                        ConfirmDialog.super.cancel();
                    }
                });
            }

            //动画重复播放调用
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        // The cast requires the resource to load as an AnimationSet; any other animation type
        // throws ClassCastException here.
        dismissAnimation = (AnimationSet)AnimUtils.Anims.loadAnimation(getContext(), Resources2.ResAnim.bd_im_modal_out);  //加载动画资源
        dismissAnimation.setAnimationListener(dismissAnimationListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(Resources2.ResLayout.bd_im_alert_select_dialog);
        // The content frame is the view that gets widened here, and it is also the view the
        // dismiss animation runs on.
        this.contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        //设置对话框的宽度为屏幕宽度
        ViewGroup.LayoutParams params = this.contentView.getLayoutParams();
        DisplayMetrics metric = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric); //getMetrics:用metric获取显示方法
        int width = metric.widthPixels; // 屏幕宽度
        // For example, on a screen 1080 px wide the content frame gets a width of 1080, whatever
        // width the layout declared.
        params.width = width;
        this.contentView.setLayoutParams(params);

        // These lookups only work after setContentView. Until they run, the button fields are
        // null, and setButtonListeners would throw.
        this.searchBox = (RelativeLayout)findViewById(Resources2.ResId.searchbox_alert_dialog);
        this.cancelButton = (TextView)findViewById(Resources2.ResId.bd_im_dialog_cancel);
        this.ensureButton = (TextView)findViewById(Resources2.ResId.bd_im_dialog_ensure);
        this.titleView = (TextView)findViewById(Resources2.ResId.bd_im_dialog_title);
        this.messageView = (TextView)findViewById(Resources2.ResId.bd_im_dialog_content);

        this.divider2 = findViewById(Resources2.ResId.bd_im_dialog_divider2);
        this.divider3 = findViewById(Resources2.ResId.bd_im_dialog_divider3);
        this.divider4 = findViewById(Resources2.ResId.bd_im_dialog_divider4);

        // 如果传入了title、message、ensureText和cancelText就设置到对应控件
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        if (!TextUtils.isEmpty(ensureText)) {
            ensureButton.setText(ensureText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
    }

    /**
     * The listener calls cancel() once the out-animation ends.
     */
    public void dismissWithAnimation() {
        this.startDismissAnimation(true);
    }

    private void startDismissAnimation(boolean animated) {
        // Needs contentView, so calling this before the dialog has been shown once throws
        // NullPointerException.
        this.contentView.startAnimation(dismissAnimation);//启动动画
    }

    /**
     * Each click is only forwarded, and the dialog does not close by itself, so a listener that
     * should close it must call dismissWithAnimation or dismiss. Both listeners must be non-null,
     * or the click throws.
     */
    public void setButtonListeners(final android.view.View.OnClickListener cancelListener,
                                   final android.view.View.OnClickListener ensureListener) {
        cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelListener.onClick(view);
            }
        });
        ensureButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ensureListener.onClick(view);
            }
        });

    }
}
