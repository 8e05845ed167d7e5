/*
 * Provides a base view for goods pendants placed in the right-side pendant container, with
 * subclasses supplying a priority value. Showing and hiding report to the registered callback. The
 * animated show path starts a cross-fade and then notifies at once, without waiting for the fade
 * to finish. release() cancels running animations and is called when the container clears its
 * pendants.
 */
package com.baidu.searchbox.live.goods.gpendant

import android.content.Context
import android.widget.FrameLayout
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator

abstract class LiveGoodsChildPendant @JvmOverloads constructor(context: Context) : FrameLayout(context) {

    companion object {
        /**
         * A priority constant for subclasses to return from priority().
         */
        const val PRIORITY_GOODS_UNPAID_PENDANT = 50
    }

    /**
     * Stays null until setStateCallback is called, and every notification is skipped while it is
     * null.
     */
    protected var mListener: ILiveGoodsPendantCallback? = null

    interface ILiveGoodsPendantCallback {
        fun onGoodsPendantShow(view: LiveGoodsChildPendant)
        fun onGoodsPendantHide(view: LiveGoodsChildPendant)
    }

    abstract fun priority(): Int

    /**
     * The no-argument show animates, while the no-argument hide takes the non-animated path and
     * only notifies the listener.
     */
    fun doShow() {
        doShow(true)
    }

    fun doHide() {
        doHide(false)
    }

    fun doShow(isAnimation: Boolean) {
        if (isAnimation) {
            showAnimation()
        } else {
            mListener?.onGoodsPendantShow(this)
        }
    }


    fun doHide(isAnimation: Boolean) {
        if (isAnimation) {
            hideAnimation()
        } else {
            mListener?.onGoodsPendantHide(this)
        }
    }

    private fun showAnimation() {
        LiveBarUniversalAnimator.crossFadeShow(this@LiveGoodsChildPendant)
        mListener?.onGoodsPendantShow(this@LiveGoodsChildPendant)
    }

    private fun hideAnimation() {
    }

    fun setStateCallback(listener: ILiveGoodsPendantCallback) {
        mListener = listener
    }

    fun release() {
        clearAnimation()
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(this)
    }
}
