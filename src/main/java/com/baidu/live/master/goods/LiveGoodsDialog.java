/*
 * A sliding dialog that shows shopping goods, optional auction goods and coupons as pages of a
 * view pager, each with a tab label above it. Whether the auction page exists depends on the
 * session remind flag. show() re-checks that flag, querying the permission service when it is -1,
 * then showAuctionTabs or hideAuctionTabs rebuilds the adapter with three or two pages. Each tab's
 * tag holds its page index, and page selection and tab clicks compare against it to set the
 * selected state and bold typeface and to trigger reloads. Separately, showSelectedGoods matches
 * up to three goods ids against the shopping list and toasts their sorted index ids.
 */
package com.baidu.live.master.goods;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.baidu.live.resources.ui.R;
import com.baidu.live.master.adp.adapter.ViewPagerAdapter;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.app.ServiceRegistry;
import com.baidu.live.master.bjhlive.model.LiveCouponData;
import com.baidu.live.master.bjhlive.model.LiveFlashAuthResponse;
import com.baidu.live.master.bjhlive.util.ToastUtils2;
import com.baidu.live.master.bjhlive.view.LiveDialogCouponView;
import com.baidu.live.master.dialog.SlideDialog;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.interf.ResultCallback;
import com.baidu.live.master.model.GoodListResponse;
import com.baidu.live.master.model.LiveGoodData;
import com.baidu.live.master.model.PermissionUtil;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.NetworkUtils;
import com.baidu.live.master.utils.StatusBarUtils2;
import com.baidu.live.master.widget.CustomViewPager;
import com.baidu.live.master.widget.LiveGoodsView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LiveGoodsDialog extends SlideDialog {

    /**
     * Receives add clicks from the auction page, along with this dialog and the room id.
     */
    private OnGoodsActionListener listener;

    public interface OnGoodsActionListener {
        void onAction(SlideDialog dialog, String roomId);
    }

    // 标签
    private TextView goodsTab;
    /**
     * The tab tags hold the page index of each tab. showAuctionTabs and hideAuctionTabs reassign
     * them, so the coupon tab is 2 with auctions and 1 without.
     */
    private TextView couponTab;
    private TextView auctionTab;
    // 容器
    private CustomViewPager viewPager;
    /**
     * Visible only while the coupon view reports it is sorting. Paging is switched off for that
     * time.
     */
    private View sortContainer;
    // 两个商品页面
    private LiveGoodsView goodsView;
    /**
     * Created on the first showAuctionTabs call and kept afterwards, even when the auction tab is
     * later hidden.
     */
    private LiveGoodsView auctionView;
    // 优惠券页面
    private LiveDialogCouponView couponView;
    // 内部变量
    private boolean landscape;
    /**
     * Only has an effect together with landscape; portrait always uses a full-width bottom sheet.
     */
    private boolean sideLayout;
    private String roomId;
    private String anchorId;
    /**
     * Read once at construction and refreshed only after a successful flash-auth check. selectTab
     * and onPageSelected branch on it to decide whether positions map to three tabs or two.
     */
    private boolean auctionEnabled = LiveSession.getInstance().getRemindFlag() == 1;// 是否显示竞拍

    private Context context;

    /**
     * The last id list given to showSelectedGoods, kept so it can be replayed once loadGoodsList
     * finishes.
     */
    List<String> highlightGoodsIds;

    /**
     * Filled either from the loadGoodsList response or from goodsView's data when goods are
     * updated.
     */
    private List<LiveGoodData> goodsList;

    /**
     * Only stores arguments. All views are built later in onCreate, so the view fields are null
     * until the dialog is first shown.
     */
    public LiveGoodsDialog(Context context, boolean landscape, boolean sideLayout, String roomId, String anchorId,
                           OnGoodsActionListener listener) {
        super(context);
        this.context = context;
        this.landscape = landscape;
        this.sideLayout = sideLayout;
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.listener = listener;
    }

    /**
     * When focus returns, immersive mode is reapplied for the landscape side panel and the current
     * page is reloaded.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && landscape) {
            if (sideLayout) {
                fullScreenImmersive(getWindow().getDecorView());
            }
        }

        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (goodsView != null) {
                // Page 1 is auctions only when auctionEnabled is set; otherwise it is the coupon
                // page and nothing is reloaded here.
                if (viewPager.getCurrentItem() == 0) {
                    goodsView.loadGoods(LiveGoodsView.GoodsType.SHOPPING, true);
                } else if (viewPager.getCurrentItem() == 1 && auctionEnabled) {
                    if (auctionView != null) {
                        auctionView.loadGoods(LiveGoodsView.GoodsType.AUCTION, true);
                    }
                }
            }

        }
    }

    /**
     * The window must be sized before setContentView, and initViews must run after it because it
     * looks views up in that content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils2.forDialog(this)
                .setLightStatusBar(true)
                .apply();
        if (landscape) {
            if (sideLayout) {
                fullScreenImmersive(getWindow().getDecorView());
            }
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        adjustWindowLayout();
        setContentView(R.layout.live_master_goods_dialog);
        initViews();
    }

    /**
     * The landscape side layout is a right-aligned panel of fixed width and full height. Every
     * other case is a full-width dialog pinned to the bottom, keeping the window's default height.
     */
    private void adjustWindowLayout() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (landscape) {
            if (sideLayout) {
                attrs.width = getContext().getResources()
                        .getDimensionPixelOffset(
                                com.baidu.live.resources.base.R.dimen.ds720);
                attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
                getWindow().setAttributes(attrs);
                getWindow().setGravity(Gravity.RIGHT);
            } else {
                attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
                getWindow().setAttributes(attrs);
                getWindow().setGravity(Gravity.BOTTOM);
            }
        } else {
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attrs);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * In the side layout the window is made non-focusable while it is added and made focusable
     * again right after. This way appearing does not reset the host's immersive system-bar state.
     */
    @Override
    public void show() {
        if (landscape) {
            if (sideLayout) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                super.show();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            } else {
                super.show();
            }
        } else {
            super.show();
        }
        // The live service is notified only if one is registered.
        if (ServiceRegistry.getInstance().getLiveService() != null) {
            ServiceRegistry.getInstance().getLiveService().onDialogShow();
        }
        // Because Dialog.show() runs onCreate on first display, tabs were already built in
        // initViews. This branch then rebuilds the adapter and selection again on every show: -1
        // queries, 1 shows auctions, and any other value hides them.
        if (LiveSession.getInstance().getRemindFlag() == -1) {
            checkFlashAuth();
        } else if (LiveSession.getInstance().getRemindFlag() == 1) {
            showAuctionTabs();
        } else {
            hideAuctionTabs();
        }

    }

    /**
     * A successful response re-reads the session flag into auctionEnabled. The tab layout itself
     * follows response.hasFlashAuth, where 0 hides the auction tab and any other value shows it. A
     * failure only shows the returned message as a toast.
     */
    private void checkFlashAuth() {
        PermissionUtil.requestPermission(new com.baidu.live.master.bjhlive.callback.ResultCallback<LiveFlashAuthResponse>() {
            @Override
            public void onSuccess(LiveFlashAuthResponse response) {
                if (response.isSuccess()) {
                    auctionEnabled = LiveSession.getInstance().getRemindFlag() == 1;
                    // auctionEnabled is updated first, but views are left alone if the dialog was
                    // dismissed while the request was pending.
                    if (!isShowing()) {
                        return;
                    }
                    if (response.hasFlashAuth == 0) {
                        hideAuctionTabs();
                    } else {
                        showAuctionTabs();
                    }

                }
            }

            @Override
            public void onFailure(@Nullable LiveFlashAuthResponse response, String s) {
                ToastUtils2.showToast(getContext(), s);
            }
        });
    }

    private void initViews() {
        goodsTab = findViewById(R.id.live_goods_coupon_tab_goods);
        couponTab = findViewById(R.id.live_goods_coupon_tab_coupon);
        auctionTab = findViewById(R.id.live_goods_auction_tab);
        viewPager = findViewById(R.id.live_goods_coupon_pager);
        sortContainer = findViewById(R.id.live_goods_coupon_sort_container);

        // Both sort buttons end coupon editing: cancel passes false and OK passes true to
        // finishEdit.
        findViewById(R.id.live_goods_coupon_sort_cancle).setOnClickListener(v -> {
            setCouponSortVisible(false);
        });
        findViewById(R.id.live_goods_coupon_sort_ok).setOnClickListener(v -> {
            setCouponSortVisible(true);
        });
        // 商品页面初始化
        goodsView = new LiveGoodsView(context, LiveGoodsView.GoodsType.SHOPPING, landscape, sideLayout, roomId,
                anchorId, new LiveGoodsView.GoodsCallback() {
            // Turns pager scrolling back on once the shopping page has loaded.
            @Override
            public void onLoadComplete() {
                if (viewPager != null) {
                    viewPager.setScanScroll(true);
                }
            }

            @Override
            public void onGoodsUpdated(boolean hasUpdate) {
                if (hasUpdate) {
                    if (goodsView != null) {
                        goodsView.loadGoods(LiveGoodsView.GoodsType.SHOPPING, true);
                    }
                }
                if (goodsView != null) {
                    goodsList = goodsView.getGoodsData();
                }
            }

            @Override
            public void onAddClick() {
            }

            // Reports the auction page's item count, or 0 when that page was never built or has no
            // data.
            @Override
            public int getGoodsCount() {
                if (auctionView != null) {
                    ArrayList<LiveGoodData> goodsList = auctionView.getGoodsData();
                    if (goodsList != null) {
                        return goodsList.size();
                    }
                }
                return 0;
            }
        });
        // 优惠券页面初始化
        couponView = new LiveDialogCouponView(context);
        // Page parameters are set before initView so the coupon view is built with the room,
        // anchor and layout already known.
        couponView.setPageParams(roomId, anchorId, sideLayout);
        couponView.initView(getContext());
        // Paging is switched off while the sort bar is visible and back on when it hides, keeping
        // the pager and the sort container in step.
        couponView.setOnSortContainerVisibilityCallback(new LiveDialogCouponView.VisibilityCallback() {
            @Override
            public void onShow() {
                viewPager.setScanScroll(false);
                sortContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                viewPager.setScanScroll(true);
                sortContainer.setVisibility(View.GONE);

            }
        });
        // 首次加载
        if (auctionEnabled) {
            showAuctionTabs();
        } else {
            hideAuctionTabs();
        }
        // The instance initializer calls onPageSelected for the current page right away, so its
        // tab styling, event and load happen without waiting for a page change.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            {
                onPageSelected(viewPager.getCurrentItem());
            }

            @Override
            public void onPageSelected(int position) {
                // With auctions the positions are 0 goods, 1 auction and 2 coupons; without them,
                // 0 goods and 1 coupons. Selected state comes from comparing the position with
                // each tab's tag.
                if (auctionEnabled) {
                    goodsTab.setSelected(position == (Integer) goodsTab.getTag());
                    auctionTab.setSelected(position == (Integer) auctionTab.getTag());
                    couponTab.setSelected(position == (Integer) couponTab.getTag());
                    switch (position) {
                        case 0:
                            goodsTab.setTypeface(Typeface.DEFAULT_BOLD);
                            couponTab.setTypeface(Typeface.DEFAULT);
                            auctionTab.setTypeface(Typeface.DEFAULT);
                            // Selecting the goods page sends its event and forces a reload of the
                            // shopping list.
                            StatisticsHelper.sendWanfaEvent(new QueryParams("3623_click"), roomId, anchorId);
                            if (goodsView != null) {
                                goodsView.loadGoods(LiveGoodsView.GoodsType.SHOPPING, true);
                            }
                            break;
                        case 1:
                            goodsTab.setTypeface(Typeface.DEFAULT);
                            couponTab.setTypeface(Typeface.DEFAULT);
                            auctionTab.setTypeface(Typeface.DEFAULT_BOLD);
                            StatisticsHelper.sendWanfaEvent(new QueryParams("3624_click"), roomId, anchorId);
                            if (auctionView != null) {
                                auctionView.loadGoods(LiveGoodsView.GoodsType.AUCTION, true);
                            }
                            break;
                        case 2:
                            goodsTab.setTypeface(Typeface.DEFAULT);
                            couponTab.setTypeface(Typeface.DEFAULT_BOLD);
                            auctionTab.setTypeface(Typeface.DEFAULT);
                            // Coupons are refreshed from the goods view's coupon data each time
                            // this page is selected.
                            showCoupons();
                            break;
                        default:
                            break;
                    }

                } else {
                    goodsTab.setSelected(position == (Integer) goodsTab.getTag());
                    couponTab.setSelected(position == (Integer) couponTab.getTag());
                    switch (position) {
                        case 0:
                            goodsTab.setTypeface(Typeface.DEFAULT_BOLD);
                            couponTab.setTypeface(Typeface.DEFAULT);
                            StatisticsHelper.sendWanfaEvent(new QueryParams("3623_click"), roomId, anchorId);
                            if (goodsView != null) {
                                goodsView.loadGoods(LiveGoodsView.GoodsType.SHOPPING, true);
                            }
                            break;
                        case 1:
                            goodsTab.setTypeface(Typeface.DEFAULT);
                            couponTab.setTypeface(Typeface.DEFAULT_BOLD);
                            showCoupons();
                            break;
                        default:
                            break;
                    }
                }

            }
        });
        // A tab click only moves the pager to the tab's tag index. Styling and loading then happen
        // in onPageSelected.
        goodsTab.setOnClickListener(view -> {
            viewPager.setCurrentItem((int) view.getTag());
            StatisticsHelper.sendWanfaEvent(new QueryParams("3623_click"), roomId, anchorId);
        });
        auctionTab.setOnClickListener(view -> {
            viewPager.setCurrentItem((int) view.getTag());
            StatisticsHelper.sendWanfaEvent(new QueryParams("3624_click"), roomId, anchorId);
        });
        couponTab.setOnClickListener(view -> viewPager.setCurrentItem((int) view.getTag()));
        sortContainer = findViewById(R.id.live_goods_coupon_sort_container);
        findViewById(R.id.live_goods_coupon_sort_cancle).setOnClickListener(v -> {
            setCouponSortVisible(false);
        });
        findViewById(R.id.live_goods_coupon_sort_ok).setOnClickListener(v -> {
            setCouponSortVisible(true);
        });

    }

    @Override
    protected int obtainPortraitContentHeightMode() {
        return 3;
    }

    /**
     * Retags the tabs for three pages and builds the auction view if needed. It then swaps in a
     * new adapter and lets applySelection pick the starting page.
     */
    private void showAuctionTabs() {
        auctionTab.setVisibility(View.VISIBLE);
        goodsTab.setTag(0);
        auctionTab.setTag(1);
        couponTab.setTag(2);
        if (auctionView == null) {
            auctionView = new LiveGoodsView(context, LiveGoodsView.GoodsType.AUCTION, landscape, sideLayout, roomId,
                    anchorId, new LiveGoodsView.GoodsCallback() {
                // Same scrolling reset as the shopping page, once auctions have loaded.
                @Override
                public void onLoadComplete() {
                    if (viewPager != null) {
                        viewPager.setScanScroll(true);
                    }
                }

                @Override
                public void onGoodsUpdated(boolean hasUpdate) {
                    if (hasUpdate) {
                        if (auctionView != null) {
                            auctionView.loadGoods(LiveGoodsView.GoodsType.AUCTION, true);
                        }
                    }
                }

                // Add clicks are forwarded to the dialog's listener with this dialog and room id;
                // nothing happens without a listener.
                @Override
                public void onAddClick() {
                    if (listener != null) {
                        listener.onAction(LiveGoodsDialog.this, LiveGoodsDialog.this.roomId);
                    }
                }

                // Mirror of the shopping callback: here the count is the shopping page's item
                // count, or 0.
                @Override
                public int getGoodsCount() {
                    if (goodsView != null) {
                        ArrayList<LiveGoodData> goodsList = goodsView.getGoodsData();
                        if (goodsList != null) {
                            return goodsList.size();
                        }
                    }
                    return 0;
                }
            });
        }

        // Each call replaces the adapter. The goods and coupon views are reused, so their state
        // survives the rebuild.
        viewPager.setAdapter(new ViewPagerAdapter(
                Arrays.asList(new ViewGroup[]{goodsView, auctionView, couponView})));
        viewPager.getAdapter().notifyDataSetChanged();
        int index = applySelection(true);
        selectTab(index);
    }

    /**
     * The auction view is dropped from the adapter but kept in its field, and the coupon page
     * moves to index 1.
     */
    private void hideAuctionTabs() {
        auctionTab.setVisibility(View.GONE);
        goodsTab.setTag(0);
        couponTab.setTag(1);
        viewPager.setAdapter(new ViewPagerAdapter(
                Arrays.asList(new ViewGroup[]{goodsView, couponView})));
        viewPager.getAdapter().notifyDataSetChanged();
        int index = applySelection(false);
        selectTab(index);
    }

    /**
     * Applies the same tab styling as onPageSelected but sends no events and starts no loads. It
     * branches on auctionEnabled, not on which adapter is installed, and moves the pager last.
     */
    private void selectTab(int position) {
        if (auctionEnabled) {
            goodsTab.setSelected(position == (Integer) goodsTab.getTag());
            auctionTab.setSelected(position == (Integer) auctionTab.getTag());
            couponTab.setSelected(position == (Integer) couponTab.getTag());
            switch (position) {
                case 0:
                    goodsTab.setTypeface(Typeface.DEFAULT_BOLD);
                    couponTab.setTypeface(Typeface.DEFAULT);
                    auctionTab.setTypeface(Typeface.DEFAULT);
                    break;
                case 1:
                    goodsTab.setTypeface(Typeface.DEFAULT);
                    couponTab.setTypeface(Typeface.DEFAULT);
                    auctionTab.setTypeface(Typeface.DEFAULT_BOLD);
                    break;
                case 2:
                    goodsTab.setTypeface(Typeface.DEFAULT);
                    couponTab.setTypeface(Typeface.DEFAULT_BOLD);
                    auctionTab.setTypeface(Typeface.DEFAULT);
                    break;
                default:
                    break;
            }
        } else {
            goodsTab.setSelected(position == (Integer) goodsTab.getTag());
            couponTab.setSelected(position == (Integer) couponTab.getTag());
            switch (position) {
                case 0:
                    goodsTab.setTypeface(Typeface.DEFAULT_BOLD);
                    couponTab.setTypeface(Typeface.DEFAULT);
                    break;
                case 1:
                    goodsTab.setTypeface(Typeface.DEFAULT);
                    couponTab.setTypeface(Typeface.DEFAULT_BOLD);
                    break;
                default:
                    break;
            }
        }
        viewPager.setCurrentItem(position);
    }

    /**
     * Does nothing until both views exist. It hands the shopping page's coupon data to the coupon
     * view, then reloads the coupon list.
     */
    private void showCoupons() {
        if (goodsView == null) {
            return;
        }
        if (couponView == null) {
            return;
        }
        ArrayList<LiveCouponData> couponData = goodsView.getCouponData();
        couponView.setGoodsCoupons(couponData);

        couponView.loadCouponList(true);
    }

    /**
     * true comes from the sort OK button and false from cancel.
     */
    private void setCouponSortVisible(boolean visible) {
        couponView.finishEdit(visible);
    }

    /**
     * Detaches the coupon view from its event bus and clears PermissionUtil state before the
     * dialog closes.
     */
    @Override
    public void dismiss() {
        if (couponView != null) {
            couponView.unregisterEventBus();
        }
        PermissionUtil.cleanup();
        super.dismiss();
    }

    /**
     * Silently skips the load when there is no network or no helper. Failures are ignored as well.
     */
    public void loadGoodsList() {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }
        if (ServiceRegistry.getInstance().getHelper() == null) {
            return;
        }
        ServiceRegistry.getInstance().getHelper()
                .loadGoodList(roomId, LiveGoodsView.GoodsType.SHOPPING, anchorId, false,
                new ResultCallback<GoodListResponse>() {
                    @Override
                    public void onSuccess(GoodListResponse response) {
                        // A missing or unsuccessful response leaves goodsList unchanged.
                        if (response == null || !response.isSuccess() || response.getGoodListData() == null) {
                            return;
                        }
                        // A null list becomes an empty one. The size check below then keeps an
                        // empty result from calling showSelectedGoods, which would call
                        // loadGoodsList again.
                        goodsList = response.getGoodListData().getGoodsList() == null ? new ArrayList<LiveGoodData>()
                                : response.getGoodListData().getGoodsList();
                        // 是否展示当前相关商品index_id
                        if (goodsList != null && goodsList.size() > 0) {
                            showSelectedGoods(highlightGoodsIds);
                        }
                    }

                    @Override
                    public void onFailure(@Nullable GoodListResponse response, String s) {

                    }
                });
    }

    /**
     * Stores the ids and, when no goods are loaded yet, loads them first; the callback then
     * replays these ids. Otherwise only the first three ids are looked up, each by gid, and the
     * index id of the first match is collected. Ids without a match are skipped.
     */
    public void showSelectedGoods(List<String> list) {
        highlightGoodsIds = list;
        if (goodsList == null || goodsList.size() <= 0) {
            loadGoodsList();
        } else if (list != null && list.size() > 0) {
            StringBuilder strBuilder = new StringBuilder();
            // For example, ids [a, b, c, d] give showNum 3, so d is never looked at.
            int showNum = Math.min(list.size(), 3);
            List<String> indexs = new ArrayList<>();
            for (int i = 0; i < showNum; i++) {
                for (LiveGoodData data : goodsList) {
                    if (TextUtils.equals(list.get(i), data.getGid())) {
                        indexs.add(data.getIndexId());
                        break;
                    }
                }
            }

            //升序排列
            Collections.sort(indexs);
            for (int i = 0; i < indexs.size(); i++) {
                strBuilder.append(indexs.get(i));
                if (i != indexs.size() - 1) {
                    strBuilder.append(",");
                }
            }
            // When no id matched, the builder stays empty and no toast appears.
            if (!TextUtils.isEmpty(strBuilder.toString())) {
                strBuilder.append("号商品求讲解");
                BdUtilHelper.showToast(context, strBuilder.toString());
            }
        }
    }

    private String selectionType;
    private String selectionId;

    /**
     * Stored only. It takes effect the next time showAuctionTabs or hideAuctionTabs runs, for
     * example on the next show().
     */
    public void setSelection(String type, String id) {
        selectionType = type;
        selectionId = id;
    }

    /**
     * An empty type returns page 0 and leaves every view's selected id untouched. Otherwise the
     * matching page gets selectionId, the others get null, and that page's index is returned. For
     * example, "coupon" returns 2 with auctions and 1 without.
     */
    private int applySelection(boolean hasAuction) {
        if (TextUtils.isEmpty(selectionType)) {
            return 0;
        }
        if (hasAuction) {
            if ("goods".equals(selectionType)) {
                if (goodsView != null) {
                    goodsView.setSelectedGoodsId(selectionId);
                }
                if (couponView != null) {
                    couponView.setSelectedGoodsId(null);
                }
                if (auctionView != null) {
                    auctionView.setSelectedGoodsId(null);
                }
                return 0;
            } else if ("auction".equals(selectionType)) {
                if (goodsView != null) {
                    goodsView.setSelectedGoodsId(null);
                }
                if (couponView != null) {
                    couponView.setSelectedGoodsId(null);
                }
                if (auctionView != null) {
                    auctionView.setSelectedGoodsId(selectionId);
                }
                return 1;
            } else if ("coupon".equals(selectionType)) {
                if (goodsView != null) {
                    goodsView.setSelectedGoodsId(null);
                }
                if (couponView != null) {
                    couponView.setSelectedGoodsId(selectionId);
                }
                if (auctionView != null) {
                    auctionView.setSelectedGoodsId(null);
                }
                return 2;
            }
        } else {
            // Without auctions only "goods" and "coupon" are matched. Any other type, "auction"
            // included, falls through to page 0 with nothing changed.
            if ("goods".equals(selectionType)) {
                if (goodsView != null) {
                    goodsView.setSelectedGoodsId(selectionId);
                }
                if (couponView != null) {
                    couponView.setSelectedGoodsId(null);
                }
                if (auctionView != null) {
                    auctionView.setSelectedGoodsId(null);
                }
                return 0;
            } else if ("coupon".equals(selectionType)) {
                if (goodsView != null) {
                    goodsView.setSelectedGoodsId(null);
                }
                if (couponView != null) {
                    couponView.setSelectedGoodsId(selectionId);
                }
                if (auctionView != null) {
                    auctionView.setSelectedGoodsId(null);
                }
                return 1;
            }
        }
        return 0;
    }

    /**
     * Does nothing while the dialog is hidden or before the auction view has ever been created.
     */
    public void refreshAuctionView() {
        if (!isShowing()) {
            return;
        }
        if (auctionView != null) {
            auctionView.loadGoods(LiveGoodsView.GoodsType.AUCTION, true);
        }
    }
}
