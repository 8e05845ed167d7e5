/*
 * Draws a circular record button: a full background ring, an inner circle, a square while
 * recording, and a clockwise arc showing how far the backing track in the PreviewMusicPlayer has
 * played. recordAction toggles a take through eventAction, which starts two timers: a one-second
 * counter (runnable on handler) and a 100 ms poll (mHandler) that ends the take by itself near the
 * track end. Stopping a take reports onCancel or onStop depending on whether the counter reached
 * minTime. Separately, play() starts the view's own run() loop, which redraws every 100 ms while
 * the track plays. setPlayer must be called before any progress is drawn, and the listener
 * receives progress in whole seconds.
 */
package com.baidu.rap.app.record.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.rap.R;
import com.baidu.rap.app.record.player.PreviewMusicPlayer;

public class FreeStyleAudioRecordView extends View implements Runnable {

    private Paint mBigCirclePaint;

    /**
     * Colour resource ids for the paints; init uses a default colour resource when an id is zero.
     */
    private int mBigCircleColorId = 0;

    private Paint mSmallCirclePaint;

    private Paint mProgressCirclePaint;

    private Paint mInnerSquarePaint;

    private int mSmallCircleId = 0;

    private int mProgressCircleId = 0;

    private int mInnerSquareId = 0;

    /**
     * Toggled by eventAction and cleared by the mHandler auto-stop; onDraw draws the inner square
     * only while it is true.
     */
    private boolean isRecording = false;

    private boolean isFreeStyle;

    private PreviewMusicPlayer mPlayer;

    public OnButtonStatusChangeListener listener;

    private Context mContext;

    private Vibrator vibrator;

    /**
     * Whole seconds counted by runnable since the take began; it decides onCancel versus onStop
     * and is reset to 0 after each take.
     */
    private float mTime = 0;

    /**
     * Takes shorter than this many counted seconds are cancelled: stopping after 2.5 s gives ticks
     * at 1 s and 2 s, so mTime is 2 < 3 and onCancel fires.
     */
    private int minTime = 3;

    /**
     * Stroke widths of the background ring and the progress arc; both ovals are inset by half the
     * stroke so the line stays inside the view.
     */
    private float mProgressW = 8.0f;

    private float mOutProgressW = 10.0f;

    private int mWidth;

    private int mHeight;

    private float mBigRadius;

    private float mSmallRadius;

    private static final int DRAWING_INTERVAL_TIME = 100;

    private Handler handler = new Handler();

    /**
     * Reposts itself before incrementing, so once posted it ticks every second until
     * removeCallbacks(runnable).
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);
            mTime++;
        }
    };

    /**
     * Polls the player every 100 ms while recording and keeps polling until it is ready. When 300
     * ms or less of the backing track remain, it stops the second counter, reports onStop (or
     * onCancel for a take shorter than minTime), resets the counter, clears isRecording and stops
     * rescheduling itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mPlayer == null || !mPlayer.getIsReady()) {
                sendEmptyMessageDelayed(0, DRAWING_INTERVAL_TIME);
                return;
            }
            // Example: duration 60000 and position 59750 leave 250 ms, which is within 300, so the
            // take ends here.
            if ((mPlayer.getBgDuration() - mPlayer.getCurrentPosition()) <= 300) {
                handler.removeCallbacks(runnable);
                if (listener != null) {
                    if (mTime < minTime) {
                        listener.onCancel();
                    } else {
                        listener.onStop();
                    }
                }
                mTime = 0;
                isRecording = false;
                invalidate();
            } else {
                sendEmptyMessageDelayed(0, DRAWING_INTERVAL_TIME);
                invalidate();
            }
        }
    };

    public FreeStyleAudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public FreeStyleAudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FreeStyleAudioRecordView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Instance field initializers have already run when the constructor calls this, so every id is
     * still 0 and each paint gets its default colour resource.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        /** 加载画笔 **/
        mBigCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (mBigCircleColorId != 0) {
            mBigCirclePaint.setColor(getResources().getColor(mBigCircleColorId));
        } else {
            mBigCirclePaint.setColor(getResources().getColor(R.color.white));
        }

        mSmallCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (mSmallCircleId != 0) {
            mSmallCirclePaint.setColor(getResources().getColor(mSmallCircleId));
        } else {
            mSmallCirclePaint.setColor(getResources().getColor(R.color.transparent));
        }

        mProgressCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (mProgressCircleId != 0) {
            mProgressCirclePaint.setColor(getResources().getColor(mProgressCircleId));
        } else {
            mProgressCirclePaint.setColor(getResources().getColor(R.color.color_record_progress));
        }

        mInnerSquarePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (mInnerSquareId != 0) {
            mInnerSquarePaint.setColor(getResources().getColor(mInnerSquareId));
        } else {
            mInnerSquarePaint.setColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come straight from the measure specs, and both radii use only the width: a width
        // of 200 gives mBigRadius 100 and mSmallRadius 75.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mBigRadius = mWidth / 2;
        mSmallRadius = mBigRadius * 3 / 4f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgressBackground(canvas);
        canvas.drawCircle(mWidth / 2, mHeight / 2, mSmallRadius, mSmallCirclePaint);
        if (isRecording) {
            // The square spans the middle third of each axis: with a width of 300 it runs from x
            // 100 to x 200.
            canvas.drawRect(mWidth / 3, mHeight / 3, mWidth - mWidth / 3,
                    mHeight - mHeight / 3, mInnerSquarePaint);
        }
        drawProgress(canvas);
    }

    /**
     * Draws nothing unless the player is set and the track is playing. Each draw also pushes the
     * current position and duration to the listener in seconds.
     */
    private void drawProgress(Canvas canvas) {
        if (mPlayer == null) {
            return;
        }
        if (!mPlayer.isBgPlaying()) {
            return;
        }
        mProgressCirclePaint.setStrokeWidth(mOutProgressW);
        mProgressCirclePaint.setStyle(Paint.Style.STROKE);
        mProgressCirclePaint.setAntiAlias(true);

        RectF bigOval = new RectF(mWidth / 2 - (mBigRadius - mOutProgressW / 2f), mHeight / 2 - (mBigRadius - mOutProgressW / 2f),
                mWidth / 2 + (mBigRadius - mOutProgressW / 2f), mHeight / 2 + (mBigRadius - mOutProgressW / 2f));

        // The sweep angle is position over duration times 360: 15000 of 60000 ms gives 90 degrees,
        // starting from the top at -90.
        float progress = (float) (((double) mPlayer.getCurrentPosition() / (double) mPlayer.getBgDuration()) * 360);
        if (listener != null) {
            listener.progress(mPlayer.getCurrentPosition() / 1000, mPlayer.getBgDuration() / 1000);
        }
        canvas.drawArc(bigOval, -90, progress, false, mProgressCirclePaint);
    }

    private void drawProgressBackground(Canvas canvas) {
        mBigCirclePaint.setStrokeWidth(mProgressW);
        mBigCirclePaint.setStyle(Paint.Style.STROKE);
        RectF bigOval = new RectF(mWidth / 2 - (mBigRadius - mProgressW / 2f), mHeight / 2 - (mBigRadius - mProgressW / 2f),
                mWidth / 2 + (mBigRadius - mProgressW / 2f), mHeight / 2 + (mBigRadius - mProgressW / 2f));
        canvas.drawArc(bigOval, 0, 360, false, mBigCirclePaint);
    }

    /**
     * On start, schedules the first counter tick after one second and the first poll after 100 ms,
     * then calls onStart. On stop, vibrates, cancels the counter, the poll and the run() loop,
     * reports by mTime and resets it.
     */
    private void eventAction() {
        isRecording = !isRecording;
        invalidate();
        if (isRecording) {
            handler.postDelayed(runnable, 1000);
            mHandler.sendEmptyMessageDelayed(0, DRAWING_INTERVAL_TIME);
            if (listener != null) {
                listener.onStart();
            }
        } else {
            doShock();
            handler.removeCallbacks(runnable);
            mHandler.removeCallbacksAndMessages(null);
            removeCallbacks(this);
            if (mTime < minTime) {
                if (listener != null) {
                    listener.onCancel();
                }
            } else {
                if (listener != null) {
                    listener.onStop();
                }
            }
            mTime = 0;
        }
    }

    public void setOnStatusChangeListener(OnButtonStatusChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void doShock() {
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // 第一个是开始震动前的等待时间，第二个是震动时长
        long[] pattern = {
                100, 110
        };
        // A repeat index of -1 plays the pattern once.
        vibrator.vibrate(pattern, -1);
    }

    public void recordAction(boolean record) {
        eventAction();
    }

    /**
     * Clears any pending run() pass, pushes the current progress once, resets the counter and
     * starts the redraw loop after 100 ms.
     */
    public void play() {
        removeCallbacks(this);
        initView();
        mTime = 0;
        postDelayed(this, 100);
    }

    /**
     * Does nothing without both a listener and a player.
     */
    public void initView() {
        if (null == listener) {
            return;
        }
        if (mPlayer == null) {
            return;
        }
        listener.progress(mPlayer.getCurrentPosition() / 1000, mPlayer.getBgDuration() / 1000);
    }

    /**
     * The loop ends without rescheduling when the player is missing, the track is not playing, or
     * the position passes the duration; otherwise it redraws and reposts every 100 ms.
     */
    @Override
    public void run() {
        if (mPlayer == null) {
            return;
        }
        if (!mPlayer.isBgPlaying()) {
            return;
        }

        if (mPlayer.getCurrentPosition() > mPlayer.getBgDuration()) {
            invalidate();
            removeCallbacks(this);
        } else {
            postDelayed(this, 100);
            invalidate();
        }
    }

    public void setPlayer(PreviewMusicPlayer mPlayer) {
        this.mPlayer = mPlayer;
    }

    public void setFreeStyle(boolean isFreeStyle) {
        this.isFreeStyle = isFreeStyle;
    }

    /**
     * Ends an ongoing take as if tapped, so the listener still gets onStop or onCancel.
     */
    public void onPause() {
        if (isRecording) {
            eventAction();
        }
    }

    /**
     * Cancels the counter, the poll and the run() loop, without reporting to the listener.
     */
    public void onDestroy() {
        handler.removeCallbacks(runnable);
        mHandler.removeCallbacksAndMessages(null);
        removeCallbacks(this);
    }

    public interface OnButtonStatusChangeListener {
        /**
         * Both values are in whole seconds, from integer division of milliseconds by 1000.
         */
        void progress(long time, long total);

        void onStart();

        void onStop();

        void onCancel();
    }

}
