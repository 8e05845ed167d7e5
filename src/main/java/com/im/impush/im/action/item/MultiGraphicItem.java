/*
 * Shows a picture-and-text list message as a chat row reusing the SingleGraphicItem layout, and
 * binds only the first card through the inherited bindCard.
 */
package com.im.impush.im.action.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.MultiGraphicTextMsg;

/**
 * A list of picture-and-text cards (type 9), shown by its first card.
 */
public class MultiGraphicItem extends SingleGraphicItem {

    MultiGraphicItem(Context context, LayoutInflater inflater) {
        super(context, inflater);
    }

    /**
     * A recycled row is reused only when its tag is a MultiGraphicItem, so single-card rows are
     * not reused for list messages.
     */
    public static MultiGraphicItem obtain(Context context, LayoutInflater inflater, MultiGraphicTextMsg msg, View convertView) {
        if (convertView != null && convertView.getTag() instanceof MultiGraphicItem) {
            return (MultiGraphicItem) convertView.getTag();
        }
        return new MultiGraphicItem(context, inflater);
    }

    @Override
    public void bindData(Context context, ChatMsg msg) {
        // The cast needs a MultiGraphicTextMsg; its title, cover and the message time fill the
        // card.
        MultiGraphicTextMsg card = (MultiGraphicTextMsg) msg;
        bindCard(context, card.getTitle(), card.getCover(), msg.getMsgTime());
    }
}
