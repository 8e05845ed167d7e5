/*
 * Builds and drives a shopping panel: a vertical list of goods, plus a horizontal preview of up to
 * three coupons, inside a state layout that switches among loading, empty, error and content
 * views. Goods arrive through setResult and coupons through setCouponResult, in either order. Each
 * method stores its model and checks the other's stored model, so the empty view appears only when
 * goods and coupons are both known to be empty and no rows are shown. The coupon entrance appears
 * only when both models hold entries, so setResult replays the stored coupon model at its end.
 * Taps on rows, the entrance and the retry views go to the page event listener, which onDestroy
 * clears.
 */
package com.baidu.searchbox.live.goods.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.arch.frame.Store;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo;
import com.baidu.searchbox.live.coupon.data.LiveCouponListModel;
import com.baidu.searchbox.live.di.LiveSdkRuntime;
import com.baidu.searchbox.live.frame.LiveState;
import com.baidu.searchbox.live.goods.data.GoodsListModel;
import com.baidu.searchbox.live.lib.DeviceUtil;
import com.baidu.searchbox.live.utils.HorizontalItemDecoration;
import com.baidu.searchbox.live.utils.SkinUtils;
import com.baidu.searchbox.live.view.StateLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the state layout's empty and error views, so tapping either one
 * asks the page listener to load the data again.
 */
public class LiveShoppingListView implements StateLayoutManager.OnCommonClickListener {

    private static final String TAG = "LiveShoppingListView";
    /**
     * Spacing passed to the coupon preview's HorizontalItemDecoration; that class decides its
     * unit.
     */
    private static final int HORIZONTAL_ITEM_SPACE = 8;
    /**
     * Caps the coupon preview: with five coupons stored, the preview adapter reports three items.
     */
    private static final int MAX_PREVIEW_COUPON_SIZE = 3;

    private Context mContext;
    private LiveShoppingListPage.OnPageEventListener mOnPageEventListener;
    private GoodsListModel mGoodsListModel;
    private LiveCouponListModel mCouponListModel;
    private LinearLayout mRootView;
    private View mTitleBarDivider;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mGoodsList, mCouponList;
    private RecyclerView.LayoutManager mCouponLayoutManager;
    private FrameLayout mGoodsListArea;
    private ShoppingPreviewCouponAdapter mCouponPreAdapter;
    private ShoppingListAdapter mAdapter;
    private StateLayoutManager mStateLayoutManager;
    private ViewGroup mCouponEntrance;
    private ImageView mCouponEntranceIcon;
    private TextView mCouponEntranceTv;
    private RecyclerView.LayoutManager mCouponLayoutLandManager;
    /**
     * mIndex holds the index carried by the last goods model accepted by setResult. mCouponType is
     * passed back to the listener when the coupon entrance is tapped.
     */
    private int mIndex, mCouponType;

    private boolean mIsReplaying;
    private Store<LiveState> mStore;
    boolean isLand = false;

    /**
     * Builds the whole view tree at once, so getRootView works as soon as construction returns.
     * isReplaying is unboxed on assignment, so a null value throws a NullPointerException here.
     * The store and isLand must be set before onCreateView, because initViews reads them to pick
     * the background.
     */
    public LiveShoppingListView(Store<LiveState> store, Context context, Boolean isReplaying, boolean isLand) {
        mIsReplaying = isReplaying;
        mStore = store;
        this.isLand = isLand;
        mContext = context;
        onCreateView(context);
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * Rebuilds the view tree with the given context and returns the new root; the fields then
     * point at the new views.
     */
    public View onCreateView(Context context) {
        mContext = context;
        initViews(context);
        return mRootView;
    }

    /**
     * Inflates the panel and wires its parts. The goods RecyclerView is created in code and
     * injected into the state layout. That layout stays in the loading state until setResult,
     * setCouponResult or setOnError moves it on.
     */
    public void initViews(Context context) {
        mRootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.liveshow_goods_list_normal_view, null);

        // Each link of the store chain is checked before use, so a missing store, state or live
        // bean falls back to the orientation-based drawable background.
        if (mStore != null && mStore.getState() != null && mStore.getState().getLiveBean() != null && mStore.getState().getLiveBean().isHealthBottomBarOpen()) {
            SkinUtils.setBackgroundColor(mRootView, R.color.liveshow_alc50);
        } else {
            if (isLand) {
                SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_list_title_bar_land_bg);
            } else {
                SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_list_title_bar_bg);
            }
        }
        mTitleBarDivider = mRootView.findViewById(R.id.live_shopping_list_bar_divider);
        SkinUtils.setBackgroundColor(mTitleBarDivider, R.color.liveshow_alc56);
        // Hidden here, and hidden again by each accepted goods or coupon result.
        mTitleBarDivider.setVisibility(View.GONE);

        mCouponEntrance = mRootView.findViewById(R.id.live_shopping_list_coupon_entrance);
        mCouponEntranceIcon = mRootView.findViewById(R.id.live_shopping_list_coupon_entrance_icon);
        mCouponEntranceTv = mRootView.findViewById(R.id.live_shopping_list_coupon_entrance_tv);
        SkinUtils.setImageResource(mCouponEntranceIcon, R.drawable.liveshow_coupon_enter_icon);
        SkinUtils.setViewTextColor(mCouponEntranceTv, R.color.liveshow_alc86);
        // A tap reports the coupon type first and then asks the page to close; with no listener
        // set, the tap does nothing.
        mCouponEntranceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPageEventListener != null) {
                    mOnPageEventListener.onClickCouponEntrance(mCouponType);
                    mOnPageEventListener.onClickClose();
                }
            }
        });
        mGoodsListArea = mRootView.findViewById(R.id.live_shopping_list_show_area);
        mGoodsList = new RecyclerView(context);
        initRecyclerViewInner();
        mStateLayoutManager = new StateLayoutManager(mContext);
        mStateLayoutManager.injectContent(mGoodsList);
        mStateLayoutManager.setAutoNight(true);
        mStateLayoutManager.setOnClickLister(this);
        // Loading is shown before the state layout's root is added, so the panel opens in the
        // loading state rather than as an empty list.
        mStateLayoutManager.showLoading();
        mGoodsListArea.addView(mStateLayoutManager.getRootView());
        View view = LayoutInflater.from(context).inflate(R.layout.liveshow_goods_empty_view, null);
        TextView textView = view.findViewById(R.id.live_shopping_list_empty_text);
        SkinUtils.setViewTextColor(textView, R.color.liveshow_alc54);
        // Registers the empty view that the showEmpty calls in setResult and setCouponResult
        // display.
        mStateLayoutManager.setEmptyView(view);

        mCouponList = mRootView.findViewById(R.id.recycle_preview_coupon);
        // The preview list comes from the inflated layout. If the layout has no such view, its
        // setup skips the adapter and mCouponPreAdapter stays null.
        initCouponPreviewRecycler();
    }
    public void setOnPageEventListener(LiveShoppingListPage.OnPageEventListener listener) {
        mOnPageEventListener = listener;
    }
    /**
     * Stores the type reported when the coupon entrance is clicked; the next tap uses it.
     */
    public void setouponType(int type) {
        mCouponType = type;
    }

    public LinearLayout getRootView() {
        return mRootView;
    }

    /**
     * Creates the layout manager once and reuses it. The divider prefers the skinned drawable and
     * falls back to the plain resource when SkinUtils returns null. The list gets 15 dp of
     * horizontal padding, and RecyclerView clips to padding by default, so dividers span only the
     * padded width.
     */
    private void initRecyclerViewInner() {
        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(mContext);
            ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        }
        mGoodsList.setLayoutManager(mLayoutManager);
        ShopDividerItemDecoration dividerItemDecoration = new ShopDividerItemDecoration(mContext,
                LinearLayout.VERTICAL);
        Drawable drawable = SkinUtils.getDrawable(mContext.getResources(), R.drawable.liveshow_goods_list_divider);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        } else {
            dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.liveshow_goods_list_divider));
        }
        mGoodsList.addItemDecoration(dividerItemDecoration);

        int padding = DeviceUtil.ScreenInfo.dp2px(mContext, 15);
        mGoodsList.setPadding(padding, 0, padding, 0);
        mAdapter = new ShoppingListAdapter();
        mGoodsList.setAdapter(mAdapter);
    }

    /**
     * Sets a horizontal linear layout manager, item spacing and the preview adapter on the coupon
     * list, but only when that list exists.
     */
    private void initCouponPreviewRecycler() {
        if (mCouponLayoutManager == null) {
            mCouponLayoutManager = new LinearLayoutManager(mContext);
            ((LinearLayoutManager) mCouponLayoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        }

        if (mCouponList != null) {

            mCouponList.setLayoutManager(mCouponLayoutManager);
            mCouponList.addItemDecoration(new HorizontalItemDecoration(HORIZONTAL_ITEM_SPACE, mContext));
            mCouponPreAdapter = new ShoppingPreviewCouponAdapter();
            mCouponList.setAdapter(mCouponPreAdapter);
        }
    }

    /**
     * A failed load replaces the view only when no goods rows are shown; rows from an earlier
     * success stay visible.
     */
    public void setOnError() {
        int size = mAdapter.getItemCount();
        //出错时，仅在没有数据展示的情况下展示错误视图
        if (size == 0) {
            mStateLayoutManager.showError();
        }
    }

    /**
     * Accepts a goods result and refreshes the list. A null model or a null item list is ignored
     * and no state changes.
     */
    public void setResult(GoodsListModel model) {
        if (model == null || model.getShoppingItemList() == null) {
            return;
        }
        mGoodsListModel = model;
        if (mTitleBarDivider != null) {
            mTitleBarDivider.setVisibility(View.GONE);
        }
        mIndex = mGoodsListModel.getIndex();
        int size = mAdapter.getItemCount();
        // Shows the empty view only when coupons are already known to be empty and no rows are
        // displayed. If coupons have not arrived yet (stored model null), an empty goods list goes
        // on to the content path with zero rows. A later empty coupon result then calls showEmpty.
        if (model.getShoppingItemList().isEmpty() && mCouponListModel != null && mCouponListModel.getCoupon_list().isEmpty()) {
            if (size == 0) {
                mStateLayoutManager.showEmpty();
            }
            return;
        }
        // Picks as the scroll target the first row that is being introduced or has flashStatus 1.
        // For items [a, b introducing, c] the index is 1; with no match it stays 0.
        int index = 0;
        List<LiveShoppingItemDate> shoppingItems = model.getShoppingItemList();
        for (int i = 0; i < shoppingItems.size(); i++) {
            LiveShoppingItemDate item = shoppingItems.get(i);
            if (item != null && (item.isIntroduceStatus() || item.flashStatus == 1)) {
                index = i;
                break;
            }
        }
        // Switches to content unless the state layout's show type is already 0.
        if (mStateLayoutManager.getShowType() != 0) {
            mStateLayoutManager.showContent();
        }
        // Scrolls only when an empty list is filled for the first time; later refreshes keep the
        // user's scroll position.
        if (size == 0) {
            mAdapter.setData(shoppingItems);
            mAdapter.notifyDataSetChanged();
            mGoodsList.scrollToPosition(index);
        } else {
            mAdapter.setData(shoppingItems);
            mAdapter.notifyDataSetChanged();
        }
        // coupons that came in before the goods show their entrance now
        setCouponResult(mCouponListModel);

    }

    /**
     * Delegates to the adapter, which marks the row at index as asked and redraws it; an
     * out-of-range index is ignored.
     */
    public void updateItemAskExplain(int index) {
        mAdapter.updateItemAskExplain(index);
    }
    /**
     * The adapter matches on couponId against its first held coupon.
     */
    public void updateItemReceiveStatus(int index, String couponId) {
        mAdapter.updateItemReceiveStatus(index, couponId);
    }

    /**
     * Matches the same way as updateItemReceiveStatus, but marks the coupon as out of stock.
     */
    public void updateItemStockStatus(int index, String couponId) {
        mAdapter.updateItemStockStatus(index, couponId);
    }

    /**
     * Accepts a coupon result and ignores a null model. It may arrive before or after the goods
     * result; setResult replays the stored model so the entrance can be decided again.
     */
    public void setCouponResult(LiveCouponListModel modelCoupon) {
        if (modelCoupon == null) {
            return;
        }
        // An empty coupon list never replaces mCouponListModel, so coupons from an earlier result
        // stay in effect. It is kept only when no coupons were known yet, and it triggers the empty
        // view only when goods were already loaded empty and nothing is displayed.
        if (modelCoupon.getCoupon_list().isEmpty()) {
            if (mCouponListModel == null) {
                mCouponListModel = modelCoupon;
            }
            int size = mAdapter.getItemCount();
            if (modelCoupon.getCoupon_list().isEmpty() && mGoodsListModel != null
                    && mGoodsListModel.getShoppingItemList() != null && mGoodsListModel.getShoppingItemList().isEmpty()) {
                if (size == 0) {
                    mStateLayoutManager.showEmpty();
                }
                return;
            }
            return;
        }

        //优惠券数据
        mCouponListModel = modelCoupon;
        if (mTitleBarDivider != null) {
            mTitleBarDivider.setVisibility(View.GONE);
        }

        // The entrance and preview need coupons and goods that are both non-empty. If goods have
        // not arrived yet, the entrance stays hidden until setResult calls this method again with
        // the stored model. Once shown, the entrance is not hidden again by later results in this
        // class.
        if (mCouponEntrance != null && mCouponListModel != null && mCouponListModel.getCoupon_list().size() > 0
                && mGoodsListModel != null && mGoodsListModel.getShoppingItemList() != null && mGoodsListModel.getShoppingItemList().size() > 0) {
            mCouponEntrance.setVisibility(View.VISIBLE);

            // The preview adapter copies the list and notifies itself; its item count is capped at
            // three.
            mCouponPreAdapter.setData(mCouponListModel.getCoupon_list());//优惠券预览数据
        }
        int size = mAdapter.getItemCount();
        if (mCouponListModel.getCoupon_list().isEmpty() && mGoodsListModel != null
                && mGoodsListModel.getShoppingItemList() != null && mGoodsListModel.getShoppingItemList().isEmpty()) {
            if (size == 0) {
                mStateLayoutManager.showEmpty();
            }
            return;
        }


        // Coupons alone are enough to leave the loading state, even while the goods list has no
        // rows.
        if (mStateLayoutManager.getShowType() != 0) {
            mStateLayoutManager.showContent();
        }
    }


    @Override
    public void onEmptyClick(View emptyView) {
        // The retry is forwarded only while a listener is set, so after onDestroy the tap does
        // nothing.
        if (mOnPageEventListener != null)
            mOnPageEventListener.loadDataAction();
    }

    @Override
    public void onErrorClick(View errorView) {
        if (mOnPageEventListener != null) {
            mOnPageEventListener.loadDataAction();
        }
    }

    /**
     * Holds goods rows for the vertical list. setData, setDataToTop and setCouponData change only
     * the lists, so callers must notify the adapter themselves, as setResult does.
     */
    public class ShoppingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View-type values from getItemViewType: a row whose type field is 2 maps to
         * ADAPTER_ITEM_COUPON, any other row to ADAPTER_ITEM_SHOPPING.
         */
        public static final int ADAPTER_ITEM_SHOPPING = 1;

        public static final int ADAPTER_ITEM_COUPON = 2;
        /**
         * mData is the adapter's own list, filled by addAll. Later changes to the model's list do
         * not reach the adapter until setData runs again, but the item objects are shared with the
         * model.
         */
        private final List<LiveShoppingItemDate> mData = new ArrayList<>();
        private final List<LiveCouponItemInfo> mCouponData = new ArrayList<>();

        public void setData(List<LiveShoppingItemDate> data) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
        }

        /**
         * Inserts at position 0 and shifts every existing row down by one; a null item is ignored.
         */
        public void setDataToTop(LiveShoppingItemDate data) {
            if (data != null) {
                mData.add(0, data);
            }
        }

        /**
         * Keeps at most one coupon: the previous one is dropped, and a null argument leaves the
         * list empty.
         */
        public void setCouponData(LiveCouponItemInfo data) {
            mCouponData.clear();
            if (data != null) {
                mCouponData.add(data);
            }
        }

        /**
         * 领取优惠券后，更新优惠券状态
         * @param index      当前item位置
         * @param couponId   领取优惠券的id
         */
        private void updateItemReceiveStatus(int index, String couponId) {
            // Checks only the first held coupon. With no coupon held, or a different id, nothing
            // changes. On a match it sets the take status to 1 and redraws position 0.
            if (mCouponData.size() > 0) {
                if (TextUtils.equals(mCouponData.get(0).getCouponId(), couponId)) {
                    mCouponData.get(0).setCouponTakeStatus(1);
                    notifyItemChanged(0);
                }
            }
        }

        /**
         * 将优惠券更新为无库存状态
         * @param index      当前item位置
         * @param couponId   优惠券的id
         */
        private void updateItemStockStatus(int index, String couponId) {
            // Matches the same way as the receive update; on a match it sets the stock flag to 0
            // and redraws position 0.
            if (mCouponData.size() > 0) {
                if (TextUtils.equals(mCouponData.get(0).getCouponId(), couponId)) {
                    mCouponData.get(0).setInStock(0);
                    notifyItemChanged(0);
                }
            }
        }

        /**
         * 提问后，更新该商品的问过标签
         *
         * @param index 问过的item位置
         */
        public void updateItemAskExplain(int index) {
            // An index outside mData throws inside the try and is swallowed, so a stale index
            // changes nothing. The item object is shared with the model's list, so the flag
            // changes there too.
            try {
                LiveShoppingItemDate item = mData.get(index);
                item.hasAskExplain = 1;
                mData.set(index, item);
                notifyItemChanged(index);
            } catch (Exception ignored) {

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row gets a LiveShoppingView whatever its view type. The row receives the
            // listener current at creation time, so set the page listener before the first result
            // arrives.
            LiveShoppingView itemView = new LiveShoppingView(parent.getContext());
            itemView.setOnPageEventListener(mOnPageEventListener);
            return new LiveShoppingViewHolder(itemView);
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            // Only shopping-type rows receive data and click handlers here.
            int type = getItemViewType(position);
            if (type == ADAPTER_ITEM_SHOPPING) {
                if (holder.itemView instanceof LiveShoppingView) {
                    LiveShoppingView itemView = (LiveShoppingView) holder.itemView;
                    LiveShoppingItemDate data = null;
                    if (mData != null && mData.size() > position) {
                        data = mData.get(position);
                    }
                    if (data != null) {
                        // Copies the panel's replay flag onto the item before the row view draws
                        // it.
                        data.mIsReplaying = mIsReplaying;
                        itemView.update(data, mStore);
                        // onBindItem fires on every bind, including rebinds after scrolling or
                        // notifyItemChanged, so it can repeat for the same item.
                        if (mOnPageEventListener != null) {
                            mOnPageEventListener.onBindItem(data);
                        }

                        // Each handler below tags the shared item with a click area before
                        // reporting it; that string tells the listener which part of the row was
                        // tapped. position is captured at bind time, so the ask-explain handler
                        // reports the index the row had when it was last bound.
                        final LiveShoppingItemDate finalData = data;
                        final View.OnClickListener titleListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnPageEventListener != null) {
                                    finalData.clickArea = "title";
                                    mOnPageEventListener.onClickItem(finalData);
                                }
                            }
                        };
                        final View.OnClickListener imageListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnPageEventListener != null) {
                                    finalData.clickArea = "product_Image";
                                    mOnPageEventListener.onClickItem(finalData);
                                }
                            }
                        };
                        final View.OnClickListener buyListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnPageEventListener != null) {
                                    finalData.clickArea = "go_buy";
                                    mOnPageEventListener.onShopActionClick(finalData);
                                }

                            }
                        };
                        final View.OnClickListener otherAreasListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnPageEventListener != null) {
                                    finalData.clickArea = "other_areas";
                                    mOnPageEventListener.onClickItem(finalData);
                                }
                            }
                        };
                        final View.OnClickListener commentListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnPageEventListener != null) {
                                    finalData.clickArea = "see_comment";
                                    mOnPageEventListener.onClickReplay(finalData, mGoodsListModel);
                                }

                            }
                        };
                        final View.OnClickListener askExplainListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnPageEventListener != null) {
                                    finalData.clickArea = "ask_explain";
                                    mOnPageEventListener.onClickAskexplain(finalData, mGoodsListModel, position);
                                }
                            }
                        };

                        // The title area reports "other_areas" and the base title view reports
                        // "title". The buy button goes to onShopActionClick, and the replay button
                        // goes to onClickReplay together with the whole goods model.
                        holder.itemView.findViewById(R.id.liveshow_shopping_item_title_area).setOnClickListener(otherAreasListener);
                        holder.itemView.findViewById(R.id.liveshow_shopping_item_action).setOnClickListener(buyListener);
                        holder.itemView.findViewById(R.id.liveshow_shopping_item_replay_btn).setOnClickListener(commentListener);
                        holder.itemView.findViewById(R.id.liveshow_shopping_item_img).setOnClickListener(imageListener);
                        holder.itemView.findViewById(R.id.liveshow_goods_base_title_id).setOnClickListener(titleListener);
                        // The ask-explain button is reported as shown and given a handler only
                        // while the item has not been asked. After updateItemAskExplain sets the
                        // flag to 1, the rebind skips both.
                        if (data.hasAskExplain == 0) {
                            if (mOnPageEventListener != null) {
                                mOnPageEventListener.onShowAskexplain(data, mGoodsListModel, position);
                            }
                            holder.itemView.findViewById(R.id.liveshow_shopping_item_askexplain_btn).setOnClickListener(askExplainListener);
                        }
                    }
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Reads mData directly, so position must lie within the list.
            if (mData.get(position).type == 2)
                return ADAPTER_ITEM_COUPON;
            return ADAPTER_ITEM_SHOPPING;
        }

        @Override
        public int getItemCount() {
            // Counts goods rows only; coupons held in mCouponData add no rows.
            return mData.size();
        }
    }

    /**
     * Backs the horizontal coupon preview and shows at most MAX_PREVIEW_COUPON_SIZE coupons.
     */
    private class ShoppingPreviewCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<LiveCouponItemInfo> mData = new ArrayList<>(MAX_PREVIEW_COUPON_SIZE);

        /**
         * Copies the given list and notifies. A null or empty list clears the copy and returns
         * before notifying.
         */
        public void setData(List<LiveCouponItemInfo> list) {
            mData.clear();
            if (list == null || list.size() <= 0) {
                return;
            }
            mData.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LiveShoppingCouponPreview view = new LiveShoppingCouponPreview(parent.getContext());
            return new LiveShoppingCouponViewHolder(view);
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder.itemView instanceof LiveShoppingCouponPreview) {
                LiveShoppingCouponPreview itemView = (LiveShoppingCouponPreview) holder.itemView;
                LiveCouponItemInfo data = null;
                if (mData != null && mData.size() > position) {
                    data = mData.get(position);
                }
                if (data != null) {
                    // Builds the coupon label. For type 2 the price counts tenths: 80 gives
                    // "8折优惠券" and 85 gives "8.5折优惠券". Any other type appends "元优惠券" to the whole
                    // number, so 20 gives "20元优惠券".
                    final int price = data.getCouponSalePrice();
                    String couponSalePrice = Integer.toString(price);
                    if (!TextUtils.isEmpty(couponSalePrice)) {
                        if (data.getType() == 2) {
                            if (price % 10 == 0) {
                                couponSalePrice = price/10 + "折优惠券";
                            } else {
                                // String.format uses the default locale, so the decimal separator
                                // follows the device setting.
                                couponSalePrice = String.format("%.1f", price * 1.0 / 10) + "折优惠券";
                            }
                        } else {
                            couponSalePrice += "元优惠券";
                        }
                        itemView.setPrice(couponSalePrice);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            final int size = mData.size();
            // For seven stored coupons this returns 3; for two it returns 2.
            return size > MAX_PREVIEW_COUPON_SIZE ? MAX_PREVIEW_COUPON_SIZE : size;
        }
    }

    /**
     * Plain holders; a row keeps no state beyond its item view.
     */
    private static class LiveShoppingViewHolder extends RecyclerView.ViewHolder {
        private LiveShoppingViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class LiveShoppingCouponViewHolder extends RecyclerView.ViewHolder {
        private LiveShoppingCouponViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Draws a divider after each visible child of a RecyclerView and reserves matching space for
     * it. The drawable comes from the theme's listDivider until setDrawable replaces it.
     */
    public static class ShopDividerItemDecoration extends RecyclerView.ItemDecoration {
        private static final String TAG = "DividerItem";
        public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
        public static final int VERTICAL = LinearLayout.VERTICAL;
        private final int[] ATTRS = new int[]{android.R.attr.listDivider};
        private Drawable mDivider;
        private int mOrientation;
        private final Rect mBounds = new Rect();

        public ShopDividerItemDecoration(Context context, int orientation) {
            // Reads the theme's listDivider. A missing attribute leaves mDivider null and only
            // logs a warning; while it is null, no space is reserved and nothing is drawn. The
            // TypedArray is recycled after use.
            TypedArray a = context.obtainStyledAttributes(this.ATTRS);
            this.mDivider = a.getDrawable(0);
            if (this.mDivider == null) {
                Log.w(TAG, "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
            }
            a.recycle();
            this.setOrientation(orientation);
        }

        public void setOrientation(int orientation) {
            // Accepts only 0 or 1, which are LinearLayout's HORIZONTAL and VERTICAL. Other values
            // throw in a debug runtime and fall back to VERTICAL otherwise.
            if (orientation != 0 && orientation != 1) {
                if (LiveSdkRuntime.INSTANCE.isDebug()) {
                    throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
                } else {
                    orientation = 1;
                }
            }

            this.mOrientation = orientation;
        }

        public void setDrawable(@NonNull Drawable drawable) {
            // Null is checked despite the annotation. Debug runtimes throw; release runtimes use a
            // transparent ColorDrawable, which reserves the drawable's intrinsic size but draws
            // nothing visible.
            if (drawable == null) {
                if (LiveSdkRuntime.INSTANCE.isDebug()) {
                    throw new IllegalArgumentException("Drawable cannot be null.");
                } else {
                    drawable = new ColorDrawable(Color.TRANSPARENT);
                }
            }

            this.mDivider = drawable;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Drawing is skipped when there is no layout manager or no drawable.
            if (parent.getLayoutManager() == null || this.mDivider == null) {
                return;
            }
            if (this.mOrientation == VERTICAL) {
                this.drawVertical(c, parent);
            } else {
                this.drawHorizontal(c, parent);
            }

        }

        /**
         * Draws each divider inside the bottom of its child's decorated bounds. With a decorated
         * bottom of 300 px and a 2 px divider, it covers 298 to 300. Adding translationY makes the
         * divider follow a row that is being animated.
         */
        private void drawVertical(Canvas canvas, RecyclerView parent) {
            int left;
            int right;
            canvas.save();
            // With clipToPadding on, dividers span only the padded width and drawing is clipped to
            // the padded area; otherwise they span the full width. The canvas is saved first and
            // restored at the end so the clip stays inside this method.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                View child = parent.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    parent.getDecoratedBoundsWithMargins(child, this.mBounds);
                    int bottom = this.mBounds.bottom + Math.round(child.getTranslationY());
                    int top = bottom - this.mDivider.getIntrinsicHeight();
                    this.mDivider.setBounds(left, top, right, bottom);
                    this.mDivider.draw(canvas);
                }
            }

            canvas.restore();
        }

        private void drawHorizontal(Canvas canvas, RecyclerView parent) {
            int top;
            int bottom;
            canvas.save();
            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                canvas.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                top = 0;
                bottom = parent.getHeight();
            }

            int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                View child = parent.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    // Mirrors the vertical case: the divider sits at the right edge of the
                    // decorated bounds, shifted by translationX.
                    parent.getLayoutManager().getDecoratedBoundsWithMargins(child, this.mBounds);
                    int right = this.mBounds.right + Math.round(child.getTranslationX());
                    int left = right - this.mDivider.getIntrinsicWidth();
                    this.mDivider.setBounds(left, top, right, bottom);
                    this.mDivider.draw(canvas);
                }
            }

            canvas.restore();
        }

        /**
         * Reserves exactly the drawable's intrinsic size below each child (vertical) or to its
         * right (horizontal), matching where onDraw paints; with no drawable, no space.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (this.mDivider == null) {
                outRect.set(0, 0, 0, 0);
            } else {
                if (this.mOrientation == VERTICAL) {
                    outRect.set(0, 0, 0, this.mDivider.getIntrinsicHeight());
                } else {
                    outRect.set(0, 0, this.mDivider.getIntrinsicWidth(), 0);
                }

            }
        }
    }

    /**
     * Rotates the view in a repeating wiggle. The keyframe fractions are multiples of 1/38, so
     * with the 3800 ms duration each step is 100 ms. The view swings to 10 and -10 degrees twice
     * in the first 800 ms, then rests at 0 for the remaining 3000 ms before restarting.
     */
    private void startShake(View view) {
        PropertyValuesHolder scale = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0, 0),
                Keyframe.ofFloat(0.02631579f, 10),
                Keyframe.ofFloat(0.05263158f, 0),
                Keyframe.ofFloat(0.078947365f, -10),
                Keyframe.ofFloat(0.10526316f, 0),
                Keyframe.ofFloat(0.13157895f, 10),
                Keyframe.ofFloat(0.15789473f, 0),
                Keyframe.ofFloat(0.18421052f, -10),
                Keyframe.ofFloat(0.21052632f, 0),
                Keyframe.ofFloat(1.0f, 0));

        ObjectAnimator shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scale);
        shakeAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // The repeat count is infinite, so the animation runs until something cancels the
        // animator.
        shakeAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        shakeAnimator.setDuration(3800L);
        shakeAnimator.start();
    }

    /**
     * Drops the page listener so later clicks and binds stop reporting, and resets the index;
     * views and adapters stay in place.
     */
    public void onDestroy() {
        mOnPageEventListener = null;
        mIndex = 0;
    }


}
