package com.baidu.searchbox.live.broadcast;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * Holds the broadcast container and shows the queued broadcasts in it one at a time: each slides in
 * from the right, stays, slides out to the left, and then the next one comes.
 */
public class LiveBroadcastContainterManager {
    private static final long SLIDE_DURATION = 500L;
    private static final long STAY_DURATION = 5000L;

    /** The room the viewer is in; a broadcast of this room takes no tap. */
    public long currentRoomId;

    private final Context context;
    private final FrameLayout broadcastContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<LiveBroadcastData> dataQueue = new LinkedList<>();
    private final Set<Long> receivedMsgIds = new HashSet<>();
    private boolean isFromMaster;
    private OnLiveBroadcastCallback callback;
    private OnLiveBroadcastClickListener clickListener;
    private TextView currentItem;
    private int slideWidth;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            final View item = currentItem;
            if (item == null) {
                return;
            }
            item.animate().translationX(-getSlideWidth()).setDuration(SLIDE_DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    broadcastContainer.removeView(item);
                    if (currentItem == item) {
                        currentItem = null;
                        showNext();
                    }
                }
            }).start();
        }
    };

    public LiveBroadcastContainterManager(Context context) {
        this.context = context;
        broadcastContainer = new FrameLayout(context);
    }

    /** The anchor's own banner (from master) takes no tap: the anchor stays in their live. */
    public void setIsFromMaster(boolean isFromMaster) {
        this.isFromMaster = isFromMaster;
    }

    public void setOnLiveBroadcastCallback(OnLiveBroadcastCallback callback) {
        this.callback = callback;
    }

    public void setOnLiveBroadcastClickListener(OnLiveBroadcastClickListener listener) {
        this.clickListener = listener;
    }

    public View getBroadcastContainer() {
        return broadcastContainer;
    }

    /**
     * Queues a broadcast and shows it at once when none is showing. A message already received
     * (same msgId) is dropped.
     */
    public void addBroadcastData(LiveBroadcastData data) {
        if (data == null) {
            return;
        }
        if (data.msgId != 0 && !receivedMsgIds.add(data.msgId)) {
            return;
        }
        dataQueue.add(data);
        if (currentItem == null) {
            showNext();
        }
    }

    /**
     * The slide spans the screen width of the new orientation less the container's margins. A
     * broadcast that is sliding settles in place and stays its full time again.
     */
    public void onScreenSizeChanged(int orientation) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        slideWidth = (orientation == Configuration.ORIENTATION_LANDSCAPE ? longSide : shortSide) - getMargins();
        if (currentItem != null) {
            currentItem.animate().cancel();
            currentItem.setTranslationX(0);
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, STAY_DURATION);
        }
    }

    /**
     * Stops what is showing and forgets the queue, so the container can serve the next room.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (currentItem != null) {
            currentItem.animate().cancel();
            currentItem = null;
        }
        broadcastContainer.removeAllViews();
        dataQueue.clear();
        receivedMsgIds.clear();
    }

    private void showNext() {
        LiveBroadcastData data = dataQueue.poll();
        // broadcasts over today's limit are skipped
        while (data != null && callback != null && callback.isOutLimit(data)) {
            data = dataQueue.poll();
        }
        if (data == null) {
            return;
        }
        final TextView item = createItemView(data);
        currentItem = item;
        broadcastContainer.addView(item, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        if (callback != null) {
            callback.onShow(data.materialId);
            callback.onRecordTimes(data);
        }
        item.setTranslationX(getSlideWidth());
        item.animate().translationX(0).setDuration(SLIDE_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(hideRunnable, STAY_DURATION);
            }
        }).start();
    }

    private TextView createItemView(final LiveBroadcastData data) {
        TextView item = new TextView(context);
        item.setText(data.content);
        item.setTextColor(Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        item.setSingleLine(true);
        item.setEllipsize(TextUtils.TruncateAt.END);
        item.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(10);
        item.setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x66000000);
        background.setCornerRadius(dp(17));
        item.setBackground(background);
        if (!isFromMaster && data.roomId != currentRoomId) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(data);
                    }
                }
            });
        }
        return item;
    }

    private int getSlideWidth() {
        if (broadcastContainer.getWidth() > 0) {
            return broadcastContainer.getWidth();
        }
        if (slideWidth <= 0) {
            slideWidth = context.getResources().getDisplayMetrics().widthPixels - getMargins();
        }
        return slideWidth;
    }

    private int getMargins() {
        return callback == null ? 0 : callback.getLeftMargin() + callback.getRightMargin();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
