/*
 * Checks for a new app version through ClientUpdater on a background thread. Depending on the
 * force argument, the server's force-update flag and the display throttling, it then shows an
 * upgrade dialog that starts UpdateService to download the APK. A static checking flag keeps one
 * request in flight, and the latest result is kept in updateInfo for the dialog and the download.
 * Preferences count how often the dialog was shown within a period, which limits repeat showings.
 */
package com.baidu.rap.config.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.baidu.clientupdate.ClientUpdater;
import com.baidu.clientupdate.IClientUpdaterCallback;
import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;
import com.baidu.hao123.framework.manager.ActivityStack;
import com.baidu.hao123.framework.net.NetType;
import com.baidu.hao123.framework.handler.FileStreams;
import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.hao123.framework.handler.NetworkUtils;
import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.R;
import com.baidu.rap.infrastructure.database.KeyValueCache;
import com.baidu.rap.infrastructure.service.UpdateService;
import com.baidu.rap.infrastructure.utils.DialogUtils2;
import com.baidu.rap.infrastructure.utils.TimeUtils;
import com.baidu.rap.infrastructure.widget.dialog.UpgradeDialog;
import com.baidu.util.LogUtil;
import common.network.RequestParams;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class UpdateChecker {
    /**
     * Set to true when a result has status "1"; nothing in this class sets it back to false.
     */
    public static boolean haveNewVersion = false;
    private static String firstUpdateTime = "";
    /**
     * Latest non-null result from onCompleted, read by notifyIfNewVersion and startDownload.
     */
    private static ClientUpdateInfo updateInfo;
    /**
     * Set before a request is sent, and cleared by every updater callback.
     */
    private static boolean checking = false;

    public interface UpdateCallback {
        void onResult(boolean haveNewVersion);
    }

    /**
     * Length in days of the throttling window used by shouldShowDialog; 7 unless a value is
     * stored.
     */
    public static int getPeriodDays() {
        return PreferenceUtils.getInt2("lc_period_hint", 7);
    }

    public static void setPeriodDays(int count) {
        PreferenceUtils.putInt2("lc_period_hint", count);
    }

    /**
     * Maximum number of dialog showings within one period; 2 unless a value is stored.
     */
    public static int getShowCount() {
        return PreferenceUtils.getInt2("lc_show_count", 2);
    }

    public static void setShowCount(int count) {
        PreferenceUtils.putInt2("lc_show_count", count);
    }

    /**
     * Showings within the current period; showUpdateDialog increments it, and shouldShowDialog
     * resets it to 0 once a period has passed.
     */
    public static int getShownCount() {
        return PreferenceUtils.getInt3("lc_shown_count");
    }

    public static void setShownCount(int count) {
        PreferenceUtils.putInt2("lc_shown_count", count);
    }

    public static void recordShownTime() {
        PreferenceUtils.putLong2("lc_shown_lasttime", System.currentTimeMillis());
    }

    public static long getShownLastTime() {
        return PreferenceUtils.getLong2("lc_shown_lasttime", 0);
    }

    /**
     * Always takes the throttled dialog path, with showDialog set to true.
     */
    public static void checkUpdate(Activity activity, boolean toast, boolean force,
                                   UpdateCallback callback) {
        checkUpdateInternal(activity, toast, force, true, callback);
    }

    /**
     * toast enables the busy and timeout toasts, force lets a non-forced update reach the dialog,
     * and showDialog false skips the throttling. callback gets true only when the result reaches
     * the dialog path. It gets false on errors, on a null or non-forced result, or on an exception
     * while handling the result.
     */
    public static void checkUpdateInternal(Activity activity, boolean toast, boolean force,
                                           boolean showDialog, UpdateCallback callback) {
        // A request already in flight is not repeated; the busy toast appears only when toast is
        // set.
        if (checking) {
            if (toast) {
                ToastUtil2.showToastWithDuration(R.string.have_updating, Toast.LENGTH_SHORT);
            }

            return;
        }

        if (activity == null) {
            return;
        }

        // The callbacks can outlive the activity, so they hold it weakly and check get() for null
        // before touching the UI.
        final WeakReference<Activity> activityRef = new WeakReference<>(activity);

        // The no-network toast is shown whatever the value of toast.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil2.showToastWithDuration(R.string.network_invalid, Toast.LENGTH_SHORT);
            return;
        }

        LogUtil.getInstance(activity.getApplicationContext()).setSysoLog(false);
        final Context applicationContext = activity.getApplicationContext();
        final ClientUpdater clientUpdater = ClientUpdater.getInstance(activity.getApplicationContext());
        clientUpdater.setUseCFG(false); /*不获取cfg环境*/
        clientUpdater.setUseRSA(true); /*验证rsa签名*/
        clientUpdater.setDownloadPublicKey(true);
        clientUpdater.setFileProvider("com.baidu.rap.fileprovider");

        final IClientUpdaterCallback inner = new IClientUpdaterCallback() {

            @Override
            public void onError(JSONObject json) {
                checking = false;
                if (callback != null) {
                    callback.onResult(false);
                }

                if (json != null) {
                    Logger2.error("UptateUtils", "checkUpdateByLC onError : " + json.toString());
                }

                clientUpdater.release();
            }

            @Override
            public void onCompleted(ClientUpdateInfo clientinfo, RuleInfo info) {
                checking = false;
                try {
                    if (clientinfo == null) {
                        if (callback != null) {
                            callback.onResult(false);
                        }

                        clientUpdater.release();
                        return;
                    }


                    Logger2.info("UptateUtils", "checkUpdateByLC onCompleted : " + clientinfo.toString());
                    updateInfo = clientinfo;
                    // Status "1" marks a new version, both here and in notifyIfNewVersion.
                    if ((updateInfo != null) && ("1".equals(updateInfo.mStatus))) {
                        UpdateChecker.haveNewVersion = true;
                    }

                    // Example: force false with mIsForceUpdate "0" ends here with callback false;
                    // force true, or mIsForceUpdate "1", continues to the dialog path.
                    if (!force && (updateInfo == null ||
                            !"1".equals(updateInfo.mIsForceUpdate))) {
                        if (callback != null) {
                            callback.onResult(false);
                        }

                        clientUpdater.release();
                        return;
                    }

                    if (callback != null) {
                        callback.onResult(true);
                    }

                    // Because of short-circuit evaluation, shouldShowDialog is not called when
                    // showDialog is false, so its count reset does not happen then.
                    if (!showDialog || shouldShowDialog()) {
                        final Activity currentActivity = activityRef.get();
                        if (currentActivity != null) {
                            // The dialog has to be shown on the UI thread, so the work is posted
                            // to the activity.
                            currentActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    notifyIfNewVersion(currentActivity, toast);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onResult(false);
                    }

                    Logger2.error("UptateUtils", e.toString());
                    clientUpdater.release();
                }
            }

            @Override
            public void onException(JSONObject json) {
                checking = false;
                if (callback != null) {
                    callback.onResult(false);
                }

                if (json != null) {
                    final String strJson = json.toString();
                    Logger2.error("UptateUtils", "checkUpdateByLC onException : " + strJson);

                    final Activity currentActivity = activityRef.get();
                    // Example: a timeout with toast false falls to the else branch and shows the
                    // generic error toast; the timeout toast needs both conditions.
                    if (strJson.contains("ConnectTimeoutException") && toast) {
                        if (currentActivity != null) {
                            currentActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil2.showToastWithDuration(
                                            R.string.updating_timeout, Toast.LENGTH_SHORT);
                                }
                            });
                        }
                    } else {
                        if (currentActivity != null) {
                            currentActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil2.showToastWithDuration(R.string.updating_error,
                                            Toast.LENGTH_SHORT);
                                }
                            });
                        }
                    }
                }

                clientUpdater.release();
            }

            @Override
            public void onFetched(JSONObject json) {
                // Only clears the busy flag and logs the raw result.
                checking = false;
                Logger2.info("UptateUtils", "result: " + json.toString());
            }

        };

        // Setup and the request run on a new thread. checking becomes true before the thread
        // starts.
        checking = true;
        // The updater setters and the request run here; an exception before any callback clears
        // checking without calling callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    clientUpdater.setOsName("yinci");
                    clientUpdater.setTypeId("0");
                    clientUpdater.setFrom(RequestParams.getTnConfig(applicationContext));
                    clientUpdater.setOsBranch("a0");

                    String firstUpdateTime = UpdateChecker.getFirstUpdateTime(applicationContext);
                    clientUpdater.setTime(firstUpdateTime);

                    clientUpdater.checkUpdate(inner);
                } catch (Exception e) {
                    checking = false;
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reads the stored updateInfo: no result does nothing, and a status other than "1" shows the
     * no-new-version toast only when show is set.
     */
    public static void notifyIfNewVersion(Activity activity, boolean show) {
        if (updateInfo == null) {
            return;
        }

        Logger2.info("UptateUtils", "checkUpdateByLC run UpdateModel url: " + updateInfo
                .mDownurl);
        if (!"1".equals(updateInfo.mStatus)) {
            if (show) {
                ToastUtil2.showToastWithDuration(R.string.no_new_version, Toast.LENGTH_SHORT);
            }

            return;
        }

        showUpdateDialog(activity, updateInfo);
    }

    public static void showUpdateDialog(final Activity activity, final ClientUpdateInfo info) {
        // Only the activity on top of ActivityStack shows the dialog, so a result for an activity
        // that is no longer on top is dropped.
        if (ActivityStack.getInstance().peek() != activity) {
            return;
        }

        // The showing is counted and timestamped before the dialog opens, so shouldShowDialog's
        // throttling counts it even if the dialog is dismissed.
        setShownCount(getShownCount() + 1);
        recordShownTime();
        UpgradeDialog dialog = new UpgradeDialog(activity, new UpgradeDialog.DialogActionListener() {

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onOkClick() {
                // Downloads go to an apk folder under FileStreams' root path.
                final String path = FileStreams.getRootPath() + File.separator + "apk";
                NetType netType = NetworkUtils.getNetType(activity);
                boolean isWifi = (netType == NetType.Wifi);
                // On any network other than Wi-Fi the user must confirm first, and the download
                // starts only from the confirm click.
                if (!isWifi) {
                    DialogUtils2.createDialog(activity,
                            R.string.network_type_nowifi_tips,
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    startDownload(activity, path);
                                }
                            });
                } else {
                    startDownload(activity, path);
                }
            }
        }).setOkText(activity.getText(R.string.update_now))
                .setTitleText(activity.getText(R.string.update_version_title))
                .setFileSize(info.mSize)
                .setVersionName(info.mVername)
                .setContentText(info.mChangelog);
        // Touches outside the dialog don't dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Non-numeric input is ignored and the stored limit stays.
     */
    public static void setShowCountText(String count) {
        try {
            UpdateChecker.setShowCount(Integer.parseInt(count));
        } catch (Exception ignored) {
        }
    }

    private static void startDownload(Context context, String path) {
        Intent intent = new Intent(context, UpdateService.class);
        // Sends the static updateInfo, not the info passed to showUpdateDialog.
        intent.putExtra("client_info", updateInfo);
        intent.putExtra("target_path", path);
        context.startService(intent);
    }

    /**
     * Within the period, the dialog shows only while the count is below the limit; after the
     * period, the count resets and the dialog shows. Example with the defaults 7 and 2 after two
     * showings: if daysBetween gives 3, the result is false. If it gives 8, the count resets to 0
     * and the result is true, and showUpdateDialog then raises the count to 1.
     */
    private static boolean shouldShowDialog() {
        long lastShownTime = UpdateChecker.getShownLastTime();
        int days = TimeUtils.daysBetween(System.currentTimeMillis(), lastShownTime);

        if (days < UpdateChecker.getPeriodDays()) {
            return UpdateChecker.getShownCount() < UpdateChecker.getShowCount();
        }

        setShownCount(0);
        return true;
    }

    /**
     * Looks first in the memory field, then in KeyValueCache. On first use it stores the current
     * time as yyyy-MM-dd HH:mm:ss, so later calls return the same value. A null context returns ""
     * without caching anything.
     */
    public static String getFirstUpdateTime(Context context) {
        if (TextUtils.isEmpty(firstUpdateTime)) {
            if (context == null) {
                return "";
            }

            firstUpdateTime = KeyValueCache.getInstance().getValue(context, "lc_firstupdate_time");
            if (TextUtils.isEmpty(firstUpdateTime)) {
                firstUpdateTime = formatNow("yyyy-MM-dd HH:mm:ss");
                KeyValueCache.getInstance().putValue(context, "lc_firstupdate_time",
                        firstUpdateTime);
            }
        }

        return firstUpdateTime;
    }

    private static String formatNow(String format) {
        // Formats with the device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        String now = simpleDateFormat.format(new Date(System.currentTimeMillis()));

        return now;
    }
}
