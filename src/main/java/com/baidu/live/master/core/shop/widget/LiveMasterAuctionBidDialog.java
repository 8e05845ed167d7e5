/*
 * Shows a centered popup with a user's avatar and name, a formatted price with all but its first
 * character enlarged, and a goods image and title. The window is untitled, transparent and
 * undimmed; its views are inflated once in the constructor and reused, and showDialog re-shows the
 * same instance, so bindData overwrites only the fields it receives usable values for.
 */
package com.baidu.live.master.core.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.live.master.tbadk.core.util.PriceFormatter;
import com.baidu.live.resource.master.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveMasterAuctionBidDialog extends Dialog {

    private Context context;
    private View contentView;
    /**
     * Zero leaves the screen behind the dialog undimmed.
     */
    private float dimAmount = 0f;
    private TextView priceView;
    private TextView userNameView;
    private SimpleDraweeView userAvatar;
    private SimpleDraweeView goodsAvatar;
    private TextView goodsTitleView;

    public LiveMasterAuctionBidDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setDimAmount(dimAmount);
        initViews();
    }

    private void initViews() {
        // Inflated without a parent; showDialog installs it as the window content each time.
        contentView = LayoutInflater.from(context).inflate(R.layout.live_master_auction_bid_dialog, null);
        userAvatar = contentView.findViewById(R.id.liveshow_auction_bid_user_avatar);
        userNameView = contentView.findViewById(R.id.liveshow_auction_user_name);
        priceView = contentView.findViewById(R.id.liveshow_auction_goods_price);
        goodsAvatar = contentView.findViewById(R.id.liveshow_auction_goods_avatar);
        goodsTitleView = contentView.findViewById(R.id.liveshow_auction_goods_title);
    }

    /**
     * Cancelling a visible instance before show() closes the current showing, firing its cancel
     * and dismiss listeners, before the new one starts.
     */
    public void showDialog() {
        getWindow().setContentView(contentView);
        dismissDialog();
        show();
    }

    public void dismissDialog() {
        if (this.isShowing()) {
            cancel();
        }
    }

    public void bindData(String url, String name, double price, String goodsUrl, String goodsTitle) {
        // A null url keeps the previous avatar and an empty name keeps the previous name, because
        // the instance is reused between binds.
        if (url != null) {
            userAvatar.setImageURI(url);
        }
        if (!TextUtils.isEmpty(name)) {
            userNameView.setText(name);
        }
        String priceString = String.format(context.getString(R.string.live_master_auction_bid_price_txt), PriceFormatter.format(price));
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder(priceString);
        // The span starts at index 1, so the first character keeps its size and the rest is scaled
        // 1.5 times; a one-character string gets no span.
        if (priceString.length() > 1) {
            // 放大数字
            priceBuilder.setSpan(new RelativeSizeSpan(1.5f), 1, priceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        priceView.setText(priceBuilder);
        if (!TextUtils.isEmpty(goodsUrl)) {
            goodsAvatar.setImageURI(goodsUrl);
        }
        if (!TextUtils.isEmpty(goodsTitle)) {
            // Titles under 14 characters get one line at 18 dip and longer ones two lines at 14
            // dip; e.g. a 10-character title shows on one large line, a 20-character one on two
            // smaller lines.
            if (goodsTitle.length() < 14) {
                goodsTitleView.setLines(1);
                goodsTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else {
                goodsTitleView.setLines(2);
                goodsTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
            goodsTitleView.setText(goodsTitle);
        }
    }
}
