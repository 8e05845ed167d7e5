/*
 * Shows a favorite (star) toggle in the live room bottom bar, and its icon follows the favorite
 * flag held in isStared. The flag is loaded from starService in two places: on ResSuccess when the
 * item should show, which also dispatches a show event with the result, and in onResume. Every
 * result goes through setStarState, which redraws the icon from the current state. A click does
 * not flip the flag itself; it dispatches StarActionClicked, and render then asks starService to
 * check login and favorite, updating the flag from the reported result. While starService is null,
 * these queries and clicks do nothing.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.baidu.searchbox.live.data.LiveOperatorMsgParams
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveCloudIconConfig
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.bd.IFavorStateService
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.AccountManager
import org.json.JSONObject

internal class BbarStarItemView(context: Context) : BaseCloudIconBbarItemView(context) {

    var starService: IFavorStateService? = null

    /**
     * Drives getItemSrcId, getCloudIconCode and getIconIdForMore; it stays false until a service
     * result arrives.
     */
    private var isStared = false

    override fun getItemSrcId(): Int {
        return if (isStared) R.drawable.liveshow_bottombar_stared_new
        else R.drawable.liveshow_bottombar_star_new
    }

    override fun getCloudIconCode(): String {
        return if (isStared) "100020" else LiveCloudIconConfig.CLOUDICON_STAR_NO
    }

    /**
     * Sends the inverse of the current flag; the real new state comes back later through the
     * StarActionClicked branch of render.
     */
    override fun getClickEvent() {
        liveStore?.dispatch(LiveAction.BottomBarAction.StarActionClicked(!isStared))
    }

    /**
     * setImage runs only once there is a currentLiveState; before that, only the flag is stored.
     */
    internal fun setStarState(isFav: Boolean) {
        isStared = isFav
        currentLiveState?.run {
            setImage(this)
        }
    }

    fun onResume() {
        currentLiveState?.liveBean?.run {
            // When the favorite info or its ukey is missing, the query is made with an empty key.
            starService?.queryFavorState(this.liveFavoriteInfo?.ukey ?: "", object : IFavorStateService.OnQueryFavorResultListener {
                override fun onResult(favor: Boolean) {
                    setStarState(favor)
                }
            })
        }
    }

    override fun render(state: LiveState) {
        super.render(state)
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> state.liveBean?.run {
                if (needShow(state)) {
                    starService?.queryFavorState(this.liveFavoriteInfo?.ukey ?: "", object : IFavorStateService.OnQueryFavorResultListener {
                        override fun onResult(favor: Boolean) {
                            setStarState(favor)
                            liveStore?.dispatch(LiveAction.CommonbarUbcAction.StarIconShow(favor))
                        }
                    })
                }
            }
            is LiveAction.BottomBarAction.StarActionClicked -> {
                state.liveBean?.run {
                    // The context must be an Activity or the cast throws; the room's feedId,
                    // favorite JSON and the generated UBC JSON are passed along with an empty
                    // string.
                    starService?.checkLogAndFav((context as Activity), liveRoomDetailInfo.feedId, liveFavoriteInfo.jsonString, "", object : IFavorStateService.OnFavorResultListener {
                        override fun onResult(favor: Boolean) {
                            // The follow-up operator request needs a successful favorite, a
                            // logged-in user and a non-empty anchor uid and room id; the icon is
                            // updated in every case.
                            if (favor && AccountManager.isLogin()) {
                                if (!TextUtils.isEmpty(this@run.anchorUserInfo.uid) && !TextUtils.isEmpty(this@run.roomId)) {
                                    val params = LiveOperatorMsgParams(this@run.roomId, this@run.anchorUserInfo.uid, "mix_favore")
                                    liveStore?.dispatch(LiveAction.RequestAction(params))
                                }
                            }
                            setStarState(favor)
                        }
                    }, generateUbcJson(this))
                }
            }
        }
    }

    /**
     * Reports a live_status of 0 when the room detail info is missing.
     */
    private fun generateUbcJson(liveBean: LiveBean): JSONObject = JSONObject().let {
        it.put("room_id", liveBean.roomId)
        it.put("live_status", liveBean.liveRoomDetailInfo?.status ?: 0)
        it.put("is_land", liveBean.isVideoLand())
        it.put("logid", liveBean.logid)
        it
    }

    override fun getPriority(): Long {
        // A non-empty server map decides the priority: a map without a PRIORITY_COLLECT entry
        // gives 0, while a null or empty map gives 40.
        with(liveStore?.state?.liveBean?.bottomBarPriority) {
            if (this?.isNotEmpty() == true) {
                return this["PRIORITY_COLLECT"]?.toLong() ?: 0L
            }
            return 40
        }
    }

    override fun getType(): IBottomPriorityBar.BarType = IBottomPriorityBar.BarType.LINE

    override fun needShow(state: LiveState): Boolean {
        // 如果是回放，则不显示收藏按钮
        if (isHLReplay(state)) {
            return false
        }

        // 只有liveBean不为空，且LiveFavoriteInfo不为空时，才收藏按钮
        return state.liveBean?.liveFavoriteInfo != null
    }

    /**
     * Night mode only changes the starred icon; the unstarred one is the same in both modes.
     */
    override fun getIconIdForMore(): Int {
        return if (isStared) {
            if (LiveSdkRuntime.getLiveContext().isNightMode()) {
                R.drawable.liveshow_bottom_more_collect_star_night
            } else {
                R.drawable.liveshow_bottom_more_collect_star
            }
        } else {
            R.drawable.liveshow_bottom_more_collect
        }
    }

    override fun getViewTitle(): String {
        return "收藏"
    }

    override fun isForHFullScreenUse(): Boolean = false
}
