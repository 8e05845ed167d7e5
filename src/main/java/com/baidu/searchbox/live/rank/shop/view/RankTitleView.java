/*
 * Shows a rank list item's title next to an optional category tag, inflated from a layout into
 * this FrameLayout, and caps the title's width to the room left beside the tag. setText stores
 * both strings, shows or hides the tag, and recomputes the cap. onMeasure recomputes it again once
 * the view has a measured width, because before the first measure getMeasuredWidth is 0 and the
 * pass run by setText changes nothing. The cap is the measured width minus the tag's estimated
 * width, which is its text measured at 11dp plus a fixed padding and margin.
 */
package com.baidu.searchbox.live.rank.shop.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.lib.DeviceUtil;
import com.baidu.searchbox.live.utils.SkinUtils;

public class RankTitleView extends FrameLayout {


    private TextView title;
    private TextView category;
    private String categoryStr;
    private String titleStr;
    private Context context;

    public RankTitleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RankTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RankTitleView(@NonNull Context context,
            @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private View root;
    private int categoryPadding;
    private int margn;

    /**
     * Called by every constructor. Caches the context for the later dp conversion of the tag text
     * size, and converts the tag's 10dp padding and 3dp margin to pixels once.
     */
    private void init(Context context) {
        this.context = context;
        root = inflate(context, R.layout.liveshow_rank_shop_list_item_title,this);
        title = root.findViewById(R.id.live_rank_list_item_name);
        category = root.findViewById(R.id.live_rank_list_item_category);
        SkinUtils.setViewTextColor(title, R.color.liveshow_alc51);
        SkinUtils.setBackgroundResource(category, R.drawable.liveshow_rank_list_item_category_bg);
        categoryPadding = DeviceUtil.ScreenInfo.dp2px(context,10);
        margn = DeviceUtil.ScreenInfo.dp2px(context,3);

    }

    public void setText(String title, String category){
        this.titleStr = title;
        this.categoryStr = category;
        // A null or empty category hides the tag and clears its background, so the measuring step
        // leaves the full width to the title.
        if (TextUtils.isEmpty(categoryStr)) {
            this.category.setVisibility(GONE);
            this.category.setBackground(null);
        } else {
            this.category.setVisibility(VISIBLE);
            this.category.setBackgroundResource(R.drawable.liveshow_rank_list_item_category_bg);
            this.category.setText(categoryStr);
        }
        measureTextWidth();
        this.title.setText(titleStr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureTextWidth();
    }

    /**
     * Width of this view from the latest measurement; it stays 0 until the view has been measured.
     */
    private int maxWidth = 0;

    private void measureTextWidth() {
        // Example at 3x density: a 300px row, 30px padding, 9px margin and tag text measuring 60px
        // leave the title at most 201px.
        maxWidth = getMeasuredWidth();
        if (maxWidth > 0) {
            // With no title text the previous cap is left unchanged.
            if (!TextUtils.isEmpty(titleStr)) {
                int useableWidth = maxWidth;
                // 减去分类标签占用的宽度
                if (category.getVisibility() == View.VISIBLE) {
                    useableWidth = maxWidth - categoryPadding - margn;
                    Paint paint = new Paint();
                    paint.setTextSize(DeviceUtil.ScreenInfo.dp2px(context, 11));
                    useableWidth = (int) (useableWidth  - paint.measureText(categoryStr));

                }
                // When the tag is hidden, useableWidth equals maxWidth, so the title may use
                // the whole row. A non-positive remainder is ignored.
                if (useableWidth > 0) {
                    //宽度发生变化
                    title.setMaxWidth(useableWidth);
                }
            }
        }
    }

}
