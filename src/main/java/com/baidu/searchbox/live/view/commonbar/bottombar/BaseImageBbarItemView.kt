/*
 * Serves as a base class for bottom-bar items that show one icon and draw its pressed state faded.
 * inflateLayout adds the item layout to this view, and initViews finds the image and shows the
 * subclass's itemSrcId. On a ResSuccess render, the image switches to a state-list drawable, and
 * the right divider is hidden unless the screen is HFull.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.sdk.R

abstract class BaseImageBbarItemView(context: Context) : BaseBgBbarItemView(context) {
    private lateinit var itemImae: ImageView
    /**
     * Lazy, so the abstract itemSrcId is read only after construction; the first read happens
     * through render calling setImageSrc(itemSrcId).
     */
    private val drawableList: StateListDrawable by lazy { createDrawableList(itemSrcId) }
    private var anotherdrawableList: StateListDrawable? = null

    abstract val itemSrcId: Int

    override fun initViews() {
        itemImae = findViewById(R.id.itemImae)
        itemImae.setImageResource(itemSrcId)
    }

    companion object {
        /**
         * A negated attribute matches when that state is absent, so this entry covers every
         * not-pressed state.
         */
        private val STATE_NORMAL = intArrayOf(-android.R.attr.state_pressed)
        private val STATE_PRESSED = intArrayOf(android.R.attr.state_pressed)
    }

    /**
     * The icon is loaded twice, once per state. The pressed copy is mutated so that its alpha of
     * 38 (about 15% of 255) fades only that entry.
     */
    private fun createDrawableList(iconId: Int): StateListDrawable {
        val drawableList = StateListDrawable()
        val otherDrawable = context.getDrawable(iconId)?.apply {
            if (alpha != 0xFF) alpha = 0xFF
        }
        drawableList.addState(STATE_NORMAL, otherDrawable)

        val otherDrawabler = context.getDrawable(iconId)?.mutate()?.apply {
            alpha = 38
        }
        drawableList.addState(STATE_PRESSED, otherDrawabler)
        return drawableList

    }

    protected fun setImageSrc(iconId: Int) {
        // Any id other than itemSrcId uses anotherdrawableList, which is built on the first such
        // call and then kept.
        if (iconId != itemSrcId){
            if ((anotherdrawableList == null)){
                anotherdrawableList = createDrawableList(iconId)
            }
            itemImae.setImageDrawable(anotherdrawableList)
        }else{
            itemImae.setImageDrawable(drawableList)
        }
    }

    override fun inflateLayout(): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.liveshow_bottom_bar_item_layout, this as ViewGroup, true)
    }

    override fun render(state: LiveState) {
        super.render(state)

        // Only ResSuccess refreshes the icon; other actions leave it as initViews set it.
        if (state.action is LiveAction.CoreAction.ResSuccess) {
            setImageSrc(itemSrcId)
            if (state.screen != Screen.HFull){
                hideRightDivider()
            }

        }
    }
}
