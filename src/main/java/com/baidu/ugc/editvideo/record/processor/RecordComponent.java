package com.baidu.ugc.editvideo.record.processor;

import com.baidu.minivideo.effect.core.IVlogEdit;

/**
 * A texture processor of the record and edit pipelines: it turns an input texture into an output
 * texture and follows the pipeline's pause, resume and release.
 */
public interface RecordComponent {

    int apply(IVlogEdit editCore, int inputTexId, float[] texMatrix);

    void onResume();

    void onPause();

    void release();
}
