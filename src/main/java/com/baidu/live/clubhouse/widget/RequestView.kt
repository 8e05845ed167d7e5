/*
 * Builds one request row from an inflated layout that holds an avatar, a user name, an optional
 * message and allow/deny buttons. Each setter passes text, visibility or a click listener to a
 * child view that is looked up lazily after the constructor has inflated the layout. Every child
 * is reached through a safe call, so a child that the layout lacks turns its setter into a no-op.
 * setAvatarURI shares the leftMarginDefault state across calls: hiding the avatar saves the text
 * column's original margin, and showing it again puts that margin back.
 */
package com.baidu.live.clubhouse.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.clubhouse.ClubhouseResources.ClubhouseIds
import com.baidu.live.clubhouse.ClubhouseResources.ClubhouseLayouts
import com.baidu.live.utils.DisplayUtils2
import com.facebook.drawee.view.SimpleDraweeView

class RequestView : LinearLayout {
    private val avatar: SimpleDraweeView? by lazy {
        findViewById<SimpleDraweeView>(ClubhouseIds.cl_request_avatar)
    }

    private val user: TextView? by lazy {
        findViewById<TextView>(ClubhouseIds.cl_request_user)
    }

    private val message: TextView? by lazy {
        findViewById<TextView>(ClubhouseIds.cl_request_message)
    }

    private val allow: TextView? by lazy {
        findViewById<TextView>(ClubhouseIds.cl_request_allow)
    }

    private val deny: TextView? by lazy {
        findViewById<TextView>(ClubhouseIds.cl_request_deny)
    }

    private val leftView by lazy {
        findViewById<LinearLayout>(ClubhouseIds.cl_left)
    }

    /**
     * Stays null until the first empty avatar URL. It then holds the text column's inflated left
     * margin so that a later non-empty URL can restore it.
     */
    private var leftMarginDefault: Int? = null

    constructor(context: Context?) : super(context) {
        // Inflating with this as the root adds the layout's children directly to this view, which
        // the lazy findViewById lookups above depend on.
        LayoutInflater.from(this.context).inflate(ClubhouseLayouts.cl_view_request, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(this.context).inflate(ClubhouseLayouts.cl_view_request, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
            attrs,
            defStyleAttr) {
        LayoutInflater.from(this.context).inflate(ClubhouseLayouts.cl_view_request, this)
    }

    fun setAvatarURI(url: String) {
        if (url.isEmpty()) {
            // Without an avatar the text column gets a left margin instead.
            avatar?.visibility = GONE
            val params = leftView.layoutParams
            // Inside a LinearLayout subclass this is LinearLayout.LayoutParams, which has margins.
            // Any other params type is left untouched.
            if (params is LayoutParams) {
                // Only the first hide records the margin. A second empty URL would otherwise save
                // the 14dp replacement as the default.
                if (leftMarginDefault == null) leftMarginDefault = params.leftMargin
                params.leftMargin = DisplayUtils2.dip2px(context, 14F)
                // Assigning the params back makes the view lay itself out again with the new
                // margin.
                leftView.layoutParams = params
            }
        } else {
            avatar?.visibility = VISIBLE
            // If the avatar was never hidden, nothing is saved and the inflated margin is kept.
            leftMarginDefault?.let { margin ->
                val params = leftView.layoutParams
                // The margin is written back only when it differs, for example 14dp in px versus
                // the saved value. This skips a needless relayout.
                if (params is LayoutParams && params.leftMargin != margin) {
                    params.leftMargin = margin
                    leftView.layoutParams = params
                }
            }
            avatar?.setImageURI(url)
        }
    }

    fun setUserText(user: String) {
        this.user?.text = user
    }

    fun setMessageText(message: String) {
        // An empty message hides the line instead of leaving a blank gap. A later non-empty
        // message makes it visible again.
        if (message.isEmpty()) {
            this.message?.visibility = GONE
        } else {
            this.message?.visibility = VISIBLE
            this.message?.text = message
        }
    }

    fun setOnDenyClickListener(listener: View.OnClickListener) {
        deny?.setOnClickListener(listener)
    }

    /**
     * Lambda overload; Kotlin converts the function into a View.OnClickListener.
     */
    fun setOnDenyClickListener(listener: ((View) -> Unit)) {
        deny?.setOnClickListener(listener)
    }

    fun setOnAllowClickListener(listener: View.OnClickListener) {
        allow?.setOnClickListener(listener)
    }

    fun setOnAllowClickListener(listener: ((View) -> Unit)) {
        allow?.setOnClickListener(listener)
    }

    fun setAllowText(text: String) {
        allow?.text = text
    }

    fun setDenyText(text: String) {
        deny?.text = text
    }
}
