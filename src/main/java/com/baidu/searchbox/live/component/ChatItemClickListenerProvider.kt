package com.baidu.searchbox.live.component

/**
 * Each invoke creates a new ChatItemClickListener bound to the same component.
 */
internal class ChatItemClickListenerProvider(private val component: LiveChatComponent) : Function0<ChatItemClickListener> {
    override fun invoke(): ChatItemClickListener {
        return ChatItemClickListener(component)
    }
}
