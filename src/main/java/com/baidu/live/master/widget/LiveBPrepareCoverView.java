/*
 * Shows a rounded cover picture for the live prepare screen, or an empty placeholder when no cover
 * path is set. setCoverPath stores the path, switches between the placeholder and the loaded
 * image, and shows the change-cover label only when an image is present. getCoverUrl returns that
 * same stored path.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.master.utils.ImageLoadUtils;
import com.baidu.live.master.view.RoundRectRelativeLayout;
import com.baidu.live.sdk.res.ResourceIds;

public class LiveBPrepareCoverView extends RoundRectRelativeLayout {


    private TbImageView coverImage;
    private ImageView coverEmptyImage;
    private TextView changeCoverText;
    /**
     * Holds whatever was last passed to setCoverPath, an empty string included, and is returned
     * unchanged by getCoverUrl.
     */
    private String coverPath;

    public LiveBPrepareCoverView(@NonNull Context context) {
        this(context, null);
    }

    public LiveBPrepareCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(
                ResourceIds.LayoutIds.widget_b_prepare_cover_view, this);

        // Rounds the corners by 8 dp, converted to pixels for the current screen density.
        setCornerRadius(BdUtilHelper.dip2px(getContext(), 8));

        initViews();
    }

    private void initViews() {
        coverEmptyImage = (ImageView) findViewById(ResourceIds.ViewIds.widget_b_live_cover_iv_empty);
        coverImage = (TbImageView) findViewById(ResourceIds.ViewIds.widget_b_live_cover_iv);
        changeCoverText = (TextView) findViewById(ResourceIds.ViewIds.widget_b_live_cover_tv_change);
        // Rounding and the GIF badge are switched off on the image itself, since the container
        // already clips the corners.
        coverImage.setIsRound(false);
        coverImage.setGifIconSupport(false);
    }

    public void setCoverPath(String coverPath) {

        this.coverPath = coverPath;

        // A null or empty path shows only the placeholder and hides both the image and the
        // change-cover label. The image is not loaded in that case, so it may keep its old bitmap
        // while hidden.
        if(TextUtils.isEmpty(coverPath)) {
            coverEmptyImage.setVisibility(VISIBLE);
            coverImage.setVisibility(GONE);
            changeCoverText.setVisibility(GONE);
        } else {
            coverEmptyImage.setVisibility(GONE);
            coverImage.setVisibility(VISIBLE);
            // The image is made visible before the load starts, so the loaded picture appears in a
            // shown view.
            ImageLoadUtils.loadImage(coverImage, coverPath, true, false);
            changeCoverText.setVisibility(VISIBLE);
        }

    }

    public String getCoverUrl() {
        return coverPath;
    }
}
