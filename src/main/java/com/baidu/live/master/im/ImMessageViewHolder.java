/*
 * View holder for one chat message row. The constructor inflates the row layout and finds the
 * content text and tail icon. Callers fill the public style fields (gradient colors, alpha,
 * tailIcon, showImEffectBackground), then call updateBubbleStyle and applyTextShadow to apply
 * them. resetStyle restores the defaults before the holder is reused. When hideBackground is set,
 * the constructor strips the root background, padding and shadow, and both styling methods return
 * at once, so the row stays plain.
 */
package com.baidu.live.master.im;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.sdk.res.R;
import com.baidu.live.master.adp.widget.listview.TypeAdapter;
import com.baidu.live.master.im.view.LiveMasterImTextView;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.widget.TbImageView;
import com.baidu.live.master.view.GradientRoundRectDrawable;

public class ImMessageViewHolder extends TypeAdapter.ViewHolder {
    public LiveMasterImTextView contentView;
    /**
     * Fill and stroke gradient endpoints, read only by applyBubbleDrawable. That runs only for
     * rank-list rows with showImEffectBackground set.
     */
    public int contentFillStartColor;
    public int contentFillEndColor;
    public int contentStrokeStartColor;
    public int contentStrokeEndColor;
    /**
     * Passed to the drawable's setAlpha on the 0 to 255 scale, where resetStyle restores 255
     * (opaque).
     */
    public int contentAlpha;

    public String tailIcon;
    public TbImageView mTailImageView;

    public boolean showImEffectBackground;

    public int isQuery = 0;

    private boolean hideBackground;
    private ViewGroup msgRootLayout;

    /**
     * Resolved once, when the class is first loaded, from the application instance's resources.
     * TbadkCoreApplication must therefore be initialised before any holder is created.
     */
    private static final int bubblePaddingSmall = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.sdk_ds4);
    private static final int bubblePaddingVertical = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.sdk_ds6);
    private static final int bubblePaddingLarge = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.sdk_ds8);
    private static final int bubbleMarginMedium = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.sdk_ds10);
    private static final int bubbleMarginSmall = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.sdk_ds12);
    private static final int bubbleMarginWide = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.sdk_ds26);
    private static final int tailPaddingSmall = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.sdk_tbds6);
    private static final int tailPaddingMedium = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.sdk_tbds10);
    private static final int tailPaddingTiny =  TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.sdk_tbds18);
    private static final int tailPaddingWide = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.sdk_tbds24);
    private static final int tailPaddingLarge = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.sdk_tbds26);
    private static final int tailPaddingXLarge = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.sdk_tbds34);
    private static final int tailPaddingHuge = TbadkCoreApplication.getInst().getResources().getDimensionPixelSize(R.dimen.sdk_tbds48);
    public ImMessageViewHolder(Context context, boolean hideBackground) {
        // Inflating with a null parent means the layout params on the XML root are not applied.
        super(LayoutInflater.from(context).inflate(R.layout.live_master_ala_msg_item_layout,null));
        this.hideBackground = hideBackground;
        msgRootLayout = (ViewGroup) getView().findViewById(R.id.ala_msg_root_layout);
        contentView = (LiveMasterImTextView) getView().findViewById(R.id.ala_msg_content);
        mTailImageView = (TbImageView) getView().findViewById(R.id.iv_tail);
        // Transparent default and error drawables keep an empty slot instead of a placeholder
        // while the tail icon loads, or if it fails.
        mTailImageView.setDefaultBgResource(R.drawable.sdk_shape_transparent);
        mTailImageView.setDefaultErrorResource(R.drawable.sdk_shape_transparent);
        mTailImageView.setAutoChangeStyle(false);
        // Done once here because hideBackground is final for the holder's life, and the styling
        // methods below never reapply anything in this mode.
        if(this.hideBackground) {
            contentView.setShadowLayer(0, 0, 0, 0);
            msgRootLayout.setBackgroundDrawable(null);
            msgRootLayout.setPadding(0,0,0,0);
        }
    }

    public void onVisibilityChanged(boolean visible) {
    }

    /**
     * Only rank-list rows get a bubble background. Its source is chosen in order: effect gradient,
     * then red packet, throne, and finally the normal background. A polling message gets the
     * larger vertical padding. Outside the rank list, isSendRedBagMsg only chooses between a small
     * and a zero horizontal padding, and every other flag is ignored.
     */
    public void updateBubbleStyle(Context context, boolean isRankList, boolean isSendRedBagMsg, boolean isRedBagMsg,
            boolean isThroneMsg, boolean isPollingMsg) {
        if (hideBackground) {
            return;
        }
        // Any earlier load is stopped first, so a recycled holder cannot finish showing the
        // previous message's tail icon.
        mTailImageView.stopLoad();
        if (!TextUtils.isEmpty(tailIcon)) {
            mTailImageView.startLoad(tailIcon, 10, false, false);
            mTailImageView.setVisibility(View.VISIBLE);
        } else {
            mTailImageView.setVisibility(View.GONE);
        }

        if (isRankList) {
            if (isPollingMsg) {
                contentView.setPadding(tailPaddingWide, bubblePaddingLarge,
                                       tailPaddingWide, bubblePaddingLarge);
            } else {
                contentView.setPadding(tailPaddingWide, bubblePaddingVertical,
                        tailPaddingWide, bubblePaddingVertical);
            }
            if (showImEffectBackground) {
                applyBubbleDrawable(context);
            } else if (isRedBagMsg) {
                contentView.setBackgroundResource(R.drawable.ala_im_msg_redpacket_bg);
            } else if (isThroneMsg) {
                contentView.setBackgroundResource(R.drawable.ala_im_msg_throne_bg);
            } else {
                contentView.setBackgroundResource(R.drawable.ala_im_msg_normal_bg);
            }
        } else if (isSendRedBagMsg){
            contentView.setBackgroundDrawable(null);
            contentView.setPadding(tailPaddingMedium, 0, tailPaddingMedium, 0);
        } else {
            contentView.setBackgroundDrawable(null);
            contentView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * With an effect hit, the text gets a 1px-radius shadow offset 2px right and down, in 30%
     * black. Otherwise the shadow is cleared so a recycled row does not keep it.
     */
    public void applyTextShadow(Context context, boolean isImEffectHit) {
        if (hideBackground) {
            return;
        }
        if (isImEffectHit) {
            int color = context.getResources().getColor(R.color.sdk_black_alpha30);
            contentView.setShadowLayer(1.0f, 2.0f, 2.0f, color);
        } else {
            contentView.setShadowLayer(0, 0, 0, 0);
        }
    }

    /**
     * Builds a rounded gradient bubble from the style fields. A stroke is drawn when either stroke
     * color is non-zero. For example, stroke colors 0 and red still give a stroked border 0.5dp
     * wide, which is 1.5px on a density-3 screen. When both stroke colors are zero, only the fill
     * pair is used.
     */
    private void applyBubbleDrawable(Context context) {
        GradientRoundRectDrawable drawable = new GradientRoundRectDrawable();
        drawable.setAlpha(contentAlpha);
        int radius = context.getResources().getDimensionPixelOffset(R.dimen.sdk_tbds36);
        drawable.setRadius(radius);

        if (contentStrokeStartColor != 0 || contentStrokeEndColor != 0) {
            drawable.setGradientColors(contentFillStartColor, contentFillEndColor, contentStrokeStartColor, contentStrokeEndColor);
            float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics());
            drawable.setStrokeWidth(strokeWidth);
        } else {
            drawable.setStartColorPair(contentFillStartColor, contentFillEndColor);
        }
        contentView.setBackgroundDrawable(drawable);
    }

    /**
     * Clears the colors and the tail icon and makes the bubble opaque again.
     * showImEffectBackground and isQuery are left as they are, so callers must set those
     * themselves.
     */
    public void resetStyle() {
        contentFillStartColor = 0;
        contentFillEndColor = 0;
        contentStrokeStartColor = 0;
        contentStrokeEndColor = 0;
        contentAlpha = 255;
        tailIcon = "";
    }
}
