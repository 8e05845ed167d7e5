package com.baidu.searchbox.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls left when it is wider than the view: it starts after the start
 * delay, runs to the end of the text (or, not "to end", until the text has left the view), tells
 * the listener at the end of each pass and starts again after the cycle delay unless paused.
 */
public class MarqueeView extends AppCompatTextView {

    public interface MarqueeViewListener {
        void onPlayEnd();
    }

    private static final long FRAME_MS = 16;

    private MarqueeViewListener listener;
    private int startDelay = 1000;
    private int cycleDelay = 1000;
    private int startEndGap;
    private int moveOffsetPercent = 10;
    private boolean toEnd;
    private boolean canvasReset = true;
    private boolean running;
    private int offset;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            int textWidth = (int) getPaint().measureText(getText() == null ? "" : getText().toString());
            int visible = getWidth() - getPaddingLeft() - getPaddingRight();
            int end = toEnd ? Math.max(0, textWidth - visible) : textWidth + startEndGap * visible / 10;
            if (textWidth <= visible || offset >= end) {
                if (canvasReset) {
                    offset = 0;
                    scrollTo(0, 0);
                }
                if (listener != null) {
                    listener.onPlayEnd();
                }
                if (running) {
                    offset = 0;
                    postDelayed(this, cycleDelay);
                }
                return;
            }
            offset = Math.min(end, offset + Math.max(1, moveOffsetPercent / 5));
            scrollTo(offset, 0);
            postDelayed(this, FRAME_MS);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setHorizontallyScrolling(true);
    }

    public void setMarqueeViewListener(MarqueeViewListener listener) {
        this.listener = listener;
    }

    public void setMarqueeStartDelay(int delay) {
        startDelay = delay;
    }

    public void setMarqueeCycleDelay(int delay) {
        cycleDelay = delay;
    }

    /** The blank after the text before a pass ends, in tenths of the view width. */
    public void setMarqueeStartEndGap(int gap) {
        startEndGap = gap;
    }

    /** The step of each frame; a higher percent scrolls faster. */
    public void setMarqueeMoveOffsetPersent(int percent) {
        moveOffsetPercent = percent;
    }

    /** True: a pass stops when the text's end shows; false: when the text has left the view. */
    public void setMarqueeToEnd(boolean toEnd) {
        this.toEnd = toEnd;
    }

    /** True: the text goes back to its start after each pass. */
    public void setMrqueeCanvasReset(boolean reset) {
        canvasReset = reset;
    }

    public void setMrqueeEllipsize(boolean ellipsize) {
        setEllipsize(ellipsize ? TextUtils.TruncateAt.END : null);
        setHorizontallyScrolling(!ellipsize);
    }

    /** The text to show; the ghost text is the part scrolled over first. */
    public void setRandomMarqueeGhostOffset(String ghost, String text) {
        setText(TextUtils.isEmpty(ghost) || TextUtils.equals(ghost, text) ? text : ghost + "  " + text);
    }

    /** Called when the text's layout changed; the scroll starts again from the text's start. */
    public void updatePosition(boolean isHighHot) {
        offset = 0;
        scrollTo(0, 0);
    }

    public void startMarquee() {
        removeCallbacks(step);
        running = true;
        offset = 0;
        scrollTo(0, 0);
        postDelayed(step, startDelay);
    }

    public void pause() {
        running = false;
        removeCallbacks(step);
    }

    /** Goes on from where {@link #pause()} stopped the text. */
    public void resume() {
        removeCallbacks(step);
        running = true;
        postDelayed(step, FRAME_MS);
    }

    public void stopMarquee() {
        pause();
        offset = 0;
        scrollTo(0, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(step);
    }
}
