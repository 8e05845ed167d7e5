/*
 * Shows a fixed, centred tip for the host when screen recording starts, styled entirely in code so
 * any of the three constructors gives the same look.
 */
package com.baidu.live.master.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.live.resources.master.R;

public class AlaLiveScreenRecordHostTipView extends TextView {
    public AlaLiveScreenRecordHostTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public AlaLiveScreenRecordHostTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AlaLiveScreenRecordHostTipView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Runs from every constructor after super, so attributes from XML are applied first and then
     * overridden by the gravity, size, colour and text set here.
     */
    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        // The dimension is already resolved to pixels, so it is not scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) context.getResources().getDimensionPixelSize(R.dimen.sdk_fontsize40));
        setTextColor(context.getResources().getColor(R.color.sdk_cp_cont_g));
        setText(R.string.ala_live_host_screen_record_start);
    }
}
