/*
 * Stand-in for the player kernel SDK's CyberPlayerManager (an outside SDK that no registry serves): the kernel
 * needs no separate install here, so its core counts as loaded; the device's decode score comes from the
 * platform's codec list. The kernel keeps no video cache here (it caches nothing), so the cache is empty.
 */
package com.baidu.cyberplayer.sdk;

import android.media.MediaCodecList;
import android.media.MediaFormat;

import java.util.Map;

public final class CyberPlayerManager {

    private CyberPlayerManager() {
    }

    /** Told how installing the kernel goes. */
    public interface InstallListener {
        void onInstallSuccess(int type, String ver);

        void onInstallError(int type, int errorType, String detail);

        void onInstallProgress(int type, int progress);
    }

    public static boolean isCoreLoaded(int installType) {
        return true;
    }

    /** Told when the video cache has been cleared: how many files went and how many bytes that freed. */
    public interface OnDeleteListener {
        void onDeleteComplete(int count, long size);
    }

    public static long getVideoCacheSize() {
        return 0;
    }

    public static void deleteVideoCache(OnDeleteListener listener) {
        if (listener != null) {
            listener.onDeleteComplete(0, 0);
        }
    }

    /**
     * 100 when a decoder of the platform plays mime at width x height, 0 otherwise.
     */
    public static int getDevicePlayQualityScore(String mime, int level, int width, int height, Map<String, String> options) {
        try {
            MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
            String decoder = new MediaCodecList(MediaCodecList.REGULAR_CODECS).findDecoderForFormat(format);
            return decoder != null ? 100 : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
