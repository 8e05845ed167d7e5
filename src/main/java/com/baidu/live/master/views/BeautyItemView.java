/*
 * Builds one item of a filter or beauty picker: a round image with a label, a selection ring and a
 * few auxiliary views inflated from a layout. The three state methods set the look for normal,
 * selected and disabled by changing the icon alpha, the label colour and the ring visibility. Each
 * of them sets all three, so they can be called in any order. Fields are public, so callers may
 * change the child views directly.
 */
package com.baidu.live.master.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.resources.master.R;

public class BeautyItemView extends LinearLayout {
    public TbImageView mItemIcon;
    public TextView mItemText;
    public View mLine;
    public ImageView mLoadImg;
    public FrameLayout mRlHead;
    public ImageView mSelectedImg;

    public BeautyItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating into this view with attachToRoot true returns this view, so the lookups below
        // search its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.live_master_filter_ar_item_layout, this, true);
        this.mItemIcon = (TbImageView) view.findViewById(R.id.filter_img);
        this.mItemIcon.setDefaultBgResource(R.drawable.filter_beauty_item_bg);
        this.mItemIcon.setIsRound(true);
        this.mItemIcon.setAutoChangeStyle(false);
        this.mItemIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.mItemIcon.setDrawBorder(false);
        this.mLoadImg = (ImageView) view.findViewById(R.id.filter_unload);
        // The unload marker and the divider start GONE; nothing in this class shows them again.
        this.mLoadImg.setVisibility(View.GONE);
        this.mSelectedImg = (ImageView) view.findViewById(R.id.filter_bg);
        this.mItemText = (TextView) view.findViewById(R.id.filter_text);
        this.mRlHead = (FrameLayout) view.findViewById(R.id.fl_head);
        this.mLine = view.findViewById(R.id.line);
        this.mLine.setVisibility(View.GONE);
    }

    public void setNormalState() {
        this.mItemIcon.setAlpha(1.0f);
        this.mItemText.setTextColor(getResources().getColor(R.color.sdk_white_alpha90));
        // INVISIBLE, so the selection ring keeps its space and switching states does not shift the
        // layout.
        this.mSelectedImg.setVisibility(View.INVISIBLE);
    }

    public void setSelectedState() {
        // Alpha is reset to 1 here and in setNormalState because setDisabledState lowers it to
        // 0.5, which would otherwise carry over.
        this.mItemIcon.setAlpha(1.0f);
        this.mItemText.setTextColor(getResources().getColor(R.color.sdk_bjh_primary));
        this.mSelectedImg.setVisibility(View.VISIBLE);
    }

    public void setDisabledState() {
        this.mItemText.setTextColor(getResources().getColor(R.color.sdk_white_alpha50));
        this.mItemIcon.setAlpha(0.5f);
        this.mSelectedImg.setVisibility(View.INVISIBLE);
    }

    public void setItemIcon(int id) {
        this.mItemIcon.setImageDrawable(getResources().getDrawable(id));
    }

    public void setItemText(String text) {
        this.mItemText.setText(text);
    }
}
