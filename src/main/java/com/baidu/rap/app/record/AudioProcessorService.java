/*
 * Runs a bound, three-stage publish pipeline for a recorded rap: mix the repaired vocal with the
 * beat, upload the mixed file, then call the publish API. A client binds, sets an
 * AudioProcessorResultCallBack through ProcessBinder, and calls startPublish with a Bundle. Each
 * stage finishes asynchronously and hands a StepResult to IMergeResult.onNextStep, which routes it
 * through handleNextStep to the next stage. StepResult.obj1 carries the file path or URL between
 * stages, and obj4 carries the RapStoreEntity. The isCanceling flag and mCurrentEntity are shared
 * by every stage, and the intent queue is not used, since onHandleIntent does nothing.
 */
package com.baidu.rap.app.record;

import android.app.IntentService;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.rap.app.andioprocessor.audiomixture.AudioMixtureManager;
import com.baidu.rap.app.andioprocessor.audiomixture.data.AudioData;
import com.baidu.rap.app.andioprocessor.audiomixture.data.AudioDetailInfo;
import com.baidu.rap.app.andioprocessor.audiomixture.data.AudioMixData;
import com.baidu.rap.app.andioprocessor.audiomixture.data.AudioTrackData;
import com.baidu.rap.app.filemanager.BeatFileCache;
import com.baidu.ugc.editvideo.player.AudioPlayData;
import com.baidu.rap.app.record.hander.IMergeResult;
import com.baidu.rap.app.record.hander.StepResult;
import com.baidu.rap.app.record.utils.LyricDataManager;
import com.baidu.rap.app.repository.model.RapStoreEntity;
import com.baidu.rap.app.api.ApiConfig;
import com.baidu.rap.infrastructure.upload.BosUploadManager;
import com.baidu.rap.infrastructure.upload.UploadResult;
import com.baidu.rap.infrastructure.upload.UploadTask;

import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AudioProcessorService extends IntentService {
    /**
     * 音频发布服务的实际职责执行者
     */
    private ProcessBinder mBinder = new ProcessBinder();
    /**
     * 音乐处理的结果回调
     */
    private AudioProcessorResultCallBack mResultCallBack;
    /**
     * 记录用户取消操作，in case某些操作在执行是对于给定的取消状态没有进行实实应用
     */
    private boolean isCanceling = false;
    /**
     * 当前进行混音的实体，便于在处理过程中的服务，能够在不同的回调中便于操作
     */
    private RapStoreEntity mCurrentEntity;

    public AudioProcessorService() {
        super("");
    }

    public AudioProcessorService(String name) {
        super(name);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Builds a two-track mix. Track one plays fileName, the repaired vocal, at the work's repair
     * volume, and track two plays audioPath, the beat, at the beat volume. Output goes to a fresh
     * cache directory from BeatFileCache, and the entity's useAmix flag is passed through. The
     * entity parameter shadows the field of the same name, so the argument is what gets read.
     */
    private AudioMixData buildAudioMixData(String fileName, String audioPath, RapStoreEntity mCurrentEntity) {
        BeatFileCache workFileCache = new BeatFileCache();

        List<AudioData> videoAudioData = new ArrayList<>();

        AudioPlayData audioPlayData = new AudioPlayData(fileName, 0, -1, mCurrentEntity.getWorkInfo().getRepairAudioVolume());

        AudioData videoAudioData1 = new AudioData(audioPlayData);

        videoAudioData.add(videoAudioData1);

        List<AudioData> audioData = new ArrayList<>();

        AudioPlayData audioPlayData1 = new AudioPlayData(audioPath, 0, -1, mCurrentEntity.getWorkInfo().getBeatVolume());

        AudioData audioData1 = new AudioData(audioPlayData1);

        audioData.add(audioData1);

        List<AudioTrackData> audioTrackData = new ArrayList<>();
        //轨道一 修音后的人声
        audioTrackData.add(new AudioTrackData(videoAudioData));
        //轨道二 伴奏
        audioTrackData.add(new AudioTrackData(audioData));

        AudioMixData audioMixData = new AudioMixData(audioTrackData);
        audioMixData.setAudioCachePath(workFileCache.createAudioCacheDir());
        audioMixData.setUseAmix(mCurrentEntity.isUseAmix());
        return audioMixData;
    }

    /**
     * The step names the stage to run next: UPLAOD_MIXER starts the upload and PUBLISH sends the
     * publish request, while any other step is ignored. It returns at once while canceling, so a
     * cancel stops the chain before the next stage begins.
     */
    private void handleNextStep(IMergeResult.Step step, StepResult stepResult, final IMergeResult result) {
        if (isCanceling) {
            return;
        }
        switch (step) {
            case UPLAOD_MIXER:
                updatePublishWork(step, stepResult, result);
                break;
            case PUBLISH:
                requestPublishWork(stepResult, result);
                break;
            default:
                break;
        }
    }

    /**
     * 上传混音后的音频文件
     */
    private void updatePublishWork(final IMergeResult.Step step, final StepResult step_lastResult, final IMergeResult result) {
        if (isCanceling) {
            return;
        }
        // On success, the media id and URL are stored on the entity, and the URL is passed on as
        // obj1 for the PUBLISH stage. Failure and error callbacks go to result.onError.
        BosUploadManager.getInstance().setListener(new BosUploadManager.BosUploadListener() {
            @Override
            public void onStart(UploadTask task) {

            }

            @Override
            public void onProgress(UploadTask task, int progress) {

            }

            @Override
            public void onSuccess(UploadTask task) {
                // A null task or an empty URL returns here without advancing to PUBLISH or calling
                // onError.
                if (task == null || (task != null && TextUtils.isEmpty(task.getUrl()))) {
                    return;
                }
                mCurrentEntity.getWorkInfo().setMediaId(task.getMediaId());
                mCurrentEntity.getWorkInfo().setWorkPath(task.getUrl());
                StepResult stepResult = new StepResult();
                stepResult.obj4 = mCurrentEntity;
                stepResult.obj1 = task.getUrl();
                result.onNextStep(IMergeResult.Step.PUBLISH, stepResult, result);
            }

            @Override
            public void onFailed(UploadTask task) {
                result.onError("upload error");
            }

            @Override
            public void onError(int type, UploadResult error) {
                if (result != null) {
                    result.onError(error.msg);
                }
            }
        });

        ArrayList<UploadTask> tasks = new ArrayList<>();

        // Uploads the single mixed file whose path the mix stage put in obj1.
        tasks.add(new UploadTask(step_lastResult.obj1));

        // The upload endpoint comes from ApiConfig, with up to three retries.
        BosUploadManager.getInstance().setUrl(ApiConfig.getFullUrl());


        BosUploadManager.getInstance().setMaxRetryCount(3);

        BosUploadManager.getInstance().upload(tasks);
    }


    /**
     * Sends the publish request for the entity in obj4. An errno of 0 finishes with obj1, the
     * uploaded URL, as the resulting path; any other errno reports errmsg.
     */
    private void requestPublishWork(final StepResult stepResult, final IMergeResult result) {
        if (isCanceling) {
            return;
        }

        MVideoRequest mvideoRequest = makePublishRequest((RapStoreEntity) stepResult.obj4);

        MVideoClient.getInstance().call(mvideoRequest, new MVideoCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // optInt returns 0 when errno is absent, so a response without it counts as
                // success.
                int errno = jsonObject.optInt("errno");
                String errmsg = jsonObject.optString("errmsg");
                if (errno == 0) {
                    result.onFinish(stepResult.obj1);
                } else {
                    result.onError(errmsg);
                }
            }

            @Override
            public void onFailure(Exception e) {
                result.onError(e.getMessage());
            }
        });
    }


    /**
     * 将人声与伴奏混音
     */
    private void mixture(final String videoPath, String audioPath, RapStoreEntity mCurrentEntity, final IMergeResult result) {
        if (isCanceling) {
            return;
        }

        // onStart is reported once the mixer is built. On success, the mixed file's source path
        // becomes obj1 for the upload stage; progress and cancel events are ignored.
        AudioMixtureManager mixer = new AudioMixtureManager(buildAudioMixData(videoPath, audioPath, mCurrentEntity));

        if (result != null) {
            result.onStart();
        }


        mixer.setAudioMixtureListener(new AudioMixtureManager.AudioMixtureListener() {
            @Override
            public void onAudioMixtureSuccess(AudioDetailInfo audioDetailInfo) {
                StepResult step_lastResult = new StepResult();
                step_lastResult.obj1 = audioDetailInfo.getSourcePath();
                result.onNextStep(IMergeResult.Step.UPLAOD_MIXER, step_lastResult, result);
            }

            @Override
            public void onAudioMixtureFail(String s) {
                result.onError(s);
            }

            @Override
            public void onAudioMixtureCancel() {

            }

            @Override
            public void onAudioMixtureProgress(int progress) {

            }
        });

        mixer.startMix();
    }


    @Override
    protected void onHandleIntent(Intent intent) {

    }

    /**
     * 封装成Request请求
     */
    private MVideoRequest makePublishRequest(final RapStoreEntity rapStoreEntity) {
        // Parameters come from the entity's work info (media id, title, cover, the lyric
        // serialized by LyricDataManager, and flow id), plus the beat id and the numeric value of
        // the rap type. The request goes to resource/publishaudio.
        MVideoRequest mvideoRequest = new MVideoRequest() {
            @Override
            public List<Pair<String, String>> getParameters() {
                List<Pair<String, String>> params = new ArrayList<>();
                params.add(Pair.create("media_id", rapStoreEntity.getWorkInfo().getMediaId()));

                params.add(Pair.create("title", rapStoreEntity.getWorkInfo().getName()));
                params.add(Pair.create("cover", rapStoreEntity.getWorkInfo().getPoster()));
                params.add(Pair.create("rap_video", "3"));
                params.add(Pair.create("rap_lyric", LyricDataManager.lyric2String(rapStoreEntity.getWorkInfo().getLyric())));
                params.add(Pair.create("flow_id", rapStoreEntity.getWorkInfo().getFlowId()));
                params.add(Pair.create("beat_id", rapStoreEntity.getBeatInfo().getId()));
                params.add(Pair.create("rap_source", String.valueOf(rapStoreEntity.getRapType().getValue())));
                return params;
            }

            @Override
            public String getApiName() {
                return "resource/publishaudio";
            }
        };
        return mvideoRequest;
    }

    /**
     * The client sees onStart when mixing begins, onCompleted with the uploaded URL after
     * publishing succeeds, and onError with the message from whichever stage failed.
     */
    public interface AudioProcessorResultCallBack {

        /**
         * 音乐处理的开始
         */
        void onStart();

        /**
         * 整体的音乐按照，导出，处理完成
         *
         * @param filePath 音乐路径的回传
         */
        void onCompleted(String filePath);

        /**
         * 音乐处理的某个步骤错误
         *
         * @param message 错误信息
         */
        void onError(String message);
    }

    /**
     * The client-facing control surface; its methods act directly on the service's shared fields.
     */
    public class ProcessBinder extends Binder {
        /**
         * 传入数据参数给service，开始混音、上传与发布
         */
        public void startPublish(Bundle data) {
            // A new publish clears a cancel left over from an earlier run; otherwise every stage
            // would return early.
            if (isCanceling) {
                //新的操作发生。则清除之前标志
                isCanceling = false;
            }
            // The input keys are the repaired vocal path, the beat path, and the serialized
            // RapStoreEntity.
            String videoFile = data.getString("repair_audio_path");
            String audioFile = data.getString("beat_audio_path");
            mCurrentEntity = (RapStoreEntity) data.getSerializable("rap_transter_data");

            mixture(videoFile, audioFile, mCurrentEntity, new IMergeResult() {
                @Override
                public void onNextStep(Step step, StepResult stepResult, IMergeResult result) {
                    // Every stage receives the current entity in obj4, replacing whatever the
                    // previous stage put there.
                    stepResult.obj4 = mCurrentEntity;
                    handleNextStep(step, stepResult, result);
                }

                @Override
                public void onStart() {
                    mResultCallBack.onStart();
                }

                @Override
                public void onError(String errorMsg) {
                    mResultCallBack.onError(errorMsg);
                }

                @Override
                public void onFinish(String result) {
                    mResultCallBack.onCompleted(result);
                }
            });
        }

        /**
         * 取消作品发布的操作
         */
        public void cancelPublish() {
            // Only raises the flag; a mix, upload or request already in flight is not interrupted.
            isCanceling = true;
        }


        /**
         * 设置结果回调处理
         */
        public void setAudioPublishCallBackResult(AudioProcessorResultCallBack callBack) {
            mResultCallBack = callBack;
        }
    }
}
