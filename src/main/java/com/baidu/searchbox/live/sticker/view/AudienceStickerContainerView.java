/*
 * Shows stickers as TextViews inside this RelativeLayout and removes them again. addStickerView
 * sizes each view by sticker type, scales any bitmap to that size as its background, and
 * translates the view so its center sits at the sticker's fractional centerX and centerY of the
 * container's current size.
 */
package com.baidu.searchbox.live.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.data.pojo.LiveStickerInfo;
import com.baidu.searchbox.live.lib.DeviceUtil;

/**
 * 观众端贴纸容器，添加并移除贴纸
 */
public class AudienceStickerContainerView extends RelativeLayout {
    public AudienceStickerContainerView(Context context) {
        super(context);
    }

    public AudienceStickerContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudienceStickerContainerView(Context context, AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 添加贴纸到固定区域
     *
     * @param stickerInfo 贴纸的基础信息
     */
    public void addStickerView(LiveStickerInfo stickerInfo) {
        if(null == stickerInfo) {
            return;
        }
        // 各区域宽高的一半
        final int area1WithPadding = DeviceUtil.ScreenInfo.dp2px(getContext(), 98.0F) / 2;
        // Integer halving drops an odd pixel: 197 px gives 98 here and 196 when doubled back.
        final int area1HeightWithPadding = DeviceUtil.ScreenInfo.dp2px(getContext(), 64.0F) / 2;
        final int area2WithPadding = DeviceUtil.ScreenInfo.dp2px(getContext(), 162.0F) / 2;
        final int area2HeightWithPadding = DeviceUtil.ScreenInfo.dp2px(getContext(), 64.0F) / 2;

        TextView textView = new TextView(getContext());
        if (stickerInfo.bitmap != null) {
            // Type 1 uses the 98x64 dp area and every other type the 162x64 dp area, matching the
            // layout params below so the bitmap fills the view.
            Bitmap finalBitmap = stickerInfo.type == 1 ? Bitmap.createScaledBitmap(stickerInfo.bitmap, area1WithPadding * 2, area1HeightWithPadding * 2, true)
                    : Bitmap.createScaledBitmap(stickerInfo.bitmap, area2WithPadding * 2, area2HeightWithPadding * 2, true);
            textView.setBackground(new BitmapDrawable(finalBitmap));
        }

        textView.setTextColor(getContext().getResources().getColor(R.color.sdk_cp_cont_q));
        // Only type 2 shows text, single-line and centered over the background.
        if (stickerInfo.type == 2) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sdk_ds26));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            textView.setText(stickerInfo.text);
        }

        LayoutParams layoutParams = stickerInfo.type == 1? new LayoutParams(area1WithPadding * 2, area1HeightWithPadding * 2) :
                new LayoutParams(area2WithPadding * 2, area2HeightWithPadding * 2);
        // Read at call time, so before layout these are 0 and the sticker is shifted up and left
        // by half its size.
        int contentWidth = getWidth();
        int contentHeight = getHeight() + 0;
        int left;
        int top;
        // 以中心点比例计算左上角位置
        if (stickerInfo.type == 1) {
            // Example: with a 1080 px width, centerX 0.5 and a 196 px area width, left is 540 - 98
            // = 442.
            left = (int) (contentWidth * stickerInfo.centerX) - area1WithPadding;
            top = (int) (contentHeight * stickerInfo.centerY) - area1HeightWithPadding;
        } else {
            left = (int) (contentWidth * stickerInfo.centerX) - area2WithPadding;
            top = (int) (contentHeight * stickerInfo.centerY) - area2HeightWithPadding;
        }
        top -= 0;
        // With no layout rules the child starts at the top-left, so the translation alone
        // positions it.
        textView.setTranslationX(left);
        textView.setTranslationY(top);
        addView(textView, layoutParams);
    }

    public void removeStickerView(View stickerView) {
        // Only an attached, visible view is hidden and removed; a GONE or INVISIBLE one stays
        // attached.
        if (stickerView.getParent() != null && stickerView.getVisibility() == VISIBLE) {
            stickerView.setVisibility(GONE);
            ((ViewGroup) stickerView.getParent()).removeView(stickerView);
        }
    }
}
