/*
 * Turns uptime into play time, and play time into the positions of right-to-left danmakus, for
 * whichever view owns it. start, pause and resume keep baseUptime so that uptime minus baseUptime
 * is the play time. Each frame() then retires danmakus past the left edge and moves due ones from
 * the time-ordered waiting list onto a free line, and draw() paints those on screen. Frames need
 * prepare() first, and stop() undoes it.
 */
package com.baidu.live.danmaku.controller;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;

import com.baidu.live.danmaku.danmaku.model.DanmakuItem;
import com.baidu.live.danmaku.danmaku.model.DanmakuList;
import com.baidu.live.danmaku.danmaku.model.DanmakuTimer;
import com.baidu.live.danmaku.danmaku.model.android.DanmakuContext;
import com.baidu.live.danmaku.danmaku.parser.DanmakuParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The state and drawing of a danmaku display, shared by its views: the play timer, the danmakus
 * waiting for their time, and those on screen, each running from the right edge to the left on
 * its own line.
 */
public class DanmakuRenderer {
    private static final float DEFAULT_TEXT_SIZE_SP = 14f;

    private final float defaultTextSize;
    private DanmakuCallbacks.Callback2 callback;
    private DanmakuDisplay.OnDanmakuClickListener clickListener;
    private DanmakuContext config = DanmakuContext.create();
    private DanmakuTimer timer = new DanmakuTimer();
    private DanmakuList waiting = new DanmakuList();
    private final List<DanmakuItem> onScreen = new ArrayList<>();
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean lastFrameEnabled;
    private boolean skipPrepare;
    /** Uptime at which the play time was 0. */
    private long baseUptime;
    private long pausedUptime;

    public DanmakuRenderer(Context context) {
        // Converts sp to pixels with the font scale: 14 sp at a scaledDensity of 3 gives 42 px,
        // the size used for danmakus whose own textSize is 0.
        defaultTextSize = DEFAULT_TEXT_SIZE_SP * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public void setCallback(DanmakuCallbacks.Callback2 callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(DanmakuDisplay.OnDanmakuClickListener listener) {
        clickListener = listener;
    }

    public void prepare(DanmakuParser parser, DanmakuContext context) {
        if (context != null) {
            config = context;
        }
        if (parser != null) {
            // The renderer and the parser end up on one timer: the parser's own if it has one,
            // else the renderer's, which is handed to the parser.
            if (parser.getTimer() != null) {
                timer = parser.getTimer();
            } else {
                parser.setTimer(timer);
            }
            waiting = parser.getDanmakus();
        }
        prepared = true;
        if (callback != null) {
            callback.prepared();
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setDanmakus(DanmakuList danmakus) {
        if (danmakus != null) {
            waiting = danmakus;
        }
    }

    public void addDanmaku(DanmakuItem item) {
        waiting.add(item);
    }

    public void removeAll(boolean clearOnScreen) {
        waiting.clear();
        if (clearOnScreen) {
            clear();
        }
    }

    public void startAt(long uptime, long millis) {
        timer.update(millis);
        // Pins play time 0 to an uptime: starting at 2,000 ms with uptime 10,000 gives baseUptime
        // 8,000, so a frame at uptime 10,500 sees play time 2,500.
        baseUptime = uptime - millis;
        started = true;
        paused = false;
    }

    public void start(long uptime) {
        startAt(uptime, timer.currMillisecond);
    }

    public void pause(long uptime) {
        if (started && !paused) {
            paused = true;
            pausedUptime = uptime;
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume(long uptime) {
        if (paused) {
            // Shifts the base by the paused span so that play time picks up where it stopped:
            // paused at 12,000 and resumed at 15,000 moves baseUptime 3,000 later.
            baseUptime += uptime - pausedUptime;
            paused = false;
        }
    }

    public void stop() {
        started = false;
        paused = false;
        prepared = false;
    }

    public void clear() {
        if (config.cacheStufferProxy != null) {
            for (DanmakuItem item : onScreen) {
                config.cacheStufferProxy.releaseResource(item);
            }
        }
        onScreen.clear();
    }

    public void release() {
        stop();
        clear();
        // Takes a fresh list instead of calling clear(), so a list handed over through setDanmakus
        // or the parser keeps its items.
        waiting = new DanmakuList();
        callback = null;
        clickListener = null;
    }

    public void setLastFrameEnabled(boolean enabled) {
        lastFrameEnabled = enabled;
    }

    public void setSkipPrepare(boolean skip) {
        skipPrepare = skip;
    }

    /** Whether frames keep coming: started and not paused. */
    public boolean isRunning() {
        return prepared && started && !paused;
    }

    public int refreshInterval() {
        // At least 1 ms, so a zero or negative setting can't make DanmakuView repost its frame
        // with no delay.
        return Math.max(1, config.refreshInterval);
    }

    public List<DanmakuItem> onScreen() {
        return new ArrayList<>(onScreen);
    }

    /**
     * Moves the display on to the given uptime: danmakus on screen run left (and leave once past the
     * left edge), those whose time has come take a free line.
     */
    public void frame(long uptime, int width, int height) {
        if (!isRunning() || width <= 0 || height <= 0) {
            return;
        }
        long now = uptime - baseUptime;
        timer.update(now);
        if (callback != null) {
            callback.updateTimer(timer);
        }
        boolean hadOnScreen = !onScreen.isEmpty();
        // The time a danmaku takes to cross the view; at least 1 ms, so the division below never
        // divides by zero.
        long duration = Math.max(1, config.scrollDuration());
        // Walks backwards so that removing index i leaves the items still to visit in place.
        for (int i = onScreen.size() - 1; i >= 0; i--) {
            DanmakuItem item = onScreen.get(i);
            // A danmaku travels width plus its own width in duration ms: with width 1000,
            // paintWidth 200 and duration 3800, after 1900 ms left is 1000 - 1900 * 1200 / 3800 =
            // 400, and it reaches -200 at 3800 ms.
            item.left = width - (now - item.showTime) * (width + item.paintWidth) / duration;
            if (item.left + item.paintWidth < 0) {
                onScreen.remove(i);
                if (config.cacheStufferProxy != null) {
                    config.cacheStufferProxy.releaseResource(item);
                }
            }
        }
        boolean due = false;
        // items() is a copy, so removing from waiting inside the loop is allowed; the list is in
        // time order, so the first danmaku not yet due ends the scan.
        for (DanmakuItem item : waiting.items()) {
            if (item.time > now) {
                break;
            }
            if (item.layout == null) {
                measure(item);
            }
            int line = freeLine(item, width, height);
            // With no line free now, the danmaku stays waiting and is tried again next frame; due
            // records that work remains.
            if (line < 0) {
                due = true;
                continue;
            }
            item.line = line;
            item.showTime = now;
            item.left = width;
            item.top = line * item.paintHeight;
            waiting.remove(item);
            onScreen.add(item);
            if (callback != null) {
                callback.danmakuShown(item);
            }
        }
        // Reports the end only on the frame where the screen empties, and not while a due danmaku
        // is still held back for lack of room.
        if (hadOnScreen && onScreen.isEmpty() && !due && callback != null) {
            callback.drawingFinished();
        }
    }

    public void draw(Canvas canvas) {
        if (!prepared && !lastFrameEnabled) {
            return;
        }
        for (DanmakuItem item : onScreen) {
            // Draws the background first, at the padded box's corner, then the text shifted by the
            // paddings; save and restore keep the translation from carrying over to the next
            // danmaku.
            config.cacheStuffer.drawBackground(item, canvas, item.left, item.top);
            canvas.save();
            canvas.translate(item.left + item.paddingLeft, item.top + item.paddingTop);
            item.layout.draw(canvas);
            canvas.restore();
        }
    }

    /** Tells the click listener of the danmaku under the point; true when there is one. */
    public boolean click(float x, float y) {
        if (clickListener == null) {
            return false;
        }
        // Walks backwards so that, where danmakus overlap, the one added last (drawn on top) gets
        // the tap.
        for (int i = onScreen.size() - 1; i >= 0; i--) {
            DanmakuItem item = onScreen.get(i);
            if (x >= item.left && x <= item.left + item.paintWidth
                    && y >= item.top && y <= item.top + item.paintHeight) {
                clickListener.onDanmakuClick(item);
                return true;
            }
        }
        return false;
    }

    private void measure(DanmakuItem item) {
        if (config.cacheStufferProxy != null) {
            config.cacheStufferProxy.prepareDrawing(item, false);
        }
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // Uses the danmaku's own size or the default, times scaleTextSize: 42 px at a scale of 1.5
        // gives 63 px.
        paint.setTextSize((item.textSize > 0 ? item.textSize : defaultTextSize) * config.scaleTextSize);
        paint.setColor(item.textColor);
        config.cacheStuffer.measure(item, paint, false);
    }

    /**
     * A line whose last danmaku has left room (the margin) at the right edge; -1 when none has and
     * the type may not overlap, else the line with the most room.
     */
    private int freeLine(DanmakuItem item, int width, int height) {
        if (item.paintHeight <= 0) {
            return -1;
        }
        // Counts the lines that fit: a height of 300 with paintHeight 50 gives 6, cut to 4 if the
        // type's maximumLines entry is 4.
        int lines = (int) (height / item.paintHeight);
        Integer max = config.maximumLines.get(item.type);
        if (max != null && max > 0) {
            lines = Math.min(lines, max);
        }
        int roomiest = -1;
        float roomiestEdge = Float.MAX_VALUE;
        for (int line = 0; line < lines; line++) {
            float edge = Float.NEGATIVE_INFINITY;
            for (DanmakuItem shown : onScreen) {
                if (shown.line == line) {
                    edge = Math.max(edge, shown.left + shown.paintWidth);
                }
            }
            // A line is free when its rightmost edge plus the margin ends within the width: an
            // edge of 990 with margin 20 reaches 1010, too far for width 1000.
            if (edge + config.itemMargin <= width) {
                return line;
            }
            if (edge < roomiestEdge) {
                roomiestEdge = edge;
                roomiest = line;
            }
        }
        Boolean overlapping = config.overlappingEnabled.get(item.type);
        // A type with no overlappingEnabled entry may overlap; when no lines fit at all, roomiest
        // stays -1 either way.
        return overlapping == null || overlapping ? roomiest : -1;
    }
}
