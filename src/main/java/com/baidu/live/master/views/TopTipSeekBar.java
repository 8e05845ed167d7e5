/*
 * Keeps two outside TextViews lined up with points on the track: the tip follows the current
 * progress and shows its value, and the mark sits at defThumbPos. Both are repositioned through
 * xOf when progress changes, when a view or position is set, and after each layout. The caller's
 * listener is stored and fed from one internal listener, so the tip keeps updating.
 */
package com.baidu.live.master.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A seek bar with a tip above its thumb that shows the value, and a mark at the default value.
 */
public class TopTipSeekBar extends SeekBar {

    private TextView tipView;
    private TextView defThumb;
    /**
     * Negative, so the mark stays hidden until a default position is set.
     */
    private int defThumbPos = -1;
    private OnSeekBarChangeListener listener;

    public TopTipSeekBar(Context context) {
        super(context);
        init();
    }

    public TopTipSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Registered through super so that the override below, which only stores the caller's
        // listener, never replaces it.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateTip();
                if (listener != null) {
                    listener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /** The view that shows the value above the thumb. */
    public void setTipView(TextView tipView) {
        this.tipView = tipView;
        updateTip();
    }

    /** The view that marks the default value. */
    public void setDefThumb(TextView defThumb) {
        this.defThumb = defThumb;
        updateDefThumb();
    }

    /** The default value the mark stands at (a negative one hides the mark). */
    public void setDefThumbPos(int pos) {
        defThumbPos = pos;
        updateDefThumb();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Widths are zero before the first layout, so positions set earlier are recomputed here
        // once real sizes exist.
        updateTip();
        updateDefThumb();
    }

    /**
     * Returns the x of a value on the track, counted from this bar's left. With left 0, width 300,
     * padding 20 on each side and max 100, value 50 gives 20 + 260 × 0.5 = 150. A max of 0 or less
     * puts every value at the track start instead of dividing by zero.
     */
    private float xOf(int value) {
        int max = getMax();
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        return getLeft() + getPaddingLeft() + (max <= 0 ? 0 : track * (float) value / max);
    }

    private void updateTip() {
        if (tipView == null) {
            return;
        }
        tipView.setText(String.valueOf(getProgress()));
        tipView.setTranslationX(xOf(getProgress()) - tipView.getLeft() - tipView.getWidth() / 2f);
    }

    private void updateDefThumb() {
        if (defThumb == null) {
            return;
        }
        if (defThumbPos < 0) {
            defThumb.setVisibility(View.GONE);
            return;
        }
        defThumb.setVisibility(View.VISIBLE);
        defThumb.setTranslationX(xOf(defThumbPos) - defThumb.getLeft() - defThumb.getWidth() / 2f);
    }
}
