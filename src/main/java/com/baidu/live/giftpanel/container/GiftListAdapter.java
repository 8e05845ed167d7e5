/*
 * Adapts a list of gift items to the cells of a gift-panel grid (an AbsListView), binding
 * thumbnail, name, price text, a top-right badge, lock overlays, download state and backpack
 * balance or expiry for each cell. Owners feed data through setGifts, setLiveBean, updateBalance
 * and refreshExpireInfo, each of which ends in notifyDataSetChanged. They can also repaint single
 * visible cells through the refresh methods, which call getView with the existing child as
 * convertView. Each cell's ViewHolder keeps animators and timers that getView cancels before
 * rebinding, because recycled views carry state from their previous position. Global state comes
 * from LiveGiftManager, GiftData and FreeGiftPrefsKt, plus the static isAtYbState flag.
 */
package com.baidu.live.giftpanel.container;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.live.component.res.core.R;
import com.baidu.live.gift.FreeGiftPrefsKt;
import com.baidu.live.giftdata.BalanceGiftInfo;
import com.baidu.live.giftdata.GiftPackage;
import com.baidu.live.giftdata.GiftData;
import com.baidu.live.giftdata.GiftItem;
import com.baidu.live.giftmanager.GiftDownloadManager;
import com.baidu.live.giftpanel.view.FreeGiftObtainCountdownView;
import com.baidu.live.runtime.PageContext;
import com.baidu.live.runtime.TbadkCoreApplication;
import com.baidu.live.utils.NetworkUtils;
import com.baidu.live.utils.NumberUtils2;
import com.baidu.live.utils.NumberFormatUtils;
import com.baidu.live.utils.ScreenUtils2;
import com.baidu.live.utils.ToastUtils;
import com.baidu.livegift.giftmanager.LiveGiftManager;
import com.baidu.searchbox.live.data.pojo.LiveBean;
import com.baidu.searchbox.live.ubc.UbcStatisticItem;
import com.baidu.searchbox.live.ubc.UbcStatisticManager;
import com.baidu.searchbox.live.widget.LiveBaseLottieView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftListAdapter extends BaseAdapter implements GiftPagerController.TrackedGridAdapter {
    private static final String DOWNLOAD_GIFT_LOTTIE_URL =
            "https://gift-assets.example/lottie/android/live_gift_panel_downloading.json";

    /**
     * Reference time for backpack countdowns; it is 0 until refreshExpireTimes stores the value
     * passed by its caller, and bindBackpack subtracts it from leftExpiretime.
     */
    private long nowTime;
    private GiftPagerController.GridCallback listener;
    /**
     * Static, so it is shared by every adapter instance: once setLiveBean sees a YY-coin bean it
     * becomes true and nothing in this class sets it back to false.
     */
    public static boolean isAtYbState = false;
    private LiveBean liveBean;
    /**
     * The list last passed to setGifts with a non-null value, kept so setLiveBean can rebind the
     * same items after the bean changes.
     */
    private List<GiftItem> lastGifts;


    /**
     * Per-cell view references stored as the root view's untagged tag, plus the cell's running
     * pulse animator and free-gift CountDownTimer, which must be cancelled before the cell is
     * rebound or dropped.
     */
    public static class GiftViewHolder {
        public View downloadInProgress;
        public LiveBaseLottieView downloadAnimationView;

        public View contentView;
        public SimpleDraweeView giftThumbnail;
        public TextView giftName;
        public TextView backpackBalance;
        public TextView backpackExpireTextView;
        public FreeGiftObtainCountdownView freeGiftObtainCountdownView;
        public TextView giftPrice;
        public RelativeLayout llCarom;
        public TextView giftRightTopIcon;
        public View selectedBg;
        public TextView tvPrivilegeLock;
        public LinearLayout llPrivilege;
        public FrameLayout scriptLayout;
        public TextView scriptTextView;
        private TextView paddleGiftTag;
        private CountDownTimer countDownTimer;
        /**
         * True while the cell shows a backpack countdown of under one day; refreshExpireTimes
         * rebinds only the visible cells with this flag set.
         */
        private boolean countingDown;

        public AnimatorSet mGiftThumbnailAnim;

        /**
         * Stops everything the holder may have running: the download Lottie, the thumbnail pulse,
         * the free-gift countdown view's animations and the per-cell CountDownTimer. It also
         * clears countingDown so the cell drops out of periodic refreshes.
         */
        public void reset() {
            countingDown = false;
            if (downloadAnimationView != null) {
                if (downloadAnimationView.isAnimating()) {
                    downloadAnimationView.cancelAnimation();
                }
            }
            stopPulse();
            if (freeGiftObtainCountdownView != null) {
                freeGiftObtainCountdownView.cancelAnimations();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }

        /**
         * Each call builds a new pulse AnimatorSet without cancelling an earlier one, so callers
         * run deselect first, as getView does.
         */
        public void select() {
            if (selectedBg != null) {
                selectedBg.setVisibility(View.VISIBLE);
            }
            startPulse(giftThumbnail);
        }

        public void deselect() {
            if (selectedBg != null) {
                selectedBg.setVisibility(View.GONE);
            }
            stopPulse();
        }

        /**
         * Scales the target between 1.0 and 0.9 on both axes; 500 ms per direction with REVERSE
         * and INFINITE repeat gives a 1 s shrink-and-grow cycle that runs until stopPulse cancels
         * it.
         */
        private void startPulse(View target) {
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "scaleX", 1.0F, 0.9F);
            animatorX.setDuration(500);
            animatorX.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorX.setRepeatCount(ObjectAnimator.INFINITE);
            animatorX.setRepeatMode(ObjectAnimator.REVERSE);

            ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "scaleY", 1.0F, 0.9F);
            animatorY.setDuration(500);
            animatorY.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorY.setRepeatCount(ObjectAnimator.INFINITE);
            animatorY.setRepeatMode(ObjectAnimator.REVERSE);

            mGiftThumbnailAnim = new AnimatorSet();
            // Playing both axes together in one set keeps them in step and lets a single cancel
            // stop both.
            mGiftThumbnailAnim.play(animatorX).with(animatorY);
            mGiftThumbnailAnim.start();
        }

        public void stopPulse() {
            if (mGiftThumbnailAnim != null) {
                mGiftThumbnailAnim.cancel();
                mGiftThumbnailAnim = null;
            }
        }
    }

    /**
     * Stored by setFocusPosition but not read anywhere in this adapter.
     */
    private int focusPosition = -1;
    /**
     * Position of the selected cell, -1 for none; getView compares each bound position against it
     * to decide whether to start the pulse.
     */
    private int selectedPosition = -1;
    private boolean compact = false;

    /**
     * Shared click handler for the download badge; getView stores the gift and holder on the badge
     * under the two keyed tags, and taps on views without both tags are ignored.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both keyed tags must hold the expected types before the casts below, so a badge
            // bound before its tags were set, or with other tag values, does nothing.
            if (!(v.getTag(R.id.TAG_GIFT_ITEM) instanceof GiftItem)
                    || !(v.getTag(R.id.TAG_GIFT_VIEW_HOLDER) instanceof GiftViewHolder)) {
                return;
            }
            GiftViewHolder viewHolder = (GiftViewHolder) v.getTag(R.id.TAG_GIFT_VIEW_HOLDER);
            GiftItem itemData = (GiftItem) v.getTag(R.id.TAG_GIFT_ITEM);
            if (NetworkUtils.isNetworkAvailable()) {
                downloadGift(itemData, viewHolder);
            } else {
                ToastUtils.showToast(pageContext.getPageActivity(), pageContext.getString(R.string.sdk_neterror));
            }
        }

        // Only dynamic gifts are handled. A gift unknown to LiveGiftManager, or one whose package
        // data is missing, triggers a gift list re-request, a failure toast and an error report.
        // When needsDownload is true for the id nothing happens. Otherwise the package's dynamic
        // gift is passed to GiftDownloadManager after a second network check.
        private void downloadGift(GiftItem itemData, GiftViewHolder viewHolder) {
            if (itemData.isDynamic()) {
                if (LiveGiftManager.getInstance().hasGift(itemData.getGiftId())) {
                    if (!LiveGiftManager.getInstance().needsDownload(itemData.getGiftId())) {
                        GiftPackage giftInfo = LiveGiftManager.getInstance().findGiftData(itemData.getGiftId());
                        if (giftInfo == null) {
                            LiveGiftManager.getInstance().requestGiftList();
                            ToastUtils.showToastRes(TbadkCoreApplication.getInstance(), com.baidu.live.component.res.gift.R.string.ala_gift_download_fail_toast);
                            reportDownloadError(itemData.getGiftId(), itemData.getGiftName());
                            return;
                        }
                        if (!NetworkUtils.isNetworkAvailable()) {
                            ToastUtils.showToastRes(pageContext.getPageActivity(), R.string.sdk_net_fail_tip);
                            return;
                        }
                        // The network is checked again here because the package lookup sits
                        // between the click-time check and this call, and the toast resource used
                        // here differs from the click-time one.
                        GiftDownloadManager.getInstance().downloadGift(giftInfo.mAlaDynamicGift, true);
                    }
                } else {
                    LiveGiftManager.getInstance().requestGiftList();
                    ToastUtils.showToastRes(TbadkCoreApplication.getInstance(), com.baidu.live.component.res.gift.R.string.ala_gift_download_fail_toast);
                    reportDownloadError(itemData.getGiftId(), itemData.getGiftName());
                }

            }
        }

        // Builds an ext object of the form {preDownload: {error, giftId, giftName}} and sends it
        // as a statistic request; a JSONException only prints the trace, and the event is still
        // logged with whatever fields were put.
        private void reportDownloadError(String giftId, String giftName) {
            JSONObject ext = new JSONObject();
            JSONObject callback = new JSONObject();
            try {
                callback.put("error", "Query DynamicGiftList Error");
                callback.put("giftId", giftId);
                callback.put("giftName", giftName);
                ext.put("preDownload", callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            UbcStatisticItem statisticItem = (new UbcStatisticItem("1542", "res_down", "live", null)).setContentExt(ext);
            UbcStatisticManager.getInstance().logSendRequest(statisticItem);
        }
    };

    private PageContext pageContext;
    private List<GiftItem> gifts;
    private int columnCount;
    private int itemHeight;
    private int nameTopMargin;
    private int priceTopMargin;
    private int thumbnailSize;
    private int thumbnailTopMargin;

    private boolean throneUnlocked;


    /**
     * columnCount is only stored here. The backing list is a synchronized wrapper, which covers
     * single add, clear and get calls but not the for-each iterations below.
     */
    public GiftListAdapter(PageContext pageContext, int columnCount) {
        this.pageContext = pageContext;
        this.columnCount = columnCount;
        gifts = Collections.synchronizedList(new ArrayList<GiftItem>());
    }

    public void setListener(GiftPagerController.GridCallback listener) {
        this.listener = listener;
    }

    /**
     * The list is emptied and notified before refilling so attached views drop stale items first,
     * then notified again after the copy. A null argument leaves the adapter empty and keeps the
     * previous lastGifts. Items are copied into the adapter's own list, so later changes to the
     * caller's list are not seen.
     */
    public void setGifts(List<GiftItem> newGifts) {
        if (gifts == null) {
            gifts = Collections.synchronizedList(new ArrayList<GiftItem>());
        } else {
            gifts.clear();
            notifyDataSetChanged();
        }
        if (newGifts != null) {
            gifts.addAll(newGifts);
            lastGifts = newGifts;
        }
        notifyDataSetChanged();
    }

    /**
     * Only a leading run of BalanceGiftInfo items is searched, because the loop stops at the first
     * other item. On a match the balance is overwritten, and when expireInfos is non-empty it
     * replaces the gift's list. The expire time is raised to the first entry with num > 0 if that
     * entry expires later. Example: current expire 100 and entries [(num 0, 300), (num 2, 200)]
     * give expire 200.
     */
    public void updateBalance(String giftId, int balance, List<BalanceGiftInfo.GiftStatusInfo> expireInfos) {
        if (TextUtils.isEmpty(giftId) || gifts == null) {
            return;
        }
        boolean find = false;
        for (GiftItem gift : gifts) {
            if (!(gift instanceof BalanceGiftInfo)) {
                break;
            }
            if (gift.getGiftId().equals(giftId)) {
                find = true;
                BalanceGiftInfo balanceGift = (BalanceGiftInfo) gift;
                balanceGift.balance = balance;
                if (expireInfos != null && !expireInfos.isEmpty()) {
                    balanceGift.expireInfos = expireInfos;
                    for (BalanceGiftInfo.GiftStatusInfo statusInfo : balanceGift.expireInfos) {
                        if (statusInfo.num > 0) {
                            if (statusInfo.expireTime > balanceGift.getExpireTime()) {
                                balanceGift.setExpireTime(statusInfo.expireTime);
                            }
                            break;
                        }
                    }
                }
            }
        }
        if (find) {
            notifyDataSetChanged();
        }
    }

    /**
     * Drops status entries that expire at or before the gift's current expire time, then sets
     * balance to the sum of the remaining nums and the expire time to the earliest remaining one,
     * or 0 if none remain. Example: expire 100 with entries (1,100), (3,200), (2,150) removes the
     * first, giving balance 5 and expire 150. Null entries are skipped but kept.
     */
    public void refreshExpireInfo(String exchangeId) {
        if (TextUtils.isEmpty(exchangeId) || gifts == null) {
            return;
        }
        boolean find = false;
        for (GiftItem gift : gifts) {
            // Same early stop as updateBalance: items after the first non-balance gift are never
            // examined.
            if (!(gift instanceof BalanceGiftInfo)) {
                break;
            }
            if (gift.getGiftId().equals(exchangeId)) {
                find = true;
                BalanceGiftInfo balanceGift = (BalanceGiftInfo) gift;
                int balance = 0;
                long minExpire = 0;
                List<BalanceGiftInfo.GiftStatusInfo> expireInfos = balanceGift.expireInfos;
                if (expireInfos != null) {
                    Iterator<BalanceGiftInfo.GiftStatusInfo> iterator = balanceGift.expireInfos.iterator();
                    while (iterator.hasNext()) {
                        BalanceGiftInfo.GiftStatusInfo statusInfo = iterator.next();
                        if (statusInfo == null) {
                            continue;
                        }
                        if (statusInfo.expireTime <= balanceGift.getExpireTime()) {
                            iterator.remove();
                        } else {
                            balance += statusInfo.num;
                            // minExpire starts at 0 and means unset, so the first kept entry seeds
                            // it and later ones take the minimum.
                            if (minExpire <= 0) {
                                minExpire = statusInfo.expireTime;
                            } else {
                                minExpire = Math.min(minExpire, statusInfo.expireTime);
                            }
                        }
                    }
                }
                balanceGift.balance = balance;
                balanceGift.setExpireTime(minExpire);
            }
        }

        if (find) {
            notifyDataSetChanged();
        }
    }

    public void setFocusPosition(int focusPosition) {
        this.focusPosition = focusPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Stored only; no binding code in this adapter reads it.
     */
    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /**
     * Scales the thumbnail size and the three top margins by the ratio of the given cell height to
     * the ds192 dimension, with each product truncated to int. Example: a height equal to 1.5
     * times ds192 makes the thumbnail 1.5 times ds100. These values are applied only when getView
     * inflates a new cell, so recycled cells keep the sizes they were created with.
     */
    public void updateSizes(int height) {
        this.itemHeight = height;
        float scaleFactor = (float) height / pageContext.getResources().getDimensionPixelOffset(R.dimen.sdk_ds192);
        thumbnailSize = (int) (scaleFactor * pageContext.getResources().getDimensionPixelOffset(R.dimen.sdk_ds100));
        thumbnailTopMargin = (int) (scaleFactor * pageContext.getResources().getDimensionPixelOffset(R.dimen.sdk_ds12));
        nameTopMargin = (int) (scaleFactor * pageContext.getResources().getDimensionPixelOffset(R.dimen.sdk_ds8));
        priceTopMargin = (int) (scaleFactor * pageContext.getResources().getDimensionPixelOffset(R.dimen.sdk_ds4));
    }

    /**
     * @param unlocked 是否已解锁宝座礼物
     */
    public void setThroneUnlocked(boolean unlocked) {
        this.throneUnlocked = unlocked;
    }

    /**
     * 刷新当前列表中的免费礼物项。
     *
     * @param gridView 当前承载该适配器的列表视图
     */
    public void refreshFreeGiftItem(AbsListView gridView) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        int freePosition = -1;
        for (int i = 0; i < count; i++) {
            GiftItem gift = getGift(i);
            if (gift != null && gift.isFreeGift()) {
                freePosition = i;
            }
        }
        if (freePosition < 0) {
            return;
        }
        // The child index is the adapter position minus the first visible position, so positions
        // outside the visible range are skipped before getChildAt.
        int firstVisibleGiftIndex = gridView.getFirstVisiblePosition();
        if (freePosition < firstVisibleGiftIndex || freePosition > gridView.getLastVisiblePosition()) {
            return;
        }
        View childView = gridView.getChildAt(freePosition - firstVisibleGiftIndex);
        if (childView != null) {
            // Passing the live child as convertView makes getView rebind that view in place
            // instead of inflating one, and the returned view is ignored because it is the same
            // view.
            getView(freePosition, childView, gridView);
        }
    }

    /**
     * 刷新当前列表中与指定动态礼物 id 及版本匹配的项。
     *
     * @param gridView          当前承载该适配器的列表视图
     * @param downloadDynamicId 动态礼物 id
     * @param downloadVersion   礼物文件版本
     */
    public void refreshDownloadedGift(AbsListView gridView, String downloadDynamicId, String downloadVersion) {
        if (TextUtils.isEmpty(downloadDynamicId)) {
            return;
        }
        int count = getCount();
        if (count == 0) {
            return;
        }
        int giftPosition = -1;
        for (int i = 0; i < count; i++) {
            GiftItem gift = getGift(i);
            if (gift == null || TextUtils.isEmpty(gift.getGiftId())) {
                continue;
            }
            GiftPackage dynamicGiftInfo = LiveGiftManager.getInstance().findGiftData(gift.getGiftId());
            if (dynamicGiftInfo == null || TextUtils.isEmpty(dynamicGiftInfo.getGiftId())) {
                continue;
            }
            if (dynamicGiftInfo.getGiftId().equals(downloadDynamicId)) {
                String giftVersion = GiftData.getGiftVersion(gift.getGiftId());
                if (giftVersion.equals(downloadVersion)) {
                    giftPosition = i;
                    break;
                }
            }
        }
        if (giftPosition < 0) {
            return;
        }
        int firstVisibleGiftIndex = gridView.getFirstVisiblePosition();
        if (giftPosition < firstVisibleGiftIndex || giftPosition > gridView.getLastVisiblePosition()) {
            return;
        }
        View childView = gridView.getChildAt(giftPosition - firstVisibleGiftIndex);
        if (childView != null) {
            getView(giftPosition, childView, gridView);
        }
    }

    @Override
    public int getCount() {
        return gifts == null ? 0 : gifts.size();
    }

    /**
     * Bounds-checked access; out-of-range positions, including the -1 used for no selection, yield
     * null instead of throwing.
     */
    public GiftItem getGift(int position) {
        if (position >= 0 && position < getCount()) {
            return gifts.get(position);
        }
        return null;
    }

    @Override
    public Object getItem(int position) {
        return getGift(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable across setGifts calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder viewHolder;
        View view;
        if (convertView == null || convertView.getTag() == null) {
            view = LayoutInflater.from(pageContext.getPageActivity()).inflate(R.layout.liveshow_ala_gift_list_item, parent, false);
            view.setBackgroundResource(R.drawable.sdk_transparent_bg);
            viewHolder = new GiftViewHolder();
            viewHolder.contentView = view.findViewById(R.id.layout_content);
            viewHolder.giftThumbnail = (SimpleDraweeView) view.findViewById(R.id.gift_thumbnail);
            viewHolder.giftName = (TextView) view.findViewById(R.id.gift_name);
            viewHolder.backpackBalance = (TextView) view.findViewById(R.id.tv_backpack_balance);
            viewHolder.backpackExpireTextView = (TextView) view.findViewById(R.id.tv_backpack_expire);
            viewHolder.freeGiftObtainCountdownView = (FreeGiftObtainCountdownView) view.findViewById(R.id.liveshow_free_gift_obtain_countdown);
            viewHolder.giftPrice = (TextView) view.findViewById(R.id.gift_price);
            viewHolder.llCarom = (RelativeLayout) view.findViewById(R.id.llCarom);
            viewHolder.giftRightTopIcon = (TextView) view.findViewById(R.id.gift_carom_txt);
            viewHolder.downloadInProgress = view.findViewById(R.id.in_progress);
            viewHolder.downloadAnimationView = (LiveBaseLottieView) view.findViewById(R.id.lottie_downloading);
            // The downloading animation is set to loop and given its URL once at inflation; the
            // dynamic-download branch below sets the URL again before playing.
            viewHolder.downloadAnimationView.loop(true);
            viewHolder.downloadAnimationView.setAnimationFromUrl(DOWNLOAD_GIFT_LOTTIE_URL);
            viewHolder.selectedBg = view.findViewById(R.id.selected_bg);
            viewHolder.tvPrivilegeLock = (TextView) view.findViewById(R.id.tv_privilege);
            viewHolder.llPrivilege = (LinearLayout) view.findViewById(R.id.ll_privilege);
            viewHolder.scriptLayout = (FrameLayout) view.findViewById(R.id.layout_script);
            viewHolder.scriptTextView = (TextView) view.findViewById(R.id.tv_script);
            viewHolder.paddleGiftTag = (TextView) view.findViewById(R.id.paddle_gift_tag);
            view.setTag(viewHolder);
            // Sizing is applied only after updateSizes has produced positive values; before that
            // the cell keeps the layout's own dimensions.
            if (itemHeight > 0 && thumbnailSize > 0) {
                view.getLayoutParams().height = itemHeight;
                RelativeLayout.LayoutParams thumbnailParams = (RelativeLayout.LayoutParams) viewHolder.giftThumbnail.getLayoutParams();
                thumbnailParams.width = thumbnailSize;
                thumbnailParams.height = thumbnailSize;
                thumbnailParams.topMargin = thumbnailTopMargin;
                ((RelativeLayout.LayoutParams) viewHolder.giftName.getLayoutParams()).topMargin = nameTopMargin;
                ((RelativeLayout.LayoutParams) viewHolder.giftPrice.getLayoutParams()).topMargin = priceTopMargin;
            }
        } else {
            view = convertView;
            viewHolder = (GiftViewHolder) view.getTag();
        }

        // 重置选中/脉冲态：recycle行不跟position绑定，必须每次bind先清，避免状态错位或残留
        viewHolder.deselect();
        // After the unconditional deselect above, only the cell at selectedPosition restarts the
        // pulse.
        if (position == selectedPosition) {
            viewHolder.select();
        }

        // Clearing the backpack views and alpha before the null check means an out-of-range
        // position still returns a cleared cell.
        resetItemViews(viewHolder);
        GiftItem gift = getGift(position);
        if (gift == null) {
            return view;
        }
        viewHolder.giftThumbnail.setImageURI(gift.getThumbnailUrl());
        viewHolder.giftName.setText(gift.getGiftName());

        //礼物价格相关
        NumberUtils2.parseLong(String.valueOf(gift.getPrice()), 0);
        // If the price cannot be parsed as a long, the catch leaves priceText empty and ybPrice
        // empty too, because the discount price is read only after the parse.
        String priceText = "";
        String ybPrice = "";
        try {
            String priceCoinText = NumberFormatUtils.formatLong(Long.parseLong(gift.getPrice()));
            priceText = priceCoinText;

            ybPrice = gift.getDiscountPrice();
            // Discount prices are divided by 100 and shown with one decimal: "250" becomes 2.5 and
            // then "2.5". A null, empty or "0" value becomes "0.0", and a value that
            // ScreenUtils2.isNumeric rejects is shown as received.
            if (ybPrice == null || TextUtils.isEmpty(ybPrice) || "0".equals(ybPrice)) {
                ybPrice = "0.0";
            } else if (ScreenUtils2.isNumeric(ybPrice)) {
                float ybPriceInt = Float.parseFloat(ybPrice);
                float value = ybPriceInt / 100;
                DecimalFormat format = new DecimalFormat("0.0");
                ybPrice = format.format(value);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 每次 bind 先清除缩略图的颜色滤镜，下方库存为 0 的免费礼物再置灰。
        viewHolder.giftThumbnail.setColorFilter(0);
        // 重置免获倒计时圈与其内部动画/定时器（复用视图可能残留），
        // 随后 isFreeGift 分支按需重新显示与启动。
        viewHolder.freeGiftObtainCountdownView.setVisibility(View.GONE);
        // The countdown view's animations and the cell's CountDownTimer are cancelled before any
        // free-gift branch may start new ones, so a recycled cell never runs two timers.
        viewHolder.freeGiftObtainCountdownView.cancelAnimations();
        if (viewHolder.countDownTimer != null) {
            viewHolder.countDownTimer.cancel();
            viewHolder.countDownTimer = null;
        }
        // The type checks run in this order and the first match wins: paddle, flower, free, red
        // envelope, then the default coin price.
        if (gift.isPaddle()) {
            String paddlePrice = pageContext.getPageActivity()
                    .getString(R.string.ala_gift_price_paddle_label, priceText);
            viewHolder.giftPrice.setText(paddlePrice);
            viewHolder.giftPrice.setTextColor(pageContext.getPageActivity().getResources().getColor(R.color
                    .sdk_white_alpha50));
        } else if (gift.isFlower()) {
            String flowerPrice = pageContext.getPageActivity()
                    .getString(R.string.ala_gift_price_flower_label, priceText);
            viewHolder.giftPrice.setText(flowerPrice);
            viewHolder.giftPrice.setTextColor(pageContext.getResources().getColor(R.color.sdk_white_alpha50));
        } else if (gift.isFreeGift()) {
            viewHolder.giftPrice.setTextColor(pageContext.getResources().getColor(R.color.liveshow_gift_common_red_color));
            // liveBean may not have been set yet; a missing bean is treated as the follow guide
            // being closed.
            if (this.liveBean != null && this.liveBean.isFollowGuideFreeGiftOpen()) {
                viewHolder.llCarom.setVisibility(View.GONE);
                viewHolder.freeGiftObtainCountdownView.setVisibility(View.VISIBLE);
                viewHolder.freeGiftObtainCountdownView.setText(String.valueOf(FreeGiftPrefsKt.getFreeGiftCount()));
                // Remaining time is the stored countdown minus the time elapsed since it was
                // stored. Example: 60000 ms stored 15000 ms ago leaves 45000 ms. Nothing here
                // clamps it, so the value can be negative.
                long updated = System.currentTimeMillis() - FreeGiftPrefsKt.getCountdownUpdateTime();
                long remaining = FreeGiftPrefsKt.getCountdownRemaining() - updated;
                if (FreeGiftPrefsKt.getFreeGiftCount() <= 0) {
                    // 库存为 0：缩略图置灰，价格显示倒计时。
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                        // With no free gifts in stock the thumbnail is tinted and the price line
                        // counts down in whole seconds (millisUntilFinished / 1000), then shows
                        // the free label when the timer finishes.
                        viewHolder.giftThumbnail.setColorFilter(0xB32A2D3F);
                    }
                    CountDownTimer countDownTimer = new CountDownTimer(remaining, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            viewHolder.giftPrice.setText(pageContext.getPageActivity()
                                    .getString(R.string.ala_gift_price_free_countdown_label, millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            viewHolder.giftPrice.setText(pageContext.getPageActivity()
                                    .getString(R.string.ala_gift_price_free_label));
                        }
                    };
                    countDownTimer.start();
                    // Kept on the holder so the next bind or reset of this cell cancels it before
                    // the view is reused for another gift.
                    viewHolder.countDownTimer = countDownTimer;
                } else if (FreeGiftPrefsKt.getFreeGiftCount() < FreeGiftPrefsKt.getStorageLimit()) {
                    // 库存未满：免获倒计时继续
                    viewHolder.freeGiftObtainCountdownView.startCountdown(remaining, FreeGiftPrefsKt.getObtainInterval());
                    viewHolder.giftPrice.setText(pageContext.getPageActivity()
                            .getString(R.string.ala_gift_price_free_label));
                } else {
                    // 库存已满
                    viewHolder.giftPrice.setText(pageContext.getPageActivity()
                            .getString(R.string.ala_gift_price_free_label));
                }
                // Badge visibility set by this call is overwritten by the badge reset further
                // down, which then calls bindTagLabel again unless the gift is locked or dynamic.
                // The price text and countdown visibility it sets here remain.
                bindTagLabel(viewHolder, gift);
            } else if (this.liveBean == null || !this.liveBean.isFollowGuideFreeGiftOpen()) {
                viewHolder.freeGiftObtainCountdownView.setVisibility(View.VISIBLE);
                viewHolder.freeGiftObtainCountdownView.setText(String.valueOf(FreeGiftPrefsKt.getFreeGiftCount()));
                long updated = System.currentTimeMillis() - FreeGiftPrefsKt.getCountdownUpdateTime();
                long remaining = FreeGiftPrefsKt.getCountdownRemaining() - updated;
                if (FreeGiftPrefsKt.getFreeGiftCount() <= 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                        viewHolder.giftThumbnail.setColorFilter(0xB32A2D3F);
                    }
                    CountDownTimer countDownTimer = new CountDownTimer(remaining, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            viewHolder.giftPrice.setText(pageContext.getPageActivity()
                                    .getString(R.string.ala_gift_price_free_countdown_label, millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            viewHolder.giftPrice.setText(pageContext.getPageActivity()
                                    .getString(R.string.ala_gift_price_free_label));
                        }
                    };
                    countDownTimer.start();
                    viewHolder.countDownTimer = countDownTimer;
                } else if (FreeGiftPrefsKt.getFreeGiftCount() < FreeGiftPrefsKt.getStorageLimit()) {

                    viewHolder.freeGiftObtainCountdownView.startCountdown(remaining, FreeGiftPrefsKt.getObtainInterval());
                    viewHolder.giftPrice.setText(pageContext.getPageActivity().getString(R.string
                            .ala_gift_price_free_label));
                } else {
                    viewHolder.giftPrice.setText(pageContext.getPageActivity().getString(R.string
                            .ala_gift_price_free_label));
                }
            }
        } else if (gift.isRedEnvelope()) {
            // Red-envelope gifts show the raw price string, not a formatted coin amount.
            if (!TextUtils.isEmpty(gift.getPrice())) {
                viewHolder.giftPrice.setText(gift.getPrice());
            } else {
                viewHolder.giftPrice.setText("");
            }
        } else {
            // The currency choice follows usesYbCurrency: the YB label uses the discount-derived
            // ybPrice, and the default label uses the formatted coin price.
            if (usesYbCurrency(this.liveBean)) {
                viewHolder.giftPrice.setText(pageContext.getPageActivity()
                        .getString(R.string.ala_gift_price_yb_label, ybPrice));
            } else {
                viewHolder.giftPrice.setText(pageContext.getPageActivity()
                        .getString(R.string.ala_gift_price_tdou_label, priceText));
            }
            viewHolder.giftPrice.setTextColor(pageContext.getResources().getColor(R.color.sdk_white_alpha50));
        }

        // Badge, privilege bar, paddle tag, alphas and download indicator are reset here so the
        // branches below only need to turn on what applies.
        viewHolder.llCarom.setClickable(false);
        viewHolder.llCarom.setVisibility(View.GONE);
        viewHolder.giftRightTopIcon.setBackgroundColor(Color.TRANSPARENT);

        viewHolder.llPrivilege.setVisibility(View.GONE);
        viewHolder.paddleGiftTag.setVisibility(View.GONE);
        viewHolder.giftThumbnail.setAlpha(1f);
        viewHolder.giftPrice.setAlpha(1f);
        viewHolder.giftName.setAlpha(1f);

        viewHolder.downloadInProgress.setVisibility(View.INVISIBLE);
        if (viewHolder.downloadAnimationView.isAnimating()) {
            viewHolder.downloadAnimationView.cancelAnimation();
        }

        // Locked gifts are dimmed to half alpha and show the privilege bar instead of the badge,
        // with the tag text as the bar label. The bar background comes from the tag type when one
        // is set, and otherwise from comparing the tag text with the hard-coded activity literal.
        if (gift.isLocked()) {
            viewHolder.giftThumbnail.setAlpha(0.5f);
            viewHolder.giftPrice.setAlpha(0.5f);
            viewHolder.giftName.setAlpha(0.5f);

            viewHolder.llCarom.setVisibility(View.GONE);

            viewHolder.llPrivilege.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(gift.getTagText())) {
                viewHolder.tvPrivilegeLock.setText(gift.getTagText());
            } else {
                viewHolder.tvPrivilegeLock.setText("");
            }

            String tagText = gift.getTagText();
            if (gift.hasTagType()) {
                if (gift.isActivity()) {
                    viewHolder.llPrivilege.setBackgroundResource(R.drawable.live_gift_item_script_lock_activity);
                } else if (gift.isPrivilege()) {
                    viewHolder.llPrivilege.setBackgroundResource(R.drawable.live_gift_item_script_lock_power);
                } else {
                    viewHolder.llPrivilege.setBackgroundResource(R.drawable.live_gift_item_script_lock_level);
                }
            } else {
                if ("活动".equals(tagText)) {
                    viewHolder.llPrivilege.setBackgroundResource(R.drawable.live_gift_item_script_lock_activity);
                } else {
                    viewHolder.llPrivilege.setBackgroundResource(R.drawable.live_gift_item_script_lock_level);
                }
            }

        } else if (gift.isDynamic()) {
            // The statistic below is sent only when LiveGiftManager does not know this dynamic
            // gift id; binding continues either way.
            viewHolder.llCarom.setVisibility(View.VISIBLE);
            if (!LiveGiftManager.getInstance().hasGift(gift.getGiftId())) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("gift_id", gift.getGiftId());
                    jsonObject.put("gift_name", gift.getGiftName());
                    UbcStatisticItem statisticItem =
                            (new UbcStatisticItem("1543", "res_down", "live",
                                    "notfind_dynamic")).setContentExt(jsonObject);
                    UbcStatisticManager.getInstance().logSendResponse(statisticItem, null, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // When needsDownload reports false, the badge shows the download icon and becomes the
            // tap target for clickListener. The gift and holder are stored under keyed tags so the
            // shared listener can find them.
            if (!LiveGiftManager.getInstance().needsDownload(gift.getGiftId())) {
                viewHolder.giftRightTopIcon.setText(" ");
                viewHolder.giftRightTopIcon.setBackgroundResource(R.drawable.live_gift_panel_item_script_download);
                viewHolder.llCarom.setTag(R.id.TAG_GIFT_ITEM,gift);
                viewHolder.llCarom.setTag(R.id.TAG_GIFT_VIEW_HOLDER,viewHolder);
                viewHolder.llCarom.setClickable(true);
                viewHolder.llCarom.setOnClickListener(clickListener);

               // While GiftData reports a download in progress the cell is dimmed, the looping
               // Lottie plays and the badge is made INVISIBLE, which keeps its layout space.
               // Otherwise any running animation is stopped and the badge is shown.
               if (GiftData.isDownloading(gift.getGiftId())) {
                   viewHolder.giftThumbnail.setAlpha(0.5f);
                   viewHolder.giftPrice.setAlpha(0.5f);
                   viewHolder.giftName.setAlpha(0.5f);

                   viewHolder.downloadInProgress.setVisibility(View.VISIBLE);
                   viewHolder.downloadAnimationView.setAnimationFromUrl(DOWNLOAD_GIFT_LOTTIE_URL);
                   viewHolder.downloadAnimationView.setVisibility(View.VISIBLE);
                   viewHolder.downloadAnimationView.playAnimation();
                   viewHolder.llCarom.setVisibility(View.INVISIBLE);
               } else {
                   viewHolder.downloadInProgress.setVisibility(View.INVISIBLE);
                   if (viewHolder.downloadAnimationView.isAnimating()) {
                       viewHolder.downloadAnimationView.cancelAnimation();
                   }
                   viewHolder.llCarom.setVisibility(View.VISIBLE);
               }
            } else {
                bindTagLabel(viewHolder, gift);
            }
        } else {
            bindTagLabel(viewHolder, gift);

        }

        // 余额礼物刷新余量与到期信息
        if (gift instanceof BalanceGiftInfo) {
            // Balance gifts also get count and expiry labels; this runs after the price text is
            // set because bindBackpack may replace that text.
            bindBackpack(viewHolder, (BalanceGiftInfo) gift);
        }

        return view;
    }

    private boolean usesYbCurrency(LiveBean liveBean) {
        // Evaluated as (bean present and using YY coin) or the static isAtYbState, so a null bean
        // still gives true once any adapter has set the static flag.
        return liveBean != null && liveBean.isUseYYCoin() || isAtYbState;
    }

    /**
     * Chooses the top-right badge text and background. A free gift in the follow-guide case takes
     * precedence; after that the first matching category wins: level label, red envelope, tag type
     * (activity, discount, privilege, broadcast, draw, new), then the level-tag, throne, paint,
     * combo, broadcast-tag and plain-text fallbacks. Empty tag text falls back to a string
     * resource.
     */
    private void bindTagLabel(GiftViewHolder viewHolder, GiftItem gift) {
        // The download indicator is cleared here because this method is also reached from dynamic
        // gifts that do not use the download badge.
        viewHolder.downloadInProgress.setVisibility(View.INVISIBLE);
        if (viewHolder.downloadAnimationView.isAnimating()) {
            viewHolder.downloadAnimationView.cancelAnimation();
        }

        // 免费礼物：未关注且开启关注引导免费礼物时，角标显示免费标签。
        if (gift.isFreeGift() && liveBean != null && liveBean.liveRelationInfo != null
                && liveBean.liveRelationInfo.followStatus == 0
                && liveBean.isFollowGuideFreeGiftOpen() && gift.isFollow == 0) {
            // Applies only while the viewer is not following (followStatus 0), the follow-guide
            // free gift is open and the gift's isFollow is 0; the countdown ring is hidden and the
            // price line shows the gift's tips text in the accent colour.
            viewHolder.freeGiftObtainCountdownView.setVisibility(View.GONE);
            viewHolder.llCarom.setVisibility(View.VISIBLE);
            viewHolder.giftRightTopIcon.setText(pageContext.getPageActivity()
                    .getString(R.string.ala_gift_price_free_label));
            viewHolder.giftRightTopIcon.setBackgroundResource(R.drawable.live_gift_panel_item_script_redenvelope);
            viewHolder.giftPrice.setText(gift.giftTipsText);
            viewHolder.giftPrice.setTextColor(pageContext.getResources().getColor(R.color.liveshow_gift_common_red_color));
            return;
        }

        if (gift.hasLevelLabel()) {
            String tagText = gift.getTagText();
            if (TextUtils.isEmpty(tagText)) {
                viewHolder.llCarom.setVisibility(View.GONE);
            } else {
                viewHolder.llCarom.setVisibility(View.VISIBLE);
                viewHolder.giftRightTopIcon.setText("Lv." + tagText);
                viewHolder.giftRightTopIcon.setBackgroundResource(R.drawable.live_gifttag_new);
            }
        } else if (gift.isRedEnvelope()) {
            String tagText = gift.getTagText();
            if (!TextUtils.isEmpty(tagText)) {
                viewHolder.llCarom.setVisibility(View.VISIBLE);
                viewHolder.giftRightTopIcon.setText(tagText);
                viewHolder.giftRightTopIcon.setBackgroundResource(R.drawable.live_gift_panel_item_script_redenvelope);
            } else {
                viewHolder.llCarom.setVisibility(View.GONE);
            }
        } else if (gift.hasTagType()) {
            viewHolder.llCarom.setVisibility(View.VISIBLE);
            String tagText = gift.getTagText();
            viewHolder.giftRightTopIcon.setText(tagText);
            if (gift.isActivity()) {
                if (TextUtils.isEmpty(tagText)) {
                    viewHolder.giftRightTopIcon.setText(R.string.ala_gift_type_activity);
                }
                viewHolder.giftRightTopIcon.setBackgroundResource(R.drawable.live_gift_panel_item_script_activity);
            } else if (gift.isDiscount()) {
                if (TextUtils.isEmpty(tagText)) {
                    viewHolder.giftRightTopIcon.setText(R.string.ala_gift_type_discount);
                }
                viewHolder.giftRightTopIcon.setBackgroundResource(R.drawable.live_gifttag_discount_new);
            } else if (gift.isPrivilege()) {
                if (TextUtils.isEmpty(tagText)) {
                    viewHolder.giftRightTopIcon.setText(R.string.ala_gift_type_privilege);
                }
                viewHolder.giftRightTopIcon.setBackgroundResource(R.drawable.live_gift_panel_item_script_power);
            } else if (gift.isBroadcast()) {
                if (TextUtils.isEmpty(tagText)) {
                    viewHolder.giftRightTopIcon.setText(R.string.ala_gift_broadcast_txt);
                }
                viewHolder.giftRightTopIcon.setBackgroundResource(R.drawable.live_gift_panel_item_script_broadcast);
            } else if (gift.isDraw()) {
                if (TextUtils.isEmpty(tagText)) {
                    viewHolder.giftRightTopIcon.setText(R.string.ala_gift_draw_txt);
                }
                viewHolder.giftRightTopIcon.setBackgroundResource(R.drawable.live_gifttag_paint);
            } else if (gift.isNew()) {
                if (TextUtils.isEmpty(tagText)) {
                    pageContext.getPageActivity().getString(R.string.ala_gift_type_new);
                    viewHolder.giftRightTopIcon.setText(R.string.ala_gift_type_new);
                }
                viewHolder.giftRightTopIcon.setBackgroundResource(R.drawable.live_gifttag_new);
            } else {
                viewHolder.llCarom.setVisibility(View.GONE);
            }

        } else {

            if (gift.hasLevelTag()) {
                viewHolder.llCarom.setVisibility(View.VISIBLE);
                String tagLevel = gift.getTagText();
                if (TextUtils.isEmpty(tagLevel)) {
                    viewHolder.giftRightTopIcon.setText(R.string.ala_gift_privilege_level);
                } else {
                    viewHolder.giftRightTopIcon.setText(tagLevel);
                }
                viewHolder.giftRightTopIcon.setBackgroundResource(R.drawable.live_gift_panel_item_script_level);
            } else if (gift.isThroneLocked() && !throneUnlocked) {
                viewHolder.giftThumbnail.setAlpha(0.5f);
                viewHolder.giftPrice.setAlpha(0.5f);
                viewHolder.giftName.setAlpha(0.5f);
                viewHolder.llCarom.setVisibility(View.GONE);
                viewHolder.llPrivilege.setBackgroundResource(R.drawable.live_gift_item_script_lock_level);
                viewHolder.llPrivilege.setVisibility(View.VISIBLE);

                viewHolder.tvPrivilegeLock.setText(R.string.ala_gift_privilege_throne);

            } else if (gift.isPaint()) {
                viewHolder.llCarom.setVisibility(View.VISIBLE);
                String tagText = gift.getTagText();
                if (TextUtils.isEmpty(tagText)) {
                    viewHolder.giftRightTopIcon.setText(R.string.ala_gift_draw_txt);
                } else {
                    viewHolder.giftRightTopIcon.setText(tagText);
                }
                viewHolder.giftRightTopIcon.setBackgroundResource(R.drawable.live_gifttag_paint);
            } else if (gift.isCombo()) {
                viewHolder.llCarom.setVisibility(View.VISIBLE);
                String tagText = gift.getTagText();
                if (TextUtils.isEmpty(tagText)) {
                    viewHolder.giftRightTopIcon.setText(R.string.ala_gift_combo_txt);
                } else {
                    viewHolder.giftRightTopIcon.setText(tagText);
                }
                viewHolder.giftRightTopIcon.setBackgroundResource(R.drawable.live_gift_panel_item_script_graffiti);
            } else if (gift.isBroadcastTag()) {
                String tagText = gift.getTagText();
                if (TextUtils.isEmpty(tagText)) {
                    viewHolder.giftRightTopIcon.setText(R.string.ala_gift_broadcast_txt);
                } else {
                    viewHolder.giftRightTopIcon.setText(tagText);
                }
                viewHolder.giftRightTopIcon.setBackgroundResource(R.drawable.live_gift_panel_item_script_broadcast);
            } else if (!TextUtils.isEmpty(gift.getTagText())) {
                String tagText = gift.getTagText();
                viewHolder.llCarom.setVisibility(View.VISIBLE);

                viewHolder.giftRightTopIcon.setText(tagText);
                // Plain tag text selects a background by matching the hard-coded activity and
                // discount literals; any other text, whatever its length, gets the new-tag
                // background.
                if ("活动".equals(tagText)) {
                    viewHolder.giftRightTopIcon.setBackgroundResource(R.drawable.live_gift_panel_item_script_activity);
                } else if ("折扣".equals(tagText)) {
                    viewHolder.giftRightTopIcon.setBackgroundResource(R.drawable.live_gifttag_discount_new);
                } else if (tagText != null && tagText.length() == 1) {
                    viewHolder.giftRightTopIcon.setBackgroundResource(R.drawable.live_gifttag_new);
                } else {
                    viewHolder.giftRightTopIcon.setBackgroundResource(R.drawable.live_gifttag_new);
                }
            } else {
                viewHolder.llCarom.setVisibility(View.GONE);
            }
            // The paddle tag is toggled only on this last branch, so for gifts with a level label,
            // red envelope or tag type it keeps the GONE state set in getView.
            if (gift.isPaddle()) {
                viewHolder.paddleGiftTag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.paddleGiftTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null bean is ignored and leaves the previous one in place. A YY-coin bean also sets the
     * static isAtYbState for every adapter. The last list is then replayed through setGifts so all
     * cells rebind with the new bean.
     */
    public void setLiveBean(LiveBean liveBean) {
        if (liveBean == null) {
            return;
        }
        if (liveBean.isUseYYCoin()) {
            isAtYbState = true;
        }

        this.liveBean = liveBean;
        setGifts(lastGifts);
    }

    /**
     * Shows "x" plus the balance, capped as "99+" above 99, and fades the whole cell to 0.3 alpha
     * at zero balance; resetItemViews restores the alpha on the next bind. An expiry label appears
     * when the expire time is -1 or leftExpiretime is positive.
     */
    private void bindBackpack(final GiftViewHolder viewHolder, BalanceGiftInfo balanceGiftInfo) {
        if (viewHolder == null || balanceGiftInfo == null) {
            return;
        }
        if (viewHolder.backpackBalance != null && balanceGiftInfo.balance >= 0) {
            viewHolder.backpackBalance.setVisibility(View.VISIBLE);
            viewHolder.backpackBalance.setText("x" + (balanceGiftInfo.balance > 99 ? "99+" : String.valueOf(balanceGiftInfo.balance)));
            if (balanceGiftInfo.balance == 0) {
                viewHolder.contentView.setAlpha(0.3f);
            }
        }

        if (viewHolder.backpackExpireTextView != null
                && (balanceGiftInfo.getExpireTime() == -1 || balanceGiftInfo.leftExpiretime > 0)) {
            viewHolder.backpackExpireTextView.setVisibility(View.VISIBLE);
            Drawable backGroud = viewHolder.backpackExpireTextView.getBackground();
            if (!(backGroud instanceof GradientDrawable)) {
                // 背景不是 GradientDrawable 时用代码生成圆角背景
                GradientDrawable gradientDrawable = new GradientDrawable();
                // The generated background has a fixed colour and a ds14 corner radius, and is
                // built only when the existing background is not already a GradientDrawable.
                gradientDrawable.setColor(0xCDFF3355);
                gradientDrawable.setCornerRadius(pageContext.getResources().getDimensionPixelOffset(R.dimen.sdk_ds14));
                viewHolder.backpackExpireTextView.setBackground(gradientDrawable);
            }
            if (balanceGiftInfo.balance == 0) {
                viewHolder.backpackExpireTextView.setText("");
            } else if (balanceGiftInfo.getExpireTime() == -1) {
                viewHolder.backpackExpireTextView.setText("永久");
            } else if (balanceGiftInfo.leftExpiretime > 24 * 3600) {
                viewHolder.backpackExpireTextView.setText(balanceGiftInfo.leftExpiretime / (24 * 3600) + "天后到期");
            } else {
                // Under a day, the remaining seconds are leftExpiretime minus nowTime. Example:
                // 5000 and 1000 give 4000, shown as 01:06:40, and the cell is flagged for periodic
                // refresh. A non-positive delta instead reports the gift id through
                // onGiftSelected.
                long delta = balanceGiftInfo.leftExpiretime - nowTime;
                if (delta > 0) {
                    viewHolder.countingDown = true;
                    viewHolder.backpackExpireTextView.setText(formatCountdown((int) delta));
                    if (listener != null) {
                        listener.onAdapterAttached(this);
                    }
                } else {
                    if (listener != null) {
                        listener.onGiftSelected(balanceGiftInfo.getGiftId());
                    }
                }
            }
        }

        try {
            // The flag is set when the price for the current currency parses above zero. The fixed
            // label replaces the price text only when it stays false, and a parse failure is
            // caught and leaves the text as bound.
            boolean isPriceZero = false;
            if (usesYbCurrency(this.liveBean)) {
                if (!TextUtils.isEmpty(balanceGiftInfo.getDiscountPrice())) {
                    long yy = Long.parseLong(balanceGiftInfo.getDiscountPrice());
                    if (yy > 0) {
                        isPriceZero = true;
                    }
                }
            } else {
                if (!TextUtils.isEmpty(balanceGiftInfo.getPrice())) {
                    long price = Long.parseLong(balanceGiftInfo.getPrice());
                    if (price > 0) {
                        isPriceZero = true;
                    }
                }
            }
            if (!isPriceZero) {
                viewHolder.giftPrice.setText("活动限定");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the countdown flag, restores full alpha and hides both backpack labels, so only
     * bindBackpack can turn them on again for balance gifts.
     */
    private void resetItemViews(GiftViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        viewHolder.countingDown = false;
        viewHolder.contentView.setAlpha(1f);
        if (viewHolder.backpackBalance != null) {
            viewHolder.backpackBalance.setVisibility(View.GONE);
        }
        if (viewHolder.backpackExpireTextView != null) {
            viewHolder.backpackExpireTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores nowTime before any early return so later binds use it, then rebinds only the visible
     * children whose holder is flagged countingDown. A null grid or empty adapter ends the call
     * after the store.
     */
    public void refreshExpireTimes(AbsListView gridView, long nowTime) {
        this.nowTime = nowTime;
        int count = getCount();
        if (count == 0) {
            return;
        }
        if (gridView == null) {
            return;
        }
        for (int i = 0; i < count; i++) {
            int firstVisibleGiftIndex = gridView.getFirstVisiblePosition();
            if (i < firstVisibleGiftIndex || i > gridView.getLastVisiblePosition()) {
                continue;
            }
            View childView = gridView.getChildAt(i - firstVisibleGiftIndex);
            if (childView != null ) {
                Object tag = childView.getTag();
                if (tag instanceof GiftViewHolder && ((GiftViewHolder) tag).countingDown) {
                    getView(i, childView, gridView);
                }
            }
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds, each zero-padded: 3725 becomes 1 hour, 125
     * left, then 2 minutes and 5 seconds, giving "01:02:05". Zero or negative input returns the
     * two-part "00:00".
     */
    private static String formatCountdown(int total) {
        if (total <= 0) {
            return "00:00";
        }
        int h = 0;
        if (total >= 3600) {
            h = total / 3600;
            total %= 3600;
        }
        int m = 0;
        if (total >= 60) {
            m = total / 60;
            total %= 60;
        }
        return twoDigits(h) + ":" + twoDigits(m) + ":" + twoDigits(total);
    }

    public static String twoDigits(int n) {
        // Pads only values 0 to 9; negatives and values of 10 or more are returned as their plain
        // decimal form, so 100 stays "100".
        return (n >= 0 && n < 10) ? "0" + n : "" + n;
    }

}
