/*
 * Builds and fills a sent-text chat row. getOrCreate returns the item tagged on a recycled view or
 * inflates a new one. bindData sets the message text and swaps in a span-rich version when
 * AppUtil.buildSpannable returns one. It then clears the text view's focus and click flags,
 * installs a long-click hand-off to the content layout, and runs the base send-item bind last.
 */
package com.im.impush.im.action.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.TextMsg;
import com.im.impush.Resources2;
import com.im.impush.im.action.ChatItemCallbacks;
import com.im.impush.im.ui.common.EventDispatchRelativeLayout;
import com.im.impush.im.ui.common.LinkTouchMovementMethod;
import com.im.impush.im.util.AppUtil;

/**
 * 文本消息item
 */
public class SendTextItem extends BaseSendItem {
    public TextView mContentTxt;
    public View mConvertView;
    public View mContentView;
    private Context mContext4;

    @SuppressLint("InflateParams")
    public SendTextItem(Context context, LayoutInflater inflater) {
        mContext4 = context;
        mConvertView = inflater.inflate(Resources2.ResLayout.bd_im_chating_send_txt_item,
                null);
        mSendFailView = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_send_status);
        mSendStatusLayout = mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_send_status_layout);
        mSendBar = (ProgressBar) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_send_progress);
        mContentTxt = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_content_txt);
        mHeadView = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_headview);
        mVipView = (ImageView)mConvertView.findViewById(Resources2.ResId.bd_im_headview_vip);
        mTimeTxt = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_time_txt);
        mContentView = mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_content_layout);
        // Storing the item as the tag lets getOrCreate return it when this view is recycled.
        mConvertView.setTag(this);
    }

    @Override
    public View getConvertView(){
        return mConvertView;
    }

    @Override
    public View getContentView() {
        return mContentView;
    }

    public static SendTextItem getOrCreate(Context context, LayoutInflater inflater, ChatMsg msg, View convertView){
        if (convertView == null || !(convertView.getTag() instanceof SendTextItem)){
            return new SendTextItem(context, inflater);
        } else {
            return (SendTextItem) convertView.getTag();
        }
    }

    @Override
    public void bindData(Context context, ChatMsg message){
        // Non-text messages skip the text update, so the view keeps the text from its previous
        // bind.
        if (message instanceof TextMsg) {
            mContentTxt.setText(((TextMsg) message).getText());
            // The movement method is set only for a spannable result; plain text keeps whatever
            // movement method the view already had.
            Spannable spannable = AppUtil.buildSpannable(context, mContentTxt.getText());
            if (spannable != null) {
                mContentTxt.setText(spannable);
                mContentTxt.setMovementMethod(LinkTouchMovementMethod.getInstance());
            }
        }
        // These run after setMovementMethod, which turns focus and click on, so the text itself
        // takes no focus and no plain clicks.
        mContentTxt.setFocusableInTouchMode(false);
        mContentTxt.setFocusable(false);
        mContentTxt.setClickable(false);
        setupLongClick();
        super.bindData(context,message);
    }

    // 长按文本时转交给内容布局的长按回调
    private void setupLongClick(){
        mContentTxt.setLongClickable(true);
        // Each bind installs a fresh listener over the previous one. It returns true even when no
        // listener is found, so a long press on the text is always consumed here.
        mContentTxt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only an EventDispatchRelativeLayout content view can supply the sub-view
                // listener; with any other layout the long press does nothing.
                View contentView = getContentView();
                if (contentView instanceof EventDispatchRelativeLayout) {
                    ChatItemCallbacks.SubViewLongClickListener listener = ((EventDispatchRelativeLayout) contentView).getSubViewLongClickListener();
                    if (listener != null){
                        listener.onLongClick();
                    }
                }
                return true;
            }
        });
    }
}
