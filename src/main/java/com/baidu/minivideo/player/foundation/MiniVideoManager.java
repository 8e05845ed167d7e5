/*
 * A process-wide singleton through which separate UI modules share video players. It keeps share
 * elements and active players in two concurrent maps keyed by each object's unique ID, and
 * remembers which share element was saved last as the current one. The constructor starts one
 * background HandlerThread, and its looper is handed out to callers. There is also a single slot
 * for a preloaded AdvanceMediaPlayer: transferMediaPlayer fills it, acquireMediaPlayer hands it
 * over and empties it, and releaseAdvanceMediaPlayer releases it. When a new player pushes the
 * active count past the limit, every active player is asked to shed itself through overMaxSize.
 */
package com.baidu.minivideo.player.foundation;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.minivideo.player.foundation.advance.AdvanceMediaPlayer;
import com.baidu.minivideo.player.foundation.cache.MediaSyncConfig;
import com.baidu.minivideo.player.foundation.share.ShareElement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

//管理共享元素和同层播放器,方便不同UI模块共享播放器
public class MiniVideoManager {

    /**
     * Sentinel held by mSharedPlayerState until setSharedPlayerState stores a real state.
     */
    public static final int DEFAULT_STATE = -100;

    /**
     * addPlayer compares with strict greater-than, so the notification starts when a fourth
     * distinct ID is added.
     */
    static final int MAX_ACTIVE_PLAYER_COUNT = 3;

    /**
     * ID of the most recently saved share element. It is reset only when the element removed has
     * this same ID.
     */
    private String mCurrentShareUUID;

    //已经转换的共享元素
    private Map<String, ShareElement> mSharedElementMap;

    //缓存的播放器
    private Map<String, IMediaPlayer> mActivePlayerMap;

    //当前正在播放的播放器状态
    private int mSharedPlayerState = DEFAULT_STATE;

    // 播放器的流程线程
    private volatile HandlerThread mPlayerJobThread;

    // 预加载的播放器
    private AdvanceMediaPlayer mAdvanceMediaPlayer;

    /**
     * Only Holder calls this, so the PlayerJob thread is created and started exactly once.
     */
    private MiniVideoManager() {
        mSharedElementMap = new ConcurrentHashMap<>();
        mActivePlayerMap = new ConcurrentHashMap<>();
        prepareLooper();
    }

    private void prepareLooper() {
        mPlayerJobThread = new HandlerThread("PlayerJob");
        mPlayerJobThread.start();
    }

    public static final MiniVideoManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The thread was started in the constructor, so HandlerThread.getLooper waits for the looper
     * to be ready instead of returning null.
     */
    public Looper getPlayerJobLooper() {
        return mPlayerJobThread.getLooper();
    }

    public int getSharedPlayerState() {
        return mSharedPlayerState;
    }

    public void setSharedPlayerState(int state) {
        mSharedPlayerState = state;
    }

    /**
     * Null, invalid, or empty-ID elements are ignored. A second element with an existing ID
     * replaces the first, and it also becomes the current element.
     */
    public void saveShareElement(ShareElement shareElement) {
        if (shareElement == null || !shareElement.isValid()) {
            return;
        }

        if (!TextUtils.isEmpty(shareElement.getUniqueID())) {
            mSharedElementMap.put(shareElement.getUniqueID(), shareElement);
            mCurrentShareUUID = shareElement.getUniqueID();
        }
    }

    /**
     * Removal goes by ID, so it works with any element that carries the same ID.
     */
    public void removeShareElement(ShareElement shareElement) {
        if (shareElement == null) {
            return;
        }

        if (shareElement.getUniqueID() != null) {
            mSharedElementMap.remove(shareElement.getUniqueID());
            if (TextUtils.equals(mCurrentShareUUID, shareElement.getUniqueID())) {
                mCurrentShareUUID = null;
            }
        }
    }

    /**
     * Returns null either when nothing is current or when the current ID is no longer in the map.
     */
    public ShareElement getCurrentShareElement() {
        if (TextUtils.isEmpty(mCurrentShareUUID)) {
            return null;
        }
        return getShareElement(mCurrentShareUUID);
    }

    public ShareElement getShareElement(String uniqueID) {
        if (TextUtils.isEmpty(uniqueID)) {
            return null;
        }
        return mSharedElementMap.get(uniqueID);
    }

    /**
     * Matching is by unique ID, not by object identity.
     */
    public boolean isPlayerActive(IMediaPlayer iMediaPlayer) {
        if (iMediaPlayer == null) {
            return false;
        }
        return mActivePlayerMap.containsKey(iMediaPlayer.getUniqueID());
    }

    /**
     * The size check still runs when player is null. Example: with three entries, adding a fourth
     * with a new ID gives size 4, so overMaxSize reaches all four, the new one included. Re-adding
     * an existing ID overwrites it and keeps the size at 3.
     */
    public void addPlayer(IMediaPlayer player) {
        if (player != null) {
            mActivePlayerMap.put(player.getUniqueID(), player);
        }
        if (mActivePlayerMap.size() > MAX_ACTIVE_PLAYER_COUNT) {
            notifyPendingRelease();
        }
    }

    public void notifyPendingRelease() {
        for (Map.Entry<String, IMediaPlayer> mediaPlayerEntry : mActivePlayerMap.entrySet()) {
            mediaPlayerEntry.getValue().overMaxSize();
        }
    }

    /**
     * The player leaves the active map, and a share element saved under the same ID has its
     * sharing cleared and its player state reset.
     */
    public void releasePlayer(IMediaPlayer player) {
        if (player == null) {
            return;
        }

        mActivePlayerMap.remove(player.getUniqueID());
        ShareElement shareElement = getShareElement(player.getUniqueID());
        if (shareElement != null) {
            shareElement.setNeedClearShare(true, true);
            shareElement.clearShareElement();
            shareElement.resetPlayerState();
        }
    }


    /**
     * A player counts as shared when a share element is stored under its ID.
     */
    public boolean isSharedPlayer(IMediaPlayer player) {
        if (player == null) {
            return false;
        }
        return mSharedElementMap.containsKey(player.getUniqueID());
    }

    /**
     * TextUtils.equals treats two null IDs as equal, so two players without IDs compare as the
     * same.
     */
    public boolean isSamePlayer(IMediaPlayer one, IMediaPlayer another) {
        if (one == null || another == null) {
            return false;
        }
        return TextUtils.equals(one.getUniqueID(), another.getUniqueID());
    }

    /**
     * releasePlayer removes entries while this loop runs; ConcurrentHashMap iterators tolerate
     * that without throwing.
     */
    public void releaseAllPlayer() {
        for (Map.Entry<String, IMediaPlayer> mediaPlayerEntry : mActivePlayerMap.entrySet()) {
            this.releasePlayer(mediaPlayerEntry.getValue());
        }
    }

    /**
     * The old preload is released first, even when advanced players are disabled, so in that case
     * the slot ends up empty.
     */
    public void transferMediaPlayer(Context context, String path) {
        releaseAdvanceMediaPlayer();

        if (!MediaSyncConfig.getInstance().isAdvancedPlayer()) {
            return;
        }

        AdvanceMediaPlayer advanceMediaPlayer = new AdvanceMediaPlayer(context);
        advanceMediaPlayer.setVideoPath(path);

        mAdvanceMediaPlayer = advanceMediaPlayer;
    }

    /**
     * Ownership passes to the caller. A second call returns null until transferMediaPlayer runs
     * again.
     */
    public AdvanceMediaPlayer acquireMediaPlayer() {
        AdvanceMediaPlayer advanceMediaPlayer = mAdvanceMediaPlayer;
        mAdvanceMediaPlayer = null;
        return advanceMediaPlayer;
    }

    public void releaseAdvanceMediaPlayer() {
        if (mAdvanceMediaPlayer != null) {
            mAdvanceMediaPlayer.release();
        }
        mAdvanceMediaPlayer = null;
    }

    /**
     * Holder idiom: the JVM builds INSTANCE once, when getInstance first touches this class.
     */
    private static final class Holder {
        private static final MiniVideoManager INSTANCE = new MiniVideoManager();
    }
}
