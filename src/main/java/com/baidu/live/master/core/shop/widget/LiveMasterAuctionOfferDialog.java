/*
 * Shows a centered popup announcing a bid, with a transparent background and no dimming, that
 * never takes input focus. It shows the bidder's avatar and name, the bid price, the goods image
 * and title, and a countdown label. The constructor sets up the window, inflates the layout once
 * and caches its child views. bindData fills those views through one private setter per field.
 * showDialog attaches the inflated view, cancels the dialog if it is visible and shows it again.
 * Views are reused between bids, so the name, avatar, goods image or title keep their previous
 * content when the new value is skipped.
 */
package com.baidu.live.master.core.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.live.master.tbadk.core.util.PriceFormatter;
import com.baidu.live.resources.StringRes2.ResourceIds;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 拍卖出价弹窗
 */
public class LiveMasterAuctionOfferDialog extends Dialog {

    /**
     * Read only once, in the constructor, so changing it later does not affect the window.
     */
    private float dimAmount = 0.0f; // 不启用系统的背景遮罩

    private Context context;

    private View rootView;

    // 出价方头像
    private SimpleDraweeView avatar;
    // 出价方昵称
    private TextView userName;
    // 出价
    private TextView goodsPrice;
    // 商品/主播 头像
    private SimpleDraweeView goodsAvatar;
    // 商品标题
    private TextView goodsTitle;
    // 倒计时
    private TextView addTime;

    public LiveMasterAuctionOfferDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(true);
        // A window feature must be requested before content is set, and content is set only later,
        // in showDialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setDimAmount(dimAmount);
        // A non-focusable window never receives key input, and Android also treats it as not
        // touch-modal, so touches outside the popup reach the screen behind it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        // The views exist from construction onward, so bindData may be called before showDialog.
        initViews();
    }

    private void initViews() {
        // Inflated without a parent, so the layout is attached only when showDialog calls
        // setContentView.
        rootView = LayoutInflater.from(context).inflate(ResourceIds.Layout2.live_master_offer_dialog, null);
        avatar = (SimpleDraweeView) rootView.findViewById(ResourceIds.Id.liveshow_offer_user_avatar);
        userName = (TextView) rootView.findViewById(ResourceIds.Id.liveshow_offer_user_name);
        goodsPrice = (TextView) rootView.findViewById(ResourceIds.Id.liveshow_offer_goods_price);
        goodsAvatar = (SimpleDraweeView) rootView.findViewById(ResourceIds.Id.liveshow_offer_goods_avatar);
        goodsTitle = (TextView) rootView.findViewById(ResourceIds.Id.liveshow_offer_goods_title);
        addTime = (TextView) rootView.findViewById(ResourceIds.Id.liveshow_offer_add_time);
    }

    public void showDialog() {
        getWindow().setContentView(rootView);
        // If the dialog is already visible, it is cancelled first, which also fires any cancel
        // listener, and then shown again.
        dismissDialog();
        show();
    }

    public void dismissDialog() {
        if (isShowing()) {
            cancel();
        }
    }

    /**
     * Only updates the views; nothing is shown until showDialog is called.
     */
    public void bindData(String userAvatar, String name, double price, String goodsAvatar, String goodsTitleText,
            String time) {
        setUserAvatar(userAvatar);
        setUserName(name);
        setPrice(price);
        setAddTime(time);
        setGoodsInfo(goodsAvatar, goodsTitleText);
    }

    /**
     * Formats the price with PriceFormatter into the string template, then enlarges every
     * character after the first to 1.5x. For example, in a four-character result the characters at
     * indexes 1 to 3 are enlarged.
     */
    private void setPrice(double price) {
        String priceText = String.format(context.getString(ResourceIds.StringIds.live_master_offer_price_txt),
                PriceFormatter.formatPrice(price));
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(priceText);
        // A one-character string has nothing after index 0 to enlarge.
        if (priceText.length() > 1) {
            stringBuilder.setSpan(new RelativeSizeSpan(1.5f), 1, priceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        goodsPrice.setText(stringBuilder);
    }

    private void setUserName(String name) {
        if (!TextUtils.isEmpty(name)) {
            userName.setText(name);
        }
    }

    private void setUserAvatar(String url) {
        if (url != null) {
            avatar.setImageURI(url);
        }
    }

    /**
     * The template is formatted with the time, and "s" is appended. The colour span starts at
     * fixed index 5 and the 1.3x size span at index 6, both running to the end. For an
     * eight-character result, indexes 5 to 7 are coloured and indexes 6 to 7 are enlarged, so the
     * length of the template's prefix decides which characters are highlighted.
     */
    private void setAddTime(String time) {
        String timeText = String.format(context.getString(ResourceIds.StringIds.live_master_offer_time_txt), time);
        timeText += "s";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(timeText);
        if (timeText.length() > 1) {
            stringBuilder.setSpan(new RelativeSizeSpan(1.3f), 6, timeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int color = getContext().getResources().getColor(ResourceIds.Color.live_master_goods_auction_text_yellow);
            stringBuilder.setSpan(new ForegroundColorSpan(color), 5, timeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        addTime.setText(stringBuilder);
    }

    /**
     * A title shorter than 14 characters gets one line at 18dp, and a longer one gets two lines at
     * 14dp. For example, a 10-character title uses one line, while a 20-character title uses two.
     * An empty title leaves the previous one in place.
     */
    private void setGoodsInfo(String avatarUrl, String title) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            goodsAvatar.setImageURI(avatarUrl);
        }
        if (!TextUtils.isEmpty(title)) {
            if (title.length() < 14) {
                goodsTitle.setLines(1);
                goodsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
            } else {
                goodsTitle.setLines(2);
                goodsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            }
            goodsTitle.setText(title);
        }
    }
}
