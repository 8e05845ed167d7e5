/*
 * Draws a pull-to-refresh indicator whose shape follows progress: three dots, then a growing arc,
 * then a diagonal line, all sliding upward as progress rises. initView sets sizes and paints once
 * per constructor. onDraw recomputes the vertical centre from progress on every frame and draws
 * nothing in the loading state.
 */
package com.baidu.hao123.framework.ptr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.rap.app.R;

/**
 * 下拉刷新的loading view
 */
public class LoadingView extends View {

    private static final int INIT_STATE = 1;
    private static final int LOADING_STATE = 2;
    /**
     * Only onDraw reads this, and in LOADING_STATE it returns before drawing anything.
     */
    private int state = INIT_STATE;

    private int centerX;
    private int centerY;

    /**
     * Field initialisers run after super(context) but before initView, so this is the whole
     * screen's width, not the view's; centerX therefore centres the figure on the screen.
     */
    private int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;

    private Paint fillPaint; // 内部填充paint
    private Paint arcPaint; // 圆环paint

    private Paint linePaint; // 矩形线条paint
    private Paint dotPaint; // 小圆点paint

    private int dotRadius; // 小圆点的半径

    private RectF arcRect;

    private int size;// loading 圆圈大小

    private Context context;

    /**
     * onDraw picks a shape by range and draws nothing for 0 to 0.25 or 0.75 to 0.8.
     */
    private float progress; //0~1


    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        arcRect = new RectF();
        size = DimenUtils.dip2px(this.context, 60);
        dotRadius = DimenUtils.dip2px(this.context, 1.0f);
        centerX = screenWidth / 2;
        // Only a starting value, since onDraw recomputes centerY from progress before each draw.
        centerY = size;

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(this.context.getResources().getColor(R.color.widget_PieProgressBar_stroke));

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        setupPaint(fillPaint);

        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        setupPaint(arcPaint);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        setupPaint(linePaint);
    }

    /**
     * The three shape paints share this colour and a 3dp stroke; dotPaint gets the colour only.
     */
    private void setupPaint(Paint paint) {
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.widget_PieProgressBar_stroke));
        paint.setStrokeWidth(DimenUtils.dip2px(context, 3));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == LOADING_STATE) {
            return;
        }
        canvas.save();
        // Falls linearly from 4/3 of size at progress 0 to zero at 1, then moves up 7dp; e.g. size
        // 180px at progress 0.5 gives 120px minus 7dp.
        centerY = (int)(size *(1- progress) * 4 * 1.0f/3) - DimenUtils.dip2px(context, 7);

        if (progress > 0.25 && progress < 0.5) {
            // The outer dots move 20 * progress raw pixels from the centre, not dp, e.g. 8px at
            // progress 0.4.
            canvas.drawCircle(centerX, centerY - 20 * progress, dotRadius, dotPaint);
            canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
            canvas.drawCircle(centerX, centerY + 20 * progress, dotRadius, dotPaint);
        } else if (progress >= 0.5 && progress < 0.75) {
            // 出现一个进度弧
            arcRect.set(centerX - dotRadius - 20, centerY - dotRadius - 20, centerX + dotRadius + 20, centerY + dotRadius + 20);
            // The box spans dotRadius+20 raw pixels each way from the centre. The arc starts at 3
            // o'clock and sweeps progress*360 degrees clockwise, so 180° at 0.5, growing to just
            // under 270°.
            canvas.drawArc(arcRect, 0, progress * 360, false, arcPaint);
        } else if (progress > 0.8 && progress <= 1) {
            // 进度线
            canvas.drawLine(centerX - dotRadius, centerY - dotRadius, centerX + dotRadius * progress * 10, centerY + dotRadius * progress * 10, linePaint);
        }
        canvas.restore();
    }
}
