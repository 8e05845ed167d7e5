/*
 * Builds and sends the app's visit log. Callers fill an EntrySource and pass it to setEntrySource,
 * which copies it into subExt; send() then emits at most one visit event per visitId and clears
 * subExt, so entry details apply to a single visit. visitId is a static timestamp set when the
 * singleton is made and again by resetVisitId(), which decides whether the next send() logs. A
 * stored cuid preference marks the first-ever send, and a static flag makes only the first type
 * reported cold_start.
 */
package common.log;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.hao123.framework.data.BaseData;

import common.db.PreferenceCache;

public class LogVisit extends BaseData {
    public static final String PUSH = "push"; //消息推送
    public static final String THIRD_PART = "third_part"; //三方接入服务

    /**
     * Mutable defaults that EntrySource uses for a fresh object and restores in reset().
     */
    public static String MSG_FROM_NONE = "none";


    private static final long serialVersionUID = -7241192966157773023L;

    public static String DEFAULT_SOURCE = "active";//默认，来源APP自身

    /**
     * Chainable holder for where a visit came from; mSource has no setter and is changed through
     * the field.
     */
    public static class EntrySource {
        public String prePage = "";//上一级页面
        public String preSubPage = "";//上一级二级页面
        public String mPd = "";          //来源位置
        public String mScheme = "";   //唤起Scheme
        public String mMsgFrom = MSG_FROM_NONE;  //消息来源
        public String mPasteBoard = "";  //剪切板 有就有，没就没
        public String mSource = DEFAULT_SOURCE;//APP来源

        public static LogVisit.EntrySource create() {
            return new EntrySource();
        }

        public LogVisit.EntrySource setPrePage(String pre) {
            prePage = pre;
            return this;
        }

        public LogVisit.EntrySource setPreSubPage(String pre) {
            preSubPage = pre;
            return this;
        }

        public LogVisit.EntrySource setPd(String pd) {
            mPd = pd;
            return this;
        }

        public LogVisit.EntrySource setScheme(String scheme) {
            mScheme = scheme;
            return this;
        }

        public LogVisit.EntrySource setMsgFrom(String from) {
            mMsgFrom = from;
            return this;
        }

        public LogVisit.EntrySource setPasteBoard(String pasteboard) {
            mPasteBoard = pasteboard;
            return this;
        }

        public void reset() {
            prePage = "";
            preSubPage = "";
            mPd = "";
            mScheme = "";
            mMsgFrom = MSG_FROM_NONE;
            mPasteBoard = "";
            mSource = DEFAULT_SOURCE;
        }

        public String getPrePage() {
            //默认值
            if (TextUtils.isEmpty(prePage)) {
                // A null or empty prePage is reported as "user".
                return "user";
            }
            return prePage;
        }
    }

    private static LogVisit _instance;

    /**
     * String form of the last visitId that was logged; empty at first, so the first send() always
     * goes through.
     */
    private String mOldVisitId = "";

    private EntrySource subExt = new EntrySource();

    public static long getVisitId() {
        return visitId;
    }

    public static void resetVisitId() {
        visitId = System.currentTimeMillis();
    }

    public static LogVisit get() {
        if (null == _instance) {
            synchronized (LogVisit.class) {
                if (null == _instance) {
                    _instance = new LogVisit();
                }
            }
        }
        return _instance;
    }

    private LogVisit() {
        resetVisitId();
    }

    //首次进入时 isNewInstall 为 "first"，否则为空串
    private void sendVisitLog(String isNewInstall, LogVisit.EntrySource showExt) {
        LogEntry logEntry = new LogEntry();
        LogParamBuilder paramBuilder = LogParamBuilder.create().withPrePage(showExt.getPrePage())
                .withPreSubPage(showExt.preSubPage)
                .withPd(showExt.mPd)
                .withScheme(showExt.mScheme)
                .withStyle(isNewInstall)
                .withMsgFrom(showExt.mMsgFrom)
                .withPasteboard(showExt.mPasteBoard);

        logEntry.setType(getStypeValue());
        //来源处理
        logEntry.setSource(showExt.mSource);
        logEntry.setExt(paramBuilder.toJson());
        UbcHelper.logEvent("691", logEntry);

    }

    private static long visitId;

    /**
     * Copies field by field, so later changes to the caller's object do not affect subExt.
     */
    public void setEntrySource(LogVisit.EntrySource source) {
        subExt.prePage = source.prePage;
        subExt.preSubPage = source.preSubPage;
        subExt.mPd = source.mPd;
        subExt.mScheme = source.mScheme;
        subExt.mPasteBoard = source.mPasteBoard;
        subExt.mMsgFrom = source.mMsgFrom;
        subExt.mSource = source.mSource;
    }

    /**
     * 每次进行visit后,需要调用 resetVisitId()
     */
    public void send(Context context) {
        // Example: after a send with visitId 1700, a second send before resetVisitId() sees "1700"
        // again, clears subExt and logs nothing.
        if (mOldVisitId.equals("" + getVisitId())) {
            subExt.reset();
            return;
        }
        mOldVisitId = "" + getVisitId();

        String mCuid = PreferenceCache.getInstance(context).
                get("cuid", "");

        // An empty cuid preference means no visit was sent before: the style is "first", and a
        // marker is stored so later visits send an empty style.
        if (TextUtils.isEmpty(mCuid)) {
            sendVisitLog("first", subExt);
            PreferenceCache.getInstance(context).put("cuid", "yinci_enter_first");
        } else {
            sendVisitLog("", subExt);
        }

        subExt.reset();

    }

    /**
     * Returns false on the first call and true ever after; getStypeValue relies on this, so every
     * call to it after the first yields warm_start.
     */
    private boolean isHotLaunch() {
        if (sIsHotLaunch) {
            return true;
        } else {
            sIsHotLaunch = true;
        }
        return false;
    }

    private static boolean sIsHotLaunch = false;

    private static boolean mIsHotLaunch;

    private static boolean mIsHotLaunch2;


    /**
     * This and isHotLaunch2 each keep their own flag: false on the first call, true afterwards.
     */
    public boolean isLaunchHot() {
        if (mIsHotLaunch) {
            return true;
        }
        mIsHotLaunch = true;
        return false;
    }


    public boolean isHotLaunch2() {
        if (mIsHotLaunch2) {
            return true;
        }
        mIsHotLaunch2 = true;
        return false;
    }

    /**
     * 应用冷启动和热启动的日志上报
     * cold_start表示冷启动，warm_start表示热启动
     */
    public String getStypeValue() {
        return isHotLaunch() ? "warm_start" : "cold_start";
    }
}
