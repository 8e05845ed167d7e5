/*
 * Shows a template notice in the same card row as SingleGraphicItem, taking the title and cover
 * from a TempletMsg instead.
 */
package com.im.impush.im.action.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.TempletMsg;

/**
 * A notice laid out by a template (type 12), shown as a card.
 */
public class TempletItem extends SingleGraphicItem {

    TempletItem(Context context, LayoutInflater inflater) {
        super(context, inflater);
    }

    public static TempletItem obtain(Context context, LayoutInflater inflater, TempletMsg msg, View convertView) {
        // A tag that is a plain SingleGraphicItem fails this test, so that row is inflated anew as
        // a template.
        if (convertView != null && convertView.getTag() instanceof TempletItem) {
            return (TempletItem) convertView.getTag();
        }
        return new TempletItem(context, inflater);
    }

    @Override
    public void bindData(Context context, ChatMsg msg) {
        // Casting to TempletMsg throws for any other message type.
        TempletMsg card = (TempletMsg) msg;
        bindCard(context, card.getTitle(), card.getCover(), msg.getMsgTime());
    }
}
