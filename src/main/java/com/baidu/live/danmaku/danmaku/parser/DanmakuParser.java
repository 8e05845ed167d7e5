/*
 * Base for danmaku sources: a subclass supplies parse(), and the renderer takes the result through
 * getDanmakus(). The renderer shares a timer with the parser, reusing the parser's timer when one
 * is set and otherwise handing it its own.
 */
package com.baidu.live.danmaku.danmaku.parser;

import com.baidu.live.danmaku.danmaku.model.DanmakuList;
import com.baidu.live.danmaku.danmaku.model.DanmakuTimer;
import com.baidu.live.danmaku.danmaku.model.android.DanmakuContext;

/**
 * Turns a source into danmakus: parse() runs once, on the first getDanmakus().
 */
public abstract class DanmakuParser {
    private DanmakuList danmakus;
    private DanmakuTimer timer;
    protected DanmakuContext config;

    protected abstract DanmakuList parse();

    public DanmakuList getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
            // A null from parse becomes an empty list, so callers always get a list and parse runs
            // only once per parser.
            if (danmakus == null) {
                danmakus = new DanmakuList();
            }
        }
        return danmakus;
    }

    public DanmakuTimer getTimer() {
        return timer;
    }

    public DanmakuParser setTimer(DanmakuTimer timer) {
        this.timer = timer;
        return this;
    }

    public DanmakuParser setConfig(DanmakuContext config) {
        this.config = config;
        return this;
    }

    public DanmakuContext getConfig() {
        return config;
    }
}
