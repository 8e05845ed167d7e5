/*
 * Shows an anchor rank entrance in the live-room top bar and keeps its rank number current from a
 * LiveState store. onCreate takes the store from the manager and subscribes, and subscribe() then
 * handles four action kinds: a core resource success shows the rank or hides the view, a consult
 * StartShowRankingEntrance shows the rank and sets consultLiveRankingCanShow, IM pushes update the
 * rank from matching messages, and a live-close push hides the view. In consult lives, IM rank
 * updates are dropped until StartShowRankingEntrance has arrived. onDestroy unsubscribes.
 */
package com.baidu.searchbox.live.rank.anchor

import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.consult.ConsultAction
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.rank.anchor.view.TopAnchorRankEntranceView
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.widget.LiveContainer
import org.json.JSONObject

/**
 *      顶栏主播榜入口
 */
class TopAnchorRankEntranceComponent : UiComponent(), Subscriber<LiveState> {
    var store: Store<LiveState>? = null
    /**
     * Only StartShowRankingEntrance sets this, and nothing here resets it, so once true it lets IM
     * pushes update the rank in a consult live for the rest of this component's life.
     */
    var consultLiveRankingCanShow: Boolean = false

    private val onClickListener = object : TopAnchorRankEntranceView.OnClickListener {
        override fun onRootClick() {
            // A click sends two actions in this order: the entrance click, then the matching UBC
            // ext action.
            store?.dispatch(LiveAction.LiveRankAction.TopAnchorRankEntranceClicked)
            store?.dispatch(LiveUbcExtAction.ClickAnchorRankEntrance)
        }
    }

    /**
     * Built on first use by either createView or subscribe, with the click listener attached at
     * that point.
     */
    private val mView: TopAnchorRankEntranceView by lazy {
        TopAnchorRankEntranceView(context).apply {
            listener = onClickListener
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The store may be null, and every dispatch and subscribe uses ?., so without a store
        // nothing is sent.
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun createView(): View = mView

    override fun getViewId(): Int {
        return R.id.liveshow_anchor_ranking_entrance
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // liveBean 中缺失 LiveItemModel 这里手动赋值
                if (state.liveBean?.liveItemModel == null) {
                    // A value that is missing or of the wrong type yields null from as?, and the
                    // isConsultLive checks below then take the non-consult path.
                    state.liveBean?.liveItemModel = state.states["LiveItemModel"] as? LiveContainer.LiveItemModel
                }
                state.liveBean?.let {
                    // Because the test is != true, a null liveItemModel counts as non-consult;
                    // consult lives are hidden here and wait for StartShowRankingEntrance.
                    if (it.isAnchorRankServiceOpen() && it.anchorRankInfo != null
                            && state.liveBean?.liveItemModel?.isConsultLive != true
                    ) {
                        // The rank is shown as text, so for example rank 3 becomes "3".
                        mView.setMarqueeData(it.anchorRankInfo.rank.toString())
                        store?.dispatch(LiveUbcExtAction.ShowAnchorRankEntrance)
                        mView.setLiveDateStyleBg(state.liveBean)
                    } else {
                        mView.hideAnchorRankView()
                    }
                }
            }
            is ConsultAction.TopBarAction.StartShowRankingEntrance -> {
                state.liveBean?.let {
                    // The inner let re-reads the same liveBean.
                    if (it.liveItemModel?.isConsultLive == true) {
                        state.liveBean?.let {
                            if (it.isAnchorRankServiceOpen() && it.anchorRankInfo != null) {
                                // The flag is set before the rank is shown, which opens the gate
                                // for later IM updates.
                                consultLiveRankingCanShow = true
                                mView.setMarqueeData(it.anchorRankInfo.rank.toString())
                                store?.dispatch(LiveUbcExtAction.ShowAnchorRankEntrance)
                            }
                        }
                    }
                }
            }
            is LiveAction.IMAction.IMPushServer -> {
                state.liveBean?.let {
                    // Pushes whose actionType is FetchFirstMessage are skipped entirely.
                    if (it.isAnchorRankServiceOpen() && action.actionType !is LiveAction.IMAction.FetchFirstMessage) {
                        (action.data as Iterable<LiveMessageBean>).filter {
                            isAnchorRankingMsg(it)
                        }.forEach {
                            if (!it.data.taskServiceInfo.isNullOrEmpty()) {
                                try {
                                    // A JSON parse error is caught below, and only that message is
                                    // skipped; the rest still run.
                                    val contentObj = JSONObject(it.data.taskServiceInfo)
                                            .optJSONObject("content")
                                    // optString returns an empty string when content_type is
                                    // absent, so such messages never match.
                                    if (contentObj != null && TextUtils.equals("mix_room_rank_anchor", contentObj.optString("content_type"))) {
                                        if (state.liveBean?.liveItemModel?.isConsultLive == true) {
                                            // 咨询直播中，收到 StartShowRankingEntrance 后才更新榜单
                                            if (consultLiveRankingCanShow) mView.setMarqueeData(contentObj.optInt("rank").toString())
                                        } else {
                                            mView.setMarqueeData(contentObj.optInt("rank").toString())
                                        }
                                    }
                                } catch (e: Exception) {
                                    if (LiveSdkRuntime.isDebug()) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                // A live-close push hides the entrance whatever the other state is.
                mView.hideAnchorRankView()
            }
        }
    }

    /**
     * True only when type equals "107" and data is non-null with serviceType 10013; otherwise
     * false.
     */
    private fun isAnchorRankingMsg(bean: LiveMessageBean): Boolean {
        if (TextUtils.equals(107.toString(), bean.type)
                &&  bean.data != null
                && bean.data.serviceType == 10013) {
            return true
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the store from calling subscribe on this destroyed component.
        store?.unsubscribe(this)
    }
}
