/*
 * Lets the user pick a cover image for a replay video segment, either from a frame of the video or
 * from the photo album, and sends the chosen image through a crop screen. Playback runs muted. The
 * seek bar maps to a millisecond position inside the segment, the video seeks there, and a 100 ms
 * timer on the main thread pauses it once playback passes that position. Once the player is
 * prepared, a loader chain fills the strip with up to 10 thumbnails, one loader run per frame. The
 * crop result's small URL either goes back to the caller or, for trimmed videos, is sent on in a
 * VideoJsonConfig message.
 */
package com.baidu.live.master.replay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.live.master.atomdata.VideoJsonConfig;
import com.baidu.live.master.bjh.LiveBaseActivity;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.replay.R2;
import com.baidu.live.master.replay.adapter.FramesAdapter;
import com.baidu.live.master.replay.data.list.LiveReplayListVideoInfo;
import com.baidu.live.master.replay.player.bdcloud.BDCloudVideoView;
import com.baidu.live.master.replay.thumbnail.FrameLoader;
import com.baidu.live.master.replay.thumbnail.SaveBitmapTask;
import com.baidu.live.master.replay.thumbnail.ThumbnailTask;
import com.baidu.live.master.replay.view.LiveVideoFramesView;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.CameraCropConfig;
import com.baidu.live.master.tbadk.core.atomdata.ImageChooseConfig;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.coreextra.data.PhotoUrlData;
import com.baidu.live.master.tbadk.img.ImageFileInfo;
import com.baidu.live.master.tbadk.img.WriteImagesInfo;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the player, loader and strip callbacks itself, so the state they share lives in these
 * fields.
 */
public class LiveVideoCoverChoiceActivity extends LiveBaseActivity implements View.OnClickListener,
        LoaderManager.LoaderCallbacks, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener,
        LiveVideoFramesView.FrameSeekListener {

    /**
     * Placeholder image, hidden once the first strip frame arrives.
     */
    private ImageView firstFrameView;
    /**
     * First thumbnail from the loader chain; recycled in onDestroy.
     */
    private Bitmap coverBitmap;
    private LiveVideoFramesView frameList;
    private FramesAdapter frameAdapter;
    private Button selectCoverButton;
    private BDCloudVideoView videoView;
    /**
     * Taken from the parsed video info; when empty, no player is set up and the not-ready stub is
     * shown instead.
     */
    private String videoPath;
    private ProgressBar loadingBar;
    private ViewGroup readyLayout;
    private ViewStub videoNotReadyStub;
    private SeekBar coverSeekBar;
    private Timer progressTimer;
    private TextView promptView;
    private int frameWidth;
    private int frameHeight;

    /**
     * Segment bounds in milliseconds; seek positions are clamped into this range.
     */
    private long segmentStartTime;
    private long segmentEndTime;

    private String pageSource = "";
    private LiveReplayListVideoInfo videoInfo;
    /**
     * Crop aspect ratio from the launch extra, 1.0 when absent; passed to the crop config.
     */
    private float dimensionRatio;
    private String mimeType = "";
    public static final String EXTRA_RESULT_SELECTION_MIME = "extra_media_mime_type";

    /**
     * Decides where the cropped cover goes: forwarded in a VideoJsonConfig message when true,
     * returned to the caller when false.
     */
    private boolean fromTrim;
    private String userId;
    private String roomId;

    /**
     * Last position computed from the seek bar, in milliseconds; seekVideo sets it to -1 once a
     * seek starts.
     */
    private int seekPosition = 0;
    /**
     * True while no seek is in flight. onProgressChanged2 only seeks when it is true, seekVideo
     * clears it and onSeekComplete sets it again, so drags during a pending seek start no new
     * seek. The timer also pauses only while it is true.
     */
    private boolean autoPause = true;
    // 点击拖拽按钮后，视频定位播放一定时间后自动暂停
    private int pauseAfterPosition = 0;
    /**
     * Set once the first strip frame arrives; before that the select button does nothing.
     */
    private boolean coverReady = false;

    /**
     * Timer callbacks run on a background thread; this handler moves the pause check onto the main
     * thread, where the video view is used.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final String PAGE_SOURCE = "page_source";
    public static final String EXTRA_SOURCE_FORM_KEY = "source_from";
    public static final int CROP_COVER = 101;
    public static final int SELECT_COVER = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R2.layout.live_replay_activity_video_cover_choice);
        readIntentData();
        initViews();
        // Removed again in onDestroy.
        MessageManager.getInstance().registerListener(finishListener);
    }

    private void initViews() {
        findViewById(R2.id.button_back).setOnClickListener(this);
        readyLayout = (ViewGroup) findViewById(R2.id.ready_layout);
        videoNotReadyStub = (ViewStub) findViewById(R2.id.video_not_ready);
        loadingBar = (ProgressBar) findViewById(R2.id.loading_bar);

        firstFrameView = (ImageView)findViewById(R2.id.first_frame);
        promptView = (TextView) findViewById(R2.id.prompt_copy);
        coverSeekBar = (SeekBar) findViewById(R2.id.cover_seekbar);
        // Stays disabled until the first strip frame loads, so no seek can run before the video is
        // prepared.
        coverSeekBar.setEnabled(false);

        videoView = (BDCloudVideoView) findViewById(R2.id.cover_view);
        videoView.setVideoScalingMode(1);
        videoView.setLooping(false);
        frameList = (LiveVideoFramesView) findViewById(R2.id.frame_list);
        frameList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The strip drives this seek bar and reports progress back through onProgressChanged2.
        frameList.setSeekBar(coverSeekBar);
        frameList.setOnProgressChangedListener(this);
        frameAdapter = new FramesAdapter(frameList);
        frameList.setAdapter(frameAdapter);
        selectCoverButton = (Button) findViewById(R2.id.select_cover_btn);
//        选择封面按钮直到第一帧截取了才能置为可用状态
        selectCoverButton.setEnabled(false);
        selectCoverButton.setVisibility(View.INVISIBLE);
        selectCoverButton.setOnClickListener(this);
        findViewById(R2.id.open_gallery_btn).setOnClickListener(this);

        setupPlayer();
        String sourceFrom = getIntent().getStringExtra(EXTRA_SOURCE_FORM_KEY);
        // Small-video sources get their own hint; any other value, or none, gets the general hint.
        if (TextUtils.equals("smallvideo", sourceFrom)) {
            promptView.setText(getString(R2.string.small_video_cover_hint));
        } else {
            promptView.setText(getString(R2.string.video_cover_hint));
        }
    }

    /**
     * Starts muted playback of videoPath and the pause-check timer. With no path it shows the
     * not-ready view and returns before any listener, playback or timer is set up.
     */
    private void setupPlayer() {
        if (TextUtils.isEmpty(videoPath)) {
            readyLayout.setVisibility(View.GONE);
            videoNotReadyStub.setVisibility(View.VISIBLE);
            return;
        }
        videoView.setVideoScalingMode(1);
        // A failure while setting the path is only printed; the listener and start calls below
        // still run.
        try {
            videoView.setVideoPath(videoPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoView.setOnPreparedListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnSeekCompleteListener(this);
        videoView.setVolume(0.0f, 0.0f);
        videoView.start();
        // Right after start the view may have no bitmap yet; in that case the frame size is left
        // for onFrameLoaded to set.
        Bitmap bitmap = videoView.getBitmap();
        if (bitmap != null) {
            frameWidth = bitmap.getWidth();
            frameHeight = bitmap.getHeight();
        }
        startProgressTimer();
    }

    @Override
    public void onTrackingStarted(final SeekBar seekBar) {
    }

    private void readIntentData() {
        mimeType = getIntent().getStringExtra(EXTRA_RESULT_SELECTION_MIME);
        pageSource = getIntent().getStringExtra(PAGE_SOURCE);
        dimensionRatio  = getIntent().getFloatExtra("extra_dimension_radio", 1.0f);
        String videoInfoStr = getIntent().getStringExtra("extra_video_info");
        videoInfo = new LiveReplayListVideoInfo();
        // The video info arrives as a string that LiveReplayListVideoInfo parses.
        videoInfo.parse(videoInfoStr);
        videoPath = videoInfo.getVideoUrl();
        // Multiplying by 1000 matches the player's millisecond positions; for example 10 and 70
        // become 10000 and 70000.
        segmentStartTime = videoInfo.segmentStartTime * 1000L;
        segmentEndTime = videoInfo.segmentEndTime * 1000L;
        fromTrim = getIntent().getBooleanExtra("extra_from_trim", false);
        roomId = getIntent().getStringExtra("room_id");
        userId = getIntent().getStringExtra("user_id");
    }

    /**
     * Starts a seek to position in milliseconds. A paused video is resumed muted so the view shows
     * the new frame. pauseAfterPosition is set so that, once onSeekComplete re-arms autoPause, the
     * timer pauses as soon as playback runs past the target.
     */
    private void seekVideo(int position) {
        autoPause = false;
        seekPosition = -1;
        if (!videoView.isPlaying()) {
            videoView.setVolume(0.0f, 0.0f);
            videoView.start();
        }
        pauseAfterPosition = position;
        videoView.seekTo(pauseAfterPosition);
    }

    @Override
    public void onTrackingStopped(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged2(final SeekBar seekBar, int i, boolean b) {
        int duration = videoView.getDuration();
        if (segmentEndTime - segmentStartTime <= duration) {
            duration = (int) (segmentEndTime - segmentStartTime);
        }
        float progress = (float) seekBar.getProgress() / (float) seekBar.getMax();
        long position = (long) (progress * duration) + segmentStartTime;

        if (position > segmentEndTime) {
            position = segmentEndTime;
        }

        if (position < segmentStartTime) {
            position = segmentStartTime;
        }

        // Keeps the target at least 1000 ms before the segment end.
        if (position >= segmentEndTime - 1000) {
            position = segmentEndTime - 1000;
        }

        seekPosition = (int) position;
        // Seeks only when no seek is pending; otherwise the computed position is kept but does not
        // trigger a seek.
        if (autoPause) {
            seekVideo(seekPosition);
        }
    }

    @Override
    public Loader<Bitmap> onCreateLoader(int id, Bundle args) {
        if (frameAdapter != null && frameAdapter.getItemCount() > 0) {
            loadingBar.setVisibility(View.GONE);
        } else {
            loadingBar.setVisibility(View.VISIBLE);
        }
        return new FrameLoader(this, videoPath, args);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onFrameLoaded(loader, (Bitmap) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Advances the thumbnail chain. Each loaded frame is appended, and the loader with id 0 is
     * restarted with index set to the new count until the strip holds 10 frames. For example,
     * after the third frame the next bundle asks for index 3.
     */
    public void onFrameLoaded(Loader<Bitmap> loader, Bitmap frame) {
        // The size is taken only from a non-null frame; the frame is handed to the adapter either
        // way.
        if (frame != null) {
            frameWidth = frame.getWidth();
            frameHeight = frame.getHeight();
        }
        if (frameAdapter != null && frameAdapter.getItemCount() < 10) {
            frameAdapter.addBitmap(frame);
            // The first frame unlocks cover selection and seeking, and the strip replaces the
            // placeholder image.
            if (frameAdapter.getItemCount() == 1) {
                coverBitmap = frame;
                selectCoverButton.setEnabled(true);
                coverSeekBar.setEnabled(true);
                loadingBar.setVisibility(View.GONE);
                coverReady = true;
                firstFrameView.setVisibility(View.GONE);
                selectCoverButton.setVisibility(View.VISIBLE);
            }
            // The strip gets the loaded count as its limit.
            frameList.setLimit(frameAdapter.getItemCount());
            if (frameAdapter.getItemCount() != 10) {
                Bundle bundle = new Bundle();
                bundle.putLong("duration", videoView.getDuration());
                bundle.putLong("start_time", segmentStartTime);
                bundle.putLong("end_time", segmentEndTime);
                bundle.putInt("index", frameAdapter.getItemCount());
                // restartLoader is needed because id 0 already exists; initLoader would hand back
                // the finished loader instead of loading the next index.
                getSupportLoaderManager().restartLoader(0, bundle, this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
        videoView.release();
        frameList.release();
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            coverBitmap.recycle();
        }
        MessageManager.getInstance().unRegisterListener(finishListener);
        stopProgressTimer();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R2.id.button_back) {
            onBackPressed();
        } else if (id == R2.id.select_cover_btn) {
            // Ignored until the first strip frame has loaded.
            if (!coverReady) {
                return;
            }
            captureCoverFrame();
        } else if (id == R2.id.open_gallery_btn) {
            openGallery(LiveVideoCoverChoiceActivity.this, SELECT_COVER);
        }
    }

    /**
     * Asks for one non-original image by sending an ImageChooseConfig message; the pick returns to
     * onActivityResult under request code 12001.
     */
    private void openGallery(Context context, int reqCode) {
        final String singleMediaConfig =
                "{\"maxImagesAllowed\":1,\"isOriginalImg\":false}";
        ImageChooseConfig originAlbumConfig = new ImageChooseConfig(context, singleMediaConfig, true, true);
        originAlbumConfig.setRequestCode(12001);
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, originAlbumConfig));
    }

    /**
     * Grabs the frame at the player's current position. The controls are locked and the spinner
     * shown, and ThumbnailTask extracts the frame; if that fails, the view's current bitmap is
     * used instead. Both paths continue in saveFrameImage, whose completion unlocks the controls.
     */
    private void captureCoverFrame() {
        int index = videoView.getCurrentPosition();
        findViewById(R2.id.open_gallery_btn).setEnabled(false);
        selectCoverButton.setEnabled(false);
        coverSeekBar.setEnabled(false);
        loadingBar.setVisibility(View.VISIBLE);
        ThumbnailTask task = new ThumbnailTask(videoPath, new ThumbnailTask.ThumbnailCallback() {
            @Override
            public void onSuccess(Bitmap coverBitmap) {
                saveFrameImage(coverBitmap);
            }

            @Override
            public void onFailure() {
                Bitmap coverBitmap = videoView.getBitmap();
                saveFrameImage(coverBitmap);
            }
        });
        task.execute(index);
    }

    /**
     * Saves the bitmap in the background under the current time in milliseconds plus _frame, then
     * opens the crop screen on the saved path. A failed save is only logged, and the user stays
     * here with the controls unlocked.
     */
    void saveFrameImage(Bitmap coverBitmap) {
        SaveBitmapTask task = new SaveBitmapTask(new SaveBitmapTask.SaveCallback() {
            @Override
            public void onPrepare() {
                // Controls stay usable when the strip already has frames; otherwise they stay
                // locked behind the spinner.
                if (frameAdapter != null && frameAdapter.getItemCount() > 0) {
                    loadingBar.setVisibility(View.GONE);
                    findViewById(R2.id.open_gallery_btn).setEnabled(true);
                    selectCoverButton.setEnabled(true);
                    coverSeekBar.setEnabled(true);
                } else {
                    loadingBar.setVisibility(View.VISIBLE);
                    findViewById(R2.id.open_gallery_btn).setEnabled(false);
                    selectCoverButton.setEnabled(false);
                    coverSeekBar.setEnabled(false);
                }
            }

            @Override
            public void onSaving() {
                if (frameAdapter != null && frameAdapter.getItemCount() > 0) {
                    loadingBar.setVisibility(View.GONE);
                } else {
                    loadingBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onComplete(boolean success, String path) {
                coverSeekBar.setEnabled(true);
                findViewById(R2.id.open_gallery_btn).setEnabled(true);
                selectCoverButton.setEnabled(true);
                loadingBar.setVisibility(View.GONE);
                if (success) {
                    startCoverCrop(path, false);
                } else {
                    BdLog.e("onSaveComplete failed.");
                }
            }
        });
        task.execute(coverBitmap, String.valueOf(System.currentTimeMillis()) + "_frame");
    }

    /**
     * Returns the path of the first chosen image in the album result JSON. Returns null when the
     * intent or JSON extra is missing, the chosen list is empty, or its first entry is null.
     */
    private String getImagePath(Intent intent) {
        if (intent == null) {
            return null;
        }
        String filePath = null;
        String tempFilePath = intent.getStringExtra("album_result");
        WriteImagesInfo imageInfo = new WriteImagesInfo();
        if (tempFilePath != null) {
            imageInfo.parseJson(tempFilePath);
            LinkedList<ImageFileInfo> imageFileInfoList = imageInfo.getChosedFiles();
            if (!ListUtils.isEmpty(imageFileInfoList) && imageFileInfoList.get(0) != null) {
                filePath = imageFileInfoList.get(0).getFilePath();
            }
        }
        return filePath;
    }

    /**
     * Opens the crop screen for filePath with the requested aspect ratio; its result comes back to
     * onActivityResult under 12009. Nothing happens when there is no current account object.
     */
    private void startCoverCrop(String filePath, boolean isAlbum) {
        if (TbadkCoreApplication.getCurrentAccountObj() == null) {
            return;
        }
        CameraCropConfig config = new CameraCropConfig(this, 12002, 12009, null, 3, filePath, dimensionRatio, false);
        config.setDimensionRatio(dimensionRatio);
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel with no video to preview leaves nothing to choose from on this screen, so it
        // closes.
        if (resultCode == Activity.RESULT_CANCELED && TextUtils.isEmpty(videoPath)) {
            finish();
            return;
        }
        switch (requestCode) {
            case 12009:
                // A failed or empty crop result only hides the spinner, and the user stays on this
                // screen.
                if (data == null || resultCode != Activity.RESULT_OK) {
                    loadingBar.setVisibility(View.GONE);
                    return;
                }
                if (data == null) {
                    return;
                }
                applyCover(getSmallCoverUrl(data));
                break;
            case 12001:
                if (data == null || resultCode != Activity.RESULT_OK) {
                    return;
                }
                String imagePath = getImagePath(data);
                startCoverCrop(imagePath, true);
                break;

        }
    }

    /**
     * Returns the small image URL from the crop result's pic info JSON, or an empty string when
     * parsing yields no PhotoUrlData.
     */
    private String getSmallCoverUrl(Intent data) {
        String picInfo = data.getStringExtra(CameraCropConfig.PIC_INFO);
        String url = "";

        PhotoUrlData photoUrlData = PhotoUrlData.fromJson(picInfo);

        if (photoUrlData != null) {
            url = photoUrlData.getSmallurl();
        }

        return url;
    }

    private void applyCover(String url) {
        // In the trim case a missing videoInfo is replaced by an empty one before the cover is
        // set, and this screen is not finished here.
        if (fromTrim) {
            if(videoInfo == null) {
                videoInfo = new LiveReplayListVideoInfo();
            }
            videoInfo.cover = url;
            VideoJsonConfig videoJsonConfig = new VideoJsonConfig(this, roomId, userId, videoInfo.toJson().toString());
            MessageManager.getInstance().sendMessage(new CustomMessage(2002001, videoJsonConfig));
        } else {
            Intent data = new Intent();
            data.putExtra("extra_selected_cover", url);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Any earlier timer is cancelled first, so only one timer posts checks. The check runs at once
     * and then every 100 ms.
     */
    private void startProgressTimer() {
        if(progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        pauseIfReached();
                    }
                });
            }
        },0 , 100);
    }

    private void stopProgressTimer() {
        if(progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Closes this screen when a non-null message for CMD_JUMP_TO_VEDIO_COVER arrives.
     */
    CustomMessageListener finishListener = new CustomMessageListener(CommandIds.CMD_JUMP_TO_VEDIO_COVER) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            finishOnMessage((CustomResponsedMessage<?>) responsedMessage);
        }

        public void finishOnMessage(CustomResponsedMessage<?> responsedMessage) {
            if (responsedMessage != null) {
                LiveVideoCoverChoiceActivity.this.finish();
            }
        }
    };

    /**
     * Pauses only after the seek has completed and playback is past the target; with a target of
     * 40000, a position of 40000 keeps playing and 40050 pauses. Always returns false.
     */
    public boolean pauseIfReached() {
        int currentPosition = videoView.getCurrentPosition();
        if (autoPause && currentPosition > pauseAfterPosition) {
            if(videoView.isPlaying()) {
                videoView.pause();
            }
        }
        return false;
    }

    /**
     * The video's length is known now: the strip's first frame is loaded (the next ones follow
     * from onFrameLoaded).
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Starts the chain only while the strip is empty, so a later prepare does not start it
        // again.
        if (frameAdapter != null && frameAdapter.getItemCount() == 0) {
            Bundle bundle = new Bundle();
            bundle.putLong("duration", videoView.getDuration());
            bundle.putLong("start_time", segmentStartTime);
            bundle.putLong("end_time", segmentEndTime);
            bundle.putInt("index", 0);
            getSupportLoaderManager().initLoader(0, bundle, this);
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        autoPause = true;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {

    }
}
