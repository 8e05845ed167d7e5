/*
 * A tab label that reads two colors, two text sizes and a bold flag from the sdk_TabTextView
 * attributes, and switches between them when its selected state changes. dispatchSetSelected
 * applies the size, the typeface and a gradient shader in that order. A missing size leaves the
 * current size, selectedBold false leaves the typeface alone, and missing colors leave the text
 * without a shader.
 */
package com.baidu.live.master.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.baidu.live.sdk.resources.LiveResourceIds;

public class TabTextView extends TextView {

    private final int startColor;

    private final int endColor;

    private final float defaultTextSize;

    private final float selectedTextSize;

    private final boolean selectedBold;

    private android.graphics.LinearGradient gradient;

    private boolean sizeChangeEnabled = true;

    public TabTextView(Context context) {
        this(context, null);
    }

    public TabTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                LiveResourceIds.StyleableIds.sdk_TabTextView);
        // -1 marks an unset attribute. Because -1 is also opaque white (0xFFFFFFFF), a white color
        // given in XML is treated as unset.
        startColor = a.getColor(LiveResourceIds.StyleableIds.sdk_TabTextView_startTextColor, -1);
        endColor = a.getColor(LiveResourceIds.StyleableIds.sdk_TabTextView_endTextColor, -1);
        // getDimension returns pixels, which is why applyTextSize uses COMPLEX_UNIT_PX.
        defaultTextSize = a.getDimension(LiveResourceIds.StyleableIds.sdk_TabTextView_defaultTextSize, -1);
        selectedTextSize = a.getDimension(LiveResourceIds.StyleableIds.sdk_TabTextView_selectedTextSize, -1);
        selectedBold = a.getBoolean(LiveResourceIds.StyleableIds.sdk_TabTextView_selectedBold, false);
        a.recycle();

        // Starts with the unselected size; dispatchSetSelected switches it later.
        applyTextSize(false);
    }

    @Override
    protected void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);

        // Size and typeface are set before the gradient, so a first measure in applyGradient sees
        // the selected size.
        applyTextSize(selected);
        setSelectedBold(selected);
        applyGradient(selected);
    }

    private boolean hasGradientColors() {
        // Both colors must be set. One color alone gives no gradient.
        return startColor != -1 && endColor != -1;
    }

    private void applyTextSize(boolean selected) {
        if (!sizeChangeEnabled) return;
        if (selected) {
            if (selectedTextSize != -1) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            }
        } else {
            if (defaultTextSize != -1) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            }
        }
    }

    private void setSelectedBold(boolean selected) {
        if (!selectedBold) {
            return;
        }
        if (selected) {
            setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            setTypeface(Typeface.DEFAULT);
        }
    }

    private void applyGradient(boolean selected) {
        if (selected && hasGradientColors()) {
            // The gradient is built once, on the first selection that has both colors, and reused
            // after that. Later size or text changes do not resize it.
            if (gradient == null) {
                // An unmeasured view is measured with unspecified specs, so the gradient spans the
                // text's natural width and height.
                if (getMeasuredWidth() == 0) {
                    int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    measure(spec, spec);
                }
                int width = getMeasuredWidth();
                int height = getMeasuredHeight();
                // Runs diagonally from the top-left to the bottom-right corner, and CLAMP holds
                // the end colors outside that box.
                gradient = new LinearGradient(0, 0, width, height, new int[]{startColor, endColor}, null, Shader.TileMode.CLAMP);
            }
            getPaint().setShader(gradient);
        } else {
            // Clearing the shader brings back the plain text color when the tab is unselected or
            // has no gradient colors.
            getPaint().setShader(null);
        }
    }
}
