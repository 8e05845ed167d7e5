/*
 * Hands out IM loggers to callers. Every create method except createLiveLogger returns a new no-op
 * instance on each call, so those logs are not recorded. createLiveLogger returns the shared
 * mLiveIMLogger when one has been assigned; otherwise it returns a new AbstractImLiveLogger that
 * reports its payload unchanged.
 */
package com.baidu.live.master.tbadk.imlog;

import com.baidu.live.master.tbadk.imlog.impl.AbstractImLiveLogger;
import com.baidu.live.master.tbadk.imlog.impl.NoOpBasicImLogger;
import com.baidu.live.master.tbadk.imlog.impl.NoOpImEventLogger;
import com.baidu.live.master.tbadk.imlog.impl.NoOpImJoinLogger;
import com.baidu.live.master.tbadk.imlog.impl.NoOpImMcastLogger;
import com.baidu.live.master.tbadk.imlog.impl.NoOpImMessageLogger;
import com.baidu.live.master.tbadk.imlog.impl.NoOpImStateLogger;
import com.baidu.live.master.tbadk.imlog.impl.NoOpTimingImLogger;

import org.json.JSONObject;

/**
 * IM日志工厂类
 * 提供各种IM日志记录器的工厂方法
 */
public class ImLoggerFactory {
    /**
     * Public static slot that createLiveLogger reads on each call. Assigning it changes the live
     * logger for every later caller, and setting it back to null brings back the fallback.
     */
    public static ImLiveLogger mLiveIMLogger;
    
    public static ImEventLogger createEventLogger() {
        return new NoOpImEventLogger();
    }
    
    public static TimingImLogger createTimingLogger() {
        return new NoOpTimingImLogger();
    }
    
    public static ImMessageLogger createMessageLogger() {
        return new NoOpImMessageLogger();
    }
    
    public static ImMcastLogger createMcastLogger() {
        return new NoOpImMcastLogger();
    }
    
    public static ImLiveLogger createLiveLogger() {
        if (mLiveIMLogger == null) {
            // The fallback is built anew on each call and not cached. It still sends reports
            // through IndicatorManager, because only wrapPayload is overridden.
            return new AbstractImLiveLogger() {
                @Override
                public JSONObject wrapPayload(JSONObject payload) {
                    return payload;
                }
            };
        }
        return mLiveIMLogger;
    }
    
    public static ImStateLogger createStateLogger() {
        return new NoOpImStateLogger();
    }
    
    public static BasicImLogger createBasicLogger() {
        return new NoOpBasicImLogger();
    }
    
    public static ImJoinLogger createJoinLogger() {
        return new NoOpImJoinLogger();
    }
}
