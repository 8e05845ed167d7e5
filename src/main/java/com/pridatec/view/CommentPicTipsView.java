/*
 * Tips banner that inflates a layout holding one text view. Callers set its text and hide it;
 * hiding ends any animator set and pending hide task before the view becomes GONE.
 */
package com.pridatec.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridatec.R2;

public class CommentPicTipsView extends RelativeLayout {
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };
    private TextView tipsText;
    private AnimatorSet animatorSet;

    public CommentPicTipsView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CommentPicTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentPicTipsView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R2.Layout.comment_pic_tips_view, this);
        tipsText = findViewById(R2.Id.tv_pic_tips);
    }

    public void setText(CharSequence tips) {
        tipsText.setText(tips);
    }

    /**
     * Listeners are removed before cancel, so cancelling does not fire their cancel or end
     * callbacks. Both fields are nulled afterwards, so a repeated call only checks the visibility.
     */
    public void hide() {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
        if (hideRunnable != null) {
            removeCallbacks(hideRunnable);
            hideRunnable = null;
        }
        if (getVisibility() == VISIBLE) {
            this.setVisibility(GONE);
        }
    }
}
