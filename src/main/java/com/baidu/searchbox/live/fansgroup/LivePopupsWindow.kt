/*
 * Shows an inflated layout as a popup anchored to the host activity's window. In landscape it
 * slides in at the right edge, and in portrait it slides up from the bottom. Each call to show
 * inflates a fresh content view and picks a background from the orientation and privilege flags.
 * It then sizes the popup through overridable hooks and finally calls onCreate, so subclasses look
 * up their views with the typed findViewById only after the content exists. Nothing is shown
 * unless the context is an Activity.
 */
package com.baidu.searchbox.live.fansgroup

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.LivePopupWindow

open class LivePopupsWindow protected constructor(val context: Context,
                                                  @LayoutRes private val layoutRes: Int) : LivePopupWindow(context) {

    /**
     * These flags are set once at construction, so every popup built from this class takes input
     * and also receives touches outside its bounds.
     */
    init {
        this.isFocusable = true
        this.isTouchable = true
        this.isOutsideTouchable = true
    }

    open fun onCreate(savedInstanceState: Bundle?) {}

    fun show(isH: Boolean, isPrivilegePopups: Boolean = false) {
        // A context that is not an Activity has no window to anchor to, so show returns here
        // without inflating or displaying anything.
        val window = (context as? Activity)?.window ?: return
        this.contentView = LayoutInflater.from(context).inflate(layoutRes, null)
        if (isH) {
            if (isPrivilegePopups){
                SkinUtils.setBackgroundResource(this.contentView, R.drawable.liveshow_fans_group_popups_bg_h)
            } else{
                SkinUtils.setBackgroundResource(this.contentView, R.drawable.liveshow_fans_group_pop_bg_hfull)
            }
            this.width = obtainLandscapeContentWidth()
            this.height = obtainLandscapeContentHeight()
            setAnimationStyle(com.baidu.searchbox.live.sdk.R.style.liverecord_layer_right_anim)
            showAtLocation(window.decorView, Gravity.END, 0, 0)
        } else {
            if (isPrivilegePopups){
                SkinUtils.setBackgroundResource(this.contentView, R.drawable.liveshow_fans_group_popups_bg)
            }else {
                SkinUtils.setBackgroundResource(this.contentView, R.drawable.liveshow_fans_group_pop_bg)
            }
            this.width = obtainPortraitContentWidth()
            this.height = obtainPortraitContentHeight()
            setAnimationStyle(com.baidu.searchbox.live.sdk.R.style.liverecord_layer_bottom_anim)
            showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        }
        // This runs after showAtLocation with a null bundle, so overrides can rely on contentView
        // being set and already on screen.
        onCreate(null)
    }

    /**
     * By default, landscape wraps its width and fills the height, while portrait fills the width
     * and wraps its height. Subclasses override these hooks to fix a size.
     */
    protected open fun obtainLandscapeContentWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    protected open fun obtainLandscapeContentHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    protected open fun obtainPortraitContentWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    protected open fun obtainPortraitContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewById(@IdRes id: Int): T {
        return getContentView().findViewById<View>(id) as T
    }

    protected open val dimEnable: Boolean = false
}
