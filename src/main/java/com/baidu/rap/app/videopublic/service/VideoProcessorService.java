/*
 * Uploads a video work in two stages for a bound client: first a cover frame taken from the video,
 * then the video file itself. A client binds, passes an UploadListener and calls
 * LocalBinder.startUpload with the serialized UploadVideoEntity. uploadPoster extracts and saves
 * the frame, uploads it, records the returned URL and, on success, chains to uploadVideo. Both
 * stages share the BosUploadManager singleton by setting its URL, upload type and listener just
 * before calling upload, and releasing it when the stage ends. Progress is reported as one scale,
 * with 0–30 for the cover and 30–100 for the video. Outcomes are logged through reportUploadEvent.
 */
package com.baidu.rap.app.videopublic.service;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.hao123.framework.handler.FileStreams;
import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.rap.R;
import com.baidu.rap.app.api.ApiConfig;
import com.baidu.rap.app.videopublic.bean.UploadVideoEntity;
import com.baidu.rap.app.videopublic.util.BitmapSaver;
import com.baidu.rap.app.videopublic.util.PublishConstants;
import com.baidu.rap.infrastructure.upload.BosUploadManager;
import com.baidu.rap.infrastructure.upload.ImageUploadTask;
import com.baidu.rap.infrastructure.upload.UploadResult;
import com.baidu.rap.infrastructure.upload.UploadTask;

import common.log.LogEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Intent delivery does nothing here; all work is started through the binder returned by onBind.
 */
public class VideoProcessorService extends IntentService {
    public static final int STATE_VIDEO_MUXER = 0x01;

    public static final String VIDEO_PATH_KEY = "VIDEO_PATH_KEY";
    public static final String VIDEO_CONTRIBUTION = "VIDEO_CONTRIBUTION";

    /**
     * The work being uploaded, replaced on each startUpload; both upload stages and the event
     * report read and update its work info.
     */
    private UploadVideoEntity videoEntity;
    private UploadListener listener;

    private LocalBinder binder = new LocalBinder();
    /**
     * Set by LocalBinder.cancel. It is read only before each upload stage starts, so an upload
     * already handed to BosUploadManager is not stopped by this flag.
     */
    private boolean cancelled = false;

    public VideoProcessorService() {
        super("VideoProcessorService");
    }

    public VideoProcessorService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same LocalBinder instance, so all bound clients share one
        // listener and one upload state.
        return binder;
    }

    /**
     * 上传作品视频封面
     */
    private void uploadPoster() {

        // The condition below checks cancelled again, so this early return only skips the work
        // sooner.
        if (cancelled) {
            return;
        }
        if (!cancelled && videoEntity != null && videoEntity.getWorkInfo() != null && !TextUtils.isEmpty(videoEntity.getWorkInfo().getWorkAbsolutePath())) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            //如果有原始路径，还原原始路径并获取视频封面
            if (!TextUtils.isEmpty(videoEntity.getWorkInfo().getWorkPath())) {
                // A non-empty work path is parsed as a URI and read through this service's
                // Context; otherwise the absolute file path is read directly.
                mediaMetadataRetriever.setDataSource(this, Uri.parse(videoEntity.getWorkInfo().getWorkPath()));
            } else {//如果没有原始路径，还原绝对路径并获取视频封面
                mediaMetadataRetriever.setDataSource(videoEntity.getWorkInfo().getWorkAbsolutePath());
            }
            // Takes the sync frame closest to time 1 (in microseconds), which in practice is the
            // first keyframe, as the cover image.
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            // A failure to release the retriever is only logged, so it does not stop the upload.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                Logger2.log("VideoProcessorService", "封面提取器释放失败");
            }
            // The bitmap has to be written to a file first, because ImageUploadTask takes a file
            // path.
            String path = BitmapSaver.Companion.saveBitmap(bitmap);
            if (!TextUtils.isEmpty(path)) {
                videoEntity.getWorkInfo().setPosterAbsolutePath(path);
            } else {
                Logger2.log("VideoProcessorService", "本地封面图片保存失败");
                if (listener != null) {
                    listener.onFailed2(getString(R.string.video_contribution_poster_upload_fail));
                }
                return;
            }
            final List<UploadTask> uploadPoster = new ArrayList<>();
            uploadPoster.add(new ImageUploadTask(videoEntity.getWorkInfo().getPosterAbsolutePath()));
            // The shared manager is configured in full before upload, with type 0 for the cover
            // here and type 1 for the video, because the previous stage released it.
            BosUploadManager.getInstance().setUrl(ApiConfig.getFullUrl());
            BosUploadManager.getInstance().setUploadType(0);
            BosUploadManager.getInstance().setListener(new BosUploadManager.BosUploadListener() {
                @Override
                public void onStart(UploadTask task) {
                    if (listener != null) {
                        listener.onStart3();
                    }
                }

                @Override
                public void onProgress(UploadTask task, int progress) {
                    if (listener != null) {
                        // Cover progress is scaled into the first 30 points of the overall bar;
                        // for example 50% becomes 15.
                        listener.onProgress3((int) (progress * 0.3));
                    }
                }

                @Override
                public void onSuccess(UploadTask task) {
                    if (task != null && !TextUtils.isEmpty(task.getUrl())) {
                        // When a poster value is already set and the returned URL does not end in
                        // .jpg, the stage fails and the video is not uploaded.
                        if (!TextUtils.isEmpty(videoEntity.getWorkInfo().getPoster()) && !task.getUrl().endsWith(".jpg")) {
                            if (listener != null) {
                                listener.onFailed2(getString(R.string.video_contribution_poster_upload_fail));
                            }
                            return;
                        }
                        // The uploaded URL replaces the local poster, and the temporary local file
                        // is deleted after the upload succeeds.
                        videoEntity.getWorkInfo().setPoster(task.getUrl());
                        if (listener != null) {
                            listener.onProgress3(30);
                        }

                        if (!TextUtils.isEmpty(videoEntity.getWorkInfo().getPosterAbsolutePath())) {
                            FileStreams.delete(new File(videoEntity.getWorkInfo().getPosterAbsolutePath()));
                        }
                        // The manager is released before uploadVideo reconfigures it, so the cover
                        // listener is not active during the video stage.
                        BosUploadManager.getInstance().release();
                        uploadVideo();
                    } else {
                        if (listener != null) {
                            listener.onFailed2(getString(R.string.video_contribution_poster_upload_fail));
                        }
                    }
                }

                @Override
                public void onFailed(UploadTask task) {
                    if (listener != null) {
                        listener.onFailed2(getString(R.string.video_contribution_poster_upload_fail));
                    }
                    BosUploadManager.getInstance().release();
                    // The failed task's request ID and error code go into the upload_fail event,
                    // so the failure can be matched in the logs.
                    reportUploadEvent("upload_fail", task.requestId, String.valueOf(task.getErrorCode()), getString(R.string.video_contribution_poster_upload_fail));
                }

                @Override
                public void onError(int errorCode, UploadResult result) {
                    if (listener != null) {
                        listener.onFailed2(result.msg);
                    }
                    BosUploadManager.getInstance().release();
                    reportUploadEvent("upload_fail", result.requestId, String.valueOf(errorCode), result.msg);
                }
            });
            BosUploadManager.getInstance().upload(uploadPoster);
        } else {
            Logger2.log("VideoProcessorService", "开始上传视频面为空");
            if (listener != null) {
                listener.onFailed2(getString(R.string.video_contribution_poster_upload_fail));
            }
        }
    }

    /**
     * 上传作品视频
     */
    private void uploadVideo() {
        // The same preconditions as the cover stage are checked again, including cancelled, so a
        // cancel issued during the cover upload stops the chain here.
        if (!cancelled && videoEntity != null && videoEntity.getWorkInfo() != null && !TextUtils.isEmpty(videoEntity.getWorkInfo().getWorkAbsolutePath())) {
            final List<UploadTask> uploadVideoTasks = new ArrayList<>();
            uploadVideoTasks.add(new UploadTask(videoEntity.getWorkInfo().getWorkAbsolutePath()));

            BosUploadManager.getInstance().setUrl(ApiConfig.getFullUrl());
            BosUploadManager.getInstance().setUploadType(1);
            BosUploadManager.getInstance().setListener(new BosUploadManager.BosUploadListener() {
                @Override
                public void onStart(UploadTask task) {
                }

                @Override
                public void onProgress(UploadTask task, int progress) {
                    if (listener != null) {
                        // Video progress fills the remaining 70 points after the cover's 30; for
                        // example 50% becomes 65.
                        listener.onProgress3((int) (progress * 0.7) + 30);
                    }
                }

                @Override
                public void onSuccess(UploadTask task) {
                    // task.getUrl() is called in this log line before the null check below, so the
                    // check only guards the calls that follow it.
                    Logger2.log("VideoProcessorService", "上传成功" + task.getUrl());
                    if (task != null) {
                        if (listener != null) {
                            listener.onProgress3(100);
                        }
                        // The media ID, network path and source key are stored on the entity and
                        // also sent to the listener in the same order.
                        videoEntity.getWorkInfo().setMediaId(task.getMediaId());
                        videoEntity.getWorkInfo().setNetPath(task.getUrl());
                        videoEntity.setSourceKey(task.getSourceKey());
                        if (listener != null) {
                            listener.onSuccess4(task.getMediaId(), task.getUrl(), task.getSourceKey());
                        }
                        reportUploadEvent("upload_success", task.requestId, null, null);
                    }
                    // The manager is released on success, failure and error alike, so the next
                    // startUpload begins with a clean manager.
                    BosUploadManager.getInstance().release();
                }

                @Override
                public void onFailed(UploadTask task) {
                    if (listener != null) {
                        listener.onFailed2(getString(R.string.video_upload_fail));
                    }
                    BosUploadManager.getInstance().release();
                    reportUploadEvent("upload_fail", task.requestId, String.valueOf(task.getErrorCode()), getString(R.string.video_upload_fail));
                }

                @Override
                public void onError(int errorCode, UploadResult result) {
                    if (listener != null) {
                        listener.onFailed2(result.msg);
                    }
                    BosUploadManager.getInstance().release();
                    reportUploadEvent("upload_fail", result.requestId, String.valueOf(errorCode), result.msg);
                }
            });
            BosUploadManager.getInstance().upload(uploadVideoTasks);
        } else {
            Logger2.log("VideoProcessorService", "开始上传文件为空");
            if (listener != null) {
                listener.onFailed2(getString(R.string.video_upload_fail));
            }
        }
    }

    /**
     * Builds one performance log entry from the work info. When there is no work info, the size,
     * duration, poster, path and name fields are sent as null.
     */
    private void reportUploadEvent(String type, String requestId, String errnoCode, String errorMsg) {
        String size = null;
        String time = null;
        String poster = null;
        String workPath = null;
        String workName = null;

        if (videoEntity.getWorkInfo() != null) {
            // Concatenating with an empty string turns the numeric size and duration into strings
            // for the logger.
            size = videoEntity.getWorkInfo().getVideoSize() + "";
            time = videoEntity.getWorkInfo().getVideoDuration() + "";
            poster = videoEntity.getWorkInfo().getPoster();
            workPath = videoEntity.getWorkInfo().getWorkPath();
            workName = videoEntity.getWorkName();
        }

        PublishConstants.PublishLogger.logUploadPerformance(
                "4657",
                "work_upload",
                type,
                size,
                time,
                poster,
                workPath,
                new LogEntry().toNetworkCode(NetWorkUtils.getNetworkType().type) + "",
                workName,
                requestId,
                errnoCode,
                errorMsg
        );
    }

    public class LocalBinder extends Binder {


        /**
         * Clears any earlier cancel, so one binder can run several uploads in turn. startUpload
         * sends onStart3 before reading the bundle, which means the listener hears onStart3 again
         * when the cover upload starts.
         */
        public void startUpload(Bundle bundle) {
            if (cancelled) {
                cancelled = false;
            }
            if (listener != null) {
                listener.onStart3();
            }
            // The bundle must hold a serialized UploadVideoEntity under VIDEO_CONTRIBUTION. If the
            // entry is absent, uploadPoster reports a cover failure instead of uploading.
            videoEntity = (UploadVideoEntity) bundle.getSerializable(VIDEO_CONTRIBUTION);
            uploadPoster();
        }

        public void cancel() {
            cancelled = true;
        }

        /**
         * Set the listener before startUpload, or that call's start and progress callbacks are
         * lost.
         */
        public void setListener(UploadListener l) {
            listener = l;
        }
    }

    /**
     * Callbacks for one upload: onStart3 marks the start, onProgress3 carries the combined 0–100
     * value, onFailed2 carries a message, and onSuccess4 carries the video's media ID, network
     * path and source key.
     */
    public interface UploadListener {
        void onStart3();

        void onProgress3(int progress);

        void onFailed2(String errorMsg);

        void onSuccess4(String mediaId, String netPath, String sourceKey);
    }

}
