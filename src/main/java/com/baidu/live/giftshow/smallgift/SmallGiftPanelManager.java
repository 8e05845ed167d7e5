/*
 * Queues incoming small-gift messages and routes them to two stacked combo-bar controllers that
 * share one panel view, and positions that panel inside its RelativeLayout parent. A gift is first
 * offered to the two controllers for merging, then merged into a pending entry with the same group
 * key, and otherwise queued by priority. The queue is capped and drained while a controller is
 * showing. The live-store actions passed to handleState set a group of visibility flags, and
 * refreshBottomMargin folds those flags into the bottom margin that portrait layout uses.
 */
package com.baidu.live.giftshow.smallgift;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.live.arch.frame.State;
import com.baidu.live.arch.frame.view.Renderer;
import com.baidu.live.gift.GiftResource;
import com.baidu.live.giftshow.GiftShowController;
import com.baidu.live.giftshow.GiftShowNotifier;
import com.baidu.live.utils.AppLog2;
import com.baidu.live.utils.ScreenUtils2;
import com.baidu.live.utils.StringUtils2;
import com.baidu.live.utils.text.TextHelper;
import com.baidu.livegift.GiftEvent;
import com.baidu.livegift.data.GiftData;
import com.baidu.livegift.log.GiftLogger;
import com.baidu.searchbox.live.data.pojo.LiveBean;
import com.baidu.searchbox.live.date.DateAction;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.frame.LiveStore;
import com.baidu.searchbox.live.frame.Screen;
import com.baidu.searchbox.live.lib.DeviceUtil;
import com.baidu.searchbox.live.service.LiveShowChatService;
import com.baidu.searchbox.live.ubc.UbcDebugItem;
import com.baidu.searchbox.live.ubc.UbcStatisticManager;
import com.baidu.searchbox.live.utils.LiveUIUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小礼物的管理类
 */
public class SmallGiftPanelManager implements Renderer {

    /**
     * Combo window in milliseconds: isSameGift treats two gifts with equal group keys as one combo
     * only when their show times differ by at most this value.
     */
    public static final int MAX_COMBO_SHOW_TIME = 3000;
    public static final int MAX_COMBO_SHOW_TIME_SPEC_CNT = 6000;
    public static final int COMBO_MAX_COUNT = 99;
    public static final int COMBO_SPEC_CNT_THRESHOLD = 10;
    /**
     * Base heights in dp of the small and large card variants; refreshBottomMargin adds them (or
     * them minus a few dp) when the auction or goods-explain card is visible.
     */
    public static final float NUMBER_57 = 57F;
    public static final float NUMBER_83 = 83F;
    /**
     * Root view inflated once in initViews and attached to the panel; every layout method replaces
     * its LayoutParams.
     */
    private View panelView;

    private Context context;
    private LiveBean liveBean;
    private LiveStore liveStore;
    private LiveShowChatService chatService;

    private AlaSmallGiftView firstGiftView;
    private AlaSmallGiftView secondGiftView;
    /**
     * Gifts waiting for a controller; created in initSizes and shared by every queueing path.
     * Order is highest priority first, and trimPendingGifts keeps it below about 50 entries.
     */
    private ArrayList<GiftData> pendingGifts;
    private GiftShowController panel;

    private SmallGiftController firstGiftController;
    private SmallGiftController secondGiftController;

    private int panelHeight; // 面板整体高度，包括两个礼物条，上下间距
    private boolean stopped = false;
    private int giftWidth;
    private boolean smallMode;

    private boolean alignTop = false;
    /**
     * Distance in pixels from the parent's bottom edge that refreshBottomMargin computes;
     * layoutPanelPosition adds 18dp to it in portrait.
     */
    private int smallGiftLayoutBottomMargin;

    private int giftShowPanelHeight = 0;

    /**
     * 0 for a full vertical screen without video-land, 1 for video-land or the initial value, 2
     * for any other screen; set only by handleScreenChange and checked in refreshBottomMargin.
     */
    private int screenType = 1;

    /**
     * Visibility flags set by handleState; each one that is true adds that element's height to the
     * bottom margin.
     */
    private boolean previewTipShow = false;
    private boolean shoppingTipShow = false;
    private boolean consultTipShow = false;
    private boolean giftShowPanelShow = false;
    private boolean markGoodsPopShow = false;
    private boolean auctionShow = false;
    private boolean auctionSmallCard = false;
    private boolean showCardEntranceShow = false;


    private boolean smallCardMode = false;

    private boolean fanBaseInviteCardShow = false;

    /**
     * When false, landscape layout clears the queue, and displayGift drops the whole queue for
     * gifts not sent by the user.
     */
    private boolean panelEnabled = true;

    public SmallGiftPanelManager(Context context, GiftShowController panel, boolean smallMode,
                                 LiveShowChatService chatService, LiveBean liveBean, LiveStore liveStore) {
        // Delegates first so the two gift views exist before their mode is set.
        this(context, panel, chatService, liveBean, liveStore);
        this.smallMode = smallMode;
        this.firstGiftView.setMode(smallMode);
        this.secondGiftView.setMode(smallMode);
    }

    public SmallGiftPanelManager(Context context, GiftShowController panel,
                                 LiveShowChatService chatService, LiveBean liveBean, LiveStore liveStore) {
        this.context = context;
        this.panel = panel;
        this.chatService = chatService;
        this.liveBean = liveBean;
        this.liveStore = liveStore;
        // Sizes come before views: refreshBottomMargin runs here while secondGiftController is
        // still null, which is why it null-checks the controller.
        initSizes();
        initViews();
    }

    private void initSizes() {
        pendingGifts = new ArrayList<>();

        Resources resources = context.getResources();
        // giftWidth is read from a dimension resource and truncated to whole pixels.
        giftWidth = (int) resources.getDimension(GiftResource.GiftDimen.sdk_ds650);
        // 两个连击条高度
        panelHeight = 2 * resources.getDimensionPixelOffset(GiftResource.GiftDimen.samll_gift_height);
        // 顶部margin
        panelHeight += resources.getDimensionPixelOffset(GiftResource.GiftDimen.samll_gift_container_topmargin);
        // 两个连击条中间分割线
        panelHeight += resources.getDimensionPixelOffset(GiftResource.GiftDimen.samll_gifts_divider);
        // 底部margin
        panelHeight += resources.getDimensionPixelOffset(GiftResource.GiftDimen.samll_gift_container_bottommrigin);

        // Sets the first bottom margin; chatService must already be non-null because its list
        // height is read.
        refreshBottomMargin();
    }

    /**
     * Sums the chat list height with the heights of the bottom bar and of every visible overlay,
     * then stores the result in smallGiftLayoutBottomMargin. It returns true only when the stored
     * margin changed, so callers relayout only then.
     */
    private boolean refreshBottomMargin() {
        Resources resources = context.getResources();
        int imViewHeight = chatService.getListViewHeight();
        int tempValue = imViewHeight;
        // The live type picks one bottom-bar allowance; with no store, state or bean, only the
        // chat height and later overlays count.
        if (liveStore != null && liveStore.getState() != null && liveStore.getState().getLiveBean() != null) {
            if (liveStore.getState().getLiveBean().isShoppingLive()) {
                tempValue += DeviceUtil.ScreenInfo.dp2px(context, 66f);
                tempValue += DeviceUtil.ScreenInfo.dp2px(context, 6f);
            } else if (liveStore.getState().getLiveBean().isMediaLive()) {
                tempValue = tempValue + resources.getDimensionPixelOffset(GiftResource.GiftDimen.liveshow_bottombar_inputbox_height)
                        + DeviceUtil.ScreenInfo.dp2px(context, 13f)
                        + resources.getDimensionPixelOffset(GiftResource.GiftDimen.liveshow_bottombar_bottom_margin_13dp);
            } else if (liveStore.getState().getLiveBean().isConsultLive()) {
                tempValue = tempValue + resources.getDimensionPixelOffset(GiftResource.GiftDimen.liveshow_bottombar_inputbox_height);
                tempValue += DeviceUtil.ScreenInfo.dp2px(context, 6f);
                tempValue += DeviceUtil.ScreenInfo.dp2px(context, 10f);
            } else {
                tempValue = tempValue + resources.getDimensionPixelOffset(GiftResource.GiftDimen.liveshow_bottombar_inputbox_height)
                        + DeviceUtil.ScreenInfo.dp2px(context, 7f)
                        + resources.getDimensionPixelOffset(GiftResource.GiftDimen.liveshow_bottombar_bottom_margin_13dp);
            }
            // A date live with at least one guest hides the second bar's info and reserves 36dp
            // more.
            if (liveStore.getState().getLiveBean().isDateLive()
                    && (liveStore.getState().getLiveBean().getLeftGuestInfo() != null
                    || liveStore.getState().getLiveBean().getRightGuestInfo() != null)) {
                if (secondGiftController != null) {
                    secondGiftController.setInfoVisible(false);
                }
                tempValue += LiveUIUtils.dp2px(36f);
            } else {
                if (secondGiftController != null) {
                    secondGiftController.setInfoVisible(true);
                }
            }
        }
        if (previewTipShow) {
            tempValue += resources.getDimensionPixelOffset(GiftResource.GiftDimen.sdk_tbds48);
        }
        // Shopping and consult tips are only counted when screenType is 1.
        if (shoppingTipShow && screenType == 1) {
            tempValue += DeviceUtil.ScreenInfo.dp2px(context, 28f);
            tempValue += DeviceUtil.ScreenInfo.dp2px(context, 8f);
        }
        if (consultTipShow && screenType == 1) {
            tempValue += DeviceUtil.ScreenInfo.dp2px(context, 28f);
            tempValue += DeviceUtil.ScreenInfo.dp2px(context, 8f);
        }
        if (markGoodsPopShow) {
            if (smallCardMode) {
                tempValue = tempValue + LiveUIUtils.dp2px(NUMBER_57 - 5f);
            } else {
                tempValue = tempValue + LiveUIUtils.dp2px(NUMBER_83 - 2f);
            }
        }
        if (auctionShow) {
            if (auctionSmallCard) {
                tempValue = tempValue + LiveUIUtils.dp2px(NUMBER_57);
            } else {
                tempValue = tempValue + LiveUIUtils.dp2px(NUMBER_83);
            }
        }
        if (showCardEntranceShow) {
            tempValue += LiveUIUtils.dp2px(44f) + DeviceUtil.ScreenInfo.dp2px(context, 10f);
        }
        if (fanBaseInviteCardShow && screenType != 2) {
            tempValue += LiveUIUtils.dp2px(36f);
        }
        // The fixed sdk_ds16 gap is always added last, so tempValue never falls below chat height
        // plus that gap.
        if (screenType == 0) {
            tempValue += resources.getDimensionPixelSize(GiftResource.GiftDimen.sdk_tbds68);
        }
        tempValue += resources.getDimensionPixelOffset(GiftResource.GiftDimen.sdk_ds16);
        GiftLogger.log("refrestSmallGiftLayoutBottomMargin imViewHeight:" + imViewHeight + " screenType:" + screenType + " previewTipShow:" + previewTipShow + " tempValue:" + tempValue + " giftShowPanelHegiht:" + giftShowPanelHeight + " giftShowPanelShow:" + giftShowPanelShow);
        // With the gift panel open the larger height wins. Example: panel 800, tempValue 500,
        // margin 400 gives margin 800 and true; panel 300, tempValue 500, margin 400 gives margin
        // 500 and true. When the panel is higher than tempValue but not than the current margin,
        // the margin is kept and false is returned.
        if (giftShowPanelShow) {
            if (giftShowPanelHeight > tempValue && giftShowPanelHeight > smallGiftLayoutBottomMargin) {
                smallGiftLayoutBottomMargin = giftShowPanelHeight;
                GiftLogger.log("refrestSmallGiftLayoutBottomMargin giftShowPanelShow smallGiftLayoutBottomMargin:" + smallGiftLayoutBottomMargin);
                return true;
            } else if (tempValue != smallGiftLayoutBottomMargin && giftShowPanelHeight < tempValue) {
                smallGiftLayoutBottomMargin = tempValue;
                GiftLogger.log("refrestSmallGiftLayoutBottomMargin giftShowPanelShow but im height smallGiftLayoutBottomMargin:" + smallGiftLayoutBottomMargin);
                return true;
            }
        } else if (tempValue != smallGiftLayoutBottomMargin) {
            smallGiftLayoutBottomMargin = tempValue;
            GiftLogger.log("refrestSmallGiftLayoutBottomMargin smallGiftLayoutBottomMargin:" + smallGiftLayoutBottomMargin);
            return true;
        }
        GiftLogger.log("refrestSmallGiftLayoutBottomMargin smallGiftLayoutBottomMargin:" + smallGiftLayoutBottomMargin);
        return false;
    }

    private void initViews() {
        // Inflated with a null parent; the panel attaches it below, and the explicit LayoutParams
        // set here define its size.
        this.panelView = LayoutInflater.from(context)
                .inflate(GiftResource.GiftLayout.liveshow_ala_small_gift_panel_layout, null);
        this.firstGiftView = (AlaSmallGiftView) panelView.findViewById(GiftResource.GiftId.alaSmallGift1);
        this.secondGiftView = (AlaSmallGiftView) panelView.findViewById(GiftResource.GiftId.alaSmallGift2);

        this.firstGiftController = new SmallGiftController(this.firstGiftView, liveBean);
        // listener is a field initializer, and those run before any constructor body, so it is
        // already non-null here.
        this.firstGiftController.setListener(listener);
        this.secondGiftController = new SmallGiftController(this.secondGiftView, liveBean);
        this.secondGiftController.setListener(listener);
        // 1 equals Configuration.ORIENTATION_PORTRAIT, so the panel starts bottom-aligned with its
        // gift views stopped.
        applyScreenLayout(1);
        this.panel.attachView(panelView);
        this.firstGiftView.setStore(this.liveStore);
        this.secondGiftView.setStore(this.liveStore);
    }

    /**
     * Landscape placement: full width, the fixed two-bar panelHeight, offset sdk_ds160 from the
     * parent's top.
     */
    private void layoutAtTop() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, panelHeight);
        params.topMargin = (int) context.getResources().getDimension(GiftResource.GiftDimen.sdk_ds160);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // A subject of 0 clears the bottom rule, so top alignment alone positions the view.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        this.panelView.setLayoutParams(params);
    }

    /**
     * Portrait placement: top-aligned with no margin, or bottom-aligned above the computed margin
     * plus 18dp.
     */
    private void layoutPanelPosition(boolean top) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, panelHeight);
        // Starts from cleared rules so the top and bottom alignments are never both set.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        if (top) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            params.bottomMargin = smallGiftLayoutBottomMargin + LiveUIUtils.dp2px(18f);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        GiftLogger.log("setmRootViewPortrait smallGiftLayoutBottomMargin:" + smallGiftLayoutBottomMargin);
        this.panelView.setLayoutParams(params);
    }

    /**
     * Takes a Configuration orientation value; any value other than landscape or portrait leaves
     * the layout and views unchanged. Landscape starts the gift views and portrait stops them.
     */
    private void applyScreenLayout(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!panelEnabled) {
                resetPanels(true);
            }
            layoutAtTop();
            startGiftViews();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutPanelPosition(false);
            stopGiftViews();
        }
    }

    public void setTopAligned(final boolean topAligned) {
        this.alignTop = topAligned;
        if (this.panelView == null) {
            return;
        }
        // Handler() binds to the calling thread's looper, so the recompute runs on a later message
        // of that looper rather than inside this call.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                refreshBottomMargin();
                // Landscape always lays out at the top; only portrait honours topAligned.
                if (ScreenUtils2.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
                    layoutAtTop();
                } else if (ScreenUtils2.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
                    layoutPanelPosition(topAligned);
                }
            }
        });
    }

    /**
     * With the soft keyboard up the panel moves to the top, where the keyboard does not cover it.
     */
    public void onSoftInputBoardChanged(boolean isSoftInputBoardShowing) {
        setTopAligned(isSoftInputBoardShowing);
    }

    /**
     * Re-applies placement for the current orientation, then asks each controller to refresh.
     */
    public void refreshLayout() {
        applyScreenLayout(ScreenUtils2.getOrientation(context));
        if (this.firstGiftController != null) {
            this.firstGiftController.refresh();
        }
        if (this.secondGiftController != null) {
            this.secondGiftController.refresh();
        }
    }


    public void addSmallGift(GiftData gift) {
        // Gifts without a user id or gift id are ignored before any logging or merging.
        if (gift == null || StringUtils2.isEmpty(gift.userId) || StringUtils2.isEmpty(gift.giftId)) {
            return;
        }
        GiftLogger.log("addSmallGift gift: " + gift.toString());
        // 先尝试合并
        boolean merged = this.firstGiftController.tryMerge(gift)
                || this.secondGiftController.tryMerge(gift);

        if (!merged) {
            mergeOrAddGift(gift);
        }
    }

    /**
     * The loop stops at the first match, so only the first pending entry with the same key inside
     * the time window absorbs this gift's count.
     */
    private void mergeOrAddGift(GiftData gift) {
        boolean merged = false;
        for (GiftData q : pendingGifts) {
            if (isSameGift(q, gift)) {
                merged = true;
                mergeGift(q, gift);
                break;
            }
        }
        if (!merged) {
            enqueueGift(gift);
        }
    }

    /**
     * Same group key and show times at most 3000 ms apart. Example: show times 10000 and 12500
     * match; 10000 and 13500 do not. The second argument is dereferenced, so only the first may be
     * null.
     */
    public static boolean isSameGift(GiftData first, GiftData second) {
        if (first == null || StringUtils2.isEmpty(first.getGroupKey())) {
            return false;
        }
        return first.getGroupKey().equals(second.getGroupKey())
                && Math.abs(second.getShowTime() - first.getShowTime()) <= MAX_COMBO_SHOW_TIME;
    }

    /**
     * After the notifier call, the source count is added and the show time moves to the source's,
     * so a run of gifts, each within 3 s of the previous, keeps merging into one entry.
     */
    public static void mergeGift(GiftData target, GiftData source) {
        GiftShowNotifier.postMergedGift(target, source);
        target.giftCnt += source.giftCnt;
        target.setShowTime(source.getShowTime());
    }


    private void enqueueGift(GiftData gift) {
        // User-sent gifts skip the tail of the queue and go straight to the controllers or to a
        // priority slot.
        if (gift.isUserSend) {
            onGiftReceived(gift);
        } else {
            pendingGifts.add(gift);
            // Trim failures are printed and swallowed, so the gift stays queued and the drain
            // still runs.
            try {
                trimPendingGifts();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.showNextGift();
        }

    }

    /**
     * While stopped, gifts are only queued. Otherwise the first bar takes the gift if it is idle,
     * accepts the gift and the second bar is not showing; next the second bar takes it if it is
     * idle and accepts it; the queue is the last resort.
     */
    public void onGiftReceived(GiftData gift) {
        if (stopped) {
            insertByPriority(gift);
        } else if (!this.firstGiftController.isBusy()
                && this.firstGiftController.canAccept(gift)
                && !this.secondGiftController.isShowing()) {
            this.firstGiftController.show(gift);
        } else if (!this.secondGiftController.isBusy()
                && this.secondGiftController.canAccept(gift)) {
            this.secondGiftController.show(gift);
        } else {
            insertByPriority(gift);
            this.showNextGift();
        }
    }

    /**
     * Inserts before the first entry with strictly lower priority, so equal priorities keep
     * arrival order. Example: priorities [10, 8, 8, 2] plus a new 8 gives index 3 and [10, 8, 8,
     * 8, 2].
     */
    private void insertByPriority(GiftData gift) {
        int index = -1;
        // 按优先级插入
        for (int i = 0; i < pendingGifts.size(); i++) {
            if (gift.priority > pendingGifts.get(i).priority) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            pendingGifts.add(gift);
        } else {
            pendingGifts.add(index, gift);
        }
        try {
            trimPendingGifts();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除Pending中的低优先级礼物
     */
    private void trimPendingGifts() {
        // Trimming starts once the queue reaches 50 entries; below that nothing changes.
        if (pendingGifts == null) {
            return;
        }
        int trimGiftCount = 50; // 限制连击队列的长度
        if (pendingGifts.size() < trimGiftCount) {
            return;
        }
        // 根据优先级排序
        Collections.sort(pendingGifts, new GiftData.PriorityComparator());
        float keep = 0.7F;
        // 保留高优先级70%
        int trimmedSize = (int) (trimGiftCount * keep);
        trimmedSize = Math.max(trimmedSize, 1); // 至少保留一个
        // subList is a view of pendingGifts, so it is copied before clear; clearing first would
        // empty or invalidate the view.
        ArrayList<GiftData> temp = new ArrayList<>(pendingGifts.subList(0, trimmedSize));
        pendingGifts.clear();
        pendingGifts.addAll(temp);
    }

    /**
     * Does nothing on an empty queue, while stopped, or when neither bar is showing. Otherwise it
     * hands out the head, stamped with the current time, and recurses, one stack frame per gift,
     * until the queue is empty.
     */
    private void showNextGift() {
        if (pendingGifts.isEmpty()) {
            return;
        }
        if (stopped) {
            return;
        }
        if (this.firstGiftController.isShowing()
                || this.secondGiftController.isShowing()) {
            GiftData gift = pendingGifts.remove(0);
            if (gift != null) {
                gift.setShowTime(System.currentTimeMillis());
                displayGift(gift);
                this.showNextGift();
            } else {
                this.showNextGift();
            }
        }
    }

    private void displayGift(GiftData gift) {
        // Disabled in landscape: a gift not sent by the user drops the whole queue, including
        // itself; user-sent gifts go on.
        if (!panelEnabled && (ScreenUtils2.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE)) {
            if (!gift.isUserSend) {
                pendingGifts.clear();
                return;
            }
        }
        // Margin is refreshed before each gift is routed, and the view is repositioned only when
        // it changed and the device is in portrait.
        if (refreshBottomMargin()) {
            if (ScreenUtils2.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
                //需要更改位置
                layoutPanelPosition(this.alignTop);
            }
        }
        // With the first bar showing, a gift matching the second bar's current group key merges
        // there, and any other gift queues on the first bar; the second-bar branch mirrors this.
        // When neither bar is showing, neither branch runs and the gift, already removed from
        // pendingGifts, is not kept.
        if (this.firstGiftController.isShowing()) {
            if (this.secondGiftController.currentGiftId().equals(gift.getGroupKey())) {
                this.secondGiftController.tryMerge(gift);
            } else {
                this.firstGiftController.queue(gift);
            }
        } else if (this.secondGiftController.isShowing()) {
            if (this.firstGiftController.currentGiftId().equals(gift.getGroupKey())) {
                this.firstGiftController.tryMerge(gift);
            } else {
                this.secondGiftController.queue(gift);
            }
        }
    }

    /**
     * Callbacks shared by both controllers, set on each in initViews.
     */
    private SmallGiftController.Listener listener = new SmallGiftController.Listener() {
        @Override
        public void onGiftShown(GiftData gift) {
            // 记录展示的礼物数据
            if (gift != null) {
                reportGiftShow(gift);
            }
        }

        @Override
        public void onPanelIdle() {
            // Drains the queue when a bar goes idle; showNextGift still needs a bar showing to
            // hand anything out.
            if (isQueueEmpty()) {
                return;
            }
            showNextGift();
        }

        @Override
        public void onGiftPending(GiftData gift) {
            if (gift == null) {
                return;
            }
            // Only gifts with count left to display, curGiftCnt below giftCnt, return to the
            // queue.
            if (gift.curGiftCnt >= gift.giftCnt) {
                return;
            }
            // Reported before hasIntercepted is set, so this report carries from_recovery only if
            // the gift was intercepted earlier.
            reportGiftShow(gift);
            gift.hasIntercepted = true;
            // 根据优先级入队，用于丢弃
            if (SmallGiftPanelManager.this.panel.hasGiftEffect(gift)) {
                if (gift.isUserSend) {
                    gift.priority = 10;
                } else {
                    gift.priority = 8;
                }
            } else {
                if (gift.isUserSend) {
                    gift.priority = 4;
                } else {
                    gift.priority = 2;
                }
            }
            insertByPriority(gift);
        }
    };

    public boolean isQueueEmpty() {
        return pendingGifts.isEmpty();
    }

    private void reportGiftShow(GiftData gift) {
        // Only gifts flagged isLiveHost are reported.
        if (gift == null || !gift.isLiveHost) {
            return;
        }
        JSONObject castObj = new JSONObject();
        try {
            castObj.put("gift_id", gift.giftId);
            castObj.put("gift_count", gift.curGiftCnt);
            castObj.put("sender_uk", TextHelper.resolve(gift.userId));
            castObj.put("show_stime", gift.getShowTime());
            castObj.put("show_ctime", System.currentTimeMillis());

            if (gift.hasIntercepted) {
                castObj.put("from_recovery", 1);
            }

        } catch (JSONException e) {
            AppLog2.logException(e);
        }
        UbcStatisticManager.getInstance().debugException(
                new UbcDebugItem("author_liveroom",
                        "gift", castObj),
                "gift_show");
    }

    @Override
    public void render(State state) {
        // The cast assumes every State passed in is a LiveState; any other subtype throws
        // ClassCastException.
        handleState((LiveState) state);
    }

    /**
     * 清空队列并释放上下文
     */
    public void clear() {
        // Resets stopped, empties the queue and both controllers, then drops the context; later
        // calls that read context, such as refreshBottomMargin or the layout methods, would
        // dereference null.
        this.stopped = false;
        if (pendingGifts != null) {
            pendingGifts.clear();
        }
        if (this.firstGiftController != null) {
            this.firstGiftController.clear();
        }
        if (this.secondGiftController != null) {
            this.secondGiftController.clear();
        }
        context = null;
    }

    private void handleScreenChange(LiveState state) {
        // A full vertical screen stops the gift views and sets screenType to 0, or to 1 for
        // video-land; any other screen starts them and sets 2. This runs without recomputing the
        // margin.
        if (state.getScreen() instanceof Screen.VFull) {
            stopGiftViews();
            screenType = 0;
            if (state.getLiveBean() != null && state.getLiveBean().isVideoLand()) {
                screenType = 1;
            }
        } else {
            startGiftViews();
            screenType = 2;
        }
        GiftLogger.log("screenType:" + screenType);
    }

    public void handleState(LiveState state) {
        // Each visibility action sets its flag, and most then call refreshAfterState; the checks
        // run in order and only the first matching action type is handled.
        if (state.getAction() instanceof LiveAction.ShoppingTipHide) {          //带货条隐藏
            shoppingTipShow = false;
            GiftLogger.log("带货条隐藏 ");
            refreshAfterState(state);
        } else if (state.getAction() instanceof LiveAction.ShoppingTipShow) {    //带货条显示
            shoppingTipShow = true;
            GiftLogger.log("带货条显示 ");
            refreshAfterState(state);
        } else if (state.getAction() instanceof LiveAction.ConsultTipHide) {    //咨询条隐藏
            consultTipShow = false;
            GiftLogger.log("咨询条隐藏 ");
            refreshAfterState(state);
        } else if (state.getAction() instanceof LiveAction.ConsultTipShow) {    //咨询条显示
            consultTipShow = true;
            GiftLogger.log("咨询条显示 ");
            refreshAfterState(state);
        } else if (state.getAction() instanceof LiveAction.PreviewTipHide) {            //试看条隐藏
            previewTipShow = false;
            GiftLogger.log("试看付费隐藏 ");
            refreshAfterState(state);
        } else if (state.getAction() instanceof LiveAction.PreviewTipShow) {    //试看条显示
            previewTipShow = true;
            GiftLogger.log("试看付费显示 ");
            refreshAfterState(state);
        } else if (state.getAction() instanceof LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow) {
            // The goods pop and auction actions carry both visibility and card size, and
            // refreshBottomMargin picks the 57dp or 83dp allowance from that size.
            markGoodsPopShow = ((LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow) state.getAction()).isShow();
            smallCardMode = ((LiveAction.ShoppingGoodsAction.ShoppingMarkGoodsPopShow) state.getAction()).isSmallCard();
            GiftLogger.log("带货直播间商品讲解卡气泡 ");
            refreshAfterState(state);
        } else if (state.getAction() instanceof LiveAction.GoodsCardSection.AuctionIsShow) {
            auctionShow = ((LiveAction.GoodsCardSection.AuctionIsShow) state.getAction()).isShow();
            auctionSmallCard = ((LiveAction.GoodsCardSection.AuctionIsShow) state.getAction()).isSmallCard();
            refreshAfterState(state);
        } else if (state.getAction() instanceof LiveAction.CoreAction.ResSuccess) {
            handleScreenChange(state);
        } else if (state.getAction() instanceof LiveAction.Orientation) {
            handleScreenChange(state);
        } else if (state.getAction() instanceof GiftEvent.GiftPanelShow) {      //礼物面板展示
            giftShowPanelShow = true;
            // The reported panel height takes part in the comparison in refreshBottomMargin only
            // while giftShowPanelShow is true.
            giftShowPanelHeight = ((GiftEvent.GiftPanelShow) state.getAction()).getHeight();
            GiftLogger.log("礼物面板展示 giftShowPanelHegiht：" + giftShowPanelHeight);
            refreshAfterState(state);
        } else if (state.getAction() instanceof GiftEvent.PanelHide) {              //礼物面板隐藏
            giftShowPanelShow = false;
            refreshAfterState(state);
            GiftLogger.log("礼物面板隐藏");
        } else if (state.getAction() instanceof LiveAction.ShowCardEntranceDone) {
            showCardEntranceShow = ((LiveAction.ShowCardEntranceDone) state.getAction()).isShow();
            GiftLogger.log("问答讲解回放入口显示或者隐藏 ");
            refreshAfterState(state);
        } else if (state.getAction() instanceof LiveAction.FanBaseInviteCardAction.FanBaseInviteCardShow) {
            fanBaseInviteCardShow = true;
            GiftLogger.log("粉丝群邀请卡显示 ");
            refreshAfterState(state);
        } else if (state.getAction() instanceof LiveAction.FanBaseInviteCardAction.FanBaseInviteCardHide) {
            fanBaseInviteCardShow = false;
            GiftLogger.log("粉丝群邀请卡隐藏 ");
            refreshAfterState(state);
        } else if (state.getAction() instanceof DateAction.LiveDateChatRefreshGiftHeight) {
            // Only recomputes the margin, without relayout, and only while the gift panel is
            // shown.
            if (giftShowPanelShow) {
                refreshBottomMargin();
            }
        }

    }

    /**
     * The margin is recomputed first so the portrait layout reads the new value. A full vertical
     * screen uses the portrait bottom layout and any other screen the landscape top layout,
     * whatever the device orientation.
     */
    private void refreshAfterState(LiveState state) {
        refreshBottomMargin();
        if (state.getScreen() instanceof Screen.VFull) {
            applyScreenLayout(Configuration.ORIENTATION_PORTRAIT);
        } else {
            applyScreenLayout(Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Disabling clears the queue and resets both bars to the top layout; enabling only sets the
     * flag.
     */
    public void setEnabled(boolean enabled) {
        this.panelEnabled = enabled;
        if (!this.panelEnabled) {
            resetPanels(true);
        }
    }

    /**
     * Clears pending gifts and resets both controllers' layouts to the given alignment, leaving
     * their current gifts to the controllers.
     */
    private void resetPanels(boolean topAlign) {
        // reset panel
        pendingGifts.clear();
        if (firstGiftController != null) {
            firstGiftController.resetLayout(topAlign);
        }
        if (secondGiftController != null) {
            secondGiftController.resetLayout(topAlign);
        }
    }

    private void stopGiftViews() {
        if (firstGiftView != null) {
            firstGiftView.stop();
        }
        if (secondGiftView != null) {
            secondGiftView.stop();
        }
    }

    private void startGiftViews() {
        if (firstGiftView != null) {
            firstGiftView.start();
        }
        if (secondGiftView != null) {
            secondGiftView.start();
        }
    }

    /**
     * Empties the queue and releases both gift views; the controllers and context are left
     * untouched.
     */
    public void release() {
        this.pendingGifts.clear();
        if (this.firstGiftView != null) {
            this.firstGiftView.release();
        }
        if (this.secondGiftView != null) {
            this.secondGiftView.release();
        }
    }
}
