/*
 * Consult-mode bottom bar that inflates its items into itself, wires their clicks to one handler,
 * and looks items up by integer id. The ids are 101 goods, 103 Q&A, 105 beauty, 106 more, 107
 * sticker and 108 play idea; getItemView, getItemIcon, getUnreadTextView and resolveItemId each
 * map some of these ids to views. The sticker item is set up only when the live config enables
 * stickers; otherwise its field stays null and every lookup for 107 yields null. Clicks are
 * debounced and reported to an OnBarClickListener as item ids. Cloud icons come from a map keyed
 * by each item's icon code.
 */
package com.baidu.live.master.core.consult.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.live.master.data.BarItemData;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.widget.bottom.bar.LiveBBottomBarBeauty;
import com.baidu.live.master.widget.bottom.bar.LiveBBottomBarGoods;
import com.baidu.live.master.widget.bottom.bar.LiveBBottomBarMore;
import com.baidu.live.master.widget.bottom.bar.LiveBBottomBarPlayIdea;
import com.baidu.live.master.widget.bottom.bar.LiveBBottomBarSticker;
import com.baidu.live.master.widget.LiveToolBar;
import com.baidu.live.resources.ResourceIds;

import java.util.Map;

public class ConsultBottomBarContainer extends LinearLayout implements View.OnClickListener, LiveToolBar {
    private LiveBBottomBarBeauty beautyBar;
    private OnBarClickListener barClickListener;
    private Map<String, BarItemData> cloudIconMap;
    private LiveBBottomBarGoods goodsBar;
    private LiveBBottomBarMore moreBar;
    private LiveBBottomBarPlayIdea playIdeaBar;
    private TextView qaCountView;
    private RelativeLayout qaRoot;
    private LiveBBottomBarSticker stickerBar;
    private TextView qaIconView;

    public ConsultBottomBarContainer(Context context) {
        super(context);
        setupView(context);
    }

    public ConsultBottomBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public ConsultBottomBarContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView(context);
    }

    private void setupView(Context context) {
        // Inflating with this as the root attaches the layout's children to this container, so the
        // returned rootView is this container itself.
        View rootView = LayoutInflater.from(context).inflate(ResourceIds.Layout2.live_master_layout_culsult_bottom_bar, this);
        this.qaRoot = (RelativeLayout) rootView.findViewById(ResourceIds.Id.custom_b_bar_consult_root_qa);
        this.qaIconView = (TextView) rootView.findViewById(ResourceIds.Id.custom_b_bar_iv_qa);
        this.qaCountView = (TextView) rootView.findViewById(ResourceIds.Id.custom_b_bar_tv_qa_count);
        this.goodsBar = (LiveBBottomBarGoods) rootView.findViewById(ResourceIds.Id.custom_b_bar_consult_root_goods);
        // Same lookup as rootView.findViewById, since rootView is this.
        this.playIdeaBar = (LiveBBottomBarPlayIdea) findViewById(ResourceIds.Id.custom_b_bar_basic_root_playidea);
        this.beautyBar = (LiveBBottomBarBeauty) rootView.findViewById(ResourceIds.Id.custom_b_bar_consult_root_beauty);
        this.moreBar = (LiveBBottomBarMore) rootView.findViewById(ResourceIds.Id.custom_b_bar_consult_root_more);
        // Each of these ids must exist in the layout, because the listeners are set without null
        // checks.
        this.playIdeaBar.setOnClickListener(this);
        this.beautyBar.setOnClickListener(this);
        this.moreBar.setOnClickListener(this);
        this.qaRoot.setOnClickListener(this);
        this.goodsBar.setOnClickListener(this);
        // When stickers are disabled, stickerBar stays null and is neither shown nor given a click
        // listener.
        if (LiveSession.getInstance().getLiveConfig().isStickerEnabled()) {
            this.stickerBar = (LiveBBottomBarSticker) rootView.findViewById(ResourceIds.Id.custom_b_bar_consult_root_sticker);
            this.stickerBar.setVisibility(VISIBLE);
            this.stickerBar.setOnClickListener(this);
        }
    }

    @Override
    public void setOnBarClickListener(OnBarClickListener listener) {
        this.barClickListener = listener;
    }

    @Override
    public void setItemVisibility(int itemId, int visibility) {
        // Unknown ids, such as 0 or 104, and 107 when stickers are disabled, return null, so the
        // call does nothing.
        if (getItemView(itemId) != null) {
            getItemView(itemId).setVisibility(visibility);
        }
    }

    @Override
    public void setBadgeText(int itemId, String countText) {
        // Only ids with a badge view resolve. For example, 106 (more) returns null, so its badge
        // text cannot be set and the call is a no-op.
        TextView view = getUnreadTextView(itemId);
        if (view != null) {
            view.setText(countText);
        }
    }

    @Override
    public void setBadgeVisible(int itemId, boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden badge takes no space.
        TextView view = getUnreadTextView(itemId);
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean isItemVisible(int itemId) {
        // False both for ids with no view and for views that are INVISIBLE or GONE.
        return getItemView(itemId) != null && getItemView(itemId).getVisibility() == VISIBLE;
    }

    @Override
    public View getItemIcon(int itemId) {
        // 103 has no case here, so the Q&A item returns null even though getItemView resolves it.
        View icon = null;
        switch (itemId) {
            case 105:
                icon = this.beautyBar.getIcon();
                break;
            case 106:
                icon = this.moreBar.getIcon();
                break;
            case 107:
                icon = this.stickerBar != null ? this.stickerBar.getIcon() : null;
                break;
            case 108:
                icon = this.playIdeaBar.getIcon();
                break;
            case 101:
                icon = this.goodsBar.getIcon();
                break;
        }
        return icon;
    }

    @Override
    public void onClick(View v) {
        // A click that comes too soon after the previous one is dropped. Clicks are also dropped
        // while no listener is set.
        if (!UtilHelper.isFastDoubleClick500() && this.barClickListener != null) {
            // A view that is not a bar item would be reported as id 0.
            this.barClickListener.onBarClick(resolveItemId(v));
        }
    }

    /**
     * Returns the count badge for an item. Q&A (103) uses its own count view, while 106 and
     * unknown ids give null.
     */
    private TextView getUnreadTextView(int itemId) {
        TextView view = null;
        switch (itemId) {
            case 101:
                view = this.goodsBar.getUnreadTv();
                break;
            case 103:
                view = this.qaCountView;
                break;
            case 105:
                view = this.beautyBar.getUnreadTv();
                break;
            case 107:
                view = this.stickerBar != null ? this.stickerBar.getUnreadTv() : null;
                break;
            case 108:
                view = this.playIdeaBar.getUnreadTv();
                break;
        }
        return view;
    }

    // Maps a clicked view to its bar item id, 0 if it is none of the bar items.
    private int resolveItemId(View target) {
        if (this.goodsBar == target) {
            return 101;
        }
        if (this.playIdeaBar == target) {
            return 108;
        }
        if (this.beautyBar == target) {
            return 105;
        }
        if (this.moreBar == target) {
            return 106;
        }
        if (this.qaRoot == target) {
            return 103;
        }
        // When stickers are disabled, stickerBar is null. The clicked view passed in by onClick is
        // not null, so this check cannot match by accident.
        if (this.stickerBar == target) {
            return 107;
        }
        return 0;
    }

    @Override
    public View getItemView(int itemId) {
        // The only lookup that covers all six ids; it backs setItemVisibility and isItemVisible.
        switch (itemId) {
            case 103:
                return this.qaRoot;
            case 105:
                return this.beautyBar;
            case 106:
                return this.moreBar;
            case 107:
                return this.stickerBar;
            case 108:
                return this.playIdeaBar;
            case 101:
                return this.goodsBar;
            default:
                return null;
        }
    }

    /**
     * The map must not be null. A code missing from the map passes null to setItemData. The Q&A
     * item gets no cloud icon, and stickerBar is skipped when it was never set up.
     */
    public void setCloudIcons(Map<String, BarItemData> iconCacheMap) {
        this.cloudIconMap = iconCacheMap;
        if (this.goodsBar != null) {
            this.goodsBar.setItemData(iconCacheMap.get(this.goodsBar.getCloudIcodCode()));
        }
        if (this.playIdeaBar != null) {
            this.playIdeaBar.setItemData(iconCacheMap.get(this.playIdeaBar.getCloudIcodCode()));
        }
        if (this.beautyBar != null) {
            this.beautyBar.setItemData(iconCacheMap.get(this.beautyBar.getCloudIcodCode()));
        }
        if (this.moreBar != null) {
            this.moreBar.setItemData(iconCacheMap.get(this.moreBar.getCloudIcodCode()));
        }
        if (this.stickerBar != null) {
            this.stickerBar.setItemData(iconCacheMap.get(this.stickerBar.getCloudIcodCode()));
        }
    }

    @Override
    public ViewGroup getViewRoot() {
        // The container is its own root, since its items are inflated directly into it.
        return this;
    }
}
