/*
 * Holds the views of one beauty item and binds an OFEffectParams entry to them. The constructor
 * looks up the image, loading, selected, name and line views from the given root, styles the image
 * as a round centre-cropped picture, and hides the loading image. bindItem sets the name and icon
 * and shows the line only for a "reset" entry. setNormalStyle and setSelectedStyle switch between
 * a normal and a selected look for the item.
 */
package com.baidu.live.master.of.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.live.master.of.data.AlaLiveOFBeautyData;
import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.sdk.res.R;

/**
 * 美颜Item 通用布局Holder类
 */
public class BeautyItemHolder {
    public View mRootView;

    private TbImageView filterImage;
    public ImageView mLoadImg;
    public ImageView mSelectedImg;
    private TextView nameText;
    private View lineView;

    /**
     * rootView must contain filter_img and filter_unload, because the constructor calls methods on
     * both right after finding them.
     */
    public BeautyItemHolder(View rootView) {
        mRootView = rootView;

        filterImage = (TbImageView) mRootView.findViewById(R.id.filter_img);
        filterImage.setDefaultBgResource(R.drawable.filter_beauty_item_bg);
        filterImage.setIsRound(true);
        filterImage.setAutoChangeStyle(false);
        filterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        filterImage.setDrawBorder(false);
        lineView = mRootView.findViewById(R.id.line);
        mLoadImg = (ImageView) mRootView.findViewById(R.id.filter_unload);
        mSelectedImg = (ImageView) mRootView.findViewById(R.id.filter_bg);
        nameText = (TextView) mRootView.findViewById(R.id.filter_text);
        mLoadImg.setVisibility(View.GONE);
    }

    public void bindItem(AlaLiveOFBeautyData.OFEffectParams item) {
        // A null item returns early and leaves whatever the views showed from an earlier binding.
        if (item == null) {
            return;
        }

        filterImage.setVisibility(View.VISIBLE);
        nameText.setText(item.name);
        if ("reset".equals(item.type)) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }
        loadIcon(item);
    }

    public void loadIcon(AlaLiveOFBeautyData.OFEffectParams item) {
        if (item != null) {
            filterImage.startLoad(item.icon, 10, false);
        }
    }

    public void setNormalStyle() {
        // Both styles set alpha to 1. They differ only in the name text colour and in whether
        // mSelectedImg is visible or invisible.
        filterImage.setAlpha(1);
        nameText.setTextColor(mRootView.getResources().getColor(R.color.sdk_common_color_10106));
        mSelectedImg.setVisibility(View.INVISIBLE);
    }

    public void setSelectedStyle() {
        filterImage.setAlpha(1);
        nameText.setTextColor(mRootView.getResources().getColor(R.color.sdk_cp_cont_g));
        mSelectedImg.setVisibility(View.VISIBLE);
    }
}
