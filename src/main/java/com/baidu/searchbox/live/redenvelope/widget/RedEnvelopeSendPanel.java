/*
 * Shows a dialog where a viewer picks a gift or cash red envelope to send. In portrait it is a
 * full-width sheet at the bottom; in landscape it is a square at the bottom end edge. setData
 * builds one tab and one pager page for each available kind, gift first and cash second, and
 * routes each page's actions to the single Callback the host sets. The host calls setToB and
 * setCallback before setData. It may later push a new balance with updateBalance, show a retry
 * view with showEmpty, or resize on rotation. Show and dismiss slide the content view in and out,
 * and dismissal clears the callback and releases the pager adapter.
 */
package com.baidu.searchbox.live.redenvelope.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.live.redenvelope.R;
import com.baidu.searchbox.live.redenvelope.data.RedEnvelopeSendConf;
import com.baidu.searchbox.live.redenvelope.data.RedEnvelopeSendConfCashResponse;
import com.baidu.searchbox.live.redenvelope.data.RedEnvelopeSendConfValueData;
import com.baidu.searchbox.live.redenvelope.data.RedEnvelopeSendSelectionData;
import com.baidu.searchbox.live.redenvelope.send.RedEnvelopeSendPanelPagerAdapter;
import com.baidu.searchbox.live.redenvelope.utils.ScreenUtils;
import com.baidu.searchbox.live.redenvelope.utils.UtilHelper;
import com.baidu.searchbox.live.redenvelope.widget.cash.RedEnvelopeSendPagerCashView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送红包面板
 */
public class RedEnvelopeSendPanel extends Dialog implements View.OnClickListener {

    /**
     * Inflated root; it is also the target of the show and dismiss slide animations.
     */
    private View mContentView;
    /**
     * Rounded container whose corners change with orientation; showEmpty may add an EmptyView to
     * it.
     */
    private RoundRectRelativeLayout mRoundRectView;
    /**
     * Holds one RedEnvelopeSendTabItemView per page; child index i maps to pager page i.
     */
    private LinearLayout mTabLayout;
    private ViewPager mViewPager;
    private TextView mRuleTextView;
    private TextView mRecordTextView;
    private View mInfoDividerView;
    /**
     * Passed to every tab and page created in setData, so it must be set before setData to take
     * effect.
     */
    private boolean toB;

    /**
     * Receives all user actions. It is set to null when the dialog is dismissed, so it has to be
     * set again before the next show.
     */
    private Callback callback;
    /**
     * Kept so setData can call onPageSelected(0) directly after setting a new adapter.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    /**
     * Builds the window and views right away, so the view fields are bound before setData runs.
     */
    public RedEnvelopeSendPanel(Context context) {
        super(context, R.style.live_redenvelope_Transparent);
        init();
    }

    public void setToB(boolean toB) {
        this.toB = toB;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Rebuilds tabs and pages from conf. Each branch adds one tab and one page together, so tab
     * and page indexes stay aligned. With gift and cash data, gift is tab 0 and cash is tab 1;
     * with only cash data, cash is tab 0. Returns without change if the layout lacks the tab row
     * or the pager.
     */
    public void setData(RedEnvelopeSendConf conf) {
        if (mTabLayout == null || mViewPager == null) {
            return;
        }

        // Loaded data replaces any retry view that showEmpty put up.
        hideEmpty();

        // The rule and record links start with the layout's visibility and are only switched on
        // here, each when its URL is present.
        if (mRuleTextView != null && !TextUtils.isEmpty(conf.ruleUrl)) {
            mRuleTextView.setVisibility(View.VISIBLE);
        }
        if (mRecordTextView != null && !TextUtils.isEmpty(conf.recordUrl)) {
            mRecordTextView.setVisibility(View.VISIBLE);
        }
        // The divider between the two links appears only when both links are visible.
        if (mRuleTextView != null && mRuleTextView.getVisibility() == View.VISIBLE
                && mRecordTextView != null && mRecordTextView.getVisibility() == View.VISIBLE
                && mInfoDividerView != null) {
            mInfoDividerView.setVisibility(View.VISIBLE);
        }
        // One tip text, defaulted when empty, is shared by the gift page and the cash page.
        String tip = conf.tip;
        if (TextUtils.isEmpty(tip)) {
            tip = "发送后3分钟可领取，会带来更多曝光";
        }

        // Tabs from a previous call are dropped before new ones are added.
        mTabLayout.removeAllViews();
        List<View> views = new ArrayList<>();
        RedEnvelopeSendConfValueData valueData = conf.valueData;
        if (valueData != null) {
            // 礼物红包
            RedEnvelopeSendConfValueData.GiftData giftData = valueData.giftData;
            if (giftData != null) {
                RedEnvelopeSendTabItemView tabItemView = new RedEnvelopeSendTabItemView(getContext(), toB);
                tabItemView.setText(!TextUtils.isEmpty(giftData.name) ? giftData.name : "礼物红包");
                mTabLayout.addView(tabItemView, getTabItemLayoutParams());

                RedEnvelopeSendPagerValueView valueView = new RedEnvelopeSendPagerValueView(getContext(), toB);
                // Forwards gift page events to the panel callback. The field is read at event
                // time, so a later setCallback, or the null set on dismiss, is honoured. Top-up
                // from this page reports true.
                valueView.setCallback(new RedEnvelopeSendPagerValueView.Callback() {
                    @Override
                    public String onBroadcastIcon() {
                        return callback != null ? callback.onBroadcastIcon() : null;
                    }

                    @Override
                    public void onBroadcastSelect() {
                        if (callback != null) {
                            callback.onBroadcastSelect();
                        }
                    }

                    @Override
                    public void onClickTopup() {
                        if (callback != null) {
                            callback.onClickTopup(true);
                        }
                    }

                    @Override
                    public void onClickSend(Object object, RedEnvelopeSendSelectionData selection, String audienceType) {
                        if (callback != null) {
                            callback.onClickSend(object, selection, audienceType);
                        }
                    }

                    @Override
                    public void onStatistic(String livingRoomId, String event, String eventTag, JSONObject data) {
                        if (callback != null) {
                            callback.onStatistic(livingRoomId, event, eventTag, data);
                        }
                    }
                });
                valueView.setGiftDatas(giftData.itemDatas);
                views.add(valueView);
            }
        }

        RedEnvelopeSendConfCashResponse cashResponse = conf.cashResponse;
        // The cash tab is added only when the response marks cash as supported.
        if (cashResponse != null && cashResponse.supported) {
            RedEnvelopeSendTabItemView tabItemView = new RedEnvelopeSendTabItemView(getContext(), toB);
            tabItemView.setText("现金红包");
            mTabLayout.addView(tabItemView, getTabItemLayoutParams());

            RedEnvelopeSendPagerCashView cashView = new RedEnvelopeSendPagerCashView(getContext(), toB);
            // Cash sends go to onClickSendCash with the chosen amount, count and selection map.
            cashView.setCallback(new RedEnvelopeSendPagerCashView.Callback() {
                @Override
                public void onClickSend(int amount, int count, Map<String, RedEnvelopeSendSelectionData> configMap) {
                    if (callback != null) {
                        callback.onClickSendCash(amount, count, configMap);
                    }
                }
            });
            // The cash page gets the shared tip, the config items, and the maximum and minimum
            // amounts from configData.
            cashView.setData(tip, cashResponse.configItemList, cashResponse.configData.maxAmount, cashResponse.configData.minAmount);
            views.add(cashView);
        }

        // tab点击切换
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            // Captures the loop index, so each tab opens the page with the same index.
            final int finalI = i;
            mTabLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(finalI);
                    }
                }
            });
        }

        // 礼物红包页设置提示、余额与条件
        for (View view : views) {
            if (view instanceof RedEnvelopeSendPagerValueView) {
                RedEnvelopeSendPagerValueView valueView = (RedEnvelopeSendPagerValueView) view;
                valueView.setTip(tip);
                // The integer balance is divided by 100 and shown with one decimal; for example,
                // 1234 becomes 12.34 and is shown as 12.3.
                valueView.setBalance(String.format("%.1f", conf.balance / 100f));
                // valueData is non-null here, because a value page is created only inside the
                // valueData check above.
                valueView.setCondtionDatas(conf.valueData.conditions);
                // The page lays itself out for the current orientation.
                valueView.updateDisplay(isLandscape());
            }
        }

        // The new adapter holds the page list; updateBalance and the dismiss listener reach the
        // pages through it.
        RedEnvelopeSendPanelPagerAdapter adapter = new RedEnvelopeSendPanelPagerAdapter(views);
        mViewPager.setAdapter(adapter);

        // 默认为第一个tab
        if (mOnPageChangeListener != null) {
            // Setting an adapter does not report page 0 as selected, so the listener is called
            // directly to highlight the first tab and send the display statistic.
            mOnPageChangeListener.onPageSelected(0);
        }
    }

    /**
     * Applies the same divide-by-100, one-decimal format as setData to every gift page in the
     * current adapter and leaves cash pages alone. Does nothing until setData has set an adapter.
     */
    public void updateBalance(long balance) {
        if (mViewPager != null && mViewPager.getAdapter() instanceof RedEnvelopeSendPanelPagerAdapter) {
            RedEnvelopeSendPanelPagerAdapter adapter = (RedEnvelopeSendPanelPagerAdapter) mViewPager.getAdapter();
            List<View> views = adapter.getViews();
            if (views != null && !views.isEmpty()) {
                for (View view : views) {
                    if (view instanceof RedEnvelopeSendPagerValueView) {
                        ((RedEnvelopeSendPagerValueView) view).setBalance(String.format("%.1f", balance / 100f));
                    }
                }
            }
        }
    }

    /**
     * Reuses an EmptyView already added to the rounded container; otherwise it adds a new one that
     * fills the container. Retry goes to onClickConfRetry, and the next setData hides the view
     * again.
     */
    public void showEmpty() {
        if (mRoundRectView == null) {
            return;
        }

        boolean added = false;
        for (int i = 0; i < mRoundRectView.getChildCount(); i++) {
            if (mRoundRectView.getChildAt(i) instanceof EmptyView) {
                mRoundRectView.getChildAt(i).setVisibility(View.VISIBLE);
                added = true;
                break;
            }
        }

        if (!added) {
            EmptyView emptyView = new EmptyView(getContext());
            emptyView.setCallback(new EmptyView.Callback() {
                @Override
                public void onRetry() {
                    if (callback != null) {
                        callback.onClickConfRetry();
                    }
                }
            });
            mRoundRectView.addView(emptyView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Hides every EmptyView child, not just the first one found.
     */
    private void hideEmpty() {
        if (mRoundRectView == null) {
            return;
        }
        for (int i = 0; i < mRoundRectView.getChildCount(); i++) {
            if (mRoundRectView.getChildAt(i) instanceof EmptyView) {
                mRoundRectView.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Entry point for the host on rotation. It updates only the window size, corners and immersive
     * mode, not the pages.
     */
    public void onScreenOrientationChanged(int orientation) {
        updateDisplayAttributes(orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Window size and corners are set for the current orientation before the window appears. The
     * slide-in starts after super.show so the content view is already attached.
     */
    @Override
    public void show() {
        boolean isLandscape = isLandscape();
        updateDisplayAttributes(isLandscape);
        super.show();
        animateShow(isLandscape);
    }

    /**
     * Every plain dismiss, including a cancel from back or from an outside touch, runs the
     * slide-out first.
     */
    @Override
    public void dismiss() {
        dismiss(true);
    }

    /**
     * With animate true, the dialog closes only when the slide-out ends, through dismiss(false).
     * With false it closes at once and fires the dismiss listener.
     */
    public void dismiss(boolean animate) {
        if (animate) {
            animateDismiss(isLandscape());
        } else {
            super.dismiss();
        }
    }

    /**
     * Handles the rule and record links registered in initView; clicks are ignored when no
     * callback is set.
     */
    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }

        final int id = v.getId();
        if (id == R.id.action_rule) {
            callback.onClickRule();
        } else if (id == R.id.action_record) {
            callback.onClickRecord();
        }
    }

    /**
     * Immersive flags are applied again each time the window regains focus in landscape.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && isLandscape()) {
            fullScreenImmersive();
        }
    }

    /**
     * On each press, before any child sees it, the focused view and the event go to
     * UtilHelper.checkHideSoftKeyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            UtilHelper.checkHideSoftKeyboard(getContext(), view, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Each tab wraps its text, fills the row height and has a 20dp gap after it; at density 3 that
     * gap is 60px.
     */
    private LinearLayout.LayoutParams getTabItemLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getContext().getResources().getDisplayMetrics());
        return layoutParams;
    }

    /**
     * The window is set up before the content view is set. The dismiss listener drops the
     * callback, stops any running slide animation and releases the adapter's pages.
     */
    private void init() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initWindow();
        initView();
        setContentView(mContentView);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback = null;
                if (mContentView != null && mContentView.getAnimation() != null) {
                    mContentView.getAnimation().cancel();
                }

                // release adapter
                if (mViewPager != null && mViewPager.getAdapter() instanceof RedEnvelopeSendPanelPagerAdapter) {
                    ((RedEnvelopeSendPanelPagerAdapter) mViewPager.getAdapter()).release();
                }
            }
        });
    }

    /**
     * A transparent background and zero decor padding let the content reach the window edges.
     * Gravity pins the window to the bottom and end edges.
     */
    private void initWindow() {
        final Window window = getWindow();
        if (window == null) {
            return;
        }

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (window.getDecorView() != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        }
        window.setAttributes(layoutParams);
    }

    /**
     * Binds views by id from the inflated layout and sends rule and record clicks to onClick.
     */
    private void initView() {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.live_redenvelope_send_panel, null);
        mRoundRectView = mContentView.findViewById(R.id.layout_roundrect);
        mViewPager = mContentView.findViewById(R.id.vp);
        mTabLayout = mContentView.findViewById(R.id.layout_tab);
        mInfoDividerView = mContentView.findViewById(R.id.divider_info);
        mRuleTextView = mContentView.findViewById(R.id.action_rule);
        mRecordTextView = mContentView.findViewById(R.id.action_record);
        mRuleTextView.setOnClickListener(this);
        mRecordTextView.setOnClickListener(this);

        mViewPager.addOnPageChangeListener(mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The size check skips a position that has no tab, so nothing happens while the
                // tab row is empty.
                if (mTabLayout != null && mTabLayout.getChildCount() > position) {
                    for (int i = 0; i < mTabLayout.getChildCount(); i++) {
                        if (mTabLayout.getChildAt(i) instanceof RedEnvelopeSendTabItemView) {
                            RedEnvelopeSendTabItemView itemView = (RedEnvelopeSendTabItemView) mTabLayout.getChildAt(i);
                            itemView.setHighlight(position == i);
                        }
                    }

                    // 面板展示埋点，第二页hb_type为1，其余为2
                    if (callback != null) {
                        // With both kinds present, the gift page reports 2 and the cash page
                        // reports 1. When only one kind exists, it sits at position 0 and reports
                        // 2.
                        int hbType = 2;
                        switch (position) {
                            case 1:
                                hbType = 1;
                                break;
                            default:
                                break;
                        }
                        JSONObject data = new JSONObject();
                        try {
                            data.put("hb_type", hbType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Sent with fixed room id, event and tag strings.
                        callback.onStatistic("3764", "display", "hongbao_panel_show", data);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * In landscape the window is a square whose side is the real screen height; for example, 1080
     * gives 1080x1080. In portrait it is full width and 70% of the display height; for example,
     * 2000 gives 1400.
     */
    private void updateDisplayAttributes(boolean isLandscape) {
        final Window window = getWindow();
        if (window != null) {
            int width;
            int height;
            if (isLandscape) {
                width = getLandscapeWidth();
                height = getLandscapeHeight();
            } else {
                width = ViewGroup.LayoutParams.MATCH_PARENT;
                height = (int) (getPortraitHeight() * 0.7f);
            }
            window.setLayout(width, height);
        }

        if (mRoundRectView != null) {
            // The radius comes from a dimension resource; landscape and portrait round different
            // pairs of corners.
            final float radius = getContext().getResources().getDimensionPixelOffset(R.dimen.live_redenvelope_send_panel_corner_radius);
            if (isLandscape) {
                mRoundRectView.setCornerRadius(radius, 0, 0, radius);
            } else {
                mRoundRectView.setCornerRadius(radius, radius, 0, 0);
            }
        }

        if (isLandscape) {
            fullScreenImmersive();
        }
    }

    /**
     * Slides the content in over 250ms at constant speed. In landscape it starts one own width to
     * the right; in portrait it starts one own height below.
     */
    private void animateShow(boolean isLandscape) {
        if (mContentView == null) {
            return;
        }

        Animation animation;
        if (isLandscape) {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        } else {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        }
        animation.setDuration(250);
        animation.setInterpolator(new LinearInterpolator());
        mContentView.startAnimation(animation);
    }

    /**
     * Reverses animateShow, sliding out to the right or downward. The real dismissal happens in
     * onAnimationEnd.
     */
    private void animateDismiss(boolean isLandscape) {
        if (mContentView == null) {
            return;
        }

        Animation animation;
        if (isLandscape) {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        } else {
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        }
        animation.setDuration(250);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContentView.startAnimation(animation);
    }

    /**
     * Hides the status bar and lays the window out full screen. The sticky immersive flag lets
     * system bars that were swiped in hide again.
     */
    private void fullScreenImmersive() {
        if (getWindow() == null || getWindow().getDecorView() == null) {
            return;
        }

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;

        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Orientation is read from ScreenUtils on each call rather than stored.
     */
    private boolean isLandscape() {
        return ScreenUtils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE;
    }

    private int getPortraitWidth() {
        return ScreenUtils.getRealScreenWidth(getContext().getApplicationContext());
    }

    private int getPortraitHeight() {
        return ScreenUtils.getDisplayHeight(getContext().getApplicationContext());
    }

    /**
     * Equal to the landscape height, which makes the landscape panel square.
     */
    private int getLandscapeWidth() {
        return getLandscapeHeight();
    }

    /**
     * Real screen height from ScreenUtils, read with the application context.
     */
    private int getLandscapeHeight() {
        return ScreenUtils.getRealScreenHeight(getContext().getApplicationContext());
    }

    /**
     * Host side of the panel. onClickTopup is called with true from the gift page. onStatistic
     * carries the panel's display events and statistics from the gift page.
     */
    public interface Callback {
        String onBroadcastIcon();

        void onBroadcastSelect();

        void onClickTopup(boolean isGiftTab);

        void onClickRule();

        void onClickRecord();

        void onClickConfRetry();

        void onClickSend(Object object, RedEnvelopeSendSelectionData selection, String audienceType);

        void onClickSendCash(int amount, int count, Map<String, RedEnvelopeSendSelectionData> configMap);

        void onStatistic(String livingRoomId, String event, String eventTag, JSONObject data);
    }
}
