/*
 * Shows one interaction notice without a source as a chat row: the constructor inflates the
 * no_source template and keeps its portrait, nickname, title and time views, obtain reuses a
 * recycled row whose tag holds this type, and bindData fills them from the model built from the
 * message. The row names one person, either the aggregate of a merged notice or the first user
 * listed. The portrait goes to ImageLoader with the shared loading options.
 */
package com.im.impush.im.action.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.chatmessage.messages.InterActiveMsg;
import com.im.impush.Resources2;
import com.im.impush.im.ImageLoaderManager2;
import com.im.impush.im.model.InterActiveDataModel;
import com.im.impush.im.model.NoSourceInterActiveDataModel;
import com.im.impush.im.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * An interaction notice without a source (templates 30-39): who, what (the first text level) and when.
 */
public class InteractiveTypeThreeItem extends BaseGraphicItem {
    public View mConvertView;
    public TextView mNickName;

    /**
     * Inflated with no parent, so the row gets its layout params only when the list attaches it.
     * The tag set last is what obtain checks to reuse this row. mImageView, mTitleTxt and mTimeTxt
     * are fields inherited from BaseGraphicItem.
     */
    @SuppressLint("InflateParams")
    InteractiveTypeThreeItem(Context context, LayoutInflater inflater) {
        mConvertView = inflater.inflate(Resources2.ResLayout.bd_im_chating_receive_interactive_template_no_source, null);
        mImageView = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_portrait);
        mNickName = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_user_nicknames);
        mTitleTxt = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_active_content_first_level);
        mTimeTxt = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_show_time);
        mConvertView.setTag(this);
    }

    @Override
    public View getConvertView() {
        return mConvertView;
    }

    /**
     * The whole row is the content view, so the callers of getContentView act on the full row, not
     * just part of it.
     */
    @Override
    public View getContentView() {
        return mConvertView;
    }

    /**
     * Reuse depends only on the tag of convertView: a row built by another item class gets a fresh
     * inflate, so the two row kinds never share views.
     */
    public static InteractiveTypeThreeItem obtain(Context context, LayoutInflater inflater, InterActiveMsg msg,
                                                  View convertView) {
        if (convertView != null && convertView.getTag() instanceof InteractiveTypeThreeItem) {
            return (InteractiveTypeThreeItem) convertView.getTag();
        }
        return new InteractiveTypeThreeItem(context, inflater);
    }

    @Override
    public void bindData(Context context, ChatMsg msg) {
        // The cast holds only when createModel builds a NoSourceInterActiveDataModel for this
        // message; any other model type throws ClassCastException here.
        NoSourceInterActiveDataModel model = (NoSourceInterActiveDataModel) InterActiveDataModel.createModel(msg);
        String name = model.getAggregateNickname();
        String portrait = model.getAggregatePortrait();
        // A merged notice keeps the aggregate name and portrait; one that isn't merged shows its
        // first user. For example, with users [A, B] and not merged, the row shows A's nickname
        // and portrait; with an empty or null list it falls back to the aggregate values.
        if (!model.isMerged() && model.getUserInfoList() != null && !model.getUserInfoList().isEmpty()) {
            name = model.getUserInfoList().get(0).getNickname();
            portrait = model.getUserInfoList().get(0).getPortrait();
        }
        mNickName.setText(name);
        mTitleTxt.setText(model.getTextLevel1());
        mTimeTxt.setText(AppUtil.formatTime(context, model.getMtime()));
        ImageLoader.getInstance().displayImage(portrait, mImageView,
                ImageLoaderManager2.getInstance(context.getApplicationContext()).getLoadingOptions());
    }
}
