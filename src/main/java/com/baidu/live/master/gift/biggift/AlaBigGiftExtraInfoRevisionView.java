/*
 * Shows a big gift's sender row: a round avatar, the sender name after an optional fan-medal
 * prefix, and a tip naming the gift. setData fills these views from a gift info and switches
 * portrait and names to the anonymous identity when the info is flagged anonymous.
 * showWithAnimation and hideWithAnimation fade the whole row over 500 ms with animations built
 * once and reused. hide and hideNow drop the row to GONE at once and clear any running or filled
 * animation.
 */
package com.baidu.live.master.gift.biggift;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.master.data.json.AnonymousInfo;
import com.baidu.live.master.data.json.JsonModels;
import com.baidu.live.master.data.json.MarkUtils;
import com.baidu.live.master.gift.GiftMessage;
import com.baidu.live.master.tbadk.core.view.HeadImageView;
import com.baidu.live.master.tbadk.util.TextLengthUtils;
import com.baidu.live.sdk.master.R;

import java.util.ArrayList;

public class AlaBigGiftExtraInfoRevisionView extends LinearLayout {
    private HeadImageView avatarView;
    private TextView senderView;
    private TextView tipView;
    /**
     * Created on first use and reused; fillAfter keeps the final alpha after the fade ends.
     */
    private AlphaAnimation showAnimation;
    private AlphaAnimation hideAnimation;

    public AlaBigGiftExtraInfoRevisionView(Context context) {
        this(context, null);
    }

    public AlaBigGiftExtraInfoRevisionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setData(GiftMessage.GiftInfo giftInfo) {
        boolean isAnonymous;
        // Anonymous only when the info exists and reports itself anonymous; a null info counts as
        // a named sender.
        AnonymousInfo anonymousInfo = giftInfo.getAnonymousInfo();
        if (anonymousInfo == null || !anonymousInfo.isAnonymous()) {
            isAnonymous = false;
        } else {
            isAnonymous = true;
        }
        // For a named sender a null portrait becomes an empty string; the anonymous portrait is
        // passed on as returned.
        String portrait = isAnonymous ? anonymousInfo.getPortrait() : (giftInfo.portrait == null ? "" : giftInfo.portrait);
        avatarView.load(portrait, 12, false);
        if (!TextUtils.isEmpty(giftInfo.userName)) {
            String userName = giftInfo.userName;
            // A name longer than 20 units keeps its first 20 plus "...", so a 25-unit name shows
            // 20 units and the ellipsis.
            if (TextLengthUtils.getLength(userName) > 20) {
                userName = TextLengthUtils.truncate(userName, 20);
                userName += "...";
            }
            // Runs after truncation, so the anonymous name replaces the shortened one and is never
            // cut.
            if (isAnonymous) {
                userName = anonymousInfo.getName();
            }
            // The medal prefix comes first and the name is appended after it; the whole line is
            // skipped when userName is empty, even for anonymous senders.
            senderView.setText(buildSenderText(senderView, giftInfo.getMarks(), isAnonymous).append(userName));
        }
        if (giftInfo.giftItem != null) {
            // Style 1 gives the tip 14 ems and names both sender and gift; other styles allow 7
            // ems and name only the gift.
            if (giftInfo.showImStyle == 1) {
                tipView.setMaxEms(14);
                tipView.setText(
                        String.format(getResources().getString(R.string.ala_special_gift_receive_new_style),
                                isAnonymous ? anonymousInfo.getName() : giftInfo.getSender().getShortName(8),
                                giftInfo.giftItem.getGiftName()));
            } else {
                tipView.setMaxEms(7);
                tipView.setText(getResources().getString(R.string.send_gifts_s, giftInfo.giftItem.getGiftName()));
            }
        }
    }

    public void showWithAnimation() {
        // Made visible before starting, since a GONE view would not show the fade-in.
        setVisibility(VISIBLE);
        if (showAnimation == null) {
            showAnimation = new AlphaAnimation(0, 1);
            showAnimation.setDuration(500);
            showAnimation.setFillAfter(true);
        }
        startAnimation(showAnimation);
    }

    public void hideWithAnimation() {
        if (hideAnimation == null) {
            hideAnimation = new AlphaAnimation(1, 0);
            hideAnimation.setDuration(500);
            hideAnimation.setFillAfter(true);
        }
        // The view stays VISIBLE; fillAfter holds it at alpha 0 once the fade ends.
        startAnimation(hideAnimation);
    }


    public void hide() {
        setVisibility(GONE);
        // Clearing the animation removes an alpha held by fillAfter from an earlier fade.
        clearAnimation();
    }

    public void hideNow() {
        setVisibility(GONE);
        clearAnimation();
    }

    private void initViews() {
        setBackgroundResource(R.drawable.bg_biggift_info);
        LayoutInflater.from(getContext()).inflate(
                R.layout.live_master_popup_extra_info_revision_layout, this, true);
        avatarView = findViewById(R.id.iv_avatar);
        senderView = findViewById(R.id.tv_sender);
        tipView = findViewById(R.id.tv_tip);
        avatarView.setIsRound(true);
        avatarView.setAutoChangeStyle(false);
        avatarView.setDefaultBgResource(R.drawable.sdk_default_avatar);
    }

    /**
     * Anonymous senders get an empty builder; named senders get whatever MarkUtils returns after
     * adding the first fan medal found in marks.
     */
    private SpannableStringBuilder buildSenderText(TextView textView,
                                                   ArrayList<JsonModels.Mark> marks, boolean isAnonymous) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!isAnonymous) {
            builder = MarkUtils.appendFirstFansMedal(textView, marks, getContext());
        }
        return builder;
    }
}
