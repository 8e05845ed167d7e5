/*
 * Shows or hides an overlay on the gift panel for a sold-out gift, and dims the parent view behind
 * it when bindGift shows it. bindViews must run first, because both bind methods use the
 * placeholder view it looks up.
 */
package com.baidu.live.giftpanel.container;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.live.component.base.res.values.Colors;
import com.baidu.live.component.base.res.values.Ids;
import com.baidu.live.giftdata.GiftItem;
import com.baidu.live.runtime.PageContext;

import java.util.ArrayList;

/**
 * 无货礼物快照
 *
 */
public class GiftPanelPlaceholder {
    private PageContext runtimeContext;

    private GiftPanelData listener;

    private RelativeLayout placeholder;

    private View backgroundView;

    private ArrayList<GiftItem> giftList = new ArrayList<>();

    public GiftPanelPlaceholder(PageContext runtimeContext, GiftPanelData listener) {
        this.runtimeContext = runtimeContext;
        this.listener = listener;
    }

    /**
     * A sold-out gift shows the overlay and is stored as its tag, so the click listener given to
     * bindViews can read which gift was tapped. A null or in-stock gift hides the overlay, and
     * hiding leaves the old tag in place.
     */
    public void bindGift(GiftItem gift) {
        if (gift != null && gift.isSoldOut()) {
            setPlaceholderVisible(true);
            placeholder.setTag(gift);
        } else {
            setPlaceholderVisible(false);
        }
    }

    private void setPlaceholderVisible(boolean isVisible) {
        if (isVisible) {
            placeholder.setVisibility(View.VISIBLE);
            backgroundView.setBackgroundColor(runtimeContext.getResources().getColor(Colors.liveshow_black_transparent50));
        } else {
            placeholder.setVisibility(View.GONE);
            backgroundView.setBackgroundColor(runtimeContext.getResources().getColor(Colors.liveshow_transparent));
        }
    }

    public void bindViews(ViewGroup parentView, View.OnClickListener listener) {
        backgroundView = parentView;
        placeholder = (RelativeLayout) parentView.findViewById(Ids.gift_panel_placeholder);
        placeholder.setOnClickListener(listener);
    }

    public void setGiftList(ArrayList<GiftItem> giftList) {
        this.giftList = giftList;
    }

    public ArrayList<GiftItem> getGiftList() {
        return this.giftList;
    }

    /**
     * Unlike bindGift, this toggles only the overlay and leaves the background colour and tag
     * unchanged. A red envelope keeps the overlay hidden even for a sold-out gift.
     */
    public void updateVisibility(final GiftItem giftItem, final Boolean hasRedEnvelope) {
        if (giftItem != null && giftItem.isSoldOut() && !hasRedEnvelope) {
            this.placeholder.setVisibility(View.VISIBLE);
        } else {
            this.placeholder.setVisibility(View.GONE);
        }
    }
}
