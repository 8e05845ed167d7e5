/*
 * Tracks replay video downloads in memory and keeps a record of finished downloads as a JSON array
 * in AlaSettings under "live_master_replay_download_info". load() matches that record against the
 * files in the cache directory on a background task and deletes files with no record. It then, on
 * the main thread, seeds the status map and rewrites the record. startDownload hands a key to
 * DownloadManager, whose callback updates the status map (1 at start, 2 on pause, 3 on completion)
 * and forwards progress, failure and completion to the registered listeners. A completed file's
 * MD5 is computed off the main thread and merged into the record. Map entries are keyed by
 * buildFileName(key), so getVideoInfo, pauseDownload and deleteVideo must get the same key string
 * that startDownload got.
 */
package com.baidu.live.master.replay.download;

import android.text.TextUtils;

import com.baidu.live.master.adp.lib.asynctask.BdAsyncTask;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.download.DownloadManager;
import com.baidu.live.master.download.Md5Util;
import com.baidu.live.master.download.callback.DownloadCallback;
import com.baidu.live.master.download.exception.DownloadException;
import com.baidu.live.master.replay.data.list.LiveReplayListVideoInfo;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录播下载管理类
 */
public class ReplayDownloadManager {

    /**
     * Built once when the class loads, from the app's internal files directory; downloads, deletes
     * and the cleanup in load() all use this path.
     */
    private static final String cacheDir = TbadkCoreApplication.getInst().getApp().getFilesDir() + "/live_master/replay";

    /**
     * Created by the first addListener call and null until then; callers of the notify loops check
     * for null.
     */
    private List<DownloadListener2> listeners;
    /**
     * Keyed by the file name from buildFileName, not by the raw key. It is created by
     * startDownload or restoreVideoInfos and never set back to null afterwards.
     */
    private Map<String, LiveReplayListVideoInfo.DownloadStatus> videoInfos;
    /**
     * Set only in onPostExecute of load's task, so a second load() call made before that task
     * finishes starts another task.
     */
    private boolean loaded;

    private ReplayDownloadManager() {

    }

    /**
     * Holder class: the instance is created on the first getInstance call, and the JVM's class
     * initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final ReplayDownloadManager INSTANCE = new ReplayDownloadManager();
    }

    public static ReplayDownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 加载保存在本地的下载信息数据
     */
    public void load() {
        if (loaded) {
            return;
        }
        // The background result is the set of records whose file still exists. null means nothing
        // to restore, and onPostExecute then stores an empty record.
        BdAsyncTask<Void, Void, Set<MediaItem>> task = new BdAsyncTask<Void, Void, Set<MediaItem>>() {
            @Override
            protected Set<MediaItem> doInBackground(Void... voids) {
                String s = AlaSettings.getInstance().getString("live_master_replay_download_info", "");

                JSONArray downloadedJArr;
                // With no record, no cached file can be matched to anything, so the whole
                // directory is removed.
                if (TextUtils.isEmpty(s)) {//清掉无用的下载文件
                    FileUtils2.deleteFileOrDir(new File(cacheDir));
                    return null;
                }
                // A malformed record is handled like an empty one: the directory is wiped and
                // nothing is restored.
                try {
                    downloadedJArr = new JSONArray(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                    FileUtils2.deleteFileOrDir(new File(cacheDir));
                    return null;
                }
                if (downloadedJArr.length() <= 0) {
                    FileUtils2.deleteFileOrDir(new File(cacheDir));
                    return null;
                }

                // A missing or empty directory returns null without deleting anything, but
                // onPostExecute still overwrites the record with "", dropping records whose files
                // are gone.
                File cacheFile = new File(cacheDir);
                if (!cacheFile.exists()) {
                    return null;
                }

                File[] files = cacheFile.listFiles();
                if (files == null || files.length == 0) {
                    return null;
                }

                Set<MediaItem> dataSet = new HashSet<>();
                for (int i = 0; i < downloadedJArr.length(); i++) {
                    dataSet.add(new MediaItem().fromJson(downloadedJArr.optJSONObject(i)));
                }
                Set<MediaItem> validSet = new HashSet<>();
                List<File> invalidList = null;
                // Each file is matched by exact name against the records. For example, file
                // live_123.mp4 with a record named live_123.mp4 keeps that record, and the record
                // leaves dataSet so it cannot match a second file.
                for (File file : files) {
                    boolean exist = false;
                    for (Iterator<MediaItem> iterator = dataSet.iterator(); iterator.hasNext(); ) {
                        MediaItem v = iterator.next();
                        if (!TextUtils.isEmpty(file.getName()) && file.getName().equals(v.name)) {
                            exist = true;
                            //手机系统中仍然有这个文件，说明这个数据是可用的
                            validSet.add(v);
                            //找到了这个本地存储文件所对应的文件信息，删除。
                            iterator.remove();
                            break;
                        }
                    }
                    // Files with no record are only collected here; they are deleted further down,
                    // once it is known that at least one record is valid.
                    if (!exist) {
                        if (invalidList == null) {
                            invalidList = new ArrayList<>();
                        }
                        //如果在数据列表中没有找到与当前文件匹配的数据，说明是无效的
                        invalidList.add(file);
                    }
                }

                //没有可用的下载信息，清空。
                if (validSet.isEmpty()) {
                    // No file matched any record, so the whole directory goes, including the files
                    // already listed as invalid.
                    FileUtils2.deleteFileOrDir(new File(cacheDir));
                    return null;
                }

                // Records without a file are dropped simply by never entering validSet; unmatched
                // files are deleted one at a time.
                if (invalidList != null) {
                    for (File f : invalidList) {
                        FileUtils2.deleteFileOrDir(f);
                    }
                }

                return validSet;
            }

            @Override
            protected void onPostExecute(Set<MediaItem> v) {
                super.onPostExecute(v);
                JSONArray jArr = null;
                // Only the matched records are written back, so the stored record shrinks to the
                // entries whose files survived. An empty or null result stores "" instead.
                if (v != null && !v.isEmpty()) {
                    restoreVideoInfos(v);
                    jArr = new JSONArray();
                    for (MediaItem info : v) {
                        jArr.put(info.toJson());
                    }
                }
                AlaSettings.getInstance().putString("live_master_replay_download_info", jArr != null ? jArr.toString() : "");
                // Set even when nothing was restored, so later load() calls return at once.
                loaded = true;
            }
        };
        task.execute();
    }


    /**
     * Ignores null and any listener already registered (by equals). Listeners are called in the
     * order they were added.
     */
    public void addListener(DownloadListener2 v) {
        if (v == null) {
            return;
        }
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(v)) {
            listeners.add(v);
        }
    }

    public void removeListener(DownloadListener2 v) {
        if (v == null || listeners == null) {
            return;
        }
        listeners.remove(v);
    }

    public LiveReplayListVideoInfo.DownloadStatus getVideoInfo(String key) {
        // Takes the raw download key and hashes it into the map key. Returns null for an empty
        // key, before the map exists, or for a key never started or restored.
        return videoInfos != null && !TextUtils.isEmpty(key) ? videoInfos.get(buildFileName(key)) : null;
    }

    /**
     * 启动下载。
     */
    public void startDownload(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // An existing entry is reused, so a resumed download keeps its last progress; only its
        // status is reset to 1 before the download starts.
        if (videoInfos == null) {
            videoInfos = new HashMap<>();
        }
        LiveReplayListVideoInfo.DownloadStatus videoStatus = videoInfos.get(buildFileName(key));
        if (videoStatus == null) {
            videoStatus = new LiveReplayListVideoInfo.DownloadStatus();
        }
        videoStatus.status = 1;
        videoInfos.put(buildFileName(key), videoStatus);
        DownloadManager.getInstance().start(key, cacheDir, buildFileName(key), new DownloadCallback() {
            @Override
            public void onPaused(String id) {
                super.onPaused(id);
                // After this point videoInfos is non-null, because startDownload created it before
                // starting the download; this guard and the one in onCanceled are the only checks.
                if (videoInfos != null) {
                    LiveReplayListVideoInfo.DownloadStatus videoStatus = videoInfos.get(buildFileName(id));
                    if (videoStatus == null) {
                        videoStatus = new LiveReplayListVideoInfo.DownloadStatus();
                    }
                    videoStatus.status = 2;
                    videoInfos.put(buildFileName(id), videoStatus);
                }
            }

            @Override
            public void onCompleted(String id, String path) {
                super.onCompleted(id, path);
                // Completion makes sure an entry exists, fixes progress at 100 and status 3, and
                // notifies listeners. It then records the file's MD5 under its file name and runs
                // the media scanner on the path.
                LiveReplayListVideoInfo.DownloadStatus videoStatus = videoInfos.get(buildFileName(id));
                if (videoStatus == null) {
                    videoStatus = new LiveReplayListVideoInfo.DownloadStatus();
                    videoInfos.put(buildFileName(id), videoStatus);
                }
                videoStatus.progress = 100;
                videoStatus.status = 3;
                if (listeners != null) {
                    for (DownloadListener2 v : listeners) {
                        v.onFinished(id);
                    }
                }
                //保存文件md5信息
                saveMd5(buildFileName(id), path);
                (new MediaScanner()).scanFile(path);
            }

            @Override
            public void onCanceled(String id) {
                super.onCanceled(id);

                // A cancel removes the entry entirely, so getVideoInfo returns null rather than a
                // paused status.
                if (videoInfos != null) {
                    videoInfos.remove(buildFileName(id));
                }
            }

            @Override
            public void onFailed(String id, DownloadException e) {
                super.onFailed(id, e);
                // A failure also removes the entry before listeners hear of it, so a listener
                // querying getVideoInfo in onFailed gets null.
                if (videoInfos != null) {
                    videoInfos.remove(buildFileName(id));
                }
                if (listeners != null) {
                    for (DownloadListener2 v : listeners) {
                        v.onFailed(id);
                    }
                }
            }

            @Override
            public void onProgress(String id, long current, long amount, int progress) {
                super.onProgress(id, current, amount, progress);
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                // Values outside 0–100 are dropped; for example, -1 neither updates the entry nor
                // reaches listeners. Progress never changes status.
                if (progress < 0 || progress > 100) {
                    return;
                }

                LiveReplayListVideoInfo.DownloadStatus videoStatus = videoInfos.get(buildFileName(id));
                if (videoStatus == null) {
                    videoStatus = new LiveReplayListVideoInfo.DownloadStatus();
                    videoInfos.put(buildFileName(id), videoStatus);
                }
                videoStatus.progress = progress;


                if (listeners != null) {
                    for (DownloadListener2 v : listeners) {
                        v.onProgress(id, progress);
                    }
                }
            }
        });
    }

    public void pauseDownload(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The status becomes 2 right away, not waiting for onPaused, but only if the map already
        // exists.
        DownloadManager.getInstance().pause(key);
        if (videoInfos != null) {
            LiveReplayListVideoInfo.DownloadStatus videoStatus = videoInfos.get(buildFileName(key));
            if (videoStatus == null) {
                videoStatus = new LiveReplayListVideoInfo.DownloadStatus();
            }
            videoStatus.status = 2;
            videoInfos.put(buildFileName(key), videoStatus);
        }
    }

    /**
     * 删除已下载视频
     */
    public void deleteVideo(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Removes the DownloadManager entry and the status, then deletes the file on a background
        // task. The stored record is left alone; the next load() drops it because its file is
        // missing.
        DownloadManager.getInstance().delete(key);
        if (videoInfos != null) {
            videoInfos.remove(buildFileName(key));
        }
        new BdAsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... strings) {
                // The file path arrives as the task's execute argument.
                if (strings != null && strings.length > 0) {
                    FileUtils2.deleteFileOrDir(new File(strings[0]));
                }
                return null;
            }
        }.execute(cacheDir + "/" + buildFileName(key));
    }


    public String getCacheDir() {
        return cacheDir;
    }

    /**
     * 保存md5
     */
    private void saveMd5(final String videoKey, String videoPath) {
        // Does nothing if either the file name or the path is empty.
        if (TextUtils.isEmpty(videoKey) || TextUtils.isEmpty(videoPath)) {
            return;
        }

        // The MD5 is read in the background. The record is updated in onPostExecute, so reading
        // and writing the settings both happen on the main thread.
        BdAsyncTask<String, Void, String> tasks = new BdAsyncTask<String, Void, String>() {

            @Override
            protected String doInBackground(String... strings) {
                if (strings != null && strings.length > 0) {
                    return Md5Util.getFileMd5(new File(strings[0]));
                }
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                onMd5Computed(s);
            }

            /*
            在主线程执行
             */
            protected void onMd5Computed(String md5) {
                // Called only from onPostExecute; it runs the base class post-execute step itself
                // before updating the record.
                super.onPostExecute(md5);
                // A null MD5 (no path or an unreadable file) is stored as "".
                md5 = md5 == null ? "" : md5;//防止md5值为空

                String s = AlaSettings.getInstance().getString("live_master_replay_download_info", "");
                JSONArray jArr = null;
                if (!TextUtils.isEmpty(s)) {
                    try {
                        jArr = new JSONArray(s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // If the stored string is unreadable, a fresh array is used, and writing it back
                // replaces all earlier entries with this single one.
                if (jArr == null) {
                    jArr = new JSONArray();
                }
                // The entry whose "name" equals videoKey gets its md5 replaced; if none matches, a
                // new MediaItem entry is appended. For example, a record [{name:live_5.mp4}] gains
                // an md5 field, while live_6.mp4 adds a second element.
                boolean exist = false;
                for (int i = 0; i < jArr.length(); i++) {
                    JSONObject data = jArr.optJSONObject(i);
                    if (data != null && videoKey.equals(data.optString("name"))) {
                        exist = true;

                        try {//这里更新md5
                            data.put("md5", md5);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                if (!exist) {//保存item
                    MediaItem item = new MediaItem();
                    item.name = videoKey;
                    item.md5 = md5;
                    jArr.put(item.toJson());
                }
                AlaSettings.getInstance().putString("live_master_replay_download_info", jArr.toString());
            }
        };
        tasks.execute(videoPath);
    }

    /**
     * Every restored file is marked as completed (status 3, progress 100). It is keyed by the
     * record name, which load() matched to an existing file name.
     */
    private void restoreVideoInfos(Set<MediaItem> videoFiles) {
        if (videoInfos == null) {
            videoInfos = new HashMap<>();
        }
        for (MediaItem v : videoFiles) {
            LiveReplayListVideoInfo.DownloadStatus videoStatus = new LiveReplayListVideoInfo.DownloadStatus();
            videoStatus.status = 3;
            videoStatus.progress = 100;
            videoInfos.put(v.name, videoStatus);
        }
    }

    private String buildFileName(String key) {
        // Gives the cache file name and map key: "live_" + key.hashCode() + ".mp4". The hash may
        // be negative, giving names such as live_-42.mp4.
        return "live_" + key.hashCode() + ".mp4";
    }


    /**
     * Receives events from the DownloadManager callback with the download id. onFinished fires
     * after the entry is marked complete, and onFailed after the entry is removed.
     */
    public interface DownloadListener2 {
        void onProgress(String id, int progress);

        void onFailed(String id);

        void onFinished(String id);
    }
}
