/*
 * A LinearLayout base for a pay audio chat picker. Subclasses show and reset a list of
 * LivePayAudioChatItemBean. They report pay confirmation, countdown ticks, selection and errors
 * through one listener that the host installs.
 */
package com.baidu.live.chat.view

import android.content.Context
import android.widget.LinearLayout
import com.baidu.searchbox.live.data.pojo.LivePayAudioChatItemBean

abstract class AbsLivePayAudioChatView(context: Context) : LinearLayout(context)
{
    interface PayAudioChatViewEventListener {
        fun onConfirmPay(privilegeId: String?, payType: String?, item: LivePayAudioChatItemBean?, position: Int)
        fun onCountdownChanged(countDownTimeSec: Long)
        fun onItemSelected(item: LivePayAudioChatItemBean?)
        fun onErrorTip(errMsg: String?)
    }

    /**
     * Holds one listener at most. setClickEventListener replaces it, and passing null stops all
     * events, so subclasses reach it through safe calls.
     */
    protected var payAudioChatViewEventListener: PayAudioChatViewEventListener? = null

    fun setClickEventListener(listener: PayAudioChatViewEventListener?) {
        payAudioChatViewEventListener = listener
    }

    /** Subclasses call this from their own init, after their property initializers. */
    abstract fun initView(context: Context)
    abstract fun updateItems(itemList: List<LivePayAudioChatItemBean>?, position: Int)
    abstract fun reset()

}
