/*
 * Base holder for sent-message rows that turns a message's send state into the visibility of a
 * status area holding a failure icon and a progress bar. Subclasses find these views, then call
 * bindData, which stores the context and runs updateSendStatus. The context must be stored before
 * updateSendStatus runs, because the failure drawable and the network check both use it.
 */
package com.im.impush.im.action.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.im.impush.Resources2;

import common.utils.LogUtils2;
import common.utils.ResourceHelper;

public abstract class BaseSendItem {

    public abstract View getConvertView();

    public abstract View getContentView();

    public ImageView mHeadView;
    public ImageView mVipView;

    public TextView mTimeTxt;
    public ImageView mSendFailView;
    public ProgressBar mSendBar;

    public View mSendStatusLayout;
    private Context mContext;

    /**
     * A successful send hides the whole status area but keeps its space (INVISIBLE); otherwise the
     * area is shown, and status 2 or 1 decides which child is visible.
     */
    public void updateSendStatus(ChatMsg msg) {
        if (msg.isMsgSendSuccess()) {
            mSendStatusLayout.setVisibility(View.INVISIBLE);
        } else {
            mSendStatusLayout.setVisibility(View.VISIBLE);
            LogUtils2.d("ChatAdapterSendItem", "发送状态：" + msg.getStatus());
            if (msg.getStatus() == 2) {

                mSendFailView.setVisibility(View.VISIBLE);
                // Loading the failure drawable is guarded, so a failure there only prints a stack
                // trace and the rest of the update still runs.
                try {
                    mSendFailView.setImageDrawable(ContextCompat.getDrawable(mContext, Resources2.ResDrawable.bd_im_failure));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mSendBar.setVisibility(View.GONE);

                // 判断是否弹toast
                if (!com.baidu.hao123.framework.handler.NetworkUtils.isNetworkAvailable(mContext)) {
                    com.baidu.hao123.framework.widget.ToastUtil2.showToastText(ResourceHelper.getString(Resources2.ResString.bd_im_duzhan_manual_toast));
                }

            } else if (msg.getStatus() == 1) {
                mSendFailView.setVisibility(View.GONE);
                // Type 1 messages show the bar only when isReSend is true; any other type shows it
                // whenever status is 1.
                if (msg.getMsgType() == 1) {
                    if (msg.isReSend()) {
                        mSendBar.setVisibility(View.VISIBLE);
                    } else { // 首次触发发送不显示
                        mSendBar.setVisibility(View.GONE);
                    }
                } else {
                    mSendBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void bindData(Context context, ChatMsg msg) {
        mContext = context;
        updateSendStatus(msg);
    }

}
