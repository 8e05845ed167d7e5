/*
 * A head row in the apply list that shows the mHeadText of a LinkMicApplyUserBean.
 */
package com.baidu.live.master.rtc.linkmic.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyBaseBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyUserBean;
import com.baidu.live.resources.ResourceIds;

public class LinkMicHeadHolder extends LinkMicApplyBaseHolder {

    private TextView mHeadText;
    private Context mContext;

    public LinkMicHeadHolder(Context context, View item) {
        super(item);

        mContext = context;
        mHeadText = (TextView) item.findViewById(ResourceIds.Id.live_audio_chat_head);
    }

    @Override
    public void bind(int position, LinkMicApplyBaseBean bean) {
        super.bind(position, bean);

        // Checks the baseBean stored by super.bind, which is the same object as bean.
        if (baseBean == null) {
            return;
        }
        // Head rows reuse the user bean type, so the adapter must pass a LinkMicApplyUserBean.
        LinkMicApplyUserBean mLinkMicApplyUserBean = (LinkMicApplyUserBean) bean;
        mHeadText.setText(mLinkMicApplyUserBean.mHeadText);
    }

    @Override
    public void onViewAttached() {

    }

    @Override
    public void onViewDetached() {

    }
}
