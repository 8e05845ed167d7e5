/*
 * A pendant view that shows a shop background image, forwards taps to an external listener's
 * onClickOpen, and starts hidden. Through IPriorityPendant it reports itself as one view in the
 * second position with priority 500 and no carousel, and asks to be shown only after
 * requireShowStatus(true) and only for GuoChao shopping lives.
 */
package com.baidu.searchbox.live.shopping.guochao.pendant

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.view.IPriorityPendant
import com.facebook.drawee.view.SimpleDraweeView

class GuoChaoDxmPendantView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, IPriorityPendant {
    private var requiredShow: Boolean = false
    var listener: OnClickListener? = null
    var mRootLayout: View? = null
    var mGuoChaoDxmShopBg: SimpleDraweeView? = null

    init {
        initView()
    }

    private fun initView() {
        // With a non-null root, inflate attaches the layout to this view and returns the root, so
        // the id and the click listener below land on the pendant itself.
        mRootLayout = LayoutInflater.from(context).inflate(R.layout.liveshow_dxm_shop_pendant_layout, this).apply {
            id = R.id.liveshow_guochao_dxm_show
        }
        mRootLayout?.setOnClickListener(this)
        mGuoChaoDxmShopBg = findViewById(R.id.liveshow_dxm_shop_bg)
        mGuoChaoDxmShopBg?.setActualImageResource(R.drawable.liveshow_coupon_shop_bg_icon)
        // Starts gone; another component decides visibility, using needShow.
        visibility = View.GONE
    }

    fun initCouponPendantStyle(bgUrl: String?) {
        // A null or empty URL falls back to the bundled background.
        if (!TextUtils.isEmpty(bgUrl)) {
            mGuoChaoDxmShopBg?.setImageURI(bgUrl)
        } else {
            mGuoChaoDxmShopBg?.setActualImageResource(R.drawable.liveshow_coupon_shop_bg_icon)
        }
    }

    fun requireShowStatus(requiredShow: Boolean) {
        this.requiredShow = requiredShow
    }

    override fun onClick(v: View?) {
        listener?.onClickOpen()
    }

    override fun getView(): List<View> {
        return listOf<View>(this)
    }

    override fun needShow(state: LiveState): Boolean {
        if (!requiredShow) return false
        // A null liveBean counts as not showable.
        return state.liveBean?.isGuoChaoShoppingLive() ?: false
    }

    override fun getPosition(): IPriorityPendant.PendantPosition {
        return IPriorityPendant.PendantPosition.SECOND
    }

    override fun needCarousel(state: LiveState): Boolean {
        return false
    }

    override fun getPriority(): Int {
        return 500
    }

    interface OnClickListener {
        fun onClickOpen()
    }
}
