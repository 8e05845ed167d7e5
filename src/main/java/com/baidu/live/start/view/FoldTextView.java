/*
 * TextView that limits long text to foldLineCount lines, ends it with an ellipsis and a label at
 * the right end of the last line, and switches between folded and expanded when tapped. setText
 * keeps the caller's full text. When the layout exceeds the limit, onMeasure builds a shortened
 * copy in foldedText, shows it, measures again and records the label's touch box in toggleBounds.
 * onDraw paints the label over the end of the last line, and onTouchEvent sends presses inside
 * that box to the toggle listener.
 */
package com.baidu.live.start.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.live.res.StringResources.ResourceIds;

public class FoldTextView extends TextView {

    public final int FOLD_TEXT_COLOR = getResources().getColor(ResourceIds.ColorRes2.live_start_alc_16);

    private final int foldLineCount = 10;
    private boolean folded = true;

    private BufferType bufferType;
    private CharSequence text;
    private final StringBuilder foldedText = new StringBuilder();

    private boolean overflowing = false;
    private final String expandText = "展开";
    private final String collapseText = "收起";
    private final String ellipsis = "...";

    private final Rect lineBounds = new Rect();
    /**
     * One-slot buffer reused for measuring a single character at a time.
     */
    private final float[] charWidths = new float[1];
    private final RectF toggleBounds = new RectF(0, 0, 0, 0);

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers the default toggle listener for whole-view clicks. A listener passed to
        // setOnOperateTextClickListener later replaces only the field that onTouchEvent calls, not
        // this registration.
        setOnClickListener(operateClickListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts on ACTION_DOWN inside the label and returns true before TextView handles the press.
        // Touches elsewhere fall through to normal click handling, which also toggles when the
        // default listener is in place.
        if (operateClickListener != null && event.getAction() == MotionEvent.ACTION_DOWN
                && toggleBounds.contains(event.getX(), event.getY())) {
            operateClickListener.onClick(this);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private OnClickListener operateClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            setFoldMode(!folded);
        }
    };

    public void setOnOperateTextClickListener(OnClickListener listener) {
        this.operateClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Keeps the full original text and buffer type, so folding always rebuilds from them and
        // never from the shortened copy.
        bufferType = type;
        this.text = text;
        requestLayout();
    }

    public void setFoldMode(boolean mode) {
        folded = mode;
        // Puts the full original text back; the next onMeasure decides again what to cut.
        super.setText(text, bufferType);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Continues only when the shown text equals the stored full text, so a measure pass over
        // the already shortened copy leaves it unchanged.
        if (!getText().equals(text)) {
            return;
        }

        // Rebuild the shown text so the last visible line leaves room for the toggle label
        toggleBounds.set(0, 0, 0, 0);
        final Layout layout = getLayout();
        // Text of foldLineCount lines or fewer is left alone, and overflowing stays false, so
        // onDraw adds no label.
        if (layout != null && layout.getLineCount() > foldLineCount) {
            overflowing = true;
            TextPaint paint = getPaint();
            final int layoutWidth = layout.getWidth();
            // When folded, the line at index 9 (the tenth) is the last one kept; when expanded, it
            // is the real last line.
            final int lastLine = folded ? foldLineCount - 1 : layout.getLineCount() - 1;
            // Folded text needs room for the ellipsis, a space and the expand label; expanded text
            // only needs room for the collapse label.
            final float operateTextWidth = paint.measureText(folded ? (ellipsis + " " + expandText) : collapseText);
            final int lastLineStart = layout.getLineStart(lastLine);
            final int lastLineEnd = layout.getLineVisibleEnd(lastLine);
            // Free space right of the last line's visible characters; e.g. a 600 px layout whose
            // last line measures 540 px leaves 60 px.
            final float residualWidth = layoutWidth
                    - paint.measureText(text, lastLineStart, lastLineEnd);

            foldedText.delete(0, foldedText.length());
            if (!folded) {
                foldedText.append(text);
                // If the collapse label does not fit after the last line, a trailing newline adds
                // an empty last line for the label.
                if (residualWidth < operateTextWidth) {
                    foldedText.append('\n');
                }
            } else {
                // Keeps everything up to the visible end of the last kept line and drops the rest
                // of the text.
                foldedText.append(text, 0, lastLineEnd);
                float width = residualWidth;
                // Deletes characters from the end of the kept line until the freed width covers
                // the label, never going past the line's start. Example: 60 px free and an 80 px
                // label; deleting two 12 px characters gives 72, then 84, and the loop stops.
                for (int i = lastLineEnd - 1; i >= lastLineStart && width < operateTextWidth; --i) {
                    paint.getTextWidths(text, i, i + 1, charWidths);
                    width += charWidths[0];
                    foldedText.deleteCharAt(i);
                }
                // Only the ellipsis goes into the text; the label is painted by onDraw in the
                // space freed above.
                foldedText.append(ellipsis);
            }

            // Shows the shortened copy while the text field keeps the original, then measures
            // again so the view's size and line bounds match what is shown.
            super.setText(foldedText, bufferType);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Touch area of the toggle label at the right end of the last line
            getLineBounds(getLineCount() - 1, lineBounds);
            // The touch box is as wide as the label alone and as tall as the last line, aligned to
            // that line's right edge.
            toggleBounds.set(0, 0, (int) paint.measureText(folded ? expandText : collapseText), lineBounds.height());
            toggleBounds.offset(lineBounds.right - toggleBounds.width(), lineBounds.top);
        } else {
            overflowing = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // Reset to LEFT before the normal text draw, because the same paint is switched to RIGHT
        // for the label below and its alignment is not restored.
        paint.setTextAlign(Paint.Align.LEFT);
        super.onDraw(canvas);
        if (overflowing) {
            int currentColor = paint.getColor();
            paint.setColor(FOLD_TEXT_COLOR);
            paint.setTextAlign(Paint.Align.RIGHT);
            getLineBounds(getLineCount() - 1, lineBounds);
            // Centres the label vertically in the line; since ascent is negative, a height of 40
            // with ascent -30 and descent 8 gives a baseline offset of 31.
            float offsetY = (lineBounds.height() - paint.descent() - paint.ascent()) / 2.0f;
            // With RIGHT alignment, drawing at lineBounds.right makes the label end at the line's
            // right edge.
            canvas.drawText(folded ? expandText : collapseText,
                    lineBounds.right, lineBounds.top + offsetY, paint);
            paint.setColor(currentColor);
        }
    }

}
