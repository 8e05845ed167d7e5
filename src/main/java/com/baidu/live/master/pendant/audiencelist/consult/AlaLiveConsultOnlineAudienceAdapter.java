/*
 * Backs a horizontal strip of round audience avatars. updateItems diffs a new user list against
 * the current one and applies only the changes, creating and binding one holder per user. Users
 * are matched by uid and count as unchanged while their avatar string matches, so an avatar change
 * rebinds a row and a uid change becomes a remove plus an insert. A tap on an avatar goes to
 * whatever click listener is set at tap time, along with the user bound to that row.
 */
package com.baidu.live.master.pendant.audiencelist.consult;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.sdk.resources.R;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class AlaLiveConsultOnlineAudienceAdapter extends RecyclerView.Adapter<AlaLiveConsultOnlineAudienceAdapter.AudienceViewHolder> {
    private Context context;
    /**
     * The adapter's own copy of the rows; RecyclerView positions index into it, so it should only
     * change through updateItems, which notifies the view.
     */
    public List<ImRoomData.ImUser> dataItems = new ArrayList<>();
    private AlaLiveConsultOnlineAudienceView.OnAudienceClickListener clickListener;

    public AlaLiveConsultOnlineAudienceAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is treated as empty, which removes every row. Example: old uids [a, b] and new
     * [b, c], with b's avatar unchanged, give one removal of a and one insertion of c, and b is
     * not rebound.
     */
    public void updateItems(List<ImRoomData.ImUser> imUsers) {
        if (imUsers == null) {
            imUsers = new ArrayList<>();
        }
        List<ImRoomData.ImUser> newItems = imUsers;
        // The callback reads dataItems as the old list, so the diff has to be computed here,
        // before dataItems is cleared and refilled below.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return dataItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return TextUtils.equals(dataItems.get(oldItemPosition).uid, newItems.get(newItemPosition).uid);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return TextUtils.equals(dataItems.get(oldItemPosition).avatar, newItems.get(newItemPosition).avatar);
            }
        });
        // The new contents are copied in before dispatch, because the dispatched notifications
        // make RecyclerView read getItemCount and bind rows from the new data.
        dataItems.clear();
        dataItems.addAll(imUsers);
        diffResult.dispatchUpdatesTo(this);
    }

    @NonNull
    @Override
    public AudienceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createAudienceViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull AudienceViewHolder holder, int position) {
        bindAudienceViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    public AudienceViewHolder createAudienceViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the RecyclerView's layout manager supplies the item's layout
        // parameters.
        View view = View.inflate(context, R.layout.live_master_topbar_online_audience_item, null);
        return new AudienceViewHolder(view);
    }

    public void bindAudienceViewHolder(AudienceViewHolder viewHolder, int position) {
        viewHolder.bindItem(dataItems.get(position));
    }

    public void setOnAudienceClickListener(AlaLiveConsultOnlineAudienceView.OnAudienceClickListener onAudienceClickListener) {
        this.clickListener = onAudienceClickListener;
    }

    public class AudienceViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView avatarView;
        public ImRoomData.ImUser dataItem;

        /**
         * The circular rounding and the 200 ms fade are set once per holder, so a rebind only
         * swaps the image URI.
         */
        public AudienceViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.live_master_online_audience_iv_avatar);
            //圆形配置
            RoundingParams roundingParams = new RoundingParams();
            //设置为圆形
            roundingParams.setRoundAsCircle(true);
            GenericDraweeHierarchy genericDraweeHierarchy = GenericDraweeHierarchyBuilder.newInstance(itemView.getResources())
                    .setRoundingParams(roundingParams)
                    .setFadeDuration(200)
                    .build();
            avatarView.setHierarchy(genericDraweeHierarchy);
        }

        /**
         * The listener is replaced on every bind, so a tap reports the user now shown in this row;
         * while no click listener is set, taps do nothing.
         */
        public void bindItem(ImRoomData.ImUser imUser) {
            avatarView.setImageURI(imUser.avatar);
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onAudienceClick(v, imUser);
                    }
                }
            });
        }
    }

}
