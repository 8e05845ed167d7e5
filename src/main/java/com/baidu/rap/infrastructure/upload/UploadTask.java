/*
 * Uploads one file as a Runnable: run marks the task running, tells the listener, and calls
 * doUpload, which gets a token entry for the file path through TokenFetcher and PUTs the whole
 * file with OkHttp to that entry's host, bucket and object. notifyFinished then reruns the task if
 * a subclass allows retries, or reports the outcome to the listener. prepare must come first,
 * since it supplies the upload path, type, retry limit and listener.
 */
package com.baidu.rap.infrastructure.upload;

import android.text.TextUtils;

import com.baidubce.services.bos.model.ObjectMetadata;

import java.io.File;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one local file: asks the API for an upload token (TokenFetcher), then puts the file into
 * the storage bucket the token names, under the object name the server gave it. After a success the
 * task holds the file's remote URL, media id and source key.
 * Status: 0 new, 1 queued, 2 running, 4 done, 5 failed.
 */
public class UploadTask implements Runnable {
    public static final int ERROR_TOKEN = 1;
    public static final int ERROR_PUT = 2;

    protected int status;
    protected BosUploadManager.BosUploadListener listener;
    public String requestId;

    private String filePath;
    private String objectName;
    private ObjectMetadata metadata;
    private String uploadPath;
    private int uploadType;
    private int maxRetryCount;
    private int retryCount;
    private String url;
    private String mediaId;
    private String sourceKey;
    private int errorCode;
    private UploadResult uploadResult = new UploadResult();

    public UploadTask(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void run() {
        setStatus(2);
        // The listener is read once, so the null check and the call use the same reference even if
        // onCleanup clears the field in between.
        BosUploadManager.BosUploadListener current = listener;
        if (current != null) {
            current.onStart(this);
        }
        boolean success = doUpload(getUploadPath());
        status = success ? 4 : 5;
        notifyFinished(success);
    }

    /**
     * Gets the token from the API at uploadPath and puts the file; false on any failure, with
     * errorCode and the upload result telling why.
     */
    protected boolean doUpload(String uploadPath) {
        // Each attempt gets a fresh result, so a retry does not report the previous attempt's code
        // or message.
        uploadResult = new UploadResult();
        TokenFetcher fetcher = new TokenFetcher();
        fetcher.setUploadType(uploadType);
        // The upload path is only checked for emptiness here; an empty or unset path, as before
        // prepare, skips the request and ends as ERROR_TOKEN.
        TokenFetcher.UploadToken token = TextUtils.isEmpty(uploadPath) ? null
                : fetcher.requestUploadToken(uploadResult, Collections.singletonList(filePath), false);
        // Copied even when the token fails, so the request can be traced after an error.
        requestId = uploadResult.requestId;
        TokenFetcher.UploadToken.FileEntry entry = token == null ? null : token.map.get(filePath);
        if (entry == null) {
            errorCode = ERROR_TOKEN;
            return false;
        }
        // The server's bosobject wins; key is used only when bosobject is empty.
        String object = !TextUtils.isEmpty(entry.bosobject) ? entry.bosobject : entry.key;
        String host = token.host.contains("://") ? token.host : "https://" + token.host;
        String contentType = metadata != null && metadata.getContentType() != null
                ? metadata.getContentType() : "application/octet-stream";
        Request request = new Request.Builder()
                .url(host.replaceAll("/+$", "") + "/" + token.bucket + "/" + object)
                .header("x-bce-security-token", token.token)
                .put(RequestBody.create(MediaType.parse(contentType), new File(filePath)))
                .build();
        // execute is synchronous and blocks the thread running the task; try-with-resources closes
        // the response on every path.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                errorCode = ERROR_PUT;
                // Only an HTTP error status sets code; a thrown exception leaves it empty and
                // fills only msg.
                uploadResult.code = String.valueOf(response.code());
                uploadResult.msg = "put " + object + ": " + response.code();
                return false;
            }
        } catch (Exception e) {
            errorCode = ERROR_PUT;
            uploadResult.msg = "put " + object + ": " + e.getMessage();
            return false;
        }
        url = entry.url;
        mediaId = entry.mediaId;
        sourceKey = object;
        BosUploadManager.BosUploadListener current = listener;
        if (current != null) {
            // The listener gets a single progress report of 100, only after the PUT succeeds.
            current.onProgress(this, 100);
        }
        return true;
    }

    /**
     * A retryable task that failed runs again while retries are left; the listener hears the
     * outcome once: success, a token error (onError) or a failed put (onFailed).
     */
    protected void notifyFinished(boolean success) {
        // Retrying calls run again on the same thread, so the listener hears onStart once per
        // attempt but the outcome only once. Example: with maxRetryCount 2, a task fails at most
        // three times before onFailed or onError.
        if (!success && isRetryable() && retryCount < maxRetryCount) {
            retryCount++;
            run();
            return;
        }
        BosUploadManager.BosUploadListener current = listener;
        if (current == null) {
            return;
        }
        if (success) {
            current.onSuccess(this);
        } else if (errorCode == ERROR_TOKEN) {
            // A token failure reports through onError with the code and result, not the task
            // itself.
            current.onError(errorCode, uploadResult);
        } else {
            current.onFailed(this);
        }
    }

    public void onCleanup() {
        listener = null;
    }

    public boolean isRetryable() {
        return false;
    }

    /**
     * Called before the task is queued: it resets retryCount so every queued run gets its full
     * retry allowance, and sets status to queued.
     */
    void prepare(String uploadPath, int uploadType, int maxRetryCount,
                 BosUploadManager.BosUploadListener listener) {
        this.uploadPath = uploadPath;
        this.uploadType = uploadType;
        this.maxRetryCount = maxRetryCount;
        this.listener = listener;
        retryCount = 0;
        status = 1;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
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

    public String getUploadPath() {
        return uploadPath;
    }

    /** The uploaded file's URL. */
    public String getUrl() {
        return url;
    }

    public String getPath() {
        return url;
    }

    public String getRemotePath() {
        return url;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
