/*
 * Applies the same padding as the audio variant and draws a pill background only for self-tagged
 * items; other items get no background at all.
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
 * 直播间-带背景的弹幕缓冲器
 */
public class BackgroundCacheStuffer extends DanmakuCacheStuffer {

    private Paint mStrokePaint = new Paint();

    private Paint mFillPaint = new Paint();

    private RectF mRectFill,mRectStroke;

    public BackgroundCacheStuffer() {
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
        // 6 dp horizontal and 4 dp vertical padding are set on the item before the base measure.
        danmaku.paddingLeft = LiveUIUtils.dp2px(6);
        danmaku.paddingRight = LiveUIUtils.dp2px(6);
        danmaku.paddingTop = LiveUIUtils.dp2px(4);
        danmaku.paddingBottom = LiveUIUtils.dp2px(4);
        super.measure(danmaku, paint, fromWorkerThread);
    }

    @Override
    public void drawBackground(DanmakuItem item, Canvas canvas, float left, float top) {
        if(item == null){
            return;
        }
        // Self-tagged items get a translucent black fill (0x4D000000, about 30% alpha) with a 1
        // dp, 30% white outline on top. Both use a 100 dp radius, which rounds the ends fully.
        if(item.getTag(R.id.liveshow_danmaku_self_tag)!=null) {
            mRectFill = new RectF(left,top, left + item.paintWidth + 0, top + item.paintHeight + 0);
            canvas.drawRoundRect(mRectFill, LiveUIUtils.dp2px(100), LiveUIUtils.dp2px(100), mFillPaint);
            mRectStroke = new RectF(left,top, left + item.paintWidth + 0, top + item.paintHeight + 0);
            canvas.drawRoundRect(mRectStroke, LiveUIUtils.dp2px(100), LiveUIUtils.dp2px(100), mStrokePaint);
            canvas.save();
            canvas.restore();
        }
    }
}
