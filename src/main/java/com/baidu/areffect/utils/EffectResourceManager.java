/*
 * Provides effect and native library resources, reusing local copies when present and otherwise
 * downloading a zip archive. The downloader's events are forwarded to the caller's callback,
 * except completion, which queues work on a single background thread. That work checks that the
 * archive's MD5 equals the resource name, unzips it into a directory of that name and looks the
 * paths up again. It then reports the result on the main thread and deletes older entries. Effect
 * paths are resolved under the SDK root directory plus the optional version directory, and a local
 * hit also sets AREffectSdk.sRootResDir.
 */
package com.baidu.areffect.utils;

import android.text.TextUtils;

import com.baidu.areffect.AREffectSdk;
import com.baidu.areffect.net.DownloadCallbackAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 特效资源管理器，负责"效果"资源的下载以及管理
 */

public class EffectResourceManager {

    /**
     * One thread runs verification, unzip and cleanup, so archives submitted by this class are
     * processed one after another.
     */
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    /**
     * 1. 从名字获取本地效果
     * 2. 获取本地效果如果失败或者不存在，则下载，如果下载失败，回调错误信息，
     * 3. 下载成功后获取相应的中间产物后，回调结果
     */
    public static void loadEffect(String effectDownloadUrl, final String effectName,
                                  final DownloadCallbackAdapter callback) {
        // 原名找到返回
        String[] files = findLocalEffectPaths(effectName);
        // A local hit is reported at once on the caller's thread; with a null callback the method
        // goes on to the download path instead.
        if (files != null && callback != null) {
            callback.onPrepared(files);
            return;
        }
        // A true result means a precondition failed and has already been reported through
        // onFailed.
        if (checkDownloadParams(effectDownloadUrl, callback)) {
            return;
        }
        String rootDir = AREffectSdk.sRootDir;
        // Downloads go into the same versioned directory that findLocalEffectPaths searches, so
        // the unzipped effect is found there afterwards.
        if (!TextUtils.isEmpty(AREffectSdk.sVersion)) {
            rootDir = rootDir + "/" + AREffectSdk.sVersion;
        }
        downloadResource(rootDir, effectDownloadUrl, effectName, callback, false);
    }

    /**
     * Returns true on failure: an empty URL, an unset root directory or no downloader, checked in
     * that order, with only the first failure reported.
     */
    private static boolean checkDownloadParams(String downloadUrl, DownloadCallbackAdapter callback) {
        if (TextUtils.isEmpty(downloadUrl)) {
            if (callback != null) {
                callback.onFailed(new Exception("download url is null!!!"));
            }
            return true;
        }
        if (TextUtils.isEmpty(AREffectSdk.sRootDir)) {
            if (callback != null) {
                callback.onFailed(new Exception(" sRootResDir not set !!!"));
            }
            return true;
        }
        if (AREffectSdk.getDownloader() == null) {
            if (callback != null) {
                callback.onFailed(new Exception("downloader is null!!!"));
            }
            return true;
        }
        return false;
    }

    /**
     * 1. 查看SO名称是否存在本地，如果存在，则作回调处理
     * 2. 如果第一步没有命中，则开始下载，下载失败，则回调失败
     * 3. 下载成功后，进行下一步操作，校验md5，输出so-so路径，解压等步骤, 输出到文件系统
     */
    public static void loadSo(String soDir, String soDownloadUrl, String soName,
                              DownloadCallbackAdapter callback) {
        if (TextUtils.isEmpty(soDir)) {
            if (callback != null) {
                callback.onFailed(new Exception("soDir is null !!!"));
            }
            return;
        }
        //查询本地so文件
        String localSoPath = soDir + "/so";
        // Local libraries are the non-hidden entries of soDir/so/soName; an existing but empty
        // directory yields an empty, non-null array that is still reported as prepared.
        String[] soPaths = listFilesInSubDir(localSoPath, soName);
        if (soPaths != null && callback != null) {
            callback.onPrepared(soPaths);
            return;
        }
        if (checkDownloadParams(soDownloadUrl, callback)) {
            return;
        }
        // Libraries are downloaded into soDir/so itself, and after unzip every other entry there
        // is removed.
        downloadResource(localSoPath, soDownloadUrl, soName, callback, true);
    }


    /**
     * 返回路径列表：[0]=beautyPath,[1]=filterPath,[2]=shapePath
     */
    private static String[] findLocalEffectPaths(String effectName) {
        String ret[] = null;
        if (TextUtils.isEmpty(AREffectSdk.sRootDir)) {
            return ret;
        }
        String resourceDir = AREffectSdk.sRootDir;
        if (!TextUtils.isEmpty(AREffectSdk.sVersion)) {
            resourceDir = resourceDir + "/" + AREffectSdk.sVersion;
        }
        boolean hasFound = false;
        File diary = new File(resourceDir);
        if (diary.isDirectory()) {
            File[] files = diary.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    if (TextUtils.equals(f.getName(), effectName)) {
                        hasFound = true;
                        // The matched directory is stored in AREffectSdk.sRootResDir, and the
                        // three paths below are built from it.
                        AREffectSdk.sRootResDir = f.getAbsolutePath();
                        break;
                    }
                }
            }
        }

        if (!hasFound) {
            return ret;
        }

        String beautyPath = AREffectSdk.sRootResDir + "/effects/" + AREffectSdk.mDefaultBeautyName;
        String filterPath = AREffectSdk.sRootResDir + "/effects/" + AREffectSdk.mDefaultFilterName;
        String despoPath = AREffectSdk.sRootResDir + "/effects/" + AREffectSdk.mDefaultShapeName;

        // Beauty and shape resources are required; the filter is optional and becomes an empty
        // string when absent, so a non-null result always has three entries.
        if (new File(beautyPath).exists() && new File(despoPath).exists()) {
            if (!new File(filterPath).exists()) {
                filterPath = "";
            }
            ret = new String[]{beautyPath, filterPath, despoPath};
        }
        return ret;
    }

    private static String[] listFilesInSubDir(String dirPath, String subDirname) {
        if (TextUtils.isEmpty(dirPath)) {
            return null;
        }
        String[] ret = null;
        File diary = new File(dirPath);
        if (diary.isDirectory()) {
            File[] files = diary.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    if (TextUtils.equals(f.getName(), subDirname)) {
                        // A matching entry that is a plain file gives null, just as when nothing
                        // matches.
                        if (f.isDirectory()) {
                            String[] list = f.list();
                            if (list != null) {
                                List<String> fileList = new ArrayList<String>();
                                for (String ss : list) {
                                    if (!ss.startsWith(".")) {
                                        fileList.add(f.getAbsolutePath() + "/" + ss);
                                    }
                                }
                                ret = fileList.toArray(new String[fileList.size()]);
                            }
                        }
                        break;
                    }
                }
            }
        }
        return ret;
    }

    // 下载资源，包括zip资源、so等，输出到指定路径
    private static void downloadResource(String rootDir, String soDownloadUrl, final String fileName, final DownloadCallbackAdapter callback, final boolean isSo) {
        //保存的地址 rootDir/fileName_loading.zip
        String path = fileName + "_loading.zip";
        // The archive is saved as rootDir/fileName_loading.zip; the suffix keeps it from matching
        // the later lookup for an entry named exactly fileName.
        AREffectSdk.getDownloader().download(soDownloadUrl, rootDir, path, new DownloadCallbackAdapter() {
            @Override
            public void onStarted() {
                if (callback != null) {
                    callback.onStarted();
                }
            }

            @Override
            public void onConnected(long total, boolean isRangeSupport) {
                if (callback != null) {
                    callback.onConnected(total, isRangeSupport);
                }
            }

            @Override
            public void onProgress(long finished, long total, int progress) {
                if (callback != null) {
                    callback.onProgress(finished, total, progress);
                }
            }

            @Override
            public void onDownloadPaused() {
                if (callback != null) {
                    callback.onDownloadPaused();
                }
            }

            @Override
            public void onDownloadCanceled() {
                if (callback != null) {
                    callback.onDownloadCanceled();
                }
            }

            @Override
            public void onCompleted(String path) {
                // Completion is not forwarded directly; the caller hears onPrepared or onFailed
                // only after verification and unzip.
                verifyAndUnzip(path, fileName, callback, isSo);
            }

            @Override
            public void onFailed(Exception e) {
                if (callback != null) {
                    callback.onFailed(e);
                }
            }
        });
    }


    private static void verifyAndUnzip(final String path, final String fileName, final DownloadCallbackAdapter callback, final boolean isSo) {
        sExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // Md5Util returns lowercase hex, or an empty string when the file can't be read,
                // so the resource name must be the archive's lowercase MD5 and a read error counts
                // as a mismatch.
                String md5 = Md5Util.getFileMd5(path);
                if (!TextUtils.equals(md5, fileName)) {
                    if (callback != null) {
                        // Results from this thread are posted to the main thread, while forwarded
                        // download events reach the caller on whatever thread the downloader uses.
                        MainThreadHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed(new Exception("download file md5 check error"));
                            }
                        });
                    }
                    // A failed check deletes the archive, so a later load finds nothing local and
                    // downloads again.
                    deleteFile(path);
                } else {
                    File filePath = new File(path);
                    // The archive is unpacked into a sibling directory named after the resource,
                    // which is the name both lookups below search for.
                    File newFile = new File(filePath.getParentFile(), fileName);
                    try {
                        ZipUtil.unzip(filePath, newFile);
                        final String[] paths;
                        if (isSo) {
                            // Library paths come from the download directory itself; effect paths
                            // come from the versioned root through findLocalEffectPaths.
                            paths = listFilesInSubDir(filePath.getParentFile().getAbsolutePath(), fileName);
                        } else {
                            paths = findLocalEffectPaths(fileName);
                        }

                        if (paths != null && callback != null) {
                            MainThreadHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onPrepared(paths);
                                }
                            });
                        } else if (callback != null) {
                            MainThreadHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailed(new Exception("after unzip file check file failed"));
                                }
                            });
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            MainThreadHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailed(new Exception("unziping file failed"));
                                }
                            });
                        }
                    }
                    //清除旧资源
                    if (isSo) {
                        // Cleanup runs even after a failed unzip; here every entry except the
                        // resource directory goes, including the _loading.zip archive and older
                        // libraries.
                        cleanDirExcept(filePath.getParentFile().getAbsolutePath(), fileName);
                    } else {
                        // When sVersion is set, the effect archive sits in the directory this
                        // cleans and is deleted with the other stale entries; with no version
                        // nothing is removed.
                        cleanOldVersions(fileName);
                    }
                }
            }
        });
    }

    /**
     * 清除旧效果资源
     *
     * @param effectName 排除的文件名称
     */
    private static void cleanOldVersions(String effectName) {
        if (TextUtils.isEmpty(AREffectSdk.sRootDir)) {
            return;
        }
        if (TextUtils.isEmpty(AREffectSdk.sVersion)) {
            return;
        }

        // Only the children of the current version directory are examined, not sibling version
        // directories under sRootDir.
        File diary = new File(AREffectSdk.sRootDir + "/" + AREffectSdk.sVersion);
        //删除


        if (diary.isDirectory()) {
            File[] files = diary.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    String version = f.getName();
                    if (TextUtils.isEmpty(AREffectSdk.sVersion)) {
                        if (!TextUtils.equals(version, effectName)) {
                            deleteFile(f.getAbsolutePath());
                        }
                    } else {
                        // 比较文件名，比版本旧
                        int res = version.compareTo(AREffectSdk.sVersion);
                        // Names are compared as strings, so "10" sorts before "9". Any child named
                        // neither sVersion nor effectName is deleted whichever way it compares; a
                        // child named exactly sVersion is kept but emptied of everything except an
                        // entry named effectName.
                        if (res < 0) {
                            if (!TextUtils.equals(version, effectName)) {
                                deleteFile(f.getAbsolutePath());
                            }
                        } else if (res == 0) {
                            if (f.isDirectory()) {
                                File[] list = f.listFiles();
                                if (list != null && list.length > 0) {
                                    for (File sf : list) {
                                        if (!TextUtils.equals(sf.getName(), effectName)) {
                                            deleteFile(sf.getAbsolutePath());
                                        }
                                    }
                                }
                            }
                        } else {
                            if (!TextUtils.equals(version, effectName)) {
                                deleteFile(f.getAbsolutePath());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes every entry of dirPath except one named exceptFilename; a missing or non-directory
     * path is left alone.
     */
    private static void cleanDirExcept(String dirPath, String exceptFilename) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        File diary = new File(dirPath);
        if (diary.isDirectory()) {
            File[] files = diary.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    if (!TextUtils.equals(f.getName(), exceptFilename)) {
                        deleteFile(f.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * An empty path is ignored; the deletion itself is left to FileUtil.delete.
     */
    private static void deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        FileUtil.delete(file);
    }
}
