/*
 * Converts both IM command kinds into an ImTypedMessage holding a service type and a JSON info
 * object, and posts it with post2. Input without a usable type or info is dropped silently, with
 * no error raised.
 */
package com.baidu.live.start.common.im

import com.baidu.live.start.arch.AbstractComponent
import com.baidu.live.start.room.RoomAssemble

/**
 * IM事件处理器
 *
 * 将IM数据命令转换为业务消息事件并分发
 */
class ImEventHandler : AbstractComponent<RoomAssemble>() {
    
    /**
     * Both subscriptions are set up in the initializer, so they exist from construction.
     */
    init {
        // 处理IM核心数据命令，转换为业务消息事件
        subscribeTo(ImCommandTypes.ImDataCommand::class) { command ->
            when (command.type) {
                // This is the only branch, so data commands of any other type fall through without
                // posting.
                ImCommandTypes.TYPE_107 -> {
                    // 解析IM服务数据
                    val serviceData = command.data.serviceData
                    if (serviceData != null) {
                        // A serviceType that is not an integer string, for example "abc", yields
                        // null and ends the handler without posting.
                        val serviceType = serviceData.serviceType.toIntOrNull() ?: return@subscribeTo
                        val serviceInfo = serviceData.serviceInfo.json
                        if (serviceInfo != null) {
                            // 发送业务消息事件
                            post2(ImMessageTypes.ImTypedMessage(serviceType, serviceInfo))
                        }
                    }
                }
            }
        }
        
        // 直接处理JSON命令，转换为业务消息事件
        subscribeTo(ImCommandTypes.ImJsonCommandBase.ImJsonCommand::class) { command ->
            val serviceType = command.data.opt("service_type") as? Int ?: return@subscribeTo
            // Both fields are required. service_type must be stored as an Int, so a string such as
            // "501" fails the cast. service_info must be a JSON object.
            val serviceInfo = command.data.optJSONObject("service_info") ?: return@subscribeTo
            
            // 发送业务消息事件
            post2(ImMessageTypes.ImTypedMessage(serviceType, serviceInfo))
        }
    }
}
