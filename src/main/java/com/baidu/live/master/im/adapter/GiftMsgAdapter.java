/*
 * Renders gift chat messages as one colored line. In order, it appends the sender name, a give or
 * receive phrase, an optional inline gift icon, a count, and optional activity text, each with its
 * own color span. Normal mode uses the normal style and a fixed background color; other modes use
 * the detail style and a theme color. The icon loads separately, and when it invalidates the whole
 * adapter is asked to redraw. Messages whose gift sender has a medal set to show are reported as
 * skippable.
 */
package com.baidu.live.master.im.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.baidu.live.sdk.res.ResIds;
import com.baidu.live.master.adp.widget.CenteredImageSpan;
import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.im.ImMessageViewHolder;
import com.baidu.live.master.im.image.ImageDrawableLoader;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;

public class GiftMsgAdapter extends ImMessageAdapter {
    protected GiftMsgAdapter(Context context) {
        super(context, ChatMessage2.TYPE_GIFT);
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
            return 0xFFFFEAAA;
        } else {
            return TbadkCoreApplication.getInst().getResources().getColor(ResIds.ColorRes2.sdk_cp_other_b);
        }
    }

    @Override
    protected boolean shouldSkip(ImRoomData data) {
        // The cast assumes a ChatMessage2. A sender medal set to show makes this adapter skip the
        // message, and a missing gift, user or medal means it is not skipped.
        ChatMessage2.GiftItem gift = ((ChatMessage2) data).getCurrentGift();
        if (gift != null && gift.userData != null && gift.userData.getMedalInfo() != null) {
            return gift.userData.getMedalInfo().isShowMedal();
        }
        return false;
    }

    @Override
    protected SpannableStringBuilder buildContent(ImRoomData data, ImMessageViewHolder holder) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Non-ChatMessage2 data yields an empty line instead of reaching the cast below.
        if (!(data instanceof ChatMessage2)) {
            return ssb;
        }
        ChatMessage2.GiftItem gift = ((ChatMessage2) data).getCurrentGift();
        // showStyle picks the phrase. A value of 1 builds three spans: the give phrase, the
        // receiver name and the gift name. Any other value uses a single formatted receive string.
        int showStyle = gift.showStyle;
        holder.contentView.setGravity(Gravity.CENTER_VERTICAL);
        appendClickableText(ssb, gift.userData, gift.userData.getUserName(), holder, false, false, false,
                gift.showStyle);
        int start = ssb.length();
        if (showStyle == 1) {
            ssb.append(mContext.getString(ResIds.StringRes.ala_im_gift_give));
            int end = ssb.length();
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
                            ResIds.ColorRes2.ala_im_gift_activity_text)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            start = ssb.length();
            ssb.append(gift.benefitInfo.getBenefitUserName());
            end = ssb.length();
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
                            ResIds.ColorRes2.ala_im_gift_receive_username)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            start = ssb.length();
            // An empty or null gift name falls back to a generic label; the leading space
            // separates it from the receiver name.
            ssb.append(TextUtils.isEmpty(gift.giftName) ? " 礼物" : " " + gift.giftName);
            end = ssb.length();
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
                            ResIds.ColorRes2.ala_im_gift_activity_text)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // The same fallback applies here, with the name passed as the format argument of the
            // receive string.
            ssb.append(mContext.getString(ResIds.StringRes.ala_im_gift_receive,
                    TextUtils.isEmpty(gift.giftName) ? "礼物" : gift.giftName));
            int end = ssb.length();
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
                            ResIds.ColorRes2.ala_im_gift_activity_text)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // A placeholder " [img] " is appended, and its inner five characters, one space kept on
        // each side, get the image span. For example, starting at 10 the text spans 10–17 and the
        // image covers 11–16.
        if (gift.giftUrl != null) {
            start = ssb.length();
            ssb.append(" [img] ");
            int end = ssb.length();
            ImageDrawableLoader loader = new ImageDrawableLoader(gift.giftUrl);
            // When the drawable reports invalidation, the adapter refreshes and the callback is
            // cleared, so later invalidations of that drawable trigger no further refresh;
            // animation scheduling calls are ignored.
            loader.setCallback(new Drawable.Callback() {
                @Override
                public void invalidateDrawable(@NonNull Drawable who) {
                    notifyDataSetChanged();
                    who.setCallback(null);
                }

                @Override
                public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {

                }

                @Override
                public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {

                }
            });
            // The drawable needs bounds before the span can measure and draw it; both sides use
            // the same dimension, so the icon is square.
            int dpSize = mContext.getResources().getDimensionPixelSize(ResIds.DimenRes2.sdk_ds36);
            loader.setBounds(0, 0, dpSize, dpSize);
            ssb.setSpan(new CenteredImageSpan(loader), start + 1, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        start = ssb.length();
        // The count is always appended, converted to a decimal string and formatted into a
        // resource string.
        ssb.append(mContext.getString(ResIds.StringRes.ala_im_gift_receive_count, String.valueOf(gift.giftCount)));
        int end = ssb.length();
        ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
                        ResIds.ColorRes2.ala_im_gift_activity_text)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Activity text is appended only when it is non-empty, so there is no trailing empty span.
        if (!TextUtils.isEmpty(gift.activityText)) {
            start = ssb.length();
            ssb.append(gift.activityText);
            end = ssb.length();
            ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
                            ResIds.ColorRes2.ala_im_gift_activity_text)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
