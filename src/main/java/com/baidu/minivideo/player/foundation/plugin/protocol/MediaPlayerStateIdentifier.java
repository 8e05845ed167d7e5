/*
 * Static predicates over the integer states of an IMediaPlayerStateCallback. Each one reads
 * getCurrentState or getTargetState once and compares it with fixed codes, and a null callback
 * yields false instead of a call. getCurrentPosition clamps the reported position so callers never
 * see a negative value.
 */
package com.baidu.minivideo.player.foundation.plugin.protocol;

import androidx.annotation.NonNull;

/**
 * 方便获取当前播放器是否处于某种播放状态的工具类
 *
 */
public class MediaPlayerStateIdentifier {

    /**
     * Treats every state other than -1, 0, 1 and 6 as playback, so 2, 3, 4, 5, 7, 8 and any
     * unlisted code all count; for example, state 5 returns true.
     */
    public static boolean isInPlaybackState(@NonNull IMediaPlayerStateCallback callback) {
        if (callback == null) {
            return false;
        }
        // The state is read once, so all four comparisons test the same value.
        final int currentState = callback.getCurrentState();
        return currentState != -1 && currentState != 0 && currentState != 1
                && currentState != 6;
    }

    public static boolean isInIdleState(@NonNull IMediaPlayerStateCallback callback) {
        return callback != null
                && callback.getCurrentState() == 0;
    }

    public static boolean isInPreparingState(@NonNull IMediaPlayerStateCallback callback) {
        return callback != null
                && callback.getCurrentState() == 1;
    }

    /**
     * Matches 2 and also 7 and 8, the codes the two first-frame checks below test for, so either
     * of those states still counts as prepared.
     */
    public static boolean isInPreparedState(@NonNull IMediaPlayerStateCallback callback) {
        if (callback == null) {
            return false;
        }
        final int currentState = callback.getCurrentState();
        return currentState == 2 || currentState == 7 || currentState == 8;
    }

    public static boolean isInPreparingFirstFrameState(@NonNull IMediaPlayerStateCallback callback) {
        return callback != null
                && callback.getCurrentState() == 7;
    }

    public static boolean isInPreparedFirstFrameState(@NonNull IMediaPlayerStateCallback callback) {
        return callback != null
                && callback.getCurrentState() == 8;
    }

    public static boolean isInPlayState(@NonNull IMediaPlayerStateCallback callback) {
        return callback != null
                && callback.getCurrentState() == 3;
    }

    public static boolean isInPauseState(@NonNull IMediaPlayerStateCallback callback) {
        return callback != null
                && callback.getCurrentState() == 4;
    }

    /**
     * Code 6 is excluded by isInPlaybackState, so that method and this one never both return true.
     */
    public static boolean isInReleaseIrresistibleState(@NonNull IMediaPlayerStateCallback callback) {
        return callback != null
                && callback.getCurrentState() == 6;
    }

    public static boolean isInErrorState(@NonNull IMediaPlayerStateCallback callback) {
        if (callback == null) {
            return false;
        }
        return callback.getCurrentState() == -1;
    }

    public static boolean isInCompletedState(@NonNull IMediaPlayerStateCallback callback) {
        return callback != null
                && callback.getCurrentState() == 5;
    }

    /**
     * A null callback reads as -1, and any negative value is clamped, so the result is never below
     * 0; for example, -1 gives 0, while 1500 stays 1500.
     */
    public static int getCurrentPosition(@NonNull IMediaPlayerStateCallback callback) {
        int position = callback != null ? callback.getCurrentPosition() : -1;
        return position >= 0 ? position : 0;
    }

    /**
     * The target checks read getTargetState, the expected next state, rather than the current one.
     * With current state 4 and target 3, isInTargetPlayState is true while isInPlayState is false.
     */
    public static boolean isInTargetPlayState(@NonNull IMediaPlayerStateCallback callback) {
        return callback != null
                && callback.getTargetState() == 3;
    }

    public static boolean isInTargetPauseState(@NonNull IMediaPlayerStateCallback callback) {
        return callback != null
                && callback.getTargetState() == 4;
    }

    public static boolean isInTargetReleaseIrresistibleState(@NonNull IMediaPlayerStateCallback callback) {
        return callback != null
                && callback.getTargetState() == 6;
    }

    public static boolean isInTargetErrorState(@NonNull IMediaPlayerStateCallback callback) {
        return callback != null
                && callback.getTargetState() == -1;
    }
}
