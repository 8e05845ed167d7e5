/*
 * Runs the consult question input dialog from the live store: it subscribes to LiveState, opens
 * the dialog on ShowConsultAskPanel and checks a published question's length and login state. It
 * then dispatches a check request and waits for AskQuestionCheckSuccess or AskQuestionCheckError.
 * On success it closes the dialog, hides the panel and dispatches WordConsultActon with the saved
 * publishInfo. The needShowAskAnswerPage flag is shared by these paths and decides whether a
 * dismissal dispatches HideConsultAskPanel. onCreate must run first, because the store is only
 * obtained there.
 */
package com.baidu.searchbox.live.consult.paylink.ask

import android.content.DialogInterface
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.plugin.PluginQueue
import com.baidu.searchbox.live.consult.ConsultAction
import com.baidu.searchbox.live.consult.paylink.ConsultAction.AskQuestionCheckError
import com.baidu.searchbox.live.consult.paylink.ConsultAction.AskQuestionCheckSuccess
import com.baidu.searchbox.live.consult.paylink.ConsultAction.ConsultPay.WordConsultActon
import com.baidu.searchbox.live.consult.paylink.ConsultAction.HideConsultAskPanel
import com.baidu.searchbox.live.consult.paylink.ConsultAction.ShowConsultAskPanel
import com.baidu.searchbox.live.consult.paylink.consultlist.data.LiveConsultListConfInfo
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListParams
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils

class ConsultAskPlugin : AbsPlugin(), View.OnClickListener, Subscriber<LiveState> {
    /**
     * 入口打开输入框时的问题内容
     */
    private var liveConsultListConfInfo: LiveConsultListConfInfo? = null

    /**
     * 发布者传过来的问题内容
     */
    private var publishInfo: LiveConsultListConfInfo? = null
    /**
     * Null until onCreate, so every dispatch before then silently does nothing.
     */
    var store: Store<LiveState>? = null

    /**
     * 是否需要显示回答详情页
     */
    private var needShowAskAnswerPage = true
    /**
     * Created lazily in showInputDialog and set back to null by the dismiss listener,
     * dismissDialog(false) or clearClipboard.
     */
    private var inputDialog: ConsultAskDialog? = null
    private var liveBean: LiveBean? = null
    /**
     * Holds the question text: it is seeded from info.askContent, copied into info.title before
     * setData, and saved on a configuration change.
     */
    private var inputContent: String = ""
    private var mSource: String = ""
    private var isSendClicked = false
    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        inputContent = ""
    }

    /**
     * The action is matched against each type in turn, so exactly one branch runs per state.
     */
    override fun subscribe(state: LiveState) {
        val action = state.action
        if (action is LiveAction.CoreAction.ResSuccess) {
            liveBean = action.data
        } else if (action is ShowConsultAskPanel) {
            showInputDialog(action.info, action.source)
        } else if (action is LiveAction.IMAction.IMPushLiveClose) {
            //直播关闭时需要隐藏回答页且不显示回答消息
            needShowAskAnswerPage = false
            dismissDialog(false)
        } else if (action is LiveAction.CoreAction.Detach) {
            inputContent = ""
            needShowAskAnswerPage = true
            isSendClicked = false
            clearClipboard()
        } else if (action is AskQuestionCheckError) {
            inputDialog?.setProgressBarVisibility(View.GONE)
            // Restores the flag to its open-time value, so a later dismissal hides the panel
            // unless the source was "message_dialog".
            needShowAskAnswerPage = "message_dialog" != mSource
            if (!TextUtils.isEmpty(action.errorMsg)) {
                ToastUtils.show(action.errorMsg, Toast.LENGTH_LONG)
            }
        } else if (action is AskQuestionCheckSuccess) {
            inputDialog?.setProgressBarVisibility(View.GONE)
            inputContent = ""
            // If the dialog was already closed while the check ran, neither the panel hide nor
            // WordConsultActon is dispatched.
            if (inputDialog?.isVisible == true) {
                dismissDialog(false)
                // The dismiss listener will not dispatch this itself, because publishing set
                // needShowAskAnswerPage to false, so it is sent explicitly here.
                store?.dispatch(HideConsultAskPanel)

                publishInfo?.let {
                    store?.dispatch(WordConsultActon(it, mSource))
                }
            }
        }
    }

    override fun onClick(v: View?) {}
    /**
     * Keeps the typed text and clears the flag so the dismiss listener skips HideConsultAskPanel;
     * fromConfig=true stops dismissDialog itself from dropping the reference.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        inputContent = inputDialog?.getInputText() ?: ""
        needShowAskAnswerPage = false
        dismissDialog(true)
    }

    /**
     * Stores the info and source, reuses or creates the dialog, wires its listeners and shows it
     * once through the activity's fragment manager.
     */
    private fun showInputDialog(info: LiveConsultListConfInfo, source: String) {
        inputContent = info.askContent
        liveConsultListConfInfo = info
        mSource = source
        // For "message_dialog" the panel stays when the dialog closes; for any other source,
        // closing dispatches HideConsultAskPanel.
        needShowAskAnswerPage = "message_dialog" != source
        if (inputDialog == null) {
            dismissDialog(false)
            inputDialog = ConsultAskDialog()
        }
        inputDialog?.apply {
            setCancelable(false)
            setInputDialogListener(inputDialogListener)
            setDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface?) {
                    PluginQueue.remove("LIVE_CONSULT_ASK_INPUT_DIALOG")
                    inputDialog = null
                    if (needShowAskAnswerPage) {
                        store?.dispatch(HideConsultAskPanel)
                    }
                }

            })
            setOnKetBoardStatusChangeListener(keyboardChangeListener)
        }
        // liveBean arrives only with ResSuccess; before that the dialog is shown without data.
        liveBean?.let {
            info.title = inputContent
            inputDialog?.setData(it, info)
        }

        val activity = context
        if (activity is FragmentActivity) {
            val fm = activity.supportFragmentManager
            // Flushing pending transactions makes isAdded current, so a show still queued is not
            // added a second time.
            fm.executePendingTransactions()
            inputDialog?.apply {
                if (!isAdded) {
                    val ft = fm.beginTransaction()
                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    show(ft, "ft")
                }
            }
        }
    }

    private fun toLogin() {
        store?.dispatch(LiveAction.IMAction.SendLogin)
    }

    private fun getInputText(): String {
        return inputDialog?.getInputText() ?: ""
    }

    /**
     * Acts only on a visible dialog; a hidden or null dialog is left as it is.
     */
    private fun dismissDialog(fromConfig: Boolean) {
        inputDialog?.apply {
            if (isVisible) {
                dismissAllowingStateLoss()
                if (!fromConfig) {
                    inputDialog = null
                }
            }
        }
    }

    /**
     * Called on Detach: clears the dialog's clipboard state and drops the reference without
     * dismissing it.
     */
    private fun clearClipboard() {
        inputDialog?.let {
            it.clearClipboard()
            inputDialog = null
        }
    }


    private val keyboardChangeListener: ConsultAskDialog.OnKeyBoardListener =
        object : ConsultAskDialog.OnKeyBoardListener {
            override fun onInputMethodShow(height: Int) {
            }

            override fun onInputMethodHide() {
            }
        }
    private val inputDialogListener: ConsultAskDialog.InputDialogListener =
        object : ConsultAskDialog.InputDialogListener {
            // The text is checked in order: an empty text returns with nothing dispatched; a text
            // shorter than MIN_NUMBERS shows the low-limit toast; a text longer than MAX_NUMBERS
            // shows the up-limit toast. Otherwise a logged-in user's question is sent for
            // checking, and anyone else is sent to login.
            override fun onPublishClicked(info: LiveConsultListConfInfo) {
                val txt = getInputText()
                if (TextUtils.isEmpty(txt)) {
                    return
                }
                store?.dispatch(LiveAction.LiveAskAnswerPageAction.ClickSendQuestionButton)
                if (!TextUtils.isEmpty(txt) && txt.length >= ConsultAskDialog.MIN_NUMBERS) {
                    if (txt.length > ConsultAskDialog.MAX_NUMBERS) {
                        ToastUtils.show(
                            context.getString(
                                R.string.liveshow_sendmsg_uplimit_toast, ConsultAskDialog.MAX_NUMBERS.toString()
                            )
                        )
                    } else {
                        if (AccountManager.isLogin()) {
                            // step0:已登录

                            // step1:校验提问内容
                            info.askContent = txt
                            info.isAnonymity = inputDialog?.isAnonymity ?: false
                            publishInfo = info
                            // Stops a dismissal during the check from hiding the panel; the
                            // success branch hides it explicitly instead.
                            needShowAskAnswerPage = false
                            inputDialog?.setProgressBarVisibility(View.VISIBLE)
                            store?.let {
                                // Falls back to an empty room id when the store has no liveBean.
                                val params = LiveConsultListParams.AskQuestionCheckParams(
                                    store?.getState()?.liveBean?.roomId ?: "", txt
                                )
                                it.dispatch(LiveAction.RequestAction(params))
                            }

                        } else {
                            // The keyboard is hidden and login is requested; the text stays in the
                            // dialog, and the user must press publish again.
                            hideInput()
                            isSendClicked = true
                            toLogin()
                        }
                    }
                } else {
                    ToastUtils.show(
                        context.getString(
                            R.string.liveshow_sendmsg_lowlimit_toast, ConsultAskDialog.MIN_NUMBERS.toString()
                        )
                    )
                }
            }

            // Forwards the dialog's statistics actions to the store unchanged.
            override fun onUbc(action: ConsultAction) {
                store?.dispatch(action)
            }
        }

    /**
     * Hides only the soft keyboard; the dialog stays open.
     */
    fun hideInput() {
        inputDialog?.let {
            it.hideInput(null)
        }
    }
}
