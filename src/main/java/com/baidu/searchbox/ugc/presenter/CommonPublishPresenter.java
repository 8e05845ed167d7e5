/*
 * Drives a publish screen for text, image and video posts. It restores a saved draft into the
 * editor, uploads the selected images or a video plus its cover frames through the shared
 * UploadManager, then sends one publish request built from the target, topic, mention and circle
 * data. Callers create it with a view that also implements ICommonPublishView, call onCreate and
 * initDraftData, and route the publish button to onPublish. onPublish checks login, then goPublish
 * picks the image, video or text path. Each upload path sets its own UploadManager callback before
 * starting its tasks; on success the parsed nid goes back to the calling activity and the draft is
 * deleted.
 */
package com.baidu.searchbox.ugc.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.android.ext.widget.dialog.BoxAlertDialog;
import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.account.ILoginResultListener;
import com.baidu.searchbox.account.data.UserAccountActionItem;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.datachannel.Sender;
import com.baidu.searchbox.publisher.controller.PublisherManagerFactory;
import com.baidu.searchbox.ugc.R;
import com.baidu.searchbox.ugc.activity.ICommonPublishContract;
import com.baidu.searchbox.ugc.activity.IPublishView;
import com.baidu.searchbox.ugc.dialog.UGCBoxActivityDialog;
import com.baidu.searchbox.ugc.dialog.UploadPhotosDialog;
import com.baidu.searchbox.ugc.draft.DraftData;
import com.baidu.searchbox.ugc.draft.DraftUtils;
import com.baidu.searchbox.ugc.emoji.EmojiconEditText;
import com.baidu.searchbox.ugc.emoji.EmojiconHandler;
import com.baidu.searchbox.ugc.emoji.edittextrule.TopicRule;
import com.baidu.searchbox.ugc.model.FollowVideoData;
import com.baidu.searchbox.ugc.model.HttpRequestPublishModule;
import com.baidu.searchbox.ugc.model.ImageStruct;
import com.baidu.searchbox.ugc.model.PublishModels;
import com.baidu.searchbox.ugc.model.PublishRequestModel;
import com.baidu.searchbox.ugc.model.UGCTarget;
import com.baidu.searchbox.ugc.provider.listener.OnVideoShareListener;
import com.baidu.searchbox.ugc.publish.PublishRequestManager;
import com.baidu.searchbox.ugc.upload.UploadFileTask;
import com.baidu.searchbox.ugc.upload.UploadImageTask;
import com.baidu.searchbox.ugc.upload.UploadManager;
import com.baidu.searchbox.ugc.upload.UploadVideoTask;
import com.baidu.searchbox.ugc.utils.FileUtils;
import com.baidu.searchbox.ugc.utils.SelectUtil;
import com.baidu.searchbox.ugc.utils.UgcLoginUtils;
import com.baidu.searchbox.ugc.utils.UgcRDUBCUtils;
import com.baidu.searchbox.ugc.utils.UgcUBCUtils;
import com.baidu.searchbox.ugc.utils.UgcVideoUtil;
import com.baidu.searchbox.ugc.webjs.UgcSchemeModel;
import com.baidu.searchbox.unitedscheme.BaseRouter;
import com.google.gson.Gson;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonPublishPresenter extends BasePublishPresenter
        implements ICommonPublishContract.ICommonPublishPresenter {
    /**
     * Not read anywhere in this class; the source-type check in publishVideoSuccess compares
     * against the literal 1 instead.
     */
    protected static final int MINI_VIDEO = 1;
    /**
     * Result code set on the hosting activity in publishSuccess, paired with the "publish" type
     * extra.
     */
    public static final int RESULT_CODE = 222;
    public static final String TYPE_PUBLISH = "publish";
    /**
     * Key under which the circle object is nested inside the serialized target in publish; the
     * next three are that object's field names.
     */
    private static final String UGC_QUANZI = "quanzi";
    private static final String UGC_QUANZI_ID = "id";
    private static final String UGC_QUANZI_NAME = "name";
    private static final String UGC_QUANZI_TYPE = "type";
    /**
     * Number of whole-percent steps the video upload progress is divided into in startUploadVideo.
     */
    private static final int MAX_PROGRESS = 100;
    public String mVideoCover;
    /**
     * Remote video id, set from the upload task's URL on video upload success or restored from a
     * draft; a non-empty value selects the video publish path in goPublish.
     */
    public String mMediaId;
    public String mSourceKey;
    public int mSourceId;
    /**
     * Draft restored in initVideoDraftData; isInputEdited reads its fields directly, so it must be
     * non-null whenever that method reaches a comparison.
     */
    public DraftData mDraftData;
    public String mDraftKey;
    public int mSourceType;
    public String mVideoPath;
    /**
     * Gates progress updates in startUploadVideo and selects the "still uploading" branch of
     * deleteVideo; onError and the delete confirmation clear it.
     */
    public boolean mVideoUploading;
    public boolean mTuneupPlugin;
    /**
     * Same object as the base view, cast once here so the presenter can reach the extra
     * publish-screen methods.
     */
    private ICommonPublishContract.ICommonPublishView mView;
    public boolean mUploadding;
    /**
     * True once a video upload has finished; deleteVideo uses it to pick the "already uploaded"
     * dialog.
     */
    public boolean mIsSuccess;
    /**
     * Set when the user deletes an uploaded video, so isInputEdited reports a change even if the
     * text and images still match the draft.
     */
    public boolean mEditedTag;
    public String mChannel;
    /**
     * Held softly, so the listener may be collected under memory pressure; publishVideoSuccess
     * checks get() for null before use.
     */
    private SoftReference<OnVideoShareListener> mOnVideoShareListener;
    private TopicRule.TopicMapSizeChangeListener mTopicMapSizeChangeListener;
    public boolean mPhotoUploading = false;
    /**
     * Count of image uploads that have succeeded in the current batch; publish runs only when it
     * reaches the batch size.
     */
    private int mUploadImageIndex = 0;
    /**
     * Count of cover images uploaded so far; its value at each success decides whether the URL
     * becomes the cover or the first frame.
     */
    private int mUploadVideoIndex = 0;
    /**
     * Makes the cleanup in onDestroy run at most once even if it is called again.
     */
    private boolean isDestroyed = false;
    public String mVideoProductionType;

    public FollowVideoData followVideoData = new FollowVideoData();

    /**
     * Throws ClassCastException if the view does not also implement ICommonPublishView.
     */
    public CommonPublishPresenter(IPublishView view) {
        super(view);
        this.mView = (ICommonPublishContract.ICommonPublishView) view;
    }

    @Override
    public void onCreate(UgcSchemeModel info) {
        // initVideoData reads mInfo, so it runs after the base onCreate; if mInfo is null the
        // video fields keep their defaults.
        super.onCreate(info);
        initVideoData();
        // The listener is only stored when the factory returns one, so mOnVideoShareListener stays
        // null otherwise.
        OnVideoShareListener onVideoShareListener = PublisherManagerFactory.get().getOnVideoShareListener();
        if (onVideoShareListener != null) {
            this.mOnVideoShareListener = new SoftReference<OnVideoShareListener>(
                    onVideoShareListener);
        }
    }

    private void initVideoData() {
        if (mInfo == null) {
            return;
        }
        mSourceId = mInfo.sourceid;
        mSourceType = mInfo.sourceType;
        mTuneupPlugin = mInfo.tuneupPlugin;
        mChannel = mInfo.channel;
    }

    /**
     * Order matters: video data runs first because it loads mDraftData and mVideoPath, which the
     * image, target and text steps then read.
     */
    public void initDraftData(EmojiconEditText input) {
        if (mInfo == null) {
            return;
        }
        initVideoDraftData(input);
        initImageDraftData();
        initTargetDraftData();
        initTextDraftData(input);
    }

    private void initVideoDraftData(EmojiconEditText input) {
        // When publishType equals "9" no draft is loaded, so mDraftData keeps its current value
        // (null on a fresh presenter) and the else branch fills the fields from mInfo.
        if (!TextUtils.equals("9", mInfo.publishType)) {
            mDraftKey = DraftUtils.getDraftKey(mInfo);
            mDraftData = DraftUtils.getDraft(mDraftKey);
        }

        // A follow-video session ignores the draft's media fields and takes path, cover and follow
        // data from the launch info instead.
        if (mDraftData != null && !mInfo.isFollowVideo) {
            if (!TextUtils.isEmpty(mDraftData.content)) {
                input.setText(mDraftData.content);
                input.handleDraftEmojiDisplay();
                // Places the cursor after the restored text so typing continues at the end.
                input.setSelection(input.length());
            }
            if (!TextUtils.isEmpty(mDraftData.mediaId)) {
                mMediaId = mDraftData.mediaId;
            }
            if (!TextUtils.isEmpty(mDraftData.video)) {
                mVideoPath = mDraftData.video;
            }
            if (!TextUtils.isEmpty(mDraftData.videoCover)) {
                mVideoCover = mDraftData.videoCover;
            }

            if (!TextUtils.isEmpty(mDraftData.videoProductionType)) {
                mVideoProductionType = mDraftData.videoProductionType;
            }

            if (!TextUtils.isEmpty(mDraftData.videoInfo)) {
                String videoInfoJson = "";
                if (!TextUtils.isEmpty(mDraftData.videoInfo)) {
                    videoInfoJson = mDraftData.videoInfo;
                }
                // Follow-video state is rebuilt from the JSON string saved in the draft.
                followVideoData.parseFromString(videoInfoJson);
            }

            if (!TextUtils.isEmpty(mDraftData.sourceKey)) {
                mSourceKey = mDraftData.sourceKey;
            }
        } else {
            mVideoPath = mInfo.path;
            mVideoCover = mInfo.videoCover;

            // An empty string is passed when the launch info has no follow data, so
            // parseFromString is always called in this branch.
            String videoInfoJson = "";
            if (!TextUtils.isEmpty(mInfo.followVideoDataStr)) {
                videoInfoJson = mInfo.followVideoDataStr;
            }
            followVideoData.parseFromString(videoInfoJson);
            mVideoProductionType = mInfo.videoProductionType;
            if (!TextUtils.isEmpty(mInfo.target)) {
                // The launch target is deserialized with Gson only when present; otherwise the
                // inherited mTarget is left unchanged.
                mTarget = new Gson().fromJson(mInfo.target, UGCTarget.class);
            }
        }
    }

    private void initImageDraftData() {
        if (this.mDraftData == null || this.mDraftData.images == null || this.mDraftData
                .images
                .size() <= 0) {
            return;
        }
        // The selection is static and shared, so it is cleared before the draft's images are added
        // to avoid merging with an earlier selection.
        SelectUtil.clear();
        for (String imgPath : this.mDraftData.images) {
            File file = new File(imgPath);
            // Each draft path is turned into an ImageStruct keyed by the path string and stored in
            // the selection that goPublish later reads.
            ImageStruct info = new ImageStruct(file.toString());
            SelectUtil.saveSelectedImages(info);
        }
        mView.updatePhotoUi();
    }

    private void initTargetDraftData() {
        if (this.mDraftData == null || this.mDraftData.target == null) {
            return;
        }
        // A draft target overrides any target set from the launch info in initVideoDraftData,
        // since this step runs later.
        this.mTarget = new Gson().fromJson(this.mDraftData.target, UGCTarget.class);
    }

    private void initTextDraftData(EmojiconEditText input) {
        if (this.mDraftData == null) {
            return;
        }

        if (!TextUtils.isEmpty(this.mDraftData.content)) {
            input.setText(this.mDraftData.content);
            input.handleDraftEmojiDisplay();
            input.setSelection(input.length());
        }
        // The publish button is enabled only while the text length is within the limit returned
        // for the current video path; for example, 120 characters against a limit of 100 leaves it
        // disabled.
        if (input.length() <= getDynamicWordLimit(mVideoPath)) {
            setClickState(this.mView.getPublishTv(), true);
        } else {
            setClickState(this.mView.getPublishTv(), false);
        }

    }

    /**
     * Fetched in addVideoTopic and used by the paste listener; cleared in onDestroy.
     */
    private ClipboardManager mClip;

    public void addVideoTopic(final EmojiconEditText mContentEt) {
        mClip = (ClipboardManager) mPublishView.getContext().getSystemService(Context
                .CLIPBOARD_SERVICE);

        mTopicMapSizeChangeListener = new TopicRule.TopicMapSizeChangeListener() {
            @Override
            public void onSizeChange(int size) {
                // With no topic in the text the topic picker is active at full opacity and typed
                // topic patterns are recognised again.
                if (size == 0) {
                    mPublishView.getTopicSelectIv().setClickable(true);
                    mPublishView.getTopicSelectIv().setAlpha(1.0f);
                    mTopicRule.setIsCallPatternTagInput(true);
                } else if (size == 1) {
                    mPublishView.getTopicSelectIv().setClickable(false);
                    mPublishView.getTopicSelectIv().setAlpha(0.2f);
                    mTopicRule.setIsCallPatternTagInput(false);
                } else {
                    mPublishView.getTopicSelectIv().setClickable(false);
                    mPublishView.getTopicSelectIv().setAlpha(0.2f);
                    mTopicRule.setIsCallPatternTagInput(false);
                }
            }
        };
        mTopicRule.setTopicMapSizeChangeListener(mTopicMapSizeChangeListener);
        mContentEt.setPasteKeyEventListener(new EmojiconEditText.OnPasteKeyEventListener() {
            @Override
            public void onPasteClick() {
                // On paste, each clip item is rewritten as plain text with a leading space before
                // the editor consumes it, which keeps pasted text separated from a preceding topic
                // or word.
                ClipData cdp = mClip.getPrimaryClip();
                if (cdp != null) {
                    // The loop walks the clip fetched before any change; each pass replaces the
                    // primary clip, so with several items the clipboard ends up holding the last
                    // one.
                    for (int j = 0; j < cdp.getItemCount(); j++) {
                        ClipData.Item item = cdp.getItemAt(j);
                        ClipData clipData = ClipData.newPlainText("simple text", " " + item
                                .coerceToStyledText(mPublishView.getContext().getBaseContext())
                                .toString());
                        mClip.setPrimaryClip(clipData);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy(EmojiconEditText input) {
        // The base cleanup runs on every call, while the block below runs only the first time.
        super.onDestroy(input);
        if (this.isDestroyed) {
            return;
        }
        this.isDestroyed = true;
        // Clears the static image selection so a later publish screen does not start with these
        // images.
        SelectUtil.clear();
        UploadManager.getInstance().release();
        mClip = null;
        mTopicMapSizeChangeListener = null;
        EmojiconHandler.removeAddTopicItemListener();
        if (input != null) {
            // Only the editor's listeners are removed when an editor is passed; a null input skips
            // this step.
            input.removeListener();
        }
    }

    @Override
    public void startUploadVideo(final String path) {
        mView.setVideoUploadStart();
        // Start time for the upload-duration statistic reported from onSuccess.
        final long startTime = System.currentTimeMillis();
        // Replaces the shared manager's callback for this video upload; the retry in onError calls
        // this method again, installing a fresh callback and start time.
        UploadManager.getInstance().setUploadCallback(new UploadManager.UploadCallback() {
            // 百分比
            long lastUploadValue = -1;

            @Override
            public void onStart(UploadFileTask task) {
            }

            @Override
            public void onProgress(UploadFileTask task, long uploadedBytes, long totalBytes) {
                if (!mVideoUploading) {
                    return;
                }
                // Ignores zero progress and the final report where uploaded equals total;
                // completion is handled in onSuccess.
                if (uploadedBytes > 0 && totalBytes > uploadedBytes) {
                    // progress is reported in whole percent steps
                    long oneProgress = totalBytes / MAX_PROGRESS;
                    long totalValue = totalBytes / oneProgress;
                    long curValue = uploadedBytes / oneProgress;
                    // Reports only when a new whole step is reached, which stops repeated UI
                    // updates for the same percentage.
                    if (curValue > lastUploadValue) {
                        lastUploadValue = curValue;
                        mPublishView.updateUploadVideoProgress(curValue, totalValue);
                    }
                }
            }

            @Override
            public void onSuccess(UploadFileTask task) {
                // The task URL becomes the media id that goPublish checks and goVideoPublish
                // sends; the storage key is kept for the publish request.
                mMediaId = task.getUrl();
                mSourceKey = task.getBosKey();
                mPublishView.setVideoUploadEnd();
                mIsSuccess = true;
                // The counter switches to the video text limit now that a video is attached.
                mView.setInputCount(mPublishView.getInput().length(), inputVideoLimit);
                // Resetting to -1 lets the first step of a later upload, even 0, pass the
                // greater-than check.
                lastUploadValue = -1;

                long costTime = System.currentTimeMillis() - startTime;
                JSONObject loadTime = new JSONObject();

                try {
                    loadTime.put("load_time", costTime);
                    // Duration of the local video, sent together with the elapsed upload time in
                    // the statistics event.
                    loadTime.put("video_time", UgcVideoUtil.getVideoDuration(mVideoPath));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                UgcUBCUtils.publishClickUbcStatistics("upload_time", loadTime);

            }

            @Override
            public void onFailed(UploadFileTask task) {
                mPublishView.setVideoUploadEnd();
                lastUploadValue = -1;
            }

            @Override
            public void onError(String error) {
                // Marks the upload as neither done nor running before offering retry or cancel.
                mIsSuccess = false;
                mVideoUploading = false;
                BoxAlertDialog.Builder builder = new BoxAlertDialog.Builder(mPublishView
                        .getContext()).setTitle(R.string.ugc_publish_prompt).setMessage(R.string
                        .ugc_publish_upload_fail);
                builder.setPositiveButton(R.string.ugc_publish_upload_video, new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retrying restarts the upload for the same path.
                        startUploadVideo(path);
                    }
                });

                builder.setNegativeButton(R.string.ugc_publish_cancel, new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPublishView.onUploadVideoErrorCancle();
                    }
                });
                builder.create().show();
                lastUploadValue = -1;
            }
        });
        List<UploadFileTask> videoList = new ArrayList<UploadFileTask>();
        videoList.add(new UploadVideoTask(path));
        // A single video task is started with the presenter's source type.
        UploadManager.getInstance().startAll(videoList, mSourceType, "ugc");
    }

    @Override
    public void onPublish(final String inputStr) {
        // Taps are ignored while the inherited click flag is off.
        if (this.mEnableClick) {
            if (!UgcLoginUtils.isLogin()) {
                // Not logged in: publishing resumes only if the login flow returns 0; any other
                // result drops the tap.
                UgcLoginUtils.login(new ILoginResultListener() {
                    @Override
                    public void onResult(int resultCode) {
                        if (0 == resultCode) {
                            goPublish(inputStr);
                        }
                    }
                }, UserAccountActionItem.UserAccountAction.LOGIN, UserAccountActionItem.UserAccountType.NATIVE,
                        "ugc_fabu");
            } else if (!UgcLoginUtils.isGuestLogin()) {
                // Fully logged-in users publish at once; guest accounts must bind a phone first
                // and also continue only on result 0.
                goPublish(inputStr);
            } else {
                UgcLoginUtils.bindPhone(new ILoginResultListener() {
                    @Override
                    public void onResult(int resultCode) {
                        if (0 == resultCode) {
                            goPublish(inputStr);
                        }
                    }
                }, UserAccountActionItem.UserAccountAction.LOGIN, UserAccountActionItem.UserAccountType.NATIVE,
                        "ugc_fabu");
            }
        }
    }

    private void goPublish(String inputStr) {
        // Selected images take priority over an uploaded video; with neither, a text-only post is
        // sent with no media.
        if (SelectUtil.getSelectedCount() > 0) {
            List<ImageStruct> imageStructs = SelectUtil.getSeletedImages();
            publishImages(inputStr, imageStructs);
        } else if (!TextUtils.isEmpty(mMediaId)) {
            // The progress dialog is shown here for the video path; the image path shows its own
            // upload dialog instead.
            mView.showProgressDialog();
            publishVideo(inputStr);
        } else {
            publish(inputStr, null, null);
        }
    }

    private void publishImages(String inputStr, List<ImageStruct> imageStructs) {
        // Without a network connection only a toast is shown and nothing is uploaded.
        if (!NetWorkUtils.isNetworkConnected(AppRuntime.getAppContext())) {
            UniversalToast.makeText(AppRuntime.getAppContext(),
                    R.string.ugc_preview_toast_no_network).showToast();
            return;
        }
        // An empty list starts nothing, so no publish request is sent.
        if (imageStructs.size() > 0) {
            startUploadImages(inputStr, imageStructs);
        }
    }

    private void startUploadImages(final String inputStr, List<ImageStruct> imageStructs) {
        // mPhotoUploading stays true until the publish completes, fails, or the upload fails or is
        // cancelled.
        mPhotoUploading = true;
        final int limit = imageStructs.size();
        mUploadImageIndex = 0;
        final ArrayList<PublishModels.ImageData> uploadSuccessUrl = new ArrayList<PublishModels
                .ImageData>();

        // The dialog starts at 0 of limit; the cancel listener stops every upload task and clears
        // the uploading flag without publishing.
        UploadPhotosDialog dialog = mView.getUploadPhotosDialog();
        dialog.show();
        dialog.notifyProgress(mUploadImageIndex, limit);
        dialog.setListener(new UploadPhotosDialog.CancalProgressListener() {
            @Override
            public void cancel() {
                mView.dismissProgressDialog();
                UploadManager.getInstance().stopAll();
                mPhotoUploading = false;
            }
        });

        UploadManager.getInstance().setUploadCallback(new UploadManager.UploadCallback() {
            @Override
            public void onStart(UploadFileTask task) {
            }

            @Override
            public void onProgress(UploadFileTask task, long uploadedBytes, long totalBytes) {
            }

            @Override
            public void onSuccess(UploadFileTask task) {
                PublishModels.ImageData imageData = new PublishModels.ImageData();
                imageData.url = task.getUrl();
                imageData.width = task.width;
                imageData.height = task.height;
                imageData.size = task.size;
                // URLs are added in the order the successes arrive, with the size reported by the
                // task.
                uploadSuccessUrl.add(imageData);
                mUploadImageIndex++;
                mView.getUploadPhotosDialog().notifyProgress(mUploadImageIndex, limit);
                // Publish starts only after every image has succeeded; for example, with 3 images
                // it fires on the third success, and a failure in between stops the batch without
                // publishing.
                if (mUploadImageIndex == limit) {
                    publish(inputStr, uploadSuccessUrl, null);
                }
            }

            @Override
            public void onFailed(UploadFileTask task) {
                UniversalToast.makeText(AppRuntime.getAppContext(),
                        R.string.ugc_release_fail).showToast();
                mView.dismissProgressDialog();
                mPhotoUploading = false;
            }

            @Override
            public void onError(String error) {
                UniversalToast.makeText(AppRuntime.getAppContext(),
                        R.string.ugc_release_fail).showToast();
                mView.dismissProgressDialog();
                mPhotoUploading = false;
            }
        });

        // 关于图片格式处理
        List<UploadFileTask> uploadTasks = new ArrayList<UploadFileTask>();
        // HEIF and WebP images are counted separately for statistics; other types appear only in
        // the overall total. For example, 3 images with one HEIF report "3", "1", "0".
        int heifNum = 0;
        int webpNum = 0;
        for (int i = 0; i < imageStructs.size(); i++) {

            if ("image/heif".equals(imageStructs.get(i).mimeType)) {
                heifNum++;
            } else if ("image/webp".equals(imageStructs.get(i).mimeType)) {
                webpNum++;
            }
            // Each upload task is built from the image's URI string, not from a file path.
            uploadTasks.add(new UploadImageTask(imageStructs.get(i).uriStr));
        }

        String nativeNum = String.valueOf(limit);
        String heicNum = String.valueOf(heifNum);
        String webNum = String.valueOf(webpNum);
        UgcRDUBCUtils.uploadImageStatistics(nativeNum, heicNum, webNum);

        // Images are uploaded with source type 0, while video and cover uploads use mSourceType.
        UploadManager.getInstance().startAll(uploadTasks, 0, "ugc");
    }

    private void publishVideo(String inputStr) {
        goVideoPublish(inputStr);
        UgcUBCUtils.clickLayerStatistics(1, "publish_videobtn");
    }

    private void goVideoPublish(String inputStr) {
        // The cover list holds the explicit cover first, if any, then a frame taken from the local
        // video and saved as a bitmap file.
        ArrayList<ImageStruct> imageStructs = new ArrayList<ImageStruct>();
        if (!TextUtils.isEmpty(mVideoCover)) {
            imageStructs.add(new ImageStruct(mVideoCover));
        }
        if (!TextUtils.isEmpty(mVideoPath)) {
            ImageStruct imageStruct = new ImageStruct(FileUtils.saveBitmap(FileUtils
                    .getLocalVideoBitmap(mVideoPath)));
            imageStructs.add(imageStruct);
        }
        // With neither a cover nor a local video nothing is uploaded, so publish is not reached
        // from here.
        if (imageStructs.size() > 0) {
            startUploadVideoCover(inputStr, imageStructs);
        }
    }

    private void startUploadVideoCover(final String inputStr,
            final ArrayList<ImageStruct> imagesList) {

        mUploadVideoIndex = 0;
        UploadManager.getInstance().setUploadCallback(new UploadManager.UploadCallback() {
            @Override
            public void onStart(UploadFileTask task) {
            }

            @Override
            public void onProgress(UploadFileTask task, long uploadedBytes, long totalBytes) {
            }

            @Override
            public void onSuccess(UploadFileTask task) {
                // The video upload model from HttpRequestPublishModule is required; without it the
                // dialog is closed and a failure toast is shown.
                if (HttpRequestPublishModule.getVideoUploadInfo() == null) {
                    mView.dismissProgressDialog();
                    UniversalToast.makeText(AppRuntime.getAppContext(),
                            R.string.ugc_release_fail).showToast();
                    return;
                }
                HttpRequestPublishModule.VideoUploadModel videoUploadModel =
                        HttpRequestPublishModule.getVideoUploadInfo();
                // The first success becomes the cover URL; with a one-image list it is also the
                // first frame, otherwise the next success fills the first frame. For example,
                // cover plus video yields cover then frame, while video alone uses its frame as
                // both.
                if (mUploadVideoIndex == 0) {
                    videoUploadModel.coverUrl = task.getUrl();
                    if (imagesList.size() == 1) {
                        videoUploadModel.videoFirstFrame = task.getUrl();
                    }
                } else {
                    videoUploadModel.videoFirstFrame = task.getUrl();
                }

                // Mapping follows the count of successes so far, not which task finished.
                mUploadVideoIndex++;
                // After the last image, the model gets the media id and any production type, then
                // the publish is sent.
                if (mUploadVideoIndex == imagesList.size()) {
                    videoUploadModel.mediaId = mMediaId;
                    if (!TextUtils.isEmpty(mVideoProductionType)) {
                        videoUploadModel.videoProductionType = mVideoProductionType;
                    }
                    publish(inputStr, null, videoUploadModel);
                    // The temporary cover file under external storage is deleted once the publish
                    // request is issued.
                    File file = new File(Environment.getExternalStorageDirectory().getPath()
                            + FileUtils.VIDEOCOVER);
                    FileUtils.deleteCoverFile(file);
                }
            }

            @Override
            public void onFailed(UploadFileTask task) {
                mView.dismissProgressDialog();
                UniversalToast.makeText(AppRuntime.getAppContext(),
                        R.string.ugc_release_fail).showToast();
            }

            @Override
            public void onError(String error) {
                mView.dismissProgressDialog();
                UniversalToast.makeText(AppRuntime.getAppContext(),
                        R.string.ugc_release_fail).showToast();
            }
        });
        List<UploadFileTask> uploadTasks = new ArrayList<UploadFileTask>();
        for (int i = 0; i < imagesList.size(); i++) {
            uploadTasks.add(new UploadImageTask(imagesList.get(i).uriStr));
        }
        UploadManager.getInstance().startAll(uploadTasks, mSourceType, "ugc");
    }

    private void publish(final String inputStr, final ArrayList<PublishModels.ImageData>
            uploadSuccessUrl, final HttpRequestPublishModule.VideoUploadModel videoInfo) {
        // Runs before the request is built; the publish button and bottom entries are disabled
        // until the callback re-enables them.
        basePublish();
        setClickState(mView.getPublishTv(), false);
        mView.setBottomEntrUnableClick();
        JSONObject data = new JSONObject();
        PublishRequestModel publishRequestModel = new PublishRequestModel();

        try {
            // A missing target is replaced by an empty one so topic, mention and tag lists can be
            // filled.
            if (mTarget == null) {
                mTarget = new UGCTarget();
            }

            if (mTopicRule != null) {
                // Topics found in the text are collected into the target's topic list.
                mTopicRule.obtainTopicList(mTarget.mTopicList);
            }

            if (mTopicCheckList != null && mTopicCheckList.size() > 0) {
                mTarget.mTopicYcList = mTopicCheckList;
            }

            if (mAtRule != null) {
                mAtRule.obtainUserInfoList(mTarget.mUserInfoList);
            }

            // The view's tag is appended unless the list already holds it.
            if (mTarget.tagList != null) {
                // For example, if the view tag is "news" and tagList already contains it, no
                // second copy is added.
                if (mView.getTag() != null && !mTarget.tagList.contains(mView.getTag())) {
                    mTarget.tagList.add(mView.getTag());
                }
            }

            if (mTarget != null) {
                mTarget.quanInfo = ugcQuanInfo;

                // The target, now carrying the circle info, is serialized with Gson and wrapped as
                // JSON so the circle object can be added.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(mTarget));

                // The "quanzi" object with id, name and type is added only when a circle id is
                // present.
                if (ugcQuanInfo != null && !TextUtils.isEmpty(ugcQuanInfo.quanId)) {
                    JSONObject jo = new JSONObject();
                    jo.put(UGC_QUANZI_ID, ugcQuanInfo.quanId);
                    jo.put(UGC_QUANZI_NAME, ugcQuanInfo.quanName);
                    jo.put(UGC_QUANZI_TYPE, ugcQuanInfo.type);

                    jsonObject.put(UGC_QUANZI, jo);
                }
                // putOpt leaves the key out when the value is null.
                data.putOpt("yinci_target", jsonObject);
            }

            publishRequestModel.data = data;
            publishRequestModel.inputStr = inputStr;
            publishRequestModel.postUrl = mPostUrl;
            publishRequestModel.sourceFrom = mSourceFrom;
            publishRequestModel.extObject = mExtObject;
            publishRequestModel.serverTopicsRule = mServerTopicsRule;
            publishRequestModel.topic = mTopicObject;
            publishRequestModel.locationObject = mLocationObject;

            // Image URLs and video fields are set only for their own path; a text post carries
            // neither.
            if (uploadSuccessUrl != null) {
                publishRequestModel.imageUrlList = uploadSuccessUrl;

            }
            if (videoInfo != null) {
                publishRequestModel.sourceid = mSourceId;
                publishRequestModel.sourceKey = mSourceKey;
                publishRequestModel.sourceType = mSourceType;
                publishRequestModel.videoInfo = videoInfo;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        PublishRequestManager.getInstance().publishRequest(publishRequestModel, new
                PublishRequestManager.PublishRequestCallback() {
                    @Override
                    public void onSuccess(PublishModels.PublishResultInfo result) {
                        mView.dismissProgressDialog();
                        // The image path is recognised by its non-null URL list, the video path by
                        // its non-null video info.
                        if (uploadSuccessUrl != null) {
                            mPhotoUploading = false;
                        }
                        if (videoInfo != null) {
                            mView.getUploadPhotosDialog().notifyProgress(100, 100);
                        }
                        // Video follow-up logic runs whenever a media id exists, before
                        // publishSuccess finishes the activity.
                        if (!TextUtils.isEmpty(mMediaId)) {
                            publishVideoSuccess(result);
                        }
                        publishSuccess(result);
                        mView.setBottomEntrAbleClick();
                        // The saved draft is removed only after a successful publish.
                        DraftUtils.deleteDraft(mDraftKey);
                        mView.showPublishSuccess(result);
                        JSONObject pubData = new JSONObject();
                        try {
                            pubData.put("page_from", mInfo.logPage);
                            // type_id is added to the statistics only when the launch info has
                            // one.
                            if (!TextUtils.isEmpty(mInfo.typeId)) {
                                pubData.put("type_id", mInfo.typeId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        UgcUBCUtils.publishClickUbcStatistics("dynamic_release_succ", pubData);
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        // On failure the publish button and bottom entries are enabled again so
                        // the user can retry.
                        setClickState(mView.getPublishTv(), true);
                        mPhotoUploading = false;
                        publishFail(errMsg);
                        mView.setBottomEntrAbleClick();
                        mView.dismissProgressDialog();
                    }
                });

    }

    @Override
    public void publishSuccess(PublishModels.PublishResultInfo result) {
        super.publishSuccess(result);
        String nid = null;
        try {
            // requestId is parsed as JSON; the nid is read only when status is 0. For example,
            // {"status":0,"params":{"nid":"abc"}} gives "abc", and any other status leaves nid
            // null.
            String nidString = result.requestId;
            JSONObject nidResult = new JSONObject(nidString);
            int status = nidResult.optInt("status");
            if (status == 0) {
                JSONObject params = nidResult.getJSONObject("params");
                nid = params.optString("nid");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent data = new Intent();
        data.putExtra("nid", nid);
        data.putExtra("type", TYPE_PUBLISH);
        // Returns the nid and the "publish" type to the caller with RESULT_CODE, then closes the
        // screen.
        mView.getContext().setResult(RESULT_CODE, data);
        mView.activityFinish();
        UgcUBCUtils.exitUnForwardPage("pub");
    }

    public void publishVideoSuccess(PublishModels.PublishResultInfo result) {
        //关注视频
        if (mInfo != null && mInfo.isFollowVideo) {
            try {

                if (result.data != null && result.data.subData != null) {
                    JSONObject videoData = new JSONObject();
                    videoData.put("video_id", result.data.subData.vid);
                    Sender.sendBroadcast(this.mPublishView.getContext(),
                            "com.baidu.channel.ugc.publish_finish", videoData.toString());
                    UgcUBCUtils.exitUnForwardPage("pub");
                    return;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //小视频在发布成功之后跳转成功页面
        if (this.mSourceType == 1 && TextUtils.isEmpty(this.mUgcCallback) && TextUtils.equals
                ("tiny", this.mSourceFrom)) {
            if (mInfo != null && !TextUtils.equals("9", mInfo.publishType) && result.data != null &&
                    result.data.subData != null) {
                String aid = result.data.subData.vid;
                String url = getSchemeUrl(aid);
                BaseRouter.invoke(this.mPublishView.getContext(), url);
            }
        }

        // The share listener gets the new metaId only if the soft reference still holds it.
        if (mOnVideoShareListener != null && result.data != null && result.data.subData != null) {
            OnVideoShareListener onVideoShareListener = mOnVideoShareListener.get();
            if (onVideoShareListener != null) {
                onVideoShareListener.onShareSuccess(result.data.subData.metaId);
            }
        }
    }

    /**
     * Builds a scheme that opens the app's tab with the source, video id, a refresh flag of "1"
     * and the channel appended as a JSON parameter.
     */
    private String getSchemeUrl(String aid) {
        JSONObject json = new JSONObject();
        try {
            json.put("source", mSourceFrom);
            json.put("vid", aid);
            json.put("refresh", "1");
            json.put("channel", mChannel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "baiduboxapp://v11/appTab/select?item=miniVideo&upgrade=0&params=" + json
                .toString();
    }

    /**
     * Compares the current state with the loaded draft to decide whether there are unsaved
     * changes. For example, with a draft of "hi" and no images, input "hi" with nothing attached
     * returns false, and input "hey" returns true.
     */
    public boolean isInputEdited(String input) {
        if (!TextUtils.isEmpty(input) && SelectUtil.getSeletedImages().size() == 0 && TextUtils.isEmpty(mMediaId)) {
            if (mDraftData.images.size() > 0 || !input.equals(mDraftData.content) || mEditedTag) {
                return true;
            } else {
                return false;
            }
        } else if (TextUtils.isEmpty(input) && SelectUtil.getSeletedImages().size() > 0 && TextUtils.isEmpty(mMediaId)) {
            if (!TextUtils.isEmpty(mDraftData.content) || SelectUtil.getSeletedImages().size() != mDraftData.images.size()
                    || mEditedTag) {
                return true;
            } else {
                return false;
            }
        } else if (TextUtils.isEmpty(input) && !TextUtils.isEmpty(mMediaId) && SelectUtil.getSeletedImages().size() == 0) {
            if (mEditedTag || !TextUtils.isEmpty(mDraftData.content) || mDraftData.images.size() > 0) {
                return true;
            } else {
                return false;
            }
        } else if (SelectUtil.getSeletedImages().size() == 0) {
            if (!TextUtils.isEmpty(input) && !TextUtils.isEmpty(mMediaId)) {
                if (!input.equals(mDraftData.content) || mEditedTag || mDraftData.images.size() > 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else if (TextUtils.isEmpty(mMediaId)) {
            if (!TextUtils.isEmpty(input) && SelectUtil.getSeletedImages().size() > 0) {
                if (!input.equals(mDraftData.content) || SelectUtil.getSeletedImages().size() != mDraftData.images.size() || mEditedTag) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else if (!TextUtils.isEmpty(input)
                && SelectUtil.getSeletedImages().size() > 0 && !TextUtils.isEmpty(mMediaId)) {
            if (!input.equals(mDraftData.content) || SelectUtil.getSeletedImages().size() != mDraftData.images.size() || mEditedTag) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void deleteVideo() {
        // While uploading, confirming stops the upload manager and clears the local path; the
        // media id is left untouched.
        if (mVideoUploading) {
            UGCBoxActivityDialog.newBuilder()
                    .setTitle(R.string.ugc_publish_prompt)
                    .setMessage(R.string.ugc_publish_uploadding_text)
                    .setPositiveButton(R.string.ugc_publish_delete, new DialogInterface
                            .OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            restoreViewState();
                            UploadManager.getInstance().release();
                            mVideoUploading = false;
                            mVideoPath = "";
                        }
                    })
                    .setNegativeButton(R.string.ugc_publish_cancel, null)
                    .show();
        } else if (mIsSuccess) {
            // After a successful upload, confirming clears the media id and path and sets
            // mEditedTag so isInputEdited reports the change. Outside these two states the call
            // does nothing.
            UGCBoxActivityDialog.newBuilder()
                    .setTitle(R.string.ugc_delete_video_tips)
                    .setMessage(R.string.ugc_publish_uploaded_text)
                    .setPositiveButton(R.string.ugc_publish_delete, new DialogInterface
                            .OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!TextUtils.isEmpty(mMediaId)) {
                                mMediaId = "";
                                mVideoPath = "";
                            }
                            mEditedTag = true;
                            restoreViewState();
                        }
                    }).setNegativeButton(R.string.ugc_publish_cancel, null)
                    .show();
        }
    }

    /**
     * Returns the editor to a text-and-image state: hides the media views, restores full opacity
     * on the video and album entries, and switches the counter to the image-text limit.
     */
    private void restoreViewState() {
        mView.setVideoViewGone();
        mView.setPhotoViewGone();
        mView.setVideoAndAlbumState(1.0f, 1.0f);
        mView.setInputCount(mView.getInput().length(), inputImgTextLimit);
        // The publish button is disabled if no text remains, since no media is attached any more.
        if (TextUtils.isEmpty(mView.getInput().getText())) {
            setClickState(mView.getPublishTv(), false);
        }
        UgcUBCUtils.publishClickUbcStatistics("delete_clk", null);
    }

}
