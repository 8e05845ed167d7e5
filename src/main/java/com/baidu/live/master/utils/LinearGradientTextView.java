/*
 * A TextView that draws its text itself instead of calling super.onDraw. The text is centred and
 * painted with a left-to-right linear gradient from startColor to endColor across the view's
 * width. Both colors follow every text color change, so the shown setters always leave them equal.
 */
package com.baidu.live.master.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;

public class LinearGradientTextView extends TextView {
    private LinearGradient gradient;
    private int startColor;
    private int endColor;
    private Rect textBounds = new Rect(); // 文字边界,以求居中
    private Paint paint;
    private int viewWidth = 0;
    public LinearGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both ends start at the XML text color, and each setTextColor override resets them
        // together.
        this.startColor = getCurrentTextColor();
        this.endColor = this.startColor;
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        this.startColor = getCurrentTextColor();
        this.endColor = this.startColor;
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        this.startColor = color;
        this.endColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gradient is rebuilt on every draw so it follows the current width and colors.
        viewWidth = this.getMeasuredWidth();
        paint = getPaint();
        String text = getText().toString();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        gradient = new LinearGradient(0, 0,
                viewWidth, 0,
                new int[]{startColor,endColor},
                null, Shader.TileMode.REPEAT);
        paint.setShader(gradient);
        // x centres the text bounds in the measured width, and the baseline is half the height
        // plus half the text height, raised by 1dp. For a 100px-wide view and 40px-wide text, x is
        // 50 - 20 = 30.
        canvas.drawText(
                text, this.getMeasuredWidth() / 2 - textBounds.width() / 2,
                (this.getMeasuredHeight() / 2 + textBounds.height() / 2 - BdUtilHelper.dip2px(this.getContext(), 1.0f)),
                paint);
    }
}
