/*
 * Shows a centered, untitled auction dialog with the latest bidder's avatar, nickname and bid
 * price, plus an optional delay notice. The constructor sets up a transparent, undimmed window
 * that does not take focus, then inflates the layout once and caches its child views. updateUi
 * fills those views and updateDelayUi switches between two size presets. showDialog attaches the
 * cached view and shows the dialog again, so callers can update the content and then call
 * showDialog.
 */
package com.baidu.searchbox.live.auction

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.lib.DeviceUtil
import com.facebook.drawee.view.SimpleDraweeView

class LiveAuctionBidDialog(private var mContext: Context) : Dialog(mContext) {
    private var view: View? = null
    private var userAvatar: SimpleDraweeView? = null
    private var username: TextView? = null
    private var goodsPrice: TextView? = null
    private var auctionDelay: TextView? = null

    /**
     * Passed to the nickname format string when no nickname is given, so the format still gets its
     * argument.
     */
    private val EMPTY_NICKNAME = ""
    /**
     * A dim amount of zero leaves the screen behind the dialog at full brightness.
     */
    private val NO_DIM_AMOUNT: Float = 0F

    var liveStore: Store<LiveState>? = null

    init {
        setCanceledOnTouchOutside(true)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.window?.setGravity(Gravity.CENTER)
        this.window?.setDimAmount(NO_DIM_AMOUNT)
        // Because the window cannot take focus, key input stays with the window underneath while
        // the dialog is shown.
        this.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        this.initView()
    }

    private fun initView() {
        this.view = LayoutInflater.from(this.mContext).inflate(R.layout.liveshow_auction_bid_dialog, null)
        view?.run {
            userAvatar = findViewById<SimpleDraweeView>(R.id.liveshow_auction_bid_user_avatar)
            username = findViewById<TextView>(R.id.liveshow_auction_user_name)
            goodsPrice = findViewById<TextView>(R.id.liveshow_auction_goods_price)
            auctionDelay = findViewById<TextView>(R.id.liveshow_auction_delay)
        }
    }

    fun updateDelayUi(isDelay: Boolean, content: String) {
        val lpAvatar = userAvatar?.layoutParams
        // These casts need the username and price views to exist and to sit in a RelativeLayout,
        // because a null value or other params type fails the cast.
        val lpName = username?.layoutParams as RelativeLayout.LayoutParams
        val lpPrice = goodsPrice?.layoutParams as RelativeLayout.LayoutParams
        // With the delay line shown, the avatar shrinks from 80dp to 69dp and the top margins
        // become 12dp, which makes room for the extra text.
        if (isDelay) {
            auctionDelay?.setVisibility(View.VISIBLE)
            auctionDelay?.setText(getDelayText(content))
            lpAvatar?.height = DeviceUtil.ScreenInfo.dp2px(getContext(), 69F)
            lpAvatar?.width = DeviceUtil.ScreenInfo.dp2px(getContext(), 69F)
            lpName.topMargin = DeviceUtil.ScreenInfo.dp2px(getContext(), 12F)
            lpPrice.topMargin = DeviceUtil.ScreenInfo.dp2px(getContext(), 12F)
        } else {
            auctionDelay?.setVisibility(View.GONE)
            lpAvatar?.height = DeviceUtil.ScreenInfo.dp2px(getContext(), 80F)
            lpAvatar?.width = DeviceUtil.ScreenInfo.dp2px(getContext(), 80F)
            lpName.topMargin = DeviceUtil.ScreenInfo.dp2px(getContext(), 28F)
            lpPrice.topMargin = DeviceUtil.ScreenInfo.dp2px(getContext(), 14F)
        }
        // Setting the params back on each view asks for a new layout, so the size changes appear
        // on screen.
        userAvatar?.setLayoutParams(lpAvatar)
        username?.setLayoutParams(lpName)
        goodsPrice?.setLayoutParams(lpPrice)
    }

    /**
     * Returns null only for a null value. The formatted text must be at least five characters
     * long, because index 4 is shrunk to 0.8 size and everything from index 4 to the end is
     * colored.
     */
    private fun getDelayText(value: String?): SpannableStringBuilder? {
        value?.run {
            val text =
                String.format(context.getString(R.string.liveshow_auction_dialog_delay), value)
            val spannableStringBuilder = SpannableStringBuilder(text)
            spannableStringBuilder.setSpan(
                RelativeSizeSpan(0.8F), 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(context.resources.getColor(R.color.liveshow_consult_qa_card_entrance_text_color)),4, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableStringBuilder
        }

        return null
    }

    fun showDialog() {
        // The content view is set again on each call, before showing, so the same cached view is
        // always used.
        this.window?.setContentView(view)
        // A dialog that is already showing is cancelled first, so each call dismisses it and then
        // shows it fresh.
        this.close()
        this.show()
    }

    fun close() {
        if (this.isShowing()) {
            // cancel also fires any cancel listener, not just a dismiss.
            this.cancel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun updateUi(user_portrait: String?, user_nickname: String?, goods_price: String?) {
        // A null portrait leaves the last loaded image in place.
        user_portrait?.run {
            userAvatar?.setImageURI(user_portrait)
        }

        if (!TextUtils.isEmpty(user_nickname)) {
            username?.run {
                val usernameStr = String.format(getContext().getString(R.string.liveshow_auction_username_bid_txt), user_nickname)
                username?.setText(usernameStr)
            }
        } else {
            username?.run {
                val usernameStr = String.format(getContext().getString(R.string.liveshow_auction_username_bid_txt), EMPTY_NICKNAME)
                username?.setText(usernameStr)
            }
        }

        if (!TextUtils.isEmpty(goods_price)) {
            val priceBit: Double = if (goods_price != null) {
                goods_price.toDouble()
            } else {
                0.0
            }
            val priceStr =
                String.format(getContext().getString(R.string.liveshow_auction_bid_price_txt), NumberUtils.formatPrice(priceBit))
            val priceBuilder = SpannableStringBuilder(priceStr)
            // Everything after the first character is drawn at 1.5x size. For example, "12.5"
            // becomes 12.5, is formatted by NumberUtils.formatPrice, and is shown with its first
            // character at normal size.
            priceBuilder.setSpan(RelativeSizeSpan(1.5F), 1, priceStr.count(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            goodsPrice?.run {
                this.setText(priceBuilder)
            }
        }
    }
}
