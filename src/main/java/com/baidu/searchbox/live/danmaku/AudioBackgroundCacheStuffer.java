/*
 * Gives audio-room danmaku items fixed padding and a pill-shaped translucent black background;
 * items that carry the self tag also get a thin light outline on top.
 */
package com.baidu.searchbox.live.danmaku;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.baidu.live.danmaku.danmaku.model.DanmakuItem;
import com.baidu.live.danmaku.danmaku.model.android.DanmakuCacheStuffer;
import com.baidu.searchbox.live.sdk.R;
import com.baidu.searchbox.live.utils.LiveUIUtils;

/**
 * 直播音频-带背景的弹幕缓冲器
 */
public class AudioBackgroundCacheStuffer extends DanmakuCacheStuffer {

    /**
     * 1 dp anti-aliased outline in white at 0x4D alpha (about 30%), drawn only for self-tagged
     * items.
     */
    private Paint mStrokePaint = new Paint();

    private Paint mFillPaint = new Paint();

    private RectF mRectFill, mRectStroke;

    public AudioBackgroundCacheStuffer() {
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(0x4dFFFFFF);
        mStrokePaint.setStrokeWidth(LiveUIUtils.dp2px(1));
        mStrokePaint.setAntiAlias(true);

        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(0x4D000000);
        mFillPaint.setAntiAlias(true);
    }

    @Override
    public void measure(DanmakuItem danmaku, TextPaint paint, boolean fromWorkerThread) {
        // Padding of 6 dp left and right and 4 dp top and bottom is written onto the item before
        // the base measure runs.
        danmaku.paddingLeft = LiveUIUtils.dp2px(6);
        danmaku.paddingRight = LiveUIUtils.dp2px(6);
        danmaku.paddingTop = LiveUIUtils.dp2px(4);
        danmaku.paddingBottom = LiveUIUtils.dp2px(4);
        super.measure(danmaku, paint, fromWorkerThread);
    }

    @Override
    public void drawBackground(DanmakuItem item, Canvas canvas, float left, float top) {
        if (item == null) {
            return;
        }
        if (item.getTag(R.id.liveshow_danmaku_self_tag) != null) {
            // Fill and outline use the same rect, from left and top out to the item's paint size.
            // A 100 dp corner radius is larger than half of any usual item height, so the ends
            // render as semicircles.
            mRectFill = new RectF(left, top, left + item.paintWidth + 0, top + item.paintHeight + 0);
            canvas.drawRoundRect(mRectFill, LiveUIUtils.dp2px(100), LiveUIUtils.dp2px(100), mFillPaint);
            mRectStroke = new RectF(left, top, left + item.paintWidth + 0, top + item.paintHeight + 0);
            canvas.drawRoundRect(mRectStroke, LiveUIUtils.dp2px(100), LiveUIUtils.dp2px(100), mStrokePaint);
            canvas.save();
            canvas.restore();
        } else {
            // Items without the self tag get the fill only, with no outline.
            mRectFill = new RectF(left, top, left + item.paintWidth + 0, top + item.paintHeight + 0);
            canvas.drawRoundRect(mRectFill, LiveUIUtils.dp2px(100), LiveUIUtils.dp2px(100), mFillPaint);
        }
    }
}
