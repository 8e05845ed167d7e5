/*
 * Builds and drives the live-stream goods panel, a tabbed pager whose pages are a regular goods
 * list, an optional auction list and, in health mode, optional web pages. getRootView or
 * getLandscapeContentView must run first: they inflate the portrait or landscape layout and fill
 * the parallel lists mViews and tabViews, where tab i always controls page i. Results then arrive
 * through setResult, setAuctionResult and setCouponResult, which update the title, order entrance,
 * tabs and health pages. Clicks and tab changes go out through OnPageEventListener,
 * IListTopBarListener, store actions and tab logging, and onDestroy drops the listener and
 * releases any web pages.
 */
package com.baidu.searchbox.live.goods.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.baidu.live.arch.frame.Store;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo;
import com.baidu.searchbox.live.coupon.data.LiveCouponListModel;
import com.baidu.searchbox.live.data.pojo.LiveFuncSwitchInfo;
import com.baidu.searchbox.live.frame.LiveAction;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.goods.adapter.LiveGoodsViewPagerAdapter;
import com.baidu.searchbox.live.goods.data.GoodsListModel;
import com.baidu.searchbox.live.goods.ubc.LiveGoodsCardUbc;
import com.baidu.searchbox.live.utils.SkinUtils;
import com.baidu.searchbox.live.view.StateLayoutManager;
import com.baidu.searchbox.live.widget.CommonWebView;

import java.util.ArrayList;

/**
 * 商品集合页面
 */
public class LiveShoppingListPage implements StateLayoutManager.OnCommonClickListener {
    private final static String TAG = "LiveShoppingListPage";

    private final static int TAB_NORMAL = 0;//常规商品页面
    private final static int TAB_AUCTION = 1;//拍卖商品页面
    private static final int TAB_NEXT = 1;
    private static final int SIZE = 2;
    /**
     * Copied from the goods model in setResult and reset to 0 in onDestroy.
     */
    private int mIndex;
    /**
     * Set through setOnPageEventListener; every click handler checks it for null before use.
     */
    private OnPageEventListener mOnPageEventListener;//下单跳转等事件回调
    private IListTopBarListener mTopBarListener;//商品页面液层容器事件响应

    private LiveShoppingListView normalGoodsView;//普通商品的视图类
    private LiveShoppingAuctionListView auctionGoodsView;//拍卖商品的视图类

    private Context mContext;//上下文
    private NoScrollViewPager mViewPager;//vp
    private LiveGoodsViewPagerAdapter pagerAdapter;//vp的adapter
    private LinearLayout tabsContainer;//tab容器
    private Store<LiveState> mStore;

    private GoodsListModel mGoodsListModel;//普通商品数据
    private GoodsListModel mAuctionListModel;//拍卖商品数据
    private LinearLayout mRootView;//根节点（竖屏）
    private LinearLayout mLandRootView;//根节点（全屏）
    private ViewGroup mOrderEntrance;//订单入口
    private ImageView mOrderEntranceIcon;//订单入口icon
    private View mTitleBarDivider;//订单节点上下分割线(目前未使用)
    private TextView mTitle;//title文字
    private TextView mOrderEntranceTv;
    private ViewGroup mLandGoodsAskEntrance;//横屏问我入口
    private ViewGroup mGoodsAskEntrance;//竖屏问我入口
    private TextView mAskEntranceTv;//竖屏问我入口文案

    /**
     * False after initViews and true after getLandscapeContentView; it picks the root that
     * initHealth searches and the mode passed to a new auction list view.
     */
    private boolean isLand = false;
    /**
     * Passed unchanged to every LiveShoppingListView this page creates.
     */
    private boolean mIsReplaying;

    //持有的行为集合
    private ArrayList<View> mViews = new ArrayList<>();
    //最外层的tab集合
    private ArrayList<LiveGoodsListPagerTabView> tabViews = new ArrayList<>();

    /**
     * Only stores its inputs; no views exist until getRootView or getLandscapeContentView runs, so
     * methods that forward to normalGoodsView need one of those called first.
     */
    public LiveShoppingListPage(Store<LiveState> store, Context context, Boolean isReplaying) {
        mIsReplaying = isReplaying;
        mStore = store;
        this.mContext = context;
        onCreateView(context);
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * Records the context and returns whatever portrait root initViews last inflated.
     */
    public View onCreateView(Context context) {
        mContext = context;
        return mRootView;
    }


    /**
     * Each call inflates a new portrait layout and rebinds every view field to it, replacing any
     * earlier root, including a landscape one.
     */
    public void initViews(Context context) {
        isLand = false;
        mRootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.liveshow_goods_list_health, null);
        SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_list_title_bar_bg);
        mTitle = mRootView.findViewById(R.id.live_shopping_list_bar_title);
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc51);
        mTitleBarDivider = mRootView.findViewById(R.id.live_shopping_list_bar_divider);
        SkinUtils.setBackgroundColor(mTitleBarDivider, R.color.liveshow_alc56);
        // The divider is hidden here and again in setResult, so it never shows.
        mTitleBarDivider.setVisibility(View.GONE);

        mOrderEntrance = (ViewGroup) mRootView.findViewById(R.id.live_shopping_list_order_entrance);
        mOrderEntranceIcon = mRootView.findViewById(R.id.live_shopping_list_order_entrance_icon);
        mOrderEntranceTv = mRootView.findViewById(R.id.live_shopping_list_order_entrance_tv);
        mGoodsAskEntrance = mRootView.findViewById(R.id.live_shopping_list_ask_entrance);
        mAskEntranceTv = mGoodsAskEntrance.findViewById(R.id.live_shopping_list_ask_entrance_tv);
        ImageView askIcon = mGoodsAskEntrance.findViewById(R.id.live_shopping_list_ask_entrance_icon);
        SkinUtils.setImageResource(mOrderEntranceIcon, R.drawable.liveshow_order_entrance_icon);
        SkinUtils.setViewTextColor(mOrderEntranceTv, R.color.liveshow_alc51);
        SkinUtils.setImageResource(askIcon, R.drawable.liveshow_goods_list_ask);
        SkinUtils.setViewTextColor(mAskEntranceTv, R.color.liveshow_alc51);
        // Listeners are attached before the pager is built; they read mGoodsListModel and the
        // listener fields at click time, so later updates to those fields take effect.
        registerVerticalListener();
        initPager(context);
    }

    /**
     * 注册竖屏事件监听器
     */
    private void registerVerticalListener() {
        mOrderEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPageEventListener != null) {
                    mOnPageEventListener.onClickOrderEntrance(mGoodsListModel);
                }
            }
        });
        mGoodsAskEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTopBarListener != null) {
                    mTopBarListener.onAskClick();
                }
            }
        });
    }

    /**
     * 初始化商品集合数据
     */
    private void initPager(Context context) {
        mViewPager = mRootView.findViewById(R.id.live_shopping_list_viewpager);
        tabsContainer = mRootView.findViewById(R.id.live_shopping_list_tabs);
        // The adapter is created over mViews, and notifyDataSetChanged runs only after the goods
        // page has been added to the list.
        pagerAdapter = new LiveGoodsViewPagerAdapter(mViews);
        /**
         * 把常规页面商品条目加入默认pager视图
         */
        normalGoodsView = new LiveShoppingListView(mStore, context, mIsReplaying, false);
        // Both lists are cleared together so that tab index and page index stay aligned, which
        // onPageSelected and logEvent rely on.
        mViews.clear();
        tabViews.clear();
        mViews.add(normalGoodsView.getRootView());
        LiveGoodsListPagerTabView view = new LiveGoodsListPagerTabView(context);
        view.updateData("商品");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time because initHealth can remove or add pages
                // after this tab exists.
                mViewPager.setCurrentItem(mViews.indexOf(normalGoodsView.getRootView()));
            }
        });
        tabsContainer.addView(view);
        tabViews.add(view);
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against a page with no matching tab; without it tabViews.get would throw.
                if (position > tabViews.size() - 1) {
                    return;
                }
                // Clears every highlight first, so exactly one tab is selected after each page
                // change.
                for (int m = 0; m < tabViews.size(); m++) {
                    tabViews.get(m).unSelectedTab();
                }
                tabViews.get(position).selectedTab();
                // false marks a tab switch; setResult and setAuctionResult pass true for a show
                // event.
                logEvent(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager starts on the goods page and its tab is highlighted directly, because
        // selecting the page that is already current may not fire onPageSelected.
        mViewPager.setCurrentItem(0);
        tabViews.get(0).selectedTab();
    }

    /**
     * Runs on every setResult, but does nothing unless the store's live bean reports the health
     * bottom bar open.
     */
    private void initHealth(LinearLayout rootView) {
        if (mStore == null || mStore.getState() == null || mStore.getState().getLiveBean() == null || !mStore.getState().getLiveBean().isHealthBottomBarOpen()) {
            return;
        }
        healthInfo = mStore.getState().getLiveBean().getHealthBottomBarInfo();
        RelativeLayout title = rootView.findViewById(R.id.live_shopping_list_title);
        // The health header, visible tabs and hidden title and regular order entrance are
        // re-applied on every call, while the steps below the hadHealthInit check run once.
        title.setVisibility(View.VISIBLE);
        SkinUtils.setBackgroundResource(title, R.drawable.liveshow_good_list_health_top_bg);
        ImageView bg = rootView.findViewById(R.id.live_shopping_list_title_img);
        SkinUtils.setImageResource(bg, R.drawable.liveshow_goods_list_health_top_img);
        SkinUtils.setBackgroundColor(tabsContainer, R.color.liveshow_alc50);
        if (mTitle != null) {
            mTitle.setVisibility(View.GONE);
        }
        if (tabsContainer != null) {
            tabsContainer.setVisibility(View.VISIBLE);
        }
        if (mOrderEntrance != null) {
            mOrderEntrance.setVisibility(View.GONE);
        }

        // The health order entrance and web pages are built only on the first call, so repeated
        // results do not duplicate tabs.
        if (hadHealthInit) {
            return;
        }
        hadHealthInit = true;
        mHealthOrderEntrance = rootView.findViewById(R.id.live_shopping_list_order_health_entrance);
        mHealthOrderEntranceIcon = rootView.findViewById(R.id.live_shopping_list_order_entrance_health_icon);
        mHealthOrderEntranceTv = rootView.findViewById(R.id.live_shopping_list_order_entrance_health_tv);
        SkinUtils.setImageResource(mHealthOrderEntranceIcon, R.drawable.liveshow_order_entrance_icon);
        SkinUtils.setViewTextColor(mHealthOrderEntranceTv, R.color.liveshow_alc51);
        // Does the same as the regular order entrance: it passes the current goods model to the
        // page listener.
        mHealthOrderEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPageEventListener != null) {
                    mOnPageEventListener.onClickOrderEntrance(mGoodsListModel);
                }
            }
        });
        mHealthOrderEntrance.setVisibility(View.VISIBLE);
        if (healthInfo != null) {
            // When the shop is closed, the goods page and its tab are dropped, so only health
            // pages remain and every index shifts down.
            if (!healthInfo.isShopOpen) {
                mViews.clear();
                if (tabsContainer != null) {
                    tabsContainer.removeAllViews();
                }
                tabViews.clear();
            }
        }
        if (healthInfo != null) {
            if (healthInfo.isRegisterNumberOpen) {
                // The web page is added before its tab, so both lists grow at the same index and
                // the tab's click lookup finds it.
                registerNumberView = new CommonWebView(mContext);
                registerNumberView.loadUrl(healthInfo.registerNumberInfo.itemUri);
                mViews.add(registerNumberView);
                LiveGoodsListPagerTabView registerTabView = new LiveGoodsListPagerTabView(mContext);
                registerTabView.updateData(healthInfo.registerNumberInfo.itemName);
                registerTabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(mViews.indexOf(registerNumberView));
                    }
                });
                if (tabsContainer != null) {
                    tabsContainer.addView(registerTabView);
                }
                tabViews.add(registerTabView);
            }
        }

        if (healthInfo != null) {
            // The same pattern as the register page; when both are open the order is goods (if
            // kept), register, vaccines.
            if (healthInfo.isVaccinesOpen) {
                vaccinesView = new CommonWebView(mContext);
                vaccinesView.loadUrl(healthInfo.vaccinesInfo.itemUri);
                mViews.add(vaccinesView);
                LiveGoodsListPagerTabView vaccinesTabView = new LiveGoodsListPagerTabView(mContext);
                vaccinesTabView.updateData(healthInfo.vaccinesInfo.itemName);
                vaccinesTabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(mViews.indexOf(vaccinesView));
                    }
                });
                if (tabsContainer != null) {
                    tabsContainer.addView(vaccinesTabView);
                }
                tabViews.add(vaccinesTabView);
            }
        }
        // The page list is handed back to the adapter and re-attached so the pager rebuilds with
        // the new pages.
        pagerAdapter.setData(mViews);
        mViewPager.setAdapter(pagerAdapter);
        // Swiping is turned off in health mode, so pages change only through tab clicks.
        mViewPager.setSlidingEnable(false);
        pagerAdapter.notifyDataSetChanged();

        if (healthInfo != null) {
            // An empty goods list opens on the second tab instead. Example: total 0, shop open and
            // register page open gives tabs [goods, register], so page 1 (register) is selected;
            // otherwise page 0 is selected if any tab exists.
            if (mGoodsListModel.getTotal() == 0 && healthInfo.isShopOpen && tabViews.size() >= 2) {
                mViewPager.setCurrentItem(1);
                tabViews.get(1).selectedTab();
            } else if (tabViews.size() > 0) {
                mViewPager.setCurrentItem(0);
                tabViews.get(0).selectedTab();
            }
        } else {
            if (tabViews.size() > 0) {
                mViewPager.setCurrentItem(0);
                tabViews.get(0).selectedTab();
            }
        }
    }

    /**
     * Also passes the listener down to the goods list view, so normalGoodsView must already exist.
     */
    public void setOnPageEventListener(OnPageEventListener listener) {
        mOnPageEventListener = listener;
        normalGoodsView.setOnPageEventListener(listener);
    }

    public void setOnTopBarListener(IListTopBarListener listener) {
        mTopBarListener = listener;
    }

    /**
     * Affects only the portrait ask entrance; the landscape one keeps its layout visibility.
     */
    public void setAskEntranceVisibility(int visibility) {
        if (mGoodsAskEntrance != null) {
            mGoodsAskEntrance.setVisibility(visibility);
        }
    }

    /**
     * Forwards to the goods list view unchanged.
     */
    public void setouponType(int ouponType) {
        normalGoodsView.setouponType(ouponType);
    }

    /**
     * 获取全屏的视图。
     */
    public View getLandscapeContentView() {
        // Like initViews, it rebinds the shared title, divider and order entrance fields to the
        // new landscape layout, so later calls to setResult update only this root.
        isLand = true;
        mLandRootView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.liveshow_goods_landscape_view, null);
        SkinUtils.setBackgroundResource(mLandRootView, R.drawable.liveshow_list_title_bar_land_bg);
        mTitle = mLandRootView.findViewById(R.id.live_shopping_list_bar_title);
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc51);
        mTitleBarDivider = mLandRootView.findViewById(R.id.live_shopping_list_bar_divider);
        SkinUtils.setBackgroundColor(mTitleBarDivider, R.color.liveshow_alc56);
        mTitleBarDivider.setVisibility(View.GONE);

        mOrderEntrance = mLandRootView.findViewById(R.id.live_shopping_list_order_entrance);
        mOrderEntranceIcon = mLandRootView.findViewById(R.id.live_shopping_list_order_entrance_icon);
        mOrderEntranceTv = mLandRootView.findViewById(R.id.live_shopping_list_order_entrance_tv);
        mLandGoodsAskEntrance = mLandRootView.findViewById(R.id.live_shopping_list_ask_entrance);
        SkinUtils.setImageResource(mOrderEntranceIcon, R.drawable.liveshow_order_entrance_icon);
        SkinUtils.setViewTextColor(mOrderEntranceTv, R.color.liveshow_alc51);
        mOrderEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPageEventListener != null) {
                    mOnPageEventListener.onClickOrderEntrance(mGoodsListModel);
                }
            }
        });
        // The landscape ask entrance reports through the same top bar listener as the portrait
        // one.
        mLandGoodsAskEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTopBarListener != null) {
                    mTopBarListener.onAskClick();
                }
            }
        });
        initLandPager(mContext, mLandRootView);

        return mLandRootView;
    }

    /**
     * 全屏的pagerview。
     */
    private void initLandPager(Context context, ViewGroup view) {
        // Rebuilds the pager from scratch, just as initPager does, but clears the tab container
        // first and makes the goods tab also request a reload.
        mViewPager = (NoScrollViewPager) view.findViewById(R.id.live_shopping_list_viewpager);
        tabsContainer = (LinearLayout) view.findViewById(R.id.live_shopping_list_tabs);
        pagerAdapter = new LiveGoodsViewPagerAdapter(mViews);
        // true selects the landscape mode of the goods list view.
        normalGoodsView = new LiveShoppingListView(mStore, context, mIsReplaying, true);
        mViews.clear();
        mViews.add(normalGoodsView.getRootView());
        LiveGoodsListPagerTabView goodsTabView = new LiveGoodsListPagerTabView(context);
        goodsTabView.updateData("商品");
        goodsTabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After switching to the goods page, the tab also asks the listener to reload
                // data, which the portrait goods tab does not do.
                mViewPager.setCurrentItem(mViews.indexOf(normalGoodsView.getRootView()));
                if (mOnPageEventListener != null) {
                    mOnPageEventListener.loadDataAction();
                }
            }
        });
        tabsContainer.removeAllViews();
        tabsContainer.addView(goodsTabView);
        tabViews.clear();
        tabViews.add(goodsTabView);
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // The landscape pager gets the same selection and logging handler as the portrait one.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position > tabViews.size() - 1) {
                    return;
                }
                for (int m = 0; m < tabViews.size(); m++) {
                    tabViews.get(m).unSelectedTab();
                }
                tabViews.get(position).selectedTab();
                logEvent(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The goods page is selected and highlighted directly, for the same reason as in
        // initPager.
        mViewPager.setCurrentItem(0);
        tabViews.get(0).selectedTab();
    }

    /**
     * 获取竖屏的视图。
     */
    public LinearLayout getRootView() {
        // Each call inflates and rebuilds the portrait panel, so callers should keep the returned
        // view rather than call this again.
        initViews(mContext);
        return mRootView;
    }

    /**
     * 加载失败重置。
     *
     */
    public void setOnError() {
        // Only the goods list view is told about the failure.
        normalGoodsView.setOnError();
    }

    /**
     * 设置获取商品列表的结果。
     */
    public void setResult(GoodsListModel listModel) {
        // The goods list view gets the model even when it is null or has no item list; this page
        // returns early in that case and keeps the previous model.
        normalGoodsView.setResult(listModel);
        if (listModel == null || listModel.getShoppingItemList() == null) {
            return;
        }
        mGoodsListModel = listModel;
        // The order entrance shows only when the model carries a non-empty order-center scheme; on
        // show, the listener is told so it can record an exposure.
        if (TextUtils.isEmpty(listModel.getOrderCenterScheme())) {
            if (mOrderEntrance != null) {
                mOrderEntrance.setVisibility(View.GONE);
            }
        } else {
            if (mOrderEntrance != null) {
                mOrderEntrance.setVisibility(View.VISIBLE);
            }
            if (mOnPageEventListener != null) {
                mOnPageEventListener.onShowOrderEntrance(mGoodsListModel);
            }
        }

        if (mTitleBarDivider != null) {
            mTitleBarDivider.setVisibility(View.GONE);
        }

        mIndex = listModel.getIndex();
        // The total is filled into the localized title template, for example a total of 12
        // replaces the template's placeholder with 12.
        String text = String.format(mContext.getResources().getString(R.string.liveshow_goods_list_title_bar), listModel.getTotal());
        if (mTitle != null) {
            mTitle.setText(text);
        }
        // Health setup targets whichever root was built last, judged by isLand.
        initHealth(isLand ? mLandRootView : mRootView);

        if (mViewPager != null) {
            // A show event is logged for whatever tab is current once the data is in.
            logEvent(mViewPager.getCurrentItem(), true);
        }
    }

    /**
     * 设置拍卖商品的结果。
     */
    public void setAuctionResult(GoodsListModel listModel) {
        // The model is kept even when empty, so getGoodsTotal counts whatever list it holds.
        mAuctionListModel = listModel;
        // Without auction items the plain title returns and the tab strip hides; pages that
        // already exist stay in the pager.
        if (listModel == null || listModel.getShoppingItemList() == null || listModel.getShoppingItemList().size() == 0) {
            if (mTitle != null) {
                mTitle.setVisibility(View.VISIBLE);
            }
            if (tabsContainer != null) {
                tabsContainer.setVisibility(View.GONE);
            }
            return;
        }

        // Becomes true if any item has auctionStatus 1; the loop does not stop early, so the whole
        // list is scanned.
        boolean hasAuctioning = false;
        for (int i = 0; i < mAuctionListModel.getShoppingItemList().size(); i++) {
            LiveShoppingItemDate itemDate = mAuctionListModel.getShoppingItemList().get(i);
            if (itemDate.auctionStatus == 1) {
                hasAuctioning = true;
            }
        }
        if (mTitle != null) {
            mTitle.setVisibility(View.GONE);
        }
        if (tabsContainer != null) {
            tabsContainer.setVisibility(View.VISIBLE);
        }
        // The auction page and tab are appended only while no auction page is in the pager. Later
        // auction results reuse the existing auctionGoodsView and only refresh its data.
        if (auctionGoodsView == null || !mViews.contains(auctionGoodsView.getRootView())) {
            auctionGoodsView = new LiveShoppingAuctionListView(mContext, isLand);
            auctionGoodsView.setOnPageEventListener(mOnPageEventListener);
            mViews.add(auctionGoodsView.getRootView());
            LiveGoodsListPagerTabView auctionTabView = new LiveGoodsListPagerTabView(mContext);
            auctionTabView.updateData("拍卖");
            auctionTabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the auction tab while already on it does nothing; otherwise it
                    // switches pages and asks for fresh auction data.
                    if (!isAuctionTab()) {
                        mViewPager.setCurrentItem(getAuctionIndex());
                        if (mOnPageEventListener != null) {
                            mOnPageEventListener.loadAuctionData();
                        }
                    }
                }
            });
            if (tabsContainer != null) {
                tabsContainer.addView(auctionTabView);
            }
            tabViews.add(auctionTabView);
            // Both lists have grown by one at the same index, so the adapter is told to rebuild
            // its pages.
            pagerAdapter.notifyDataSetChanged();
        }
        auctionGoodsView.setResult(listModel);
        // A live auction pulls the pager to the auction page. Example: pages [goods, auction] on
        // page 0 with one item at status 1 moves to page 1.
        if (hasAuctioning) {
            if (mViewPager != null && mViewPager.getCurrentItem() != getAuctionIndex()) {
                mViewPager.setCurrentItem(getAuctionIndex());
            }
        }

        if (mViewPager != null) {
            logEvent(mViewPager.getCurrentItem(), true);
        }
    }

    /**
     * 获取商品总数。
     */
    public int getGoodsTotal() {
        // Sums the item counts of both models, treating a missing model or list as zero; 3 goods
        // and 2 auction items give 5.
        int total = 0;
        if (mGoodsListModel != null && mGoodsListModel.getShoppingItemList() != null) {
            total += mGoodsListModel.getShoppingItemList().size();
        }
        if (mAuctionListModel != null && mAuctionListModel.getShoppingItemList() != null) {
            total += mAuctionListModel.getShoppingItemList().size();
        }
        return total;
    }

    /**
     * 更新文案。
     */
    public void updateItemAskExplain(int position) {
        // Forwarded to the goods list view only, so positions refer to that list.
        normalGoodsView.updateItemAskExplain(position);
    }

    /**
     * 更新领取状态。
     */
    public void updateItemReceiveStatus(int position, String beding) {
        // Forwarded to the goods list view with the given status text.
        normalGoodsView.updateItemReceiveStatus(position, beding);
    }

    /**
     * 更新库存状态。
     */
    public void updateItemStockStatus(int position, String stockLeft) {
        // Forwarded to the goods list view with the given stock text.
        normalGoodsView.updateItemStockStatus(position, stockLeft);
    }

    /**
     * 更新优惠券数据。
     */
    public void setCouponResult(LiveCouponListModel listModel) {
        // Coupons are shown only inside the goods list view.
        normalGoodsView.setCouponResult(listModel);
    }

    public void setAuctionError() {

    }

    /**
     * 是否是拍卖页
     *
     */
    public boolean isAuctionTab() {
        // Before a pager exists this is false; with no auction page getAuctionIndex gives -1,
        // which a pager position never equals, so it is also false.
        if (mViewPager == null) {
            return false;
        }
        return mViewPager.getCurrentItem() == getAuctionIndex();
    }

    @Override
    public void onEmptyClick(View view) {
        if (mOnPageEventListener != null) {
            mOnPageEventListener.loadDataAction();
        }
    }

    @Override
    public void onErrorClick(View view) {
        if (mOnPageEventListener != null) {
            mOnPageEventListener.loadDataAction();
        }
    }

    /**
     * 销毁监听。
     *
     */
    public void onDestroy() {
        // Clears the listener and index and releases any health web pages that were created; other
        // views are left as they are.
        mOnPageEventListener = null;
        mIndex = 0;
        if (registerNumberView != null) {
            registerNumberView.release();
        }
        if (vaccinesView != null) {
            vaccinesView.release();
        }
    }

    /**
     * Returns -1 before any auction view exists, otherwise the auction page's position in mViews,
     * or -1 if that page is no longer in the list.
     */
    private int getAuctionIndex() {
        if (auctionGoodsView == null) {
            return -1;
        }
        return mViews.indexOf(auctionGoodsView.getRootView());
    }

    /**
     * 商品集合页点击响应回调
     */
    public interface OnPageEventListener {

        /**
         * 点击某一个Tab执行重新加载。
         *
         */
        void loadDataAction();

        /*
            点商品item
         */
        void onClickItem(@NonNull LiveShoppingItemDate itemData);

        /**
         * 边看边买上曝光埋点
         *
         * @param itemData
         */
        void onBindItem(@NonNull LiveShoppingItemDate itemData);

        /**
         * 点击购物车（跳转用户购物车列表）。
         */
        void onShopActionClick(@NonNull LiveShoppingItemDate itemData);

        /**
         * Fired by the portrait, landscape and health order entrances with the current goods
         * model, which is null until setResult has received a model with an item list.
         */
        void onClickOrderEntrance(GoodsListModel listModel);

        /*
            点击看直播进行购买
         */
        void onClickReplay(LiveShoppingItemDate item, GoodsListModel listModel);

        void onClickAskexplain(LiveShoppingItemDate itemData, GoodsListModel listModel, int position);

        void onShowAskexplain(LiveShoppingItemDate itemData, GoodsListModel listModel, int position);

        /**
         * Fired from setResult when the order-center scheme is non-empty.
         */
        void onShowOrderEntrance(GoodsListModel listModel);

        /**
         * 倒计时
         *
         */
        void auctionCountDown();

        /**
         * 添加定时器监听
         */
        void addCountDownTimer(CountDownTimer listener);

        /**
         * 移除定时器监听
         */
        void removeCountDownTimer(CountDownTimer listener);

        /**
         * 点击拍卖进行购买
         */
        void onAuctionClick(LiveShoppingItemDate itemData, String auctionId);

        /**
         * Fired when the auction tab is clicked while another page is current.
         */
        void loadAuctionData();

        void onClickClose();

        void onClickCouponEntrance(int size);

        void onBindCouponItem(LiveCouponItemInfo couponItemInfo);

        void onClickItemReceiveBtn(int index, LiveCouponItemInfo couponItemInfo);

        void onClickCardVoucher();
    }

    /**
     * Health bottom bar data read from the store the first time initHealth gets past its open
     * check; it is refreshed on each later call that passes that check.
     */
    private LiveFuncSwitchInfo.BottomBarHealth.BottomBarHealthData healthInfo;
    /**
     * Set once the health order entrance and web pages have been built, and never reset.
     */
    private boolean hadHealthInit = false;
    private ViewGroup mHealthOrderEntrance;
    private TextView mHealthOrderEntranceTv;
    private ImageView mHealthOrderEntranceIcon;
    private CommonWebView registerNumberView;
    private CommonWebView vaccinesView;

    /**
     * Fired by the portrait and landscape ask entrances.
     */
    public interface IListTopBarListener {
        void onAskClick();
    }

    /**
     * The auction page is checked first, then the two health pages, and any other page counts as
     * goods. Views not in mViews give -1, which never equals a page position, so absent pages are
     * skipped; goods pages report through a store action in health mode and through goods card
     * logging otherwise.
     */
    private void logEvent(int position, boolean show) {
        if (position == getAuctionIndex()) {
            LiveGoodsCardUbc.Companion.reportGoodsPanelTab("paipin", show);
        } else if (position == mViews.indexOf(registerNumberView)) {
            mStore.dispatch(new LiveAction.CommonbarUbcAction.ConsultLiveHealthTab("register", show));
        } else if (position == mViews.indexOf(vaccinesView)) {
            mStore.dispatch(new LiveAction.CommonbarUbcAction.ConsultLiveHealthTab("vaccines", show));
        } else if (mStore != null && mStore.getState() != null && mStore.getState().getLiveBean() != null && mStore.getState().getLiveBean().isHealthBottomBarOpen()) {
            mStore.dispatch(new LiveAction.CommonbarUbcAction.ConsultLiveHealthTab("goods", show));
        } else {
            LiveGoodsCardUbc.Companion.reportGoodsPanelTab("shangpin", show);
        }
    }
}
