/*
 * Delivers player listener callbacks on the main thread. Each notify method calls the listener
 * directly when the caller is already on the main thread and otherwise posts it to a main-looper
 * Handler, so off-thread callbacks run later, in posting order. Most notify methods skip a null
 * listener before posting; notifyOverMaxSize and notifyOnError post regardless and check at
 * delivery. Completion goes to the looping or the completion listener depending on a flag, and the
 * error listener's result is relayed to an optional OnHandleErrorListener.
 */
package com.baidu.minivideo.player.foundation.schedule;

import android.os.Handler;
import android.os.Looper;

import com.baidu.minivideo.player.utils.PlayerUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 主线程回调管理
 */
public class MainPoster {

    private Handler mHandler;

    public MainPoster() {
        // Bound to the main looper, so it can be built on any thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Same inline-or-post rule as the notify methods, for any work.
     */
    public void schedule(Runnable runnable) {
        if (!PlayerUtils.isMainThread()) {
            mHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Always posted, even on the main thread, so the runnable never runs before this call returns.
     */
    public void scheduleDelay(Runnable runnable, long delayTime) {
        mHandler.postDelayed(runnable, delayTime);
    }

    /**
     * Cancels only pending posts of this exact Runnable instance; a runnable that schedule already
     * ran inline cannot be cancelled.
     */
    public void removeCallbacks(Runnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

    /**
     * 回调：准备完成
     */
    public void notifyOnPrepared(final IMediaPlayer.OnPreparedListener listener, final IMediaPlayer mp) {
        if (listener == null) {
            return;
        }
        if (!PlayerUtils.isMainThread()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPrepared(mp);
                    }
                }
            });
        } else {
            listener.onPrepared(mp);
        }
    }

    /**
     * 回调：视频size
     */
    public void notifyOnVideoSizeChanged(final IMediaPlayer.OnVideoSizeChangedListener listener,
                                         final IMediaPlayer mp,
                                         final int width,
                                         final int height,
                                         final int sar_num,
                                         final int sar_den) {
        if (listener == null) {
            return;
        }
        // Size values are captured as final arguments, so a posted call reports the sizes as they
        // were when notify was called.
        if (!PlayerUtils.isMainThread()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onVideoSizeChanged(mp, width, height, sar_num, sar_den);
                    }
                }
            });
        } else {
            listener.onVideoSizeChanged(mp, width, height, sar_num, sar_den);
        }
    }

    /**
     * 回调：播放完成
     */
    public void notifyOnCompletion(final IMediaPlayer.OnCompletionListener completionListener,
                                   final IMediaPlayer.OnLoopingListener loopingListener,
                                   final IMediaPlayer player,
                                   final boolean isLooping) {
        // Returns early only when both listeners are null; otherwise the isLooping flag picks one,
        // and if the picked one is null nothing is called.
        if (completionListener == null && loopingListener == null) {
            return;
        }
        if (!PlayerUtils.isMainThread()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onCompletionInternal(completionListener, loopingListener, player, isLooping);
                }
            });
        } else {
            onCompletionInternal(completionListener, loopingListener, player, isLooping);
        }
    }

    /**
     * 播放结束的处理：循环时回调循环，否则回调完成
     */
    private void onCompletionInternal(IMediaPlayer.OnCompletionListener completionListener,
                                      IMediaPlayer.OnLoopingListener loopingListener,
                                      IMediaPlayer player,
                                      boolean isLooping) {
        // e.g. isLooping true with only a completion listener set calls nothing, and the
        // completion listener is not used as a fallback.
        if (isLooping) {
            if (loopingListener != null) {
                loopingListener.onLoop();
            }
        } else {
            if (completionListener != null) {
                completionListener.onCompletion(player);
            }
        }
    }

    /**
     * 回调：超过最大player数量
     */
    public void notifyOverMaxSize(final IMediaPlayer.OnOverMaxPlayerCountListener listener) {
        // A null listener is checked only at delivery, so off the main thread a post still
        // happens.
        if (!PlayerUtils.isMainThread()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onOverMaxPlayerCount();
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onOverMaxPlayerCount();
            }
        }
    }

    /**
     * 回调：播放消息
     */
    public void notifyOnInfo(final IMediaPlayer.OnInfoListener listener,
                             final IMediaPlayer player,
                             final int what,
                             final int extra) {
        if (listener == null) {
            return;
        }
        if (!PlayerUtils.isMainThread()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInfo(player, what, extra);
                    }
                }
            });
        } else {
            listener.onInfo(player, what, extra);
        }
    }

    /**
     * 回调：异常
     */
    public void notifyOnError(final IMediaPlayer.OnErrorListener listener,
                              final IMediaPlayer player,
                              final int what,
                              final int extra,
                              final OnHandleErrorListener onHandleErrorListener) {
        // No early return: even with a null error listener, the OnHandleErrorListener must still
        // be told the error went unhandled.
        if (!PlayerUtils.isMainThread()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleErrorInMainThread(listener, player, what,
                            extra, onHandleErrorListener);
                }
            });
        } else {
            handleErrorInMainThread(listener, player, what,
                    extra, onHandleErrorListener);
        }
    }

    /**
     * 在主线程中处理错误
     */
    private void handleErrorInMainThread(final IMediaPlayer.OnErrorListener listener,
                                        final IMediaPlayer player,
                                        int what,
                                        int extra,
                                        OnHandleErrorListener onHandleErrorListener) {
        // The error listener's own return value is passed on; with no error listener the handler
        // receives false.
        if (listener != null) {
            boolean handled = listener.onError(player, what, extra);
            if (onHandleErrorListener != null) {
                onHandleErrorListener.onHandle(handled);
            }
        } else {
            if (onHandleErrorListener != null) {
                onHandleErrorListener.onHandle(false);
            }
        }
    }

    /**
     * 错误处理事件
     */
    public interface OnHandleErrorListener {
        /**
         * 事件处理接口
         * @param handled 是否做了处理
         */
        void onHandle(boolean handled);
    }
}
