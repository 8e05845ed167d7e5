package com.baidu.rap.infrastructure.upload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidubce.auth.DefaultBceSessionCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads files to the object store (BOS): asks the app's server for an upload token (keys and
 * the store's host, bucket and object names, TokenFetcher), then stores each task's file. One
 * shared instance: each upload replaces the url, type, tasks and listener of the one before. The
 * listener is called on the main thread.
 */
public class BosUploadManager {

    public interface BosUploadListener {
        void onStart(UploadTask task);

        void onProgress(UploadTask task, int progress);

        void onSuccess(UploadTask task);

        void onFailed(UploadTask task);

        void onError(int code, UploadResult result);
    }

    /** The token request failed: no token, or the token did not name the file. */
    public static final int ERROR_TOKEN = 1;

    private static final BosUploadManager INSTANCE = new BosUploadManager();

    private volatile ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String url;
    private volatile int uploadType;
    private volatile int maxRetryCount;
    private volatile BosUploadListener listener;
    private volatile List<UploadTask> tasks = new ArrayList<>();

    public static BosUploadManager getInstance() {
        return INSTANCE;
    }

    /** The app server's address (with its common query), which the token is asked from. */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getTokenUrl() {
        return url;
    }

    /** 0 for an image, 1 for a video; sent with the token request. */
    public void setUploadType(int type) {
        uploadType = type;
    }

    public void setMaxRetryCount(int count) {
        maxRetryCount = count;
    }

    /** How many uploads may run at once (1 when less than 1); takes effect for the uploads that follow. */
    public void setMaxThreads(int count) {
        ExecutorService old = executor;
        executor = count > 1 ? Executors.newFixedThreadPool(count) : Executors.newSingleThreadExecutor();
        old.shutdown();
    }

    public void setTasks(List<UploadTask> tasks) {
        this.tasks = tasks == null ? new ArrayList<UploadTask>() : tasks;
    }

    public void setListener(BosUploadListener listener) {
        this.listener = listener;
    }

    /** Forgets the listener and tasks, so a finished upload reports nothing more. */
    public void release() {
        listener = null;
        tasks = new ArrayList<>();
    }

    public void upload(List<UploadTask> uploadTasks) {
        setTasks(uploadTasks);
        final List<UploadTask> current = tasks;
        final int type = uploadType;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runUpload(current, type);
            }
        });
    }

    private void runUpload(List<UploadTask> current, int type) {
        List<String> paths = new ArrayList<>();
        for (UploadTask task : current) {
            paths.add(task.getUploadPath());
        }
        final UploadResult result = new UploadResult();
        TokenFetcher fetcher = new TokenFetcher();
        fetcher.setUploadType(type);
        TokenFetcher.UploadToken token = fetcher.requestUploadToken(result, paths, false);
        if (token == null) {
            postError(result);
            return;
        }
        BosClientConfiguration config = new BosClientConfiguration()
                .setEndpoint(token.host)
                .setCredentials(new DefaultBceSessionCredentials(token.ak, token.sk, token.token));
        BosClient client = new BosClient(config);
        for (final UploadTask task : current) {
            TokenFetcher.UploadToken.FileEntry entry = token.map.get(task.getUploadPath());
            if (entry == null) {
                result.msg = "no object for " + task.getUploadPath();
                postError(result);
                return;
            }
            task.requestId = result.requestId;
            task.setStore(client, token.bucket);
            if (!TextUtils.isEmpty(entry.bosobject)) {
                task.setObjectName(entry.bosobject);
            } else if (TextUtils.isEmpty(task.getObjectName())) {
                task.setObjectName(entry.key);
            }
            task.setSourceKey(entry.key);
            task.setMediaId(entry.mediaId);
            task.setUrl(TextUtils.isEmpty(entry.url)
                    ? token.host + "/" + token.bucket + "/" + task.getObjectName() : entry.url);
            task.setListener(new UploadTask.TaskListener() {
                @Override
                public void onStart(final UploadTask t) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            BosUploadListener l = listener;
                            if (l != null) {
                                l.onStart(t);
                            }
                        }
                    });
                }

                @Override
                public void onProgress(final UploadTask t, final int progress) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            BosUploadListener l = listener;
                            if (l != null) {
                                l.onProgress(t, progress);
                            }
                        }
                    });
                }

                @Override
                public void onFinished(UploadTask t, boolean success) {
                }
            });
            int tries = 0;
            do {
                task.run();
                tries++;
            } while (task.getStatus() != 4 && task.isRetryable() && tries <= maxRetryCount);
            final boolean success = task.getStatus() == 4;
            task.onCleanup();
            post(new Runnable() {
                @Override
                public void run() {
                    BosUploadListener l = listener;
                    if (l != null) {
                        if (success) {
                            l.onSuccess(task);
                        } else {
                            l.onFailed(task);
                        }
                    }
                }
            });
            if (!success) {
                return;
            }
        }
    }

    private void postError(final UploadResult result) {
        post(new Runnable() {
            @Override
            public void run() {
                BosUploadListener l = listener;
                if (l != null) {
                    l.onError(ERROR_TOKEN, result);
                }
            }
        });
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
