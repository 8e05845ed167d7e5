package com.baidu.ugc.api.listener;

/**
 * Reports a video being put together from its clips and audio.
 */
public interface OnMuxerListener {

    void onStart();

    void onProgress(int progress);

    void onSuccess(String path);

    void onFinish();

    void onCancel();

    void onError(String errMsg);
}
