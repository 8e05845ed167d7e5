/*
 * Draws a rounded rectangle whose fill and optional outline each use a left-to-right linear
 * gradient. Setters store colors, corner radius and stroke settings and call invalidateSelf. draw
 * rebuilds both shaders from the current bounds on every pass and hands the stored color arrays
 * straight to LinearGradient, so fill colors are expected to be set before the first draw. Alpha
 * and the color filter apply to the fill paint only; stroke alpha comes from setStrokeStyle.
 */
package com.baidu.live.master.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GradientRoundRectDrawable extends Drawable {
    private int alpha = 255;
    private int[] startColors;
    private Paint strokePaint;
    private Paint fillPaint = null;
    private float radius = 0.0f;
    private RectF rect = null;
    private ColorFilter colorFilter = null;
    private int[] endColors = null;

    public GradientRoundRectDrawable() {
        initPaints();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        float strokeWidth = this.strokePaint.getStrokeWidth();
        float stroke = strokeWidth * 0.5f;
        // Insetting by half the stroke width keeps the outline, which is centered on the path,
        // inside the bounds; e.g. bounds 0,0,100,40 with stroke 4 give rect 2,2,98,38.
        this.rect.set(bounds.left + stroke, bounds.top + stroke, bounds.right - stroke, bounds.bottom - stroke);
        // Both end points share one y, so the fill gradient runs purely horizontally across the
        // area inside the stroke.
        this.fillPaint.setShader(new LinearGradient(bounds.left + strokeWidth, bounds.top + strokeWidth, bounds.right - strokeWidth, strokeWidth + bounds.top, this.startColors, (float[]) null, Shader.TileMode.CLAMP));
        this.strokePaint.setShader(new LinearGradient(this.rect.left, this.rect.top, this.rect.right, this.rect.top, this.endColors, (float[]) null, Shader.TileMode.CLAMP));
        this.strokePaint.setStrokeWidth(strokeWidth);
        // The radius is capped at half the shorter side so opposite corners never overlap; the
        // 96x36 rect above allows at most 18.
        float radius = Math.min(this.radius, 0.5f * Math.min(this.rect.width(), this.rect.height()));
        canvas.drawRoundRect(this.rect, radius, radius, this.fillPaint);
        // A zero stroke width skips the outline entirely, leaving a fill-only shape.
        if (strokeWidth > 0.0f) {
            canvas.drawRoundRect(this.rect, radius, radius, this.strokePaint);
        }
    }

    @Override
    public void setAlpha(int i) {
        // Only the fill paint takes this alpha.
        if (i != this.alpha) {
            this.alpha = i;
            this.fillPaint.setAlpha(this.alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (colorFilter != this.colorFilter) {
            this.colorFilter = colorFilter;
            this.fillPaint.setColorFilter(this.colorFilter);
            invalidateSelf();
        }
    }

    @Override
    public int getOpacity() {
        // Maps alpha to the PixelFormat values TRANSPARENT at 0, OPAQUE at 255 and TRANSLUCENT
        // otherwise.
        switch (this.alpha) {
            case 0:
                return -2;
            case 255:
                return -1;
            default:
                return -3;
        }
    }

    public void setStartColorPair(int startColor, int endColor) {
        setStartColors(new int[]{startColor, endColor});
    }

    public void setStartColors(int[] colors) {
        // Stroke colors of 0 are fully transparent, so the outline stays invisible even if a
        // stroke width is set.
        setGradientColorArrays(colors, new int[]{0, 0});
    }

    public void setGradientColors(int startColorLeft, int startColorRigth, int endColorLeft, int endColorRight) {
        setGradientColorArrays(new int[]{startColorLeft, startColorRigth}, new int[]{endColorLeft, endColorRight});
    }

    public void setGradientColorArrays(int[] startColors, int[] endColors) {
        this.startColors = startColors;
        this.endColors = endColors;
        invalidateSelf();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidateSelf();
    }

    public void setStrokeWidth(float strokewidth) {
        this.strokePaint.setStrokeWidth(strokewidth);
        invalidateSelf();
    }

    public void setStrokeStyle(int strokeWidth, int alpha) {
        this.strokePaint.setStrokeWidth(strokeWidth);
        this.strokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    private void initPaints() {
        // Flag 1 is ANTI_ALIAS_FLAG, which smooths the rounded edges.
        this.fillPaint = new Paint(1);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.strokePaint = new Paint(1);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.rect = new RectF();
    }
}
