/*
 * Lays out four pendant containers on the live room's ConstraintLayout and keeps their visibility
 * in step with LiveState actions. The constructor subscribes to the store.
 * layoutAllPendantComponent attaches the containers once and wraps each one's pager, indicator and
 * divider in a LivePendantViewPager. It hands those wrappers to a LivePendantManager and registers
 * every pendant component with it. Every relayout runs resetPendant, then hideAllPendant, then the
 * container layouts in the order four, three, two, one on one ConstraintSet, then applies it.
 * Flags set from actions shift the bottom offsets, and pendantRefresh re-applies canShowPendant
 * and keyboard state after a relayout.
 */
package com.baidu.searchbox.live.show

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.ViewPager
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.live.arch.frame.StateSubscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.action.ConsultShoopingAction
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.LiveUIUtils.dp2px
import com.baidu.searchbox.live.utils.LiveUIUtils.getDimens
import com.baidu.searchbox.live.view.IPriorityPendant
import com.baidu.searchbox.live.view.IPriorityPendantList
import com.baidu.searchbox.live.view.LivePendantViewPager
import com.baidu.searchbox.live.view.LivePendantViewPagerIndicator
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * The four lazy containers are inflated with a null parent and attached later through addView in
 * layoutAllPendantComponent.
 */
@SuppressLint("InflateParams")
class LivePendantLayoutManager(swipeLayout: ConstraintLayout,
                               componentManager: ComponentArchManager,
                               liveShowLayoutManager: AbsLayoutManager<LiveContainer>)
    : AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager), StateSubscriber<LiveState> {

    /**
     * isNoticeShow and isNoticeFold are written only by NoticeViewShow in portrait full screen
     * with a non-landscape video. A notice that is shown and not folded keeps container three GONE
     * in subscribe, in layoutPendantViewThreeContainer, in the ShowPendant branch and in
     * softInputHide.
     */
    private var isNoticeShow: Boolean = false
    /**
     * A folded notice leaves container three visible but moves it 32dp lower in portrait full
     * screen.
     */
    private var isNoticeFold: Boolean = false
    /**
     * Only landscape layouts and setActiveBannerLayout pass this flag on. When it is true, the
     * bottom-anchored containers move in from the right edge by
     * liveshow_bottombar_items_margin_right_land. It starts as true, but layoutAllPendantComponent
     * overwrites it from isNewMediaLive, and setActiveBannerLayout overwrites it again.
     */
    private var isChatListShow: Boolean = true
    /**
     * Records whether a section panel or HidePendant last asked for the containers to be hidden.
     * pendantRefresh re-applies this after its relayout has made them VISIBLE again. Detach resets
     * it to true.
     */
    private var canShowPendant:Boolean = true
    /**
     * The card flags raise bottom offsets only outside HFull: one-to-one and shooping add 86dp
     * each and the qa entrance adds 44dp. They are checked in that order and only the first true
     * flag counts, so with the shooping and qa flags both set only 86dp is added.
     */
    private var isQaCardEntrance = false
    private var isOneToOneRecommendShow: Boolean = false
    private var isShoopingCardShow: Boolean = false
    /**
     * True only while the keyboard is up in portrait full screen with a non-landscape video.
     * pendantRefresh reads it to make containers one and three INVISIBLE again after its relayout.
     */
    private var isSoftInputShow: Boolean = false

    init {
        // If subscribe runs before layoutAllPendantComponent, the wrappers and the manager are
        // still null, so calls on them do nothing. Touching a container view at that point
        // inflates it without attaching it.
        componentManager.getStore<LiveState>()?.subscribe(this)
    }

    /**
     * Dispatches on the action type. Some branches only switch container visibility. The card
     * branches set a flag and then rebuild the layout through resetPendant and a landscape or
     * portrait layout. Actions not listed change nothing.
     */
    override fun subscribe(state: LiveState) {
        if (state.action is LiveAction.NoticeAction.NoticeViewShow) {
            // Outside portrait full screen with a non-landscape video, the notice flags stay as
            // they were.
            if (state.screen is Screen.VFull && state.liveBean?.isVideoLand != true) {
                isNoticeShow = (state.action as LiveAction.NoticeAction.NoticeViewShow).isShow
                isNoticeFold = (state.action as LiveAction.NoticeAction.NoticeViewShow).isFold
                // Only a notice that is shown and not folded hides container three; folded or
                // absent leaves it visible.
                if (isNoticeShow && !isNoticeFold) {
                    pendantViewThree.visibility = View.GONE
                } else {
                    pendantViewThree.visibility = View.VISIBLE
                }
            }
        } else if (state.action is LiveAction.ShowCardEntranceDone) {
            // Both branches run the same rebuild and differ only in the flag. The flag must be set
            // before the rebuild because every container layout reads it when it adds bottom
            // offsets.
            if ((state.action as LiveAction.ShowCardEntranceDone).isShow) {
                isQaCardEntrance = true
                resetPendant(state)
                if (state.screen is Screen.HFull) {
                    layoutLand(state)
                } else {
                    layoutPortrait(state, state.liveBean?.isVideoLand ?: false)
                }
            } else {
                isQaCardEntrance = false
                resetPendant(state)
                if (state.screen is Screen.HFull) {
                    layoutLand(state)
                } else {
                    layoutPortrait(state, state.liveBean?.isVideoLand ?: false)
                }
            }
        } else if (state.action is LiveAction.GoodsCardSection.ShowSectionPanelDone) {
            if ((state.action as LiveAction.GoodsCardSection.ShowSectionPanelDone).isShow) {
                // In portrait full screen the panel hides only containers two and four, the two
                // anchored above the bottom bar. Container one stays near the top right and
                // container three below the top bar. On other screens all four are hidden.
                if (state.screen is Screen.VFull && state.liveBean?.isVideoLand != true) {
                    pendantViewSecond.visibility = View.GONE
                    pendantViewFour.visibility = View.GONE
                } else {
                    pendantViewFirst.visibility = View.GONE
                    pendantViewSecond.visibility = View.GONE
                    pendantViewThree.visibility = View.GONE
                    pendantViewFour.visibility = View.GONE
                }
                // No relayout happens here; the flag lets pendantRefresh keep the containers
                // hidden after its own relayout.
                canShowPendant = false
            } else {
                // Closing the panel restores exactly the containers that opening it hid on the
                // same screen type.
                if (state.screen is Screen.VFull && state.liveBean?.isVideoLand != true) {
                    pendantViewSecond.visibility = View.VISIBLE
                    pendantViewFour.visibility = View.VISIBLE
                } else {
                    pendantViewFirst.visibility = View.VISIBLE
                    pendantViewFour.visibility = View.VISIBLE
                    pendantViewSecond.visibility = View.VISIBLE
                    pendantViewThree.visibility = View.VISIBLE
                }
                canShowPendant = true
            }
        } else if (state.action is LiveAction.AskAnswerSection.ShowSectionPanelDone) {
            // Same handling as the goods section panel: the same containers are hidden or shown,
            // and canShowPendant is updated the same way.
            if ((state.action as LiveAction.AskAnswerSection.ShowSectionPanelDone).isShow) {
                if (state.screen is Screen.VFull && state.liveBean?.isVideoLand != true) {
                    pendantViewSecond.visibility = View.GONE
                    pendantViewFour.visibility = View.GONE
                } else {
                    pendantViewFirst.visibility = View.GONE
                    pendantViewSecond.visibility = View.GONE
                    pendantViewThree.visibility = View.GONE
                    pendantViewFour.visibility = View.GONE
                }
                canShowPendant = false
            } else {
                if (state.screen is Screen.VFull && state.liveBean?.isVideoLand != true) {
                    pendantViewSecond.visibility = View.VISIBLE
                    pendantViewFour.visibility = View.VISIBLE
                } else {
                    pendantViewFirst.visibility = View.VISIBLE
                    pendantViewFour.visibility = View.VISIBLE
                    pendantViewSecond.visibility = View.VISIBLE
                    pendantViewThree.visibility = View.VISIBLE
                }
                canShowPendant = true
            }
        } else if (state.action is LiveAction.PendantAction.ShowPendant) {
            // Makes the containers visible without a relayout. Container three stays hidden while
            // a notice is shown and not folded.
            pendantViewFirst.visibility = View.VISIBLE
            pendantViewFour.visibility = View.VISIBLE
            pendantViewSecond.visibility = View.VISIBLE
            if (!(isNoticeShow && !isNoticeFold)) {
                pendantViewThree.visibility = View.VISIBLE
            }
            canShowPendant = true
        } else if (state.action is LiveAction.PendantAction.HidePendant) {
            // Hides every container on any screen type and records canShowPendant as false, so a
            // later pendantRefresh keeps them hidden.
            pendantViewFirst.visibility = View.GONE
            pendantViewFour.visibility = View.GONE
            pendantViewSecond.visibility = View.GONE
            pendantViewThree.visibility = View.GONE
            canShowPendant = false
        } else if (state.action is LiveAction.CoreAction.Detach) {
            // Only the flag is reset; container visibility is left as it is.
            canShowPendant = true
        } else if (state.action is LiveAction.ConsultOneToOneRecommendAction.OneToOneRecommendShow) {
            // Set the flag before the rebuild so the one-to-one offset of 86dp is included or
            // dropped in this same pass.
            if ((state.action as LiveAction.ConsultOneToOneRecommendAction.OneToOneRecommendShow).isShow) {
                isOneToOneRecommendShow = true
                resetPendant(state)
                if (state.screen is Screen.HFull) {
                    layoutLand(state)
                } else {
                    layoutPortrait(state, state.liveBean?.isVideoLand ?: false)
                }
            } else {
                isOneToOneRecommendShow = false
                resetPendant(state)
                if (state.screen is Screen.HFull) {
                    layoutLand(state)
                } else {
                    layoutPortrait(state, state.liveBean?.isVideoLand ?: false)
                }
            }
        } else if (state.action is ConsultShoopingAction.ConsultShoopingShow) {
            // Same flag-then-rebuild pattern, for the shooping card flag.
            if ((state.action as ConsultShoopingAction.ConsultShoopingShow).isShow) {
                isShoopingCardShow = true
                resetPendant(state)
                if (state.screen is Screen.HFull) {
                    layoutLand(state)
                } else {
                    layoutPortrait(state, state.liveBean?.isVideoLand ?: false)
                }
            } else {
                isShoopingCardShow = false
                resetPendant(state)
                if (state.screen is Screen.HFull) {
                    layoutLand(state)
                } else {
                    layoutPortrait(state, state.liveBean?.isVideoLand ?: false)
                }
            }
        }
    }

    /**
     * Works like layoutLand but writes to the caller's ConstraintSet and first stores
     * isChatListShowing for later landscape layouts. Unlike layoutPortrait, it passes the
     * chat-list flag through on every screen type.
     */
    fun setActiveBannerLayout(state: LiveState, isChatListShowing: Boolean, set: ConstraintSet) {
        isChatListShow = isChatListShowing
        hideAllPendant()
        // Four runs first, and three runs before two and one. The later containers branch on
        // whether pendantThree and pendantFour report visible after their own containers have run
        // in this pass, so reordering these calls changes the branch each container takes.
        layoutPendantViewFourContainer(set, state, isChatListShow)
        layoutPendantViewThreeContainer(set, state, isChatListShow)
        layoutPendantViewSecondContainer(set, state, isChatListShow)
        layoutPendantViewFirstContainer(set, state, isChatListShow)
        applyConstraintSet(set)
    }

    /**
     * Each container is inflated on first access and given the id that every ConstraintSet call
     * below uses as its key, so the assigned id must match those calls.
     */
    private val pendantViewFirst: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.liveshow_pendant_number1, null).also {
            it.id = R.id.liveshow_pendant_number1
        }
    }

    private val pendantViewSecond: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.liveshow_pendant_number2, null).also {
            it.id = R.id.liveshow_pendant_number2
        }
    }

    private val pendantViewThree: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.liveshow_pendant_number3, null).also {
            it.id = R.id.liveshow_pendant_number3
        }
    }

    private val pendantViewFour: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.liveshow_pendant_number4,null).also {
            it.id = R.id.liveshow_pendant_number4
        }
    }

    /**
     * These wrappers are null until layoutAllPendantComponent builds them. Until then,
     * isVisibility() compared with true or with false both evaluate to false. Outside portrait
     * full screen, containers one and two then take none of their positioning branches and keep
     * only the clear.
     */
    private var pendantThree: LivePendantViewPager? = null
    private var pendantFour: LivePendantViewPager? = null
    private var pendantFirst: LivePendantViewPager? = null
    private var pendantSecond: LivePendantViewPager? = null

    /**
     * Built once from the four wrappers. Pendants are registered into it, and resetPendant passes
     * it the state and selectPriority.
     */
    private var pendantManager: LivePendantManager? = null

    /**
     * The plain overrides pass -1 as selectPriority, the same default that resetPendant uses.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        reverseToPortrait(state, isLandscapeLive, -1)
    }

    override fun reverseToLandscape(state: LiveState) {
        reverseToLandscape(state, -1)
    }

    /**
     * The base class handles the switch first, then the manager is refreshed, and only then are
     * the containers laid out. The layout branches therefore read pager state as the refresh left
     * it.
     */
    fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean, selectPriority: Int) {
        super.reverseToPortrait(state, isLandscapeLive)
        resetPendant(state, selectPriority)
        layoutPortrait(state, isLandscapeLive)
    }

    fun reverseToLandscape(state: LiveState, selectPriority: Int) {
        super.reverseToLandscape(state)
        resetPendant(state, selectPriority)
        layoutLand(state)
    }

    /**
     * Guards the one-time setup. Later calls skip straight to the refresh, the layout and the
     * fade-in.
     */
    private var layoutInit: Boolean = false
    fun layoutAllPendantComponent(state: LiveState) {
        if (!layoutInit) {
            // The views are attached in this order, so container two is added last.
            addView(pendantViewFour)
            addView(pendantViewThree)
            addView(pendantViewFirst)
            addView(pendantViewSecond)
            layoutInit = true

            // Seeds the chat-list flag from the live bean and falls back to false when liveBean is
            // null.
            isChatListShow = state.liveBean?.isNewMediaLive ?: false

            // Each wrapper is built from the pager, indicator and divider found inside its own
            // container layout, using that container's ids.
            val pendantVpNumber4 = pendantViewFour.findViewById<ViewPager>(R.id.liveshow_pendant_vp_number4)
            val pendantIndicatorNumber4 = pendantViewFour.findViewById<LivePendantViewPagerIndicator>(R.id.liveshow_pendant_indicator_number4)
            val pendantDividerNumber4 = pendantViewFour.findViewById<View>(R.id.liveshow_pendant_divider_number4)
            val pendantVpNumber3 = pendantViewThree.findViewById<ViewPager>(R.id.liveshow_pendant_vp_number3)
            val pendantIndicatorNumber3 = pendantViewThree.findViewById<LivePendantViewPagerIndicator>(R.id.liveshow_pendant_indicator_number3)
            val pendantDividerNumber3 = pendantViewThree.findViewById<View>(R.id.liveshow_pendant_divider_number3)
            pendantThree = LivePendantViewPager(pendantVpNumber3, pendantIndicatorNumber3, pendantDividerNumber3)
            pendantFour = LivePendantViewPager(pendantVpNumber4, pendantIndicatorNumber4, pendantDividerNumber4)

            val pendantVpNumberFirst = pendantViewFirst.findViewById<ViewPager>(R.id.liveshow_pendant_vp_number1)
            val pendantIndicatorNumberFirst = pendantViewFirst.findViewById<LivePendantViewPagerIndicator>(R.id.liveshow_pendant_indicator_number1)
            val pendantDividerNumberFirst = pendantViewFirst.findViewById<View>(R.id.liveshow_pendant_divider_number1)
            pendantFirst = LivePendantViewPager(pendantVpNumberFirst, pendantIndicatorNumberFirst, pendantDividerNumberFirst)
            val pendantVpNumberSecond = pendantViewSecond.findViewById<ViewPager>(R.id.liveshow_pendant_vp_number2)
            val pendantIndicatorNumberSecond = pendantViewSecond.findViewById<LivePendantViewPagerIndicator>(R.id.liveshow_pendant_indicator_number2)
            val pendantDividerNumberSecond = pendantViewSecond.findViewById<View>(R.id.liveshow_pendant_divider_number2)
            pendantSecond = LivePendantViewPager(pendantVpNumberSecond, pendantIndicatorNumberSecond, pendantDividerNumberSecond)

            // The manager must exist before registerPendant, because addPendantView registers
            // nothing while pendantManager is null.
            pendantManager = LivePendantManager(pendantFirst, pendantSecond, pendantThree, pendantFour)
            registerPendant()
        }
        // Runs on every call, so a repeated call relayouts from the current state without adding
        // views again.
        resetPendant(state)
        layoutPendantArea(state)
        // Fade-ins start on every call; detach cancels them for all four containers.
        LiveBarUniversalAnimator.crossFadeShow(pendantViewFour)
        LiveBarUniversalAnimator.crossFadeShow(pendantViewThree)
        LiveBarUniversalAnimator.crossFadeShow(pendantViewFirst)
        LiveBarUniversalAnimator.crossFadeShow(pendantViewSecond)
    }

    private fun registerPendant() {
        // Each entry passes a component name and a view id to inflateView, and any pendants it
        // yields are registered in the listed order. pendantRefresh calls this again after
        // clearPendant, so every entry runs again on a reload.
        addPendantView("voice_banner_component", R.id.liveshow_voice_banner)
        addPendantView("welfare_widget_component", R.id.liveshow_welfare_task)
        addPendantView("active_banner_component", R.id.liveshow_active_banner)
        addPendantView("treasure_chest_pendent_component", R.id.liveshow_treasure_chest_pendant)
        addPendantView("vote_entrance_cmp", R.id.liveshow_cmp_voting_entrance)
        addPendantView("task_entry_component", R.id.liveshow_cmp_task_entry)
        addPendantView("active_first_charge_banner_component", R.id.liveshow_active_first_charge_banner)
        //增加国超直播挂件UI
        addPendantView("guochao_coupon_live_component", R.id.liveshow_guochao_coupon_show)
        addPendantView("guochao_dxm_live_component", R.id.liveshow_guochao_dxm_show)
        addPendantView("live_gaokao_task_component",R.id.liveshow_component_task_sdk_root_view)  //高考任务挂件
        addPendantView("consult_coupon_pendant_component", R.id.liveshow_consult_coupon_pendant_view)

        addPendantView("live_coupon_pendant_component", R.id.liveshow_coupon_pendant)

        addPendantView("consult_share_help_watch_task_pendant_component", R.id.liveshow_consult_share_help_watch_task_pendant_view)
        //汽车服务订单券
        addPendantView("consult_car_service_coupon_component", R.id.liveshow_consult_car_service_pendant_view)
        //高考观看直播完成任务
        addPendantView("consult_gaokao_watch_task_pendant_component", R.id.liveshow_consult_gaokao_watch_task_pendant_view)

        //高考数据面板组件
        addPendantView("college_entrance_examination_datapanel_component", R.id.liveshow_collage_entrance_examination_data_panel)

        //红包挂件
        addPendantView("live_red_envelope_component",R.id.liveshow_red_pendant)
        //web Pendant
        addPendantView("webview_common_live_component",R.id.liveshow_webview_pendant_show)
    }

    /**
     * -1 is the default selectPriority for every caller that does not pass one.
     */
    private fun resetPendant(state: LiveState, selectPriority: Int = -1) {
        pendantManager?.notifyDataSetChanged(state, liveManager, selectPriority)
    }

    private fun addPendantView(name: String, resId: Int) {
        // When inflateView yields null, nothing is registered for this entry.
        val view = inflateView(name, resId)
        // Logs the view and the manager only in debug runtime.
        if (LiveSdkRuntime.isDebug){
            Log.i("addPendantView","addPendantView: ${view}    $pendantManager")
        }
        //如果是独立的挂件，则添加到PendantManager 中
        if(view != null){
            // A view that is both a single pendant and a pendant list reaches both branches, so it
            // is registered itself and so is each entry of its list. A null list is skipped.
            if ( view is IPriorityPendant && pendantManager != null){
                pendantManager?.registerPendant(view)
            }
            // 如果是挂件组合，则依次调用添加方法
            if ( view is IPriorityPendantList && pendantManager != null){
                view.getPriorityPendantList()?.forEach {pendant->
                    pendantManager?.registerPendant(pendant)
                }
            }
        }
    }

    /**
     * HFull uses the landscape layout; any other screen uses the portrait one, with isVideoLand
     * taken as false when liveBean is null.
     */
    private fun layoutPendantArea(state: LiveState) {
        if (state.screen is Screen.HFull) {
            layoutLand(state)
        } else {
            layoutPortrait(state, state.liveBean?.isVideoLand ?: false)
        }
    }

    /**
     *  横屏根据当前是否聊天模式选择显示，如果聊天模式，右移，否则不移动
     */
    private fun layoutLand(state: LiveState) {
        // Uses the inherited constraintSet. Constraints for other views on it remain, because each
        // container clears only its own id.
        val constraintSet = constraintSet

        // Resetting first means every container layout starts from GONE with its pager hidden, and
        // then turns on only what it needs.
        hideAllPendant()
        layoutPendantViewFourContainer(constraintSet, state, isChatListShow)
        layoutPendantViewThreeContainer(constraintSet, state, isChatListShow)
        layoutPendantViewSecondContainer(constraintSet, state, isChatListShow)
        layoutPendantViewFirstContainer(constraintSet, state, isChatListShow)

        applyConstraintSet(constraintSet)
    }

    /**
     * Passes false as the chat-list flag, so portrait right margins are either none or
     * liveshow_pendant_margin, never the chat-list margin.
     */
    private fun layoutPortrait(state: LiveState, isLandLive: Boolean) {
        val constraintSet = constraintSet

        hideAllPendant()
        layoutPendantViewFourContainer(constraintSet, state, false)
        layoutPendantViewThreeContainer(constraintSet, state, false)
        layoutPendantViewSecondContainer(constraintSet, state, false)
        layoutPendantViewFirstContainer(constraintSet, state, false)

        applyConstraintSet(constraintSet)
    }

    /**
     * After this reset, the container layouts set views one, two and four VISIBLE again. View
     * three stays GONE only under a notice that is shown and not folded.
     */
    private fun hideAllPendant() {
        pendantViewFirst.visibility = View.GONE
        pendantViewSecond.visibility = View.GONE
        pendantViewThree.visibility = View.GONE
        pendantViewFour.visibility = View.GONE
        pendantFirst?.hideViewPagerView()
        pendantSecond?.hideViewPagerView()
        pendantThree?.hideViewPagerView()
        pendantFour?.hideViewPagerView()
    }

    /**
     * Positions container one. In portrait full screen it is pinned near the top right. When three
     * or four is visible it is hidden in landscape, and otherwise stacked above them. When neither
     * is visible it sits above the bottom bar, and also above container two when two is visible.
     */
    private fun layoutPendantViewFirstContainer(constraintSet: ConstraintSet, state: LiveState, isChatListShowing: Boolean) {
        pendantViewFirst.visibility = View.VISIBLE
        pendantFirst?.showViewPagerView()
        // Clearing removes the previous anchors, so a switch between top and bottom anchoring
        // leaves no stale connection.
        constraintSet.clear(R.id.liveshow_pendant_number1)
        if (state.screen is Screen.VFull && state.liveBean?.isVideoLand != true) {
            val marginStart = getDimens(R.dimen.liveshow_pendant_margin).toInt()
            constraintSet.constrainWidth(R.id.liveshow_pendant_number1, dp2px(70f))
            constraintSet.connect(R.id.liveshow_pendant_number1, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            // The top margin is liveshow_pendant_margin plus dp2px(74.5) for consult live, or
            // dp2px(75) otherwise.
            val margin = if (state.liveBean?.isConsultLive == true) marginStart + dp2px(74.5f) else marginStart + dp2px(75f)
            constraintSet.connect(R.id.liveshow_pendant_number1,
                    ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin)
        } else if (pendantThree?.isVisibility() == true || pendantFour?.isVisibility() == true) {
            if (state.screen is Screen.HFull) {
                // In landscape with three or four visible, the pager is hidden and no anchors are
                // set beyond the clear.
                pendantFirst?.hideViewPagerView()
            } else if (pendantFirst?.isVisibility() == true) {
                // When container one is visible here, container two's pager is hidden, so only one
                // stacks above four or three.
                pendantSecond?.hideViewPagerView()
                // Example: with four visible and the shooping flag set, the offset is 3 + 86 + 136
                // = 225dp above the bottom bar's top. With only three visible and no card, it is 3
                // + 142 = 145dp.
                var height = dp2px(3f)
                constraintSet.constrainWidth(R.id.liveshow_pendant_number1, dp2px(70f))
                constraintSet.connect(R.id.liveshow_pendant_number1, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                if (state.liveBean?.isPlaybackStatus == true && state.screen is Screen.HFull) {
                    height += dp2px(35f)
                }

                if (isOneToOneRecommendShow && state.screen !is Screen.HFull) {//展示一对一推荐卡片
                    height += dp2px(86f)
                } else if (isShoopingCardShow && state.screen !is Screen.HFull) {//展示购物车
                    height += dp2px(86f)
                } else if (isQaCardEntrance && state.screen !is Screen.HFull) {//展示问答卡片
                    height += dp2px(44f)
                }
                // Four takes precedence: its 136dp is added and three's 142dp is then skipped.
                if (pendantFour?.isVisibility() == true) {
                    height += dp2px(136f)
                } else if (pendantThree?.isVisibility() == true) {
                    height += dp2px(142f)
                }

                constraintSet.connect(R.id.liveshow_pendant_number1,
                        ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, height)
            }
        } else if (pendantThree?.isVisibility() == false && pendantFour?.isVisibility() == false) {
            var bottomHeight = dp2px(3f)
            constraintSet.constrainWidth(R.id.liveshow_pendant_number1, dp2px(70f))
            if (isChatListShowing) {
                constraintSet.connect(R.id.liveshow_pendant_number1, ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, getDimens(R.dimen.liveshow_bottombar_items_margin_right_land).toInt())
            } else {
                constraintSet.connect(R.id.liveshow_pendant_number1, ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            }

            if (pendantSecond?.isVisibility() == true) {
                // measuredHeight comes from the last measure pass, not from the constraints being
                // built here, and is 0 before container two is first measured.
                bottomHeight += pendantViewSecond.measuredHeight

                if (isOneToOneRecommendShow && state.screen !is Screen.HFull) {//展示一对一推荐卡片
                    bottomHeight += dp2px(86f)
                } else if (isShoopingCardShow && state.screen !is Screen.HFull) {//展示购物车
                    bottomHeight += dp2px(86f)
                } else if (isQaCardEntrance && state.screen !is Screen.HFull) {//展示问答卡片
                    bottomHeight += dp2px(44f)
                }
            } else if (isOneToOneRecommendShow && state.screen !is Screen.HFull) {//展示一对一推荐卡片
                bottomHeight += dp2px(86f)
            } else if (isShoopingCardShow && state.screen !is Screen.HFull) {//展示购物车
                bottomHeight += dp2px(86f)
            } else if (isQaCardEntrance && state.screen !is Screen.HFull) {//展示问答卡片
                bottomHeight += dp2px(44f)
            } else if (state.liveBean?.isConsultLive == true || state.liveBean?.isShoppingLive == true) { //辅导或购物直播间，隐藏分隔线
                pendantFirst?.hideDivider()
            }

            // Landscape playback adds 35dp; for example, dp2px(3) plus container two's measured
            // height plus dp2px(35).
            if (state.liveBean?.isPlaybackStatus == true && state.screen is Screen.HFull) {
                bottomHeight += dp2px(35f)
            }
            constraintSet.connect(R.id.liveshow_pendant_number1, ConstraintSet.BOTTOM,
                    R.id.liveshow_bottom_bar, ConstraintSet.TOP, bottomHeight)
        }
    }

    /**
     * Positions container two. It makes containers one and two VISIBLE and shows both pagers
     * before branching, and this runs before container one's layout checks pendantFirst.
     */
    private fun layoutPendantViewSecondContainer(constraintSet: ConstraintSet, state: LiveState, isChatListShowing: Boolean) {
        pendantViewSecond.visibility = View.VISIBLE
        pendantViewFirst.visibility = View.VISIBLE
        pendantFirst?.showViewPagerView()
        pendantSecond?.showViewPagerView()
        constraintSet.clear(R.id.liveshow_pendant_number2)
        if (state.screen is Screen.VFull && state.liveBean?.isVideoLand != true) {
            // Example in portrait full screen: playback with four visible and the qa flag gives 3
            // + 35 + 136 + 44 = 218dp above the bottom bar.
            var bottomHeight = dp2px(3f)
            constraintSet.constrainWidth(R.id.liveshow_pendant_number2, dp2px(70f))
            constraintSet.connect(R.id.liveshow_pendant_number2, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            if (state.liveBean?.isPlaybackStatus == true && state.liveBean?.isVideoLand != true) {//竖屏回放
                bottomHeight += dp2px(35f)
            }
            // With four visible, its 136dp goes in before the card offset. Without four, the card
            // offsets still apply, and the divider is hidden only when no card flag is set and the
            // room is consult or shopping live.
            if (pendantFour?.isVisibility() == true) {
                bottomHeight += dp2px(136f)

                if (isOneToOneRecommendShow && state.screen !is Screen.HFull) {//展示一对一推荐卡片
                    bottomHeight += dp2px(86f)
                } else if (isShoopingCardShow && state.screen !is Screen.HFull) {//展示购物车
                    bottomHeight += dp2px(86f)
                } else if (isQaCardEntrance && state.screen !is Screen.HFull) {//展示问答卡片
                    bottomHeight += dp2px(44f)
                }
            } else if (isOneToOneRecommendShow && state.screen !is Screen.HFull) {//展示一对一推荐卡片
                bottomHeight += dp2px(86f)
            } else if (isShoopingCardShow && state.screen !is Screen.HFull) {//展示购物车
                bottomHeight += dp2px(86f)
            } else if (isQaCardEntrance && state.screen !is Screen.HFull) {//展示问答卡片
                bottomHeight += dp2px(44f)
            } else if (state.liveBean?.isConsultLive == true || state.liveBean?.isShoppingLive == true) {
                pendantSecond?.hideDivider()
            }
            constraintSet.connect(R.id.liveshow_pendant_number2, ConstraintSet.BOTTOM,
                    R.id.liveshow_bottom_bar, ConstraintSet.TOP, bottomHeight)
        } else if (pendantThree?.isVisibility() == true || pendantFour?.isVisibility() == true) {
            // In landscape, and in portrait when container one is visible, two's pager is hidden
            // and one takes the slot above three or four. Otherwise two stacks there itself.
            if (state.screen is Screen.HFull) {
                pendantSecond?.hideViewPagerView()
            } else if (pendantFirst?.isVisibility() == true) {
                pendantSecond?.hideViewPagerView()
            } else {
                // Example: with both four and three visible only 136dp counts, so the offset is 3
                // + 136 = 139dp, or 225dp with the one-to-one flag set.
                var bottomHeight = dp2px(3f)
                constraintSet.constrainWidth(R.id.liveshow_pendant_number2, dp2px(70f))
                constraintSet.connect(R.id.liveshow_pendant_number2, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                if (state.liveBean?.isPlaybackStatus == true && state.screen is Screen.HFull) {
                    bottomHeight += dp2px(35f)
                }
                if (pendantFour?.isVisibility() == true) {
                    bottomHeight += dp2px(136f)
                } else if (pendantThree?.isVisibility() == true) {
                    bottomHeight += dp2px(142f)
                }
                if (isOneToOneRecommendShow && state.screen !is Screen.HFull) {//展示一对一推荐卡片
                    bottomHeight += dp2px(86f)
                } else if (isShoopingCardShow && state.screen !is Screen.HFull) {//展示购物车
                    bottomHeight += dp2px(86f)
                } else if (isQaCardEntrance && state.screen !is Screen.HFull) {//展示问答卡片
                    bottomHeight += dp2px(44f)
                }
                constraintSet.connect(R.id.liveshow_pendant_number2, ConstraintSet.BOTTOM,
                        R.id.liveshow_bottom_bar, ConstraintSet.TOP, bottomHeight)
            }
        } else if (pendantThree?.isVisibility() == false && pendantFour?.isVisibility() == false) {
            // 右边挂件都隐藏，大挂件放右边
            var bottomHeight = dp2px(3f)
            constraintSet.constrainWidth(R.id.liveshow_pendant_number2, dp2px(70f))
            // With the chat list showing, the right margin is
            // liveshow_bottombar_items_margin_right_land; without it, the container sits flush to
            // the right edge.
            if (isChatListShowing) {
                constraintSet.connect(R.id.liveshow_pendant_number2, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, getDimens(R.dimen.liveshow_bottombar_items_margin_right_land).toInt())
            } else {
                constraintSet.connect(R.id.liveshow_pendant_number2, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            }

            // Example: landscape playback gives 3 + 35 = 38dp; card flags never apply in HFull.
            if (state.liveBean?.isPlaybackStatus == true && state.screen is Screen.HFull) {
                bottomHeight += dp2px(35f)
            }
            if (isOneToOneRecommendShow && state.screen !is Screen.HFull) {//展示一对一推荐卡片
                bottomHeight += dp2px(86f)
            } else if (isShoopingCardShow && state.screen !is Screen.HFull) {//展示购物车
                bottomHeight += dp2px(86f)
            } else if (isQaCardEntrance && state.screen !is Screen.HFull) {//展示问答卡片
                bottomHeight += dp2px(44f)
            } else if (state.liveBean?.isConsultLive == true || state.liveBean?.isShoppingLive == true) {
                pendantSecond?.hideDivider()
            }
            constraintSet.connect(R.id.liveshow_pendant_number2, ConstraintSet.BOTTOM, R.id.liveshow_bottom_bar, ConstraintSet.TOP, bottomHeight)
        }
    }

    /**
     * Visibility follows the notice flags before any positioning. In portrait full screen the
     * container sits at the top left below the top bar, 79dp wide. Elsewhere its pager is hidden
     * when four is visible; otherwise it is anchored above the bottom bar on the right.
     */
    private fun layoutPendantViewThreeContainer(constraintSet: ConstraintSet, state: LiveState, isChatListShowing: Boolean) {
        if (isNoticeShow && !isNoticeFold) {
            pendantViewThree.visibility = View.GONE
            pendantThree?.hideViewPagerView()
        } else {
            pendantViewThree.visibility = View.VISIBLE
            pendantThree?.showViewPagerView()
        }
        constraintSet.clear(R.id.liveshow_pendant_number3)
        if (state.screen is Screen.VFull && state.liveBean?.isVideoLand != true) {
            val marginTop = getDimens(R.dimen.liveshow_pendant_margin).toInt()
            val marginLeft = getDimens(R.dimen.liveshow_pendant_margin).toInt()
            constraintSet.constrainWidth(R.id.liveshow_pendant_number3, dp2px(79f))
            constraintSet.connect(R.id.liveshow_pendant_number3, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, marginLeft)
            // A folded notice pushes the container 32dp further below the top bar than the plain
            // liveshow_pendant_margin.
            if (isNoticeShow && isNoticeFold) {
                constraintSet.connect(R.id.liveshow_pendant_number3, ConstraintSet.TOP,
                        R.id.liveshow_top_bar, ConstraintSet.BOTTOM, marginTop + dp2px(32f))
            } else {
                constraintSet.connect(R.id.liveshow_pendant_number3, ConstraintSet.TOP,
                        R.id.liveshow_top_bar, ConstraintSet.BOTTOM, marginTop)
            }
        } else if (pendantFour?.isVisibility() == true) {
            // Only the pager is hidden here and no anchors are set beyond the clear; this happens
            // before containers two and one read pendantThree.
            pendantThree?.hideViewPagerView()
        } else {
            // Example: landscape playback with the chat list showing gives the chat-list right
            // margin and a bottom offset of 3 + 35 = 38dp.
            var bottomHeight = dp2px(3f)
            val marginRight = getDimens(R.dimen.liveshow_pendant_margin).toInt()
            constraintSet.constrainWidth(R.id.liveshow_pendant_number3, dp2px(79f))
            if (isChatListShowing) {
                constraintSet.connect(R.id.liveshow_pendant_number3, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, getDimens(R.dimen.liveshow_bottombar_items_margin_right_land).toInt())
            } else {
                // Without the chat list, the right margin is liveshow_pendant_margin, while
                // containers one and two sit flush in the same case.
                constraintSet.connect(R.id.liveshow_pendant_number3, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, marginRight)
            }

            if (state.liveBean?.isPlaybackStatus == true && state.screen is Screen.HFull) {
                bottomHeight += dp2px(35f)
            }
            if (isOneToOneRecommendShow && state.screen !is Screen.HFull) {//展示一对一推荐卡片
                bottomHeight += dp2px(86f)
            } else if (isShoopingCardShow && state.screen !is Screen.HFull) {//展示购物车
                bottomHeight += dp2px(86f)
            } else if (isQaCardEntrance && state.screen !is Screen.HFull) {//展示问答卡片
                bottomHeight += dp2px(44f)
            } else if (state.liveBean?.isConsultLive == true || state.liveBean?.isShoppingLive == true) {
                pendantThree?.hideDivider()
            }
            constraintSet.connect(R.id.liveshow_pendant_number3, ConstraintSet.BOTTOM,
                    R.id.liveshow_bottom_bar, ConstraintSet.TOP, bottomHeight)
        }
    }

    /**
     * Container four is always made visible and is 100dp wide. Both branches anchor it above the
     * bottom bar on the right. They differ in that the chat-list margin applies only outside
     * portrait full screen, and the playback offset counts for a non-landscape video in portrait
     * but only for HFull elsewhere.
     */
    private fun layoutPendantViewFourContainer(constraintSet: ConstraintSet, state: LiveState, isChatListShowing: Boolean) {
        pendantViewFour.visibility = View.VISIBLE
        pendantFour?.showViewPagerView()
        constraintSet.clear(R.id.liveshow_pendant_number4)
        if (state.screen is Screen.VFull && state.liveBean?.isVideoLand != true) {
            var bottomHeight = dp2px(3f)
            val marginRight = getDimens(R.dimen.liveshow_pendant_margin).toInt()
            constraintSet.constrainWidth(R.id.liveshow_pendant_number4, dp2px(100f))
            constraintSet.connect(R.id.liveshow_pendant_number4, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, marginRight)
            if (state.liveBean?.isPlaybackStatus == true && state.liveBean?.isVideoLand != true) {//竖屏回放
                bottomHeight += dp2px(35f)
            }
            // Example in portrait full screen: playback with the one-to-one flag gives 3 + 35 + 86
            // = 124dp.
            if (isOneToOneRecommendShow && state.screen !is Screen.HFull) {//展示一对一推荐卡片
                bottomHeight += dp2px(86f)
            } else if (isShoopingCardShow && state.screen !is Screen.HFull) {//展示购物车
                bottomHeight += dp2px(86f)
            } else if (isQaCardEntrance && state.screen !is Screen.HFull) {//展示问答卡片
                bottomHeight += dp2px(44f)
            } else if (state.liveBean?.isConsultLive == true || state.liveBean?.isShoppingLive == true) {
                pendantFour?.hideDivider()
            }
            constraintSet.connect(R.id.liveshow_pendant_number4, ConstraintSet.BOTTOM,
                    R.id.liveshow_bottom_bar, ConstraintSet.TOP, bottomHeight)
        } else {
            var bottomHeight = dp2px(3f)
            val marginRight = getDimens(R.dimen.liveshow_pendant_margin).toInt()
            constraintSet.constrainWidth(R.id.liveshow_pendant_number4, dp2px(100f))
            if (isChatListShowing) {
                constraintSet.connect(R.id.liveshow_pendant_number4, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, getDimens(R.dimen.liveshow_bottombar_items_margin_right_land).toInt())
            } else {
                constraintSet.connect(R.id.liveshow_pendant_number4, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, marginRight)
            }

            if (state.liveBean?.isPlaybackStatus == true && state.screen is Screen.HFull) {
                bottomHeight += dp2px(35f)
            }
            if (isOneToOneRecommendShow && state.screen !is Screen.HFull) {//展示一对一推荐卡片
                bottomHeight += dp2px(86f)
            } else if (isShoopingCardShow && state.screen !is Screen.HFull) {//展示购物车
                bottomHeight += dp2px(86f)
            } else if (isQaCardEntrance && state.screen !is Screen.HFull) {//展示问答卡片
                bottomHeight += dp2px(44f)
            } else if (state.liveBean?.isConsultLive == true || state.liveBean?.isShoppingLive == true) {
                pendantFour?.hideDivider()
            }
            constraintSet.connect(R.id.liveshow_pendant_number4, ConstraintSet.BOTTOM,
                    R.id.liveshow_bottom_bar, ConstraintSet.TOP, bottomHeight)
        }
    }

    /**
     * Optionally re-registers every pendant, relayouts for the current screen with selectPriority
     * passed through, then overlays canShowPendant and keyboard state on the container visibility.
     */
    fun pendantRefresh(state: LiveState, landscapeLive: Boolean, reload: Boolean, selectPriority: Int = -1) {
        if (reload) {
            // A reload requested before layoutAllPendantComponent has built the manager returns
            // without any layout.
            if (pendantManager == null) {
                return
            }
            else {
                // clearPendant runs before registerPendant inflates and registers every component
                // again.
                pendantManager?.clearPendant()
                registerPendant()
            }
        }
        if (state.screen is Screen.HFull) {
            reverseToLandscape(state, selectPriority)
        } else {
            reverseToPortrait(state, landscapeLive, selectPriority)
        }
        // The relayout has just made the containers visible. In portrait full screen only
        // containers two and four are switched here, matching what the section-panel branches hide
        // there.
        if (canShowPendant) {
            if (state.screen is Screen.VFull && state.liveBean?.isVideoLand != true) {
                pendantViewSecond.visibility = View.VISIBLE
                pendantViewFour.visibility = View.VISIBLE
            } else {
                pendantViewFirst.visibility = View.VISIBLE
                pendantViewFour.visibility = View.VISIBLE
                pendantViewSecond.visibility = View.VISIBLE
                pendantViewThree.visibility = View.VISIBLE
            }
        } else {
            if (state.screen is Screen.VFull && state.liveBean?.isVideoLand != true) {
                pendantViewSecond.visibility = View.GONE
                pendantViewFour.visibility = View.GONE
            } else {
                pendantViewFirst.visibility = View.GONE
                pendantViewSecond.visibility = View.GONE
                pendantViewThree.visibility = View.GONE
                pendantViewFour.visibility = View.GONE
            }
        }
        // Applied last so it overrides the previous step. INVISIBLE keeps the containers' space in
        // the layout, unlike GONE.
        if (isSoftInputShow && state.screen is Screen.VFull && state.liveBean?.isVideoLand != true) {//键盘弹出状态处理
            pendantViewFirst.visibility = View.INVISIBLE
            pendantViewThree.visibility = View.INVISIBLE
        }
    }

    override fun softInputShow(state: LiveState) {
        super.softInputShow(state)

        // Outside portrait full screen with a non-landscape video, neither the flag nor the views
        // change.
        if (state.screen is Screen.VFull && state.liveBean?.isVideoLand != true) {
            isSoftInputShow = true
            pendantViewFirst.visibility = View.INVISIBLE
            pendantViewThree.visibility = View.INVISIBLE
        }
    }

    override fun softInputHide(state: LiveState) {
        super.softInputHide(state)
        // Cleared on every screen type, so a keyboard shown in portrait and hidden after a
        // rotation does not leave pendantRefresh hiding containers one and three.
        isSoftInputShow = false
        if (state.screen is Screen.VFull && state.liveBean?.isVideoLand != true) {
            pendantViewFirst.visibility = View.VISIBLE
            // Restores container three only when no notice is shown unfolded.
            if (isNoticeShow && !isNoticeFold) {
                pendantViewThree.visibility = View.GONE
            } else {
                pendantViewThree.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Detaches the manager, then cancels the cross-fades that layoutAllPendantComponent starts.
     * Reading the lazy views here inflates any container not yet created.
     */
    fun detach(state: LiveState) {
        pendantManager?.detach(state)
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(pendantViewFirst)
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(pendantViewSecond)
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(pendantViewThree)
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(pendantViewFour)
    }
}
