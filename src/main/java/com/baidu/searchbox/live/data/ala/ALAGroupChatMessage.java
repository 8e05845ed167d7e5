package com.baidu.searchbox.live.data.ala;

/**
 * A chat message of the room's group (the live show channel).
 */
public class ALAGroupChatMessage extends ChatMessage {
}
