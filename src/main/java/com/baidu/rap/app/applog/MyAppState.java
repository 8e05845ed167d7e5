/*
 * Singleton that tracks which pages are resumed and when the app was last paused, and uses these
 * on resume to decide whether UbcHelper's start time and LogVisit's visit id are renewed.
 * Activities are keyed by local class name and IPage contexts by getPageName; other contexts are
 * ignored. A page must be paused under the same key it was resumed with, or the map never empties.
 */
package com.baidu.rap.app.applog;

import android.app.Activity;
import android.content.Context;

import com.baidu.hao123.framework.data.BaseData;
import com.baidu.rap.app.AppMonitor;

import common.log.LogVisit;
import common.log.UbcHelper;

import java.util.HashMap;

public class MyAppState extends BaseData {
    public static interface IPage {
        public String getPageName();
    }

    private static final long serialVersionUID = -7241192966157773123L;

    /**
     * Maps page name to resume time; the renewal checks run only while this map is empty.
     */
    private HashMap<String, Long> pages;

    private long pauseTime;

    private static MyAppState _instance;

    private MyAppState() {
        pauseTime = 0;
        pages = new HashMap<String, Long>();
    }

    public static MyAppState get() {
        if (_instance == null) { // 第一重检查(在synchronized外)
            synchronized (MyAppState.class) {
                if (_instance == null) { // 第二重检查
                    _instance = new MyAppState();
                }
            }
        }
        return _instance;
    }

    /**
     * 重要常量定义：<br/>
     * a. 1800000=30 * 60 * 1000，超过30分钟，重新记录起始时间；<br/>
     * b. 5000=5 * 1000,两次操作的间隔时间，小于 5 秒则认为是同一次操作，不能重建 visitId <br/>
     */
    public void resume(String pageName) {
        long t = System.currentTimeMillis();
        // Renewal runs only with no page resumed, pauseTime above 100000 (which excludes its reset
        // value 0), and no AppMonitor skip flag. For example, 40 minutes away with a start time
        // over 30 minutes old renews the start time. The visit id resets once both the pause and
        // the gap since getVisitId exceed 5000.
        if (pages.size() < 1 && pauseTime > 100000 && !AppMonitor.get().isSkipCheck()) {
            if ((t - pauseTime) > 1800000 && (t - UbcHelper.getStartTime()) > 1800000) {
                UbcHelper.recordStartTime();
            }
            if ((t - pauseTime) > 5 * 1000 && (t - LogVisit.getVisitId()) > 5 * 1000) {
                LogVisit.resetVisitId();
            }
            // Cleared so that the same background period is not evaluated again.
            pauseTime = 0;
        }
        // The skip flag is cleared on every resume, whether or not it applied.
        AppMonitor.get().setSkipCheck(false);

        pages.put(pageName, t);
    }

    public void resume(Context context) {
        if (context instanceof Activity) {
            resume(((Activity) context).getLocalClassName());
        } else if (context instanceof IPage) {
            resume(((IPage) context).getPageName());
        }
    }

    /**
     * Removing an absent name has no effect on the map, but pauseTime is still updated on every
     * call.
     */
    public void pause(String pageName) {
        pages.remove(pageName);
        pauseTime = System.currentTimeMillis();// 记录程序最近一次进入后台的时间
    }

    public void pause(Context context) {
        if (context instanceof Activity) {
            pause(((Activity) context).getLocalClassName());
        } else if (context instanceof IPage) {
            pause(((IPage) context).getPageName());
        }
    }
}
