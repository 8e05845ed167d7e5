/*
 * Plays back a recorded rap work, either a local draft or an online work. In save mode it also
 * lets the user rename the work, adjust vocal and accompaniment volumes and publish it. onCreate
 * reads the intent extras, and initData picks the accompaniment, vocal, lyric and duration sources
 * from the RapStoreEntity; for online works it requests details that later start playback.
 * playMusic and handleMusicResult feed a lazily created PreviewMusicPlayer, whose prepared
 * callback starts playback and a 500 ms UI refresh loop. Publishing goes through
 * PublishController, which calls back show and dissmiss to drive a simulated progress display.
 */
package com.baidu.rap.app.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.minivideo.player.foundation.plugin.ErrorViewPlugin;
import com.baidu.rap.R;
import com.baidu.rap.app.beat.data.FlowEntity;
import com.baidu.rap.app.filemanager.BeatDownLoadManager;
import com.baidu.rap.app.filemanager.BeatDownLoadRequest;
import com.baidu.rap.app.filemanager.BeatFileCache;
import com.baidu.rap.app.filemanager.BeatFileStore;
import com.baidu.rap.app.filemanager.FileTransferListener;
import com.baidu.rap.app.hiphophome.dialog.ConfirmDialogListener;
import com.baidu.rap.app.hiphophome.dialog.MoreDialog;
import com.baidu.rap.app.hiphophome.dialog.NormalDialog;
import com.baidu.rap.app.lyricview.view.LyricView;
import com.baidu.rap.app.mine.MineActivity;
import com.baidu.rap.app.mine.draft.data.AuditInfo;
import com.baidu.rap.app.record.bean.BeatsInfoEntity;
import com.baidu.rap.app.record.bean.DetailEntity;
import com.baidu.rap.app.record.bean.MusicData;
import com.baidu.rap.app.record.loader.AppealLoaderManager;
import com.baidu.rap.app.record.loader.DeleteLoaderManager;
import com.baidu.rap.app.record.loader.DetailDataLoaderManager;
import com.baidu.rap.app.record.loader.SelectBeatInfoLoaderManager;
import com.baidu.rap.app.record.player.PreviewMusicPlayer;
import com.baidu.rap.app.record.player.ijk.IMediaPlayer;
import com.baidu.rap.app.record.publish.PublishController;
import com.baidu.rap.app.record.utils.FileUtils;
import com.baidu.rap.app.record.utils.LyricDataManager;
import com.baidu.rap.app.record.view.AudioErrorView;
import com.baidu.rap.app.record.view.LoadingProgressView;
import com.baidu.rap.app.record.view.PlayControllerBtn;
import com.baidu.rap.app.record.view.TurnVoiceDialog;
import com.baidu.rap.app.record.view.VideoControlPanel;
import com.baidu.rap.app.repository.RapRepositoryManager;
import com.baidu.rap.app.repository.model.RapStoreEntity;
import com.baidu.rap.app.repository.model.RapStoreType;
import com.baidu.rap.app.repository.model.RapStyleType;
import com.baidu.rap.app.repository.model.WorkEntity;
import com.baidu.rap.app.songedit.FreeStyleSongEditActivity;
import com.baidu.rap.app.songedit.SongEditActivity;
import com.baidu.rap.app.songedit.data.FlowEntity2;
import com.baidu.rap.infrastructure.activity.BaseActivity;
import com.baidu.rap.infrastructure.utils.NetworkUtils;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.infrastructure.widget.dialog.PublishInputDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import common.theme.StatusBarStyle;
import common.ui.widget.PageLoadingView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 试听页面&保存页面Activity
 */

public class PreviewAudioActivity extends BaseActivity implements View.OnClickListener,
        PreviewMusicPlayer.MediaPlayerListener, PublishController.IPublishView, StatusBarStyle {

    @BindView(viewId = R.id.back_view)
    private ImageView mTitleBack;

    @BindView(viewId = R.id.title_view)
    private TextView mTitle;

    /**
     * Shown only by initRejectLayout, which gives it the close action when the work failed review.
     */
    @BindView(viewId = R.id.examine_reject_back_view)
    private ImageView mRejectTitleBack;//审核失败后头部返回按钮

    @BindView(viewId = R.id.delete_btn)
    private TextView mDeleteBtn;//审核失败后删除按钮

    @BindView(viewId = R.id.appeal_btn)
    private TextView mAppealBtn;//审核失败后申述按钮

    @BindView(viewId = R.id.reject_notice)
    private TextView mRejectNotice;

    @BindView(viewId = R.id.reject_reason)
    private TextView mRejectReason;

    @BindView(viewId = R.id.bottom_line_view)
    private View mTitleLine;

    @BindView(viewId = R.id.right_menu_view)
    private ImageView mTitleRightView;

    @BindView(viewId = R.id.play_controller)
    private PlayControllerBtn mPlayController;

    @BindView(viewId = R.id.seek_bar_layout)
    private VideoControlPanel mVideoControlPanel;

    @BindView(viewId = R.id.edit_music_name)
    private View mEditBeatsName;//修改节奏名称

    @BindView(viewId = R.id.music_name)
    private TextView mMusicName;

    @BindView(viewId = R.id.lyric_status)
    TextView mLyricStatus;//歌词状态

    @BindView(viewId = R.id.lyric_view)
    LyricView mLyricView;

    @BindView(viewId = R.id.save_music)
    private TextView mSaveMusic;

    @BindView(viewId = R.id.adjust_volume)
    private TextView mAdjustVolume;

    @BindView(viewId = R.id.load_container)
    private PageLoadingView mLoadContainer;//页面加载数据时菊花加载容器

    @BindView(viewId = R.id.beats_cover_bg)
    private SimpleDraweeView mBeatsCoverBg;

    @BindView(viewId = R.id.download_beats_layout)
    LoadingProgressView mLoadingProgressView;

    @BindView(viewId = R.id.audio_error_view)
    private AudioErrorView mAudioErrorView;//错误展示界面

    @BindView(viewId = R.id.examine_reject_layout)
    private RelativeLayout mExamineRejectLayout;

    @BindView(viewId = R.id.preview_layout)
    private RelativeLayout mPreviewLayout;

    /**
     * Work record filled by saveWork from the current name, poster, lyric, volumes and flow id,
     * then attached to mRapStoreEntity before publishing.
     */
    private WorkEntity mWorkEntity = new WorkEntity();

    /**
     * Playback descriptor last built by playMusic; its flags are kept in step with pause and
     * prepare so the player sees the current state.
     */
    private MusicData mMusicData;

    /**
     * Created lazily in handleMusicResult and set to null in onDestroy; download callbacks check
     * it for null so they do nothing after the page is destroyed.
     */
    private PreviewMusicPlayer mPreviewMusicPlayer;

    /**
     * Accompaniment volume, passed to the player and saved with the work; replaced by the stored
     * beat volume when a saved draft is replayed, and by the volume dialog.
     */
    private float mMusicBgVolume = 0.3f;

    /**
     * Volume of the recorded vocal track; it follows the same path as mMusicBgVolume but through
     * setmRepairVolume and setPlayerVolume.
     */
    private float mOriginMusicVolume = 1.0f;

    private BeatsInfoEntity beatsInfoEntity;// 审核失败点击重拍获取节拍信息

    boolean mIsPlaying;

    /**
     * Path of the recorded vocal file; it is handed to the player as the original track and
     * published by saveWork.
     */
    private String mOutputFile;

    /**
     * True from a pause until the next resume; onMediaPlayerPrepared will not start playback while
     * it is set.
     */
    private boolean mIsPause = false;

    /**
     * Playback position in milliseconds to resume from; written on pause and on seek, read by
     * onResume and resumePlayMusic.
     */
    private int mPreTime = 0;

    /**
     * Footer settings passed to the rename dialog on its first creation only.
     */
    private boolean mBeatsNameEditTextIsShow = true;

    private String mBeatsNameEditText = null;

    private String mBeatsName;

    private String mPoster;//在线情况下从详情中获取，本地则从数据库中获取

    String mLyric = "";//复原音频时间线的歌词

    /**
     * Accompaniment source: a cached local file path, or for online works the play URL from the
     * detail response, which initMusic downloads first.
     */
    private String mBeatsFile;

    String mFlowId;

    private String mBeatsURL;

    private String mFlowPatternAddress;

    private String mPlayTime;

    private BeatDownLoadRequest mFlowDownLoadRequest;

    private BeatDownLoadRequest mDownLoadRequest;

    private String mDownLoadUrl;

    /**
     * Download of a missing accompaniment file in save mode; on success it starts playback.
     */
    private BeatDownLoadRequest mBeatDownLoadRequest;

    private String mNid;

    /**
     * Set once the downloaded flow lyric has been spliced and shown; initView uses it to pick
     * between the lyric view and the status text.
     */
    boolean mOnlineLyricReady;//歌词加载完成

    /**
     * Seek bar length in milliseconds, the larger of mMergeBeatDuration and mMaxEndShowTime; the
     * seek callback clamps against it.
     */
    private int mMusicEndShowTime;

    /**
     * Track length used for the seek bar; 0 means unknown, and then onMediaPlayerPrepared fills it
     * from the player duration.
     */
    private int mMaxEndShowTime;

    private int mMaxTime;

    private Timer timer;

    /**
     * Simulated publish progress shown in the hint text; it starts at 32 in show and is raised by
     * the timer.
     */
    int percent;

    //1：试听模式，其他：保存模式
    private int mShowMode = -1;

    /**
     * Merged beat length from the beat info; -1 until initData sets it, so with no beat info
     * setSeekBar falls back to mMaxEndShowTime.
     */
    private int mMergeBeatDuration = -1;

    private boolean mIsFromOnline;

    /**
     * Set only for online works whose audit status is "rejected"; it blocks autoplay and resume
     * and switches the page to the reject layout.
     */
    private boolean mIsRejected;//是否是审核失败

    /**
     * Work and beat data passed in with the intent; it is replaced only when the extra really is a
     * RapStoreEntity, so the default empty entity stays otherwise.
     */
    RapStoreEntity mRapStoreEntity = new RapStoreEntity();

    private PublishController mPublishController;

    private PublishInputDialog mEditBeatsNameDialog;

    private TurnVoiceDialog mTurnVoiceDialog;

    private PublishInputDialog.EditListener mBeatsNickNameDialogListener;

    private ErrorViewPlugin mErrorViewPlugin;

    private AudioErrorView.OnRetryListener mOnRetryListener;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Permissions asked for together by verifyPlayerPermissions; the request is made whenever
     * write access is missing.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.MOUNT_UNMOUNT_FILESYSTEMS"};

    /**
     * Extras are read before initData because initData branches on show mode, the online flag and
     * the vocal path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_audio);
        mShowMode = getIntent().getIntExtra("show_mode", 0);
        mIsFromOnline = getIntent().getBooleanExtra("is_online", false);
        mOutputFile = getIntent().getStringExtra("output_file");
        mFlowId = getIntent().getStringExtra("flow_Id");
        Serializable item = getIntent().getSerializableExtra("rap_transter_data");
        if (item instanceof RapStoreEntity) {
            mRapStoreEntity = (RapStoreEntity) item;
        }
        // The publish controller is bound here and unbound in onDestroy; it reports progress back
        // through show and dissmiss.
        mPublishController = new PublishController(this, this);
        mPublishController.bindController();
        initData();
        // Local works play at once. Online works start later from setDetailData, and in save mode
        // a missing beat file starts playback from the download callback in initBackgroundMusic.
        if (!TextUtils.isEmpty(mBeatsFile) && !mIsFromOnline) {
            // In preview mode playback starts even if the file check fails; in save mode the beat
            // file must already exist on disk.
            if (mShowMode == 1 || FileUtils.isExistFile(mBeatsFile)) {
                playMusic();
            }
        }
    }

    /**
     * Chooses media, name, poster, lyric and duration sources from the transferred entity, starts
     * the needed downloads and requests, then sets up the blurred cover, the local lyric and the
     * error retry.
     */
    private void initData() {
        if (mRapStoreEntity != null && mRapStoreEntity.getBeatInfo() != null
                && mRapStoreEntity.getWorkInfo() != null) {
            // Preview mode plays the finished work path. When that is empty for a local draft, it
            // rebuilds playback from the cached beat plus the repaired vocal file at their saved
            // volumes.
            if (mShowMode == 1) {
                mBeatsFile = mRapStoreEntity.getWorkInfo().getWorkPath();
                if (TextUtils.isEmpty(mBeatsFile) && !mIsFromOnline) {
                    mMusicBgVolume = mRapStoreEntity.getWorkInfo().getBeatVolume();
                    mOriginMusicVolume = mRapStoreEntity.getWorkInfo().getRepairAudioVolume();
                    mBeatsFile = BeatDownLoadManager.getInstance().getFetcher().getFilePath(
                            mRapStoreEntity.getBeatInfo().getId(), 1);
                    mOutputFile = mRapStoreEntity.getWorkInfo().getRepairAudioPath();
                }
                mBeatsName = mRapStoreEntity.getWorkInfo().getName();
                mPoster = mRapStoreEntity.getWorkInfo().getPoster();
            } else {
                mBeatsFile = BeatDownLoadManager.getInstance().getFetcher().getFilePath(
                        mRapStoreEntity.getBeatInfo().getId(), 1);
                mBeatsURL = mRapStoreEntity.getBeatInfo().getAudioUrl();
                mBeatsName = mRapStoreEntity.getBeatInfo().getTitle();
                initBackgroundMusic();
                mPoster = mRapStoreEntity.getBeatInfo().getPosterUrl();
            }
            mMergeBeatDuration = mRapStoreEntity.getBeatInfo().getBeatDurationMerge();
            mLyric = mRapStoreEntity.getWorkInfo().getLyric();
            String flowId = mRapStoreEntity.getWorkInfo().getFlowId();
            if (!TextUtils.isEmpty(flowId)) {
                mFlowId = flowId;
            }
            // Only the first flow's pattern address is used for the online lyric download.
            if (mIsFromOnline && mRapStoreEntity.getBeatInfo().getFlows() != null
                    && mRapStoreEntity.getBeatInfo().getFlows().get(0) != null) {
                mFlowPatternAddress = ((FlowEntity) mRapStoreEntity.getBeatInfo().getFlows().get(0)).getPattern();
            }
            if (mIsFromOnline) {
                // Online durations are converted to milliseconds, for example a duration of "90"
                // gives 90000.
                mMaxEndShowTime = Integer.parseInt(mRapStoreEntity.getBeatInfo().getDuration()) * 1000;
                // The lyric view stays invisible until the flow lyric is downloaded and spliced,
                // which needs both a flow id and a pattern address.
                if (!TextUtils.isEmpty(mFlowId) && !TextUtils.isEmpty(mFlowPatternAddress)) {
                    mLyricView.setVisibility(View.INVISIBLE);
                    initBackgroundLyric();
                }
                mNid = mRapStoreEntity.getBeatInfo().getNid();
                if (mRapStoreEntity.getAuditInfo() != null && "rejected"
                        .equals(mRapStoreEntity.getAuditInfo().getAuditStatus())) {
                    mIsRejected = true;
                }
            } else {
                mMaxEndShowTime = mRapStoreEntity.getBeatInfo().getDurationSec();
            }
        }
        if (mIsFromOnline) {
            // The loading spinner is shown only when the network is up and the work is not
            // rejected, but the detail request is sent in every online case.
            if (NetworkUtils.isNetworkAvailable(mContext) && !mIsRejected) {
                mLoadContainer.setVisibility(View.VISIBLE);
                mLoadContainer.startLoading();
                mLoadContainer.setLoadingState(0);
            }
            requestData();
        }
        initBackGroundImg();
        if (!mIsFromOnline) {
            mLyricView.setVisibility(View.VISIBLE);
            mLyricView.setLyricContent(mLyric);
        }
        initRetryListener();
        mAudioErrorView.setRetryListener(mOnRetryListener);
    }

    /**
     * Called when the player is prepared, so the name, mode buttons, seek bar and lyric area only
     * appear once audio can play.
     */
    private void initView() {
        mMusicName.setText(mBeatsName);
        setShowMode(mShowMode);
        setSeekBar();
        mPlayController.setVisibility(View.VISIBLE);
        // For online works it shows the lyric if it is ready and otherwise the status text, which
        // can be tapped to retry the lyric download.
        if (mIsFromOnline) {
            if (mOnlineLyricReady) {
                mLyricView.setVisibility(View.VISIBLE);
            } else {
                mLyricStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 请求作品详情数据
     */
    private void requestData() {
        // On success the detail response sets the play source and starts playback; on failure the
        // loading container switches to its empty state, moved 200 dp down.
        DetailDataLoaderManager.Companion.request(new IDataListener() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    DetailEntity detailEntity = new DetailEntity().parseFromJson(response);
                    setDetailData(detailEntity);
                }
            }

            @Override
            public void onFail() {
                mLoadContainer.setEmptyViewToTop(ScreenUtils2.dip2px(mContext, 200.0f));
                mLoadContainer.setLoadingState(-1);
            }
        }, mNid);
    }

    /**
     * Replaces the play source, name, poster, duration and lyric with the server's values. The
     * duration is in seconds, so 42 becomes 42000 ms. A rejected work then gets the reject layout.
     */
    private void setDetailData(DetailEntity detailEntity) {
        if (detailEntity != null) {
            if (detailEntity.getPlayInfo() != null) {
                mBeatsFile = detailEntity.getPlayInfo().getUrl();
                mBeatsName = detailEntity.getRapInfo().getTitle();
                mPoster = detailEntity.getRapInfo().getPoster();
                mMaxEndShowTime = detailEntity.getPlayInfo().getDuration().intValue() * 1000;
                mLyric = detailEntity.getRapInfo().getLyrics();
                setRapMode(detailEntity.getRapInfo().getRapSource());
                // playMusic goes through handleMusicResult, which for online works downloads this
                // URL before playing.
                if (!TextUtils.isEmpty(mBeatsFile)) {
                    playMusic();
                }
            }
            if (mIsRejected && detailEntity.getAuditInfo() != null) {
                initRejectLayout(detailEntity.getAuditInfo());
            }
        }
    }

    /**
     * Rap source 1 maps to FREE and 2 to AUTO; any other value leaves the rap type unchanged,
     * which decides which editor jumpToSongEdit opens.
     */
    private void setRapMode(Integer rapMode) {
        if (rapMode == 1) {
            mRapStoreEntity.setRapType(RapStyleType.FREE);
        } else if (rapMode == 2) {
            mRapStoreEntity.setRapType(RapStyleType.AUTO);
        }
    }

    /**
     * 设置空页面监听
     */
    private void initRetryListener() {
        // Retrying clears the error view through the plugin and resumes playback from mPreTime.
        mOnRetryListener = view -> {
            mErrorViewPlugin.retry();
            resumePlayMusic();
        };
        mErrorViewPlugin = new ErrorViewPlugin(mAudioErrorView, () -> {
            // 展示错误界面需要做什么
        }, null);
    }

    /**
     * The new intent is stored, but the fields read in onCreate are not re-read here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Sets up the title bar, the publish progress view and click listeners; percent is still 0
     * here, so the hint first reads 0%.
     */
    @Override
    protected void onApplyData() {
        super.onApplyData();
        mTitle.setVisibility(View.VISIBLE);
        mTitle.getPaint().setFakeBoldText(true);
        mTitleBack.setVisibility(View.VISIBLE);
        mTitleLine.setVisibility(View.GONE);
        mTitleRightView.setImageResource(R.drawable.icon_more);

        mLoadingProgressView.setHintText(mContext.getResources()
                .getString(R.string.work_uploading, percent + "%"));
        mLoadingProgressView.setOtherHintText(mContext.getResources().getString(R.string.do_not_leave));
        mLoadingProgressView.enableCloseTitle();
        mLoadingProgressView.playMergeImage();
        // Closing the progress view asks whether to cancel publishing instead of hiding it at
        // once.
        mLoadingProgressView.getMClose().setOnClickListener(v -> showCancelPublishDialog());

        mTitleRightView.setOnClickListener(this);
        mTitleBack.setOnClickListener(this);
        mEditBeatsName.setOnClickListener(this);
        mSaveMusic.setOnClickListener(this);
        mAdjustVolume.setOnClickListener(this);
        mPlayController.setOnClickListener(this);
        mLyricStatus.setOnClickListener(this);
        mPlayController.changePlayState(false);
        initBeatsNickNameDialogListener();
    }

    /**
     * 试听  保存  模式
     * type = 0  保存模式
     * type = 1  试听模式
     */
    private void setShowMode(int type) {
        // Preview mode hides the rename, volume and save controls and shows the more-menu; save
        // mode does the opposite.
        if (type == 1) {
            mEditBeatsName.setVisibility(View.GONE);
            mAdjustVolume.setVisibility(View.GONE);
            mSaveMusic.setVisibility(View.GONE);
            mTitleRightView.setVisibility(View.VISIBLE);
        } else {
            mEditBeatsName.setVisibility(View.VISIBLE);
            mAdjustVolume.setVisibility(View.VISIBLE);
            mSaveMusic.setVisibility(View.VISIBLE);
            mTitleRightView.setVisibility(View.GONE);
        }

    }

    /**
     * Message 1 moves the seek bar and lyric to the player position and posts itself again every
     * 500 ms, so it keeps running while paused until onDestroy removes queued messages.
     */
    private Handler UIhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (mPreviewMusicPlayer != null) {
                    mVideoControlPanel.update(mPreviewMusicPlayer.getCurrentPosition(), 0);
                    mLyricView.setCurrentTimeMillis(mPreviewMusicPlayer.getCurrentPosition());
                }
                UIhandle.sendEmptyMessageDelayed(1, 500);
            }

        }

    };

    /**
     * Fires after the player prepares a source. Playback starts only if the page is not paused or
     * rejected, so a source prepared in the background stays silent until resume.
     */
    @Override
    public void onMediaPlayerPrepared(IMediaPlayer iMediaPlayer) {
        if (mPreviewMusicPlayer != null && !mIsPause && !mIsRejected) {
            // A zero duration means neither the entity nor the details gave one, so the player's
            // duration is used and the seek bar is rebuilt with it.
            if (mMaxEndShowTime == 0) {
                mMaxEndShowTime = (int) mPreviewMusicPlayer.getDuration();
                setSeekBar();
            }
            // Loading state 2 ends the spinner before the container is hidden.
            mLoadContainer.setLoadingState(2);
            mLoadContainer.setVisibility(View.GONE);
            mVideoControlPanel.setNormalDrawable();
            initView();
            iMediaPlayer.start();
            UIhandle.sendEmptyMessage(1);
            mIsPlaying = true;
        }
        // The music data is marked in use even when start was skipped; its playing flag is then
        // false while paused.
        if (mMusicData != null) {
            mMusicData.mIsUsing = true;
            mMusicData.mIsPlaying = !mIsPause;
        }
    }

    /**
     * Saves the current position and marks the page paused so onResume and onMediaPlayerPrepared
     * know not to continue as if playing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mPreviewMusicPlayer != null) {
            mPreviewMusicPlayer.pause();
            mPlayController.changePlayState(false);
            mPreTime = mPreviewMusicPlayer.getCurrentPosition();
            mIsPause = true;
            pauseMusic();
        }
    }

    /**
     * Resumes from the saved position, which is 0 before any pause; rejected works are never
     * resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mPreviewMusicPlayer != null && !mIsRejected) {
            mPlayController.changePlayState(true);
            mPreviewMusicPlayer.onResumeByVideo(mPreTime);
            mIsPause = false;
        }
    }

    /**
     * Releases the player, dismisses dialogs, stops the refresh loop and the progress timer, and
     * unbinds the publish controller.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPreviewMusicPlayer != null) {
            mPreviewMusicPlayer.onDestroy();
            mPreviewMusicPlayer = null;
        }
        if (mEditBeatsNameDialog != null) {
            mEditBeatsNameDialog.dismiss();
            mEditBeatsNameDialog = null;
        }
        if (mTurnVoiceDialog != null) {
            mTurnVoiceDialog.dismiss();
            mTurnVoiceDialog = null;
        }
        if (UIhandle != null) {
            UIhandle.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
        }
        mPublishController.unbindController();
    }

    /**
     * The back key is consumed in both modes; in save mode it first asks for confirmation because
     * the unsaved recording would be lost.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
            if (mShowMode != 1) {
                showLeaveDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                if (mShowMode != 1) {
                    showLeaveDialog();
                } else {
                    finish();
                }
                break;
            case R.id.adjust_volume:
                showTurnVoiceDialog();
                break;
            case R.id.save_music:
                saveWork();
                break;
            // Toggles playback with the same steps as onPause and onResume, so mPreTime always
            // holds the last paused position.
            case R.id.play_controller:
                if (mPreviewMusicPlayer != null) {
                    if (mIsPause) {
                        resumePlayMusic();
                    } else {
                        mPlayController.changePlayState(false);
                        mPreTime = mPreviewMusicPlayer.getCurrentPosition();
                        mIsPause = true;
                        pauseMusic();
                    }
                }

                break;
            case R.id.edit_music_name:
                openEditBeatNameDialog();
                break;
            // Tapping the lyric status retries the lyric download and shows a loading text
            // meanwhile.
            case R.id.lyric_status:
                mLyricStatus.setText(mContext.getResources().getString(R.string.lyric_loading));
                initBackgroundLyric();
                break;
            case R.id.right_menu_view:
                openDeleteDialog();
                break;
            default:
                break;
        }

    }

    /**
     * Assumes the player exists; it is reached from the play button, the retry listener and a
     * failed publish.
     */
    private void resumePlayMusic() {
        mPlayController.changePlayState(true);
        mPreviewMusicPlayer.onResumeByVideo(mPreTime);
        mIsPause = false;
    }

    /**
     * Replaces the player UI with the reject reason and its own back, appeal and delete buttons;
     * the appeal success shows a toast and a failure is ignored.
     */
    private void initRejectLayout(AuditInfo auditInfo) {
        if (mIsRejected) {
            mExamineRejectLayout.setVisibility(View.VISIBLE);
            mPreviewLayout.setVisibility(View.GONE);
            mPlayController.setVisibility(View.GONE);
            mVideoControlPanel.setVisibility(View.GONE);
            mMusicName.setVisibility(View.GONE);
            mEditBeatsName.setVisibility(View.GONE);
            mLyricView.setVisibility(View.GONE);
            mTitleBack.setVisibility(View.GONE);
            mTitleRightView.setVisibility(View.GONE);
            mRejectReason.setText(auditInfo.getFailedReason());
            mRejectTitleBack.setOnClickListener(v -> finish());
            mAppealBtn.setOnClickListener(v ->
                    AppealLoaderManager.Companion.request(new IDataListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        ToastUtil2.showLongText(mContext.getResources().getString(R.string.reject_recevice));
                    }

                    @Override
                    public void onFail() {

                    }
                }, mNid, "1"));
            mDeleteBtn.setOnClickListener(v -> showMoreDialog());
        } else {
            mExamineRejectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The more-menu offers delete, which asks for confirmation, and recreate, which opens the
     * matching song editor.
     */
    private void openDeleteDialog() {
        new MoreDialog(mContext, new MoreDialog.MoreDialogActions() {
            @Override
            public void delete() {
                showMoreDialog();
            }

            @Override
            public void recreate() {
                // Online works first fetch fresh beat info so the editor gets the current beat
                // entity; the id is requested twice in sequence and only the second response is
                // parsed.
                if (mIsFromOnline) {
                    SelectBeatInfoLoaderManager.Companion.request(new IDataListener() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            SelectBeatInfoLoaderManager.Companion.request(new IDataListener() {
                                @Override
                                public void onSuccess(JSONObject response) {
                                    beatsInfoEntity = new BeatsInfoEntity().parseFromJson(response);
                                    if (beatsInfoEntity != null) {
                                        mRapStoreEntity.setBeatInfo(beatsInfoEntity.getBeatInfo()
                                                .getBeatEntity());
                                        jumpToSongEdit();
                                    }
                                }

                                @Override
                                public void onFail() {
                                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                                        ToastUtil2.showLongText("请检查网络后重试");
                                    }
                                }
                            }, mRapStoreEntity.getBeatInfo().getId());

                        }

                        @Override
                        public void onFail() {
                            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                                ToastUtil2.showLongText("请检查网络后重试");
                            }
                        }
                    }, mRapStoreEntity.getBeatInfo().getId());
                } else {
                    jumpToSongEdit();
                }
            }
        }, mRapStoreEntity.getType(), "").show();
    }

    /**
     * AUTO rap type opens SongEditActivity and FREE opens FreeStyleSongEditActivity, with the
     * whole entity passed as the "extra_beat" extra.
     */
    private void jumpToSongEdit() {
        Intent intent = new Intent();
        if (mRapStoreEntity.getRapType() == RapStyleType.AUTO) {
            intent = new Intent(mContext, SongEditActivity.class);
        } else if (mRapStoreEntity.getRapType() == RapStyleType.FREE) {
            intent = new Intent(mContext, FreeStyleSongEditActivity.class);
        }
        intent.putExtra("extra_beat", mRapStoreEntity);
        mContext.startActivity(intent);
    }

    /**
     * After confirmation an online work is deleted on the server, and the page closes on success.
     * A local work is deleted from the repository with a result toast while the page stays open.
     */
    private void showMoreDialog() {
        NormalDialog normalDialog = new NormalDialog(mContext);
        normalDialog.setListener(new ConfirmDialogListener() {
            @Override
            public void dialogCancel() {
            }

            @Override
            public void dialogConfirm() {
                if (mIsFromOnline) {
                    DeleteLoaderManager.Companion.request(new IDataListener() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            finish();
                        }

                        @Override
                        public void onFail() {
                            // The failure toast is shown only when the network is down; other
                            // failures are silent.
                            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                                ToastUtil2.showLongText("删除失败，请检查网络后重试");
                            }
                        }
                    }, mNid, mRapStoreEntity.getId(), "1");
                } else {
                    RapRepositoryManager.getInstance().deleteRapStore(mRapStoreEntity.getId(), success -> {
                        if (success) {
                            ToastUtil2.showLongToast(R.string.delete_ok);
                        } else {
                            ToastUtil2.showLongToast(R.string.delete_fail);
                        }
                    });
                }
            }
        });
        normalDialog.setTitle(mContext.getResources().getString(R.string.dialog_delete));
        normalDialog.show();
    }

    /**
     * Starts a fresh playback session with progress 0, using mOutputFile as the vocal track and
     * the current mBeatsFile as accompaniment.
     */
    private void playMusic() {
        mPlayController.changePlayState(true);
        // The permission request is asynchronous, so playback setup continues without waiting for
        // the answer.
        verifyPlayerPermissions(PreviewAudioActivity.this);
        MusicData musicData = new MusicData();
        musicData.mProgress = 0;
        musicData.mIsUsing = true;
        musicData.mIsPlaying = false;
        mMusicData = musicData;
        handleMusicResult(musicData, mOutputFile);
    }

    /**
     * Publishing needs the network. It marks the entity as a work, records the save time and
     * attaches the current name, poster, lyric, volumes and flow id before handing off.
     */
    private void saveWork() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil2.showLongToast(R.string.publish_no_network);
            return;
        }
        RapRepositoryManager.getInstance();
        mRapStoreEntity.setType(RapStoreType.WORK);
        mRapStoreEntity.setSaveDate(System.currentTimeMillis());
        mWorkEntity.setRepairAudioPath(mOutputFile);
        mWorkEntity.setName(mBeatsName);
        mWorkEntity.setPoster(mPoster);
        mWorkEntity.setLyric(mLyric);
        mRapStoreEntity.setWorkInfo(mWorkEntity);
        mRapStoreEntity.getWorkInfo().setRepairAudioVolume(mOriginMusicVolume);
        mRapStoreEntity.getWorkInfo().setBeatVolume(mMusicBgVolume);
        mRapStoreEntity.getWorkInfo().setFlowId(mFlowId);
        // The cached local path of the beat is passed along with the vocal file so the publish
        // step has both tracks.
        String localBgAccompanimentFileCachePath = new BeatFileCache().getFilePath(
                mRapStoreEntity.getBeatInfo().getId(), 1);
        mPublishController.publishAudioWork(mOutputFile, mRapStoreEntity, localBgAccompanimentFileCachePath);
    }

    /**
     * Downloads the flow pattern, then loads its words for the current flow and splices them into
     * mLyric on the UI thread. A download failure changes nothing, so the status text stays as it
     * was.
     */
    private void initBackgroundLyric() {
        PreviewAudioActivity activity = this;
        List<BeatDownLoadRequest.RequestPaire> list = new ArrayList<>();
        list.add(new BeatDownLoadRequest.RequestPaire(mFlowId, mFlowPatternAddress));
        mFlowDownLoadRequest = BeatDownLoadRequest.Companion.create().setWordsList(list);
        BeatDownLoadManager.getInstance().enqueue(mFlowDownLoadRequest);
        mFlowDownLoadRequest.setListener(new FileTransferListener() {
            @Override
            public void onSuccess() {
                BeatFileCache cache = new BeatFileCache();
                // Words are loaded with type 2, unlike beat audio, which uses type 1 with the
                // fetcher.
                cache.loadWords(activity.mRapStoreEntity.getCurrentUseFlow(activity.mFlowId).getId(),
                        2, new BeatFileStore.WordsCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFail() {
                                activity.mLyricView.setVisibility(View.GONE);
                                activity.mLyricStatus.setText(
                                        activity.mContext.getResources().getString(R.string.lyric_failed));
                            }

                            @Override
                            public void onLoadWords(@Nullable JSONObject object) throws JSONException {
                                FlowEntity2 flowEntity = FlowEntity2.parse(object);
                                runOnUiThread(() -> {
                                    String lyric = LyricDataManager.splicingLyric(activity.mLyric,
                                            flowEntity.getTextRanges());
                                    // An empty spliced lyric leaves the status text visible and
                                    // the ready flag false.
                                    if (TextUtils.isEmpty(lyric)) {
                                        return;
                                    }
                                    activity.mOnlineLyricReady = true;
                                    activity.mLyricStatus.setVisibility(View.GONE);
                                    // The lyric view is revealed only once playback has started;
                                    // otherwise initView reveals it when the player prepares.
                                    if (activity.mIsPlaying && activity.mLyricView.getVisibility()
                                            != View.VISIBLE) {
                                        activity.mLyricView.setVisibility(View.VISIBLE);
                                    }
                                    activity.mLyricView.setLyricContent(lyric);
                                });
                            }
                        });
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onStart(String url) {

            }
        });

    }

    /**
     * Downloads the beat only when its cache path is empty or the file is missing. On success it
     * re-reads the cached path and starts playback, which covers save mode with no local beat yet.
     */
    private void initBackgroundMusic() {
        if (TextUtils.isEmpty(mBeatsFile) || !FileUtils.isExistFile(mBeatsFile)) {
            mBeatDownLoadRequest = BeatDownLoadRequest.Companion.create()
                    .addRequestPaire(mRapStoreEntity.getBeatInfo().getAudioUrl(),
                            mRapStoreEntity.getBeatInfo().getId());
            BeatDownLoadManager.getInstance().enqueue(mBeatDownLoadRequest);
            mBeatDownLoadRequest.setListener(new FileTransferListener() {
                @Override
                public void onSuccess() {
                    mBeatsFile = BeatDownLoadManager.getInstance().getFetcher().getFilePath(mRapStoreEntity.getBeatInfo().
                            getId(), 1);
                    playMusic();
                }

                @Override
                public void onFailure() {
                }

                @Override
                public void onProgress(float progress) {

                }

                @Override
                public void onStart(String url) {
                }
            });
        }
    }

    /**
     * 修改节奏监听
     */
    private void initBeatsNickNameDialogListener() {
        // Each keystroke writes mBeatsName at once, so the typed name is kept before OK; OK only
        // refreshes the label and cancel does nothing.
        mBeatsNickNameDialogListener = new PublishInputDialog.EditListener() {

            @Override
            public void onEditInput(CharSequence text) {
                mBeatsName = text + "";
            }

            @Override
            public void onEditOkClick() {
                mMusicName.setText(mBeatsName);
            }

            @Override
            public void onEditCancelClick() {

            }
        };
    }

    /**
     * Checks only write access but asks for all storage permissions in PERMISSIONS_STORAGE.
     */
    private void verifyPlayerPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE);
        }
    }


    /**
     * Shows the poster as a blurred background, with 3 box blur passes of radius 30.
     */
    private void initBackGroundImg() {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mPoster)).
                setPostprocessor(new IterativeBoxBlurPostProcessor(3, 30)).build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).build();
        mBeatsCoverBg.setController(controller);

    }

    /**
     * Sizes the seek bar to the longer of the merged beat length and the track length, and seeking
     * also updates mPreTime so a later resume starts there.
     */
    private void setSeekBar() {
        if (mMergeBeatDuration > mMaxEndShowTime) {
            mMusicEndShowTime = mMergeBeatDuration;
        } else {
            mMusicEndShowTime = mMaxEndShowTime;
        }
        mVideoControlPanel.setVisibility(View.VISIBLE);
        mVideoControlPanel.setTotalDurationMS(mMusicEndShowTime);
        mVideoControlPanel.setSeekBarDragEnable(true);
        mVideoControlPanel.setControlPanelCallback(new VideoControlPanel.ControlPanelCallback() {
            @Override
            public void onSeekBarProgressChanged(int progress) {
                // Dragging to the end is clamped just inside the track. For example, with
                // mMusicEndShowTime 95000 and mMaxEndShowTime 90000, a progress of 95000 becomes
                // 89999.
                if (progress >= mMusicEndShowTime) {
                    progress = mMaxEndShowTime - 1;
                }
                mPreTime = progress;
                mPreviewMusicPlayer.seekByVideo(progress);
            }

            @Override
            public void onSeekBarDragStart() {
            }

            @Override
            public void onSeekBarDragStop() {
            }
        });
    }

    /**
     * 是否放弃发布Dialog
     */
    private void showCancelPublishDialog() {
        // Confirming hides the progress display through dissmiss(-1), which neither resumes
        // playback nor shows a toast, and then cancels the publish.
        NormalDialog normalDialog = new NormalDialog(mContext);
        normalDialog.setTitleAndButtons(mContext.getResources().getString(R.string.confirm_publish_audio),
                mContext.getResources().getString(R.string.waiting_publish),
                mContext.getResources().getString(R.string.cancel_publish_audio));
        normalDialog.setListener(new ConfirmDialogListener() {
            @Override
            public void dialogCancel() {
                normalDialog.dismiss();
            }

            @Override
            public void dialogConfirm() {
                normalDialog.dismiss();
                dissmiss(-1, "cancel");
                mPublishController.cancelPublish();
            }
        });
        normalDialog.show();
    }

    /**
     * 是否离开页面录制的数据将丢失Dialog
     */
    private void showLeaveDialog() {
        // Only confirmation leaves the page, and it finishes without saving anything.
        NormalDialog normalDialog = new NormalDialog(mContext);
        normalDialog.setTitleAndButtons(mContext.getResources().getString(R.string.confirm_renew_record),
                mContext.getResources().getString(R.string.cancel),
                mContext.getResources().getString(R.string.renew_record));
        normalDialog.setListener(new ConfirmDialogListener() {
            @Override
            public void dialogCancel() {
                normalDialog.dismiss();
            }

            @Override
            public void dialogConfirm() {
                finish();
            }
        });
        normalDialog.show();
    }

    /**
     * Fills the music data with accompaniment path and volumes. The vocal path is always set in
     * save mode, and in preview mode only when one is given. Online sources are downloaded first
     * and local ones go straight to the player.
     */
    private void handleMusicResult(MusicData musicData, String originalFile) {
        mMusicData = musicData;
        if (mPreviewMusicPlayer == null) {
            // The player is created once and reused for later sources; this activity receives its
            // prepared callback.
            mPreviewMusicPlayer = new PreviewMusicPlayer();
            mPreviewMusicPlayer.setmIsNeedReset(true);
            mPreviewMusicPlayer.setOnPreparedListener(this);
        }
        musicData.bgAccompanimentLocalPath = mBeatsFile;
        musicData.mVolume = mMusicBgVolume;
        mPreviewMusicPlayer.setmRepairVolume(mOriginMusicVolume);
        if (mShowMode != 1 || !TextUtils.isEmpty(originalFile)) {
            musicData.bgOriginalLocalPath = originalFile;
        }
        if (mIsFromOnline) {
            initMusic(mBeatsFile, musicData);
        } else {
            mPreviewMusicPlayer.setMusicData(musicData, mIsFromOnline);
            musicData.mIsPlaying = true;
        }
    }

    /**
     * Downloads the online play URL keyed by the entity id, then plays the cached file as a local
     * source; the callback returns early if the page has already been destroyed.
     */
    private void initMusic(String url, MusicData musicData) {
        mDownLoadRequest = BeatDownLoadRequest.Companion.create().addRequestPaire(url, mRapStoreEntity.getId());
        BeatDownLoadManager.getInstance().enqueue(mDownLoadRequest);
        mDownLoadRequest.setListener(new FileTransferListener() {
            @Override
            public void onSuccess() {
                if (mPreviewMusicPlayer == null) {
                    return;
                }
                mDownLoadUrl = BeatDownLoadManager.getInstance().getFetcher().getFilePath(mRapStoreEntity.getId(), 1);
                musicData.bgAccompanimentLocalPath = mDownLoadUrl;
                mPreviewMusicPlayer.setMusicData(musicData, false);
                musicData.mIsPlaying = true;
            }

            @Override
            public void onFailure() {
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onStart(String url) {

            }
        });
    }

    /**
     * Clears the data's playing flag as well as pausing the player, so both stay in step.
     */
    private void pauseMusic() {
        if (mMusicData != null) {
            mMusicData.mIsPlaying = false;
        }
        if (mPreviewMusicPlayer != null) {
            mPreviewMusicPlayer.pause();
        }
    }

    /**
     * The dialog is built once and reused, with names limited to 10 characters; the keyboard is
     * toggled 200 ms later, after the dialog has been shown.
     */
    private void openEditBeatNameDialog() {
        if (mEditBeatsNameDialog == null) {
            mEditBeatsNameDialog = PublishInputDialog.newInstance();
            mEditBeatsNameDialog.setHintText(getText(R.string.beats_edit_nickname_hint_text));
            mEditBeatsNameDialog.setMaxLength(10);
            mEditBeatsNameDialog.setShowButtons(true);
            mEditBeatsNameDialog.setFooter(mBeatsNameEditTextIsShow, mBeatsNameEditText);
            mEditBeatsNameDialog.setEditListener(mBeatsNickNameDialogListener);
        }
        mEditBeatsNameDialog.show(getSupportFragmentManager(), "eiditbeatsname");
        PreviewAudioActivity activity = this;
        mEditBeatsName.postDelayed(() -> {
            activity.popupInputMethodWindow();
        }, 200);
    }

    private void popupInputMethodWindow() {
        InputMethodManager imm
                = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state rather than forcing it open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示调整音量dialog
     */
    private void showTurnVoiceDialog() {
        // A dialog is built and shown only when none is open; dismissing it clears the field so
        // the next tap builds a new one with the current volumes.
        if (null == mTurnVoiceDialog) {
            mTurnVoiceDialog = new TurnVoiceDialog(this);
            mTurnVoiceDialog.setTurnVoiceCallback(new TurnVoiceDialog.TurnVoiceCallback() {
                // Volume changes are applied to the player at once and kept in the fields that
                // saveWork stores.
                @Override
                public void onOriginVolume(float origin) {
                    mOriginMusicVolume = origin;
                    if (mPreviewMusicPlayer != null) {
                        mPreviewMusicPlayer.setPlayerVolume(mOriginMusicVolume);
                    }
                }

                @Override
                public void onAccompanyVolume(float accompany) {
                    mMusicBgVolume = accompany;
                    if (mPreviewMusicPlayer != null) {
                        mPreviewMusicPlayer.setAccompanimentPlayerVolume(mMusicBgVolume);
                    }
                }
            });
            PreviewAudioActivity activity = this;
            mTurnVoiceDialog.setOnDismissListener(dialog -> {
                dialog.dismiss();
                activity.mTurnVoiceDialog = null;
            });
            if (null != mTurnVoiceDialog) {
                // The current volumes are stashed before showing and set again after showing, so
                // the dialog starts from the values now playing.
                mTurnVoiceDialog.setStashOriginVolume(mOriginMusicVolume);
                mTurnVoiceDialog.setStashAccompanyVolume(mMusicBgVolume);
                mTurnVoiceDialog.show();
                mTurnVoiceDialog.setOriginVolume(mOriginMusicVolume);
                mTurnVoiceDialog.setAccompanyVolume(mMusicBgVolume);
            }
        }
    }

    /**
     * Called when publishing starts. It pauses playback, shows the progress view and fakes
     * progress: after 1 s, every 600 ms it adds 11 while below 78, giving 43, 54, 65, 76 and
     * stopping at 87.
     */
    @Override
    public void show() {
        PreviewAudioActivity activity = this;
        runOnUiThread(() -> {
            pauseMusic();
            mLoadingProgressView.setVisibility(View.VISIBLE);
            percent = 32;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    activity.runOnUiThread(() -> {
                        if (percent < 78) {
                            percent = percent + 11;
                        }
                        mLoadingProgressView.setHintText(mContext.getResources()
                                .getString(R.string.work_uploading, percent + "%"));
                    });
                }
            }, 1000, 600);
        });
    }

    @Override
    public void onProgress(int progress) {

    }

    /**
     * Ends the progress display at 99% and hides it. Result 0 opens MineActivity with a success
     * toast, -1 means the user cancelled and does nothing more, and any other code resumes
     * playback with an error toast.
     */
    @Override
    public void dissmiss(int resultCode, String result) {
        PreviewAudioActivity activity = this;
        runOnUiThread(() -> {
            if (timer != null) {
                timer.cancel();
            }
            activity.mLoadingProgressView.setHintText(activity.mContext.getResources()
                    .getString(R.string.work_uploading, "99%"));
            mLoadingProgressView.setVisibility(View.GONE);
            if(resultCode == 0){
                ToastUtil2.showLongToast(R.string.publish_success_hint);
                startActivity(new Intent(activity.mContext, MineActivity.class));
            }else if(resultCode != -1){
                resumePlayMusic();
                ToastUtil2.showLongToast(R.string.publish_error_hint);
            }
        });
    }

    /**
     * Status bar tint for this page.
     */
    @Override
    public int setTintColorId() {
        return R.color.app_common_bg_normal;
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }
}
