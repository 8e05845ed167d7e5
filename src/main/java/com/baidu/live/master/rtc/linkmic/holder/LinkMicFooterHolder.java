/*
 * A footer row for the apply list that shows loading, load-error or end text depending on the
 * bean's status value. Tapping anywhere on the row calls the OnFooterClickListener set through
 * setClickListener, if there is one.
 */
package com.baidu.live.master.rtc.linkmic.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyBaseBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyFooterBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicFooterStatus;
import com.baidu.live.resources.ResourceIds;

public class LinkMicFooterHolder extends LinkMicApplyBaseHolder implements View.OnClickListener{

    private Context mContext;
    private View mRootView;
    private LinkMicApplyFooterBean mLinkMicApplyFooterBean;
    private TextView mFooterTxt;
    private OnFooterClickListener mClickListener;

    public void setClickListener(OnFooterClickListener clickListener) {
        mClickListener = clickListener;
    }

    public LinkMicFooterHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mRootView = itemView;
        // The click handler sits on the whole row, not on the text alone.
        mFooterTxt = (TextView) mRootView.findViewById(ResourceIds.Id.ala_link_mic_apply_footer_txt);
        mRootView.setOnClickListener(this);
    }

    @Override
    public void bind(int position, LinkMicApplyBaseBean bean) {
        super.bind(position, bean);

        // A null bean keeps whatever text the recycled row last showed.
        if (bean == null) {
            return;
        }

        // The cast requires the adapter to give this holder only footer beans.
        mLinkMicApplyFooterBean = (LinkMicApplyFooterBean) bean;
        // The status is compared with each enum's value(); a status matching none of the three
        // leaves the previous text in place.
        if (LinkMicFooterStatus.LOADING.value() == mLinkMicApplyFooterBean.status) {
            //loading
            mFooterTxt.setText(mContext.getString(ResourceIds.StringIds.ala_link_mic_apply_footer_loading));
        } else if (LinkMicFooterStatus.ERROR.value() == mLinkMicApplyFooterBean.status) {
            //error
            mFooterTxt.setText(mContext.getString(ResourceIds.StringIds.ala_link_mic_apply_footer_load_error));
        } else if (LinkMicFooterStatus.IN_THE_END.value() == mLinkMicApplyFooterBean.status) {
            mFooterTxt.setText(mContext.getString(ResourceIds.StringIds.ala_link_mic_apply_footer_end));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the root view registers this handler, so this check passes only for row taps.
        if (v == mRootView) {
            if (mClickListener != null) {
                mClickListener.onClick();
            }
        }
    }

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }
}
