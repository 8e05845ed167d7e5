/*
 * Shows a dialog with a question brought from search once a live room's data loads, if the room
 * qualifies, and keeps the dialog on screen across configuration changes. The plugin subscribes to
 * the store in onCreate. subscribe answers ResSuccess by building the question and calling
 * showDialog, and answers Detach by blocking any later showing. showDialog reuses or creates the
 * dialog, attaches dismiss and login listeners, and adds it through the activity's fragment
 * manager. A real dismiss clears searchIntoLiveJson and may dispatch a timed tip bubble, while a
 * dismiss caused by a configuration change is ignored.
 */
package com.baidu.searchbox.live.consult

import android.content.DialogInterface
import android.content.res.Configuration

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

class LiveQuestionFromSearchPlugin : AbsPlugin(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    private var questionFromSearchDialog: LiveQuestionFromSearchDialog? = null
    /**
     * True only from the dismiss in onConfigurationChanged until the dismiss listener runs, so the
     * listener skips its cleanup for that one dismiss.
     */
    private var isReshowingDialog = false
    var roomId: String? = null
    var question: String? = null
    var anchorAvatar: String? = null

    // Set once the room is detached; the search question is not shown again afterwards.
    private var isResetSearchIntoLiveJson = false

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                // The flag belongs to this plugin instance. After its room detaches, no later
                // ResSuccess shows the dialog.
                if (isResetSearchIntoLiveJson) {
                    return
                }
                val questionFromSearch = state.intent?.questionFromSearch
                val liveShopWhiteList = action.data.isLiveShopGoodWhiteList()
                val skipReplayInfo = action.data.skipReplayInfo
                val disableQuestionDialog = action.data.isDisableQuestionDialog()
                // The dialog needs all four: a non-empty search question, a whitelisted room, no
                // skipReplayInfo and the dialog not disabled.
                if (questionFromSearch.isNullOrEmpty() || !liveShopWhiteList || skipReplayInfo != null || disableQuestionDialog) {
                    return
                }

                val questionPrefix = action.data.getGoodsAskConf()?.let { it.questionPrefix }
                // For example, prefix "Q:" and search question "price" give "Q:price"; a null or
                // empty prefix leaves the question unchanged.
                this.question = if (questionPrefix.isNullOrEmpty()) {
                    questionFromSearch
                } else {
                    questionPrefix + questionFromSearch
                }
                this.anchorAvatar = action.data.anchorUserInfo.portraitInfo.image33
                this.roomId = state.intent?.id

                val roomId = this.roomId
                if (roomId != null)
                    // question was assigned just above from a non-empty string, so it is non-null
                    // here.
                    showDialog(question!!, anchorAvatar, roomId)
            }
            is LiveAction.CoreAction.Detach -> {
                isResetSearchIntoLiveJson = true
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        questionFromSearchDialog?.let {
            // The flag is set before dismiss so the listener keeps searchIntoLiveJson. The field
            // is nulled afterwards so that showDialog builds a new dialog instead of reusing the
            // dismissed one.
            isReshowingDialog = true
            it.dismiss()
            questionFromSearchDialog = null
            val roomId = this.roomId
            val question = this.question
            if (roomId != null && question != null) {
                showDialog(question, anchorAvatar, roomId)
            }
        }
    }

    private fun showDialog(question: String, anchorAvatar: String?, roomId: String) {
        if (questionFromSearchDialog == null) {
            questionFromSearchDialog = LiveQuestionFromSearchDialog(question, anchorAvatar, roomId)
        }
        // Both listeners are set again on every call, so a reused or rebuilt dialog always reports
        // to this plugin.
        questionFromSearchDialog?.setDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialogInterface: DialogInterface?) {
                if (isReshowingDialog) {
                    isReshowingDialog = false
                    return
                }
                questionFromSearchDialog = null
                store?.state?.intent?.model?.searchIntoLiveJson = null
                var goodsAskConf = store?.state?.liveBean?.getGoodsAskConf()
                // askBubbleLast is multiplied by 1000 for the bubble's duration; 5 gives 5000. A
                // value of zero or less shows no bubble.
                if (goodsAskConf != null && goodsAskConf!!.askBubbleLast > 0) {
                    val tips = context.getResources().getString(R.string.liveshow_chat_ask_question_tips)
                    store?.dispatch(ConsultAction.ShowQuestionTipBubble(tips, goodsAskConf!!.askBubbleLast * 1000L))
                }
            }
        })

        questionFromSearchDialog?.setGoLoginListener(object : LiveQuestionFromSearchDialog.GoLoginListener {
            override fun goLogin() {
                store?.dispatch(LiveAction.LoginAction.GoLogin())
            }
        })

        val context = context
        if (context is FragmentActivity) {
            val fm = context.supportFragmentManager
            // Pending transactions are run first so that isAdded reflects any earlier show, which
            // stops the same dialog from being added twice.
            fm.executePendingTransactions()
            val dialog = questionFromSearchDialog
            if (dialog != null && !dialog.isAdded) {
                val transaction = fm.beginTransaction()
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                try {
                    // Any exception from show is caught and ignored, and questionFromSearchDialog
                    // still holds the dialog.
                    dialog.show(transaction, "ft")
                } catch (e: Exception) {
                }
            }
        }
    }
}
