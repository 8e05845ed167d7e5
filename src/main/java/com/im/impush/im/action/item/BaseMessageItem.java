/*
 * Abstract base for a chat row: subclasses supply the content view and the time view, and fill
 * them from a ChatMsg in bindData; mTimeTxt holds the time label.
 */
package com.im.impush.im.action.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;

/**
 * 记录基本信息需要绑定的view
 */
public abstract class BaseMessageItem {
    /**
     * 时间控件
     */
    public TextView mTimeTxt;

    public abstract View getContentView();

    public abstract void bindData(Context context, ChatMsg message);

    public abstract TextView getTimeView();
}
