/*
 * Supplies per-directory disk quota figures for media and voice ("yy") storage by scaling the
 * host's normal and VIP quotas with server-configured proportions. A lazily built singleton reads
 * the last saved proportions from shared preferences when it is constructed. The first call to
 * getInfos, getNormalQuota or getVipQuota starts one asynchronous fetch, whose valid reply
 * replaces the proportions and saves them back. Until a reply arrives the saved values apply, or
 * -1 when none exist, and -1 leaves the quota unscaled. onEnterYY separately triggers storage
 * cleanup on entering a voice room and clears media cleanable files in the background until a
 * preference flag records that this has been done.
 */
package com.baidu.searchbox.live.storage.opt;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.live.data.OnDataLoaded;
import com.baidu.searchbox.live.di.LiveSdkRuntime;
import com.baidu.searchbox.live.di.manager.ILiveSharedPreference;
import com.baidu.searchbox.live.interfaces.service.AppInfoService;
import com.baidu.searchbox.live.interfaces.service.LiveDiskService;
import com.baidu.searchbox.live.storage.LiveStorageManager;
import com.baidu.searchbox.live.storage.opt.data.StorageOptProportionData;
import com.baidu.searchbox.live.storage.opt.model.StorageOptRepository;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 磁盘用量优化信息辅助工具
 */
public class StorageOptInfoHelper {

    /**
     * Type keys accepted by getInfos and the quota methods; the same strings are the field names
     * in the saved proportion JSON.
     */
    public static final String TYPE_YY = "yy";

    public static final String TYPE_MEDIA = "media";

    // 是否已清理过媒体可清理文件
    private static final String SP_KEY_CLEAN_MEDIA_RES = "live_storage_opt_clean_media";
    /**
     * Holds the proportions as a JSON string such as {"media":0.5,"yy":0.2}, written by
     * requestProportion and read by loadSavedProportion.
     */
    private static final String SP_KEY_PROPORTION = "live_storage_opt_proportion";

    // 磁盘用量服务
    private final LiveDiskService service = (LiveDiskService) ServiceManager.getService(LiveDiskService.Companion.getSERVICE_REFERENCE());

    // 缓存信息（单例的，只有一份）
    private Map<String, String> yyInfo;
    /**
     * Each map is created on first use and returned as the same instance to every caller, with its
     * entries overwritten in place on each getInfos call.
     */
    private Map<String, String> mediaInfo;

    // 是否已经请求过比例配置
    private boolean hasRequestProportion;
    /**
     * Created lazily by requestProportion on its first call.
     */
    private StorageOptRepository repository;
    // 媒体文件配额占比（如果配置不可用，则取值 -1）
    private double mediaProportion;
    // 语音占比（如果配置不可用，则取值 -1）
    private double yyProportion;

    /**
     * Holder idiom: the instance, and its read of shared preferences, is created only on the first
     * call.
     */
    public static StorageOptInfoHelper getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final StorageOptInfoHelper instance = new StorageOptInfoHelper();
    }

    /**
     * 进入语音直播间时清理部分可用缓存
     */
    public void onEnterYY() {
        try {
            // LiveStorageManager is obtained through reflection, so a missing class or method
            // throws into the catch below and skips all cleanup.
            Method getInstanceMethod = Class.forName("com.baidu.searchbox.live.storage.LiveStorageManager").getDeclaredMethod("getInstance");
            final LiveStorageManager storageManager = (LiveStorageManager) getInstanceMethod.invoke(null);
            storageManager.onEnterYY();
            final ILiveSharedPreference sp = LiveSdkRuntime.INSTANCE.getLiveContext().getLiveSharedPreference();
            if (sp == null) {
                return;
            }
            // The flag is only written in onPostExecute after clearing finishes, so if the process
            // dies mid-clean the clearing runs again on the next entry.
            if (!sp.getBoolean(SP_KEY_CLEAN_MEDIA_RES, false)) {
                AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        storageManager.clearMediaCleanableFiles();
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        if (sp != null) {
                            sp.putBoolean(SP_KEY_CLEAN_MEDIA_RES, true);
                        }
                    }
                };
                asyncTask.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private StorageOptInfoHelper() {
        // Loading saved values first lets quotas use the last known proportions before any fetch
        // has answered.
        loadSavedProportion();
    }

    /**
     * 获取磁盘用量配置信息（存在缓存）
     * @param type
     * TYPE_MEDIA：媒体子目录
     * TYPE_YY：语音包子目录
     */
    public Map<String, String> getInfos(String type) {
        //保证已经请求过比例配置
        requestProportion();
        Map<String, String> map;
        // Switching on a null type throws NullPointerException; an unknown type returns null
        // without creating either map.
        switch (type) {
            case TYPE_MEDIA:
                if (mediaInfo == null) {
                    mediaInfo = new HashMap<>();
                }
                map = mediaInfo;
                break;
            case TYPE_YY:
                if (yyInfo == null) {
                    yyInfo = new HashMap<>();
                }
                map = yyInfo;
                break;
            default:
                return null;
        }
        if (map == null) {
            return null;
        }
        map.put("fd_level", String.valueOf(getDiskLevel()));
        map.put("fd_norsize", String.valueOf(getNormalQuota(type)));
        map.put("fd_vipsize", String.valueOf(getVipQuota(type)));
        return map;
    }

    /**
     * 面向普通用户的配额（按比例配置计算）
     */
    public long getNormalQuota(String type) {
        //保证已经请求过比例配置
        requestProportion();
        // Example: a normal quota of 300 with mediaProportion 0.4 gives 120. A proportion of -1,
        // or any other value outside 0 to 1, falls through and returns the full 300.
        long quotaNormal = service != null ? service.getNormalQuota() : 0;
        // A quota of zero or less, including the 0 used when no service is available, is returned
        // unscaled.
        if (quotaNormal > 0) {
            switch (type) {
                case TYPE_MEDIA:
                    if (mediaProportion == 0) {
                        //占比为0，直接返回0
                        return 0;
                    }
                    if (mediaProportion > 0 && mediaProportion <= 1) {
                        return (long) (quotaNormal * mediaProportion);
                    }
                    break;
                case TYPE_YY:
                    if (yyProportion == 0) {
                        //占比为0，直接返回0
                        return 0;
                    }
                    if (yyProportion > 0 && yyProportion <= 1) {
                        return (long) (quotaNormal * yyProportion);
                    }
                    break;
            }
        }
        return quotaNormal;
    }

    /**
     * 面向vip用户的配额（按比例配置计算）
     */
    public long getVipQuota(String type) {
        //保证已经请求过比例配置
        requestProportion();
        // Same rule as getNormalQuota: a VIP quota of 500 with yyProportion 0.25 gives 125, and
        // the long cast truncates any fraction.
        long quotaVip = service != null ? service.getVipQuota() : 0;
        if (quotaVip > 0) {
            switch (type) {
                case TYPE_MEDIA:
                    if (mediaProportion == 0) {
                        //占比为0，直接返回0
                        return 0;
                    }
                    if (mediaProportion > 0 && mediaProportion <= 1) {
                        return (long) (quotaVip * mediaProportion);
                    }
                    break;
                case TYPE_YY:
                    if (yyProportion == 0) {
                        //占比为0，直接返回0
                        return 0;
                    }
                    if (yyProportion > 0 && yyProportion <= 1) {
                        return (long) (quotaVip * yyProportion);
                    }
                    break;
            }
        }
        return quotaVip;
    }

    /**
     * 获取SDK给出的磁盘情况的等级，无服务时为 0
     */
    private int getDiskLevel() {
        return service != null ? service.getDiskLevel() : 0;
    }

    /**
     * 请求缓存的比例配置
     */
    private void requestProportion() {
        //确保只会请求一次
        if (hasRequestProportion) {
            return;
        }
        // The flag is set before fetching, so a null or rejected reply is not retried during this
        // process's lifetime.
        hasRequestProportion = true;
        AppInfoService appInfoService = (AppInfoService) ServiceManager.getService(AppInfoService.Companion.getSERVICE_REFERENCE());
        String appId = appInfoService != null ? appInfoService.getLiveAppId() : null;
        if (repository == null) {
            repository = new StorageOptRepository();
        }
        // When no app id is available, an empty string is sent.
        repository.fetchProportion(TextUtils.isEmpty(appId) ? "" : appId, new OnDataLoaded<StorageOptProportionData>() {
            @Override
            public void onDataLoaded(StorageOptProportionData data) {
                if (data == null) {
                    return;
                }
                // One out-of-range value rejects the whole reply, keeping both previous
                // proportions.
                if (data.media < 0 || data.media > 1 || data.yy < 0 || data.yy > 1) {
                    //返回的数据，超出预期，不做处理
                    return;
                }
                // Both proportions change together and are then persisted, so the next process
                // start begins from them.
                mediaProportion = data.media;
                yyProportion = data.yy;
                //保存最近一次获取到的比例
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(TYPE_MEDIA, mediaProportion);
                    jsonObject.put(TYPE_YY, yyProportion);
                    ILiveSharedPreference liveSharedPreference = LiveSdkRuntime.INSTANCE.getLiveContext().getLiveSharedPreference();
                    if (liveSharedPreference != null) {
                        liveSharedPreference.putString(SP_KEY_PROPORTION, jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 读取最近一次获取到的比例
     */
    private void loadSavedProportion() {
        // -1 marks "no configuration"; the quota methods treat it as "return the quota unscaled".
        mediaProportion = -1;
        yyProportion = -1;
        ILiveSharedPreference liveSharedPreference = LiveSdkRuntime.INSTANCE.getLiveContext().getLiveSharedPreference();
        if (liveSharedPreference == null) {
            return;
        }
        String string = liveSharedPreference.getString(SP_KEY_PROPORTION, "");
        if (TextUtils.isEmpty(string)) {
            return;
        }
        JSONObject json = null;
        try {
            // On a parse failure the stored string is cleared and json stays null, leaving both
            // proportions at -1.
            json = new JSONObject(string);
        } catch (JSONException e) {
            e.printStackTrace();
            //出错的情况，清空
            LiveSdkRuntime.INSTANCE.getLiveContext().getLiveSharedPreference().putString(SP_KEY_PROPORTION, "");
        }
        if (json != null) {
            // A missing key falls back to -1. Unlike fetched data, these values are not
            // range-checked here; anything other than 0 that lies outside 0 to 1 just leaves
            // quotas unscaled.
            mediaProportion = json.optDouble(TYPE_MEDIA, -1);
            yyProportion = json.optDouble(TYPE_YY, -1);
        }
    }
}
