package com.baidu.ugc.editvideo.record.processor;

/**
 * A processor that is set up on its first resume and torn down on release.
 */
public abstract class BaseFilter implements RecordComponent {

    private boolean initialized;

    protected abstract void onInit();

    protected abstract void onDestroy();

    @Override
    public void onResume() {
        if (!initialized) {
            initialized = true;
            onInit();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void release() {
        if (initialized) {
            initialized = false;
            onDestroy();
        }
    }
}
