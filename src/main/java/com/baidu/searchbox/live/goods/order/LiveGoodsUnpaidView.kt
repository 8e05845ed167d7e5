/*
 * Shows an unpaid-order pendant with a shop image, a countdown text, a progress bar and an order
 * text, and hands clicks on three of its areas to an optional listener. The caller pushes all
 * content in through the setters, and the view keeps no order data of its own. The order text is
 * shown and hidden in place, so the layout keeps its size.
 */
package com.baidu.searchbox.live.goods.order

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.goods.gpendant.LiveGoodsChildPendant
import com.baidu.searchbox.live.lib.DeviceUtil
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 未支付订单弹层
 */
class LiveGoodsUnpaidView(context: Context) : LiveGoodsChildPendant(context) {

    /**
     * Because the parent is this and attachToRoot is true, inflate returns this pendant itself, so
     * later lookups search the whole inflated layout.
     */
    private val mRootView: View =
            LayoutInflater.from(context).inflate(R.layout.liveshow_shop_unpaid_order, this, true)

    private val mLayoutShop: LinearLayout = mRootView.findViewById(R.id.ll_shop)
    private val mProgress: ProgressBar = mRootView.findViewById(R.id.progress)
    private val mFrameExit: FrameLayout = mRootView.findViewById(R.id.frame_exit)
    /**
     * The image and the countdown are looked up inside the shop layout, so clicks on them fall
     * through to that layout's click listener.
     */
    private val mImgShop: SimpleDraweeView = mLayoutShop.findViewById(R.id.img_shop_unpaid)
    private val mTvCountDown: TextView = mLayoutShop.findViewById(R.id.tv_countdown)
    private val mTvOrder: TextView = mRootView.findViewById(R.id.tv_unpaid_order)

    var isShow = false

    var mUnpaidViewListener: IUnpaidListener? = null

    init {
        // With max fixed at 100, setProgress takes a percentage; for example, 40 fills 40 of 100
        // units.
        mProgress.max = 100
        configImg()
        registerListener()
    }

    private fun configImg() {
        val hierarchy = GenericDraweeHierarchyBuilder(mImgShop.resources)
                .apply {
                    // Sets 8dp corners in pixels for the current screen density, and shows the
                    // loading placeholder centred without scaling.
                    setRoundingParams(RoundingParams().apply {
                        setCornersRadius(DeviceUtil.ScreenInfo.dp2pxf(context, 8.0f))
                    })
                    this.setProgressBarImageScaleType(ScalingUtils.ScaleType.CENTER)
                }.build()

        mImgShop.hierarchy = hierarchy
        // Runs after the hierarchy is assigned, so this call sees the rounded hierarchy.
        AvatarViewUtils.applyAvatarStyle(mImgShop, false)
    }

    private fun registerListener() {
        // Each click does nothing while no listener is set, because of the null-safe call.
        mFrameExit.setOnClickListener {
            mUnpaidViewListener?.onClickClose()
        }

        mLayoutShop.setOnClickListener {
            mUnpaidViewListener?.onClickShop()
        }

        mTvOrder.setOnClickListener {
            mUnpaidViewListener?.onClickOrder()
        }
    }

    fun setUnpaidListener(listener: IUnpaidListener) {
        mUnpaidViewListener = listener
    }

    fun setProgress(progress: Int) {
        mProgress.progress = progress
    }

    fun setShopImg(url: String?) {
        // A null url leaves any previous image in place, not a cleared image.
        url?.let {
            mImgShop.setImageURI(Uri.parse(url))
        }
    }

    fun setCountDownTxt(txt: String?) {
        mTvCountDown.text = txt
    }

    fun showOrder(txt: String) {
        mTvOrder.text = txt
        if (mTvOrder.visibility != View.VISIBLE) {
            mTvOrder.visibility = View.VISIBLE
        }
    }

    fun hideOrder() {
        if (mTvOrder.visibility == View.VISIBLE) {
            // INVISIBLE rather than GONE keeps the order text's space, so the other views do not
            // shift.
            mTvOrder.visibility = View.INVISIBLE
        }
    }

    interface IUnpaidListener {
        fun onClickClose()

        fun onClickShop()

        fun onClickOrder()
    }

    /**
     * Returns the constant 50 to the parent pendant class.
     */
    override fun priority(): Int {
        return 50
    }
}
