package com.baidu.live.giftshow.graffiti;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.live.giftdata.GraffitiData;
import com.baidu.live.giftshow.GiftShowController;
import com.baidu.livegift.data.GiftData;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.sdk.R;

import java.util.ArrayList;

/**
 * 涂鸦礼物队列：plays graffiti gifts one after another over the room. Each drawing comes back
 * point by point, stays a moment with its sender, then the next one plays. Nothing plays while the
 * queue is inactive (a big gift is on) or not allowed (gift show switched off).
 */
public class GiftQueueManager {
    /** between two points of a drawing, and how long a finished drawing stays, in milliseconds */
    private static final int POINT_STEP = 60;
    private static final int HOLD_TIME = 2000;

    private Context context;
    private GiftShowController controller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<GiftData> queue = new ArrayList<>();
    private GraffitiView graffitiView;
    private GiftData playing;
    private boolean active = true;
    private boolean allowed = true;

    private final Runnable stepTask = new Runnable() {
        @Override
        public void run() {
            if (playing == null) {
                return;
            }
            if (graffitiView.shownPoints < playing.giftItem.mGraffitiData.mPoints.size()) {
                graffitiView.shownPoints++;
                graffitiView.invalidate();
                handler.postDelayed(stepTask, POINT_STEP);
            } else {
                handler.postDelayed(endTask, HOLD_TIME);
            }
        }
    };

    private final Runnable endTask = new Runnable() {
        @Override
        public void run() {
            cancel();
            playNext();
        }
    };

    public GiftQueueManager(Context context, LiveStore liveStore, GiftShowController controller) {
        this.context = context;
        this.controller = controller;
    }

    public void enqueue(GiftData data) {
        queue.add(data);
        playNext();
    }

    private void playNext() {
        if (playing != null || !active || !allowed || queue.isEmpty() || context == null) {
            return;
        }
        playing = queue.remove(0);
        if (graffitiView == null) {
            graffitiView = new GraffitiView(context);
        }
        String giftName = context.getString(R.string.sdk_text_gift_graffiti);
        graffitiView.show(playing.giftItem.mGraffitiData, playing.userName + " " + context.getString(R.string.liveshow_small_gift_send, giftName));
        controller.attachViewWithParams(graffitiView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        handler.post(stepTask);
    }

    /** Stops the drawing now on screen; it is not played again. */
    public void cancel() {
        handler.removeCallbacks(stepTask);
        handler.removeCallbacks(endTask);
        playing = null;
        if (graffitiView != null) {
            graffitiView.setVisibility(View.GONE);
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAllowed(boolean allowed) {
        this.allowed = allowed;
        refresh();
    }

    /** Stops playing while inactive or not allowed, else plays on. */
    public void refresh() {
        if (!active || !allowed) {
            cancel();
        } else {
            playNext();
        }
    }

    public void onResume() {
        setActive(true);
        refresh();
    }

    public void onConfigurationChanged() {
        if (graffitiView != null) {
            graffitiView.invalidate();
        }
    }

    public void clear() {
        queue.clear();
    }

    public void destroy() {
        cancel();
        clear();
        context = null;
    }

    /** The drawing, scaled from the sender's panel to this view, and its sender line. */
    private static class GraffitiView extends View {
        private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private GraffitiData data;
        private String senderLine;
        int shownPoints;

        GraffitiView(Context context) {
            super(context);
            pointPaint.setColor(0xFFFF3355);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        void show(GraffitiData data, String senderLine) {
            this.data = data;
            this.senderLine = senderLine;
            shownPoints = 0;
            setVisibility(VISIBLE);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (data == null || data.mGraffitiWidth <= 0 || data.mGraffitiHeight <= 0) {
                return;
            }
            // The drawing keeps its aspect, fitted to the view's width and centered.
            float scale = getWidth() * 1f / data.mGraffitiWidth;
            float top = (getHeight() - data.mGraffitiHeight * scale) / 2f;
            float radius = Math.max(data.mPointSize, 8) * scale / 2f;
            for (int i = 0; i < shownPoints && i < data.mPoints.size(); i++) {
                Point p = data.mPoints.get(i);
                canvas.drawCircle(p.x * scale, top + p.y * scale, radius, pointPaint);
            }
            canvas.drawText(senderLine, getWidth() / 2f, top - textPaint.getTextSize(), textPaint);
        }
    }
}
