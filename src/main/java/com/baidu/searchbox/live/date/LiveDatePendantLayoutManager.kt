/*
 * Positions four pendant slots around a live-room ConstraintLayout and decides which of them can
 * be seen. Each slot is a lazily inflated container whose ViewPager, indicator and divider are
 * wrapped in a LivePendantViewPager, and all four wrappers feed one LivePendantManager that holds
 * the registered pendant components and is refreshed through notifyDataSetChanged.
 * layoutAllPendantComponent must run first: it attaches the views, builds the manager and
 * registers components, so until then resetPendant and pendantRefresh do nothing. After that,
 * store actions, orientation changes, pendantRefresh and soft-input callbacks update shared flags,
 * rerun the manager and rebuild constraints for the slots in the fixed order Four, Three, Second,
 * First.
 */
package com.baidu.searchbox.live.date

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.ViewPager
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.show.LivePendantManager
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.IPriorityPendant
import com.baidu.searchbox.live.view.IPriorityPendantList
import com.baidu.searchbox.live.view.LivePendantViewPager
import com.baidu.searchbox.live.view.LivePendantViewPagerIndicator
import com.baidu.searchbox.live.widget.LiveContainer

/**
 * The instance subscribes itself to the LiveState store when it is built, so every dispatched
 * state reaches subscribe. The containers are inflated with a null parent, which is why the
 * InflateParams lint is suppressed; Android then drops the layout_ attributes of each XML root,
 * and placement comes from the ConstraintSet passes below.
 */
@SuppressLint("InflateParams")
class LiveDatePendantLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) : AbstractLayoutManager(
    swipeLayout,
    componentManager,
    liveShowLayoutManager
), Subscriber<LiveState> {

    /**
     * Guards the one-time setup in layoutAllPendantComponent, so views are added and components
     * registered only once however often it is called.
     */
    private var layoutInit = false

    /**
     * Wrappers over each slot's ViewPager, indicator and divider. They stay null until
     * layoutAllPendantComponent first runs, so every use goes through ?. and is skipped before
     * then.
     */
    private var pendantFirst: LivePendantViewPager? = null
    private var pendantSecond: LivePendantViewPager? = null
    private var pendantThree: LivePendantViewPager? = null
    private var pendantFour: LivePendantViewPager? = null

    /**
     * Each container is inflated on first access, which can happen in subscribe before the view is
     * attached; a visibility set then stays on the view when addView attaches it later. The id is
     * assigned because every ConstraintSet call addresses the slots by these ids.
     */
    private val pendantViewFirst by lazy {
        LayoutInflater.from(context).inflate(R.layout.liveshow_pendant_number1, null).apply {
            id = R.id.liveshow_pendant_number1
        }
    }
    private val pendantViewSecond by lazy {
        LayoutInflater.from(context).inflate(R.layout.liveshow_pendant_number2, null).apply {
            id = R.id.liveshow_pendant_number2
        }
    }
    private val pendantViewThree by lazy {
        LayoutInflater.from(context).inflate(R.layout.live_date_pendant_number3, null).apply {
            id = R.id.liveshow_pendant_number3
        }
    }
    private val pendantViewFour by lazy {
        LayoutInflater.from(context).inflate(R.layout.liveshow_pendant_number4, null).apply {
            id = R.id.liveshow_pendant_number4
        }
    }

    /**
     * Built once from the four wrappers. While it is null, resetPendant does nothing and
     * addPendantView registers nothing.
     */
    private var pendantManager: LivePendantManager? = null

    /**
     * False while a goods or ask-answer section panel is open or after HidePendant. pendantRefresh
     * reads it to re-apply the hidden or shown state after rebuilding the layout, and Detach and
     * ShowPendant set it back to true.
     */
    private var canShowPendant: Boolean = true
    /**
     * While the QA card entrance is shown, bottom-anchored slots outside HFull are raised by 44dp.
     */
    private var isQaCardEntrance: Boolean = false
    /**
     * While the one-to-one recommendation is shown, bottom-anchored slots outside HFull are raised
     * by 86dp; every check tests this flag first with else-if, so it wins over the QA offset when
     * both are set.
     */
    private var isOneToOneRecommendShow: Boolean = false
    /**
     * Set only when the soft input opens in VFull and cleared on any hide; pendantRefresh uses it
     * to keep First and Three invisible while the user types.
     */
    private var isSoftInputShow: Boolean = false
    /**
     * Updated only by VFull NoticeViewShow actions. An expanded notice (shown and not folded)
     * hides slot Three, and a folded one pushes Three down by 32dp in VFull.
     */
    private var isNoticeShow: Boolean = false
    private var isNoticeFold: Boolean = false

    /**
     * Registration happens in the constructor, so states can arrive before
     * layoutAllPendantComponent; handlers that touch views then inflate them early, and their
     * resetPendant calls do nothing yet.
     */
    init {
        componentManager.getStore<LiveState>()?.subscribe(this)
    }

    /**
     * Maps each action to flag and visibility changes; actions not listed are ignored.
     * Card-entrance and recommendation actions rerun the manager and a full constraint pass, while
     * panel and pendant actions only toggle visibility and leave constraints untouched.
     */
    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.NoticeAction.NoticeViewShow -> {
                // Notice state is tracked only in VFull; in other screens the flags keep their
                // last values.
                if (state.screen == Screen.VFull) {
                    isNoticeShow = (state.action as LiveAction.NoticeAction.NoticeViewShow).isShow
                    isNoticeFold = (state.action as LiveAction.NoticeAction.NoticeViewShow).isFold
                    if (isNoticeShow && !isNoticeFold) {
                        pendantViewThree.visibility = View.GONE
                    } else {
                        pendantViewThree.visibility = View.VISIBLE
                    }
                }
            }
            is LiveAction.ShowCardEntranceDone -> {
                // Both branches differ only in the flag; the reset and relayout then pick up the
                // new 44dp offset. Example: slot Four outside playback, with no recommendation
                // shown, moves from 3dp to 3 + 44 = 47dp above the bottom bar.
                if ((state.action as LiveAction.ShowCardEntranceDone).isShow) {
                    isQaCardEntrance = true
                    resetPendant(state)
                    if (state.screen is Screen.HFull) {
                        layoutLand(state)
                    } else {
                        layoutPortrait(state, state.liveBean?.isVideoPortrait ?: false)
                    }
                } else {
                    isQaCardEntrance = false
                    resetPendant(state)
                    if (state.screen is Screen.HFull) {
                        layoutLand(state)
                    } else {
                        layoutPortrait(state, state.liveBean?.isVideoPortrait ?: false)
                    }
                }
            }
            is LiveAction.GoodsCardSection.ShowSectionPanelDone -> {
                // In VFull only Second and Four are hidden, the two slots anchored to the bottom
                // bar in that screen; First and Three stay at the top. In other screens all four
                // go.
                if ((state.action as LiveAction.GoodsCardSection.ShowSectionPanelDone).isShow) {
                    if (state.screen == Screen.VFull) {
                        pendantViewSecond.visibility = View.GONE
                        pendantViewFour.visibility = View.GONE
                    } else {
                        pendantViewFirst.visibility = View.GONE
                        pendantViewSecond.visibility = View.GONE
                        pendantViewThree.visibility = View.GONE
                        pendantViewFour.visibility = View.GONE
                    }
                    // Remembered so a later pendantRefresh, which turns slots back on while
                    // relaying out, keeps them hidden.
                    canShowPendant = false
                } else {
                    if (state.screen == Screen.VFull) {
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
            }
            is LiveAction.AskAnswerSection.ShowSectionPanelDone -> {
                // Same handling as the goods section panel, including the VFull split and the
                // canShowPendant flag.
                if ((state.action as LiveAction.AskAnswerSection.ShowSectionPanelDone).isShow) {
                    if (state.screen == Screen.VFull) {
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
                    if (state.screen == Screen.VFull) {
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
            }
            is LiveAction.PendantAction.ShowPendant -> {
                // Shows the slots again without a new constraint pass.
                pendantViewFirst.visibility = View.VISIBLE
                pendantViewFour.visibility = View.VISIBLE
                pendantViewSecond.visibility = View.VISIBLE
                // Three stays hidden while an expanded notice covers its slot.
                if (!isNoticeShow || isNoticeFold) {
                    pendantViewThree.visibility = View.VISIBLE
                }
                canShowPendant = true
            }
            is LiveAction.PendantAction.HidePendant -> {
                // Unlike the section panels, HidePendant hides all four slots in every screen.
                pendantViewFirst.visibility = View.GONE
                pendantViewFour.visibility = View.GONE
                pendantViewSecond.visibility = View.GONE
                pendantViewThree.visibility = View.GONE
                canShowPendant = false
            }
            is LiveAction.CoreAction.Detach -> {
                // Reset here so a later pendantRefresh shows the slots again.
                canShowPendant = true
            }
            is LiveAction.ConsultOneToOneRecommendAction.OneToOneRecommendShow -> {
                // Handled like the card-entrance action, but the flag adds 86dp instead of 44dp
                // and takes precedence when both are set.
                if ((state.action as LiveAction.ConsultOneToOneRecommendAction.OneToOneRecommendShow).isShow) {
                    isOneToOneRecommendShow = true
                    resetPendant(state)
                    if (state.screen is Screen.HFull) {
                        layoutLand(state)
                    } else {
                        layoutPortrait(state, state.liveBean?.isVideoPortrait ?: false)
                    }
                } else {
                    isOneToOneRecommendShow = false
                    resetPendant(state)
                    if (state.screen is Screen.HFull) {
                        layoutLand(state)
                    } else {
                        layoutPortrait(state, state.liveBean?.isVideoPortrait ?: false)
                    }
                }
            }
        }
    }

    /**
     * The base-class entry points delegate with selectPriority -1, the same default resetPendant
     * hands to the manager.
     */
    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        reverseToPortrait(state, isLandscapeLive, -1)
    }

    override fun reverseToLandscape(state: LiveState) {
        reverseToLandscape(state, -1)
    }

    /**
     * Order matters: base handling first, then the manager refresh with the chosen priority, then
     * the constraint pass, which reads the wrappers' isVisibility.
     */
    fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean, selectPriority: Int) {
        super.reverseToPortrait(state, isLandscapeLive)
        resetPendant(state, selectPriority)
        layoutPortrait(state, isLandscapeLive)
    }

    /**
     * Landscape counterpart with the same order of base call, manager refresh and layout.
     */
    fun reverseToLandscape(state: LiveState, selectPriority: Int) {
        super.reverseToLandscape(state)
        resetPendant(state, selectPriority)
        layoutLand(state)
    }

    /**
     * Can be called more than once: setup runs only on the first call, while every call refreshes
     * the manager, rebuilds the constraints and cross-fades all four slots in.
     */
    fun layoutAllPendantComponent(state: LiveState) {
        if (!layoutInit) {
            addView(pendantViewFour)
            addView(pendantViewThree)
            addView(pendantViewFirst)
            addView(pendantViewSecond)

            layoutInit = true
            // Slot Three's parts are looked up through pendantViewThree explicitly, because inside
            // this block the receiver is pendantViewFour and a bare findViewById would search the
            // wrong container.
            with(pendantViewFour) {
                val viewPagerFour = findViewById<ViewPager>(R.id.liveshow_pendant_vp_number4)
                val indicatorFour = findViewById<LivePendantViewPagerIndicator>(R.id.liveshow_pendant_indicator_number4)
                val dividerFour = findViewById<View>(R.id.liveshow_pendant_divider_number4)
                val viewPagerThree = pendantViewThree.findViewById<ViewPager>(R.id.liveshow_pendant_vp_number3)
                val indicatorThree =
                    pendantViewThree.findViewById<LivePendantViewPagerIndicator>(R.id.liveshow_pendant_indicator_number3)
                val dividerThree = pendantViewThree.findViewById<View>(R.id.liveshow_pendant_divider_number3)
                pendantThree = LivePendantViewPager(viewPagerThree, indicatorThree, dividerThree)
                pendantFour = LivePendantViewPager(viewPagerFour, indicatorFour, dividerFour)
            }
            with(pendantViewFirst) {
                val box = LivePendantViewPager(
                    findViewById<ViewPager>(R.id.liveshow_pendant_vp_number1),
                    findViewById<LivePendantViewPagerIndicator>(R.id.liveshow_pendant_indicator_number1),
                    findViewById<View>(R.id.liveshow_pendant_divider_number1)
                )
                pendantFirst = box
            }
            with(pendantViewSecond) {
                val box = LivePendantViewPager(
                    findViewById<ViewPager>(R.id.liveshow_pendant_vp_number2),
                    findViewById<LivePendantViewPagerIndicator>(R.id.liveshow_pendant_indicator_number2),
                    findViewById<View>(R.id.liveshow_pendant_divider_number2)
                )
                pendantSecond = box
            }
            pendantManager = LivePendantManager(pendantFirst, pendantSecond, pendantThree, pendantFour)
            // Must follow the manager's creation, since addPendantView registers nothing while
            // pendantManager is null.
            registerPendant()
        }
        // Runs on every call, the first included, after registration so the manager sees the new
        // components before the layout pass reads the wrappers.
        resetPendant(state)
        layoutPendantArea(state)
        // The cross-fade animators started here are cancelled in detach.
        LiveBarUniversalAnimator.crossFadeShow(pendantViewFour)
        LiveBarUniversalAnimator.crossFadeShow(pendantViewThree)
        LiveBarUniversalAnimator.crossFadeShow(pendantViewFirst)
        LiveBarUniversalAnimator.crossFadeShow(pendantViewSecond)
    }

    /**
     * Inflates each named component into its view id and registers what it yields with the
     * manager; a name for which inflateView returns null is skipped. pendantRefresh with reload
     * clears the manager and runs this again.
     */
    private fun registerPendant() {
        addPendantView("active_banner_component", R.id.liveshow_active_banner)
        addPendantView("treasure_chest_pendent_component", R.id.liveshow_treasure_chest_pendant)
        addPendantView("vote_entrance_cmp", R.id.liveshow_cmp_voting_entrance)
        addPendantView("task_entry_component", R.id.liveshow_cmp_task_entry)
        addPendantView("active_first_charge_banner_component", R.id.liveshow_active_first_charge_banner)
        addPendantView("guochao_coupon_live_component", R.id.liveshow_guochao_coupon_show)
        addPendantView("guochao_dxm_live_component", R.id.liveshow_guochao_dxm_show)
        addPendantView("live_gaokao_task_component", R.id.liveshow_component_task_sdk_root_view)
        addPendantView("consult_coupon_pendant_component", R.id.liveshow_consult_coupon_pendant_view)
        addPendantView("live_coupon_pendant_component", R.id.liveshow_coupon_pendant)
        addPendantView(
            "consult_share_help_watch_task_pendant_component",
            R.id.liveshow_consult_share_help_watch_task_pendant_view
        )
        addPendantView(
            "consult_gaokao_watch_task_pendant_component",
            R.id.liveshow_consult_gaokao_watch_task_pendant_view
        )
        addPendantView("live_red_envelope_component", R.id.liveshow_red_pendant)
        addPendantView("webview_common_live_component", R.id.liveshow_webview_pendant_show)
    }

    /**
     * -1 is passed unless the reverseTo overloads or pendantRefresh supply another priority.
     */
    private fun resetPendant(state: LiveState, selectPriority: Int = -1) {
        pendantManager?.notifyDataSetChanged(state, liveManager, selectPriority)
    }

    /**
     * A view may implement both interfaces; it is then registered itself and each entry of its
     * list is registered too. A null list counts as empty.
     */
    private fun addPendantView(name: String, id: Int) {
        val view = inflateView(name, id)
        if (LiveSdkRuntime.isDebug) {
            Log.i("addPendantView", "addPendantView: $view    $pendantManager")
        }
        view?.let {
            if (it is IPriorityPendant) {
                if (pendantManager != null) {
                    pendantManager?.registerPendant(it)
                }
            }
            if (it is IPriorityPendantList) {
                if (pendantManager != null) {
                    for (item in it.getPriorityPendantList().orEmpty()) {
                        pendantManager?.registerPendant(item)
                    }
                }
            }
        }
    }

    /**
     * Every screen other than HFull, VFull included, takes the portrait path.
     */
    private fun layoutPendantArea(state: LiveState) {
        when (state.screen) {
            is Screen.HFull -> {
                layoutLand(state)
            }
            else -> {
                layoutPortrait(state, state.liveBean?.isVideoPortrait ?: false)
            }
        }
    }

    /**
     * Four and Three are laid out before Second and First, whose branches test pendantThree and
     * pendantFour isVisibility after those slots were shown or hidden. The ConstraintSet is
     * applied once, at the end.
     */
    private fun layoutLand(state: LiveState) {
        val constraint = constraintSet
        // Hides every slot and pager first; each container method then turns its own slot back on,
        // so a slot ends hidden only if a step after this one hides it.
        hideAllPendant()

        layoutPendantViewFourContainer(constraint, state)
        layoutPendantViewThreeContainer(constraint, state)
        layoutPendantViewSecondContainer(constraint, state)
        layoutPendantViewFirstContainer(constraint, state)

        applyConstraintSet(constraint)
    }

    /**
     * Same pass as layoutLand; screen differences are decided inside each container method from
     * state.screen.
     */
    private fun layoutPortrait(state: LiveState, isVideoLand: Boolean) {
        val constraint = constraintSet
        hideAllPendant()
        layoutPendantViewFourContainer(constraint, state)
        layoutPendantViewThreeContainer(constraint, state)
        layoutPendantViewSecondContainer(constraint, state)
        layoutPendantViewFirstContainer(constraint, state)
        applyConstraintSet(constraint)
    }

    /**
     * Containers go GONE and each wrapper hides its pager; before setup the null wrappers are
     * skipped.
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
     * Three cases: VFull pins First below the top edge; otherwise, with neither Three nor Four
     * visible, First stacks above the bottom bar; with either visible, First is placed above it
     * only outside HFull.
     */
    private fun layoutPendantViewFirstContainer(constraint: ConstraintSet, state: LiveState) {
        pendantViewFirst.visibility = View.VISIBLE
        pendantFirst?.showViewPagerView()
        // clear drops every constraint left from the previous pass, so new anchors never mix with
        // old ones.
        constraint.clear(R.id.liveshow_pendant_number1)
        if (state.screen == Screen.VFull) {
            val vfPendantMarginDistance =
                LiveUIUtils.getDimens(R.dimen.liveshow_pendant_margin).toInt()
            constraint.constrainWidth(R.id.liveshow_pendant_number1, LiveUIUtils.dp2px(70f))
            constraint.connect(
                R.id.liveshow_pendant_number1, ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT
            )
            // Top margin is 75dp, or 74.5dp in consult rooms, plus the shared pendant margin
            // dimen.
            constraint.connect(
                R.id.liveshow_pendant_number1, ConstraintSet.TOP,
                ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                if (state.liveBean?.isConsultLive == true) {
                    LiveUIUtils.dp2px(74.5f) + vfPendantMarginDistance
                } else {
                    LiveUIUtils.dp2px(75f) + vfPendantMarginDistance
                }
            )
        } else if (pendantThree?.isVisibility() == false && pendantFour?.isVisibility() == false) {
            // The margin is built in pixels from a 3dp base. With Second visible, First is lifted
            // by Second's measured height so it sits on top of it: e.g. Second measured at 200px
            // with the recommendation shown outside HFull gives 3dp + 200px + 86dp. measuredHeight
            // is 0 before the first measure pass, which leaves First near the bottom bar.
            var hsPendantMarginDistance = LiveUIUtils.dp2px(3f)
            constraint.constrainWidth(R.id.liveshow_pendant_number1, LiveUIUtils.dp2px(70f))
            constraint.connect(
                R.id.liveshow_pendant_number1, ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT
            )
            if (pendantSecond?.isVisibility() == true) {
                hsPendantMarginDistance += pendantViewSecond.measuredHeight
                if (isOneToOneRecommendShow && state.screen != Screen.HFull) {
                    hsPendantMarginDistance += LiveUIUtils.dp2px(86f)
                } else if (isQaCardEntrance && state.screen != Screen.HFull) {
                    hsPendantMarginDistance += LiveUIUtils.dp2px(44f)
                }
            } else {
                // Without Second the same offsets apply directly; in consult or shopping rooms
                // with neither offset, First's divider is hidden and the base margin stays.
                if (isOneToOneRecommendShow && state.screen != Screen.HFull) {
                    hsPendantMarginDistance += LiveUIUtils.dp2px(86f)
                } else if (isQaCardEntrance && state.screen != Screen.HFull) {
                    hsPendantMarginDistance += LiveUIUtils.dp2px(44f)
                } else if (state.liveBean?.isConsultLive == true || state.liveBean?.isShoppingLive == true) {
                    pendantFirst?.hideDivider()
                }
            }

            // Playback adds 35dp only in HFull in this branch, unlike the VFull rules of Second
            // and Four.
            if (state.liveBean?.isPlaybackStatus == true && state.screen == Screen.HFull) {
                hsPendantMarginDistance += LiveUIUtils.dp2px(35f)
            }
            constraint.connect(
                R.id.liveshow_pendant_number1, ConstraintSet.BOTTOM,
                R.id.liveshow_bottom_bar, ConstraintSet.TOP, hsPendantMarginDistance
            )
        } else if (pendantThree?.isVisibility() == true || pendantFour?.isVisibility() == true) {
            // In HFull with Three or Four showing, First's pager is hidden and no constraints
            // follow the clear.
            if (state.screen == Screen.HFull) {
                pendantFirst?.hideViewPagerView()
            } else if (pendantFirst?.isVisibility() == true) {
                pendantSecond?.hideViewPagerView()
                var hsPendantMarginDistance = LiveUIUtils.dp2px(3f)

                constraint.constrainWidth(R.id.liveshow_pendant_number1, LiveUIUtils.dp2px(70f))
                constraint.connect(
                    R.id.liveshow_pendant_number1, ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID, ConstraintSet.RIGHT
                )
                if (state.liveBean?.isPlaybackStatus == true && state.screen == Screen.HFull) {
                    hsPendantMarginDistance += LiveUIUtils.dp2px(35f)
                }
                if (isOneToOneRecommendShow && state.screen != Screen.HFull) {
                    hsPendantMarginDistance += LiveUIUtils.dp2px(86f)
                } else if (isQaCardEntrance && state.screen != Screen.HFull) {
                    hsPendantMarginDistance += LiveUIUtils.dp2px(44f)
                }
                // Four is checked before Three: 136dp clears Four and 142dp clears Three. Example:
                // Four visible with the QA card shown gives 3 + 44 + 136 = 183dp above the bottom
                // bar.
                if (pendantFour?.isVisibility() == true) {
                    hsPendantMarginDistance += LiveUIUtils.dp2px(136f)
                } else if (pendantThree?.isVisibility() == true) {
                    hsPendantMarginDistance += LiveUIUtils.dp2px(142f)
                }
                constraint.connect(
                    R.id.liveshow_pendant_number1, ConstraintSet.BOTTOM,
                    R.id.liveshow_bottom_bar, ConstraintSet.TOP, hsPendantMarginDistance
                )
            }
        }
    }

    /**
     * Also forces First visible. Since this runs before First's own method, First's branch can
     * still hide Second's pager afterwards.
     */
    private fun layoutPendantViewSecondContainer(constraint: ConstraintSet, state: LiveState) {
        pendantViewSecond.visibility = View.VISIBLE
        pendantViewFirst.visibility = View.VISIBLE

        pendantFirst?.showViewPagerView()
        pendantSecond?.showViewPagerView()

        constraint.clear(R.id.liveshow_pendant_number2)
        // In VFull Second sits above the bottom bar, lifted by 136dp when Four is visible.
        // Example: a playback room with Four visible and the recommendation shown gives 3 + 35 +
        // 136 + 86 = 260dp. The screen != HFull tests always hold inside this branch.
        if (state.screen == Screen.VFull) {
            var vfPendantMarginDistance = LiveUIUtils.dp2px(3f)
            constraint.constrainWidth(R.id.liveshow_pendant_number2, LiveUIUtils.dp2px(70f))
            constraint.connect(
                R.id.liveshow_pendant_number2, ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
            )
            if (state.liveBean?.isPlaybackStatus == true) {
                vfPendantMarginDistance += LiveUIUtils.dp2px(35f)
            }
            if (pendantFour?.isVisibility() == true) {
                vfPendantMarginDistance += LiveUIUtils.dp2px(136f)
                if (isOneToOneRecommendShow && state.screen != Screen.HFull) {
                    vfPendantMarginDistance += LiveUIUtils.dp2px(86f)
                } else if (isQaCardEntrance && state.screen != Screen.HFull) {
                    vfPendantMarginDistance += LiveUIUtils.dp2px(44f)
                }
            } else {
                if (isOneToOneRecommendShow && state.screen != Screen.HFull) {
                    vfPendantMarginDistance += LiveUIUtils.dp2px(86f)
                } else if (isQaCardEntrance && state.screen != Screen.HFull) {
                    vfPendantMarginDistance += LiveUIUtils.dp2px(44f)
                } else if (state.liveBean?.isConsultLive == true || state.liveBean?.isShoppingLive == true) {
                    // Divider hidden only without Four, with neither offset, in consult or
                    // shopping rooms.
                    pendantSecond?.hideDivider()
                }
            }
            constraint.connect(
                R.id.liveshow_pendant_number2, ConstraintSet.BOTTOM,
                R.id.liveshow_bottom_bar, ConstraintSet.TOP,
                vfPendantMarginDistance
            )
        } else if (pendantThree?.isVisibility() == false && pendantFour?.isVisibility() == false) {
            // With neither Three nor Four visible, Second uses the same offset rules as slot Four
            // outside VFull.
            var hsPendantMarginDistance = LiveUIUtils.dp2px(3f)
            constraint.constrainWidth(R.id.liveshow_pendant_number2, LiveUIUtils.dp2px(70f))
            constraint.connect(
                R.id.liveshow_pendant_number2, ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
            )
            if (state.liveBean?.isPlaybackStatus == true && state.screen == Screen.HFull) {
                hsPendantMarginDistance += LiveUIUtils.dp2px(35f)
            }
            if (isOneToOneRecommendShow && state.screen != Screen.HFull) {
                hsPendantMarginDistance += LiveUIUtils.dp2px(86f)
            } else if (isQaCardEntrance && state.screen != Screen.HFull) {
                hsPendantMarginDistance += LiveUIUtils.dp2px(44f)
            } else if (state.liveBean?.isConsultLive == true || state.liveBean?.isShoppingLive == true) {
                pendantSecond?.hideDivider()
            } else {
                // This path anchors Second to the bottom bar with the base margin and returns; the
                // consult or shopping path instead hides the divider and reaches the shared
                // connect below.
                constraint.connect(
                    R.id.liveshow_pendant_number2, ConstraintSet.BOTTOM,
                    R.id.liveshow_bottom_bar, ConstraintSet.TOP, hsPendantMarginDistance
                )
                return
            }
            constraint.connect(
                R.id.liveshow_pendant_number2, ConstraintSet.BOTTOM,
                R.id.liveshow_bottom_bar, ConstraintSet.TOP, hsPendantMarginDistance
            )
        } else if (pendantThree?.isVisibility() == true || pendantFour?.isVisibility() == true) {
            // With Three or Four visible, Second hides its pager in HFull and whenever First is
            // visible, yielding to First; only otherwise does it take the stacked position.
            if (state.screen == Screen.HFull) {
                pendantSecond?.hideViewPagerView()
            } else if (pendantFirst?.isVisibility() == true) {
                pendantSecond?.hideViewPagerView()
            } else {
                var hsPendantMarginDistance = LiveUIUtils.dp2px(3f)
                constraint.constrainWidth(R.id.liveshow_pendant_number2, LiveUIUtils.dp2px(70f))
                constraint.connect(
                    R.id.liveshow_pendant_number2, ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID, ConstraintSet.RIGHT
                )
                if (state.liveBean?.isPlaybackStatus == true && state.screen == Screen.HFull) {
                    hsPendantMarginDistance += LiveUIUtils.dp2px(35f)
                }
                // Same 136dp or 142dp rule as First, with Four checked first.
                if (pendantFour?.isVisibility() == true) {
                    hsPendantMarginDistance += LiveUIUtils.dp2px(136f)
                } else if (pendantThree?.isVisibility() == true) {
                    hsPendantMarginDistance += LiveUIUtils.dp2px(142f)
                }
                if (isOneToOneRecommendShow && state.screen != Screen.HFull) {
                    hsPendantMarginDistance += LiveUIUtils.dp2px(86f)
                } else if (isQaCardEntrance && state.screen != Screen.HFull) {
                    hsPendantMarginDistance += LiveUIUtils.dp2px(44f)
                }
                constraint.connect(
                    R.id.liveshow_pendant_number2, ConstraintSet.BOTTOM,
                    R.id.liveshow_bottom_bar, ConstraintSet.TOP, hsPendantMarginDistance
                )
            }
        }
    }

    /**
     * Visibility follows the notice rule in every screen before any constraint is set.
     */
    private fun layoutPendantViewThreeContainer(constraint: ConstraintSet, state: LiveState) {
        if (isNoticeShow && !isNoticeFold) {
            pendantViewThree.visibility = View.GONE
            pendantThree?.hideViewPagerView()
        } else {
            pendantViewThree.visibility = View.VISIBLE
            pendantThree?.showViewPagerView()
        }

        constraint.clear(R.id.liveshow_pendant_number3)
        // In VFull Three is pinned top-left under the top bar, its left and top margins both the
        // pendant margin dimen.
        if (state.screen == Screen.VFull) {
            val vfLineContentHeight = LiveUIUtils.dp2px(32f)
            val vfPendantMarginDistance =
                LiveUIUtils.getDimens(R.dimen.liveshow_pendant_margin).toInt()
            val vfSecondPendantMarginLeftDistance =
                LiveUIUtils.getDimens(R.dimen.liveshow_pendant_margin).toInt()
            constraint.constrainWidth(R.id.liveshow_pendant_number3, LiveUIUtils.dp2px(79f))
            constraint.connect(
                R.id.liveshow_pendant_number3, ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID, ConstraintSet.LEFT,
                vfSecondPendantMarginLeftDistance
            )
            // A folded notice still takes a 32dp line under the top bar, so Three is pushed below
            // it.
            if (isNoticeShow && isNoticeFold) {
                constraint.connect(
                    R.id.liveshow_pendant_number3, ConstraintSet.TOP,
                    R.id.liveshow_top_bar, ConstraintSet.BOTTOM,
                    vfPendantMarginDistance + vfLineContentHeight
                )
            } else {
                constraint.connect(
                    R.id.liveshow_pendant_number3, ConstraintSet.TOP,
                    R.id.liveshow_top_bar, ConstraintSet.BOTTOM,
                    vfPendantMarginDistance
                )
            }
        } else {
            // Outside VFull Three gives way to Four: its pager is hidden and nothing is
            // constrained after the clear.
            if (pendantFour?.isVisibility() == true) {
                pendantThree?.hideViewPagerView()
            } else {

                // Otherwise Three sits bottom-right above the bottom bar, 79dp wide, with the same
                // offset rules as slot Four.
                var hsPendantMarginDistance = LiveUIUtils.dp2px(3f)
                val vfPendantMarginRightDistance =
                    LiveUIUtils.getDimens(R.dimen.liveshow_pendant_margin).toInt()

                constraint.constrainWidth(R.id.liveshow_pendant_number3, LiveUIUtils.dp2px(79f))
                constraint.connect(
                    R.id.liveshow_pendant_number3, ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
                    vfPendantMarginRightDistance
                )
                if (state.liveBean?.isPlaybackStatus == true && state.screen == Screen.HFull) {
                    hsPendantMarginDistance += LiveUIUtils.dp2px(35f)
                }
                if (isOneToOneRecommendShow && state.screen != Screen.HFull) {
                    hsPendantMarginDistance += LiveUIUtils.dp2px(86f)
                } else if (isQaCardEntrance && state.screen != Screen.HFull) {
                    hsPendantMarginDistance += LiveUIUtils.dp2px(44f)
                } else if (state.liveBean?.isConsultLive == true || state.liveBean?.isShoppingLive == true) {
                    // With neither offset, consult and shopping rooms hide Three's divider and
                    // keep the base margin.
                    pendantThree?.hideDivider()
                } else {
                    constraint.connect(
                        R.id.liveshow_pendant_number3, ConstraintSet.BOTTOM,
                        R.id.liveshow_bottom_bar, ConstraintSet.TOP, hsPendantMarginDistance
                    )
                    return
                }
                constraint.connect(
                    R.id.liveshow_pendant_number3, ConstraintSet.BOTTOM,
                    R.id.liveshow_bottom_bar, ConstraintSet.TOP, hsPendantMarginDistance
                )
            }
        }
    }

    /**
     * Four is always set visible, 100dp wide and right-aligned with the pendant margin dimen in
     * both branches; only the playback rule differs: VFull adds 35dp for any playback, other
     * screens only in HFull.
     */
    private fun layoutPendantViewFourContainer(constraint: ConstraintSet, state: LiveState) {
        pendantViewFour.visibility = View.VISIBLE
        pendantFour?.showViewPagerView()
        constraint.clear(R.id.liveshow_pendant_number4)
        if (state.screen == Screen.VFull) {
            var vfPendantMarginDistance = LiveUIUtils.dp2px(3f)
            val vfSecondPendantMarginLeftDistance =
                LiveUIUtils.getDimens(R.dimen.liveshow_pendant_margin).toInt()
            constraint.constrainWidth(R.id.liveshow_pendant_number4, LiveUIUtils.dp2px(100f))
            constraint.connect(
                R.id.liveshow_pendant_number4, ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, vfSecondPendantMarginLeftDistance
            )
            if (state.liveBean?.isPlaybackStatus == true) {
                vfPendantMarginDistance += LiveUIUtils.dp2px(35f)
            }
            // The one-to-one 86dp wins over the QA 44dp; with neither, consult or shopping rooms
            // hide the divider. Example: VFull playback with the QA card gives 3 + 35 + 44 = 82dp.
            if (isOneToOneRecommendShow && state.screen != Screen.HFull) {
                vfPendantMarginDistance += LiveUIUtils.dp2px(86f)
            } else if (isQaCardEntrance && state.screen != Screen.HFull) {
                vfPendantMarginDistance += LiveUIUtils.dp2px(44f)
            } else if (state.liveBean?.isConsultLive == true || state.liveBean?.isShoppingLive == true) {
                pendantFour?.hideDivider()
            } else {
                constraint.connect(
                    R.id.liveshow_pendant_number4, ConstraintSet.BOTTOM,
                    R.id.liveshow_bottom_bar, ConstraintSet.TOP, vfPendantMarginDistance
                )
                return
            }
            constraint.connect(
                R.id.liveshow_pendant_number4, ConstraintSet.BOTTOM,
                R.id.liveshow_bottom_bar, ConstraintSet.TOP, vfPendantMarginDistance
            )
        } else {
            // Outside VFull the same offset chain applies, with playback counted only in HFull.
            var hsPendantMarginDistance = LiveUIUtils.dp2px(3f)
            val vfSecondPendantMarginLeftDistance =
                LiveUIUtils.getDimens(R.dimen.liveshow_pendant_margin).toInt()
            constraint.constrainWidth(R.id.liveshow_pendant_number4, LiveUIUtils.dp2px(100f))
            constraint.connect(
                R.id.liveshow_pendant_number4, ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
                vfSecondPendantMarginLeftDistance
            )
            if (state.liveBean?.isPlaybackStatus == true && state.screen == Screen.HFull) {
                hsPendantMarginDistance += LiveUIUtils.dp2px(35f)
            }
            if (isOneToOneRecommendShow && state.screen != Screen.HFull) {
                hsPendantMarginDistance += LiveUIUtils.dp2px(86f)
            } else if (isQaCardEntrance && state.screen != Screen.HFull) {
                hsPendantMarginDistance += LiveUIUtils.dp2px(44f)
            } else if (state.liveBean?.isConsultLive == true || state.liveBean?.isShoppingLive == true) {
                pendantFour?.hideDivider()
            } else {
                constraint.connect(
                    R.id.liveshow_pendant_number4, ConstraintSet.BOTTOM,
                    R.id.liveshow_bottom_bar, ConstraintSet.TOP, hsPendantMarginDistance
                )
                return
            }

            constraint.connect(
                R.id.liveshow_pendant_number4, ConstraintSet.BOTTOM,
                R.id.liveshow_bottom_bar, ConstraintSet.TOP, hsPendantMarginDistance
            )
        }
    }

    /**
     * Rebuilds pendants on request: optional re-registration, a relayout for the current screen,
     * then canShowPendant and soft-input visibility laid over it. The hidden state must come after
     * the relayout, because the container methods turn slots back on.
     */
    fun pendantRefresh(state: LiveState, landscapeLive: Boolean, reload: Boolean,selectPriority: Int = -1) {
        if (reload) {
            // When a reload is requested before setup, the null manager makes the elvis return, so
            // nothing at all happens, not even the layout.
            pendantManager?.clearPendant() ?: return
            registerPendant()
        }
        if (state.screen == Screen.HFull) {
            reverseToLandscape(state,selectPriority)
        } else {
            reverseToPortrait(state,landscapeLive,selectPriority)
        }
        // Same split as the section panels: VFull touches only Second and Four, other screens all
        // four.
        if (canShowPendant) {
            if (state.screen == Screen.VFull) {
                pendantViewSecond.visibility = View.VISIBLE
                pendantViewFour.visibility = View.VISIBLE
            } else {
                pendantViewFirst.visibility = View.VISIBLE
                pendantViewFour.visibility = View.VISIBLE
                pendantViewSecond.visibility = View.VISIBLE
                pendantViewThree.visibility = View.VISIBLE
            }
        } else {
           if (state.screen == Screen.VFull) {
               pendantViewSecond.visibility = View.GONE
               pendantViewFour.visibility = View.GONE
           } else {
               pendantViewFirst.visibility = View.GONE
               pendantViewSecond.visibility = View.GONE
               pendantViewThree.visibility = View.GONE
               pendantViewFour.visibility = View.GONE
           }
        }
        // Typing in VFull wins over both: First and Three stay INVISIBLE.
        if (isSoftInputShow && state.screen == Screen.VFull) {
            pendantViewFirst.visibility = View.INVISIBLE
            pendantViewThree.visibility = View.INVISIBLE
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the two slots measured and in place while hidden.
     */
    override fun softInputShow(state: LiveState) {
        super.softInputShow(state)
        if (state.screen == Screen.VFull) {
            isSoftInputShow = true
            pendantViewFirst.visibility = View.INVISIBLE
            pendantViewThree.visibility = View.INVISIBLE
        }
    }

    override fun softInputHide(state: LiveState) {
        super.softInputHide(state)
        // The flag is cleared in every screen, but views are restored only in VFull; Second and
        // Four are left as they are.
        isSoftInputShow = false
        if (state.screen == Screen.VFull) {
            pendantViewFirst.visibility = View.VISIBLE
            // Three follows the notice rule instead of simply reappearing.
            if (isNoticeShow && !isNoticeFold) {
                pendantViewThree.visibility = View.GONE
            } else {
                pendantViewThree.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Detaches the manager, then cancels the cross-fades started in layoutAllPendantComponent;
     * canShowPendant is reset separately by the Detach action.
     */
    fun detach(state: LiveState) {
        pendantManager?.detach(state)
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(pendantViewFirst)
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(pendantViewFour)
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(pendantViewSecond)
        LiveBarUniversalAnimator.cancelCrossFadeAnimator(pendantViewThree)
    }
}
