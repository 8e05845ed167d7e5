/*
 * Navigation tab that inflates one item layout and adds it as its only child; the item holds a
 * Lottie icon, a label inside its own container, and a badge. The setters switch between plain
 * text, text with badge, and middle-icon modes by toggling visibility on the cached views. All
 * lookups use safe calls, so a missing id makes the matching call do nothing.
 */
package com.baidu.rap.app.main

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.rap.R

class NavigateTabLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var iconView: LottieAnimationView? = null
    private var textView: TextView? = null
    private var itemView: View? = null
    private var textLayout: RelativeLayout? = null
    private var badgeView: View? = null

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        gravity = Gravity.CENTER
        itemView = LayoutInflater.from(context).inflate(R.layout.navigate_item_layout, null)
        iconView = itemView?.findViewById(R.id.navigate_icon)
        badgeView = itemView?.findViewById(R.id.navBadgeView)
        textView = itemView?.findViewById(R.id.navigate_text)
        textLayout = itemView?.findViewById(R.id.navigate_text_layout)
        addView(itemView)
    }

    fun setTabContent(text: String) {
        iconView?.visibility = View.GONE
        badgeView?.visibility = View.GONE
        textView?.text = text
    }

    fun setBadgeTabContent(text: String) {
        iconView?.visibility = View.GONE
        badgeView?.visibility = View.VISIBLE
        textView?.text = text
    }

    fun setMiddleIconVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            // Showing the icon hides the text container, but no method makes the container visible
            // again, so a later GONE still leaves the label hidden.
            textLayout?.visibility = View.GONE
        }
        iconView?.visibility = visibility
    }

    fun setTextColor(colorId: Int) {
        // colorId must be a color resource id, not a color value, because it is resolved through
        // the resources before it is applied.
        textView?.setTextColor(resources.getColor(colorId))
    }
}
