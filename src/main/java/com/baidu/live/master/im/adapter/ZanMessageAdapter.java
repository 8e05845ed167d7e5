/*
 * Renders a like notice as the sender's name followed by a fixed string resource tinted with the
 * mode-dependent value from getBackgroundColor.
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

public class ZanMessageAdapter extends ImMessageAdapter {
    protected ZanMessageAdapter(Context context) {
        super(context, ChatMessage2.TYPE_ZAN);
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
            // Normal mode returns a fixed colour int and other modes the sdk_cp_cont_d resource,
            // the same pair DateConnectAdapter returns.
            return -5462;
        }
        return this.mContext.getResources().getColor(ResIds.ColorRes2.sdk_cp_cont_d);
    }

    @Override // com.baidu.live.master.im.adapter.ImMessageAdapter
    protected SpannableStringBuilder buildContent(ImRoomData chatMessage, ImMessageViewHolder viewholder) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The name is appended before the like text, and the colour span below is set on its own
        // string, so it covers only the like text.
        appendUserName(builder, chatMessage.getExtraInfo(), viewholder, false, false);
        String zanStr = this.mContext.getString(ResIds.StringRes.ala_zan_content);
        SpannableString spannableString = SpannableString.valueOf(zanStr);
        if (zanStr != null) {
            // The like text is tinted with getBackgroundColor, so changing that value also changes
            // this text's colour. SPAN_EXCLUSIVE_EXCLUSIVE keeps the tint off later text.
            spannableString.setSpan(new ForegroundColorSpan(getBackgroundColor()), 0, zanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(spannableString);
        return builder;
    }
}
