package com.baidu.searchbox.live.component

/**
 * The chat component a ChatItemClickHandler handles the chat lines' taps for.
 */
class ChatItemClickOwner(val component: LiveChatComponent)
