/*
 * Applies a server-configured AR beauty effect to a live recorder, downloading the effect package
 * first when it is not cached. applyBeautyIfNeeded runs a chain of gates: recorder and scene
 * present, AR enabled, URL set, local switch, and scene type listed. It then calls applyBeauty.
 * applyBeauty looks for a cached zip named from the URL's MD5, and either loads it or starts a
 * download. The download callback renames the finished file into the cache and calls applyBeauty
 * again, which closes the loop.
 */
package com.baidu.live.master.of.storage;

import android.text.TextUtils;

import com.baidu.ala.recorder.AlaLiveRecorder;
import com.baidu.ala.recorder.video.VideoBeautyType;
import com.baidu.areffect.AREBaseEffectData;
import com.baidu.live.master.adp.lib.util.Md5;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.manager.StreamConfigManager;
import com.baidu.live.master.sticker.download.StickerDownloader;
import com.baidu.live.master.sticker.download.listener.DownloadListener2;
import com.baidu.live.master.sticker.download.exception.DownloadException;
import com.baidu.live.master.utils.LiveSpUtils;

import java.io.File;
import java.util.List;

public class ArBeautyManager {

    /**
     * Resolved once when the class loads, so downloads and cached-zip lookups share one directory
     * for the life of the process.
     */
    private static String cacheDir = FileUtils2.getExtraEffectPath();
    private static String filePrefix = "jade_";


    public static void applyBeautyIfNeeded(AlaLiveRecorder recorder, String sceneType){
        if (recorder == null || TextUtils.isEmpty(sceneType)) {
            return;
        }

        if (!StreamConfigManager.getInstance().mBeautyConfigData.isArEnabled()){
            return;//不支持ar
        }

        String url = StreamConfigManager.getInstance().mBeautyConfigData.getArBeautyUrl();
        if(TextUtils.isEmpty(url)){
            return;
        }

        // Stops when AlaSettings reports ala_beauty_ar_switch as true; loadArEffect repeats this
        // check because applyBeauty is public and can be reached without passing here.
        if(AlaSettings.getInstance().instance("ala_beauty_ar_switch", true)) {
            return;//本地开关
        }

        List<String> types = StreamConfigManager.getInstance().mBeautyConfigData.getArBeautyTypes();
        if (types == null || types.isEmpty()){
            return;
        }

        // The scene type must equal one configured entry exactly; a null or empty list was already
        // rejected above.
        boolean hit = false;
        for (String item : types){ //线上控制ar的时机，命中类型
            if (TextUtils.equals(sceneType, item)){
                hit = true;
                break;
            }
        }
        if (!hit){
            return;
        }

        applyBeauty(recorder);

    }


    /**
     * @return 使用scene1_scene2作为key
     */
    public static String getBeautyKey(){
        String category = LiveSpUtils.getLiveCategory();
        if (TextUtils.isEmpty(category)){
            return "";
        }
        // String.split drops trailing empty parts, so "a;b" gives "a_b", while "a;" (one part) or
        // "a;b;c" (three parts) give the empty string.
        String[] cats = category.split(";");
        if (cats.length != 2){
            return "";
        }
        return cats[0]+"_"+cats[1];
    }

    public static void applyBeauty(AlaLiveRecorder recorder){
        if (recorder == null){
            return;
        }
        String arBeautyUrl = StreamConfigManager.getInstance().mBeautyConfigData.getArBeautyUrl();

        if (TextUtils.isEmpty(arBeautyUrl)) {
            return;
        }

        // A non-empty path means the zip is already in the cache; otherwise the download callback
        // calls this method again once the file is in place.
        String path = findEffectPath(arBeautyUrl);
        if (!TextUtils.isEmpty(path)) {
            if (recorder.getBeautyType() == VideoBeautyType.BEAUTY_OF) {
                loadArEffect(path, recorder);
            }else if (recorder.getBeautyType() == VideoBeautyType.BEAUTY_NONE){
                recorder.onBeautyTypeChanged(VideoBeautyType.BEAUTY_OF);
            }
        }else{
            downloadEffect(arBeautyUrl, recorder);
        }
    }

    private static void loadArEffect(String path,AlaLiveRecorder recorder){
        if (recorder == null) return;
        if (TextUtils.isEmpty(path)) return;
        if(AlaSettings.getInstance().instance("ala_beauty_ar_switch", true)) {
            return;//本地开关
        }

        // The recorder receives the cached zip's absolute path with effect type 2.
        AREBaseEffectData data = new AREBaseEffectData();
        data.effectType = 2;
        data.path = path;
        recorder.loadEffect(data);
    }

    private static String findEffectPath(String url){
        if (TextUtils.isEmpty(url)) return null;
        // The cache key is the MD5 of the whole URL, so any change to the URL misses the cache and
        // leads to a fresh download.
        String md5 = Md5.toMd5(url);
        File zipFile = getZipFile(md5);
        if (zipFile != null && zipFile.exists()) {
            return zipFile.getAbsolutePath();
        }
        return null;

    }


    private static File getZipFile(String md5Url){
        if (TextUtils.isEmpty(md5Url)) return null;
        return new File(cacheDir,filePrefix+md5Url+".zip");
    }

    private static void downloadEffect(String url, final AlaLiveRecorder recorder){
        final String md5 = Md5.toMd5(url);
        // The downloader receives the md5 plus .tmp, which differs from the final jade_ zip name
        // that findEffectPath checks.
        String tempFlag = md5 + ".tmp";
        StickerDownloader.getInstance().download(
                url,
                cacheDir,
                tempFlag,
                new DownloadListener2() {
                    @Override
                    public void onCompleted(String path) {
                        super.onCompleted(path);
                        if (!TextUtils.isEmpty(path)) {
                            File tempFile = new File(path);
                            File realFile = getZipFile(md5);
                            if (realFile != null && tempFile.exists()) {
                                // Only a successful rename reaches applyBeauty, which then finds
                                // the cached zip instead of downloading again; a failed rename
                                // simply ends the callback.
                                boolean result = tempFile.renameTo(realFile);
                                if (result){
                                    applyBeauty(recorder);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(DownloadException e) {
                        // Nothing is applied on failure, and the next applyBeauty call starts the
                        // download again.
                        super.onFailed(e);
                    }
                });

    }
}
