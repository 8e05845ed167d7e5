/*
 * Shows a full-width dialog with a title and a single ensure button, and no separate cancel
 * action. The constructors store the title and the button text and load the exit animation.
 * onCreate inflates the layout, sizes the content frame to the visible display width and wires the
 * button to the animated dismiss. When that animation ends, its listener hides the content and
 * cancels the dialog.
 */
package com.im.impush.im.ui.material.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.im.impush.Resources2;
import com.im.impush.im.ui.material.AnimUtils;

/**
 * desc   : 无取消选项的对话框
 */
public class MultiSelectDialog extends Dialog implements android.content.DialogInterface {

    private View contentView;
    private String title;
    private String ensureText;
    private TextView titleView;

    private TextView ensureButton;
    private AnimationSet dismissAnimation;

    protected MultiSelectDialog(Context context) {
        super(context, Resources2.ResStyle.NoTitleDialog);
        // contentView is still null here; the listener uses it only at the end of an animation,
        // and animations start only after onCreate.
        initAnimation();
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Only title and ensureText are kept; onCreate applies them, and a null or empty value keeps
     * the layout's text.
     */
    public MultiSelectDialog(Context context, String title, String ensureText, String highlightText) {
        this(context);
        this.title = title;
        this.ensureText = ensureText;
    }

    private void initAnimation() {
        Animation.AnimationListener dismissAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the faded content so it does not reappear between the end of the animation
                // and the removal of the window.
                contentView.setVisibility(View.GONE);
                // Posting defers Dialog.cancel until the animation callback has returned. Cancel
                // fires any cancel listener and then dismisses.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        MultiSelectDialog.super.cancel();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };

        // The cast requires the resource to load as an AnimationSet, or it throws
        // ClassCastException.
        dismissAnimation =
                (AnimationSet)AnimUtils.Anims.loadAnimation(getContext(),
                        Resources2.ResAnim.bd_im_modal_out);
        dismissAnimation.setAnimationListener(dismissAnimationListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(Resources2.ResLayout.bd_im_multi_select_dialog);
        this.contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        Rect r = new Rect();
        // The visible display frame is the part of the window area not covered by system
        // decorations. For example, a visible frame 1080 px wide makes the content frame 1080 px
        // wide.
        contentView.getWindowVisibleDisplayFrame(r);
        //获取可见区域的宽
        int width = r.width();
        ViewGroup.LayoutParams params = this.contentView.getLayoutParams();
        params.width = width;
        this.contentView.setLayoutParams(params);

        this.ensureButton = (TextView)findViewById(Resources2.ResId.bd_im_dialog_ensure);
        // The only action in the dialog: a click plays the exit animation, and the listener above
        // cancels the dialog once it ends.
        ensureButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MultiSelectDialog.this.dismissWithAnimation();
            }
        });

        this.titleView = (TextView)findViewById(Resources2.ResId.bd_im_dialog_title);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(ensureText)) {
            ensureButton.setText(ensureText);
        }
    }

    /**
     * The listener calls cancel() once the out-animation ends.
     */
    public void dismissWithAnimation() {
        this.startDismissAnimation(true);
    }

    private void startDismissAnimation(boolean animated) {
        // contentView is set in onCreate, so this throws if called before the dialog has been
        // shown.
        this.contentView.startAnimation(dismissAnimation);
    }
}
