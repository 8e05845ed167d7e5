/*
 * Hosts a skinned coupon list. init inflates a RecyclerView and a divider, styles both from the
 * skin, and gives the list a LinearLayoutManager and a LiveShoppingCouponAdapter. setData passes
 * items to the adapter's addNew and makes the list and divider visible. setOnItemClickListener
 * hands a click listener to the same adapter.
 */
package com.baidu.searchbox.live.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.coupon.adapter.LiveCouponAdapter;
import com.baidu.searchbox.live.coupon.data.LiveCouponItemInfo;
import com.baidu.searchbox.live.utils.SkinUtils;

import java.util.List;

public class LiveShoppingCouponView extends RelativeLayout {
    private static final String TAG = LiveShoppingCouponView.class.getSimpleName();

    private Context mContext;
    private RecyclerView mRecyclerView;
    private View mDivider;
    private LiveShoppingCouponAdapter mAdapter;

    public LiveShoppingCouponView(Context context) {
        this(context, null);
    }

    public LiveShoppingCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveShoppingCouponView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        init(context);
    }

    private void init(final Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.liveshow_shopping_list_coupon_view, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.live_shopping_list_coupon);
        mDivider = findViewById(R.id.live_shopping_list_coupon_divider);
        SkinUtils.setBackgroundColor(mDivider, R.color.liveshow_alc56);
        SkinUtils.setBackgroundColor(mRecyclerView, R.color.liveshow_alc50);

        // A LinearLayoutManager built from a context alone lays items out vertically.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new LiveShoppingCouponAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setOnItemClickListener(LiveCouponAdapter.OnItemClickListener listener) {
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(listener);
            // Re-attach so holders created before this call pick up the listener.
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Visibility is turned on with every call, even when itemInfos is empty.
     */
    public void setData(List<LiveCouponItemInfo> itemInfos) {
        if (mAdapter != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
            mAdapter.addNew(itemInfos);
        }
    }
}
