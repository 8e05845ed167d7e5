/*
 * Turns a service notice into one chat line: a clickable name span for the user followed by tinted
 * content. buildContent picks the format from the notice's service type: ban and mark notices read
 * the service info's JSON, user notices read the nickname, uid and content fields of the service
 * info itself, and any other type yields empty text. Before dispatch it stores the row's holder in
 * buildingHolder, which appendMarkedMessage hands to the image listener so the row can be redrawn
 * once a mark picture loads. The background colour is 0 in every mode.
 */
package com.baidu.live.master.im.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.baidu.live.sdk.res.ResIds;
import com.baidu.live.master.data.AlaLiveMarkData;
import com.baidu.live.master.data.UserData;
import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.im.ImMessageViewHolder;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.view.MarkImageSpan;

import org.json.JSONObject;

public class ServiceNoticeAdapter extends ImMessageAdapter {
    // Service types handled by this adapter
    private static final String SERVICE_TYPE_BAN = "430";
    private static final String SERVICE_TYPE_MARK = "1021";
    private static final String SERVICE_TYPE_USER = "205";

    // Holder of the row whose content is being built, captured by mark image listeners
    private ImMessageViewHolder buildingHolder;

    protected ServiceNoticeAdapter(Context context) {
        super(context, ChatMessage2.TYPE_SERVICETYPE107);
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
        return 0;
    }

    @Override // com.baidu.live.master.im.adapter.ImMessageAdapter
    protected SpannableStringBuilder buildContent(ImRoomData chatMessage, ImMessageViewHolder holder) {
        // Each missing layer, from message to service data and service info, returns empty text
        // and leaves buildingHolder unchanged.
        if (chatMessage == null) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (chatMessage.getServiceData() == null || chatMessage.getServiceData().serviceInfo == null) {
            return spannableStringBuilder;
        }
        ImRoomData.LiveActivityInfo serviceInfo = chatMessage.getServiceData().serviceInfo;
        // Even the user branch, which does not read the JSON, needs it present to get past this
        // check.
        if (serviceInfo.getJson() == null) {
            return spannableStringBuilder;
        }
        JSONObject jsonObj = serviceInfo.getJson();
        // Set before dispatch because appendMarkedMessage reads it while creating the image
        // listener.
        this.buildingHolder = holder;
        if (TextUtils.equals(chatMessage.getServiceData().serviceType, SERVICE_TYPE_BAN)) {
            appendBanMessage(spannableStringBuilder, jsonObj);
        } else if (TextUtils.equals(chatMessage.getServiceData().serviceType, SERVICE_TYPE_USER)) {
            appendUserMessage(spannableStringBuilder, serviceInfo);
        } else if (TextUtils.equals(chatMessage.getServiceData().serviceType, SERVICE_TYPE_MARK)) {
            appendMarkedMessage(spannableStringBuilder, jsonObj);
        }
        return spannableStringBuilder;
    }

    private void appendUserMessage(SpannableStringBuilder spannableStringBuilder, ImRoomData.LiveActivityInfo serviceInfo) {
        // The name span runs over the whole nickname: for nickname "Ann" and content "hi" the line
        // is "Ann hi", with the name span on 0 to 3 and the colour span on the remaining 3
        // characters.
        SpannableString nameString = new SpannableString(serviceInfo.nickname);
        UserData userData = new UserData();
        userData.userId = serviceInfo.uid;
        userData.userName = serviceInfo.nickname;
        // SPAN_INCLUSIVE_EXCLUSIVE: the span ends at the name's length, so the content
        // appended afterwards does not join the name span.
        nameString.setSpan(new ImMessageAdapter.AudienceNameSpan(userData, this.sourceFrom, this.sourceType, this.isLiveRoom, this.anchorUserId), 0, serviceInfo.nickname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(nameString);
        // The leading space separates content from name. SPAN_EXCLUSIVE_EXCLUSIVE keeps
        // the colour from spreading to text added later.
        SpannableString contentString = new SpannableString(" " + serviceInfo.content);
        contentString.setSpan(new ForegroundColorSpan(this.mContext.getResources().getColor(ResIds.ColorRes2.qa_ask_tag_text)), 0, contentString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(contentString);
    }

    private SpannableStringBuilder appendBanMessage(SpannableStringBuilder spannableStringBuilder, JSONObject jsonObj) {
        String statusStr;
        try {
            // optInt returns 0 when a key is absent, so a notice without status reads as a lift
            // and one without ban_type falls to the default case.
            int type = jsonObj.optInt("ban_type");
            int status = jsonObj.optInt("status");
            String userName = jsonObj.optString("username");
            String uid = jsonObj.optString("uid");
            // Types 1 to 3 each pick a duration-specific text; for each, status 0 gives the fixed
            // lift literal and any other status the matching string resource. Other types fall
            // back to generic literals.
            switch (type) {
                case 1:
                    statusStr = status == 0 ? "解除本场禁言" : this.mContext.getString(ResIds.StringRes.ala_im_ban_session);
                    break;
                case 2:
                    statusStr = status == 0 ? "解除一周禁言" : this.mContext.getString(ResIds.StringRes.ala_im_ban_one_week);
                    break;
                case 3:
                    statusStr = status == 0 ? "解除永久禁言" : this.mContext.getString(ResIds.StringRes.ala_im_ban_forever);
                    break;
                default:
                    statusStr = status == 0 ? "解除禁言" : "禁言";
                    break;
            }
            SpannableString nameString = new SpannableString(userName);
            UserData userData = new UserData();
            userData.userId = uid;
            userData.userName = userName;
            nameString.setSpan(new ImMessageAdapter.AudienceNameSpan(userData, this.sourceFrom, this.sourceType, this.isLiveRoom, this.anchorUserId), 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(nameString);
            // The line reads as the name, then a fixed phrase joined to the chosen status text.
            SpannableString contentString = new SpannableString(" 已被主播" + statusStr);
            contentString.setSpan(new ForegroundColorSpan(this.mContext.getResources().getColor(ResIds.ColorRes2.qa_ask_tag_text)), 0, contentString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(contentString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableStringBuilder;
    }

    private SpannableStringBuilder appendMarkedMessage(SpannableStringBuilder spannableStringBuilder, JSONObject jsonObj) {
        // optString gives empty strings for missing keys, so an absent nickname yields a
        // zero-length name span rather than a failure.
        String nickname = jsonObj.optString("nickname");
        SpannableString nameString = new SpannableString(nickname);
        UserData userData = new UserData();
        userData.userId = jsonObj.optString("user_id");
        userData.userName = nickname;
        nameString.setSpan(new ImMessageAdapter.AudienceNameSpan(userData, this.sourceFrom, this.sourceType, this.isLiveRoom, this.anchorUserId), 0, nickname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(nameString);
        spannableStringBuilder.append(" ");
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
        contentBuilder.append(jsonObj.optString("prefix"));
        String url = jsonObj.optString("pic_url");
        // The mark image is inserted only when pic_url is non-empty; otherwise the prefix and
        // content join directly.
        if (!TextUtils.isEmpty(url)) {
            AlaLiveMarkData markData = new AlaLiveMarkData();
            markData.mark_pic = url;
            markData.isWidthAutoFit = true;
            // The listener keeps the holder of the row being built and refreshes that row's view
            // when the load finishes. It does nothing if the holder or its view is null.
            final ImMessageViewHolder boundHolder = this.buildingHolder;
            MarkImageSpan markImageSpan = new MarkImageSpan(this.mContext, markData, false, new MarkImageSpan.LoadListener() {
                @Override // com.baidu.live.master.view.MarkImageSpan.LoadListener
                public void onBitmapLoaded(Bitmap bitmap) {
                    // Re-set the text so the loaded image gets drawn
                    if (boundHolder != null && boundHolder.contentView != null) {
                        boundHolder.contentView.setText(boundHolder.contentView.getText());
                    }
                }

                @Override // com.baidu.live.master.view.MarkImageSpan.LoadListener
                public void onPlaceholderReady(MarkImageSpan markImageSpan2, Bitmap bitmap) {
                }
            });
            // Two spaces with the image span on the second only, so the first separates the prefix
            // from the picture. For prefix "P" and content "C" the text is "P  C", the image
            // covers index 2 and the colour span covers 0 to 4.
            SpannableStringBuilder markBuilder = new SpannableStringBuilder("  ");
            markBuilder.setSpan(markImageSpan, 1, markBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentBuilder.append(markBuilder);
        }
        contentBuilder.append(jsonObj.optString("content"));
        // status 1 picks one fixed colour int and any other status, including a missing one, picks
        // the other; the tint covers prefix, image slot and content but not the name.
        contentBuilder.setSpan(new ForegroundColorSpan(jsonObj.optInt("status") == 1 ? -1 : -5864), 0, contentBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder.append(contentBuilder);
    }
}
