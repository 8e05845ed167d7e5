/*
 * Binds one goods item to a list row and keeps it current as the row is rebound. init inflates the
 * layout, caches the child views and calls updateUI, which applies skin colours, backgrounds and a
 * rounded image hierarchy once. update(...) then fills the row from a LiveShoppingItemDate: the
 * texts, the introduce animation, the replay and ask-explain buttons, and a stock bar with a
 * countdown for promotionType 5 and flash items. Before a new CountDownTimer is made, any running
 * one is cancelled and unregistered from the page listener, so a reused row never drives two
 * countdowns. The hasReportShow flag on the item data makes each exposure report fire once per
 * item.
 */
package com.baidu.searchbox.live.goods.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.live.arch.ServiceManager2;
import com.baidu.live.arch.frame.Store;
import com.baidu.live.utils.SpannableCache;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.di.LiveSdkRuntime;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.goods.ubc.LiveGoodsCardUbc;
import com.baidu.searchbox.live.lib.DeviceUtil;
import com.baidu.searchbox.live.service.ILiveBeanService;
import com.baidu.searchbox.live.utils.DateTimeUtils;
import com.baidu.searchbox.live.utils.SkinUtils;
import com.baidu.searchbox.live.widget.LiveBaseLottieView;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveShoppingView extends RelativeLayout {
    private static final String TAG = "LiveShoppingView";


    /**
     * Codes compared against mItemData.flashStatus. In the stock-bar branches, any value at or
     * below PENDING is treated like END or CANCEL.
     */
    public static final int FLASH_STATUS_PENDING = 0;
    public static final int FLASH_STATUS_START = 1;
    public static final int FLASH_STATUS_END = 2;
    public static final int FLASH_STATUS_CANCEL = 4;


    private TextView mTitle;
    private SimpleDraweeView mImage;
    private TextView mImageCover;
    private TextView mSource;
    private TextView mActionName;
    private TextView mOriginPrice;
    private TextView mPrice;
    private TextView mCoupon;
    private TextView mIndex;
    private LinearLayout mLlIntroduceBg;
    private TextView mIntroduceImg;
    private LiveBaseLottieView mIntroduceAnimView;
    private Context mContext;
    private TextView mReplay;
    private View mBuyCountContainer;
    private View mBuyCountBg;
    private View mBuyCountFg;
    private TextView mBuyCountTxt;
    private TextView mBuyCountTime;
    private TextView mAskexplainBtn;

    /**
     * Item from the last update call. The timer callbacks, canShowReplay, initActionView and
     * getSpannaleTitle all read it, so update assigns it before calling any of them.
     */
    private LiveShoppingItemDate mItemData;

    /**
     * Timer behind the visible countdown, or null when none runs. update cancels it and clears it
     * before binding new data.
     */
    private CountDownTimer countDownTimer;
    /**
     * Smallest remaining time shown so far. onTick repaints only when the new value is below it,
     * so a tick carrying the same or a larger value leaves the text as it is.
     */
    private long lastMillisUntil;

    /**
     * Page callback that is told of every timer added or finished and asked to reload when a flash
     * countdown ends. It may be null, and each use checks for that.
     */
    private LiveShoppingListPage.OnPageEventListener onPageEventListener;

    public LiveShoppingView(Context context) {
        this(context, null);
    }

    public LiveShoppingView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The other constructors chain here, so init runs exactly once for every way the view is
     * created.
     */
    public LiveShoppingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setPadding(0, DeviceUtil.ScreenInfo.dp2px(getContext(), 10), 0, DeviceUtil.ScreenInfo.dp2px(getContext(), 10));
        mContext = context;
        // Inflating with this view as root attaches the children directly, which lets the
        // findViewById calls below resolve them.
        LayoutInflater.from(mContext)
                .inflate(R.layout.liveshow_goods_list_item_layout, this);

        mTitle = findViewById(R.id.liveshow_goods_base_title_id);
        mImage = findViewById(R.id.liveshow_shopping_item_img);
        mImageCover = findViewById(R.id.liveshow_shopping_item_img_cover_tv);

        mSource = findViewById(R.id.liveshow_shopping_item_source);
        mActionName = findViewById(R.id.liveshow_shopping_item_action);

        mOriginPrice = findViewById(R.id.liveshow_shopping_item_origin_price);
        // ORs in the strike-through flag so the original price is drawn crossed out and its other
        // paint flags are kept.
        mOriginPrice.getPaint().setFlags(mOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mPrice = findViewById(R.id.liveshow_shopping_item_price);
        mCoupon = findViewById(R.id.liveshow_shopping_item_coupon);
        mIndex = findViewById(R.id.liveshow_shopping_item_index);
        mLlIntroduceBg = findViewById(R.id.liveshow_ll_shoping_introduce);
        mIntroduceImg = findViewById(R.id.liveshow_shopping_introduce);
        mIntroduceAnimView = findViewById(R.id.liveshow_shoping_introduce_anim);
        mReplay = findViewById(R.id.liveshow_shopping_item_replay_btn);
        mBuyCountContainer = findViewById(R.id.liveshow_shopping_item_buycount_container);
        mBuyCountBg = findViewById(R.id.liveshow_shopping_item_buycount_bg);
        mBuyCountFg = findViewById(R.id.liveshow_shopping_item_buycount_fg);
        mBuyCountTxt = findViewById(R.id.liveshow_shopping_item_buycount_txt);
        mBuyCountTime = findViewById(R.id.liveshow_shopping_item_buycount_time);
        mAskexplainBtn = findViewById(R.id.liveshow_shopping_item_askexplain_btn);

        updateUI();
    }

    private void updateUI() {
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc51);
        SkinUtils.setViewTextColor(mSource, R.color.liveshow_alc54);
        SkinUtils.setViewTextColor(mPrice, R.color.liveshow_alc86);
        SkinUtils.setViewTextColor(mOriginPrice, R.color.liveshow_alc66);

        SkinUtils.setBackgroundResource(mActionName, R.drawable.liveshow_goods_list_action_btn_bg);
        SkinUtils.setViewTextColor(mActionName, R.color.liveshow_alc72);

        SkinUtils.setBackgroundResource(mIndex, R.drawable.liveshow_goods_list_index_bg);
        SkinUtils.setViewTextColor(mIndex, R.color.liveshow_alc85);

        SkinUtils.setBackgroundResource(mCoupon, R.drawable.liveshow_goods_list_coupon_bg);
        SkinUtils.setViewTextColor(mCoupon, R.color.liveshow_alc86);

        SkinUtils.setBackgroundResource(mLlIntroduceBg, R.drawable.liveshow_goods_list_introduce_bg);
        SkinUtils.setViewTextColor(mIntroduceImg, R.color.liveshow_alc85);

        SkinUtils.setViewTextColor(mReplay, R.color.liveshow_alc85);
        // setCompoundDrawables draws a drawable using its current bounds, so the bounds are set to
        // its minimum size first.
        final Drawable drawable = SkinUtils.getDrawable(getResources(), R.drawable.liveshow_goods_list_item_replay_btn_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mReplay.setCompoundDrawables(drawable, null, null, null);

        SkinUtils.setBackgroundResource(mBuyCountBg, R.drawable.liveshow_goods_list_buycout_bg);
        SkinUtils.setBackgroundResource(mBuyCountFg, R.drawable.liveshow_goods_list_buycout_fg);

        SkinUtils.setViewTextColor(mBuyCountTxt, R.color.liveshow_alc85);
        SkinUtils.setViewTextColor(mBuyCountTime, R.color.liveshow_alc54);

        SkinUtils.setViewTextColor(mAskexplainBtn, R.color.liveshow_alc85);
        SkinUtils.setBackgroundResource(mAskexplainBtn, R.drawable.liveshow_goods_list_item_btn_bg);

        // The placeholder stays centred until the image loads. The rounding gives 9dp corners and
        // a 1-wide border in the skin colour.
        Drawable drawableDayNight = getResources().getDrawable(R.drawable.liveshow_shopping_list_item_place_holder);
        GenericDraweeHierarchyBuilder builder =
                new GenericDraweeHierarchyBuilder(mImage.getResources());
        RoundingParams params = new RoundingParams();
        params.setBorder(SkinUtils.getColor(getResources(), R.color.liveshow_alc58), 1);
        params.setCornersRadius(DeviceUtil.ScreenInfo.dp2px(getContext(), 9));
        builder.setRoundingParams(params);
        builder.setPlaceholderImage(drawableDayNight);
        builder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER);
        mImage.setHierarchy(builder.build());
    }

    /**
     * Rebinds every part of the row from itemDate, and the store supplies the live bean used for
     * the consult-live checks. A null item returns at once and leaves the previous content and
     * timer untouched.
     */
    public void update(final LiveShoppingItemDate itemDate, final Store<LiveState> store) {
        if (itemDate == null) {
            return;
        }
        mItemData = itemDate;
        // Stops the countdown left over from the previous item, so its ticks cannot overwrite this
        // item's text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            if (onPageEventListener != null) {
                onPageEventListener.removeCountDownTimer(countDownTimer);
            }
            countDownTimer = null;
        }

        boolean isSourceEmpty = TextUtils.isEmpty(mItemData.source);
        mSource.setText(mItemData.source);
        //处理source为空时的间距
        if (isSourceEmpty) {
            mSource.setVisibility(INVISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mSource.getLayoutParams();
            lp.rightMargin = 0;
            mSource.setLayoutParams(lp);
        } else {
            mSource.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mSource.getLayoutParams();
            lp.rightMargin = DeviceUtil.ScreenInfo.dp2px(getContext(), 7);
            mSource.setLayoutParams(lp);
        }
        mPrice.setText(mItemData.price);

        // INVISIBLE rather than GONE keeps the coupon's space, so the layout does not shift
        // between items.
        if (!TextUtils.isEmpty(mItemData.coupon)) {
            mCoupon.setVisibility(VISIBLE);
            mCoupon.setText(mItemData.coupon);
        } else {
            mCoupon.setVisibility(INVISIBLE);
        }

        if (!TextUtils.isEmpty(mItemData.originPrice)) {
            mOriginPrice.setVisibility(VISIBLE);
            mOriginPrice.setText(mItemData.originPrice);
        } else {
            mOriginPrice.setVisibility(INVISIBLE);
        }

        initActionView();

        mIndex.setVisibility(VISIBLE);
        mIndex.setText(String.valueOf(mItemData.index));

        // The attach listener from a previous bind is kept in the view's tag and removed here, so
        // repeated binds do not stack listeners.
        if (mIntroduceAnimView.getTag() != null) {
            mIntroduceAnimView.removeOnAttachStateChangeListener((OnAttachStateChangeListener) mIntroduceAnimView.getTag());
        }

        // The introduce badge shows only for an item in introduce status that is not replaying.
        if (!mItemData.isIntroduceStatus() || mItemData.mIsReplaying) {
            mLlIntroduceBg.setVisibility(INVISIBLE);
        } else {
            mLlIntroduceBg.setVisibility(VISIBLE);
            // The animation starts when the view attaches to a window and picks the night or day
            // file. If loading throws, the animation view is hidden instead.
            OnAttachStateChangeListener attachStateChangeListener = new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    try {
                        mIntroduceAnimView.setVisibility(VISIBLE);
                        if (LiveSdkRuntime.INSTANCE.getLiveContext().isNightMode()) {
                            mIntroduceAnimView.setAnimationFromUrl("https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_goods_list_introduce_night_ing.json");
                        } else {
                            mIntroduceAnimView.setAnimationFromUrl("https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_goods_list_introduce_ing.json");
                        }
                        mIntroduceAnimView.playAnimation();
                    } catch (Exception e) {
                        mIntroduceAnimView.setVisibility(GONE);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };

            mIntroduceAnimView.setTag(attachStateChangeListener);
            mIntroduceAnimView.addOnAttachStateChangeListener(attachStateChangeListener);
        }
        // Ask-explain starts hidden, and only the branch below can show it.
        mAskexplainBtn.setVisibility(GONE);
        // Replay needs canShowReplay and a non-consult live bean. Here the exposure is reported
        // with source "see_comment" and hasReportShow is set, so the "title" report at the end of
        // update is skipped for this item.
        if (canShowReplay()
                && store != null
                && store.getState() != null
                && store.getState().getLiveBean() != null
                && !store.getState().getLiveBean().isConsultLive()) {
            mReplay.setVisibility(VISIBLE);
            //曝光回放cell, 不与title共存, 因此在此处处理曝光
            if (!mItemData.hasReportShow) {
                LiveGoodsCardUbc.Companion.reportGoodsCardShow(mItemData, "see_comment");
                mItemData.hasReportShow = true;
            }
        } else {
            mReplay.setVisibility(GONE);
            // Ask-explain is considered only for items not in introduce status in a non-consult
            // live. Its visibility comes from askIntroduceEnable.
            if (!mItemData.isIntroduceStatus() && store != null
                    && store.getState() != null && store.getState().getLiveBean() != null && !store.getState().getLiveBean().isConsultLive()) {
                if (mItemData.askIntroduceEnable) {
                    mAskexplainBtn.setVisibility(VISIBLE);
                } else {
                    mAskexplainBtn.setVisibility(GONE);
                }
                // 闪购结束或取消时，求讲解按钮置为不可点
                if (mItemData.tag.equals("flash") && (mItemData.flashStatus == FLASH_STATUS_CANCEL || mItemData.flashStatus == FLASH_STATUS_END)) {
                    mItemData.hasAskExplain = 1;
                    mAskexplainBtn.setClickable(false);
                    SkinUtils.setViewTextColor(mAskexplainBtn, R.color.liveshow_alc85_alpha50);
                    final Drawable drawable = SkinUtils.getDrawable(getResources(), R.drawable.liveshow_goods_list_item_askexplain_btn_icon_unfocused);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mAskexplainBtn.setCompoundDrawables(drawable, null, null, null);
                } else {
                    // Once hasAskExplain is 1 the button is greyed with the unfocused icon.
                    // Otherwise it is made clickable again, which matters because the row may have
                    // been greyed for an earlier item.
                    if (mItemData.hasAskExplain == 1) {
                        mAskexplainBtn.setClickable(false);
                        SkinUtils.setViewTextColor(mAskexplainBtn, R.color.liveshow_alc85_alpha50);
                        final Drawable drawable = SkinUtils.getDrawable(getResources(), R.drawable.liveshow_goods_list_item_askexplain_btn_icon_unfocused);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mAskexplainBtn.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        mAskexplainBtn.setClickable(true);
                        SkinUtils.setViewTextColor(mAskexplainBtn, R.color.liveshow_alc85);
                        final Drawable drawable = SkinUtils.getDrawable(getResources(), R.drawable.liveshow_goods_list_item_askexplain_btn_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mAskexplainBtn.setCompoundDrawables(drawable, null, null, null);
                    }
                }
            } else {
                mAskexplainBtn.setVisibility(GONE);
            }
        }
        mTitle.setMaxLines(1);
        // 秒杀和闪购处理
        if (mItemData.totalStock > 0 && mItemData.promotionType == 5
                && mItemData.remainTime > 0) {
            mTitle.setMaxLines(1);
            mBuyCountContainer.setVisibility(VISIBLE);
            String stockTxt = String.format(getResources().getString(R.string.liveshow_stock_data), mItemData.getBuyStock(), mItemData.totalStock);
            mBuyCountTxt.setText(stockTxt);
            // Casting to float avoids integer division, which would turn 30/100 into 0 and hide
            // the bar.
            int pw = calculateProgressWidth(mItemData.getBuyStock() / (float) mItemData.totalStock);
            final RelativeLayout.LayoutParams fgParams = new RelativeLayout.LayoutParams(pw, ViewGroup.LayoutParams.MATCH_PARENT);
            mBuyCountFg.setLayoutParams(fgParams);

            if (mItemData.remainTime > 0) {
                // remainTime is in seconds and is converted to milliseconds for the timer, ticking
                // every 1000 ms.
                final long remainTime = mItemData.remainTime * 1000;
                long millisInFuture = remainTime;
                long countDownInterval = 1000;
                countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

                    //每隔countDownInterval毫秒执行一次onTick()方法
                    public void onTick(long millisUntilFinished) {
                        if (millisUntilFinished < lastMillisUntil) {
                            mBuyCountTime.setText(DateTimeUtils.convertMs2Str(millisUntilFinished));
                            lastMillisUntil = millisUntilFinished;
                        }
                    }

                    // When the countdown ends, the bar and time are hidden and the plain title and
                    // action text are restored.
                    public void onFinish() {
                        mBuyCountTime.setVisibility(GONE);
                        mBuyCountContainer.setVisibility(GONE);
                        mTitle.setMaxLines(1);
                        mTitle.setText(mItemData.title);
                        mActionName.setText(mItemData.actionName);
                        if (onPageEventListener != null) {
                            onPageEventListener.removeCountDownTimer(this);
                        }
                    }
                };
                countDownTimer.start();
                if (onPageEventListener != null) {
                    onPageEventListener.addCountDownTimer(countDownTimer);
                }
                // Set right after start(). The first onTick is delivered later through the
                // main-thread handler, so it compares against the full duration.
                lastMillisUntil = millisInFuture;
                mBuyCountTime.setVisibility(VISIBLE);
                // Shows the full time at once instead of waiting for the first tick.
                mBuyCountTime.setText(DateTimeUtils.convertMs2Str(remainTime));
            } else {
                mBuyCountTime.setVisibility(GONE);
            }
        } else if (mItemData.tag.equals("flash") && mItemData.flashStatus == FLASH_STATUS_START) {
            mTitle.setMaxLines(1);
            mBuyCountContainer.setVisibility(VISIBLE);
            String stockTxt = String.format(getResources().getString(R.string.liveshow_stock_data), mItemData.getBuyStock()+"", mItemData.totalStock+"");
            mBuyCountTxt.setText(stockTxt);
            int pw = calculateProgressWidth(mItemData.getBuyStock() / (float) mItemData.totalStock);
            final RelativeLayout.LayoutParams fgParams = new RelativeLayout.LayoutParams(pw, ViewGroup.LayoutParams.MATCH_PARENT);
            mBuyCountFg.setLayoutParams(fgParams);


            if (mItemData.remainTime > 0) {
                final long remainTime = mItemData.remainTime * 1000;
                long millisInFuture = remainTime;
                long countDownInterval = 1000;
                countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

                    //每隔countDownInterval毫秒执行一次onTick()方法
                    public void onTick(long millisUntilFinished) {
                        if (millisUntilFinished < lastMillisUntil) {
                            mBuyCountTime.setText(DateTimeUtils.convertMs2Str(millisUntilFinished));
                            lastMillisUntil = millisUntilFinished;
                        }
                    }

                    public void onFinish() {
                        if (onPageEventListener != null) {
                            onPageEventListener.loadDataAction();
                            onPageEventListener.removeCountDownTimer(this);
                        }
                    }
                };
                countDownTimer.start();
                if (onPageEventListener != null) {
                    onPageEventListener.addCountDownTimer(countDownTimer);
                }
                lastMillisUntil = millisInFuture;
                mBuyCountTime.setVisibility(VISIBLE);
                mBuyCountTime.setText(DateTimeUtils.convertMs2Str(remainTime));
            } else {
                mBuyCountTime.setVisibility(GONE);
            }
        } else if (mItemData.tag.equals("flash") && (mItemData.flashStatus == FLASH_STATUS_END || mItemData.flashStatus <= FLASH_STATUS_PENDING || mItemData.flashStatus == FLASH_STATUS_CANCEL)) {
            mTitle.setMaxLines(1);
            mBuyCountContainer.setVisibility(VISIBLE);
            mBuyCountTime.setVisibility(GONE);
            mBuyCountTxt.setText("已结束");
            int pw = calculateProgressWidth(1f);
            final RelativeLayout.LayoutParams fgParams = new RelativeLayout.LayoutParams(pw, ViewGroup.LayoutParams.MATCH_PARENT);
            mBuyCountFg.setLayoutParams(fgParams);
        } else {
            mBuyCountTime.setVisibility(GONE);
            mBuyCountContainer.setVisibility(GONE);
        }
        // Promotion types 5 and 7 put an icon span before the title. The flash check below runs
        // afterwards, so its icon takes precedence.
        switch (mItemData.promotionType) {
            case 5:
                mTitle.setText(getSpannaleTitle(R.drawable.liveshow_item_miaosha_icon));
                break;
            case 7:
                mTitle.setText(getSpannaleTitle(R.drawable.liveshow_item_pintuan_icon));
                break;
            default:
                mTitle.setText(mItemData.title);
                break;
        }
        if (TextUtils.equals(mItemData.tag, "flash")) {
            mTitle.setText(getSpannaleTitle(R.drawable.liveshow_item_flash_icon));
        }

        // The thumbnail is preferred, and the full image is used only when the thumbnail is empty.
        if (!TextUtils.isEmpty(mItemData.imageThumbnail)) {
            mImage.setImageURI(mItemData.imageThumbnail);
        } else {
            mImage.setImageURI(mItemData.image);
        }

        // The exposure is reported once per item data with source "title", unless the replay
        // branch has already reported it.
        if (!mItemData.hasReportShow) {
            LiveGoodsCardUbc.Companion.reportGoodsCardShow(mItemData, "title");
            mItemData.hasReportShow = true;
        }

    }

    /**
     * Maps a ratio to a bar width of 148dp times the ratio, raised to at least 10dp. A ratio of 0
     * gives width 0. Example at 2x density: a ratio of 0.02 gives 5px, which is raised to 20px.
     */
    private int calculateProgressWidth(float radio) {
        // 最长是148， 最小是10
        int width = 0;
        if (radio != 0) {
            width = (int) (DeviceUtil.ScreenInfo.dp2px(getContext(), 148) * radio);
            final int defaltWidth = DeviceUtil.ScreenInfo.dp2px(getContext(), 10);
            if (width < defaltWidth) {
                width = defaltWidth;
            }
        }
        return width;
    }

    //在标题前加图标
    private SpannableString getSpannaleTitle(int retId) {
        String head = "* ";
        String name = head + mItemData.title;
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        SpannableCache.obtain(name, 20);
        Drawable drawable = mContext.getResources().getDrawable(retId);
        drawable.setBounds(0, 0, DeviceUtil.ScreenInfo.dp2px(mContext, 28), DeviceUtil.ScreenInfo.dp2px(mContext, 13));
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        SpannableString ss = new SpannableString(name);
        ss.setSpan(imageSpan, 0, 1, 1);
        return ss;
    }

    /**
     * Timers that update creates before this is called are not reported to the listener. So set
     * the listener before binding, since update registers new timers and removes old ones only
     * through it.
     */
    public void setOnPageEventListener(LiveShoppingListPage.OnPageEventListener onPageEventListener) {
        this.onPageEventListener = onPageEventListener;
    }

    // 是否显示查看回放
    private boolean canShowReplay() {
        final ILiveBeanService service = ServiceManager2.Companion.getService(ILiveBeanService.class);
        return service != null && service.getLiveBean() != null && service.getLiveBean().isLiveExplainOpen() &&
                mItemData.hasReplay == 1 &&
                !mItemData.isIntroduceStatus();
    }

    /**
     * A remainStock of exactly 0 shows the sold-out label, the image cover and the disabled
     * background. Any other stock value is treated as available.
     */
    private void initActionView() {
        if (mItemData.remainStock == 0) {
            mActionName.setText("已抢光");
            mImageCover.setVisibility(View.VISIBLE);
            SkinUtils.setViewTextColor(mImageCover, R.color.liveshow_alc85);
            SkinUtils.setBackgroundResource(mActionName, R.drawable.liveshow_goods_list_action_btn_disabled);
        } else {
            mImageCover.setVisibility(View.GONE);
            // Label precedence is promotionType 5, then 7, then the flash tag, then the item's own
            // actionName.
            if (mItemData.promotionType == 5) {
                mActionName.setText(R.string.liveshow_goodslist_item_go_miaosha);
            } else if (mItemData.promotionType == 7) {
                mActionName.setText(R.string.liveshow_goodslist_item_go_pintuan);
            } else if (TextUtils.equals(mItemData.tag, "flash")) {
                mActionName.setText("去闪购");
            } else {
                mActionName.setText(mItemData.actionName);
            }
            // A flash item that has ended or been cancelled keeps its label but gets the disabled
            // background.
            if (mItemData.tag.equals("flash") && (mItemData.flashStatus == FLASH_STATUS_CANCEL|| mItemData.flashStatus == FLASH_STATUS_END)) {
                SkinUtils.setBackgroundResource(mActionName, R.drawable.liveshow_goods_list_action_btn_disabled);
            } else {
                SkinUtils.setBackgroundResource(mActionName, R.drawable.liveshow_goods_list_action_btn_bg);
            }
        }
    }
}
