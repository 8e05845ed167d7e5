/*
 * Binds one row of the link-mic applicant list to a LinkMicApplyUserBean. It fills in the avatar
 * and name (anonymous or real), the wait time, the paid amount and the queue number, and sets an
 * action button whose text, background and colour follow the bean's connect status. A looping
 * Lottie animation marks a connecting user; setConnectingAnimVisibility swaps it with the
 * queue-number text, and the attach and detach callbacks restart or stop it. When the paid-second
 * switch is on and the bean has a positive duration, bind registers the holder with
 * LinkMicCountDownManager, whose onTick rewrites the pay text as remaining time. Action-button
 * clicks are forwarded to the listener set through setOnItemClickListener.
 */
package com.baidu.live.master.rtc.linkmic.holder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.live.master.command.LiveApiPaths;
import com.baidu.live.master.rtc.LinkMicCountDownManager;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyBaseBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyUserBean;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicUserStatus;
import com.baidu.live.master.util.ViewPressListener;
import com.baidu.live.master.utils.NumberFormatUtils;
import com.baidu.live.resources.StringRes2.ResourceIds;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.airbnb.lottie.LottieAnimationView;

public class LinkMicUserHolder extends LinkMicApplyBaseHolder implements View.OnClickListener, LinkMicCountDownManager.CountDownFinishListener {
    private SimpleDraweeView mHeadImageView;
    private LottieAnimationView mConnectingLottie;
    private TextView mName;
    private TextView mAction;
    private TextView mLiveAudioChatNumText;
    private TextView mLiveAlaLinkMicApplyWaitTime;
    private TextView mLiveAlaLinkMicApplyPayDuValue;
    private TextView mLiveAlaLinkMicApplyPayiconTv;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Bean from the last bind that got past the null check; it stays null until then, and
     * onViewAttached, onClick and onTick all check it before use.
     */
    private LinkMicApplyUserBean mLinkMicApplyUserBean;
    private CountDownTimer mCountDownTimer;

    public LinkMicUserHolder(Context context, View view) {
        super(view);
        this.mContext = context;

        mHeadImageView = (SimpleDraweeView) view.findViewById(ResourceIds.Id.ala_link_mic_apply_user_head_icon);
        mConnectingLottie = (LottieAnimationView) view.findViewById(ResourceIds.Id.ala_link_mic_apply_user_head_lottie);
        // The asset loops forever, restarting from its first frame, so it keeps playing until
        // setConnectingAnimVisibility cancels it.
        mConnectingLottie.setAnimation("link_mic_connecting.json");
        mConnectingLottie.setRepeatCount(ValueAnimator.INFINITE);
        mConnectingLottie.setRepeatMode(ValueAnimator.RESTART);

        mName = (TextView) view.findViewById(ResourceIds.Id.ala_link_mic_apply_user_name);
        mAction = (TextView) view.findViewById(ResourceIds.Id.ala_link_mic_apply_user_action_type);
        mLiveAudioChatNumText = view.findViewById(ResourceIds.Id.live_audio_chat_num_text);
        mLiveAlaLinkMicApplyPayiconTv = view.findViewById(ResourceIds.Id.live_ala_link_mic_apply_pay_user_tv);
        mLiveAlaLinkMicApplyWaitTime = view.findViewById(ResourceIds.Id.live_ala_link_mic_apply_wait_time);
        mLiveAlaLinkMicApplyPayDuValue = view.findViewById(ResourceIds.Id.live_ala_link_mic_apply_pay_du_value);

        mAction.setOnTouchListener(new ViewPressListener(mAction));

        // onClick acts only when the clicked view is mAction, and only this view is given the
        // listener here.
        mAction.setOnClickListener(this);

        // Existing rounding params on the hierarchy are reused so their other settings are kept;
        // new ones are created only when none exist, and both are switched to a circle before
        // being applied.
        RoundingParams roundingParams = mHeadImageView.getHierarchy().getRoundingParams();
        if (roundingParams == null) {
            roundingParams = new RoundingParams();
        }
        roundingParams.setRoundAsCircle(true);
        // The placeholder remains visible whenever bind sets no image, which happens for a
        // non-anonymous user whose portrait path is empty.
        mHeadImageView.getHierarchy().setPlaceholderImage(mContext.getResources().getDrawable(ResourceIds.Drawable2.account_user_login_img));
        mHeadImageView.getHierarchy().setRoundingParams(roundingParams);


    }

    @Override
    public void onViewAttached() {
        // Restarts the animation when a row bound to a CONNECTING user is reattached, because
        // onViewDetached cancels it.
        if (mLinkMicApplyUserBean != null && mLiveAudioChatNumText != null) {
            if (LinkMicUserStatus.CONNECTING.value()
                    == mLinkMicApplyUserBean.mConnectStatus) {
                setConnectingAnimVisibility(View.VISIBLE);
                mLiveAudioChatNumText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewDetached() {
        // Besides cancelling the animation, this path makes the queue-number text visible again.
        setConnectingAnimVisibility(View.GONE);

    }

    @Override
    public void bind(int position, LinkMicApplyBaseBean baseBean) {
        super.bind(position, baseBean);
        // If no base bean remains after super.bind, the views keep whatever they showed before.
        if (this.baseBean == null) {
            return;
        }
        // The cast assumes this holder is bound only to LinkMicApplyUserBean items.
        this.mLinkMicApplyUserBean = (LinkMicApplyUserBean) baseBean;
        // Only mAnonymity equal to 1 selects the anonymous image and name; any other value uses
        // the portrait and nickname.
        if (mLinkMicApplyUserBean.mAnonymity == 1) {
            mHeadImageView.setImageResource(ResourceIds.Drawable2.ala_live_anonymous_img);
        } else {
            if (!TextUtils.isEmpty(mLinkMicApplyUserBean.mPortraitPath)) {
                mHeadImageView.setImageURI(mLinkMicApplyUserBean.mPortraitPath);
            }
        }

        if (mLinkMicApplyUserBean.mAnonymity == 1) {
            mName.setText(mLinkMicApplyUserBean.mAnonymityName);
        } else {
            mName.setText(mLinkMicApplyUserBean.mNickName);
        }

        // Stops any animation left from an earlier bind; of the status branches below, only
        // CONNECTING turns it back on.
        setConnectingAnimVisibility(View.GONE);


        // The wait-time view is made visible only when there is text; otherwise its visibility is
        // left as it was.
        if (!TextUtils.isEmpty(mLinkMicApplyUserBean.mAwaitDuration)) {
            mLiveAlaLinkMicApplyWaitTime.setVisibility(View.VISIBLE);
            mLiveAlaLinkMicApplyWaitTime.setText(mLinkMicApplyUserBean.mAwaitDuration);
        }
        // Registration makes the manager call onTick, which updates the pay text only while this
        // bean is CONNECTING.
        if (LiveApiPaths.ALA_LINK_MIC_PAY_SECOND_SWITCH && mLinkMicApplyUserBean.mDuration > 0) {
            LinkMicCountDownManager.register(this);
        }

        // mPayDuValue wins when positive, otherwise mPayMoney is used; for example mPayDuValue 0
        // and mPayMoney 5 shows the string formatted with "5", and both at zero hides the view.
        if (LiveApiPaths.ALA_LINK_MIC_PAY_SECOND_SWITCH && mLinkMicApplyUserBean.hasPay()) {
            mLiveAlaLinkMicApplyPayDuValue.setVisibility(View.VISIBLE);
            if (mLinkMicApplyUserBean.mPayDuValue > 0) {
                mLiveAlaLinkMicApplyPayDuValue.setText(itemView.getResources().getString(ResourceIds.StringIds.live_audio_chat_pay_money, "" + mLinkMicApplyUserBean.mPayDuValue));
            } else if (mLinkMicApplyUserBean.mPayMoney > 0) {
                mLiveAlaLinkMicApplyPayDuValue.setText(itemView.getResources().getString(ResourceIds.StringIds.live_audio_chat_pay_money, "" + mLinkMicApplyUserBean.mPayMoney));
            } else {
                mLiveAlaLinkMicApplyPayDuValue.setVisibility(View.GONE);
            }
        } else {
            mLiveAlaLinkMicApplyPayDuValue.setVisibility(View.GONE);
        }
        // The pay icon starts hidden on every bind; only the CONNECTING branch can show it.
        mLiveAlaLinkMicApplyPayiconTv.setVisibility(View.GONE);

        // A waiting applicant gets the accept label and sees its position from mIndexChat.
        if (LinkMicUserStatus.APPLY_WAITING.value()
                == mLinkMicApplyUserBean.mConnectStatus) {
            mAction.setText(mContext.getString(ResourceIds.StringIds.ala_link_mic_apply_user_to_accept));
            mAction.setBackgroundResource(ResourceIds.Drawable2.live_audio_chat_apply_waiting_button_bg);
            mAction.setTextColor(mContext.getResources().getColor(ResourceIds.Color2.color_3A60FC));
            mLiveAudioChatNumText.setText("" + (mLinkMicApplyUserBean.mIndexChat));
            mLiveAudioChatNumText.setVisibility(View.VISIBLE);
            setConnectingAnimVisibility(View.GONE);

        } else if (LinkMicUserStatus.CONNECTING.value()
                == mLinkMicApplyUserBean.mConnectStatus) {
            // A connecting user gets the finish label and the animation, and the wait-time view is
            // reused for a connecting message. The pay view stays visible only with a positive
            // duration, so onTick can fill it with the remaining time.
            mAction.setText(mContext.getResources().getString(ResourceIds.StringIds.ala_link_mic_apply_user_to_finish));
            mAction.setBackgroundResource(ResourceIds.Drawable2.live_audio_chat_connecting_button_bg);
            mAction.setTextColor(mContext.getResources().getColor(ResourceIds.Color2.sdk_white_alpha100));
            setConnectingAnimVisibility(View.VISIBLE);
            mLiveAudioChatNumText.setVisibility(View.GONE);
            mLiveAlaLinkMicApplyWaitTime.setVisibility(View.VISIBLE);
            if (LiveApiPaths.ALA_LINK_MIC_PAY_SECOND_SWITCH && mLinkMicApplyUserBean.mDuration > 0) {
                mLiveAlaLinkMicApplyPayDuValue.setVisibility(View.VISIBLE);
            } else {
                mLiveAlaLinkMicApplyPayDuValue.setVisibility(View.GONE);
            }
            // This check uses ALA_LINK_MIC_PAY_SWITCH, not the paid-second switch, to choose the
            // paid connecting label and icon.
            if (LiveApiPaths.ALA_LINK_MIC_PAY_SWITCH && mLinkMicApplyUserBean.hasPay()) {
                mLiveAlaLinkMicApplyPayiconTv.setVisibility(View.VISIBLE);

                mLiveAlaLinkMicApplyWaitTime.setText(mContext.getResources().getString(ResourceIds.StringIds.live_audio_chat_pay_connecting));
            } else {
                mLiveAlaLinkMicApplyPayiconTv.setVisibility(View.GONE);
                mLiveAlaLinkMicApplyWaitTime.setText(mContext.getResources().getString(ResourceIds.StringIds.live_audio_chat_connecting));
            }


        } else if (LinkMicUserStatus.DEFAULT.value()
                == mLinkMicApplyUserBean.mConnectStatus) {

            // Same background and queue-number layout as waiting, but with the default label and
            // grey text; a status matching none of these branches leaves the button as it was.
            mAction.setText(mContext.getString(ResourceIds.StringIds.ala_link_mic_apply_user_default));
            mAction.setBackgroundResource(ResourceIds.Drawable2.live_audio_chat_apply_waiting_button_bg);
            mAction.setTextColor(mContext.getResources().getColor(ResourceIds.Color2.color_666666));
            mLiveAudioChatNumText.setText("" + (mLinkMicApplyUserBean.mIndexChat));
            mLiveAudioChatNumText.setVisibility(View.VISIBLE);
            setConnectingAnimVisibility(View.GONE);

        }

    }

    @Override
    public void onClick(View view) {
        if (view == mHeadImageView) {
            // clicks on the avatar are ignored
        } else if (view == mAction) {
            // Both a listener and a bound bean are required; mPosition is supplied by the base
            // holder.
            if (mOnItemClickListener != null && mLinkMicApplyUserBean != null) {
                mOnItemClickListener.onItemActionButtonClick(mPosition, mLinkMicApplyUserBean);
            }
        }
    }

    public void setConnectingAnimVisibility(int visibility) {
        if (mConnectingLottie != null && mLiveAudioChatNumText != null) {
            // Only VISIBLE starts the animation and hides the number; GONE and INVISIBLE both
            // cancel it and show the number text.
            if (visibility == View.VISIBLE) {
                mConnectingLottie.playAnimation();
                mLiveAudioChatNumText.setVisibility(View.GONE);
            } else {
                mConnectingLottie.cancelAnimation();
                mLiveAudioChatNumText.setVisibility(View.VISIBLE);
            }
            mConnectingLottie.setVisibility(visibility);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Milliseconds become whole seconds by integer division, so 65500 ms is passed to
        // formatDuration as 65.
        if (LiveApiPaths.ALA_LINK_MIC_PAY_SECOND_SWITCH && mLinkMicApplyUserBean != null && mLinkMicApplyUserBean.mDuration > 0 && LinkMicUserStatus.CONNECTING.value() == mLinkMicApplyUserBean.mConnectStatus) {
            mLiveAlaLinkMicApplyPayDuValue.setText(NumberFormatUtils.formatDuration(millisUntilFinished / 1000));

        }
    }

    @Override
    public void onCountDownFinish() {

    }

    /**
     * Read on every action click; while it is unset, clicks do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
