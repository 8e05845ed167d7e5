package com.baidu.searchbox.live.component

/**
 * Each invoke creates a new ChatItemClickHandler bound to the same component.
 */
internal class ChatItemClickListenerProvider(private val component: LiveChatComponent) : Function0<ChatItemClickHandler> {
    override fun invoke(): ChatItemClickHandler {
        return ChatItemClickHandler(ChatItemClickOwner(component))
    }
}
