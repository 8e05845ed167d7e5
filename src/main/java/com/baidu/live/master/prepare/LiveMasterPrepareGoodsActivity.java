/*
 * Shows a goods page and a coupon page in a swipeable pager, with two tab labels kept in sync with
 * the current page. Tapping a tab moves the pager, and each page change restyles the tabs and the
 * background. Selecting the coupon page reloads coupons for the entries the goods view currently
 * holds. The coupon view's sort mode shows a confirm/cancel bar and locks paging. Back leaves sort
 * mode first; otherwise it publishes goods ids and coupons before leaving. Loading-dialog calls
 * are counted, so overlapping shows share one dialog.
 */
package com.baidu.live.master.prepare;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.live.master.adp.adapter.ViewPagerAdapter;
import com.baidu.live.master.bjhlive.view.LiveCouponView;
import com.baidu.live.master.prepare.model.CategoryGroup;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.widget.CustomViewPager;
import com.baidu.live.master.utils.stat.StatUtils;
import com.baidu.live.resources.core.ResourceIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveMasterPrepareGoodsActivity extends BaseActivity<LiveMasterPrepareGoodsActivity> {
    /**
     * Number of showLoadingDialog calls not yet matched by closeLoadingDialog; the base dialog is
     * shown on the 0 to 1 step and closed on the 1 to 0 step.
     */
    private int showLoadingDialogCount = 0;

    private View rootView;
    private TextView live_goods_coupon_tab_goods;
    private TextView live_goods_coupon_tab_coupon;
    private CustomViewPager live_goods_coupon_pager;
    private View couponSortView;

    private AlaLiveGoodsView alaLiveGoodsView;
    private LiveCouponView alaLiveCouponView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout2.live_master_goods_activity);
        setSwipeBackEnabled(false);
        initView();
    }

    private void initView() {
        rootView = findViewById(ResourceIds.Id.live_goods_activity_root);
        live_goods_coupon_tab_goods = findViewById(ResourceIds.Id.live_goods_coupon_tab_goods);
        live_goods_coupon_tab_coupon = findViewById(ResourceIds.Id.live_goods_coupon_tab_coupon);
        live_goods_coupon_pager = findViewById(ResourceIds.Id.live_goods_coupon_pager);
        findViewById(ResourceIds.Id.live_master_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        couponSortView = findViewById(ResourceIds.Id.live_goods_coupon_sort_container);
        findViewById(ResourceIds.Id.live_goods_coupon_sort_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponSortEnd(false);
            }
        });
        findViewById(ResourceIds.Id.live_goods_coupon_sort_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponSortEnd(true);
            }
        });

        // The goods view becomes page 0 and the coupon view page 1, because of their order in the
        // adapter list below; the tab clicks and onPageSelected rely on these positions.
        alaLiveGoodsView = new AlaLiveGoodsView(LiveMasterPrepareGoodsActivity.this);

        alaLiveCouponView = new LiveCouponView(this);
        alaLiveCouponView.setOnSortClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponSortStart();
            }
        });

        live_goods_coupon_pager.setAdapter(
                new ViewPagerAdapter(Arrays.asList(new ViewGroup[]{alaLiveGoodsView, alaLiveCouponView})));
        live_goods_coupon_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            {
                // This instance initializer runs while the listener is being built, before it is
                // registered, so the tabs and background get styled for whatever page is current
                // at setup.
                onPageSelected(live_goods_coupon_pager.getCurrentItem());
            }
            @Override
            public void onPageSelected(int position) {
                // Both branches set the selected state the same way; they differ only in which tab
                // is bold, and in the coupon branch sending the two stat events each time page 1
                // is selected.
                if (position == 0) {
                    live_goods_coupon_tab_goods.setSelected(position == 0);
                    live_goods_coupon_tab_coupon.setSelected(position == 1);
                    live_goods_coupon_tab_goods.setTypeface(Typeface.DEFAULT_BOLD);
                    live_goods_coupon_tab_coupon.setTypeface(Typeface.DEFAULT);
                } else {
                    live_goods_coupon_tab_goods.setSelected(position == 0);
                    live_goods_coupon_tab_coupon.setSelected(position == 1);
                    live_goods_coupon_tab_goods.setTypeface(Typeface.DEFAULT);
                    live_goods_coupon_tab_coupon.setTypeface(Typeface.DEFAULT_BOLD);
                    StatUtils.reportEvent(
                            new QueryParams("3283_page_click"),
                            "", "", false, "");
                    StatUtils.reportEvent(
                            new QueryParams("3283_page_show"),
                            "", "", false, "");
                }
                switch (position) {
                    case 0:
                        rootView.setBackgroundResource(ResourceIds.Color2.sdk_white_alpha100);
                        break;
                    case 1:
                        rootView.setBackgroundResource(ResourceIds.Color2.live_goods_coupon_bg);
                        // The coupon list is rebuilt on every visit to page 1, so it follows
                        // whatever goods were changed on page 0 in the meantime.
                        reloadCoupon();
                        break;
                }
            }
        });

        live_goods_coupon_tab_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                live_goods_coupon_pager.setCurrentItem(0);
            }
        });
        live_goods_coupon_tab_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                live_goods_coupon_pager.setCurrentItem(1);
            }
        });
    }

    private void couponSortStart(){
        couponSortView.setVisibility(View.VISIBLE);
        // Paging is locked so a swipe cannot leave the coupon page while the sort bar is showing;
        // couponSortEnd unlocks it.
        live_goods_coupon_pager.setScrollable(false);
    }

    /**
     * isConfirm is true only from the OK button; cancel and the back key pass false, and the
     * coupon view receives the flag through exitSortMode.
     */
    private void couponSortEnd(boolean isConfirm){
        couponSortView.setVisibility(View.GONE);
        live_goods_coupon_pager.setScrollable(true);
        alaLiveCouponView.exitSortMode(isConfirm);
    }

    /**
     * Collects the getDesc value of each goods entry as the coupon id filter. A null goods list
     * gives an empty filter, and the coupon fetch still runs.
     */
    private void reloadCoupon(){
        if(alaLiveGoodsView == null){
            return;
        }
        if(alaLiveCouponView == null){
            return;
        }

        ArrayList<String> productIds = new ArrayList<>();
        List<CategoryGroup.Category> select_goods = alaLiveGoodsView.getDataList();
        if(select_goods!=null){
            for(CategoryGroup.Category category: select_goods){
                productIds.add(category.getDesc());
            }
        }
        alaLiveCouponView.setCouponIds(productIds);
        alaLiveCouponView.getCouponList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        alaLiveGoodsView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        alaLiveGoodsView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        alaLiveGoodsView.onDestroy();
        alaLiveCouponView.onDetach();
    }

    @Override
    public void onBackPressed() {
        // While sorting, back only cancels the sort and keeps the screen open; the goods and
        // coupon selections are published only on a real exit.
        if(alaLiveCouponView.isSorting()){
            couponSortEnd(false);
        }else{
            alaLiveGoodsView.publishGoodsIds();
            alaLiveCouponView.publishCoupons();
            super.onBackPressed();
        }
    }

    @Override
    public void showLoadingDialog(String loadingText) {
        // Example: show, show, close keeps one dialog open (count 2 to 1); the second close brings
        // the count to 0 and dismisses it.
        if(showLoadingDialogCount ==0){
            super.showLoadingDialog(loadingText);
        }
        showLoadingDialogCount ++;
    }

    @Override
    public void closeLoadingDialog() {
        showLoadingDialogCount--;
        if(showLoadingDialogCount == 0){
            super.closeLoadingDialog();
        }
    }
}
