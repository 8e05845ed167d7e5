/*
 * Vertical layout that stacks goods pendants from its bottom edge upward and hides the ones that
 * no longer fit. Pendants are kept in an insertion-ordered cache, notifyDataChanged rebuilds the
 * children from it, and the addView override drops any child that is not a LiveGoodsChildPendant.
 * After the normal LinearLayout pass, onLayout moves each child vertically, so the first cached
 * pendant ends up at the bottom.
 */
package com.baidu.searchbox.live.goods.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.baidu.searchbox.live.goods.gpendant.LiveGoodsChildPendant

import java.util.LinkedList

class LivePendantPriorityLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    private val mCachePendants by lazy {
        LinkedList<LiveGoodsChildPendant>()
    }

    init {
        orientation = VERTICAL
    }

    // Index by priority; -1 rejects views that are not pendants
    private fun getViewIndex(child: View?): Int {
        // Example: an unattached pendant of priority 4 among children of priority 1, 3 and 5 gets
        // index 2. The addView override only checks that the result is not negative and keeps the
        // caller's index.
        if (child !is LiveGoodsChildPendant) return -1
        val indexOfChild = indexOfChild(child)
        if (indexOfChild >= 0) return indexOfChild
        val count = childCount
        val priority = child.priority()
        for (i in 0 until count) {
            val itemView = getChildAt(i)
            if (itemView is LiveGoodsChildPendant) {
                if (priority < itemView.priority()) return i
            }
        }
        return count
    }

    /**
     * Duplicates are ignored, and each add rebuilds all children from the cache.
     */
    fun addPendant(pendant: LiveGoodsChildPendant) {
        if (isContains(pendant)) return
        mCachePendants.add(pendant)
        notifyDataChanged()
    }

    private fun isContains(pendant: LiveGoodsChildPendant) = mCachePendants.contains(pendant)

    fun removePendant(pendant: LiveGoodsChildPendant) {
        if (isContains(pendant)) {
            removeView(pendant as View)
            mCachePendants.remove(pendant)
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child != null && getViewIndex(child) >= 0) {
            super.addView(child, index, params)
        }
    }

    fun notifyDataChanged() {
        // With an empty cache nothing happens, so existing children stay; super.addView(View)
        // still reaches the addView override through the three-argument overload.
        if (mCachePendants.isNotEmpty()) {
            if (childCount > 0) {
                removeAllViews()
            }
            val cachedPendantsSize = mCachePendants.size
            for (i in 0 until cachedPendantsSize) {
                super.addView(mCachePendants[i] as View)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        layoutChild(b - t)
    }

    fun removeAndClear() {
        super.removeAllViews()
        mCachePendants.clear()
    }

    // Stacks children from the bottom up; once one does not fit, it and all following ones are hidden off-layout
    private fun layoutChild(r: Int) {
        var r = r
        var discardChild = false
        // Example with height 300, no padding or margins, and child heights 100, 100 and 120: the
        // first goes to 200..300 and the second to 100..200. The third would start at -20, above
        // paddingTop, so it and every later visible child get the (-1) frame.
        r -= paddingBottom
        var l = 0
        var step = 0
        val t = paddingTop
        val count = childCount

        for (i in 0 until count) {
            val view = getChildAt(i) ?: continue
            if (view.visibility == GONE) continue
            if (discardChild) {
                view.layout(-1, -1, -1, -1)
                continue
            }
            val childHeight = view.measuredHeight

            val margin = view.layoutParams as MarginLayoutParams
            r -= margin.bottomMargin
            l = r - childHeight

            step = l - margin.topMargin
            if (r <= t || l < t) {
                view.layout(-1, -1, -1, -1)
                discardChild = true
                continue
            }
            // Horizontal bounds come from super.onLayout; only top and bottom are changed.
            val right = view.right
            view.layout(view.left, l, right, r)
            // The next child's bottom sits above this child's top margin.
            r = step
        }
    }
}
