package com.baidu.live.danmaku.danmaku.model;

import android.graphics.Color;
import android.text.Layout;

import java.util.HashMap;
import java.util.Map;

/**
 * One danmaku: its text and look, when it comes on (time, on the display's timer), and, once shown,
 * where it runs (line and left edge).
 */
public class DanmakuItem {
    /** Runs from the right edge to the left. */
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public long time;
    public int type = TYPE_SCROLL_RL;
    public int textColor = Color.WHITE;
    /** Text size in pixels; 0 takes the display's default. */
    public float textSize;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    /** Measured size, paddings included. */
    public float paintWidth;
    public float paintHeight;

    /** Line it runs on, -1 until shown. */
    public int line = -1;
    /** Display time at which it came on screen, -1 until shown. */
    public long showTime = -1;
    public float left;
    public float top;
    public Layout layout;

    private final Map<Integer, Object> tags = new HashMap<>();

    public void setTag(int key, Object value) {
        tags.put(key, value);
    }

    public Object getTag(int key) {
        return tags.get(key);
    }

    public boolean isShown() {
        return showTime >= 0;
    }
}
