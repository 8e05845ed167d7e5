/*
 * Shows a ranked list of online users in a RecyclerView, with one footer entry added after the
 * supplied rows. setData replaces the backing list and appends the footer. getItemViewType reads
 * each entry's itemType, and onCreateViewHolder uses that type to build either a footer holder
 * (type 2) or a user-row holder. Only type 1 rows are bound. ItemHolder fills in rank, score, name
 * and avatar, and forwards taps to the listener set through setOnItemClickListener.
 */
package com.baidu.live.master.ala.onlineuser.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.adp.lib.resourceloader.BdResourceLoader;
import com.baidu.live.master.ala.onlineuser.data.OnlineUserData;
import com.baidu.live.resources.ResourceIds;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class OnlineUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list read by every adapter callback. After any setData call it ends with the footer
     * entry, so its size is the user count plus one.
     */
    List<OnlineUserData.OnlineUserDataItem> itemlist = new ArrayList<>();
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public OnlineUserAdapter(Context context) {
        this.context = context;
    }

    /**
     * Old rows are dropped first, so repeated calls never stack footers. items must be non-null
     * because ArrayList.addAll throws on null. An empty list still yields one row: the footer.
     */
    public void setData(List<OnlineUserData.OnlineUserDataItem> items) {
        itemlist.clear();
        itemlist.addAll(items);
        // 加footer
        itemlist.add(new OnlineUserData.OnlineUserDataItem(2));
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The value 2 matches the footer entry added in setData, and any other type gets an
        // ItemHolder. Both branches wrap the inflated layout in a MATCH_PARENT-wide FrameLayout so
        // the row spans the list.
        if (i == 2) {
            FrameLayout layout = new FrameLayout(context);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            View.inflate(context,
                    ResourceIds.Layout2.ala_shoubai_live_master_activity_onlineuser_footer, layout);
            return new HeadHolder(layout);
        } else {
            FrameLayout layout = new FrameLayout(context);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            View.inflate(context,
                    ResourceIds.Layout2.ala_shoubai_live_master_activity_onlineuser_item, layout);
            return new ItemHolder(layout);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The footer holder has nothing to fill, so only type 1 entries are bound.
        if (getItemViewType(i) == 1) {
            ((ItemHolder) viewHolder).setData(i, itemlist.get(i));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView only asks for positions below getItemCount, which is this same list size.
        if (itemlist.size() > 0) {
            return itemlist.get(position).itemType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return itemlist.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, OnlineUserData.OnlineUserDataItem data);
    }

    public class HeadHolder extends RecyclerView.ViewHolder {

        public HeadHolder(View itemView) {
            super(itemView);
        }

        private void initView() {

        }

    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private SimpleDraweeView mAvatar;
        private TextView number, score, userName;

        public ItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            initView();
        }

        private void initView() {
            number = (TextView) itemView.findViewById(ResourceIds.Id.onlineuser_item_number);
            score = (TextView) itemView.findViewById(ResourceIds.Id.onlineuser_item_score);
            userName = (TextView) itemView.findViewById(ResourceIds.Id.onlineuser_item_name);
            mAvatar = (SimpleDraweeView) itemView.findViewById(ResourceIds.Id.onlineuser_item_avatar);
        }

        public void setData(final int position, final OnlineUserData.OnlineUserDataItem data) {
            // The index here is the adapter position. Indexes 0 to 2 get the highlight color and
            // later rows get the dimmed color.
            if (position < 3) {
                number.setTextColor(context.getResources().getColor(ResourceIds.Color2.live_user_list_item_top_three));
            } else {
                number.setTextColor(context.getResources().getColor(ResourceIds.Color2.color_000000_30));
            }
            // Each bind replaces the previous listener, so a recycled row reports the position and
            // data of its latest bind. The position is fixed at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(view, position, data);
                    }
                }
            });

            // Concatenating with an empty string turns rank into text before it reaches setText.
            number.setText("" + data.rank);
            score.setText(data.score + "\u5ea6\u529b");
            userName.setText(data.name);

            String url = data.avatar;
            if (!TextUtils.isEmpty(data.avatar)) {
                if (data.avatar.toLowerCase().startsWith("http")) {
                    url = BdResourceLoader.getInstance().generateAddress(data.avatar, 10);
                } else {
                    url = BdResourceLoader.getInstance().generateAddress(data.avatar, 12);
                }
            }

            mAvatar.setImageURI(url);
        }


    }
}
