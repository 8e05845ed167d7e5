/*
 * Shows one modal dialog for the clubhouse room inside a full-screen FrameLayout, driven by the
 * store's state. The component subscribes to the store in onCreate. Each state update calls
 * render, which removes the dialog when state.dialog is null. Otherwise it rebuilds the child only
 * when the bean differs from the one kept in the current child's tag. buildDialogView picks a
 * widget by the bean's type string and wires its buttons to dispatch store actions. A "request"
 * dialog is refilled from state.requestList on every render, while a LayoutTransition fades and
 * slides the child and tints the backdrop.
 */
package com.baidu.live.clubhouse.components

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.util.Property
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.FrameStore
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.clubhouse.ClubhouseActions
import com.baidu.live.clubhouse.ClubhouseResources
import com.baidu.live.clubhouse.ClubhouseState
import com.baidu.live.clubhouse.ClubhouseStat
import com.baidu.live.clubhouse.data.bean.AudienceManagerDialogBean
import com.baidu.live.clubhouse.data.bean.ButtonItem
import com.baidu.live.clubhouse.data.bean.ClMessageBean
import com.baidu.live.clubhouse.data.bean.DialogItem
import com.baidu.live.clubhouse.data.bean.PersonCardDialogBean
import com.baidu.live.clubhouse.data.bean.RequestListBean
import com.baidu.live.clubhouse.view.PersonCardView
import com.baidu.live.clubhouse.widget.AudienceManagerView
import com.baidu.live.clubhouse.widget.ButtonListDialogView
import com.baidu.live.clubhouse.widget.ListDialogView
import com.baidu.live.clubhouse.widget.TwoButtonDialogView
import com.baidu.live.clubhouse.widget.VerticalBottomView
import com.baidu.live.utils.ScreenUtils

/**
 * Acts as both the view factory and the state subscriber. After each render the container holds at
 * most one child, because renderDialog clears it before adding and a null dialog removes the first
 * child.
 */
internal class ClDialogComponent : UiComponent(), Subscriber<State> {

    /**
     * Reset at the start of every buildDialogView and assigned only in the "person_card" branch.
     * onResume therefore reloads the person card built most recently, unless another dialog type
     * has been built since.
     */
    private var personCardView: PersonCardView? = null
    /**
     * Created on first use, once context is available; createView returns it and every other
     * method reads or changes its children.
     */
    private val container by lazy {
        FrameLayout(context)
    }

    /**
     * The cast assumes the store only publishes ClubhouseState; any other State type would throw
     * ClassCastException here.
     */
    override fun subscribe(state: State) {
        render(state as ClubhouseState)
    }

    /**
     * The safe cast yields null when the manager has no matching store; every dispatch goes
     * through ?. so clicks then do nothing.
     */
    private fun getStore(): FrameStore<ClubhouseState>? {
        return manager.getStore<ClubhouseState>() as? FrameStore<ClubhouseState>
    }

    /**
     * The dialog view is always at index 0, since the container never keeps more than one child
     * after a render.
     */
    private fun getFirstChildView(): View? {
        if (container.childCount <= 0) {
            return null
        }
        return container.getChildAt(0)
    }

    /**
     * LayoutTransition retargets each animator onto the child being added or removed, so alpha and
     * the slide apply to the dialog view, while the update listeners tint the container
     * background.
     */
    override fun createView(): View {
        val layoutTransition = LayoutTransition()
        //添加过场动画
        val translationYFractionProperty = TranslationYFractionProperty()
        // Appearing runs alpha 0 to 1 and translationYFraction 1 to 0, so the dialog starts one
        // full measured height below its place and slides up into it.
        var animator = ObjectAnimator.ofPropertyValuesHolder(container,
                PropertyValuesHolder.ofFloat("alpha", 0.0F, 1.0F),
                PropertyValuesHolder.ofFloat(translationYFractionProperty, 1.0F, 0.0F))
        //背景遮罩透明度随动画变化
        animator.addUpdateListener { animation ->
            container.setBackgroundColor(0 or
                    (((110 * animation.animatedFraction).toInt()) shl 24))
        }
        // The backdrop is black whose alpha byte is 110 times the fraction, shifted into the top
        // byte. At fraction 0.5 that is 55, giving 0x37000000; at the end it is 110, giving
        // 0x6E000000.
        layoutTransition.setAnimator(LayoutTransition.APPEARING, animator)
        // Disappearing mirrors the appearing one: the dialog fades out and slides down by its own
        // height.
        animator = ObjectAnimator.ofPropertyValuesHolder(this.container,
                PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.0F),
                PropertyValuesHolder.ofFloat(translationYFractionProperty, 0.0F, 1.0F))
        // The backdrop alpha runs from 110 down to 0; at fraction 0.25 it is 110 * 0.75 = 82.5,
        // truncated to 82.
        animator.addUpdateListener { animation ->
            container.setBackgroundColor(0 or
                    (((110 * (1.0f - animation.animatedFraction)).toInt()) shl 24))
        }
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, animator)
        // With the transition set on the container, the addView and removeView calls in render and
        // renderDialog play these animations.
        container.layoutTransition = layoutTransition
        return container
    }

    /**
     * From here on render runs for each state the store publishes to this subscriber.
     */
    override fun onCreate() {
        getStore()?.subscribe(this)
    }

    /**
     * Brings the container in line with state.dialog and, for a request dialog, with
     * state.requestList.
     */
    fun render(state: ClubhouseState) {
        val messageBean = state.dialog
        // A null dialog hides whatever is shown. isClickable is reset because setOnClickListener
        // made the backdrop clickable, so taps pass through once it is empty.
        if (messageBean == null) {
            if (getFirstChildView() != null) {
                container.removeView(getFirstChildView())
                container.isClickable = false
            }
            return
        }
        // renderDialog leaves an equal bean's view untouched, so only changed dialogs animate.
        renderDialog(messageBean)
        val view = getFirstChildView()
        // After renderDialog the child's tag holds a bean equal to state.dialog.
        val bean = view?.tag as? ClMessageBean
        // The request list is refreshed on every render, even when the dialog bean is unchanged,
        // so loading, empty and filled states follow state.requestList.
        if (bean?.type == "request") {
            updateRequestDialog(state.requestList)
        }
    }

    private fun renderDialog(messageBean: ClMessageBean) {
        val view = getFirstChildView()
        // Uses equals: when a re-emitted state carries an equal bean, the existing view is kept
        // and nothing is rebuilt or re-animated.
        if (messageBean == view?.tag) {
            return
        }
        // Removing the old child plays the disappearing animation while the new one plays the
        // appearing animation.
        container.removeAllViews()
        // Both branches set a listener, which makes the backdrop clickable. A non-cancelable
        // dialog gets an empty listener, so taps outside it are consumed and do nothing.
        if (messageBean.isCancelable) {
            //添加点击事件
            container.setOnClickListener {
                getStore()?.dispatch(ClubhouseActions.CancelItem())
            }
        } else {
            container.setOnClickListener { }
        }
        val dialogView = buildDialogView(messageBean)
        // The tag is what later renders compare against and what render reads to learn the shown
        // type.
        dialogView.tag = messageBean
        container.addView(dialogView)
    }

    private fun buildDialogView(messageBean: ClMessageBean): View {
        // Cleared here so that a type other than "person_card" leaves nothing for onResume to
        // reload.
        personCardView = null
        when (messageBean.type) {
            "list" -> {
                // Builds a full-width bottom sheet. Each row dispatches its button's action, and
                // rows without a button do nothing when clicked.
                val listView = ListDialogView(context)
                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.BOTTOM
                listView.layoutParams = params
                listView.setTitle(messageBean.text)
                listView.setItems(messageBean.items) { item, _ ->
                    item.button?.let {
                        getStore()?.dispatch(it.action)
                    }
                }
                return listView
            }
            "request" -> {
                // Builds the same bottom sheet but with no rows; updateRequestDialog fills it
                // during render.
                val listView = ListDialogView(context)
                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.BOTTOM
                listView.layoutParams = params
                listView.setTitle(messageBean.text)
                return listView
            }
            "button_list" -> {
                val buttonListView = ButtonListDialogView(context)
                // Width is 76% of the screen, centered; on a 1080 px wide screen that is 820.8,
                // truncated to 820.
                val params = FrameLayout.LayoutParams((0.76F * ScreenUtils.getScreenWidth(context)).toInt(), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                buttonListView.layoutParams = params
                buttonListView.setBackgroundResource(ClubhouseResources.DrawableIds.cl_bg_toast)
                buttonListView.setText(messageBean.text)
                // Items without a button are dropped, so there may be fewer buttons than items.
                val items = mutableListOf<ButtonItem>()
                messageBean.items.forEach {
                    val button = it.button
                    if (button != null) {
                        items.add(button)
                    }
                }
                buttonListView.setButtons(items.toTypedArray()) {
                    getStore()?.dispatch((it.action))
                }
                return buttonListView
            }
            "button_vetical_list" -> {
                // Builds a bottom-anchored, full-width view using the same button filtering as
                // "button_list".
                val buttonListView = VerticalBottomView(context)
                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.BOTTOM
                buttonListView.layoutParams = params
                val items = mutableListOf<ButtonItem>()
                messageBean.items.forEach {
                    val button = it.button
                    if (button != null) {
                        items.add(button)
                    }
                }
                buttonListView.addItems(items.toTypedArray()) {
                    getStore()?.dispatch((it.action))
                }
                return buttonListView
            }
            "two_button" -> {
                val twoButtonView = TwoButtonDialogView(getContext())
                val params = FrameLayout.LayoutParams((0.76F * ScreenUtils.getScreenWidth(context)).toInt(), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                twoButtonView.layoutParams = params
                twoButtonView.setBackgroundResource(ClubhouseResources.DrawableIds.cl_bg_toast)
                twoButtonView.setText(messageBean.text)
                // Needs at least two items: items[0] feeds the left button and items[1] the right.
                // A missing button gives empty text and a click that dispatches nothing.
                val leftButtonText = messageBean.items[0].button?.text ?: ""
                twoButtonView.setLeftButton(leftButtonText)
                val rightButtonText = messageBean.items[1].button?.text ?: ""
                twoButtonView.setRightButton(rightButtonText)
                twoButtonView.setOnLeftClickListener {
                    messageBean.items[0].button?.action?.let {
                        getStore()?.dispatch(it)
                    }
                }
                twoButtonView.setOnRightClickListener {
                    messageBean.items[1].button?.action?.let {
                        getStore()?.dispatch(it)
                    }
                }
                return twoButtonView
            }
            "audience_manager" -> {
                // The cast assumes "audience_manager" only comes with an
                // AudienceManagerDialogBean; any other bean throws ClassCastException.
                val clMember = messageBean as AudienceManagerDialogBean
                val audienceView = AudienceManagerView(getContext())
                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.BOTTOM
                audienceView.layoutParams = params
                audienceView.setListener(object : AudienceManagerView.AudienceManagerListener {
                    override fun onInviteSpeak() {
                        this@ClDialogComponent.getStore()?.dispatch(ClubhouseActions.InviteSpeak(clMember.audienceBean))
                    }

                    override fun onSetHost() {
                        this@ClDialogComponent.getStore()?.dispatch(ClubhouseActions.SetHost(clMember.audienceBean.uk, clMember.roomInfo.roomId))
                    }

                    override fun onRemoveToListener() {
                        this@ClDialogComponent.getStore()?.dispatch(ClubhouseActions.MoveToAudience(clMember.audienceBean.uk, 0, "", clMember.roomInfo.roomId, clMember.audienceBean.appId, clMember.audienceBean.appVersion, clMember.audienceBean.cuid))
                    }

                    override fun onRemoveRoom() {
                        this@ClDialogComponent.getStore()?.dispatch(ClubhouseActions.RemoveFromRoom(clMember.audienceBean.uk, clMember.roomInfo.roomId))
                    }

                    override fun onReport() {
                        // Reporting goes straight to ClubhouseStat rather than through the store,
                        // and the dialog stays open.
                        ClubhouseStat().report(this@ClDialogComponent.context, clMember.audienceBean.reportInfo)
                    }

                    override fun onCancel() {
                        this@ClDialogComponent.getStore()?.dispatch(ClubhouseActions.CancelItem())
                    }
                })
                // isHost is null when the store or room detail is missing.
                audienceView.bind(clMember, getStore()?.state?.roomDetail?.userRole?.isHost)
                return audienceView
            }
            "person_card" -> {
                // The cast assumes "person_card" only comes with a PersonCardDialogBean.
                val clMember = messageBean as PersonCardDialogBean
                val menuView = PersonCardView(getContext())
                // Kept so onResume can reload this card's person info.
                personCardView = menuView
                menuView.setCardData(clMember.roomInfo, clMember.performer)
                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.BOTTOM
                menuView.layoutParams = params
                menuView.setListener(object : PersonCardView.ActionListener {
                    override fun onClose() {
                        this@ClDialogComponent.getStore()?.dispatch(ClubhouseActions.CancelItem())
                    }

                    override fun onInviteChat() {
                        this@ClDialogComponent.getStore()?.dispatch(ClubhouseActions.InviteSpeak(clMember.performer))
                    }

                    override fun onSetAsHost() {
                        this@ClDialogComponent.getStore()?.dispatch(ClubhouseActions.SetHost(clMember.performer.uk, clMember.roomInfo.roomId))
                    }

                    override fun onMoveToAudience() {
                        this@ClDialogComponent.getStore()?.dispatch(ClubhouseActions.MoveToAudience(clMember.performer.uk, 0, "", clMember.roomInfo.roomId, clMember.performer.appId, clMember.performer.appVersion, clMember.performer.cuid))
                    }

                    // Dispatches the same action as onMoveToAudience.
                    override fun onChangeToAudience() {
                        this@ClDialogComponent.getStore()?.dispatch(ClubhouseActions.MoveToAudience(clMember.performer.uk, 0, "", clMember.roomInfo.roomId, clMember.performer.appId, clMember.performer.appVersion, clMember.performer.cuid))
                    }

                    override fun onMore() {
                        // The new ShowDialog bean differs from the shown one, so the next render
                        // replaces the card with an audience manager for the same performer.
                        this@ClDialogComponent.getStore()?.dispatch(ClubhouseActions.ShowDialog(AudienceManagerDialogBean(clMember.performer, clMember.roomInfo)))
                    }
                })
                return menuView
            }
            else -> {
                //nothing to do
            }
        }
        // Unknown types get an empty View, which is still tagged and added. The backdrop therefore
        // shows, and back or outside taps can still cancel it.
        return View(context)
    }

    private fun updateRequestDialog(request: RequestListBean) {
        val view = getFirstChildView()
        (view as? ListDialogView)?.let {
            when {
                // Loading takes priority, so rows are not shown until isLoading is false.
                request.isLoading -> {
                    it.setEmpty("加载中")
                }
                request.requests.isEmpty() -> {
                    it.setEmpty("还没有人申请发言哟")
                }
                else -> {
                    val items = request.requests.map {
                        // Each request becomes a DialogItem with viewType 2 carrying that
                        // audience.
                        DialogItem(viewType = 2, audience = it)
                    }.toTypedArray()
                    it.setItems(items) { item, i ->
                        item.audience?.let {
                            // The second callback argument picks the action: 1 and 2 are handled,
                            // and any other value is ignored.
                            when (i) {
                                1 -> {
                                    // The cast assumes firstButton's action is a
                                    // RemoveRequestAction. The request is removed first, then its
                                    // uk and roomId feed AgreeRequest.
                                    val data = it.firstButton.action as ClubhouseActions.RemoveRequestAction
                                    getStore()?.dispatch(it.firstButton.action)
                                    getStore()?.dispatch(ClubhouseActions.AgreeRequest(data.uk, data.roomId)
                                    )
                                }
                                2 -> {
                                    // Dispatches removal of the request first, with empty strings,
                                    // and then the secondButton's own action.
                                    getStore()?.dispatch(ClubhouseActions.RemoveRequestAction(it, "", ""))
                                    val data = it.secondButton.action
                                    getStore()?.dispatch(data)
                                }
                                else -> {
                                    //nothing to do
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * On resume, reloads person info into the last built person card, if any.
     */
    override fun onResume() {
        super.onResume()
        //resume时更新用户信息
        personCardView?.loadPersonInfo()
    }

    /**
     * Back is consumed whenever a dialog is shown and dispatches CancelItem, without checking
     * isCancelable.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && getFirstChildView() != null) {
            getStore()?.dispatch(ClubhouseActions.CancelItem())
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Exposes translationY as a fraction of the view's measured height, so the animators can slide
     * by the view's own height without knowing it in pixels.
     */
    private class TranslationYFractionProperty : Property<View, Float>(Float::class.java, "translationYFraction") {
        override fun get(view: View?): Float {
            if (view != null) {
                return if (view.measuredHeight <= 0) {
                    0f
                } else {
                    // For example, a measured height of 600 with translationY 300 reads as 0.5; an
                    // unmeasured view reads as 0.
                    view.translationY / view.measuredHeight
                }
            }
            return 0f
        }

        override fun set(view: View?, value: Float?) {
            if (view != null && value != null) {
                // A value of 1.0 on a 600 px tall view moves it 600 px down; while the measured
                // height is 0, no offset is applied.
                view.translationY = (view.measuredHeight * value)
            }
        }

    }

}
