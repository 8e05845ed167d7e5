/*
 * Holds local-album tip texts and work flags in static fields. A JSON config delivered through
 * onValue fills them, and they are persisted in the "profile_config" MMKV store so later reads
 * work without a fresh config. The music tip and the local-work flag read the store lazily, only
 * when their cached value is empty or unset. The music-work getters read the store on every call.
 */
package com.baidu.rap.app.setting.localalbum.config;

import android.text.TextUtils;

import com.baidu.minivideo.kvstore.KVStore;
import com.baidu.minivideo.kvstore.engine.MMKVStoreEngine;
import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.app.config.ConfigCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalAlbumConfig implements ConfigCallback {

    public static String deleteTips = "本地作品在卸载应用后会被删除哦";
    public static String draftDeleteTips = "草稿箱作品在应用卸载后会被删除，请及时发布";
    /**
     * Initialised from a string resource when the class loads, so the Application instance must
     * already exist at that point.
     */
    public static String musicWorkTips = Application.getApplicationInstance().getResources().getString(R.string.music_work_only_self);

    private static final String MUSIC_WORK_TIPS = "audio_product_tips";

    private static boolean musicWorkFlag = false;
    private static boolean hasMusicWorkFlag = false; //作品中是否有音频作品
    /**
     * -1 means the value has not yet been read from the store; 1 means local work and 0 means not.
     */
    private static int localWorkState = -1; //本地作品

    private static final String KEY_MUSIC_WORK = "key_music_work";
    private static final String KEY_HAS_MUSIC_WORK = "key_has_music_work";
    private static final String KEY_LOCAL_WORK = "key_local_work";

    @Override
    public void onValue(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // An absent delete-tip key keeps the current tip; an absent music tip key gives an
            // empty string.
            deleteTips = jsonObject.optString("delete_tips", deleteTips);
            draftDeleteTips = jsonObject.optString("draft_delete_tips", draftDeleteTips);
            musicWorkTips = jsonObject.optString(MUSIC_WORK_TIPS);
            // Only a non-empty tip is persisted, so a config without this key leaves the stored
            // tip as it was.
            if (!TextUtils.isEmpty(musicWorkTips)) {
                getProfileStore().put(MUSIC_WORK_TIPS, musicWorkTips);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getMusicWorkTips() {
        // An empty cached tip, for example after a config that lacked the key, is refilled from
        // the store. It stays empty if nothing was ever stored.
        if (TextUtils.isEmpty(musicWorkTips)) {
            musicWorkTips = getProfileStore().getString(MUSIC_WORK_TIPS, musicWorkTips);
        }
        return musicWorkTips;
    }

    public static boolean isLocalWork() {
        // The store is read once, and after that the cache or setLocalWork answers. Any stored
        // value other than 1 counts as false.
        if (localWorkState == -1) {
            localWorkState = getProfileStore().getInt(KEY_LOCAL_WORK);
        }
        return localWorkState == 1;
    }

    public static void setLocalWork(boolean localWork) {
        // Updates the cache and the store together so that isLocalWork agrees without another
        // read.
        localWorkState = localWork ? 1 : 0;
        getProfileStore().put(KEY_LOCAL_WORK, localWorkState);
    }

    public static boolean isMusicWork() {
        // Reads the store on each call. The static flag written by setMusicWork is not consulted.
        return getProfileStore().getBoolean(KEY_MUSIC_WORK);
    }

    public static void setMusicWork(boolean isMusicWork) {
        musicWorkFlag = isMusicWork;
        getProfileStore().put(KEY_MUSIC_WORK, musicWorkFlag);
    }

    public static boolean hasMusicWork() {
        return getProfileStore().getBoolean(KEY_HAS_MUSIC_WORK);
    }

    public static void setHasMusicWork(boolean hasMusicWork) {
        hasMusicWorkFlag = hasMusicWork;
        getProfileStore().put(KEY_HAS_MUSIC_WORK, hasMusicWorkFlag);
    }

    private static MMKVStoreEngine getProfileStore() {
        return KVStore.selectMMKV(Application.getApplicationInstance(), "profile_config");
    }
}
