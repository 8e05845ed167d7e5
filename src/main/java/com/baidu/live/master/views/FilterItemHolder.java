/*
 * Binds one filter entry of a picker to its row view: updateFilter picks one of three states for
 * the download indicator, sets the label and then the thumbnail, while the three style methods
 * switch the row between selected, unselected and disabled looks. The indicator's spin animator is
 * created lazily and reused across rebinds, so startLoadingAnimation and stopLoadingAnimation can
 * be called repeatedly for the same row.
 */
package com.baidu.live.master.views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.live.master.ar.ArFilter;
import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.sdk.LiveConfigKeys;
import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.master.sticker.download.ResourceUrlChecker;
import com.baidu.live.resources.ResourceIds;

public class FilterItemHolder {
    private TbImageView filterImg;
    private TextView filterText;
    public ImageView mLoadImg;
    public View mRootView;
    public ImageView mSelectedImg;
    /**
     * Created on the first start and reused afterwards; null means no loading spin has been
     * started for this row yet.
     */
    private ObjectAnimator rotateAnimator;

    public FilterItemHolder(View rootView) {
        this.mRootView = rootView;
        this.filterImg = (TbImageView) this.mRootView.findViewById(ResourceIds.Id.filter_img);
        this.filterImg.setDefaultBgResource(ResourceIds.Drawable2.filter_beauty_item_bg);
        this.filterImg.setIsRound(true);
        this.filterImg.setAutoChangeStyle(false);
        this.filterImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.filterImg.setDrawBorder(false);
        this.mLoadImg = (ImageView) this.mRootView.findViewById(ResourceIds.Id.filter_unload);
        this.mSelectedImg = (ImageView) this.mRootView.findViewById(ResourceIds.Id.filter_bg);
        this.filterText = (TextView) this.mRootView.findViewById(ResourceIds.Id.filter_text);
    }

    public void updateFilter(ArFilter item) {
        if (item != null) {
            this.filterImg.setVisibility(View.VISIBLE);
            // The indicator is hidden when the item's name equals the beauty_yuantu string or its
            // resource is already downloaded; a missing URL, or one not currently downloading,
            // shows the static unload icon; only an in-progress download spins.
            if (this.mRootView.getContext().getString(ResourceIds.StringIds.beauty_yuantu).equals(item.getName()) || ResourceUrlChecker.isDownloaded(item.getResourceUrl())) {
                this.mLoadImg.setVisibility(View.INVISIBLE);
                stopLoadingAnimation();
            } else if (TextUtils.isEmpty(item.getResourceUrl()) || !ResourceUrlChecker.isDownloading(item.getResourceUrl())) {
                this.mLoadImg.setVisibility(View.VISIBLE);
                // Reset needed because cancelling the animator leaves the view at whatever angle
                // the spin had reached.
                this.mLoadImg.setRotation(0.0f);
                this.mLoadImg.setImageResource(ResourceIds.Drawable2.sticker_unload);
                stopLoadingAnimation();
            } else {
                this.mLoadImg.setVisibility(View.VISIBLE);
                startLoadingAnimation();
            }
            this.filterText.setText(item.getName());
            updateFilterImage(item);
        }
    }

    public void updateFilterImage(ArFilter item) {
        if (item != null) {
            // With the LIVE_AR_FUC config flag on, the thumbnail comes from the item's in-memory
            // bitmap; otherwise it is loaded from the item's image URL.
            if (ObjectStore.getValue(LiveConfigKeys.LIVE_AR_FUC).booleanValue()) {
                this.filterImg.setImageBitmap(item.getBitmap());
            } else {
                this.filterImg.loadImage(item.getImageUrl(), 10, false);
            }
        }
    }

    public void setUnselectedStyle() {
        this.filterImg.setAlpha(1.0f);
        this.filterText.setTextColor(this.mRootView.getResources().getColor(ResourceIds.Color2.sdk_white_alpha90));
        this.mSelectedImg.setVisibility(View.INVISIBLE);
    }

    public void setSelectedStyle() {
        this.filterImg.setAlpha(1.0f);
        this.filterText.setTextColor(this.mRootView.getResources().getColor(ResourceIds.Color2.sdk_bjh_primary));
        this.mSelectedImg.setVisibility(View.VISIBLE);
    }

    public void setDisabledStyle() {
        this.filterText.setTextColor(this.mRootView.getResources().getColor(ResourceIds.Color2.sdk_white_alpha50));
        this.mSelectedImg.setVisibility(View.INVISIBLE);
        // Only this style dims the thumbnail, which is why the selected and unselected styles both
        // set alpha back to 1.
        this.filterImg.setAlpha(0.5f);
    }

    public void startLoadingAnimation() {
        if (this.rotateAnimator == null) {
            // One turn from 0 to 359 degrees every 1000 ms, repeated without end until cancelled.
            this.rotateAnimator = ObjectAnimator.ofFloat(this.mLoadImg, "rotation", 0.0f, 359.0f);
            this.rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            this.rotateAnimator.setDuration(1000);
        }
        // Skipping a running animator keeps repeated binds during the same download from
        // restarting the spin at 0 degrees.
        if (!this.rotateAnimator.isRunning()) {
            this.mLoadImg.setImageResource(ResourceIds.Drawable2.sticker_loading);
            this.rotateAnimator.start();
        }
    }

    public void stopLoadingAnimation() {
        if (this.rotateAnimator != null && this.rotateAnimator.isRunning()) {
            this.rotateAnimator.cancel();
        }
    }
}
