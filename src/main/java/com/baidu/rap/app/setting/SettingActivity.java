/*
 * Settings screen that binds its rows in onApplyData and routes their clicks in onClick to other
 * screens, the passport account center, a logout confirmation or a cache-clearing confirmation.
 * Cache work runs on a shared thread pool. calculateCacheSize sums several cache locations on each
 * resume, and clearCache3 empties them. Both report back through CacheHandler, which applies
 * results on the thread that created the activity. The isClearingCache flag is set before a clear
 * starts and reset only by handler message 1, so a second clear request is ignored until the first
 * has finished. Logout clears user state and restarts MainActivity.
 */
package com.baidu.rap.app.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.cyberplayer.sdk.CyberPlayerManager;
import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.handler.FileStreams;
import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.clubhouse.ClubHouseSettingActivity;
import com.baidu.rap.app.config.ConfigUpdater;
import com.baidu.rap.app.login.LoginFlow;
import com.baidu.rap.app.login.SapiLoginHelper;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.main.MainActivity;
import com.baidu.rap.app.setting.applog.ClickLogger;
import com.baidu.rap.app.setting.localalbum.LocalAlbumActivity;
import com.baidu.rap.app.setting.localalbum.config.LocalAlbumConfig;
import com.baidu.rap.app.videoplay.report.ReportApi;
import com.baidu.rap.infrastructure.activity.BaseSwipeActivity;
import com.baidu.rap.infrastructure.widget.SettingItemView;
import com.baidu.rap.meta.annotation.RouteOption;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.callback.AccountCenterCallback;
import com.baidu.sapi2.dto.AccountCenterDTO;
import com.baidu.sapi2.result.AccountCenterResult;
import com.bumptech.glide.Glide;
import com.pridatec.emoji.EmotionManager;
import com.facebook.drawee.backends.pipeline.Fresco;

import common.executor.ThreadPool;
import common.message.EventData;
import common.ui.dialog.AlertDialog;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

@RouteOption(page = "setting")
public class SettingActivity extends BaseSwipeActivity implements View.OnClickListener {

    public static final int REQUEST_PERMISSION_SACN_CAMERA = 1001;
    /**
     * Created together with the activity, so the no-argument Handler constructor binds it to the
     * creating thread's looper; background runnables post to it instead of touching views
     * directly.
     */
    private final CacheHandler handler = new CacheHandler(this);
    @BindView(viewId = R.id.title_view)
    private TextView titleView;
    @BindView(viewId = R.id.back_view)
    private ImageView backView;
    @BindView(viewId = R.id.account)
    private SettingItemView accountView;
    @BindView(viewId = R.id.cache)
    private SettingItemView cacheView;
    @BindView(viewId = R.id.feedback)
    private SettingItemView feedbackView;
    @BindView(viewId = R.id.logout)
    private TextView logoutView;
    @BindView(viewId = R.id.about_us)
    private SettingItemView aboutUsView;
    @BindView(viewId = R.id.clear_loading)
    private LinearLayout clearLoading;
    @BindView(viewId = R.id.bottom_line_view)
    private View bottomLineView;

    @BindView(viewId = R.id.root_container)
    private ViewGroup rootContainer;
    /**
     * Reused by the feedback, about-us and clubhouse entries; each click retargets it with
     * setClass before starting it.
     */
    Intent intent = new Intent();
    @BindView(viewId = R.id.local_works)
    private SettingItemView localWorksView;
    @BindView(viewId = R.id.setting_clubhouse)
    private SettingItemView clubhouseView;
    @BindView(viewId = R.id.music_works)
    private SettingItemView musicWorksView;
    /**
     * Kept so showLogoutDialog can tell whether a confirmation is already on screen; both dialog
     * buttons set it back to null.
     */
    private UserInfoDialog logoutDialog;
    /**
     * Written from the pool thread by calculateCacheSize and reset to 0 by handler message 1 after
     * a clear.
     */
    private long cacheSize;
    /**
     * Guards clearCache3 against overlapping clears; it is set on the main thread before the work
     * is queued and reset by handler message 1.
     */
    private boolean isClearingCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logPage = "setting";
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume so the hint reflects files created or removed while another
        // screen was in front.
        calculateCacheSize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onFindView() {
        super.onFindView();
        setPaddingStatusBar(rootContainer);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();

        titleView.setText(R.string.setting);
        titleView.setVisibility(View.VISIBLE);
        titleView.getPaint().setFakeBoldText(true);
        backView.setVisibility(View.VISIBLE);
        bottomLineView.setVisibility(View.GONE);
        //boolean for enabling opening local works
        boolean openLocalWorks = getIntent().getBooleanExtra("mywork", true);
        // The extra defaults to true, so callers that pass nothing keep the entry visible; only an
        // explicit false hides it.
        if (!openLocalWorks) {
            localWorksView.setVisibility(View.GONE);
        }
        boolean hasPublicMusicWorksEntrance = LocalAlbumConfig.hasMusicWork();
        if (!hasPublicMusicWorksEntrance) {
            musicWorksView.setVisibility(View.GONE);
        }
        backView.setOnClickListener(this);
        accountView.setOnClickListener(this);
        cacheView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        clubhouseView.setOnClickListener(this);
        localWorksView.setOnClickListener(this);
        musicWorksView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // All rows share this listener and are told apart by view id; ids without a case fall to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.logout://退出登陆
                showLogoutDialog();
                break;
            case R.id.account:
                openAccountCenter();
                break;
            case R.id.cache://缓存
                showClearCacheDialog();
                break;
            case R.id.feedback://意见反馈
                intent.setClass(SettingActivity.this, FeedBackProxyActivity.class);
                startActivity(intent);
                break;
            case R.id.about_us://关于我们
                intent.setClass(SettingActivity.this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.developer:
                Intent intentDeveloper = new Intent();
                // Launched by implicit action rather than by class, so the target only has to
                // declare an intent filter for this action string.
                intentDeveloper.setAction("com.baidu.rap.developer" + ".DeveloperActivity");
                startActivity(intentDeveloper);
                break;
            case R.id.local_works:
                startActivity(new Intent(this, LocalAlbumActivity.class));
                break;

            case R.id.setting_clubhouse:
                intent.setClass(SettingActivity.this, ClubHouseSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.music_works:
                startActivity(new Intent(this, MusicWorkActivity.class));
                break;
            default:
                break;
        }
    }

    private void showClearLoading(boolean isShow) {
        if (isShow) {
            clearLoading.setVisibility(View.VISIBLE);
        } else {
            clearLoading.setVisibility(View.GONE);
        }
    }

    private void openAccountCenter() {
        AccountCenterDTO dto = new AccountCenterDTO();
        // The current login token from SapiLoginHelper is handed to the passport SDK, and
        // HIDE_PERSONAL_DATA is added to the DTO's parameter list before loading.
        dto.bduss = SapiLoginHelper.getBduss();
        dto.paramsList.add(AccountCenterDTO.HIDE_PERSONAL_DATA);
        PassportSDK.getInstance().loadAccountCenter(new AccountCenterListener(), dto);
    }

    private void showClearCacheDialog() {
        new AlertDialog(this).build()
                .setMessage(getText(R.string.setting_cache_clear).toString())
                .setPositiveButton(getText(R.string.setting_cache_clear_but).toString(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showClearLoading(true);
                                clearCache3();
                            }
                        })
                .setNegativeButton(getText(R.string.publish_close_cancel).toString(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                .show();
    }

    private void showLogoutDialog() {
        // A dialog closed by touching outside leaves logoutDialog set but not showing, so the
        // isShowing check, not the null check alone, decides whether a new one is built.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            return;
        }

        ClickLogger.sendClickLog(this, "sign_out");
        UserInfoDialog.Builder builder = new UserInfoDialog.Builder(this);

        builder.setPositiveButton(R.string.account_Logout, R.color.logout_color, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logout3();
                dialog.dismiss();
                logoutDialog = null;
            }
        });

        builder.setCancelButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                logoutDialog = null;
                ClickLogger.sendClickLog((LogProvider) mContext, "sign_out_cancel");
            }
        });
        // false selects the layout branch in UserInfoDialog.create that applies buttonColor to the
        // first button, so the logout color passed above takes effect.
        builder.setHasPresetState(false);

        logoutDialog = builder.create();
        logoutDialog.show();
    }

    private void logout3() {
        // The steps run in this order: a config refresh, a click log and a report go out before
        // the account is cleared, then recent emoji are dropped, an event of type 10005 is posted,
        // and MainActivity starts with no animation before this screen finishes.
        ConfigUpdater.getInstance(Application.getApplicationInstance()).requestUpdate();
        ClickLogger.sendClickLog(this, "sign_out_confirm");
        ReportApi.Companion.report("", "logout", null);
        UserEntity.get().logout();
        EmotionManager.clearRecentEmotions();
        EventBus.getDefault().post(new EventData().setType(10005));
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Static, so the SDK can hold it without keeping the activity alive; it uses the application
     * instance as the context for login.
     */
    private static class AccountCenterListener extends AccountCenterCallback {
        @Override
        public void onFinish(AccountCenterResult result) {
            // Only result code -10001 starts the login flow; every other result is ignored.
            if (result.getResultCode() == -10001) {
                LoginFlow.startLogin(Application.getApplicationInstance(), null);
            }
        }

        @Override
        public void onSocialBind(String result) {

        }

        @Override
        public void onBdussChange() {
            super.onBdussChange();
        }


    }

    /**
     * Measures the Glide disk-cache directory under the app cache dir. A directory of 300 KB
     * (307200 bytes) or less counts as 0: for example, 200 KB yields 0 and 400 KB yields its full
     * size.
     */
    private long getImageCacheSize() {
        long imagessize = 0;
        try {
            final File file = new File(mContext.getCacheDir() + "/image_manager_disk_cache");
            long fileSize = getDirSize(file);
            if (fileSize > 1024 * 300) {
                imagessize = fileSize;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagessize;
    }

    /**
     * Recurses into subdirectories and adds file lengths. If dir is missing or is not a directory,
     * listFiles returns null, the loop throws, and the catch returns the sum reached so far, which
     * is 0 in that case.
     */
    private long getDirSize(File dir) throws Exception {
        long size = 0;
        try {
            for (File file : dir.listFiles()) {
                if (file.isDirectory()) {
                    size += getDirSize(file);
                } else {
                    size += file.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    private void calculateCacheSize() {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Summed locally so overlapping runs do not add onto each other's total.
                long size = 0;
                try {
                    String rootPath = FileStreams.getAppRootPath() + File.separator;

                    String apkPath = rootPath + "apk";
                    size += FileStreams.getFileSize(new File(apkPath), true);

                    // Fresco's main disk cache is trimmed to its minimum before its size is read,
                    // so the reported number is measured after that trim.
                    Fresco.getImagePipelineFactory().getMainFileCache().trimToMinimum();
                    size += Fresco.getImagePipelineFactory().getMainFileCache().getSize();
                    size += getImageCacheSize();
                    size += CyberPlayerManager.getVideoCacheSize();

                    // Totals up to 307200 bytes are shown as zero; for example, 250 KB of
                    // leftovers displays the same as an empty cache.
                    if (size <= 1024 * 300) {
                        size = 0;
                    }

                } catch (Exception e) {
                    // On failure the sum reached so far is still published below, so the hint is
                    // updated on every run.
                    Logger2.error("SettingActivity", "clearCache() Exception " + e.getMessage());
                    e.printStackTrace();
                }

                // Message 0 carries the formatted text, and CacheHandler shows it on the cache
                // row.
                cacheSize = size;
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = FileStreams.formatSize(size);
                handler.sendMessage(msg);
            }
        });
    }

    private void clearCache3() {
        if (isClearingCache) { // avoid clear twice.
            return;
        }

        isClearingCache = true;

        // All deletions run off the main thread. An exception in one step skips the remaining
        // steps but still reaches onCacheCleared, so the flag and the overlay are reset in every
        // case.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String apkPath = FileStreams.getAppRootPath() + File.separator;

                    String videoPath = apkPath + "apk";
                    FileStreams.clearDirectory(mContext, videoPath);

                    Fresco.getImagePipeline().clearDiskCaches();
                    Glide.get(mContext).clearDiskCache();

                    // This callback only logs the count and the bytes freed; it does not drive the
                    // UI update.
                    CyberPlayerManager.deleteVideoCache(new CyberPlayerManager.OnDeleteListener() {
                        @Override
                        public void onDeleteComplete(int numDeleted, long sizeFreed) {
                            Logger2.debug("SettingActivity",
                                    "delete video cache: del=" + numDeleted + ", free=" + sizeFreed);
                        }
                    });
                } catch (Exception e) {
                    Logger2.error("SettingActivity", "clearCache() Exception " + e.getMessage());
                    e.printStackTrace();
                }

                onCacheCleared();
            }
        });
    }

    /**
     * Called on the pool thread. Message 1 resets cacheSize and isClearingCache at once. The
     * overlay stays up for 2000 ms more, then it is hidden and the hint is set to the fixed text
     * 0.0M through message 0 without re-measuring.
     */
    private void onCacheCleared() {
        handler.sendEmptyMessage(1);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showClearLoading(false);
                //清除缓存成功
                Message msg1 = handler.obtainMessage();
                msg1.what = 0;
                msg1.obj = "0.0M";
                handler.sendMessage(msg1);
            }
        }, 2000);
    }

    /**
     * Static with a weak reference, so queued or delayed messages do not keep a finished activity
     * in memory; messages that arrive after the activity is collected are dropped.
     */
    private static class CacheHandler extends Handler {
        private final WeakReference<SettingActivity> activityRef;

        public CacheHandler(SettingActivity activity) {
            activityRef = new WeakReference<SettingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SettingActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        // msg.obj must be non-null here; both senders of message 0 set it to a
                        // string.
                        String cacheResult = msg.obj.toString();
                        activity.cacheView.setRightHint(cacheResult);
                        break;
                    case 1:
                        activity.cacheSize = 0;
                        activity.isClearingCache = false;
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
