/*
 * Turns a notice-type chat message into styled, often clickable rich text for the live-room
 * message list. buildContent reads a JSON payload (the message's JSONObject payload, or else JSON
 * parsed from its icon URL field). A first pass over content_type picks a text color, a base
 * string and sometimes a subtitle, and may append a user name. A second pass wraps that string in
 * color, image and click spans. NoticeClickSpan keys its click action and link colors on the
 * subtitle or a fixed type string: it either dispatches a framework message or hands the type to
 * the URL router.
 */
package com.baidu.live.master.im.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.live.sdk.res.ResIds;
import com.baidu.live.master.adp.base.IScrollableHelper;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.lib.safe.JavaTypesHelper;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.data.H5PageParams;
import com.baidu.live.master.data.RedPacketParams;
import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.im.ImMessageViewHolder;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.UrlRouter;
import com.baidu.live.master.utils.HtmlSpanUtils;
import com.baidu.live.master.view.MarkImageSpan;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; every call to buildContent builds a fresh builder, so the adapter can
 * be reused across rows.
 */
public class NoticeMessageAdapter extends ImMessageAdapter {

    /**
     * Binds this adapter to ChatMessage2.TYPE_NOTICE through the parent constructor.
     */
    protected NoticeMessageAdapter(Context context) {
        super(context, ChatMessage2.TYPE_NOTICE);
    }

    @Override
    protected void applyStyle() {
        // The same mode check also chooses the highlight colors inside buildContent, so both
        // styles and colors follow one setting.
        if (isNormalMode()) {
            applyNormalStyle();
        } else {
            applyDetailStyle();
        }
    }

    /**
     * Returns an empty builder for null data. It may also write back into the message: level_id
     * into extra info and the content type into the subtitle. Precondition: extra info must be
     * non-null whenever the payload carries a positive level_id.
     */
    @Override
    protected SpannableStringBuilder buildContent(ImRoomData baseData, ImMessageViewHolder holder) {
        SpannableStringBuilder sb = new SpannableStringBuilder();

        if(baseData == null){
            return sb;
        }
        if (baseData != null && baseData instanceof ChatMessage2) {
            ChatMessage2 msg = (ChatMessage2) baseData;
            if (msg.getSummary2() != null && baseData.getExtraInfo() != null) {
                msg.getSummary2().equals(baseData.getExtraInfo().userId);
            }
        }
        // Opaque white by default; some branches override it, but it is read only by the HTML
        // conversion near the end.
        int color = 0xFFFFFFFF;

        // Carries the string to display for most content types, whether it comes from a resource,
        // the payload text or the icon URL field.
        String iconUrl = null;
        String text = "";
        String levelId = "";
        JSONObject jsonObject = null;
        JSONObject jsonExt = null;
        String contentType = null;
        // If the payload is not a JSONObject, the icon URL field is parsed as JSON; a parse
        // failure leaves jsonObject and contentType null, so the message shows the raw icon URL
        // field.
        try {
            if (baseData.getPayload() instanceof JSONObject) {
                jsonObject = (JSONObject) baseData.getPayload();
            } else {
                jsonObject = new JSONObject(baseData.getIconUrl());
            }
            // optString yields "" for a missing key, so parsed JSON never leaves contentType null;
            // "" reaches the last fallback branch.
            contentType = jsonObject.optString("content_type");
            String ext = jsonObject.optString("ext");
            if (!TextUtils.isEmpty(ext)) {
                // ext is Base64-encoded JSON and is decoded before text and level_id are read, so
                // an ext that decodes to invalid JSON throws here and leaves text and levelId
                // empty.
                String extStr = new String(Base64.decode(ext.getBytes(), Base64.DEFAULT));
                jsonExt = new JSONObject(extStr);
            }
            text = jsonObject.optString("text");
            levelId = jsonObject.optString("level_id");
        } catch (JSONException e) {

        }
        // Only a positive level is copied: "12" sets level 12, while "0" or a non-number (parsed
        // as 0) leaves extra info untouched.
        if (!TextUtils.isEmpty(levelId) && JavaTypesHelper.toInt(levelId, 0) > 0) {
            baseData.getExtraInfo().level_id = JavaTypesHelper.toInt(levelId, 0);
        }

        // First pass: map each content type to a color, a display string and any leading user
        // name, in the order the text will read.
        if (contentType == null) {
            iconUrl = baseData.getIconUrl();
        } else if (contentType.equals("enter_live")) {
            // Normal mode uses a fixed pale yellow; detail mode uses a resource color.
            color = isNormalMode() ? (0xffffeaaa) : TbadkCoreApplication.getInst().getResources().getColor(ResIds.ColorRes2.sdk_cp_cont_d);
            ImRoomData.LiveRoomStats data1 = baseData.getRoomStats();
            if (data1 != null) {
                ImRoomData.UserSummary s = data1.lastestUserSum;
                // Prefers the user summary: the first user plus a count, where sum wins if
                // positive, else the list size. Users [a, b] with sum 0 give "a 等2个用户". Without a
                // summary, the first recent user is followed by a comma.
                if (s != null && s.users != null && !s.users.isEmpty()) {
                    String mShowId = s.users.get(0);
                    appendUserText(sb, baseData.getExtraInfo(), mShowId, holder, false, false, false);
                    sb.append(" 等").append(String.valueOf(s.sum > 0 ? s.sum : s.users.size()))
                            .append("个用户");
                } else if (data1.lastestuser != null && !data1.lastestuser.isEmpty()) {
                    String lastestUser = data1.lastestuser.get(0);
                    appendUserText(sb, baseData.getExtraInfo(), lastestUser, holder, false, false, false);
                    sb.append("，");
                }
            }
            iconUrl = mContext.getString(ResIds.StringRes.live_master_ala_enter_live);
        } else if (contentType.equals("backstage_live") || contentType.equals("offline_type")) {
            iconUrl = text;
        } else if (contentType.equals("close_live")) {
            iconUrl = mContext.getString(ResIds.StringRes.ala_close_live);
        } else if (contentType.equals("follow_anchor")) {
            color = isNormalMode() ? (0xffffeaaa) : 0xffffffff;
            iconUrl = mContext.getString(ResIds.StringRes.ala_follow_live);
            // The user name is appended before the resource string, so the name leads the line.
            appendUserName(sb, baseData.getExtraInfo(), holder, false, false);
        } else if (contentType.equals("share")) {
            color = isNormalMode() ? (0xffffeaaa) : 0xffffffff;
            iconUrl = mContext.getString(ResIds.StringRes.ala_share_live);
            appendUserName(sb, baseData.getExtraInfo(), holder, false, false);
        } else if (contentType.equals("share_tieba")) {
            iconUrl = text;
        } else if (contentType.equals("remove_video")) {
            iconUrl = text;
        } else if (contentType.equals("ueg_warn")) {
            iconUrl = text;
        } else if (contentType.equals("live_admin")) {
            // Admin and talk-ban notices prefix the user name to the payload text.
            appendUserName(sb, baseData.getExtraInfo(), holder, false, false);
            iconUrl = text;
        } else if (contentType.equals("live_talk_ban")) {
            appendUserName(sb, baseData.getExtraInfo(), holder, false, false);
            iconUrl = text;
        } else if (contentType.equals("challenge_direct_start")
                || contentType.equals("challenge_direct_matched")
                || contentType.equals("challenge_random_start")
                || contentType.equals("challenge_random_matched")
                || contentType.equals("avts")
                || contentType.equals("allin")) {
            iconUrl = text;
        } else if (contentType.equals("share_rmb")) {
            color = isNormalMode() ? (0xffffeaaa) : 0xffffffff;
            iconUrl = mContext.getString(ResIds.StringRes.ala_share_rmb);
            appendUserName(sb, baseData.getExtraInfo(), holder, false, false);
        } else if (contentType.equals("zan_rmb")) {
            color = isNormalMode() ? (0xffffeaaa) : 0xffffffff;
            iconUrl = mContext.getString(ResIds.StringRes.ala_zan_rmb);
            appendUserName(sb, baseData.getExtraInfo(), holder, false, false);
        } else if (contentType.equals("guard_club_join")) {
            // 加入守护团
            String guardClubName = "";
            // Unlike the other branches, this pink is applied regardless of display mode.
            color = 0xffffa6c4;
            String content = mContext.getString(ResIds.StringRes.ala_guard_club_join);
            if (baseData.getExtraInfo() != null && !TextUtils.isEmpty(baseData.getExtraInfo().getName())) {
                // A non-empty name is wrapped in 【】 before formatting; otherwise an empty string
                // fills the slot.
                guardClubName = "【" + baseData.getExtraInfo().getName() + "】";
                iconUrl = String.format(content, guardClubName);
            } else {
                iconUrl = String.format(content, "");
            }

        } else if (contentType.equals("send_redpacket")) {

            // The amount comes only from the decoded ext; it stays empty if ext was absent or
            // failed.
            String amountStr = "";
            if (jsonExt != null) {
                amountStr = jsonExt.optString("amount");
            }

            String content = mContext.getString(ResIds.StringRes.ala_send_redpacket);
            // Name and amount are both required; if either is missing, both format slots get empty
            // strings.
            if (baseData.getExtraInfo() != null && !TextUtils.isEmpty(baseData.getExtraInfo().getName()) && !TextUtils.isEmpty(amountStr)) {
                iconUrl = String.format(content, baseData.getExtraInfo().getName(), amountStr);
            } else {
                iconUrl = String.format(content, "", "");
            }

            // Stores the type as the subtitle; the second pass and NoticeClickSpan read it back to
            // choose the click behavior.
            baseData.setSubtitle(contentType);
        } else if (contentType.equals("start_grab_redpacket")) {
            // 开始抢红包
            String content = mContext.getString(ResIds.StringRes.ala_start_grab_redpacket);
            if (baseData.getExtraInfo() != null && !TextUtils.isEmpty(baseData.getExtraInfo().getName())) {
                iconUrl = String.format(content, baseData.getExtraInfo().getName());
            } else {
                iconUrl = String.format(content, "");
            }

            baseData.setSubtitle(contentType);
        } else if (contentType.equals("guard_seat")) {
            baseData.setSubtitle(contentType);
        } else if (contentType.equals("wish_list_success")
                || contentType.equals("wish_list_finish")) {
            baseData.setSubtitle(contentType);
            iconUrl = text;
        } else {
            // Unknown types, including an empty content_type, fall back to the icon URL field.
            iconUrl = baseData.getIconUrl();
        }

        // Second pass: the two red-packet types, guard_seat, the wish-list types, link_mic and
        // qa_cut get custom spans; everything else uses the notice or HTML fallback.
        if (("send_redpacket".equals(contentType)) || "start_grab_redpacket".equals(contentType)) {
            // 发红包 与开始抢红包 的消息
            SpannableString redpacketStr = SpannableString.valueOf(iconUrl);
            // The click span needs the live, anchor and red-packet ids from ext, so without ext
            // the text is shown but not clickable.
            if (jsonExt != null) {
                redpacketStr.setSpan(new NoticeClickSpan(mContext, baseData.getSubtitle()
                        , jsonExt.optString("live_id")
                        , jsonExt.optString("anchor_id")
                        , jsonExt.optString("red_packet_id")
                        , isLiveRoom())
                        , 0, iconUrl != null ? iconUrl.length() : 0
                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Appends after any user text the first pass left in the builder.
            sb.append(redpacketStr, 0, iconUrl != null ? iconUrl.length() : 0);

            // The icon goes on the first of two spaces, and the second space separates it from the
            // text; inserting at index 0 shifts everything already built to the right.
            MarkImageSpan ma = new MarkImageSpan(mContext, ResIds.DrawableIds.icon_im_redpacket);
            SpannableStringBuilder em = new SpannableStringBuilder("  ");
            em.setSpan(ma, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.insert(0, em);


            // The arrow image is inserted at the end, after the text.
            MarkImageSpan arrow = new MarkImageSpan(mContext, ResIds.DrawableIds.redpacket_im_arrow);
            SpannableStringBuilder arrowSpan = new SpannableStringBuilder("  ");
            arrowSpan.setSpan(arrow, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.insert(sb.length(), arrowSpan);

        } else if (jsonObject != null && "guard_seat".equals(contentType)) {
            String prefix = jsonObject.optString("prefix");
            String nickName = jsonObject.optString("nickname");
            String suffix = jsonObject.optString("suffix");

            // Spaces surround the nickname only when it is present; with no nickname the result is
            // just prefix + suffix.
            StringBuilder builder = new StringBuilder(prefix);
            if (!TextUtils.isEmpty(nickName)) {
                builder.append(" ").append(nickName).append(" ");
            }
            builder.append(suffix);
            String contentText = builder.toString();
            SpannableString redpacketStr = SpannableString.valueOf(contentText);
            NoticeClickSpan clickSpan = new NoticeClickSpan(mContext, baseData.getSubtitle());
            // Clicks dispatch an event only when the payload's is_jump equals 1; otherwise the
            // span only restyles the text.
            clickSpan.setJump(jsonObject.optInt("is_jump") == 1);
            redpacketStr.setSpan(clickSpan
                    , 0, contentText.length()
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!TextUtils.isEmpty(nickName)) {

                // The nickname starts one past the prefix because of the added space. Prefix "abc"
                // with nickname "Lee" colors indices 4 to 7, exactly "Lee".
                redpacketStr.setSpan(new ForegroundColorSpan(0xffdfd154)
                        , prefix.length() + 1, prefix.length() + 1 + nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            sb.append(redpacketStr, 0, contentText.length());
            MarkImageSpan span = new MarkImageSpan(mContext, ResIds.DrawableIds.icon_im_throne_arrow);
            SpannableStringBuilder builder1 = new SpannableStringBuilder("  ");
            builder1.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.insert(sb.length(), builder1);
        } else if ("wish_list_success".equals(contentType)
                || "wish_list_finish".equals(contentType)) {
            SpannableString wishListStr = SpannableString.valueOf(iconUrl);
            wishListStr.setSpan(new NoticeClickSpan(mContext, baseData.getSubtitle())
                    , 0, iconUrl != null ? iconUrl.length() : 0
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            sb.append(wishListStr, 0, iconUrl != null ? iconUrl.length() : 0);

            MarkImageSpan arrow = new MarkImageSpan(mContext, ResIds.DrawableIds.wishlist_im_arrow);
            SpannableStringBuilder arrowSpan = new SpannableStringBuilder("  ");
            arrowSpan.setSpan(arrow, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.insert(sb.length(), arrowSpan);
        } else if (jsonObject != null && "link_mic".equals(contentType)) {
            String prefix = jsonObject.optString("prefix");
            String username = jsonObject.optString("username");
            String suffix = jsonObject.optString("suffix");

            // Offsets follow the separating spaces. Prefix "ab", username "cd", suffix "ef" give
            // "ab cd ef", with prefixStart 3, the name at 3 to 5 and the suffix at 6 to 8.
            StringBuilder builder = new StringBuilder();
            int prefixStart = 0;
            int nameStart = 0;
            int suffixStart = 0;
            if (!TextUtils.isEmpty(prefix)) {
                builder.append(prefix).append(" ");
                prefixStart = prefix.length() + 1;
            }
            nameStart = prefixStart;
            builder.append(username);

            if (!TextUtils.isEmpty(suffix)) {
                builder.append(" ").append(suffix);
                suffixStart = nameStart + username.length() + 1;
            }
            String contentText = builder.toString();
            SpannableString redpacketStr = SpannableString.valueOf(contentText);

            // The whole string is one click target that dispatches a payload-free event.
            redpacketStr.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            MessageManager.getInstance().dispatchResponsedMessage(
                                    new CustomResponsedMessage<>(2913193));
                        }
                    }
                    , 0, contentText != null ? contentText.length() : 0
                    , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // prefixStart - 1 ends the prefix color before the separating space.
            if (prefixStart > 0) {
                redpacketStr.setSpan(new ForegroundColorSpan(0xffffa366)
                        , 0, prefixStart - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            redpacketStr.setSpan(new ForegroundColorSpan(0xffffeaaa)
                    , nameStart, nameStart + username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (suffixStart > 0) {
                redpacketStr.setSpan(new ForegroundColorSpan(0xffffa366)
                        , suffixStart, suffixStart + suffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Its draw hook turns underlining off over the same range as the click span, while the
            // per-part foreground colors stay.
            redpacketStr.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint tp) {
                    super.updateDrawState(tp);
                    tp.setUnderlineText(false);
                }
            }, 0, contentText != null ? contentText.length() : 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            sb.append(redpacketStr);
        } else if (jsonObject != null && "qa_cut".equals(contentType)) {
            // The builder is still empty for this type because the first pass appended nothing, so
            // the color span covers exactly nickname, content and trailing space.
            String nickname = jsonObject.optString("nickname");
            String answerContent = jsonObject.optString("content");
            sb.append(nickname).append(answerContent).append(" ");


            sb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
                            ResIds.ColorRes2.ala_im_question_check)),
                    0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            MarkImageSpan span = new MarkImageSpan(mContext, ResIds.DrawableIds.ala_qa_answering_arrow);
            SpannableStringBuilder builder1 = new SpannableStringBuilder("  ");
            builder1.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.insert(sb.length(), builder1);

            // Covers the arrow as well, so tapping the image also triggers the dispatch.
            sb.setSpan(new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Skipping the parent call keeps ClickableSpan from applying its link color,
                    // so the question color set above stays.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    MessageManager.getInstance().dispatchResponsedMessage(
                            new CustomResponsedMessage<>(2913170, ""));
                }
            }, 0, sb != null ? sb.length() : 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Fallback for messages without a subtitle: the synced comment notice if there is one,
            // else the display string as HTML.
            if (TextUtils.isEmpty(baseData.getSubtitle())) {
                if (baseData.getSyncData() != null) {
                    if (baseData.getSyncData().getNoticeContent().isEmpty()) {
                        // Returns whatever the first pass already appended, without adding notice
                        // text.
                        return sb;
                    }

                    SpannableString commentNoticeSpan = SpannableString.valueOf(baseData.getSyncData().getNoticeContent());
                    // With no button text, the whole notice is plain colored text with no click.
                    if (baseData.getSyncData().getNoticeBtnText() == null
                            || baseData.getSyncData().getNoticeBtnText().length() <= 0) {
                        commentNoticeSpan.setSpan(new ForegroundColorSpan(
                                        TbadkCoreApplication.getInst().getResources().
                                                getColor(ResIds.ColorRes2.sdk_comment_notice_color)),
                                0, commentNoticeSpan.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // Two cases share one layout, and both need the button shield to be 0.
                        // Type 0 also needs a non-empty URL; type 1 does not check the URL. If
                        // neither applies, the notice content is shown without any span.
                        String suffix = baseData.getSyncData().getNoticeBtnText();
                        // 带跳转链接的评论公告：正文 + 后缀 + 箭头，整体可点击
                        if (baseData.getSyncData().getNoticeType().intValue() == 0
                                && baseData.getSyncData().getNoticeBtnUrl() != null
                                && baseData.getSyncData().getNoticeBtnUrl().length() > 0
                                && baseData.getSyncData().getNoticeIsButtonShield().intValue() == 0) {
                            // The two trailing spaces give the arrow its own character. Content
                            // "Hi" with suffix "Go" gives "Hi Go  " (length 7), so the arrow
                            // covers index 6.
                            commentNoticeSpan =
                                    SpannableString.valueOf(baseData.getSyncData().getNoticeContent() + " "
                                            + suffix + "  ");

                            MarkImageSpan arrow =
                                    new MarkImageSpan(mContext, ResIds.DrawableIds.ala_qa_answering_arrow);
                            commentNoticeSpan.setSpan(arrow,
                                    commentNoticeSpan.length() - 1,
                                    commentNoticeSpan.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            commentNoticeSpan.setSpan(new NoticeClickSpan(mContext, "comment_notice",
                                            baseData.getSyncData().getNoticeBtnUrl()), 0,
                                    commentNoticeSpan.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // The notice color ends at the content length, and white covers the
                            // space, the suffix and the arrow slot.
                            commentNoticeSpan.setSpan(new ForegroundColorSpan(
                                            TbadkCoreApplication.getInst().getResources().
                                                    getColor(ResIds.ColorRes2.sdk_comment_notice_color)),
                                    0, baseData.getSyncData().getNoticeContent().length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            commentNoticeSpan.setSpan(new ForegroundColorSpan(
                                            TbadkCoreApplication.getInst().getResources().
                                                    getColor(ResIds.ColorRes2.sdk_white_alpha100)),
                                    baseData.getSyncData().getNoticeContent().length(), commentNoticeSpan.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        if (baseData.getSyncData().getNoticeType().intValue() == 1 &&
                                baseData.getSyncData().getNoticeIsButtonShield().intValue() == 0) {

                            commentNoticeSpan =
                                    SpannableString.valueOf(baseData.getSyncData().getNoticeContent() + " "
                                            + suffix + "  ");

                            MarkImageSpan arrow =
                                    new MarkImageSpan(mContext, ResIds.DrawableIds.ala_qa_answering_arrow);
                            commentNoticeSpan.setSpan(arrow,
                                    commentNoticeSpan.length() - 1,
                                    commentNoticeSpan.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            commentNoticeSpan.setSpan(new NoticeClickSpan(mContext, "comment_notice",
                                            baseData.getSyncData().getNoticeBtnUrl()), 0,
                                    commentNoticeSpan.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            commentNoticeSpan.setSpan(new ForegroundColorSpan(
                                            TbadkCoreApplication.getInst().getResources().
                                                    getColor(ResIds.ColorRes2.sdk_comment_notice_color)),
                                    0, baseData.getSyncData().getNoticeContent().length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            commentNoticeSpan.setSpan(new ForegroundColorSpan(
                                            TbadkCoreApplication.getInst().getResources().
                                                    getColor(ResIds.ColorRes2.sdk_white_alpha100)),
                                    baseData.getSyncData().getNoticeContent().length(), commentNoticeSpan.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    sb.append(commentNoticeSpan);
                } else {
                    // The only place the first-pass color is used; it is passed to the HTML
                    // conversion along with the display string.
                    sb.append(HtmlSpanUtils.htmlToSpannable(iconUrl, color));
                }
            } else {
                // A message that already carries a subtitle but matched no earlier branch becomes
                // wholly clickable, with the subtitle as the click type.
                SpannableString urlSpan = SpannableString.valueOf(iconUrl);
                urlSpan.setSpan(new NoticeClickSpan(mContext, baseData.getSubtitle()), 0, iconUrl != null ? iconUrl.length() : 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(urlSpan);
            }
        }

        return sb;
    }

    @Override
    protected int getBackgroundColor() {
        // Notice rows draw with a transparent background.
        return Color.TRANSPARENT;
    }

    /**
     * A click span whose behavior depends on type. Each constructor fills only what its type
     * needs: url for comment notices, and the live, anchor and red-packet ids for red packets.
     */
    private static class NoticeClickSpan extends ClickableSpan {

        private String type;
        private String url;
        /**
         * Defaults to false, so a guard-seat click does nothing unless setJump(true) is called.
         */
        private boolean jump = false;
        private boolean withArrow;
        private String liveId;
        private String anchorId;
        private String redpacketId;


        public NoticeClickSpan(Context context, String type) {
            this.type = type;
        }

        public NoticeClickSpan(Context context, String type, String url) {
            this.type = type;
            this.url = url;
        }

        public NoticeClickSpan(Context context, String type, String liveId, String anchorId, String redpacketId, boolean withArrow) {
            this.type = type;
            this.liveId = liveId;
            this.anchorId = anchorId;
            this.redpacketId = redpacketId;
            this.withArrow = withArrow;
        }

        public void setJump(boolean jump) {
            this.jump = jump;
        }

        @Override
        public void onClick(final View widget) {
            // type must be non-null: a switch on a null String throws before reaching default.
            switch (type) {
                case "start_grab_redpacket":
                    // The ids captured at build time travel in RedPacketParams with the dispatched
                    // message.
                    RedPacketParams params = new RedPacketParams();
                    params.redpacketId = redpacketId;
                    params.liveId = liveId;
                    params.anchorId = anchorId;
                    MessageManager.getInstance().dispatchResponsedMessage(
                            new CustomResponsedMessage<>(2913134, params));
                    break;
                case "wish_list_success":
                case "wish_list_finish":
                    MessageManager.getInstance().dispatchResponsedMessage(
                            new CustomResponsedMessage<>(2913154, null));
                    break;
                case "guard_seat":
                    if (jump) {
                        MessageManager.getInstance().dispatchResponsedMessage(
                                new CustomResponsedMessage<>(2913153));
                    }
                    break;
                case "comment_notice":
                    // Opens the notice button URL as a non-fullscreen H5 page.
                    H5PageParams h5Params = new H5PageParams();
                    h5Params.fullScreen = false;
                    h5Params.url = url;
                    MessageManager.getInstance().dispatchResponsedMessage(
                            new CustomResponsedMessage<>(CommandIds.CMD_LIVE_OPEN_H5_DETAIL, h5Params));
                    break;
                // Any other type, including "send_redpacket" and subtitles from the generic
                // fallback, is passed as a one-element route to the URL router, using the page
                // context found from the clicked view.
                default:
                    if (!TextUtils.isEmpty(type)) {
                        TbPageContext pageContext = (TbPageContext) IScrollableHelper.getBbPageContext(
                                widget.getContext());
                        UrlRouter.getInstance().route(pageContext, new String[]{type}, true);
                    }
                    break;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Red-packet and guard-seat text draws white; wish-list text draws light blue. None of
            // these branches touches the underline.
            if ("send_redpacket".equals(type) ||
                    "start_grab_redpacket".equals(type) ||
                    "guard_seat".equals(type)) {
                ds.setColor(TbadkCoreApplication.getInst().getResources().
                        getColor(ResIds.ColorRes2.sdk_white_alpha100));
            } else if ("wish_list_finish".equals(type)
                    || "wish_list_success".equals(type)) {
                ds.setColor(0xff84e2ff);
            } else if ("comment_notice".equals(type)) {
                // Returns without changes so the foreground colors set on the comment notice stay
                // and no underline is added.
                return;
            } else {
                // displayMode 1 gives a fixed light blue and 2 a resource link color; any other
                // value keeps the paint's current color, but the text is still underlined.
                if (displayMode == 1) {
                    ds.setColor(Color.parseColor("#84E2FF"));
                } else if (displayMode == 2) {
                    ds.setColor(TbadkCoreApplication.getInst().getResources().
                            getColor(ResIds.ColorRes2.sdk_cp_link_tip_a));
                }
                ds.setUnderlineText(true);
            }
        }
    }
}
