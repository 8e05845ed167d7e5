/*
 * Shows a vertical list of vote cards, each with a title, a status tag, an optional participant
 * count, an expandable nested list of options and delete, modify and publish buttons. RecyclerView
 * calls onCreateViewHolder and onBindViewHolder, which hand off to createItemViewHolder and
 * bindItem. bindItem reads one AlaLiveVoteBean from the list given to the constructor, so the
 * caller and this adapter share that list and the caller must notify the adapter after changing
 * it. Button taps go to VoteActionListener with the bean and its position. The expand arrow flips
 * the bean's own expand flag and rebinds the row, so expand state lives in the data rather than in
 * the views.
 */
package com.baidu.live.master.prepare.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.prepare.model.AlaLiveVoteBean;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.res.vote.R;

import java.util.ArrayList;

public class VoteListAdapter2 extends RecyclerView.Adapter {
    /**
     * Receives the delete, modify and publish taps; bindItem calls it without a null check, so the
     * constructor needs a non-null listener.
     */
    private VoteActionListener voteActionListener;

    private Context context;
    /**
     * Turns on the participant count for votes whose status is not 0, and the per-check-status
     * labels for status 1 in updateStatusView.
     */
    private boolean isManager;
    /**
     * The constructor stores the caller's list here as is, so getItemCount and bindItem read the
     * caller's current contents.
     */
    private ArrayList<AlaLiveVoteBean> voteList = new ArrayList<>();

    /**
     * Each callback fires only after UtilHelper.isFastDoubleClick500 lets the tap through;
     * position is the one captured when the row was bound.
     */
    public interface VoteActionListener {
        void onVotePublishClick(View view, AlaLiveVoteBean voteBean, int position);

        void onVoteDelClick(View view, AlaLiveVoteBean voteBean, int position);

        void onVoteModifyClick(View view, AlaLiveVoteBean voteBean, int position);

    }

    public VoteListAdapter2(Context context, boolean isManager, ArrayList<AlaLiveVoteBean> voteList, VoteActionListener voteActionListener) {
        this.isManager = isManager;
        this.voteActionListener = voteActionListener;
        this.context = context;
        this.voteList = voteList;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item itself; viewType is
     * ignored since every row uses the same layout.
     */
    public VoteItemHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(context).inflate(R.layout.live_master_ala_live_vote_rv_item, viewGroup, false);
        return new VoteItemHolder(root);
    }

    /**
     * Sets every part of the row again from the bean, because holders are reused and a recycled
     * holder still carries the last row's visibility, text and listeners.
     */
    public void bindItem(VoteItemHolder holder, int position) {
        AlaLiveVoteBean voteBean = voteList.get(position);
        // A collapsed row hides both the options list and the operator bar; the arrow rests at 0
        // degrees when expanded and 180 when collapsed, the same end values animateRotation uses.
        holder.optionsList.setVisibility(voteBean.isExpand() ? View.VISIBLE : View.GONE);
        holder.operatorRoot.setVisibility(voteBean.isExpand() ? View.VISIBLE : View.GONE);
        holder.expandIcon.setRotation(voteBean.isExpand() ? 0 : 180);
        holder.titleView.setText(voteBean.getTitle());
        updateStatusView(voteBean.getVoteStatus(), voteBean.getCheckStatus(), holder);

        //能否展示已参与人数
        boolean isShowHasJoinInfo = isManager && voteBean.getVoteStatus() != 0;
        // Example: a manager viewing a vote with status 2 sees the count line, while a
        // non-manager, or anyone viewing a status-0 vote, does not.
        if (isShowHasJoinInfo) {
            holder.joinView.setVisibility(View.VISIBLE);
            holder.joinView.setText(context.getString(R.string.ala_live_vote_join_num_d, voteBean.getTotalMembers()));
        } else {
            holder.joinView.setVisibility(View.GONE);
        }

        // A new layout manager and LiveVoteAdapter are built on each bind so the nested list shows
        // this bean's options; the flag tells the option adapter whether to show join data too.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        holder.optionsList.setLayoutManager(layoutManager);
        LiveVoteAdapter adapter = new LiveVoteAdapter(context, voteBean.getOptions(), isShowHasJoinInfo);
        holder.optionsList.setAdapter(adapter);

        // Each handler closes over this bind's voteBean and position and is replaced the next time
        // the holder is bound.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                voteActionListener.onVoteDelClick(v, voteBean, position);
            }
        });
        holder.modifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                voteActionListener.onVoteModifyClick(v, voteBean, position);
            }
        });
        holder.publishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                voteActionListener.onVotePublishClick(v, voteBean, position);
            }
        });

        // Flips the bean's flag, animates the arrow on the current view, then notifyItemChanged
        // rebinds the row so bindItem shows or hides the options and operator bar from the new
        // flag.
        holder.expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilHelper.isFastDoubleClick500()) {
                    return;
                }
                voteBean.setExpand(!voteBean.isExpand());
                animateRotation(holder.expandIcon, voteBean.isExpand(),200);
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Expanding animates 180 to 0 degrees and collapsing 0 to 180, over duration milliseconds (200
     * from the expand handler).
     */
    private void animateRotation(View view, boolean isExpand, int duration) {
        float start = isExpand ? 180f : 0f;
        float end = !isExpand ? 180f : 0f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", start, end);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Sets the delete button text, the visibility of modify and publish, and the tag text from the
     * vote status; check status is read only for a manager's status-1 vote. Status 0 keeps modify
     * and publish visible, and every other handled branch hides them. For a status outside 0 to 2,
     * or a manager's check status outside 0 to 3, only the tag changes, to an empty string, and
     * the buttons keep whatever the last bind set.
     */
    private void updateStatusView(int status, int checkStatus, VoteItemHolder holder) {
        String statusStr = "";
        switch (status) {
            case 0:
                holder.deleteView.setText(context.getString(R.string.ala_live_vote_del));
                holder.modifyView.setVisibility(View.VISIBLE);
                holder.publishView.setVisibility(View.VISIBLE);
                statusStr = context.getString(R.string.ala_live_vote_status_wait_publish);
                break;
            case 1:
                if (isManager) {
                    if (checkStatus == 1) {
                        statusStr = context.getString(R.string.ala_live_vote_status_auditing);
                        holder.deleteView.setText(context.getString(R.string.ala_live_vote_del));
                        holder.modifyView.setVisibility(View.GONE);
                        holder.publishView.setVisibility(View.GONE);
                    } else if (checkStatus == 0) {
                        statusStr = context.getString(R.string.ala_live_vote_status_wait_audit);
                        holder.deleteView.setText(context.getString(R.string.ala_live_vote_del));
                        holder.modifyView.setVisibility(View.GONE);
                        holder.publishView.setVisibility(View.GONE);
                    } else if (checkStatus == 3) {
                        holder.deleteView.setText(context.getString(R.string.ala_live_vote_del));
                        holder.modifyView.setVisibility(View.GONE);
                        holder.publishView.setVisibility(View.GONE);
                        statusStr = context.getString(R.string.ala_live_vote_status_audit_reject);
                    } else if (checkStatus == 2) {
                        // Check status 2 turns the delete button into the stop label and the tag
                        // into the voting label.
                        holder.deleteView.setText(context.getString(R.string.ala_live_vote_status_stop));
                        holder.modifyView.setVisibility(View.GONE);
                        holder.publishView.setVisibility(View.GONE);
                        statusStr = context.getString(R.string.ala_live_vote_status_voting);
                    }
                } else {
                    // Non-managers see the recall label on the delete button for any status-1
                    // vote, whatever its check status.
                    holder.deleteView.setText(context.getString(R.string.ala_live_vote_status_recall));
                    holder.modifyView.setVisibility(View.GONE);
                    holder.publishView.setVisibility(View.GONE);
                    statusStr = context.getString(R.string.ala_live_vote_status_published);
                }
                break;
            case 2:
                holder.modifyView.setVisibility(View.GONE);
                holder.publishView.setVisibility(View.GONE);
                holder.deleteView.setText(context.getString(R.string.ala_live_vote_del));
                statusStr = context.getString(R.string.ala_live_vote_status_end_already);
                break;
        }
        holder.tagView.setText(statusStr);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates VoteItemHolder instances.
        bindItem((VoteItemHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return voteList.size();
    }

    /**
     * Looks up the row's child views once per inflated item, so bindItem does not repeat the
     * findViewById calls.
     */
    static class VoteItemHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView tagView;
        private TextView joinView;
        private TextView deleteView;
        private RecyclerView optionsList;
        private ImageView expandIcon;
        private ViewGroup operatorRoot;
        private TextView modifyView;
        private TextView publishView;

        public VoteItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.ala_live_vote_item_tv_title);
            tagView = itemView.findViewById(R.id.ala_live_vote_item_tv_tag);
            joinView = itemView.findViewById(R.id.ala_live_vote_item_tv_join);
            deleteView = itemView.findViewById(R.id.ala_live_vote_item_tv_del);
            modifyView = itemView.findViewById(R.id.ala_live_vote_item_tv_modify);
            publishView = itemView.findViewById(R.id.ala_live_vote_item_tv_publish);
            optionsList = itemView.findViewById(R.id.ala_live_vote_item_recycler);
            expandIcon = itemView.findViewById(R.id.live_master_vote_item_iv_expand);
            operatorRoot = itemView.findViewById(R.id.live_master_vote_item_root_operator);
        }
    }
}
