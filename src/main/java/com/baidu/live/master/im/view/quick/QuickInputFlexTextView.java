/*
 * Styles a single-line white text chip on a rounded background, used as the item view by the
 * quick-input panel and dialog adapters.
 */
package com.baidu.live.master.im.view.quick;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.live.sdk.res.ResIds;

public class QuickInputFlexTextView extends TextView {
    public QuickInputFlexTextView(Context context) {
        super(context);
        initStyle();
    }

    private void initStyle() {
        setBackgroundResource(ResIds.DrawableIds.ala_im_round_quick_input_flex);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#FFFFFFFF"));
        // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX keeps the size from
        // being scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(ResIds.DimenRes2.sdk_fontsize28));
        setPadding(
                getResources().getDimensionPixelOffset(ResIds.DimenRes2.sdk_ds24),
                getResources().getDimensionPixelOffset(ResIds.DimenRes2.sdk_ds16),
                getResources().getDimensionPixelOffset(ResIds.DimenRes2.sdk_ds24),
                getResources().getDimensionPixelOffset(ResIds.DimenRes2.sdk_ds16)
        );
        // Long phrases stay on one line and end in an ellipsis.
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setIncludeFontPadding(false);
    }
}
