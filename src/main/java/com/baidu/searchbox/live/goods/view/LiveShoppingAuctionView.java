/*
 * Binds one auction goods entry to a list row. init inflates the row layout, caches its child
 * views and applies skin colors and a rounded image frame once. After that, update redraws the row
 * from an item each time it is bound. The item's auctionStatus picks which status label, action
 * button, image cover and price block show, and each click is passed to the page listener with an
 * area tag. While an auction runs, update starts a per-second countdown that is registered with
 * the listener and cancelled on the next bind, and an item's first bind reports its exposure once.
 */
package com.baidu.searchbox.live.goods.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.goods.ubc.LiveGoodsCardUbc;
import com.baidu.searchbox.live.lib.DeviceUtil;
import com.baidu.searchbox.live.utils.DateTimeUtils;
import com.baidu.searchbox.live.utils.SkinUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveShoppingAuctionView extends RelativeLayout {
    private static final String TAG = LiveShoppingAuctionView.class.getSimpleName();

    private Context mContext;
    /**
     * Item currently shown. The click listeners read this field when tapped, so they report
     * whichever item was bound last.
     */
    private LiveShoppingItemDate mItemData;
    /**
     * Receives clicks, timer registration and countdown-end events. Each use checks for null, so
     * without a listener the row still renders but forwards nothing.
     */
    private LiveShoppingListPage.OnPageEventListener onPageEventListener;

    private TextView mTitle;
    private SimpleDraweeView mImage;
    private TextView mImageCover;
    private TextView mSource;
    private View sourceDriver;
    private TextView mActionName;
    private TextView rangePrice;
    private TextView mStartPrice;
    private TextView mIndex;
    private TextView statusFinish;
    private View statusDoing;
    private TextView statusPay;
    private TextView mOwnPrice;
    private View endPriceView;
    private TextView endPriceTitle;

    /**
     * 竞拍中
     */
    private TextView mBuyCountTimeDes;
    private TextView mBuyCountTime;

    /**
     * Remaining milliseconds last written to the countdown text. onTick only redraws when the new
     * value is lower than this.
     */
    private long lastMillisUntil = 0;

    /**
     * Timer of the current bind. It is null unless the item is running with time left. update
     * cancels it before rebinding so an old item's countdown cannot keep writing into this row.
     */
    private CountDownTimer countDownTimer;

    /**
     * Area tags passed to onAuctionClick to tell the listener which part of the row was tapped.
     * AREA_TITLE also labels the exposure report.
     */
    public static final String AREA_IMG = "product_Image";
    public static final String AREA_OTHER = "other_areas";
    public static final String AREA_TITLE = "title";
    public static final String AREA_BIT = "bid_now";
    public static final String AREA_PAY = "pay_now";

    public LiveShoppingAuctionView(Context context) {
        this(context, null);
    }

    public LiveShoppingAuctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveShoppingAuctionView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        // Views are inflated and styled in the constructor, so update can be called on any
        // instance.
        init(context);
    }

    private void init(final Context context) {
        setPadding(0, DeviceUtil.ScreenInfo.dp2px(getContext(), 13), 0, DeviceUtil.ScreenInfo.dp2px(getContext(), 8));
        mContext = context;
        // Inflating with this as parent attaches the layout's views as children of the row, which
        // the findViewById calls below rely on.
        LayoutInflater.from(mContext).inflate(R.layout.liveshow_goods_list_auction_item_layout, this);

        mTitle = (TextView) findViewById(R.id.liveshow_shopping_auction_item_title);
        mImage = (SimpleDraweeView) findViewById(R.id.liveshow_shopping_auction_item_img);
        mImageCover = (TextView) findViewById(R.id.liveshow_shopping_auction_item_img_cover_tv);

        mSource = (TextView) findViewById(R.id.liveshow_shopping_auction_item_classify);
        sourceDriver = findViewById(R.id.liveshow_shopping_auction_item_classify_driver);

        mActionName = (TextView) findViewById(R.id.liveshow_shopping_auction_item_go);
        rangePrice = (TextView) findViewById(R.id.liveshow_shopping_auction_item_range);
        mStartPrice = (TextView) findViewById(R.id.liveshow_shopping_auction_item_startprice);
        mIndex = (TextView) findViewById(R.id.liveshow_shopping_auction_item_index);

        statusFinish = (TextView) findViewById(R.id.liveshow_shopping_auction_item_status_finish);
        statusDoing = findViewById(R.id.liveshow_shopping_auction_item_status_doing);
        statusPay = (TextView) findViewById(R.id.liveshow_shopping_auction_item_status_pay);

        mOwnPrice = (TextView) findViewById(R.id.liveshow_shopping_auction_item_end_price);

        endPriceView = findViewById(R.id.liveshow_shopping_auction_item_end);
        endPriceTitle = (TextView) findViewById(R.id.liveshow_shopping_auction_item_end_title);

        mBuyCountTimeDes = (TextView) findViewById(R.id.liveshow_shopping_auction_item_status_doing_des);
        mBuyCountTime = (TextView) findViewById(R.id.liveshow_shopping_auction_item_status_doing_timedown);

        updateUI();
    }

    /**
     * Applies skin colors and backgrounds once at creation. update reapplies the action button
     * background because the already-bid case swaps it.
     */
    private void updateUI() {
        SkinUtils.setBackgroundResource(mIndex, R.drawable.liveshow_goods_list_index_bg);
        SkinUtils.setViewTextColor(mIndex, R.color.liveshow_alc85);
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc51);
        SkinUtils.setViewTextColor(mSource, R.color.liveshow_alc52);
        SkinUtils.setViewTextColor(mStartPrice, R.color.liveshow_alc52);
        SkinUtils.setViewTextColor(rangePrice, R.color.liveshow_alc52);

        SkinUtils.setViewTextColor(sourceDriver, R.color.liveshow_alc77);

        SkinUtils.setViewTextColor(mBuyCountTimeDes, R.color.liveshow_alc86);
        SkinUtils.setViewTextColor(mBuyCountTime, R.color.liveshow_alc86);
        SkinUtils.setViewTextColor(statusPay, R.color.liveshow_alc86);

        SkinUtils.setViewTextColor(endPriceTitle, R.color.liveshow_alc52);

        SkinUtils.setViewTextColor(statusFinish, R.color.liveshow_alc12);
        SkinUtils.setBackgroundResource(statusFinish, R.drawable.liveshow_goods_auction_list_finsh_bg);
        SkinUtils.setViewTextColor(mActionName, R.color.liveshow_alc50);
        SkinUtils.setBackgroundResource(mActionName, R.drawable.liveshow_goods_list_action_btn_bg);

        Drawable placeHolderDraw = getResources().getDrawable(R.drawable.liveshow_shopping_list_item_place_holder);
        // Fresco hierarchy with 9dp rounded corners, a 1.0 border in a skin color, and a centered
        // placeholder shown until the image URI loads.
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mImage.getResources());
        RoundingParams params = new RoundingParams();
        params.setBorder(SkinUtils.getColor(getResources(), R.color.liveshow_alc58), 1.0f);
        params.setCornersRadius(DeviceUtil.ScreenInfo.dp2px(getContext(), 9));
        builder.setRoundingParams(params);
        builder.setPlaceholderImage(placeHolderDraw);
        builder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER);
        mImage.setHierarchy(builder.build());
    }

    /**
     * Rebinds the row to itemData; a null item leaves the row as it was. Steps run in this order:
     * drop the old timer, wire the click areas, fill the common texts, set the status-specific
     * views, then report exposure.
     */
    public void update(LiveShoppingItemDate itemData) {
        if (itemData == null) {
            return;
        }
        // The old timer is cancelled and unregistered before mItemData changes. Otherwise its
        // ticks would overwrite the new item's countdown and its onFinish would still fire.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            if (onPageEventListener != null) {
                onPageEventListener.removeCountDownTimer(countDownTimer);
            }
            countDownTimer = null;
        }
        //设置主容器点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPageEventListener != null) {
                    onPageEventListener.onAuctionClick(mItemData, AREA_OTHER);
                }
            }
        });

        mItemData = itemData;
        mBuyCountTimeDes.setText(getResources().getString(R.string.liveshow_in_auction));
        mSource.setText(mItemData.source);
        mStartPrice.setText(getResources().getString(R.string.liveshow_auction_list_start_price) + ":" + mItemData.startPrice);
        rangePrice.setText(getResources().getString(R.string.liveshow_auction_list_range_price) + ":" + mItemData.plusPrice);
        mIndex.setVisibility(VISIBLE);
        mIndex.setText(String.valueOf(mItemData.index));

        mTitle.setText(mItemData.title);
        mTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onPageEventListener) {
                    onPageEventListener.onAuctionClick(mItemData, AREA_TITLE);
                }
            }
        });

        // The thumbnail URL is preferred. The full image is used only when the thumbnail is null
        // or empty.
        if (!TextUtils.isEmpty(mItemData.imageThumbnail)) {
            mImage.setImageURI(mItemData.imageThumbnail);
        } else {
            mImage.setImageURI(mItemData.image);
        }

        mImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onPageEventListener) {
                    onPageEventListener.onAuctionClick(mItemData, AREA_IMG);
                }
            }
        });

        // Reset to the enabled background because the already-bid branch below installs the
        // disabled one, and a row bound again would otherwise keep it.
        SkinUtils.setBackgroundResource(mActionName, R.drawable.liveshow_goods_list_action_btn_bg);
        SkinUtils.setViewTextColor(mImageCover, R.color.liveshow_alc85);
        // auctionStatus 1 is running, 4 stopped and 2 ended. Any other value skips the switch and
        // leaves the status views as the previous bind left them.
        switch (mItemData.auctionStatus) {
            // auction in progress
            case 1:
                statusDoing.setVisibility(View.VISIBLE);

                statusPay.setVisibility(View.GONE);
                statusFinish.setVisibility(View.GONE);
                mImageCover.setVisibility(View.GONE);
                mActionName.setVisibility(View.VISIBLE);
                endPriceView.setVisibility(View.VISIBLE);

                endPriceTitle.setText(getResources().getString(R.string.liveshow_auction_current));
                mOwnPrice.setText(mItemData.price + "");
                // isOutPrice 0 keeps the button live and reports AREA_BIT on tap. Any other value
                // shows the already-bid text, removes the listener and switches to the disabled
                // background.
                if (mItemData.isOutPrice == 0) {
                    mActionName.setText(getResources().getString(R.string.liveshow_auction_list_out_price));
                    mActionName.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != onPageEventListener) {
                                onPageEventListener.onAuctionClick(mItemData, AREA_BIT);
                            }
                        }
                    });

                } else {
                    mActionName.setText(getResources().getString(R.string.liveshow_auction_list_aready_out_price));
                    mActionName.setOnClickListener(null);
                    SkinUtils.setBackgroundResource(mActionName, R.drawable.liveshow_goods_list_action_btn_disabled);
                }

                // remainTime is in seconds. With 0 or less, no timer starts and the countdown text
                // is not updated.
                if (mItemData.remainTime > 0) {
                    final long time = mItemData.remainTime;
                    // Example: remainTime 90 gives 90000 ms, a timer ticking every 1000 ms, and an
                    // initial text from secToTime(90).
                    final long millisInFuture = time * 1000;
                    countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Ticks that are not below the last shown value are dropped, so the
                            // text only counts down. For example, a first tick near 89990 ms after
                            // a 90000 ms start shows 89 seconds.
                            if ((millisUntilFinished < lastMillisUntil)) {
                                mBuyCountTime.setText(DateTimeUtils.secToTime((int) millisUntilFinished / 1000));
                                lastMillisUntil = millisUntilFinished;
                            }
                        }

                        @Override
                        public void onFinish() {
                            // On finish the timer unregisters itself and tells the page the
                            // countdown ended. Without a listener nothing happens and the text
                            // keeps its last value.
                            if (null != onPageEventListener) {
                                onPageEventListener.removeCountDownTimer(this);
                                onPageEventListener.auctionCountDown();
                            }
                        }
                    };
                    countDownTimer.start();
                    // Registered so the page can track the timers it holds. It is registered only
                    // if the listener was set before this bind.
                    if (onPageEventListener != null) {
                        onPageEventListener.addCountDownTimer(countDownTimer);
                    }
                    // Baseline for the onTick comparison, equal to the full duration, so the first
                    // tick with less time left redraws the text.
                    lastMillisUntil = millisInFuture;
                    mBuyCountTime.setText(DateTimeUtils.secToTime((int) time));
                }
                break;
            // auction stopped
            case 4:
                statusDoing.setVisibility(View.GONE);

                statusPay.setVisibility(View.GONE);
                statusFinish.setVisibility(View.VISIBLE);
                statusFinish.setText(getResources().getString(R.string.liveshow_auction_stop));

                // The image cover shows only when remainStock is exactly 0; any nonzero stock
                // hides it.
                mImageCover.setVisibility(mItemData.remainStock != 0 ? View.GONE : View.VISIBLE);
                mActionName.setVisibility(View.GONE);
                endPriceView.setVisibility(View.GONE);
                break;
            // auction ended, possibly awaiting payment
            case 2:
                statusDoing.setVisibility(View.GONE);

                // payStatus 1 shows the pay button, which reports AREA_PAY, and the will-pay
                // label. Any other value hides the button, shows the ended label and applies the
                // stock rule to the cover.
                if (mItemData.payStatus == 1) {
                    mImageCover.setVisibility(View.GONE);

                    mActionName.setVisibility(View.VISIBLE);
                    mActionName.setText(getResources().getString(R.string.liveshow_auction_list_to_pay));
                    mActionName.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null != onPageEventListener) {
                                onPageEventListener.onAuctionClick(mItemData, AREA_PAY);
                            }
                        }
                    });

                    statusPay.setVisibility(View.VISIBLE);
                    statusPay.setText(getResources().getString(R.string.liveshow_auction_list_will_pay));
                    statusFinish.setVisibility(View.GONE);
                } else {
                    mImageCover.setVisibility(mItemData.remainStock != 0 ? View.GONE : View.VISIBLE);

                    mActionName.setVisibility(View.GONE);
                    statusPay.setVisibility(View.GONE);
                    statusFinish.setVisibility(View.VISIBLE);
                    statusFinish.setText(getResources().getString(R.string.liveshow_auction_list_end));
                }

                // Both ended branches show the end price block with the item's price.
                endPriceView.setVisibility(View.VISIBLE);
                endPriceTitle.setText(getResources().getString(R.string.liveshow_auction_list_end_price));
                mOwnPrice.setText(mItemData.price);
                break;
            default:
                break;
        }

        // hasReportShow lives on the data object, so exposure is reported once per item even if it
        // is bound again later.
        if (!mItemData.hasReportShow) {
            LiveGoodsCardUbc.Companion.reportAuctionGoodsCard(mItemData, LiveShoppingAuctionView.AREA_TITLE, true);
            mItemData.hasReportShow = true;
        }
    }

    /**
     * Set this before update, because update registers its timer only with the listener present at
     * that moment. Click handlers read the field at click time.
     */
    public void setOnPageEventListener(LiveShoppingListPage.OnPageEventListener listener) {
        this.onPageEventListener = listener;
    }
}
