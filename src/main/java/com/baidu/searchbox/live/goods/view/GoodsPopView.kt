/*
 * Shows one goods card over the live room that fades in and out and reports its lifecycle to an
 * OnGoodsPopClickListener and to the Store. show fills the card from a LiveGoodsPopModel,
 * dispatches GoodsAction.MarkGoodsPopShow(true) and runs a 300 ms alpha fade-in.
 * hideGoodsComponent runs the reverse fade; when it ends, the card is hidden, its image cleared
 * and MarkGoodsPopShow(false) dispatched. Both fades share mAnimator, so while one runs, a hide
 * request is ignored. release stops everything without firing the end callbacks.
 */
package com.baidu.searchbox.live.goods.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.goods.data.LiveGoodsPopModel
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

class GoodsPopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, Renderer<LiveState> {

    var store: Store<LiveState>? = null

    private var screen: Screen? = null

    private lateinit var mRootView: View

    private lateinit var mCloseImgParent: RelativeLayout

    private lateinit var mCloseImgLayout: RelativeLayout

    private lateinit var mCloseImg: ImageView

    private lateinit var mImage: SimpleDraweeView

    private lateinit var mTitle: TextView

    private lateinit var mPriceView: TextView

    private lateinit var mLeftTag: TextView

    private var screenWidth: Int = 0

    private var mAnimator: ObjectAnimator? = null

    /**
     * Set true at the start of show, before the fade-in; set false only when a fade-out ends, on
     * release, or when a hide finds the card already not visible.
     */
    var mPopShowing = false

    var currentModel: LiveGoodsPopModel? = null

    private var liveBean: LiveBean? = null

    private var anchorView: View? = null

    var listener: OnGoodsPopClickListener? = null

    init {
        initView()
        screenWidth = DeviceUtil.ScreenInfo.getDisplayWidth(context)
    }

    /**
     * Only caches liveBean and screen from each new state; nothing is redrawn here.
     */
    override fun render(state: LiveState) {
        liveBean = state.liveBean
        screen = state.screen
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_goods_pop_container_layout, this)
        mRootView = findViewById(R.id.liveshow_goods_pop_container)
        mRootView.setOnClickListener(this)
        mImage = findViewById(R.id.liveshow_goods_pop_image)
        val builder = GenericDraweeHierarchyBuilder(mImage.resources)
        val params = RoundingParams()
        // Border width is 1 pixel; the corner radius is 8 dp converted to pixels.
        params.setBorder(SkinUtils.getColor(resources, R.color.liveshow_alc58), 1f)
        params.setCornersRadius(DeviceUtil.ScreenInfo.dp2pxf(context, 8f))
        builder.setRoundingParams(params)
        builder.setProgressBarImageScaleType(ScalingUtils.ScaleType.CENTER)
        mImage.hierarchy = builder.build()
        mTitle = findViewById(R.id.liveshow_goods_pop_title)
        mLeftTag = findViewById(R.id.liveshow_goods_pop_left_tag)
        mCloseImgParent = findViewById(R.id.liveshow_goods_pop_close_parent)
        mCloseImgLayout = findViewById(R.id.liveshow_goods_pop_close_layout)
        mCloseImgParent.setOnClickListener(this)
        mCloseImg = findViewById(R.id.liveshow_goods_pop_close)
        mPriceView = findViewById(R.id.liveshow_goods_pop_price)
    }

    fun show(model: LiveGoodsPopModel) {
        currentModel = model
        mPopShowing = true
        mRootView.visibility = View.VISIBLE
        listener?.start()
        store?.dispatch(GoodsAction.MarkGoodsPopShow(true))
        SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_goods_pop_bg_new)
        // A null or empty URL skips loading, so the drawee keeps its previous image, which is the
        // cleared one after a completed hide.
        if (!TextUtils.isEmpty(model.image)) {
            mImage.setImageURI(Uri.parse(model.image))
        }
        mTitle.text = model.title
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc51)
        mPriceView.text = model.currentPrice
        SkinUtils.setViewTextColor(mPriceView, R.color.liveshow_alc86)
        if (model.isInIntroduceStatus()) {
            mLeftTag.visibility = View.VISIBLE
            SkinUtils.setBackgroundResource(mLeftTag, R.drawable.liveshow_goods_pop_introduce_bg)
            SkinUtils.setViewTextColor(mLeftTag, R.color.liveshow_alc72)
        } else {
            mLeftTag.visibility = View.GONE
        }
        SkinUtils.setBackgroundResource(mCloseImg, R.drawable.liveshow_goods_pop_close_img)
        SkinUtils.setBackgroundResource(mCloseImgLayout, R.drawable.liveshow_goods_pop_tag_bg_new)
        // Alpha starts at 0 so the card does not flash at full opacity before the fade-in's first
        // frame.
        mRootView.alpha = 0f
        // Listeners are removed before cancel so that cancelling a running fade-out does not fire
        // its onAnimationEnd, which would hide the card just shown and dispatch
        // MarkGoodsPopShow(false).
        mAnimator?.removeAllListeners()
        mAnimator?.cancel()
        // The three values are spaced evenly over 300 ms: alpha is 0.5 at 150 ms and 1 at 300 ms.
        mAnimator = ObjectAnimator.ofFloat(mRootView, "alpha", 0f, 0.5f, 1f)
            .setDuration(LIVE_GOODS_POP_DISPLAY.toLong())
        mAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mAnimator?.removeListener(this)
                listener?.onShowed()
            }

            override fun onAnimationStart(animation: Animator) {}
        })
        mAnimator?.start()
    }

    fun hideGoodsComponent() {
        // A card that was never shown or is already hidden only has its flag reset, with no
        // animation and no callbacks.
        if (mRootView.visibility != View.VISIBLE) {
            mPopShowing = false
            return
        }
        // Any running fade, in or out, makes this a no-op, so a hide during the fade-in is
        // dropped, not queued.
        if (mAnimator?.isRunning == true) {
            return
        }
        mRootView.alpha = 1f
        mAnimator = ObjectAnimator.ofFloat(mRootView, "alpha", 1f, 0.5f, 0f)
            .setDuration(LIVE_GOODS_POP_DISPLAY.toLong())
        mAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mAnimator?.removeListener(this)
                mRootView.visibility = View.GONE
                // Clearing the image keeps this product's picture from showing on a later show
                // whose model has no image URL.
                mImage.setImageURI("")
                mPopShowing = false
                store?.dispatch(GoodsAction.MarkGoodsPopShow(false))
                // currentModel is not cleared here, so end receives the model that was shown.
                listener?.end(currentModel)
            }

            override fun onAnimationStart(animation: Animator) {}
        })
        mAnimator?.start()
    }

    override fun onClick(view: View?) {
        if (view === mRootView) {
            listener?.onClick(currentModel)
        } else if (view === mCloseImgParent) {
            // True when no animator exists or it is not running; hideGoodsComponent repeats the
            // running check itself.
            if ((mAnimator != null && !mAnimator!!.isRunning) || mAnimator == null) {
                hideGoodsComponent()
            }
        }
    }

    companion object {
    
        private const val LIVE_GOODS_POP_DISPLAY = 300
    }

    /**
     * Unlike hideGoodsComponent, this hides the card at once with no fade, dispatches nothing and
     * calls no listener method.
     */
    fun release() {
        currentModel = null
        mImage.setImageURI("")
        mRootView.visibility = View.GONE
        // All listeners are dropped first, so cancel() invokes no onAnimationEnd of the listener
        // added in show or hide.
        mAnimator?.removeAllUpdateListeners()
        mAnimator?.removeAllListeners()
        if (mAnimator != null && mAnimator?.isRunning == true) {
            mAnimator?.cancel()
        }
        mPopShowing = false
    }

    /**
     * start is called synchronously in show before the fade-in, onShowed when the fade-in ends,
     * end when the fade-out ends, and onClick on a card tap with currentModel, which is null after
     * release.
     */
    interface OnGoodsPopClickListener {

        fun onClick(model: LiveGoodsPopModel?)

        fun start()

        fun end(model: LiveGoodsPopModel?)

        fun onShowed()
    }
}
