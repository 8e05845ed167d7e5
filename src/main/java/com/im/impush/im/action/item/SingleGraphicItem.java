/*
 * Builds and binds a chat row that shows one card with a cover image, a title and a formatted
 * time. The constructor inflates the layout once and stores the item as the root view's tag, so
 * obtain can hand back the same item when a list recycles that view. bindData casts the message to
 * a card and passes its fields to bindCard, which subclasses reuse with their own message type.
 */
package com.im.impush.im.action.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.SignleGraphicTextMsg;
import com.im.impush.Resources2;
import com.im.impush.im.ImageLoaderManager2;
import com.im.impush.im.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A picture-and-text card (type 8): its cover, title and time.
 */
public class SingleGraphicItem extends BaseGraphicItem {
    /**
     * Root of the inflated row; getConvertView and getContentView both return it, so the card has
     * no separate content area.
     */
    public View mConvertView;

    @SuppressLint("InflateParams")
    SingleGraphicItem(Context context, LayoutInflater inflater) {
        mConvertView = inflater.inflate(Resources2.ResLayout.bd_im_chating_graphic_item, null);
        mImageView = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_content_img);
        mTitleTxt = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_content_txt);
        mTimeTxt = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_time_txt);
        // The tag links the view back to this item, and obtain relies on it to reuse the row.
        mConvertView.setTag(this);
    }

    @Override
    public View getConvertView() {
        return mConvertView;
    }

    @Override
    public View getContentView() {
        return mConvertView;
    }

    public static SingleGraphicItem obtain(Context context, LayoutInflater inflater, ChatMsg msg, View convertView) {
        // This is an exact class match, not instanceof: a TempletItem tag is a subclass and fails
        // it, so a recycled template row gets a fresh SingleGraphicItem.
        if (convertView != null && convertView.getTag() != null
                && convertView.getTag().getClass() == SingleGraphicItem.class) {
            return (SingleGraphicItem) convertView.getTag();
        }
        return new SingleGraphicItem(context, inflater);
    }

    @Override
    public void bindData(Context context, ChatMsg msg) {
        // Throws ClassCastException for any message that is not a SignleGraphicTextMsg, so this
        // item must only be picked for that type.
        SignleGraphicTextMsg card = (SignleGraphicTextMsg) msg;
        bindCard(context, card.getTitle(), card.getCover(), msg.getMsgTime());
    }

    void bindCard(Context context, String title, String cover, long time) {
        mTitleTxt.setText(title);
        mTimeTxt.setText(AppUtil.formatTime(context, time));
        // The placeholder is shown first so a recycled row does not show the previous card's cover
        // while the new one loads.
        mImageView.setImageResource(Resources2.ResDrawable.bd_im_loading_default);
        ImageLoader.getInstance().displayImage(cover, mImageView,
                ImageLoaderManager2.getInstance(context.getApplicationContext()).getLoadingOptions());
    }
}
