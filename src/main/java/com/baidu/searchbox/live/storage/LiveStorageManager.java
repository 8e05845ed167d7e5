/*
 * Measures and deletes the live-streaming storage directories listed by LiveStorageDirHelperFix,
 * and decides when to clean them automatically. Size queries and clears walk the listed paths,
 * skip empty entries, and print then swallow any Throwable, so a failure ends the walk with only
 * the work done so far. Entry timestamps, the clean switch and the intervals all live in the
 * "ala_setting" preferences, in seconds. The two check methods hand their work to an injected
 * executor when called on the main thread and run it inline on any other thread.
 */
package com.baidu.searchbox.live.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.live.storage.callback.LiveStorageCallback;
import com.baidu.searchbox.live.storage.di.LiveStorageAppInfoComponent;
import com.baidu.searchbox.live.storage.di.LiveStorageAppInfoInterface;
import com.baidu.searchbox.live.storage.di.LiveStorageThreadExecutorComponent;
import com.baidu.searchbox.live.storage.di.LiveStorageThreadExecutorInterface;
import com.baidu.searchbox.live.storage.utils.LiveStorageFileUtils;

import java.io.File;

/**
 * 直播存储目录的统计与清理
 */
public class LiveStorageManager implements NoProGuard {

    /**
     * The instance is built when Holder is first loaded, which the JVM does once, on the first
     * getInstance call.
     */
    private static class Holder {
        private static final LiveStorageManager instance = new LiveStorageManager();
    }

    public static LiveStorageManager getInstance() {
        return LiveStorageManager.Holder.instance;
    }

    /**
     * Divides System.currentTimeMillis() so every stored timestamp and interval is in seconds.
     */
    private static final long UNIT = 1000;
    // 默认15天（秒）
    private static final long NOLIVE_CLEAN_INTERNAL_DEFAULT = 15L * 24L * 3600L;
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes; a cleanable size at or above this is reported as changed.
     */
    private static final long TARGET_USER_DIR_LENGTH = 2 * 1024 * 1024;

    /**
     * Obtained lazily in clearOldPath and reused afterwards for the app id.
     */
    private LiveStorageAppInfoInterface appInfo;

    /**
     * Opened lazily by onEnterYY or checkInternalClean and shared by both.
     */
    private SharedPreferences sp;
    /**
     * Created by the first main-thread check; if the component yields null it stays null and
     * main-thread checks take their fallback path.
     */
    private LiveStorageThreadExecutorInterface threadExecutor;

    /**
     * 获取私有文件夹总大小
     *
     * @return 总大小
     */
    public long getFullDirLength() {
        long fullDirLength = 0;
        try {
            String[] fullDirs = LiveStorageDirHelperFix.getFullDirs();

            // Any Throwable inside the loop ends it, and the sum reached so far is returned.
            for (final String dirPath : fullDirs) {
                if (TextUtils.isEmpty(dirPath)) {
                    continue;
                }
                final File dir = new File(dirPath);
                fullDirLength += LiveStorageFileUtils.getFileLength(dir);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return fullDirLength;
    }

    /**
     * 获取可清理的文件夹总大小
     *
     * @return 总大小
     */
    public long getCleanableDirLength() {
        long cleanableDirLength = 0;
        try {
            String[] cleanableDirs = LiveStorageDirHelperFix.getCleanableDirs();

            for (final String dirPath : cleanableDirs) {
                if (TextUtils.isEmpty(dirPath)) {
                    continue;
                }
                final File dir = new File(dirPath);
                cleanableDirLength = cleanableDirLength + LiveStorageFileUtils.getFileLength(dir);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return cleanableDirLength;
    }

    /**
     * 清除可清理的文件夹
     */
    public void clearCleanableFiles() {
        // Each directory is deleted in turn, then the old per-app paths; an exception skips every
        // remaining step.
        try {
            String[] cleanableDirs = LiveStorageDirHelperFix.getCleanableDirs();
            for (final String dirPath : cleanableDirs) {
                if (TextUtils.isEmpty(dirPath)) {
                    continue;
                }

                final File dir = new File(dirPath);
                LiveStorageFileUtils.deleteFileOrDir(LiveStorageRuntime.getContext(), dir);
            }
            //整体清除后需要把之前的跨版本目录一并清除掉
            clearOldPath();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 清除直播的缓存文件夹
     */
    public void clearMediaCleanableFiles() {
        try {
            // Only the single media directory is deleted here; the other cleanable directories are
            // left.
            if (!TextUtils.isEmpty(LiveStorageDirHelperFix.getMediaCleanableDir())) {
                final File dir = new File(LiveStorageDirHelperFix.getMediaCleanableDir());
                LiveStorageFileUtils.deleteFileOrDir(LiveStorageRuntime.getContext(), dir);
            }
            //整体清除后需要把之前的跨版本目录一并清除掉
            clearOldPath();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 清除yy的缓存文件夹
     */
    public void clearYYCleanableFiles() {
        try {
            String[] yYCleanabledDirs = LiveStorageDirHelperFix.getYYCleanabledDirs();
            // A null or empty array means there is nothing to delete.
            if (yYCleanabledDirs == null || yYCleanabledDirs.length <= 0) {
                return;
            }
            for (final String dirPath : yYCleanabledDirs) {
                if (TextUtils.isEmpty(dirPath)) {
                    continue;
                }

                final File dir = new File(dirPath);
                LiveStorageFileUtils.deleteFileOrDir(LiveStorageRuntime.getContext(), dir);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    //进入yy拦截，统计yy最后一次进入的时间戳
    public void onEnterYY() {
        if (sp == null) {
            sp = LiveStorageRuntime.getContext().getSharedPreferences("ala_setting", Context.MODE_PRIVATE);
        }
        // Stores seconds, the same unit as the current value checkYYInternal compares against.
        sp.edit().putLong("yy_enter_live_timestamp", System.currentTimeMillis() / UNIT).apply();
    }

    /**
     * 检测可清理空间是否变化
     *
     * @param listener 结果回调
     */
    public void onDiskClearChange(final LiveStorageCallback listener) {
        if (listener == null) {
            return;
        }
        // The listener is therefore called on the executor's thread or on the caller's own thread.
        if (Looper.myLooper() == Looper.getMainLooper()) { //main thread
            if (threadExecutor == null) {
                threadExecutor = new LiveStorageThreadExecutorComponent().executor.get();
            }

            if (threadExecutor != null) {
                threadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        checkDiskClearChanged(listener);
                    }
                });
            } else {
                // Without an executor the listener is told changed with size 0 at once, without
                // measuring.
                listener.onDiskClearChange(true, 0);
            }
        } else { // other non-ui thread.
            checkDiskClearChanged(listener);
        }
    }

    /**
     * 检查长时间未进入直播的清理策略，默认15天
     */
    public void checkNoLiveInternalStrategy() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) { //main thread
                if (threadExecutor == null) {
                    threadExecutor = new LiveStorageThreadExecutorComponent().executor.get();
                }

                // Unlike onDiskClearChange, a null executor here means no check happens at all on
                // the main thread.
                if (threadExecutor != null) {
                    threadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            checkInternalClean();
                        }
                    });
                }
            } else { // other non-ui thread.
                checkInternalClean();
            }
        } catch (Throwable throwable) {
        }
    }

    private void checkInternalClean() {
        clearOldPath();
        if (sp == null) {
            sp = LiveStorageRuntime.getContext().getSharedPreferences("ala_setting", Context.MODE_PRIVATE);
        }

        // A missing switch counts as on.
        if (!sp.getBoolean("check_nolive_switch", true)) { //开关关闭时不检查
            return;
        }

        long current = System.currentTimeMillis() / UNIT;
        // A seeded timestamp makes its span 0, so no clean can fire until a full interval has
        // passed since this first check.
        if (sp.getLong("media_enter_live_timestamp", 0) <= 0) { //为了避免开启此功能时第一次判断认为触犯了，需要初始化此变量
            sp.edit().putLong("media_enter_live_timestamp", current).apply();
        }

        if (sp.getLong("show_enter_live_timestamp", 0) <= 0) { //为了避免开启此功能时第一次判断认为触犯了，需要初始化此变量
            sp.edit().putLong("show_enter_live_timestamp", current).apply();
        }

        if (sp.getLong("audio_enter_live_timestamp", 0) <= 0) { //为了避免开启此功能时第一次判断认为触犯了，需要初始化此变量
            sp.edit().putLong("audio_enter_live_timestamp", current).apply();
        }

        if (sp.getLong("yy_enter_live_timestamp", 0) <= 0) { //为了避免开启此功能时第一次判断认为触犯了，需要初始化此变量
            sp.edit().putLong("yy_enter_live_timestamp", current).apply();
        }

        // Media and yy are decided independently, so either, both or neither may be cleared in one
        // pass; clearMediaCleanableFiles also runs clearOldPath again.
        if (checkMediaInternal(current)) {
            clearMediaCleanableFiles();
        }
        if (checkYYInternal(current)) {
            clearYYCleanableFiles();
        }
    }

    /**
     * Returns true only when the media, show and audio entries are all at least their interval
     * old; each interval has its own preference key and defaults to 1,296,000 seconds (15 days).
     * Example: media 20 days old but show 3 days old returns false at the show step.
     */
    private boolean checkMediaInternal(long current) {
        long lastMediaTimestamp = sp.getLong("media_enter_live_timestamp", 0);
        long mediaSpan = current - lastMediaTimestamp;
        long mediaTarget = sp.getLong("nolive_clean_internal_media", NOLIVE_CLEAN_INTERNAL_DEFAULT);
        if (mediaSpan < mediaTarget) {
            return false;
        }

        //判断上播场景时间
        long showSpan = current - sp.getLong("show_enter_live_timestamp", 0);
        long showTarget = sp.getLong("nolive_clean_internal_show", NOLIVE_CLEAN_INTERNAL_DEFAULT);
        if (showSpan < showTarget) {
            return false;
        }

        //判断语音直播场景时间
        long yuyinSpan = current - sp.getLong("audio_enter_live_timestamp", 0);
        long yuyinTarget = sp.getLong("nolive_clean_internal_yuyin", NOLIVE_CLEAN_INTERNAL_DEFAULT);
        if (yuyinSpan < yuyinTarget) {
            return false;
        }

        return true;
    }

    /**
     * Uses strict greater-than, unlike the media check: with the default interval a span of
     * exactly 1,296,000 seconds returns false here but passes the media step.
     */
    private boolean checkYYInternal(long current) {
        //校验最后一次进入yy的时间
        long lastYYTimestamp = sp.getLong("yy_enter_live_timestamp", 0);
        long YYSpan = current - lastYYTimestamp;
        long YYTarget = sp.getLong("nolive_clean_internal_yy", NOLIVE_CLEAN_INTERNAL_DEFAULT);
        long YYTargetGivenTime = YYTarget;
        if (YYSpan > YYTargetGivenTime) {
            return true;
        }

        return false;
    }

    private void checkDiskClearChanged(LiveStorageCallback listener) {
        long cleanableDirLength = getCleanableDirLength();

        // Example: 3,000,000 bytes gives true, 1,000,000 gives false.
        boolean changed = cleanableDirLength >= TARGET_USER_DIR_LENGTH;//2M
        listener.onDiskClearChange(changed, cleanableDirLength);
    }

    //清除之前版本遗留的media目录
    private void clearOldPath() {
        // The app id selects which old directories to delete; an empty id skips deletion.
        if (appInfo == null) {
            appInfo = new LiveStorageAppInfoComponent().appInfo.get();
        }
        String appId = appInfo.getAppId();

        if (TextUtils.isEmpty(appId)) {
            return;
        }

        try {
            String[] mediaOldDirs = LiveStorageDirHelperFix.getMediaOldDirs(appId);
            if (mediaOldDirs == null || mediaOldDirs.length <= 0) {
                return;
            }
            for (final String dirPath : mediaOldDirs) {
                if (TextUtils.isEmpty(dirPath)) {
                    continue;
                }

                final File dir = new File(dirPath);
                LiveStorageFileUtils.deleteFileOrDir(LiveStorageRuntime.getContext(), dir);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
