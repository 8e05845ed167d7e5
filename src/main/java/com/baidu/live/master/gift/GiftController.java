package com.baidu.live.master.gift;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.gift.smallgift.SmallGiftPanel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The room's gift area: the gifts the room's IM announces (CMD_PROCESS_GIFT_IM_SHOW, from
 * GiftPanelHelper) play on its small-gift tracks, which sit at the bottom of the area, or at the
 * spacer of the room's layout that the room attaches while the area is in details mode. A combo
 * of ten or more ranks above single gifts on the tracks. In the floating window no gift shows.
 */
public class GiftController implements GiftArea {

    private final Context context;
    private final RelativeLayout container;
    private final SmallGiftPanel smallGiftPanel;
    private View spacer;
    private boolean layoutEnabled = true;
    private boolean detailsMode = true;

    private final CustomMessageListener showListener = new CustomMessageListener(CommandIds.CMD_PROCESS_GIFT_IM_SHOW) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            if (message.getData() instanceof GiftPanelHelper.GiftShow) {
                show((GiftPanelHelper.GiftShow) message.getData());
            }
        }
    };

    public GiftController(GiftPanelParams params) {
        context = params.context;
        container = new RelativeLayout(context);
        smallGiftPanel = new SmallGiftPanel(context, this);
        MessageManager.getInstance().registerListener(showListener);
    }

    /** Gifts counted ten or more times at once rank above single gifts. */
    public boolean isHighPriority(GiftMessage.GiftInfo gift) {
        return gift != null && gift.giftCnt >= SmallGiftPanel.COMBO_SPEC_CNT_THRESHOLD;
    }

    private void show(GiftPanelHelper.GiftShow show) {
        if (!TextUtils.isEmpty(show.giftMul)) {
            // a combined gift: each of its parts plays
            try {
                JSONArray parts = new JSONArray(show.giftMul);
                for (int i = 0; i < parts.length(); i++) {
                    JSONObject part = parts.optJSONObject(i);
                    if (part != null) {
                        smallGiftPanel.addGift(giftOf(show, part.optString("gift_id"), part.optInt("gift_count", 1),
                                part.optString("gift_name"), part.optString("gift_url")));
                    }
                }
            } catch (JSONException e) {
                // not a list of parts: nothing to play
            }
            return;
        }
        smallGiftPanel.addGift(giftOf(show, show.giftId, show.count, show.giftName, show.giftImage));
    }

    private static GiftMessage.GiftInfo giftOf(GiftPanelHelper.GiftShow show, String giftId, int count, String name,
                                               String image) {
        GiftMessage.GiftInfo gift = new GiftMessage.GiftInfo(show.userId, giftId, Math.max(count, 1));
        gift.userName = show.userName;
        gift.portrait = show.portrait;
        gift.giftName = name;
        gift.giftImage = image;
        return gift;
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public View getContainer() {
        return container;
    }

    public View getContainerView() {
        return container;
    }

    /**
     * A view of the area's own (the tracks) is added to it; a view of the room's layout is the
     * spacer the tracks sit above.
     */
    @Override
    public void attachView(View view) {
        if (view == null) {
            return;
        }
        if (view.getParent() == null) {
            container.addView(view);
            return;
        }
        if (view.getParent() != container) {
            spacer = view;
            placeTracks();
        }
    }

    public void setSpacerView(View spacerView) {
        attachView(spacerView);
    }

    private void placeTracks() {
        int margin = 0;
        if (layoutEnabled && detailsMode && spacer != null && spacer.getParent() instanceof ViewGroup) {
            // the spacer's bottom edge in its parent, measured from the parent's bottom
            margin = Math.max(0, ((ViewGroup) spacer.getParent()).getHeight() - spacer.getBottom());
        }
        smallGiftPanel.setBottomMargin(margin);
    }

    @Override
    public void setLayoutEnabled(boolean enabled) {
        layoutEnabled = enabled;
        placeTracks();
    }

    /** In the clear screen only the second track plays. */
    @Override
    public void setClearMode(boolean clearMode) {
        smallGiftPanel.setFirstViewHidden(clearMode);
    }

    @Override
    public void setDetailsMode(boolean detailsMode) {
        this.detailsMode = detailsMode;
        placeTracks();
    }

    @Override
    public void onFloatModeChanged(boolean floating) {
        container.setVisibility(floating ? View.GONE : View.VISIBLE);
    }

    @Override
    public void release() {
        MessageManager.getInstance().unRegisterListener(showListener);
        smallGiftPanel.reset();
        container.removeAllViews();
    }
}
