/*
 * Keeps one shared list of upload tasks plus the settings (url, upload type, retry count, thread
 * count) that setTasks hands to each task before running it on a fixed thread pool. Tasks report
 * to the private relay and not to callers' listeners; the relay posts every event to the main
 * thread and reads the listener list only when the post runs, so listeners dropped by release
 * before then never hear it. Settings changed after setTasks do not reach tasks already started.
 * The various url and type setters and getters all read or write the same two fields.
 */
package com.baidu.rap.infrastructure.upload;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one upload queue: callers set the API url (from which the upload token comes), the
 * upload type and the listener, then hand it the tasks. Tasks run on worker threads; the listener
 * set by then hears each task's start, progress and outcome on the main thread. release() drops the listener
 * and the tasks, so the next upload sets its own.
 */
public class BosUploadManager {

    /**
     * onError carries no task, only an error code and a result.
     */
    public interface BosUploadListener {
        void onStart(UploadTask task);

        void onProgress(UploadTask task, int progress);

        void onSuccess(UploadTask task);

        void onFailed(UploadTask task);

        void onError(int errorCode, UploadResult result);
    }

    private static final BosUploadManager INSTANCE = new BosUploadManager();

    /**
     * Bound to the main looper, so relay posts run on the main thread whichever worker makes them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by this object's lock; targets() copies it under that lock, so the main thread loops
     * over a snapshot while setters change the original.
     */
    private final List<BosUploadListener> listeners = new ArrayList<>();
    private List<UploadTask> tasks = new ArrayList<>();
    private ExecutorService executor;
    private String url;
    private int uploadType;
    /**
     * Starts at 1, so tasks run one at a time until setMaxThreads raises it.
     */
    private int maxThreads = 1;
    private int maxRetryCount;

    public static BosUploadManager getInstance() {
        return INSTANCE;
    }

    public String getTokenUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUploadPath(String url) {
        setUrl(url);
    }

    public void setUploadUrl(String url) {
        setUrl(url);
    }

    public String getUploadUrl() {
        return url;
    }

    public void setUploadType(int type) {
        uploadType = type;
    }

    public void setType(int type) {
        setUploadType(type);
    }

    public void setUploadMode(int type) {
        setUploadType(type);
    }

    public int getUploadMode() {
        return uploadType;
    }

    /** 0 or less means one thread. */
    public synchronized void setMaxThreads(int maxThreads) {
        // For example 0 or -3 becomes 1. The old pool is shut down, so its queued and running
        // tasks finish but it takes no new ones; the next setTasks builds a pool of the new size.
        this.maxThreads = Math.max(1, maxThreads);
        if (executor != null) {
            executor.shutdown();
        }
        executor = null;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    /**
     * Replaces every listener with this one; a null leaves no listener at all.
     */
    public synchronized void setListener(BosUploadListener listener) {
        listeners.clear();
        addListener(listener);
    }

    public void setUploadListener(BosUploadListener listener) {
        setListener(listener);
    }

    public synchronized void addListener(BosUploadListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** Sets the tasks and starts them. */
    public synchronized void setTasks(List<UploadTask> tasks) {
        // The caller's list is copied, so changing it later does not change what release cleans
        // up. prepare runs before execute, so each task gets the current settings and the relay
        // before a worker can start it.
        this.tasks = new ArrayList<>(tasks);
        for (UploadTask task : this.tasks) {
            task.prepare(url, uploadType, maxRetryCount, relay);
            getExecutor().execute(task);
        }
    }

    public void upload(List<UploadTask> tasks) {
        setTasks(tasks);
    }

    public void startUpload(List<UploadTask> tasks) {
        setTasks(tasks);
    }

    public synchronized void release() {
        // Listeners are cleared first, so events that running tasks have already posted reach no
        // one. The executor is left running.
        listeners.clear();
        for (UploadTask task : tasks) {
            task.onCleanup();
        }
        tasks = new ArrayList<>();
    }

    /**
     * Built on first use after construction or after setMaxThreads has cleared it; reached only
     * under the lock of setTasks.
     */
    private ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(maxThreads);
        }
        return executor;
    }

    private synchronized List<BosUploadListener> targets() {
        return new ArrayList<>(listeners);
    }

    /** Hands each event of a task to the listeners set by then, on the main thread. */
    private final BosUploadListener relay = new BosUploadListener() {
        @Override
        public void onStart(UploadTask task) {
            // The worker thread returns at once; listeners are looked up later, on the main
            // thread.
            mainHandler.post(() -> {
                for (BosUploadListener l : targets()) {
                    l.onStart(task);
                }
            });
        }

        @Override
        public void onProgress(UploadTask task, int progress) {
            // Each progress report is posted as its own runnable, and none are merged, so
            // listeners see every value in the order it was reported.
            mainHandler.post(() -> {
                for (BosUploadListener l : targets()) {
                    l.onProgress(task, progress);
                }
            });
        }

        @Override
        public void onSuccess(UploadTask task) {
            mainHandler.post(() -> {
                for (BosUploadListener l : targets()) {
                    l.onSuccess(task);
                }
            });
        }

        @Override
        public void onFailed(UploadTask task) {
            mainHandler.post(() -> {
                for (BosUploadListener l : targets()) {
                    l.onFailed(task);
                }
            });
        }

        @Override
        public void onError(int errorCode, UploadResult result) {
            mainHandler.post(() -> {
                for (BosUploadListener l : targets()) {
                    l.onError(errorCode, result);
                }
            });
        }
    };
}
