/*
 * Binds vote options as rows, each with a title and a progress bar, in one of two modes fixed at
 * construction. With percentages shown, the rate text appears and the bar's progress is the
 * percentage times ten. Without them, the rate is hidden and the bar shows only a full secondary
 * fill. The adapter holds the caller's list as given.
 */
package com.baidu.live.master.prepare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.prepare.model.AlaLiveVoteItemBean;
import com.baidu.live.res.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票Adapter
 */
public class LiveVoteAdapter extends RecyclerView.Adapter<LiveVoteAdapter.VoteViewHolder> {

    private Context context;
    private boolean showPercent;
    private List<AlaLiveVoteItemBean> voteItems = new ArrayList<>();

    public LiveVoteAdapter(Context context, List<AlaLiveVoteItemBean> items, boolean showPercent) {
        this.showPercent = showPercent;
        this.context = context;
        this.voteItems = items;
    }

    @NonNull
    @Override
    public VoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_master_ala_live_vote_item_rv_item, parent, false);
        return new VoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VoteViewHolder holder, int position) {
        AlaLiveVoteItemBean itemBean = voteItems.get(position);
        holder.titleView.setText(itemBean.getValue());
        // Both branches set progress and secondary progress because holders are reused; otherwise
        // a row bound in one mode would keep the other mode's bar.
        if (showPercent) {
            holder.rateView.setVisibility(View.VISIBLE);
            holder.rateView.setText(itemBean.getPercentNum() + "%");
            holder.progressBar.setSecondaryProgress(0);
            // Scales the percentage by ten, so 42.5 gives 425 and one decimal place survives the
            // int cast; 100 gives 1000, the value the other branch uses for the secondary fill.
            holder.progressBar.setProgress((int) (itemBean.getPercentNum() * 10));
        } else {
            holder.rateView.setVisibility(View.GONE);
            holder.progressBar.setProgress(0);
            holder.progressBar.setSecondaryProgress(1000);
        }
    }

    @Override
    public int getItemCount() {
        return voteItems.size();
    }

    static class VoteViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView rateView;
        private ProgressBar progressBar;

        public VoteViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.ala_live_vote_item_item_tv_title);
            rateView = itemView.findViewById(R.id.ala_live_vote_item_item_tv_rate);
            progressBar = itemView.findViewById(R.id.ala_live_vote_item_item_pb);
        }
    }

}
