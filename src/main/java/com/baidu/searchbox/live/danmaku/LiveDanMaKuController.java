/*
 * Sets up the room's scrolling barrage once in the constructor, starting from an empty list, and
 * then feeds it messages. loadData gives the manager a new parser over a batch of texts.
 * addDanmaku builds a single item with a new parser set to the shared context and adds it straight
 * away. Both paths use the same DanmakuContext, so the limits set here apply to every message.
 */
package com.baidu.searchbox.live.danmaku;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.WindowManager;

import com.baidu.live.danmaku.DanmakuManager;
import com.baidu.live.danmaku.danmaku.model.DanmakuItem;
import com.baidu.live.danmaku.danmaku.model.DanmakuList;
import com.baidu.live.danmaku.danmaku.model.android.DanmakuCacheStuffer;
import com.baidu.live.danmaku.danmaku.model.android.DanmakuContext;
import com.baidu.live.danmaku.danmaku.parser.DanmakuParser;

import java.util.HashMap;
import java.util.List;

/**
 * 直播间_弹幕控制器: the video room's barrage, set up like the audio room's (AudioLiveDanMaKuController)
 * but drawn with the video room's cache stuffer, where only the viewer's own messages get a
 * background.
 */
public class LiveDanMaKuController extends DanmakuManager {

    private static final float SCROLL_SPEED_FACTOR = 2.0f;/* 弹幕滑动速度**/

    private static final float FONT_SCALE_FACTOR = 1.0f;/* 弹幕字体缩放 且等比缩放**/

    private static final int MAX_SCROLL_LINE = 3;/* 最大同屏弹幕**/

    private static final int MAX_COLS_SPACE = 2;

    private DanmakuContext mDanmakuContext;

    private LiveDanMaKuParser mParser;

    public LiveDanMaKuController(Context context) {
        super(context, ((android.os.Build.VERSION.SDK_INT == 26) ? 1 : 2));
        // Limits stored under the key 1: at most MAX_SCROLL_LINE lines, with overlap prevention
        // turned on.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, MAX_SCROLL_LINE);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        mDanmakuContext = DanmakuContext.create();
        float refreshRate = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRefreshRate();
        // The frame interval follows the display: 60 Hz gives 1000/60 = 16 ms after int
        // truncation, and 90 Hz gives 11.
        mDanmakuContext.setRefreshInterval((int) (1000 / refreshRate));
        mDanmakuContext.setDuplicateMergingEnabled(false)
                .setDanmakuMargin(20)
                .setDanmakuStyle(MAX_COLS_SPACE, FONT_SCALE_FACTOR)
                .setScrollSpeedFactor(SCROLL_SPEED_FACTOR)
                .setScaleTextSize(FONT_SCALE_FACTOR)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setCacheStuffer(new BackgroundCacheStuffer(), mCacheStufferAdapter);
        // The first parser yields an empty list, so the barrage stays blank until loadData or
        // addDanmaku brings messages.
        prepareDanmaku(mDanmakuContext, new DanmakuParser() {
            @Override
            protected DanmakuList parse() {
                return new DanmakuList();
            }
        });
    }

    /**
     * 加载 弹幕 数据: the messages replace what the barrage had to show.
     */
    public void loadData(List data) {
        // Each load gets a new parser; the previous batch's parser is dropped rather than reused.
        mParser = new LiveDanMaKuParser(mContext);
        mParser.load(new LiveDanMaKuSource(data));
        this.load(mDanmakuContext, mParser, true);
    }

    /**
     * One message (the viewer's own, sent from this room) goes onto the barrage at once.
     */
    public void addDanmaku(String uid, String msg) {
        mParser = new LiveDanMaKuParser(mContext);
        // setConfig runs before getDanmaku, which stamps the item with the parser's timer time, or
        // 0 when the parser has no timer.
        mParser.setConfig(mDanmakuContext);
        // A null message is turned into an empty text.
        SpannableString spanString = new SpannableString(msg == null ? "" : msg);
        DanmakuItem item = mParser.getDanmaku(uid, spanString, mDanmakuView);
        if (item != null) {
            addDanmaku(item);
        }
    }

    /**
     * In Java, field initializers run before the constructor body, so this adapter is already set
     * when setCacheStuffer receives it.
     */
    private final DanmakuCacheStuffer.Proxy mCacheStufferAdapter = new DanmakuCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(DanmakuItem danmaku, boolean fromWorkerThread) {
        }

        @Override
        public void releaseResource(DanmakuItem danmaku) {
            // 弹幕不再显示-- 清空本条弹幕数据
            if (danmaku.text instanceof Spanned) {
                // Only styled (Spanned) texts are cleared when an item stops being shown; plain
                // strings are left in place.
                danmaku.text = "";
            }
        }
    };
}
