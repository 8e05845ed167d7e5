/*
 * Supplies the grid of buttons for the live operation panel. The list of items depends on the live
 * type from LiveSession, the constructor flags and stored settings flags. Each PanelItem holds an
 * id, text, icons, switch state and new-tag flag. getView builds a switch view or an entry view
 * from these fields. A shared click listener flips the stored switch state, calls
 * notifyDataSetChanged so the views are rebuilt, and reports the id and checked flag to the
 * registered OnItemActionListener. Other code can change state, the new tag or membership through
 * the id-based setters, and ids are matched to their first occurrence.
 */
package com.baidu.live.master.core.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import androidx.annotation.DrawableRes;

import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.resources.sdk.R;

import java.util.ArrayList;
import java.util.List;

class OperationPanelAdapter extends BaseAdapter {
    public static final int ID_CAMERA_EXCHANGE = 1;
    public static final int ID_MIRROR = 3;
    public static final int ID_MUTE = 4;
    public static final int ID_ENTER_MSG = 9;
    public static final int ID_FORBID = 10;
    public static final int ID_BEAUTY_SWITCH = 11;
    public static final int ID_VOTE = 12;
    public static final int ID_ASK_ANSWER = 13;
    public static final int ID_LINK_MIC = 14;
    public static final int ID_MICROPHONE = 15;
    public static final int ID_SHARE = 16;
    public static final int ID_INTERACTIVE = 17;
    public static final int ID_BLOCK_LIST = 18;
    public static final int ID_SETTINGS = 19;
    public static final int ID_NOTICE = 20;
    public static final int ID_END_LIVE_REMIND = 21;
    public static final int ID_ROOM_MANAGE = 22;
    public static final int ID_FAN_BASE = 23;

    /**
     * The list order is the display order. Lookups by id scan it from the start and use the first
     * item with a matching id.
     */
    private List<PanelItem> items;

    /**
     * 开关打开状态
     */
    public static final short SWITCH_VALUE_ON = 1;

    /**
     * 开关关闭状态
     */
    public static final short SWITCH_VALUE_OFF = 2;

    /**
     * 开关不可用状态
     */
    public static final short SWITCH_VALUE_UNAVAILABLE = 3;

    private OnItemActionListener itemActionListener;
    private Context context;
    private static final int ITEM_WIDTH = TbadkCoreApplication.getInst().getResources().getDimensionPixelOffset(R.dimen.sdk_ds160);
    /**
     * This is resolved once, when the class loads, from the application's resources as whole
     * pixels.
     */
    public static final int ITEM_HEIGHT = TbadkCoreApplication.getInst().getResources().getDimensionPixelOffset(R.dimen.sdk_ds152);


    /**
     * There are three layouts. Live type seven gets the fixed default set and ignores both flags.
     * onlyShowRoomManage gives a single room-manage entry. Any other case gives the full list,
     * with extra items gated by live type three and by showFanBase.
     */
    public OperationPanelAdapter(Context context,boolean onlyShowRoomManage,boolean showFanBase) {
        this.context = context;
        items = new ArrayList<>();
        if (LiveSession.getInstance().isLiveTypeSeven()) {
            addDefaultItems();
            return;
        }
        if (onlyShowRoomManage) {
            PanelItem roomManageItem = new PanelItem(ID_ROOM_MANAGE, R.string.ala_operation_panel_text_room_manage, SWITCH_VALUE_ON, R.drawable.icon_live_anchor_block_list);
            // The new tag stays visible until the stored flag becomes true. A missing flag counts
            // as false, so the tag is shown.
            roomManageItem.showNewTab = !AlaSettings.getInstance().getBoolean("ROOM_MANAGE_UNREAD_HAS_READ", false);
            items.add(roomManageItem);
        } else {
            items.add(new PanelItem(ID_CAMERA_EXCHANGE, R.string.ala_operation_panel_text_camera, SWITCH_VALUE_ON, R.drawable.icon_live_anchor_camera_n, R.drawable.icon_live_anchor_camera_n));
            items.add(new PanelItem(ID_MIRROR, R.string.ala_operation_panel_text_mirror_off, SWITCH_VALUE_OFF, R.drawable.btn_camera_mirror_off, R.drawable.btn_camera_mirror));
            items.add(new PanelItem(ID_SHARE, R.string.ala_operation_panel_text_share, SWITCH_VALUE_ON, R.drawable.icon_live_anchor_share));
            // Live type three shows a settings entry in place of the interactive entry. Both use
            // the same icon.
            if (LiveSession.getInstance().isLiveTypeThree()) {
                items.add(new PanelItem(ID_SETTINGS, R.string.ala_operation_panel_text_setting, SWITCH_VALUE_ON, R.drawable.icon_live_anchor_interactive));
            } else {
                items.add(new PanelItem(ID_INTERACTIVE, R.string.ala_operation_panel_text_interactive, SWITCH_VALUE_ON, R.drawable.icon_live_anchor_interactive));
            }
            PanelItem roomManageItem = new PanelItem(ID_ROOM_MANAGE, R.string.ala_operation_panel_text_room_manage, SWITCH_VALUE_ON, R.drawable.icon_live_anchor_block_list);
            roomManageItem.showNewTab = !AlaSettings.getInstance().getBoolean("ROOM_MANAGE_UNREAD_HAS_READ", false);
            items.add(roomManageItem);
            items.add(new PanelItem(ID_ENTER_MSG, R.string.ala_operation_panel_text_enter, SWITCH_VALUE_ON, R.drawable.btn_enter_msg_on, R.drawable.btn_enter_msg_off));
            items.add(new PanelItem(ID_NOTICE, R.string.ala_operation_panel_text_notice, SWITCH_VALUE_ON, R.drawable.live_start_shortcut_icon_notice));
            if (LiveSession.getInstance().isLiveTypeThree()) {
                boolean remindOnce = LiveSession.getInstance().isRemindOnce();
                // If remindOnce is true, the item starts off. Clicking it does not flip this
                // state, as the click listener shows.
                PanelItem endLiveRemindItem = new PanelItem(ID_END_LIVE_REMIND, R.string.ala_operation_panel_text_end_live_remind, remindOnce ? SWITCH_VALUE_OFF : SWITCH_VALUE_ON, R.drawable.icon_live_end_remind_on, R.drawable.icon_live_end_remind_off);
                String sp_endlive_remind_reddot = AlaSettings.buildKey("key_sp_endlive_remind_reddot");
                endLiveRemindItem.showNewTab = !AlaSettings.getInstance().getBoolean(sp_endlive_remind_reddot, false);
                items.add(endLiveRemindItem);
            }

            ConsultConfig liveConfig = LiveSession.getInstance().getLiveConfig();
            // The fan-base entry needs all three conditions. If the live config is null, the entry
            // is left out even when showFanBase is true.
            if (showFanBase && liveConfig != null && liveConfig.isFanBaseEnabled()) {
                PanelItem fanBasePanelItem = new PanelItem(ID_FAN_BASE, R.string.ala_operation_panel_text_fan_base, SWITCH_VALUE_ON, R.drawable.live_start_shortcut_icon_fan_base);
                fanBasePanelItem.showNewTab = !AlaSettings.getInstance().getBoolean("fan_base_share_remind", false);
                items.add(fanBasePanelItem);
            }
        }
    }

    /**
     * hasOffIcon is what makes an item a switch. The five-argument constructor sets it, even when
     * both icons are the same, as with the camera entry. Such items are drawn as
     * AlaMasterOperationSwitchItemView, and all others as entry views.
     */
    private static class PanelItem {
        int itemId;
        int textResId;
        short state;
        public boolean showNewTab;//显示new标签
        final int onIconResId;
        final int offIconResId;
        final boolean hasOffIcon;

        /**
         * This builds a single-icon entry. Both icon fields hold the same drawable and hasOffIcon
         * is false.
         */
        PanelItem(int itemId, int textResId, short state,@DrawableRes final int onIconResId) {
            this.itemId = itemId;
            this.textResId = textResId;
            this.state = state;
            this.onIconResId = onIconResId;
            this.offIconResId = onIconResId;
            this.hasOffIcon = false;
        }

        PanelItem(int itemId, int textResId, short state,@DrawableRes final int onIconResId,@DrawableRes final int offIconResId) {
            this.itemId = itemId;
            this.textResId = textResId;
            this.state = state;
            this.onIconResId = onIconResId;
            this.offIconResId = offIconResId;
            this.hasOffIcon = true;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Positions out of range return -1 instead of throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position).itemId;
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a switch item and type 1 is an entry item, which matches the count of 2
        // returned by getViewTypeCount.
        if (isSwitchItem(items.get(position).itemId)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView);
    }

    /**
     * A new view is built on every call. A position outside the list returns null.
     */
    private AlaMasterOperationBaseItemView createItemView(int position, View itemView) {
        AlaMasterOperationBaseItemView retView = null;
        if (position >= 0 && position < items.size()) {
            final int itemId = items.get(position).itemId;
            final int textResId = items.get(position).textResId;
            if (isSwitchItem(itemId)) {
                AlaMasterOperationSwitchItemView switchItemView = new AlaMasterOperationSwitchItemView(context, itemId);
                switchItemView.setLayoutParams(new AbsListView.LayoutParams(getItemWidth(), getItemHeight()));
                switchItemView.setData(textResId, getOnIconResId(itemId), getOffIconResId(itemId));
                // The state is applied after setData, so the state-dependent text written by
                // setSwitchState takes the place of textResId.
                switchItemView.setSwitchState(items.get(position).state);
                retView = switchItemView;
            } else {
                AlaMasterOperationEntryItemView entryItemView = new AlaMasterOperationEntryItemView(context, itemId);
                entryItemView.setLayoutParams(new AbsListView.LayoutParams(getItemWidth(), getItemHeight()));
                entryItemView.setTextAndIcon(textResId, getIconResId(itemId));
                retView = entryItemView;
            }
            // Every view shares one listener. It tells items apart by their view class and by the
            // id the view was built with.
            retView.setNewTagVisible(items.get(position).showNewTab);
            retView.setOnClickListener(clickListener);
        }
        return retView;
    }

    /**
     * This returns false for an id that is not in the list, which treats it as an entry.
     */
    private boolean isSwitchItem(int itemId) {
        for (PanelItem item : items) {
            if (item.itemId == itemId) {
                return item.hasOffIcon;
            }
        }
        return false;
    }

    /**
     * item固定宽度
     */
    private int getItemWidth() {
        // The width fills the grid cell, and only the height is fixed.
        return AbsListView.LayoutParams.MATCH_PARENT;
    }

    /**
     * item固定高度
     */
    private int getItemHeight() {
        return ITEM_HEIGHT;
    }

    @DrawableRes
    private int getOnIconResId(int itemId) {
        for (PanelItem item : items) {
            if (item.itemId == itemId) {
                return item.onIconResId;
            }
        }
        // 0 is returned when no item has the id. The same holds for the two icon lookups below.
        return 0;
    }
    @DrawableRes
    private int getOffIconResId(int itemId) {
        for (PanelItem item : items) {
            if (item.itemId == itemId) {
                return item.offIconResId;
            }
        }
        return 0;
    }
    @DrawableRes
    private int getIconResId(int itemId) {
        for (PanelItem item : items) {
            if (item.itemId == itemId) {
                return item.onIconResId;
            }
        }
        return 0;
    }

    private int indexOfItem(int itemId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemId == itemId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The state is only stored. The view shows it on the next getView, for example after
     * notifyDataSetChanged. Unknown ids are ignored.
     */
    public void setItemState(int itemId, short state) {
        int index = indexOfItem(itemId);
        if (index >= 0) {
            items.get(index).state = state;
        }
    }

    /**
     * 设置item右上角的new标签
     *
     * @param itemId      item
     * @param showNewTab
     */
    public void setShowNewTab(int itemId, boolean showNewTab) {
        // As with setItemState, nothing is redrawn until the adapter refreshes, and unknown ids
        // are ignored.
        int index = indexOfItem(itemId);
        if (index >= 0) {
            items.get(index).showNewTab = showNewTab;
        }
    }

    public void setItemActionListener(OnItemActionListener listener) {
        itemActionListener = listener;
    }

    /**
     * Views of any other class report id 0 with checked set to true.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = 0;
            boolean isChecked = true;
            if (view instanceof AlaMasterOperationSwitchItemView) {
                id = ((AlaMasterOperationSwitchItemView) view).getItemId();
                int index = indexOfItem(id);
                if (index >= 0) {
                    // The end-live reminder is not toggled here. Its stored state changes only
                    // through setItemState, and the click reports its current state.
                    if (items.get(index).itemId != ID_END_LIVE_REMIND) {
                        if (items.get(index).state == SWITCH_VALUE_ON) {
                            // Only on and off flip. An unavailable item keeps its state, although
                            // its view is also disabled.
                            items.get(index).state = SWITCH_VALUE_OFF;
                        } else if (items.get(index).state == SWITCH_VALUE_OFF) {
                            items.get(index).state = SWITCH_VALUE_ON;
                        }
                    }
                    // This rebuilds the views so the switch is redrawn with its new icon and text.
                    notifyDataSetChanged();
                    // For example, a mirror item stored as off (2) becomes on (1), so checked is
                    // reported as true. An item still off after the click reports false.
                    isChecked = items.get(index).state == SWITCH_VALUE_ON;
                }
            } else if (view instanceof AlaMasterOperationEntryItemView) {
                // Entry items keep no state, so they are always reported with checked set to true.
                id = ((AlaMasterOperationEntryItemView) view).getItemId();
            }
            if (itemActionListener != null) {
                itemActionListener.onItemAction(id, isChecked);
            }
        }
    };

    public interface OnItemActionListener {
        void onItemAction(int itemId, boolean checked);
    }

    /**
     * Only the first item with the id is removed. The adapter is notified only when something was
     * actually removed.
     */
    public void removeItem(int itemId) {
        PanelItem removeItem = null;
        if (items.size() > 0) {
            for (PanelItem item : items) {
                if (item.itemId == itemId) {
                    removeItem = item;
                    break;
                }
            }
        }
        if (removeItem != null) {
            items.remove(removeItem);
            this.notifyDataSetChanged();
        }
    }

    /**
     * This is the live type seven set. It adds a microphone switch and leaves out the interactive,
     * settings, enter-message, end-live-remind and fan-base entries.
     */
    private void addDefaultItems() {
        this.items.add(new PanelItem(OperationPanelAdapter.ID_CAMERA_EXCHANGE, R.string.ala_operation_panel_text_camera, OperationPanelAdapter.SWITCH_VALUE_ON, R.drawable.icon_live_anchor_camera_n,R.drawable.icon_live_anchor_camera_n));
        this.items.add(new PanelItem(OperationPanelAdapter.ID_MIRROR, R.string.ala_operation_panel_text_mirror_off, OperationPanelAdapter.SWITCH_VALUE_OFF, R.drawable.btn_camera_mirror_off,R.drawable.btn_camera_mirror));
        this.items.add(new PanelItem(OperationPanelAdapter.ID_MICROPHONE, R.string.ala_operation_panel_text_microphone, OperationPanelAdapter.SWITCH_VALUE_ON, R.drawable.ala_master_more_menu_icon_microphone_on,R.drawable.ala_master_more_menu_icon_microphone_off));
        this.items.add(new PanelItem(OperationPanelAdapter.ID_SHARE, R.string.ala_operation_panel_text_share, OperationPanelAdapter.SWITCH_VALUE_ON, R.drawable.icon_live_anchor_share));
        PanelItem roomManageItem = new PanelItem(OperationPanelAdapter.ID_ROOM_MANAGE, R.string.ala_operation_panel_text_room_manage, OperationPanelAdapter.SWITCH_VALUE_ON, R.drawable.icon_live_anchor_block_list);
        roomManageItem.showNewTab = !AlaSettings.getInstance().getBoolean("ROOM_MANAGE_UNREAD_HAS_READ", false);
        this.items.add(roomManageItem);
        this.items.add(new PanelItem(OperationPanelAdapter.ID_NOTICE, R.string.ala_operation_panel_text_notice, OperationPanelAdapter.SWITCH_VALUE_ON, R.drawable.live_start_shortcut_icon_notice));
    }
}
