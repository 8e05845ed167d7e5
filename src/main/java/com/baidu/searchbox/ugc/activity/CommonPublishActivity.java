/*
 * Drives the screen where a user writes a post made of text plus picked images or one video. The
 * presenter holds the post state (video path, media id, draft key, upload flags), and SelectUtil
 * holds the picked images. onCreate builds the views, restores draft data, chooses the image or
 * video panel and sets the word counter. Text-change callbacks, upload callbacks and event-bus
 * events then keep the panels, the progress and the publish button's enabled state in step. The
 * media entrances are dimmed to 0.4 alpha once one kind of media is chosen, and click handling
 * reads that alpha back. Leaving goes through backDispose, which finishes at once, asks for
 * confirmation, or offers a draft that SaveDraftTask writes on a background thread.
 */
package com.baidu.searchbox.ugc.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.PublishPlugin;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.datachannel.Sender;
import com.baidu.searchbox.elasticthread.ExecutorUtilsExt;
import com.baidu.searchbox.publisher.controller.PublisherManagerFactory;
import com.baidu.searchbox.publisher.event.StartPublishEvent;
import com.baidu.searchbox.publisher.event.UpdateVideoCoverEvent;
import com.baidu.searchbox.publisher.video.interfaces.IPublisherSboxVideoInterface;
import com.baidu.searchbox.ugc.R;
import com.baidu.searchbox.ugc.dialog.UploadPhotosDialog;
import com.baidu.searchbox.ugc.draft.DraftData;
import com.baidu.searchbox.ugc.draft.DraftUtils;
import com.baidu.searchbox.ugc.emoji.EmojiconEditText;
import com.baidu.searchbox.ugc.model.HttpRequestPublishModule;
import com.baidu.searchbox.ugc.model.ImageStruct;
import com.baidu.searchbox.ugc.model.TopicSelectEvent;
import com.baidu.searchbox.ugc.model.TopicYcItem;
import com.baidu.searchbox.ugc.model.UGCTarget;
import com.baidu.searchbox.ugc.presenter.CommonPublishPresenter;
import com.baidu.searchbox.ugc.provider.listener.OnVideoShareListener;
import com.baidu.searchbox.ugc.utils.DialogUtils;
import com.baidu.searchbox.ugc.utils.FileUtils;
import com.baidu.searchbox.ugc.utils.SelectUtil;
import com.baidu.searchbox.ugc.utils.UgcDialogUtils;
import com.baidu.searchbox.ugc.utils.UgcUBCUtils;
import com.baidu.searchbox.ugc.utils.UgcUiUtils;
import com.baidu.searchbox.ugc.utils.UgcUriUtils;
import com.baidu.searchbox.ugc.view.PhotoChooseView;
import com.baidu.searchbox.ugc.view.RoundProgressBar;
import com.baidu.searchbox.ugc.webjs.UgcSchemeModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import common.album.RapAlbumActivity;
import rx.functions.Action1;

/**
 * 用户发表状态（描述、视频、相册等）页面
 */
public class CommonPublishActivity extends PublishBaseActivity<CommonPublishPresenter>
        implements View.OnClickListener, ICommonPublishContract.ICommonPublishView,
        EmojiconEditText.TextNumbersChangedListener, PhotoChooseView.StartAlbumListener {
    /**
     * Request code passed to requestPermissions from onEnterAlbum and onEnterVideo when the
     * storage write permission is not granted.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Permissions requested together whenever the album or video entrance finds
     * WRITE_EXTERNAL_STORAGE missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.MOUNT_UNMOUNT_FILESYSTEMS"
    };

    /**
     * Full opacity marks an entrance as available; onClick treats any alpha other than 1.0f as
     * dimmed.
     */
    private static final float ALPHA_100 = 1.0f;
    /**
     * Dimmed opacity set on an entrance once images or a video occupy the post, e.g. images dim
     * only the video entrance and a video dims both.
     */
    private static final float ALPHA_40 = 0.4f;
    /**
     * Width of the band above the word limit in which addChanged shows an exact overflow count;
     * beyond it the fixed over-999 hint is shown.
     */
    private static final int THOUSAND_WORDS = 1000;

    /**
     * Snapshot of the selected images, taken just before SelectUtil.clear(). SaveDraftTask runs
     * later on a background thread and is handed this list, not SelectUtil, so the copy must be
     * made before the clear.
     */
    public static List<ImageStruct> mISList;

    /**
     * Panel holding the image grid; it is shown only while the video panel is hidden.
     */
    public LinearLayout mPhotoView;

    /**
     * Panel holding the video thumbnail, upload progress and delete button.
     */
    public RelativeLayout mVideoView;
    /**
     * Read by backDispose: while true, leaving the page does nothing.
     */
    public boolean mPhotoUploading = false;
    /**
     * Upload dialog, replaced by each showProgressDialog call and created lazily by
     * getUploadPhotosDialog.
     */
    public UploadPhotosDialog mDialog;
    public RoundProgressBar mProgressBar;
    public View mVideoUploadView;
    /**
     * Image grid; its adapter is capped at MAX_COUNT images in initImageView and it is refreshed
     * after the album returns.
     */
    public PhotoChooseView mPhotoChooseView;
    public ImageView mAddVideoImg;
    private View mVideoUploadProgress;

    /**
     * Thumbnail box size in pixels, computed from 80dp in initVideoView and applied in
     * notifyVideoUi; updateVideoCover decodes the cover at half this size.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private SimpleDraweeView mVideoImg;
    private ImageView mDeleteVideoImg;
    private ImageView mVideoPlay;
    private ImageView mVideoShadow;

    /**
     * Most images the grid adapter accepts.
     */
    private static final int MAX_COUNT = 9;
    private static final int MAX_PROGRESS = 100;
    /**
     * Sleep between fake progress steps in showProgressDialog; with steps of 10 up to 100 the
     * dialog fills in about ten steps.
     */
    private static final int THREAD_RUN_INTERVAL = 100;
    private static final int INCREASE_PROGRESS_INTERVAL = 10;
    private boolean mPublishTvState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fresco is initialised before the layout is inflated because the layout holds
        // SimpleDraweeView thumbnails.
        super.onCreate(savedInstanceState);
        PublishPlugin.getInstance().initFresco();
        baseSetContentView(R.layout.ugc_common_publish_layout);
        // The views must exist before initDraftData writes draft content into mInput and before
        // showContentView reads the presenter's restored video path and SelectUtil.
        initView();
        mPublishPresenter.initDraftData(mInput);
        showContentView();
        updateUi();
        // Target rules are attached to the input after draft text is restored.
        mPublishPresenter.addTargetRule(mInput);

        // The counter and the input's max size both come from the presenter's dynamic limit, which
        // is computed from the current video path.
        setInputCount(
                mInput.length(),
                mPublishPresenter.getDynamicWordLimit(mPublishPresenter.mVideoPath));

    }

    @Override
    protected CommonPublishPresenter getPresenter() {
        return new CommonPublishPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Images picked earlier may have been deleted from storage while the page was away; the
        // grid is redrawn only when SelectUtil reports that it dropped some.
        if (mPhotoView != null) {
            if (SelectUtil.tryRemoveNoExistsImags()) {
                if (mPhotoChooseView != null) {
                    mPhotoChooseView.updateUi();
                }
            }
        }
        // Subscribes to topic, start-publish and cover events on every resume.
        registerEvent();
        UgcUBCUtils.resumePage("staytime");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the page is finishing, presenter cleanup runs here as well as in onDestroy, so it
        // runs twice on that path.
        if (isFinishing()) {
            mPublishPresenter.onDestroy(mInput);
        }
        UgcUBCUtils.pausePage("staytime");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static snapshot is dropped here. A pending SaveDraftTask keeps its own reference to
        // the list.
        CommonPublishActivity.mISList = null;
        mPublishPresenter.onDestroy(mInput);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to backDispose only while no photo upload is running in the presenter;
        // the method returns false in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mPublishPresenter.mPhotoUploading) {
                backDispose(mInput.getText().toString());
            }
        }
        return false;
    }

    @Override
    public void restoreViewDefaultState() {
        // The publish button is disabled only when the text is empty; both media panels are hidden
        // and both entrances are made fully opaque again.
        if (TextUtils.isEmpty(mInput.getText()))
            mPublishPresenter.setClickState(mPublishTv, false);
        mPhotoView.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        setVideoAndAlbumState(ALPHA_100, ALPHA_100);
    }

    private void initView() {
        // Finds both media panels and wires the input's count listener to this page, so typing
        // ends up in addChanged and reduceChanged.
        mPhotoView = findViewById(R.id.ugc_text_image_view);
        mVideoView = findViewById(R.id.ugc_video_view);

        mInput.setListener(this);
        // The input's limit is set here and again by setInputCount, because the limit depends on
        // whether a video path is present.
        mInput.setMaxSize(mPublishPresenter.getDynamicWordLimit(mPublishPresenter.mVideoPath));
        mAlbumEntrance.setVisibility(View.VISIBLE);
        mVideoEntrance.setVisibility(View.VISIBLE);
        mNumberTv.setVisibility(View.GONE);

        initImageView();
        initVideoView();
    }

    private void initImageView() {
        mPhotoChooseView = findViewById(R.id.ugc_pic_choose);
        mPhotoChooseView.init(this);
        mPhotoChooseView.setListener(this);
        // The image cap goes on the grid's adapter, which decides how many images can be added.
        mPhotoChooseView.getAdapter().setMaxCount(MAX_COUNT);

        // A restored selection enables publishing even before any text is typed.
        if (SelectUtil.getSelectedCount() > 0) {
            mPublishPresenter.setClickState(mPublishTv, true);
        }

    }

    private void initVideoView() {
        mVideoUploadView = findViewById(R.id.ugc_video_upload_view);
        mVideoImg = findViewById(R.id.ugc_video_img);
        mProgressBar = findViewById(R.id.ugc_progress);
        mVideoShadow = findViewById(R.id.ugc_publish_shadow);
        mDeleteVideoImg = findViewById(R.id.ugc_video_close);
        mVideoPlay = findViewById(R.id.ugc_publish_upload_end);

        mAddVideoImg = (ImageView) findViewById(R.id.ugc_add_video_img);
        mVideoUploadProgress = findViewById(R.id.ugc_video_uploading_view);

        mVideoImg.setOnClickListener(this);
        mVideoUploadView.setOnClickListener(this);
        mAddVideoImg.setOnClickListener(this);
        mDeleteVideoImg.setOnClickListener(this);

        // Progress runs from 0 to 100, matching the percentage that updateUploadVideoProgress
        // computes.
        mProgressBar.setMax(MAX_PROGRESS);
        // 80dp is converted to pixels here, e.g. 240 px at density 3.
        mVideoWidth = DeviceUtil.ScreenInfo.dp2px(this, 80);
        mVideoHeight = DeviceUtil.ScreenInfo.dp2px(this, 80);
    }

    private void showContentView() {
        initTitleLayout();
        showPhotoOrVideoView();
    }

    private void showPhotoOrVideoView() {
        // Images take precedence: if any are selected, the video panel stays hidden even when a
        // video path is also set.
        if (SelectUtil.getSelectedCount() > 0) {
            mPhotoView.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);
            setVideoAndAlbumState(ALPHA_40, ALPHA_100);
        } else if (!TextUtils.isEmpty(mPublishPresenter.mVideoPath)) {
            mVideoView.setVisibility(View.VISIBLE);
            mPhotoView.setVisibility(View.GONE);
            setVideoAndAlbumState(ALPHA_40, ALPHA_40);
        } else {
            mPhotoView.setVisibility(View.GONE);
            mVideoView.setVisibility(View.GONE);
        }

        // A restored or passed-in video is shown whether or not images were selected.
        if (!TextUtils.isEmpty(mPublishPresenter.mVideoPath)) {
            notifyVideoUi();
            updateVideoCover();
            // A media id together with cached videoInfo is taken as a finished upload, so the play
            // icon is shown and the upload flags are set; otherwise the upload starts again from
            // the local path.
            if (!TextUtils.isEmpty(mPublishPresenter.mMediaId)
                    && HttpRequestPublishModule.videoInfo != null) {
                // 已经转码成功回来
                mVideoPlay.setVisibility(View.VISIBLE);
                mPublishPresenter.mVideoUploading = false;
                mPublishPresenter.mIsSuccess = true;
            } else {
                mPublishPresenter.mEditedTag = true;
                mPublishPresenter.startUploadVideo(mPublishPresenter.mVideoPath);
            }

            mPublishPresenter.addVideoTopic(mInput);
            // The delete button is hidden for publishType "9" and also when mInfo is null.
            if (mPublishPresenter.mInfo != null && !TextUtils
                    .equals("9", mPublishPresenter.mInfo.publishType)) {
                mDeleteVideoImg.setVisibility(View.VISIBLE);
            } else {
                mDeleteVideoImg.setVisibility(View.GONE);
            }
        }

        // For publishType "0" with neither images nor a video, both entrances return to full
        // opacity.
        if ("0".equals(mPublishPresenter.mInfo.publishType)) {
            if (SelectUtil.getSelectedCount() <= 0
                    && TextUtils.isEmpty(mPublishPresenter.mVideoPath)) {
                setVideoAndAlbumState(ALPHA_100, ALPHA_100);
            }
        }
    }

    private void initTitleLayout() {
        // A non-empty placeTitle from the launch info replaces the default title.
        if (mPublishPresenter.mInfo != null && !TextUtils.isEmpty(mPublishPresenter.mInfo.placeTitle)) {
            mTitle.setText(mPublishPresenter.mInfo.placeTitle);
        } else {
            mTitle.setText(R.string.ugc_publish_title);
        }
    }

    @Override
    public void setVideoAndAlbumState(float videoState, float albumState) {
        mVideoEntrance.setAlpha(videoState);
        mAlbumEntrance.setAlpha(albumState);
    }

    @Override
    public void setVideoViewGone() {
        mVideoUploadView.setVisibility(View.GONE);
        mProgressBar.setProgress(0);
        mAddVideoImg.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);

    }

    @Override
    public void setPhotoViewGone() {
        mPhotoView.setVisibility(View.GONE);
    }

    @Override
    public void setInputCount(int count, int totalSize) {
        int left;
        int over;
        mInput.setMaxSize(totalSize);
        if (count == 0) {
            mNumberTv.setVisibility(View.GONE);
        } else if (count < totalSize - 20) {
            mNumberTv.setVisibility(View.GONE);
        } else if (count >= totalSize - 20 && count <= totalSize) {
            mNumberTv.setVisibility(View.VISIBLE);
            left = totalSize - count;
            mNumberTv.setText(getResources().getString(R.string.ugc_reply_input_left_count_hint, left));
            mNumberTv.setTextColor(getResources().getColor(R.color.ugc_reply_input_count_normal_color));
        } else if (count > totalSize && count < totalSize + 1000) {
            mNumberTv.setVisibility(View.VISIBLE);
            over = count - totalSize;
            mNumberTv.setText(getResources().getString(R.string.ugc_reply_input_over_count_hint, over));
            mNumberTv.setTextColor(getResources().getColor(R.color.ugc_reply_input_count_over_color));
        } else {
            mNumberTv.setVisibility(View.VISIBLE);
            mNumberTv.setText(R.string.ugc_reply_input_over_999_hint);
            mNumberTv.setTextColor(getResources().getColor(R.color.ugc_reply_input_count_over_color));
        }

        // Publish is enabled for empty text only if a media id or an image exists, for text within
        // the limit always, and for text over the limit never.
        if (mInput.getText().length() == 0) {
            if (TextUtils.isEmpty(mPublishPresenter.mMediaId) && SelectUtil.getSelectedCount() <= 0) {
                mPublishPresenter.setClickState(mPublishTv, false);
            } else {
                mPublishPresenter.setClickState(mPublishTv, true);
            }
        } else if (mInput.getText().length() > 0 && mInput.getText().length() <= totalSize) {
            mPublishPresenter.setClickState(mPublishTv, true);
        } else {
            mPublishPresenter.setClickState(mPublishTv, false);
        }
    }

    private void updateUi() {
        // Applies the themed images and colors, including the highlight color for topics in the
        // input.
        UgcUiUtils.setImageResource(mAddVideoImg, R.drawable.ugc_add_localalbum_selector);
        UgcUiUtils.setViewColor(findViewById(R.id.ugc_video_upload_view), R.color.ugc_transparent);
        UgcUiUtils.setImageResource(mVideoShadow, R.drawable.ugc_video_uploading_shadow_bg);
        UgcUiUtils.setImageResource(mDeleteVideoImg, R.drawable.ugc_delete_selected_img);
        UgcUiUtils.setImageResource(mVideoPlay, R.drawable.ugc_video_box_play);
        UgcUiUtils.setEditTextSelectedColor(mInput, R.color.ugc_highlight_text_color_20);
        UgcUiUtils.setTopicHighLightColor(mPublishPresenter.mTopicRule, R.color.ugc_highlight_text_color_topic);
    }

    /**
     * Switches to the video panel and sizes the thumbnail box to the 80dp square computed in
     * initVideoView.
     */
    private void notifyVideoUi() {
        mPhotoView.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        mAddVideoImg.setVisibility(View.GONE);
        mVideoUploadView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoUploadView.getLayoutParams();
        layoutParams.width = mVideoWidth;
        layoutParams.height = mVideoHeight;
        mVideoUploadView.setLayoutParams(layoutParams);
    }

    private void updateVideoCover() {
        String path;
        // A chosen cover image is preferred, and the video file itself is the fallback source for
        // the thumbnail.
        if (TextUtils.isEmpty(mPublishPresenter.mVideoCover)) {
            path = mPublishPresenter.mVideoPath;
        } else {
            path = mPublishPresenter.mVideoCover;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri = UgcUriUtils.getUri(path);
        ImageRequestBuilder builder
                = ImageRequestBuilder.newBuilderWithSource(uri);
        // The thumbnail is decoded at half the box size, e.g. a 240 px box requests 120 by 120.
        int width = (int) (mVideoWidth / 2f);
        int height = (int) (mVideoHeight / 2f);
        builder.setResizeOptions(new ResizeOptions(width, height));
        // Local thumbnail previews let Fresco show a frame from a local video path that is used as
        // the source.
        builder.setLocalThumbnailPreviewsEnabled(true);
        AbstractDraweeController controller
                = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                .setImageRequest(builder.build())
                .setOldController(mVideoImg.getController()).build();
        mVideoImg.setController(controller);
    }

    @Override
    public void updatePhotoUi() {
        mPhotoChooseView.updateUi();
    }


    @Override
    public void setVideoUploadStart() {
        mVideoUploadProgress.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(0);
        mVideoShadow.setVisibility(View.VISIBLE);
        mVideoPlay.setVisibility(View.GONE);
        mPublishPresenter.mVideoUploading = true;
        mPublishPresenter.setClickState(mPublishTv, false);
    }

    @Override
    public void setVideoUploadEnd() {
        mVideoUploadProgress.setVisibility(View.GONE);
        mVideoShadow.setVisibility(View.GONE);
        mVideoPlay.setVisibility(View.VISIBLE);
        mPublishPresenter.mVideoUploading = false;
        // After the upload, publish is enabled if the text is non-empty and within the presenter's
        // video limit, or if a media id exists.
        if ((mInput.getText().length() > 0 && mInput.getText().length() <= mPublishPresenter.inputVideoLimit)
                || !TextUtils.isEmpty(mPublishPresenter.mMediaId)) {
            mPublishPresenter.setClickState(mPublishTv, true);
        } else {
            mPublishPresenter.setClickState(mPublishTv, false);
        }
    }

    @Override
    public void onUploadVideoErrorCancle() {
        mVideoView.setVisibility(View.GONE);
        mVideoUploadView.setVisibility(View.GONE);
        DraftUtils.deleteDraft(mPublishPresenter.mDraftKey);
        setVideoAndAlbumState(ALPHA_100, ALPHA_100);
    }

    @Override
    public void updateUploadVideoProgress(long total, long d) {
        if (total > MAX_PROGRESS || d > MAX_PROGRESS) {
            return;
        }

        float c = (float) total;
        float t = (float) d;
        // With d equal to 0 the float division gives NaN (cast to 0) or infinity (cast to
        // Long.MAX_VALUE), and updateProgress then drops the second case.
        updateProgress((long) (c / t * MAX_PROGRESS));
    }

    private void updateProgress(long progress) {
        // Values above 100 are dropped, not clamped.
        if (progress <= MAX_PROGRESS) {
            mProgressBar.setProgress(progress);
        }
    }

    private void registerEvent() {
        // A chosen topic becomes the only checked topic: every list item is unchecked, the check
        // list is replaced by the new item and the topic list scrolls to it.
        EventBusWrapper.registerOnMainThread(mPublishView.getContext(), TopicSelectEvent.class,
                new Action1<TopicSelectEvent>() {
                    @Override
                    public void call(TopicSelectEvent event) {
                        if (event != null) {
                            for (int i = 0; i < mPublishPresenter.mTopicDataList.size(); i++) {
                                mPublishPresenter.mTopicDataList.get(i).check = false;
                            }
                            // Integer.parseInt throws NumberFormatException if the topic id is not
                            // a plain integer.
                            int id = Integer.parseInt(event.mTopicItem.id);
                            String name = event.mTopicItem.name;
                            mPublishPresenter.mTopicCheckList.clear();
                            mPublishPresenter.mTopicCheckList.add(new TopicYcItem(name, id));
                            mPublishPresenter.scrollTopic(mTopicAdapter, name, id, mTopicRv, true);
                        }
                    }
                });
        // A captured video arriving by event takes the same path as a picked one: the video panel
        // is shown, both entrances are dimmed, the thumbnail is drawn and the upload starts.
        EventBusWrapper.registerOnMainThread(this, StartPublishEvent.class, new Action1<StartPublishEvent>() {
            @Override
            public void call(StartPublishEvent event) {
                if (event != null) {
                    // Marks the post as edited so leaving later is treated as a change.
                    mPublishPresenter.mEditedTag = true;
                    mPhotoView.setVisibility(View.GONE);
                    mVideoView.setVisibility(View.VISIBLE);
                    setVideoAndAlbumState(ALPHA_40, ALPHA_40);
                    mPublishPresenter.mVideoPath = event.videoPath;
                    notifyVideoUi();
                    updateVideoCover();
                    mPublishPresenter.startUploadVideo(event.videoPath);
                }
            }
        });
        // A new cover replaces the thumbnail source; updateVideoCover prefers it over the video
        // path.
        EventBusWrapper.registerOnMainThread(this, UpdateVideoCoverEvent.class,
                new Action1<UpdateVideoCoverEvent>() {
                    @Override
                    public void call(UpdateVideoCoverEvent event) {
                        if (event != null) {
                            mPublishPresenter.mVideoCover = event.videoCover;
                            updateVideoCover();
                        }
                    }
                });
    }

    @Override
    public void addChanged(int count) {
        if (count > mPublishPresenter.getDynamicWordLimit(mPublishPresenter.mVideoPath)
                && count < mPublishPresenter.getDynamicWordLimit(mPublishPresenter.mVideoPath)
                + THOUSAND_WORDS) {
            mNumberTv.setVisibility(View.VISIBLE);
            int over = count - mPublishPresenter.getDynamicWordLimit(mPublishPresenter.mVideoPath);
            mNumberTv.setText(
                    getResources().getString(R.string.ugc_reply_input_over_count_hint, over));
            mNumberTv.setTextColor(
                    getResources().getColor(R.color.ugc_reply_input_count_over_color));
        } else {
            mNumberTv.setVisibility(View.VISIBLE);
            mNumberTv.setText(R.string.ugc_reply_input_over_999_hint);
            mNumberTv.setTextColor(
                    getResources().getColor(R.color.ugc_reply_input_count_over_color));
        }

        // Publishing is disabled on every call, whatever the count.
        mPublishPresenter.setClickState(mPublishTv, false);
    }

    @Override
    public void reduceChanged(int count) {
        if (count == 0) {
            if (SelectUtil.getSelectedCount() > 0) {
                mPublishPresenter.setClickState(mPublishTv, true);
            } else if (!TextUtils.isEmpty(mPublishPresenter.mMediaId)) {
                mPublishPresenter.setClickState(mPublishTv, true);
            } else {
                mPublishPresenter.setClickState(mPublishTv, false);
            }
        } else {
            if (mPublishPresenter.mVideoUploading) {
                mPublishPresenter.setClickState(mPublishTv, false);
            } else {
                if (count > mPublishPresenter.getDynamicWordLimit(mPublishPresenter.mVideoPath) || count <= 0) {
                    mPublishPresenter.setClickState(mPublishTv, false);
                } else {
                    mPublishPresenter.setClickState(mPublishTv, true);
                }
            }
        }
        // The counter follows the same 20-character band as setInputCount, but here it is drawn in
        // white and has no over-limit case.
        if (count == 0) {
            mNumberTv.setVisibility(View.GONE);
        } else if (count < mPublishPresenter.getDynamicWordLimit(mPublishPresenter.mVideoPath) - 20) {
            mNumberTv.setVisibility(View.GONE);
        } else {
            mNumberTv.setVisibility(View.VISIBLE);
            int left = mPublishPresenter.getDynamicWordLimit(mPublishPresenter.mVideoPath) - count;
            mNumberTv.setText(getResources().getString(R.string.ugc_reply_input_left_count_hint, left));
            mNumberTv.setTextColor(getResources().getColor(R.color.ugc_white));
        }


    }

    @Override
    protected void onPublish(String inputStr) {
        // Publishing itself is handed to the presenter; the statistics calls follow.
        mPublishPresenter.onPublish(inputStr);
        UgcUBCUtils.clickLayerStatistics(1, "publish_picbtn");
        UgcUBCUtils.ugcUbcStatistics("593", "pub_click", null, "publish");
        UgcUBCUtils.publishClickUbcStatistics("dynamic_release_clk", null);
    }

    @Override
    public void showProgressDialog() {
        mDialog = new UploadPhotosDialog(this);
        mDialog.show();
        ExecutorUtilsExt.postOnElastic(new Runnable() {
            // Counter owned by the background runnable and read by each posted UI update.
            int progress = 0;

            @Override
            public void run() {
                // Ten steps of 10 each reach 100; each step is posted to the UI thread and then
                // sleeps THREAD_RUN_INTERVAL.
                while (this.progress < MAX_PROGRESS) {
                    this.progress += INCREASE_PROGRESS_INTERVAL;
                    runOnUiThread(new Runnable() {


                        @Override
                        public void run() {
                            // The UI runnable reads the shared counter when it runs, so it may
                            // show a later value than the one current when it was posted.
                            if (progress <= MAX_PROGRESS) {
                                mDialog.notifyProgress(progress, MAX_PROGRESS);
                            }
                        }
                    });
                    try {
                        Thread.sleep(THREAD_RUN_INTERVAL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, CommonPublishActivity.class.getSimpleName(), 1);
    }

    @Override
    protected void onCancel(String inputStr) {
        // Logs the cancel and then takes the same exit path as the back key.
        UgcUBCUtils.clickLayerStatistics(0, "publish_picbtn");
        UgcUBCUtils.publishClickUbcStatistics("cancel_clk", null);
        backDispose(inputStr);
    }

    private void backDispose(String inputStr) {
        // Each early branch finishes or returns before the content checks: photo upload, vote
        // info, publishType "9" (share cancelled), then an upload still running.
        if (mPhotoUploading) {
            return;
        }
        if (mPublishPresenter.ugcVoteInfo != null) {
            finish();
            return;
        }
        if (mPublishPresenter.mInfo != null && TextUtils.equals("9",
                    mPublishPresenter.mInfo.publishType)) {
            OnVideoShareListener listener = PublisherManagerFactory.get()
                    .getOnVideoShareListener();
            if (listener != null) {
                listener.onShareCancel();
            }
            finish();
            return;
        }

        // While uploading, a dialog is shown and the content checks below are skipped.
        if (mPublishPresenter.mUploadding) {
            // During an upload, a post that is not a follow video gets the save-draft dialog and
            // others get an exit confirmation.
            if (mPublishPresenter.mInfo != null && !mPublishPresenter.mInfo.isFollowVideo) {
                //目前仅针对ugc普通发布才有保存草稿的功能
                showSaveDraftDialog(inputStr);
            } else {
                DialogUtils.showDialog(R.string.ugc_exit_upload_tips, R.string.ugc_publish_video_uploading_cancel,
                        R.string.ugc_publish_confirm_exit, R.string.ugc_publish_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                UgcUBCUtils.exitUnForwardPage("cancel");
                            }
                        }, null);
            }
            return;
        }

        // A post counts as empty when its text is empty or equals only the topic name, optionally
        // followed by a space and placeContent, and there are no images and no media id; an
        // earlier draft is then deleted and the page closes.
        if (TextUtils.isEmpty(inputStr)
                || (!TextUtils.isEmpty(inputStr)
                && !TextUtils.isEmpty(mPublishPresenter.mTopicName)
                && (inputStr.equals(mPublishPresenter.mTopicName)
                || inputStr.equals(mPublishPresenter.mTopicName + " " + mPublishPresenter.mInfo.placeContent)))
                && SelectUtil.getSeletedImages().size() == 0
                && TextUtils.isEmpty(mPublishPresenter.mMediaId)) {
            if (mPublishPresenter.mDraftData != null) {
                PublisherManagerFactory.get().deleteDraft(mPublishPresenter.mDraftKey);
            }
            finish();
            UgcUBCUtils.exitUnForwardPage("cancel");
            UgcUBCUtils.saveDraftPublishUbcStatistics(mPublishPresenter.mInfo.sourceFrom, false,
                    false, false, false);
        } else if (mPublishPresenter.mDraftData != null && !isInputEdited(inputStr)) {
            finish();
            UgcUBCUtils.saveDraftPublishUbcStatistics(
                    mPublishPresenter.mInfo.sourceFrom, false, false, false, false);
        } else if (TextUtils.isEmpty(inputStr)
                && SelectUtil.getSeletedImages().size() == 0
                && TextUtils.isEmpty(mPublishPresenter.mMediaId)) {
        } else {
            // Any other edited content offers the save-draft dialog, except a follow video, which
            // gets a plain exit confirmation.
            if (mPublishPresenter.mInfo != null && !mPublishPresenter.mInfo.isFollowVideo) {
                showSaveDraftDialog(inputStr);
            } else {
                showDefaultDialog();
            }
        }
    }

    private boolean isInputEdited(String inputStr) {
        // Delegates to the presenter, which compares against the restored draft.
        return mPublishPresenter.isInputEdited(inputStr);
    }

    private void showDefaultDialog() {
        // Confirming exit finishes the page and logs the cancel; the negative button has no
        // handler.
        DialogUtils.showDialog(R.string.ugc_exit_publish_tips, R.string.ugc_publish_video_cancle,
                R.string.ugc_publish_confirm_exit, R.string.ugc_publish_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        UgcUBCUtils.exitUnForwardPage("cancel");
                    }
                }, null);
    }

    private void showSaveDraftDialog(String inputStr) {
        // The positive button saves a draft through a task built now with the current text; the
        // negative button discards the draft.
        UgcDialogUtils.showSaveDraftDialog(new DraftOnPositiveClickListener(
                        new WeakReference<Activity>(this), new SaveDraftTask(inputStr), mPublishPresenter.mInfo),
                new DraftOnNegativeClickListener(
                        new WeakReference<Activity>(this), mPublishPresenter.mInfo, mPublishPresenter.mDraftKey));
    }


    /**
     * Discard action: deletes the draft under the key captured when the dialog was built, clears
     * the selected images and finishes the page if it is still reachable.
     */
    private static class DraftOnNegativeClickListener implements DialogInterface.OnClickListener {

        private WeakReference<Activity> mWeakReference;
        private UgcSchemeModel mUgcSchemeModel;
        private String mDraftKey;

        DraftOnNegativeClickListener(WeakReference<Activity> weakReference,
                                     UgcSchemeModel ugcSchemeModel, String draftKey) {
            mWeakReference = weakReference;
            mUgcSchemeModel = ugcSchemeModel;
            mDraftKey = draftKey;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            PublisherManagerFactory.get().deleteDraft(mDraftKey);
            SelectUtil.clear();
            Activity activity = mWeakReference.get();
            if (activity != null) {
                activity.finish();
            }
            UgcUBCUtils.exitUnForwardPage("cancel");
            UgcUBCUtils.saveDraftPublishUbcStatistics(
                    mUgcSchemeModel.sourceFrom, false, true, false, false);
        }
    }

    /**
     * Save action for the draft dialog, holding the page only through a weak reference for the
     * finish call.
     */
    private static class DraftOnPositiveClickListener implements DialogInterface.OnClickListener {

        private WeakReference<Activity> mWeakReference;
        private SaveDraftTask mSaveDraftTask;
        private UgcSchemeModel mUgcSchemeModel;

        DraftOnPositiveClickListener(WeakReference<Activity> weakReference, SaveDraftTask saveDraftTask, UgcSchemeModel ugcSchemeModel) {
            mWeakReference = weakReference;
            mSaveDraftTask = saveDraftTask;
            mUgcSchemeModel = ugcSchemeModel;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The selection is copied before SelectUtil.clear so the background task still has the
            // images.
            mISList = new ArrayList<ImageStruct>(SelectUtil.getSeletedImages());
            mSaveDraftTask.mImages = mISList;
            ExecutorUtilsExt.postOnElastic(mSaveDraftTask, "saveToDraft", 1);
            SelectUtil.clear();
            UgcUBCUtils.saveDraftPublishUbcStatistics(
                    mUgcSchemeModel.sourceFrom, false, true, true, false);
            // The page is finished after the task is posted, so the task runs while or after the
            // page closes.
            Activity activity = mWeakReference.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    protected void onEnterAlbum() {
        // Returns after requesting permission; the user has to tap again once it is granted (0 is
        // PERMISSION_GRANTED).
        if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            return;
        }
        UgcUBCUtils.publishClickUbcStatistics("picture_clk", null);

        Intent intent = new Intent(this, RapAlbumActivity.class);
        // Marks the launch info as coming from publish before sending it to the album; the result
        // arrives in onActivityResult under request 32769.
        mPublishPresenter.mInfo.from = 0;
        mPublishPresenter.mInfo.launchFrom = "publish";
        intent.putExtra("data", mPublishPresenter.mInfo);

        startActivityForResult(intent, 32769);
        overridePendingTransition(R.anim.ugc_slide_bottom_in, 0);
    }

    @Override
    protected void onEnterVideo() {
        if (ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            return;
        }
        UgcUBCUtils.publishClickUbcStatistics("video_clk", null);

        Intent intent = new Intent(this, RapAlbumActivity.class);
        // The video picker is started without a result and gets its own launch info with from set
        // to 1 plus the min and max bounds.
        intent.putExtra("max_time", 20000);
        intent.putExtra("min_time", 3000);
        UgcSchemeModel ugcSchemeModel = new UgcSchemeModel();
        ugcSchemeModel.from = 1;
        intent.putExtra("data", ugcSchemeModel);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The album answers picked images with RAP_IMAGE_PIC_COMPLETE; they are in SelectUtil.
        if (requestCode == 32769 && resultCode == RapAlbumActivity.RAP_IMAGE_PIC_COMPLETE) {
            resultCode = Activity.RESULT_OK;
            data = null;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A null intent here means images were picked, which marks the post as edited.
        if (data == null) {
            mPublishPresenter.mEditedTag = true;
        }
        if (requestCode == 32769) {
            if (data == null) {
                mPhotoView.setVisibility(View.VISIBLE);
                mVideoView.setVisibility(View.GONE);
                setVideoAndAlbumState(ALPHA_40, ALPHA_100);
                mPhotoChooseView.updateUi();
                // After picking, publish is enabled when images exist and the text is within the
                // limit, and disabled only when the text is empty; otherwise it is left as it was.
                if ((SelectUtil.getSelectedCount() > 0) && (mInput.length() <= mPublishPresenter.getDynamicWordLimit(mPublishPresenter.mVideoPath))) {
                    mPublishPresenter.setClickState(mPublishTv, true);
                } else if (TextUtils.isEmpty(mInput.getText())) {
                    mPublishPresenter.setClickState(mPublishTv, false);
                }
            } else {
                // A non-null intent from the album carries a video path, which switches the page
                // to the video panel and starts the upload.
                mVideoView.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(0);
                mPhotoView.setVisibility(View.GONE);
                setVideoAndAlbumState(ALPHA_40, ALPHA_40);
                mPublishPresenter.mVideoPath = data.getStringExtra("path");
                if (!TextUtils.isEmpty(mPublishPresenter.mVideoPath)) {
                    notifyVideoUi();
                    mPublishPresenter.startUploadVideo(mPublishPresenter.mVideoPath);
                }
            }
        } else if (requestCode == 32770) {
            mPhotoChooseView.updateUi();
            if ((SelectUtil.getSelectedCount() > 0) && (mInput.length() <= mPublishPresenter.getDynamicWordLimit(mPublishPresenter.mVideoPath))) {
                mPublishPresenter.setClickState(mPublishTv, true);
            } else {
                if (TextUtils.isEmpty(mInput.getText())) {
                    mPublishPresenter.setClickState(mPublishTv, false);
                }
                mPhotoView.setVisibility(View.GONE);
                mVideoView.setVisibility(View.GONE);
                setVideoAndAlbumState(ALPHA_100, ALPHA_100);
            }
        }
    }

    /**
     * Same steps as the dialog's save action, but called directly: the selection snapshot is taken
     * before the clear and the page finishes at once.
     */
    public void saveDraft(String inputStr) {
        mISList = new ArrayList<ImageStruct>(SelectUtil.getSeletedImages());
        SaveDraftTask task = new SaveDraftTask(inputStr);
        task.mImages = mISList;
        ExecutorUtilsExt.postOnElastic(task, "saveToDraft", 1);
        SelectUtil.clear();
        UgcUBCUtils.saveDraftPublishUbcStatistics(
                mPublishPresenter.mInfo.sourceFrom, false, true, true, false);
        finish();
    }

    /**
     * Runs on a background thread and reads the presenter's fields when it runs, which is after
     * the page has begun finishing.
     */
    class SaveDraftTask implements Runnable {
        String inputStr;
        List<ImageStruct> mImages;

        SaveDraftTask(String inputStr) {
            this.inputStr = inputStr;
        }

        @Override
        public void run() {
            DraftData data = new DraftData();
            if (!TextUtils.isEmpty(inputStr)) {
                data.content = inputStr;
            }
            // Each image is copied into draft storage, GIFs with saveGifDraft and others with
            // saveImageDraft; entries with an empty uri or a failed copy are left out.
            if (mImages != null && mImages.size() > 0) {
                List<String> images = new ArrayList<String>();
                for (ImageStruct is : mImages) {
                    String savePath;
                    if (!TextUtils.isEmpty(is.uriStr)) {
                        if (SelectUtil.isGif(is.uriStr)) {
                            savePath = FileUtils.saveGifDraft(CommonPublishActivity.this, is.uriStr);
                        } else {
                            savePath = FileUtils.saveImageDraft(CommonPublishActivity.this, is.uriStr);
                        }
                        if (!TextUtils.isEmpty(savePath)) {
                            images.add(savePath);
                        }
                    }
                }
                data.images.addAll(images);
            }
            // Media id, production type, copied video file and cover are stored only when a video
            // path exists.
            if (!TextUtils.isEmpty(mPublishPresenter.mVideoPath)) {
                if (!TextUtils.isEmpty(mPublishPresenter.mMediaId)) {
                    data.mediaId = mPublishPresenter.mMediaId;
                }
                if (!TextUtils.isEmpty(mPublishPresenter.mVideoProductionType)) {
                    data.videoProductionType = mPublishPresenter.mVideoProductionType;
                }
                data.video = FileUtils.saveVideoDraft(CommonPublishActivity.this, mPublishPresenter.mVideoPath);
                if (!TextUtils.isEmpty(mPublishPresenter.mVideoCover)) {
                    String saveVideoCover = FileUtils.saveImageDraft(CommonPublishActivity.this,
                            mPublishPresenter.mVideoCover);
                    // If the cover copy fails, the original cover path is stored.
                    if (!TextUtils.isEmpty(saveVideoCover)) {
                        data.videoCover = saveVideoCover;
                    } else {
                        data.videoCover = mPublishPresenter.mVideoCover;
                    }
                }
                if (!TextUtils.isEmpty(mPublishPresenter.mInfo.followVideoDataStr)) {
                    data.videoInfo = mPublishPresenter.mInfo.followVideoDataStr;
                }
            }
            // The target is created if missing so mentioned users can be collected into it before
            // it is serialised to JSON.
            if (mPublishPresenter.mTarget == null) {
                mPublishPresenter.mTarget = new UGCTarget();
            }
            if (mPublishPresenter.mAtRule != null) {
                mPublishPresenter.mAtRule.obtainUserInfoList(mPublishPresenter.mTarget.mUserInfoList);
            }
            data.target = new Gson().toJson(mPublishPresenter.mTarget);
            data.timestamp = System.currentTimeMillis();
            if (!TextUtils.isEmpty(mPublishPresenter.mSourceKey)) {
                data.sourceKey = mPublishPresenter.mSourceKey;
            }
            PublisherManagerFactory.get().saveDraft(mPublishPresenter.mDraftKey, data);
            // The reply broadcast is sent after the draft save.
            sendDraftReplyDialog(data);
        }

        private void sendDraftReplyDialog(final DraftData data) {
            // The broadcast goes out only for publishType "10".
            if (!"10".equals(mPublishPresenter.mInfo.publishType)) {
                return;
            }
            String content;
            // Images take precedence over video in the summary, e.g. text "hi" with two images
            // gives "hi[图片][图片]", and with only a video gives "hi[视频]".
            if (data.images != null && data.images.size() > 0) {
                StringBuilder image = new StringBuilder();
                for (int i = 0; i < data.images.size(); i++) {
                    image.append("[图片]");
                }
                content = inputStr + image.toString();
            } else if (!TextUtils.isEmpty(data.video)) {
                content = inputStr + "[视频]";
            } else {
                content = inputStr;
            }
            Sender.sendBroadcast(
                    CommonPublishActivity.this, "com.baidu.channel.ugc.reply", content);
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing if no dialog was ever created.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public UploadPhotosDialog getUploadPhotosDialog() {
        // Creates the dialog only on first use; later calls return the same one until
        // showProgressDialog replaces it.
        if (mDialog == null) {
            mDialog = new UploadPhotosDialog(this);
        }
        return mDialog;
    }

    @Override
    public void goAlbumBefore() {
    }

    @Override
    public void activityFinish() {
        finish();
    }



    @Override
    public void back() {

    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; the branches below add handling for this
        // page's views.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ugc_video_img) {
            // Preview opens only when no video upload is running.
            if (!mPublishPresenter.mVideoUploading) {
                Intent intent = new Intent(this, VideoPreviewActivity.class);
                intent.putExtra("path", mPublishPresenter.mVideoPath);
                BaseActivity.setNextPendingTransition(com.baidu.searchbox.ugc.album.R.anim.ugc_photo_preview_enter,
                        com.baidu.searchbox.ugc.album.R.anim.publisher_hold,
                        com.baidu.searchbox.ugc.album.R.anim.publisher_hold,
                        com.baidu.searchbox.ugc.album.R.anim.ugc_photo_preview_exit);
                startActivity(intent);
            }
        } else if (id == R.id.ugc_pic_entrance) {
            // The image entrance only shows a toast here, and only when it is dimmed while a video
            // is set.
            if ((mAlbumEntrance.getAlpha() != 1.0f)
                && !TextUtils.isEmpty(mPublishPresenter.mVideoPath)) {
                UniversalToast.makeText(this, getString(R.string.ugc_publish_not_choose_both_tips)).showToast();
            }
        } else if (id == R.id.ugc_video_entrance) {
            // A dimmed video entrance shows a toast: with a video set, only one video is allowed;
            // without one, images already occupy the post.
            if ((mVideoEntrance.getAlpha() != 1.0f)
                && !TextUtils.isEmpty(mPublishPresenter.mVideoPath)) {
                UniversalToast.makeText(this, getString(R.string.ugc_publish_only_one_video_tips)).showToast();
            } else if ((mVideoEntrance.getAlpha() != 1.0f)
                && TextUtils.isEmpty(mPublishPresenter.mVideoPath)) {
                UniversalToast.makeText(this, getString(R.string.ugc_publish_not_choose_both_tips)).showToast();
            } else {
                mPublishPresenter.mInfo.launchFrom = "publish";
                // Video capture is started through the service manager, and nothing happens if the
                // service is not registered.
                IPublisherSboxVideoInterface sbox = (IPublisherSboxVideoInterface)
                        ServiceManager.getService(IPublisherSboxVideoInterface.SERVICE_REFERENCE);
                if (sbox != null) {
                    sbox.invokeVideoCapture(mPublishPresenter.mInfo, this);
                }
            }
        } else if (id == R.id.ugc_video_close) {
            // Removal of the video is left to the presenter.
            mPublishPresenter.deleteVideo();
        }
    }
}
