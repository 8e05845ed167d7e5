package com.baidu.live.master.tbadk.coreextra.message;

import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;

/**
 * The result of a follow or unfollow (message 2001115): whom it was about, whether it worked and
 * what the user asked (follow or not). Its original message carries the tag of the page that
 * asked.
 */
public class UpdateAttentionMessage extends CustomResponsedMessage<UpdateAttentionMessage.AttentionResult> {

    public static final int CMD_UPDATE_ATTENTION = 2001115;

    /** What happened to a follow request. */
    public static class AttentionResult {
        public String toUid;
        public boolean isSucc;
        public boolean isAttention;
        public String errorString;
    }

    /** The result of a follow request, as the follow's sender fills it. */
    public static class UpdateAttentionData extends AttentionResult {
    }

    public UpdateAttentionMessage(UpdateAttentionData data) {
        super(CMD_UPDATE_ATTENTION, data);
    }
}
