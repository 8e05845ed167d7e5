/*
 * Shows a top-bar "more live" entrance and keeps it in step with the live store's state. The
 * store's renderer pushes each state into render, which reacts to three actions: resource success,
 * detach and orientation change. Taps on the entrance are throttled, then sent back to the store
 * as a click action plus a click statistics event. The same store also receives a show event
 * whenever a resource success finds the entrance switched on.
 */
package com.baidu.searchbox.live.view.commonbar.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.RecommendUbcAction
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.LiveUbc

open class TopbarMoreLiveTvView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    private lateinit var containerView: View
    private lateinit var moreLiveLy: View
    private lateinit var moreLiveTitle: TextView

    /**
     * Assigned from outside after construction; while null, rendering still updates the views but
     * every dispatch, including tap and show events, is skipped by the safe calls.
     */
    var liveStore: LiveStore? = null

    init {
       initViews()
       initClickListener()
    }

    private fun clearData(){
        moreLiveLy.visibility = View.GONE
    }

    override fun render(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                state.liveBean?.let {
                    updateRes(it)
                }
                // Dispatched on every ResSuccess whose bean has the entrance open, so a repeated
                // success reports the show event again.
                state.liveBean?.let {
                    if(it.isRecommendMoreOpen()){
                        liveStore?.dispatch(RecommendUbcAction.RecommendMoreEvent(LiveUbc.UBC_SHOW))
                    }
                }
            }
            is LiveAction.CoreAction.Detach -> {
                clearData()
            }
            is LiveAction.Orientation -> {
                // In HFull the whole container is hidden, and the bean is not read; any other
                // screen shows the container and refreshes the entrance.
                if(state.screen == Screen.HFull){
                    containerView.visibility = View.GONE
                }else{
                    containerView.visibility = View.VISIBLE
                    state.liveBean?.let {
                        updateRes(it)
                    }
                }
            }
        }
    }

    private fun initViews(){
        // With the base inflateLayout, inflate attaches to this and returns this, so the whole
        // view starts GONE. It stays hidden until an Orientation action with a non-HFull screen,
        // because ResSuccess only toggles moreLiveLy.
        containerView = inflateLayout()
        containerView.visibility = View.GONE
        moreLiveLy = findViewById(R.id.moreLiveLy)
        moreLiveTitle = findViewById(R.id.liveshow_more_entrance_title)
    }

    private fun initClickListener(){
        moreLiveLy.setOnClickListener {
            // Taps that FastClickHelper flags as too quick are dropped before any dispatch.
            if(FastClickHelper.isFastClick()) { return@setOnClickListener }
                liveStore?.dispatch(LiveAction.TopbarLiveInfoAction.MoreLiveClicked(true))
                liveStore?.dispatch(RecommendUbcAction.RecommendMoreEvent(LiveUbc.UBC_CLICK))
        }
    }

    fun updateRes(roomBean: LiveBean){
        if (roomBean.isRecommendMoreOpen()) {
            moreLiveLy.visibility = View.VISIBLE
            if (roomBean.isDateLive()) {
                moreLiveLy.setBackgroundResource(R.drawable.live_date_topbar_item_bg_12dp_0)
            }
            // An entrance title that is null or empty falls back to the string resource; any
            // non-empty title from the recommend plugin info is shown as it is.
            moreLiveTitle.text = if (roomBean.recommendPluginInfo?.getEntranceTitle().isNullOrEmpty()) resources.getString(R.string.liveshow_more_live_entrance_title) else roomBean.recommendPluginInfo?.getEntranceTitle()
        } else {
            moreLiveLy.visibility = View.GONE
        }
    }

    protected open fun inflateLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.liveshow_topbar_more_livetv_item_layout, this, true)
    }

}
