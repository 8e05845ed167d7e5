/*
 * Abstract holder for graphic-message rows: subclasses supply the row and content views and fill
 * the shared image, time and title fields; bindData does nothing here.
 */
package com.im.impush.im.action.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

public abstract class BaseGraphicItem {
    public abstract View getConvertView();
    public abstract View getContentView();

     public ImageView mImageView;
     public TextView mTimeTxt;
     public TextView mTitleTxt;


    public void bindData(Context context, ChatMsg msg) {

    }
}
