package com.baidu.live.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a danmaku display. Maps are keyed by danmaku type (1 scrolls right to left).
 */
public class DanmakuContext {
    /** How long a scrolling danmaku takes to cross the display at speed factor 1. */
    public static final long BASE_SCROLL_DURATION = 3800;

    public int refreshInterval = 16;
    public boolean duplicateMergingEnabled;
    public float scaleTextSize = 1f;
    public float scrollSpeedFactor = 1f;
    public boolean cacheEnabled;
    /** Space in pixels kept between two danmakus that follow each other on a line. */
    public int itemMargin = 20;
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    public final Map<Integer, Boolean> overlappingEnabled = new HashMap<>();
    public DanmakuCacheStuffer cacheStuffer = new DanmakuCacheStuffer();
    public DanmakuCacheStuffer.Proxy cacheStufferProxy;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setRefreshInterval(int millis) {
        refreshInterval = millis;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
        return this;
    }

    /** The text's outline style and its width (kept for the renderer; 0 draws plain text). */
    public int danmakuStyle;
    public float danmakuStyleValue;

    public DanmakuContext setDanmakuStyle(int style, float value) {
        danmakuStyle = style;
        danmakuStyleValue = value;
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        itemMargin = margin;
        return this;
    }

    /** Lines a type may use; a type without an entry (or null) uses every line that fits. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
        maximumLines.clear();
        if (pairs != null) {
            maximumLines.putAll(pairs);
        }
        return this;
    }

    /** Types whose value is false wait for room on a line instead of overlapping. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        overlappingEnabled.clear();
        if (pairs != null) {
            overlappingEnabled.putAll(pairs);
        }
        return this;
    }

    /** How danmakus are measured and what is drawn behind them; a null stuffer keeps the plain one. */
    public DanmakuContext setCacheStuffer(DanmakuCacheStuffer stuffer, DanmakuCacheStuffer.Proxy proxy) {
        if (stuffer != null) {
            cacheStuffer = stuffer;
        }
        cacheStufferProxy = proxy;
        return this;
    }

    public long scrollDuration() {
        return (long) (BASE_SCROLL_DURATION * scrollSpeedFactor);
    }
}
