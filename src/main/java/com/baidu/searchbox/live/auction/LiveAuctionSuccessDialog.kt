/*
 * Displays the auction winner's avatar, nickname and price in a centered, untitled dialog with a
 * transparent, undimmed window. The content view is inflated once at construction and reattached
 * on every showDialog, so the same views are reused across shows. updateUi fills those views and
 * only overwrites a field when its input is present, so values from an earlier call otherwise
 * remain.
 */
package com.baidu.searchbox.live.auction

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest

class LiveAuctionSuccessDialog(private var mContext: Context) : Dialog(mContext) {


    private var view: View? = null
    private var userAvatar: SimpleDraweeView? = null
    private var username: TextView? = null
    private var goodsPrice: TextView? = null
    private var successBg: SimpleDraweeView? = null
    /**
     * A dim amount of zero leaves the screen behind the dialog undarkened.
     */
    private var NO_DIM_AMOUNT = 0f
    var liveStore: Store<LiveState>? = null

    /**
     * Window features are requested here, before any content view is set, because
     * requestWindowFeature must precede setContentView.
     */
    init {
        setCanceledOnTouchOutside(true)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        window?.setDimAmount(NO_DIM_AMOUNT)
        initView()
    }

    private fun initView() {
        // Inflated without a parent; it becomes the window content only in showDialog.
        view = LayoutInflater.from(mContext).inflate(R.layout.liveshow_auction_success_dialog, null)
        view?.apply {
            userAvatar = findViewById(R.id.liveshow_auction_success_user_avatar)
            username = findViewById(R.id.liveshow_auction_user_name)
            goodsPrice = findViewById(R.id.liveshow_auction_goods_price)
            successBg = findViewById(R.id.liveshow_auction_success_image_bg)
        }
        // Warms Fresco's bitmap cache with an image so it is ready when later displayed; the
        // result is not observed.
        Fresco.getImagePipeline().prefetchToBitmapCache(
                ImageRequest.fromUri("https://static.example/resource/android/liveaudio_pic_live_end_head.png"),
                null
        )
    }

    /**
     * Closing before show means a second call while visible cancels and re-shows the dialog
     * instead of leaving the old instance up.
     */
    fun showDialog() {
        window?.setContentView(view)
        close()
        show()

    }

    /**
     * cancel is only called when showing, so closing a hidden or never-shown dialog does nothing.
     */
    fun close() {
        if (isShowing) {
            cancel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * A null portrait, or an empty or null nickname or price, leaves that view's previous content
     * unchanged.
     */
    fun updateUi(user_portrait: String?, user_nickname: String?, goods_price: String?) {
        successBg?.setImageURI("https://static.example/resource/android/liveshow_auction_success.png")
        user_portrait?.let {
            userAvatar?.setImageURI(it)
        }
        if (!TextUtils.isEmpty(user_nickname)) {
            String.format(context.getString(R.string.liveshow_auction_username_txt), user_nickname)
                    .apply {
                        SpannableString(this).apply {
                            // Colors from index 2 to the end of the formatted text, so the first
                            // two characters keep the default color; for a 10-character result,
                            // characters 2 through 9 are colored.
                            setSpan(ForegroundColorSpan(Color.parseColor("#FF3355")), 2, this@apply.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                            username?.text = this
                        }
                    }
        }
        if (!TextUtils.isEmpty(goods_price)) {
            goodsPrice?.text = String.format(context.getString(R.string.liveshow_auction_goods_success_txt), goods_price)
        }
    }
}
