/* Stand-in for the Banner library's rectangle indicator (com.youth.banner, an outside library that no registry
 * serves): one rounded bar per page, the current page's wider and in the selected colour. */
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.youth.banner.config.IndicatorConfig;

/**
 * The measured width is (count - 1) normal widths plus one selected width plus (count - 1) spaces,
 * so 3 pages at 5, 7 and 5 px give 10 + 7 + 10 = 27 px; onDraw lays the bars out left to right in
 * that same order.
 */
public class RectangleIndicator extends View implements Indicator {
    private IndicatorConfig config = new IndicatorConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RectangleIndicator(Context context) {
        super(context);
    }

    @Override
    public View getIndicatorView() {
        return this;
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    @Override
    public void setIndicatorConfig(IndicatorConfig config) {
        this.config = config;
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        config.setIndicatorSize(count);
        config.setCurrentPosition(currentPosition);
        setVisibility(count > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = config.getIndicatorSize();
        if (count <= 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        int width = config.getNormalWidth() * (count - 1) + config.getSelectedWidth()
                + config.getIndicatorSpace() * (count - 1);
        setMeasuredDimension(width, config.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 0;
        for (int i = 0; i < config.getIndicatorSize(); i++) {
            boolean selected = i == config.getCurrentPosition();
            int width = selected ? config.getSelectedWidth() : config.getNormalWidth();
            paint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            rect.set(left, 0, left + width, config.getHeight());
            canvas.drawRoundRect(rect, config.getRadius(), config.getRadius(), paint);
            left += width + config.getIndicatorSpace();
        }
    }
}
