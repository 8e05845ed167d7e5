/*
 * Holds one shareable playback pairing: a delegate view and the player it returned at
 * construction. Most calls forward to the delegate and do nothing, or return 0, when it is null.
 * isValid requires the delegate, the player and a non-empty unique ID from that player.
 * setNeedClearShare records two flags. clearShareElement uses the UUID flag to decide whether the
 * delegate resets its shared UUID, then removes this element from the MiniVideoManager singleton.
 * The clear flag is only read back through isNeedClearShare.
 */
package com.baidu.minivideo.player.foundation.share;

import android.text.TextUtils;

import com.baidu.minivideo.player.foundation.MiniVideoManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 分享元素，包括PlayerView和Player
 */
public class ShareElement {

    private OnSharedVideoDelegate mSharedDelegate;

    private IMediaPlayer mSharedPlayer;

    //清空的时候是否也清空STATE
    private boolean mNeedClearShare;
    //清空的时候是否需要重置UUID
    private boolean mNeedResetUUID;

    /**
     * 共享PlayerView
     */
    public interface OnSharedVideoDelegate {

        IMediaPlayer getMediaPlayer();

        int getCurrentState();

        int getVideoRotationDegree();

        /**
         * 合并播放器状态
         */
        boolean mergeSharedVideoState(OnSharedVideoDelegate otherDelegate, ShareElement shareElement);

        void pause();

        void start();

        /**
         * 重置共享的UUID
         */
        void resetSharedUUID();

        /**
         * try to reset the player state
         */
        void resetPlayerState();

        /**
         * 设置是否为共享Source的player
         */
        void setIsSourceSharedPlayer(boolean isSourceShared);
    };

    public ShareElement(OnSharedVideoDelegate delegate) {
        mSharedDelegate = delegate;
        // The player is read once, so a later change of the delegate's player is not seen here;
        // the delegate must be non-null.
        mSharedPlayer = delegate.getMediaPlayer();
    }

    public void mergeShareDelegate(OnSharedVideoDelegate curDelegate, ShareElement curShareElement) {
        if (mSharedDelegate != null) {
            // A null curDelegate makes the stored delegate merge with itself; curShareElement is
            // passed on unchanged.
            mSharedDelegate.mergeSharedVideoState(curDelegate == null ? mSharedDelegate : curDelegate, curShareElement);
        }
    }

    public void resetPlayerState() {
        if (mSharedDelegate != null) {
            mSharedDelegate.resetPlayerState();
        }
    }

    public void setIsSourceSharedPlayer(boolean isSourceShared) {
        if (mSharedDelegate != null) {
            mSharedDelegate.setIsSourceSharedPlayer(isSourceShared);
        }
    }

    public void setNeedClearShare(boolean isClear, boolean isNeedReset) {
        mNeedClearShare = isClear;
        mNeedResetUUID = isNeedReset;
    }

    public void clearShareElement() {
        // The UUID reset, when asked for, happens before this element is removed from the manager.
        if (mNeedResetUUID && mSharedDelegate != null) {
            mSharedDelegate.resetSharedUUID();
        }
        MiniVideoManager.getInstance().removeShareElement(this);
    }

    public boolean isNeedClearShare() {
        return mNeedClearShare;
    }

    public IMediaPlayer getSharedPlayer() {
        return mSharedPlayer;
    }

    public boolean isValid() {
        // e.g. an element whose player reports an empty ID is invalid even with delegate and
        // player both set.
        if (mSharedDelegate == null || mSharedPlayer == null) {
            return false;
        }

        if (TextUtils.isEmpty(getUniqueID())) {
            return false;
        }
        return true;
    }

    /**
     * 共享player的UUID
     */
    public String getUniqueID() {
        return mSharedPlayer == null ? null : mSharedPlayer.getUniqueID();
    }

    public int getPlayerState() {
        // Returns 0 when there is no delegate.
        return mSharedDelegate == null ? 0 : mSharedDelegate.getCurrentState();
    }

    public int getVideoDegree() {
        return mSharedDelegate == null ? 0 : mSharedDelegate.getVideoRotationDegree();
    }

    public void pause() {
        if (mSharedDelegate != null) {
            mSharedDelegate.pause();
        }
    }

    public void start() {
        if (mSharedDelegate != null) {
            mSharedDelegate.start();
        }
    }
}
