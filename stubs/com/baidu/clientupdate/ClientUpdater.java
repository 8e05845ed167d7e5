/* Stand-in for the client-update SDK (an outside SDK that no registry serves): the update check asks the update
 * service at the host the app's "server_host" preference names (POST /clientupdate/client/update with the running
 * version code) and hands on the newer release it answers; startDownload fetches the package to a file, telling the
 * app by STATUS_CHANGE / PROGRESS_CHANGE broadcasts carrying the Download. */
package com.baidu.clientupdate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.clientupdate.appinfo.ClientUpdateInfo;
import com.baidu.clientupdate.appinfo.RuleInfo;
import com.baidu.clientupdate.download.Download;
import com.baidu.clientupdate.download.DownloadState;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class ClientUpdater {
    public static final String STATUS_CHANGE = "com.baidu.clientupdate.download.STATUS_CHANGE";
    public static final String PROGRESS_CHANGE = "com.baidu.clientupdate.download.PROGRESS_CHANGE";

    private static ClientUpdater instance;
    private final Context context;
    private final Map<String, String> params = new LinkedHashMap<>();

    private ClientUpdater(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ClientUpdater getInstance(Context context) {
        if (instance == null) {
            instance = new ClientUpdater(context);
        }
        return instance;
    }

    public void setUseCFG(boolean use) {
    }

    public void setUseRSA(boolean use) {
    }

    public void setDownloadPublicKey(boolean download) {
    }

    public void setFileProvider(String authority) {
    }

    public void setOsName(String osName) {
        params.put("osname", osName);
    }

    public void setTypeId(String typeId) {
        params.put("typeid", typeId);
    }

    public void setFrom(String from) {
        params.put("from", from);
    }

    public void setOsBranch(String osBranch) {
        params.put("osbranch", osBranch);
    }

    public void setTime(String time) {
        params.put("time", time);
    }

    public void release() {
    }

    private String host() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("server_host", null);
    }

    /**
     * Answers on the calling thread: onCompleted with the newer release (null when there is none), or
     * onException when the service cannot be reached.
     */
    public void checkUpdate(IClientUpdaterCallback callback) {
        try {
            String host = host();
            if (TextUtils.isEmpty(host)) {
                throw new IllegalStateException("no update service host");
            }
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            StringBuilder body = new StringBuilder("versioncode=").append(pi.versionCode);
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.append('&').append(e.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            String base = host.endsWith("/") ? host : host + "/";
            HttpURLConnection conn = (HttpURLConnection) new URL(base + "clientupdate/client/update").openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            JSONObject json;
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                json = new JSONObject(buf.toString("UTF-8"));
            }
            callback.onFetched(json);
            if (json.optInt("errno", -1) != 0) {
                callback.onError(json);
                return;
            }
            JSONObject data = json.optJSONObject("data");
            if (data == null || !"1".equals(data.optString("status"))) {
                callback.onCompleted(null, null);
                return;
            }
            ClientUpdateInfo info = new ClientUpdateInfo();
            info.mStatus = "1";
            info.mIsForceUpdate = data.optString("force", "0");
            info.mVercode = data.optString("version_code");
            info.mVername = data.optString("version_name");
            info.mSize = data.optString("size");
            info.mChangelog = data.optString("changelog");
            info.mDownurl = data.optString("download_url");
            RuleInfo rule = new RuleInfo();
            rule.mShowTimes = data.optString("show_times");
            rule.mShowCycle = data.optString("show_cycle");
            callback.onCompleted(info, rule);
        } catch (Exception e) {
            JSONObject error = new JSONObject();
            try {
                error.put("exception", e.toString());
            } catch (Exception ignored) {
                // a string value cannot fail
            }
            callback.onException(error);
        }
    }

    /**
     * Downloads the release's package into the folder path on the calling thread.
     */
    public void startDownload(ClientUpdateInfo info, String path) {
        Download download = new Download();
        download.mSourceKey = context.getPackageName() + ":" + info.mVercode;
        download.mUrl = info.mDownurl;
        File target = new File(path, context.getPackageName() + "_" + info.mVername + ".apk");
        download.mSavedPath = target.getAbsolutePath();
        try {
            target.getParentFile().mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(info.mDownurl).openConnection();
            download.mFileLength = conn.getContentLengthLong();
            download.setState(DownloadState.DOWNLOADING);
            status(download);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] b = new byte[8192];
                int n;
                int last = -1;
                while ((n = in.read(b)) > 0) {
                    out.write(b, 0, n);
                    download.mCurrentLength += n;
                    int progress = download.mFileLength > 0 ? (int) (download.mCurrentLength * 100 / download.mFileLength) : 0;
                    if (progress != last) {
                        last = progress;
                        Intent intent = new Intent(PROGRESS_CHANGE).setPackage(context.getPackageName());
                        intent.putExtra("download", download);
                        intent.putExtra("progress", progress);
                        context.sendBroadcast(intent);
                    }
                }
            }
            download.setState(DownloadState.FINISH);
        } catch (Exception e) {
            download.setState(DownloadState.FAILED);
        }
        status(download);
    }

    private void status(Download download) {
        Intent intent = new Intent(STATUS_CHANGE).setPackage(context.getPackageName());
        intent.putExtra("download", download);
        context.sendBroadcast(intent);
    }
}
