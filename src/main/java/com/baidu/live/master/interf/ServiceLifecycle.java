package com.baidu.live.master.interf;

/**
 * Adds pause, resume, start and stop hooks to a named service.
 */
public interface ServiceLifecycle extends ServiceNameProvider {
    void onPause();

    void onResume();

    void onStart();

    void onStop();
}
