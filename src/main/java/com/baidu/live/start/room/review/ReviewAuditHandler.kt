/*
 * Listens for typed IM messages and, for those of type 501, reads the audit type, notice and
 * reason fields and passes them, with the context value held by this component, to
 * showAuditNotice.
 */
package com.baidu.live.start.room.review

import android.content.Context
import com.baidu.live.start.arch.AbstractComponent
import com.baidu.live.start.common.ContextAssemble
import com.baidu.live.start.common.im.ImMessageTypes
import com.baidu.live.start.room.RoomAssemble

class ReviewAuditHandler : AbstractComponent<RoomAssemble>() {

    init {
        subscribeTo(ImMessageTypes.ImTypedMessage::class) {
            if (type == 501) {
                val auditType = getInt("audit_type")
                val notice = getString("notice")
                val reason = getString("reason")
                // The qualified this is needed because inside the handler this is the message.
                showAuditNotice(this@ReviewAuditHandler.getValue(ContextAssemble.getContextKey()), auditType, notice, reason)
            }
        }
    }

    private fun showAuditNotice(ctx: Context?, auditType: Int, notice: String?, reason: String?) {
    }
}
