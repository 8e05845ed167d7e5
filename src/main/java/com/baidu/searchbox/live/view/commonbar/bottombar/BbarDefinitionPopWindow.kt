/*
 * Builds a full-width popup anchored to the bottom of the screen that lists an automatic choice
 * followed by each multirate entry of the current stream, and highlights the row whose rank equals
 * the stream's current rank. The item list is built once from the state passed to the first show
 * and reused afterwards, while the row views are rebuilt on every show. Tapping a row disables the
 * window and dispatches a media-source switch carrying a one-shot listener. When that listener
 * fires, it re-enables the window, shows a toast and unregisters itself. On success it also
 * updates the state's rank and name, moves the highlight, dispatches a rank update and dismisses
 * the popup.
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
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.CustomToastUtils
import com.baidu.searchbox.live.widget.LivePopupWindow

/**
 * 底部条的清晰度弹窗
 * @description 用于切换直播清晰度，设置清晰度，封装View，操作外部状态
 */
@SuppressLint("InflateParams")
class BbarDefinitionPopWindow(private val context: Context) : LivePopupWindow(context) {
    /**
     * Filled only when null, so later shows keep the entries built from the first state even if
     * the stream's multirate list has changed.
     */
    var itemList: ArrayList<DefinitionItem>? = null

    /**
     * Inflated and skinned only on first access; the cast requires the layout root to be a
     * LinearLayout.
     */
    private val windowView: LinearLayout by lazy {
        val view =
            LayoutInflater.from(context).inflate(R.layout.liveshow_bottom_bar_definition, null)

        SkinUtils.setViewTextColor(
            view.findViewById<TextView>(R.id.liveshow_bottom_bar_definition_title),
            R.color.liveshow_alc53
        )

        SkinUtils.setBackgroundResource(view, R.drawable.liveshow_bottom_bar_vertical_bg)

        view as LinearLayout
    }

    /**
     * Holds one row per item; it is cleared at the start of each show so rows are not duplicated.
     */
    private val listView: LinearLayout by lazy {
        windowView.findViewById(R.id.liveshow_bottom_bar_definition_list)
    }

    /**
     * Focusable plus outside-touchable lets a tap outside the popup close it; the transparent
     * drawable keeps the window background invisible behind the layout's own background.
     */
    init {
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    context,
                    R.color.liveshow_transparent
                )
            )
        )
    }

    /*数据源 ：清晰度ID------清晰度名称*/
    fun show(liveStore: LiveStore?, state: LiveState?) {
        // A second call while visible returns early instead of rebuilding rows under the user.
        if (isShowing) {
            return
        }

        if (itemList == null) {
            itemList = ArrayList()
            //自动选择
            itemList?.add(DefinitionItem().apply {
                // Rank -1 marks the automatic row, so it is highlighted when the current rank is
                // -1, and tapping it requests rank -1.
                rank = -1
                name = "自动"
                isAuto = true
                liveMultirateInfo = state?.liveBean?.liveStreamBean?.multirateInfo
            })

            // With no multirate list, only the automatic row is added.
            state?.liveBean?.liveStreamBean?.multirateInfo?.multirateList?.forEach {
                itemList?.add(DefinitionItem().apply {
                    rank = it.rank
                    name = it.name
                    isAuto = false
                    multirateInfo = it
                })
            }
        }

        listView.removeAllViews()
        // Compared as nullable Ints, so a null current rank matches only an item whose rank is
        // also null.
        var currRank = state?.liveBean?.liveStreamBean?.currRank
        // Shared by every row's click listener so a successful switch can un-highlight whichever
        // row was selected before.
        var currItemTextView: TextView? = null
        itemList?.forEach { item ->
            if (LiveSdkRuntime.isDebug()) {
                Log.i("BbarDefinitionPopWindow", "BbarDefinitionPopWindow: ${item.javaClass}")
            }
            val convertView: View? =
                LayoutInflater.from(context).inflate(R.layout.liveshow_bottom_bar_definition_item, null)

            convertView?.run {
                if (LiveSdkRuntime.isDebug()) {
                    Log.i("BbarDefinitionPopWindow", "getView  ${javaClass}")
                }

                // A view that already has a parent cannot be added to another ViewGroup; addView
                // would throw IllegalStateException.
                if (parent != null) {
                    (parent as ViewGroup).removeView(this)
                }

                val itemTextView: TextView = convertView.findViewById(R.id.item_textView)
                if (currRank == item.rank) {
                    //当前清晰度即为默认选中项
                    SkinUtils.setBackgroundResource(
                        itemTextView,
                        R.drawable.liveshow_definition_item_bg
                    )
                    SkinUtils.setViewTextColor(itemTextView, R.color.liveshow_alc86)
                    currItemTextView = itemTextView
                } else {
                    SkinUtils.setBackgroundResource(itemTextView, R.color.liveshow_transparent)
                    SkinUtils.setViewTextColor(itemTextView, R.color.liveshow_alc53)
                }

                itemTextView.text = item.name
                //清晰度依次排列，均分宽度
                listView.addView(convertView, LinearLayout.LayoutParams(0, -1).apply {
                    weight = 1f
                })

                val onClick = View.OnClickListener {
                    // The window's enabled flag acts as a busy marker: it is false while a switch
                    // is pending, so taps on any row are ignored until the listener runs.
                    if (FastClickHelper.isFastClick() || !windowView.isEnabled) {
                        return@OnClickListener
                    }
                    // Reads the live state at tap time rather than the rank captured when rows
                    // were built, so tapping the already active rate does nothing.
                    if (state?.liveBean?.liveStreamBean?.currRank == item.rank) {
                        return@OnClickListener
                    }

                    windowView.isEnabled = false

                    val listener: IMultirateSetting.OnMediaSourceChangedListener =
                        object : IMultirateSetting.OnMediaSourceChangedListener {
                            // The first argument is the result code, with 0 meaning success; the
                            // second is only logged.
                            override fun onMediaSourceChanged(i: Int, i1: Int, o: Any?): Boolean {
                                Log.i("definition", "@@ onMediaSourceChanged result=$i，rank=$i1")
                                var message = "清晰度切换成功"
                                if (i != 0) {
                                    message = "清晰度切换失败"
                                } else {
                                    // The state is written directly before the
                                    // UpdateDefinitionRank action is dispatched, so the next tap's
                                    // comparison already sees the new rank.
                                    state?.liveBean?.liveStreamBean?.currRank = item.rank
                                    state?.liveBean?.liveStreamBean?.currRankName = item.name

                                    //改变当前选中的视图
                                    SkinUtils.setBackgroundResource(
                                        currItemTextView,
                                        R.color.liveshow_transparent
                                    )
                                    SkinUtils.setViewTextColor(currItemTextView, R.color.liveshow_alc53)

                                    SkinUtils.setBackgroundResource(
                                        itemTextView,
                                        R.drawable.liveshow_definition_item_bg
                                    )
                                    SkinUtils.setViewTextColor(itemTextView, R.color.liveshow_alc86)

                                    currItemTextView = itemTextView

                                    liveStore?.dispatch(
                                        LiveAction.PlayerAction.UpdateDefinitionRank(
                                            item.rank!!, item.name
                                        )
                                    )
                                }
                                CustomToastUtils.showBlackToast(this@BbarDefinitionPopWindow.context, message)
                                // Unregistered after a single result, success or failure, so each
                                // tap's listener handles one switch only.
                                liveStore?.dispatch(
                                    LiveAction.PlayerAction.removeMediaSourceChangedListener(this)
                                )
                                windowView.isEnabled = true
                                // After a failure the popup stays open and re-enabled so another
                                // rate can be chosen.
                                if (i == 0) {
                                    dismiss()
                                }
                                return false
                            }
                        }

                    // The non-null assertion throws if a multirate entry carried a null rank.
                    liveStore?.dispatch(
                        LiveAction.PlayerAction.SwitchMediaSource(
                            item.rank!!,
                            listener
                        )
                    )
                }

                itemTextView.setOnClickListener(onClick)
            }
        }
        // Nothing is shown when no rows were added, e.g. when itemList was set to an empty list.
        if (listView.childCount <= 0) {
            return
        }
        contentView = windowView
        animationStyle = R.style.liverecord_layer_bottom_anim
        showAtLocation(getDecorView(), Gravity.BOTTOM, 0, 0)
    }

    /**
     * Resolves only when the context is an Activity; any other context yields null.
     */
    private fun getDecorView(): View? {
        return (context as? Activity)?.window?.decorView
    }

    /**
     * Row data: the automatic row keeps the stream's whole LiveMultirateInfo and the others keep
     * their own entry, while this class reads only rank and name.
     */
    class DefinitionItem {
        var rank: Int? = null
        var name: String? = null
        var isAuto: Boolean? = false
        var multirateInfo: MultirateListInfo? = null
        var liveMultirateInfo: LiveMultirateInfo? = null
    }
}
