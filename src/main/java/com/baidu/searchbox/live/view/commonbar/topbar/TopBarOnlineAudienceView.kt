/*
 * Shows the live room's online audience as a horizontal avatar list in the top bar and keeps it in
 * step with the store's actions. Construction inflates the layout and wires the list, adapter and
 * divider once. After that, render drives the adapter: a successful resource load replaces the
 * whole list, IM push messages of type "101" append users, and detach or live-close release the
 * adapter. In each case the live bean's date-live flag picks the user rank list over the plain
 * audience list. Avatar taps dispatch actions back through liveStore, so that field must be set
 * for taps to have any effect.
 */
package com.baidu.searchbox.live.view.commonbar.topbar

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.adapter.LiveOnlineAudienceAdapter
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.view.NoBottomItemDecoration
import com.baidu.searchbox.live.widget.LiveDisallowInterceptRecyclerView

open class TopBarOnlineAudienceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    private lateinit var onlineAudienceContainer: View
    private lateinit var onlineAudienceAdapter: LiveOnlineAudienceAdapter
    private lateinit var onlineAudienceList: LiveDisallowInterceptRecyclerView

    /**
     * Set from outside the view; while it is null, avatar taps dispatch nothing.
     */
    var liveStore: LiveStore? = null

    init {
        initView()
    }

    private fun initView() {
        // initView runs from init, so this open method runs before a subclass's own property
        // initializers; an override must not depend on them.
        onlineAudienceContainer = inflateLayout()
        onlineAudienceList =
            findViewById(R.id.liveshow_topbar_online_audience_view_list)
        onlineAudienceAdapter =
            LiveOnlineAudienceAdapter(context, object : TopBarOnlineAudienceView.OnClickListener {
                // Taps only act while the live bean reports in-live. In a date live, the tapped
                // user is followed only if both uid and name are non-empty; otherwise the two rank
                // actions are dispatched, in this order.
                override fun onAvatarClick(itemInfo: LiveMessageBean.LiveOnlineAudienceInfo) {
                    if (liveStore?.state?.liveBean?.isInLive() == true) {
                        if (liveStore?.state?.liveBean?.isDateLive() == true) {
                            if (!TextUtils.isEmpty(itemInfo.uid) && !TextUtils.isEmpty(itemInfo.name)) {
                                liveStore?.dispatch(LiveAction.FollowAction.Clicked(itemInfo.uid, itemInfo.name, false))
                            }
                        } else {
                            liveStore?.dispatch(LiveAction.LiveRankAction.TopbarViewerNumberClicked)
                            liveStore?.dispatch(LiveAction.LiveRankAction.ClickUserRankEntrance)
                        }
                    }
                }
            })
        onlineAudienceList.setLayoutManager(
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        )
        onlineAudienceList.adapter = onlineAudienceAdapter

        val decoration = NoBottomItemDecoration(context, LinearLayoutManager.HORIZONTAL)
        decoration.setDrawable(
            context.resources.getDrawable(R.drawable.liveshow_topbar_online_audience_list_item_divider_without_night_bg)
        )
        onlineAudienceList.addItemDecoration(decoration)
    }

    /**
     * An override must attach its layout to this view and must contain the list id, because
     * initView looks that id up right after inflating.
     */
    protected open fun inflateLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.liveshow_topbar_online_audience_view_layout, this, true)
    }

    override fun render(state: LiveState) {
        val action = state.action
        when (action) {
            is LiveAction.CoreAction.ResSuccess -> {
                val liveBean = state.liveBean
                // Rooms that are not in live, or that have no detail info, leave the adapter
                // untouched, so the previous avatars stay.
                if (liveBean != null && liveBean.isInLive()) {
                    liveBean.liveRoomDetailInfo?.let {
                        var list = if (liveBean.isDateLive()) {
                            liveBean.onlineUserRankList
                        } else {
                            it.onlineAudienceListData
                        }
                        // A null or empty list still calls updateAll with a new empty list, so the
                        // adapter still receives the current online count and date-live flag.
                        if (list != null && list.isNotEmpty()) {
                            onlineAudienceAdapter.updateAll(list, it.onlineUserCount,
                                liveBean.isDateLive())
                        } else {
                            onlineAudienceAdapter.updateAll(ArrayList(),
                                it.onlineUserCount, liveBean.isDateLive())
                        }
                    }
                }
            }
            is LiveAction.CoreAction.Detach -> {
                // Detach and live close both release the adapter; nothing here refills it until a
                // later ResSuccess.
                onlineAudienceAdapter.release()
            }
            is LiveAction.IMAction.IMPushStateMessage -> {
                val liveBean = state.liveBean
                if (liveBean != null && liveBean.isInLive()) {
                    handleEnterMessage(action.data, liveBean.isDateLive())
                }
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                onlineAudienceAdapter.release()
            }
            else -> {}
        }
    }

    private fun handleEnterMessage(data: List<LiveMessageBean>, isDateLive: Boolean) {
        // Loops over a copy of the pushed list, so changes to the caller's list during the loop
        // don't disturb it.
        for (message in data.toMutableList()) {
            when (message.type) {
                "101" -> {
                    message.data?.let {
                        val list = if (isDateLive) {
                            it.onlineUserRankList
                        } else {
                            it.onlineUserInfos
                        }
                        // If the chosen list is null, the message is skipped, including its count.
                        // Otherwise each message appends its users with its own count, in message
                        // order.
                        list?.let { users ->
                            onlineAudienceAdapter.addNewData(
                                users,
                                it.onlineusercnt,
                                isDateLive)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    interface OnClickListener {
        fun onAvatarClick(itemInfo: LiveMessageBean.LiveOnlineAudienceInfo)
    }
}
