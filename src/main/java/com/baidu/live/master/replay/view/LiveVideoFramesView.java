/*
 * Draws a stroked frame, one tenth of the view's width, on top of a RecyclerView's items and
 * slides it along with an attached SeekBar. setSeekBar makes this view the bar's listener. Each
 * progress change is stored, triggers a redraw and is forwarded to an optional FrameSeekListener.
 * During drawing, the item decoration calls drawFrames, which turns progress into a horizontal
 * offset and caps it by limit.
 */
package com.baidu.live.master.replay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.replay.R2;

public class LiveVideoFramesView extends RecyclerView implements SeekBar.OnSeekBarChangeListener {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF frameRect;
    private SeekBar seekBar;
    private int progress;
    private FrameSeekListener progressListener;
    private float limit;
    public static final int DIVIDE_NUMBER = 10;

    public interface FrameSeekListener {
        public void onProgressChanged2(SeekBar seekBar, int progress, boolean fromUser);

        public void onTrackingStarted(SeekBar seekBar);

        public void onTrackingStopped(SeekBar seekBar);
    }

    /**
     * onDrawOver runs after the children are drawn, so the frame appears above the item
     * thumbnails.
     */
    class FrameItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            super.onDrawOver(c, parent, state);
            drawFrames(c);
        }
    }

    public LiveVideoFramesView(Context context) {
        this(context, null);
    }

    public LiveVideoFramesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4582C7"));
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R2.dimen.sdk_ds3));

        addItemDecoration(new FrameItemDecoration());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        // Integer division, so a 1005-pixel width gives a 100-pixel frame. drawFrames uses
        // frameRect, so a measure pass must run before the first draw.
        float width = getMeasuredWidth() / DIVIDE_NUMBER;
        frameRect = new RectF(0, 0, width, getMeasuredHeight());
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
        this.seekBar.setOnSeekBarChangeListener(this);
    }

    public void setOnProgressChangedListener(FrameSeekListener listener) {
        this.progressListener = listener;
    }

    /**
     * Detaches in both directions so the SeekBar no longer calls back into this view. It only acts
     * while a bar is attached.
     */
    public void release() {
        if (seekBar != null) {
            setOnProgressChangedListener(null);
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
        // invalidate makes the decoration redraw the frame at the new progress.
        invalidate();

        if (progressListener != null) {
            progressListener.onProgressChanged2(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (progressListener != null) {
            progressListener.onTrackingStarted(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (progressListener != null) {
            progressListener.onTrackingStopped(seekBar);
        }
    }

    private void drawFrames(Canvas c) {
        if (c == null || seekBar == null) {
            return;
        }

        float rectWidth = frameRect.width();
        // Maps progress onto the free travel width. For example, with width 1000, frame 100, max
        // 100 and progress 50: 0.5 * 900 = 450.
        float left = progress * 1.0f / seekBar.getMax() * (getMeasuredWidth() - rectWidth);
        float right;
        // limit counts tenths of the width the frame may reach. 10 means the full width.
        // Otherwise, with width 1000 and limit 5, right = 100 * 5 - 100 = 400, so the 450 above is
        // clamped to 400.
        if (limit == 10f) {
            right = getMeasuredWidth() - rectWidth;
        } else {
            right = getMeasuredWidth() / DIVIDE_NUMBER * limit - rectWidth;
        }
        if (left <= 0) {
            left = 0;
        } else {
            if (left >= right) {
                left = right;
            }
        }

        frameRect.left = left;
        frameRect.right = frameRect.left + rectWidth;
        c.drawRect(frameRect, paint);
    }

    public void setLimit(float limit) {
        this.limit = limit;
    }
}
