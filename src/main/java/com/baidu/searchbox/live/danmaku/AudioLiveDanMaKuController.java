/*
 * Configures a danmaku manager for audio live rooms and turns chat events into styled danmaku
 * items. The constructor sets up the DanmakuContext: refresh interval from the display rate,
 * spacing, speed, text scale, line limit, overlap setting and AudioBackgroundCacheStuffer. It then
 * prepares the view with an empty parser. loadData loads a batch list, while each addDanmaku
 * overload builds a fresh parser, colors the text with spans and adds one item. Click callbacks
 * are kept per uid in mClickListeners and looked up from the tapped item's click tag.
 */
package com.baidu.searchbox.live.danmaku;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;

import com.baidu.live.arch.frame.Store;
import com.baidu.live.danmaku.DanmakuManager;
import com.baidu.live.danmaku.controller.DanmakuDisplay;
import com.baidu.live.danmaku.danmaku.model.DanmakuItem;
import com.baidu.live.danmaku.danmaku.model.DanmakuList;
import com.baidu.live.danmaku.danmaku.model.android.DanmakuCacheStuffer;
import com.baidu.live.danmaku.danmaku.model.android.DanmakuContext;
import com.baidu.live.danmaku.danmaku.parser.DanmakuParser;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.sdk.R;

import java.util.HashMap;
import java.util.List;

/**
 * 直播音频_弹幕控制器
 */
public class AudioLiveDanMaKuController extends DanmakuManager {

    /**
     * msgType values for the three-argument addDanmaku; only AUDIO_SYSTOM_MSG and AUDIO_NOTICE_MSG
     * change its coloring.
     */
    public static final int AUDIO_ONE_NAME = 1;

    public static final int AUDIO_TWO_NAME = 2;

    public static final int AUDIO_SYSTOM_MSG = 3;

    public static final int AUDIO_NOTICE_MSG = 4;

    private static final int MAX_ROWS_SPACE = 8;/* 弹幕行间距**/

    private static final float SCROLL_SPEED_FACTOR = 2.0f;/* 弹幕滑动速度**/

    private static final float FONT_SCALE_FACTOR = 1.0f;/* 弹幕字体缩放 且等比缩放**/

    private static final int MAX_SCROLL_LINE = 3;/* 最大同屏弹幕**/

    private static final int MAX_COLS_SPACE = 2;

    private static final int FONT_STROKE_SIZE = 1;/* 描边宽度 **/

    private DanmakuContext mDanmakuContext;/* 弹幕数据 封装类**/

    private Store<LiveState> mStore;

    private LiveDanMaKuParser mParser;/* 直播弹幕--解析器**/

    private LiveDanMaKuSource mSource;/* 直播弹幕--数据源**/

    /**
     * Latest click callback per uid; a later call with the same uid overwrites the earlier entry.
     */
    private final HashMap<String, DanmakuClickListener> mClickListeners = new HashMap<>();

    public AudioLiveDanMaKuController(Context context, Store<LiveState> store) {
        // Passes 1 to the base manager on API level 26 and 2 on every other level.
        super(context, ((android.os.Build.VERSION.SDK_INT == 26) ? 1 : 2));
        mStore = store;
        init();
    }

    private void init() {
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        // Only key 1 gets a limit, of MAX_SCROLL_LINE (3) lines.
        maxLinesPair.put(1, MAX_SCROLL_LINE);

        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);

        mContext.getResources().getDisplayMetrics();
        mDanmakuContext = DanmakuContext.create();

        float refreshRate = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRefreshRate();
        // Integer frame time in ms: 60 Hz gives 16, and 90 Hz gives 11 (1000/90 truncated).
        int step = (int) (1000 / refreshRate);

        mDanmakuContext.setRefreshInterval(step);

        mDanmakuContext.setDuplicateMergingEnabled(false).
                setDanmakuMargin(20).// 弹幕间间距
                        setDanmakuStyle(MAX_COLS_SPACE,FONT_SCALE_FACTOR).// 描边宽度
                        setScrollSpeedFactor(SCROLL_SPEED_FACTOR).// 弹幕速度
                        setScaleTextSize(FONT_SCALE_FACTOR).// 字号
                        setMaximumLines(maxLinesPair).// 最大行数
                        preventOverlapping(overlappingEnablePair). // 是否允许滚动弹幕重叠
                        setCacheStuffer(new AudioBackgroundCacheStuffer(), mCacheStufferAdapter); // 绘制背景对象
        // Prepares the view with a parser that yields an empty list, so nothing shows until items
        // are loaded or added.
        prepareDanmaku(getDefaultDanmakuParser());
    }

    /**
     * 加载 弹幕 数据
     *
     * @param data
     */
    public void loadData(List data) {
        // Each call builds a new source and parser over the given list and hands them to load with
        // the shared context.
        mSource = new LiveDanMaKuSource(data);
        mParser = new LiveDanMaKuParser(mContext);
        mParser.load(mSource);
        this.load(mDanmakuContext, mParser, true);
    }

    private void prepareDanmaku(DanmakuParser parser) {
        prepareDanmaku(mDanmakuContext, parser);
    }

    /**
     * A fresh parser bound to the shared context is built on each call.
     */
    public void addDanmaku(String uid,final String msg, int msgType) {
        mParser = new LiveDanMaKuParser(mContext);
        mParser.setConfig(mDanmakuContext);
        SpannableString spanString = new SpannableString(msg);
        ForegroundColorSpan span = null;
        // System messages are white and notices are #FF6666; any other type gets no span and keeps
        // the default text color.
        if (msgType == AUDIO_SYSTOM_MSG) {
            span = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
        } else if (msgType == AUDIO_NOTICE_MSG) {
            span = new ForegroundColorSpan(Color.parseColor("#FF6666"));
        }
        if (span != null) {
            spanString.setSpan(span, 0, msg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        DanmakuItem item = mParser.getDanmaku(uid,spanString, mDanmakuView);
        if (item != null) {
            addDanmaku(item);
        }
    }

    public void addDanmaku(String uid,String userName, final String msg,final boolean checkIfPraised,final DanmakuClickListener danmakuClickListener) {
        mParser = new LiveDanMaKuParser(mContext);
        mParser.setConfig(mDanmakuContext);
        // Names longer than 4 chars are cut, e.g. "Alexander" becomes "Alex... ". The prefix is
        // then "Alex... : " when checkIfPraised is true and "Alex...  " otherwise.
        if (userName.length() > 4) {
            userName = userName.substring(0, 4) + "... ";
        }
        String prefix;
        if(checkIfPraised){
            prefix = userName + ": ";
        }else{
            prefix = userName + " ";
        }
        String newMsg = prefix + msg;
        SpannableString spanString = new SpannableString(newMsg);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#FFE187"));
        // The prefix is always #FFE187; the message gets 60% white (#99FFFFFF) only when not
        // praised, so a praised message keeps the default color.
        spanString.setSpan(span1, 0, prefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if(!checkIfPraised) {
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#99FFFFFF"));
            spanString.setSpan(span2, prefix.length(), newMsg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        DanmakuItem item = mParser.getDanmaku(uid,spanString, mDanmakuView);
        // The listener is replaced on the shared view with every call. It dispatches to the
        // latest callback registered for the tapped item's uid.
        mClickListeners.put(uid, danmakuClickListener);
        mDanmakuView.setOnDanmakuClickListener(new DanmakuDisplay.OnDanmakuClickListener() {
            @Override
            public void onDanmakuClick(DanmakuItem danmakuItem) {
                // Items without a click tag are ignored; for the others, a callback runs only if
                // the tag string equals a registered uid.
                if(danmakuItem == null ||danmakuItem.getTag(R.id.liveshow_danmaku_click_tag)==null){
                    return;
                }
                String taggedId = (String) danmakuItem.getTag(R.id.liveshow_danmaku_click_tag);
                // Looks up the callback registered for the tapped item's uid.
                DanmakuClickListener listener = mClickListeners.get(taggedId);
                if(listener != null) {
                    listener.onclick();
                }
            }

            @Override
            public void onDanmakuClick(DanmakuList danmakuList) {

            }
        });
        // The listener has already been registered even when the parser returns no item.
        if (item != null) {
            addDanmaku(item);
        }
    }

    public void addDanmaku(String uid,String userName, final String textColor, final String msg, final DanmakuClickListener danmakuClickListener) {
        mParser = new LiveDanMaKuParser(mContext);
        mParser.setConfig(mDanmakuContext);
        // Both the name and the textColor string are cut to 5 chars plus "... "; textColor is
        // appended as a third text segment and is not parsed as a color.
        if (userName.length() > 5) {
            userName = userName.substring(0, 5) + "... ";
        }
        String textColorN = "";
        if(textColor.length() > 5){
            textColorN = textColor.substring(0,5) + "... " ;
        } else {
            textColorN = textColor;
        }
        String newMsg = userName + " " + msg + " " + textColorN;
        SpannableString spanString = new SpannableString(newMsg);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#FFE187"));
        // Example: "Alice", "sent" and "Rocket" give "Alice sent Rocke... ". span1 covers 0–6
        // ("Alice "), span2 covers 6–11 ("sent ") and span3 runs from 11 to the end.
        spanString.setSpan(span1, 0, userName.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#99FFFFFF"));
        spanString.setSpan(span2, userName.length() + 1, userName.length() + msg.length() +2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#FFE187"));
        spanString.setSpan(span3, userName.length() + msg.length() + 2, newMsg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        DanmakuItem item = mParser.getDanmaku(uid,spanString, mDanmakuView);
        mClickListeners.put(uid, danmakuClickListener);
        // Replaces the view's click listener with the same uid lookup used by the other overload.
        mDanmakuView.setOnDanmakuClickListener(new DanmakuDisplay.OnDanmakuClickListener() {
            @Override
            public void onDanmakuClick(DanmakuItem danmakuItem) {
                if(danmakuItem == null ||danmakuItem.getTag(R.id.liveshow_danmaku_click_tag)==null){
                    return;
                }
                String taggedId = (String) danmakuItem.getTag(R.id.liveshow_danmaku_click_tag);
                DanmakuClickListener listener = mClickListeners.get(taggedId);
                if(listener != null) {
                    listener.onclick();
                }
            }

            @Override
            public void onDanmakuClick(DanmakuList danmakuList) {

            }
        });
        if (item != null) {
            addDanmaku(item);
        }
    }



    /**
     * Parser whose parse returns an empty list; it is used only to prepare the view.
     */
    private DanmakuParser getDefaultDanmakuParser() {
        return new DanmakuParser() {
            @Override
            protected DanmakuList parse() {
                return new DanmakuList();
            }
        };
    }

    private DanmakuCacheStuffer.Proxy mCacheStufferAdapter = new DanmakuCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(DanmakuItem danmaku, boolean fromWorkerThread) {
            // 弹幕绘制前 逻辑处理
        }

        // Replacing Spanned text with an empty string drops its spans once the item is released;
        // plain text is left unchanged.
        @Override
        public void releaseResource(DanmakuItem danmaku) {
            // 弹幕不再显示-- 清空本条弹幕数据
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }
    };


    /**
     * Base for clickable spans drawn in #FFE187 without an underline; subclasses supply onClick.
     */
    abstract class ProtocolClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FFE187"));
            ds.setUnderlineText(false);
        }
    }
}
