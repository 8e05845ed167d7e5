/*
 * Abstract holder for received-message rows: subclasses inflate a layout, supply its row and
 * content views and fill the shared avatar, name, age, constellation, time and VIP fields;
 * bindData does nothing here.
 */
package com.im.impush.im.action.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

public abstract class BaseReceiveItem {
    public abstract View getConvertView();

    public abstract View getContentView();
    public ImageView mHeadView;
    public TextView mNameView = null;

    public TextView mAgeView = null;
    public TextView mConsView = null;
    public TextView mTimeTxt;
    public ImageView mVipView;

    public void bindData(Context context, ChatMsg msg) {

    }
}
