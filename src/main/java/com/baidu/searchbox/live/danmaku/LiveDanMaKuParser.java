package com.baidu.searchbox.live.danmaku;

import android.content.Context;

import com.baidu.live.danmaku.controller.DanmakuDisplay;
import com.baidu.live.danmaku.danmaku.model.DanmakuItem;
import com.baidu.live.danmaku.danmaku.model.DanmakuList;
import com.baidu.live.danmaku.danmaku.parser.DanmakuParser;
import com.baidu.searchbox.live.sdk.R;

/**
 * Makes the live room's danmakus: each text becomes a scrolling item at the parser's current
 * time, tagged with its sender's uid (liveshow_danmaku_click_tag) so taps can be told apart.
 */
public class LiveDanMaKuParser extends DanmakuParser {
    private final Context context;
    private LiveDanMaKuSource source;

    public LiveDanMaKuParser(Context context) {
        this.context = context;
    }

    public void load(LiveDanMaKuSource source) {
        this.source = source;
    }

    @Override
    protected DanmakuList parse() {
        DanmakuList list = new DanmakuList();
        if (source != null) {
            for (Object text : source.data()) {
                if (text != null) {
                    list.add(getDanmaku(null, text instanceof CharSequence ? (CharSequence) text : text.toString(), null));
                }
            }
        }
        return list;
    }

    /** A danmaku of the text, shown as soon as a line is free; the display is the one it goes to. */
    public DanmakuItem getDanmaku(String uid, CharSequence text, DanmakuDisplay display) {
        DanmakuItem item = new DanmakuItem();
        item.type = DanmakuItem.TYPE_SCROLL_RL;
        item.text = text;
        item.time = getTimer() != null ? getTimer().currMillisecond : 0;
        if (uid != null) {
            item.setTag(R.id.liveshow_danmaku_click_tag, uid);
        }
        return item;
    }
}
