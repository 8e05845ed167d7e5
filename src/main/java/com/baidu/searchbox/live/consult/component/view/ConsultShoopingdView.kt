/*
 * A product card that pops up on the live consult screen: it inflates its own layout, fills it
 * from a LiveGoodsPopModel, and animates in and out by scaling from its bottom-left corner. show,
 * hide and change each cancel the current AnimatorSet and store a new one in mAnimator, so only
 * the newest scale animation keeps running. When a store is set, show and hide send
 * PopCardAction.PopCardAnimationShow to it: true with a duration and height range when they start,
 * and false when they end. Close and buy clicks go to ClickListener, and showing is reported to
 * OnGoodsPopClickListener.
 */
package com.baidu.searchbox.live.consult.component.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.utils.ScreenUtils2
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.action.PopCardAction
import com.baidu.searchbox.live.goods.data.LiveGoodsPopModel
import com.baidu.searchbox.live.shopping.goods.view.ShoppingTagTextView
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

class ConsultShoopingdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, Renderer<LiveState> {
    private lateinit var rootView: ConstraintLayout
    private lateinit var iConView: SimpleDraweeView
    private lateinit var tittleTag: ShoppingTagTextView
    private lateinit var priceTextView: TextView
    private lateinit var buyTextView: TextView
    private lateinit var indexTextView: TextView
    private var mPopShowing = false
    /**
     * Holds the most recently started scale animation so the next show, hide, change or release
     * can cancel it.
     */
    private var mAnimator: AnimatorSet? = null

    private var listener: ClickListener? = null
    private var ubclistener: OnGoodsPopClickListener? = null
    private var actionStore: Store<LiveState>? = null
    private lateinit var mCloseButton: View


    init {
        initView()
        // The card starts out hidden; show() makes it visible only once its scale-in animation
        // actually starts.
        visibility = View.GONE
    }

    private fun initView() {
        // Passing this as the root attaches the layout's views as children, which the findViewById
        // lookups below depend on.
        LayoutInflater.from(this.context)
            .inflate(R.layout.liveshow_consult_shopping_layout, this)

        rootView = this.findViewById(R.id.liveshow_consult_shooping_container)
        tittleTag = findViewById(R.id.liveshow_consult_shooping_content_tv)
        mCloseButton = this.findViewById(R.id.liveshow_consult_shooping_close_bt)
        indexTextView = this.findViewById(R.id.liveshow_shopping_item_index_large)
        iConView = this.findViewById(R.id.liveshow_consult_shooping_icon_bg_view)
        priceTextView = this.findViewById(R.id.liveshow_consult_shooping_monkey_tv)
        buyTextView = this.findViewById(R.id.liveshow_consult_shooping_buy_bt_tv)
        // Only the close button and the buy text have click handlers, and onClick tells them apart
        // by id.
        mCloseButton.setOnClickListener(this)
        buyTextView.setOnClickListener(this)
    }

    interface OnGoodsPopClickListener {
        fun onShow(model: LiveGoodsPopModel?)
    }

    fun getMPopShowing(): Boolean {
        return mPopShowing
    }

    fun setMPopShowing(mPopShowing: Boolean) {
        this.mPopShowing = mPopShowing
    }

    fun getListener(): ClickListener? {
        return listener
    }

    fun setListener(listener: ClickListener?) {
        this.listener = listener
    }

    fun getUbclistener(): OnGoodsPopClickListener? {
        return ubclistener
    }

    fun setUbclistener(ubclistener: OnGoodsPopClickListener?) {
        this.ubclistener = ubclistener
    }

    fun getActionStore(): Store<LiveState>? {
        return actionStore
    }

    fun setActionStore(actionStore: Store<LiveState>?) {
        this.actionStore = actionStore
    }

    override fun onClick(click: View?) {
        when (click?.id) {
            R.id.liveshow_consult_shooping_close_bt -> {
                listener?.onClickClose()
            }
            R.id.liveshow_consult_shooping_buy_bt_tv -> {
                // A buy click is forwarded only after setData has supplied a model; before that it
                // does nothing.
                data?.let { listener?.onClickBuy(it) }
            }
        }
    }

    fun show() {
        // Cancelling a running AnimatorSet also runs its onAnimationEnd listeners. A half-finished
        // hide therefore still sets GONE and calls hideDone before this scale-in starts.
        mAnimator?.cancel()
        // Sends the store a start flag, 520L, and a height range from 0 up to the 80dp card
        // height; hide sends the same range reversed.
        actionStore?.dispatch(
            PopCardAction.PopCardAnimationShow(
                true,
                520L,
                0f,
                CONSULT_SHOPPING_POP_CARD_HEIGHT
            )
        )
        // pivotY equals the card height, so for an 80dp-tall card the scale grows out of the
        // bottom-left corner.
        pivotX = 0.0F
        pivotY = CONSULT_SHOPPING_POP_CARD_HEIGHT
        val animator: AnimatorSet =
            LiveBarUniversalAnimator.createScaleAnimator(this, 0.0f, 1.0f)
        mAnimator = animator
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                // When the scale-in finishes, the listener detaches itself and tells the store the
                // animation is over.
                animator.removeListener(this)
                actionStore?.dispatch(PopCardAction.PopCardAnimationShow(false))
            }
        })
        mAnimator?.start()

        // onShow runs as soon as the animation is started, not after it ends, and receives null if
        // no data was set.
        ubclistener?.onShow(data)
    }

    /**
     * fromTips is not used here; it is only passed back through hideDone once the card is gone.
     */
    fun hide(fromTips: Boolean) {
        mAnimator?.cancel()
        actionStore?.dispatch(
            PopCardAction.PopCardAnimationShow(
                true,
                520L,
                CONSULT_SHOPPING_POP_CARD_HEIGHT,
                0f
            )
        )

        pivotX = 0.0F
        pivotY = CONSULT_SHOPPING_POP_CARD_HEIGHT
        val animator: AnimatorSet =
            LiveBarUniversalAnimator.createScaleAnimator(this, 1.0f, 0.0f)
        mAnimator = animator
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animator.removeListener(this)
                actionStore?.dispatch(PopCardAction.PopCardAnimationShow(false))
                // The card is set to GONE only after the scale-out completes, and only then is the
                // listener told via hideDone.
                visibility = View.GONE
                listener?.hideDone(fromTips)
            }
        })
        mAnimator?.start()
    }

    /**
     * Scales the current card out, then swaps in the new model and scales back in through show().
     * The store gets no dispatch during the scale-out, only from the show() that follows.
     */
    fun change(model: LiveGoodsPopModel) {
        pivotX = 0.0F
        pivotY = CONSULT_SHOPPING_POP_CARD_HEIGHT
        mAnimator?.cancel()
        val animator: AnimatorSet =
            LiveBarUniversalAnimator.createScaleAnimator(this, 1.0f, 0.0f)
        mAnimator = animator
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animator.removeListener(this)
                visibility = View.GONE
                // The model is set before show() so that the views and ubclistener.onShow already
                // see the new data.
                setData(model)
                show()
            }
        })
        mAnimator?.start()
    }

    /**
     * True only for VISIBLE, so INVISIBLE counts the same as GONE here.
     */
    fun isVisible(): Boolean {
        return visibility == View.VISIBLE
    }

    override fun render(state: LiveState) {

    }


    interface ClickListener {
        fun onClickClose()
        fun onClickBuy(data: LiveGoodsPopModel)
        fun hideDone(fromTips: Boolean)
    }

    private var data: LiveGoodsPopModel? = null

    /**
     * Updates the views straight away with no animation; use change() to animate a swap.
     */
    fun setData(model: LiveGoodsPopModel) {
        data = model
        notifyView()
    }

    fun getData(): LiveGoodsPopModel? {
        return data
    }

    private fun notifyView() {
        // With null data nothing is updated, and the views keep what they showed before.
        data?.let {
            iConView.setImageURI(it.image)
            tittleTag.setTagTextViewLineModel(2)
            tittleTag.setTextViewSize(14f)

            // Outside introduce status the tag is hidden and only the title shows; otherwise the
            // title gets the "讲解中" tag.
            if (!it.isInIntroduceStatus()) {
                tittleTag.hideTag(it.title)
            } else {
                tittleTag.setTagTextView("讲解中", it.title)
            }

            var typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tittleTag.setTypeface(typeface)
            priceTextView.text = getPriceText(it.currentPrice)
            indexTextView.text = it.index.toString()

            buyTextView.text = "购买"
        }
    }

    // Prices in 飞豆 drop the ¥ sign and highlight the 飞豆 part; other prices highlight the ¥ part.
    private fun getPriceText(allText: String?): SpannableString? {
        // Example: "¥12飞豆" has its first ¥ removed to give "12飞豆", and the "飞豆" part is styled;
        // "¥12" keeps its text and the "¥" part is styled. Only the first ¥ is removed. Null input
        // returns null, which leaves the price TextView with no text.
        allText?.let {
            if (it.indexOf("飞豆") >= 0) {
                val monkeyString = "飞豆"
                val priceString = "¥"
                var spanString = StringBuilder()
                var startIndex = it.indexOf(priceString)
                if (startIndex >= 0) {
                    spanString.append(
                        it.substring(
                            0,
                            startIndex
                        )
                    ).append(it.substring(startIndex + 1))
                } else {
                    spanString.append(it)
                }
                var spannable =
                    SpannableString(spanString)

                // The span takes its colour from the skin resource and sets 21dp text, a
                // transparent background and no underline; the other branch builds an identical
                // style.
                val color =
                    object : CharacterStyle() {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = SkinUtils.getColor(
                                context.resources,
                                R.color.liveshow_goods_pop_view_color
                            )
                            ds.bgColor = Color.TRANSPARENT
                            ds.setTextSize(LiveUIUtils.dp2px(21F).toFloat())
                            ds.isUnderlineText = false
                        }
                    }
                ScreenUtils2.applySpan(spannable, spanString.toString(), monkeyString, color)

                return spannable
            } else {
                val spannable = SpannableString(it)
                val color =
                    object : CharacterStyle() {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = SkinUtils.getColor(
                                context.resources,
                                R.color.liveshow_goods_pop_view_color
                            )
                            ds.bgColor = Color.TRANSPARENT
                            ds.setTextSize(LiveUIUtils.dp2px(21F).toFloat())
                            ds.isUnderlineText = false
                        }
                    }
                ScreenUtils2.applySpan(spannable, it, "¥", color)
                return spannable
            }
        }
        return null
    }

    /**
     * Listeners are removed before cancelling so that the cancel does not fire end callbacks: no
     * GONE, no hideDone, and no setData and show from a pending change.
     */
    fun release() {
        mAnimator?.removeAllListeners()
        mAnimator?.cancel()
    }

    companion object {
        /**
         * Worked out from 80dp on first use and shared by all instances; it serves as both the
         * pivotY and the height sent to the store.
         */
        val CONSULT_SHOPPING_POP_CARD_HEIGHT by lazy {
            LiveUIUtils.dp2px(80F).toFloat()
        }
    }

}
