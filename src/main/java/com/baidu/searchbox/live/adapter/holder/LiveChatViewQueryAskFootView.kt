/*
 * Shows a footer row for questions that came from search: a colored prefix, the message text and a
 * tag icon that forwards taps to the item click listener. Construction reads the shared LiveState
 * store to choose the icon and background. If the query-ask state is not yet successful, it also
 * starts a five-second timer. The view leaves through onItemQueryAskExit in one of two ways. The
 * timer can fire through a weakly referenced handler, or updateViewStatus can find the state no
 * longer uncertain. A flag keeps that exit callback to a single call. release must be called to
 * drop a pending timer.
 */
package com.baidu.searchbox.live.adapter.holder

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.frame.Store
import com.baidu.live.utils.StringUtils2
import com.baidu.searchbox.live.adapter.LiveChatListAdapter
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.SkinUtils

import java.lang.ref.WeakReference

/**
 * 来自搜索问答的底部View
 */
class LiveChatViewQueryAskFootView @JvmOverloads constructor(
context: Context,
attrs: AttributeSet? = null,
defStyleAttr: Int = 0,
val mItemClickListener: LiveChatListAdapter.LiveChatItemClickListener,
private val manager: ComponentArchManager): LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var content: TextView
    private lateinit var askTagImageView: ImageView
    private lateinit var mRootView: View
    private var mMessageBean: LiveMessageBean? = null
    /**
     * Set on the first exit, so onItemQueryAskExit fires at most once whether the timer or a
     * status update triggers it.
     */
    private var isViewExit: Boolean = false

    /**
     * Created on the constructing thread, so handleMessage runs on that thread's Looper.
     */
    private val mHandler = InnerHandler(this)

    /**
     * Read once at construction; later calls use this reference.
     */
    var store: Store<LiveState>? = manager.getStore()

    init {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_chat_item_query_foot, this)
        mRootView = findViewById(R.id.liveshow_chat_item_query_foot_layout)
        content = mRootView.findViewById(R.id.liveshow_chat_item_query_foot_content)
        askTagImageView = mRootView.findViewById(R.id.liveshow_chat_item_query_foot_tag)
        mRootView.setBackgroundResource(R.drawable.liveshow_chat_item_bg_default)
        // Any missing link in the chain yields null, which counts as empty and selects the default
        // icon.
        val askScheme = store?.state?.intent?.schemeData?.extParams?.optJSONObject("ext")?.optString("askScheme")
        if (StringUtils2.isEmpty(askScheme)) {
            askTagImageView.setBackgroundDrawable(SkinUtils.getDrawable(context.resources, R.drawable.live_ask_from_query_chat_msg_icon))
        } else {
            askTagImageView.setBackgroundDrawable(SkinUtils.getDrawable(context.resources, R.drawable.live_ask_from_query_emotional_chat_msg_icon))
        }
        askTagImageView.setOnClickListener {
            mMessageBean?.let {
                mItemClickListener.onItemQueryAskClick(it)
            }
        }
        // A null store or state makes the comparison false, so no timer starts. The timer starts
        // only when isQueryAskSucess() returns false.
        val queryAskUnCertain = store?.state?.isQueryAskSucess() == false
        if (queryAskUnCertain) {
            mHandler.sendEmptyMessageDelayed(MSG_QUERY_ASK_FOOT_EXIT, 5 * 1000L)
        }
        // This overrides the background set at the top of initView; date-live rooms get their own
        // background.
        if (store?.state?.liveBean?.isDateLive() != null && store?.state?.liveBean?.isDateLive() == true) {
            mRootView.setBackgroundResource(R.drawable.live_date_chat_item_bg_default)
        } else {
            mRootView.setBackgroundResource(R.drawable.liveshow_chat_item_bg_default)
        }
    }

    /**
     * Messages with empty content are ignored, and the previously shown message and its state are
     * kept.
     */
    fun updateView(message: LiveMessageBean) {
        if (!TextUtils.isEmpty(message.content)) {
            mMessageBean = message
            renderContent(message)
            updateViewStatus()
        }
    }

    /**
     * 更新消息内容
     */
    private fun renderContent(message: LiveMessageBean) {
        val contentBuilder = SpannableStringBuilder()
        val queryTag = "来自搜索："
        val tag = SpannableString(queryTag)
        val tagColor = context.resources.getColor(R.color.liveshow_alc6)
        tag.setSpan(ForegroundColorSpan(tagColor), 0, tag.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        contentBuilder.append(tag)
        message.content?.let {
            val messageContent = SpannableString(it)
            val color = context.resources.getColor(R.color.liveshow_alc2)
            messageContent.setSpan(ForegroundColorSpan(color), 0, messageContent.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            contentBuilder.append(messageContent)
        }
        content.text = contentBuilder
    }

    /**
     * While the query-ask state is uncertain the tag stays visible. Otherwise the tag is hidden
     * and the exit is reported once. A null store also counts as not uncertain and so triggers the
     * exit.
     */
    fun updateViewStatus() {
        mMessageBean?.let {
            if (!TextUtils.isEmpty(mMessageBean?.content)) {
                val queryAskUnCertain = store?.state?.isQueryAskSucess() == false
                if (queryAskUnCertain) {
                    askTagImageView.visibility = View.VISIBLE
                } else {
                    askTagImageView.visibility = View.GONE
                    if (!isViewExit) {
                        mItemClickListener.onItemQueryAskExit(mMessageBean)
                        // Cancels the pending timer so the exit is not reported a second time.
                        mHandler.removeMessages(MSG_QUERY_ASK_FOOT_EXIT)
                        isViewExit = true
                    }
                }
            }
        }
    }

    /**
     * Timer path: reports the exit unless updateViewStatus already did.
     */
    private fun viewExit() {
        if (!isViewExit) {
            mItemClickListener.onItemQueryAskExit(mMessageBean)
            isViewExit = true
        }
    }

    /**
     * Only cancels the timer; it does not report an exit.
     */
    fun release() {
        mHandler.removeMessages(MSG_QUERY_ASK_FOOT_EXIT)
    }

    companion object {
        const val MSG_QUERY_ASK_FOOT_EXIT = 1

        /**
         * Keeps only a weak reference, so a queued delayed message does not keep the view alive;
         * if the view has been collected, the message is dropped.
         */
        private class InnerHandler(view: LiveChatViewQueryAskFootView): Handler() {
            private val mRef = WeakReference<LiveChatViewQueryAskFootView>(view)
            override fun handleMessage(msg: Message) {
                if (msg.what == MSG_QUERY_ASK_FOOT_EXIT) {
                    mRef.get()?.viewExit()
                }

            }
        }
    }
}
