/*
 * Builds the audio live room's view tree and places each component's view into one of six
 * containers by its id. It then reacts to LiveState actions from the store by showing, hiding,
 * laying out or resetting those containers. initManager must run first: it registers a plugin
 * middleware, inflates the root layout, looks up the containers, creates the swipe and fixed
 * sub-managers and subscribes this object to the store. inflate asks the base class for four
 * components, addView places them, and layout pins the top-container views and dispatches
 * LayoutReady. After that, subscribe passes each action on to the two sub-managers and to the
 * local visibility helpers.
 */
package com.baidu.searchbox.live.audio.layoutmanager

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.arch.frame.Action
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.gesture.GestureAction
import com.baidu.searchbox.live.gesture.ItemRootView
import com.baidu.searchbox.live.show.LivePluginManagerMiddleware
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer
import com.baidu.searchbox.live.sdk.R as LiveSdkR

/**
 * Serves both as the layout manager of a LiveContainer and as a store subscriber, so one object
 * receives the component views and the state changes that move them.
 */
class AudioLayoutManager : AbsLayoutManager<LiveContainer>(), Subscriber<LiveState> {

    /**
     * Receives only the background component and is left out of setUiVisible, so it stays visible
     * when the room UI is hidden.
     */
    private lateinit var bgContainer: FrameLayout
    private lateinit var swipeContainer: ConstraintLayout
    /**
     * Holds the projection-wheat and IM views routed by addView; fixedLayoutMgr positions them
     * inside it.
     */
    private lateinit var fixedContainer: ConstraintLayout
    private lateinit var itemRootContainer: ItemRootView
    private lateinit var closeBtnContainer: FrameLayout
    /**
     * Holds the end, master-end and book views; layout() constrains them with a ConstraintSet
     * cloned from this container.
     */
    private lateinit var topContainer: ConstraintLayout

    /**
     * Both sub-managers are created in initManager before the store subscription, so subscribe
     * never reaches them while these lateinit properties are still unset.
     */
    private lateinit var fixedLayoutMgr: AudioFixedLayoutManager
    private lateinit var swipeLayoutMgr: AudioSwipeLayoutManager

    /**
     * Cached from the component manager in initManager; the safe calls below skip dispatching when
     * it is null.
     */
    private var store: Store<LiveState>? = null


    override fun initManager(componentManager: ComponentArchManager, context: Context) {
        super.initManager(componentManager, context)

        //初始化插件
        LivePluginManagerMiddleware().apply {
            manager = this@AudioLayoutManager
            // The !! throws a NullPointerException if the component manager has no LiveState
            // store.
            componentManager.getStore<LiveState>()!!.addMiddleware(this)
        }

        //初始化Container
        container = LiveContainer(context)
        // Passing container as the parent attaches the inflated layout to it, so the findViewById
        // lookups below search that layout.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.liveaudio_room_root_container, container) as FrameLayout

        bgContainer = container.findViewById<FrameLayout>(R.id.liveaudio_root_bg_container)
        fixedContainer = container.findViewById<ConstraintLayout>(R.id.liveaudio_root_fixed_container)
        closeBtnContainer = container.findViewById<FrameLayout>(R.id.liveaudio_root_close_container)

        swipeContainer =
            container.findViewById<ConstraintLayout>(R.id.liveaudio_root_swipe_container)
        topContainer = container.findViewById<ConstraintLayout>(R.id.liveaudio_root_top_container)
        itemRootContainer = container.findViewById<ItemRootView>(R.id.liveaudio_root_item_container)

        //初始化沉浸式的margin
        if (ImmersionUtils.canUseImmersion()) {
            (closeBtnContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                ImmersionUtils.getStatusBarHeight()
            (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                ImmersionUtils.getStatusBarHeight()
        }

        //初始化两个业务的容器
        swipeLayoutMgr = AudioSwipeLayoutManager(swipeContainer, manager, this)
        fixedLayoutMgr = AudioFixedLayoutManager(fixedContainer, manager, this)

        // Subscribing comes last so that every container and sub-manager exists before the first
        // state arrives; the item root view shares the same store.
        store = componentManager.getStore()
        store?.subscribe(this)
        itemRootContainer.setStore(store)
    }

    /**
     * Routes a view by its component id: background goes to bgContainer, the three end/book views
     * go to topContainer, projection-wheat and IM go to fixedContainer, close goes to
     * closeBtnContainer, and any other id goes to swipeContainer.
     */
    override fun addView(view: View, type: Int) {
        when {
            type == LiveSdkR.id.liveshow_cmp_live_background -> {
                bgContainer.addView(view)
            }
            type == LiveSdkR.id.liveshow_cmp_live_end -> {
                topContainer.addView(view)
            }
            type == LiveSdkR.id.liveshow_cmp_book_view -> {
                topContainer.addView(view)
            }
            type == LiveSdkR.id.liveshow_audio_cmp_master_liveend -> {
                topContainer.addView(view)
            }
            type == LiveSdkR.id.liveshow_audio_cmp_projection_wheat -> {
                fixedContainer.addView(view)
            }
            type == LiveSdkR.id.liveshow_audio_cmp_im -> {
                fixedContainer.addView(view)
            }

            type == LiveSdkR.id.liveshow_cmp_close -> {
                // The close view gets fixed params from genCloseLayoutParams rather than keeping
                // its own.
                closeBtnContainer.addView(view, genCloseLayoutParams())
            }
            else -> {
                swipeContainer.addView(view)
            }
        }
    }

    /**
     * Each name is paired with the id that addView uses for routing, so these four views end up in
     * bgContainer, topContainer, topContainer and closeBtnContainer respectively.
     */
    override fun inflate() {
        inflateComponentView(
            "live_background_component",
            LiveSdkR.id.liveshow_cmp_live_background
        )
        inflateComponentView(
            "audio_master_liveend_component",
            LiveSdkR.id.liveshow_audio_cmp_master_liveend
        )
        inflateComponentView(
            "live_end_component",
            LiveSdkR.id.liveshow_cmp_live_end
        )
        inflateComponentView(
            "live_close_component",
            LiveSdkR.id.liveshow_cmp_close
        )
    }

    override fun layout() {
        // Cloning first keeps the existing constraints of every other child; each helper then
        // clears and re-pins only its own id before applyTo writes the set back.
        ConstraintSet().apply {
            clone(topContainer)

            layoutMasterLiveEnd(this) //新主播离开
            layoutLiveEnd(this) //主播离开
            layoutBookView(this) //未开播

            applyTo(topContainer)
        }
        // LayoutReady is dispatched only after the constraints have been applied to topContainer.
        dispatch(LiveAction.CoreAction.LayoutReady)
    }

    /**
     * Removes every view in the base class's map from its current parent, whichever container it
     * sits in; a view whose parent is null or not a ViewGroup is skipped.
     */
    fun detatch(){
        map?.forEach {
            var parent = it.value.parent
            if (parent is ViewGroup) {
                parent.removeView(it.value)
            }
        }
    }


    /**
     * Each branch matches one action type; any other action is ignored.
     */
    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.Attach -> {
                // Attach shows the room UI and lets both sub-managers lay out their components
                // from the current state.
                setUiVisible(View.VISIBLE)
                swipeLayoutMgr.layoutSwipeLayoutComponent(state)
                fixedLayoutMgr.layoutFixedLayoutComponent(state)
            }
            is LiveAction.CoreAction.ResSuccess -> {
                // The cast fails if the "LiveItemModel" entry is missing or of another type; the
                // title falls back to "" when any link in the chain is null.
                val liveItemModel = state.states["LiveItemModel"] as LiveContainer.LiveItemModel

                liveItemModel.title = state.liveBean?.liveRoomDetailInfo?.title?:""
                // For audio lives, these UBC actions bracket rendering: the request-end and
                // render-start events fire here, and the render-end and enter-success events fire
                // at the end of this branch.
                if (state.liveBean?.isAudioLive() == true) {
                    store?.dispatch(LiveUbcExtAction.endRequestEnterLive)
                    store?.dispatch(LiveUbcExtAction.startUiRend)
                }
                // A status of 20 or 2 hides the close, swipe and fixed containers; any other
                // value, including a null liveBean, shows them.
                if (state.liveBean?.status == 20 || state.liveBean?.status == 2) {
                    setUiVisible(View.GONE)
                } else {
                    //主播开播 显示出面板
                    setUiVisible(View.VISIBLE)
                }

                setImmersiveMargin(state.screen)

                ConstraintSet().apply {
                    clone(topContainer)
                    when (state.liveBean?.status) {
                        20, 2 -> {
                            layoutLiveEnd(this)
                        }
                        4 -> {
                            layoutBookView(this)
                        }
                    }
                }
                //直播流信息加载完成
                if (state.liveBean?.isAudioLive() == true) {
                    store?.dispatch(LiveUbcExtAction.endUiRend)
                    store?.dispatch(LiveUbcExtAction.enterRoomSuccess)
                }
            }
            is LiveAction.IMAction.IMPushLiveClose -> {
                if (store != null) {
                    // roomId may be null and is passed on unchanged in the leave-room request.
                    val roomId = state.liveBean?.roomId
                    store?.dispatch(LiveAction.RequestAction(AudioRoomParams.LeaveRoomParam(roomId)))
                }
                //主播下播，隐藏界面
                setUiVisible(View.GONE)
            }
            is AudioAction.AudioCoreAction.CloseRoomSuccess -> {
                setUiVisible(View.GONE)
            }
            is LiveAction.CoreAction.Detach -> {
                // The swipe manager detaches first, then the UI is hidden, the swipe offset is
                // reset, and finally every mapped view is removed from its parent.
                swipeLayoutMgr.detach(state)
                setUiVisible(View.GONE)
                slidInSwipeContainer()
                detatch()

            }
            is LiveAction.InputAction.OnInputMethodShow -> {
                swipeLayoutMgr.softInputShow(state)
                // The top bar, pendant and more entry stay invisible while the keyboard is up; the
                // hide branch restores them.
                swipeLayoutMgr.setTopBarAndPandentAndMoreVis(View.INVISIBLE)
                fixedLayoutMgr.softInputShow(state)
            }
            is LiveAction.InputAction.OnInputMethodHide -> {
                swipeLayoutMgr.softInputHide(state)
                swipeLayoutMgr.setTopBarAndPandentAndMoreVis(View.VISIBLE)
                fixedLayoutMgr.softInputHide(state)
            }
            is LiveAction.InputAction.OnInputEditHeightChanged -> {
                swipeLayoutMgr.softInputHeightChanged(state)
                fixedLayoutMgr.softInputHeightChanged(state)
            }
            is LiveAction.AudioPendantAction.PendantRefresh -> {
                swipeLayoutMgr.pendantRefresh(state, action.reload)
            }
            is AudioAction.SetTopUiVisableAction -> {
                // false maps to INVISIBLE rather than GONE, so the hidden views keep their space
                // in the layout.
                val visible = if (action.isVisable) View.VISIBLE else View.INVISIBLE
                swipeLayoutMgr.setTopBarAndPandentAndMoreVis(visible)
                closeBtnContainer?.visibility = visible
            }
            is AudioAction.TitleDetailStatusAction -> {
                // The mapping is inverted here: while the title detail is shown, the pendant, more
                // entry and close button become INVISIBLE.
                val visible = if (action.isVisable) View.INVISIBLE else View.VISIBLE
                swipeLayoutMgr.setPandentAndMoreVis(visible)
                closeBtnContainer?.visibility = visible
            }
            is AudioAction.HasPendantAction -> {
                fixedLayoutMgr.layoutProjectionWheatComponent(action.has)

            }

        }
    }

    /**
     * Touches only the close, swipe and fixed containers; the background and top containers keep
     * their current visibility.
     */
    private fun setUiVisible(visible: Int) {
        closeBtnContainer.visibility = visible
        swipeContainer.visibility = visible
        fixedContainer.visibility = visible
    }

    // Resets the swipe container's horizontal offset and notifies the gesture layer
    private fun slidInSwipeContainer() {
        swipeContainer.translationX = 0f

        // Dispatches through the component manager's store rather than the cached store field.
        manager.getStore<LiveState>()?.dispatch(GestureAction.LeftSlidInAction)
    }

    /**
     * Changes margins only for Screen.VFull when immersion is available, setting the top margin to
     * the status-bar height and zeroing the left and right margins; other screens keep their
     * margins.
     */
    private fun setImmersiveMargin(screen: Screen) {
        //初始化沉浸式的margin
        if (screen is Screen.VFull) {
            if (ImmersionUtils.canUseImmersion()) {
                (closeBtnContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    ImmersionUtils.getStatusBarHeight()
                (closeBtnContainer.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
                (closeBtnContainer.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0


                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    ImmersionUtils.getStatusBarHeight()
                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
                (swipeContainer.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = 0
            }
        }
    }

    /**
     * Produces a 30 by 30 dp box aligned to the right, 10 dp from the top and 6 dp from the right
     * edge.
     */
    private fun genCloseLayoutParams(): ViewGroup.LayoutParams {
        return FrameLayout.LayoutParams(
            LiveUIUtils.dp2px(30.0f),
            LiveUIUtils.dp2px(30.0f)).apply {
            topMargin = LiveUIUtils.dp2px(10.0f)
            rightMargin = LiveUIUtils.dp2px(6.0f)
            gravity = Gravity.RIGHT
        }
    }

    /**
     * Stretches the view to all four edges of the parent and starts it GONE; the two helpers below
     * do the same for their own ids.
     */
    private fun layoutMasterLiveEnd(set: ConstraintSet) {
        val id = LiveSdkR.id.liveshow_audio_cmp_master_liveend
        set.clear(id)
        set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.setVisibility(id, View.GONE)
    }

    /**
     * Pins the live-end view to fill topContainer, initially GONE.
     */
    private fun layoutLiveEnd(set: ConstraintSet) {
        val id = LiveSdkR.id.liveshow_cmp_live_end
        set.clear(id)
        set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.setVisibility(id, View.GONE)
    }

    /**
     * Pins the book view to fill topContainer, initially GONE.
     */
    private fun layoutBookView(set: ConstraintSet) {
        val id = LiveSdkR.id.liveshow_cmp_book_view
        set.clear(id)
        set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        set.connect(id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        set.setVisibility(id, View.GONE)
    }

    /**
     * Sends the action through the component manager's LiveState store and does nothing if that
     * store is null.
     */
    private fun dispatch(action: Action) {
        manager.getStore<LiveState>()?.dispatch(action)
    }
}
