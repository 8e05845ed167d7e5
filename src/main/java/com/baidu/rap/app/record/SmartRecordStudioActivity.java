/*
 * Runs a line-by-line rap recording session over displayed lyrics, then turns the takes into one
 * finished track and opens the video editor with it. Intent extras supply the lyrics, beat and
 * flow ids and a RapStoreEntity; the lyric view's scroll position picks the line index under which
 * RapModeAudioRecordManager stores each take. Long-press start, stop and cancel events from the
 * record view drive recording, and the manager's stop callback undoes a cancelled take. The done
 * button starts an IMergeResult chain: mergeFile appends the AAC takes, REPAIR (looping through
 * LOOPSYNTH while the helper reports rank) yields a URL, DOWNLOAD fetches it, SAVEWORK stores
 * lyric timing, and onFinish calls goToNextPage. The isLeave, isMergingShow, percent, timer and
 * mHandler fields are shared by the chain, the progress text and the back handling.
 */
package com.baidu.rap.app.record;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.R;
import com.baidu.rap.app.andioprocessor.listener.OnEncoderStatusUpdateListener;
import com.baidu.rap.app.applog.AppLog;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.beat.data.FlowEntity;
import com.baidu.rap.app.editvideo.EditVideoActivity;
import com.baidu.rap.app.editvideo.helper.FileDownloader;
import com.baidu.rap.app.editvideo.helper.MainThreadRunner;
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper;
import com.baidu.rap.app.filemanager.BeatFileCache;
import com.baidu.rap.app.filemanager.BeatFileStore;
import com.baidu.rap.app.hiphophome.dialog.ConfirmDialogListener;
import com.baidu.rap.app.hiphophome.dialog.NormalDialog;
import com.baidu.rap.app.lyricview.listener.LyricScroller;
import com.baidu.rap.app.lyricview.model.LyricLine;
import com.baidu.rap.app.lyricview.view.Lyric;
import com.baidu.ugc.editvideo.player.AudioPlayData;
import com.baidu.rap.app.record.hander.IMergeResult;
import com.baidu.rap.app.record.hander.StepResult;
import com.baidu.rap.app.record.headset.HeadsetReceiver;
import com.baidu.rap.app.record.headset.HeadsetUtils;
import com.baidu.rap.app.record.utils.FileUtils;
import com.baidu.rap.app.record.utils.LyricDataManager;
import com.baidu.rap.app.record.utils.MultiAudioMixer;
import com.baidu.rap.app.record.utils.UgcFileManager;
import com.baidu.rap.app.record.utils.UserVoiceAddressKt;
import com.baidu.rap.app.record.utils.VideoUtils;
import com.baidu.rap.app.record.view.AudioBarGraph;
import com.baidu.rap.app.record.view.AudioRecordView;
import com.baidu.rap.app.record.view.LoadingProgressView;
import com.baidu.rap.app.repository.model.RapStoreEntity;
import com.baidu.rap.app.repository.model.RapStyleType;
import com.baidu.rap.app.repository.model.WorkEntity;
import com.baidu.rap.app.songedit.data.FlowEntity2;
import com.baidu.rap.infrastructure.activity.BaseActivity;
import com.baidu.rap.infrastructure.utils.ListUtils;
import com.baidu.rap.infrastructure.utils.NetworkUtils;
import com.baidu.rap.infrastructure.widget.TitleBar;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import common.executor.ThreadPool;
import common.log.LogParamBuilder;
import common.network.download.DownloadListener2;
import common.network.download.DownloadManager;
import common.network.download.DownloadRequest;
import common.theme.StatusBarStyle;
import common.ui.widget.PageLoadingView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements StatusBarStyle through isStatusBarDarkMode and setTintColorId, and handles clicks for
 * the back view and both done controls.
 */
public class SmartRecordStudioActivity extends BaseActivity implements View.OnClickListener, StatusBarStyle {
    private final String TAG = "RecordStudioActivity";

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult never compares it and
     * instead rechecks all three permissions.
     */
    private static final int GET_RECODE_AUDIO = 1;

    /**
     * Requested together whenever any one of them is not granted, so a partial grant asks again
     * for the whole set.
     */
    private static String[] PERMISSION_AUDIO = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @BindView(viewId = R.id.audio_graph_view)
    private AudioBarGraph mAudioBarGraph;
    @BindView(viewId = R.id.record_notice_text)
    private TextView mRecordNoticeText;
    @BindView(viewId = R.id.record_view)
    private AudioRecordView mRecordView;
    @BindView(viewId = R.id.record_layout)
    private View layoutRoot;
    @BindView(viewId = R.id.title_view)
    private TextView mTitle;
    @BindView(viewId = R.id.notion_img)
    private ImageView mNotionImg;
    @BindView(viewId = R.id.microphone_icon)
    private ImageView mMicrophone;
    @BindView(viewId = R.id.mic_bg)
    private ImageView mMicBg;
    @BindView(viewId = R.id.merge_anim)
    private SimpleDraweeView mMergeAnim;
    @BindView(viewId = R.id.download_beats_layout)
    LoadingProgressView mDownLoadBeatsLayout;

    @BindView(viewId = R.id.lyric_view)
    private Lyric mLyricView;

    @BindView(viewId = R.id.record_done)
    private TextView mRecordDone;
    @BindView(viewId = R.id.record_done_icon)
    private ImageView mRecordDoneIcon;
    @BindView(viewId = R.id.back_view)
    private ImageView mTitleBack;
    @BindView(viewId = R.id.bottom_line_view)
    private View mTitleLine;
    @BindView(viewId = R.id.top_bar)
    TitleBar mTitleBar;

    private HeadsetReceiver mHeadsetReceiver;

    /**
     * Raw lyrics from the "editing_words" extra, one line per newline; it fills the lyric view and
     * is the lyric text sent to the repair, loop-synthesis and save steps.
     */
    private String mSequence;
    private String strings;

    private OnEncoderStatusUpdateListener mOnStateChangedListener;
    private RapModeAudioRecordManager mRapModeAudioRecordManager;
    /**
     * Starts as an empty entity and is replaced only by a RapStoreEntity extra; its beat info
     * supplies poster URL, flows, audio URL and BPM, and it is passed on to the editor.
     */
    RapStoreEntity mRapStoreEntity;
    /**
     * Index of the lyric line last reported by the scroll listener; each take is started, deleted
     * or restored under this key.
     */
    private int mLyricShowIndex = 0;
    /**
     * Line index whose take was cancelled, kept until onStopSuccess handles it, then reset to -1.
     */
    private int mCancelIndex;
    /**
     * True when the current line is already selected, meaning it has a take, so a new take is a
     * re-record and the old path must be removed or restored.
     */
    private boolean mRecordStatus;
    /**
     * Previous take path for the cancelled line, saved only when that line had one, so
     * onStopSuccess can put it back.
     */
    private String mRecordCancelSaveFile;
    /**
     * Set in onCancel and cleared in onStopSuccess after the cancelled take has been undone.
     */
    private boolean isCancel;
    private String mFlowId;
    private String mBeatId;
    @BindView(viewId = R.id.load_container)
    private PageLoadingView mLoadContainer;
    /**
     * Local poster file path; it stays null until a cached file is found or a download succeeds,
     * and goToNextPage forwards whatever it holds.
     */
    private String posterPath;
    /**
     * Stays 0 when the lyrics are empty.
     */
    private int mMaxRecord;
    /**
     * Main-looper handler that runs the delayed LOOPSYNTH retries; onDestroy removes its pending
     * callbacks so a retry cannot fire after the activity is gone.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads the intent before any view work because initLyric and downloadPoster depend on
     * mSequence and mRapStoreEntity.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_studio);
        logPage = "ai_record";
        mRapStoreEntity = new RapStoreEntity();

        mBeatId = getIntent().getStringExtra("beat_Id");
        mFlowId = getIntent().getStringExtra("flow_Id");
        mSequence = getIntent().getStringExtra("editing_words");
        logPrepage = getIntent().getStringExtra("tab");

        // Null or an object of another type leaves the freshly created empty entity in place.
        Object transterData = getIntent().getSerializableExtra("rap_transter_data");
        if(transterData instanceof RapStoreEntity){
            mRapStoreEntity = (RapStoreEntity) transterData;
        }

        // The request is not awaited; if the user grants it later, onRequestPermissionsResult
        // retries the poster download.
        verifyAudioPermissions(this);

        initLyric();
        downloadPoster();

        VoiceEditHelper.INSTANCE.setRecordPath(logPrepage);

        AppLog.with((LogProvider) mContext)
                .asAccess()
                .value("page_show")
                .ext(LogParamBuilder
                        .create().withPageFrom(logPrepage))
                .send("3094");

    }

    /**
     * Only the stored Intent changes here; mBeatId, mFlowId, mSequence and the entity keep the
     * values read in onCreate.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reverses onPause, which hides the whole layout while the activity is in the background.
        layoutRoot.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        mTitle.setText(mContext.getResources().getString(R.string.record_studio));
        mTitle.setVisibility(View.VISIBLE);
        mTitle.getPaint().setFakeBoldText(true);

        mTitleBack.setVisibility(View.VISIBLE);
        mTitleLine.setVisibility(View.GONE);
        mTitleBack.setOnClickListener(this);
        mRecordDone.setOnClickListener(this);
        mRecordDoneIcon.setOnClickListener(this);

        // The done controls stay hidden until a take stops (onStop shows them) or the user scrolls
        // to a line that already has a take.
        mRecordDone.setVisibility(View.GONE);
        mRecordDoneIcon.setVisibility(View.GONE);

        mNotionImg.setImageResource(R.drawable.img_ip_record_remind);
        mAudioBarGraph.setVisibility(View.GONE);

        initData();
        registerAudioRecordManagerListener();
        registerAudioRecordListener();
        registerHeadsetReceiver();

    }

    /**
     * Chooses the microphone source from the headset state: VOICE_RECOGNITION with a headset,
     * VOICE_COMMUNICATION without one, along with a warning toast. The receiver switches the
     * source again on later plug or unplug events and is unregistered in onDestroy.
     */
    private void registerHeadsetReceiver() {
        if (!HeadsetUtils.isHeadsetConnect(this)) {
            ToastUtil2.showLongText(mContext.getResources().getString(R.string.no_headphones));
            if (mRapModeAudioRecordManager != null) {
                mRapModeAudioRecordManager.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
            }
        } else {
            if (mRapModeAudioRecordManager != null) {
                mRapModeAudioRecordManager.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION);
            }
        }
        mHeadsetReceiver = new HeadsetReceiver();
        mHeadsetReceiver.setHeadsetChangeListener(new HeadsetReceiver.HeadsetChangeListener() {
            @Override
            public void headsetConnect() {
                if (mRapModeAudioRecordManager != null) {
                    mRapModeAudioRecordManager.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION);
                }
            }

            @Override
            public void headsetDisconnect() {
                ToastUtil2.showLongText(mContext.getResources().getString(R.string.un_connect_headphones));
                if (mRapModeAudioRecordManager != null) {
                    mRapModeAudioRecordManager.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
                }
            }
        });
        registerReceiver(mHeadsetReceiver, HeadsetUtils.getHeadsetFilter());
    }

    /**
     * Null or empty lyrics leave the lyric view without data and mMaxRecord at 0.
     */
    private void initLyric() {
        if (!TextUtils.isEmpty(mSequence)) {
            strings = mSequence;
            String[] lines = strings.split("\n");
            mLyricView.setData(LyricDataManager.initLyric(lines, this));

            /* 获取最大录音条数：(行数-1)/4，向下取整 */
            mMaxRecord = (lines.length - 1) / 4;
        }
    }
    /**
     * The poster is cached under the private "image" directory using the file name derived from
     * its URL, so a second visit reuses it without a network call. A failed download leaves
     * posterPath unchanged, which is null on first use.
     */
    private void downloadPoster() {
        String imgUrl = mRapStoreEntity.getBeatInfo().getPosterUrl();
        String saveName = FileUtils.getFileFullName(imgUrl);
        String path = UgcFileManager.getPrivateCaptureRootChildDir("image").getAbsolutePath() + File.separator + saveName;
        File file = new File(path);
        // A zero-length file counts as missing and is downloaded again.
        if (file.exists() && file.length() > 0) {
            posterPath = path;
        } else {
            FileDownloader.getInstance().download(imgUrl, path, new FileDownloader.DownloadListener2() {

                @Override
                public void onDownloadStart() {

                }

                public void onDownloading(int downloadSize, int totalSize) {

                }

                @Override
                public void onDownloadSuccess(String path) {
                    // An empty path from the downloader keeps the previous posterPath rather than
                    // storing a blank value.
                    if (!TextUtils.isEmpty(path)) {
                        posterPath = path;
                    }
                }

                @Override
                public void onDownloadFailed() {

                }
            });

        }

    }

    /**
     * Creates a new record manager and clears it, then builds the local stop listener that
     * registerAudioRecordManagerListener forwards to. Of that listener's callbacks only
     * onStopSuccess acts.
     */
    private void initData() {
        mRapModeAudioRecordManager = new RapModeAudioRecordManager(this, 1);
        if (mRapModeAudioRecordManager != null) {
            mRapModeAudioRecordManager.clear();
        }
        mOnStateChangedListener = new OnEncoderStatusUpdateListener() {

            @Override
            public void onProgress(Bundle bundle) {
            }

            @Override
            public void onError(int what, String msg) {
            }

            @Override
            public void onStartSuccess() {
            }

            @Override
            public void onStopSuccess() {
                // Posted through MainThreadRunner so the spectrum reset touches the view on the
                // main thread whatever thread delivers the stop.
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        mLyricView.setSpectrumData(0);
                    }
                });

                if(mRapModeAudioRecordManager != null) {
                    if (mRapModeAudioRecordManager.getAudioRecordPathMap() != null) {
                        if (isCancel) {
                            mRapModeAudioRecordManager.deletePath(mCancelIndex);
                            if (mRecordStatus) {
                                mRapModeAudioRecordManager.setAudioRecordPathMap(mCancelIndex,mRecordCancelSaveFile);
                                mRapModeAudioRecordManager.setAudioPlayDataMap(mCancelIndex,
                                        new AudioPlayData(mRecordCancelSaveFile, 0, VideoUtils.getVideoDuration(mRecordCancelSaveFile), 0f));
                            }
                            isCancel = false;
                            // -1 marks that no cancelled take is pending.
                            mCancelIndex = -1;
                            mRecordCancelSaveFile = null;
                        }
                    }
                }

            }
        };

        // Each scroll updates the current index and whether that line already has a take. Recorded
        // lines show the redo microphone, the re-record hint and the done icon; unrecorded lines
        // show the plain microphone, and the done icon keeps its current visibility.
        mLyricView.setScrollListener(new LyricScroller() {
            @Override
            public void scrollTo(LyricLine lyricLine) {
                mLyricShowIndex = lyricLine.getIndex();
                mRecordStatus = lyricLine.isSelected();
                if (mRecordStatus) {
                    mMicrophone.setBackground(mContext.getResources().getDrawable(R.drawable.icon_microphone_redo));
                    mMicBg.setVisibility(View.VISIBLE);
                    mRecordNoticeText.setText(mContext.getResources().getString(R.string.long_press_renew_record));
                    mRecordDoneIcon.setVisibility(View.VISIBLE);
                } else {
                    mMicrophone.setBackground(mContext.getResources().getDrawable(R.drawable.icon_microphone_black));
                    mMicBg.setVisibility(View.VISIBLE);
                    mRecordNoticeText.setText(mContext.getResources().getString(R.string.press_record));
                }
            }
        });
    }

    /**
     * Each override calls the manager's base behaviour first and then forwards to
     * mOnStateChangedListener; onError is not overridden, so errors reach only the base
     * implementation.
     */
    private void registerAudioRecordManagerListener() {
        if (mRapModeAudioRecordManager != null) {
            mRapModeAudioRecordManager.setOnStateChangedListener(new RapModeAudioRecordManager.OnStateChangedListenerImpl() {
                public void onProgress(Bundle obj) {
                    super.onProgress(obj);
                    if (mOnStateChangedListener != null) {
                        mOnStateChangedListener.onProgress(obj);
                    }
                }

                public void onStartSuccess() {
                    super.onStartSuccess();
                    if (mOnStateChangedListener != null) {
                        mOnStateChangedListener.onStartSuccess();
                    }
                }

                public void deleteAudioRecord() {
                    super.deleteAudioRecord();
                }

                public void onStopSuccess() {
                    super.onStopSuccess();
                    if (mOnStateChangedListener != null) {
                        mOnStateChangedListener.onStopSuccess();
                    }
                }
            });

        }
    }

    /**
     * Wires the record button's three outcomes: start begins a take, stop keeps it, cancel throws
     * it away and restores the line's earlier take.
     */
    private void registerAudioRecordListener() {
        mRecordView.setOnStatusChangeListener(new AudioRecordView.OnButtonStatusChangeListener() {
            @Override
            public void onStart() {

                mMicBg.setVisibility(View.INVISIBLE);
                mRecordDoneIcon.setVisibility(View.INVISIBLE);
                mRecordDone.setVisibility(View.INVISIBLE);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_microphone_white);
                mMicrophone.setBackground(drawable);
                mRecordNoticeText.setVisibility(View.VISIBLE);
                // Starts the 31-second countdown that rewrites the notice text with the seconds
                // left.
                time.start();
                mTitleBack.setVisibility(View.INVISIBLE);

                if (mRapModeAudioRecordManager != null && mRapModeAudioRecordManager.getAudioRecordPathMap() != null
                        && mLyricShowIndex > mRapModeAudioRecordManager.getAudioRecordPathMap().size()) {
                    mLyricView.scrollToPosition(mRapModeAudioRecordManager.getAudioRecordPathMap().size());
                }

                startRecord();
                mLyricView.setClicked(true);
                mLyricView.setRecordingVisibility(true, false);
            }

            @Override
            public void onStop() {

                // The countdown is stopped so its ticks no longer overwrite the notice text.
                if (time != null) {
                    time.cancel();
                }

                mMicBg.setVisibility(View.VISIBLE);
                mRecordView.setmCurrentProgress(0);
                mAudioBarGraph.setVisibility(View.GONE);
                mTitleBack.setVisibility(View.VISIBLE);

                // For a re-recorded line the old entry is removed before stopping, so the finished
                // take takes its place under the same index.
                if (mRecordStatus && mRapModeAudioRecordManager != null) {
                    mRapModeAudioRecordManager.deletePath(mLyricShowIndex);
                }
                stopRecording();
                mLyricView.setClicked(false);

                mRecordNoticeText.setVisibility(View.VISIBLE);
                mRecordDone.setVisibility(View.VISIBLE);
                mRecordDoneIcon.setVisibility(View.VISIBLE);

                // Marks the current lyric line as done, then updates the recording overlay with
                // whether the line was a re-record.
                mLyricView.markCurrentRead();
                mLyricView.setRecordingVisibility(false, mRecordStatus);
            }
            // Puts the microphone and hint back to match the line's state, stops the recording,
            // then records which line and which earlier file onStopSuccess should use to undo this
            // take.
            @Override
            public void onCancel() {
                if (time != null) {
                    time.cancel();
                }
                mLyricView.setRecordingVisibility(false, mRecordStatus);
                ToastUtil2.showLongText(mContext.getResources().getString(R.string.single_record_time));
                if (mRecordStatus) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_microphone_redo);
                    mMicrophone.setBackground(drawable);
                    mMicBg.setVisibility(View.VISIBLE);
                    mRecordNoticeText.setText(mContext.getResources().getString(R.string.long_press_renew_record));
                    mRecordDoneIcon.setVisibility(View.VISIBLE);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_microphone_black);
                    mMicrophone.setBackground(drawable);
                    mMicBg.setVisibility(View.VISIBLE);
                    mRecordNoticeText.setText(mContext.getResources().getString(R.string.press_record));
                }

                mAudioBarGraph.setVisibility(View.GONE);
                mRecordView.setmCurrentProgress(0);
                mTitleBack.setVisibility(View.VISIBLE);
                stopRecording();
                mLyricView.setClicked(false);

                isCancel = true;
                mCancelIndex = mLyricShowIndex;
                // The earlier file is saved only for a line that already had a take; for a first
                // take mRecordCancelSaveFile stays null and nothing is restored.
                if (mRapModeAudioRecordManager != null && mRapModeAudioRecordManager.getAudioRecordPathMap() != null
                        && mRecordStatus) {
                    mRecordCancelSaveFile = mRapModeAudioRecordManager.getAudioRecordPathMap().get(mCancelIndex);
                }
                mRecordNoticeText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The back key is always consumed here: while a merge is showing it offers to leave the merge,
     * otherwise it asks whether to give up recording.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isMergingShow) {
                showMergingDismissDialog();
            } else {
                showLeaveDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * The back view behaves like the back key, and both done controls start the merge through
     * saveRecording.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                if (isMergingShow) {
                    showMergingDismissDialog();
                }else {
                    showLeaveDialog();
                }
                break;
            case R.id.record_done:
            case R.id.record_done_icon:
                saveRecording();
                break;
            default:
                break;
        }
    }

    /**
     * Lets the record view handle the pause and hides the layout until onResume shows it again.
     */
    protected void onPause() {
        super.onPause();
        mRecordView.onPause();
        layoutRoot.setVisibility(View.INVISIBLE);
    }


    /**
     * Unregisters the headset receiver, destroys the record manager, stops the progress timer and
     * drops pending LOOPSYNTH callbacks.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (mHeadsetReceiver != null) {
            unregisterReceiver(mHeadsetReceiver);
        }
        clearData();
        cancelMergeTimer();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Confirming finishes the activity and destroys the record manager at once; clearData nulls
     * the field, so the later call from onDestroy does nothing.
     */
    private void showLeaveDialog() {
        final NormalDialog normalDialog = new NormalDialog(mContext);
        normalDialog.setTitleAndButtons(mContext.getResources().getString(R.string.confirm_give_up_record),
                mContext.getResources().getString(R.string.cancel),
                mContext.getResources().getString(R.string.confirm));
        normalDialog.setListener(new ConfirmDialogListener() {

            @Override
            public void dialogConfirm() {
                finish();
                clearData();

            }

            @Override
            public void dialogCancel() {
                normalDialog.dismiss();

            }
        });
        normalDialog.show();
    }

    /**
     * Confirming hides the progress layout and sets isLeave, so the next step delivered to
     * handleNextStep is dropped and the chain stops there; the lyric view returns to the first
     * line.
     */
    private void showMergingDismissDialog() {
        final NormalDialog normalDialog = new NormalDialog(mContext);
        normalDialog.setTitleAndButtons(mContext.getResources().getString(R.string.confirm_return),
                mContext.getResources().getString(R.string.cancel),
                mContext.getResources().getString(R.string.confirm_leave));
        normalDialog.setListener(new ConfirmDialogListener() {

            @Override
            public void dialogConfirm() {
                setDownLoadBeatsLayoutVisible(false);
                mTitleBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                isMergingShow = false;
                isLeave = true;
                mLyricView.scrollToPosition(0);
            }

            @Override
            public void dialogCancel() {
            }
        });
        normalDialog.show();
    }

    /**
     * Safe to call twice because the manager is nulled after destroy.
     */
    private void clearData() {
        if (mRapModeAudioRecordManager != null) {
            mRapModeAudioRecordManager.destroy();
            mRapModeAudioRecordManager = null;
        }
    }

    /**
     * Only issues the request; it returns at once without waiting for the user's answer.
     */
    private void verifyAudioPermissions(Activity activity) {
        int recordStatus = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        int writeStatus = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readStatus = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (recordStatus != PackageManager.PERMISSION_GRANTED
                || writeStatus != PackageManager.PERMISSION_GRANTED
                || readStatus != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(activity, PERMISSION_AUDIO, GET_RECODE_AUDIO);
        }
    }

    /**
     * Each take goes to its own AAC file named after the current milliseconds, stored under the
     * current lyric index.
     */
    private void startRecord() {
        verifyAudioPermissions(this);

        String path = UgcFileManager.getKSongAudioRecordModeAbsolutePath(System.currentTimeMillis() + ".aac");
        mRapModeAudioRecordManager.startRecording(path, mLyricShowIndex);
    }

    private void stopRecording() {
        if (mRapModeAudioRecordManager != null) {
            mRapModeAudioRecordManager.stopRecording();
        }
    }

    /**
     * Linear search for the flow whose id equals mFlowId, using TextUtils.equals, so a null id
     * matches a null flow id. Returns "" when the entity or the flow list is null or no flow
     * matches.
     */
    private String getCurrentFlowPattern() {
        if (mRapStoreEntity == null) {
            return "";
        }
        List<FlowEntity> flows = mRapStoreEntity.getBeatInfo().getFlows();
        if (flows == null ) {
           return "";
        }

        String pattern = "";
        for (FlowEntity flow: flows) {
            if (TextUtils.equals(mFlowId, flow.getId())) {
                pattern = flow.getPattern();
                break;
            }
        }
        return pattern;
    }

    /**
     * Same search as getCurrentFlowPattern, returning the matched flow's audio URL, or "" when
     * nothing is found.
     */
    private String getCurrentFlowAudioUrl() {
        if (mRapStoreEntity == null) {
            return "";
        }
        List<FlowEntity> flows = mRapStoreEntity.getBeatInfo().getFlows();
        if (flows == null ) {
            return "";
        }

        String audioUrl = "";
        for (FlowEntity flow: flows) {
            if (TextUtils.equals(mFlowId, flow.getId())) {
                audioUrl = flow.getAudioUrl();
                break;
            }
        }
        return audioUrl;
    }
    /**
     * One-shot flag set by the merging-leave dialog; handleNextStep clears it and drops that
     * single step.
     */
    private boolean isLeave;
    /**
     * True from the merge's onStart until finish, error or leaving; while true, back shows the
     * merging dialog instead of the give-up dialog.
     */
    boolean isMergingShow;
    /**
     * Never returns null, so callers always get a string even without lyrics.
     */
    final String getCurrentLyricContent () {
        if (mSequence == null) {
            return "";
        }
        return mSequence;
    }

    /**
     * Advances the merge chain one step. MUXER and REPAIR send the merged file to
     * RepaireAudioHelper along with flow pattern, beat audio URL, lyrics and BPM. Success moves to
     * DOWNLOAD with the returned path and time; onMerging moves to LOOPSYNTH with a rank-based
     * delay. LOOPSYNTH can report onMerging again, which repeats the wait until success or error.
     */
    final void handleNextStep (IMergeResult.Step step, StepResult stepResult, IMergeResult mergeResult) {
        if (isLeave) {
            isLeave = false;
            return;
        }
        switch (step) {
            case MUXER:
            case REPAIR:
                // stepResult.obj1 is the merged AAC path from mergeFile, which dispatches this
                // step from its worker thread rather than the UI thread.
                RepaireAudioHelper.repairAudio(stepResult.obj1, getCurrentFlowPattern(), mRapStoreEntity.getBeatInfo().getAudioUrl(), getCurrentLyricContent(),
                        mRapStoreEntity.getBeatInfo().getBeatBpm(), new RepaireAudioHelper.IRepaireAudioResult() {
                            @Override
                            public void onSuccess(@Nullable String path,@Nullable int time) {
                                StepResult result = new StepResult();
                                result.obj1 = path;
                                result.obj2 =time;
                                mergeResult.onNextStep(IMergeResult.Step.DOWNLOAD,result, mergeResult);
                            }

                            @Override
                            public void onError(@Nullable String error) {
                                setDownLoadBeatsLayoutVisible(false);
                                ToastUtil2.showLongText(error);
                                mergeResult.onError(error);
                            }

                            @Override
                            public void onMerging(int rank, String path) {
                                if (mergeResult != null) {
                                    StepResult result = new StepResult();
                                    result.obj1 = path;
                                    // The rank becomes the wait before the next attempt; rank 2,
                                    // for example, waits 5000 ms.
                                    result.obj3 = getDelay(rank);
                                    mergeResult.onNextStep(IMergeResult.Step.LOOPSYNTH, result ,mergeResult);
                                }

                            }
                        });
                break;
            case DOWNLOAD:
                downBeatAudio(stepResult, mergeResult);
                break;
            case SAVEWORK:
                saveWord(stepResult, mergeResult);
                break;
            case LOOPSYNTH:
                // Runs on the main handler after stepResult.obj3 milliseconds. Example: rank 1
                // waits 10 s before loopSynthetic is called, while rank 0 or 4 runs it almost at
                // once.
                mHandler.postDelayed(() -> {
                    RepaireAudioHelper.loopSynthetic(stepResult.obj1, getCurrentFlowPattern(), mRapStoreEntity.getBeatInfo().getAudioUrl(), getCurrentLyricContent(),
                            mRapStoreEntity.getBeatInfo().getBeatBpm(), new RepaireAudioHelper.IRepaireAudioResult() {
                                @Override
                                public void onSuccess(@Nullable String path, int time) {
                                    StepResult result = new StepResult();
                                    result.obj1 = path;
                                    result.obj2 = time;
                                    mergeResult.onNextStep(IMergeResult.Step.DOWNLOAD, result, mergeResult);
                                }

                                @Override
                                public void onError(@Nullable String error) {
                                    setDownLoadBeatsLayoutVisible(false);
                                    ToastUtil2.showLongText(error);
                                    mergeResult.onError(error);
                                }

                                @Override
                                public void onMerging(int rank, @Nullable String path) {
                                    if (mergeResult != null) {
                                        StepResult result = new StepResult();
                                        // Each retry resends the original input path in
                                        // stepResult.obj1, not the path passed to this callback.
                                        result.obj1 = stepResult.obj1;
                                        result.obj3 = getDelay(rank);
                                        mergeResult.onNextStep(IMergeResult.Step.LOOPSYNTH, result, mergeResult);
                                    }
                                }
                            });
                }, stepResult.obj3);

                break;
            default:
                break;
        }
    }

    /**
     * Loads the word data for the current flow with argument 2 and parses it into text ranges. On
     * the UI thread it builds the lyric with and without end times, stores them as the work info,
     * and takes the merged beat duration from obj2. It then finishes the chain with the downloaded
     * file path in obj1. A load failure ends the chain with "load beat error".
     */
    private void saveWord(StepResult stepResult, IMergeResult result){
            BeatFileCache cache = new BeatFileCache();
            cache.loadWords(mRapStoreEntity.getCurrentUseFlow(mFlowId).getId(), 2, new BeatFileStore.WordsCallback() {
                @Override
                public void onLoadWords(@Nullable JSONObject beatEntity) throws JSONException {
                    FlowEntity2 flowEntity2 = FlowEntity2.parse(beatEntity);
                    WorkEntity workEntity = new WorkEntity();
                    runOnUiThread(()-> {
                        String content = LyricDataManager.splicingLyric(getCurrentLyricContent(), flowEntity2.getTextRanges());
                        String lyricWithEndTime = LyricDataManager.splicingLyricAddEndTime(getCurrentLyricContent(), flowEntity2.getTextRanges());
                        if (mRapStoreEntity!= null) {
                            workEntity.setLyric(content);
                            workEntity.setLyricWithEndTime(lyricWithEndTime);
                            mRapStoreEntity.setWorkInfo(workEntity);
                            mRapStoreEntity.getBeatInfo().setBeatDurationMerge(stepResult.obj2);
                        }
                        result.onFinish(stepResult.obj1);
                    });
                }

                @Override
                public void onFail() {
                    result.onError("load beat error");
                }

                @Override
                public void onSuccess() {

                }
            });
    }
    /**
     * Displayed merge percentage. It is estimated by the timer in saveRecording, not measured from
     * the merge work.
     */
    int percent;
    /**
     * Timer driving the estimated percentage; cancelMergeTimer stops it and sets it to null.
     */
    Timer timer;

    /**
     * Idempotent, so onStart, onError, onFinish, downBeatAudio and onDestroy can all call it.
     */
    private void cancelMergeTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    /**
     * Needs a network connection because the repair and download steps are remote; without one it
     * only shows a toast. The callbacks here show progress, reset the UI on error and open the
     * editor on finish.
     */
    private void saveRecording() {

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil2.showLongToast(R.string.splash_network_error);
            return;
        }
        mergeFile( new IMergeResult() {
            @Override
            public void onStart() {
                setDownLoadBeatsLayoutVisible(true);
                mTitleBar.setBackgroundColor(mContext.getResources().getColor(R.color.app_common_bg_normal));
                // The estimate starts at 32%. After 8 s it adds 7% every 2.5 s while below 89, so
                // 32, 39, ... 88 and then 95, which is reached after nine ticks at 28 s and stays
                // there.
                percent = 32;
                mDownLoadBeatsLayout.setHintText(mContext.getResources().getString(R.string.merge_ing, percent + "%"));
                cancelMergeTimer();
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The timer runs on its own thread, so the text update is posted to the UI
                        // thread.
                        runOnUiThread(() -> {
                            if (percent < 89) {
                                percent += 7;
                            }
                            mDownLoadBeatsLayout.setHintText(mContext.getResources().getString(R.string.merge_ing, percent + "%"));
                        });
                    }
                }, 8000, 2500);
                isMergingShow = true;
                playMergeImage();
            }

            @Override
            public void onError(String error) {
                cancelMergeTimer();
                setDownLoadBeatsLayoutVisible(false);
                mTitleBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                isMergingShow = false;
                // A lost connection shows the network message in place of the step's error text.
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    ToastUtil2.showLongToast(R.string.splash_network_error);
                } else {
                    ToastUtil2.showLongText(error);
                }
            }

            @Override
            public void onFinish(String finishPath) {
                isMergingShow = false;
                cancelMergeTimer();
                goToNextPage(finishPath);
            }

            @Override
            public void onNextStep(IMergeResult.Step step, StepResult stepResult,IMergeResult mergeResult) {
                handleNextStep(step, stepResult, mergeResult);
            }
        });
    }

    /**
     * Loads an animated drawable resource into mMergeAnim and lets its animation play
     * automatically while the merge runs.
     */
    final void playMergeImage () {
        String path = "res://drawable/2130840826";
        AbstractDraweeController mDraweeController = Fresco.newDraweeControllerBuilder().setUri(path).setAutoPlayAnimations(true).build();
        mMergeAnim.setController(mDraweeController);
    }

    /**
     * Builds a unique download name from beat id, flow id and current milliseconds; for example
     * beat "b1" and flow "f2" give "b1_f2_<millis>_download_audio_sysnc.wav".
     */
    private String getSysncAudioPath() {
        return mBeatId + "_" + mFlowId + "_" + System.currentTimeMillis() +"_download_audio_sysnc.wav";
    }

    /**
     * Downloads the URL that the repair step returned in obj1 and passes the local absolute path
     * to SAVEWORK, carrying the merged duration in obj2 unchanged. A failure ends the chain with
     * the exception message.
     */
    private void downBeatAudio(StepResult stepResult, IMergeResult mergeResult) {
        DownloadRequest request = new DownloadRequest(stepResult.obj1, getSysncAudioPath());
        DownloadManager.getInstance().download(request, new DownloadListener2() {

            @Override
            public void onStart(File response, int totalLength, int writedLength) {
            }

            @Override
            public void onProgress(int totalLength, int writedLength) {
            }

            @Override
            public void onComplete(File response) {

                StepResult result = new StepResult();
                result.obj1 = response.getAbsolutePath();
                result.obj2 = stepResult.obj2;
                mergeResult.onNextStep(IMergeResult.Step.SAVEWORK, result, mergeResult);
                // Sets 99% after SAVEWORK is dispatched. The periodic timer task is stopped first so
                // it no longer writes its own value to the same text.
                cancelMergeTimer();
                mDownLoadBeatsLayout.setHintText(mContext.getResources().getString(R.string.merge_ing, "99%"));
            }

            @Override
            public void onFail(Exception e) {
                mergeResult.onError(e.getMessage());
            }
        });
    }
    /**
     * Does nothing when there is no manager or no stored take, so pressing done with zero takes
     * shows no feedback. Otherwise, on a pool thread, it posts onStart to the UI thread and
     * appends every take's play data into one new _merge.aac file. On success it starts REPAIR
     * directly from that thread; a false result or an IOException reports "merge audio error" on
     * the UI thread.
     */
    private void mergeFile(IMergeResult mergeResult) {
        if (mRapModeAudioRecordManager == null || mRapModeAudioRecordManager.getAudioRecordPathMap().isEmpty()) {
            return;
        }
        ThreadPool.getInstance().execute(() -> {
            try {
                runOnUiThread(() -> {
                    if (mergeResult != null) {
                        mergeResult.onStart();
                    }
                });

                String outPath = UgcFileManager.getKSongAudioRecordModeAbsolutePath(System.currentTimeMillis() + "_merge.aac");
                boolean isSuccess = MultiAudioMixer.appendAacList(mRapModeAudioRecordManager.getAudioPlayDataMap(), outPath);
                if (isSuccess) {
                    if(mergeResult != null) {
                        StepResult result = new StepResult();
                        result.obj1 = outPath;
                        mergeResult.onNextStep(IMergeResult.Step.REPAIR, result, mergeResult);
                    }
                } else if (mergeResult != null) {
                    runOnUiThread(() -> mergeResult.onError("merge audio error"));
                }

            } catch (IOException e) {
                e.printStackTrace();
                if (mergeResult != null) {
                    runOnUiThread(() -> mergeResult.onError("merge audio error"));
                }
            }
        });

    }


    /**
     * Swaps the merge progress layout with the record controls so the user cannot start a take
     * while merging.
     */
    final void setDownLoadBeatsLayoutVisible(boolean visible) {
        if (visible) {
            mDownLoadBeatsLayout.setVisibility(View.VISIBLE);
            mRecordView.setVisibility(View.INVISIBLE);
            mRecordDoneIcon.setVisibility(View.INVISIBLE);
        } else {
            mDownLoadBeatsLayout.setVisibility(View.GONE);
            mRecordView.setVisibility(View.VISIBLE);
            mRecordDoneIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * False leaves the status bar in its non-dark mode, with the tint color given just below.
     */
    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public int setTintColorId() {
        return R.color.app_common_bg_normal;
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Marks the work as AUTO style and hands the merged file, poster path, flow id, entity and
     * this page's log name to EditVideoActivity. A null mFlowId is sent as the text "null" because
     * of String.valueOf. This activity stays open with its merge UI reset, and the output path is
     * added to the shared list from UserVoiceAddressKt.
     */
    final void goToNextPage(String path) {
        mRapStoreEntity.setRapType(RapStyleType.AUTO);
        Intent intent = new Intent();
        intent.putExtra("output_file", path);
        intent.putExtra("poster_path", posterPath);
        intent.putExtra("flow_Id", String.valueOf(mFlowId));
        intent.putExtra("flow_Id", String.valueOf(mFlowId));
        intent.putExtra("rap_transter_data", (Serializable) mRapStoreEntity);
        intent.putExtra("tab", logPage);
        intent.setClass(SmartRecordStudioActivity.this, EditVideoActivity.class);
        startActivity(intent);
        setDownLoadBeatsLayoutVisible(false);
        mTitleBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));

        List<String> filePaths = UserVoiceAddressKt.getFilePaths();
        filePaths.add(path);
    }

    /**
     * Checks the same three permissions as verifyAudioPermissions and returns false at the first
     * one missing.
     */
    private boolean hasPermissions(Activity activity) {
        int recordStatus = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        if (recordStatus != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        int readStatus = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (readStatus != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        int writeStatus = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writeStatus != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        return true;
    }

    /**
     * Runs for any request code. Once all three permissions are held it retries the poster
     * download, which returns early when a cached file already exists.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (hasPermissions(this)) {
            downloadPoster();
        }

    }

    /**
     * Maps the rank from RepaireAudioHelper.onMerging to a wait in milliseconds before the next
     * LOOPSYNTH attempt: 1 gives 10000, 2 gives 5000, 3 gives 3000, and any other value, including
     * 0 or negatives, gives 0.
     */
    final int getDelay (int rank) {
        if (rank == 1) {
            return 10000;
        }else if (rank == 2) {
            return 5000;
        }else if (rank == 3) {
            return 3000;
        } else {
            return 0;
        }
    }

    /**
     * Counts down 31 s in 1 s ticks and shows whole seconds without zero padding, so 30500 ms left
     * shows "00:30" and 5400 ms shows "00:5". onFinish is empty, so reaching zero does not by
     * itself stop the recording.
     */
    private CountDownTimer time = new CountDownTimer(31000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mRecordNoticeText.setText("00:" + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
        }
    };
}
