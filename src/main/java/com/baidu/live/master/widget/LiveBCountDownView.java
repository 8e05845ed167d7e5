/*
 * Displays a duration given in seconds as zero-padded hours, minutes and seconds in three text
 * views inflated from a layout. The caller sets the value directly through
 * setTimeNotCountDownTimer. A Handler can be attached with setHandler, and its pending messages
 * with what 273 are removed when the view is detached from the window. Hours wrap at 24, so whole
 * days never appear in the display.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.sdk.res.ResourceIds;

import java.text.DecimalFormat;

public class LiveBCountDownView extends LinearLayout {
    public static final int END_LIMIT_TIME_MSG = 274;
    public static final int START_LIMIT_TIME_MSG = 273;
    private TextView hourText;
    private Handler handler;
    private TextView minuteText;
    private TextView secondText;
    private OnLimitTimeListener limitTimeListener = null;

    public LiveBCountDownView(Context context) {
        super(context);
        initViews(context);
    }

    public LiveBCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Orientation 0 is LinearLayout.HORIZONTAL and gravity 16 is Gravity.CENTER_VERTICAL, so
        // the three fields sit in one vertically centred row.
        setOrientation(0);
        setGravity(16);
        inflate(context, ResourceIds.LayoutIds.live_master_ala_countdown_layout, this);
        hourText = (TextView) findViewById(ResourceIds.ViewIds.tv_hour);
        minuteText = (TextView) findViewById(ResourceIds.ViewIds.tv_minute);
        secondText = (TextView) findViewById(ResourceIds.ViewIds.tv_second);
    }

    public void setTimeNotCountDownTimer(long timeDistance) {
        // Example: 90061 seconds (one day plus 3661) gives second 1, minute 1 and hour 1; the day
        // part is dropped from what is shown.
        int second = (int) (timeDistance % 60);
        int minute = (int) ((timeDistance / 60) % 60);
        int hour = (int) ((timeDistance / 3600) % 24);
        long _day = timeDistance / 86400;
        // Zero or negative input shows 00 in every field instead of negative numbers.
        if (timeDistance > 0) {
            setTimeText(hourText, hour);
            setTimeText(minuteText, minute);
            setTimeText(secondText, second);
            return;
        }
        hourText.setText("00");
        minuteText.setText("00");
        secondText.setText("00");
    }

    private void setTimeText(TextView view, int time) {
        // The "#00" pattern pads to at least two digits, so 5 becomes "05" while 12 stays "12".
        view.setText(new DecimalFormat("#00").format(time));
    }

    @Override
    public Handler getHandler() {
        // Overrides View.getHandler to return only the handler passed to setHandler, which is null
        // until set, instead of the window's handler.
        return this.handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setOnLimitTimeListener(OnLimitTimeListener onLimitTimeListener) {
        this.limitTimeListener = onLimitTimeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.handler != null) {
            this.handler.removeMessages(273);
        }
    }

    public interface OnLimitTimeListener {
    }
}
