/*
 * Shows a centered popup, with a transparent background and no dimming, announcing the winning
 * bid: the buyer's avatar and name, the final price, and the goods image and title. The landscape
 * flag passed to the constructor picks one of two layouts; both are read through the same five
 * view ids. bindData fills every view in a single method, and showDialog attaches the inflated
 * view, cancels the dialog if it is visible and shows it again. Empty avatar, name, goods image or
 * title values leave the previous content in place; the price is always rewritten.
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
import com.baidu.live.resources.StringRes2.ResourceIds;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 拍卖成交弹窗
 */
public class LiveMasterAuctionSuccessDialog extends Dialog {

    private float dimAmount = 0.0f; // 不启用系统的背景遮罩

    private Context context;

    private View rootView;

    // 成交方头像
    private SimpleDraweeView userAvatar;
    // 成交方昵称
    private TextView userName;
    // 成交价
    private TextView goodsPrice;
    // 商品/主播 头像
    private SimpleDraweeView goodsAvatar;
    // 商品标题
    private TextView goodsTitle;
    // 是否横屏
    private boolean landscape;
    public LiveMasterAuctionSuccessDialog(@NonNull Context context, boolean landscape) {
        super(context);
        this.landscape = landscape;
        this.context = context;
        setCanceledOnTouchOutside(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        // Unlike the offer dialog, this window keeps focus behaviour, so it stays touch-modal.
        getWindow().setDimAmount(dimAmount);

        initViews();
    }

    private void initViews() {
        // Both layouts must contain every id looked up below, because the lookups are shared.
        if (landscape) {
            rootView = LayoutInflater.from(context).inflate(ResourceIds.Layout2.live_master_auction_success_dialog_land, null);
        } else {
            rootView = LayoutInflater.from(context).inflate(ResourceIds.Layout2.live_master_auction_success_dialog, null);
        }
        userAvatar = (SimpleDraweeView) rootView.findViewById(ResourceIds.Id.liveshow_auction_success_user_avatar);
        userName = (TextView) rootView.findViewById(ResourceIds.Id.liveshow_auction_user_name);
        goodsPrice = (TextView) rootView.findViewById(ResourceIds.Id.liveshow_auction_goods_price);
        goodsAvatar = (SimpleDraweeView) rootView.findViewById(ResourceIds.Id.liveshow_auction_success_goods_avatar);
        goodsTitle = (TextView) rootView.findViewById(ResourceIds.Id.liveshow_auction_success_goods_title);
    }

    public void showDialog() {
        // The same inflated view is set as content on every show.
        getWindow().setContentView(rootView);
        // If the dialog is already visible, it is cancelled first, which fires any cancel
        // listener, and then shown again.
        dismissDialog();
        show();
    }

    public void dismissDialog() {
        if (isShowing()) {
            cancel();
        }
    }

    public void bindData(String userAvatar, String name, double price, String goodsAvatar, String goodsTitleText) {
        if (!TextUtils.isEmpty(userAvatar)) {
            this.userAvatar.setImageURI(userAvatar);
        }
        if (!TextUtils.isEmpty(name)) {
            this.userName.setText(name);
        }
        // The formatted price text is shown with only the character at index 3 shrunk to 0.6x. For
        // example, in "abcdefg" only "d" is shrunk.
        String priceText = String.format(context.getString(ResourceIds.StringIds.live_master_auction_goods_success_txt), PriceFormatter.formatPrice(price));
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(priceText);
        // Text of four characters or fewer gets no span.
        if (priceText.length() > 4) {
            stringBuilder.setSpan(new RelativeSizeSpan(0.6f), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.goodsPrice.setText(stringBuilder);
        if (!TextUtils.isEmpty(goodsAvatar)) {
            this.goodsAvatar.setImageURI(goodsAvatar);
        }
        if (!TextUtils.isEmpty(goodsTitleText)) {
            // A title shorter than 14 characters uses one line at 18dp; anything longer uses two
            // lines at 14dp.
            if (goodsTitleText.length() < 14) {
                goodsTitle.setLines(1);
                goodsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
            } else {
                goodsTitle.setLines(2);
                goodsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            }
            goodsTitle.setText(goodsTitleText);
        }
    }
}
