/*
 * Fills a vertical, transparent sender panel for a big gift with a round avatar, the sender name
 * and a tip naming the gift, without anonymous or fan-medal handling. Each part of setData is
 * skipped when its source field is missing, which leaves that view's previous content in place.
 */
package com.baidu.live.master.gift.biggift;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.master.gift.GiftMessage;
import com.baidu.live.master.tbadk.core.view.HeadImageView;
import com.baidu.live.sdk.master.R;

public class AlaBigGiftExtraInfoView extends LinearLayout {
    private HeadImageView avatarView;
    private TextView senderView;
    private TextView tipView;

    public AlaBigGiftExtraInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public void setData(GiftMessage.GiftInfo giftInfo) {
        // A null portrait keeps the previous avatar; an empty string is still loaded.
        if (giftInfo.portrait != null) {
            avatarView.load(giftInfo.portrait, 12, false);
        }
        if (!TextUtils.isEmpty(giftInfo.userName)) {
            senderView.setText(giftInfo.userName);
        }
        if (giftInfo.giftItem != null) {
            // Style 1 formats the sender's short name (getShortName with 8) together with the gift
            // name; other styles put a fixed string resource before the gift name.
            if (giftInfo.showImStyle == 1) {
                tipView.setText(String.format(getResources()
                        .getString(R.string.ala_special_gift_receive_new_style),
                        giftInfo.getSender().getShortName(8), giftInfo.giftItem.getGiftName()));
            } else {
                tipView.setText(getResources().getString(R.string.gift_name_prefix) + giftInfo.giftItem.getGiftName());
            }
        }
    }

    private void setupViews() {
        setBackgroundColor(Color.TRANSPARENT);
        setOrientation(VERTICAL);
        inflateViews();
    }

    /**
     * Attaches the inflated layout to this view, then makes the avatar round with a default
     * background.
     */
    private void inflateViews() {
        setBackgroundColor(Color.TRANSPARENT);
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(
                R.layout.live_master_popup_extra_info_layout, this, true);
        avatarView = findViewById(R.id.iv_avatar);
        senderView = findViewById(R.id.tv_sender);
        tipView = findViewById(R.id.tv_tip);
        avatarView.setIsRound(true);
        avatarView.setAutoChangeStyle(false);
        avatarView.setDefaultBgResource(R.drawable.sdk_default_avatar);
    }
}
