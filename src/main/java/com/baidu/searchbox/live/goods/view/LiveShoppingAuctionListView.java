/*
 * Builds the auction tab of the goods popup as a LinearLayout holding a RecyclerView. setResult
 * copies the non-null items of a GoodsListModel into its own list and refreshes the adapter. The
 * adapter binds each row to a LiveShoppingAuctionView together with the current page-event
 * listener.
 */
package com.baidu.searchbox.live.goods.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.goods.data.GoodsListModel;
import com.baidu.searchbox.live.lib.DeviceUtil;
import com.baidu.searchbox.live.utils.SkinUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The auction page of the goods list popup: one LiveShoppingAuctionView row per auction item of the
 * last result.
 */
public class LiveShoppingAuctionListView {
    private final Context mContext;
    private final LinearLayout mRootView;
    /**
     * The adapter's data. It is a separate list, so later changes to the model's list don't reach
     * the rows until setResult runs again.
     */
    private final List<LiveShoppingItemDate> mItems = new ArrayList<>();
    private final AuctionAdapter mAdapter = new AuctionAdapter();
    private LiveShoppingListPage.OnPageEventListener mOnPageEventListener;

    public LiveShoppingAuctionListView(Context context, boolean isLand) {
        mContext = context;
        mRootView = new LinearLayout(context);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        // isLand chooses between the landscape and portrait background drawables.
        SkinUtils.setBackgroundResource(mRootView, isLand
                ? R.drawable.liveshow_list_title_bar_land_bg : R.drawable.liveshow_list_title_bar_bg);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Gives 15dp side padding to the list only, not the root. For example, this is 45px on a
        // 3x-density screen.
        int padding = DeviceUtil.ScreenInfo.dp2px(context, 15);
        list.setPadding(padding, 0, padding, 0);
        list.setAdapter(mAdapter);
        mRootView.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public LinearLayout getRootView() {
        return mRootView;
    }

    public void setOnPageEventListener(LiveShoppingListPage.OnPageEventListener listener) {
        mOnPageEventListener = listener;
        // Rows get the listener only in onBindViewHolder, so the visible rows are rebound to pick
        // up the new one.
        mAdapter.notifyDataSetChanged();
    }

    /** A null model or item list keeps the rows shown before. */
    public void setResult(GoodsListModel model) {
        if (model == null || model.getShoppingItemList() == null) {
            return;
        }
        // Replaces the rows rather than appending. A result of 3 items after one of 5 leaves 3
        // rows, and an empty item list clears them all.
        mItems.clear();
        for (LiveShoppingItemDate item : model.getShoppingItemList()) {
            // Null entries are dropped, so onBindViewHolder never passes null to update.
            if (item != null) {
                mItems.add(item);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private class AuctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LiveShoppingAuctionView view = new LiveShoppingAuctionView(mContext);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used. Every
            // row has the same single view type.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LiveShoppingAuctionView view = (LiveShoppingAuctionView) holder.itemView;
            // The listener is set on every bind, so a recycled row takes the current listener.
            // That listener is null if none has been set yet.
            view.setOnPageEventListener(mOnPageEventListener);
            view.update(mItems.get(position));
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
