/*
 * Shows a full-width popup anchored to the bottom of the screen that displays a live room's title
 * and description, each after a bold fixed label. The constructor configures the window, inflates
 * the layout and fills both text views in one pass, so the text is fixed at construction. Callers
 * build the window and then call show. Each line is a SpannableStringBuilder in which the label
 * and the content get their own color spans, and both share a size span.
 */
package com.baidu.searchbox.live.audio.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LivePopupWindow

/**
 * A pop-up window to show the title and desc of live
 *
 * @param context the context
 * @param title the title
 * @param desc the description
 */
class ShowTitlePopwindow(context: Context, private var title: String?, private var desc: String?) : LivePopupWindow(context) {

    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView

    init {
        // Focusable so the popup takes input while open; the empty ColorDrawable gives the window
        // a non-null transparent background drawable.
        isTouchable = true
        isFocusable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable())
        // The content view must be set before initView runs, because initView reads contentView to
        // find the two text views.
        setContentView(View.inflate(context, R.layout.liveaudio_popwindow_show_title, null))
        animationStyle = R.style.liverecord_layer_bottom_anim
        initView(contentView)
    }

    /**
     * init views
     */
    private fun initView(view: View) {
        tvTitle = view.findViewById(R.id.liveaudio_tv_showtitle_title)
        tvDesc = view.findViewById(R.id.liveaudio_tv_showtitle_desc)
        // Title line: the label is appended first and styled over the whole current length, then
        // the title is appended after it.
        val spannableString = SpannableStringBuilder()
        spannableString.append("主题 ")
        val foregroundColorSpan0 = ForegroundColorSpan(Color.parseColor("#FF1F1F1F"))
        val foregroundColorSpan1 = ForegroundColorSpan(Color.parseColor("#FF525252"))
        val ageSizeSpan = AbsoluteSizeSpan(LiveUIUtils.dp2px(16F))
        val boldSpan = StyleSpan(Typeface.BOLD)
        // With SPAN_INCLUSIVE_EXCLUSIVE the label spans do not grow when text is appended at their
        // end, so the later title does not inherit the label color or bold.
        spannableString.setSpan(
            foregroundColorSpan0,
            0,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ageSizeSpan,
            0,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            boldSpan,
            0,
            spannableString.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // For example, the label is three characters, so start is 3; a five-character title gives
        // end 8 and the content spans cover 3 to 8.
        val start = spannableString.length
        // A null title becomes empty, leaving start equal to end and the content spans
        // zero-length.
        spannableString.append(title ?: "")
        val end = spannableString.length
        spannableString.setSpan(
            foregroundColorSpan1,
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ageSizeSpan,
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvTitle.text = spannableString
        val spannableDesc = SpannableStringBuilder()
        spannableDesc.append("简介 ")
        // The label spans are set before the description is appended, so their exclusive end keeps
        // the description out of them.
        val startDesc = spannableDesc.length
        spannableDesc.setSpan(
            foregroundColorSpan0,
            0,
            startDesc,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableDesc.setSpan(ageSizeSpan, 0, startDesc, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableDesc.setSpan(boldSpan, 0, startDesc, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // A null description is shown as the label alone.
        spannableDesc.append(desc ?: "")
        val endDesc = spannableDesc.length
        spannableDesc.setSpan(
            foregroundColorSpan1,
            startDesc,
            endDesc,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableDesc.setSpan(
            ageSizeSpan,
            startDesc,
            endDesc,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvDesc.text = spannableDesc
    }

    fun show() {
        // Uses the popup's own content view as the anchor token, at the bottom with no offset.
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0)
    }

}
