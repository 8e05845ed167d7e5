/*
 * Stacks a centred icon and a centred label in one frame and draws a red dot over them in the
 * top-right corner while the tip flag is set. The setters pass straight through to the inner image
 * or text view. setTipOn stores the flag and invalidates, so the next dispatchDraw adds or drops
 * the dot.
 */
package com.im.impush.im.ui.material.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A button that shows an icon or a label (the input bar's right button: "more" icon or "send"), with a red dot
 * (the tip) in its corner while the tip is on.
 */
public class ImageButtonText extends FrameLayout {

    private final ImageView imageView;
    private final TextView textView;
    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean tipOn;

    public ImageButtonText(Context context) {
        this(context, null);
    }

    public ImageButtonText(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tipPaint.setColor(Color.RED);
        // Marks the layout as drawing content of its own, because dispatchDraw paints the dot on
        // top of the children.
        setWillNotDraw(false);
    }

    public void setTipOn(boolean on) {
        tipOn = on;
        invalidate();
    }

    public boolean isTipOn() {
        return tipOn;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /** The label's size in pixels. */
    public void setTextSize(float px) {
        // COMPLEX_UNIT_PX takes the value as raw pixels, not scaled sp, so a size in dp must be
        // converted first, e.g. with AppUtil.dp2px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setColor(int color) {
        textView.setTextColor(color);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first so the dot lands above the icon and the label.
        super.dispatchDraw(canvas);
        if (tipOn) {
            // The radius is 3dp and the centre sits 2r in from the right and top edges; at density
            // 2, r = 6px, so the dot is centred at (width - 12, 12).
            float r = getResources().getDisplayMetrics().density * 3;
            canvas.drawCircle(getWidth() - r * 2, r * 2, r, tipPaint);
        }
    }
}
