/*
 * Static helpers feeding three logging paths: the StatService SDK set up at start, page stay time
 * and video timing through LogStayTime, and one-off JSON events through UbcHelper.logLegacy.
 * Resume and pause records are matched by page name; the Context and fragment versions both use
 * the class's simple name. For a Context, page fields come from whichever base activity type or
 * AppLogContext it is, and default to empty strings. Visit logs through LogVisit are sent only
 * after the user has agreed to the privacy protocol.
 */
package com.baidu.rap.app.applog;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.baidu.rap.Application;
import com.baidu.rap.app.privacy.PrivacyHelper;
import com.baidu.rap.infrastructure.activity.BaseActivity;
import com.baidu.rap.infrastructure.activity.LoadingActivity;
import com.baidu.rap.infrastructure.fragment.BaseFragmentActivity;
import com.baidu.rap.infrastructure.fragment.BaseLogFragment;

import common.log.LogStayTime;
import common.log.LogVisit;
import common.log.UbcHelper;
import common.network.RequestParams;

import java.util.ConcurrentModificationException;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLogUtils {

    private static final String TAG = AppLogUtils.class.getSimpleName();

    /**
     * Outside the main process, only the app key, debug flag and channel are set. In the main
     * process, the authorized state follows privacy consent before autoTrace starts. A
     * ConcurrentModificationException is swallowed, and recordStartTime still runs afterwards, so
     * the start time is recorded either way.
     */
    public static void initStatService(Context context) {
        try {
            StatService.setAppKey("YOUR_STAT_APP_KEY");
            StatService.setDebugOn(false);
            StatService.setAppChannel(context, RequestParams.getTnConfig(context), true);
            if (Application.getApplicationInstance().isMainProcess()) {
                if (PrivacyHelper.Companion.getInstance().isUserAgreePrivacyProtocol()) {
                    StatService.setAuthorizedState(context, true);
                } else {
                    StatService.setAuthorizedState(context, false);
                }
                StatService.autoTrace(context);
            }
        } catch (ConcurrentModificationException e) {
        }
        UbcHelper.recordStartTime();
    }

    /**
     * kpi页面进入
     *
     * @param c          Context
     * @param logProvide LogProvide
     */
    public static void kpiPageStart(Context c, LogProvider logProvide, String pageName) {
        // Unlike kpiOnResume(Context), the page fields here come from the provider rather than the
        // context. The caller's pageName becomes the stay-time key, and kpiPageEnd must pass the
        // same one.
        String pageTab = logProvide.getPage();
        String pageTag = logProvide.getSubpage();
        String pagePreTab = logProvide.getPrepage();
        String pagePreTag = logProvide.getPresubpage();
        String pageSource = logProvide.getSource();
        LogStayTime.get(c).parceResume(c, pageName, pageTab, pageTag, pagePreTab, pagePreTag,
                pageSource);
    }

    /**
     * kpi页面进出
     *
     * @param context
     * @param logProvide
     * @param pageName
     */
    public static void kpiPageEnd(Context context, LogProvider logProvide, String pageName) {
        // parcePause takes no source argument, so only pageName and the four page fields reach
        // LogStayTime.
        String pageTab = logProvide.getPage();
        String pageTag = logProvide.getSubpage();
        String pagePreTab = logProvide.getPrepage();
        String pagePreTag = logProvide.getPresubpage();
        String pageSource = logProvide.getSource();
        LogStayTime.get(context).parcePause(context, pageName, pageTab, pageTag, pagePreTab,
                pagePreTag);
    }

    /**
     *  kpi视频播放
     * @param context
     * @param logProvide
     * @param pageName
     * @param videoCover
     * @param video
     * @param vid
     */
    public static void kpiVideoPlay(Context context, LogProvider logProvide, String pageName,
            JSONObject videoCover, String video, String vid) {
        // The provider's page fields are read now and passed, with pageName, cover, video and vid
        // in that order, on to LogStayTime.parceVideoStart; kpiVideoEnd closes the record by page
        // name.
        videoStart(context, logProvide, pageName, videoCover, video, vid);
    }

    /**
     * kpi视频结束
     *
     * @param context
     * @param pageName
     */
    public static void kpiVideoEnd(Context context, String pageName) {
        videoEnd(context, pageName);
    }

    /**
     * kpi页面进入
     *
     * @param c Context
     */
    public static void kpiOnResume(Context c) {
        // MyAppState.resume runs first, so any visit id reset after a long background pause is
        // already in place when resume sends the visit log.
        MyAppState.get().resume(c);
        AppLogUtils.resume(c);
    }

    public static void kpiOnResume(BaseLogFragment fragment) {
        // Fragments skip MyAppState and the visit log; only stay time is recorded, keyed by the
        // fragment class's simple name and using its log* fields.
        LogStayTime.get(Application.getApplicationInstance()).parceResume(fragment.getContext(),
                fragment.getClass().getSimpleName(), fragment.logPage,
                fragment.logSubpage, fragment.logPrepage, fragment.logPresubpage, fragment.logSource);
    }

    /**
     * kpi页面进出
     *
     * @param c
     */
    public static void kpiOnPause(Context c) {
        // MyAppState.pause stamps the background time that the next resume compares against.
        MyAppState.get().pause(c);
        AppLogUtils.pause(c);
    }

    public static void kpiOnPause(BaseLogFragment fragment) {
        LogStayTime.get(Application.getApplicationInstance()).parcePause(fragment.getContext(),
                fragment.getClass().getSimpleName(), fragment.logPage,
                fragment.logSubpage, fragment.logPrepage, fragment.logPresubpage);
    }

    /**
     * h5显示日志
     *
     * @param context
     * @param tabName  日志tab
     * @param tag      日志tag
     * @param source   日志来源
     * @param preTab   pretab
     * @param preTag   pretag
     * @param value    url
     */
    public static void sendH5ShowLog(Context context, String tabName, String tag, String source,
            String preTab, String preTag, String value) {
        // Empty arguments are left out by setKeyValue, while k, pos_int=0 and vid="none" are
        // always set. If a put throws, filling stops, but the partly filled object is still sent
        // with isType2 true.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AppLogConfig.LOG_K, AppLogConfig.KEY_H5_SHOW);
            setKeyValue(jsonObject, AppLogConfig.LOG_TAB, tabName);
            setKeyValue(jsonObject, AppLogConfig.LOG_TAG, tag);
            setKeyValue(jsonObject, AppLogConfig.LOG_SOURCE, source);
            setKeyValue(jsonObject, AppLogConfig.LOG_PRETAB, preTab);
            setKeyValue(jsonObject, AppLogConfig.LOG_PRETAG, preTag);
            setKeyValue(jsonObject, AppLogConfig.LOG_URL, value);
            jsonObject.put(AppLogConfig.LOG_POS_INT, 0);
            jsonObject.put(AppLogConfig.LOG_VID, "none");
        } catch (JSONException e) {
        }
        AppLogUtils.logOnEvent(context, jsonObject, true);
    }

    /**
     * Skips null or empty values, so the key is absent rather than present with an empty string;
     * for example, a tag of "" adds nothing.
     */
    public static void setKeyValue(JSONObject o, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            o.put(key, value);
        }
    }

    public static void sendCrashLog(String errorType, String message) {
        // Uses the application instance as the context, so no activity is needed, and isType2 is
        // false. Because logOnEvent sits inside the try, a failed put sends nothing.
        try {
            JSONObject extValue = new JSONObject();
            extValue.put(AppLogConfig.LOG_K, AppLogConfig.KEY_CRASH);
            extValue.put(AppLogConfig.LOG_V, errorType);
            extValue.put(AppLogConfig.LOG_MESSAGE, message);
            logOnEvent(Application.getApplicationInstance(), extValue, false);
        } catch (JSONException e) {
        }
    }

    /**
     * 发送自检错误日志
     * @param context
     * @param logData .
     */
    public static void sendSelfCheckerErrorLog(Context context, int otherID, String logData) {
        // otherID is stored as a number; a JSONException skips the send entirely.
        try {
            JSONObject extValue = new JSONObject();
            extValue.put(AppLogConfig.LOG_K, AppLogConfig.KEY_NOTICE);
            extValue.put(AppLogConfig.LOG_V, AppLogConfig.VALUE_PACKAGE_VERIFY);
            extValue.put(AppLogConfig.LOG_TAB, AppLogConfig.TAB_INDEX);
            extValue.put(AppLogConfig.LOG_OTHER_ID, otherID);
            extValue.put(AppLogConfig.LOG_NAME, logData);
            logOnEvent(context, extValue, true);
        } catch (JSONException ex) {
        }
    }

    /**
     * Page fields come from the first matching type, checked in the order BaseActivity,
     * BaseFragmentActivity, LoadingActivity, AppLogContext, and are all empty strings otherwise.
     * Stay time is then recorded under the context's simple class name, and the visit log is sent
     * only with privacy consent.
     */
    private static void resume(Context context) {
        String pageTab;
        String pageTag;
        String pagePreTab;
        String pagePreTag;
        String pageSource;
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            pageTab = activity.logPage;
            pageTag = activity.logSubpage;
            pagePreTab = activity.logPrepage;
            pagePreTag = activity.logPresubpage;
            pageSource = activity.logSource;
        } else if (context instanceof BaseFragmentActivity) {
            BaseFragmentActivity activity = (BaseFragmentActivity) context;
            pageTab = activity.page;
            pageTag = activity.subPage;
            pagePreTab = activity.prePage;
            pagePreTag = activity.preSubPage;
            pageSource = activity.pageSource;
        } else if (context instanceof LoadingActivity) {
            LoadingActivity activity = (LoadingActivity) context;
            pageTab = activity.mPageTab;
            pageTag = activity.mPageTag;
            pagePreTab = activity.mPagePreTab;
            pagePreTag = activity.mPagePreTag;
            pageSource = activity.mPageSource;
        } else if (context instanceof AppLogContext) {
            AppLogContext appLogContext = (AppLogContext) context;
            pageTab = appLogContext.mPageTab;
            pageTag = appLogContext.mPageTag;
            pagePreTab = appLogContext.mPagePreTab;
            pagePreTag = appLogContext.mPagePreTag;
            pageSource = appLogContext.mPageSource;
        } else {
            pageTab = "";
            pageTag = "";
            pagePreTab = "";
            pagePreTag = "";
            pageSource = "";
        }
        LogStayTime.get(context).parceResume(context, context.getClass().getSimpleName(), pageTab, pageTag, pagePreTab,
                pagePreTag, pageSource);
        if (PrivacyHelper.Companion.getInstance().isUserAgreePrivacyProtocol()) {
            LogVisit.get().send(context);
        }
    }

    /**
     * Uses the same type dispatch as resume, but reads no source because parcePause takes none,
     * and sends no visit log.
     */
    public static void pause(Context context) {
        String pageTab;
        String pageTag;
        String pagePreTab;
        String pagePreTag;
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            pageTab = activity.logPage;
            pageTag = activity.logSubpage;
            pagePreTab = activity.logPrepage;
            pagePreTag = activity.logPresubpage;
        } else if (context instanceof BaseFragmentActivity) {
            BaseFragmentActivity activity = (BaseFragmentActivity) context;
            pageTab = activity.page;
            pageTag = activity.subPage;
            pagePreTab = activity.prePage;
            pagePreTag = activity.preSubPage;
        } else if (context instanceof LoadingActivity) {
            LoadingActivity activity = (LoadingActivity) context;
            pageTab = activity.mPageTab;
            pageTag = activity.mPageTag;
            pagePreTab = activity.mPagePreTab;
            pagePreTag = activity.mPagePreTag;
        } else if (context instanceof AppLogContext) {
            AppLogContext appLogContext = (AppLogContext) context;
            pageTab = appLogContext.mPageTab;
            pageTag = appLogContext.mPageTag;
            pagePreTab = appLogContext.mPagePreTab;
            pagePreTag = appLogContext.mPagePreTag;
        } else {
            pageTab = "";
            pageTag = "";
            pagePreTab = "";
            pagePreTag = "";
        }
        // Uses the same simple class name as resume, so the pause lines up with the resume record
        // for this context.
        String pageName = context.getClass().getSimpleName();
        LogStayTime.get(context).parcePause(context, pageName, pageTab, pageTag, pagePreTab,
                pagePreTag);
    }

    private static void videoStart(Context c, LogProvider logProvide, String video,
            JSONObject videoCover, String desc, String vid) {
        String pageTab = logProvide.getPage();
        String pageTag = logProvide.getSubpage();
        String pagePreTab = logProvide.getPrepage();
        String pagePreTag = logProvide.getPresubpage();
        String pageSource = logProvide.getSource();
        LogStayTime.get(c).parceVideoStart(c, pageTab, pageTag, pagePreTab, pagePreTag, pageSource,
                video, videoCover, desc, vid);
    }

    public static void videoEnd(Context c, String pageName) {
        LogStayTime.get(c).parceVideoEnd(pageName);
    }

    /**
     * App-level counterpart of kpiOnResume: it updates MyAppState and may send the visit log, but
     * records no stay time.
     */
    public static void logOnAppResume(Context c) {
        MyAppState.get().resume(c);
        if (PrivacyHelper.Companion.getInstance().isUserAgreePrivacyProtocol()) {
            LogVisit.get().send(c);
        }
    }

    public static void logOnAppPause(Context c) {
        MyAppState.get().pause(c);
    }

    public static void logOnEvent(Context c, JSONObject json, boolean isType2) {
        // Defaults addSampleProp to false.
        logOnEvent(c, json, false, isType2);
    }

    public static void logOnEvent(Context c, JSONObject json, boolean addSampleProp, boolean isType2) {
        // A null context or null JSON drops the event without logging it.
        if (c == null || json == null) {
            return;
        }
        UbcHelper.logLegacy(c, json, addSampleProp, isType2);
    }
}
