/*
 * Shows a floating pendant for one link-mic speaker, with avatar, name, countdown or in-call text,
 * a mute badge and a close button. The layout is inflated into the view itself, and the view
 * registers with LinkMicCountDownManager at construction to receive ticks; onDestroy is the
 * matching unregister call. refreshContent stores the speaker bean and redraws. setMute and onTick
 * then read the bean's mDuration to choose between a live countdown and the fixed label. Taps on
 * the close button or the pendant body go to an OnViewClickListener, and close taps are throttled.
 */
package com.baidu.live.master.rtc.linkmic.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.baidu.live.master.rtc.LinkMicCountDownManager;
import com.baidu.live.master.rtc.linkmic.bean.LinkMicApplyUserBean;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.utils.NumberFormatUtils;
import com.baidu.live.resources.ResourceIds;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class VoicePendantView extends FrameLayout implements View.OnClickListener ,
    LinkMicCountDownManager.CountDownFinishListener {

    public interface OnViewClickListener {
        void onClickMicPendant();
        void onClose();
        void onMuteSwitch();
        void onShowUserInfoCard();
    }

    private static String TAG = "VoicePendantView";

    private ImageView mCloseBtn;
    private TextView mCountDown;
    private SimpleDraweeView mVoicemute;
    private View mVoicemuteParent;
    private boolean mIsMute = false;
    private SimpleDraweeView mAvatar;
    private TextView mVoiceName;
    private OnViewClickListener mOnClickListene;
    private LinkMicApplyUserBean mSpeechData;
    /**
     * Minimum gap in milliseconds between two accepted close taps.
     */
    private static final long CLICK_MIN_TIME = 500;
    private long mLastCloseTime = 0;
    /**
     * 外层布局
     */
    private View mRootView;

    public VoicePendantView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VoicePendantView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoicePendantView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VoicePendantView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        // With attachToRoot true, inflate returns this view itself, so a tap anywhere on the
        // pendant body arrives in onClick as mRootView.
        mRootView = LayoutInflater.from(context).inflate(ResourceIds.Layout.live_master_ala_live_link_mic_pendant, this, true);
        mVoicemuteParent = findViewById(ResourceIds.Id.liveshow_pendant_voice_mute_parent);
        mVoicemute = (SimpleDraweeView) findViewById(ResourceIds.Id.liveshow_pendant_voice_mute);
        mCloseBtn = (ImageView) findViewById(ResourceIds.Id.liveshow_pendant_voice_close);
        mCloseBtn.setOnClickListener(this);
        mAvatar = (SimpleDraweeView) findViewById(ResourceIds.Id.liveshow_pendant_voice_avatar);
        mCountDown = (TextView) findViewById(ResourceIds.Id.liveshow_pendant_voice_count_down);
        mVoiceName = (TextView) findViewById(ResourceIds.Id.liveshow_pendant_voice_name);
        mVoicemute.setActualImageResource(ResourceIds.Drawable2.liveshow_voice_pendant_mute);

        mRootView.setOnClickListener(this);
        LinkMicCountDownManager.register(this);
    }

    public void setViewClickListener(OnViewClickListener onClickListene) {
        mOnClickListene = onClickListene;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        if (v == mCloseBtn){
            // With taps at 0 ms, 300 ms and 600 ms, the 300 ms tap is dropped; the time is
            // recorded only for accepted taps, so the 600 ms tap passes.
            if (System.currentTimeMillis() - mLastCloseTime < CLICK_MIN_TIME){//避免500ms中出发多次关闭操作
                return;
            }
            mLastCloseTime = System.currentTimeMillis();
            if (mOnClickListene != null){
                mOnClickListene.onClose();
            }
        }else if(v == mRootView){
            if (mOnClickListene != null) {
                mOnClickListene.onClickMicPendant();
            }
        }
    }

    /**
     * Reads mSpeechData, so refreshContent must have run first. When the duration is positive,
     * onTick fills in the countdown text; otherwise the fixed in-call label is written once here.
     */
    public void setMute(boolean isMute){
        mIsMute = isMute;
        if (mSpeechData.mDuration > 0) {
            mCountDown.setVisibility(VISIBLE);
            if (isMute){
                mVoicemuteParent.setVisibility(VISIBLE);
            }else {
                mVoicemuteParent.setVisibility(GONE);
            }
        }else {
            mCountDown.setVisibility(VISIBLE);
            mCountDown.setText("通话中");
            if (isMute){
                mVoicemuteParent.setVisibility(VISIBLE);
            }else {
                mVoicemuteParent.setVisibility(GONE);
            }
        }
    }

    /**
     * Returns the last value given to setMute, false until then.
     */
    public boolean isMute() {
        return mIsMute;
    }

    public void refreshContent(boolean manager, LinkMicApplyUserBean speechData){
        if(speechData == null){
            return;
        }
        mSpeechData = speechData;

        // Either anonymity flag shows the anonymous image; otherwise a portrait is loaded only for
        // a non-empty path, leaving the previous image or placeholder in place.
        if(mSpeechData.mAnonymous || mSpeechData.mAnonymity == 1) {
            mAvatar.setImageResource(ResourceIds.Drawable2.ala_live_anonymous_img);
        } else {
            if (!TextUtils.isEmpty(speechData.mPortraitPath)){
                mAvatar.setImageURI(speechData.mPortraitPath);
            }
        }
        // An empty display name leaves whatever name text was set before.
        if (!TextUtils.isEmpty(mSpeechData.getDisplayName())){
            mVoiceName.setText(mSpeechData.getDisplayName());
        }
        if(manager) {
            mCloseBtn.setVisibility(VISIBLE);
        } else {
            mCloseBtn.setVisibility(GONE);
        }

        // The special countdown background applies only to live type three with a timed call.
        if (LiveSession.getInstance().isLiveTypeThree()) {
            if (mSpeechData.mDuration > 0) {
                mCountDown.setBackgroundDrawable(getContext().getResources().getDrawable(ResourceIds.Drawable2.ala_live_consult_mic_countdown_text_bg));
            }
        }

        // Reapplies the stored mute state so the countdown and badge match the new bean's
        // duration.
        setMute(isMute());

        // Reuses the avatar's existing rounding params when present, then makes the avatar a
        // circle with a 1.5 dp border.
        RoundingParams roundingParams = mAvatar.getHierarchy().getRoundingParams();
        if(null==roundingParams){
            roundingParams = new RoundingParams();
        }
        roundingParams.setRoundAsCircle(true);
        roundingParams.setBorderColor(getContext().getResources().getColor(ResourceIds.Color2.liveshow_mic_pannel_avatar_boder));
        roundingParams.setBorderWidth(dip2px(getContext(),1.5f));
        mAvatar.getHierarchy().setPlaceholderImage(getContext().getResources().getDrawable(ResourceIds.Drawable2.account_user_login_img));
        mAvatar.getHierarchy().setRoundingParams(roundingParams);
    }

    /**
     * Maps null to an empty string and returns any other text unchanged.
     */
    private String checkText(String text){
        if(text == null){
            return "";
        }
        return text;
    }

    /**
     * Adds 0.5 to the scaled value, e.g. density 3.0 and 1.5 dip give 5.0.
     */
    public static float dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return density * dip + 0.5f;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mSpeechData == null || mSpeechData.mDuration <= 0) {
            return;
        }

        mCountDown.setText(NumberFormatUtils.setStartTime(millisUntilFinished / 1000));
    }

    @Override
    public void onCountDownFinish() {

    }

    /**
     * The owner must call this to end the registration made in init.
     */
    public void onDestroy() {
        LinkMicCountDownManager.unregister(this);
    }

}
