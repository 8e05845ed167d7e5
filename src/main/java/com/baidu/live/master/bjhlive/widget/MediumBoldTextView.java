/*
 * A TextView whose constructors all chain into the three-argument one. That constructor runs
 * normal TextView setup and then replaces the typeface with the one from TypefaceUtils.
 */
package com.baidu.live.master.bjhlive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.master.bjhlive.util.TypefaceUtils;

public class MediumBoldTextView extends TextView {
    public MediumBoldTextView(Context context) {
        this(context, null);
    }

    public MediumBoldTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediumBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context);
    }

    private void applyTypeface(Context context) {
        // The typeface is applied only when a context is present.
        if (context != null) {
            setTypeface(TypefaceUtils.getDefaultTypeface(context));
        }
    }

}
