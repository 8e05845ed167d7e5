/*
 * Renders an ordinary chat message as the sender's name with a flag followed by the message text.
 * buildContent treats the message as the current user's own only when an account is logged in, the
 * message is a ChatMessage2 and its extra info user id equals that account; own messages use a
 * fixed resource colour and others use getBackgroundColor.
 */
package com.baidu.live.master.im.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.baidu.live.sdk.res.ResIds;
import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.im.ImMessageViewHolder;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

public class TextMessageAdapter extends ImMessageAdapter {
    protected TextMessageAdapter(Context context) {
        super(context, ChatMessage2.TYPE_TXT);
    }

    @Override // com.baidu.live.master.im.adapter.ImMessageAdapter
    protected void applyStyle() {
        if (isNormalMode()) {
            applyNormalStyle();
        } else {
            applyDetailStyle();
        }
    }

    @Override // com.baidu.live.master.im.adapter.ImMessageAdapter
    protected int getBackgroundColor() {
        if (isNormalMode()) {
            // This value also colours other users' message text in buildContent, so changing it
            // changes both.
            return -1;
        }
        return this.mContext.getResources().getColor(ResIds.ColorRes2.sdk_common_color_10034);
    }

    private void appendSender(SpannableStringBuilder sb, ImRoomData chatMessage, boolean isForSelf, ImMessageViewHolder viewholder) {
    }

    @Override // com.baidu.live.master.im.adapter.ImMessageAdapter
    protected SpannableStringBuilder buildContent(ImRoomData chatMessage, ImMessageViewHolder viewholder) {
        boolean forSelf;
        int color;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String currentAccount = TbadkCoreApplication.getCurrentAccount();
        if (!TextUtils.isEmpty(currentAccount) && (chatMessage instanceof ChatMessage2) && currentAccount.equals(chatMessage.getExtraInfo().userId)) {
            forSelf = true;
        } else {
            forSelf = false;
        }
        appendSender(builder, chatMessage, forSelf, viewholder);
        appendUserNameWithFlag(builder, chatMessage.getExtraInfo(), viewholder, forSelf, true, true);
        // Other users' text reuses the background colour; forSelf replaces it with the
        // sdk_cp_other_b resource.
        int color2 = getBackgroundColor();
        if (forSelf) {
            color = this.mContext.getResources().getColor(ResIds.ColorRes2.sdk_cp_other_b);
        } else {
            color = color2;
        }
        appendColoredText(builder, chatMessage.getExtraInfo(), chatMessage.getIconUrl(), color);
        return builder;
    }
}
