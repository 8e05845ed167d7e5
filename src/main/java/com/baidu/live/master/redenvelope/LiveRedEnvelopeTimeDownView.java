/*
 * Shows a red-envelope countdown, switching between a minutes-and-seconds layout and a bare
 * seconds counter. Every constructor inflates the layout and caches its views, and callers push
 * the remaining time through setTimeData.
 */
package com.baidu.live.master.redenvelope;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.resources.ResourceIds;

/**
 * 红包倒计时
 */
public class LiveRedEnvelopeTimeDownView extends FrameLayout {

    private TextView minuteText;

    private TextView secondsText;

    private View container;

    public LiveRedEnvelopeTimeDownView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LiveRedEnvelopeTimeDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveRedEnvelopeTimeDownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ResourceIds.Layout.ala_live_master_red_packet_time_down_view_layout, this, true);
        container = findViewById(com.baidu.live.sdk.res.R.id.ll_more_than_one_minute_container);
        minuteText = findViewById(ResourceIds.Id.txt_minute_with_second);
        secondsText = findViewById(ResourceIds.Id.txt_60_second_time);
    }

    /**
     * Milliseconds are truncated to whole seconds. Above 60 s, the minute container shows the
     * formatted minutes and seconds; for example, 125000 ms gives 125 s, shown as 2 and 5. At 60 s
     * or below, only the seconds text shows, so 60000 ms shows 60 and 59999 ms shows 59.
     */
    public void setTimeData(long timeMs) {
        int timeSeconds = (int) (timeMs / 1000);
        if (timeSeconds > 60) {
            container.setVisibility(View.VISIBLE);
            secondsText.setVisibility(View.GONE);
            int min = timeSeconds / 60;
            int sec = timeSeconds % 60;
            minuteText.setText(getResources().getString(ResourceIds.StringIds.ala_live_master_red_envelope_min_sec_time_format,
                    min, sec));
        } else {
            container.setVisibility(View.GONE);
            secondsText.setVisibility(View.VISIBLE);
            secondsText.setText(String.valueOf(timeSeconds));
        }
    }
}
