/*
 * Lifecycle events for reporting (start, stop, pause, resume, error and finish), none of which
 * carries data.
 */
package com.baidu.areffect;

public interface ReportListener {
    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onError();

    void onFinish();
}
