/*
 * Records a freestyle rap take over a beat and lets the user line the voice up with the beat
 * before exporting it. A three-tick countdown starts the recording manager. Each stopped take is
 * re-encoded with a leading offset by contactAudioFile, and the padded file plays in
 * mSoundAudioPlayer beside the accompaniment in mPlayer. The slider, the step buttons and the
 * audition code share the alignment through timeClip, mContactDuration and a saved preference.
 * Pressing done encodes the shifted vocal, then runs a chain of steps through
 * IMergeResult.onNextStep (repair, optional loop synthesis, pattern download, beat download, lyric
 * save) and opens EditVideoActivity with the result.
 */
package com.baidu.rap.app.record;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.hao123.framework.handler.PreferenceUtils;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.app.andioprocessor.listener.OnEncoderStatusUpdateListener;
import com.baidu.rap.app.applog.AppLog;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.beat.data.FlowEntity;
import com.baidu.rap.app.editvideo.EditVideoActivity;
import com.baidu.rap.app.editvideo.helper.FileDownloader;
import com.baidu.rap.app.editvideo.helper.MainThreadRunner;
import com.baidu.rap.app.editvideo.helper.MuteAudioFiles;
import com.baidu.rap.app.filemanager.BeatDownLoadManager;
import com.baidu.rap.app.filemanager.BeatFileCache;
import com.baidu.rap.app.filemanager.BeatFileStore;
import com.baidu.rap.app.hiphophome.dialog.ConfirmDialogListener;
import com.baidu.rap.app.hiphophome.dialog.NormalDialog;
import com.baidu.rap.app.lyricview.view.FreeStyleLyric;
import com.baidu.ugc.editvideo.player.AudioPlayData;
import com.baidu.rap.app.record.bean.MusicData;
import com.baidu.rap.app.record.hander.IMergeResult;
import com.baidu.rap.app.record.hander.StepResult;
import com.baidu.rap.app.record.headset.HeadsetReceiver;
import com.baidu.rap.app.record.headset.HeadsetUtils;
import com.baidu.rap.app.record.player.PreviewMusicPlayer;
import com.baidu.rap.app.record.utils.CountDownAnimUtils;
import com.baidu.rap.app.record.utils.FileUtils;
import com.baidu.rap.app.record.utils.LyricDataManager;
import com.baidu.rap.app.record.utils.UgcFileManager;
import com.baidu.rap.app.record.utils.UserVoiceAddressKt;
import com.baidu.rap.app.record.utils.VideoUtils;
import com.baidu.rap.app.record.view.FreeStyleAudioRecordView;
import com.baidu.rap.app.record.view.LoadingProgressView;
import com.baidu.rap.app.record.widgets.MiddleRangeSeekBar;
import com.baidu.rap.app.repository.model.RapStoreEntity;
import com.baidu.rap.app.repository.model.RapStyleType;
import com.baidu.rap.app.repository.model.WorkEntity;
import com.baidu.rap.app.songedit.data.FlowEntity2;
import com.baidu.rap.infrastructure.activity.BaseActivity;
import com.baidu.rap.infrastructure.utils.NetworkUtils;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.infrastructure.widget.TitleBar;
import com.baidu.ugc.audio.player.SoundAudioPlayer;
import com.baidu.ugc.audio.processor.AudioChangeProcessor;
import com.baidu.ugc.media.audio.writer.callback.AudioWriteCallback;

import common.executor.ThreadPool;
import common.log.LogParamBuilder;
import common.network.download.DownloadListener2;
import common.network.download.DownloadManager;
import common.network.download.DownloadRequest;
import common.theme.StatusBarStyle;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FreeStyleRecordStudioActivity extends BaseActivity implements View.OnClickListener,
        StatusBarStyle {
    private final String TAG = "RecordStudioActivity";
    /**
     * Number of countdown ticks. With DELAY_MILLIS at 1000 the overlay shows 3, 2 and 1, one
     * second apart, and recording begins on the next tick, three seconds after the press.
     */
    private static final int        MAX_VISIBLE_DOT = 3;
    private static final int        DELAY_MILLIS    = 1000;
    /**
     * Request code sent with PERMISSION_AUDIO by verifyAudioPermissions.
     */
    private static final int GET_RECODE_AUDIO = 1;
    /**
     * Message code that the main-thread `handler` field reacts to by hiding the merge loading view
     * and showing the error text carried in msg.obj.
     */
    private static final int SET_VIEW_VISIBLE = 100;
    private static String[] PERMISSION_AUDIO = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Offset given to the first AudioChangeProcessor pass in contactAudioFile. The padding
     * actually measured is logged as its difference from this value.
     */
    private static final int CONTACT_LENGTH = 600;
    /**
     * Preference key holding the negated alignment step, so a slider step of -20 is stored as 20.
     * contactAudioFile reads it back with a default of -1.
     */
    private static final String AUDIO_TURN_TIME = "audio_turn_time";
    /**
     * Volume passed to both AudioChangeProcessor passes, so neither pass changes the loudness of
     * the vocal.
     */
    private static final float DEFAULT_VLUMN = 1.0f;
    @BindView(viewId = R.id.title_view)
    private TextView  mTitle;
    @BindView(viewId = R.id.back_view)
    private ImageView mTitleBack;
    @BindView(viewId = R.id.bottom_line_view)
    private View      mTitleLine;
    @BindView(viewId = R.id.record_done_icon)
    private ImageView mRecordDoneIcon;
    @BindView(viewId = R.id.record_done)
    private TextView mRecordDone;
    @BindView(viewId = R.id.record_view)
    private FreeStyleAudioRecordView mRecordView;
    @BindView(viewId = R.id.record_again_icon)
    private ImageView mRecordAgainIcon;
    @BindView(viewId = R.id.record_again)
    private TextView mRecordAgain;
    @BindView(viewId = R.id.record_notice_text)
    private TextView mRecordNoticeText;
    @BindView(viewId = R.id.microphone_icon)
    private ImageView mMicrophone;
    @BindView(viewId = R.id.notion_img)
    private ImageView mNotionImg;
    @BindView(viewId = R.id.record_layout)
    private View layoutRoot;
    @BindView(viewId = R.id.download_beats_layout)
    LoadingProgressView mDownLoadBeatsLayout;
    @BindView(viewId = R.id.relat_root)
    private RelativeLayout  mRootView;
    @BindView(viewId = R.id.top_bar)
    private TitleBar mTitleBar;
    @BindView(viewId = R.id.mic_bg)
    private ImageView mMicBg;
    @BindView(viewId = R.id.volum_turn_change)
    TextView mTurnVolumnBtn;
    @BindView(viewId = R.id.volum_turn_panel)
    private RelativeLayout mVolumnPanelLayout;
    @BindView(viewId = R.id.volum_turn_panel_close)
    private ImageView mVolumePanelClose;
    @BindView(viewId = R.id.volum_turn_minus)
    private ImageView mVolumeMinusBtn;
    @BindView(viewId = R.id.volum_turn_add)
    private ImageView mVolumeAddBtn;
    @BindView(viewId = R.id.volumn_turn_text)
    private TextView mVolumeTurnText;
    @BindView(viewId = R.id.volum_seekbar)
    private MiddleRangeSeekBar mRangeSeekBar;
    @BindView(viewId = R.id.lyric_view)
    private FreeStyleLyric mLyricView;

    /**
     * Broadcast receiver registered in registerHeadsetReceiver and unregistered in onDestroy.
     */
    private HeadsetReceiver mHeadsetReceiver;
    private RapModeAudioRecordManager mRapModeAudioRecordManager;
    PreviewMusicPlayer mPlayer;
    private String mFlowId;
    private String mBeatId;
    private String mSequence;
    /**
     * Never reassigned in this class, so every take is started, deleted and restored in slot 0 of
     * the manager's path map. contactAudioFile also reads slot 0.
     */
    private int  mLyricShowIndex                = 0;
    /**
     * Slot of a cancelled take, or -1 once the cancel has been handled. It is set together with
     * isCancel and mRecordCancelSaveFile in onCancel, and the three are cleared together in the
     * encoder listener's onStopSuccess.
     */
    private int mCancelIndex;
    private OnEncoderStatusUpdateListener mOnStateChangedListener;
    /**
     * Becomes true after the first finished take and is not cleared here. onStop then deletes the
     * previous take's slot, and onCancel keeps the previous file so it can be restored.
     */
    private boolean mRecordStatus;
    private int clipedDuration = 0;
    private String mRecordCancelSaveFile;
    private boolean isCancel;
    private MusicData mMusicData;
    RapStoreEntity mRapStoreEntity;
    /**
     * True once a take exists, so a tap on the record view or the mic background toggles playback
     * instead of starting a countdown.
     */
    private boolean       mIsRecorded = false;
    /**
     * True while the merge loading view is shown. While it is set, back presses open
     * showMergingDismissDialog instead of the leave dialog.
     */
    boolean isMergingShow ;
    /**
     * Set when the user leaves an ongoing merge. handleNextStep uses it up on the next step
     * callback and drops that step, which ends the chain.
     */
    private boolean isLeave ;
    private Handler       mHandler = new Handler(Looper.getMainLooper());
    /**
     * Number of countdown ticks already shown, from 0 up to MAX_VISIBLE_DOT.
     */
    private int           timeCount   = 0;
    private CountDownAnimUtils countDownAnimUtils;
    /**
     * Remembers that a record press was held back for a permission request, so
     * onRequestPermissionsResult can resume it.
     */
    private boolean       isNeedRecord;
    private boolean       mIsFront           = false;
    /**
     * True from the start of the countdown until the take stops. It stays true when a take is
     * cancelled while the activity is in the background.
     */
    private boolean isInThePreparation     = false;
    /**
     * Filled in by onPause with whether the accompaniment was playing, so onResume can restart it.
     */
    private boolean       turnOffScreenPlaying     = false;
    /**
     * Tells the player's prepared listener to start the accompaniment for recording, without the
     * vocal, instead of for an audition.
     */
    private boolean       mIsStartRecord           = false;
    /**
     * True only after a take stopped normally. It is cleared when a countdown, a recording or a
     * cancel begins.
     */
    private boolean       isRecordSucceed;
    /**
     * Total time from the last progress callback of the record view. The notice clock counts down
     * from it.
     */
    private long          mAccompanyDuration       = 0L;
    private long          startClickTime           = 0L;
    private String mOriginalPath;
    int mOriginalDuration;
    boolean isReRecord = false;
    private NormalDialog permissionSettingDialog;
    private String posterPath ;
    /**
     * Padded vocal written by contactAudioFile. Auditions play it, and the done button re-encodes
     * it.
     */
    String mContactFilePath;
    int mContactAudioDuration;
    /**
     * Padding the first encode added, measured as padded duration minus raw duration. All
     * alignment values are built around it.
     */
    float mContactDuration;
    /**
     * Gate for the done button. It is false from the start of recording until the padded vocal's
     * player exists.
     */
    boolean isContactFinish = false;
    private String mMuteAudioPath;

    /**
     * Seek position into the padded vocal, set to mContactDuration minus ten per slider step. Step
     * -30 with a padding of 620 gives 920, and step +10 gives 520. The negated value becomes the
     * offset of the final encode.
     */
    float timeClip = 300;
    /**
     * Current slider step. The step buttons keep it within -50..50 and move it by exactly one per
     * press.
     */
    int tempTurnedTime;
    /**
     * Player for the padded vocal, rebuilt after every take. It is seeked to timeClip each time
     * the accompaniment starts or loops.
     */
    SoundAudioPlayer mSoundAudioPlayer;

    /**
     * Pattern download started by downJsonAudio and cancelled in onDestroy if it is still set.
     */
    private DownloadRequest task;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_style_record_studio);
        logPage = "free_record";
        // Default entity. It is replaced below when the launching intent carries one.
        mRapStoreEntity = new RapStoreEntity();
        mBeatId = getIntent().getStringExtra("beat_Id");
        mSequence = getIntent().getStringExtra("editing_words");
        logPrepage = getIntent().getStringExtra("tab");

        // mPlayer and mMusicData are created only in this branch, through attachMediaPlayerData.
        Serializable serializable = getIntent().getSerializableExtra("rap_transter_data");
        if (serializable instanceof RapStoreEntity) {
            mRapStoreEntity = (RapStoreEntity) serializable;
            attachMediaPlayerData();
        }
        // Asks for permissions at once. The answer arrives in onRequestPermissionsResult, which
        // also retries the poster download.
        verifyAudioPermissions(this);
        mRecordView.setFreeStyle(true);
        initLyric();
        downloadPoster();
        countDownAnimUtils = new CountDownAnimUtils();
        AppLog.with((LogProvider) mContext)
                .asAccess()
                .value("page_show")
                .ext(LogParamBuilder.create().withPageFrom(logPrepage))
                .send("3094");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only getIntent is updated. The beat id, lyrics and entity read in onCreate keep their
        // first values.
        setIntent(intent);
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
        mMicBg.setOnClickListener(this);
        mRecordView.setOnClickListener(this);
        mRecordAgainIcon.setOnClickListener(this);
        mDownLoadBeatsLayout.setOnClickListener(this);
        mTurnVolumnBtn.setOnClickListener(this);
        mVolumePanelClose.setOnClickListener(this);
        mVolumeMinusBtn.setOnClickListener(this);
        mVolumeAddBtn.setOnClickListener(this);

        mNotionImg.setImageResource(R.drawable.img_ip_record_remind_free_style);
        // initData must come first: it creates the recording manager, which the listener
        // registration and the headset setup check for null before they use it.
        initData();
        registerAudioRecordManagerListener();
        registerAudioRecordListener();
        registerHeadsetReceiver();
        // The one-second mute file is created only when it is not already on disk.
        mMuteAudioPath = MuteAudioFiles.getMuteAudio1sPath();
        boolean fileExists = new File(mMuteAudioPath).exists();
        if(!fileExists){
            MuteAudioFiles.createMuteAudio1s();
        }
    }

    @Override
    protected void onBindListener() {
        // Dragging only rewrites the label. The alignment is applied once, on release, in
        // onProgressAfter.
        mRangeSeekBar.setSeekBarChangeListener(new MiddleRangeSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(MiddleRangeSeekBar mSeekBar, double thumbPosition, int progressInPercent, int timeMillis) {
                setTurnText(timeMillis);
            }

            @Override
            public void onProgressBefore() {
            }

            // Turns the released step into timeClip, stores the negated step and auditions again.
            // Step -20 with a padding of 620 gives timeClip 820 and stores 20. Step +10 gives 520
            // and stores -10.
            @Override
            public void onProgressAfter(int timeMillis) {

                tempTurnedTime = timeMillis;
                setTurnText(timeMillis);
                if (timeMillis < 0) {
                    timeClip = mContactDuration + Math.abs(timeMillis) * 10.0f;
                    auditionAudio(mContactFilePath);
                    PreferenceUtils.putFloat2(AUDIO_TURN_TIME,-timeMillis);
                } else if (timeMillis > 0) {
                    timeClip = mContactDuration - Math.abs(timeMillis) * 10.0f;
                    PreferenceUtils.putFloat2(AUDIO_TURN_TIME,-timeMillis);
                    auditionAudio(mContactFilePath);
                }else {
                    timeClip = mContactDuration;
                    auditionAudio(mContactFilePath);
                    PreferenceUtils.putFloat2(AUDIO_TURN_TIME,0);
                }
            }
        });
    }

    /**
     * Chooses VOICE_RECOGNITION when a headset is connected and VOICE_COMMUNICATION when none is.
     * The listener switches the source on every plug or unplug and warns with a toast when the
     * headset is removed.
     */
    private void registerHeadsetReceiver() {
        if (HeadsetUtils.isHeadsetConnect(this)) {
            if (mRapModeAudioRecordManager != null) {
                mRapModeAudioRecordManager.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION);
            }
        } else {
            if (mRapModeAudioRecordManager != null) {
                mRapModeAudioRecordManager.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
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

    private void initLyric() {
        if (!TextUtils.isEmpty(mSequence)) {
            mLyricView.setData(mSequence);
        }
    }

    /**
     * Keeps an existing non-empty poster file in the private image directory. Otherwise it
     * downloads the poster there. posterPath stays null until the download succeeds, and
     * goToNextPage passes whatever it holds.
     */
    private void downloadPoster() {
        String posterUrl = mRapStoreEntity.getBeatInfo().getPosterUrl();
        String fileFullName = FileUtils.getFileFullName(posterUrl);
        String privateCaptureRootChildDir = UgcFileManager.getPrivateCaptureRootChildDir("image").getAbsolutePath();
        String absolutePath = privateCaptureRootChildDir + File.separator + fileFullName;
        File outPath = new File(absolutePath);
        if(outPath.exists() && outPath.length()>0){
            posterPath = absolutePath;
        }else{
            FileDownloader.getInstance().download(posterUrl, absolutePath, new FileDownloader.DownloadListener2() {
                @Override
                public void onDownloadStart() {

                }

                public void onDownloading(int curLength, int totalLength) {

                }

                @Override
                public void onDownloadSuccess(String outPath) {
                    if (!TextUtils.isEmpty(outPath)) {
                        posterPath = outPath;
                    }
                }

                @Override
                public void onDownloadFailed() {

                }

            });
        }
    }

    private void initData() {
        // The manager is built with 2, and clear() drops any paths it holds before a new session
        // starts.
        mRapModeAudioRecordManager = new RapModeAudioRecordManager(this, 2);
        if (mRapModeAudioRecordManager != null) {
            mRapModeAudioRecordManager.clear();
        }
        // This listener is not registered with the manager itself. The manager listener forwards
        // progress and start to it, and contactAudioFile and auditionAudio call its onStopSuccess
        // to finish a pending cancel.
        mOnStateChangedListener =
                new OnEncoderStatusUpdateListener() {
                    @Override
                    public void onStartSuccess() {
                    }

                    @Override
                    public void onStopSuccess() {
                        //当前正在处于删除
                        if (mRapModeAudioRecordManager != null && mRapModeAudioRecordManager.getAudioRecordPathMap() != null && isCancel) {
                            // Drops the cancelled take's slot. If an earlier finished take exists,
                            // its saved path and play data, covering its whole duration from 0,
                            // are put back so the slot again points to the previous take.
                            mRapModeAudioRecordManager.deletePath(mCancelIndex);
                            if (mRecordStatus) {
                                mRapModeAudioRecordManager.setAudioRecordPathMap(mCancelIndex, mRecordCancelSaveFile);
                                mRapModeAudioRecordManager.setAudioPlayDataMap(mCancelIndex,
                                        new AudioPlayData(mRecordCancelSaveFile, 0,
                                                VideoUtils.getAudioDuration(mRecordCancelSaveFile), 0));
                            }
                            // Clearing these makes the next call a no-op until onCancel runs
                            // again.
                            isCancel = false;
                            mCancelIndex = -1;
                            mRecordCancelSaveFile = null;
                        }
                    }

                    @Override
                    public void onProgress(Bundle bundle) {
                    }

                    @Override
                    public void onError(int errorType, String message) {
                    }

                };

    }

    private void registerAudioRecordManagerListener() {
        if (mRapModeAudioRecordManager != null) {
            mRapModeAudioRecordManager.setOnStateChangedListener(new RapModeAudioRecordManager.OnStateChangedListenerImpl() {
                @Override
                public void onProgress(Bundle bundle) {
                    super.onProgress(bundle);
                    if (mOnStateChangedListener != null) {
                        mOnStateChangedListener.onProgress(bundle);
                    }
                }

                @Override
                public void onStartSuccess() {
                    super.onStartSuccess();
                    // Read by the prepared listener in createMediaPlayer to start the
                    // accompaniment and the record view for the new take.
                    mIsStartRecord = true;
                    // Blocks the done button until contactAudioFile has produced a new padded
                    // vocal.
                    isContactFinish = false;
                    mPlayer.setMusicData(mMusicData,false);
                    if (mOnStateChangedListener != null) {
                        mOnStateChangedListener.onStartSuccess();
                    }
                }

                @Override
                public void onStopSuccess() {
                    super.onStopSuccess();
                    // Every stop of the manager leads to the re-encode. When a cancel is pending,
                    // that method only runs the cancel clean-up.
                    contactAudioFile();
                }

                @Override
                public void deleteAudioRecord() {
                    super.deleteAudioRecord();
                }
            });
        }
    }

    /**
     * Re-encodes the raw take in slot 0 with CONTACT_LENGTH as offset. It then measures the added
     * padding and restores the saved alignment into timeClip and tempTurnedTime. Finally it
     * rebuilds the vocal player on the main thread and auditions the result.
     */
    private void contactAudioFile() {
        if (mRapModeAudioRecordManager != null && mRapModeAudioRecordManager.getAudioRecordPathMap() != null) {
            mOriginalPath = mRapModeAudioRecordManager.getAudioRecordPathMap().get(0);
            mOriginalDuration = VideoUtils.getAudioDuration(mOriginalPath);
            // Skipped when the path is empty or a cancel is pending. The else branch then only
            // runs the cancel clean-up.
            if (!TextUtils.isEmpty(mOriginalPath)&&!isCancel) {
                try {
                    // The output file name is the current millisecond count plus .aac, so
                    // successive takes do not overwrite each other.
                    String recordFilePath = System.currentTimeMillis() + ".aac";
                    final String kSongAudioRecordModeAbsolutePath = UgcFileManager.getKSongAudioRecordModeAbsolutePath(recordFilePath);
                    final AudioChangeProcessor audioProcessor = new AudioChangeProcessor(mOriginalPath,kSongAudioRecordModeAbsolutePath);
                    audioProcessor.setOffset(CONTACT_LENGTH);
                    audioProcessor.setDuration(mOriginalDuration);
                    audioProcessor.setVolume(DEFAULT_VLUMN);
                    audioProcessor.prepare();
                    audioProcessor.start( new AudioWriteCallback(){
                        @Override
                        public void onFinishedWriting(boolean isSuccess) {
                            if (isSuccess) {
                                mContactFilePath = kSongAudioRecordModeAbsolutePath;
                                mContactAudioDuration = VideoUtils.getAudioDuration(kSongAudioRecordModeAbsolutePath);
                                // For example, a raw take of 30000 and a padded file of 30620 give
                                // 620.
                                mContactDuration = mContactAudioDuration - mOriginalDuration;
                                // -1 is the read default meaning nothing was saved. In that case
                                // the default timeClip of 300 becomes the step, -(300)/10 = -30,
                                // and this take's padding is added on top. A saved 5 with a padding
                                // of 620 gives step -5 and timeClip 670, matching the slider
                                // formula.
                                float timeTurn = PreferenceUtils.getFloat2(AUDIO_TURN_TIME, -1);
                                if(timeTurn == -1){
                                    timeClip = 300;
                                    tempTurnedTime = -(int)timeClip/10;
                                    timeClip += mContactDuration;
                                }else{
                                    tempTurnedTime = - (int)timeTurn;
                                    timeClip = timeTurn * 10 + mContactDuration;
                                }
                                // Makes auditionAudio take its first branch and restart only the
                                // accompaniment. The vocal is then started from the prepared
                                // listener at timeClip.
                                isReRecord = true;
                                // The writing callback may not run on the main thread, so the
                                // player and the UI are touched inside runOnMainThread.
                                MainThreadRunner.runOnMainThread(()->{
                                    try{
                                        if(mSoundAudioPlayer!=null){
                                            mSoundAudioPlayer.stop();
                                        }
                                        mSoundAudioPlayer = new SoundAudioPlayer(
                                                mContactFilePath, null);
                                        mSoundAudioPlayer.setVolume(1,1);
                                        auditionAudio(mContactFilePath);
                                        // Set only after the player exists. If building the player
                                        // throws, the done button stays blocked.
                                        isContactFinish = true;
                                        AppLog.with(LogProvider.Companion.create(logPage, "", logPrepage, "yinci", "yinci"))
                                                .value("free_record_contact_clk")
                                                .ext(LogParamBuilder.create()
                                                        .withErrorValue(String.valueOf((mContactDuration  - CONTACT_LENGTH)))
                                                        .withContactedDuration(String.valueOf(mContactAudioDuration))
                                                        .withContactDuration(String.valueOf(mContactDuration))
                                                        .withOriginDuration(String.valueOf(mOriginalDuration))
                                                        )
                                                .send("3637");
                                    }catch (Exception e){
                                        ToastUtil2.showLongText("人声播放器出错");
                                        e.printStackTrace();
                                    }
                                });
                            } else {
                                MainThreadRunner.runOnMainThread(()->{
                                    ToastUtil2.showLongText("合成音频出错");});

                            }
                            // The processor is released whether the writing succeeded or failed.
                            audioProcessor.release();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else{
                if (mOnStateChangedListener != null) {
                    mOnStateChangedListener.onStopSuccess();
                }
            }

        }
    }

    /**
     * Plays the accompaniment and the vocal together for checking. While another activity is on
     * top and a take has succeeded, it only switches the UI to the paused look. In every other
     * case it ends by giving any pending cancel its clean-up.
     */
    final void auditionAudio (String mFilePath) {

        if(Application.getApplicationInstance().mTopActivity != this && isRecordSucceed){
            pauseState();
        } else {
            try {
                if (!isAutoPlay) {
                    isAutoPlay = true;
                }
                mRecordFilePath = mFilePath;
                // The first audition after a take only restarts the accompaniment. The prepared
                // listener then seeks the vocal to timeClip and starts both players.
                if (isReRecord) {
                    isReRecord = false;
                    mPlayer.setMusicData(mMusicData,false);
                } else {
                    mRecordView.onDestroy();
                    if (mSoundAudioPlayer != null) {
                        mSoundAudioPlayer.stop();
                    }
                    if (!mPlayer.isBgPlaying()) {
                        mPlayer.setMusicData(mMusicData,false);
                    } else {

                        int position = mPlayer.getCurrentPosition();
                        // While the accompaniment is playing, the vocal restarts at the current
                        // position plus timeClip. Position 4000 with timeClip 920 seeks to 4920.
                        // This applies only when the position is positive and below the vocal
                        // duration divided by 1000.
                        if ((mSoundAudioPlayer != null && position > 0) && position< mSoundAudioPlayer.getDuration() / 1000) {
                            mPlayer.pause();
                            position += (int)timeClip;
                            mSoundAudioPlayer.seekTo(position);
                            mSoundAudioPlayer.start();
                            mPlayer.start();
                        }
                    }
                    mRecordView.play();
                    playingState();
                }
                if (mOnStateChangedListener != null) {
                    mOnStateChangedListener.onStopSuccess();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Resets the tick count, removes the countdown overlay and cancels any pending tick, so a
     * later countdown starts again at 3.
     */
    private void stopTiming() {
        timeCount = 0;
        if (countDownAnimUtils != null) {
            countDownAnimUtils.removeViewFromParent();
        }
        mRecordView.removeCallbacks(mRunnable);
    }
    /**
     * One countdown tick. It stops and resets the hint if the activity went to the background
     * during preparation. It shows the next number while ticks remain. After the last tick it asks
     * the record view to act, passing !mIsFront.
     */
    private Runnable mRunnable    = new Runnable() {
        @Override
        public void run() {
            if (isInThePreparation && !mIsFront) {
                stopTiming();
                mRecordNoticeText.setText(mContext.getResources().getString(R.string.press_record));
            } else {
                // With timeCount at 1 it shows 2, and with 2 it shows 1. At 3 the else branch
                // begins recording.
                if (timeCount < MAX_VISIBLE_DOT) {
                    countDownAnimUtils.startCountdown(mRootView, MAX_VISIBLE_DOT - timeCount);
                    timeCount += 1;
                    mRecordView.postDelayed(this, DELAY_MILLIS);
                } else {
                    stopTiming();
                    mRecordView.recordAction(!mIsFront);
                }
            }
        }
    };

    /**
     * Translates record-view events into manager calls and UI states: cancel, start, stop, and
     * progress for the countdown clock.
     */
    private void registerAudioRecordListener() {
        mRecordView.setOnStatusChangeListener(new FreeStyleAudioRecordView.OnButtonStatusChangeListener() {
            @Override
            public void onCancel() {
                // A cancelled take counts as no take, so the next tap starts a new countdown.
                mIsRecorded = false;
                isRecordSucceed = false;
                mPlayer.pause();
                stopTiming();
                if (mIsFront) {
                    ToastUtil2.showLongText(mContext.getResources().getString(R.string.single_record_time));
                }
                recordStartState();
                stopRecording();
                // These tell the stop callbacks to discard this take and restore the previous one,
                // if any.
                isCancel = true;
                mCancelIndex = mLyricShowIndex;
                if (mRapModeAudioRecordManager != null
                        && mRapModeAudioRecordManager.getAudioRecordPathMap()
                        != null
                        && mRecordStatus) {
                    mRecordCancelSaveFile = mRapModeAudioRecordManager.getAudioRecordPathMap().get(mCancelIndex);
                }
                mRecordNoticeText.setVisibility(View.VISIBLE);
                // Stays true only when the cancel happened in the background. onResume then calls
                // recordAction on the view again.
                isInThePreparation = !mIsFront;
                mRecordView.onDestroy();
            }

            @Override
            public void onStart() {
                isRecordSucceed = false;
                recordingState();
                startRecord();
            }

            @Override
            public void onStop() {
                mIsRecorded = true;
                isRecordSucceed = true;
                mPlayer.pause();
                stopTiming();
                // A take that was finished before is dropped from its slot, so only the newest
                // take is kept.
                if (mRecordStatus) {
                    if (mRapModeAudioRecordManager != null) {
                        mRapModeAudioRecordManager.deletePath(mLyricShowIndex);
                    }
                }
                stopRecording();
                mRecordStatus = true;
                isAutoPlay = true;
                isInThePreparation = false;
                recordFinishState();
                mRecordView.onDestroy();
                // Resets the clock text to the full accompaniment time for the next take.
                showAudioCurrentTime(0, mAccompanyDuration);
            }

            @Override
            public void progress(long downTime,long alltime) {
                // Remembers the total so onStop can reset the clock text to it.
                mAccompanyDuration = alltime;
                showAudioCurrentTime(downTime, mAccompanyDuration);
            }
        });
    }

    /**
     * The remaining time is total minus elapsed, split by 60 into two zero-padded fields. Total 95
     * and elapsed 10 give 85, shown as 01:25.
     */
    private void showAudioCurrentTime(long downTime, long alltime) {
        long currentAudioTime = alltime - downTime;
        long currentAudioTimeMinutes = currentAudioTime / 60;
        long currentAudioTimeSeconds = currentAudioTime % 60;
        mRecordNoticeText.setText(
                String.format("%02d:%02d", (int) currentAudioTimeMinutes, (int) currentAudioTimeSeconds));
    }

    //返回键处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always handled here and returns true, so the activity only closes after the
        // leave dialog is confirmed.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(isMergingShow){
                showMergingDismissDialog();
            }else {
                showLeaveDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view: {
                if(isMergingShow){
                    showMergingDismissDialog();
                }else {
                    showLeaveDialog();
                }
                break;

            }
            case R.id.record_done_icon:
            case R.id.record_done: {

                // Ignores fast repeated taps, so the export chain is not started twice.
                if (ScreenUtils2.isFastDoubleClick()) {
                    return;
                }
                // Refuses to export until the padded vocal from the latest take is ready.
                if(!isContactFinish){
                    ToastUtil2.showLongText("音频处理中,请稍候...");
                    return;
                }

                // The audition is stopped before export, and the UI shows the paused look.
                if (mPlayer.isBgPlaying()) {
                    mPlayer.pause();
                    if (mSoundAudioPlayer != null) {
                        mSoundAudioPlayer.stop();
                    }
                    mMicBg.setVisibility(View.VISIBLE);
                    mRecordView.setVisibility(View.INVISIBLE);
                    mMicrophone.setBackground(mContext.getResources().getDrawable(R.drawable.icon_voice_play_big_black));
                    mRecordNoticeText.setText(mContext.getResources().getString(R.string.record_audition));
                }
                mVolumnPanelLayout.setVisibility(View.GONE);

                try {
                    String recordFilePath = System.currentTimeMillis() + ".aac";
                    final String kSongAudioRecordModeAbsolutePath = UgcFileManager.getKSongAudioRecordModeAbsolutePath(recordFilePath);
                    final AudioChangeProcessor audioProcessor = new AudioChangeProcessor(mContactFilePath,kSongAudioRecordModeAbsolutePath);
                    // The alignment becomes a negative offset on the padded vocal. timeClip 920
                    // gives -920, which trims the padding and the chosen shift.
                    audioProcessor.setOffset(-(int)timeClip);
                    audioProcessor.setDuration(mContactAudioDuration);
                    audioProcessor.setVolume(DEFAULT_VLUMN);
                    audioProcessor.prepare();
                    // This pass fills the first half of the merge progress and ends at 50.
                    // saveRecording then reports 60 and later steps report up to 100.
                    audioProcessor.start( new AudioWriteCallback(){
                        @Override
                        public void onProgressChanged(int milliSconds, double percents, long timeUs) {
                            MainThreadRunner.runOnMainThread(()->{
                                // the writing covers the first half of the overall progress
                                int value = (int) (percents * 50.0);
                                if (value % 10 == 0) {
                                    showCompleteProgress(value);
                                }
                            });
                        }

                        @Override
                        public void onFinishedWriting(boolean isSuccess) {
                            MainThreadRunner.runOnMainThread(()->{
                                if (isSuccess) {
                                    mRecordFilePath = kSongAudioRecordModeAbsolutePath;
                                    showCompleteProgress(50);
                                    saveRecording();
                                } else {
                                    mTurnVolumnBtn.setVisibility(View.VISIBLE);
                                    mDownLoadBeatsLayout.setVisibility(View.GONE);
                                    ToastUtil2.showLongText("合成音频出错");
                                }
                            });
                            audioProcessor.release();
                        }

                        @Override
                        public void onExceptionThrown(String msg) {
                            MainThreadRunner.runOnMainThread(()->{
                                mDownLoadBeatsLayout.setVisibility(View.GONE);
                                isMergingShow = false;
                                ToastUtil2.showLongText("合成音频出错");
                            });
                        }
                    });
                    // The loading view is shown right after the encode starts, and it flags the
                    // merge as running for the back handling.
                    showMuxerLoadingView();
                }catch (Exception e){

                }
                break;

            }
            case R.id.record_again_icon: {
                reRecordDialog();
                break;
            }
            case R.id.record_view:
            case R.id.mic_bg:
            {
                // Once a take exists, this toggles the audition by pausing both players or
                // restarting the accompaniment. Without a take, it starts the countdown.
                if (mIsRecorded) {
                    if (!isAutoPlay) {
                        isAutoPlay = true;
                    }
                    if (mPlayer.isBgPlaying()) {
                        mPlayer.pause();
                        if (mSoundAudioPlayer != null) {
                            mSoundAudioPlayer.stop();
                        }
                        pauseState();
                    } else {
                        mPlayer.setMusicData(mMusicData,false);
                        playingState();
                    }
                } else {
                    recordAction();
                }
                break;
            }
            case R.id.volum_turn_change:{
                // Swaps the adjust button for the panel. The label is refreshed 300 ms later, when
                // the fade has finished.
                mTurnVolumnBtn.setVisibility(View.GONE);
                mVolumnPanelLayout.setVisibility(View.VISIBLE);
                doAnimation();
                MainThreadRunner.runOnMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int currentTime = mRangeSeekBar.getCurrentTime();
                        setTurnText(currentTime);
                    }
                },300);
                break;
            }
            case R.id.volum_turn_panel_close:{
                mTurnVolumnBtn.setVisibility(View.VISIBLE);
                mVolumnPanelLayout.setVisibility(View.GONE);
                break;
            }
            case R.id.volum_turn_add:{
                turnAddMillis();
                break;
            }
            case R.id.volum_turn_minus:{
                turnMinusMillis();
                break;
            }
        }
    }
    /**
     * Moves the thumb left by one step's width. The step is then taken as tempTurnedTime - 1
     * whatever the slider reports, and clamped to -50..50. It is mapped to timeClip and stored
     * exactly as on slider release.
     */
    private void turnMinusMillis() {
        float mPolicy = mRangeSeekBar.getPerInMS();
        double start = mRangeSeekBar.getThumbCenterPosition();
        int value = Math.round((float) start - mPolicy);
        mRangeSeekBar.setProgress(value);
        int currentTime = mRangeSeekBar.getCurrentTime();
        // Makes each press move exactly one step, even when the thumb position rounds to a
        // different time.
        currentTime = (currentTime != tempTurnedTime - 1) ? tempTurnedTime - 1: currentTime;
        // At the limit the step stays put. For example, -50 becomes -51 and is clamped back to
        // -50.
        currentTime = (currentTime > 50)?50:currentTime;
        currentTime = (currentTime < -50)?-50:currentTime;
        tempTurnedTime = currentTime;
        setTurnText(currentTime);
        if (currentTime < 0) {
            timeClip = mContactDuration + Math.abs(currentTime) * 10.0f;
            PreferenceUtils.putFloat2(AUDIO_TURN_TIME,-currentTime);
            auditionAudio(mContactFilePath);
        } else if (currentTime > 0) {
            timeClip = mContactDuration - Math.abs(currentTime) * 10.0f;
            PreferenceUtils.putFloat2(AUDIO_TURN_TIME,-currentTime);
            auditionAudio(mContactFilePath);
        }else {
            timeClip = mContactDuration;
            PreferenceUtils.putFloat2(AUDIO_TURN_TIME,0);
            auditionAudio(mContactFilePath);
        }
}

    /**
     * Mirror of turnMinusMillis. It moves one step to the right, clamps to -50..50, then updates
     * timeClip, the stored value and the audition.
     */
    private void turnAddMillis() {
        float mPolicy = mRangeSeekBar.getPerInMS();
        double start = mRangeSeekBar.getThumbCenterPosition();
        int value = Math.round((float) start + mPolicy);
        mRangeSeekBar.setProgress(value);
        int currentTime = mRangeSeekBar.getCurrentTime();
        // Makes each press move exactly one step, even when the thumb position rounds to a
        // different time.
        currentTime = (currentTime != tempTurnedTime + 1)?tempTurnedTime + 1:currentTime;
        currentTime = (currentTime > 50)?50:currentTime;
        currentTime = (currentTime < -50)?-50:currentTime;
        tempTurnedTime = currentTime;
        setTurnText(currentTime);
        if (currentTime < 0) {
            timeClip = mContactDuration + Math.abs(currentTime) * 10.0f;
            PreferenceUtils.putFloat2(AUDIO_TURN_TIME,-currentTime);
            auditionAudio(mContactFilePath);
        } else if (currentTime > 0) {
            timeClip = mContactDuration - Math.abs(currentTime) * 10.0f;
            PreferenceUtils.putFloat2(AUDIO_TURN_TIME,-currentTime);
            auditionAudio(mContactFilePath);
        }else {
            timeClip = mContactDuration;
            auditionAudio(mContactFilePath);
            PreferenceUtils.putFloat2(AUDIO_TURN_TIME,0);
        }
    }

    /**
     * Zero shows the plain label. A positive step uses the delay text and a negative step uses the
     * other prefix. The amount is the step times ten, so -12 shows 120 followed by the unit
     * string.
     */
    private void setTurnText(int currentTime) {
        String textContent = "";
        if(currentTime == 0) {
            textContent = getResources().getString(R.string.volumn_turn_panel_label);
        }else if(currentTime > 0 ){
            textContent = getResources().getString(R.string.volumn_turn_panel_text_delay) + Math.abs(currentTime*10) + getResources().getString(R.string.volumn_turn_panel_unit);
        }else {
            textContent = getResources().getString(R.string.volumn_turn_panel_text_pre) + Math.abs(currentTime*10) + getResources().getString(R.string.volumn_turn_panel_unit);
        }
        mVolumeTurnText.setText(textContent);
    }
    private void doAnimation() {
        // Fades the panel in over 300 ms, the same delay onClick waits before refreshing the
        // label.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mVolumnPanelLayout, "alpha", 0f,1);
        alpha.setDuration(300);
        alpha.start();
    }
    @Override
    protected void onResume() {
        super.onResume();
        layoutRoot.setVisibility(View.VISIBLE);
        // Brings back the adjust button after a successful take when both it and the panel were
        // hidden.
        if(isRecordSucceed && mTurnVolumnBtn.getVisibility()==View.GONE && mVolumnPanelLayout.getVisibility()==View.GONE){
            mTurnVolumnBtn.setVisibility(View.VISIBLE);
        }
        // Set before the restarts below so the prepared listener and the countdown see the
        // activity as in front.
        mIsFront = true;
        if (mSoundAudioPlayer != null) {
            mSoundAudioPlayer.resume();
        }
        // Restarts the accompaniment only if it was playing when the activity paused and no
        // countdown is running.
        if (turnOffScreenPlaying && !isInThePreparation && isRecordSucceed) {
            mPlayer.setMusicData(mMusicData,false);
        }

        // A take left in preparation in the background is resumed through the record view.
        if (isInThePreparation) {
            mRecordView.recordAction(!mIsFront);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        layoutRoot.setVisibility(View.INVISIBLE);
        mRecordView.onPause();
        mIsFront = false;
        // Saved before pausing, so onResume knows whether playback was running.
        turnOffScreenPlaying = mPlayer.isBgPlaying();
        mPlayer.pause();
        if (mSoundAudioPlayer != null) {
            mSoundAudioPlayer.pause();
        }
        if (isInThePreparation) {
            mRecordView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the headset receiver and frees the manager. It clears pending work on both
        // handlers, tears down the view and player, and cancels the two merge downloads.
        super.onDestroy();
        if (mHeadsetReceiver != null) {
            unregisterReceiver(mHeadsetReceiver);
        }
        clearData();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        mRecordView.onDestroy();
        mPlayer.onDestroy();
        if (mDownloadTask != null) {
            DownloadManager.getInstance().cancel(mDownloadTask);
        }
        if(task!= null){
            DownloadManager.getInstance().cancel(task);
        }

    }

    /**
     * When the accompaniment is playing, the press goes to the record view. During a countdown the
     * press is ignored. Otherwise the countdown starts with permissions granted, or the press is
     * remembered and permissions are requested.
     */
    private void recordAction() {
        if (mPlayer != null && mPlayer.isBgPlaying()) {
            mRecordView.recordAction(!mIsFront);
        } else if (!isInThePreparation) {
            if (hasPermissions(this)) {
                // Leftover ticks from a finished countdown are reset, so the count starts at 3
                // again.
                if (timeCount >= MAX_VISIBLE_DOT) {
                    timeCount = 0;
                }
                isRecordSucceed = false;
                isInThePreparation = true;
                mIsRecorded = false;
                mRecordNoticeText.setText(mContext.getResources().getString(R.string.in_the_preparation));
                mRecordView.doShock();
                // The first tick shows 3 at once. mRunnable then handles the following ticks each
                // second.
                countDownAnimUtils.startCountdown(mRootView, MAX_VISIBLE_DOT - timeCount);
                timeCount += 1;
                mRecordView.postDelayed(mRunnable, DELAY_MILLIS);
            } else {
                isNeedRecord = true;
                verifyAudioPermissions(this);
            }
        }
    }

    private void showLeaveDialog() {
        final NormalDialog normalDialog = new NormalDialog(mContext);
        normalDialog.setTitleAndButtons(mContext.getResources().getString(R.string.confirm_give_up_record),
                mContext.getResources().getString(R.string.cancel),
                mContext.getResources().getString(R.string.confirm));
        normalDialog.setListener(new ConfirmDialogListener() {
            @Override
            public void dialogConfirm() {
                // clearData runs again in onDestroy. The second call does nothing because the
                // manager field is nulled.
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

    private void reRecordDialog() {
        final NormalDialog normalDialog = new NormalDialog(mContext);
        normalDialog.setTitleAndButtons(mContext.getResources().getString(R.string.confirm_re_record),
                mContext.getResources().getString(R.string.cancel),
                mContext.getResources().getString(R.string.confirm));

        normalDialog.setListener(new ConfirmDialogListener() {
            @Override
            public void dialogConfirm() {
                mTurnVolumnBtn.setVisibility(View.GONE);
                mVolumnPanelLayout.setVisibility(View.GONE);
                // The panel is hidden first so reRecord starts from the plain recording layout.
                reRecord();
                normalDialog.dismiss();
            }

            @Override
            public void dialogCancel() {
                normalDialog.dismiss();
            }
        });
        normalDialog.show();
    }

    private void reRecord() {
        initReRecordView();
        isAutoPlay = false;
        // The accompaniment is paused before recordAction. Otherwise recordAction would hand the
        // press to the record view instead of starting a countdown.
        if (mPlayer != null && mPlayer.isBgPlaying()) {
            mPlayer.pause();
        }
        if (mSoundAudioPlayer != null) {
            mSoundAudioPlayer.stop();
            mSoundAudioPlayer.release();
        }
        // The next audition after the coming take then restarts only the accompaniment.
        isReRecord = true;
        recordAction();
    }

    /**
     * UI for waiting to record: the done, again and adjust controls are hidden and the
     * press-to-record hint is shown.
     */
    private void recordStartState() {
        mTitleBack.setVisibility(View.VISIBLE);
        mMicBg.setVisibility(View.VISIBLE);
        mRecordDoneIcon.setVisibility(View.INVISIBLE);
        mRecordDone.setVisibility(View.INVISIBLE);
        mRecordAgain.setVisibility(View.INVISIBLE);
        mRecordAgainIcon.setVisibility(View.INVISIBLE);
        mTurnVolumnBtn.setVisibility(View.GONE);
        mVolumnPanelLayout.setVisibility(View.GONE);
        mRecordNoticeText.setVisibility(View.VISIBLE);
        mRecordView.setVisibility(View.VISIBLE);
        mMicrophone.setBackground(mContext.getResources().getDrawable(R.drawable.icon_microphone_black));
        mRecordNoticeText.setText(mContext.getResources().getString(R.string.press_record));
    }

    /**
     * UI after a finished take: the done, record-again and adjust controls are shown and the panel
     * is hidden.
     */
    private void recordFinishState() {
        mTitleBack.setVisibility(View.VISIBLE);
        mRecordNoticeText.setVisibility(View.VISIBLE);
        mRecordDone.setVisibility(View.VISIBLE);
        mRecordDoneIcon.setVisibility(View.VISIBLE);
        mRecordAgain.setVisibility(View.VISIBLE);
        mRecordAgainIcon.setVisibility(View.VISIBLE);
        mTurnVolumnBtn.setVisibility(View.VISIBLE);
        mVolumnPanelLayout.setVisibility(View.GONE);
    }

    /**
     * UI while recording: back and the other controls are hidden so the take cannot be left
     * halfway.
     */
    private void recordingState() {
        mTitleBack.setVisibility(View.INVISIBLE);
        mMicBg.setVisibility(View.INVISIBLE);
        mRecordDoneIcon.setVisibility(View.INVISIBLE);
        mRecordDone.setVisibility(View.INVISIBLE);
        mRecordAgain.setVisibility(View.INVISIBLE);
        mRecordAgainIcon.setVisibility(View.INVISIBLE);
        mTurnVolumnBtn.setVisibility(View.GONE);
        mVolumnPanelLayout.setVisibility(View.GONE);
        mRecordNoticeText.setVisibility(View.VISIBLE);
        mRecordView.setVisibility(View.VISIBLE);
        mMicrophone.setBackground(mContext.getResources().getDrawable(R.drawable.icon_microphone_white));
        mRecordNoticeText.setText(mContext.getResources().getString(R.string.press_record));
    }

    /**
     * playingState and pauseState swap the mic background and the record view, and change the icon
     * between stop and play.
     */
    private void playingState() {
        mMicBg.setVisibility(View.INVISIBLE);
        mRecordView.setVisibility(View.VISIBLE);
        mMicrophone.setBackground(mContext.getResources().getDrawable(R.drawable.icon_free_style_voice_play_stop));
    }

    private void pauseState() {
        mMicBg.setVisibility(View.VISIBLE);
        mRecordView.setVisibility(View.INVISIBLE);
        mMicrophone.setBackground(mContext.getResources().getDrawable(R.drawable.icon_voice_play_big_black));
        mRecordNoticeText.setText(mContext.getResources().getString(R.string.record_audition));
    }

    /**
     * Resets the layout and flags for a new take, so the next tap counts as recording again.
     */
    private void initReRecordView() {
        mMicBg.setVisibility(View.VISIBLE);
        mRecordDoneIcon.setVisibility(View.INVISIBLE);
        mRecordDone.setVisibility(View.INVISIBLE);
        mRecordAgain.setVisibility(View.INVISIBLE);
        mRecordAgainIcon.setVisibility(View.INVISIBLE);
        mTurnVolumnBtn.setVisibility(View.GONE);
        mMicrophone.setBackground(mContext.getResources().getDrawable(R.drawable.icon_microphone_black));
        mRecordNoticeText.setVisibility(View.VISIBLE);
        mRecordView.setVisibility(View.INVISIBLE);
        mRecordNoticeText.setText(mContext.getResources().getString(R.string.renew_record));
        mIsRecorded = false;
        isInThePreparation = false;
    }

    private void showMergingDismissDialog() {
        final NormalDialog normalDialog = new NormalDialog(mContext);
        normalDialog.setTitleAndButtons(mContext.getResources().getString(R.string.confirm_return),
                mContext.getResources().getString(R.string.cancel),
                mContext.getResources().getString(R.string.confirm_leave));

        normalDialog.setListener(new ConfirmDialogListener() {
            @Override
            public void dialogConfirm() {
                // The running chain is not stopped here. isLeave makes handleNextStep drop its
                // next step.
                setDownLoadBeatsLayoutVisible(false);
                mTurnVolumnBtn.setVisibility(View.VISIBLE);
                mTitleBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                isMergingShow = false;
                isLeave = true;
            }

            @Override
            public void dialogCancel() {

            }
        });
        normalDialog.show();
    }

    /**
     * 清除资源
     */
    private void clearData() {
        if (mRapModeAudioRecordManager != null) {
            mRapModeAudioRecordManager.destroy();
            mRapModeAudioRecordManager = null;
        }
    }

    /**
     * Asks for all three permissions together if any is missing. hasPermissions performs the same
     * checks without asking.
     */
    private void verifyAudioPermissions(Activity activity) {
        int permission_record = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.RECORD_AUDIO);
        int permission_write = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission_read = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission_record != PackageManager.PERMISSION_GRANTED || permission_write != PackageManager.PERMISSION_GRANTED || permission_read != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSION_AUDIO, GET_RECODE_AUDIO);
        }
    }

    /**
     * Each take goes to a new file named after the current millisecond count, in the manager's
     * slot mLyricShowIndex.
     */
    private void startRecord() {
        if (mRapModeAudioRecordManager == null) {
            return;
        }
        verifyAudioPermissions(this);
        String recordFilePath = System.currentTimeMillis() + ".aac";
        final String kSongAudioRecordModeAbsolutePath = UgcFileManager.getKSongAudioRecordModeAbsolutePath(recordFilePath);

        mRapModeAudioRecordManager.startRecording(kSongAudioRecordModeAbsolutePath, mLyricShowIndex);
    }

    private void stopRecording() {
        if (mRapModeAudioRecordManager != null) {
            mRapModeAudioRecordManager.stopRecording();
        }
    }

    private boolean isAutoPlay  = false;
    private boolean hasPermissions(Activity activity) {
        int permission_record = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.RECORD_AUDIO);
        int permission_read = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        int permission_write = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission_record != PackageManager.PERMISSION_GRANTED)
            return false;
        else if (permission_read != PackageManager.PERMISSION_GRANTED)
            return false;
        else if (permission_write != PackageManager.PERMISSION_GRANTED)
            return false;
        return true;
    }

    /**
     * Takes the first flow's id and caches it in mFlowId. With an empty list it returns the last
     * cached value, and with no entity or flow list it returns an empty string.
     */
    private String getmFlowId() {
        if (mRapStoreEntity == null) {
            return "";
        }
        List<FlowEntity> flows = mRapStoreEntity.getBeatInfo().getFlows();
        if (flows == null) {
            return "";
        }
        if (flows.size() > 0) {
            mFlowId = flows.get(0).getId();
        }
        return mFlowId;
    }

    /**
     * The first flow's pattern is the address downJsonAudio downloads. An empty string leads to an
     * error report there.
     */
    private String getCurrentFlowPattern() {
        if (mRapStoreEntity == null) {
            return "";
        }
        List<FlowEntity> flows = mRapStoreEntity.getBeatInfo().getFlows();
        if (flows == null) {
            return "";
        }
        if (flows.size() > 0) {
            return flows.get(0).getPattern();
        }
        return "";
    }

    final String getCurrentLyricContent () {
        if (mSequence == null) {
            return "";
        }
        return mSequence;
    }

    /**
     * Delay in ms before the next loop-synthesis try, chosen by the step number the helper
     * reports: 1 gives 10000, 2 gives 5000, 3 gives 3000, and any other value gives 0.
     */
    final int getDelay (int count) {
        if (count == 1) {
            return 10000;
        } else if (count == 2) {
            return 5000;
        } else if (count == 3) {
            return 3000;
        } else {
            return 0;
        }
    }

    final void showCompleteProgress (int progress) {
        // Posts to the main thread, so worker and download callbacks can call it. The percentage
        // goes into the merge hint string.
        MainThreadRunner.runOnMainThread (()->{
            mDownLoadBeatsLayout.setHintText(mContext.getResources().getString(R.string.free_style_merge_ing, progress + "%"));});
    }

    /**
     * For example, beat b1 with flow f9 gives b1_f9_<millis>_download_audio_sysnc.aac. Both merge
     * downloads call this and get their own timestamp.
     */
    private String getSysncAudioPath() {
        return mBeatId +"_"+ getmFlowId() + "_" + System.currentTimeMillis()+ "_download_audio_sysnc.aac";
    }

    /**
     * Creates the accompaniment player and shares it with the record view. Its listeners decide
     * what starts when it is prepared or loops.
     */
    private PreviewMusicPlayer createMediaPlayer() {
        mPlayer = new PreviewMusicPlayer();
        mRecordView.setPlayer(mPlayer);

        mPlayer.setOnPreparedListener(mediaPlayer -> {
            // The beat plays at 0.3 under the vocal, the same level as mMusicData.
            mPlayer.setAccompanimentPlayerVolume(0.3F);
            // Preparing for a new take starts only the accompaniment and the view. The flag is
            // cleared so later prepares count as auditions.
            if (mIsStartRecord) {
                mIsStartRecord = false;

                mediaPlayer.start();
                mRecordView.play();
            } else if (isAutoPlay) {
                mMicBg.setVisibility(View.INVISIBLE);
                mRecordView.setVisibility(View.VISIBLE);
                mMicrophone.setBackground(mContext.getResources().getDrawable(R.drawable.icon_free_style_voice_play_stop));
                if(mIsFront) {
                    if (mSoundAudioPlayer != null) {
                        mSoundAudioPlayer.seekTo((int)timeClip);
                        mSoundAudioPlayer.start();
                    }
                    mediaPlayer.start();
                    mRecordView.play();
                }

            }
        });
        // Each loop of the accompaniment seeks the vocal back to timeClip, so the two stay aligned
        // across repeats. It does nothing while auto play is off.
        mPlayer.setOnAccopanyLoopingListener(() -> {
            if (!isAutoPlay)
                return;
            mRecordView.onDestroy();
            if (mSoundAudioPlayer != null) {
                mSoundAudioPlayer.seekTo((int)timeClip);
                mSoundAudioPlayer.start();
            }
            mRecordView.play();
        });
        return mPlayer;
    }

    /**
     * Builds mMusicData from the beat's local accompaniment path, fetched with the beat id and 1.
     * Any exception is only printed.
     */
    private void attachMediaPlayerData() {
        try {
            if (mPlayer == null) {
                mPlayer = createMediaPlayer();
            }
            MusicData data = new MusicData();
            data.mProgress = 0;
            data.mIsUsing = true;
            data.mIsPlaying = false;
            data.mVolume = 0.3F;
            data.bgAccompanimentLocalPath = BeatDownLoadManager.getInstance().getFetcher()
                    .getLocalPath(mRapStoreEntity.getBeatInfo().getId(),1);
            mPlayer.setKsongMode(true);
            mPlayer.setmIsNeedReset(true);
            mMusicData = data;
            // The completion listener returns false and does nothing else.
            mPlayer.setOnCompletionListener(mediaPlayer -> false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String mRecordFilePath;

    /**
     * Needs the network. It runs the merge chain REPAIR, optionally LOOPSYNTH, DOWNLOAD, then
     * SAVEWORK, and opens the editor with the final path on finish.
     */
    final void saveRecording () {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil2.showLongToast(R.string.splash_network_error);
            return;
        }
        getRecordFile(new IMergeResult() {
            @Override
            public void onNextStep(Step step, StepResult stepResult, IMergeResult result) {
                handleNextStep(step, stepResult, result);
            }

            @Override
            public void onStart() {
                showCompleteProgress(60);
            }

            @Override
            public void onError(String msg) {
                isMergingShow = false;
                // The error is shown through the main-thread `handler`, because pipeline callbacks
                // can arrive on worker threads.
                Message message = mHandler.obtainMessage();
                message.what = SET_VIEW_VISIBLE;
                message.obj = msg;
                handler.sendMessage(message);
            }

            @Override
            public void onFinish(String path) {
                // Auto play is turned off so returning from the editor does not restart the
                // audition on its own.
                isAutoPlay = false;
                isMergingShow = false;
                goToNextPage(path);
            }
        });
    }

    /**
     * Moves the chain forward one step. REPAIR and MUXER both repair the vocal. LOOPSYNTH retries
     * after a delay. DOWNLOAD fetches the pattern and then the beat. SAVEWORK stores the lyrics.
     */
    private void handleNextStep (IMergeResult.Step step, StepResult stepResult, IMergeResult result) {
        // A leave requested during the merge drops this one step and resets the flag.
        if(isLeave){
            isLeave = false;
            return;
        }
        switch (step) {
            case REPAIR:
            case MUXER:
                FreeStyleRepaireAudioHelper.repairAudio(stepResult.obj1, getCurrentLyricContent(), mRapStoreEntity, new FreeStyleRepaireAudioHelper.IRepaireAudioResult() {
                    @Override
                    public void onSuccess(@Nullable String path, int duration) {
                        StepResult stepResult = new StepResult();
                        stepResult.obj1 = path;
                        // obj2 carries the accompaniment duration through the download steps to
                        // saveWord, which stores it as the merged beat duration.
                        stepResult.obj2 = (int) mPlayer.getBgDuration();
                        showCompleteProgress(70);
                        result.onNextStep(IMergeResult.Step.DOWNLOAD, stepResult, result);
                        AppLog.with(LogProvider.Companion.create(logPage, "", logPrepage, "yinci", "yinci"))
                                .value("free_record_cpmplete_clk")
                                .ext(LogParamBuilder.create()
                                        .withAudioPath(path)
                                        .withVideoDuration(String.valueOf(mContactAudioDuration))
                                        .withTurnValue(String.valueOf(timeClip  - mContactDuration))
                                        .withOriginDuration(String.valueOf(clipedDuration))
                                        .withErrorValue(String.valueOf((mContactAudioDuration  - timeClip - clipedDuration)))

                                        )
                                .send("3637");

                    }

                    // The helper asks for a retry. The message goes on as obj1 and the delay comes
                    // from getDelay, so for example step 2 waits 5000 ms before LOOPSYNTH.
                    @Override
                    public void onMerging(int step, @Nullable String msg) {
                        if (result != null) {
                            StepResult stepResult = new StepResult();
                            stepResult.obj1 = msg;
                            stepResult.obj3 = getDelay(step);
                            result.onNextStep(IMergeResult.Step.LOOPSYNTH, stepResult, result);
                        }
                    }

                    @Override
                    public void onError(@Nullable String msg) {
                        setDownLoadBeatsLayoutVisible(false);
                        ToastUtil2.showLongText(msg);
                        result.onError(msg);
                    }


                });
                break;
            case LOOPSYNTH:
                // Scheduled on mHandler, which uses the main looper, after obj3 milliseconds.
                mHandler.postDelayed(()->{
                    FreeStyleRepaireAudioHelper.loopSynthetic(stepResult.obj1, getCurrentLyricContent(), mRapStoreEntity, new FreeStyleRepaireAudioHelper.IRepaireAudioResult() {
                        @Override
                        public void onSuccess(@Nullable String path, int duration) {
                            StepResult stepResult = new StepResult();
                            stepResult.obj1 = path;
                            stepResult.obj2 = (int) mPlayer.getBgDuration();
                            result.onNextStep(IMergeResult.Step.DOWNLOAD, stepResult, result);
                        }

                        @Override
                        public void onError(@Nullable String msg) {
                            setDownLoadBeatsLayoutVisible(false);
                            ToastUtil2.showLongText(msg);
                            result.onError(msg);
                        }

                        @Override
                        public void onMerging(int step, @Nullable String msg) {
                            if (result != null) {
                                StepResult nextStepResult = new StepResult();
                                nextStepResult.obj1 = stepResult.obj1;
                                nextStepResult.obj3 = getDelay(step);
                                // the synthesis is retried with the original step result
                                result.onNextStep(IMergeResult.Step.LOOPSYNTH, stepResult, result);
                            }
                        }
                    });
                },stepResult.obj3);

                break;
            // Downloads the pattern first. downBeatAudio runs only after the pattern is saved.
            case DOWNLOAD:
                downJsonAudio(stepResult, result);
                break;
            // Last step before finish: the lyrics are saved and progress reaches 90.
            case SAVEWORK:
                showCompleteProgress(90);
                saveWord(stepResult, result);
                break;
        }
    }


    /**
     * Loads the words for the current flow with type 2. On the UI thread it builds the plain and
     * end-time lyric from the text ranges and stores them with the merged beat duration in the
     * entity. It then finishes with the downloaded beat path.
     */
    private void saveWord(StepResult stepResult, IMergeResult result) {
        BeatFileCache cache = new BeatFileCache();
        cache.loadWords(getmFlowId() + "", 2, new BeatFileStore.WordsCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
                if (result != null) {
                    result.onError("load beat error");
                }
            }

            @Override
            public void onLoadWords(@Nullable JSONObject t) throws JSONException {
                // Parsing happens on the callback's thread. Only the lyric building and the entity
                // updates move to the UI thread.
                FlowEntity2 entity2 = FlowEntity2.parse(t);

                WorkEntity entity = new WorkEntity();
                runOnUiThread(()->{
                    String lyric =  LyricDataManager.splicingLyric(getCurrentLyricContent(),  entity2.getTextRanges());
                    String lyricAddEndTime = LyricDataManager.splicingLyricAddEndTime(getCurrentLyricContent(), entity2.getTextRanges());

                    if (mRapStoreEntity != null) {
                        entity.setLyric(lyric);
                        entity.setLyricWithEndTime(lyricAddEndTime);
                        mRapStoreEntity.setWorkInfo(entity);
                        // obj2 is the accompaniment duration set in the repair step.
                        mRapStoreEntity.getBeatInfo().setBeatDurationMerge(stepResult.obj2);
                    }
                    showCompleteProgress(99);
                    result.onFinish(stepResult.obj1);
                });
            }
        });

    }

    /**
     * Downloads from the repair result's obj1 into a new local sync path, then moves to SAVEWORK
     * with the local file in obj1 and the carried duration in obj2.
     */
    private void downBeatAudio(StepResult stepResult, IMergeResult result) {
        mDownloadTask = new DownloadRequest(stepResult.obj1, getSysncAudioPath());
        DownloadManager.getInstance().start(mDownloadTask, new DownloadListener2() {
            @Override
            public void onStart(File target, int totalLength, int completeLength) {

            }

            // The downloaded file replaces the remote reference, so saveWord and the editor get a
            // local path.
            @Override
            public void onComplete(File target) {
                StepResult mergePat = new StepResult();
                mergePat.obj1 = target.getAbsolutePath();
                mergePat.obj2 = stepResult.obj2;
                result.onNextStep(IMergeResult.Step.SAVEWORK, mergePat, result);
            }

            @Override
            public void onProgress(int totalLength, int completeLength) {

            }

            @Override
            public void onFail(Exception e) {
                result.onError(e.getMessage());
            }
        });

    }

    /**
     * Downloads the first flow's pattern, stores it in BeatFileCache under the flow id with type
     * 2, then starts the beat download at 80%.
     */
    private void downJsonAudio(StepResult stepResult, IMergeResult result) {
        String path = getCurrentFlowPattern();
        if (TextUtils.isEmpty(path)) {
            if (result != null) {
                result.onError("load json error");
            }
        }
        task = new DownloadRequest(getCurrentFlowPattern(), getSysncAudioPath());
        DownloadManager.getInstance().start(task, new DownloadListener2() {
            @Override
            public void onStart(File target, int totalLength, int completeLength) {

            }

            @Override
            public void onComplete(File target) {
                            // The cache write must succeed before the beat is downloaded. A
                            // failure ends the chain with an error.
                            BeatFileCache cache = new BeatFileCache();
                            cache.saveFile(target.getAbsolutePath(), getmFlowId(),2, new BeatFileStore.WordsCallback() {
                                @Override
                                public void onSuccess() {
                                    showCompleteProgress(80);
                                    downBeatAudio(stepResult, result);
                                }

                                @Override
                                public void onFail() {
                                    if (result != null) {
                                        result.onError("load json error");
                                    }
                                }

                                @Override
                                public void onLoadWords(JSONObject t) {

                                }
                            });
            }

            @Override
            public void onProgress(int totalLength, int completeLength) {

            }

            @Override
            public void onFail(Exception e) {
                result.onError(e.getMessage());
            }
        });

    }

    /**
     * Starts the chain on a pool thread. onStart is posted to the UI thread, and the REPAIR step
     * is run directly from the worker with the encoded vocal path.
     */
    private void getRecordFile(IMergeResult iMergeResult) {

        ThreadPool.getInstance().execute(() -> {
            runOnUiThread(() -> {
                if (iMergeResult != null) {
                    iMergeResult.onStart();

                }
            });
            // The REPAIR step runs on the pool thread, so the repair helper is called off the main
            // thread.
            if (iMergeResult != null) {
                StepResult stepResult = new StepResult();
                stepResult.obj1 = mRecordFilePath;
                iMergeResult.onNextStep(IMergeResult.Step.REPAIR, stepResult, iMergeResult);
            }
        });
    }

    private DownloadRequest mDownloadTask;

    /**
     * Marks the merge as running. The view is set up only when it is hidden, so a second call does
     * not reset the hint or the animation.
     */
    private void showMuxerLoadingView() {
        isMergingShow = true;
        if (mDownLoadBeatsLayout.getVisibility() == View.GONE) {
            setDownLoadBeatsLayoutVisible(true);
            mTitleBar.setBackgroundColor(mContext.getResources().getColor(R.color.app_common_bg_normal));
            mDownLoadBeatsLayout.setHintText(mContext.getResources().getString(R.string.free_style_merge_ing,"0%"));
            mDownLoadBeatsLayout.playMergeImage();
        }
    }

    /**
     * 显示/取消：加载框
     */
    final void setDownLoadBeatsLayoutVisible(boolean visible) {
        // The loading view and the record controls swap places: the record view and done icon are
        // hidden while loading and shown again afterwards.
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

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stores the accompaniment length in seconds (95000 ms becomes 95) and marks the entity as a
     * freestyle mixed work. It passes the output, poster, flow id, entity and page tag to the
     * editor, then hides the loading view.
     */
    private void goToNextPage(String path) {
        showCompleteProgress(100);
        mRapStoreEntity.getBeatInfo().setDurationSec((int) mPlayer.getBgDuration() / 1000);
        mRapStoreEntity.setRapType(RapStyleType.FREE);
        mRapStoreEntity.setUseAmix(true);
        Intent intent = new Intent();
        intent.putExtra("output_file", path);
        intent.putExtra("poster_path",posterPath);
        intent.putExtra("flow_Id", getmFlowId() + "");
        intent.putExtra("rap_transter_data", mRapStoreEntity);
        intent.putExtra("tab", logPage);
        intent.setClass(this, EditVideoActivity.class);
        startActivity(intent);
        setDownLoadBeatsLayoutVisible(false);
        mTitleBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        // The exported path is added to the shared list returned by
        // UserVoiceAddressKt.getFilePaths.
        UserVoiceAddressKt.getFilePaths().add(path);
    }


    /**
     * Retries the poster download after every permission answer. It resumes a held-back record
     * press once all permissions are granted. If the first result is denied and any of the three
     * may no longer be asked for, it offers the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        downloadPoster();
        if (isNeedRecord && hasPermissions(FreeStyleRecordStudioActivity.this)) {
            recordAction();
            isInThePreparation = false;
        }
        isNeedRecord = false;
        if ((grantResults != null && grantResults.length != 0) && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)
                    || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionSettingDialog();
            }
        }
    }

    private void showPermissionSettingDialog() {
        if(permissionSettingDialog == null){
            permissionSettingDialog = new NormalDialog(this);
            permissionSettingDialog.setListener(new ConfirmDialogListener() {
                @Override
                public void dialogConfirm() {
                    toSelfSetting();
                }

                @Override
                public void dialogCancel() {
                }
            });
            permissionSettingDialog.setTitle(getResources().getString(R.string.should_open_alubm_permission_record));
        }
        // The dialog is built once and reused, and it is not shown again while it is already
        // visible.
        if(!permissionSettingDialog.isShowing()){
            permissionSettingDialog.show();
        }
    }

    /**
     * From Gingerbread on, opens this app's system details page in a new task so the user can
     * grant permissions there.
     */
    public void toSelfSetting() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    /**
     * Status bar icons use light mode, tinted with the common background colour.
     */
    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public int setTintColorId() {
        return R.color.app_common_bg_normal;
    }

    /**
     * Created during instance construction, so it runs on the thread that constructs the activity.
     * It hides the merge view and shows either a network error or the message text carried in the
     * message.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            if(msg.what == SET_VIEW_VISIBLE){
                setDownLoadBeatsLayoutVisible(false);
                mTitleBar.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                if(!NetworkUtils.isNetworkAvailable(mContext)){
                    ToastUtil2.showLongToast(R.string.splash_network_error);
                }else{
                    ToastUtil2.showLongText((String)(msg.obj));
                }
            }
        }
    };
}
