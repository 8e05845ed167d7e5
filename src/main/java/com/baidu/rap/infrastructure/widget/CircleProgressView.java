/*
 * Draws a ring made of a finished arc, sized by progress over max, and an unfinished arc covering
 * the rest, with optional centered text. Styled attributes supply colors, stroke widths, max,
 * progress, text pieces and the starting angle. Most setters store their value and call
 * invalidate, which is overridden to rebuild the paints, so new colors and widths appear on the
 * next draw. onMeasure falls back to a 100dp size when it is not given an exact one, and onDraw
 * insets both arcs by the wider stroke.
 */
package com.baidu.rap.infrastructure.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.rap.ViewIds;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

/**
 * This class create a image which has the circle progress bar. You can set the
 * style you wanted by yourself in the layout xml file or in the java file.
 */
public class CircleProgressView extends View {

    private final int defaultFinishedStrokeColor = Color.rgb(66, 145, 241);
    private final int defaultUnfinishedStrokeColor = Color.rgb(204, 204, 204);
    private final int defaultTextColor = Color.rgb(66, 145, 241);
    private final int defaultMax = 100;
    private final int defaultProgress = 0;

    /**
     * These pixel defaults depend on display density, so they are computed in the constructor
     * rather than declared as constants.
     */
    private final float defaultTextSize;
    private final int defaultSize;
    private final float defaultStrokeWidth;

    protected Paint textPaint;
    private Paint finishedPaint;
    private Paint unfinishedPaint;

    /**
     * Allocated once and reset in every onDraw.
     */
    private RectF finishedOval = new RectF();
    private RectF unfinishedOval = new RectF();

    /**
     * setProgress wraps values above max; values below zero are stored unchanged.
     */
    private float progress = 0;

    private float unfinishedStrokeWidth;

    private int finishedStrokeColor;

    private int unfinishedStrokeColor;

    private int max;

    private int textColor;

    private float textSize;

    private float finishedStrokeWidth;

    private boolean showProgressFloat;

    private boolean showText;

    private String prefixText = "";

    private String suffixText = "%";

    private String text = null;

    /**
     * Holds the formatted progress text, rebuilt in onDraw only while text is null.
     */
    private String displayText = null;

    private String textToDraw = null;

    private int startingDegree;

    @Override
    public void invalidate() {
        // Rebuilding the paints before super.invalidate means every setter that invalidates also
        // refreshes paint colors, widths and text size. setShowProgressFloat does not invalidate,
        // so its effect waits for a redraw triggered some other way.
        initPaints();
        super.invalidate();
    }

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // These defaults are computed first because readAttributes falls back to them.
        defaultTextSize = ScreenUtils2.sp2px(context, 18.0F);
        defaultSize = ScreenUtils2.dp2px(context, 100.0F);
        defaultStrokeWidth = ScreenUtils2.dp2px(context, 10.0F);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, ViewIds.ClipViewLayoutStyleable.CircleProgressView, defStyleAttr, 0);
        readAttributes(attributes);
        attributes.recycle();
        // setMax and setProgress already triggered invalidate inside readAttributes, before the
        // stroke widths and text values had been read. This final call builds the paints from the
        // complete set of values.
        initPaints();
    }

    protected void initPaints() {
        // textPaint exists only after showText has been true. onDraw uses it only under the same
        // check, and setShowText(true) invalidates, which creates it.
        if (showText) {
            textPaint = new TextPaint();
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            textPaint.setAntiAlias(true);
        }
        finishedPaint = new Paint();
        finishedPaint.setColor(finishedStrokeColor);
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setAntiAlias(true);
        finishedPaint.setStrokeCap(Paint.Cap.ROUND);
        finishedPaint.setStrokeWidth(finishedStrokeWidth);
        unfinishedPaint = new Paint();
        unfinishedPaint.setColor(unfinishedStrokeColor);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setAntiAlias(true);
        unfinishedPaint.setStrokeWidth(unfinishedStrokeWidth);
    }

    protected void readAttributes(TypedArray attributes) {
        finishedStrokeColor = attributes.getColor(4, defaultFinishedStrokeColor);
        unfinishedStrokeColor = attributes.getColor(3, defaultUnfinishedStrokeColor);
        showText = attributes.getBoolean(14, true);
        // max is read before progress, so setProgress wraps against the attribute's max rather
        // than the field's initial 0.
        setMax(attributes.getInt(2, defaultMax));
        setProgress(attributes.getFloat(0, defaultProgress));
        finishedStrokeWidth = attributes.getDimension(5, defaultStrokeWidth);
        unfinishedStrokeWidth = attributes.getDimension(6, defaultStrokeWidth);
        // Text color and size are always read; with showText false the other text attributes are
        // not read.
        textColor = attributes.getColor(8, defaultTextColor);
        textSize = attributes.getDimension(7, defaultTextSize);
        // When an attribute is absent, prefix, suffix and text keep their field defaults.
        // showProgressFloat stays false unless it is read here or set later.
        if (showText) {
            if (attributes.getString(9) != null) {
                prefixText = attributes.getString(9);
            }
            if (attributes.getString(10) != null) {
                suffixText = attributes.getString(10);
            }
            if (attributes.getString(11) != null) {
                text = attributes.getString(11);
            }
            showProgressFloat = attributes.getBoolean(1, true);
        }
        startingDegree = attributes.getInt(13, 0);
    }

    // custom setter and getter
    public void setShowProgressFloat(boolean showProgressFloat) {
        this.showProgressFloat = showProgressFloat;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
        invalidate();
    }

    public float getFinishedStrokeWidth() {
        return finishedStrokeWidth;
    }

    public void setFinishedStrokeWidth(float finishedStrokeWidth) {
        this.finishedStrokeWidth = finishedStrokeWidth;
        invalidate();
    }

    public float getUnfinishedStrokeWidth() {
        return unfinishedStrokeWidth;
    }

    public void setUnfinishedStrokeWidth(float unfinishedStrokeWidth) {
        this.unfinishedStrokeWidth = unfinishedStrokeWidth;
        invalidate();
    }

    private float getProgressAngle() {
        // Example: progress 25 with max 100 gives 90 degrees.
        return (getProgress() / (float)max) * 360f;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Progress above max wraps by remainder: with max 100, 250 becomes 50. Exactly 100 stays
        // 100 and draws a full ring.
        if (this.progress > getMax()) {
            this.progress %= getMax();
        }
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Zero or negative values are ignored and the previous max is kept.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public int getFinishedStrokeColor() {
        return finishedStrokeColor;
    }

    public void setFinishedStrokeColor(int finishedStrokeColor) {
        this.finishedStrokeColor = finishedStrokeColor;
        invalidate();
    }

    public int getUnfinishedStrokeColor() {
        return unfinishedStrokeColor;
    }

    public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
        this.unfinishedStrokeColor = unfinishedStrokeColor;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getSuffixText() {
        return suffixText;
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        invalidate();
    }

    public String getPrefixText() {
        return prefixText;
    }

    public void setPrefixText(String prefixText) {
        this.prefixText = prefixText;
        invalidate();
    }

    public int getStartingDegree() {
        return startingDegree;
    }

    public void setStartingDegree(int startingDegree) {
        this.startingDegree = startingDegree;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureDimension(widthMeasureSpec),
                measureDimension(heightMeasureSpec));
    }

    private int measureDimension(int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // EXACTLY takes the offered size as it is.
        if (mode == MeasureSpec.EXACTLY) { // fill_parent, match_parent,
            // 具体数值结果为size
            result = size;
        } else {
            // AT_MOST caps the 100dp default at the offered size, so an offer of 60dp gives 60dp.
            // UNSPECIFIED uses 100dp as it is.
            result = defaultSize; // wrap_content
            if (mode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by
                // measure
                // spec.
                result = Math.min(result, size);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both ovals are inset by the wider stroke so neither stroke is clipped at the view edges.
        // Sharing the same bounds puts both arcs on one ring.
        float delta = Math.max(finishedStrokeWidth, unfinishedStrokeWidth);
        finishedOval.set(delta, delta,
                getWidth() - delta, getHeight() - delta);
        unfinishedOval.set(delta, delta,
                getWidth() - delta, getHeight() - delta);

        // Angles run clockwise from three o'clock, and the unfinished arc starts where the
        // finished one ends. With startingDegree -90 and progress 25 of 100, the finished arc
        // starts at -90 and sweeps 90; the unfinished arc starts at 0 and sweeps 270.
        canvas.drawArc(unfinishedOval, getStartingDegree() + getProgressAngle(),
                360 - getProgressAngle(), false, unfinishedPaint);

        // The finished arc is drawn second, so it and its round caps sit on top of the unfinished
        // arc.
        canvas.drawArc(finishedOval, getStartingDegree(), getProgressAngle(),
                false, finishedPaint);

        if (showText) {
            if (text == null) {
                if (showProgressFloat) {
                    // With the default "%" suffix, progress 42.5 shows "42.5%". With float display
                    // off the cast truncates, showing "42%".
                    displayText = "" + progress;
                } else {
                    displayText = "" + (int)progress;
                }
                displayText = prefixText + displayText + suffixText;
            }
            // A non-null text replaces the formatted progress entirely, including the prefix and
            // suffix.
            textToDraw = text == null ? displayText : text;
            if (!TextUtils.isEmpty(textToDraw)) {
                // ascent is negative, so this sum is usually negative, and subtracting it moves
                // the baseline down to center the glyphs. For example, ascent -30, descent 8 and
                // height 200 put the baseline at (200 + 22) / 2 = 111.
                float textHeight = textPaint.descent() + textPaint.ascent();
                float textBaseX = (getWidth() - textPaint.measureText(textToDraw)) / 2.0f;
                float textBaseY = (getHeight() - textHeight) / 2.0f;

                canvas.drawText(textToDraw, textBaseX, textBaseY, textPaint);
            }
        }
    }
}
