/*
 * Feeds a RecyclerView with mixed link-mic queue rows: user rows, a footer, and paid or free
 * headers, each chosen by the style value of its bean. The adapter keeps one backing list, which
 * setSearchList replaces wholesale before refreshing every row through notifyDataSetChanged.
 * Attach and detach events are forwarded to each holder. User holders report head and
 * action-button clicks to the adapter itself, which relays them to the listener given at
 * construction.
 */
package com.baidu.live.master.rtc.linkmic.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyBaseBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyUserBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicStyle;
import com.baidu.live.master.rtc.linkmic.holder.LinkMicApplyBaseHolder;
import com.baidu.live.master.rtc.linkmic.holder.LinkMicUserHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 排麦列表适配器
 */
public class LinkMicApplyQueueAdapter extends RecyclerView.Adapter<LinkMicApplyBaseHolder> implements LinkMicApplyBaseHolder.OnItemClickListener {
    
    /**
     * getApplyList returns this same list object, so changes made through it do not trigger
     * notifyDataSetChanged.
     */
    private List<LinkMicApplyBaseBean> linkMicApplyBaseBeans = new ArrayList<>();
    private Context mContext;
    private LinkMicApplyBaseHolder.OnItemClickListener mOnClickListener;
    
    public LinkMicApplyQueueAdapter(Context context, LinkMicApplyBaseHolder.OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mOnClickListener = onItemClickListener;
    }
    
    @NonNull
    @Override
    public LinkMicApplyBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the bean's getStyle value, matched against LinkMicStyle values; PAY_HEAD and
        // FREE_HEAD get the same head holder, and only user rows have click forwarding attached.
        if (viewType == LinkMicStyle.COMMON_ITEM.value()) {
            LinkMicUserHolder holder = LinkMicApplyBaseHolder.createLinkMicUserHolder(mContext, parent);
            holder.setOnItemClickListener(this);
            return holder;
        } else if (viewType == LinkMicStyle.FOOTER.value()) {
            return LinkMicApplyBaseHolder.createLinkMicFooterHolder(mContext, parent);
        } else if (viewType == LinkMicStyle.PAY_HEAD.value()) {
            return LinkMicApplyBaseHolder.createLinkMicHeadHolder(mContext, parent);
        } else if (viewType == LinkMicStyle.FREE_HEAD.value()) {
            return LinkMicApplyBaseHolder.createLinkMicHeadHolder(mContext, parent);
        }
        return null;
    }
    
    @Override
    public void onBindViewHolder(@NonNull LinkMicApplyBaseHolder holder, int position) {
        // The position indexes the backing list directly, so the list must not change without a
        // notify call.
        LinkMicApplyBaseBean linkMicApplyBaseBean = linkMicApplyBaseBeans.get(position);
        holder.bind(position, linkMicApplyBaseBean);
    }
    
    @Override
    public int getItemCount() {
        return linkMicApplyBaseBeans.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        LinkMicApplyBaseBean linkMicApplyBaseBean = linkMicApplyBaseBeans.get(position);
        // The returned style must match one of the LinkMicStyle values handled in
        // onCreateViewHolder.
        return linkMicApplyBaseBean.getStyle();
    }
    
    @Override
    public void onViewAttachedToWindow(@NonNull LinkMicApplyBaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The holder hooks run after the superclass call.
        holder.onViewAttached();
    }
    
    @Override
    public void onViewDetachedFromWindow(@NonNull LinkMicApplyBaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onViewDetached();
    }
    
    public void setSearchList(List<LinkMicApplyBaseBean> list) {
        // A null list leaves the rows unchanged, while an empty list clears them.
        if (list == null) {
            return;
        }
        linkMicApplyBaseBeans.clear();
        linkMicApplyBaseBeans.addAll(list);
        notifyDataSetChanged();
    }
    
    public List<LinkMicApplyBaseBean> getApplyList() {
        return linkMicApplyBaseBeans;
    }
    
    @Override
    public void onItemHeadClick(int position, LinkMicApplyUserBean linkMicApplyUserBean) {
        // Click relays do nothing when no listener was given.
        if (mOnClickListener != null) {
            mOnClickListener.onItemHeadClick(position, linkMicApplyUserBean);
        }
    }
    
    @Override
    public void onItemActionButtonClick(int action, LinkMicApplyUserBean linkMicApplyUserBean) {
        if (mOnClickListener != null) {
            mOnClickListener.onItemActionButtonClick(action, linkMicApplyUserBean);
        }
    }
}
