/*
 * Renders a consultation recommendation card and animates it in and out by scaling. Assigning data
 * binds its image, name, price, unit and button text into the inflated layout. show, hide and
 * change each build a scale animator, keep it in a field so a repeat call cancels the previous
 * one, and report start and end to actionStore as PopCardAction dispatches. Clicks and animation
 * outcomes go to listener, and change chains a shrink, a data swap and show.
 */
package com.baidu.searchbox.live.consult.component.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.model.LiveConsultOneToOneRecommendData
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.action.PopCardAction
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.facebook.drawee.view.SimpleDraweeView

import kotlin.jvm.JvmOverloads

class ConsultOneToOneRecommendView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, Renderer<LiveState> {

    /**
     * Receives PopCardAction dispatches around show and hide; while null, the animations still run
     * but nothing is dispatched.
     */
    var actionStore: Store<LiveState>? = null
    private lateinit var rootView: ConstraintLayout
    private lateinit var mCloseButton: View
    private lateinit var iConView: SimpleDraweeView
    private lateinit var nameTextView: TextView
    private lateinit var priceTextView: TextView
    private lateinit var unitTextView: TextView
    private lateinit var buyTextView: TextView
    var listener: ClickListener? = null
    /**
     * Each of the three animator fields holds the latest animator of its kind, so a repeated call
     * can cancel it and cleanAnimator can stop it.
     */
    private var showAnimator: AnimatorSet? = null
    private var hideAnimator: AnimatorSet? = null
    private var changeAnimator: AnimatorSet? = null


    /**
     * Each assignment, including inside change, immediately rebinds the views through notifyView.
     */
    var data: LiveConsultOneToOneRecommendData? = null
        set(value) {
            field = value
            notifyView()
        }

    interface ClickListener {
        fun onClickClose()
        fun onClickBuy(url: String)
        fun hideDone(fromTips: Boolean)
        fun setIMMessage(data: LiveConsultOneToOneRecommendData?)
        fun setIMRecommendMessage()
    }

    init {
        initView()
        // The card starts hidden; only the start of the show animation makes it visible.
        visibility = View.GONE
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_consult_one_to_one_layout, this, true)
        rootView = findViewById(R.id.liveshow_consult_one_to_one_container)
        mCloseButton = findViewById(R.id.liveshow_consult_one_to_one_close_bt)
        iConView = findViewById(R.id.liveshow_consult_one_to_one_icon_bg_view)
        nameTextView = findViewById(R.id.liveshow_consult_one_to_one_content_tv)
        priceTextView = findViewById(R.id.liveshow_consult_one_to_one_monkey_tv)
        unitTextView = findViewById(R.id.liveshow_consult_one_to_one_time_tv)
        buyTextView = findViewById(R.id.liveshow_consult_one_to_one_buy_bt_tv)
        mCloseButton.setOnClickListener(this)
        buyTextView.setOnClickListener(this)
    }

    override fun render(state: LiveState) {
        TODO("Not yet implemented")
    }

    /**
     * The buy click is dropped when data or its scheme is null, so onClickBuy always gets a
     * non-null scheme.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.liveshow_consult_one_to_one_close_bt -> {
                listener?.onClickClose()
            }
            R.id.liveshow_consult_one_to_one_buy_bt_tv -> {
                val scheme = data?.scheme
                if (scheme != null) {
                    listener?.onClickBuy(scheme)
                }
            }
        }
    }

    fun show() {
        // Dispatches a running state with 520 and a range from 0 to the card height before
        // scaling; onAnimationEnd dispatches false to close it.
        actionStore?.dispatch(PopCardAction.PopCardAnimationShow(true, 520, 0F, CONSULT_ONETOONE_POP_CARD_HEIGHT))
        // Anchoring at x 0 and y equal to the card height makes the scale grow from that point
        // rather than from the view centre.
        pivotX = 0f
        pivotY = CONSULT_ONETOONE_POP_CARD_HEIGHT
        showAnimator?.cancel()
        val scaleAnimator = LiveBarUniversalAnimator.createScaleAnimator(this, 0f, 1f)
        scaleAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                // Removing the listener makes the end work run only once for this animator.
                scaleAnimator.removeListener(this)
                actionStore?.dispatch(PopCardAction.PopCardAnimationShow(false))
            }
        })
        showAnimator = scaleAnimator
        showAnimator?.start()
    }



    /**
     * fromTips is passed through to hideDone and also decides whether the current data is sent to
     * setIMMessage after hiding.
     */
    fun hide(fromTips: Boolean) {
        actionStore?.dispatch(PopCardAction.PopCardAnimationShow(true, 520, CONSULT_ONETOONE_POP_CARD_HEIGHT, 0F))
        pivotX = 0f
        pivotY = CONSULT_ONETOONE_POP_CARD_HEIGHT
        hideAnimator?.cancel()
        val scaleAnimator = LiveBarUniversalAnimator.createScaleAnimator(this, 1f, 0f)
        scaleAnimator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                scaleAnimator.removeListener(this)
                actionStore?.dispatch(PopCardAction.PopCardAnimationShow(false))
                // The view is set to GONE only after the shrink finishes, so it stays visible
                // while the card scales down.
                visibility = View.GONE
                listener?.hideDone(fromTips)
                if (!fromTips) {
                    listener?.setIMMessage(data)
                }
            }
        })
        hideAnimator = scaleAnimator
        hideAnimator?.start()
    }

    /**
     * The order in onAnimationEnd matters: setIMMessage runs before data is reassigned, so it
     * receives the outgoing data, then the new data is bound and show scales the card back in.
     */
    fun change(liveConsultOneToOneRecommendData: LiveConsultOneToOneRecommendData) {
        pivotX = 0f
        pivotY = CONSULT_ONETOONE_POP_CARD_HEIGHT
        changeAnimator?.cancel()
        val scaleAnimator = LiveBarUniversalAnimator.createScaleAnimator(this, 1f, 0f)
        scaleAnimator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                scaleAnimator.removeListener(this)
                visibility = View.GONE
                listener?.setIMMessage(data)
                data = liveConsultOneToOneRecommendData
                show()
                listener?.setIMRecommendMessage()
            }
        })
        changeAnimator = scaleAnimator
        changeAnimator?.start()
    }


    /**
     * Only VISIBLE counts; INVISIBLE and GONE both return false.
     */
    fun isVisible(): Boolean {
        return visibility == View.VISIBLE
    }

    private fun notifyView() {
        // When data is null the views keep whatever they last showed.
        data?.let { data ->
            iConView.setImageURI(data.imageUrl)
            nameTextView.text = data.name
            priceTextView.text = data.priceInfo
            // With unitCount 30 and unit "min" this shows "/30min".
            unitTextView.text = "/${data.unitCount}${data.unit}"
            buyTextView.text = data.schemeName
        }
    }

    /**
     * Only running animators are cancelled; finished or never-started ones are left alone.
     */
    fun cleanAnimator() {
        if (showAnimator?.isRunning == true) {
            showAnimator?.cancel()
        }
        if (hideAnimator?.isRunning == true) {
            hideAnimator?.cancel()
        }
        if (changeAnimator?.isRunning == true) {
            changeAnimator?.cancel()
        }
    }
    companion object {
        /**
         * Computed once on first access by converting 80dp to pixels. The same value sets the
         * pivot and the dispatched range.
         */
        val CONSULT_ONETOONE_POP_CARD_HEIGHT: Float by lazy {
            LiveUIUtils.dp2px(80f).toFloat()
        }
    }

}
