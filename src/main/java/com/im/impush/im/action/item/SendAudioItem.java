/*
 * Holder for a sent voice-message row: it finds the send-status views the base class uses, shows
 * the duration, widens the bubble by duration, and runs a looping playback animation on request.
 * obtain reuses the holder tagged on the convertView or inflates a new one. bindData fills the
 * audio fields and then calls the base bindData to update the send status.
 */
package com.im.impush.im.action.item;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.android.imsdk.chatmessage.messages.AudioMsg;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.im.impush.Resources2;

public class SendAudioItem extends BaseSendItem {

    public TextView mAudioLengthTxt;
    public ImageView mContentIV;
    public View mContentView;
    public View mConvertView;
    /**
     * Kept separately because the base class's context field is private, and the base one is set
     * only by the base bindData.
     */
    private Context mContext2;

    AnimationDrawable mAudioAnimation;


    public SendAudioItem(Context context, LayoutInflater inflater) {
        mContext2 = context;
        mConvertView = inflater.inflate(Resources2.ResLayout.bd_im_chating_send_audio_item, null);

        mAudioLengthTxt = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_audio_length);
        mContentIV = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_content_audio);
        mContentView = mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_content_layout);
        mHeadView = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_headview);
        mTimeTxt = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_time_txt);
        mSendFailView = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_send_status);
        mSendStatusLayout = mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_send_status_layout);
        mSendBar = (ProgressBar) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_send_progress);

        mContentView.setTag(this);
        // Tagging both the bubble and the row lets code holding either view get this holder, and
        // lets obtain reuse it.
        mConvertView.setTag(this);

    }

    @Override
    public View getConvertView() {
        return mConvertView;
    }

    /**
     * Clears the foreground so the right-side animated background shows; the background must be an
     * AnimationDrawable, and it loops until stopAnimation.
     */
    public void startAnimation(){
        mContentIV.setImageDrawable(null);
        mContentIV.setBackgroundResource(Resources2.ResDrawable.bd_im_anim_playing_right);
        mAudioAnimation = (AnimationDrawable) mContentIV.
                getBackground();
        mAudioAnimation.setOneShot(false);
        if(!mAudioAnimation.isRunning()) {
            mAudioAnimation.start();
        }
    }

    /**
     * The null check lets this run before any start; it then restores the static right-side icon
     * and clears the background.
     */
    public void stopAnimation(){
        if(mAudioAnimation != null &&mAudioAnimation.isRunning()){
            mAudioAnimation.stop();
        }
        mContentIV.setImageResource(Resources2.ResDrawable.bd_im_speck_right_3);
        mContentIV.setBackgroundResource(0);
    }

    @Override
    public View getContentView() {
        return mContentView;
    }

    /**
     * A convertView that is not tagged with a SendAudioItem, or no view at all, gives a freshly
     * inflated holder.
     */
    public static SendAudioItem obtain(Context context, LayoutInflater inflater, ChatMsg chatMsg, View convertView) {
        if (convertView != null) {

            Object tag = convertView.getTag();
            if (tag instanceof SendAudioItem) {
                return (SendAudioItem) tag;
            }

        }
        return new SendAudioItem(context, inflater);

    }

    @Override
    public void bindData(Context context, ChatMsg localmsg) {
        AudioMsg msg = (AudioMsg) localmsg;
        String timeLength = String.format(context.getString
                        (Resources2.ResString.bd_im_audio_length),
                msg.getDuration());

        // The length label shows only for status 0; every other status hides it with GONE.
        if (localmsg.getStatus() == 0) {
            mAudioLengthTxt.setVisibility(View.VISIBLE);
            mAudioLengthTxt.setText(timeLength);
        } else {
            mAudioLengthTxt.setVisibility(View.GONE);
        }
        int minWidth = DpiUtil.getAudioItemWidth(context.getResources().
                        getDimension(Resources2.ResDimen.bd_im_audio_msg_min_width),
                msg.getDuration());

        mContentView.setMinimumWidth(minWidth);
        // Called last, so the base stores the context and sets the send-status views after the
        // audio fields are filled.
        super.bindData(context, localmsg);
    }

}
