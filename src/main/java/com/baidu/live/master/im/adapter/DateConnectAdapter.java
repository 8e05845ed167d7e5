/*
 * Renders a date-connect chat line as a coloured prefix, the sender name and a tinted body, all
 * driven by the content_type in the service info's content JSON. buildContent first fills in the
 * message's extra info from that JSON when it is missing, because appendUserName and appendContent
 * both read the sender from it. The prefix and body steps each parse the JSON again through
 * ContentInfo, so both see the same content type. Only honoured_guest_punishment, dating_connect
 * and dating_apply produce a prefix or body; any other type leaves just the name.
 */
package com.baidu.live.master.im.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.baidu.live.sdk.res.ResIds;
import com.baidu.live.master.data.UserData;
import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.im.ImMessageViewHolder;
import com.baidu.live.master.im.data.ImRoomData;

import org.json.JSONObject;

public class DateConnectAdapter extends ImMessageAdapter {
    protected DateConnectAdapter(Context context) {
        super(context, ChatMessage2.TYPE_DATE_CONNECT);
    }

    @Override // com.baidu.live.master.im.adapter.ImMessageAdapter
    protected void applyStyle() {
        applyNormalStyle();
    }

    @Override // com.baidu.live.master.im.adapter.ImMessageAdapter
    protected int getBackgroundColor() {
        // Normal mode returns a fixed colour int; every other mode takes the sdk_cp_cont_d colour
        // resource.
        if (isNormalMode()) {
            return -5462;
        }
        return this.mContext.getResources().getColor(ResIds.ColorRes2.sdk_cp_cont_d);
    }

    @Override // com.baidu.live.master.im.adapter.ImMessageAdapter
    protected SpannableStringBuilder buildContent(ImRoomData chatMessage, ImMessageViewHolder viewholder) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The UserData built here is stored on the message, so later rebuilds of the same row
        // reuse it instead of parsing again. buildUserInfo returns a UserData even when the
        // content object is absent, so such a message is not parsed a second time.
        if (chatMessage.getExtraInfo() == null && chatMessage.getServiceData() != null && chatMessage.getServiceData().serviceInfo != null) {
            chatMessage.setExtraInfo(buildUserInfo(chatMessage.getServiceData().serviceInfo));
        }
        // The builder is still empty here, so appendPrefix's insert at index 0 puts the prefix
        // ahead of the name appended next.
        appendPrefix(builder, chatMessage);
        appendUserName(builder, chatMessage.getExtraInfo(), viewholder, false, false);
        appendContent(builder, chatMessage);
        return builder;
    }

    private SpannableStringBuilder appendPrefix(SpannableStringBuilder builder, ImRoomData chatMessage) {
        ContentInfo contentInfo = ContentInfo.parse(chatMessage.getServiceData() == null ? null : chatMessage.getServiceData().serviceInfo);
        if (contentInfo != null) {
            if ("honoured_guest_punishment".equals(contentInfo.getContentType())) {
                builder.insert(0, "警告：");
                // SPAN_INCLUSIVE_EXCLUSIVE ends the span at the prefix, so the name
                // appended next is not tinted.
                builder.setSpan(new ForegroundColorSpan(getWarningColor()), 0, "警告：".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (("dating_connect".equals(contentInfo.getContentType()) || "dating_apply".equals(contentInfo.getContentType())) && contentInfo.getPrefix().length() > 0) {
                builder.insert(0, contentInfo.getPrefix() + " ");
                // The span length adds 1 for the trailing space: for a prefix "AB" the text "AB "
                // is tinted over 0 to 3.
                builder.setSpan(new ForegroundColorSpan(getContentColor()), 0, contentInfo.getPrefix().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    private SpannableStringBuilder appendContent(SpannableStringBuilder builder, ImRoomData chatMessage) {
        ContentInfo contentInfo = ContentInfo.parse(chatMessage.getServiceData() == null ? null : chatMessage.getServiceData().serviceInfo);
        if (contentInfo != null) {
            // start is taken after the prefix and name are in place, so the colour spans below
            // cover only the body.
            int start = builder.length();
            if ("honoured_guest_punishment".equals(contentInfo.getContentType())) {
                builder.append(contentInfo.getText());
                // The punishment text is opaque white.
                builder.setSpan(new ForegroundColorSpan(Color.WHITE), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if ("dating_connect".equals(contentInfo.getContentType()) || "dating_apply".equals(contentInfo.getContentType())) {
                // Every occurrence of the sender's name is removed from the body, since the name
                // is already shown: text "Ann joined" with name "Ann" becomes " joined".
                builder.append(contentInfo.getText().replace(chatMessage.getExtraInfo().getUserName(), ""));
                builder.setSpan(new ForegroundColorSpan(getContentColor()), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    private int getContentColor() {
        return this.mContext.getResources().getColor(ResIds.ColorRes2.live_b_date_mic_im_content_color);
    }

    private int getWarningColor() {
        return Color.parseColor("#DF7568");
    }

    /**
     * In the punishment case the user id comes from the outer service info while the name comes
     * from content; other types take name, id and avatar from content. A missing content object
     * yields a UserData with no fields set.
     */
    private UserData buildUserInfo(ImRoomData.LiveActivityInfo serviceInfo) {
        UserData userData = new UserData();
        JSONObject content = serviceInfo.getJsonObject("content");
        if (content != null) {
            if ("honoured_guest_punishment".equals(content.optString("content_type"))) {
                userData.name_show = content.optString("nickname");
                userData.userId = serviceInfo.getString("user_id");
            } else {
                userData.name_show = content.optString("apply_user_name");
                userData.userId = content.optString("user_id");
                userData.portrait = content.optString("avatar");
            }
        }
        return userData;
    }

    private static class ContentInfo {
        private String contentType;
        private String textAfter;
        private String textBefore;

        /**
         * Returns null when there is no service info or no content object; optString gives an
         * empty string for any absent key.
         */
        public static ContentInfo parse(ImRoomData.LiveActivityInfo serviceInfo) {
            if (serviceInfo == null) {
                return null;
            }
            JSONObject content = serviceInfo.getJsonObject("content");
            if (content == null) {
                return null;
            }
            ContentInfo contentInfo = new ContentInfo();
            // The punishment branch reads anchor_text as the body and leaves textBefore null, so
            // getPrefix returns an empty string for it.
            if ("honoured_guest_punishment".equals(content.optString("content_type"))) {
                contentInfo.contentType = content.optString("content_type");
                contentInfo.textAfter = content.optString("anchor_text");
            } else {
                contentInfo.contentType = content.optString("content_type");
                contentInfo.textAfter = content.optString("text_after");
                contentInfo.textBefore = content.optString("text_before");
            }
            return contentInfo;
        }

        public String getContentType() {
            return this.contentType;
        }

        /**
         * Both getters map null to an empty string, so callers can take the length or append
         * without a null check.
         */
        public String getText() {
            return this.textAfter == null ? "" : this.textAfter;
        }

        public String getPrefix() {
            return this.textBefore == null ? "" : this.textBefore;
        }
    }
}
