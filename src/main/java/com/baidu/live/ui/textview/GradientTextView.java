package com.baidu.live.ui.textview;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text drawn with a left-to-right gradient between two colours. The gradient is rebuilt when the
 * text or the colours change; with {@code checkStrEquals} on, setting the same text again keeps it.
 */
public class GradientTextView extends TextView {

    private int startColor = 0xFFFFFFFF;
    private int endColor = 0xFFFFFFFF;
    private boolean checkStrEquals = true;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheckStrEquals(boolean checkStrEquals) {
        this.checkStrEquals = checkStrEquals;
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        applyGradient();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (checkStrEquals && text != null && text.toString().equals(String.valueOf(getText()))) {
            return;
        }
        super.setText(text, type);
        applyGradient();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyGradient();
    }

    private void applyGradient() {
        float width = getPaint().measureText(String.valueOf(getText()));
        getPaint().setShader(new LinearGradient(0, 0, Math.max(width, 1f), 0, startColor, endColor, Shader.TileMode.CLAMP));
        invalidate();
    }
}
