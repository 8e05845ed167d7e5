/*
 * Inflates a layout with a top view and a bottom view, and switches their backgrounds between
 * translucent drawables and solid colors. The bottom view's background depends on scrollAlphaType.
 * Callers set scrollAlphaType first and then call changeAlphaBg or changeBg, which read it only at
 * call time.
 */
package com.baidu.rap.app.videoplay.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.baidu.rap.R

class ScrollAlphaView : LinearLayout {

    private var mRootView: LinearLayout? = null

    private var mTopView: View? = null

    private var mBottomView: View? = null

    /**
     * Expected to be one of the companion constants; any other value leaves the bottom background
     * unchanged while the top view still updates.
     */
    var scrollAlphaType = 0

    companion object {
        const val VIOLET_TYPE = 0
        const val GREEN_TYPE = 1
        const val RED_TYPE = 2
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        // Inflating with this as the root attaches the layout and returns this view, so the cast
        // holds.
        mRootView = LayoutInflater.from(context).inflate(R.layout.item_scroll_alpha_layout, this) as LinearLayout
        mTopView = mRootView?.findViewById<View>(R.id.topView)
        mBottomView = mRootView?.findViewById<View>(R.id.bottomView)
    }

    /**
     * Translucent variant: the top becomes black alpha and the bottom takes the type's alpha
     * drawable.
     */
    fun changeAlphaBg() {
        mTopView?.setBackgroundResource(R.drawable.bg_scroll_black_alpha)
        when (scrollAlphaType) {
            VIOLET_TYPE -> {
                mBottomView?.setBackgroundResource(R.drawable.bg_scroll_violet_alpha)
            }
            GREEN_TYPE -> {
                mBottomView?.setBackgroundResource(R.drawable.bg_scroll_green_alpha)
            }
            RED_TYPE -> {
                mBottomView?.setBackgroundResource(R.drawable.bg_scroll_red_alpha)
            }
        }
    }

    /**
     * Solid variant of changeAlphaBg, using plain colors for both views.
     */
    fun changeBg() {
        mTopView?.setBackgroundResource(R.color.black)
        when (scrollAlphaType) {
            VIOLET_TYPE -> {
                mBottomView?.setBackgroundResource(R.color.color_FF645EC8)
            }
            GREEN_TYPE -> {
                mBottomView?.setBackgroundResource(R.color.color_FF1E918D)
            }
            RED_TYPE -> {
                mBottomView?.setBackgroundResource(R.color.color_FFA95FC8)
            }
        }
    }

}
