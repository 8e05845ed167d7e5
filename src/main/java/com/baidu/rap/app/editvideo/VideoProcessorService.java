/*
 * A bound service that publishes a recorded rap work in three chained steps: upload the poster
 * image, upload the video, then call the publish API with the uploaded URLs and ids. A client
 * binds, sets an UploadListener and calls startPublish on the LocalBinder; each step's success
 * callback starts the next step. Progress is reported on a 0–100 scale split into 30, 60 and 10.
 * The per-run state lives in fields shared by all steps. cancel only sets a flag that each step
 * checks on entry. Failures are logged as UBC event 2711 by stage and through PublishLogger.
 */
package com.baidu.rap.app.editvideo;

import android.app.IntentService;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.rap.R;
import com.baidu.rap.app.applog.AppLog;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.api.ApiConfig;
import com.baidu.rap.app.editvideo.entity.PublishEntity;
import com.baidu.rap.app.record.utils.LyricDataManager;
import com.baidu.rap.app.record.utils.UserVoiceAddressKt;
import com.baidu.rap.app.repository.model.RapStoreEntity;
import com.baidu.rap.app.repository.model.RapStyleType;
import com.baidu.rap.app.videopublic.bean.RecommendTagEntity;
import com.baidu.rap.app.videopublic.util.PublishConstants;
import com.baidu.rap.infrastructure.upload.BosUploadManager;
import com.baidu.rap.infrastructure.upload.ImageUploadTask;
import com.baidu.rap.infrastructure.upload.UploadResult;
import com.baidu.rap.infrastructure.upload.UploadTask;
import com.baidu.ugc.editvideo.record.RecordConstants;

import common.log.LogEntry;
import common.log.LogParamBuilder;
import common.log.UbcHelper;
import common.network.mvideo.MVideoCallback;
import common.network.mvideo.MVideoClient;
import common.network.mvideo.MVideoRequest;
import common.utils.json.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideoProcessorService extends IntentService {

    /**
     * onBind returns this same binder for every bind, and its methods read and write this
     * service's fields directly.
     */
    private LocalBinder binder = new LocalBinder();
    /**
     * Set by startPublish. Upload results overwrite the poster, work path, media id and source key
     * as steps finish, and buildPublishRequest reads those updated values.
     */
    private RapStoreEntity rapEntity;
    /**
     * Kept from an earlier startPublish when a later bundle carries no tag_data.
     */
    private List<RecommendTagEntity> tags;
    private int topicId;
    /**
     * May be null; every use checks for null first.
     */
    private UploadListener uploadListener;
    public static final int STATE_VIDEO_MUXER = 0x01;
    /**
     * Cleared by startPublish and set by cancel; checked at the start of each of the three steps.
     */
    private boolean cancelled = false;

    public VideoProcessorService(String name) {
        super(name);
    }

    /**
     * IntentService needs a name for its worker thread; this no-arg form passes an empty one so
     * the system can instantiate the service.
     */
    public VideoProcessorService() {
        super("");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }

    private void uploadPoster() {
        if (cancelled) {
            return;
        }
        // Step one configures the shared BosUploadManager singleton with the API url, upload type
        // 0 and one image task. The video step later replaces these settings, so the steps must
        // run one at a time.
        List<UploadTask> tasks = new ArrayList<>();
        tasks.add(new ImageUploadTask(rapEntity.getWorkInfo().getPoster()));
        BosUploadManager.getInstance().setUrl(ApiConfig.getFullUrl());
        BosUploadManager.getInstance().setUploadType(0);
        BosUploadManager.getInstance().setTasks(tasks);
        BosUploadManager.getInstance().setListener(new BosUploadManager.BosUploadListener() {
            @Override
            public void onStart(UploadTask task) {

            }
            @Override
            public void onProgress(UploadTask task, int progress) {
                if (uploadListener != null) {
                    // Poster progress maps into 0–30: for example, 50 becomes (int)(50 * 0.3) =
                    // 15.
                    uploadListener.onProgress2((int) (progress * 0.3));
                }
            }
            @Override
            public void onSuccess(UploadTask task) {
                // A missing task or empty url counts as failure: the listener gets an empty error
                // string, and the video step never starts.
                if (task != null && !TextUtils.isEmpty(task.getUrl())) {
                    // Replaces the local poster path with the uploaded URL, which the publish
                    // request later sends.
                    rapEntity.getWorkInfo().setPoster(task.getUrl());
                    if (uploadListener != null) {
                        uploadListener.onProgress2(30);
                    }
                    uploadVideo();
                } else {
                    if (uploadListener != null) {
                        uploadListener.onError2("");
                    }
                }
            }

            @Override
            public void onFailed(UploadTask result) {
                // Poster failures are logged as stage 2.
                logStage(2, String.valueOf(result.getErrorCode()),"image upload fail");
                logPublishEvent("publish_fail",result.requestId,String.valueOf(result.getErrorCode()),"image upload fail");
            }

            @Override
            public void onError(int code, UploadResult result) {
                // The listener gets the server message, and the code passed in is logged as stage
                // 2.
                if (uploadListener != null) {
                    uploadListener.onError2(result.msg);
                }
                logStage(2, String.valueOf(code),result.msg);
                logPublishEvent("publish_fail",result.requestId,String.valueOf(code),result.msg);
            }
        });
    }

    /*
     * 上传视频
     */
    private void uploadVideo() {
        // Runs only from the poster success callback; it uses upload type 1 and the local work
        // path.
        if (cancelled) {
            return;
        }
        List<UploadTask> tasks = new ArrayList<>();
        tasks.add(new UploadTask(rapEntity.getWorkInfo().getWorkPath()));
        BosUploadManager.getInstance().setUrl(ApiConfig.getFullUrl());
        BosUploadManager.getInstance().setUploadType(1);
        BosUploadManager.getInstance().setTasks(tasks);
        BosUploadManager.getInstance().setListener(new BosUploadManager.BosUploadListener() {
            @Override
            public void onStart(UploadTask task) {

            }
            @Override
            public void onProgress(UploadTask task, int progress) {
                if (uploadListener != null) {
                    // Video progress maps into 30–90: for example, 50 becomes (int)(50 * 0.6) + 30
                    // = 60.
                    uploadListener.onProgress2((int) (progress * 0.6) + 30);
                }
            }

            @Override
            public void onSuccess(UploadTask task) {
                if (task != null) {
                    // Media id, remote URL and source key are all stored on the entity because
                    // buildPublishRequest reads each of them.
                    rapEntity.getWorkInfo().setMediaId(task.getMediaId());
                    rapEntity.getWorkInfo().setWorkPath(task.getUrl());
                    rapEntity.setSourceKey(task.getSourceKey());
                    if (uploadListener != null) {
                        uploadListener.onProgress2(90);
                    }
                    // publish runs before logUploadClick, so the click is logged even when publish
                    // returns early after a cancel.
                    publish();
                    logUploadClick(task.getMediaId(),task.getUrl());
                }
            }

            @Override
            public void onError(int code, UploadResult result) {
                if (uploadListener != null) {
                    uploadListener.onError2(result.msg);
                }
                // Video-step failures use stage 3.
                logStage(3, String.valueOf(code), result.msg);
                logPublishEvent("publish_fail",result.requestId,String.valueOf(code),result.msg);
            }

            @Override
            public void onFailed(UploadTask result) {
                logStage(3, String.valueOf(result.getErrorCode()), getString(R.string.video_upload_fail));
                logPublishEvent("publish_fail",result.requestId,String.valueOf(result.getErrorCode()),getString(R.string.video_upload_fail));
            }
        });
    }

    private void publish() {
        if (cancelled) {
            return;
        }
        // Step three posts the built request to /resource/publishvideo through MVideoClient.
        MVideoRequest request = buildPublishRequest();
        MVideoClient.getInstance().call(request, new MVideoCallback() {
            @Override
            public void onResponse(JSONObject response) {
                // optInt returns 0 when errno is absent, so a response without errno is treated as
                // success.
                int errno = response.optInt("errno");
                String errmsg = response.optString("errmsg");
                String data = response.optString("data");
                if (errno == 0) {
                    if (uploadListener != null) {
                        uploadListener.onProgress2(100);
                        uploadListener.onFinish(errno, data, errmsg);
                    }
                    logPublishEvent("publish_success",null,String.valueOf(errno),errmsg);
                } else {
                    // A server-side error still reports progress 100 and calls onFinish with the
                    // nonzero errno, so the listener must check errno. Only this branch logs stage
                    // 4 for a response.
                    logStage(4, String.valueOf(errno),errmsg);
                    logPublishEvent("publish_fail",null,String.valueOf(errno),errmsg);
                    if (uploadListener != null) {
                        uploadListener.onProgress2(100);
                        uploadListener.onFinish(errno, data, errmsg);
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (uploadListener != null) {
                    // A connection failure gives the listener a fixed message and is logged with
                    // code 4 at stage 4.
                    uploadListener.onError2("发布视频失败，原因：请求发布接口建立连接失败");
                }
                logStage(4, String.valueOf(4),e.getMessage());
                logPublishEvent("publish_fail",null,String.valueOf(4),e.getMessage());
            }
        });
    }

    private MVideoRequest buildPublishRequest() {
        // Parameters are computed when getParameters is called, so they reflect the entity fields
        // at that moment, after both uploads have updated them.
        return new MVideoRequest() {
            @Override
            public List<Pair<String, String>> getParameters() {
                List<Pair<String, String>> parameters = new ArrayList<>();

                // PublishEntity is serialized to JSON as video_with_subtitle. It holds the
                // uploaded poster URL, media id, size, duration, the fixed recording width and
                // height, and the source key.
                PublishEntity entity = new PublishEntity(
                        rapEntity.getWorkInfo().getPoster(),
                        rapEntity.getWorkInfo().getMediaId(),
                        rapEntity.getVideoSize(),
                        rapEntity.getVideoDuration(),
                        RecordConstants.VIDEO_CONSTANT_WIDTH,
                        RecordConstants.VIDEO_CONSTANT_HEIGHT,
                        rapEntity.getSourceKey());
                parameters.add(Pair.create("video_with_subtitle", JsonParser.getInstance().toJson(entity)));
                String lyricText = LyricDataManager.lyric2String(rapEntity.getWorkInfo().getLyric());
                parameters.add(Pair.create("title", rapEntity.getWorkInfo().getName()));
                String description = rapEntity.getWorkInfo().getWorkDesc();
                // A null or empty description is sent as "", so the key is always present.
                if (!TextUtils.isEmpty(description)) {
                    parameters.add(Pair.create("description", description));
                } else {
                    parameters.add(Pair.create("description", ""));
                }
                // Tags flagged isAddTag are skipped and the rest are joined with commas: for A, an
                // add-tag entry and B, the label is "A,B". If nothing remains, label is omitted.
                if (tags != null && tags.size() > 0) {
                    StringBuffer tagsName = new StringBuffer();
                    for (int i = 0; i < tags.size(); i++) {
                        if (tags.get(i).isAddTag()) {
                            continue;
                        }
                        if (tagsName.length() == 0) {
                            tagsName.append(tags.get(i).getName());
                        } else {
                            tagsName.append("," + tags.get(i).getName());
                        }
                    }
                    if (tagsName.length() > 0) {
                        parameters.add(Pair.create("label", tagsName.toString()));
                    }
                }
                parameters.add(Pair.create("rap_lyric", lyricText));
                parameters.add(Pair.create("flow_id", rapEntity.getWorkInfo().getFlowId()));
                parameters.add(Pair.create("beat_id", rapEntity.getBeatInfo().getId()));
                // is_private is sent only as "1"; a public work sends no is_private key.
                if (rapEntity.getBattleInfo().isPrivate()) {
                    parameters.add(Pair.create("is_private", "1"));
                }
                parameters.add(Pair.create("rap_source", String.valueOf(rapEntity.getRapType().getValue())));
                if (topicId > 0) {
                    parameters.add(Pair.create("topic_id", String.valueOf(topicId)));
                }
                parameters.add(Pair.create("user_voice_original_address", UserVoiceAddressKt.getUser_voice_original_address()));
                parameters.add(Pair.create("user_voice_embellished_address", UserVoiceAddressKt.getUser_voice_embellished_address()));
                // battle_type is always sent; main_vid and battled_vid are added only when the
                // type is 2.
                int videoType = rapEntity.getBattleInfo().getVideoType();
                parameters.add(Pair.create("battle_type", String.valueOf(videoType)));
                if (videoType == 2) {
                    parameters.add(Pair.create("main_vid", rapEntity.getBattleInfo().getMainId()));
                    parameters.add(Pair.create("battled_vid", rapEntity.getBattleInfo().getBattleId()));
                }
                // String.valueOf on the boolean sends "true" or "false".
                parameters.add(Pair.create("is_sync_dynamic", String.valueOf(rapEntity.isSyncDynamic())));
                return parameters;
            }

            @Override
            public String getApiName() {
                return "/resource/publishvideo";
            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class LocalBinder extends Binder {

        public void startPublish(Bundle bundle) {
            // Resets the flag so a publish started after a cancel can run.
            if (cancelled) {
                cancelled = false;
            }
            if (uploadListener != null) {
                uploadListener.onStart2();
            }
            rapEntity = (RapStoreEntity) bundle.getSerializable("rap_with_subtitle_data");
            // topic_id_data must be present and an Integer, because unboxing null throws
            // NullPointerException.
            topicId = (Integer) bundle.getSerializable("topic_id_data");
            Serializable serializable = bundle.getSerializable("tag_data");
            // A missing tag_data leaves tags as they were.
            if (serializable != null) {
                tags = (List<RecommendTagEntity>) serializable;
            }
            // Starts the chain on the calling thread; onHandleIntent is not involved.
            uploadPoster();
        }

        public void cancel() {
            cancelled = true;
        }

        public void setListener(UploadListener listener) {
            uploadListener = listener;
        }
    }

    /**
     * onStart2 fires at startPublish, and onProgress2 receives 0–100. onFinish follows every
     * publish response, with errno 0 for success. onError2 carries a message for upload errors and
     * connection failures.
     */
    public interface UploadListener {
        void onStart2();

        void onProgress2(int progress);

        void onFinish(int errno, String data, String errmsg);

        void onError2(String error);
    }
    //发布事件
    private void logPublishEvent(String type, String rid, String errorCode, String errorMsg) {
        // Reads the entity's current values, so once the uploads finish, the poster and path
        // logged are remote URLs. rid is null for publish-stage events.
        String videoSize = rapEntity.getVideoSize() + "";
        String videoDuration = rapEntity.getVideoDuration() + "";
        String videoPoster = rapEntity.getWorkInfo().getPoster();
        String videoPath = rapEntity.getWorkInfo().getWorkPath();
        String title = rapEntity.getWorkInfo().getName();
        String netType = new LogEntry().toNetworkCode(NetWorkUtils.getNetworkType().type)+"";
        // Logged under id 4658 with page "release"; type is publish_success or publish_fail.
        PublishConstants.PublishLogger.logUploadPerformance("4658","release",type,videoSize,videoDuration,videoPoster,videoPath,netType,title,rid,errorCode,errorMsg);
    }
    // 2711
    private void logStage(int stage, String errCode, String errMsg) {
        // Builds {content:{stage, errCode, errMsg, netType}} and sends it as event 2711. errMsg is
        // omitted when empty, and any exception is swallowed so logging cannot interrupt the
        // upload chain.
        try {
            LogEntry logEntry = new LogEntry();
            JSONObject json = new JSONObject();
            JSONObject content = new JSONObject();
            json.put("content", content);
            content.put("stage", stage);
            content.put("errCode", errCode);
            if(!TextUtils.isEmpty(errMsg)){
                content.put("errMsg", errMsg);
            }
            content.put("netType", logEntry.toNetworkCode(NetWorkUtils.getNetworkType().type));
            logEntry.setExt(json);
            UbcHelper.logEvent("2711", logEntry);
        } catch (Exception e) {

        }
    }

    private void logUploadClick(String mid,String path) {
        // Only works of type FREE log the upload click, as event 3637 with the media id and URL.
        if(rapEntity.getRapType() == RapStyleType.FREE){
            AppLog.with(LogProvider.Companion.create("releast","","preview","yinci","yinci"))
                    .value("upload_video_clk")
                    .ext(LogParamBuilder.create()
                            .withVideoPath(path)
                            .withMediaId(mid))
                    .send("3637");
        }
    }
}
