/*
 * Binds the goods list rows. Each row shows its cover, a 1-based index and texts taken from the
 * bean's link, color and bgColor fields. A per-order profit is shown only when the bean's sort is
 * 1. The adapter holds the caller's list as given, so the caller must notify it after changing
 * that list. A long press passes the bean and its position to the listener.
 */
package com.baidu.live.master.prepare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.prepare.model.CategoryGroup;
import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.res.core.R;

import java.util.ArrayList;

/**
 * 宝贝列表适配器
 */
public class GoodsAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnGoodsLongClickListener listener;
    /**
     * The constructor replaces this with the caller's list; the empty list is only a starting
     * value.
     */
    private ArrayList<CategoryGroup.Category> goodsList = new ArrayList<>();

    public GoodsAdapter(Context context, ArrayList<CategoryGroup.Category> goodsList, OnGoodsLongClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.goodsList = goodsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_master_ala_live_goods_rv_item, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates GoodsViewHolder.
        GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
        final CategoryGroup.Category goods = goodsList.get(position);
        goodsHolder.titleView.setText(goods.getLink());
        String imageUrl =goods.getFirstTag();
        goodsHolder.coverImage.loadImage(imageUrl, 10, false);
        goodsHolder.sourceView.setText(goods.getColor());
        // Positions start at 0, so the first row shows 1.
        goodsHolder.indexView.setText(String.valueOf(position + 1));
        boolean showProfit = goods.getSort() == 1;
        goodsHolder.profitPreView.setVisibility(showProfit ? View.VISIBLE : View.GONE);
        goodsHolder.profitView.setVisibility(showProfit ? View.VISIBLE : View.GONE);
        // The profit text is always set from the price string parsed to a double, even when
        // showProfit hides the view.
        goodsHolder.profitView.setText(context.getString(R.string.ala_live_goods_profit_per_order_s, parsePrice(goods.getPrice())));
        String priceText = "售价¥" + goods.getBgColor() + " ";
        goodsHolder.priceView.setText(priceText);
        goodsHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed, so the view's other long-press
                // handling can still run.
                listener.onGoodsLongClick(goods, position);
                return false;
            }
        });
    }

    /**
     * Drops thousands separators before parsing, so "1,299.50" gives 1299.5. Any failure,
     * including a null or non-numeric string, gives 0 instead of an exception.
     */
    private double parsePrice(String price) {
        try {
            return Double.parseDouble(price.replace(",", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Looks up its views once when created, so binding only sets their contents.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView indexView;
        private TbImageView coverImage;
        private TextView sourceView;
        private TextView profitPreView;
        private TextView profitView;
        private TextView priceView;
        private TbImageView typeImage;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.ala_live_goods_item_tv_title);
            indexView = itemView.findViewById(R.id.ala_live_goods_item_tv_index);
            coverImage = itemView.findViewById(R.id.ala_live_goods_item_iv_cover);
            sourceView = itemView.findViewById(R.id.ala_live_goods_item_tv_source);
            profitPreView = itemView.findViewById(R.id.ala_live_goods_item_tv_profit_pre);
            profitView = itemView.findViewById(R.id.ala_live_goods_item_tv_profit);
            priceView = itemView.findViewById(R.id.ala_live_goods_item_tv_price);
            typeImage = itemView.findViewById(R.id.ala_live_goods_item_iv_type);
        }
    }

    public interface OnGoodsLongClickListener {
        void onGoodsLongClick(CategoryGroup.Category goods, int position);
    }

}
