/*
 * Builds and shows a right-edge popup listing stream quality choices, and switches the playing
 * stream when one is tapped. show() builds itemList once from the state's multirate info: an auto
 * entry first, then one entry per multirate entry. It then inflates one row per item into listView
 * inside windowView and highlights the row whose rank equals currRank. A tap dispatches
 * SwitchMediaSource with a one-shot listener, whose callback updates the state and highlight,
 * shows a toast, removes itself and re-enables the window. windowView.isEnabled works as a lock,
 * so only one switch is in flight at a time.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.baidu.searchbox.live.data.pojo.LiveMultirateInfo
import com.baidu.searchbox.live.data.pojo.LiveMultirateInfo.MultirateItem as MultirateListInfo
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.interfaces.player.IMultirateSetting
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.CustomToastUtils
import com.baidu.searchbox.live.widget.LivePopupWindow

@SuppressLint("InflateParams")
class BbarDefinitionHorizontalPopWindow(private val context: Context) : LivePopupWindow(context) {
    /**
     * Filled on the first show() and reused afterwards, so later multirate changes in the state
     * are not reflected unless this is reset to null.
     */
    var itemList: ArrayList<DefinitionItem>? = null
    init {
        isFocusable = true
        isTouchable = true
        // Outside touches are delivered together with the background drawable set below, so
        // tapping outside closes the popup.
        isOutsideTouchable = true
        // The popup is 360dp wide and full height, and slides in with the right-side animation
        // style.
        width = LiveUIUtils.dp2px(360f)
        height = ViewGroup.LayoutParams.MATCH_PARENT
        animationStyle = R.style.liverecord_layer_right_anim
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.liveshow_transparent)))
    }

    /**
     * Inflated once lazily and reused on every show; old rows are cleared by removeAllViews before
     * rebuilding.
     */
    private val windowView: LinearLayout by lazy{
        LayoutInflater.from(context).inflate(R.layout.liveshow_bottom_bar_definition_horizontal, null) as LinearLayout
    }

    private val listView: LinearLayout by lazy{
        windowView.findViewById<LinearLayout>(R.id.liveshow_bottom_bar_definition_list)
    }

    fun show(liveStore: LiveStore?, state: LiveState?) {
        if (isShowing) {
            return
        }
        if (itemList == null) {
            itemList = arrayListOf()
            // The auto entry uses rank -1, so it is highlighted and treated as current when
            // currRank is -1.
            val defination = DefinitionItem()
            defination.rank = -1
            defination.name = "\u81ea\u52a8"
            defination.isAuto = true
            defination.liveMultirateInfo = state?.liveBean?.liveStreamBean?.multirateInfo
            itemList?.add(defination)
            val multirateInfos = state?.liveBean?.liveStreamBean?.multirateInfo?.multirateList
            if (multirateInfos != null) {
                for (info in multirateInfos) {
                    val item = DefinitionItem()
                    item.rank = info.rank
                    item.name = info.name
                    item.isAuto = false
                    item.multirateInfo = info
                    itemList?.add(item)
                }
            }
        }
        listView.removeAllViews()
        // With 3 items, windowView sums to 8 and listView takes weight 6, leaving weight 2 for the
        // rest of the layout. A height of 0 lets the weight alone decide the list height.
        windowView.weightSum = itemList!!.size.toFloat() * 2f + 2f
        // Taps on the window area around the list close the popup.
        windowView.setOnClickListener {
            dismiss()
        }
        (listView.layoutParams as LinearLayout.LayoutParams).let {
            it.height = 0
            it.weight = itemList!!.size * 2f
        }
        // Read once for the initial highlight. A row counts as current only when its rank equals
        // this value, so a null currRank highlights no ranked row.
        val currRank = state?.liveBean?.liveStreamBean?.currRank
        // Each row gets weight 1 out of a sum of n, so all rows share the list height equally.
        listView.weightSum = itemList!!.size.toFloat()
        // Holds the highlighted row. The click listeners capture it so a successful switch can
        // grey out the previous row and mark the new one.
        var currItemTextView: TextView? = null
        itemList?.forEach{ item ->
            if (LiveSdkRuntime.isDebug()) Log.i("BbarDefinitionPopWindow", "BbarDefinitionPopWindow: ${item.javaClass}")
            LayoutInflater.from(context)
                    .inflate(R.layout.liveshow_bottom_bar_definition_item, null)?.let { view ->
                        if(LiveSdkRuntime.isDebug()) Log.i("BbarDefinitionPopWindow", "getView " + " ${view.javaClass}")
                        view.parent?.let {
                            (it as ViewGroup).removeView(view)
                        }
                        view.findViewById<TextView>(R.id.item_textView).also { textView ->
                            textView.background = null
                            if (currRank == item.rank) {
                                currItemTextView = textView
                                SkinUtils.setViewTextColor(textView, R.color.liveshow_alc86)
                            } else {
                                SkinUtils.setViewTextColor(textView, R.color.liveshow_alc50)
                            }
                            textView.text = item.name
                            textView.layoutParams?.let {
                                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                            (textView.layoutParams as LinearLayout.LayoutParams).let {
                                it.gravity = Gravity.CENTER_VERTICAL
                            }
                            textView.let{
                                it.gravity = Gravity.CENTER
                            }
                            listView.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0).apply {
                                this.weight = 1f
                            })
                            textView.setOnClickListener{
                                // Rapid repeat taps, and taps while a switch is still pending, are
                                // ignored.
                                if (FastClickHelper.isFastClick() || !windowView.isEnabled) return@setOnClickListener
                                // Re-read at tap time because an earlier switch may have changed
                                // currRank since the rows were built.
                                val currRank = state?.liveBean?.liveStreamBean?.currRank
                                if (currRank == item.rank) return@setOnClickListener
                                // Locks further selections until the player reports back through
                                // the listener.
                                windowView.isEnabled = false
                                val listener = object: IMultirateSetting.OnMediaSourceChangedListener {
                                    override fun onMediaSourceChanged(result: Int, rank: Int, extra: Any?): Boolean {
                                        Log.i("definition", "@@ onMediaSourceChanged result=$result，rank=$rank")
                                        var tip = "\u6e05\u6670\u5ea6\u5207\u6362\u6210\u529f"
                                        // A result of 0 is treated as success; any other value
                                        // keeps the old rank and only shows the failure tip.
                                        if (result != 0) {
                                            tip = "\u6e05\u6670\u5ea6\u5207\u6362\u5931\u8d25"
                                        } else {
                                            state?.liveBean?.liveStreamBean?.currRank = item.rank
                                            state?.liveBean?.liveStreamBean?.currRankName = item.name
                                            SkinUtils.setViewTextColor(currItemTextView, R.color.liveshow_alc50)
                                            SkinUtils.setViewTextColor(textView, R.color.liveshow_alc86)
                                            currItemTextView = textView
                                            // The store is told the new rank and name only after
                                            // the player has confirmed the switch.
                                            liveStore?.dispatch(LiveAction.PlayerAction.UpdateDefinitionRank(item.rank!!, item.name))
                                        }
                                        CustomToastUtils.showBlackToast(context, tip)
                                        // The listener unregisters itself, so it runs once per
                                        // tap.
                                        liveStore?.dispatch(LiveAction.PlayerAction.removeMediaSourceChangedListener(this))
                                        windowView.isEnabled = true
                                        // On failure the popup stays open so another choice can be
                                        // tried.
                                        if (result == 0) dismiss()
                                        return false
                                    }
                                }
                                liveStore?.dispatch(LiveAction.PlayerAction.SwitchMediaSource(item.rank!!, listener))
                            }
                        }
                    }

        }
        // Returns without showing when no rows were added.
        if (listView.childCount <= 0) return
        contentView = windowView
        // Anchored to the END edge of the activity's decor view, which fits the right-side width
        // and animation.
        showAtLocation(decorView, Gravity.END, 0, 0)
    }
    /**
     * Null when the context is not an Activity, so showAtLocation then has no parent view.
     */
    private val decorView: View?
        get() {
            return (context as? Activity)?.window?.decorView
        }

    /**
     * The auto entry carries the whole LiveMultirateInfo, while each other entry carries its own
     * MultirateItem together with a copied rank and name.
     */
    class DefinitionItem{
        var rank: Int? = null
        var isAuto: Boolean? = false
        var name: String? = null
        var multirateInfo: MultirateListInfo? = null
        var liveMultirateInfo: LiveMultirateInfo? = null
    }
}
