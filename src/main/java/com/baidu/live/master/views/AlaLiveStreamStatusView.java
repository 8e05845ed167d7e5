/*
 * Shows the stream's network quality and how long the live session has been running.
 * updateNetworkStatus maps a delay to one of three levels and rewrites the status text only when
 * the level changes. bindLiveInfo takes the start time in seconds from the room data and starts a
 * runnable that redraws the elapsed time as HH:MM:SS once a second until stopTimer removes it.
 * showTestTip swaps the duration for a test tip in the same spot.
 */
package com.baidu.live.master.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.resources.stream.R;

public class AlaLiveStreamStatusView extends LinearLayout {
    private StringBuilder durationBuilder = new StringBuilder();
    /**
     * Posted on this view's own message queue; removing itself first leaves at most one pending
     * tick after each run, even if bindLiveInfo posted it again.
     */
    private final Runnable durationTicker = new Runnable() {
        @Override
        public void run() {
            AlaLiveStreamStatusView.this.removeCallbacks(this);
            AlaLiveStreamStatusView.this.setDuration((System.currentTimeMillis() / 1000) - AlaLiveStreamStatusView.this.startTime);
            AlaLiveStreamStatusView.this.postDelayed(this, 1000);
        }
    };
    /**
     * -1 matches no level, so the first updateNetworkStatus call always sets the text.
     */
    private int qualityLevel = -1;
    private TextView statusText;
    /**
     * Seconds since the epoch; -1 until bound, and the timer only starts for a positive value.
     */
    private long startTime = -1;
    private TextView testTipText;
    private TextView durationText;

    public AlaLiveStreamStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public AlaLiveStreamStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AlaLiveStreamStatusView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.sdk_transparent));
        View.inflate(getContext(), R.layout.live_master_ala_live_stream_status_layout, this);
        this.statusText = (TextView) findViewById(R.id.ala_live_stream_status_txt);
        this.testTipText = (TextView) findViewById(R.id.ala_live_test_tip);
        // The test tip and the duration take turns being visible.
        this.testTipText.setVisibility(View.GONE);
        this.durationText = (TextView) findViewById(R.id.ala_live_stream_duration);
    }

    private void setDuration(long seconds) {
        // The builder is reused across ticks, so it is cleared before each format.
        this.durationBuilder.delete(0, this.durationBuilder.length());
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long minutesOfHour = minutes % 60;
        long secs = seconds % 60;
        // Each field is zero-padded to two digits, and hours over 99 are printed in full. Example:
        // 3725 seconds gives minutes 62, hours 1, minutesOfHour 2 and secs 5, so the text is
        // 01:02:05.
        if (hours >= 10) {
            this.durationBuilder.append(hours);
        } else {
            this.durationBuilder.append("0").append(hours);
        }
        this.durationBuilder.append(":");
        if (minutesOfHour >= 10) {
            this.durationBuilder.append(minutesOfHour);
        } else {
            this.durationBuilder.append("0").append(minutesOfHour);
        }
        this.durationBuilder.append(":");
        if (secs >= 10) {
            this.durationBuilder.append(secs);
        } else {
            this.durationBuilder.append("0").append(secs);
        }
        this.durationText.setText(this.durationBuilder);
    }

    public void updateNetworkStatus(int delay) {
        int newLevel = toQualityLevel(delay);
        if (this.qualityLevel != newLevel) {
            this.qualityLevel = newLevel;
            setVisibility(View.VISIBLE);
            String statusStr = newLevel == 3 ? getContext().getResources().getString(R.string.ala_stream_status_bad) : newLevel == 2 ? getContext().getResources().getString(R.string.ala_stream_status_good) : getContext().getResources().getString(R.string.ala_stream_status_very_good);
            this.statusText.setText(statusStr);
        }
    }

    public void showTestTip(boolean show) {
        this.testTipText.setVisibility(show ? View.VISIBLE : View.GONE);
        this.durationText.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public void bindLiveInfo(LiveRoomData roomData) {
        // Null data or null info leaves the previous start time in place, so a later call can
        // still restart the timer with it.
        if (!(roomData == null || roomData.mLiveInfo == null)) {
            this.startTime = roomData.mLiveInfo.start_time;
        }
        if (this.startTime > 0) {
            setDuration((System.currentTimeMillis() / 1000) - this.startTime);
            post(this.durationTicker);
        }
    }

    public void stopTimer() {
        if (this.durationTicker != null) {
            removeCallbacks(this.durationTicker);
        }
    }

    public int toQualityLevel(int delay) {
        if (delay > 40) {
            return 3;
        }
        if (delay > 20) {
            return 2;
        }
        return 1;
    }
}
