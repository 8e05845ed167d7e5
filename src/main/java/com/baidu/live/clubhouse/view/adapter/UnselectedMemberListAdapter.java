/*
 * Lists members that can be picked, marks the ones already chosen, and mixes a load-more footer
 * row into the same list. Each UserInfo carries its own itemType: 1 renders a member row and 100
 * renders the footer, so the caller puts the footer entry into the members list. Selection comes
 * from a second list set through setSelectedMembers and is checked on every bind. footerState is a
 * plain int that the caller sets and that shows on the footer's next bind. Taps on members and on
 * the footer both go to one OnMemberActionListener.
 */
package com.baidu.live.clubhouse.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.clubhouse.ClubhouseResources;
import com.baidu.live.clubhouse.data.bean.UserInfo;
import com.baidu.live.utils.ListUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class UnselectedMemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<UserInfo> members;
    private List<UserInfo> selectedMembers;

    private OnMemberActionListener itemListener;
    /**
     * Starts at 1, which applyState maps to a hidden footer.
     */
    private int footerState = 1;

    public UnselectedMemberListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is a member row and type 100 is the footer. getItemViewType gives 0 when there is
        // no item at the position.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(ClubhouseResources.layout.cl_unselected_member_item, parent, false);
            return new MemberViewHolder(view);
        } else if (viewType == 100) {
            View view = LayoutInflater.from(context).inflate(ClubhouseResources.layout.cl_chat_footer_item, parent, false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return ListUtils.getCount(members);
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the data item rather than from the position, so a footer shows
        // wherever the caller places its entry.
        UserInfo userInfo = ListUtils.getItem(members, position);
        if (userInfo == null) {
            return 0;
        }
        return userInfo.itemType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserInfo userInfo = ListUtils.getItem(members, position);
        if (userInfo == null) {
            return;
        }
        // This asks getItemViewType again so the holder is cast to match the type it was created
        // for.
        int viewType = getItemViewType(position);
        if (viewType == 100) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The footer shows the adapter-wide footerState, not any value stored on its own
            // UserInfo entry.
            footerViewHolder.applyState(footerState);
            footerViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onFooterClick();
                    }
                }
            });
        } else if (viewType == 1) {
            MemberViewHolder viewHolder = (MemberViewHolder) holder;
            viewHolder.avatar.setImageURI(userInfo.avatar);
            // A null or empty nickname shows as an empty string.
            viewHolder.nameView.setText(TextUtils.isEmpty(userInfo.nickname) ? "" : userInfo.nickname);
            // Matching uses List.contains, so it depends on UserInfo.equals. While no selected
            // list is set, every row shows as unselected.
            viewHolder.selectStateView.setSelected(isSelected(userInfo));
            // The position is kept in the tag and read again on click, the same way as in the
            // selected list.
            viewHolder.itemView.setTag(position);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    if (itemListener != null) {
                        itemListener.onItemClick(ListUtils.getItem(members, pos), pos);
                    }
                }
            });
        }
    }

    public void setItemListener(OnMemberActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setMembers(List<UserInfo> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    public List<UserInfo> getMembers() {
        return members;
    }

    public void setSelectedMembers(List<UserInfo> selectedMembers) {
        this.selectedMembers = selectedMembers;
        // Rebinds all rows so each selection mark follows the new list.
        notifyDataSetChanged();
    }

    private boolean isSelected(UserInfo userInfo) {
        if (selectedMembers != null) {
            return selectedMembers.contains(userInfo);
        }
        return false;
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {

        private final SimpleDraweeView avatar;
        private final ImageView selectStateView;
        private final TextView nameView;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            selectStateView = itemView.findViewById(ClubhouseResources.id.iv_select_state);
            avatar = itemView.findViewById(ClubhouseResources.id.user_avatar);
            nameView = itemView.findViewById(ClubhouseResources.id.tv_username);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private final View loadingView;
        private final TextView noMoreView;
        private final TextView errorView;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            loadingView = itemView.findViewById(ClubhouseResources.id.liveshow_audio_chat_footer_loading);
            noMoreView = itemView.findViewById(ClubhouseResources.id.liveshow_audio_chat_footer_nomore);
            errorView = itemView.findViewById(ClubhouseResources.id.liveshow_audio_chat_footer_error);
        }

        /**
         * Status 1 and status 3 both hide the footer while keeping its space, because they use
         * INVISIBLE rather than GONE. Status 2 shows only the loading view and status 4 shows only
         * the error view. Any other value, including 0, leaves the visibility as it was.
         */
        public void applyState(int status) {
            if (status == 1) {
                rootView.setVisibility(View.INVISIBLE);
            } else if (status == 2) {
                rootView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                noMoreView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
            } else if (status == 3) {
                rootView.setVisibility(View.INVISIBLE);
            } else if (status == 4) {
                rootView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                noMoreView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setFooterState(int state) {
        // This only stores the value. It takes effect when the footer row is next bound, for
        // example after a call to setMembers or setSelectedMembers.
        footerState = state;
    }

    public int getFooterState() {
        return footerState;
    }

    public interface OnMemberActionListener {

        void onItemClick(UserInfo userInfo, int position);

        void onFooterClick();
    }

}
