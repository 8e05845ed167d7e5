/*
 * Draws one tab of the send panel: a centred label with a small rounded bar under it. setHighlight
 * switches between the selected look (white bold text, bar shown) and the idle look (grey text,
 * bar gone). The toB flag only picks the bar colour.
 */
package com.baidu.searchbox.live.redenvelope.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.live.redenvelope.R;

/**
 * Built in code, not inflated. init runs in the constructor because toB is needed when the bar is
 * drawn.
 */
class RedEnvelopeSendTabItemView extends RelativeLayout {

    private TextView tabTextView;
    private View indicatorView;
    private boolean toB;

    public RedEnvelopeSendTabItemView(Context context, boolean toB) {
        super(context);
        init(toB);
    }

    /**
     * Null text is ignored, so the previous label stays.
     */
    public void setText(String text) {
        if (tabTextView == null || text == null) {
            return;
        }
        tabTextView.setText(text);
    }

    /**
     * Bold is faked through the paint, so the typeface itself stays the same.
     */
    public void setHighlight(boolean highlight) {
        if (tabTextView != null) {
            tabTextView.setTextColor(highlight ? 0xffffffff : 0xff858585);
            if (tabTextView.getPaint() != null) {
                tabTextView.getPaint().setFakeBoldText(highlight);
            }
        }

        if (indicatorView != null) {
            indicatorView.setVisibility(highlight ? VISIBLE : GONE);
        }
    }

    /**
     * The text view is added before the bar because the bar's BELOW rule uses the text view's id.
     * setHighlight(false) then turns the white starting colour grey, so new tabs begin unselected.
     */
    private void init(boolean toB) {
        this.toB = toB;
        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        addTabTextView(displayMetrics);
        addIndicator(displayMetrics);
        setHighlight(false);
    }

    private void addTabTextView(DisplayMetrics displayMetrics) {
        tabTextView = new TextView(getContext());
        tabTextView.setId(R.id.live_redenvelope_send_tab_item_text);
        tabTextView.setIncludeFontPadding(false);
        tabTextView.setTextColor(0xffffffff);
        // Size is 16dp converted to pixels and passed as pixels, so it scales with density but not
        // with the user's font scale.
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, displayMetrics));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(tabTextView, layoutParams);
    }

    private void addIndicator(DisplayMetrics displayMetrics) {
        indicatorView = new View(getContext());
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        // The bar colour is a resource chosen by toB.
        backgroundDrawable.setColor(toB ? getResources().getColor(R.color.live_redenvelope_tob_primary) : getResources().getColor(R.color.live_redenvelope_toc_primary));
        backgroundDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, displayMetrics));
        indicatorView.setBackground(backgroundDrawable);
        // The bar is 16dp by 3dp with 2dp corners, placed 6dp below the label and centred
        // horizontally.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, displayMetrics),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, displayMetrics));
        layoutParams.addRule(RelativeLayout.BELOW, tabTextView.getId());
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, displayMetrics);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(indicatorView, layoutParams);
    }
}
