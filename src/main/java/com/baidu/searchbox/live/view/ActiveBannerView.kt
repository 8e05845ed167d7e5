/*
 * Shows one ad place as a closable image pendant and reports clicks, closes and shows to an
 * OnBannerListener. The layout is inflated in init. The lazy image and close views bind their
 * click handlers the first time they are touched: initView touches closeView, and setData first
 * touches image. A close tap sets userClose, which hides the banner through needShow until detach
 * clears it.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.data.pojo.LiveAdPlace
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.facebook.drawee.view.SimpleDraweeView

open class ActiveBannerView @JvmOverloads constructor(
    context: Context,
    private val listener: OnBannerListener,
    private val data: LiveAdPlace,
    private val position: IPriorityPendant.PendantPosition
) : RelativeLayout(context), IPriorityPendant {

    override fun getPosition() = position

    private val image: SimpleDraweeView by lazy {
        findViewById<SimpleDraweeView>(R.id.liveshow_active_banner_image).apply {
            AvatarViewUtils.applyAvatarStyle(this,false)
            val drawable = this.drawable
            drawable?.colorFilter = null
            setOnClickListener {
                // Taps that FastClickHelper flags as fast clicks are dropped, so a burst of taps
                // does not report onBannerClicked for each one.
                if (FastClickHelper.isFastClick()) {
                    return@setOnClickListener
                }
                listener?.onBannerClicked(data, this@ActiveBannerView)
            }
        }
    }

    private val closeView:ImageView by lazy {
        findViewById<ImageView>(R.id.liveshow_active_banner_close).apply {
            setOnClickListener {
                userClose = true
                listener?.onClose(data, this@ActiveBannerView)
            }
        }
    }

    /**
     * Stays true after a close tap, which makes needShow return false; only detach sets it back to
     * false.
     */
    private var userClose = false

    interface OnBannerListener {
        fun onBannerClicked(data: LiveAdPlace, priorityPendant: IPriorityPendant)

        /**
         * banner的关闭回调
         * @param data 数据
         */
        fun onClose(data: LiveAdPlace, priorityPendant: IPriorityPendant)

        fun onShow(data: LiveAdPlace, priorityPendant: IPriorityPendant)
    }

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_active_banner, this, true)
        LiveUIUtils.setImageResource(closeView,R.drawable.icon_live_pendant_close)
    }

    /**
     * 设置item数据信息
     */
    fun setData(adData: LiveAdPlace?) {
        adData?.let {
            image.setImageURI(adData.image)
            // Compulsory-display ads hide the close button, so the user cannot dismiss them.
            if (adData.isCompulsoryDisplay()) {
                closeView?.visibility = View.GONE
            }else {
                closeView.visibility = View.VISIBLE
            }
            // Reports the constructor's data, not adData, and fires on every non-null setData
            // call.
            listener?.onShow(data,this)
        }
    }

    /**
     * 回收
     */
    fun detach() {
        userClose = false
    }

    override fun getView(): List<View> {
        return listOf(this)
    }

    /**
     * For example, an ad whose isShow() is true stays visible until the user closes it. After
     * that, needShow is false whatever the state.
     */
    override fun needShow(state: LiveState) = data.isShow() && !userClose

    override fun getPriority(): Int {
        return 100
    }

    override fun needCarousel(state: LiveState): Boolean {
        return true
    }
}
