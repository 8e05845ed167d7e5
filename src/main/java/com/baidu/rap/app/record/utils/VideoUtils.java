/*
 * Reads media durations and lays out a video preview for the current screen. The two duration
 * helpers each open a platform media object on a path, read the length in milliseconds, and fall
 * back to 0 on any failure. adjustCoverSize compares the video's height-to-width ratio with the
 * screen's. It then rewrites the size and bottom margin of the cover and video views inside their
 * shared ConstraintLayout parent. Last, it calls updateRenderStyle to push a matching render style
 * into the player's config.
 */
package com.baidu.rap.app.record.utils;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.baidu.minivideo.player.engine.PlayerConfig;
import com.baidu.minivideo.player.foundation.QuickVideoView;
import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.app.setting.localalbum.config.VideoCropConfig;
import com.baidu.rap.infrastructure.utils.DeviceUtils;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;

import java.io.File;

public class VideoUtils {
    /**
     * Resolved from the application's resources when the class first loads, so the application
     * instance must already exist by then.
     */
    public static final int VIDEO_VIEW_OFFSET_BOTTOM = Application.getApplicationInstance().getResources().getDimensionPixelOffset(R.dimen.video_view_offset_bottom);
    /**
     * Screen height-to-width threshold, read once at class load; screens taller than this keep the
     * bottom offset and show the crop strip, shorter ones do not.
     */
    public static final float M = VideoCropConfig.getScreenRatioThreshold();


    /**
     * Prepares the player synchronously, so this blocks until the source is parsed. An empty path
     * or any exception during setup yields 0, and the player is released on every path out.
     */
    public static int getAudioDuration(String audioPath) {
        if (TextUtils.isEmpty(audioPath)) {
            return 0;
        }
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            return 0;
        } finally {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
    }

    /**
     * Returns the duration in milliseconds from the container metadata, or 0 for an empty path, a
     * missing file, absent duration metadata (parsing null throws) or any other failure.
     */
    public static int getVideoDuration(String fileName) {
        if (TextUtils.isEmpty(fileName)){
            return 0;
        }
        int duration;
        MediaMetadataRetriever media = null;
        try {
            File file = new File(fileName);
            // Returning here leaves media null, so the finally block has nothing to release.
            if (!file.exists()) {
                return 0;
            }
            media = new MediaMetadataRetriever();
            media.setDataSource(fileName);
            duration = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            duration = 0;
        } finally {
            if (media != null) {
                try {
                    media.release();
                } catch (Exception e) {
                    // 释放失败不影响已获取的时长
                }
            }
        }
        return duration;
    }

    /**
     * Uses the bottom offset read from resources.
     */
    public static void adjustCoverSize(float ratio, float screenRatioThreshold, QuickVideoView videoView) {
        adjustCoverSize(ratio, screenRatioThreshold, VIDEO_VIEW_OFFSET_BOTTOM, videoView);
    }

    /**
     * ratio is the video's height divided by its width, since the cover height is computed as
     * ratio times screen width. The parent of videoView must be a ConstraintLayout holding the
     * videoCover, videoView and video_crop_bottom ids, or the cast or the constraint calls fail.
     */
    public static void adjustCoverSize(float ratio, float screenRatioThreshold, int offsetY, QuickVideoView videoView) {
        final float width = ScreenUtils2.getScreenWidth(Application.getApplicationInstance());
        final float height = ScreenUtils2.getScreenHeight(Application.getApplicationInstance());
        // Set only on such devices whose screen is shorter than M; for those, offsetY is also
        // forced to 0 below.
        boolean isHuaWeiNotchScreen = false;
        if (DeviceUtils.isHuaweiNotchDevice() && ((height * 1.0f) / (width * 1.0f)) < M) {
            isHuaWeiNotchScreen = true;
        }
        float screenRatio = height / width; // 屏幕的高宽比
        ConstraintSet constraintSet = new ConstraintSet();
        // Starts from the parent's current constraints, so applying the set back changes only the
        // values written below.
        constraintSet.clone((ConstraintLayout) videoView.getParent());
        if (screenRatio > M) { // 在screenRatio大于某阈值时候，设置偏移值
            constraintSet.setVerticalBias(R.id.videoCover, 0.5f);
            constraintSet.setVerticalBias(R.id.videoView, 0.5f);
            constraintSet.setVisibility(R.id.video_crop_bottom, View.VISIBLE);
        } else {
            constraintSet.setVerticalBias(R.id.videoCover, 0.5f);
            constraintSet.setVerticalBias(R.id.videoView, 0.5f);
            constraintSet.setVisibility(R.id.video_crop_bottom, View.GONE);
            // On screens not taller than M the caller's offset is dropped, so no branch below adds
            // a bottom margin.
            offsetY = 0;
        }

        int widthInt;
        int heightInt;
        // A 16:9 landscape video (ratio 0.5625) on a 1080-wide screen gets a 1080x607 cover.
        if (ratio <= screenRatioThreshold) {//宽屏 竖向留黑，横向插满,根据屏幕宽度设置高度。
            widthInt = (int) width;
            heightInt = (int) (ratio * width);
            constraintSet.constrainWidth(R.id.videoCover, widthInt);
            constraintSet.constrainHeight(R.id.videoCover, heightInt);
            constraintSet.setMargin(R.id.videoCover, ConstraintSet.BOTTOM, 0);

            // The video view spans the screen height plus the status bar, while only the cover is
            // sized to the picture.
            heightInt = (int) (height + ScreenUtils2.getStatusBarHeight());//包含了status bar
            constraintSet.constrainHeight(R.id.videoView, heightInt);
            constraintSet.applyTo((ConstraintLayout) videoView.getParent());
            updateRenderStyle(2, videoView);
        } else if (ratio >= (height - offsetY) / width) {//窄屏 竖向插满，横向留黑,根据屏幕宽度设置高度。
            if (isHuaWeiNotchScreen) {//在华为全面屏上需要让画面填充整个屏幕
                heightInt = (int) height;
                // Fills the full screen height and derives the width from it, so the picture can
                // be wider than the screen.
                widthInt = (int) (height / ratio);
                constraintSet.constrainWidth(R.id.videoCover, widthInt);
                constraintSet.constrainHeight(R.id.videoCover, heightInt);
                constraintSet.applyTo((ConstraintLayout) videoView.getParent());
                updateRenderStyle(2, videoView);
            } else {
                // Height follows the screen width, e.g. a ratio of 2.2 gives 2.2 * 1080 = 2376,
                // with both views lifted by offsetY.
                heightInt = (int) (ratio * width);
                constraintSet.constrainHeight(R.id.videoCover, heightInt);
                constraintSet.setMargin(R.id.videoCover, ConstraintSet.BOTTOM, offsetY);
                constraintSet.constrainHeight(R.id.videoView, heightInt);
                constraintSet.setMargin(R.id.videoView, ConstraintSet.BOTTOM, offsetY);
                constraintSet.applyTo((ConstraintLayout) videoView.getParent());
                updateRenderStyle(0, videoView);
            }
        } else {//竖向插满，横向插满,根据屏幕高度设置宽度。
            // For ratio 1.78 on 1080x2340 (assuming it is above screenRatioThreshold), width
            // becomes 2340 / 1.78 ≈ 1314, which only the notch path uses.
            heightInt = (int) height;
            widthInt = (int) (height / ratio);
            if (isHuaWeiNotchScreen) {//在华为全面屏上需要让画面填充整个屏幕
                constraintSet.constrainWidth(R.id.videoCover, widthInt);
                constraintSet.constrainHeight(R.id.videoCover, heightInt);
                constraintSet.applyTo((ConstraintLayout) videoView.getParent());
                updateRenderStyle(2, videoView);
            } else {
                // Replaces the computed width with the screen width; on this path only widths and
                // bottom margins are set.
                widthInt = (int) width;
                constraintSet.constrainWidth(R.id.videoCover, widthInt);
                constraintSet.setMargin(R.id.videoCover, ConstraintSet.BOTTOM, offsetY);
                constraintSet.setMargin(R.id.videoView, ConstraintSet.BOTTOM, offsetY);
                constraintSet.constrainWidth(R.id.videoView, widthInt);
                constraintSet.applyTo((ConstraintLayout) videoView.getParent());
                updateRenderStyle(0, videoView);
            }
        }
    }

    /**
     * Reuses the view's existing config when there is one, so its other fields are kept, changes
     * only renderStyle, and injects it back; the callers here pass 2 or 0.
     */
    public static void updateRenderStyle(int renderStyle, QuickVideoView videoView) {
        PlayerConfig playerConfig = videoView.getPlayerConfig();
        if (playerConfig == null) {
            playerConfig = new PlayerConfig();
        }
        playerConfig.renderStyle = renderStyle;
        videoView.injectPlayerConfig(playerConfig);
    }
}
