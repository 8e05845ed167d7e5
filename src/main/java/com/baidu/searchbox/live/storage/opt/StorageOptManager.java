/*
 * Coordinates the live module's storage cleanup under a server-controlled switch and quota gear.
 * init or updateQuota fetches the switch; the reply is kept in fields and settings preferences,
 * and then clean runs. On a background task, clean removes the old path, deletes frame directories
 * and trims the media area to a gear-chosen quota through checkSpace. It measures the media size
 * before and after these steps and reports the three sizes as a statistics event.
 * Callback.onCleanComplete fires after that work, or at once when the switch is off, but it is
 * never called if the switch request returns no data.
 */
package com.baidu.searchbox.live.storage.opt;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.live.asynctask.BdAsyncTask;
import com.baidu.live.utils.StorageFiles;
import com.baidu.live.utils.StoragePaths;
import com.baidu.live.utils.prefs.AlaSettingPrefs;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.live.data.OnDataLoaded;
import com.baidu.searchbox.live.interfaces.service.AppInfoService;
import com.baidu.searchbox.live.storage.opt.data.StorageOptSwitchData;
import com.baidu.searchbox.live.storage.opt.model.StorageOptRepository;
import com.baidu.searchbox.live.storage.opt.operation.IStorageOptOperation;
import com.baidu.searchbox.live.storage.opt.operation.StorageOptOperationImpl;
import com.baidu.searchbox.live.ubc.UbcStatisticItem;
import com.baidu.searchbox.live.ubc.UbcStatisticManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class StorageOptManager {

    /**
     * 正常用户的默认配额，300 M
     */
    private static final long QUOTA_DEFAILT_NORMAL = 300;

    /**
     * 会员用户的默认配额，500 M
     */
    private static final long QUOTA_DEFAILT_VIP = 500;

    /**
     * Performs the actual quota lookup and space check; it is final and constructed here, so it is
     * never null.
     */
    private final IStorageOptOperation mStorageOptOperationImpl = new StorageOptOperationImpl();
    /**
     * 配额，字节
     */
    private long mQuota;
    private boolean mSwitchOn;
    /**
     * Gear 0 or below disables checkSpace, 1 selects the normal quota and anything above 1 selects
     * the VIP quota.
     */
    private int mGear;
    private StorageOptRepository repository;
    /**
     * Becomes true only once a non-null switch reply arrives, so calls made while a request is
     * pending, or after an empty reply, start another request.
     */
    private boolean hasRequestSwitch;

    private StorageOptManager() {
    }

    private static class Holder {
        private static final StorageOptManager INSTANCE = new StorageOptManager();
    }

    public static StorageOptManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Fetches with no callback; the reply still triggers clean.
     */
    public void init() {
        if (!hasRequestSwitch) {
            requestSwitch(null);
        }
    }

    /**
     * The old path is always cleared on a background task. If the switch is already known, clean
     * uses the cached switch straight away; otherwise cleaning waits for the fetch reply.
     * realCleanOnQuotaChanged clears the old path again, and the shared lock serializes the two.
     */
    public void updateQuota(long quota, final Callback callback) {
        //保证老路径的清理
        new BdAsyncTask<Integer, Void, Void>() {

            @Override
            protected Void doInBackground(Integer[] integers) {
                cleanOldPath();
                return null;
            }
        }.execute();
        if (hasRequestSwitch) {
            try {
                //直接清理
                clean(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //请求到开关，再清理
            requestSwitch(callback);
        }
    }

    /**
     * 按当前档位的配额检查磁盘空间
     *
     * @param arg 透传给检查操作的参数
     * @return 检查结果，开关关闭或出错时返回true
     */
    public synchronized boolean checkSpace(Object arg) {
        if (mSwitchOn && mGear > 0 && mStorageOptOperationImpl != null) {
            long quota = 0;
            // Example: with gear 1 and a normal quota of 0, the default 300 MB becomes 314,572,800
            // bytes; with gear 3 and no VIP quota, 500 MB becomes 524,288,000 bytes.
            if (mGear == 1) {
                quota = mStorageOptOperationImpl.getNormalQuota();
                if (quota <= 0) {
                    quota = QUOTA_DEFAILT_NORMAL;
                }
            } else if (mGear > 1) {
                quota = mStorageOptOperationImpl.getVipQuota();
                if (quota <= 0) {
                    quota = QUOTA_DEFAILT_VIP;
                }
            }
            //MB 转换为字节
            mQuota = quota * 1024 * 1024;
            try {
                return mStorageOptOperationImpl.checkSpace(mQuota, arg);
            } catch (Exception e) {
                //捕捉代码错误。
                e.printStackTrace();
                // An error in the check is reported as a pass, the same result as when the check
                // is disabled.
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Synchronized on the manager, so it cannot overlap checkSpace, clearFrames or a running quota
     * clean.
     */
    public synchronized void cleanOldPath() {
        StorageFiles.cleanPath(StoragePaths.getOldPath());
    }

    public void release() {
        if (mStorageOptOperationImpl != null) {
            mStorageOptOperationImpl.release();
        }
    }

    private void requestSwitch(final Callback callback) {
        AppInfoService appInfoService = (AppInfoService) ServiceManager.getService(AppInfoService.Companion.getSERVICE_REFERENCE());
        String appId = appInfoService != null ? appInfoService.getLiveAppId() : null;
        if (repository == null) {
            repository = new StorageOptRepository();
        }
        repository.fetchSwitch(TextUtils.isEmpty(appId) ? "" : appId, new OnDataLoaded<StorageOptSwitchData>() {
            @Override
            public void onDataLoaded(StorageOptSwitchData data) {
                if (data == null) {
                    return;
                }
                // Set only inside the non-null branch, so an empty reply leaves the switch unknown
                // and the callback uncalled.
                hasRequestSwitch = true;
                mSwitchOn = data.switchOn;
                mGear = data.gear;
                // clean runs inside this try, so a failure while writing preferences also skips
                // cleaning and its callback. apply writes asynchronously.
                try {
                    SharedPreferences.Editor editor = AlaSettingPrefs.getAlaSettingInstance().getPrefs().edit();
                    editor.putBoolean("storage_opt_switch", data.switchOn);
                    editor.putLong("nolive_clean_internal_show", data.internalShow);
                    editor.putLong("nolive_clean_internal_media", data.internalMedia);
                    editor.putLong("nolive_clean_internal_yuyin", data.internalYuyin);
                    editor.putLong("nolive_clean_internal_yy", data.internalYY);
                    editor.apply();
                    //请求到开关，进行清理
                    clean(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void clean(final Callback callback) {
        // With the switch off, the callback runs at once on the caller's thread and no statistics
        // event is logged.
        if (!mSwitchOn) {
            if (callback != null) {
                callback.onCleanComplete();
            }
            return;
        }
        new BdAsyncTask<Void, Void, Long[]>() {
            @Override
            protected Long[] doInBackground(Void... params) {
                return realCleanOnQuotaChanged();
            }

            @Override
            protected void onPostExecute(Long[] spaceInfos) {
                super.onPostExecute(spaceInfos);
                if (callback != null) {
                    callback.onCleanComplete();
                }
                logEventOnComplete(spaceInfos);
            }
        }.execute();
    }

    /**
     * The order matters: the old path and frames are removed before checkSpace so the quota check
     * sees the reduced size. Each size is converted to whole MB when positive, e.g. 5,500,000
     * bytes gives 5; zero or negative results are kept as they are. Calling synchronized
     * cleanOldPath and checkSpace from here is fine because the lock is reentrant.
     */
    private synchronized Long[] realCleanOnQuotaChanged() {
        //清理前的空间（MB）
        long mediaSize = StorageFiles.getSize(StoragePaths.getMediaPath());
        mediaSize = mediaSize > 0 ? (mediaSize / (1024 * 1024)) : mediaSize;

        //1、清理老路径
        cleanOldPath();
        //清理老路径后的空间
        long afterBranchSize = StorageFiles.getSize(StoragePaths.getMediaPath());
        afterBranchSize = afterBranchSize > 0 ? (afterBranchSize / (1024 * 1024)) : afterBranchSize;
        //2、清理帧目录
        clearFrames();
        //3、按配额检查空间
        checkSpace(null);
        //清理完成后的空间
        long mediaSizeComplete = StorageFiles.getSize(StoragePaths.getMediaPath());
        mediaSizeComplete = mediaSizeComplete > 0 ? (mediaSizeComplete / (1024 * 1024)) : mediaSizeComplete;
        return new Long[]{mediaSize, afterBranchSize, mediaSizeComplete};
    }

    /**
     * Walks root/child/grandchild. In each child, the first grandchild directory whose path ends
     * in "frame" (so "keyframe" also matches) is deleted, and the walk then moves on to the next
     * child.
     */
    private synchronized void clearFrames() {
        File rootFile = new File(StoragePaths.getFrameRootPath());
        //目录结构：根目录 - 子目录 - frame
        if (!rootFile.exists() || !rootFile.isDirectory()) {
            return;
        }
        File[] files = rootFile.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        for (File subFile : files) {
            if (subFile != null && subFile.isDirectory()) {
                File[] files2 = subFile.listFiles();
                if (files2 == null || files2.length == 0) {
                    continue;
                }
                for (File subFile2 : files2) {
                    if (subFile2 != null && subFile2.isDirectory()) {
                        String absolutePath = subFile2.getAbsolutePath();
                        if (TextUtils.isEmpty(absolutePath)) {
                            continue;
                        }
                        if (absolutePath.endsWith("frame") || absolutePath.endsWith("frame/")) {
                            //删除文件夹
                            StorageFiles.deleteDir(subFile2);
                            break;
                        }
                    }
                }
            }
        }
    }

    private void logEventOnComplete(Long[] spaceInfos) {
        JSONObject content = new JSONObject();
        try {
            // mQuota only changes when checkSpace takes its quota branch, so with the switch off
            // or gear 0 this reports the earlier value, or 0.
            content.put("quota", mQuota / (1024 * 1024));
            content.put("switch", mSwitchOn ? 1 : 0);
            // Sizes are added only when exactly three values arrive, as realCleanOnQuotaChanged
            // returns.
            if (spaceInfos != null && spaceInfos.length == 3) {
                content.put("space_quota", spaceInfos[0]);
                content.put("space_branch", spaceInfos[1]);
                content.put("space_complete", spaceInfos[2]);
            }
            AppInfoService appInfoService = (AppInfoService) ServiceManager.getService(AppInfoService.Companion.getSERVICE_REFERENCE());
            String versionCode = appInfoService != null ? appInfoService.getVersionCode() : "";
            content.put("subapp_ver", TextUtils.isEmpty(versionCode) ? "" : versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcStatisticItem ubcStatisticItem = new UbcStatisticItem("2983", "storageopt", "live", "quotachange").setContentExt(null, null, content);
        UbcStatisticManager.getInstance().logEvent(ubcStatisticItem);
    }


    /**
     * Notified on the thread that runs clean's completion path, either directly or from
     * onPostExecute.
     */
    public interface Callback {

        /**
         * 清理完成的回调
         */
        void onCleanComplete();
    }
}
