/*
 * Carousel adapter for a DynamicBannerView that loads each item's poster into a Drawee image. A
 * tap sends a banner click log event before opening the item's URL. The banner height is never
 * changed here. The only per-instance choice is stageMode, which switches the log source from
 * "mag_field" to "stage".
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
import com.baidu.rap.app.applog.AppLog;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.app.feed.viewholder.DraweeViewHolder;
import com.baidu.rap.app.feed.widget.DynamicBannerView;
import com.baidu.rap.app.main.model.BannerInfo;
import com.baidu.rap.infrastructure.image.DraweeImageLoader;
import com.baidu.rap.infrastructure.image.ImageLoadCallback;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import common.log.LogParamBuilder;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.json.JSONObject;

public class DynamicBannerAdapter extends BannerAdapter<BannerInfo, DraweeViewHolder> {

    private int minWidth = Integer.MAX_VALUE;
    private int minBannerHeight = ScreenUtils2.dp2px(60.0f) ;

    /**
     * Log source for click events; in stageMode it is replaced by "stage" on the first click and
     * never switched back.
     */
    private String logSource = "mag_field";
    private DynamicBannerView bannerView;
    /**
     * False unless the three-argument constructor is used.
     */
    private boolean stageMode ;

    public DynamicBannerAdapter(DynamicBannerView bannerView, List<BannerInfo> datas) {
        super(datas);
        this.bannerView = bannerView;
    }

    public DynamicBannerAdapter(DynamicBannerView bannerView, List<BannerInfo> datas, boolean stageMode) {
        super(datas);
        this.bannerView = bannerView;
        this.stageMode = stageMode ;
    }

    @Override
    public DraweeViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ViewGroup frameLayout = (ViewGroup) BannerUtils.getView(parent, R.layout.dynamic_banner_image);
        SimpleDraweeView imageView = frameLayout.findViewById(R.id.image);
        imageView.setImageResource(R.drawable.bg_banner_default);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Rounds the whole banner's corners by 9dp on Lollipop and later, once per created
            // holder.
            BannerUtils.setBannerRound(bannerView, ScreenUtils2.dp2px(9.0f));
        }
        return new DraweeViewHolder(frameLayout);
    }

    @Override
    public void onBindView(DraweeViewHolder holder, BannerInfo data, int position, int size) {
        bindItem(holder, data, position, size);
    }

    public void bindItem(@NonNull final DraweeViewHolder holder, BannerInfo data, int position, int size) {
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(
                DimenUtils.dp2px(holder.itemView.getContext(), 0.0f));
        // Zero-radius rounding, no fade, the default drawable as placeholder and failure image,
        // and decoding resized to a screen-width square.
        DraweeImageLoader.create(holder.itemView.getContext())
                .setRoundingParams(roundingParams)
                .setFadeDuration(0)
                .load(data.getPoster())
                .setLoadCallback(new ImageLoadCallback() {
                    @Override
                    public void onImageSet(Object imageInfo, Animatable animatable) {
                        onImageSet((ImageInfo) imageInfo, animatable);
                    }

                    public void onImageSet(ImageInfo imageInfo, Animatable animatable) {
                        // Requests layout once the image is set, so the view is measured with the
                        // loaded image.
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

        holder.getImageView().setOnClickListener(view -> openBannerUrl(data, holder, view));
    }

    private void openBannerUrl(BannerInfo data, DraweeViewHolder holder, View view) {
        // Items with an empty URL neither log nor open anything.
        if (!TextUtils.isEmpty(data.getUrl())) {
            try {
                JSONObject json = new JSONObject();
                json.put("banner_id", data.getId());
                if (stageMode) {
                    logSource = "stage" ;
                }
                // Logs under logSource with the banner id as JSON ext data, value "banner_clk" and
                // code "3100", before the intent is started.
                AppLog.with(
                        LogProvider.Companion.create(logSource, "", "", "", "yinci"))
                        .asClick()
                        .ext(LogParamBuilder.create()
                                .withExt(json.toString()))
                        .value("banner_clk").send("3100");
                // Logging and launching share one try block. An exception while building the JSON
                // or sending the log therefore skips the launch, and a failed launch is only
                // printed.
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(data.getUrl()));
                holder.itemView.getContext().startActivity(intent);
            } catch (Exception exception) {
                exception.printStackTrace() ;
            }
        }
    }
}
