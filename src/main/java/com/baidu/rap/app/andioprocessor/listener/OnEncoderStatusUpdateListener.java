package com.baidu.rap.app.andioprocessor.listener;

import android.os.Bundle;

/**
 * Told of an audio recording's encoder: started, stopped, failed, and its progress.
 */
public interface OnEncoderStatusUpdateListener {

    void onStartSuccess();

    void onStopSuccess();

    void onError(int code, String msg);

    void onProgress(Bundle bundle);
}
