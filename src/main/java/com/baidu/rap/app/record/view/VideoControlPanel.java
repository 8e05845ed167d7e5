/*
 * Displays playback progress as a 0 to 100 seek bar, with mm:ss labels for the current position
 * and the total length. The owner sets the total with setTotalDurationMS and pushes positions
 * through update. While the user drags, update is ignored and the label follows the thumb instead.
 * When a drag ends, the thumb percentage is turned back into milliseconds and handed to
 * ControlPanelCallback, between the drag-start and drag-stop notifications.
 */
package com.baidu.rap.app.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.rap.Application;
import com.baidu.rap.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 视频播放进度控制面板
 */
public class VideoControlPanel extends ConstraintLayout {
    private OptimizeSeekBar mSeekBar;                                      // 视频的seekbar
    private SimpleDateFormat mDataFormat;                                    // 当前时间显示的格式
    private TextView mTotalTimeBigView;                             // 播放最大时间显示
    private TextView mCurrentTimeBigView;
    private boolean isDragging = false;                                    // 是否在拖拽中
    private String mTotalDurationMSStr;                                     // 总时长的字符串
    private int mTotalDurationMS;                                           // 总时长毫秒数
    private ControlPanelCallback mControlPanelCallback;                          // 当SeekBar进度发生改变后的回调监听器


    public VideoControlPanel(Context context) {
        this(context, null);
    }

    public VideoControlPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoControlPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_video_control_panel, this);
        mSeekBar = (OptimizeSeekBar) findViewById(R.id.seek_bar);
        mTotalTimeBigView = (TextView) findViewById(R.id.progress_time_view);
        mCurrentTimeBigView = (TextView) findViewById(R.id.current_progress);
        setLoadingDrawable();
        mSeekBar.setOnFanleSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is true only for touch-driven changes, so a programmatic progress
                // change during a drag clears the flag.
                isDragging = fromUser;
                // Turns the percentage back into milliseconds: with a 180000 ms total, progress 25
                // gives 45000, shown as 00:45.
                int time = mTotalDurationMS * seekBar.getProgress() / 100;
                bindTimeView(time);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mControlPanelCallback != null) {
                    mControlPanelCallback.onSeekBarDragStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Cleared before reporting, so update calls made from inside the callback are not
                // ignored.
                isDragging = false;
                if (mControlPanelCallback != null) {
                    int time = mTotalDurationMS * seekBar.getProgress() / 100;
                    // The owner receives the seek target first, then the label updates, then drag
                    // stop. All three happen only when a callback is set.
                    mControlPanelCallback.onSeekBarProgressChanged(time);
                    bindTimeView(time);
                    mControlPanelCallback.onSeekBarDragStop();
                }
            }
        });
    }

    /**
     * Call this before update or any drag, since both scale by mTotalDurationMS. Until then the
     * progress stays 0 and drags report 0 ms.
     */
    public void setTotalDurationMS(int totalDurationMS) {
        mTotalDurationMS = totalDurationMS;
        mTotalDurationMSStr = timeStamp2Minute(totalDurationMS);
        mTotalTimeBigView.setText(mTotalDurationMSStr);
    }

    public void setSeekBarDragEnable(boolean enable) {
        mSeekBar.setEnabled(enable);
    }

    public void update(Integer curPosition, int duration) {
        // Skipped during a drag so that playback updates do not move the thumb from under the
        // finger.
        if (!isDragging) {
            mSeekBar.setProgress(ms2Progress(curPosition, mTotalDurationMS));
            bindTimeView(curPosition);
        }
    }

    private void bindTimeView(Integer curPosition) {
        String positionStr = timeStamp2Minute(curPosition);
        if (mCurrentTimeBigView.getVisibility() == View.VISIBLE) {
            String fullStr = positionStr + " / " + mTotalDurationMSStr;
            mCurrentTimeBigView.setText(fullStr);
        }
        mCurrentTimeBigView.setText(positionStr);
    }

    /**
     * Formats a millisecond count as minutes and seconds of the hour in UTC, so the device time
     * zone adds no offset. 65000 gives 01:05, and negative input is shown as 00:00. The formatter
     * is created lazily and shared with minuteToTimeStamp.
     */
    public String timeStamp2Minute(long mis) {
        if (mDataFormat == null) {
            mDataFormat = new SimpleDateFormat("mm:ss");
            mDataFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        if (mis < 0) {
            mis = 0;
        }
        return mDataFormat.format(mis);

    }

    /**
     * Inverse of timeStamp2Minute: "01:05" parses to 65000 ms in UTC. Text that does not parse
     * returns 0 after the stack trace is printed.
     */
    public int minuteToTimeStamp(String min) {
        if (mDataFormat == null) {
            mDataFormat = new SimpleDateFormat("mm:ss");
            mDataFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        long time = 0;
        try {
            time = mDataFormat.parse(min).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        return (int) time;
    }

    /**
     * Returns a truncated integer percentage, so 45000 of 180000 gives 25. A zero total returns 0
     * instead of dividing by zero.
     */
    public static int ms2Progress(int curPosition, int mTotalDurationMS) {
        if (mTotalDurationMS == 0) {
            return 0;
        }
        return (int) ((curPosition * 100.0f) / mTotalDurationMS);
    }

    public boolean isShow() {
        return this.getVisibility() == View.VISIBLE;
    }

    /**
     * Clears the played and buffered parts and the position label. The total label and stored
     * duration are left as they were.
     */
    public void reset() {
        mSeekBar.setProgress(0);
        mSeekBar.setSecondaryProgress(0);
        mCurrentTimeBigView.setText("");
    }


    /**
     * Called from the constructor, so the panel starts with the loading thumb until
     * setNormalDrawable swaps in the play thumb.
     */
    public void setLoadingDrawable() {
        mSeekBar.setThumb(new SeekBarThumbDrawable());
    }

    public void setNormalDrawable() {
        mSeekBar.setThumb(Application.getApplicationInstance().getDrawable(R.drawable.play_custom_thumb));
    }

    public void setControlPanelCallback(ControlPanelCallback controlPanelCallback) {
        mControlPanelCallback = controlPanelCallback;
    }

    public interface ControlPanelCallback {

        void onSeekBarDragStop();

        void onSeekBarDragStart();

        void onSeekBarProgressChanged(int position);
    }


}
