package com.baidu.searchbox.ugc.upload;

import com.baidu.rap.app.api.ApiConfig;
import com.baidu.rap.infrastructure.upload.BosUploadManager;
import com.baidu.rap.infrastructure.upload.UploadResult;
import com.baidu.rap.infrastructure.upload.UploadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The publisher's uploads, run by the app's upload queue (BosUploadManager, token from the API host).
 * One callback at a time: the flow that set it last hears each task's start, progress (in percent of 100),
 * success and failure on the main thread, and a token error as onError.
 */
public class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();
    private static final long PERCENT = 100;

    private UploadCallback mCallback;

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public interface UploadCallback {
        void onStart(UploadFileTask task);

        void onProgress(UploadFileTask task, long uploadedBytes, long totalBytes);

        void onSuccess(UploadFileTask task);

        void onFailed(UploadFileTask task);

        void onError(String error);
    }

    public void setUploadCallback(UploadCallback callback) {
        mCallback = callback;
    }

    /** sourceType is the upload type the token is asked for; from names the caller. */
    public void startAll(List<UploadFileTask> tasks, int sourceType, String from) {
        BosUploadManager manager = BosUploadManager.getInstance();
        manager.setUrl(ApiConfig.getFullUrl());
        manager.setUploadType(sourceType);
        manager.setListener(new BosUploadManager.BosUploadListener() {
            @Override
            public void onStart(UploadTask task) {
                if (mCallback != null) {
                    mCallback.onStart((UploadFileTask) task);
                }
            }

            @Override
            public void onProgress(UploadTask task, int progress) {
                if (mCallback != null) {
                    mCallback.onProgress((UploadFileTask) task, progress, PERCENT);
                }
            }

            @Override
            public void onSuccess(UploadTask task) {
                if (mCallback != null) {
                    mCallback.onSuccess((UploadFileTask) task);
                }
            }

            @Override
            public void onFailed(UploadTask task) {
                if (mCallback != null) {
                    mCallback.onFailed((UploadFileTask) task);
                }
            }

            @Override
            public void onError(int errorCode, UploadResult result) {
                if (mCallback != null) {
                    mCallback.onError(result == null ? String.valueOf(errorCode) : result.msg);
                }
            }
        });
        manager.upload(new ArrayList<UploadTask>(tasks));
    }

    /** Stops hearing the running uploads; they are dropped. */
    public void stopAll() {
        BosUploadManager.getInstance().release();
    }

    /** As stopAll, and the callback is dropped too. */
    public void release() {
        stopAll();
        mCallback = null;
    }
}
