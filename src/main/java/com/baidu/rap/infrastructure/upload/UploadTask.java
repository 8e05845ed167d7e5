package com.baidu.rap.infrastructure.upload;

import android.text.TextUtils;

import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.model.ObjectMetadata;

import java.io.File;

/**
 * One file to upload to the object store (BOS). BosUploadManager fills in the store's client,
 * bucket and the object's names from the upload token, then runs the task. Status: 0 new, 2
 * uploading, 4 done, 5 failed.
 */
public class UploadTask implements Runnable {

    /** Told of the task's start, progress (0-100) and end. */
    public interface TaskListener {
        void onStart(UploadTask task);

        void onProgress(UploadTask task, int progress);

        void onFinished(UploadTask task, boolean success);
    }

    protected TaskListener listener;
    protected int status;
    public String requestId;
    private String filePath;
    private String objectName;
    private ObjectMetadata metadata;
    private BosClient client;
    private String bucket;
    private String url;
    private String mediaId;
    private String sourceKey;
    private int errorCode;

    public UploadTask(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void run() {
        setStatus(2);
        if (listener != null) {
            listener.onStart(this);
        }
        boolean success = doUpload(getUploadPath());
        status = success ? 4 : 5;
        notifyFinished(success);
    }

    /** Stores the file at path under the object name; false (with an error code) when the store refuses it. */
    protected boolean doUpload(String path) {
        if (client == null || TextUtils.isEmpty(path) || !new File(path).isFile()) {
            errorCode = 1;
            return false;
        }
        try {
            client.putObject(bucket, objectName, new File(path), metadata == null ? new ObjectMetadata() : metadata);
        } catch (RuntimeException e) {
            errorCode = 2;
            return false;
        }
        if (listener != null) {
            listener.onProgress(this, 100);
        }
        return true;
    }

    protected void notifyFinished(boolean success) {
        if (listener != null) {
            listener.onFinished(this, success);
        }
    }

    /** Drops what the upload held once the task has ended. */
    public void onCleanup() {
        client = null;
        listener = null;
    }

    public boolean isRetryable() {
        return false;
    }

    public String getUploadPath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setMetadata(ObjectMetadata metadata) {
        this.metadata = metadata;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    void setStore(BosClient client, String bucket) {
        this.client = client;
        this.bucket = bucket;
    }

    void setListener(TaskListener listener) {
        this.listener = listener;
    }

    /** The uploaded file's address. */
    public String getUrl() {
        return url;
    }

    void setUrl(String url) {
        this.url = url;
    }

    public String getMediaId() {
        return mediaId;
    }

    void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /** The object key the token server gave the file. */
    public String getSourceKey() {
        return sourceKey;
    }

    void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
