/*
 * Renders the detail of one red envelope as a card with either a cash or a ycoin amount, its
 * gifts, and either a running countdown or the list of users once the countdown is over. bind
 * fills every part from a RedEnvelopeDetail and decides which containers are visible. The
 * countdown is driven by CountDownManager: the single countDownListener is registered under the
 * bound bean's redEnvelopeId, and it is unregistered on rebind or detach. When the manager reports
 * the end, DetailCallback tells the owner, which in this package reloads the details and binds
 * fresh data.
 */
package com.baidu.live.master.redenvelope;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.redenvelope.model.RedEnvelopeDetail;
import com.baidu.live.master.redenvelope.adapter.UserListAdapter;
import com.baidu.live.master.redenvelope.countdown.CountDownManager;
import com.baidu.live.master.redenvelope.countdown.TimerListener;
import com.baidu.live.resources.ResourceIds;

public class LiveRedPacketDetailView extends FrameLayout {

    /**
     * RedPacketDetailDialog implements this by requesting fresh details, which rebinds the card in
     * its finished state.
     */
    public interface DetailCallback {
        void onCountDownFinished();
    }

    private RecyclerView userListView;
    private UserListAdapter userAdapter;

    private TextView cashAmountText;
    private TextView totalCountText;

    private TextView ycoinAmountText;
    private LinearLayout ycoinGiftsContainer;
    private LinearLayout userYcoinGiftsContainer;

    private LiveRedEnvelopeCountDownView countDownView;
    private LiveRedEnvelopeTimeDownView timeDownView;

    private View cashAmountContainer;
    private View ycoinAmountContainer;
    private View userListContainer;
    private View userCashContainer;
    private View userYcoinContainer;

    private TextView userAmountText;
    private TextView userCountText;
    private TextView userYcoinAmountText;

    private DetailCallback callback;
    private RedEnvelopeDetail detailData;

    /**
     * One listener instance per card, so the unregister in stopCountDown can match the object
     * passed to register.
     */
    private final TimerListener countDownListener = new TimerListener() {
        @Override
        public void onTick(long remainMillis) {
            if (timeDownView != null) {
                timeDownView.setTimeData(remainMillis);
            }
        }

        @Override
        public void onFinish() {
            // 倒计时结束，刷新详情
            if (callback != null) {
                callback.onCountDownFinished();
            }
        }
    };

    public LiveRedPacketDetailView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public LiveRedPacketDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LiveRedPacketDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Gives the card a wrap-content size by default.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutInflater.from(context).inflate(ResourceIds.Layout.ala_live_master_red_packet_detail_item_layout, this, true);

        // These two containers, like the user containers below, use the SDK R ids instead of
        // ResourceIds; bind calls setVisibility on them without null checks.
        cashAmountContainer = findViewById(com.baidu.live.sdk.res.R.id.ll_amount_container_cash);
        ycoinAmountContainer = findViewById(com.baidu.live.sdk.res.R.id.ll_amount_container_ycoin);

        cashAmountText = (TextView) findViewById(ResourceIds.Id.txt_amount_num);
        totalCountText = (TextView) findViewById(ResourceIds.Id.txt_total_count);
        ycoinAmountText = (TextView) findViewById(ResourceIds.Id.txt_amount_num_ycoin);
        ycoinGiftsContainer = (LinearLayout) findViewById(ResourceIds.Id.layout_ycoin_gifts);

        countDownView = (LiveRedEnvelopeCountDownView) findViewById(ResourceIds.Id.red_packet_count_down_view);
        timeDownView = (LiveRedEnvelopeTimeDownView) findViewById(ResourceIds.Id.red_packet_time_down_view);

        userListContainer = findViewById(ResourceIds.Id.rl_user_list_container);
        userCashContainer = findViewById(com.baidu.live.sdk.res.R.id.ll_user_red_packet_amount_num_container_cash);
        userYcoinContainer = findViewById(com.baidu.live.sdk.res.R.id.ll_user_red_packet_amount_num_container_ycoin);
        userAmountText = (TextView) findViewById(ResourceIds.Id.txt_user_red_packet_amount);
        userCountText = (TextView) findViewById(ResourceIds.Id.txt_user_red_packet_count);
        userYcoinAmountText = (TextView) findViewById(ResourceIds.Id.txt_user_red_packet_amount_ycoin);
        userYcoinGiftsContainer = (LinearLayout) findViewById(ResourceIds.Id.layout_user_ycoin_gifts);
        userListView = (RecyclerView) findViewById(ResourceIds.Id.rv_red_packet_user_list);

        userAdapter = new UserListAdapter();
        userListView.setLayoutManager(new LinearLayoutManager(getContext()));
        userListView.setAdapter(userAdapter);

        // Registering any listener makes the card clickable, so taps on it are consumed here
        // instead of falling through to the views behind it.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters from CountDownManager so a card that has left the window no longer receives
        // ticks.
        stopCountDown();
    }

    public void bind(RedEnvelopeDetail bean, DetailCallback callback) {
        // A null bean leaves the previous contents and any running countdown as they were.
        if (bean == null) {
            return;
        }

        this.callback = callback;
        // This runs before detailData is replaced, so it unregisters this listener under the
        // previous bean's id before startCountDown registers it again.
        stopCountDown();
        // Only a remaining countdown of exactly 0 counts as finished; then the user list shows,
        // gifts go to the user container and use the dark style.
        this.detailData = bean;
        // 是否倒计时结束
        boolean countDownFinish = bean.getRemainingCountDown() == 0;
        // 展示视图
        if (bean.isCash()) {
            // 悬浮窗口
            cashAmountContainer.setVisibility(View.VISIBLE);
            ycoinAmountContainer.setVisibility(View.GONE);
            // 列表容器
            userCashContainer.setVisibility(View.VISIBLE);
            userYcoinContainer.setVisibility(View.GONE);
            String amount;
            // Cash amounts are in hundredths: 1500 shows as "15", 1550 as "15.5", and 1555 as
            // "15.55", so trailing zeros are never printed.
            if ((bean.amount % 100) == 0) {
                amount = String.valueOf(bean.amount / 100);
            } else if ((bean.amount % 10) == 0) {
                amount = String.format("%.1f", bean.amount / 100f);
            } else {
                amount = String.format("%.2f", bean.amount / 100f);
            }
            cashAmountText.setText(amount);
            userAmountText.setText(amount);
            // The same total-count text is shown in the floating amount area and in the user area.
            totalCountText.setText(getContext().getResources().getString(ResourceIds.StringIds.ala_live_master_red_packet_total_count, bean.count));
            userCountText.setText(getContext().getResources().getString(ResourceIds.StringIds.ala_live_master_red_packet_total_count, bean.count));

        } else {
            // 悬浮窗口
            cashAmountContainer.setVisibility(View.GONE);
            ycoinAmountContainer.setVisibility(View.VISIBLE);
            // 列表容器
            userCashContainer.setVisibility(View.GONE);
            // Ycoin amounts are in tenths and always keep one decimal: an amount of 125 shows as
            // "12.5" in both amount texts.
            userYcoinContainer.setVisibility(View.VISIBLE);
            // 金额赋值
            ycoinAmountText.setText(String.format("%.1f", bean.amount / 10f));
            userYcoinAmountText.setText(String.format("%.1f", bean.amount / 10f));
            // 礼物赋值
            ycoinGiftsContainer.removeAllViews();
            // Both containers are cleared because a recycled card may be rebound, and gifts from
            // the earlier bean must not remain in either one.
            userYcoinGiftsContainer.removeAllViews();
            if (bean.giftList != null && !bean.giftList.isEmpty()) {
                // Each gift item gets an 8dp left margin, converted to pixels for this screen.
                final int giftStartMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                // 倒计时结束礼物只显示在用户容器
                ViewGroup giftContainer = countDownFinish ? userYcoinGiftsContainer : ycoinGiftsContainer;
                for (RedEnvelopeDetail.GiftInfo giftInfo : bean.giftList) {
                    LiveRedPacketDetailGiftItemView giftItemView = new LiveRedPacketDetailGiftItemView(ycoinGiftsContainer.getContext());
                    giftItemView.setDarkStyle(countDownFinish);
                    giftItemView.bindGift(giftInfo.icon, giftInfo.num);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = giftStartMargin;
                    // Each gift gets its own LayoutParams because a params object is held by the
                    // child it is added to.
                    giftContainer.addView(giftItemView, lp);
                }
                // 设置背景色
                GradientDrawable giftContainerBg = new GradientDrawable();
                giftContainerBg.setShape(GradientDrawable.RECTANGLE);
                giftContainerBg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, getResources().getDisplayMetrics()));
                // Light grey when finished, translucent red while counting down; with an empty
                // gift list this block is skipped and the container keeps whatever background it
                // had before.
                giftContainerBg.setColor(countDownFinish ? 0xFFF5F5F5 : 0x95B41F1A);
                giftContainer.setBackgroundDrawable(giftContainerBg);
            }
        }
        // 倒计时区域
        if (countDownFinish) {
            userListContainer.setVisibility(View.VISIBLE);
            if (userAdapter != null) {
                // The adapter receives the packet type together with the users to list.
                userAdapter.setData(bean.type, bean.userList);
            }
        } else {
            userListContainer.setVisibility(View.GONE);
            // 设置倒计时
            long totalCountDown = bean.totalCountDown;
            // Values are in milliseconds; with totalCountDown 60000 and 15000 remaining, the
            // progress bar animates to 45 of 60 seconds.
            long remainCountDown = bean.getRemainingCountDown();
            // 剩余时间不足1秒时按1秒处理
            if (remainCountDown < 1000) {
                remainCountDown = 1000L;
            }
            // 设置进度条当前进度
            countDownView.animateProgress(totalCountDown / 1000f, (totalCountDown - remainCountDown) / 1000f);
            timeDownView.setTimeData(remainCountDown);
            // detailData already holds the new bean here, so the listener is registered under the
            // new redEnvelopeId.
            startCountDown(remainCountDown);
        }
    }

    private void startCountDown(long remainCountDown) {
        // Without an id no countdown runs, so onFinish never fires and the card is not refreshed
        // by a countdown.
        if (detailData != null && !TextUtils.isEmpty(detailData.redEnvelopeId)) {
            // Registers the remaining time with a one second tick interval; the manager then calls
            // onTick and onFinish on countDownListener.
            CountDownManager.getInstance().register(detailData.redEnvelopeId, remainCountDown, 1000L, countDownListener);
            CountDownManager.getInstance().start(detailData.redEnvelopeId);
        }
    }

    private void stopCountDown() {
        if (detailData != null && !TextUtils.isEmpty(detailData.redEnvelopeId)) {
            // Reads the id of the bean held now, so it only removes the registration made for that
            // bean.
            CountDownManager.getInstance().unregister(detailData.redEnvelopeId, countDownListener);
        }
    }

}
