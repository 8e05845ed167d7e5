/*
 * Base view holder for the link-mic apply list. bind records the row position and bean for
 * subclasses, and subclasses supply the attach/detach hooks. The static factories inflate the
 * user, footer and head row layouts and return the matching holder. The two listener interfaces
 * carry footer taps and per-user head or action-button taps out to the list's owner.
 */
package com.baidu.live.master.rtc.linkmic.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyBaseBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyUserBean;
import com.baidu.live.resources.ResourceIds;

public abstract class LinkMicApplyBaseHolder extends RecyclerView.ViewHolder {
    protected int mPosition;
    protected LinkMicApplyBaseBean baseBean;

    public LinkMicApplyBaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * Subclasses call this first, so mPosition and baseBean are set before their own null checks;
     * LinkMicHeadHolder checks baseBean itself.
     */
    public void bind(int position, LinkMicApplyBaseBean bean) {
        mPosition = position;
        baseBean = bean;
    }

    /**
     * Attach/detach hooks; the footer and head holders implement both as empty.
     */
    public abstract void onViewAttached();

    public abstract void onViewDetached();

    public interface OnFooterClickListener {
        void onClick();
    }

    public interface OnItemClickListener {
        void onItemActionButtonClick(int pos, LinkMicApplyUserBean linkMicApplyUserBean);
        void onItemHeadClick(int pos, LinkMicApplyUserBean linkMicApplyUserBean);
    }

    /**
     * Each factory inflates with attachToRoot false, leaving RecyclerView to attach the row.
     */
    public static LinkMicUserHolder createLinkMicUserHolder(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(ResourceIds.Layout.live_master_ala_live_link_mic_apply_user_layout,
                parent, false);

        return new LinkMicUserHolder(context, view);
    }

    public static LinkMicFooterHolder createLinkMicFooterHolder(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(ResourceIds.Layout.live_master_ala_live_link_mic_apply_footer_layout,
                parent, false);

        return new LinkMicFooterHolder(context, view);
    }

    public static LinkMicHeadHolder createLinkMicHeadHolder(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(ResourceIds.Layout.ala_live_link_mic_apply_head_item_layout,
                parent, false);

        return new LinkMicHeadHolder(context, view);
    }
}
