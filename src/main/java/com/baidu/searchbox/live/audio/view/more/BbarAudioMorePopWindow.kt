/*
 * Builds and shows a full-width bottom pop-up panel of bar items. show keeps only the items whose
 * needShow passes and lays them out in rows. Each cell in a row is a quarter of the screen wide.
 * Up to four items fit in one row; five or more are split into a first row of four and a second
 * row with the rest. Each cell's icon is drawn faint while pressed, and a tap runs the item's
 * moreItemClick and then closes the window. The window is attached at the bottom of the host
 * Activity's decor view.
 */
package com.baidu.searchbox.live.audio.view.more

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
import com.baidu.searchbox.live.audio.view.AudioCommonPopWindow
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.view.commonbar.bottombar.IBottomPriorityBar

@SuppressLint("InflateParams")
class BbarAudioMorePopWindow(private val context: Context):AudioCommonPopWindow(context) {

    /**
     * Selector states for the icons: STATE_NORMAL matches any state without pressed, and
     * STATE_PRESSED matches pressed.
     */
    companion object {
        private val STATE_NORMAL = intArrayOf(-android.R.attr.state_pressed)

        private val STATE_PRESSED = intArrayOf(android.R.attr.state_pressed)
    }

    init {
        // Because the window is focusable and outside-touchable with a background set, a tap
        // outside the panel dismisses it.
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.liveshow_transparent)))
    }

    /**
     * Inflated once on first use and reused on every show; the title colour and panel background
     * are applied through SkinUtils.
     */
    private val windowView:LinearLayout by lazy {
        LayoutInflater.from(context).inflate(R.layout.liveshow_bottom_bar_audio_more, null).apply {
            val title = findViewById<TextView>(R.id.liveshow_bottom_bar_more_title)
            SkinUtils.setViewTextColor(title, R.color.liveshow_alc53)
            SkinUtils.setBackgroundResource(this, R.drawable.liveshow_bottom_bar_vertical_bg)
        } as LinearLayout
    }

    private val listView: LinearLayout by lazy {
        windowView.findViewById<LinearLayout>(R.id.liveshow_bottom_bar_more_list)
    }

   fun show(moreList: List<IBottomPriorityBar>,state: LiveState) {
        try {
            if (isShowing) return
            // Removes the rows from an earlier show so that new rows do not pile up under them.
            listView.removeAllViews()
            val filteredList = mutableListOf<IBottomPriorityBar>()
            for (i in 0 until moreList.size) {
                if (moreList[i].needShow(state)) {
                    filteredList.add(moreList[i])
                }
            }
            // For example, 3 visible items give one row, while 6 give a row of four and a row of
            // two.
            if (filteredList.size <= 4) {
                addLine(filteredList,state,1)
            } else {
                addTwoLines(filteredList,state)
            }
            if (listView.childCount <=0) return
            contentView = windowView
            animationStyle = R.style.liverecord_layer_bottom_anim
            showAtLocation(decorView, Gravity.BOTTOM, 0, 0)
        } catch (e: Exception) {
            Log.d(":nht...","")
        }
    }

    /**
     * Builds one horizontal row and appends it to listView. Any line value other than 1 adds a
     * 49dp top margin. needShow is checked again here for each item.
     */
    private fun addLine(moreList:List<IBottomPriorityBar>,state: LiveState, line: Int) {
        val linearLayout = LinearLayout(context)
        for (item in moreList) {
            if (!item.needShow(state)) continue
            val view = LayoutInflater.from(context)
                    .inflate(com.baidu.searchbox.live.sdk.R.layout.liveshow_audio_bottom_bar_more_item, null)
            view?.let {
                val icon = view.findViewById<ImageView>(com.baidu.searchbox.live.sdk.R.id.liveshow_bottom_bar_item_icon)
                val text = view.findViewById<TextView>(com.baidu.searchbox.live.sdk.R.id.liveshow_bottom_bar_item_title)
                SkinUtils.setViewTextColor(text, com.baidu.searchbox.live.sdk.R.color.liveshow_bottom_more_title)
                icon.setImageDrawable(createDrawableList(item.getIconIdForMore()))
                text.text = item.getViewTitle()
                // Each cell is a quarter of the screen width, so four cells fill a row; on a
                // 1080px screen each cell is 270px wide.
                val params = LinearLayout.LayoutParams(
                        LiveUIUtils.getScreenWidth() / 4,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.CENTER
                linearLayout.addView(it, params)
                // Runs the item's own action first and then closes the panel.
                it.setOnClickListener {
                    item.moreItemClick()
                    dismiss()
                }
            }
        }
        val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        if (line != 1) {
            params.topMargin = LiveUIUtils.dp2px(49f)
        }
        listView.addView(linearLayout,params)
    }

    private fun addTwoLines(moreList:List<IBottomPriorityBar>,state: LiveState) {
        val firstLine = mutableListOf<IBottomPriorityBar>()
        val secondLine = mutableListOf<IBottomPriorityBar>()
        for (i in 0 until moreList.size) {
            // Indices 0 to 3 go to the first row and index 4 onward to the second, so a second row
            // is not limited to four cells.
            if (i <=3) {
                firstLine.add(moreList[i])
            } else if (i>3) {
                secondLine.add(moreList[i])
            }
        }
        addLine(firstLine,state,1)
        addLine(secondLine,state,2)
    }


    /**
     * Builds a selector from one resource. The normal state uses the drawable at full alpha 255.
     * The pressed state uses a mutated copy at 255 * 15 / 100 = 38, so a pressed icon looks faint.
     * mutate keeps this alpha change from reaching other drawables loaded from the same resource.
     */
    private fun createDrawableList(drawable: Int): StateListDrawable {
        val stateList = StateListDrawable()
        val draw = context?.getDrawable(drawable)
        if (draw != null && draw.alpha != 0xFF) {
            draw.alpha = 0xFF
        }
        stateList.addState(STATE_NORMAL, draw)
        val draw1 = context?.getDrawable(drawable)?.mutate()
        draw1?.alpha = 255 * 15 / 100
        stateList.addState(STATE_PRESSED, draw1)
        return stateList
    }

    /**
     * Null when the context is not an Activity.
     */
    private val decorView: View?
        get() = (context as? Activity)?.window?.decorView
    }
