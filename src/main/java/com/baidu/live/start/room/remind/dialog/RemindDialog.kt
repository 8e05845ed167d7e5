/*
 * Builds a remind dialog from an inflated ConstraintLayout that has three text items with icons, a
 * header image, and cancel and confirm buttons. The buttons forward to a Listener. applyState sets
 * item 3's visibility and rewrites constraints at runtime: it sizes the header from the extended
 * flag and the screen orientation, and in landscape it also moves the title down. show places the
 * window at the top in landscape and at the center otherwise.
 */
package com.baidu.live.start.room.remind.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.res.StringResources.ResourceIds.DrawableIds
import com.baidu.live.res.StringResources.ResourceIds.LayoutIds
import com.baidu.live.res.StringResources.ResourceIds.ViewIds
import com.baidu.live.res.StringResources.ResourceIds.style
import com.baidu.live.master.tbadk.core.util.UtilHelper
import com.baidu.live.start.widget.DialogViewFinder
import com.facebook.drawee.view.SimpleDraweeView

internal class RemindDialog
constructor(context: Context, @StyleRes themeResId: Int = style.sdk_Transparent)
    : Dialog(context, themeResId) {

    private val rootView: View

    // Kotlin runs initializers in declaration order, so this block, which sets the content view,
    // must stay above the views property below.
    init {
        rootView = layoutInflater.inflate(LayoutIds.live_master_end_live_remind_layout, null)
        // A tap outside cancels the dialog directly and never reaches listener.onCancel.
        setCanceledOnTouchOutside(true)
        setContentView(rootView)
    }

    // views are looked up once the content view is set
    private val views = object : DialogViewFinder(this) {
        val item1: TextView = findView(ViewIds.live_master_endlive_remind_item1)
        val item1Icon: ImageView = findView(ViewIds.live_master_endlive_remind_item1_icon)
        val item2: TextView = findView(ViewIds.live_master_endlive_remind_item2)
        val item2Icon: ImageView = findView(ViewIds.live_master_endlive_remind_item2_icon)
        val item3: TextView = findView(ViewIds.live_master_endlive_remind_item3)
        val item3Icon: ImageView = findView(ViewIds.live_master_endlive_remind_item3_icon)
        val head: SimpleDraweeView = findView(ViewIds.live_master_endlive_remind_head)
        val cancel: TextView = findView(ViewIds.live_master_endlive_remind_cancel)
        val confirm: TextView = findView(ViewIds.live_master_endlive_remind_confirm)
    }

    // Set this before the first click. Each click reads it, and a null listener makes the buttons
    // do nothing.
    var listener: Listener? = null

    // Dialog calls onCreate on the first show, so click handlers and the header image are attached
    // only then. applyState can still run earlier, because views already exist.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        views.cancel.setOnClickListener { listener?.onCancel() }
        views.confirm.setOnClickListener { listener?.onConfirm() }
        views.head.setActualImageResource(DrawableIds.ala_master_endlive_remind_pop_bg)
    }

    // Repeated calls are fine: each ConstraintSet is cloned from the layout's current constraints
    // and then reapplied.
    fun applyState(extended: Boolean) {
        if (extended) {
            views.item3Icon.visibility = View.VISIBLE
            views.item3.visibility = View.VISIBLE
        } else {
            // hide item 3
            views.item3.visibility = View.GONE
            views.item3Icon.visibility = View.GONE
        }

        val landscape = UtilHelper.getRealScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE

        // adjust constraint layouts
        if (!extended) {
            // item 3 is disabled
            val constraints = ConstraintSet()
            // Header size per case: short layout 339 dp portrait or 280 dp landscape; extended 377
            // dp or 318 dp. Extended is 38 dp taller in both orientations, and width is always 287
            // dp.
            constraints.clone(rootView as? ConstraintLayout)
            val pixelHeight = if (landscape) dpToPx(280) else dpToPx(339)

            // clear drops every constraint the layout XML gave the header, so the three connects
            // below must follow it. Without them the header would lose its position.
            constraints.clear(ViewIds.live_master_endlive_remind_head)
            constraints.constrainHeight(ViewIds.live_master_endlive_remind_head, pixelHeight)
            constraints.constrainWidth(ViewIds.live_master_endlive_remind_head, dpToPx(287))
            // Target id 0 is the parent. Pinning left and right to the parent centers the header
            // horizontally at the top.
            constraints.connect(ViewIds.live_master_endlive_remind_head, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            constraints.connect(ViewIds.live_master_endlive_remind_head, ConstraintSet.LEFT, 0, ConstraintSet.LEFT)
            constraints.connect(ViewIds.live_master_endlive_remind_head, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT)

            constraints.applyTo(rootView as? ConstraintLayout)
        } else {
            // item 3 is enabled
            val constraints = ConstraintSet()
            constraints.clone(rootView as? ConstraintLayout)
            val pixelHeight = if (landscape) dpToPx(318) else dpToPx(377)

            constraints.clear(ViewIds.live_master_endlive_remind_head)
            constraints.constrainHeight(ViewIds.live_master_endlive_remind_head, pixelHeight)
            constraints.constrainWidth(ViewIds.live_master_endlive_remind_head, dpToPx(287))
            constraints.connect(ViewIds.live_master_endlive_remind_head, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            constraints.connect(ViewIds.live_master_endlive_remind_head, ConstraintSet.LEFT, 0, ConstraintSet.LEFT)
            constraints.connect(ViewIds.live_master_endlive_remind_head, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT)

            constraints.applyTo(rootView as? ConstraintLayout)
        }

        // landscape mode
        if (landscape) {
            val constraints = ConstraintSet()
            constraints.clone(rootView as? ConstraintLayout)

            constraints.clear(ViewIds.live_master_endlive_remind_title)
            constraints.constrainHeight(ViewIds.live_master_endlive_remind_title, ConstraintSet.WRAP_CONTENT)
            constraints.constrainWidth(ViewIds.live_master_endlive_remind_title, ConstraintSet.WRAP_CONTENT)
            // In landscape the title wraps its content, is centered horizontally and sits 100 dp
            // below the parent top.
            constraints.connect(ViewIds.live_master_endlive_remind_title, ConstraintSet.TOP, 0, ConstraintSet.TOP, dpToPx(100))
            constraints.connect(ViewIds.live_master_endlive_remind_title, ConstraintSet.LEFT, 0, ConstraintSet.LEFT)
            constraints.connect(ViewIds.live_master_endlive_remind_title, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT)

            constraints.applyTo(rootView as? ConstraintLayout)
        }
    }

    // Window settings come after super.show, when the window is in use. The orientation is checked
    // again here, separately from applyState.
    override fun show() {
        super.show()
        window?.run {
            if (UtilHelper.getRealScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
                setGravity(Gravity.TOP)
            } else {
                setGravity(Gravity.CENTER)
            }
            // Wrap-content sizing lets the dialog take the size of the constrained layout instead
            // of a default window width.
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    // The value is rounded to the nearest pixel. For example, 287 dp at density 2.75 gives 789.25
    // + 0.5 = 789.75, which truncates to 789.
    private fun dpToPx(dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5).toInt()

    interface Listener {
        fun onCancel()
        fun onConfirm()
    }
}
