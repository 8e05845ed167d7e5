package com.baidu.searchbox.ugc.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Performance statistics of the album.
 */
public class UgcRDUBCUtils {

    /** How long the album took to load how many items, and which folder was shown. */
    public static void ugcAlbumPhotoPerfStatistics(int mediaType, String launchFrom, long timing,
                                                   int totalNum, CharSequence bucketName) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("media_type", mediaType);
            ext.put("launch_from", launchFrom);
            ext.put("timing", timing);
            ext.put("total_num", totalNum);
            ext.put("bucket_name", bucketName == null ? null : bucketName.toString());
        } catch (JSONException e) {
            return;
        }
        UgcUBCUtils.ubcEventStatistics("3094", "yinci", "album", "perf", "yinci", "album_load", ext);
    }

    /** How many images a post uploads, of them HEIF and WebP. */
    public static void uploadImageStatistics(String nativeNum, String heicNum, String webpNum) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("native_num", nativeNum);
            ext.put("heic_num", heicNum);
            ext.put("webp_num", webpNum);
        } catch (JSONException e) {
            return;
        }
        UgcUBCUtils.ubcEventStatistics("3094", "yinci", "publish", "perf", "yinci", "upload_image", ext);
    }

    /** How a share through the publisher ended (success, fail, cancel), with the failure's message. */
    public static void ugcNAShareCallbackStatistics(String status, String msg) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("msg", msg);
        } catch (JSONException e) {
            return;
        }
        UgcUBCUtils.ubcEventStatistics("3094", "yinci", "publish", "share", "yinci", status, ext);
    }
}
