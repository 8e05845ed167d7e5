/*
 * Shows a full-screen popup that holds one panel with a text whose leading prefix is bold; the
 * panel's size, edge and animation follow the orientation. On each call showPop inflates a new
 * content view, sizes the inner panel, makes the surrounding root dismiss the popup on tap, builds
 * the text, and only then shows the window over the host Activity's decor view. If the context is
 * not an Activity there is no decor view, so nothing is shown, although the content view has still
 * been built.
 */
package com.baidu.searchbox.live.view

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LivePopupWindow

class LiveShoppingSubjectPopWindow(val context: Context) :
        LivePopupWindow(context) {

    /**
     * Returns null when the context is not an Activity or the Activity has no window, and showPop
     * then skips showing.
     */
    private fun getDecorView(): View? {
        if (context is Activity) {
            return context.window?.decorView
        }
        return null
    }

    public fun showPop(content: String, isLandscape: Boolean) {
        contentView = LayoutInflater.from(context).inflate(R.layout.liveshow_shopping_subject_popup_layout, null)
        val layoutChatRecord = contentView.findViewById<View>(R.id.liveshow_shopping_subject_pop_layout)
        // The cast requires the panel's parent in this layout to be a FrameLayout, since gravity
        // is set on its params.
        val layoutChatRecordParams = layoutChatRecord.layoutParams as FrameLayout.LayoutParams
        // Landscape uses a full-height panel at the end edge, as wide as the screen's shorter side,
        // so the root stays tappable beside it. Portrait uses a full-width panel 259dp tall at the
        // bottom.
        if (isLandscape) {
            layoutChatRecordParams.width = LiveUIUtils.getScreenMinLen()
            layoutChatRecordParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutChatRecordParams.gravity = Gravity.END
            layoutChatRecord.setBackgroundResource(R.drawable.liveshow_bg_white_left_corners)
        } else {
            layoutChatRecordParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutChatRecordParams.height = LiveUIUtils.dp2px(259f)
            layoutChatRecordParams.gravity = Gravity.BOTTOM
            layoutChatRecord.setBackgroundResource(R.drawable.liveshow_bg_white_top_corners)
        }
        val rootView = contentView.findViewById<View>(R.id.liveshow_shopping_subject_popup_root)
        // The window fills the screen, so a tap anywhere outside the panel reaches this root and
        // closes the popup.
        rootView.setOnClickListener { dismiss() }
        val contentPre: String = context.resources.getString(
            R.string.liveshow_consult_qa_card_entrance_title_prefix
        )
        val text = SpannableString("$contentPre $content")
        // Only the prefix is bold. For a 4-character prefix, characters 0 to 3 are bold, while the
        // joining space and the content stay normal.
        text.setSpan(StyleSpan(Typeface.BOLD), 0, contentPre.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val contentTv = contentView.findViewById<TextView>(R.id.liveshow_shopping_subject_popup_content)
        contentTv.text = text

        val decorView = getDecorView()
        if (decorView != null) {
            // Focusable lets the popup take key and touch focus while it is open.
            isTouchable = true
            isFocusable = true
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // A transparent background drawable is set on the window.
            setBackgroundDrawable(LiveUIUtils.getDrawable(R.drawable.liveshow_bg_drawable_transparent))
            // The enter and exit animation comes from the same edge the panel sits on.
            animationStyle =
                    if (isLandscape) R.style.liverecord_layer_right_anim else R.style.liverecord_layer_bottom_anim
            // Because the window is MATCH_PARENT in both directions, BOTTOM with zero offsets
            // covers the whole decor view.
            showAtLocation(decorView, Gravity.BOTTOM, 0, 0)
        }
    }
}
