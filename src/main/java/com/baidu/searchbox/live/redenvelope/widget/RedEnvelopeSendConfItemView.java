/*
 * A settings row for the red-envelope send form: a bold white title on the left, and a value with
 * a trailing arrow icon pinned to the right edge. Both sit over a shared item background with
 * horizontal padding taken from a dimension resource. Both text views are built in code from the
 * constructor, so setTitle and setValue work as soon as the view exists, whether created in code
 * or inflated. setTitle(int) resolves the string resource and delegates to setTitle(String).
 */
package com.baidu.searchbox.live.redenvelope.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.live.redenvelope.R;

public class RedEnvelopeSendConfItemView extends RelativeLayout {
    private TextView titleTextView;
    private TextView valueTextView;

    public RedEnvelopeSendConfItemView(Context context) {
        this(context, null);
    }

    public RedEnvelopeSendConfItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 设置标题
     * @param resId 资源ID
     */
    public void setTitle(int resId) {
        // The resource lookup runs before the null check in the String overload, so an invalid id
        // throws here instead of being ignored.
        setTitle(getResources().getString(resId));
    }

    /**
     * 设置标题
     * @param title 标题
     */
    public void setTitle(String title) {
        // A null title is ignored and the previous text stays, whereas setValue passes null
        // straight to the TextView.
        if (titleTextView != null && title != null) {
            titleTextView.setText(title);
        }
    }

    /**
     * 设置右侧显示的值
     * @param value 值
     */
    public void setValue(String value) {
        if (valueTextView != null) {
            valueTextView.setText(value);
        }
    }

    /**
     * init common layout
     */
    private void init() {
        // Display metrics convert the dp sizes below to pixels; on a density-3 screen, 14 dp
        // becomes 42 px.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        setBackgroundResource(R.drawable.live_redenvelope_send_select_item_bg);
        // RelativeLayout gravity centers both children vertically within the row's height.
        setGravity(Gravity.CENTER_VERTICAL);
        int paddingHorizontal = getResources().getDimensionPixelOffset(R.dimen.live_redenvelope_send_conf_item_padding_horizontal);
        setPadding(paddingHorizontal, 0, paddingHorizontal, 0);

        addTitleView(dm);

        addConditionView(dm);
    }

    private void addTitleView(DisplayMetrics dm) {
        titleTextView = new TextView(getContext());
        titleTextView.setIncludeFontPadding(false);
        titleTextView.setTextColor(Color.WHITE);
        // The size is converted from dp and applied in pixels, so the user's font-scale setting
        // does not change it, as it would with sp units.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, dm));
        if (titleTextView.getPaint() != null) {
            // Bold is faked on the paint, not taken from a bold typeface; the null check guards
            // that paint access.
            titleTextView.getPaint().setFakeBoldText(true);
        }
        addView(titleTextView);
    }

    private void addConditionView(DisplayMetrics dm) {
        valueTextView = new TextView(getContext());
        valueTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.live_redenvelope_icon_arrow), null);
        // A 2 dp gap separates the value text from the arrow drawable on its right.
        valueTextView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        valueTextView.setGravity(Gravity.CENTER_VERTICAL);
        valueTextView.setIncludeFontPadding(false);
        valueTextView.setTextColor(Color.WHITE);
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, dm));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only the value view gets a rule; the title uses default params and so sits at the left
        // padding edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(valueTextView, layoutParams);
    }
}
