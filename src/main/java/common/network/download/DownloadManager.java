package common.network.download;

import android.content.Context;

import com.baidu.hao123.framework.handler.AppContextHolder;
import com.baidu.hao123.framework.handler.FileStreams;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's downloads: one task per URL and name, kept while the process lives, so a second start
 * of the same request resumes it (or, once completed, reports the file again). Files go to the
 * download directory under the app's cache unless the request names an absolute path. Listener
 * events arrive on the main thread.
 */
public class DownloadManager {

    private static DownloadManager instance;

    private final ExecutorService scheduler = Executors.newSingleThreadExecutor();
    private final DownloadListenerManager listenerManager = new DownloadListenerManager();
    private final Map<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    private DownloadManager() {
    }

    public File getBaseDir() {
        Context context = AppContextHolder.getContext();
        File cache = context.getExternalCacheDir();
        File dir = new File(cache != null ? cache : context.getCacheDir(), "download");
        FileStreams.ensureDirectory(dir);
        return dir;
    }

    /**
     * Starts (or resumes) the download; the listener, which may be null, hears this start's events.
     */
    public synchronized DownloadTask start(DownloadRequest request, DownloadListener2 listener) {
        DownloadTask task = tasks.get(request.key());
        if (task == null) {
            task = new DownloadTask(request, getBaseDir(), scheduler, listenerManager);
            tasks.put(request.key(), task);
        }
        task.start(listener);
        return task;
    }

    public DownloadTask download(DownloadRequest request, DownloadListener2 listener) {
        return start(request, listener);
    }

    public DownloadTask enqueue(DownloadRequest request, DownloadListener2 listener) {
        return start(request, listener);
    }

    /**
     * Stops the request's piece downloads; a later start resumes from the pieces already saved.
     */
    public synchronized void cancel(DownloadRequest request) {
        if (request == null) {
            return;
        }
        DownloadTask task = tasks.get(request.key());
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Deletes the download directory's files and forgets the tasks that are not running.
     */
    public synchronized void clearCache() {
        FileStreams.clearDirectory(null, getBaseDir().getAbsolutePath());
        for (java.util.Iterator<DownloadTask> it = tasks.values().iterator(); it.hasNext(); ) {
            if (it.next().getState() != State.RUNNING) {
                it.remove();
            }
        }
    }

    public void addTaskListener(TaskListener listener) {
        listenerManager.getListeners().add(listener);
    }

    public void removeTaskListener(TaskListener listener) {
        listenerManager.getListeners().remove(listener);
    }
}
