/*
 * Shows a red envelope pendant for a live room, with its amount, countdown or task text and
 * envelope count, and opens a detail dialog on click. setRoomId triggers a PendantModel request
 * whose callback either fills the views through updatePendant or hides the view. A
 * DelayRefreshInfo event from EventBus repeats that request after a delay. Countdowns run in
 * CountDownManager, keyed by envelope id, and each tick rewrites the state text. Attaching
 * registers with EventBus; detaching releases both loaders, unregisters the countdown, drops
 * pending delayed requests and unregisters from EventBus.
 */
package com.baidu.live.master.redenvelope;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.live.resources.ResourceIds;
import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;
import com.baidu.live.master.redenvelope.countdown.CountDownManager;
import com.baidu.live.master.redenvelope.countdown.TimerListener;
import com.baidu.live.master.redenvelope.model.RedEnvelope;
import com.baidu.live.master.redenvelope.message.LiveRedEnvelopeDetailResponseMessage;
import com.baidu.live.master.redenvelope.message.LiveRedEnvelopePendantResponseMessage;
import com.baidu.live.master.redenvelope.model2.PendantModel;
import com.baidu.live.master.redenvelope.model2.RedEnvelopeDetailModel;
import com.baidu.live.master.redenvelope.refresh.DelayRefreshInfo;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class LiveRedEnvelopePendantView extends FrameLayout implements View.OnClickListener{

    private String roomId;
    private RedPacketDetailDialog detailDialog;
    private View container;
    private TextView stateText;
    private TextView countText;
    private TextView moneyText;
    private TextView cashIcon;
    private TextView ycoinIcon;
    private View loadingView;
    private Drawable stateBackground;
    private RedEnvelope redEnvelope;
    /**
     * Set when a click starts a detail request and cleared by the detail callback, so repeated
     * clicks start no further requests while one is pending.
     */
    private boolean clicked = false;
    @SuppressLint("SimpleDateFormat")
    final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    /**
     * Delayed refreshes are posted here on the main thread, and detaching removes them all.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PendantModel pendantLoader = new PendantModel(new PendantModel.PendantCallback() {
        @Override
        public void onPendantLoaded(LiveRedEnvelopePendantResponseMessage message) {
            if (message != null && message.getRedEnvelopePendantInfo() != null) {
                updatePendant(message.getRedEnvelopePendantInfo());
            } else {
                // A missing response or missing pendant info hides the pendant rather than leaving
                // old data on screen.
                setVisibility(GONE);
            }
        }
    });
    private final RedEnvelopeDetailModel detailLoader = new RedEnvelopeDetailModel(new RedEnvelopeDetailModel.DetailCallback() {
        @Override
        public void onDetailLoaded(LiveRedEnvelopeDetailResponseMessage message) {
            if(loadingView != null){
                loadingView.setVisibility(View.GONE);
            }
            if(message == null || message.detailDataList == null || message.detailDataList.size() == 0){
                clicked = false;
                return;
            }
            if(detailDialog != null && detailDialog.isShowing()){
                return;
            }
            // A new dialog is created for each successful load; an earlier one is only kept while
            // it is still showing.
            detailDialog = new RedPacketDetailDialog(getContext(), roomId);
            detailDialog.show();
            detailDialog.showDetails(message.detailDataList);
            // The click guard is cleared after a dialog has been shown or when no details arrive.
            clicked = false;
        }
    });
    private final TimerListener countDownListener = new TimerListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            setState(timeFormat.format(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            // 倒计时结束后，显示状态文案
            if(!TextUtils.isEmpty(redEnvelope.taskDesc)){
                setState(redEnvelope.taskDesc);
            } else{
                showIdleState();
            }
        }
    };


    public LiveRedEnvelopePendantView(Context context) {
        super(context);
        initViews();
    }

    public LiveRedEnvelopePendantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LiveRedEnvelopePendantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach ties event delivery to the time the view
        // spends in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(pendantLoader != null){
            pendantLoader.release();
        }
        if(detailLoader != null){
            detailLoader.release();
        }
        // 取消倒计时
        cancelCountDown();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    private void initViews(){
        // The countdown is a duration, so it must not be shifted by the local time zone
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The layout is inflated into this FrameLayout, so the lookups below find that layout's
        // views.
        LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.view_red_envelope_pendant_layout,this);

        // ResourceIds.Id gives pendant_container as 0 (no view), so the pendant's frame is looked up by R.
        container = findViewById(com.baidu.live.sdk.res.R.id.pendant_container);
        // The original background is kept so setState can restore it after showIdleState has
        // replaced it.
        stateBackground = container.getBackground();
        cashIcon = findViewById(ResourceIds.Id.tv_cash_icon);
        moneyText = findViewById(ResourceIds.Id.tv_money_num);
        ycoinIcon = findViewById(ResourceIds.Id.tv_ycoin_icon);
        stateText = findViewById(ResourceIds.Id.tv_state);
        countText = findViewById(ResourceIds.Id.tv_count);
        loadingView = findViewById(ResourceIds.Id.refresh_progress);
        container.setOnClickListener(this);
    }

    /**
     * Setting the room id starts a pendant request at once; requestPendant ignores an empty id.
     */
    public void setRoomId(String roomId){
        this.roomId = roomId;
        requestPendant();
    }

    public void requestPendant(){
        if(!TextUtils.isEmpty(roomId)){
            pendantLoader.requestPendant(roomId);
        }
    }

    @SuppressLint("SetTextI18n")
    private void updatePendant(RedEnvelope redEnvelope){
        if(redEnvelope == null){
            return;
        }

        // 取消之前的倒计时
        cancelCountDown();

        // The display is reported only when the pendant turns visible, not on every update while
        // it is already shown.
        if(this.getVisibility() != VISIBLE){
            // 展示监控上报
            IndicatorManager.getInstance().report(new ReportData("3764","display","author_live","hongbao_pendent"));

        }
        this.setVisibility(VISIBLE);
        String money = null;
        if(redEnvelope.isCash()){
            // 现金红包
            if(redEnvelope.amount % 100 == 0){
                money = String.valueOf(redEnvelope.amount/100);
            } else if(redEnvelope.amount % 10 == 0){
                money = String.format("%.1f", redEnvelope.amount/100f);
            } else{
                money = String.format("%.2f", redEnvelope.amount/100f);
            }
            // 显示现金图标
            cashIcon.setVisibility(View.VISIBLE);
            ycoinIcon.setVisibility(View.GONE);
        } else if(redEnvelope.isGiftOrYcoin()) {
            // 礼物or游戏币->显示游戏币图标
            money = String.format("%.1f", redEnvelope.amount /10f);
            // 显示游戏币图标
            cashIcon.setVisibility(View.GONE);
            ycoinIcon.setVisibility(View.VISIBLE);
        }

        // Longer strings get smaller text: "100.55" (6 chars) uses 11dip, "10.55" 12dip, "1.55"
        // 13dip, and any other length, shorter or longer, 16dip. If the envelope is neither kind,
        // money stays null and the amount text and icons keep their earlier state.
        if(!TextUtils.isEmpty(money)){
            if(money.length() == 6){
                moneyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
            } else if(money.length() == 5){
                moneyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            } else if(money.length() == 4){
                moneyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
            } else{
                moneyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
            }
            moneyText.setText(money);
        }
        if(redEnvelope.countdown > 0){
            long millis = redEnvelope.countdown;
            // The first value is shown at once, before any tick arrives.
            setState(timeFormat.format(millis));
            // 注册倒计时监听
            if(!TextUtils.isEmpty(redEnvelope.redEnvelopeId)){
                // Ticks every 1000 ms. Without an envelope id nothing is registered, so the
                // initial remaining time stays on screen.
                CountDownManager.getInstance().register(redEnvelope.redEnvelopeId, millis, 1000, countDownListener);
                // 启动倒计时
                CountDownManager.getInstance().start(redEnvelope.redEnvelopeId);
            }
        } else{
            // 如果有taskDesc,更新taskDesc
            if(!TextUtils.isEmpty(redEnvelope.taskDesc)){
                setState(redEnvelope.taskDesc);
            }  else{
                showIdleState();
            }
        }
        // The count badge appears only for two or more envelopes.
        if(redEnvelope.redEnvelopeCount > 1){
            countText.setVisibility(View.VISIBLE);
            countText.setText(""+redEnvelope.redEnvelopeCount);
        } else{
            countText.setVisibility(View.GONE);
        }
        this.redEnvelope = redEnvelope;
    }

    private void setState(String text){
        stateText.setText(text);
        stateText.setVisibility(View.VISIBLE);
        // Showing any state text brings back the saved background.
        container.setBackground(stateBackground);
    }

    private void showIdleState(){
        // 隐藏stateView，显示背景图片
        stateText.setVisibility(View.INVISIBLE);
        // 使用背景图片
        container.setBackgroundResource(ResourceIds.Drawable2.icon_rob_red_envelope_pendant);
    }

    // The app's EventBus (de.greenrobot 2.4) delivers an event on the main thread to a method of this name.
    public void onEventMainThread(DelayRefreshInfo info) {
        // Each event posts another request after info.delayTime milliseconds; requests posted
        // earlier are not cancelled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestPendant();
            }
        }, info.delayTime);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == com.baidu.live.sdk.res.R.id.pendant_container){
            if(!clicked && !TextUtils.isEmpty(roomId)){
                clicked = true;
                // 显示加载
                loadingView.setVisibility(View.VISIBLE);
                detailLoader.requestDetail(roomId);
            }
            // The click is reported even when the guard or an empty room id blocks the request.
            IndicatorManager.getInstance().report(new ReportData("3765","click","author_live","hongbao_pendent"));
        }
    }

    private void cancelCountDown() {
        // Unregistering needs the envelope id the countdown was registered with; without an id
        // nothing was registered.
        if(redEnvelope != null && !TextUtils.isEmpty(redEnvelope.redEnvelopeId)){
            CountDownManager.getInstance().unregister(redEnvelope.redEnvelopeId, countDownListener);
        }
    }

}
