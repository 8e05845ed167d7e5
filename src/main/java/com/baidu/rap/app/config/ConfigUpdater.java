/*
 * Keeps the app's server-side configuration current and falls back to a local copy.
 * loadCommonConfig reads config_cache.txt on a pool thread and hands it to ConfigManager's lazy
 * callbacks. requestUpdate calls system/update; a successful response copies many fields into
 * preferences, dispatches realtime callbacks, then rewrites the cache file. A key-value flag
 * records whether a usable cache exists, so lazy callbacks get server data only when no cache was
 * recorded. cacheLoaded marks a completed refresh in this process, which deleteStaleCache checks
 * before removing the file.
 */
package com.baidu.rap.app.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.hao123.framework.handler.FileStreams;
import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.minivideo.kvstore.KVStore;
import com.baidu.rap.Application;
import com.baidu.rap.config.update.UpdateChecker;

import common.db.NoOpTask;
import common.db.ThreadPool;
import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置加载，更新
 */
public class ConfigUpdater {

    /**
     * Key-value store flag that becomes true once a server response has been written to the cache
     * file and false after reading the cache fails.
     */
    public static final String KEY_HAVE_CACHE_CONFIG = "have_cache";
    private static ConfigUpdater instance;
    private Context context;
    private ConfigUpdater(Context context) {
        this.context = context;
    }

    /**
     * Only the context passed on the first call is kept; later calls return the same instance
     * whatever context they pass.
     */
    public static ConfigUpdater getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigUpdater.class) {
                if (instance == null) {
                    instance = new ConfigUpdater(context);
                }
            }
        }
        return instance;
    }

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    //Cache config have loaded or not
    private boolean cacheLoaded = false;

    /**
     * Load config cache(file) in background thread, then Call ConfigManager to dispatch the config
     */
    public void loadCommonConfig() {
        //更新通用项，在子线程中读取缓存的配置文件，读取失败时清除缓存标记
        ThreadPool.getInstance().execute(new NoOpTask() {
            @Override
            public void run() {
                String resultJson = FileStreams.readFile("config_cache.txt");
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    ConfigManager.getInstance().dispatchLazyConfig(jsonObject);
                } catch (Throwable ste) {
                    // A missing, empty or malformed file, or a throwing lazy callback, lands here;
                    // clearing the flag makes the next successful response dispatch lazy config
                    // from the server instead.
                    setHaveCache(false);
                }
            }
        }, "updateCommonConfig");
    }


    /**
     * Request config  from server (call Api system /update)
     */
    public void requestUpdate() {

        MVideoRequest request = new MVideoRequest() {
            @Override
            public List<Pair<String, String>> getParameters() {
                List<Pair<String, String>> pairs = new ArrayList<>();
                pairs.add(Pair.create("first_install", String.valueOf(getFirstInstall())));
                // getFirstInstall defaults to 1 until written, so the first request sends
                // first_install=1 and stores 0 while the parameters are built, before any response
                // arrives; later requests send 0.
                if (getFirstInstall() == 1) {
                    markFirstInstall(true);
                }
                return pairs;
            }

            @Override
            public String getApiName() {
                return "system/update";
            }
        };

        MVideoClient.getInstance().call(request, createUpdateCallback());
    }

    /*
     Delete cache config if it has not been refreshed from server
     */
    public void deleteStaleCache() {
        if (!cacheLoaded) {
            // Deletes only when no response in this process has reached the end of onResponse, so
            // a file written during this run is kept.
            new File(FileStreams.getCacheDir(), "config_cache.txt").delete();
        }
    }

    /**
     *
     *
     * 创建 system/update 请求回调，保存服务端下发的配置
     */
    private MVideoCallback createUpdateCallback() {
        return new MVideoCallback() {

            @Override
            public void onResponse(JSONObject result) {
                try {
                    int errno = result.getInt("errno");
                    // A nonzero errno leaves preferences, callbacks and the cache untouched.
                    if (errno != 0) {
                        return;
                    }
                    // A missing data object throws JSONException here and nothing below runs; a
                    // later failure leaves the preferences already written in place but skips the
                    // realtime dispatch and the cache write.
                    final JSONObject data = result.getJSONObject("data");
                    final String posterLabel = data.optString("poster_activity_label");
                    if (!TextUtils.isEmpty(posterLabel)) {
                        PreferenceUtils.putString2("poster_activity_label", posterLabel);
                    }
                    // When a cache is recorded, lazy callbacks already got their values from the
                    // file in loadCommonConfig and are not fed again here.
                    if (!isHaveCache()) {
                        //无缓存时更新非实时项
                        ConfigManager.getInstance().dispatchLazyConfig(data);
                    }
                    //更新视频刷新机制数据
                    final JSONObject jsonObject = data.optJSONObject("feed_info");
                    if (jsonObject != null) {
                        // optInt yields 0 when refresh_frequency is missing, and that 0 is stored.
                        int feedRefreshTime = jsonObject.optInt("refresh_frequency");
                        PreferenceUtils.putInt2("feed_auto_refresh_interval", feedRefreshTime);
                    }

                    //更新发布相关信息 记录发布视频标题字数限制，描述最大字数，完成提示
                    JSONObject publishInfo = data.optJSONObject("publish_info");
                    if (publishInfo != null) {
                        String publish_info = publishInfo.optString("publish_info");
                        // Absent fields are stored as 0 or an empty string, overwriting earlier
                        // values.
                        PreferenceUtils.putInt2("video_title_num", publishInfo.optInt("video_title_num"));
                        PreferenceUtils.putInt2("video_desc_num", publishInfo.optInt("video_desc_num"));
                        PreferenceUtils.putString2("finish_tips", publishInfo.optString("finish_tips"));
                    }

                    //更新鼓点样式信息
                    JSONArray beatStytleInfo = data.optJSONArray("beat_style_info");
                    if (beatStytleInfo != null) {
                        PreferenceUtils.putString2("beat_style_info", beatStytleInfo.toString());
                    }

                    //CLUBHOUSE 进入控制
                    JSONObject roomEntranceInfo = data.optJSONObject("room_entrance_info");
                    if (roomEntranceInfo != null) {
                        PreferenceUtils.putString2("clubhouse_control", roomEntranceInfo.toString());
                    }

                    //更新鼓点滤镜
                    JSONArray beatFilters = data.optJSONArray("beat_filter");
                    if (beatFilters != null) {
                        PreferenceUtils.putString2("beat_filter", beatFilters.toString());
                    }

                    // 保存身份标签的钻石值
                    JSONObject identityLabelList = data.optJSONObject("identity_label_list");
                    if (identityLabelList != null) {
                        JSONObject newSinger = identityLabelList.optJSONObject("hiphop_new_person");
                        if (newSinger != null) {
                            // An absent diamond value is stored as an empty string.
                            PreferenceUtils.putString2("hiphop_new_person_diamond",newSinger.optString("diamond", ""));
                        }
                        JSONObject singer = identityLabelList.optJSONObject("hiphop_singer");
                        if (singer != null) {
                            PreferenceUtils.putString2("hiphop_singer_diamond",singer.optString("diamond", ""));
                        }
                    }

                    //磁悬列表
                    JSONArray tabs = data.optJSONArray("dynamic_tab_list");
                    String oldTabListJson = PreferenceUtils.getString3("dynamic_tab");
                    // With no stored tab list the flag is raised even if the response carries no
                    // tabs.
                    if (TextUtils.isEmpty(oldTabListJson)) {
                        mIsMagnetTabChange = true;
                    }
                    // A missing or empty array keeps the old stored list; a change is detected by
                    // comparing String.hashCode of the old and new JSON text before the new text
                    // replaces it. This callback only raises mIsMagnetTabChange and does not clear
                    // it.
                    if (tabs != null && tabs.length() > 0) {
                        if (!TextUtils.isEmpty(oldTabListJson)) {
                            if (oldTabListJson.hashCode() != tabs.toString().hashCode()) {
                                mIsMagnetTabChange = true;
                            }
                        }
                        PreferenceUtils.putString2("dynamic_tab", tabs.toString());
                    }

                    //磁悬banner
                    JSONObject bannerSwitch = data.optJSONObject("banner_switch");
                    if (bannerSwitch != null) {
                        PreferenceUtils.putString2("dynamic_banner", bannerSwitch.toString());
                    }

                    //勋章样式列表
                    PreferenceUtils.putString2("medal_list", data.optString("medal_list"));

                    //底导配置
                    PreferenceUtils.putInt2("main_bottom", data.optInt("bottom_switch"));

                    //投票礼物
                    JSONObject voteGift = data.optJSONObject("vote_gift_info");
                    if (voteGift != null) {
                        PreferenceUtils.putString2("vote_gift", voteGift.toString());
                    }

                    //话题显示开关
                    PreferenceUtils.putInt2("dynamic_topic", data.optInt("topic_show"));

                    //更新首页tab列表
                    JSONArray homeTabs = data.optJSONArray("home_page_tab_list");
                    String oldHomePageTabListJson = PreferenceUtils.getString3("home_page_tab_list");
                    if (TextUtils.isEmpty(oldHomePageTabListJson)) {
                        mIsHomeTabChange = true;
                    }


                    // Unlike the magnet tabs, an empty array here still overwrites the stored
                    // list; only a missing array keeps it.
                    if (homeTabs != null) {
                        if (!TextUtils.isEmpty(oldHomePageTabListJson)) {
                            if (oldHomePageTabListJson.hashCode() != homeTabs.toString().hashCode()) {
                                mIsHomeTabChange = true;
                            }
                        }
                        PreferenceUtils.putString2("home_page_tab_list", homeTabs.toString());
                    }

                    //版本更新提示设置
                    JSONObject updateJson = data.optJSONObject("update_info");
                    if(updateJson != null){
                        // show_times is stored as its decimal string, so a missing value becomes
                        // "0"; show_cycle is passed as a number of days.
                        UpdateChecker.setShowCountText(String.valueOf(updateJson.optInt("show_times")));
                        UpdateChecker.setPeriodDays(updateJson.optInt("show_cycle"));
                    }

                    // Realtime callbacks run on every successful response, after the preference
                    // writes above.
                    ConfigManager.getInstance().dispatchRealtimeConfig(data);
                    // The file is cleared before the full data object is written, and the flag and
                    // cacheLoaded are set only after the write, so a JSONException earlier leaves
                    // the previous cache and flag as they were.
                    FileStreams.clearFile(context, "config_cache.txt");
                    FileStreams.writeFile(data.toString(), "config_cache.txt");
                    setHaveCache(true);
                    cacheLoaded = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // With no fresh config, realtime callbacks that implement ConfigReloadable reload
                // on their own.
                ConfigManager.getInstance().reloadRealtime();
            }
        };
    }

    /**
     * Set to true by onResponse when no home tab list was stored or the new one differs;
     * onResponse does not clear it.
     */
    public boolean mIsHomeTabChange = false;
    public boolean mIsMagnetTabChange = false;

    /**
     * Set 设置 cache is loaded
     */
    private void setHaveCache(boolean b) {
        // Writes go to the default store tied to the application instance, not to the context held
        // by this updater.
        KVStore.selectDefaultMMKV(Application.getApplicationInstance()).put(KEY_HAVE_CACHE_CONFIG, b);
    }

    /**
     * whether config cache exists 是否有缓存配置
     */
    private boolean isHaveCache() {
        boolean isHaveCache = KVStore.selectDefaultMMKV(Application.getApplicationInstance()).getBoolean(KEY_HAVE_CACHE_CONFIG, false);
        return isHaveCache;
    }

    //Mark first install done 记录已首次安装
    private void markFirstInstall(boolean isFirstInstall) {
        if (isFirstInstall) {
            // Passing false writes nothing; the only value this class stores under first_install
            // is 0.
            KVStore.selectDefaultMMKV(Application.getApplicationInstance()).put("first_install", 0);
        }
    }

    //FirstInstall 获取首次安装标记
    private int getFirstInstall() {
        // Returns 1 until markFirstInstall has stored 0.
        int installStatus = KVStore.selectDefaultMMKV(Application.getApplicationInstance())
                .getInt("first_install", 1);
        return installStatus;
    }
}
