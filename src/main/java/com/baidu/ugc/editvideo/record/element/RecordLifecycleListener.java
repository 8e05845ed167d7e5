package com.baidu.ugc.editvideo.record.element;

/**
 * An element of the record and edit pipelines (sticker, subtitle, text, touch handler) that follows
 * the pipeline's resume, pause and release.
 */
public interface RecordLifecycleListener {

    void onResume();

    void onPause();

    void release();
}
