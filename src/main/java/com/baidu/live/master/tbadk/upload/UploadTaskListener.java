package com.baidu.live.master.tbadk.upload;

/**
 * Told how an upload goes (on the main thread).
 */
public interface UploadTaskListener {
    void onProgress(String path, int progress);

    void onSuccess(String result);

    void onFailed(int errorCode, String path);
}
