/*
 * A read-only row for one paid mic-connection price option, filled from a SpeechConnectInfo
 * through setData: title, price, duration and special-price text. The edit control's click handler
 * is supplied by the caller. Padding comes from a dimension resource horizontally and 10 dp
 * vertically.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.prepare.model.SpeechConnectInfo;
import com.baidu.live.sdk.res.ResourceIds;

public class LiveBMicPriceItemView extends ConstraintLayout {
    private TextView discountText;
    private TextView durationText;
    private TextView editText;
    private TextView priceText;
    private TextView titleText;

    public LiveBMicPriceItemView(Context context) {
        this(context, null);
    }

    public LiveBMicPriceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBMicPriceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root lets initViews find the children right afterward.
        LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.custom_b_item_mic_price_layout, this);
        initViews();
        int padding = (int) getResources().getDimension(ResourceIds.DimenIds.live_b_content_padding_15);
        int verticalPadding = BdUtilHelper.dip2px(getContext(), 10.0f);
        setPadding(padding, verticalPadding, padding, verticalPadding);
    }

    private void initViews() {
        this.titleText = (TextView) findViewById(ResourceIds.ViewIds.item_b_mic_price_tv_title);
        this.editText = (TextView) findViewById(ResourceIds.ViewIds.item_b_mic_price_tv_edit);
        this.priceText = (TextView) findViewById(ResourceIds.ViewIds.item_b_mic_price_tv_price);
        this.durationText = (TextView) findViewById(ResourceIds.ViewIds.item_b_mic_price_tv_duration);
        this.discountText = (TextView) findViewById(ResourceIds.ViewIds.item_b_mic_price_tv_discount);
    }

    public void setData(SpeechConnectInfo bean) {
        // The bean must be non-null, since its getters are called without a check.
        this.titleText.setText(bean.getTitle());
        // The fee text is the single argument of a formatted string resource.
        this.priceText.setText(getResources().getString(ResourceIds.StringRes2.live_b_rmb_s, new Object[]{bean.getFeeText()}));
        this.durationText.setText(bean.getTimeText());
        // With a special price, the discount line shows that price in a highlight colour. The
        // early return keeps the fallback text below from overwriting it.
        if (bean.isSp()) {
            this.discountText.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes2.live_start_alc_10));
            this.discountText.setText(getResources().getString(ResourceIds.StringRes2.live_b_rmb_s, new Object[]{bean.getSpFeeText()}));
            return;
        }
        this.discountText.setTextColor(ContextCompat.getColor(getContext(), ResourceIds.ColorRes2.live_content_tv_black_333));
        // Without a special price, a fixed no-special-price label is shown in a different colour.
        this.discountText.setText("无特价");
    }

    public void setOnEditClickListener(View.OnClickListener listener) {
        // The listener is attached to the edit text only, so taps elsewhere on the row do nothing.
        this.editText.setOnClickListener(listener);
    }
}
