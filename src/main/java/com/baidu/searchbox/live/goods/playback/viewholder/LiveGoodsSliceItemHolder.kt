/*
 * Binds one shopping item into a card that takes one of two shapes, chosen on each bind by whether
 * the item is being introduced. The wide shape shows the title, buy button, coupon, original price
 * and a looping Lottie indicator. The narrow shape shows only the cover, the price and the index.
 * onBindViewHolder stores the model in currentShoppingModel, which the click listeners read later,
 * and then rebuilds the item's ConstraintSet for the chosen shape. Cover and title clicks report
 * an event and then forward to the item view's own click, while the buy button routes through
 * RouterService.
 */
package com.baidu.searchbox.live.goods.playback.viewholder

import android.animation.ValueAnimator
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.goods.ubc.LiveGoodsCardUbc
import com.baidu.searchbox.live.goods.view.LiveShoppingItemDate
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.view.recycleview.adapter.BaseViewHolder
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.facebook.drawee.view.SimpleDraweeView

class LiveGoodsSliceItemHolder(itemView: View) : BaseViewHolder<LiveShoppingItemDate?>(itemView) {

    private var priceTv: TextView? = null
    private var shoppingCover: SimpleDraweeView? = null
    private var shoppingTitle: TextView? = null
    private var shoppingCoupoon: TextView? = null
    private var goBug: TextView? = null
    private var mViewCount: TextView? = null
    private var introdIngShopping: LinearLayout? = null
    private var introdIngShoppingTv: TextView? = null
    private var introdIngShoppingAnmi: LiveBaseLottieView? = null
    private var shoppingOriginalPrice: TextView? = null

    /**
     * Holds the last bound model, so the click listeners always act on the item shown now rather
     * than on the item present when the listener was built.
     */
    private var currentShoppingModel: LiveShoppingItemDate? = null

    /**
     * Resolved once per holder at construction and reused for every buy click.
     */
    private var routerImpl: RouterService =
        ServiceManager.getService(RouterService.SERVICE_REFERENCE) as RouterService

    /**
     * One listener serves both the cover and the title and tells them apart by view id. The
     * section name sent differs by view, and the introduce status falls back to 1 when there is no
     * model.
     */
    private var ubcClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.liveshow_good_slice_cover -> {
                    LiveGoodsCardUbc.reportGoodsCardSectionClick(
                        currentShoppingModel,
                        currentShoppingModel?.introduceStatus ?: 1,
                        "product_Image"
                    )
                    // Forwarding to performClick lets the whole card's click handling run after
                    // the section-specific report.
                    itemView.performClick()
                }
                R.id.liveshow_good_title -> {
                    LiveGoodsCardUbc.reportGoodsCardSectionClick(
                        currentShoppingModel,
                        currentShoppingModel?.introduceStatus ?: 1,
                        "title"
                    )
                    itemView.performClick()
                }
            }
        }
    }

    /**
     * Views are looked up once per holder, so binding only changes their content, constraints and
     * visibility.
     */
    init {
        shoppingCover = itemView.findViewById(R.id.liveshow_good_slice_cover)
        shoppingCover?.setOnClickListener(ubcClickListener)
        priceTv = itemView.findViewById(R.id.liveshow_shopping_price)
        introdIngShopping = itemView.findViewById(R.id.liveshow_good_introding_layout)
        shoppingTitle = itemView.findViewById(R.id.liveshow_good_title)
        shoppingTitle?.setOnClickListener(ubcClickListener)
        goBug = itemView.findViewById(R.id.liveshow_good_bug)
        // The buy button routes with the model's cmd, or an empty string when there is none. It
        // then reports a go_buy click and passes the model to onItemClickListener.onBtnClick.
        goBug?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                routerImpl.invoke(context, currentShoppingModel?.cmd ?: "")
                LiveGoodsCardUbc.reportGoodsCardSectionClick(
                    currentShoppingModel,
                    currentShoppingModel?.introduceStatus ?: 1,
                    "go_buy"
                )
                onItemClickListener.onBtnClick(currentShoppingModel)
            }
        })
        itemView.background = ContextCompat.getDrawable(
            context,
            R.drawable.liveshow_bg_white_with_corners
        )
        introdIngShopping = itemView.findViewById(R.id.liveshow_good_introding_layout)
        introdIngShoppingAnmi = itemView.findViewById(R.id.liveshow_introing_animation)
        // Looping, RESTART and INFINITE together make the indicator replay from its start without
        // end while it is playing.
        introdIngShoppingAnmi?.loop(true)
        introdIngShoppingAnmi?.repeatMode = ValueAnimator.RESTART
        introdIngShoppingAnmi?.repeatCount = ValueAnimator.INFINITE

        shoppingOriginalPrice = itemView.findViewById(R.id.liveshow_shopping_original_price)
        shoppingCoupoon = itemView.findViewById(R.id.liveshow_good_coupon)

        mViewCount = itemView.findViewById(R.id.liveshow_good_slice_index)

        // The night or day animation is chosen once, when the holder is built, so a holder created
        // before a theme change keeps its earlier animation.
        if (LiveSdkRuntime.getLiveContext().isNightMode){
            introdIngShoppingAnmi?.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_collection_live_night.json")
        } else {
            introdIngShoppingAnmi?.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_collection_live_ani.json")
        }
    }

    /**
     * A null model, or one that is not being introduced, gets the narrow layout.
     */
    override fun onBindViewHolder(model: LiveShoppingItemDate?, position: Int) {
        currentShoppingModel = model
        if (model != null && model.isIntroduceStatus) {
            layoutIntroGood()
        } else {
            layoutNoInfoGood()
        }
    }

    /**
     * 讲解中
     */
    private fun layoutIntroGood() {
        val model = currentShoppingModel
        // Writes into the item view's existing layout params, so the view must already have them
        // when it is bound.
        itemView.layoutParams.width = DeviceUtil.ScreenInfo.dp2px(context, 232f)
        val constraintSet = ConstraintSet()
        constraintSet.clone(itemView as? ConstraintLayout)
        // Clearing drops every earlier constraint on the price, including the parent and
        // cover-bottom anchors set by the narrow layout, before the wide anchors are added.
        constraintSet.clear(R.id.liveshow_shopping_price)
        constraintSet.constrainWidth(R.id.liveshow_shopping_price, 0)
        constraintSet.constrainHeight(R.id.liveshow_shopping_price, ConstraintSet.WRAP_CONTENT)
        constraintSet.connect(
            R.id.liveshow_shopping_price,
            ConstraintSet.BOTTOM,
            R.id.liveshow_good_slice_cover,
            ConstraintSet.BOTTOM
        )
        // The price sits 7dp to the right of the cover and aligns with the cover's bottom.
        constraintSet.connect(
            R.id.liveshow_shopping_price,
            ConstraintSet.LEFT,
            R.id.liveshow_good_slice_cover,
            ConstraintSet.RIGHT,
            DeviceUtil.ScreenInfo.dp2px(context, 7f)
        )

        constraintSet.clear(R.id.liveshow_shopping_original_price)
        constraintSet.constrainWidth(R.id.liveshow_shopping_original_price, 0)
        constraintSet.constrainHeight(R.id.liveshow_shopping_original_price, ConstraintSet.WRAP_CONTENT)
        constraintSet.connect(
            R.id.liveshow_shopping_original_price,
            ConstraintSet.BOTTOM,
            R.id.liveshow_good_slice_cover,
            ConstraintSet.BOTTOM
        )
        // The original price follows the price at 5dp and must end 2dp before the buy button, so
        // long text is bounded by the button.
        constraintSet.connect(
            R.id.liveshow_shopping_original_price,
            ConstraintSet.LEFT,
            R.id.liveshow_shopping_price,
            ConstraintSet.RIGHT,
            DeviceUtil.ScreenInfo.dp2px(context, 5f)
        )
        constraintSet.connect(
            R.id.liveshow_shopping_original_price,
            ConstraintSet.RIGHT,
            R.id.liveshow_good_bug,
            ConstraintSet.LEFT,
            DeviceUtil.ScreenInfo.dp2px(context, 2f)
        )

        constraintSet.setVisibility(R.id.liveshow_good_title, View.VISIBLE)
        constraintSet.setVisibility(R.id.liveshow_good_bug, View.VISIBLE)

        // The coupon is hidden, not just emptied, when there is no coupon text, so it takes no
        // space.
        if(!TextUtils.isEmpty(model?.coupon)){
            constraintSet.setVisibility(R.id.liveshow_good_coupon, View.VISIBLE)
        } else {
            constraintSet.setVisibility(R.id.liveshow_good_coupon, View.GONE)
        }


        constraintSet.setVisibility(R.id.liveshow_shopping_original_price, View.VISIBLE)
        constraintSet.applyTo(itemView as? ConstraintLayout)

        // An image exposure is reported only when an image URL exists, and the report repeats each
        // time the card is bound again.
        if (model?.image != null) {
            shoppingCover?.setImageURI(model?.image)
            currentShoppingModel?.let {
                LiveGoodsCardUbc.reportGoodsCardSectionShow(
                    it,
                    currentShoppingModel?.introduceStatus ?: 1,
                    "product_Image"
                )
            }

        } else {
            shoppingCover?.setImageURI(model?.image)
        }
        // Falls back to originPrice when price is empty. For example, price "" and originPrice
        // "99" shows "99" here, and updateOriginalPrice then clears the struck-through field so
        // the value does not appear twice.
        if (!TextUtils.isEmpty(model?.price)) {
            priceTv?.text = model?.price
        }else{
            priceTv?.text = model?.originPrice
        }

        // A title exposure is reported only for a non-empty title, in the same way as the image
        // exposure.
        if (!TextUtils.isEmpty(model?.title)) {
            shoppingTitle?.text = model?.title
            currentShoppingModel?.let {
                LiveGoodsCardUbc.reportGoodsCardSectionShow(
                    it,
                    currentShoppingModel?.introduceStatus ?: 1,
                    "title"
                )
            }
        }else{
            shoppingTitle?.text = model?.title
        }

        if (!TextUtils.isEmpty(model?.coupon)) {
            shoppingCoupoon?.text = model?.coupon
        } else {
            // The text is cleared so a recycled card does not keep the previous item's coupon.
            shoppingCoupoon?.text = null
        }


        goBug?.text = model?.actionName

        model?.let {
            mViewCount?.text = it.index.toString()
        }

        // Runs after the constraints are applied, because it fills a view that the ConstraintSet
        // has just made visible.
        updateOriginalPrice(model, true)
        shoppingIntroingStatus(true)
    }


    /**
     * 未讲解商品
     */
    private fun layoutNoInfoGood() {
        val model = currentShoppingModel
        // The narrow card is 65dp wide and holds little more than the cover, the price and the
        // index.
        itemView.layoutParams.width = DeviceUtil.ScreenInfo.dp2px(context, 65f)
        val constraintSet = ConstraintSet()
        constraintSet.clone(itemView as? ConstraintLayout)
        constraintSet.clear(R.id.liveshow_shopping_price)
        constraintSet.constrainWidth(R.id.liveshow_shopping_price, 0)
        // Zero width and height let the price fill the space between the parent's sides, with a
        // 1dp inset, and between the cover's bottom and the parent's bottom.
        constraintSet.constrainHeight(R.id.liveshow_shopping_price, 0)
        constraintSet.connect(
            R.id.liveshow_shopping_price, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT, DeviceUtil.ScreenInfo.dp2px(context, 1f)
        )
        constraintSet.connect(
            R.id.liveshow_shopping_price, ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT, DeviceUtil.ScreenInfo.dp2px(context, 1f)
        )
        constraintSet.connect(
            R.id.liveshow_shopping_price,
            ConstraintSet.TOP,
            R.id.liveshow_good_slice_cover,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            R.id.liveshow_shopping_price,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )

        constraintSet.setVisibility(R.id.liveshow_shopping_price, View.VISIBLE)
        // Title, buy button, coupon and original price are set GONE so they take no space in the
        // 65dp card.
        constraintSet.setVisibility(R.id.liveshow_good_title, View.GONE)

        constraintSet.setVisibility(R.id.liveshow_good_bug, View.GONE)
        constraintSet.setVisibility(R.id.liveshow_good_coupon, View.GONE)
        constraintSet.setVisibility(R.id.liveshow_shopping_original_price, View.GONE)
        constraintSet.applyTo(itemView as? ConstraintLayout)

        shoppingCover?.setImageURI(model?.image)

        if (!TextUtils.isEmpty(model?.price)) {
            priceTv?.text = model?.price
        } else {
            priceTv?.text = model?.originPrice
        }

        model?.let {
            mViewCount?.text = it.index.toString()
        }


        // Does nothing when introding is false; the original price stays hidden by the GONE
        // visibility set above.
        updateOriginalPrice(model, false)

        shoppingIntroingStatus(false)
    }

    /**
     * Shows or hides the introduce indicator and ties its animation to window attachment, so it
     * plays only while the view is on screen.
     */
    private fun shoppingIntroingStatus(shopping: Boolean) {
        if (shopping) {
            introdIngShopping?.visibility = View.VISIBLE
            introdIngShoppingAnmi?.visibility = View.VISIBLE
            introdIngShoppingTv?.visibility = View.VISIBLE

            // the previously attached listener is kept in the view's tag
            val tag = introdIngShoppingAnmi?.tag
            if (tag != null) {
                introdIngShoppingAnmi?.removeOnAttachStateChangeListener(tag as OnAttachStateChangeListener)
            }

            // On attach, the listener tints every layer of the animation (the "**" key path) with
            // one fixed color and starts playing it if it is not already running. On detach, it
            // cancels the animation.
            val listener = object : OnAttachStateChangeListener {

                override fun onViewAttachedToWindow(v: View) {
                    try {
                        introdIngShoppingAnmi?.addValueCallback(
                            KeyPath("**"),
                            LottieProperty.COLOR_FILTER
                        ) {
                            PorterDuffColorFilter(-0x10000, PorterDuff.Mode.SRC_ATOP)
                        }
                        // Prevents a second attach from restarting an animation that is already
                        // running.
                        if (introdIngShoppingAnmi?.isAnimating != true) {
                            introdIngShoppingAnmi?.playAnimation()
                        }
                    } catch (e: Exception) {
                        // Any failure while tinting or starting the animation hides the indicator
                        // instead of letting the exception propagate.
                        introdIngShoppingAnmi?.visibility = View.GONE
                    }
                }


                override fun onViewDetachedFromWindow(v: View) {
                    introdIngShoppingAnmi?.cancelAnimation()
                }


            }
            // The platform calls this listener only on later attach and detach events; adding it
            // does not call it at once for a view that is already attached.
            introdIngShoppingAnmi?.addOnAttachStateChangeListener(listener)
            introdIngShoppingAnmi?.tag = listener
        } else {
            introdIngShopping?.visibility = View.GONE
            introdIngShoppingAnmi?.visibility = View.GONE
            introdIngShoppingTv?.visibility = View.GONE
            // Stops playback at once, because a hidden view that stays attached gets no detach
            // callback.
            introdIngShoppingAnmi?.cancelAnimation()
        }
    }

    /**
     * Fills the struck-through original price, but only for the wide layout.
     */
    private fun updateOriginalPrice(shoppingItemDate: LiveShoppingItemDate?, introding: Boolean) {
        if (introding) {
            // With no price, the price field already shows originPrice, so the struck-through copy
            // is cleared.
            if (shoppingItemDate == null || TextUtils.isEmpty(shoppingItemDate.price)) {
                shoppingOriginalPrice?.text = null
                return
            }
            // The strike-through flag is OR'd into the paint and never removed, so it stays set on
            // this view for the rest of the holder's life.
            shoppingOriginalPrice?.let { tv ->
                tv.paint?.let { paint ->
                    paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
            shoppingOriginalPrice?.text = shoppingItemDate.originPrice
        }
    }
}
