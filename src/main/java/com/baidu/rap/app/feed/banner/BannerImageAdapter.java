/*
 * Binds banner poster images into a carousel and grows the banner's height to fit the images as
 * they are measured. Each bound image reports size changes back to this adapter. The adapter
 * records the narrowest accepted width, resizes the shared BannerView, and persists the height and
 * first poster URL through SharedDataStore. Images that come out shorter are then pinned to the
 * recorded width and the banner height. Tapping an image opens its URL with a VIEW intent.
 */
package com.baidu.rap.app.feed.banner;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.rap.R;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.app.feed.viewholder.ImageViewHolder;
import com.baidu.rap.app.feed.widget.BannerView;
import com.baidu.rap.app.main.home.CreationFragment;
import com.baidu.rap.app.main.model.BannerInfo;
import com.baidu.rap.infrastructure.image.DraweeImageLoader;
import com.baidu.rap.infrastructure.image.ImageLoadCallback;
import com.baidu.rap.infrastructure.widget.SimpleDraweeView;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.image.ImageInfo;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import common.db.SharedDataStore;
import common.utils.DisplayUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class BannerImageAdapter extends BannerAdapter<BannerInfo, ImageViewHolder>
        implements SimpleDraweeView.OnSizeChangeListener {

    private BannerView bannerView;
    /**
     * Narrowest image width accepted so far; Integer.MAX_VALUE means no image has resized the
     * banner yet.
     */
    private int minWidth = Integer.MAX_VALUE;
    /**
     * A reported height must be above this to be applied to the banner.
     */
    private int minBannerHeight = ScreenUtils2.dp2px(60.0f);

    public BannerImageAdapter(BannerView bannerView, List<BannerInfo> datas) {
        super(datas);
        this.bannerView = bannerView;
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ViewGroup frameLayout = (ViewGroup) BannerUtils.getView(parent, R.layout.banner_image);
        SimpleDraweeView imageView = frameLayout.findViewById(R.id.image);
        imageView.setImageResource(R.drawable.bg_banner_default);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Rounds the whole banner's corners on Lollipop and later, repeated for each created
            // holder; the image itself is loaded with a zero corner radius.
            BannerUtils.setBannerRound(bannerView, ScreenUtils2.dp2px(9.0f));
        }
        return new ImageViewHolder(frameLayout);
    }

    @Override
    public void onBindView(ImageViewHolder holder, BannerInfo data, int position, int size) {
        bindItem(holder, data, position, size);
    }

    public void bindItem(@NonNull final ImageViewHolder holder, BannerInfo data, int position, int size) {
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(
                DimenUtils.dp2px(holder.itemView.getContext(), 0.0f));
        DraweeImageLoader.create(holder.itemView.getContext())
                .setRoundingParams(roundingParams)
                .setFadeDuration(0)
                .load(data.getPoster())
                .setLoadCallback(new ImageLoadCallback<ImageInfo>() {
                    @Override
                    public void onImageSet(ImageInfo imageInfo, Animatable animatable) {
                        // Requests layout after the image is set, so the view is measured again
                        // with the loaded image.
                        holder.getImageView().requestLayout();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                })
                .setFailureResId(R.drawable.bg_banner_default)
                .setPlaceholderResId(R.drawable.bg_banner_default)
                .setResizeOptions(UIUtil.getScreenWidth(holder.itemView.getContext()),
                        UIUtil.getScreenWidth(holder.itemView.getContext()))
                .into(holder.getImageView());
        holder.getImageView().setOnSizeChangeListener(this);
        holder.getImageView().setOnClickListener(view -> openBannerUrl(data, holder, view));
    }

    private static void openBannerUrl(BannerInfo data, ImageViewHolder holder, View view) {
        // Empty URLs do nothing; a failed launch, such as no activity for the URI, is swallowed.
        if (!TextUtils.isEmpty(data.getUrl())) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(data.getUrl()));
                holder.itemView.getContext().startActivity(intent);
            } catch (Exception exception) {
                // ignore
            }
        }
    }

    @Override
    public void onSizeChanged(View view, int width, int height) {
        // A size is accepted when it is positive, narrower than before or taller than the banner,
        // not the full screen width, and above the minimum height. Example: with the banner at
        // 200px on a 1080px screen, a 1000x300 report sets minWidth to 1000 and the height to 300.
        // A later 1000x250 report fails this test and takes the branch below.
        if (width > 0 && height > 0 && (minWidth > width || height > bannerView.getLayoutParams().height)
                && width != DisplayUtils.getScreenWidth(bannerView.getContext())
                && height > minBannerHeight) {
            minWidth = width;
            ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
            layoutParams.height = height;
            bannerView.setLayoutParams(layoutParams);
            // Stores the new height, and the first item's poster when the list is non-empty, under
            // keys supplied by CreationFragment.
            SharedDataStore.put(CreationFragment.Companion.getBannerHeightKey(), height);
            if (mDatas != null && mDatas.size() > 0) {
                SharedDataStore.put(CreationFragment.Companion.getBannerUrlKey(), mDatas.get(0).getPoster());
            }
        } else if (minWidth != Integer.MAX_VALUE && height < bannerView.getLayoutParams().height
                && view instanceof SimpleDraweeView) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view;
            simpleDraweeView.setFixedSize(minWidth, bannerView.getLayoutParams().height);
            simpleDraweeView.requestLayout();
        }
    }
}
