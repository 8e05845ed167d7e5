package com.baidu.live.chat.view

import android.content.Context
import android.widget.LinearLayout
import com.baidu.searchbox.live.data.pojo.LivePayAudioChatItemBean

/**
 * Base for pay-to-chat audio views; subclasses build their layout in initView and report user
 * actions through the listener.
 */
abstract class AbsLivePayAudioChatView(context: Context) : LinearLayout(context)
{
    interface PayAudioChatViewEventListener {
        fun onConfirmPay(privilegeId: String, payType: String, item: LivePayAudioChatItemBean, position: Int)
        fun onCountdownChanged(countDownTimeSec: Long)
        fun onItemSelected(item: LivePayAudioChatItemBean)
        fun onErrorTip(errMsg: String)
    }

    protected var payAudioChatViewEventListener: PayAudioChatViewEventListener? = null

    /**
     * Subclass property initializers have not run yet when initView is called here.
     */
    init {
        initView(context)
    }

    fun setClickEventListener(listener: PayAudioChatViewEventListener?) {
        payAudioChatViewEventListener = listener
    }

    abstract fun initView(context: Context?)
    abstract fun updateItems(itemList: List<LivePayAudioChatItemBean>, position: Int)
    abstract fun reset()

}
