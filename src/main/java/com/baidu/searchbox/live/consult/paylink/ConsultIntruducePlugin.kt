/*
 * Shows consult-related content in one shared popup window of a live room: an introduction page, a
 * voice chat choice list or a post-consult rating form. Store actions reach subscribe, which
 * passes the show actions to showPopWindow. That method builds a fresh content view, sizes the
 * window by screen mode and hands the display to the popup exclusion manager, whose callback shows
 * it. On dismissal, the listener set in initPopWindow may reopen a consult list panel and clears
 * the queue entries. The pay type picked in the choice list is kept and offered to other plugins
 * through a registered provider service.
 */
package com.baidu.searchbox.live.consult.paylink

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.chat.LivePayAudioChatPlugin
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.plugin.PluginQueue
import com.baidu.live.utils.LinkageEntity
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.paylink.consultlist.data.LiveConsultListConfInfo
import com.baidu.searchbox.live.consult.paylink.views.ConsultChatChoiceView
import com.baidu.searchbox.live.consult.paylink.views.ConsultCommentView
import com.baidu.searchbox.live.consult.paylink.views.ConsultIntroduceView
import com.baidu.searchbox.live.data.pojo.LivePayAudioChatItemBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.widget.LivePopupWindow
import org.json.JSONObject
import java.util.ArrayList

/**
 * Holds one popup window for its whole life and swaps its content view for each show action.
 */
class ConsultIntruducePlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * The three view fields hold only the most recently built view of each kind, and each show
     * replaces it.
     */
    private var showConsultIntroduceView: ConsultIntroduceView? = null
    private var showConsultCommentView: ConsultCommentView? = null
    private var showConsultChatChoiceView: ConsultChatChoiceView? = null
    var store: LiveStore? = null
    /**
     * Set only by the introduction action and read on dismiss; any value other than the two
     * companion constants reopens no list panel.
     */
    private var from : String = ""
    /**
     * True when a dismiss comes from a successful rating or the room-view click, so the list panel
     * is not reopened. It is reset on each show and after each dismiss that has a known origin.
     */
    private var isConsultCommentClick = false
    /**
     * While the ask panel is open, rating-form actions are dropped in subscribe.
     */
    private var softBoardShow = false
    var popWindow: LivePopupWindow ? = null
    /**
     * Passed to each new choice view so the highlighted item survives closing and reopening. It is
     * reset to 0 on Detach.
     */
    private var selectItemIndex : Int = 0
    /**
     * Kept so the choice view's submit button can send the full list together with the chosen
     * item.
     */
    private  var voiceList : ArrayList<LiveConsultListConfInfo> ?= null

    override fun onCreate() {
        super.onCreate()
        store = getManager().getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
        initPopWindow()
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        when(action){
            is ConsultAction.ShowConsultAskPanel ->{
                softBoardShow = true
            }
            is ConsultAction.HideConsultAskPanel ->{
                softBoardShow = false
            }
            is ConsultAction.ShowConsultIntruduceAction -> {
                showPopWindow(action)
            }
            is LiveAction.IMAction.IMPushLiveClose ->{
                popWindow?.dismiss()
            }
            is ConsultAction.ShowConsultChatChoiceAction ->{
                store?.dispatch(com.baidu.searchbox.live.consult.ConsultAction.UBCReportLinkChooseShow)

                // Must be stored before showPopWindow, because the submit listener reads it later.
                voiceList = action.dataList
                showPopWindow(action)
                // showPopWindow returns early while the window is open. In that case, the listener
                // and the render go to the view built by an earlier choice action, or to nothing
                // if none was built.
                showConsultChatChoiceView?.setCloseImageListener(object: View.OnClickListener{
                    override fun onClick(v: View?) {
                        store?.dispatch(com.baidu.searchbox.live.consult.ConsultAction.UBCReportLinkChooseClick("close_btn"))
                        popWindow?.dismiss()
                    }
                })
                showConsultChatChoiceView?.render(state)
            }
            is ConsultAction.ShowConsultCommentAction ->{
                if (LiveSdkRuntime.isDebug()) {
                    Log.i("paylink", "ConsultIntruducePlugin subscribe ConsultAction.ShowConsultCommentAction" +
                            " softBoardShow:${softBoardShow}" )
                }
                // This return leaves subscribe entirely, so no rating form appears over an open
                // ask panel.
                if (softBoardShow) {
                    return
                }

                showPopWindow(action)

                showConsultCommentView?.render(state)
            }

            is LiveAction.CoreAction.Detach ->{
                selectItemIndex = 0
            }
            else ->{

            }
        }
    }

    private fun initPopWindow() {
        popWindow = LivePopupWindow()
        // Focusable, with input method needed, so the rating form can take keyboard input.
        // ADJUST_NOTHING keeps the window from resizing when the keyboard opens.
        popWindow?.isFocusable = true
        popWindow?.isTouchable = true
        popWindow?.isOutsideTouchable = true
        popWindow?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        popWindow?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss(){
                // Example: from is "realtime" and the user closes the introduction by touching
                // outside. The flag is false, so OpenConsultListPanel is dispatched.
                if (FROMREALTIME.equals(from)) {
                    if(isConsultCommentClick == false)
                        store?.dispatch(ConsultAction.OpenConsultListPanel)
                    isConsultCommentClick = false
                }else if (FROM1V1.equals(from)){
                    if(isConsultCommentClick == false)
                        store?.dispatch(ConsultAction.OpenExclusiveConsultListPanel)
                    isConsultCommentClick = false
                }
                // The dismiss listener is shared, so the current content type decides which queue
                // entry to remove. The rating form never added one.
                if (popWindow?.contentView is ConsultIntroduceView) {
                    PluginQueue.remove("live_consult_intruduce")
                } else if (popWindow?.contentView is ConsultChatChoiceView) {
                    PluginQueue.remove("live_consult_chat_choice")
                }

                // Frees the live_home exclusion slot taken in showPopWindow, whatever content was
                // shown.
                PopupExclusionManagerMap.getInstance().removePopup(
                    "live_home",
                    PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL
                )
            }

        })
    }

    private fun generateIntroduceView(): ConsultIntroduceView? {
        // The close listener only dismisses the window; the dismiss listener does the follow-up
        // work.
        showConsultIntroduceView = ConsultIntroduceView(context, object : View.OnClickListener {
            override fun onClick(v: View) {
                popWindow?.dismiss()
            }
        })
        return showConsultIntroduceView
    }

    private fun generateChatChoiceView(): ConsultChatChoiceView? {
        showConsultChatChoiceView = ConsultChatChoiceView(context, object : ConsultChatChoiceView.ConsultChatButtonClickListener {
            override fun onClick(data: LiveConsultListConfInfo?) {
                store?.dispatch(com.baidu.searchbox.live.consult.ConsultAction.UBCReportLinkChooseClick("Submit_btn"))
                // Stored before the null check, so a null pick also clears the type the provider
                // returns.
                currentSelectedPayType = data
                if(data != null) {
                    if (popWindow != null && popWindow!!.isShowing) {
                        popWindow?.dismiss()
                    }
                    if (voiceList !=null)
                    // Nothing is dispatched when voiceList was never set.
                    store?.dispatch(ConsultAction.ConsultPay.VoiceConsultActon(voiceList!!, data))
                }
            }

            override fun onBindItem(item: LiveConsultListConfInfo?, position: Int) {
                // Records the bound position so the next choice view starts from it.
                selectItemIndex = position
            }

        }, selectItemIndex)
        return showConsultChatChoiceView
    }

    private fun generateCommentView() :ConsultCommentView? {
        showConsultCommentView = ConsultCommentView(store, context, object : ConsultCommentView.SubmitCommentListener {
            override fun submitCallback(isSuccess: Boolean, star: Int) {
                // A successful rating sets the flag before dismiss, so the list is refreshed
                // instead of reopened.
                if (isSuccess) {
                    isConsultCommentClick = true
                    popWindow?.dismiss()
                    store?.dispatch(ConsultAction.RefreshConsultList)
                    // The thanks toast appears only for ratings below five stars.
                    if (star < 5) {
                        LinkageEntity.showToast(context,context.resources.getString(R.string.liveshow_consult_comment_thks),)
                    }
                }else{
                    LinkageEntity.showToast(context,context.resources.getString(R.string.liveshow_consult_comment_submit_error))
                }
            }

            override fun submitBtnClick(scoreStar: Int, isChat: Boolean, anonymous: Boolean) {
                // consult_type is reported as 2 for chat and 1 otherwise, the same mapping as the
                // panel-show report.
                val consultType = if (isChat) 2 else 1
                val json = JSONObject()
                json.put("consult_type", consultType)
                json.put("anonymous", anonymous)
                json.put("Grade", scoreStar)
                store?.dispatch(com.baidu.searchbox.live.consult.ConsultAction.UBCReportCommentPanelClick(json))
            }
        })
        showConsultCommentView?.setRoomViewClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Set before dismiss so the listener skips reopening the list panel.
                isConsultCommentClick = true
                popWindow?.dismiss()
            }

        })
        return showConsultCommentView
    }

    private fun showPopWindow(action: Action) {
        // While any content is showing, a new show action is ignored and the current view stays.
        if(popWindow?.isShowing==true){
            return
        }

        if(action is ConsultAction.ShowConsultIntruduceAction){
            isConsultCommentClick = false
            from = action.from
            // The popup gets the view's root view, not the view object itself.
            popWindow?.contentView = generateIntroduceView()?.rootView
            showConsultIntroduceView?.setUrl(action.url)
        }else if(action is ConsultAction.ShowConsultChatChoiceAction){
            isConsultCommentClick = false
            popWindow?.contentView = generateChatChoiceView()?.rootView
        }else if(action is ConsultAction.ShowConsultCommentAction){
            isConsultCommentClick = false
            // Closes the list panel first so the rating form does not sit on top of it.
            store?.dispatch(ConsultAction.CloseConsultListPanel)
            popWindow?.contentView = generateCommentView()?.rootView

            val chat = action.isChat
            val anonmous = action.anonmous

            val consultType = if (chat) 2 else 1
            val json = JSONObject()
            json.put("consult_type", consultType)
            json.put("anonymous", anonmous)
            store?.dispatch(com.baidu.searchbox.live.consult.ConsultAction.UBCReportCommentPanelShow(json))
        }

        val isHFull = store?.state?.screen == Screen.HFull

        if (isHFull) {
            // In horizontal full screen the window is a 360dp column on the right edge at full
            // height.
            popWindow?.width = DeviceUtil.ScreenInfo.dp2px(context, 360f)
            popWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
            popWindow?.animationStyle = R.style.liveshow_goods_list_full_ani
        } else {
            popWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT

            if (action is ConsultAction.ShowConsultCommentAction) {
                popWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                // In other screen modes, non-rating content takes 70% of the display height, for
                // example 1400px on a 2000px display.
                popWindow?.height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7f).toInt()
            }

            popWindow?.animationStyle = R.style.liveshow_goods_list_half_ani
        }

        // The window is not shown here. The exclusion manager calls onShow when the live_home slot
        // allows it, possibly after other popups, as the haveWaited flag implies.
        PopupExclusionManagerMap.getInstance().addPopup("live_home",
            object : PopupExclusionManagerMap.PopupCallback(
                PopupExclusionManagerMap.ExclusionType.LIVE_HOME_PANEL,
                3, true, true, true, System.currentTimeMillis()) {
                override fun onShow(haveWaited: Boolean) {
                    // Checked again because the window may have opened while this request waited.
                    if (popWindow?.isShowing == true) {
                        return
                    }

                    if (action is ConsultAction.ShowConsultIntruduceAction) {
                        // These entries are removed by content type in the dismiss listener.
                        PluginQueue.add("live_consult_intruduce")
                    } else if (action is ConsultAction.ShowConsultChatChoiceAction) {
                        PluginQueue.add("live_consult_chat_choice")
                    }
                    // decorView is null when the context is not an Activity.
                    var decorView = (getContext() as? Activity)?.window?.decorView
                    // The gravity matches the size chosen above: right edge for horizontal full
                    // screen, bottom otherwise.
                    popWindow?.showAtLocation(decorView, if (isHFull) Gravity.RIGHT else Gravity.BOTTOM, 0, 0)
                }
            })
    }

    override fun injectService() {
        val pluginManager = manager
        if( pluginManager != null){
            // Other plugins get the last choice-list pick through this provider, converted on each
            // call.
            pluginManager.registerService(LivePayAudioChatPlugin.PayTypeProvider::class.java, object : LivePayAudioChatPlugin.PayTypeProvider{
                override fun getSelectPayType(): LivePayAudioChatItemBean? {
                    return LiveConsultListConfInfo.parseToChatItemBean(currentSelectedPayType)
                }
            } )
        }
    }

    private var currentSelectedPayType : LiveConsultListConfInfo ?= null

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Any open window is closed on rotation rather than resized.
        dismissWindow()
    }

    private fun dismissWindow() {
        if (popWindow?.isShowing == true) {
            popWindow?.dismiss()
            // Shows the panels again only when a window was actually open.
            store?.dispatch(LiveAction.PanelVisibleAction.Show(true))
        }
    }

    companion object {
        const val FROMREALTIME = "realtime"
        const val FROM1V1 = "1v1"
    }
}
