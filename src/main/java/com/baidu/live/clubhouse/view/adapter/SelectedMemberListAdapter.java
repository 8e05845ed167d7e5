/*
 * Shows a row of chosen members as avatar-only items and reports taps to an OnItemClickListener.
 * setMembers replaces the list whole and triggers a full rebind. Each bind stores the row position
 * in the item view's tag, and the click handler reads it back to look up the member and pass both
 * to the listener.
 */
package com.baidu.live.clubhouse.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.clubhouse.ClubhouseResources;
import com.baidu.live.clubhouse.data.bean.UserInfo;
import com.baidu.live.utils.ListUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SelectedMemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Held by reference as given to setMembers. It is null until setMembers is first called.
     */
    private List<UserInfo> members;

    private OnItemClickListener itemClickListener;

    public SelectedMemberListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(ClubhouseResources.layout.cl_selected_member_item, parent, false);
        return new SelectedMemberViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return ListUtils.getCount(members);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // If no member is found at this position, binding stops and the recycled holder keeps
        // whatever it showed before.
        UserInfo userInfo = ListUtils.getItem(members, position);
        if (userInfo == null) {
            return;
        }
        SelectedMemberViewHolder viewHolder = (SelectedMemberViewHolder) holder;
        viewHolder.avatar.setImageURI(userInfo.avatar);
        // The position is read back from the tag when the click happens, so the handler reports
        // the position from the most recent bind of this view.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                // The listener field is read on each click, so a listener set after binding still
                // receives taps.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(ListUtils.getItem(members, pos), pos);
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMembers(List<UserInfo> members) {
        this.members = members;
        // Replacing the list redraws every row, because no per-item change is reported.
        notifyDataSetChanged();
    }

    public static class SelectedMemberViewHolder extends RecyclerView.ViewHolder {

        private final SimpleDraweeView avatar;

        public SelectedMemberViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(ClubhouseResources.id.user_avatar);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(UserInfo userInfo, int position);

    }


}
