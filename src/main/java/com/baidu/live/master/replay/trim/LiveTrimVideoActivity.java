/*
 * Shows a replay video, lets the user drag a trim range over it, and passes the chosen segment on
 * to a video-edit page. onCreate reads the intent into a video info object, binds the views and
 * gives the player its URI. Only once the player reports it is prepared does the page size the
 * surface, round the duration, cap the cut length and hand the player to the cut layout; the
 * content then replaces the loading view. Trim callbacks keep startTime and endTime in seconds,
 * and the OK button copies them back into the video info before sending an edit config. A message
 * listener, registered in initView and removed in onDestroy, closes the page when the jump-to-clip
 * command is answered.
 */
package com.baidu.live.master.replay.trim;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.cyberplayer.sdk.BVideoView;
import com.baidu.cyberplayer.sdk.CyberPlayerManager;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.atomdata.VideoEditConfig;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.replay.R2;
import com.baidu.live.master.replay.data.list.LiveReplayListVideoInfo;
import com.baidu.live.master.replay.utils.DebugLog;
import com.baidu.live.master.replay.utils.DurationFormatter;
import com.baidu.live.master.replay.utils.PlaybackTracker;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;

import java.math.BigDecimal;

public class LiveTrimVideoActivity extends BaseActivity {
    private static final int MANAGE_LIST_TAB = 0;
    ViewGroup mAllContentView;
    ViewGroup mLoadingView;
    ViewGroup mPlayOrPauseflView;
    ImageView mPlayOrPauseIconView;
    View mCloseView;
    View mOkView;
    BVideoView mVideoView;
    RelativeLayout mRlVideo;
    TextView mTrimTimeView;
    TextView mTrimTotalTimeView;
    VideoCutLayout mainCutView;
    private String videoUrl;
    private String mRoomId, mUid;
    /**
     * Segment start in seconds, first taken from the video info and later overwritten by
     * onTrimChanged; it is multiplied by 1000 before it is passed to the cut layout.
     */
    private long startTime;
    private long endTime;
    /**
     * Trimmed length in seconds from the previous onTrimChanged call, so a toast fires only when
     * the length crosses a limit, not on every move beyond it.
     */
    private long lastDurTime;
    /**
     * Longest allowed cut in milliseconds: the smaller of the rounded duration and 15 minutes.
     */
    private long maxCutTime;
    /**
     * Player duration in milliseconds, rounded to whole seconds in videoPrepared.
     */
    private int mVideoDuration;
    private LiveReplayListVideoInfo mVideoInfo;
    /**
     * Suppresses only the first limit crossing in onTrimChanged, whichever branch matches first;
     * every later crossing shows its toast.
     */
    private boolean init = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsAddSwipeBackLayout(false);
        super.onCreate(savedInstanceState);
        setContentView(R2.layout.live_activity_trim_video);
        // handleIntent must run before initData, which parses videoUrl, and initView must run
        // before it too, since initData uses mVideoView.
        handleIntent();
        initView();
        initData();
    }

    private void handleIntent() {
        final Intent intent = getIntent();
        mRoomId = intent.getStringExtra("room_id");
        mUid = intent.getStringExtra("user_id");
        String videoString = intent.getStringExtra("extra_video_info");
        mVideoInfo = new LiveReplayListVideoInfo();
        // With no extra, the info keeps its defaults and is not parsed.
        if (!TextUtils.isEmpty(videoString)) {
            mVideoInfo.parse(videoString);
        }
        // An empty downloadUrl leaves videoUrl null, and the next write-back then stores that null
        // in the info.
        if (!TextUtils.isEmpty(mVideoInfo.downloadUrl)) {
            videoUrl = mVideoInfo.downloadUrl;
        }
        startTime = mVideoInfo.segmentStartTime;
        endTime = mVideoInfo.segmentEndTime;
        mVideoInfo.downloadUrl = videoUrl;
        DebugLog.log("mVideoInfo:" + mVideoInfo.toJson());
        // The last value is "2" for a vertical video and "1" otherwise; the OK click sends the
        // same value.
        PlaybackTracker.trackEvent("3734", mUid, "playback_clip", "show", mVideoInfo.isVerticalVideo() ? "2" : "1");
    }

    /**
     * Any non-null response to the jump-to-clip command closes this page.
     */
    CustomMessageListener finishClipPage = new CustomMessageListener(CommandIds.CMD_JUMP_TO_CLIP) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
            finishActivity((CustomResponsedMessage) message);
        }

        public void finishActivity(CustomResponsedMessage<?> message) {
            if (message != null) {
                finish();
            }
        }
    };

    private void initView() {
        MessageManager.getInstance().registerListener(finishClipPage);
        mAllContentView = findViewById(R2.id.live_master_replay_rl_content);
        mLoadingView = findViewById(R2.id.live_master_replay_loading);
        mPlayOrPauseflView = findViewById(R2.id.live_master_trim_fl_playorpause_view);
        mPlayOrPauseIconView = findViewById(R2.id.live_master_trim_iv_playorpause_icon);
        mCloseView = findViewById(R2.id.live_master_replay_icon_close);
        mCloseView.setOnClickListener(this);
        mOkView = findViewById(R2.id.live_master_replay_icon_ok);
        mOkView.setOnClickListener(this);
        // Content stays hidden behind the loading view until videoPrepared swaps their visibility.
        mAllContentView.setVisibility(View.INVISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);
        mVideoView = findViewById(R2.id.glsurfaceview);
        mRlVideo = findViewById(R2.id.layout_surface_view);
        mTrimTimeView = findViewById(R2.id.live_tv_select_time);
        mTrimTotalTimeView = findViewById(R2.id.live_tv_total_time);
        mPlayOrPauseflView.setOnClickListener(this);
        mainCutView = findViewById(R2.id.main_cut);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Dispatches by view identity, after the base class has handled the click.
        if (view == mPlayOrPauseflView) {
            playVideoOrPause();
        } else if (view == mCloseView) {
            onCloseClick();
        } else if (view == mOkView) {
            onOkClick();
        }
    }

    private void onCloseClick() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        // The dialog cannot be dismissed by back or outside taps, so the user must choose: the
        // negative button only closes the dialog, and the positive one also finishes the page.
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setTitle(R2.StringRes2.live_master_replay_exit_cut_title);
        confirmDialog.setMessage(getPageContext().getResources().getString(R2.StringRes2.live_master_replay_exit_cut_content));
        confirmDialog.setNegativeButton("取消", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        confirmDialog.setPositiveButtonTextColor(getPageContext().getResources().getColor(R2.color.sdk_bjh_primary));
        confirmDialog.setPositiveButton("继续", new ConfirmDialog.DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                finish();
            }
        });
        confirmDialog.isShowTitleAndMessage();
        confirmDialog.create(getPageContext());
        confirmDialog.show();
    }

    private void onOkClick(){
        if (mVideoInfo == null) {
            return;
        }
        // Writes the current trim, in seconds, into the info so that the JSON sent on carries the
        // chosen segment.
        mVideoInfo.segmentStartTime = startTime;
        mVideoInfo.segmentEndTime = endTime;
        // 9/16 (0.5625) for a horizontal video, 16/9 (about 1.778) for a vertical one.
        float proportion = 9 / 16.0f;
        if (mVideoInfo.isVerticalVideo()) {
            proportion = 16 / 9.0f;
        }
        PlaybackTracker.trackEvent("3734", mUid, "playback_clip", "click", mVideoInfo.isVerticalVideo() ? "2" : "1");
        VideoEditConfig config = new VideoEditConfig(
                getPageContext().getPageActivity(), mRoomId, mUid, proportion, mVideoInfo.toJson().toString());
        // The edit config, including the info serialized to JSON, is sent as a custom message.
        MessageManager.getInstance().sendMessage(new CustomMessage<VideoEditConfig>(2002001, config));
    }

    /**
     * 暂停或者播放
     */
    private void playVideoOrPause() {
        // Reads the state from the player but lets the cut layout pause or replay.
        if (mVideoView.isPlaying()) {
            mainCutView.pause();
        } else {
            mainCutView.replay();
        }
    }

    /**
     * 加载视频数据
     */
    private void initData() {
        mVideoView.setVideoURI(Uri.parse(videoUrl));
        mVideoView.setOnPreparedListener(new CyberPlayerManager.OnPreparedListener() {
            @Override
            public void onPrepared() {
                videoPrepared();
            }
        });
    }

    private void videoPrepared() {
        ViewGroup.LayoutParams lp = mVideoView.getLayoutParams();
        float videoWidth = (float) mVideoView.getVideoWidth();
        float videoHeight = (float) mVideoView.getVideoHeight();

        // Fits the video inside the container. For example, a 1920x1080 video (ratio 1.778) in a
        // 1080x1500 container (0.72) fills the width: 1080 wide and 1080/1.778, about 607, high.
        // Otherwise the height is filled and the width scaled.
        float scaleFactor = videoWidth / videoHeight;
        int pageWidth = mRlVideo.getWidth();
        int pageHeight = mRlVideo.getHeight();

        if (scaleFactor > pageWidth / (pageHeight * 1.0f)) {
            lp.width = pageWidth;
            lp.height = (int) (pageWidth / scaleFactor);
        } else {
            lp.width = (int) (scaleFactor * pageHeight);
            lp.height = pageHeight;
        }
        mVideoView.setLayoutParams(lp);

        // Rounds to whole seconds, half up: 125400 ms becomes 125.4 s, then 125, then 125000;
        // 125600 ms becomes 126000.
        mVideoDuration = (int) mVideoView.getDuration();
        final float videoDurationSecond = (mVideoDuration) / 1000.0f;
        mVideoDuration = new BigDecimal(videoDurationSecond).setScale(0, BigDecimal.ROUND_HALF_UP).intValue() * 1000;
        // A 20-minute video gives 900000; a 10-minute one gives its own 600000.
        maxCutTime = mVideoDuration < 15 * 60 * 1000 ? mVideoDuration : 15 * 60 * 1000;

        DebugLog.log("视频总时长：" + mVideoDuration);

        // 初始化裁剪控件
        initRangeSeekBarView();
        updatetTimeView();
        mAllContentView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    private void initRangeSeekBarView() {
        // The cut layout takes positions in milliseconds, hence the multiplication by 1000.
        mainCutView.setup(mVideoDuration, startTime * 1000, endTime * 1000, mVideoView, videoUrl, new TrimChangeListener() {
            @Override
            public void onTrimStart() {
                mPlayOrPauseIconView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTrimEnd() {
                mPlayOrPauseIconView.setVisibility(View.VISIBLE);
                mPlayOrPauseIconView.setImageResource(R2.drawable.live_master_replay_icon_play);
            }

            @Override
            public void onTrimChanged(long startPos, long endPos, long duration, int pos, int trim_line) {
                // update left, right line pos
                startTime = startPos / 1000;
                // Integer division truncates, so 12999 ms becomes 12 s, and the sent segment may
                // be up to a second shorter than the one shown.
                endTime = endPos / 1000;
                mTrimTimeView.setText(DurationFormatter.formatDuration(duration));

                long durTimeL = (endTime - startTime);
                // The minimum toast fires when the length falls to 30 s or less from above 30,
                // with trim_line 1; for example, lastDurTime 31 then 30. The maximum toast fires
                // when the length reaches maxCutTime/1000 from below, with trim_line 2.
                if ((endTime - startTime) <= 30 && lastDurTime > 30 && trim_line == 1) {
                    if (init) {
                        init = false;
                    } else {
                        BdUtilHelper.showToast(getActivity(), getString(R2.StringRes2.live_master_replay_exit_cut_min_time));
                    }
                } else if ((endTime - startTime) >= maxCutTime / 1000 && lastDurTime < maxCutTime / 1000 && trim_line == 2) {
                    if (init) {
                        init = false;
                    } else {
                        BdUtilHelper.showToast(getActivity(), getString(R2.StringRes2.live_master_replay_exit_cut_max_time));
                    }
                }
                // Saved after the checks, so the next callback compares against this length.
                lastDurTime = durTimeL;
            }
        });
        // The play icon is hidden while the timeline is touched and shown again on release; moves
        // are ignored.
        mainCutView.setOnProgressListener(new TimelineTouchListener() {
            @Override
            public void onTouchDown(long time, float rawX, float rawY) {
                mPlayOrPauseIconView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTouchMove(long time, float rawX, float rawY) {

            }

            @Override
            public void onTouchUp(long time, float rawX, float rawY) {
                mPlayOrPauseIconView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 更新时间
     */
    private void updatetTimeView() {
        // Shows the rounded total duration, not the raw player value.
        mTrimTotalTimeView.setText(DurationFormatter.formatDuration(mVideoDuration));
    }

    @Override
    protected void onPause() {
        // Only pauses when the player is playing.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The cut layout is released before playback is stopped, and the listener is removed so a
        // late jump-to-clip response no longer reaches this page.
        if (mainCutView != null) {
            mainCutView.release();
        }
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
        MessageManager.getInstance().unRegisterListener(finishClipPage);
        super.onDestroy();
    }

}
