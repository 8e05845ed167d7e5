/*
 * Shows one product in a full-screen card over a half-transparent black backdrop, with cover,
 * name, sale and original price, countdown and an action button. `bindGoodData` fills the views.
 * Clicks on the action and close buttons pass through `FastClickHelper` and then go to
 * `shopCardEventListener`. Any touch outside the content container is consumed, and its release or
 * cancel runs `dismissAnimation`. That method shrinks the container and slides it away, then
 * reports `onAnimationEnd` to the same listener. `showLoading` and `cancelLoading` swap the action
 * button's text for a spinning loading view.
 */
package com.baidu.searchbox.live.shopping.guochao.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.text.style.LeadingMarginSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.shopping.guochao.model.GuoChaoSimpleGoodData
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.spswitch.utils.UIUtils
import com.facebook.drawee.view.SimpleDraweeView

import kotlin.jvm.JvmOverloads

class ShopDisplayCard @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    var shopCardEventListener: OnShopCardEventListener? = null
    /**
     * This is the final `translationY` of the container in `dismissAnimation`: half the display
     * height minus 66dp. For example, a 1920 px display with 66dp = 198 px gives 960 - 198 = 762
     * px.
     */
    val TRANS_Y: Float = DeviceUtil.ScreenInfo.getDisplayHeight(context) / 2 - UIUtils.dp2px(context, 66f)
    private lateinit var mRootView: View

    private var mCloseBtn: ImageView? = null
    private var mActionBtn: TextView? = null
    private var mGoodCover: SimpleDraweeView? = null
    private var mGoodMiaoShaTag: ImageView? = null
    private var mGoodNameTv: TextView? = null
    private var mMiaoShaPriceValue: TextView? = null
    private var mOriginalPriceVale: TextView? = null
    private var mCountDownTimeValueTv: TextView? = null
    private var mMiaoShaPriceLabel: TextView? = null
    private lateinit var loading: View
    private var mContentContainerLayout: RelativeLayout? = null
    private var mGuoChaoGoodInfo: GuoChaoSimpleGoodData? = null
    private var mDismissAnimator: AnimatorSet? = null

    init {
        // Because `this` is passed as the root, the layout is attached to the card and the card
        // itself is returned. `mRootView` is therefore this view, so the backdrop and its colour
        // animation apply to the whole card.
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_coupon_shop_pop_layout, this)
        // This colour must equal the start value of the backdrop fade in `dismissAnimation`, or
        // the fade would jump at its first frame.
        mRootView.background = ColorDrawable(Color.parseColor("#80000000"))
        mCloseBtn = mRootView.findViewById(R.id.liveshow_coupon_close)
        mActionBtn = mRootView.findViewById(R.id.liveshow_action_use)
        mActionBtn?.setOnClickListener {
            // Taps that `FastClickHelper` reports as too quick are dropped, so one tap cannot fire
            // the listener twice.
            if (FastClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            shopCardEventListener?.onGoAction(mGuoChaoGoodInfo?.jumpUrl)
        }

        mCloseBtn?.setOnClickListener {
            if (FastClickHelper.isFastClick()) {
                return@setOnClickListener
            }
            shopCardEventListener?.onClickClose()
        }

        mGoodCover = mRootView.findViewById(R.id.liveshow_coupon_shop_prompt)
        mGoodMiaoShaTag = mRootView.findViewById(R.id.liveshow_coupon_shop_tag)
        mGoodNameTv = mRootView.findViewById(R.id.liveshow_coupon_shop_content)
        mMiaoShaPriceValue = mRootView.findViewById(R.id.liveshow_miaosha_price)
        mOriginalPriceVale = mRootView.findViewById(R.id.liveshow_original_price)
        mCountDownTimeValueTv = mRootView.findViewById(R.id.liveshow_shop_dissmiss_time)
        mMiaoShaPriceLabel = mRootView.findViewById(R.id.liveshow_miaosha_price_label)
        loading = mRootView.findViewById(R.id.loading)
        mContentContainerLayout = mRootView.findViewById(R.id.liveshow_container_layout)

    }

    /**
     * Callers asking for the root view get this card instead of the window's top view.
     */
    override fun getRootView(): View {
        return mRootView
    }

    /**
     * Raw screen coordinates are compared with the container's on-screen position. Touches inside
     * are dispatched normally. All others return true, so views beneath never see them, and only
     * their up or cancel starts the dismissal.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.rawX.toInt()
        val y = ev.rawY.toInt()
        if (isTouchPointInView(mContentContainerLayout, x, y)) {
            return super.dispatchTouchEvent(ev)
        }
        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            dismissAnimation()
        }
        return true
    }

    /**
     * Bounds are inclusive and sized by the measured width and height. If the view is null, every
     * point counts as outside, so each touch leads to a dismissal.
     */
    private fun isTouchPointInView(view: View?, ex: Int, ey: Int): Boolean {
        if (view == null) {
            return false
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        var ret = false
        if (top <= ey && bottom >= ey && ex >= left && ex <= right) {
            ret = true
        }
        return ret
    }

    /**
     * A null `good` leaves every view unchanged. An empty image or action name keeps whatever was
     * shown before. The tag visibility must be set before `updateGoodName` runs, because that
     * method reads it.
     */
    fun bindGoodData(good: GuoChaoSimpleGoodData?) {
        if (good != null) {
            if (!TextUtils.isEmpty(good.image)) {
                mGoodCover?.setImageURI(good.image)
            }
            // Only promotion type 5 shows the price label and the cover tag; every other value
            // hides both.
            if (good.getPromotionType() == 5) {
                mMiaoShaPriceLabel?.setVisibility(View.VISIBLE)
                mGoodMiaoShaTag?.setVisibility(View.VISIBLE)
            } else {
                mMiaoShaPriceLabel?.setVisibility(View.GONE)
                mGoodMiaoShaTag?.setVisibility(View.GONE)
            }
            if (!TextUtils.isEmpty(good.actionName)) {
                mActionBtn?.setText(good.actionName)
            }
            if (!TextUtils.isEmpty(good.price)) {
                mMiaoShaPriceValue?.setVisibility(View.VISIBLE)
                setSalePrice(good.price)
            } else {
                mMiaoShaPriceValue?.setVisibility(View.GONE)
            }

            if (!TextUtils.isEmpty(good.originPrice)) {
                // The strike-through flag is OR-ed into the existing paint flags, so rebinding
                // keeps it and leaves the other flags intact.
                mOriginalPriceVale?.getPaint()?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG };
                mOriginalPriceVale?.setVisibility(View.VISIBLE)
                // The price is prefixed with the yen sign, so an `originPrice` of "99" shows as a
                // struck-through ¥99.
                mOriginalPriceVale?.setText("\u00A5" + good.originPrice)
            } else {
                mOriginalPriceVale?.setVisibility(View.GONE)
            }

            // The first line of the name is indented by 37dp, which is applied only while the tag
            // is visible.
            updateGoodName(good.title, DeviceUtil.ScreenInfo.dp2px(getContext(), 37f))
            updateCountDownTime(good.pickUpTime)
        }
    }

    /**
     * The leading space is a placeholder that the `ImageSpan` covers as characters 0 to 1, drawn
     * at 7 by 13 dp. For example, the price "199" becomes " 199" and is shown as the money icon
     * followed by 199.
     */
    private fun setSalePrice(price: String?) {
        if (price == null) return
        val ssb = SpannableStringBuilder(" $price");
        var drawable = getResources().getDrawable(R.drawable.liveshow_shop_money_icon)
        drawable.setBounds(0, 0,
                DeviceUtil.ScreenInfo.dp2px(getContext(), 7f),
                DeviceUtil.ScreenInfo.dp2px(getContext(), 13f));
        ssb.setSpan(ImageSpan(drawable), 0, 1, 1);
        mMiaoShaPriceValue?.setText(ssb);
    }


    /**
     * Only the text is formatted here, with `coundDown` as the format argument; nothing in this
     * class counts down or calls this again.
     */
    fun updateCountDownTime(coundDown: Int) {
        mCountDownTimeValueTv?.let {
            it.text = String.format(resources.getString(R.string.liveshow_consult_countdown_time),
                    coundDown)
        }
    }

    /**
     * When the tag is gone, the plain name is shown without an indent. When the tag is visible or
     * invisible and `content` is null, the old text stays.
     */
    private fun updateGoodName(content: String?, margin: Int) {
        if (mGoodMiaoShaTag?.visibility == View.GONE) {
            mGoodNameTv?.text = content
        } else if (content != null) {
            val ssb = SpannableStringBuilder(content);
            // 设置第一行的缩进
            ssb.setSpan(
                    LeadingMarginSpan.Standard(margin, 0), 0, content.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            mGoodNameTv?.text = ssb
        }
    }

    /**
     * `isStarted` stays true from `start()` until the second set ends, so repeated touches during
     * the dismissal do not restart it. Once it has finished, a new call builds and runs a fresh
     * pair of sets.
     */
    fun dismissAnimation() {
        if (mDismissAnimator?.isStarted == true) {
            return
        }

        val animatorSet1 = AnimatorSet()
        animatorSet1!!.setDuration(240)
        val anim1 = ObjectAnimator.ofInt(mRootView, "backgroundColor", Color.parseColor("#80000000"),
                Color.parseColor("#00000000"))
        // `ArgbEvaluator` blends each colour channel separately; without it `ofInt` would step
        // through the packed integer and show unrelated colours.
        anim1.setEvaluator(ArgbEvaluator())
        val shopContainerAnim1 = ObjectAnimator.ofFloat(mContentContainerLayout, "scaleX", 1f, 0.68f)
        val shopContainerAnim2 = ObjectAnimator.ofFloat(mContentContainerLayout, "scaleY", 1f, 0.68f)
        shopContainerAnim1.interpolator = LinearInterpolator()
        shopContainerAnim2.interpolator = LinearInterpolator()
        animatorSet1.play(anim1).with(shopContainerAnim1).with(shopContainerAnim2)


        val animatorSet2 = AnimatorSet()
        mDismissAnimator = animatorSet2
        animatorSet2!!.setDuration(400)

        val shopContainerAnim3 = ObjectAnimator.ofFloat(mContentContainerLayout, "scaleX", 0.68f, 0f)
        shopContainerAnim3.interpolator = LinearInterpolator()
        val shopContainerAnim4 = ObjectAnimator.ofFloat(mContentContainerLayout, "scaleY", 0.68f, 0f)
        shopContainerAnim4.interpolator = LinearInterpolator()
        // The container drops by `TRANS_Y` and moves left by 8 * 20 = 160 dp while it shrinks to
        // nothing.
        val shopContainerAnim5 = ObjectAnimator.ofFloat(mContentContainerLayout, "translationY", 0f, TRANS_Y)
        val shopContainerAnim6 = ObjectAnimator.ofFloat(mContentContainerLayout, "translationX", 0f,
                UIUtils.dp2px(getContext(), -8f * 20))

        // Because of `after`, the first set becomes part of the second. Starting the second set
        // fades the backdrop and scales to 0.68 first, then runs the shrink to 0 and both moves
        // together.
        animatorSet2!!.play(shopContainerAnim3)
                .with(shopContainerAnim4)
                .with(shopContainerAnim5)
                .with(shopContainerAnim6)
                .after(animatorSet1)
        animatorSet2!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            // `Animator` also calls this after a cancel, so the listener hears about every end.
            override fun onAnimationEnd(p0: Animator?) {
                shopCardEventListener?.onAnimationEnd()
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationStart(p0: Animator?) {
            }
        })
        animatorSet2.start()
    }

    interface OnShopCardEventListener {
        fun onClickClose()
        fun onAnimationEnd()
        fun onGoAction(jumpUrl: String?)
    }

    /**
     * A single lazily built rotation is reused by every `showLoading`: one full turn about the
     * view's centre every 500 ms, repeated until it is cancelled.
     */
    private val followAnim by lazy {
        RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 500
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
    }

    fun showLoading() {
        // The button text is cleared so the spinning view is shown in its place.
        mActionBtn?.text = ""
        loading?.visibility = View.VISIBLE
        loading?.startAnimation(followAnim)
    }

    fun cancelLoading() {
        // This always restores the fixed text, not the `actionName` last bound. Both clearing the
        // view's animation and cancelling the shared rotation stop the spin.
        mActionBtn?.text = "立即购买"
        loading?.visibility = View.GONE
        loading?.clearAnimation()
        followAnim.cancel()
    }
}
