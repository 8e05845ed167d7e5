/*
 * Builds an empty-state panel inside a given container and fills it for one of three cases: no
 * goods, no vote, or a custom title with an action button. create inflates the layout and appends
 * it to the container at once, so each call adds another panel. The show methods make it visible
 * and overwrite the icon, texts and button visibility, and setContentVisible hides it again.
 */
package com.baidu.live.master.prepare.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.live.res.common.R;

public class GoodsEmptyView {
    private View rootView;
    private ImageView iconView;
    private TextView titleView;
    private TextView contentView;
    private TextView buttonView;

    /**
     * Inflating with attachToRoot false and then calling addView places the panel after the
     * container's existing children.
     */
    private GoodsEmptyView(ViewGroup emptyContainer) {
        rootView = LayoutInflater.from(emptyContainer.getContext())
                .inflate(R.layout.live_master_ala_live_stub_goods_empty, emptyContainer, false);
        emptyContainer.addView(rootView);

        iconView = rootView.findViewById(R.id.ala_live_stub_goods_iv);
        titleView = rootView.findViewById(R.id.ala_live_stub_goods_tv_title);
        contentView = rootView.findViewById(R.id.ala_live_stub_goods_tv_content);
        buttonView = rootView.findViewById(R.id.ala_live_stub_goods_tv_btn);
    }

    public static GoodsEmptyView create(ViewGroup emptyContainer) {
        return new GoodsEmptyView(emptyContainer);
    }

    public void setContentVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showNoGoods() {
        setContentVisible(true);
        iconView.setImageResource(R.drawable.ala_live_goods_list_ic_empty);
        titleView.setText("暂未添加商品");
        contentView.setText("你可以去选品库选择想要添加的商品");
        buttonView.setVisibility(View.GONE);
    }

    /**
     * Keeps the icon from an earlier show call or from the layout, blanks the body text and wires
     * the button to the listener.
     */
    public void showWithAction(String title, View.OnClickListener listener) {
        setContentVisible(true);
        titleView.setText(title);
        contentView.setText("");
        buttonView.setVisibility(View.VISIBLE);
        buttonView.setOnClickListener(listener);
    }

    public void showNoVote() {
        setContentVisible(true);
        iconView.setImageResource(R.drawable.ala_live_goods_list_ic_empty);
        titleView.setText("你还没有创建投票");
        contentView.setText("快去创建投票和粉丝一起讨论吧");
        buttonView.setVisibility(View.GONE);
    }
}
