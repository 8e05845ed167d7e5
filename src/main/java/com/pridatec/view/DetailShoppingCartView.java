/*
 * Card for one goods item that shows its title, price and sales count. Binding an item logs a
 * display event. A tap passes the goods link to CommentManager.submitComment and logs a click
 * event. Both events go through the shared static track helper with the view's vid and context
 * fields.
 */
package com.pridatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridatec.CommentManager;
import com.pridatec.R2;
import com.pridatec.data.GoodsInfo;

import common.log.UbcHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品购物车view
 */
public class DetailShoppingCartView extends FrameLayout implements View.OnClickListener {
    private TextView titleView, priceView, salesView;
    private GoodsInfo goodsInfo = null;
    private String vid, tab, tag, preTag, preTab;
    private int position;

    public DetailShoppingCartView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DetailShoppingCartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DetailShoppingCartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R2.Layout.land_comment_shopping_cart, this);
        titleView = findViewById(R2.Id.tv_goods_title);
        priceView = findViewById(R2.Id.tv_goods_price);
        salesView = findViewById(R2.Id.tv_goods_sales_volume);
        setOnClickListener(this);
    }

    public void setGoodInfo(GoodsInfo goodsInfo) {
        // A null item leaves the previous goods and texts in place and logs nothing.
        if (goodsInfo == null) {
            return;
        }
        this.goodsInfo = goodsInfo;
        titleView.setText(goodsInfo.goodsTitle);
        // Two decimals after the yuan sign and a space: a price of 12.5 gives ¥ 12.50. The decimal
        // mark follows the default locale. The sales text takes the volume as an integer count.
        priceView.setText(String.format("\u00a5 %.2f", this.goodsInfo.price));
        salesView.setText(String.format("销量%d件", this.goodsInfo.volume));
        // The display event takes the vid set at bind time, so setVid has to be called first for
        // the event to carry it.
        track(getContext(), "display", vid, tab, tag, preTab, preTag, position);
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public void onClick(View view) {
        // Expects setGoodInfo to have run, because the link is read from the stored goods item.
        CommentManager.getInstance().submitComment(goodsInfo.goodsLink, getContext());
        track(getContext(), "click", vid, tab, tag, preTab, preTag, position);
    }

    /**
     * Builds one legacy log entry. k is the event name, v is fixed to comment_goods and the other
     * keys are context fields; org.json leaves out keys whose value is null. A JSONException is
     * swallowed, so logging never disrupts the caller.
     */
    public static void track(Context context, String value, String vid, String tab, String tag, String preTab, String preTag, int position) {
        try {
            JSONObject detailLog = new JSONObject();
            detailLog.put("k", value);
            detailLog.put("v", "comment_goods");
            detailLog.put("tab", tab);
            detailLog.put("tag", tag);
            detailLog.put("pretab", preTab);
            detailLog.put("pretag", preTag);
            detailLog.put("vid", vid);
            detailLog.put("pos_int", position);
            UbcHelper.logLegacy(context, detailLog, false, true);
        } catch (JSONException e) {
        }
    }
}
