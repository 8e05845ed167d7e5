/*
 * Debug overlay showing player statistics for the current pager page and its two neighbours, plus
 * a frame-rate and process summary line. Pages post OnDebugInfoCallback objects over EventBus;
 * each is stored by index and triggers MSG_CALCULATE on the player job looper, which formats text
 * for the previous, current and next pages, hands it to the main looper as MSG_DISPLAY, and
 * reschedules itself every INTERVAL ms while attached. A Choreographer frame callback separately
 * measures UI frame rate and refreshes the summary line. The index map is shared across threads
 * under its own lock.
 */
package com.baidu.minivideo.player.foundation.debug;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.minivideo.player.R;
import com.baidu.minivideo.player.foundation.MiniVideoManager;
import com.baidu.minivideo.player.foundation.cache.MiniVideoPreloadManager;
import com.baidu.minivideo.player.utils.PlayerLog;
import com.baidu.minivideo.player.utils.PlayerUtils;

import common.executor.ThreadPool;
import common.network.profiler.NetworkProfiler;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoDebugLayout extends FrameLayout implements Handler.Callback {

    /**
     * MSG_CALCULATE is only sent to mJobHandler and MSG_DISPLAY only to mMainHandler, so
     * formatting stays off the UI thread and view updates stay on it.
     */
    private static final int MSG_CALCULATE = 1;
    private static final int MSG_DISPLAY = 2;
    /**
     * Milliseconds between recalculations while attached.
     */
    private static final int INTERVAL = 500;

    private Handler mJobHandler;
    private Handler mMainHandler;

    /**
     * Latest callback per page index; written by the event handler, read on the job looper and in
     * the frame callback, so every access holds its monitor.
     */
    private HashMap<Integer, OnDebugInfoCallback> mDebugHashMap;

    /**
     * Left views hold fixed row labels and right views the values; row counts must match
     * calculate's output, eight lines for the current page and five for neighbours.
     */
    TextView mBeforeLeftTextView;
    TextView mCurrentLeftTextView;
    TextView mAfterLeftTextView;
    TextView mBeforeRightTextView;
    TextView mCurrentRightTextView;
    TextView mAfterRightTextView;
    TextView mLineTextView;
    TextView mDebugTextView;

    /**
     * Set by inject even when the overlay is not added; while null, calculateInfo returns at once.
     */
    private OnViewPagerInfoCallback mOnViewPagerInfoCallback;

    public VideoDebugLayout(Context context) {
        super(context);
        int myPid = android.os.Process.myPid();
        // Entries in these proc directories are counted in the summary line as this process's open
        // file descriptors and threads.
        mFdDir = new File("/proc/" + myPid + "/fd");
        mTaskDir = new File("/proc/" + myPid + "/task");
        // The views, the handlers and mDebugHashMap are set up here on the constructing thread.
        init(context);
        prepareDocument();
    }

    private void init(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_video_debug, this, true);
        mBeforeLeftTextView = v.findViewById(R.id.txt_before_left);
        mCurrentLeftTextView = v.findViewById(R.id.txt_current_left);
        mAfterLeftTextView = v.findViewById(R.id.txt_after_left);
        mBeforeRightTextView = v.findViewById(R.id.txt_before_right);
        mCurrentRightTextView = v.findViewById(R.id.txt_current_right);
        mAfterRightTextView = v.findViewById(R.id.txt_after_right);
        mLineTextView = v.findViewById(R.id.txt_line);
        mDebugTextView = v.findViewById(R.id.txt_debug);

        mDebugHashMap = new HashMap<>();
        mMainHandler = new Handler(Looper.getMainLooper(), this);
        mJobHandler = new Handler(MiniVideoManager.getInstance().getPlayerJobLooper(), this);
    }

    private void prepareDocument() {
        // Labels line up row by row with calculate: Index, Player, Cache Percent, then Cache
        // Audio, Cache Video and File Size for the current page only, then Segment and Prepare.
        CharSequence textFull = "Index\n" +
                "Player\n" +
                "Cache Percent     \n" +
                "Cache Audio\n" +
                "Cache Video\n" +
                "File Size\n" +
                "Segment\n" +
                "Prepare\n";
        CharSequence textLess = "Index\n" +
                "Player\n" +
                "Cache Percent     \n" +
                "Segment\n" +
                "Prepare\n";
        mBeforeLeftTextView.setText(textLess);
        mAfterLeftTextView.setText(textLess);
        mCurrentLeftTextView.setText(textFull);
        // Placeholder summary shown until the first frame-rate window completes in mFrameCallback.
        mLineTextView.setText("Fps: P->0 O->0 D->0\n" +
                "v: unknown  dec: unknown\n" +
                "Preload: PAUSE  Waiting: 0\n" +
                "Network: " + NetworkProfiler.getLevel() + "\n" +
                "Fd: Unknown  Task: Unknown");
    }

    public void inject(View view, OnViewPagerInfoCallback callback) {
        mOnViewPagerInfoCallback = callback;

        // The overlay is added only to a FrameLayout host and only when PlayerUtils.DEBUG() is
        // true; otherwise it is never attached, so neither the event subscription nor any loop
        // starts.
        if (!(view instanceof FrameLayout) || !PlayerUtils.DEBUG()) {
            return;
        }

        FrameLayout container = (FrameLayout) view;

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

        container.addView(this, layoutParams);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CALCULATE:
                calculateInfo();
                break;
            case MSG_DISPLAY:
                displayInfo((Info) msg.obj);
                break;
        }
        // Returning false lets Handler.dispatchMessage fall through to the handler's own
        // handleMessage, which does nothing here.
        return false;
    }

    private void calculateInfo() {
        if (mOnViewPagerInfoCallback == null) {
            return;
        }
        // Neighbours are looked up at index minus and plus one; an absent key, such as -1 for item
        // 0, yields null, which calculate renders as blank rows.
        int currentItem = mOnViewPagerInfoCallback.getCurrentItem();
        OnDebugInfoCallback currentCallback;
        OnDebugInfoCallback beforeCallback;
        OnDebugInfoCallback afterCallback;
        // Only the lookups hold the lock; the callbacks' getters run afterwards outside it.
        synchronized (mDebugHashMap) {
            currentCallback = mDebugHashMap.get(currentItem);
            beforeCallback = mDebugHashMap.get(currentItem - 1);
            afterCallback = mDebugHashMap.get(currentItem + 1);
        }
        CharSequence current =
                calculate(currentCallback, true);
        CharSequence before =
                calculate(beforeCallback, false);
        CharSequence after =
                calculate(afterCallback, false);
        Message message = Message.obtain();
        message.what = MSG_DISPLAY;
        message.obj = new Info(current, before, after);
        // Once detached, both the display post and the next tick are skipped, which ends the loop;
        // removing first keeps at most one pending message of each kind, so an event-triggered run
        // does not double the schedule.
        if (!isDetachFromWindow) {
            mMainHandler.removeMessages(MSG_DISPLAY);
            mMainHandler.sendMessage(message);
            mJobHandler.removeMessages(MSG_CALCULATE);
            mJobHandler.sendMessageDelayed(Message.obtain(mJobHandler, MSG_CALCULATE), INTERVAL);
        }
    }

    /**
     * Runs on the main looper; a null Info is ignored.
     */
    private void displayInfo(Info info) {
        if (info == null) {
            return;
        }
        mCurrentRightTextView.setText(info.center);
        mBeforeRightTextView.setText(info.before);
        mAfterRightTextView.setText(info.after);
    }

    private static class Info {

        final CharSequence center;
        final CharSequence before;
        final CharSequence after;

        public Info(CharSequence center, CharSequence before, CharSequence after) {
            this.center = center;
            this.before = before;
            this.after = after;
        }
    }

    /**
     * Starts true so nothing is scheduled before attach; volatile because the job looper reads it
     * while the main thread writes it.
     */
    private volatile boolean isDetachFromWindow = true;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        isDetachFromWindow = false;
        // Only the frame loop starts here; the calculate loop starts with the first debug event.
        postFrameCallback();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set first so a calculateInfo that checks it later stops rescheduling; pending messages
        // are then dropped and the map cleared, so a reattach starts empty.
        isDetachFromWindow = true;
        EventBus.getDefault().unregister(this);
        mJobHandler.removeMessages(MSG_CALCULATE);
        mMainHandler.removeMessages(MSG_DISPLAY);
        synchronized (mDebugHashMap) {
            mDebugHashMap.clear();
        }
        removeFrameCallback();
    }

    /**
     * Stores the callback under its page index, replacing any earlier one for that index, and
     * swaps any pending delayed recalculation for an immediate one.
     */
    @Subscribe
    public void onEventMainThread(OnDebugInfoCallback callback) {
        if (callback == null) {
            return;
        }
        int index = callback.getIndex();
        synchronized (mDebugHashMap) {
            mDebugHashMap.remove(index);
            mDebugHashMap.put(index, callback);
        }
        mJobHandler.removeMessages(MSG_CALCULATE);
        mJobHandler.sendEmptyMessage(MSG_CALCULATE);
    }

    /**
     * Builds one value per line in label order; a null callback still emits every newline so rows
     * stay aligned. A neighbour yields five lines: index, formatted player type, cache percent,
     * segment flag and prepare time.
     */
    private CharSequence calculate(OnDebugInfoCallback callback, boolean isCurrent) {
        StringBuilder text = new StringBuilder();

        text.append(callback == null ? "" : callback.getIndex());
        text.append("\n");

        text.append(callback == null ? "" :
                PlayerUtils.formatPlayerType(callback.getPlayerType()));
        text.append("\n");

        // The float is appended as is, so 42.5 shows as 42.5%.
        text.append(callback == null ? "" : callback.getCacheAvailable() + "%");
        text.append("\n");

        if (isCurrent) {
            text.append(callback == null ? "" :
                    String.format("%s, %s",
                            PlayerUtils.formatDurationMilli(callback.getAudioCachedDuration()),
                            PlayerUtils.formatSize(callback.getAudioCachedBytes())));
            text.append("\n");

            text.append(callback == null ? "" :
                    String.format("%s, %s",
                            PlayerUtils.formatDurationMilli(callback.getVideoCachedDuration()),
                            PlayerUtils.formatSize(callback.getVideoCachedBytes())));
            text.append("\n");

            // File size is read from disk on the job looper; an empty path or a missing file shows
            // -1 B.
            if (callback == null || TextUtils.isEmpty(callback.getCachePath())) {
                text.append("-1 B");
                text.append("\n");
            } else {
                File file = new File(callback.getCachePath());
                if (!file.exists()) {
                    text.append("-1 B");
                    text.append("\n");
                } else {
                    text.append(String.format("%s",
                            PlayerUtils.formatSize(file.length())));
                    text.append("\n");
                }
            }

        }

        text.append(callback == null ? "" : callback.isSegmentEnable() + "");
        text.append("\n");

        text.append(callback == null ? ""
                : String.format("%s", PlayerUtils.formatDurationMilli(callback.getPrepareLoading())));
        text.append("\n");

        return text;
    }

    // fps
    private int mFramesRendered = 0;
    private long mFrameStartTime = 0;

    /**
     * Runs on the main thread once per frame and re-posts itself at the end, even after an
     * exception, as long as the view stays attached.
     */
    private Choreographer.FrameCallback mFrameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            try {
                long now = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);
                // The first frame after attach only sets the window start; counting begins on the
                // next frame.
                if (mFrameStartTime > 0) {
                    long deltaMs = now - mFrameStartTime;
                    mFramesRendered++;
                    if (deltaMs > 500 && mLineTextView != null) {
                        // Frames per second over the window: 31 frames in 516 ms gives 31 * 1000 /
                        // 516 = 60.1. The window resets only after more than 500 ms.
                        double fps = (double) (mFramesRendered * 1000) / deltaMs;
                        mFrameStartTime = now;
                        mFramesRendered = 0;
                        StringBuilder builder = new StringBuilder();
                        builder.append("Fps: P->" + String.format("%.1f", fps));

                        OnDebugInfoCallback callback;
                        synchronized (mDebugHashMap) {
                            callback = mDebugHashMap.get(
                                    mOnViewPagerInfoCallback.getCurrentItem());
                        }
                        // Output and decode rates come from the current page's callback; without
                        // one they show 0.0.
                        float output = callback == null ? 0 : callback.getVideoOutputFramesPerSecond();
                        builder.append(" O->" + String.format("%.1f", output));

                        float d = callback == null ? 0 : callback.getVideoDecodeFramesPerSecond();
                        builder.append(" D->" + String.format("%.1f", d));

                        // Counts come from listing the proc directories, with Unknown when a
                        // directory does not exist.
                        mLineTextView.setText(builder.toString()
                                + "\n" + "v: " + (callback == null ? "unknown"
                                : callback.getVideoCodecName()) + "  d: " +
                                (callback == null ? "unknown"
                                        : callback.getVideoDecoder())
                                + "\nPreload: "
                                + (MiniVideoPreloadManager
                                .getInstance().isPausePreload()
                                ? "PAUSE" : "RESUME") + "  " +
                                "Waiting: " + MiniVideoPreloadManager
                                .getInstance().getWaitingNumber()
                                + "\nNetwork: " + NetworkProfiler.getLevel()
                                + "\nFd: "
                                + (mFdDir.exists() ? ""
                                + mFdDir.list().length : "Unknown") + "  " +
                                "Task: "
                                + (mTaskDir.exists() ? ""
                                + mTaskDir.list().length : "Unknown"));
                    }
                } else {
                    mFrameStartTime = now;
                }
            } catch (Throwable t) {
                // Any throwable from the update is logged so the frame loop keeps running.
                PlayerLog.e(t);
            }
            postFrameCallback();
        }
    };

    private void postFrameCallback() {
        if (!isDetachFromWindow) {
            // Removing before posting keeps a single pending frame callback, since both attach and
            // each doFrame post it.
            Choreographer.getInstance().removeFrameCallback(mFrameCallback);
            Choreographer.getInstance().postFrameCallback(mFrameCallback);
        }
    }

    /**
     * Called on detach; postFrameCallback also checks the flag, so a doFrame that runs after
     * detach does not re-post.
     */
    private void removeFrameCallback() {
        Choreographer.getInstance().removeFrameCallback(mFrameCallback);
    }

    private File mFdDir;
    private File mTaskDir;

}
