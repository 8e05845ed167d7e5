/*
 * Builds the chat line of a share message: the sender's name from appendUserName, then the share
 * text tinted with the color getBackgroundColor gives for the current mode.
 */
package com.baidu.live.master.im.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.baidu.live.sdk.res.ResIds;
import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.im.ImMessageViewHolder;
import com.baidu.live.master.im.data.ImRoomData;

/**
 * Chat lines of share messages (priority 28): the sharer's name and the share text, tinted like
 * the like lines.
 */
public class ALALiveIMShareMsgAdapter extends ImMessageAdapter {
    protected ALALiveIMShareMsgAdapter(Context context) {
        super(context, ChatMessage2.TYPE_SHARE);
    }

    @Override
    protected void applyStyle() {
        if (isNormalMode()) {
            applyNormalStyle();
        } else {
            applyDetailStyle();
        }
    }

    @Override
    protected int getBackgroundColor() {
        if (isNormalMode()) {
            // Normal mode uses this fixed color; the other mode takes its color from the
            // resources.
            return -5462;
        }
        return this.mContext.getResources().getColor(ResIds.ColorRes2.sdk_cp_cont_d);
    }

    @Override
    protected SpannableStringBuilder buildContent(ImRoomData chatMessage, ImMessageViewHolder viewholder) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendUserName(builder, chatMessage.getExtraInfo(), viewholder, false, false);
        String shareStr = this.mContext.getString(ResIds.StringRes.ala_share_content);
        SpannableString spannableString = SpannableString.valueOf(shareStr);
        // The tint spans the whole share text, from 0 to its length, and only that text, since the
        // name was appended before it.
        spannableString.setSpan(new ForegroundColorSpan(getBackgroundColor()), 0, shareStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        return builder;
    }
}
