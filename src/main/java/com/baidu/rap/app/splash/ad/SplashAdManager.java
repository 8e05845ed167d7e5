/*
 * Keeps the splash ad list in step with the server and caches each ad's material on the device.
 * fetchOpenScreen asks the openScreen API for data. updateAdEntities parses a JSON ad array,
 * merges it by adId into the current list, saves the result as JSON through PreferenceUtils,
 * deletes files of ads that dropped out and starts downloads. Downloads run one at a time:
 * downloadNextMaterial picks the first ad without a local file, MaterialCacheTask checks its MD5
 * and copies it into files/splash_material, and its completion saves the list and picks the next
 * ad. The static mAdIsProcessing flag marks a running download and makes updateAdEntities wait.
 */
package com.baidu.rap.app.splash.ad;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.haokan.external.share.common.util.ShareUtils;
import com.baidu.rap.Application;
import com.baidu.rap.infrastructure.utils.MainHandler;
import com.pridatec.image.FileUtils2;

import common.network.download.DownloadListener2;
import common.network.download.DownloadManager;
import common.network.download.DownloadRequest;
import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashAdManager {

    /**
     * The ad currently in use. recordShown counts on it and then saves mSAdDateEntityList, so the
     * count persists only if this is one of that list's objects.
     */
    public static AdEntity mSAdDateEntity;
    /**
     * Current ad list, replaced whole by each update. Its entries are the same objects that merges
     * edit and downloads fill in.
     */
    public static List<AdEntity> mSAdDateEntityList;
    /**
     * True from the start of a download until its file is cached or fails. While it is set,
     * updateAdEntities reposts itself every 10 seconds instead of merging.
     */
    public static boolean mAdIsProcessing;
    public static long mNewUserTime;

    /**
     * Mutable ad record. toJson and parseAdList map its fields to the keys below, so a saved list
     * reads back with the same values. mergeAdEntity never overwrites clickTimes, skipTimes,
     * showTime or tag, and it only ever clears localMaterialPath.
     */
    static class AdEntity {
        int materialType;
        String materialUrl;
        String scheme;
        boolean jumpBtnShow;
        int reverseTime;
        int maxDailyShowTimes;
        long onlineTime;
        long expireTime;
        String tag;
        int showDayForNewUser;
        String adId;
        String materialMd5;
        String localMaterialPath;
        String showTime;
        int priority;
        int maxClickTimes;
        int maxSkipTimes;
        int clickTimes;
        int skipTimes;
    }

    private static String TAG = "HomePageAdConfig";
    /**
     * JSON keys shared by toJson and parseAdList; renaming one stops lists saved under the old
     * name from reading back that field.
     */
    private static String tagKey = "tag";
    private static String reverseTimeKey = "reverse_time";
    private static String maxSkipTimesKey = "max_skip_times";
    private static String maxClickTimesKey = "max_click_times";
    private static String clickTimesKey = "clickTimes";
    private static String maxDailyShowTimesKey = "max_daily_show_times";
    private static String totalShowTimesKey = "key_total_show_times";
    private static String showTimeKey = "showTime";
    private static String todayShownTimeKey = "key_today_shown_time";
    private static String lastShowTimeKey = "key_last_show_time";
    private static String localMaterialPathKey = "localMaterialPath";
    private static String showDayForNewUserKey = "show_day_for_new_user";
    private static String priorityKey = "priority";
    private static String newUserTimeKey = "homepage_ad_config_sp_new_user_time";
    private static String materialUrlKey = "material_url";
    private static String materialTypeKey = "material_type";
    private static String materialMd5Key = "material_md5";
    private static String idKey = "id";
    private static String expireTimeKey = "expire_time";
    private static String onlineTimeKey = "online_time";

    /**
     * Preference keys for the switch and daily limit copied from SplashConfigStore on each update;
     * spName is the key passed with the serialized ad list.
     */
    private static String confSwitchKey = "key_conf_switch";
    private static String schemeKey = "scheme";
    private static String jumpBtnShowKey = "jump_btn_show";
    private static String skipTimesKey = "skipTimes";
    private static String spName = "homepage_ad_config_sp";


    /**
     * Calls resource/openScreen with no parameters. The callback gets only the data object, and
     * only when errno is 0. A missing errno counts as -1, and an error code or absent data becomes
     * onFailure with a JSONException. Transport errors pass through unchanged.
     */
    public static void fetchOpenScreen(final MVideoCallback callback) {
        MVideoRequest request = new MVideoRequest() {
            @Override
            public List<Pair<String, String>> getParameters() {
                List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
                return list;
            }

            @Override
            public String getApiName() {
                return "resource/openScreen";
            }
        };
        MVideoClient.getInstance().call(request, new MVideoCallback() {
            @Override
            public void onResponse(JSONObject response) {
                int errno = response.optInt("errno", -1);
                if (errno == 0) {
                    JSONObject data = response.optJSONObject("data");
                    if (data == null) {
                        callback.onFailure(new JSONException("数据为空"));
                    } else {
                        callback.onResponse(data);
                    }
                } else {
                    callback.onFailure(new JSONException("返回值错误"));
                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e);
            }

        });
    }

    /**
     * Merges a server JSON ad array into mSAdDateEntityList. A server ad with a known adId updates
     * the local object in place, and an unknown ad is added as parsed. Local ads left unmatched
     * are dropped and their files deleted. Malformed input or an empty array gives no server ads,
     * so every local ad is dropped: two saved ads and "[]" give an empty list, an empty saved
     * string and both files removed.
     */
    public static void updateAdEntities(final String splashListJson) {
        if (TextUtils.isEmpty(splashListJson)) {
            return;
        }
        // retry later while a material download is still running
        if (mAdIsProcessing) {
            MainHandler.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    updateAdEntities(splashListJson);
                }
            }, 10000L);
            return;
        }
        List<AdEntity> entities = parseAdList(splashListJson);
        // The new list is built apart from the current one, so readers of mSAdDateEntityList see
        // the old list until the swap below.
        List<AdEntity> cacheEntities = new CopyOnWriteArrayList<AdEntity>();
        List<AdEntity> localEntity = mSAdDateEntityList;

        boolean needUpdate = false;
        if (entities != null && entities.size() > 0) {
            for (AdEntity e : entities) {
                AdEntity localImage = findEntityById(localEntity, e);
                if (localImage == null) {
                    cacheEntities.add(e);
                    needUpdate = true;
                } else {
                    // A match returns the local object updated in place, so clickTimes and skipTimes
                    // survive the update, and localMaterialPath does unless the URL or MD5 changed.
                    AdEntity adEntity = mergeAdEntity(localEntity, e);
                    if (adEntity != null) {
                        cacheEntities.add(adEntity);
                        needUpdate = true;
                    } else {
                        cacheEntities.add(localImage);
                    }
                    // Removing each match leaves localEntity holding only the ads the server no
                    // longer lists, which are cleaned up below. This edits the current shared list
                    // before it is replaced.
                    localEntity.remove(localImage);
                }
            }
        }

        // Saves when anything was added or merged, or when ads were dropped; with no server ads
        // and no local ads nothing is written.
        if (needUpdate || (localEntity != null && localEntity.size() > 0)) {
            PreferenceUtils.putString2(spName, toJsonString(cacheEntities));
        }
        // SplashConfigStore sets both values before it calls this method, so these copies match
        // the config just received.
        PreferenceUtils.putBoolean2(confSwitchKey, SplashConfigStore.isSwitchOn());
        PreferenceUtils.putInt2(totalShowTimesKey, SplashConfigStore.getMaxDailyShowTimes());

        mSAdDateEntityList = cacheEntities;

        // Runs after the swap, so files are deleted only for ads no longer in the live list; then
        // the first pending download starts.
        cleanUpLocalFiles(localEntity);
        downloadNextMaterial(mSAdDateEntityList);
    }

    /**
     * Copies server values into the local entry with the same adId. A changed URL or MD5 clears
     * localMaterialPath so the material is downloaded again. jumpBtnShow, showDayForNewUser and the
     * click and skip caps always take the server value.
     */
    private static AdEntity mergeAdEntity(List<AdEntity> localEntity, AdEntity server) {
        AdEntity result = null;
        if (localEntity != null && localEntity.size() > 0 && server != null) {
            for (AdEntity e : localEntity) {
                // Entries with a null adId never match, as in findEntityById. The loop continues
                // after a match, so with duplicate adIds each copy is updated and the last one is
                // returned.
                if (e == null || e.adId == null || !e.adId.equals(server.adId)) {
                    continue;
                }
                if (e.materialType != server.materialType) {
                    e.materialType = server.materialType;
                }
                if (!TextUtils.equals(e.materialUrl, server.materialUrl)) {
                    e.materialUrl = server.materialUrl;
                    e.localMaterialPath = null;
                }
                if (!TextUtils.equals(e.scheme, server.scheme)) {
                    e.scheme = server.scheme;
                }
                if (e.jumpBtnShow != server.jumpBtnShow) {
                    e.jumpBtnShow = server.jumpBtnShow;
                }
                if (e.reverseTime != server.reverseTime) {
                    e.reverseTime = server.reverseTime;
                }
                if (e.maxDailyShowTimes != server.maxDailyShowTimes) {
                    e.maxDailyShowTimes = server.maxDailyShowTimes;
                }
                if (e.onlineTime != server.onlineTime) {
                    e.onlineTime = server.onlineTime;
                }
                if (e.expireTime != server.expireTime) {
                    e.expireTime = server.expireTime;
                }
                if (e.showDayForNewUser != server.showDayForNewUser) {
                    e.showDayForNewUser = server.showDayForNewUser;
                }
                if (!TextUtils.equals(e.materialMd5, server.materialMd5)) {
                    e.materialMd5 = server.materialMd5;
                    e.localMaterialPath = null;
                }
                if (e.priority != server.priority) {
                    e.priority = server.priority;
                }
                if (e.maxClickTimes != server.maxClickTimes) {
                    e.maxClickTimes = server.maxClickTimes;
                }
                if (e.maxSkipTimes != server.maxSkipTimes) {
                    e.maxSkipTimes = server.maxSkipTimes;
                }
                result = e;
            }
        }
        return result;
    }

    private static AdEntity findEntityById(List<AdEntity> localEntity, AdEntity server) {
        // Returns the first local entry whose adId equals the server's. A null server adId never
        // matches, and null entries are skipped.
        if (localEntity != null && localEntity.size() > 0 && server != null) {
            for (AdEntity e : localEntity) {
                if (e == null) {
                    continue;
                }
                if (e.adId != null && e.adId.equals(server.adId)) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * Deletes the cached material of each given ad, but only when its path exists and resolves
     * inside files/splash_material. Ads without a path are passed over.
     */
    private static void cleanUpLocalFiles(List<AdEntity> localEntity) {
        if (localEntity != null && localEntity.size() > 0) {
            for (AdEntity isExpiredImage : localEntity) {
                if (!TextUtils.isEmpty(isExpiredImage.localMaterialPath)
                        && isInMaterialDir(isExpiredImage.localMaterialPath)
                        && FileUtils2.fileExists(isExpiredImage.localMaterialPath)) {
                    FileUtils2.deleteFile(isExpiredImage.localMaterialPath);
                }
            }
        }
    }

    /**
     * Compares canonical paths, so ".." steps and symbolic links are resolved first. The trailing
     * separator makes the base itself and a sibling fail: files/splash_material/a.jpg passes,
     * files/splash_material2/a.jpg does not. Any IOException gives false, so the file stays.
     */
    private static boolean isInMaterialDir(String path) {
        try {
            File base = new File(Application.getApplicationInstance().getFilesDir(), "splash_material")
                    .getCanonicalFile();
            File target = new File(path).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Starts at most one download: the first ad in list order with a URL and an MD5 but no local
     * path. The flag is true only when a download starts, so once no ad qualifies the flag clears
     * and the chain ends.
     */
    private static void downloadNextMaterial(List<AdEntity> entities) {
        boolean downloading = false;
        if (entities != null && entities.size() > 0) {
            for (AdEntity e : entities) {
                if (!TextUtils.isEmpty(e.materialUrl) &&
                        !TextUtils.isEmpty(e.materialMd5) &&
                        TextUtils.isEmpty(e.localMaterialPath)) {
                    downloadMaterial(e);
                    downloading = true;
                    break;
                }
            }
        }
        if (downloading) {
            mAdIsProcessing = true;
        } else {
            mAdIsProcessing = false;
        }
    }

    /**
     * Downloads to a file named from the MD5 of the URL, passed through FileUtils2.imageFileName.
     * A null file or a failure clears mAdIsProcessing without trying the next ad, so the remaining
     * ads wait for the next updateAdEntities call.
     */
    private static void downloadMaterial(final AdEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.materialUrl)) {
            return;
        }
        String tempFilePath = ShareUtils.md5String(entity.materialUrl);
        DownloadRequest request = new DownloadRequest(entity.materialUrl, FileUtils2.imageFileName(tempFilePath));
        DownloadManager.getInstance().download(request, new DownloadListener2() {
            @Override
            public void onStart(File file, int completed, int total) {

            }

            @Override
            public void onComplete(File file) {
                if (file != null) {
                    // The MD5 check and copy run on the AsyncTask background thread, and the list
                    // update follows on the main thread.
                    new MaterialCacheTask(file, entity).execute();
                } else {
                    mAdIsProcessing = false;
                }

            }

            @Override
            public void onFail(Exception e) {
                mAdIsProcessing = false;
            }

            @Override
            public void onProgress(int completed, int total) {

            }
        });
    }

    /**
     * Verifies and stores one downloaded file for one ad. doInBackground sets localMaterialPath on
     * the captured entity only when the MD5 matches. onPostExecute copies that path into the
     * matching entry of the current list, saves the list and starts the next download.
     */
    private static class MaterialCacheTask extends AsyncTask<Void, Integer, Void> {
        File downloadedFile;
        AdEntity entity;

        MaterialCacheTask(File downloadedFile, AdEntity entity) {
            this.downloadedFile = downloadedFile;
            this.entity = entity;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            if (entity != null && downloadedFile != null) {
                String md5 = computeFileMd5(downloadedFile);
                // The comparison is exact and case-sensitive against the lowercase hex from
                // bytesToHex; on a mismatch no path is set.
                if (!TextUtils.isEmpty(md5) && md5.equals(entity.materialMd5)) {
                    try {
                        File file = new File(Application.getApplicationInstance().getFilesDir(), "splash_material");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // The cached copy keeps the downloaded file's name inside splash_material.
                        String localPath = file + "/" + downloadedFile.getName();
                        FileUtils2.copyFile(downloadedFile.getAbsolutePath(), localPath);
                        entity.localMaterialPath = localPath;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The downloaded file is removed whether or not it was copied.
                    downloadedFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mAdIsProcessing = false;
            if (entity == null) {
                return;
            }
            // An update may replace the list while the task runs, so the entry is looked up again
            // by URL and adId. If the ad is gone or its URL changed, the result is dropped.
            List<AdEntity> entityList = mSAdDateEntityList;
            if (entityList == null || entityList.size() <= 0) {
                return;
            }
            AdEntity entity2Change = null;
            for (AdEntity e : entityList) {
                if (TextUtils.isEmpty(e.materialUrl) || TextUtils.isEmpty(e.adId)) {
                    continue;
                }
                if (e.materialUrl.equals(entity.materialUrl) &&
                        e.adId.equals(entity.adId)) {
                    entity2Change = e;
                    break;
                }
            }
            if (entity2Change == null) {
                return;
            }
            // Only a verified file is saved and continues the chain. After an MD5 mismatch the
            // flag is already cleared and no further download starts here.
            if (!TextUtils.isEmpty(entity.localMaterialPath)) {
                entity2Change.localMaterialPath = entity.localMaterialPath;
                PreferenceUtils.putString2(spName, toJsonString(mSAdDateEntityList));
                downloadNextMaterial(mSAdDateEntityList);
            }
        }
    }

    /**
     * Hex MD5 of the file's bytes, read in 1 KB blocks. Returns null when the path is not a
     * regular file or on any read or digest error.
     */
    public static String computeFileMd5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytesToHex(digest.digest());
    }

    /**
     * Two lowercase hex digits per byte: & 0xFF turns -1 into 255, giving "ff", and 10 gives "a",
     * padded to "0a". Null or empty input returns null, not an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder("");
        if ((bytes != null) && (bytes.length > 0)) {
            for (int i = 0; i < bytes.length; i++) {
                String hex = Integer.toHexString(bytes[i] & 0xFF);
                if (hex.length() < 2) {
                    ret.append(0);
                }
                ret.append(hex);
            }
            return ret.toString();
        }
        return null;
    }

    /**
     * Returns a JSON array string. A null or empty list, or one where every toJson call fails,
     * gives an empty string, which parseAdList reads back as null.
     */
    private static String toJsonString(List<AdEntity> entities) {
        String res = "";
        if (entities == null || entities.size() == 0) {
            return res;
        }
        JSONArray jArray = new JSONArray();
        JSONObject object = null;
        for (AdEntity e : entities) {
            object = toJson(e);
            if (object != null) {
                jArray.put(object);
            }
        }
        if (jArray.length() > 0) {
            res = jArray.toString();
        }
        return res;
    }

    /**
     * jumpBtnShow is written as 1 or 0 to match parseAdList. In org.json, put with a null value
     * removes the key, so null strings are left out and the has checks in parseAdList keep them
     * null.
     */
    private static JSONObject toJson(AdEntity entity) {
        if (entity == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put(materialTypeKey, entity.materialType);
            object.put(materialUrlKey, entity.materialUrl);
            object.put(schemeKey, entity.scheme);
            object.put(jumpBtnShowKey, entity.jumpBtnShow ? 1 : 0);
            object.put(reverseTimeKey, entity.reverseTime);
            object.put(maxDailyShowTimesKey, entity.maxDailyShowTimes);
            object.put(onlineTimeKey, entity.onlineTime);
            object.put(expireTimeKey, entity.expireTime);
            object.put(tagKey, entity.tag);
            object.put(showDayForNewUserKey, entity.showDayForNewUser);
            object.put(idKey, entity.adId);
            object.put(materialMd5Key, entity.materialMd5);
            object.put(priorityKey, entity.priority);
            object.put(maxClickTimesKey, entity.maxClickTimes);
            object.put(maxSkipTimesKey, entity.maxSkipTimes);
            object.put(showTimeKey, entity.showTime);
            object.put(localMaterialPathKey, entity.localMaterialPath);

            object.put(clickTimesKey, entity.clickTimes);
            object.put(skipTimesKey, entity.skipTimes);
        } catch (JSONException e) {
            return null;
        }
        return object;
    }

    /**
     * Each key is read only when present, so absent keys keep the defaults 0, false or null. Empty
     * input returns null and "[]" an empty list. Any JSON error, including an element that is not
     * an object, makes the whole result null.
     */
    private static List<AdEntity> parseAdList(String jsonOfAdList) {
        List<AdEntity> list = null;

        if (TextUtils.isEmpty(jsonOfAdList)) {
            return list;
        }

        list = new CopyOnWriteArrayList<AdEntity>();
        try {
            JSONArray jArray = new JSONArray(jsonOfAdList);
            if (jArray.length() > 0) {
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject object = jArray.getJSONObject(i);
                    if (object == null) {
                        continue;
                    }
                    AdEntity entity = new AdEntity();
                    if (object.has(materialTypeKey)) {
                        entity.materialType = object.optInt(materialTypeKey);
                    }
                    if (object.has(materialUrlKey)) {
                        entity.materialUrl = object.optString(materialUrlKey);
                    }
                    if (object.has(schemeKey)) {
                        entity.scheme = object.optString(schemeKey);
                    }
                    if (object.has(jumpBtnShowKey)) {
                        entity.jumpBtnShow = (object.optInt(jumpBtnShowKey) == 1);
                    }
                    if (object.has(reverseTimeKey)) {
                        entity.reverseTime = object.optInt(reverseTimeKey);
                    }
                    if (object.has(maxDailyShowTimesKey)) {
                        entity.maxDailyShowTimes = object.optInt(maxDailyShowTimesKey);
                    }
                    if (object.has(onlineTimeKey)) {
                        entity.onlineTime = object.optLong(onlineTimeKey, 0);
                    }
                    if (object.has(expireTimeKey)) {
                        entity.expireTime = object.optLong(expireTimeKey, 0);
                    }
                    if (object.has(tagKey)) {
                        entity.tag = object.optString(tagKey);
                    }
                    if (object.has(showDayForNewUserKey)) {
                        entity.showDayForNewUser = object.optInt(showDayForNewUserKey);
                    }
                    if (object.has(idKey)) {
                        entity.adId = object.optString(idKey);
                    }
                    if (object.has(materialMd5Key)) {
                        entity.materialMd5 = object.optString(materialMd5Key);
                    }
                    if (object.has(showTimeKey)) {
                        entity.showTime = object.optString(showTimeKey);
                    }
                    if (object.has(localMaterialPathKey)) {
                        entity.localMaterialPath = object.optString(localMaterialPathKey);
                    }
                    if (object.has(priorityKey)) {
                        entity.priority = object.optInt(priorityKey);
                    }
                    if (object.has(maxClickTimesKey)) {
                        entity.maxClickTimes = object.optInt(maxClickTimesKey);
                    }
                    if (object.has(maxSkipTimesKey)) {
                        entity.maxSkipTimes = object.optInt(maxSkipTimesKey);
                    }
                    if (object.has(clickTimesKey)) {
                        entity.clickTimes = object.optInt(clickTimesKey);
                    }
                    if (object.has(skipTimesKey)) {
                        entity.skipTimes = object.optInt(skipTimesKey);
                    }
                    list.add(entity);
                }
            }
        } catch (JSONException e) {
            list = null;
        }
        return list;
    }

    public static int MATERIAL_TYPE_FULLSCREEN_PIC = 1;
    public static int MATERIAL_TYPE_TOP_PIC = 2;

    /**
     * Increments skipTimes of mSAdDateEntity and saves the whole list; does nothing when no ad is
     * set.
     */
    public static void recordShown() {
        if (mSAdDateEntity != null) {
            mSAdDateEntity.skipTimes++;
            PreferenceUtils.putString2(spName, toJsonString(mSAdDateEntityList));
        }
    }

    /**
     * Setting this to true with no download running makes updateAdEntities keep postponing until
     * something sets it back to false.
     */
    public static void setAdIsProcessing(boolean adIsProcessing) {
        mAdIsProcessing = adIsProcessing;
    }
}
