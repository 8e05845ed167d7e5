package com.baidu.rap.app.andioprocessor.listener;

import android.os.Bundle;

/**
 * Told of a recording's state: started, stopped, failed, and its progress.
 */
public interface OnStateChangedListener {

    void onStartSuccess();

    void onStopSuccess();

    void onError(int code, String msg);

    void onProgress(Bundle bundle);
}
