/*
 * Shows the details of one coupon whose id arrives in the coupon_id intent extra. onCreate drops
 * the title bar, inflates the layout, binds the views and starts the request, and the loading
 * layout's retry action repeats the same request. On success the first entry of the returned list
 * fills the rows, each row hidden when its value is missing, and an empty list switches to the
 * empty state. Failures and the no-network case show the error state with a toast.
 */
package com.baidu.live.master.bjhlive.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.resource.StringResources.ResourceIds;
import com.baidu.live.master.app.ServiceRegistry;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.bjhlive.model.LiveCouponDetailData;
import com.baidu.live.master.bjhlive.model.LiveCouponDetailListResponse;
import com.baidu.live.master.bjhlive.util.NetworkUtils;
import com.baidu.live.master.bjhlive.util.ToastUtils2;
import com.baidu.live.master.bjhlive.widget.LoadingLayout;

public class LiveCouponDetailActivity extends LiveBaseActivity {

    private ImageView backButton;//返回按钮
    /**
     * Switches between the content, error and empty states; its retry action calls
     * loadCouponDetail again.
     */
    private LoadingLayout loadingLayout;
    /**
     * Hidden on a failed request and made visible again by bindCouponData, so a successful retry
     * brings the details back.
     */
    private ScrollView scrollView;//优惠券详情滑动视图

    private TextView nameValue;//名称
    private TextView ruleValue;//使用规则
    private TextView rangeValue;//使用范围
    private TextView receiveTimeValue;//领取时间
    private TextView useTimeValue;//使用时间
    private TextView limitValue;//使用条件
    private TextView numberValue;//总数量
    private TextView limitedNumberValue;//限制数量
    private TextView limitedReceiveValue;//限制领取数量

    private LinearLayout nameLayout;
    private LinearLayout ruleLayout;
    private LinearLayout rangeLayout;
    private LinearLayout receiveTimeLayout;
    private LinearLayout useTimeLayout;
    private LinearLayout limitLayout;
    private LinearLayout numberLayout;
    private LinearLayout limitedNumberLayout;
    private LinearLayout limitedReceiveLayout;

    private TextView limitedNumberLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceIds.LayoutIds.live_master_activity_coupon_detail_page_layout);

        // Views must be bound first, since loadCouponDetail touches loadingLayout right away when
        // offline.
        initViews();
        loadCouponDetail();
    }

    /**
     * Called by LiveBaseActivity on each onStart. The color comes through the overridden
     * getResources, so plugin resources apply when they are enabled.
     */
    @Override
    protected boolean initBackgroundColor() {
        applyBackgroundColor(getResources().getColor(ResourceIds.ColorRes2.live_goods_coupon_bg));
        return true;
    }

    /**
     * 初始化View
     */
    private void initViews() {

        backButton = (ImageView) findViewById(ResourceIds.ViewIds.live_coupon_detail_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        loadingLayout = (LoadingLayout) findViewById(ResourceIds.ViewIds.live_coupon_detail_loading);
        loadingLayout.setOnRetryLoadListener(new LoadingLayout.OnRetryLoadListener() {

            @Override
            public void onRetryLoad() {
                loadCouponDetail();
            }
        });

        scrollView = (ScrollView) findViewById(ResourceIds.ViewIds.live_coupon_detail_scrollview_layout);

        nameValue = (TextView) findViewById(ResourceIds.ViewIds.live_coupon_detail_name_value);
        ruleValue = (TextView) findViewById(ResourceIds.ViewIds.live_coupon_detail_rule_value);
        rangeValue = (TextView) findViewById(ResourceIds.ViewIds.live_coupon_detail_range_value);
        receiveTimeValue = (TextView) findViewById(ResourceIds.ViewIds.live_coupon_detail_receive_time_value);
        useTimeValue = (TextView) findViewById(ResourceIds.ViewIds.live_coupon_detail_use_time_value);
        limitValue = (TextView) findViewById(ResourceIds.ViewIds.live_coupon_detail_limit_value);
        numberValue = (TextView) findViewById(ResourceIds.ViewIds.live_coupon_detail_number_value);
        limitedNumberValue = (TextView) findViewById(ResourceIds.ViewIds.live_coupon_detail_limited_number_value);
        limitedReceiveValue = (TextView) findViewById(ResourceIds.ViewIds.live_coupon_detail_limited_receive_value);

        nameLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.live_coupon_detail_name_ll);
        ruleLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.live_coupon_detail_rule_ll);
        rangeLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.live_coupon_detail_range_ll);
        receiveTimeLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.live_coupon_detail_receive_time_ll);
        useTimeLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.live_coupon_detail_use_time_ll);
        limitLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.live_coupon_detail_limit_ll);
        numberLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.live_coupon_detail_number_ll);

        limitedNumberLabel = (TextView) findViewById(ResourceIds.ViewIds.live_coupon_detail_limited_number);
        limitedNumberLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.live_coupon_detail_limited_number_ll);
        limitedReceiveLayout = (LinearLayout) findViewById(ResourceIds.ViewIds.live_coupon_detail_limited_receive_ll);
    }

    /**
     * 查询优惠券详请
     */
    private void loadCouponDetail() {
        // Offline: shows the error state with its retry and a fetch-error toast, and sends no
        // request.
        if (!NetworkUtils.isNetworkAvailable()) {
            loadingLayout.showError();
            ToastUtils2.showFetchErrorToast(this);
            return;
        }

        // Without a helper nothing is requested, and the loading layout keeps whatever state it
        // already shows.
        if (ServiceRegistry.getInstance().getHelper() == null) {
            return;
        }

        // The coupon id is null when the intent lacks the extra; it is passed on unchanged,
        // together with the account id and three fixed strings.
        ServiceRegistry.getInstance().getHelper()
                .fetchCouponDetail(ServiceRegistry.getInstance().getAccountId(), getIntent().getStringExtra("coupon_id"),
                        "live", "bd_live_c", "bjhcms", new ResultCallback<LiveCouponDetailListResponse>() {
                    @Override
                    public void onSuccess(LiveCouponDetailListResponse data) {
                        // Content is shown before binding, so an empty reply still ends in the
                        // empty state, because bindCouponData calls showEmpty afterwards.
                        loadingLayout.showContent();
                        bindCouponData(data);
                    }
                    @Override
                    public void onFailure(@Nullable LiveCouponDetailListResponse data, String reason) {
                        // The details are hidden so that no rows from an earlier load stay visible
                        // next to the error state.
                        scrollView.setVisibility(View.GONE);

                        loadingLayout.showError();
                        ToastUtils2.showAppMessage(reason);
                    }
                });
    }

    /**
     * 绑定优惠详情 数据
     */
    private void bindCouponData(LiveCouponDetailListResponse data) {
        // Null data, a null list or an empty list all end in showEmpty. Otherwise only the first
        // entry is used and the rest are ignored.
        if (data != null && data.getCouponDetailList() != null
                && data.getCouponDetailList().size() > 0) {

            scrollView.setVisibility(View.VISIBLE);

            LiveCouponDetailData detailData = data.getCouponDetailList().get(0);

            // Each text row follows the same rule: it is visible with the value when the value is
            // non-empty, and GONE when the value is null or empty.
            if (!TextUtils.isEmpty(detailData.getName())) {
                nameLayout.setVisibility(View.VISIBLE);
                nameValue.setText(detailData.getName());
            } else {
                nameLayout.setVisibility(View.GONE);
            }

            // getCouponRule, getUseScope and getCouponUseTime take this as a Context and are each
            // called twice, once for the check and once for the text.
            if (!TextUtils.isEmpty(detailData.getCouponRule(this))) {
                ruleLayout.setVisibility(View.VISIBLE);
                ruleValue.setText(detailData.getCouponRule(this));
            } else {
                ruleLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(detailData.getUseScope(this))) {
                rangeLayout.setVisibility(View.VISIBLE);
                rangeValue.setText(detailData.getUseScope(this));
            } else {
                rangeLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(detailData.getCouponTakeTime())) {
                receiveTimeLayout.setVisibility(View.VISIBLE);
                receiveTimeValue.setText(detailData.getCouponTakeTime());
            } else {
                receiveTimeLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(detailData.getCouponUseTime(this))) {
                useTimeLayout.setVisibility(View.VISIBLE);
                useTimeValue.setText(detailData.getCouponUseTime(this));
            } else {
                useTimeLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(detailData.getLimit())) {
                limitLayout.setVisibility(View.VISIBLE);
                limitValue.setText(detailData.getLimit());
            } else {
                limitLayout.setVisibility(View.GONE);
            }

            // Count rows use a sign check instead. Any value of 0 or more is shown, so 0 displays
            // as 0张 and 100 as 100张, while a negative value such as -1 hides the row.
            if (detailData.getTotalNum() >= 0) {
                numberLayout.setVisibility(View.VISIBLE);
                numberValue.setText(String.format("%d张", detailData.getTotalNum()));
            } else {
                numberLayout.setVisibility(View.GONE);
            }

            // The per-user take limit uses the same sign check; only the value text and the row
            // visibility change here.
            if (detailData.getTakeLimitValue() >= 0) {
                limitedNumberLayout.setVisibility(View.VISIBLE);
                limitedNumberValue.setText(String.format("%d张", detailData.getTakeLimitValue()));
            } else {
                limitedNumberLayout.setVisibility(View.GONE);
            }

            // The receive count uses the same sign check, so a negative value hides its row.
            if (detailData.getTakeReceiveValue() >= 0) {
                limitedReceiveLayout.setVisibility(View.VISIBLE);
                limitedReceiveValue.setText(String.format("%d张", detailData.getTakeReceiveValue()));
            } else {
                limitedReceiveLayout.setVisibility(View.GONE);
            }

        } else {
            // Empty state for a null reply or a reply with no entries; the scroll view keeps its
            // current visibility.
            loadingLayout.showEmpty();
        }
    }
}
