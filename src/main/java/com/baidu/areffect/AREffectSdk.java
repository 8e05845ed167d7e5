/*
 * Static entry point that holds SDK-wide settings (root directory, version, default resource
 * names, downloader and log reporter) and forwards download requests to EffectResourceManager.
 * checkDownloadSoAndResource starts the library and resource downloads together. It reports
 * success after both have delivered their paths, and it reports failure on whichever download
 * fails first. All of this state sits in static fields, so overlapping calls share it. Log output
 * from the OrangeFilter native library can also be routed to a StatusListener.
 */
package com.baidu.areffect;

import com.baidu.areffect.logging.Reporter;
import com.baidu.areffect.logging.ReportSender;
import com.baidu.areffect.logging.StatusListener;
import com.baidu.areffect.net.DownloadCallbackAdapter;
import com.baidu.areffect.net.IDownloader;
import com.baidu.areffect.utils.EffectResourceManager;
import com.cydaria.OrangeFilter;

/**
 * 特效SDK入口
 */

public class AREffectSdk {

    private static IDownloader sIDownloader;
    private static String[] soFiles;
    private static String[] resourceFiles;
    private static boolean downloadError;

    public static String mDefaultBeautyName = "beauty.zip";
    public static String mDefaultFilterName = "filter_origin.zip";
    public static String mDefaultShapeName = "sdk_shape_nature.zip";

    public static String sVersion;
    public static String sRootDir;
    public static String sRootResDir;


    /**
     * Sets only the root directory, and sVersion keeps any value from an earlier call.
     */
    public static void init(String rootDir) {
        sRootDir = rootDir;
    }

    public static void init(String version, String rootDir) {
        sVersion = version;
        sRootDir = rootDir;
    }

    /**
     * @param names 0-美颜资源的名字；1：滤镜资源的名字；2：微整形资源的名字
     */
    public static void setDefaultResourceName(String[] names) {
        // A null or empty array keeps all three defaults. A shorter array replaces only the
        // leading names: two names change beauty and filter but keep the shape default.
        if (names == null || names.length <= 0) {
            return;
        }

        mDefaultBeautyName = names[0];
        if (names.length > 1) {
            mDefaultFilterName = names[1];
        }

        if (names.length > 2) {
            mDefaultShapeName = names[2];
        }
    }

    public static void setLogReport(Reporter reporter) {
        ReportSender.setReporter(reporter);
    }

    public static IDownloader getDownloader() {
        return sIDownloader;
    }

    public static void setDownloader(IDownloader iDownloader) {
        sIDownloader = iDownloader;
    }

    public static void checkDownloadResource(String soUrl,
                                             String desDir,
                                             DownloadCallbackAdapter callback) {
        EffectResourceManager.loadEffect(soUrl, desDir, callback);
    }


    public static void checkDownloadSo(String soUrl,
                                       String desDir,
                                       String soDes,
                                       final DownloadCallbackAdapter callback) {
        EffectResourceManager.loadSo(soUrl, desDir, soDes, callback);
    }

    public static void checkDownloadSoAndResource(
            String soUrl,
            String soDesDir,
            String excludeFilter,
            String resourceUrl,
            String resourceDesDir,
            final DownloadCallbackAdapter callback) {
        // Cleared before either download starts, so this call begins with no error flag and no
        // paths.
        downloadError = false;
        soFiles = null;
        resourceFiles = null;
        EffectResourceManager.loadSo(soUrl, soDesDir, excludeFilter, new DownloadCallbackAdapter() {
            @Override
            public void onPrepared(String[] soPaths) {
                // Stores the library paths and checks for the resource paths. Whichever download
                // finishes second triggers the combined onPrepared.
                soFiles = soPaths;
                checkAllReady(callback);
            }

            @Override
            public void onFailed(Exception e) {
                // Only the first failure is reported. downloadError, soFiles and resourceFiles are
                // static and are reset at the start of each call.
                if (downloadError) {
                    return;
                }
                downloadError = true;
                if (callback != null) {
                    callback.onFailed(e);
                }
            }
        });
        // Its paths land in resourceFiles, the second array that checkAllReady waits for.
        EffectResourceManager.loadEffect(resourceUrl, resourceDesDir, new DownloadCallbackAdapter() {
            @Override
            public void onPrepared(String[] soPaths) {
                resourceFiles = soPaths;
                checkAllReady(callback);
            }

            @Override
            public void onFailed(Exception e) {
                if (downloadError) {
                    return;
                }
                downloadError = true;
                if (callback != null) {
                    callback.onFailed(e);
                }
            }
        });
    }

    private static void checkAllReady(DownloadCallbackAdapter callback) {
        if (callback == null) {
            return;
        }
        // One array is still null until both onPrepared handlers have run, and nothing is reported
        // until then.
        if (soFiles == null || resourceFiles == null) {
            return;
        }

        // Passes both arrays in one call, library paths first and resource paths second.
        callback.onPrepared(soFiles, resourceFiles);
    }

    public static void setSDKLogCallback(final StatusListener callback) {
        OrangeFilter.setLogCallback(new OrangeFilter.OFP_LogListener() {
            @Override
            public void logCallBackFunc(String info) {
                if (callback != null) {
                    // The single-argument log form carries no level, so -1 is passed in its place.
                    // The two-argument form below passes its own level.
                    callback.onResult(-1, info);
                }
            }

            @Override
            public void logCallBackFunc2(String info, int level) {
                if (callback != null) {
                    callback.onResult(level, info);
                }
            }
        });
    }

    public static String getOFVersion() {
        return OrangeFilter.getVersion();
    }
}
