/*
 * Builds one round-icon, text-labelled item for a beauty filter list by inflating a layout into
 * this LinearLayout and keeping its icon and label views. Callers then set the icon from a
 * drawable resource id and the label text, and call applyColors to apply the fixed background and
 * text colours.
 */
package com.baidu.live.master.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.master.tbadk.core.view.HeadImageView;
import com.baidu.live.resources.master.R;

public class AlaLiveMultiBeautyFilterItemView extends LinearLayout {
    private HeadImageView itemIcon;
    private TextView itemText;

    public AlaLiveMultiBeautyFilterItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating into this view with attachToRoot true returns this view as the root, so the
        // lookups below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.live_master_ala_live_beauty_filter_item_view, this, true);
        this.itemIcon = (HeadImageView) view.findViewById(R.id.item_icon);
        this.itemIcon.setIsRound(true);
        this.itemIcon.setAutoChangeStyle(false);
        this.itemIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.itemText = (TextView) view.findViewById(R.id.ala_live_wheel_item_text);
    }

    public void applyColors() {
        this.itemIcon.setBackgroundColor(getResources().getColor(R.color.sdk_black_alpha0));
        this.itemText.setTextColor(getResources().getColor(R.color.sdk_cp_cont_d));
    }

    public void setItemIcon(int id) {
        this.itemIcon.setImageDrawable(getResources().getDrawable(id));
    }

    public void setItemText(String text) {
        this.itemText.setText(text);
    }
}
