/*
 * Plays a single video from a path inside an inflated layout that has a poster image, a cover with
 * a start button, a play/pause button, a seekbar and current and total time labels. The host calls
 * display to store the path, then the start button or start() hides the cover and calls
 * start(path) to set the URI and begin playback. onPrepared sets the seekbar maximum and the total
 * time on the first preparation, and restores a saved position on any later one. A Handler polls
 * the playing position every 200 ms to move the seekbar, whose change callback updates the current
 * time label. Taps on the video box slide the controller bar down or up, and mAnimation keeps one
 * slide from starting while another runs.
 */
package com.baidu.searchbox.ugc.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.baidu.searchbox.publisher.base.Utils;
import com.baidu.searchbox.ugc.album.R;
import com.baidu.searchbox.ugc.utils.UgcUriUtils;
import com.baidu.searchbox.ugc.utils.UiBaseUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Locale;

/**
 * The instance is its own player, seekbar, click and animator listener, so all of these callbacks
 * share the fields below.
 */
public class CommonVideoView extends FrameLayout implements Animator.AnimatorListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "CommonVideoViewTAG";

    private View mRootView;

    private VideoView mVideoView;
    //视频的当前播放时长
    private TextView mVideoCurTimeText;
    //视频总时长
    private TextView mVideoTotalTimeText;
    //视频seekbar
    private SeekBar mVideoSeekBar;
    //控制条的box
    private LinearLayout mVideoControllerLayout;
    //播放按钮
    private ImageView mVideoPlayImg;
    /**
     * Gets true when playback completes and false when the video box is tapped; it may be null.
     */
    private TouchCommonVideoListener mListener;
    /**
     * Is true until the first onPrepared, which separates the first preparation from later ones.
     */
    private boolean mIsStart = true;
    private int mDuration;
    /**
     * Tells whether the controller bar is in its shown position, and it is flipped only when a
     * slide animation ends.
     */
    private boolean mVideoControllerShow = true;
    /**
     * Is true while a slide animation runs, so a tap during that time starts no second slide.
     */
    private boolean mAnimation = false;
    private static final int DURATION = 200;
    /**
     * Is the intended play state, which a later preparation uses to decide between resuming and
     * staying paused.
     */
    private boolean mPlayStatus;
    /**
     * Is a position in milliseconds from setProgress, and only later preparations apply it.
     */
    private int mProgress;
    private String mPath;
    private View mPreparView;
    private ImageView mStartImg;
    private SimpleDraweeView mImg;

    public void setListener(TouchCommonVideoListener listener) {
        mListener = listener;
    }

    public CommonVideoView(Context context) {
        this(context, null);
    }

    public CommonVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The seekbar stays disabled until onPrepared enables it with the real duration as its
     * maximum. The first poll runs after 200 ms, but the handler reschedules only while playing,
     * so onPrepared sends its own poll message to keep the loop going.
     */
    public void start(String path) {
        mVideoSeekBar.setEnabled(false);
        Uri uri = UgcUriUtils.getUri(path);
        mVideoView.setVideoURI(uri);
        mVideoView.start();
        mPlayStatus = true;
        videoHandler.sendEmptyMessageDelayed(UPDATE_VIDEO_SEEKBAR, SEEK_TIME_SCHEDULE);
        mVideoPlayImg.setImageResource(R.drawable.ugc_pause_img);
    }

    public CommonVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The children are built here and not in the constructors, so the instance must be inflated
     * from XML before any other method touches the fields.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent and attached by addView at the end of this
        // method.
        mRootView = inflate(getContext(), R.layout.ugc_common_video_view, null);
        mViewBox = (RelativeLayout) mRootView.findViewById(R.id.ugc_viewbox);
        mVideoView = (VideoView) mRootView.findViewById(R.id.ugc_videoview);
        mVideoControllerLayout = (LinearLayout) mRootView.findViewById(R.id.ugc_videocontrollerlayout);
        mVideoCurTimeText = (TextView) mRootView.findViewById(R.id.ugc_videocurtime);
        mVideoTotalTimeText = (TextView) mRootView.findViewById(R.id.ugc_videototaltime);
        mVideoSeekBar = (SeekBar) mRootView.findViewById(R.id.ugc_videoseekBar);
        mVideoPlayImg = (ImageView) mRootView.findViewById(R.id.ugc_video_playimg);
        mPreparView = mRootView.findViewById(R.id.ugc_prepar_view);
        mStartImg = (ImageView) mRootView.findViewById(R.id.ugc_play_start);
        mImg = (SimpleDraweeView) mRootView.findViewById(R.id.ugc_imageview);
        updateUi();
        mStartImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Lollipop and later the cover hides at once. Older versions hide it in the
                // delayed runnable together with showing the controller bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mPreparView.setVisibility(View.GONE);
                }
                start(mPath);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mVideoControllerLayout.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            mPreparView.setVisibility(View.GONE);
                        }
                    }
                }, 200);
            }
        });
        mVideoSeekBar.setOnSeekBarChangeListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoPlayImg.setOnClickListener(this);
        mVideoView.setOnErrorListener(this);
        mViewBox.setOnClickListener(this);
        addView(mRootView);
    }

    /**
     * This public method reapplies the seekbar drawables, the text colours and the start button
     * image. The shadow view is looked up only when the root has been inflated.
     */
    public void updateUi() {
        //设置进度条
        UiBaseUtils.setViewDrawable(mVideoControllerLayout, R.drawable.ugc_portrait_record_video_progressbar_bg);
        //设置视频时间
        UiBaseUtils.setTextResource(mVideoCurTimeText, R.color.ugc_video_curtime);
        UiBaseUtils.setTextResource(mVideoTotalTimeText, R.color.ugc_video_curtime);
        UiBaseUtils.setImageResource(mStartImg, R.drawable.ugc_video_box_play);
        UiBaseUtils.setProgressResource(mVideoSeekBar, R.drawable.ugc_video_progress_drawable);
        UiBaseUtils.setProgressThumb(mVideoSeekBar, R.drawable.ugc_video_progress_thumb);
        if (mRootView != null) {
            View view = mRootView.findViewById(R.id.ugc_video_preview_shadow);
            UiBaseUtils.setViewColor(view, R.color.ugc_video_preview_shadow);
        }
        // Before Lollipop the poster also gets a black background image.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mImg.getHierarchy().setBackgroundImage(getResources().getDrawable(R.color.ugc_common_black));
        }
    }

    /**
     * When single is true no poster is loaded, but the path is still stored for start.
     */
    public void display(String path, boolean single) {
        mPath = path;
        if (!single) {
            Uri uri = UgcUriUtils.getUri(path);
            mImg.setImageURI(uri);
        }
    }

    public interface TouchCommonVideoListener {
        void touchVideo(boolean isUp);
    }

    /**
     * Returning false reports the error as not handled here.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mIsStart) {
            mDuration = mVideoView.getDuration();
            // The first two array elements are formatted as two-digit fields, so 2 and 5 give
            // "02:05".
            long[] timeMs = Utils.getMinuteAndSecond(mDuration);
            mVideoTotalTimeText.setText(String.format(Locale.getDefault(), "%02d:%02d", timeMs[0], timeMs[1]));
            mVideoSeekBar.setMax(mDuration);
            mVideoSeekBar.setEnabled(true);
            mIsStart = false;
            videoHandler.sendEmptyMessage(UPDATE_VIDEO_SEEKBAR);
        } else {
            // mProgress is 0 unless setProgress was called, so by default a later preparation
            // restarts from the beginning.
            if (mPlayStatus) {
                mVideoView.seekTo(mProgress);
                mVideoView.start();
                videoHandler.sendEmptyMessage(UPDATE_VIDEO_SEEKBAR);
            } else {
                mVideoView.seekTo(mProgress);
                mVideoView.pause();
            }

        }
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // The video and the seekbar rewind to 0, and a hidden, idle bar slides back up into view.
        mVideoView.seekTo(0);
        mVideoSeekBar.setProgress(0);
        if (!mAnimation && !mVideoControllerShow) {
            float leftY = mVideoControllerLayout.getY();
            mAnimation = true;
            // The bar rises by its own height, so y 500 with height 60 ends at 440.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mVideoControllerLayout, "y", leftY, leftY - mVideoControllerLayout.getHeight());
            objectAnimator.setDuration(DURATION);
            objectAnimator.start();
            objectAnimator.addListener(this);
        }
        UiBaseUtils.setImageResource(mVideoPlayImg, R.drawable.ugc_video_box_play);
        mVideoPlayImg.setVisibility(View.VISIBLE);
        if (mListener != null) {
            mListener.touchVideo(true);
        }
        mPlayStatus = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ugc_video_playimg) {
            // The play button toggles playback. While paused the poll loop has stopped, so
            // resuming must post a new message to restart it.
            if (mVideoView.isPlaying()) {
                UiBaseUtils.setImageResource(mVideoPlayImg, R.drawable.ugc_video_box_play);
                mVideoView.pause();
                mPlayStatus = false;
            } else {
                mVideoView.start();
                videoHandler.sendEmptyMessage(UPDATE_VIDEO_SEEKBAR);
                UiBaseUtils.setImageResource(mVideoPlayImg, R.drawable.ugc_pause_img);
                mPlayStatus = true;
            }
        } else if (id == R.id.ugc_viewbox) {
            seekbarDisplay();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Because the flip happens only here, seekbarDisplay checks the state from before the
        // animation.
        mAnimation = false;
        mVideoControllerShow = !mVideoControllerShow;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * This runs for user drags and for the handler's setProgress calls alike, so the label follows
     * both.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        long[] timeMs = Utils.getMinuteAndSecond(progress);
        mVideoCurTimeText.setText(String.format(Locale.getDefault(), "%02d:%02d", timeMs[0], timeMs[1]));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pausing makes isPlaying false, so the poller stops rescheduling and no longer moves the
        // thumb during the drag.
        mVideoView.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Playback resumes from the dragged position in milliseconds, since the seekbar maximum is
        // the duration.
        mVideoView.seekTo(mVideoSeekBar.getProgress());
        mVideoView.start();
        mPlayStatus = true;
        videoHandler.sendEmptyMessage(UPDATE_VIDEO_SEEKBAR);
        mVideoPlayImg.setVisibility(View.GONE);
    }

    /**
     * A shown bar slides down by its height and hides the play button, and a hidden bar slides up
     * and shows it. Both cases tell the listener false, and nothing happens while mAnimation is
     * set.
     */
    private void seekbarDisplay() {
        float leftY = mVideoControllerLayout.getY();
        if (!mAnimation && mVideoControllerShow) {
            mAnimation = true;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mVideoControllerLayout, "y", leftY, leftY + mVideoControllerLayout.getHeight());
            objectAnimator.setDuration(DURATION);
            objectAnimator.start();
            objectAnimator.addListener(this);
            mVideoPlayImg.setVisibility(View.GONE);
            if (mListener != null) {
                mListener.touchVideo(false);
            }
        } else if (!mAnimation) {
            mAnimation = true;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mVideoControllerLayout, "y", leftY, leftY - mVideoControllerLayout.getHeight());
            objectAnimator.setDuration(DURATION);
            objectAnimator.start();
            objectAnimator.addListener(this);
            mVideoPlayImg.setVisibility(View.VISIBLE);
            if (mListener != null) {
                mListener.touchVideo(false);
            }
        }
    }

    /**
     * This takes effect only on a preparation after the first, and it must come before that
     * preparation.
     */
    public void setProgress(int progress) {
        mProgress = progress;
    }

    /**
     * The value is the last polled position in milliseconds, so it can lag real playback by up to
     * the 200 ms poll interval.
     */
    public int saveProgress() {
        return mVideoSeekBar.getProgress();
    }

    /**
     * Pending polls are dropped so the handler stops updating the seekbar after the view leaves
     * the window.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        videoHandler.removeMessages(UPDATE_VIDEO_SEEKBAR);
    }

    private RelativeLayout mViewBox;

    /**
     * The handler binds to the looper of the thread that builds the view, and each message it
     * handles schedules the next one only while the video is playing.
     */
    @SuppressLint("HandlerLeak")
    private Handler videoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_VIDEO_SEEKBAR:
                    if (mVideoView.isPlaying()) {
                        int position = mVideoView.getCurrentPosition();
                        mVideoSeekBar.setProgress(position);
                        videoHandler.sendEmptyMessageDelayed(UPDATE_VIDEO_SEEKBAR, SEEK_TIME_SCHEDULE);
                    }
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * UPDATE_VIDEO_SEEKBAR is the only message this handler acts on, and SEEK_TIME_SCHEDULE is the
     * poll interval in milliseconds.
     */
    private final int UPDATE_VIDEO_SEEKBAR = 1000;

    private final int SEEK_TIME_SCHEDULE = 200;

    /**
     * After 200 ms this does what a tap on the start button does, but it shows the controller bar
     * right away.
     */
    public void start() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mPreparView.setVisibility(View.GONE);
                }
                start(mPath);
                mVideoControllerLayout.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    mPreparView.setVisibility(View.GONE);
                }
            }
        }, 200);
    }

    public void stopPlayback() {
        // mVideoView is null until initView runs, so the check lets this be called earlier.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }
}
