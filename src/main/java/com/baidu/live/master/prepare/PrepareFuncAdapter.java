/*
 * Drives a grid or list of live-preparation function buttons and routes their clicks to a
 * PrepareActionListener. setItems stores the full entry list and derives a visible list from the
 * entries flagged enabled; with select mode on, that visible list is cut down to types 102 and
 * 104. bindHolder first resets the recycled row, then dispatches on the entry type to a per-type
 * binder that sets the icon, label and click handler. Most click handlers ignore rapid repeat
 * taps, call one listener callback and some also send an indicator report built from
 * buildStatParams. updateItem later shows or hides single entries while keeping the visible list
 * in full-list order.
 */
package com.baidu.live.master.prepare;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.res.StringResources.ResourceIds.DrawableIds;
import com.baidu.live.res.StringResources.ResourceIds.LayoutIds;
import com.baidu.live.res.StringResources.ResourceIds.StringRes2;
import com.baidu.live.res.StringResources.ResourceIds.ViewIds;
import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;
import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.prepare.model.TabEntry;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.master.utils.ToastHelper;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PrepareFuncAdapter extends RecyclerView.Adapter{

    /**
     * Read only by bindTestItem, where 1 picks the audio lock/unlock icons; setMode does not
     * notify, so a change shows on the next bind.
     */
    private int mode;

    /**
     * Caches the four child views of the item layout so binding does not repeat the findViewById
     * lookups.
     */
    static class FuncViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvIcon;
        public TextView mTvName;
        public TextView mTvMsg;
        public ImageView mRemindIv;

        public FuncViewHolder(View view) {
            super(view);

            mIvIcon = (ImageView) view.findViewById(ViewIds.ala_live_prepare_item_iv);
            mTvName = (TextView) view.findViewById(ViewIds.ala_live_prepare_item_tv_name);
            mTvMsg = (TextView) view.findViewById(ViewIds.ala_live_prepare_item_tv_msg);
            mRemindIv = (ImageView) view.findViewById(ViewIds.ala_live_prepare_item_iv_remind);
        }
    }

    private Context context;
    private boolean enabledFlag = true;
    private PrepareActionListener listener;

    /**
     * Stored by the constructor but first applied when setItems runs, since the visible list is
     * empty before then.
     */
    private boolean selectMode = false; // 是否开启单选模式

    /**
     * 所有的item列表
     */
    private final ArrayList<TabEntry> allItems = new ArrayList<>();

    /**
     * 是否显示的item列表
     */
    private final ArrayList<TabEntry> selectedItems = new ArrayList<>();

    /**
     * Builds no rows itself: getItemCount stays 0 until setItems fills the lists.
     */
    public PrepareFuncAdapter(Context context, boolean selectMode, @NonNull PrepareActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.selectMode = selectMode;
    }

    /**
     * Rebuilds both lists from scratch, keeping enabled entries in their original order. For
     * example, entries [100 on, 101 off, 102 on] give the visible list [100, 102]. The only change
     * notification comes from setSelectMode when select mode is on.
     */
    public void setItems(@NonNull ArrayList<TabEntry> items) {
        allItems.clear();
        allItems.addAll(items);

        selectedItems.clear();
        for (TabEntry entry : allItems) {
            if (entry.isEnabled()) {
                selectedItems.add(entry);
            }
        }

        setSelectMode(selectMode);
    }

    public void setMode(int mode){this.mode = mode;}

    /**
     * Types other than 102 and 104 are removed from the visible list and also have their enabled
     * flag cleared. That makes isSelected false for them, and a later setItems with the same
     * entries leaves them out too. For example, visible [100, 102, 103, 104] becomes [102, 104].
     */
    private void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;

        // 设置单选模式
        if (this.selectMode) {
            // An explicit iterator is used because removing through it during the traversal avoids
            // ConcurrentModificationException.
            Iterator<TabEntry> iterator = selectedItems.iterator();
            while (iterator.hasNext()) {
                TabEntry entry = iterator.next();
                int type = entry.getType();
                // 单选模式下只保留美颜(102)和反转(104)两个item
                if (type != 102 && type != 104) {
                    entry.setEnabled(false);
                    iterator.remove();
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the position in the visible list, not the full list. It returns 0 both for an empty
     * list and for a type that is not shown, so a miss cannot be told apart from the first row.
     * For example, with visible [102, 104], type 104 gives 1 and type 100 gives 0.
     */
    public int indexOfType(int type) {
        if (selectedItems != null && selectedItems.size() > 0) {
            for (int index = 0; index < selectedItems.size(); index++) {
                if (selectedItems.get(index) != null && selectedItems.get(index).getType() == type) {
                    return index;
                }
            }
            return 0;
        }
        return 0;
    }

    @Override
    public FuncViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params are resolved.
        View view = LayoutInflater.from(context).inflate(LayoutIds.live_b_prepare_rv_item_func, parent, false);

        return new FuncViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts only the visible entries; hidden ones in allItems take no position.
        return selectedItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates FuncViewHolder instances.
        bindHolder((FuncViewHolder) holder, position);
    }

    public void bindHolder(FuncViewHolder holder, int position) {
        final TabEntry item = selectedItems.get(position);

        // Holders are recycled, so the shared state is reset before the type binder runs;
        // bindEmptyItem, for example, hides the icon and name and disables the row. The badge
        // shows the entry's position number when it is above 0, e.g. 3 shows "3"; bindBeautifyItem
        // replaces that text.
        holder.mTvMsg.setVisibility(item.getPosition() > 0 ? View.VISIBLE : View.GONE);
        holder.mTvMsg.setText(String.valueOf(item.getPosition()));
        holder.mIvIcon.setVisibility(View.VISIBLE);
        holder.mTvName.setVisibility(View.VISIBLE);
        holder.mRemindIv.setVisibility(View.GONE);
        holder.itemView.setEnabled(true);

        // Types with no case get only the reset above and the title and icon overrides below.
        switch (item.getType()) {
            case 100:
                bindGoodsItem(holder, item);
                break;

            case 101:
                bindOrientationItem(holder, item);
                break;

            case 102:
                bindBeautifyItem(holder, item);
                break;

            case 103:
                bindShareItem(holder, item);
                break;

            case 105:
                bindVoteItem(holder, item);
                break;

            case 106:
                bindConfigItem(holder, item);
                break;

            case 107:
                bindTestItem(holder, item);
                break;

            case 111:
                bindOrderItem(holder, item);
                break;

            case 112:
                bindEmptyItem(holder);
                break;

            case 110:
                bindPlayIdeaItem(holder, item);
                break;
            case 104:
                bindReverseItem(holder, item);
                break;
            case 109:
                bindDecorationItem(holder, item);
                break;
            case 108:
                bindTopicItem(holder, item);
                break;
            case 900:
                bindEnvSwitchItem(holder,item);
                break;
            default:
                break;
        }
        // These run after the type binder, so a non-empty title or a positive icon resource from
        // the entry overrides the binder's default label or icon.
        if(!TextUtils.isEmpty(item.getTitle())){
            holder.mTvName.setText(item.getTitle());
        }
        if(item.getIconRes() > 0){
            holder.mIvIcon.setImageResource(item.getIconRes());
        }
    }

    /**
     * 是否选中
     */
    public boolean isSelected(int type) {
        // All three must hold: the type exists in the full list, its flag is enabled, and it is
        // currently in the visible list.
        TabEntry entry = findItem(type);
        return entry != null && entry.isEnabled() && selectedItems.contains(entry);
    }

    /**
     * 根据类型查找item
     */
    public TabEntry findItem(int type) {
        // Searches the full list, so hidden entries are found as well; with duplicate types the
        // first one wins, and an absent type gives null.
        for (TabEntry entry : allItems) {
            if (entry.getType() == type) {
                return entry;
            }
        }
        return null;
    }

    /**
     * 更新item
     */
    public void updateItem(TabEntry item) {
        // Only the argument's type and enabled flag are used; the entry stored in the adapter is
        // the one that changes. The refresh is skipped only when the type is unknown.
        if (setItemSelected(item.getType(), item.isEnabled())) {
            notifyDataSetChanged();
        }
    }

    /**
     * 根据类型是否显示
     */
    private boolean setItemSelected(int type, boolean enabled) {
        // Unknown type: nothing changes and false is returned.
        final TabEntry entry = findItem(type);
        if (entry == null) {
            return false;
        }

        if (enabled) {
            if (!selectedItems.contains(entry)) {
                entry.setEnabled(true);

                // Inserts before the first visible entry that comes later in the full list, so
                // both lists keep the same order. For example, full [A, B, C, D] with visible [A,
                // D]: enabling C (index 2) skips A (0), stops at D (3) and gives [A, C, D]. If no
                // later entry is visible, it is appended.
                int index = allItems.indexOf(entry);
                for (int i = 0; i < selectedItems.size(); i++) {
                    if (allItems.indexOf(selectedItems.get(i)) > index) {
                        selectedItems.add(i, entry);
                        return true;
                    }
                }

                selectedItems.add(entry);

                return true;
            }
        } else {
            if (selectedItems.contains(entry)) {
                entry.setEnabled(false);

                selectedItems.remove(entry);

                return true;
            }
        }

        // True is also returned when the entry was already in the requested state, so updateItem
        // still refreshes in that case.
        return true;
    }

    /**
     * 话题配置
     */
    private void bindTopicItem(final FuncViewHolder holder, final TabEntry item) {
        // The show event is sent on every bind of this row, including rebinds after refreshes, not
        // just once per display.
        StatisticsHelper.onEventReceive(new QueryParams("3118_topicShow"));
        holder.mIvIcon.setImageResource(DrawableIds.ic_b_prepare_func_topic_platform);
        holder.mTvName.setText("选题");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                StatisticsHelper.onEventReceive(new QueryParams("3118_topicClick"));
                // The debounced topic click is forwarded as onItemUpdate with the bound entry.
                listener.onItemUpdate(item);
            }
        });
    }

    /**
     * 商品配置
     */
    private void bindGoodsItem(final FuncViewHolder holder, final TabEntry item) {
        holder.mIvIcon.setImageResource(DrawableIds.ala_live_ic_prepare_func_goods);
        holder.mTvName.setText(StringRes2.ala_live_prepare_func_goods);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if (UtilHelper.isFastDoubleClick500()) {
                return;
            }
            // The goods click is forwarded as onItemEdit.
            listener.onItemEdit(item);
            }
        });
    }

    /**
     * 切换方向
     */
    private void bindOrientationItem(final FuncViewHolder holder, final TabEntry item) {
        // The orientation is read from LiveSpUtils at bind time and reported to the listener
        // through onMicToggle on every bind. The click handler captures this pre-click value.
        final boolean liveHorizontal = LiveSpUtils.isScreenSelected();
        listener.onMicToggle(liveHorizontal);

        holder.mIvIcon.setImageResource(liveHorizontal ? DrawableIds.ala_live_ic_prepare_func_screen_h :
                DrawableIds.ala_live_ic_prepare_func_screen_v);
        holder.mTvName.setText(liveHorizontal ? StringRes2.ala_live_prepare_orientation_h :
                StringRes2.ala_live_prepare_orientation_v);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if (UtilHelper.isFastDoubleClick500()) {
                return;
            }
            // The listener can veto the switch. If it allows it, the entry is set to the opposite
            // of the captured orientation and the new value is persisted; the rebind requested by
            // notifyDataSetChanged reads that persisted value to pick the new icon and label.
            if (listener.canItemChange(item)) {
                item.setSelected(!liveHorizontal);
                notifyDataSetChanged();
                LiveSpUtils.setScreenSelected(item.isSelected());
            }
            // The toasts depend on the captured pre-click orientation, not on whether the switch
            // was allowed. Going from vertical to horizontal also calls onItemClick. The
            // landscape-notice toast needs live type three, landscape support and a non-empty
            // notice; otherwise the generic open toast is shown.
            if(!liveHorizontal) {
                //横屏提示
                listener.onItemClick(item);
                if(LiveSession.getInstance().isLiveTypeThree() && LiveSession.getInstance().getLiveConfig().isSupportLandscape() && !TextUtils.isEmpty(LiveSession.getInstance().getLiveConfig().getLandscapeNotice())){
                    ToastHelper.showAppToastResId(StringRes2.live_b__assess_nosupport_land);
                }else{
                    ToastHelper.showAppToastResId(StringRes2.live_b_prepare_screen_change_open_txt);
                }
            }else{
                //竖屏提示
                ToastHelper.showAppToastResId(StringRes2.live_b_prepare_screen_change_close_txt);
                }
                // Reported on every click that passes the debounce, whichever branch ran.
                IndicatorManager.getInstance().report(new ReportData("3257", "click", "livemanage", "spbtn").setExt(buildStatParams()).setFrom("liveshow"));
            }
        });
    }

    /**
     * 美颜配置
     */
    private void bindBeautifyItem(final FuncViewHolder holder, final TabEntry item) {
        holder.mIvIcon.setImageResource(DrawableIds.ala_live_ic_prepare_func_beautify);
        holder.mTvName.setText(StringRes2.ala_live_prepare_beautify);
        // The badge visibility was already set from the position in bindHolder; here only its text
        // becomes the upgrade string.
        if(item.getPosition() > 0){
            holder.mTvMsg.setText(StringRes2.live_upgrade);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if (UtilHelper.isFastDoubleClick500()) {
                return;
            }
            // The beautify click is forwarded as onItemShow.
            listener.onItemShow(item);
                IndicatorManager.getInstance().report(new ReportData("3257", "click", "livemanage", "mhbtn").setExt(buildStatParams()).setFrom("liveshow"));
            }
        });
    }

    /**
     * 分享配置
     */
    private void bindShareItem(final FuncViewHolder holder, final TabEntry item) {
        holder.mIvIcon.setImageResource(DrawableIds.ala_live_ic_prepare_func_share);
        holder.mTvName.setText(StringRes2.ala_live_prepare_func_share);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                // The share click is forwarded as onItemHide.
                listener.onItemHide(item);
            }
        });
    }

    /**
     * 反转camera
     */
    private void bindReverseItem(final FuncViewHolder holder, final TabEntry item) {
        holder.mIvIcon.setImageResource(DrawableIds.ala_live_ic_prepare_func_reverse);
        holder.mTvName.setText(StringRes2.ala_live_prepare_func_reverse);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses UtilHelper.isFastClick1200 instead of the isFastDoubleClick500 check used
                // by the other rows.
                if (UtilHelper.isFastClick1200()) {
                    return;
                }
                float curRotate = -180f;
                // Spins the icon from 0 to -180 degrees around its own centre over 200 ms. Because
                // fillAfter is false, the icon goes back to its resting angle when the animation
                // ends.
                RotateAnimation rotateAnimation = new RotateAnimation(0f, curRotate, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(200);
                rotateAnimation.setFillAfter(false);
                holder.mIvIcon.startAnimation(rotateAnimation);

                // The selection is toggled without notifying the adapter, so the row is not
                // rebound; the listener receives the entry with its new state.
                item.setSelected(!item.isSelected());
                listener.onItemSelect(item);
                IndicatorManager.getInstance().report(new ReportData("3257", "click", "livemanage", "fzbtn").setExt(buildStatParams()).setFrom("liveshow"));
            }
        });
    }

    /**
     * 投票配置
     */
    private void bindVoteItem(final FuncViewHolder holder, final TabEntry item) {
        holder.mIvIcon.setImageResource(DrawableIds.ala_live_ic_prepare_func_vote);
        holder.mTvName.setText(StringRes2.ala_live_prepare_func_vote);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                // The vote click is forwarded as onItemRemove.
                listener.onItemRemove(item);
                IndicatorManager.getInstance().report(new ReportData("3257", "click", "livemanage", "tpbtn").setExt(buildStatParams()).setFrom("liveshow"));
            }
        });
    }

    /**
     * 开启订单
     */
    private void bindOrderItem(final FuncViewHolder holder, final TabEntry item) {
        holder.mIvIcon.setImageResource(DrawableIds.ic_aiveaudio_bottom_bar_order);
        holder.mTvName.setText(StringRes2.ala_live_prepare_func_order);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500())
                {
                    return;
                }
                // The order click is forwarded as onItemDisable.
                listener.onItemDisable(item);
            }
        });
    }

    /**
     * Makes a placeholder cell. INVISIBLE keeps the icon and name taking space, so the grid
     * spacing stays the same. The click listener is cleared and the row disabled, so a recycled
     * holder cannot keep an earlier handler.
     */
    private void bindEmptyItem(FuncViewHolder holder) {
        holder.mIvIcon.setImageResource(DrawableIds.ic_aiveaudio_bottom_bar_order);
        holder.mTvName.setText(StringRes2.ala_live_prepare_func_order);
        holder.mIvIcon.setVisibility(View.INVISIBLE);
        holder.mTvName.setVisibility(View.INVISIBLE);
        holder.itemView.setOnClickListener(null);
        holder.itemView.setEnabled(false);
    }

    private void bindPlayIdeaItem(final FuncViewHolder holder, final TabEntry item) {
        holder.mIvIcon.setImageResource(DrawableIds.ic_live_b_bottom_bar_playidea);
        holder.mTvName.setText(StringRes2.ala_live_prepare_func_playidea);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                // The play-idea click is forwarded as onItemAdd.
                listener.onItemAdd(item);
            }
        });
    }

    /**
     * 装饰配置
     */
    private void bindDecorationItem(final FuncViewHolder holder, final TabEntry item) {
        holder.mIvIcon.setImageResource(DrawableIds.ala_live_ic_prepare_func_decoration);
        holder.mTvName.setText(StringRes2.ala_live_prepare_func_decoration);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                // The decoration click is forwarded as onItemEnable.
                listener.onItemEnable(item);
                IndicatorManager.getInstance().report(new ReportData("3257", "click", "livemanage", "zxbtn").setExt(buildStatParams()).setFrom("liveshow"));
            }
        });
    }

    /**
     * 功能配置
     */
    private void bindConfigItem(final FuncViewHolder holder, final TabEntry item) {
        holder.mIvIcon.setImageResource(DrawableIds.ala_live_ic_prepare_func_config);
        holder.mTvName.setText(StringRes2.ala_live_prepare_func_config);
        // Worked out at bind time. The click handler hides the dot and records the mark in
        // LiveSpUtils, so needConfigRemind returns false on later binds.
        final boolean needRemind = needConfigRemind();
        if (needRemind) {
            holder.mRemindIv.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }

                if (needRemind) {
                    holder.mRemindIv.setVisibility(View.GONE);
                    LiveSpUtils.markPrepareConfigRemind();
                }
                // The config click is forwarded as onItemReset after any remind handling.
                listener.onItemReset(item);
                IndicatorManager.getInstance().report(new ReportData("3257", "click", "livemanage", "gnbtn").setExt(buildStatParams()).setFrom("liveshow"));
            }
        });
    }

    /**
     * 是否需要显示配置提醒
     */
    private boolean needConfigRemind() {

        ConsultConfig config = LiveSession.getInstance().getLiveConfig();
        // True only when a config exists, its remind flag is on, and the mark has not been stored
        // yet.
        return (config != null && config.isRemindEnabled() && !LiveSpUtils.isPrepareConfigRemind());
    }

    /**
     * Shared ext payload for the indicator reports. screen is fixed at 1 and roomid and nid are
     * sent as empty strings. A JSONException is caught and printed, and whatever fields were
     * already set are still returned.
     */
    private JSONObject buildStatParams() {
        JSONObject object = new JSONObject();
        try {
            object.put("uid", LiveSession.getInstance().getUserId());
            object.put("templateid", LiveSession.getInstance().getLiveType());
            object.put("screen", 1);
            object.put("roomid", "");
            object.put("nid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * 测试按钮
     */
    private void bindTestItem(final FuncViewHolder holder, final TabEntry item) {
        // The icon follows both the mode and the selection. Mode 1 uses the lock/unlock pair with
        // the audio label; any other mode uses the test on/off pair.
        boolean selected = item.isSelected();
        if(mode == 1){
            holder.mIvIcon.setImageResource(selected ?
                    DrawableIds.ic_live_audio_lock : DrawableIds.ic_live_audio_unlock);
            holder.mTvName.setText(StringRes2.ala_live_audio_prepare_func_test);
        }else{
            holder.mIvIcon.setImageResource(selected ?
                    DrawableIds.ala_live_ic_prepare_func_test_on : DrawableIds.ala_live_ic_prepare_func_test_off);
            holder.mTvName.setText(StringRes2.ala_live_prepare_func_test);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                item.setSelected(!item.isSelected());
                // Only this row is rebound, at its index in the visible list, so its icon updates
                // to the toggled state before the listener gets onItemCollapse.
                notifyItemChanged(selectedItems.indexOf(item));
                listener.onItemCollapse(item);
                IndicatorManager.getInstance().report(new ReportData("3257", "click", "livemanage", "csbtn").setExt(buildStatParams()).setFrom("liveshow"));
            }
        });
    }

    /**
     * Reuses the config icon with a fixed label; the click is forwarded as onItemExpand and sends
     * no indicator report.
     */
    private void bindEnvSwitchItem(final FuncViewHolder holder, final TabEntry item) {
        holder.mIvIcon.setImageResource(DrawableIds.ala_live_ic_prepare_func_config);
        holder.mTvName.setText("切环境");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                listener.onItemExpand(item);
            }
        });
    }
}
