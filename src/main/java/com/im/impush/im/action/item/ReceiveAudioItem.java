/*
 * Holder for a received voice-message row that shows the duration, sizes the bubble by duration,
 * and shows an indicator while the message is not yet clicked. obtain reuses the holder stored as
 * the convertView's tag or inflates a new one, and bindData then refreshes the text, width and
 * indicator. startAnimation and stopAnimation swap the bubble icon between a looping playback
 * animation and a static image, independently of bindData.
 */
package com.im.impush.im.action.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.imsdk.chatmessage.messages.AudioMsg;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.im.impush.Resources2;

public class ReceiveAudioItem extends BaseReceiveItem {

    public TextView mAudioLengthTxt;
    public ImageView mContentIV;
    public View mContentView;
    public ImageView mAudioStatus;

    public View mConvertView;

    private Context mContext;

    AnimationDrawable mAudioAnimation;


    /**
     * Inflates with no parent and finds all child views once; isClicked only sets the indicator's
     * first state, since bindData sets it again on every bind.
     */
    @SuppressLint("InflateParams")
    public ReceiveAudioItem(Context context, LayoutInflater inflater,
                            boolean isClicked) {
        mContext = context;
        mConvertView = inflater.inflate(Resources2.ResLayout.bd_im_chating_receive_audio_item, null);

        mAudioLengthTxt = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_msg_audio_length);
        mContentIV = (ImageView) mConvertView.findViewById(
                Resources2.ResId.bd_im_chating_msg_content_audio);
        mContentView = mConvertView.
                findViewById(Resources2.ResId.bd_im_chating_msg_content_layout);

        mAudioStatus = (ImageView) mConvertView.
                findViewById(Resources2.ResId.bd_im_chating_msg_audio_status);

        mAgeView = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_user_agetime);

        mConsView = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_user_constellation);

        if(true == isClicked){
            mAudioStatus.setVisibility(View.INVISIBLE);
        }else{
            mAudioStatus.setVisibility(View.VISIBLE);
        }

        mTimeTxt = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_chating_time_txt);
        mHeadView = (ImageView) mConvertView.findViewById(Resources2.ResId.bd_im_headview);

        mNameView = (TextView) mConvertView.findViewById(Resources2.ResId.bd_im_user_name);

        // Both the bubble and the row carry this holder as their tag, so code given either view
        // can get back to it, and obtain can reuse it.
        mContentView.setTag(this);
        mConvertView.setTag(this);

    }

    /**
     * The foreground image is cleared so the animated background is visible; the background must
     * be an AnimationDrawable or the cast throws.
     */
    public void startAnimation(){
        mAudioStatus.setVisibility(View.INVISIBLE);

        mContentIV.setImageDrawable(null);
        mContentIV.setBackgroundResource(Resources2.ResDrawable.bd_im_anim_playing_left);
        mAudioAnimation = (AnimationDrawable) mContentIV.getBackground();
        // Looping rather than one-shot keeps the animation running until stopAnimation, and the
        // running check avoids restarting one that is already playing.
        mAudioAnimation.setOneShot(false);
        if(!mAudioAnimation.isRunning()) {
            mAudioAnimation.start();
        }
    }

    /**
     * The null check lets this run even when no animation was ever started; it then restores the
     * static icon and clears the background with resource id 0.
     */
    public void stopAnimation(){
        if(mAudioAnimation != null && mAudioAnimation.isRunning()){
            mAudioAnimation.stop();
        }
        mContentIV.setImageResource(Resources2.ResDrawable.bd_im_speck_left_3);
        mContentIV.setBackgroundResource(0);
    }

    @Override
    public View getConvertView() {
        return mConvertView;
    }

    @Override
    public View getContentView() {
        return mContentView;
    }

    /**
     * Reuses the holder only if convertView's tag is a ReceiveAudioItem; a null view or a
     * different holder type leads to a fresh inflate.
     */
    public static ReceiveAudioItem obtain(Context context, LayoutInflater inflater,
                                          ChatMsg chatMsg, View convertView) {

        if (convertView != null) {

            Object tag = convertView.getTag();
            if (tag instanceof ReceiveAudioItem) {
                return (ReceiveAudioItem) tag;
            }

        }
        return new ReceiveAudioItem(context, inflater,chatMsg.isClicked());

    }

    @Override
    public void bindData(Context context, ChatMsg localmsg) {
        // The cast requires an AudioMsg. Its duration fills the format string and, together with
        // the minimum-width dimension in pixels, sets the bubble's minimum width through DpiUtil.
        AudioMsg msg = (AudioMsg) localmsg;

        String timeLength = String.format(context.getString
                        (Resources2.ResString.bd_im_audio_length),
                msg.getDuration());
        mAudioLengthTxt.setText(timeLength);

        int minWidth = DpiUtil.getAudioItemWidth(context.getResources().
                        getDimension(Resources2.ResDimen.bd_im_audio_msg_min_width),
                msg.getDuration());

        mContentView.setMinimumWidth(minWidth);

        if(localmsg.isClicked()){
            mAudioStatus.setVisibility(View.INVISIBLE);
        }else{
            mAudioStatus.setVisibility(View.VISIBLE);
        }

    }

}
