/*
 * Lays out a horizontal bar of tool buttons and lets callers address each button by an integer bar
 * id instead of by view. The constructor picks a landscape or portrait layout from the real screen
 * orientation, then initViews finds each bar child and makes this view its click listener; the
 * sticker bar is looked up only when the live config enables stickers. Clicks are filtered for
 * quick repeats and mapped back to an id for the OnBarClickListener, and the id-based getters let
 * callers change visibility, badges and icons. setCloudIconInfos gives each bar the map entry
 * under that bar's own code.
 */
package com.baidu.live.master.core.shop.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.live.master.data.BarItemData;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.widget.LiveToolBar;
import com.baidu.live.master.widget.bottom.bar.LiveBBottomBarBeauty;
import com.baidu.live.master.widget.bottom.bar.LiveBBottomBarGoods;
import com.baidu.live.master.widget.bottom.bar.LiveBBottomBarMic;
import com.baidu.live.master.widget.bottom.bar.LiveBBottomBarMore;
import com.baidu.live.master.widget.bottom.bar.LiveBBottomBarPlayIdea;
import com.baidu.live.master.widget.bottom.bar.LiveBBottomBarQA;
import com.baidu.live.master.widget.bottom.bar.LiveBBottomBarSticker;
import com.baidu.live.resource.core.R;

import java.util.Map;

/**
 * Bar ids: 101 goods, 102 mic, 103 qa, 105 beauty, 106 more, 107 sticker, 108 play idea.
 */
public class LiveBShopBottomBarLayout extends LinearLayout implements View.OnClickListener, LiveToolBar {
    /**
     * Set by setOnBarClickListener; while null, clicks are dropped.
     */
    private LiveToolBar.OnBarClickListener barClickListener;
    private LiveBBottomBarSticker stickerBar;
    private LiveBBottomBarGoods goodsBar;
    private LiveBBottomBarMic micBar;
    private LiveBBottomBarQA qaBar;
    private LiveBBottomBarPlayIdea playIdeaBar;
    private LiveBBottomBarBeauty beautyBar;
    private LiveBBottomBarMore moreBar;
    /**
     * Last map given to setCloudIconInfos, returned as is by getLiveCloudIconInfos; null until
     * then.
     */
    private Map<String, BarItemData> cloudIconInfos;

    public LiveBShopBottomBarLayout(Context context) {
        this(context, null);
    }

    public LiveBShopBottomBarLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBShopBottomBarLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Orientation is read only here, so a later rotation does not swap the layout of an
        // existing instance.
        if (UtilHelper.getRealScreenOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
            LayoutInflater.from(getContext()).inflate(R.layout.live_b_live_layout_shop_land_bottom_bar, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.live_b_live_layout_shop_bottom_bar, this);
        }
        setOrientation(LinearLayout.HORIZONTAL);
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Both layouts must contain every non-sticker bar id, since each lookup result is used below
     * without a null check.
     */
    private void initViews() {
        goodsBar = findViewById(R.id.custom_b_bar_basic_root_goods);
        micBar = findViewById(R.id.custom_b_bar_basic_root_mic);
        qaBar = findViewById(R.id.custom_b_bar_basic_root_qa);
        playIdeaBar = findViewById(R.id.custom_b_bar_basic_root_playidea);
        beautyBar = findViewById(R.id.custom_b_bar_basic_root_beauty);
        moreBar = findViewById(R.id.custom_b_bar_basic_root_more);

        goodsBar.setOnClickListener(this);
        micBar.setOnClickListener(this);
        qaBar.setOnClickListener(this);
        playIdeaBar.setOnClickListener(this);
        beautyBar.setOnClickListener(this);
        moreBar.setOnClickListener(this);

        // With stickers disabled stickerBar stays null, so getItemView(107) returns null,
        // visibility calls for 107 do nothing and getBarId never yields 107.
        if (LiveSession.getInstance().getLiveConfig().isStickerEnabled()) {
            stickerBar = findViewById(R.id.custom_b_bar_basic_root_sticker);
            stickerBar.setOnClickListener(this);
            stickerBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // UtilHelper.isFastDoubleClick500 decides whether this tap follows the previous one too
        // closely; if so it is dropped before any id is computed.
        if (UtilHelper.isFastDoubleClick500()) {
            return;
        }
        if (barClickListener != null) {
            // A view that matches no bar yields id 0.
            barClickListener.onBarClick(getBarId(v));
        }
    }

    @Override
    public void setOnBarClickListener(LiveToolBar.OnBarClickListener listener) {
        barClickListener = listener;
    }

    /**
     * Ids outside the bar set give a null view and are ignored; visible takes View constants such
     * as View.GONE.
     */
    @Override
    public void setItemVisibility(int id, int visible) {
        if (getItemView(id) != null) {
            getItemView(id).setVisibility(visible);
        }
    }

    /**
     * Goes through getUnreadTextView, so ids without a badge view there, including 106 for the
     * more bar, change nothing.
     */
    @Override
    public void setBadgeText(int id, String unreadText) {
        TextView unreadTv = getUnreadTextView(id);
        if (unreadTv != null) {
            unreadTv.setText(unreadText);
        }
    }

    @Override
    public void setBadgeVisible(int id, boolean visible) {
        TextView unreadTv = getUnreadTextView(id);
        if (unreadTv != null) {
            unreadTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * False both for a hidden bar and for an id with no view, such as 107 when stickers are
     * disabled.
     */
    @Override
    public boolean isItemVisible(int id) {
        return getItemView(id) != null && getItemView(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the icon child of the matching bar, or null for any id not listed.
     */
    @Nullable
    @Override
    public View getItemIcon(int id) {
        View view = null;
        switch (id) {
            case 101:
                view = goodsBar.getIcon();
                break;
            case 102:
                view = micBar.getIcon();
                break;
            case 103:
                view = qaBar.getIcon();
                break;
            case 108:
                view = playIdeaBar.getIcon();
                break;
            case 105:
                view = beautyBar.getIcon();
                break;
            case 107:
                view = stickerBar.getIcon();
                break;
            case 106:
                view = moreBar.getIcon();
                break;
        }

        return view;
    }

    /**
     * Returns the bar itself; null for unknown ids and for 107 when the sticker bar was never
     * looked up.
     */
    @Nullable
    @Override
    public View getItemView(int id) {
        View view = null;
        switch (id) {
            case 101:
                view = goodsBar;
                break;
            case 102:
                view = micBar;
                break;
            case 103:
                view = qaBar;
                break;
            case 107:
                view = stickerBar;
                break;
            case 108:
                view = playIdeaBar;
                break;
            case 105:
                view = beautyBar;
                break;
            case 106:
                view = moreBar;
                break;
        }

        return view;
    }

    /**
     * Covers every bar except the more bar (106), so that bar never gets badge text or badge
     * visibility from this class.
     */
    private TextView getUnreadTextView(int id) {
        TextView unreadTextView = null;
        switch (id) {
            case 101:
                unreadTextView = goodsBar.getUnreadTv();
                break;
            case 102:
                unreadTextView = micBar.getUnreadTv();
                break;
            case 103:
                unreadTextView = qaBar.getUnreadTv();
                break;
            case 107:
                unreadTextView = stickerBar.getUnreadTv();
                break;
            case 108:
                unreadTextView = playIdeaBar.getUnreadTv();
                break;
            case 105:
                unreadTextView = beautyBar.getUnreadTv();
                break;
        }

        return unreadTextView;
    }

    /**
     * Inverse of getItemView by identity comparison; e.g. a tap on the QA bar yields 103.
     */
    private int getBarId(View view) {
        int id = 0;
        if (goodsBar == view) {
            id = 101;
        } else if (micBar == view) {
            id = 102;
        } else if (qaBar == view) {
            id = 103;
        } else if (playIdeaBar == view) {
            id = 108;
        } else if (beautyBar == view) {
            id = 105;
        } else if (moreBar == view) {
            id = 106;
        } else if (stickerBar == view) {
            id = 107;
        }

        return id;
    }

    /**
     * The map must not be null because every present bar reads from it; a bar whose code has no
     * entry receives null item data, and a bar that was never found, such as a disabled sticker
     * bar, is skipped.
     */
    public void setCloudIconInfos(Map<String, BarItemData> cloudIconInfos) {
        this.cloudIconInfos = cloudIconInfos;
        if (goodsBar != null) {
            goodsBar.setItemData(cloudIconInfos.get(goodsBar.getCloudIcodCode()));
        }
        if (micBar != null) {
            micBar.setItemData(cloudIconInfos.get(micBar.getCloudIcodCode()));
        }
        if (qaBar != null) {
            qaBar.setItemData(cloudIconInfos.get(qaBar.getCloudIcodCode()));
        }
        if (playIdeaBar != null) {
            playIdeaBar.setItemData(cloudIconInfos.get(playIdeaBar.getCloudIcodCode()));
        }
        if (beautyBar != null) {
            beautyBar.setItemData(cloudIconInfos.get(beautyBar.getCloudIcodCode()));
        }
        if (moreBar != null) {
            moreBar.setItemData(cloudIconInfos.get(moreBar.getCloudIcodCode()));
        }
        if (stickerBar != null) {
            stickerBar.setItemData(cloudIconInfos.get(stickerBar.getCloudIcodCode()));
        }
    }

    public Map<String, BarItemData> getLiveCloudIconInfos() {
        return cloudIconInfos;
    }

    /**
     * The bars are direct children of this layout, so it is its own root.
     */
    @Override
    public ViewGroup getViewRoot() {
        return this;
    }
}
