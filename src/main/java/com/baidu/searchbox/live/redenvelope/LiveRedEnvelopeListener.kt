/*
 * Callbacks through which red-envelope screens report user actions to their host: grabbing, task
 * completion, following, IM messages, gifts, the lucky-user list, dismissal and statistics.
 */
package com.baidu.searchbox.live.redenvelope

import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeSenderInfo
import org.json.JSONException
import org.json.JSONObject

interface LiveRedEnvelopeListener {
    fun clickGrabRedEnvelope(redEnvelopeId: String)

    fun clickCompleteTask(type: String, value: String, redEnvelopeId: String = "0")

    fun clickFollowUser(userInfo: LiveRedEnvelopeSenderInfo?)

    fun sendIMMessage(message: String)

    fun showEnvelopeEvent()

    fun closeAllDialog()

    fun sendGiftImmdiately(giftId: String?, giftNumber: Int?)

    fun clickUserLuck(redEnvelopeId: String)

    fun onDismiss()

    /**
     * Declares JSONException for Java callers, so implementations may let it propagate.
     */
    @Throws(JSONException::class)
    fun onStatisticEvent(id: String,
                         type: String,
                         value: String,
                         ext: JSONObject?,
                         senderUk: String?)
}
