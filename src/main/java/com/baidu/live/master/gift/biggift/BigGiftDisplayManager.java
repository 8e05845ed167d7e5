/*
 * Queues big-gift messages and plays them in queue order through a video layout, a frame-animation
 * layout or the controller's static display. addGift expands a gift count into single-gift
 * entries, capped by the synced queue limit and trimmed by priority once that limit is reached.
 * tryPlayNext starts playback only when no layout reports a gift showing. The shared
 * bigGiftCallback sets isShowing when a gift starts; when it finishes, the callback reports to the
 * controller and takes the next entry, so each finished animation leads straight into the next
 * one. An empty queue is reported to the controller, and reset clears the queue and releases both
 * layouts.
 */
package com.baidu.live.master.gift.biggift;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.lib.stats.AlaStatManager;
import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.alphavideo.AlphaVideoManager;
import com.baidu.live.master.manager.LiveSyncManager;
import com.baidu.live.master.entereffect.EnterEffectManager;
import com.baidu.live.master.entereffect.data.EnterEffectInfo;
import com.baidu.live.master.gift.GiftController;
import com.baidu.live.master.gift.GiftData;
import com.baidu.live.master.gift.GiftMessage;
import com.baidu.live.master.gift.GiftResourceLoader;
import com.baidu.live.master.gift.data.GiftDataManager;
import com.baidu.live.master.gift.dynamicgift.AlaDynamicGiftLayout;
import com.baidu.live.master.gift.dynamicgift.AlaDynamicVideoGiftLayout;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.core.util.UtilHelper;

import java.util.ArrayList;
import java.util.Collections;

public class BigGiftDisplayManager {
    /**
     * Queue of single-gift entries; index 0 plays next, and priority-11 entries are inserted
     * there.
     */
    private ArrayList<GiftMessage.GiftInfo> pendingGifts;
    private Context context;

    private GiftController giftController;
    private AlaDynamicVideoGiftLayout videoGiftLayout;
    private AlaDynamicGiftLayout dynamicGiftLayout;
    /**
     * Set by bigGiftCallback when a layout reports a start and cleared on finish; tryPlayNext and
     * stopDisplay check it.
     */
    private boolean isShowing;
    /**
     * Limits OOM retries in showGift to one; only reset() sets it back to zero.
     */
    private int retryCount = 0;
    private int bottomMargin;
    private boolean autoPlay = false;

    public BigGiftDisplayManager(Context context, GiftController giftController) {
        this.context = context;
        this.giftController = giftController;

        pendingGifts = new ArrayList<>();
        retryCount = 0;
    }

    public void addGift(GiftMessage.GiftInfo giftInfo) {
        // Entries without a user id or gift id are dropped and nothing is queued.
        if (giftInfo == null || StringUtils.isNull(giftInfo.userId) || StringUtils.isNull(giftInfo.giftId)) {
            return;
        }

        long giftCount = giftInfo.giftCnt;
        // The count is read first, then the incoming info is set to 1 before nextCopy is called on
        // it.
        giftInfo.giftCnt = 1L;
        int queueLimit = getQueueLimit();
        // A positive limit caps the copies: giftCnt 50 with a limit of 20 queues 20 entries. A
        // limit of 0 (no synced data) leaves the count uncapped.
        if (queueLimit > 0 && giftCount > queueLimit) {
            giftCount = queueLimit;
        }
        GiftMessage.GiftInfo newGiftInfo;
        for (long i = 0; i < giftCount; i++) {
            newGiftInfo = giftInfo.nextCopy();
            if (newGiftInfo != null) {
                if (giftInfo.priority == 11) {
                    // Each priority-11 copy goes to the head, ahead of everything already waiting.
                    pendingGifts.add(0, newGiftInfo);
                } else {
                    pendingGifts.add(newGiftInfo);
                }
            }
        }
        // Trim failures are printed and ignored, so addGift does not throw from trimming.
        try {
            trimQueue();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the big-gift limit from the synced data, or 0 when nothing has been synced.
     */
    private int getQueueLimit() {
        if (LiveSyncManager.getInstance().mSyncData != null) {
            return LiveSyncManager.getInstance().mSyncData.queueLimitGiftBigMax;
        }
        return 0;
    }

    private void trimQueue() {
        if (pendingGifts == null) {
            return;
        }
        int BIG_CACHE_SIZE = 0;
        boolean hasEnterEffect = false;
        if (LiveSyncManager.getInstance().mSyncData != null) {
            BIG_CACHE_SIZE = LiveSyncManager.getInstance().mSyncData.queueLimitGiftBigMax;
        }
        // Trims only once the queue has reached the limit; with no positive limit it never trims.
        if (BIG_CACHE_SIZE <= 0 || pendingGifts.size() < BIG_CACHE_SIZE) {
            return;
        }
        // The queue is sorted with GiftPriorityComparator and its head is kept, so that
        // comparator's order decides which gifts survive.
        Collections.sort(pendingGifts, new GiftMessage.GiftInfo.GiftPriorityComparator());
        // With a limit of 10 and 12 queued entries, trimIndex is 7 and five entries are dropped.
        // With a limit of 1, (int)0.7 is 0 and is raised to 1.
        int trimIndex = Math.max((int) (BIG_CACHE_SIZE * 0.7f), 1); //排序后保留前70%的礼物
        ArrayList<GiftMessage.GiftInfo> giftList = new ArrayList<>(pendingGifts.subList(0, trimIndex));

        // Only the dropped tail is scanned; if it holds any enter effect, message 2913109 is sent
        // once with 1, as for other skipped enter effects.
        for (int i = trimIndex; i < pendingGifts.size(); i++) {
            if (pendingGifts.get(i) != null && pendingGifts.get(i).isEnterEffect) {
                hasEnterEffect = true;
                break;
            }
        }
        if (hasEnterEffect) {
            MessageManager.getInstance().sendMessage(new CustomMessage(2913109, 1));
        }
        pendingGifts.clear();
        pendingGifts.addAll(giftList);
    }

    public void tryPlayNext() {
        // Ignored while a layout reports a gift showing, so playback started here does not cut
        // into a running big gift.
        if (isPlaying()) {
            return;
        }
        playNextGift();
    }

    public void stopDisplay() {
        // Does nothing unless a gift is showing; otherwise each layout that exists is stopped.
        if (!isShowing) {
            return;
        }
        if (videoGiftLayout != null) {
            videoGiftLayout.stop();
        }
        if (dynamicGiftLayout != null) {
            dynamicGiftLayout.stop();
        }
    }

    private void playNextGift() {
        // An empty queue is reported twice to the controller: onNoMoreGifts, then onDisplayEnd
        // through notifyQueueEmpty.
        if (pendingGifts.isEmpty()) {
            giftController.onNoMoreGifts();
            notifyQueueEmpty();
        } else {
            GiftMessage.GiftInfo giftInfo = pollNextGift();
            if (giftInfo == null) {
                // Recurses to skip a null entry; the queue was non-empty, so each call removes one
                // element and the recursion ends.
                playNextGift();
            } else {
                showGift(giftInfo);
            }
        }
    }

    private GiftMessage.GiftInfo pollNextGift() {
        if (pendingGifts.isEmpty()) {
            return null;
        }
        return pendingGifts.remove(0);
    }

    private void notifyQueueEmpty() {
        giftController.onDisplayEnd();
    }

    /**
     * Shared by both layouts. onGiftStart marks the manager busy and stamps the start time;
     * onGiftFinish clears the flag, informs the controller and pulls the next gift, so playback
     * keeps going until the queue is empty.
     */
    private BigGiftCallback bigGiftCallback = new BigGiftCallback() {
        @Override
        public void onGiftStart(GiftMessage.GiftInfo gift) {
            isShowing = true;
            gift.setStartTime(System.currentTimeMillis());
        }

        @Override
        public void onGiftFinish(GiftMessage.GiftInfo gift) {
            onGiftEnd(gift);
            isShowing = false;
            giftController.onDisplayEnd();
            playNextGift();
        }

        @Override
        public void onProgress(int progress) {
        }
    };

    private void onGiftEnd(GiftMessage.GiftInfo gift) {
    }

    private void showGift(GiftMessage.GiftInfo giftInfo) {
        if (giftInfo == null) {
            return;
        }
        // Orientation value 2 counts as landscape for the checks below.
        boolean isFullScreen = UtilHelper.getRealScreenOrientation(context) == 2;

        // An enter effect without a video or frame resources is skipped, and so is every enter
        // effect in landscape; 2913109 is sent with 1 and the next gift is played.
        if (giftInfo.isEnterEffect && !hasVideoEffect(giftInfo, isFullScreen)) {
            MessageManager.getInstance().sendMessage(new CustomMessage(2913109, 1));
            playNextGift();
            return;
        }
        // Noble-upgrade effects are skipped in landscape.
        if (isFullScreen && giftInfo.isNobleUpdateEffect) {
            playNextGift();
            return;
        }
        if (isFullScreen && !giftInfo.isUserSend) {
            //横屏时，非本人送出的礼物不播放动画，转发给其他处理方
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<GiftMessage.GiftInfo>(2913138, giftInfo));
            playNextGift();
            return;
        }
        try {
            // Only gifts that GiftDataManager marks as dynamic, or enter effects, enter this
            // block.
            if ((giftInfo.giftItem != null && GiftDataManager.getInstance().isDynamicGift(giftInfo.giftItem.getGiftId())) ||
                    giftInfo.isEnterEffect) {
                GiftData giftData;
                if (giftInfo.isEnterEffect) {
                    // hasVideoEffect has already returned true for this id, which required a
                    // non-null effect info and giftData.
                    giftData = EnterEffectManager.getInstance().getEffectInfo(giftInfo.giftId).giftData;
                } else {
                    giftData = GiftDataManager.getInstance().getGiftData(giftInfo.giftId);
                }

                // Video is preferred over frame animation. A normal video gift also asks
                // GiftResourceLoader to load its zip, while an enter effect sends 2913109 with 0
                // instead.
                if (canUseDynamicGift(giftData, giftInfo)) {
                    showVideoGift(giftData, giftInfo);
                    if (giftInfo.isEnterEffect) {
                        MessageManager.getInstance().sendMessage(new CustomMessage(2913109, 0));
                    } else {
                        GiftResourceLoader.load(giftData.mAlaDynamicGift.giftZip.zipName, giftData.mAlaDynamicGift.branch);
                    }
                } else if (hasFrameResources(giftData)) {
                    showDynamicGift(giftData, giftInfo);
                    if (giftInfo.isEnterEffect) {
                        MessageManager.getInstance().sendMessage(new CustomMessage(2913109, 0));
                    }
                } else {
                    // With neither video nor frames, enter and noble effects are skipped, while
                    // ordinary gifts fall back to the controller's static display.
                    if (giftInfo.isEnterEffect || giftInfo.isNobleUpdateEffect) {
                        playNextGift();
                        if (giftInfo.isEnterEffect) {
                            MessageManager.getInstance().sendMessage(new CustomMessage(2913109, 1));
                        }
                    } else {
                        showStaticGift(giftInfo);
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            //内存不足时释放内存并重试一次
            reportStat("error", "showbiggift", "reason", "oom");
            // Asks the app to lower memory use and requests GC before the single retry; a second
            // OOM plays the next gift instead.
            TbadkCoreApplication.getInst().onAppMemoryLow();
            System.gc();
            if (retryCount < 1) {
                retryCount++;
                showGift(giftInfo);
            } else {
                playNextGift();
            }
        }

        // Reached after the display paths and after the OOM branch, but not after the three early
        // skips above.
        MessageManager.getInstance().sendMessage(new CustomMessage(2913019));
    }

    private boolean hasVideoEffect(GiftMessage.GiftInfo giftInfo, boolean isFullScreen) {
        if (isFullScreen) {
            //横屏不播放
            return false;
        }
        EnterEffectInfo enterEffectInfo = EnterEffectManager.getInstance().getEffectInfo(giftInfo.giftId);
        if (enterEffectInfo == null) {
            return false;
        }
        if (enterEffectInfo.giftData == null) {
            return false;
        }

        // True when the effect has a video path or a non-empty list of unzipped frame files.
        return !TextUtils.isEmpty(enterEffectInfo.giftData.videoPath)
                || !ListUtils.isEmpty(enterEffectInfo.giftData.unZipFilesPathList);
    }

    private boolean canUseDynamicGift(GiftData giftData, GiftMessage.GiftInfo giftInfo) {
        boolean hasMp4Resources = AlphaVideoManager.getInstance().isEnabled()
                && giftData != null && giftData.mAlaDynamicGift != null;
        if (giftInfo.isEnterEffect) {
            // Enter effects need only alpha-video support, dynamic gift data and a video path;
            // ordinary gifts also need isDynamicEnabled.
            return hasMp4Resources && !TextUtils.isEmpty(giftData.getVideoPath());
        }
        return hasMp4Resources && giftData.mAlaDynamicGift.isDynamicEnabled() && !TextUtils.isEmpty(giftData.getVideoPath());
    }

    private boolean hasFrameResources(GiftData giftData) {
        // A frame animation needs its unzipped frame files.
        return giftData != null && !ListUtils.isEmpty(giftData.getUnZipFilesPathList());
    }

    private void showVideoGift(GiftData giftData, GiftMessage.GiftInfo giftInfo) {
        if (videoGiftLayout == null) {
            // One video layout is created on first use and reused for every later video gift.
            videoGiftLayout = new AlaDynamicVideoGiftLayout(context);
        }
        ViewGroup.LayoutParams layoutParams = videoGiftLayout.getLayoutParams();
        // Params that are not RelativeLayout params are replaced by match-parent ones before the
        // view is added through the controller.
        if (!(layoutParams instanceof RelativeLayout.LayoutParams)) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        giftController.addView(videoGiftLayout, (RelativeLayout.LayoutParams) layoutParams);
        videoGiftLayout.setHost(giftController.isFromMaster);
        videoGiftLayout.setEnterEffectRelativeBottomMargin(bottomMargin);
        videoGiftLayout.setGiftData(giftData, giftInfo);
        // The callback is set before start so the layout can report the start and finish back to
        // this manager.
        videoGiftLayout.setBigGiftCallBack(bigGiftCallback);
        videoGiftLayout.start();
    }

    private void showDynamicGift(GiftData giftData, GiftMessage.GiftInfo giftInfo) {
        if (dynamicGiftLayout == null) {
            dynamicGiftLayout = new AlaDynamicGiftLayout(context);
        }
        // Unlike showVideoGift, existing params are cast directly; only null params are replaced.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dynamicGiftLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        giftController.addView(dynamicGiftLayout, layoutParams);
        dynamicGiftLayout.setGiftData(giftData, giftInfo);
        dynamicGiftLayout.setBigGiftCallBack(bigGiftCallback);
        dynamicGiftLayout.start();
    }

    private void showStaticGift(GiftMessage.GiftInfo giftInfo) {
        if (giftController.getContainer() != null) {
            // Each entry is shown as a single gift, and nothing is shown when the controller has
            // no container.
            giftInfo.curGiftCnt = 1;
            giftController.showGift(giftInfo, false, true);
        }
    }

    public boolean isPlaying() {
        return isShowing;
    }

    public void onOrientationChanged() {
        // Only the frame layout is given the landscape flag; the video layout is just notified.
        boolean isFullScreen = 2 == UtilHelper.getRealScreenOrientation(context);
        if (videoGiftLayout != null) {
            videoGiftLayout.onOrientationChanged();
        }
        if (dynamicGiftLayout != null) {
            dynamicGiftLayout.onOrientationChanged(isFullScreen);
        }
    }

    /**
     * Releases any layouts created so far after the queue is emptied, then drops the context
     * reference.
     */
    public void reset() {
        retryCount = 0;
        pendingGifts.clear();
        isShowing = false;
        if (videoGiftLayout != null) {
            videoGiftLayout.release();
        }
        if (dynamicGiftLayout != null) {
            dynamicGiftLayout.release();
        }
        context = null;
    }

    protected void reportStat(Object... extra) {
        // Sends the arguments as an "alaGift" debug record; showGift passes key-value pairs for an
        // OOM.
        AlaStatManager.getInstance().newDebug("alaGift", 0, null, extra);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setBottomMargin(int bottomMargin){
        // Passed to the video layout as the enter effect's bottom margin on each showVideoGift.
        this.bottomMargin = bottomMargin;
    }

}
