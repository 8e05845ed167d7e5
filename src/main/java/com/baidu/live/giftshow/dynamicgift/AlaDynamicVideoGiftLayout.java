/*
 * Shows a dynamic gift as an alpha video inside this RelativeLayout and, for big gifts, a tappable
 * info view laid over it. startGift reads the video size, creates or reuses the player, lays it
 * out and adds the info view; startPlayback must follow to start playing and fire onBigGiftStart.
 * The player listener replays the video up to the configured repeat count and then reports finish
 * through BigGiftCallback. The stopped flag, shared with stopPlayback and release, stops late
 * completion callbacks from replaying. The handler holds the delayed show and hide of the info
 * view, and stop and release clear it.
 */
package com.baidu.live.giftshow.dynamicgift;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.live.ImPanelUIUtils;
import com.baidu.live.gift.GiftResource;
import com.baidu.live.giftdata.GiftItem;
import com.baidu.live.giftshow.biggift.AlaBigGiftExtraInfoRevisionView;
import com.baidu.live.giftshow.biggift.BigGiftCallback;
import com.baidu.live.giftshow.biggift.BigGiftView;
import com.baidu.live.utils.LinkageEntity;
import com.baidu.livegift.alphavideo.AlphaVideoPlayer;
import com.baidu.livegift.alphavideo.AlphaVideoView;
import com.baidu.livegift.data.GiftData;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.utils.ImmersionUtils;
import com.baidu.searchbox.live.utils.LiveUtils;
import com.baidu.searchbox.live.utils.ToastUtils;

public class AlaDynamicVideoGiftLayout extends RelativeLayout implements BigGiftView {
    private AlphaVideoPlayer alphaVideoPlayer;
    private GiftData giftInfo;
    private GiftItem giftData;
    private MediaMetadataRetriever metadataRetriever;
    private Handler handler;
    private LiveStore liveStore;
    private BigGiftCallback bigGiftCallback;
    private AlaBigGiftExtraInfoRevisionView bigGiftView;
    private int playCount;
    private boolean stopped;
    private boolean host;

    public AlaDynamicVideoGiftLayout(Context context) {
        super(context);
    }

    public void setHost(boolean isHost) {
        this.host = isHost;
    }

    public void startGift(GiftItem giftItem, GiftData giftInfo) {
        if (giftItem == null || giftItem.mAlaDynamicGift == null || giftItem.mAlaDynamicGift.configInfo == null) {
            return;
        }
        this.giftData = giftItem;
        this.giftInfo = giftInfo;
        // The size comes from the file's metadata, with fallbacks (see readVideoSize), and feeds
        // the layout of the player view.
        int[] size = readVideoSize(giftData.getVideoPath());
        showGift(size[0], size[1]);
    }

    public void setLiveStore(LiveStore liveStore) {
        this.liveStore = liveStore;
    }

    /**
     * The retriever is created once and reused across gifts until release() frees it and sets it
     * to null. A missing metadata value makes Integer.valueOf throw, and the catch leaves width
     * and height at 0 so the fallbacks apply.
     */
    private int[] readVideoSize(String videoPath) {
        int width, height;
        int[] wh = new int[2];
        width = 0;
        height = 0;
        if (metadataRetriever == null) {
            metadataRetriever = new MediaMetadataRetriever();
        }
        try {
            metadataRetriever.setDataSource(videoPath);
            width = Integer.valueOf(metadataRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = Integer.valueOf(metadataRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // A read width is halved, so a 1500x1334 file yields 750x1334. A non-positive value falls
        // back to 750 for the width or 1334 for the height.
        width = width <= 0 ? 750 : width / 2;
        height = height <= 0 ? 1334 : height;

        wh[0] = width;
        wh[1] = height;
        return wh;
    }

    /**
     * Stops the player first and then reports finish. notifyGiftFinished reports finish but leaves
     * the player running.
     */
    public void finishGift() {
        stopPlayback();
        if (bigGiftCallback != null) {
            bigGiftCallback.onBigGiftFinish(giftInfo);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlayback();
    }

    public void setBigGiftCallBack(BigGiftCallback callBack) {
        bigGiftCallback = callBack;
    }

    /**
     * Clears stopped and playCount so the completion listener counts repeats from zero. A missing
     * or released player, or an empty path, reports finish at once and never fires onBigGiftStart.
     * startGift must have set giftData before this is called.
     */
    public void startPlayback() {
        stopped = false;
        playCount = 0;
        if (alphaVideoPlayer == null || alphaVideoPlayer.isReleased()
                || TextUtils.isEmpty(giftData.getVideoPath())) {
            notifyGiftFinished();
            return;
        }
        alphaVideoPlayer.play(giftData.getVideoPath());
        if (bigGiftCallback != null) {
            bigGiftCallback.onBigGiftStart(giftInfo);
        }
    }

    /**
     * Sets stopped before stopping the player, so a completion arriving meanwhile cannot replay.
     * Resetting rather than releasing lets setupAlphaPlayer reuse the same player for the next
     * gift.
     */
    public void stopPlayback() {
        stopped =true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (alphaVideoPlayer != null) {
            alphaVideoPlayer.stop();
            alphaVideoPlayer.reset();
        }
        if (bigGiftView != null) {
            bigGiftView.reset();
        }
    }

    /**
     * Unlike stopPlayback, frees the retriever and the player and removes all child views.
     * setupAlphaPlayer then builds a new player, because the old one reports isReleased.
     */
    public void release() {
        stopped =true;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (metadataRetriever != null) {
            try {
                metadataRetriever.release();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            metadataRetriever = null;
        }
        if (alphaVideoPlayer != null) {
            alphaVideoPlayer.stop();
            alphaVideoPlayer.release();
        }
        if (bigGiftView != null) {
            bigGiftView.release();
        }
        removeAllViews();
    }

    private void showGift(int width, int height) {
        setupAlphaPlayer(width, height);
        if (giftInfo.isBigGift()) {
            showBigGiftView();
        }
    }

    /**
     * Re-registers the listener on each call, so a reused player reports to this layout's current
     * state. Its view is added only if it is not already a child.
     */
    private void setupAlphaPlayer(int videoWidth, int videoHeight) {
        if (alphaVideoPlayer == null || alphaVideoPlayer.isReleased()) {
            alphaVideoPlayer = new AlphaVideoView(getContext());
        }
        setVideoListener();
        if (indexOfChild(alphaVideoPlayer.getView()) < 0) {
            addView(alphaVideoPlayer.getView());
        }
        adjustVideoLayout(videoWidth, videoHeight);
    }

    /**
     * Data and the click listener are rebound for every gift, and the view starts hidden until the
     * timed showInfo. Layout params, including the status-bar margin, are computed only when the
     * view is first added.
     */
    private void showBigGiftView() {
        if (bigGiftView == null) {
            bigGiftView = new AlaBigGiftExtraInfoRevisionView(getContext());
        }
        bigGiftView.bindData(giftInfo, liveStore);
        bigGiftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBigGiftClicked();
            }
        });

        bigGiftView.setVisibility(GONE);
        if (indexOfChild(bigGiftView) >= 0) return;
        int topMargin = 0;
        // For the host, when immersion is available, the status bar height is added so the info
        // view sits below it.
        if (giftInfo != null && giftInfo.isLiveHost) {
            if (getContext() instanceof Activity) {
                if (ImmersionUtils.canUseImmersion()) {
                    topMargin = LinkageEntity.getStatusBarHeight((Activity) getContext());
                }
            }
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = getResources().getDimensionPixelOffset(GiftResource.GiftDimen.sdk_ds266) + topMargin;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(bigGiftView, layoutParams);
    }

    private void setVideoListener() {
        alphaVideoPlayer.setListener(new AlphaVideoPlayer.Listener() {
            @Override
            public void onVideoStart() {
                if (giftInfo != null && giftInfo.isBigGift() && bigGiftView != null) {
                    scheduleBigGiftShow();
                }
            }

            @Override
            public void onPlaybackComplete() {
                // After stopPlayback or release, a completion is ignored.
                if(stopped) return;
                playCount += 1;
                // With repeatCount 3, completions bring playCount to 1 and 2 and replay each time,
                // and the third completion finishes. A repeatCount of 0 or 1 finishes after the
                // first play.
                if (playCount < giftData.mAlaDynamicGift.configInfo.repeatCount && alphaVideoPlayer != null && !alphaVideoPlayer.isReleased()) {
                    alphaVideoPlayer.play(giftData.getVideoPath());
                    return;
                }
                notifyGiftFinished();
            }

            @Override
            public void onError(int what, String msg) {
                notifyGiftFinished();
            }
        });
    }

    /**
     * Gifts that are not enter effects ignore the measured size and use 750x1334. The width fills
     * the parent and the height keeps the video's ratio. With hw = {1080, 2340}, the height is
     * 1080 * 1334 / 750 = 1920 in integer arithmetic. When hw[1] does not exceed hw[0], the ratio
     * is inverted.
     */
    private void adjustVideoLayout(int videoWidth, int videoHeight) {
        if (giftInfo != null && !giftInfo.isEnterEffect) {
            videoWidth = 750;
            videoHeight = 1334;
        }
        ViewGroup.LayoutParams layoutParams = alphaVideoPlayer.getView().getLayoutParams();
        if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        int[] hw = LinkageEntity.getScreenSize(getContext());
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = hw[1] > hw[0] ? hw[0] * videoHeight / videoWidth : hw[0] * videoWidth / videoHeight;
        if (giftInfo != null && giftInfo.isEnterEffect) {
            if (giftData != null && giftData.mAlaDynamicGift != null && giftData.mAlaDynamicGift.configInfo != null) {
                // A relative enter effect is pinned above the input panel and bottom bar. It
                // returns early, so the margin reset below is skipped.
                if (giftData.mAlaDynamicGift.configInfo.relative) {
                    ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    ((RelativeLayout.LayoutParams) layoutParams).bottomMargin =
                            ImPanelUIUtils.getPanelHeight(host, false) + ImPanelUIUtils.getBottomBarHeight(host);
                    alphaVideoPlayer.getView().setLayoutParams(layoutParams);
                    return;
                }
            }

        }
        // The params object can be carried over from the previous gift. So the bottom rule is set
        // or cleared on every call, and the margin is zeroed.
        if (giftData != null && giftData.mAlaDynamicGift != null && giftData.mAlaDynamicGift.configInfo != null
                && giftData.mAlaDynamicGift.configInfo.isBottomAligned()) {
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            // removeRule exists from API 17. Older versions clear the rule by setting its anchor
            // to 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ((RelativeLayout.LayoutParams) layoutParams).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            }
        }
        ((RelativeLayout.LayoutParams) layoutParams).bottomMargin = 0;
        alphaVideoPlayer.getView().setLayoutParams(layoutParams);
    }

    /**
     * The info view is shown at 7% and hidden at 87% of the duration. For 5000 ms that is 350 ms
     * and 4350 ms. An unknown duration shows it at once and never schedules a hide. A new Handler
     * is bound to the calling thread's looper.
     */
    private void scheduleBigGiftShow() {
        if (alphaVideoPlayer == null) return;
        long duration = alphaVideoPlayer.getDuration();
        if (duration > 0) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showBigGift();
                }
            }, (long) (duration * 0.07f));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideBigGift();
                }
            }, (long) (duration * 0.87f));
        } else {
            showBigGift();
        }
    }

    private void showBigGift() {
        if (bigGiftView != null) {
            bigGiftView.showInfo();
        }
    }

    private void hideBigGift() {
        if (bigGiftView != null) {
            bigGiftView.hideInfo();
        }
    }

    /**
     * Resets the info view and reports finish without stopping the player.
     */
    private void notifyGiftFinished() {
        if (bigGiftView != null) {
            bigGiftView.reset();
        }
        if (bigGiftCallback != null) {
            bigGiftCallback.onBigGiftFinish(giftInfo);
        }
    }

    /**
     * Acts only for senders who are not anonymous and have an id and a name. If the live room
     * protects user info and the sender is not the current user, a toast is shown. Otherwise a
     * follow click action is dispatched.
     */
    private void onBigGiftClicked() {
        if (giftInfo == null) return;
        if (liveStore != null && !giftInfo.isAnonymity && giftInfo.userId != null && giftInfo.userName != null) {
            if (liveStore.getState().getLiveBean() != null
                    && liveStore.getState().getLiveBean().isSwitchUserProtect()
                    && !LiveUtils.isSelfByUid(giftInfo.userId)) {
                ToastUtils.show(GiftResource.GiftStrings.liveshow_user_info_has_protected);
            } else {
                liveStore.dispatch(new LiveAction.FollowAction.Clicked(giftInfo.userId, giftInfo.userName, false, null));
            }
        }
    }
}
