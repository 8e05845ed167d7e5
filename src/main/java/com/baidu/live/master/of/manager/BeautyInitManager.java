/*
 * Prepares AR beauty effects for live recording. A single shared instance reads resource and
 * beauty settings from JSON files in an app resource directory, merges any saved user settings,
 * and asks AREffectSdk to fetch or verify the effect package. It then picks the first filter and
 * the first beauty group as defaults. init must run first: it records the caller's callback, sets
 * up the SDK and hands the slow work to a background thread, whose results land in fields that
 * applyDefaultEffect later reads. Progress messages, errors and the success signal all go out
 * through that one callback, and isReady turns true only after the downloaded paths are set.
 */
package com.baidu.live.master.of.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.ala.recorder.AlaLiveRecorder;
import com.baidu.areffect.AREBaseEffectData;
import com.baidu.areffect.AREBaseEffectParams;
import com.baidu.areffect.AREffectSdk;
import com.baidu.areffect.net.DownloadCallbackAdapter;
import com.baidu.live.master.of.data.AlaLiveOFBeautyData;
import com.baidu.live.master.of.data.InitResourceData;
import com.baidu.live.master.of.storage.FileUtils2;
import com.baidu.live.master.of.storage.LiveFileDirs;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.stream.recorder.IRecorderEntry;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description : AR美颜初始化管理,依赖AREffectSdk,由AR去下载资源,再配置拼装默认美颜效果
 */

public class BeautyInitManager {

    public final static int RESULT_FAIL = -555;
    private InitResourceData initResourceData;
    private AlaLiveOFBeautyData beautyData = new AlaLiveOFBeautyData(this.context);
    /**
     * Defaults chosen by initDefaultEffect from the first entries of the beauty data lists; until
     * then they are null, so applyDefaultEffect adds nothing for them.
     */
    private AlaLiveOFBeautyData.FilterEffectData filterEffect;
    private AlaLiveOFBeautyData.BeautyItem groupEffectData;

    //资源路径
    private String beautyEffectPath;
    /**
     * Local paths from the SDK download step, taken from its result array: index 0 is beauty, 1 is
     * filter, 2 is shape.
     */
    private String shapeEffectPath;
    private String filterEffectPath;

    /**
     * initializing blocks re-entry into init while a load runs, and it is cleared on each failure
     * and in both SDK callbacks; ready is volatile because the worker or SDK callback thread
     * writes it and isReady reads it from other threads.
     */
    private volatile boolean initializing;
    private volatile boolean ready;

    @SuppressLint("StaticFieldLeak")
    private static volatile BeautyInitManager instance;
    /**
     * Controls Logcat output and stack traces only; prepare messages still reach the callback
     * either way.
     */
    private static boolean logEnabled = true;

    private Context context;
    private File resourceDir;
    /**
     * Holds the latest callback passed to init, so a second init during loading redirects the
     * running load's reports to the newer caller.
     */
    private IRecorderEntry.IRecorderCallback callback;


    /**
     * Double-checked lazy creation; the volatile field makes the fully built instance visible to
     * other threads.
     */
    public static BeautyInitManager getInstance() {
        if (instance == null) {
            synchronized (BeautyInitManager.class) {
                if (instance == null) {
                    instance = new BeautyInitManager();
                }
            }
        }
        return instance;
    }

    private BeautyInitManager() {

    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The callback is stored before the re-entry check, so even an ignored call receives the
     * reports of the load already running.
     */
    public void init(Context context, IRecorderEntry.IRecorderCallback callback) {
        this.callback = callback;
        if (initializing) {
            return;
        }
        if (context == null) {
            reportError(2002, "callback is null");
            return;
        }
        // Only the application context is kept, and it must be set before getResourceDir, which
        // caches the directory derived from it on first use.
        this.context = context.getApplicationContext();
        AREffectSdk.init("1.0.0", getResourceDir().getAbsolutePath());
        initializing = true;
        startInit();
    }

    /**
     * Builds a map from effect descriptor to converted parameters for up to three effects (filter,
     * shape, beauty) and hands it to the recorder in one call; if no defaults are chosen yet, the
     * map stays empty and the recorder is not touched.
     */
    public void applyDefaultEffect(AlaLiveRecorder recorder) {

        if (recorder == null) {
            return;
        }

        Map<AREBaseEffectData, List<AREBaseEffectParams>> effectDataListMaps = new HashMap<>();

        if (filterEffect != null && filterEffect.filterEffectData != null) {
            // Filter params are prepared on their own list, while shape and beauty below go
            // through copyParams before prepareParams.
            AlaLiveOFBeautyData.prepareParams(filterEffect.filterEffectData.mEffectParamsList);
            final List<AREBaseEffectParams> effectParams = AlaLiveOFBeautyData.convertParams(filterEffect.filterEffectData.mEffectParamsList);
            effectDataListMaps.put(filterEffect.filterEffectData, effectParams);
            log("load default filter data path = " + filterEffect.filterEffectData.path);
        }

        if (groupEffectData != null && groupEffectData.shapeEffectData != null) {
            List<AlaLiveOFBeautyData.OFEffectParams> params = AlaLiveOFBeautyData.copyParams(groupEffectData.shapeEffectData.mEffectParamsList);
            AlaLiveOFBeautyData.prepareParams(params);
            List<AREBaseEffectParams> effectParams = AlaLiveOFBeautyData.convertParams(params);
            // Shape and beauty share the group's name but get separate descriptors, told apart by
            // their downloaded path and by effect type 3 for shape and 0 for beauty.
            AREBaseEffectData shapeData = new AREBaseEffectData();
            shapeData.name = groupEffectData.name;
            shapeData.path = shapeEffectPath;
            shapeData.effectType = 3;
            effectDataListMaps.put(shapeData, effectParams);
            log("load default shape data path = " + shapeData.path);
        }

        if (groupEffectData != null && groupEffectData.beautyEffectData != null) {
            List<AlaLiveOFBeautyData.OFEffectParams> params = AlaLiveOFBeautyData.copyParams(groupEffectData.beautyEffectData.mEffectParamsList);
            AlaLiveOFBeautyData.prepareParams(params);
            List<AREBaseEffectParams> effectParams = AlaLiveOFBeautyData.convertParams(params);
            // This local shadows the beautyData field inside this block only.
            AREBaseEffectData beautyData = new AREBaseEffectData();
            beautyData.name = groupEffectData.name;
            beautyData.path = beautyEffectPath;
            beautyData.effectType = 0;
            effectDataListMaps.put(beautyData, effectParams);
            log("load default beauty data path = " + beautyData.path);
        }

        if (!effectDataListMaps.isEmpty()) {
            recorder.loadDefaultEffect(effectDataListMaps);
        }
    }

    /**
     * Each init starts a new thread, so init returns at once and results arrive only through the
     * callback.
     */
    private void startInit() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                doInit();
            }
        }).start();
    }

    /**
     * Steps run in a fixed order: resource config, base beauty config, optional user overrides,
     * then the SDK download check. The first two are read from disk only while still empty, so
     * data from an earlier run is reused, and a file that leaves either empty ends the load with
     * code 3001.
     */
    private void doInit() {
        // isReady reports false for the whole reload, even if a previous load succeeded.
        this.ready = false;

        if (initResourceData == null) {
            initResourceData = new InitResourceData();
        }

        if (beautyData == null) {
            beautyData = new AlaLiveOFBeautyData(context);
        }

        // init(context) runs on every load, including when beautyData already holds data.
        beautyData.init(context);

        if (initResourceData.isEmpty()) {
            log("mInitResourceData == empty, start load local file");
            final File resourceConfigFile = new File(getResourceDir(), "init_resource_config");
            final String resourceJson = FileUtils2.readFile(resourceConfigFile);
            initResourceData.parserJson(resourceJson);
            if (initResourceData.isEmpty()) {
                initializing = false;
                log("mInitResourceData == empty, load local file fail");
                reportError(3001, "load local resource data fail");
                return;
            } else {
                log("mInitResourceData load success");
            }
        }

        if (beautyData.isEmpty()) {
            log("mBeautyData == empty, start load local file");
            final File beautyConfigFile = new File(getResourceDir(), "net_beauty_config");
            final String beautyJson = FileUtils2.readFile(beautyConfigFile);
            beautyData.parserJson(beautyJson);
            if (beautyData.isEmpty()) {
                initializing = false;
                reportError(3001, "load local beauty data fail");
                log("mBeautyData == empty, load local file fail");
                return;
            } else {
                log("mBeautyData load success");
            }
        }

        // User settings are optional: a missing or empty file skips the merge without an error.
        log("start load local user config");
        final File userConfigFile = new File(getResourceDir(), "user_beauty_config");
        final String mUserJson = FileUtils2.readFile(userConfigFile);
        final AlaLiveOFBeautyData userBeautyData = new AlaLiveOFBeautyData(context);
        userBeautyData.parserJson(mUserJson);
        if (!userBeautyData.isEmpty()) {
            log("load local user config success , start merge beauty config ");
            mergeBeautyConfig(beautyData, userBeautyData);
        }
        log("merge beauty config success, start check download resource");

        AREffectSdk.checkDownloadResource(initResourceData.resourceUrl, initResourceData.resourceMd5, new DownloadCallbackAdapter() {
            @Override
            public void onPrepared(String[] list) {
                initializing = false;
                // Beauty (index 0) and shape (index 2) paths must be present, while the filter
                // path at index 1 is taken as is. initializing is cleared first, so init can be
                // retried after either branch. Defaults are chosen before ready turns true and
                // success is reported, so a caller reacting to the success code finds them set.
                if (!TextUtils.isEmpty(list[0]) && !TextUtils.isEmpty(list[2])) {
                    log("resource load ready");
                    beautyEffectPath = list[0];
                    filterEffectPath = list[1];
                    shapeEffectPath = list[2];
                    log("resource beauty effect path = " + beautyEffectPath);
                    log("resource shape effect path = " + shapeEffectPath);
                    log("resource filter effect path = " + filterEffectPath);
                    initDefaultEffect();
                    ready = true;
                    reportSuccess();
                } else {
                    reportError(3002, "resource is empty");
                }
            }

            @Override
            public void onFailed(Exception e) {
                log("resource load fail ");
                initializing = false;
                // A null exception still yields a message, so onError never gets null text here.
                reportError(3003, e != null ? e.getMessage() : "load resource fail ");
            }
        });
    }

    /**
     * Every message goes to Logcat when enabled and, through reportPrepareLog, to the callback as
     * a log event.
     */
    private void log(String msg) {
        if (logEnabled) {
            Log.e("INIT_OF_CLIENT -> ", msg);
        }
        reportPrepareLog(msg);
    }

    //合并用户模型参数
    private void mergeBeautyConfig(AlaLiveOFBeautyData beautyData, AlaLiveOFBeautyData userBeautyData) {

        // Filter entries are merged before group entries; if either side is empty, nothing
        // changes.
        if (beautyData == null || beautyData.isEmpty()) {
            return;
        }

        if (userBeautyData == null || userBeautyData.isEmpty()) {
            return;
        }

        AlaLiveOFBeautyData.mergeFilterData(beautyData, userBeautyData);
        AlaLiveOFBeautyData.mergeGroupData(beautyData, userBeautyData);
    }

    private void initDefaultEffect() {
        if (beautyData == null || beautyData.isEmpty()) {
            return;
        }
        log("start init default effect");
        // Only the first filter and the first group become defaults. The filter's own path is
        // overwritten with the downloaded filter path, while group paths stay in the separate
        // fields that applyDefaultEffect reads. An empty list leaves the earlier field value
        // untouched.
        final List<AlaLiveOFBeautyData.FilterEffectData> mFilterEffectDataList = beautyData.mFilterEffectDataList;
        if (mFilterEffectDataList != null && !mFilterEffectDataList.isEmpty()) {
            filterEffect = ListUtils.getItem(mFilterEffectDataList, 0);
            if (filterEffect != null && filterEffect.filterEffectData != null) {
                filterEffect.filterEffectData.path = filterEffectPath;
            }
        }

        final List<AlaLiveOFBeautyData.BeautyItem> mGroupEffectDataList = beautyData.mGroupEffectDataList;
        if (mGroupEffectDataList != null && !mGroupEffectDataList.isEmpty()) {
            groupEffectData = ListUtils.getItem(mGroupEffectDataList, 0);
        }
        if (filterEffect != null && filterEffect.filterEffectData != null) {
            log("init filter effect data success and path = " + filterEffect.filterEffectData.path);
        }

        if (groupEffectData != null) {
            log("init beauty or shape effect data success");
        }
    }

    private File getResourceDir() {
        // Resolved once from the current context and cached for all later calls.
        if (resourceDir == null) {
            resourceDir = LiveFileDirs.getOfDir(context);
        }
        return resourceDir;
    }

    private void reportError(int errorCode, String errorMsg) {
        // Without a callback the error is neither reported nor logged, because the log call sits
        // inside the check.
        if (callback != null) {
            log(errorMsg);
            callback.onError(errorCode, errorMsg, "");
        }
    }

    private void reportSuccess() {
        if (callback != null) {
            log("load OF params success ");
            // Success travels through onError with code 101 and the message "success".
            callback.onError(101, "success", "");
        }
    }

    public void reportPrepareLog(String msg) {
        if (callback == null) {
            return;
        }
        // Each message becomes one log event sent with id 2425: a fixed record of type, page and
        // value, plus the message under beauty_prepare_msg; a JSON error only prints a stack trace
        // when logging is on.
        final JSONObject logData = new JSONObject();
        final JSONObject extData = new JSONObject();
        try {
            logData.put("type", "adklivecore");
            logData.put("page", "author_liveroom");
            logData.put("value", "push_stream");
            extData.put("beauty_prepare_msg", msg);
            callback.onLogReport("2425", logData, extData);
        } catch (JSONException exception) {
            if (logEnabled) {
                exception.printStackTrace();
            }
        }
    }
}
