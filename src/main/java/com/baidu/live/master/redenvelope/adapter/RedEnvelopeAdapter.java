/*
 * Shows the red-envelope setup form as a RecyclerView whose rows come from RedEnvelopeConfig
 * groups. The itemType of each group chooses the row: an amount input view, a titled set of option
 * chips, or a hidden empty view for any other type. setData stores the amount range, makes one
 * LiveRedEnvelopeConfigChildAdapter for every group but one, and replaces the groups. Binding a
 * chip row hands its FlowLayout to the child adapter one position before it, so the layout expects
 * the first row not to be a chip row. Changing a chip selection asks the amount listener to reset
 * its input.
 */
package com.baidu.live.master.redenvelope.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.redenvelope.LiveRedPacketAmountCountView;
import com.baidu.live.master.redenvelope.model.RedEnvelopeConfig;
import com.baidu.live.master.views.FlowLayout;
import com.baidu.live.sdk.resources.R;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<RedEnvelopeConfig.ConfigGroup> groups = new ArrayList<>();
    private List<LiveRedEnvelopeConfigChildAdapter> childAdapters = new ArrayList<>();
    private LiveRedPacketAmountCountView.AmountChangeListener amountListener;
    /**
     * These defaults match those in RedEnvelopeConfig. setData replaces them, and each bind pushes
     * them into the amount view.
     */
    private int maxAmount = 10000, minAmount = 100;

    public RedEnvelopeAdapter(Context context, LiveRedPacketAmountCountView.AmountChangeListener amountListener) {
        this.context = context;
        this.amountListener = amountListener;
    }

    @Override
    public int getItemCount() {
        if (groups != null && groups.size() > 0) {
            return groups.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (groups == null || groups.size() <= 0 || position >= groups.size()) {
            // Out-of-range positions report -1, which onCreateViewHolder maps to a hidden empty
            // row.
            return -1;
        }
        return groups.get(position).itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == RedEnvelopeConfig.INPUT_DATA_TYPE) {
            return new AmountViewHolder(new LiveRedPacketAmountCountView(parent.getContext()));
        } else if (viewType == RedEnvelopeConfig.SELECT_DATA_TYPE) {
            return new ConfigViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.ala_live_master_publish_red_packet_select_type_config_item_layout, parent, false));
        }
        return new EmptyViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null || groups == null || position >= groups.size()) {
            return;
        }
        if (holder instanceof AmountViewHolder) {
            bindAmountHolder((AmountViewHolder) holder, position);
        } else if (holder instanceof ConfigViewHolder) {
            bindConfigHolder((ConfigViewHolder) holder, position);
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }

    /**
     * The range and listener are applied again on every bind, so a range changed by setData
     * reaches the view the next time that view is bound.
     */
    private void bindAmountHolder(AmountViewHolder holder, int position) {
        if (holder.itemView instanceof LiveRedPacketAmountCountView) {
            ((LiveRedPacketAmountCountView) holder.itemView).setAmountRange(maxAmount, minAmount);
            ((LiveRedPacketAmountCountView) holder.itemView).setChangeListener(amountListener);
        }
    }

    private void bindConfigHolder(ConfigViewHolder holder, int position) {
        RedEnvelopeConfig.ConfigGroup group = groups.get(position);
        holder.titleView.setText(group.title);
        // Chip rows use the child adapter at position minus one. With three groups there are two
        // child adapters, and positions 1 and 2 use adapters 0 and 1.
        int childIndex = position - 1;
        if (childIndex < childAdapters.size()) {
            // Every bind gives the child adapter its group again, so the adapter rebuilds its
            // chips while keeping its current selection.
            childAdapters.get(childIndex).setItems(holder.flowLayout, group.configItemChildren, group.key, new LiveRedEnvelopeConfigChildAdapter.Callback2() {
                @Override
                public void onChanged() {
                    if (amountListener != null) {
                        amountListener.onInputReset();
                    }
                }
            });
        }
        // Only the last row hides its bottom divider.
        if (position == groups.size() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    public void setData(List<RedEnvelopeConfig.ConfigGroup> groupList, int maxAmount, int minAmount) {
        this.maxAmount = maxAmount;
        this.minAmount = minAmount;

        // A null or empty list leaves the rows and child adapters as they were. The new range is
        // still stored, but it reaches the amount view only when that view is next bound.
        if (groupList != null && groupList.size() > 0) {
            // Child adapters are rebuilt before the groups are replaced, so earlier chip
            // selections are dropped whenever new data arrives.
            childAdapters.clear();
            int size = groupList.size() - 1;
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    childAdapters.add(new LiveRedEnvelopeConfigChildAdapter(context));
                }
            }

            groups.clear();
            groups.addAll(groupList);

            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so callers see the child adapters from
     * the latest setData.
     */
    public List<LiveRedEnvelopeConfigChildAdapter> getChildAdapters() {
        return childAdapters;
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
            itemView.setVisibility(View.GONE);
        }
    }

    static class AmountViewHolder extends RecyclerView.ViewHolder {
        public AmountViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class ConfigViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private FlowLayout flowLayout;
        private View bottomLine;

        public ConfigViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_config_title);
            flowLayout = itemView.findViewById(R.id.fl_config_child_list);
            bottomLine = itemView.findViewById(R.id.view_bottom_line);
        }
    }
}
