/*
 * A TextView with centered white text at a fixed size. Callers restyle it through setToB, which
 * swaps in the action background from RedEnvelopeDrawableHelper.
 */
package com.baidu.searchbox.live.redenvelope.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.searchbox.live.redenvelope.utils.RedEnvelopeDrawableHelper;

public class RedEnvelopeConfirmTextView extends TextView {

    public RedEnvelopeConfirmTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setToB(boolean toB) {
        setBackground(RedEnvelopeDrawableHelper.getSendActionBackground(getContext(), toB));
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // The 14dp size is converted to pixels and set in px, so unlike sp it does not follow the
        // user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f, getResources().getDisplayMetrics()));
    }
}
