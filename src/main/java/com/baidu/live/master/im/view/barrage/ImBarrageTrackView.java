package com.baidu.live.master.im.view.barrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.baidu.live.master.data.BarrageInfo;
import com.baidu.live.master.data.UserData;

/**
 * The track over the video on which paid barrages run, one at a time: a barrage enters at the
 * right edge and leaves at the left; when it has left, the track is free again and tells its
 * callback, which hands it the next one.
 */
public class ImBarrageTrackView extends FrameLayout {

    /** How long a barrage takes to cross the track (ms). */
    public static final long CROSS_DURATION = 6000;

    public interface Callback {
        void onUserClick(UserData user);

        void onTrackFinished();
    }

    private final ImBarrageItemView itemView;
    private Callback callback;
    private ObjectAnimator animator;
    private boolean running;

    public ImBarrageTrackView(Context context) {
        this(context, null);
    }

    public ImBarrageTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        itemView = new ImBarrageItemView(context);
        itemView.setVisibility(INVISIBLE);
        addView(itemView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null && itemView.getUserData() != null) {
                    callback.onUserClick(itemView.getUserData());
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Whether no barrage is crossing the track. */
    public boolean isAvailable() {
        return !running;
    }

    /**
     * Starts this barrage across the track. The current user's own barrage is the same as the
     * others' here; the id only tells who the anchor is for the card a tap opens.
     */
    public void bind(BarrageInfo mark, UserData user, String text, String currentUserId) {
        if (running) {
            return;
        }
        running = true;
        itemView.bind(mark, user, text);
        itemView.setVisibility(VISIBLE);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        itemView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        animator = ObjectAnimator.ofFloat(itemView, "translationX", width, -itemView.getMeasuredWidth());
        animator.setDuration(CROSS_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                running = false;
                itemView.setVisibility(INVISIBLE);
                if (!cancelled && callback != null) {
                    callback.onTrackFinished();
                }
            }
        });
        animator.start();
    }

    /** Stops the barrage crossing and empties the track. */
    public void reset() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        running = false;
        itemView.reset();
        itemView.setVisibility(INVISIBLE);
    }

    /** As reset; the track can be used again. */
    public void release() {
        reset();
        itemView.release();
    }
}
