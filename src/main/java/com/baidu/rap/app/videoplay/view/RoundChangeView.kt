/*
 * Draws a stack of RoundRectView layers anchored to the right edge, kept in bgList with curPos
 * pointing at the top layer. loadView adds a hidden top layer that showView reveals and
 * setProgress drives, while loadMaxView adds one already at full progress. doBatchViews resizes
 * the stack to a target count, then setMaxProgress rebuilds every layer at full progress with the
 * same colours; topColor and secondColor read the top two layers, falling back to color_FF645EC8.
 */
package com.baidu.rap.app.videoplay.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.baidu.rap.R

class RoundChangeView : RelativeLayout {

    private var mRootView: RelativeLayout ?= null
    private var bgList : ArrayList<RoundRectView> ?= null
    private var curPos : Int = 0
    private var colors : ArrayList<Int> ?= null
    private var hasRemove = false


    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context?) {
        // Inflating with this as root returns this view, so mRootView is this RelativeLayout and
        // later removeAllViews calls also clear whatever the layout inflated.
        mRootView =
            (LayoutInflater.from(context)
                .inflate(R.layout.view_round_change_layout, this)) as RelativeLayout?

        bgList = arrayListOf<RoundRectView>()
    }

    fun loadView(color: Int) {
        var roundRectView = RoundRectView(getContext())
        roundRectView.setColor(color)

        var layoutParam = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParam.addRule(ALIGN_PARENT_RIGHT)
        roundRectView.layoutParams = layoutParam
        mRootView?.addView(roundRectView)
        roundRectView.visibility = View.GONE
        bgList?.add(roundRectView)
        // Each add sets curPos to size - 1, making the new layer the top; removeView keeps this by
        // decrementing, so curPos reaches -1 once the last layer is removed.
        curPos = bgList?.size?.minus(1) ?: 0
        hasRemove = false
    }

    fun loadMaxView(color: Int) {
        var roundRectView = RoundRectView(getContext(), true)
        roundRectView.setColor(color)

        var layoutParam = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParam.addRule(ALIGN_PARENT_RIGHT)
        roundRectView.layoutParams = layoutParam
        roundRectView.setMaxProgress()
        mRootView?.addView(roundRectView)
        bgList?.add(roundRectView)
        curPos = bgList?.size?.minus(1) ?: 0
        hasRemove = false
    }

    /**
     * Adds or removes layers until the count equals pos, then rebuilds them at max. Example: with
     * 2 layers and pos 4, layers are added with getColor(3) and getColor(4); with 5 layers and pos
     * 2, removeView runs for i = 5, 4, 3, leaving 2.
     */
    fun doBatchViews(pos :Int) {
        val size = bgList?.size
        size?.let {
            if (it < pos) {
                for (i in it+1..pos) {
                    loadMaxView(getColor(i))
                }
            } else if (it > pos) {
                for (i in it downTo pos+1) {
                    removeView()
                }
            }
        }

        setMaxProgress()
    }

    /**
     * Position 0 is white; other positions cycle through three colours by position % 3, so 1, 4
     * and 7 share color_FF645EC8. The else branch is reached only for negative positions, where
     * Kotlin's % yields -1 or -2.
     */
    fun getColor(position: Int): Int {
        if (position == 0) {
            return resources.getColor(R.color.white)
        } else {
            when(position%3) {
                1 -> {
                    return resources.getColor(R.color.color_FF645EC8)
                }
                2 -> {
                    return resources.getColor(R.color.color_FF1E918D)
                }
                0 -> {
                    return resources.getColor(R.color.color_FFA95FC8)
                }
                else -> {
                    return resources.getColor(R.color.color_4DFFFFFF)
                }
            }
        }

    }

    fun showView() {
        // curPos is -1 after removeView takes the last layer and 0 with an empty list after
        // removeAllView, so both checks are needed before indexing.
        if (curPos < 0) {
            return
        }
        bgList?.let {
            if (it.isEmpty()) {
                return
            }
            if (it[curPos].visibility == View.GONE) {
                it[curPos].visibility = View.VISIBLE
            }
        }
    }

    /**
     * Does nothing while no layer is loaded.
     */
    fun setProgress(spc:Float) {
        if (curPos < 0) {
            return
        }
        bgList?.let {
            if (it.isEmpty()) {
                return
            }
            it[curPos].setProgress(spc)
        }
    }

    fun setMaxProgress() {
        if (bgList == null || bgList!!.isEmpty()) {
            return
        }
        // Collects the colours of layers 0..curPos, then discards all views and recreates each
        // through loadMaxView, so every layer afterwards is a new view object and curPos again
        // points at the last one.
        colors = arrayListOf<Int>()
        if (curPos >= 0) {
            for (index in 0..curPos) {
                bgList?.get(index).let {
                    it?.setMaxProgress()
                }
                colors?.add(bgList?.get(index)?.getColor()!!)
            }
        }

        colors?.let {
            bgList?.clear()
            mRootView?.removeAllViews()
            for (color in it) {
                loadMaxView(color)
            }
        }
    }

    fun removeView() {
        if (bgList == null || bgList!!.isEmpty()) {
            return
        }
        bgList?.let {
            it[curPos].setMinProgress()
            mRootView?.removeView(it[curPos])
            it.removeAt(curPos)
            hasRemove = true
            curPos -= 1
        }
    }

    fun removeAllView() {
        mRootView?.removeAllViews()
        bgList?.clear()
        curPos = 0
        hasRemove = true
    }

    fun topColor() : Int {
        if (bgList == null || bgList!!.isEmpty()) {
            return context.resources.getColor(R.color.color_FF645EC8)
        }
        return bgList!![curPos].colorType
    }

    fun secondColor() : Int {
        if (bgList == null || bgList!!.isEmpty()) {
            return context.resources.getColor(R.color.color_FF645EC8)
        }
        // Returns the layer just below the top, or the fallback colour when only one layer exists.
        if (curPos-1 >= 0) {
            return bgList!![curPos-1].colorType
        }
        return context.resources.getColor(R.color.color_FF645EC8)
    }


}
