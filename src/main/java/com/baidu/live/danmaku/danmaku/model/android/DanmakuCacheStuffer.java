package com.baidu.live.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.baidu.live.danmaku.danmaku.model.DanmakuItem;

/**
 * Measures a danmaku and draws what lies behind its text; a display's owner may give its own
 * (e.g. a background for the viewer's own danmakus).
 */
public class DanmakuCacheStuffer {

    /** Told before a danmaku is first measured and when it has left the screen. */
    public interface Proxy {
        void prepareDrawing(DanmakuItem danmaku, boolean fromWorkerThread);

        void releaseResource(DanmakuItem danmaku);
    }

    /** Lays the text out with the given paint; the size includes the paddings. */
    public void measure(DanmakuItem danmaku, TextPaint paint, boolean fromWorkerThread) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        danmaku.layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, textWidth)).build();
        danmaku.paintWidth = textWidth + danmaku.paddingLeft + danmaku.paddingRight;
        danmaku.paintHeight = danmaku.layout.getHeight() + danmaku.paddingTop + danmaku.paddingBottom;
    }

    /** Nothing behind the text by default. */
    public void drawBackground(DanmakuItem danmaku, Canvas canvas, float left, float top) {
    }
}
