/*
 * Lets the user see and clear the app's cache. On every resume, refreshCacheSize sums the apk
 * directory, the image disk cache and the video cache on a ThreadPool thread. It posts the
 * formatted size to CacheHandler as what 0, which writes it into the clear-cache row. Tapping the
 * row shows a confirm dialog, and confirming calls clearCache2. clearCache2 is guarded by
 * isClearing; it deletes those caches plus the download cache in the background, then posts what 1
 * to reset the flag, show 0.0MB and toast success.
 */
package com.baidu.rap.app.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.cyberplayer.sdk.CyberPlayerManager;
import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.handler.FileStreams;
import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.infrastructure.activity.BaseActivity;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.infrastructure.utils.StatusBarUtils2;
import com.baidu.rap.infrastructure.widget.SettingItemView;
import com.baidu.rap.infrastructure.widget.TitleBar;
import com.facebook.drawee.backends.pipeline.Fresco;

import common.executor.ThreadPool;
import common.log.EventLogger;
import common.network.download.DownloadManager;
import common.ui.dialog.AlertDialog;

import java.io.File;
import java.lang.ref.WeakReference;

public class ManageSpaceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(viewId = R.id.titlebar)
    private TitleBar titleBar;

    @BindView(viewId = R.id.system_clear_cache)
    private SettingItemView clearCacheItem;

    /**
     * A no-argument Handler binds to the looper of the thread that creates it. This one is created
     * with the activity, so it runs on the main thread and lets the pool runnables update views
     * through it.
     */
    private final CacheHandler cacheHandler = new CacheHandler(this);

    private long cacheSize;
    /**
     * The flag is set on the main thread in clearCache2 and cleared only by message 1 on that same
     * thread, so a second confirm while a clear is running is ignored.
     */
    private boolean isClearing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_space);
        StatusBarUtils2.setImmersiveStatusBar(getWindow());
        //titlebar高度随着状态栏高度改变
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null) {
            // The height becomes the status bar height plus the titlebar dimension, and the
            // matching top padding keeps the title content below the status bar. For example, a
            // 72px status bar and a 132px titlebar dimension give a 204px bar with 72px of top
            // padding.
            params.height = ScreenUtils2.getStatusBarHeight() + Application
                    .getApplicationInstance().getResources()
                    .getDimensionPixelSize(R.dimen.widget_titlebar_height);
            titleBar.setLayoutParams(params);
        }
        titleBar.setPadding(0, ScreenUtils2.getStatusBarHeight(), 0, 0);
        logPage = "space_manage";

    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        titleBar.setTitle(getString(R.string.manage_space_text));
        clearCacheItem.setLeftText(getString(R.string.setting_cache));
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        // Listeners are attached only when both views were bound. If either view is null, neither
        // one gets a listener.
        if (clearCacheItem != null && titleBar != null) {
            clearCacheItem.setOnClickListener(this);
            titleBar.setOnBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventLogger.sendEvent(this, logPage, logSubpage, logPrepage, logPresubpage);
        // The size is recomputed on every resume, so the row also updates after returning from
        // another screen.
        refreshCacheSize();
    }

    private void refreshCacheSize() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                long size = 0;

                try {
                    String hipDirectory = FileStreams.getRootDir() + File.separator;
                    String apkDirectory = hipDirectory + "apk";
                    size += FileStreams
                            .getFileSize(new File((apkDirectory)), true);

                    //图片缓存
                    size += Fresco.getImagePipelineFactory().getMainFileCache().getSize();
                    //视频缓存
                    size += CyberPlayerManager.getVideoCacheSize();
                    //小于200k的忽略
                    if (size < 200 * 1024) {
                        // 200 * 1024 is 204800 bytes. For example, 150 KB of cache shows as zero
                        // size, while 300 KB keeps its value.
                        size = 0;
                    }

                } catch (Exception e) {
                    Logger2.logError("ManageSpaceActivity", "refreshCacheSize() Exception " + e.getMessage());
                    // On any exception the runnable returns before posting, so the row keeps its
                    // previous hint.
                    return;
                }

                // Posted only when every size was read.
                Message msg = cacheHandler.obtainMessage();
                msg.what = 0;
                msg.obj = FileStreams.formatFileSize(size);
                cacheHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Only one clear runs at a time. The flag is raised before the runnable is queued and lowered
     * only when message 1 is handled.
     */
    private void clearCache2() {
        if (isClearing) {
            return;
        }
        isClearing = true;

        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String hipDirectory = FileStreams.getRootDir() + File.separator;
                    String apkDirectory = hipDirectory + "apk";
                    FileStreams.deleteFile(mContext, apkDirectory);
                    //清理图片缓存
                    Fresco.getImagePipeline().clearDiskCaches();
                    // 清理视频缓存
                    CyberPlayerManager.deleteVideoCache(new CyberPlayerManager.OnDeleteListener() {
                        @Override
                        public void onDeleteComplete(int cnt, long size) {
                            // This listener only logs the deleted count and the freed size.
                            // Message 1 does not wait for it.
                            Logger2.logDebug("ManageSpaceActivity", "delete video cache: del=" + cnt + ", free=" + size);
                        }
                    });
                    DownloadManager.getInstance().clearCache();
                } catch (Exception e) {
                    Logger2.logError("ManageSpaceActivity", "clearCache() Exception " + e.getMessage());
                    e.printStackTrace();
                }

                // The message is sent after the catch, so the flag is reset and the row shows
                // 0.0MB even if a step threw.
                cacheHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Clearing starts only from the positive button; the negative button's listener has an empty
     * body.
     */
    private void showClearCacheDialog() {
        new AlertDialog(this).build().setMessage(getText(R.string.setting_cache_clear)
                .toString()).setPositiveButton(getText(R.string.setting_cache_clear_but)
                .toString(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCache2();
            }
        }).setNegativeButton(getText(R.string.publish_close_cancel)
                .toString(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.system_clear_cache:
                showClearCacheDialog();
                break;
            default:
                break;
        }
    }

    /**
     * The activity is held through a weak reference, so queued messages do not keep a finished
     * activity alive. If the activity has been collected, the message is dropped.
     */
    private static class CacheHandler extends Handler {
        private final WeakReference<ManageSpaceActivity> activityRef;

        public CacheHandler(ManageSpaceActivity activity) {
            activityRef = new WeakReference<ManageSpaceActivity>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            ManageSpaceActivity activity = activityRef.get();
            if (null != activity) {
                switch (msg.what) {
                    case 0: {
                        // msg.obj is always set for what 0, because refreshCacheSize posts that
                        // message only after filling it with the formatted size.
                        String cache = msg.obj.toString();
                        activity.clearCacheItem.setRightHint(cache);
                        break;
                    }

                    case 1: {
                        // State is reset and a fixed 0.0MB hint and success toast are shown. The
                        // size is not measured again here.
                        activity.cacheSize = 0;
                        activity.isClearing = false;
                        activity.clearCacheItem.setRightHint("0.0MB");
                        ToastUtil2.showToastText(activity.getString(R.string.manage_space_clear_suceess));
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
