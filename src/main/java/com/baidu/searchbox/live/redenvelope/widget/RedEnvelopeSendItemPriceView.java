/*
 * A centered price cell for the send list. The top row holds a large coin icon followed by 18 dp
 * white price text, and a 12 dp count line sits below it. setToB switches the background between
 * the two primary colors. setData updates the price and count independently, and skips either one
 * when it is null.
 */
package com.baidu.searchbox.live.redenvelope.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.live.redenvelope.R;

public class RedEnvelopeSendItemPriceView extends LinearLayout {
    private TextView priceTextView;
    private TextView countTextView;

    /**
     * The only constructor takes an AttributeSet, so this view is meant to be inflated from XML.
     */
    public RedEnvelopeSendItemPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setToB(boolean toB) {
        // The background is a flat color from one of two resources, chosen by the toB flag;
        // nothing stores the flag.
        setBackgroundColor(getResources().getColor(toB ? R.color.live_redenvelope_tob_primary : R.color.live_redenvelope_toc_primary));
    }

    public void setData(String price, String count) {
        // A null price or count leaves that line's previous text in place.
        if (priceTextView != null && price != null) {
            priceTextView.setText(price);
        }

        if (countTextView != null && count != null) {
            countTextView.setText(count);
        }
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        DisplayMetrics dm = getResources().getDisplayMetrics();

        addPriceLayout(dm);

        addCountView(dm);
    }

    private void addPriceLayout(DisplayMetrics dm) {
        LinearLayout llPrice = new LinearLayout(getContext());
        llPrice.setGravity(Gravity.CENTER);
        llPrice.setOrientation(HORIZONTAL);
        // The inner row is added before the count view, so in this vertical layout the price sits
        // above the count.
        addView(llPrice);

        ImageView coinImageView = new ImageView(getContext());
        coinImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coinImageView.setImageResource(R.drawable.live_redenvelope_icon_ycoin_large);
        llPrice.addView(coinImageView);

        priceTextView = new TextView(getContext());
        priceTextView.setIncludeFontPadding(false);
        priceTextView.setTextColor(0xFFFFFFFF);
        priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, dm));

        LayoutParams priceParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 3 dp left margin separates the price text from the coin icon.
        priceParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm);
        llPrice.addView(priceTextView, priceParams);
    }

    private void addCountView(DisplayMetrics dm) {
        countTextView = new TextView(getContext());
        countTextView.setIncludeFontPadding(false);
        countTextView.setTextColor(0xFFFFFFFF);
        countTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 6 dp top margin separates the count line from the price row above it.
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, dm);
        addView(countTextView, layoutParams);
    }

}
