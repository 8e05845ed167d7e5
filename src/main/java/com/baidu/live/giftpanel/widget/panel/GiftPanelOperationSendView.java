/*
 * A send button drawn as a vertical pink gradient rounded rectangle, whose style packs two flags.
 * Bit 1 dims the button and disables it, and bit 2 rounds only the right-hand corners.
 * dispatchTouchEvent tracks a pressed flag and reapplies the current style in drawable-only mode,
 * so a press dims the background without changing the enabled state.
 */
package com.baidu.live.giftpanel.widget.panel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.baidu.live.component.sdk.res.R;

/**
 * 礼物面板的发送按钮
 */
@SuppressLint("AppCompatCustomView")
public class GiftPanelOperationSendView extends TextView {

    public static final int STYLE_ENABLED_FULL = 1;
    public static final int STYLE_ENABLED_HALF = 2;
    public static final int STYLE_DISABLED_FULL = 3;
    public static final int STYLE_DISABLED_HALF = 4;

    private int style;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL while the button is enabled.
     * applyStyle dims the colors for it just as it does for the disabled bit.
     */
    private boolean pressed;
    private float cornerRadius;
    private GradientDrawable backgroundDrawable;

    public GiftPanelOperationSendView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAppearance();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressed = true;
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                pressed = false;
            }
            applyStyle(style, true);
        } else {
            pressed = false;
        }

        return super.onTouchEvent(event);
    }

    public void setStyle(int style) {
        applyStyle(style, false);
    }

    /**
     * Returns early when the style is unchanged, unless changeDrawableOnly forces a redraw. Styles
     * map to masks as follows: ENABLED_FULL 0, ENABLED_HALF 2, DISABLED_FULL 1 and DISABLED_HALF
     * 3. Any other value leaves the mask at 0 and is drawn as enabled full.
     */
    public void applyStyle(int newStyle, boolean changeDrawableOnly) {
        if (style == newStyle && !changeDrawableOnly) {
            return;
        }

        style = newStyle;
        int mask = 0;
        switch (newStyle) {
            case STYLE_ENABLED_FULL:
                mask = 0;
                break;
            case STYLE_ENABLED_HALF:
                mask = 2;
                break;
            case STYLE_DISABLED_FULL:
                mask = 1;
                break;
            case STYLE_DISABLED_HALF:
                mask = 3;
                break;
        }

        // SRC_ATOP with 0xCC000000 lays about 80% black over the background, and the text drops to
        // 0x33 alpha. In drawable-only mode a pressed button only changes its look and is not
        // disabled.
        if ((mask & 1) != 0 || pressed) {
            backgroundDrawable.setColorFilter(0xCC000000, PorterDuff.Mode.SRC_ATOP);
            setTextColor(0x33FFFFFF);
            if (!changeDrawableOnly) {
                setEnabled(false);
            }
        } else {
            backgroundDrawable.clearColorFilter();
            setTextColor(0xFFFFFFFF);
            setEnabled(true);
        }

        if ((mask & 0x2) != 0) {
            // Radii pairs run top-left, top-right, bottom-right, bottom-left, so only the right
            // corners are rounded.
            backgroundDrawable.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, 0,
                    0});
        } else {
            backgroundDrawable.setCornerRadius(cornerRadius);
        }

        setBackgroundDrawable(backgroundDrawable);
    }

    private void initAppearance() {
        cornerRadius = getResources().getDimensionPixelOffset(R.dimen.sdk_ds30);
        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable.setCornerRadius(cornerRadius);
        backgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The gradient orientation and colors are set only on API 16 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            backgroundDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            backgroundDrawable.setColors(new int[]{0xFFFF1F66, 0xFFFF4D4D});
        }

        setBackgroundDrawable(backgroundDrawable);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sdk_fontsize30));
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
