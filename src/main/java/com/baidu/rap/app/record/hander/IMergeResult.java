package com.baidu.rap.app.record.hander;

/**
 * The chain that turns the recorded takes into a published work, one step after the other.
 */
public interface IMergeResult {

    enum Step {
        MUXER, REPAIR, LOOPSYNTH, DOWNLOAD, SAVEWORK, UPLAOD_MIXER, PUBLISH
    }

    void onStart();

    void onNextStep(Step step, StepResult stepResult, IMergeResult mergeResult);

    void onError(String error);

    void onFinish(String path);
}
