package com.baidu.searchbox.live.interfaces.service.bd

import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI

/**
 * The host's private chat: readies it, and opens a chat with a user, reporting an error code
 * (0 when it opened).
 */
interface IMChatService {

    fun init()

    fun invoke(uid: String, extra: String, type: Int, callback: (Int) -> Unit)

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<IMChatService>("imChat")
    }
}
