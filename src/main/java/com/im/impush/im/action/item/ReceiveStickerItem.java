/*
 * Shows an incoming sticker as a chat row: the constructor inflates the sticker layout and keeps
 * the picture, time and head views, obtain reuses a recycled row whose tag holds this type, and
 * bindData reads the picture address from the message's JSON content and loads it through
 * ImageLoader over a placeholder.
 */
package com.im.impush.im.action.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.im.impush.Resources2;
import com.im.impush.im.ImageLoaderManager2;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

/**
 * An incoming sticker (type 8): the picture at the "url" of its content.
 */
public class ReceiveStickerItem extends BaseReceiveItem {
    public ImageView mStickerImg;
    public View mConvertView;

    /**
     * The row is inflated with no parent, and its tag is set so obtain can hand the same item back
     * for a recycled view.
     */
    @SuppressLint("InflateParams")
    public ReceiveStickerItem(Context context, LayoutInflater inflater) {
        mConvertView = inflater.inflate(Resources2.ResLayout.bd_im_chating_receive_sticker_item, null);
        mStickerImg = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_content_img);
        mTimeTxt = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_time_txt);
        mHeadView = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_headview);
        mConvertView.setTag(this);
    }

    @Override
    public View getConvertView() {
        return mConvertView;
    }

    /**
     * Only the sticker picture is the content view, unlike InteractiveTypeThreeItem, which returns
     * its whole row.
     */
    @Override
    public View getContentView() {
        return mStickerImg;
    }

    /**
     * Reuse depends only on the tag of convertView, so a row built by another item class is never
     * reused here.
     */
    public static ReceiveStickerItem obtain(Context context, LayoutInflater inflater, ChatMsg msg, View convertView) {
        if (convertView != null && convertView.getTag() instanceof ReceiveStickerItem) {
            return (ReceiveStickerItem) convertView.getTag();
        }
        return new ReceiveStickerItem(context, inflater);
    }

    @Override
    public void bindData(Context context, ChatMsg msg) {
        // Stays empty when the content isn't JSON; optString also gives an empty string when the
        // "url" key is missing.
        String url = "";
        try {
            url = new JSONObject(msg.getMsgContent()).optString("url");
        } catch (Exception e) {
            // content that is no JSON has no picture: the placeholder stays
        }
        // Reset before each load so a reused row doesn't keep showing the previous sticker while
        // the new one loads or when the address is empty.
        mStickerImg.setImageResource(Resources2.ResDrawable.bd_im_loading_default);
        ImageLoader.getInstance().displayImage(url, mStickerImg,
                ImageLoaderManager2.getInstance(context.getApplicationContext()).getLoadingOptions());
    }
}
