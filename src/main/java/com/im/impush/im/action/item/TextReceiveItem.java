/*
 * Builds and binds a row for a received text message. The inflated layout holds the text, its
 * bubble, the time, the sender's head image and name, and the item is stored as the root view's
 * tag so obtain can reuse it for a recycled view. bindData sets the text and, when AppUtil builds
 * spans from it, swaps in the spanned text with a link-aware movement method.
 */
package com.im.impush.im.action.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.TextMsg;
import com.im.impush.Resources2;
import com.im.impush.im.ui.common.LinkTouchMovementMethod;
import com.im.impush.im.util.AppUtil;

/**
 * 接收的文本消息item
 */
public class TextReceiveItem extends BaseReceiveItem {
    public TextView mContentTxt;
    public View mConvertView;
    public View mContentView;

    @SuppressLint("InflateParams")
    public TextReceiveItem(Context context, LayoutInflater inflater) {
        mConvertView = inflater.inflate(Resources2.ResLayout.bd_im_chating_receive_txt_item, null);
        mContentTxt = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_content_txt);
        // The bubble around the text; getContentView returns this rather than the whole row.
        mContentView = mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_content_layout);
        mTimeTxt = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_time_txt);
        mHeadView = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_headview);
        mNameView = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_user_name);
        mConvertView.setTag(this);
    }

    @Override
    public View getConvertView() {
        return mConvertView;
    }

    @Override
    public View getContentView() {
        return mContentView;
    }

    public static TextReceiveItem obtain(Context context, LayoutInflater inflater, ChatMsg msg, View convertView) {
        // instanceof is false for a null tag, so an untagged view also leads to a new item.
        if (convertView != null && convertView.getTag() instanceof TextReceiveItem) {
            return (TextReceiveItem) convertView.getTag();
        }
        return new TextReceiveItem(context, inflater);
    }

    @Override
    public void bindData(Context context, ChatMsg message) {
        // Messages that are not TextMsg bind nothing here.
        if (message instanceof TextMsg) {
            mContentTxt.setText(((TextMsg) message).getText());
            // The spans are built from the text just set; when this returns null, the plain text
            // set above is what shows.
            Spannable spannable = AppUtil.buildSpannable(context, mContentTxt.getText());
            if (spannable != null) {
                mContentTxt.setText(spannable);
                // Without a movement method, a TextView does not pass taps on to its clickable
                // spans.
                mContentTxt.setMovementMethod(LinkTouchMovementMethod.getInstance());
            }
        }
    }
}
