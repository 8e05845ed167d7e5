/*
 * Supplies the vote-entry banner for the link-mic banner area, ranked by VOTE_PRIORITY. getView
 * reuses the holder's own view when it already contains the count text; otherwise it inflates the
 * vote layout and adds it. Either way it attaches the click listener and fills in the count.
 * setText stores the text (null becomes empty) and calls updateViews, while onUpdate writes the
 * stored text into the count view. Clicks are forwarded to the listener given at construction.
 */
package com.baidu.live.master.rtc.linkmic.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.live.master.rtc.linkmic.controller.LinkMicBannerPriority;
import com.baidu.live.master.rtc.linkmic.view.banner.BaseBannerHolder;
import com.baidu.live.resources.StringRes2.ResourceIds;

public class VoteBannerHolder extends BaseBannerHolder implements View.OnClickListener {
    private TextView mVoteEntryCountTv;
    private String mdata;
    private View.OnClickListener mOnClickListener;
    private View mVoteEntryLayout;

    public VoteBannerHolder(Context context,View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cachedView = getView();
        // The cached view is reused only if it contains vote_entry_count, because onUpdate casts
        // that child without checking for null.
        if (cachedView != null && cachedView.findViewById(ResourceIds.Id.vote_entry_count) != null) {
            this.mVoteEntryLayout = cachedView;
        } else {
            // The layout is inflated without a parent and then attached to this holder through
            // addView.
            mVoteEntryLayout = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.Layout2.live_master_ala_live_vote_entry_layout, null);
            addView(mVoteEntryLayout);
        }
        mVoteEntryLayout.setOnClickListener(this);
        onUpdate(mVoteEntryLayout);
        return mVoteEntryLayout;
    }

    @Override
    public int getPriority() {
        return LinkMicBannerPriority.VOTE_PRIORITY;
    }

    public void setText(String data){
        this.mdata = data;
        // Null becomes an empty string, so the count view is cleared rather than given null.
        if(mdata == null){
            mdata = "";
        }
        updateViews();
    }

    @Override
    public void onClick(View view) {
        if(mOnClickListener!=null){
            mOnClickListener.onClick(view);
        }
    }

    public void setVisibility(int visibility){
        // Before the first getView there is no layout, so the call does nothing.
        if(mVoteEntryLayout!=null){
            mVoteEntryLayout.setVisibility(visibility);
        }
    }

    @Override
    protected void onUpdate(View view) {
        if (view != null) {
            ((TextView) view.findViewById(ResourceIds.Id.vote_entry_count)).setText(mdata);
        }
    }
}
