/*
 * Binds one row per vote. Convert builds the title, a status line with the member count, a
 * multi-line options text, and shows or hides four action buttons by the vote's status. Those
 * buttons are registered as child-click views in the constructor, so taps on them are reported
 * through the base adapter's child-click handling.
 */
package com.baidu.live.master.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.live.master.model.LiveVoteData;
import com.baidu.live.master.model.LiveVoteOptionData;
import com.baidu.live.sdk.master.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VoteAdapter extends BaseQuickAdapter<LiveVoteData, BaseViewHolder> {
    private boolean showPercent;

    public VoteAdapter(int layoutResId, @Nullable List<LiveVoteData> data, boolean showPercent) {
        super(layoutResId,data);
        this.showPercent = showPercent;
        // A button left out of this list would not be reported through the child-click callback.
        addChildClickViewIds(R.id.vote_publish, R.id.vote_recall, R.id.vote_edit, R.id.vote_delete);
    }

    /**
     * A vote's row: its title, its state (waiting, published, ended) with how many voted, its options (with their
     * share when percentages show) and the actions its state allows: publish, edit and delete while waiting,
     * recall while published, delete once ended.
     */
    @Override
    protected void convert(BaseViewHolder holder, LiveVoteData item) {
        Context context = holder.itemView.getContext();
        holder.setText(R.id.vote_title, item.getTitle());
        int status = item.getVoteStatus();
        // Any status other than published or ended, including an unknown value, is labelled as
        // waiting to publish.
        String state = context.getString(status == LiveVoteData.VOTE_STATUS_PUBLISH ? R.string.live_vote_status_publish
                : status == LiveVoteData.VOTE_STATUS_END ? R.string.live_vote_status_end : R.string.live_vote_status_pre_publish);
        // The state label and member count fill one formatted string, e.g. the published label
        // together with 12 members.
        holder.setText(R.id.vote_status, context.getString(R.string.live_vote_status_members, state, item.getTotalMembers()));
        StringBuilder options = new StringBuilder();
        // A vote whose options list is null gets empty options text.
        if (item.getOptions() != null) {
            for (LiveVoteOptionData option : item.getOptions()) {
                // The newline goes only between options, so options A and B give "A\nB" with no
                // trailing break.
                if (options.length() > 0) {
                    options.append('\n');
                }
                options.append(option.getOption());
                if (showPercent) {
                    // The rate is rounded to the nearest whole percent, so 33.5 shows as "  34%".
                    options.append("  ").append(Math.round(option.getRate())).append('%');
                }
            }
        }
        holder.setText(R.id.vote_options, options);
        holder.getView(R.id.vote_publish).setVisibility(status == LiveVoteData.VOTE_STATUS_PRE_PUBLISH ? View.VISIBLE : View.GONE);
        holder.getView(R.id.vote_edit).setVisibility(status == LiveVoteData.VOTE_STATUS_PRE_PUBLISH ? View.VISIBLE : View.GONE);
        holder.getView(R.id.vote_recall).setVisibility(status == LiveVoteData.VOTE_STATUS_PUBLISH ? View.VISIBLE : View.GONE);
        // Delete shows for every status except published, so an unknown status also gets it.
        // Publish and edit show only for the pre-publish status.
        holder.getView(R.id.vote_delete).setVisibility(status != LiveVoteData.VOTE_STATUS_PUBLISH ? View.VISIBLE : View.GONE);
    }

}
