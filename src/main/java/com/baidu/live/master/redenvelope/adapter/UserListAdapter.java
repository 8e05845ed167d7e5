/*
 * Lists the users who received a red envelope, with one inflated row per user. setData sets the
 * reward type and replaces the users, and the reward type then decides how the reward column of
 * each row is filled when bound. Type 0 shows a cash amount. Types 1 and 2 blank the amount, set
 * the bottom margin of the row to 1 dp and show the gift icon when one is given. The values 0, 1
 * and 2 equal TYPE_CASH, TYPE_YCOIN and TYPE_GIFT in RedEnvelopeDetail.
 */
package com.baidu.live.master.redenvelope.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.redenvelope.model.RedEnvelopeDetail;
import com.baidu.live.sdk.resources.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter {
    private List<RedEnvelopeDetail.UserInfo2> users = new ArrayList<>();
    private int rewardType;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only UserViewHolder rows.
        bindUserHolder((UserViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public UserViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ala_live_master_red_packet_user_list_item_layout, parent, false));
    }

    public void bindUserHolder(UserViewHolder holder, int position) {
        if (position >= users.size()) {
            return;
        }
        RedEnvelopeDetail.UserInfo2 userInfo = users.get(position);
        holder.nameView.setText(userInfo.nikeName);

        if (rewardType == 0) {
            // The amount string is shown after a ￥ sign as received, so "1.50" becomes "￥1.50".
            holder.amountView.setText("￥" + userInfo.amount);
        } else if (rewardType == 1 || rewardType == 2) {
            if (holder.rootView != null) {
                ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
                // The margin changes only when the parent gave the row margin-capable params. 1 dp
                // is converted to pixels, for example 3 at density 3.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            1, holder.rootView.getResources().getDisplayMetrics());
                    holder.rootView.setLayoutParams(layoutParams);
                }
            }
            holder.amountView.setText("");
            if (userInfo.giftDetail != null && !TextUtils.isEmpty(userInfo.giftDetail.icon)) {
                holder.iconView.setVisibility(View.VISIBLE);
                // The icon string goes to Fresco's SimpleDraweeView as an image URI.
                holder.iconView.setImageURI(userInfo.giftDetail.icon);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void setData(int rewardType, List<RedEnvelopeDetail.UserInfo2> userInfos) {
        this.rewardType = rewardType;
        // The reward type is always updated, but a null or empty list keeps the current rows and
        // triggers no refresh.
        if (userInfos != null && userInfos.size() > 0) {
            users.clear();
            users.addAll(userInfos);

            notifyDataSetChanged();
        }
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView nameView;
        private TextView amountView;
        private SimpleDraweeView iconView;

        public UserViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.layout_root);
            nameView = itemView.findViewById(R.id.txt_user_name);
            amountView = itemView.findViewById(R.id.txt_user_get_amount);
            iconView = itemView.findViewById(R.id.iv_icon);
        }
    }
}
