/*
 * Builds and shows a bottom-anchored overflow panel that lays out bottom-bar items as a grid of
 * icons with titles, four per row. show rebuilds the grid on every call. Items whose
 * getIconIdForMore is not positive are skipped, and each remaining item gets an inflated cell with
 * a pressed-state icon. Tapping a cell runs the item's moreItemClick and closes the window. The
 * content view is set and the window shown only when at least one row was added, placed at the
 * bottom of the host Activity's decor view.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.live.utils.LinkageEntity
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.LivePopupWindow

@SuppressLint("InflateParams")
class BbarMorePopWindow(
    private val context: Context
) : LivePopupWindow(context) {

    /**
     * Inflated once and reused across shows; the title color and panel background are applied
     * through SkinUtils at that moment.
     */
    private val windowView: LinearLayout by lazy {
        LayoutInflater.from(context).inflate(R.layout.liveshow_bottom_bar_more, null).apply {
            val tv = findViewById<TextView>(R.id.liveshow_bottom_bar_more_title)
            SkinUtils.setViewTextColor(tv, R.color.liveshow_alc53)
            SkinUtils.setBackgroundResource(this, R.drawable.liveshow_bottom_bar_vertical_bg)
        } as LinearLayout
    }

    /**
     * Container that receives one horizontal row for every four cells.
     */
    private val listView by lazy { windowView.findViewById<LinearLayout>(R.id.liveshow_bottom_bar_more_list) }

    /**
     * Spans the full width, and is focusable and outside-touchable so that a tap outside the panel
     * can dismiss it.
     */
    init {
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.liveshow_transparent)))
    }

    companion object {
        /**
         * A negative attribute id matches states where pressed is absent, so this set selects the
         * normal icon.
         */
        private val STATE_NORMAL = intArrayOf(-android.R.attr.state_pressed)

        private val STATE_PRESSED = intArrayOf(android.R.attr.state_pressed)
    }

    /**
     * A call while the window is already showing does nothing, so the grid is never rebuilt under
     * an open window.
     */
    fun show(moreList: List<IBottomPriorityBar>, state: LiveState) {
        if (isShowing) return
        listView.removeAllViews()

        // counts only the items that are actually added
        var index = 0
        // Counted up front so that the last added cell can attach a partial row; index advances
        // only for cells that are actually added.
        val addedCount = moreList.count { it.getIconIdForMore() > 0 }
        var currentLinear: LinearLayout? = null

        moreList.forEach { mix ->
            if (LiveSdkRuntime.isDebug()) {
                Log.i("showMorePupWindow", "showMorePupWindow: " + mix.javaClass)
            }
            // Items with an icon id of 0 or less are left out, including BbarMoreItemView itself.
            if (mix.getIconIdForMore() > 0) {
                val view = LayoutInflater.from(context)
                        .inflate(R.layout.liveshow_bottom_bar_more_item, null)
                view?.let {
                    if (LiveSdkRuntime.isDebug()) {
                        Log.i("showMorePupWindow", "getView  " + mix.javaClass)
                    }
                    val itemParent = view.parent
                    if (itemParent != null) {
                        (itemParent as ViewGroup).removeView(it)
                    }

                    val topRightIcon =
                            view.findViewById(R.id.liveshow_bottom_bar_item_top_right_icon) as ImageView
                    val imageView =
                            view.findViewById(R.id.liveshow_bottom_bar_item_icon) as ImageView

                    // Only the item whose title equals this literal gets the top-right badge,
                    // shown when the live bean supports paid live chat and hidden otherwise; other
                    // items keep the layout default.
                    if (mix.getViewTitle() == "连麦") {
                        if (state.liveBean?.isSupportPayLiveChat == true) {
                            topRightIcon.visibility = View.VISIBLE
                            topRightIcon.background = view.context.resources.getDrawable(R.drawable.liveshow_bottombar_open_accelerate_voice)
                        } else {
                            topRightIcon.visibility = View.GONE
                        }
                    }

                    val textView = view.findViewById(R.id.liveshow_bottom_bar_item_title) as TextView
                    SkinUtils.setViewTextColor(textView, R.color.liveshow_bottom_more_title)
                    imageView.setImageDrawable(createDrawableList(mix.getIconIdForMore()))
                    textView.text = mix.getViewTitle()
                    // Every fourth added cell starts a new row; for example, six cells start rows
                    // at index 0 and 4. A row's weight sum is 4, or the list size when fewer than
                    // four items were passed.
                    if (index % 4 == 0) {
                        currentLinear = LinearLayout(context).apply {
                            orientation = LinearLayout.HORIZONTAL
                            if (moreList.size < 4) {
                                weightSum = moreList.size.toFloat()
                            } else {
                                weightSum = 4f
                            }
                        }
                    }
                    // Zero width with weight 1 makes the cells split the row by weight.
                    currentLinear?.addView(view,
                            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                                weight = 1f
                            })
                    // The row is attached once it holds four items or at the last added item.
                    if (index % 4 == 3 || index == addedCount - 1) {
                        // 到一行的最后一个元素时，该行已填满，需要添加至 parent 中
                        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                        // Each attached row gets a 15dp bottom gap; with six cells, rows are
                        // attached at index 3 and at index 5, the last added cell.
                        lp.bottomMargin = LinkageEntity.dpToPx(context, 15f)
                        listView.addView(currentLinear, lp)
                    }

                    // Runs the item's own action and then closes the panel, which also triggers
                    // the dismiss listener set by BbarMoreItemView.
                    view.setOnClickListener {
                        mix.moreItemClick()
                        dismiss()
                    }
                    index++
                }

            }
        }
        // With no qualifying items, no row exists and nothing is shown.
        if (listView.childCount <= 0) return

        contentView = windowView

        animationStyle = R.style.liverecord_layer_bottom_anim

        // Anchored to the bottom with no offset; the parent comes from getDecorView, which yields
        // null when the context is not an Activity.
        showAtLocation(getDecorView(), Gravity.BOTTOM, 0, 0)
    }

    /**
     * Builds a two-state icon from one resource: the normal state at full alpha 255, and the
     * pressed state at (255 * 0.15).toInt() = 38, about 15% opacity.
     */
    private fun createDrawableList(resId: Int): StateListDrawable {
        val sd = StateListDrawable()
        // 正常状态下资源 icon
        val defaultDrawable = context.getDrawable(resId)
        if (defaultDrawable?.alpha == 255) {
        } else {
            defaultDrawable?.alpha = 255
        }
        sd.addState(STATE_NORMAL, defaultDrawable)

        // 按下状态下资源 icon
        val pressedDrawable = context.getDrawable(resId)?.mutate()
        pressedDrawable?.alpha = (255 * 0.15).toInt()
        sd.addState(STATE_PRESSED, pressedDrawable)

        return sd
    }

    private fun getDecorView(): View? {
        return (context as? Activity)?.window?.decorView
    }
}
