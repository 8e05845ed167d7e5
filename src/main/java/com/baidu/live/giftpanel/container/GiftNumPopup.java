/*
 * Shows a bubble-shaped popup that lists gift quantity options next to an anchor view, and keeps
 * the list in step with new data. showPopup builds the bubble, list view and window once and
 * reuses them on later calls. It then calls updateAdapter, which drops sold-out entries and feeds
 * the shared GiftNumAdapter, and sizes the window from the resulting row count. Row clicks go to
 * the listener given to the constructor.
 */
package com.baidu.live.giftpanel.container;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.baidu.live.component.gift.panel.R;
import com.baidu.live.giftdata.GiftNumItem;
import com.baidu.live.runtime.PageContext;
import com.baidu.live.ui.bubbleview.BubbleLayout;
import com.baidu.live.utils.PopupUtils;
import com.baidu.searchbox.live.widget.LivePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class GiftNumPopup {
    private PageContext<?> pageContext;
    private LivePopupWindow popupWindow;
    private BubbleLayout bubbleLayout;
    private ListView listView;

    private int listType;

    private GiftNumAdapter adapter;

    private AdapterView.OnItemClickListener itemClickListener;

    public GiftNumPopup(PageContext<?> pageContext, int listType, AdapterView.OnItemClickListener itemClickListener) {
        this.pageContext = pageContext;
        this.listType = listType;
        this.itemClickListener = itemClickListener;
    }

    public void showPopup(View anchorView, List<GiftNumItem> gifts, boolean enableTracker, PopupWindow.OnDismissListener dismissListener) {
        Resources resources = pageContext.getPageActivity().getResources();
        // The views and window are built only on the first call, so the dismiss listener from that
        // first call is the one kept for all later shows.
        if (bubbleLayout == null) {
            bubbleLayout = (BubbleLayout) View.inflate(pageContext.getPageActivity(), R.layout.liveshow_ala_gift_num_list, null);
            listView = (ListView) bubbleLayout.findViewById(R.id.gift_num_list);
            listView.setOnItemClickListener(itemClickListener);
            popupWindow = new LivePopupWindow(bubbleLayout, resources.getDimensionPixelSize(R.dimen.sdk_ds240), 0, true);
            popupWindow.setTouchable(true);

            Drawable transparentBg = resources.getDrawable(R.drawable.sdk_transparent_bg);
            popupWindow.setBackgroundDrawable(transparentBg);
            popupWindow.setOnDismissListener(dismissListener);
        }
        updateAdapter(gifts);
        int count = adapter.getCount();

        // Height is one row plus one divider per item, plus the bubble arrow and one extra pixel.
        // For example, 3 items with 64 px rows, 1 px dividers and a 10 px arrow give 3 * 65 + 10 +
        // 1 = 206.
        float height = (count * (resources.getDimensionPixelSize(R.dimen.sdk_ds64) +
                resources.getDimensionPixelOffset(R.dimen.sdk_ds1))) + bubbleLayout.getArrowHeight() + 1.0F;
        popupWindow.setHeight((int) height);
        bubbleLayout.setArrowOffset(resources.getDimensionPixelSize(R.dimen.sdk_ds60));
        int offsetY = pageContext.getPageActivity().getResources().getDimensionPixelSize(R.dimen.sdk_ds12);
        if (Build.VERSION.SDK_INT <= 24) {
            Rect rect = new Rect();
            anchorView.getGlobalVisibleRect(rect);
            // Positions the popup's top so that its bottom sits offsetY below the anchor's top
            // edge, in screen coordinates, pinned to the right of the content view.
            int realOffsetY = rect.top - popupWindow.getHeight() + offsetY;
            PopupUtils.showAtLocation(popupWindow, pageContext.getPageActivity().findViewById(android.R.id.content), Gravity.RIGHT | Gravity.TOP, 0, realOffsetY);
        } else {
            PopupUtils.showAsDropDown(popupWindow, anchorView, 0, -offsetY);
        }
    }

    /**
     * Removes, in place from the caller's list, items whose stock is zero or negative, but keeps
     * -1; stocks 5, 0, -1, -3 leave 5 and -1. The first call creates the adapter and sets it on
     * listView, so showPopup must have built the views before then.
     */
    public void updateAdapter(List<GiftNumItem> gifts) {
        List<GiftNumItem> needDeleteL = new ArrayList<>();

        if (gifts != null && gifts.size() > 0) {
            for (GiftNumItem item2 : gifts) {
                if (item2.getStock() <= 0 && item2.getStock() != -1) {
                    needDeleteL.add(item2);
                }
            }
            gifts.removeAll(needDeleteL);
        }
        if (adapter == null) {
            adapter = new GiftNumAdapter(pageContext.getPageActivity(), listType);
            adapter.setGifts(gifts);
            listView.setAdapter(adapter);
        } else {
            adapter.setGifts(gifts);
            adapter.notifyDataSetChanged();
        }
    }

    public void dismissPopup() {
        // Does nothing unless the window exists and is showing. When a page context is present,
        // the activity is passed along for the dismissal.
        if (popupWindow != null && popupWindow.isShowing()) {
            if (pageContext == null) {
                PopupUtils.dismissPopup(popupWindow);
            } else {
                PopupUtils.dismissPopupSafely(popupWindow, pageContext.getPageActivity());
            }
        }
    }
}
