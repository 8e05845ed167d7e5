/*
 * Shows one chat participant as a list row: avatar, name, status text, queue number, wait time, a
 * privilege button and, for the signed-in user, a mute icon. The constructor inflates the layout
 * once, caches the child views and applies skin colours. setUserInfo then binds a user, and its
 * branches on connectStatus decide which views show. While a user is in chat, an animation loaded
 * from the network plays. It is restarted on attach for other in-chat users and cleared on detach.
 * setUserInfoProtectedEnable must come before setUserInfo to affect the shown name.
 */
package com.baidu.live.chat.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.live.component.base.res.LiveResources;
import com.baidu.searchbox.live.data.pojo.LiveUserInfo;
import com.baidu.searchbox.live.di.LiveSdkRuntime;
import com.baidu.searchbox.live.lib.DeviceUtil;
import com.baidu.searchbox.live.utils.AccountManager;
import com.baidu.searchbox.live.utils.LiveUtils;
import com.baidu.searchbox.live.utils.SkinUtils;
import com.baidu.searchbox.live.widget.LiveBaseLottieView;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveAudioChatItemView extends RelativeLayout {

    /**
     * The last user bound by setUserInfo, read again in onAttachedToWindow.
     */
    private LiveUserInfo userInfo;

    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView actionView;
    private TextView numView;
    private ImageView muteIcon;
    private LiveBaseLottieView lottieView;
    private Context context;
    /**
     * When true, other users' nicknames pass through LiveUtils.getProtectedName. It is read only
     * during setUserInfo.
     */
    private boolean protectedEnabled = false;
    private TextView privilegeButton;
    private TextView waitTimeView;

    public LiveAudioChatItemView(Context context) {
        this(context, null);
    }

    public LiveAudioChatItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so initView runs once per instance.
     */
    public LiveAudioChatItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // 13dp of vertical padding, converted to pixels for the current screen.
        int padding = DeviceUtil.ScreenInfo.dp2px(getContext(), 13);
        setPadding(0, padding, 0, padding);

        this.context = context;
        // Inflates with this view as the root, so the layout's children attach directly to this
        // RelativeLayout.
        LayoutInflater.from(this.context).inflate(LiveResources.Layout2.liveshow_audio_chat_list_item_layout, this);
        avatarView = (SimpleDraweeView) findViewById(LiveResources.Id.liveshow_audio_chat_item_img);
        actionView = (TextView) findViewById(LiveResources.Id.liveshow_audio_chat_item_action);
        nameView = (TextView) findViewById(LiveResources.Id.liveshow_audio_chat_name);
        numView = (TextView) findViewById(LiveResources.Id.liveshow_audio_chat_item_num_tv);
        lottieView = (LiveBaseLottieView) findViewById(LiveResources.Id.liveshow_audio_chat_status_tag_lottie);
        muteIcon = (ImageView) findViewById(LiveResources.Id.liveshow_audio_chat_login_user_mute_status);
        waitTimeView = (TextView) findViewById(LiveResources.Id.liveshow_audio_chat_wait_time);
        privilegeButton = (TextView) findViewById(LiveResources.Id.liveshow_audio_chat_accelerrated_privilege_button);
        setClickable(true);
        applySkin();
    }

    private void applySkin() {
        SkinUtils.setBackgroundResource(this, LiveResources.DrawableResources.liveshow_audio_chat_list_item_normal);
        SkinUtils.setViewTextColor(nameView, LiveResources.Color2.liveshow_btn_alc53_selector_color);
        SkinUtils.setViewTextColor(actionView, LiveResources.Color2.liveshow_alc70);
        SkinUtils.setViewTextColor(numView, LiveResources.Color2.liveshow_alc78);
        SkinUtils.setViewTextColor(waitTimeView, LiveResources.Color2.liveshow_alc54);

        SkinUtils.setViewTextColor(privilegeButton, LiveResources.Color2.liveshow_alc86);
        SkinUtils.setBackgroundResource(privilegeButton, LiveResources.DrawableResources.liveshow_audio_chat_accelerrated_privilege_bg);
        final Drawable icon = SkinUtils.getDrawable(LiveSdkRuntime.INSTANCE.getAppContext().getResources(),
            LiveResources.DrawableResources.liveshow_audio_chat_accelerrated_privilege_icon);
        if (icon != null) {
            // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
            // minimum dimensions first.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            privilegeButton.setCompoundDrawables(icon, null, null, null);
        }
    }

    private void updateMuteIcon(boolean muteStatus) {
        // false shows the unmuted drawable and true the muted one.
        if (!muteStatus) {
            SkinUtils.setImageResource(muteIcon, LiveResources.DrawableResources.liveshow_audio_chat_list_cur_user_no_mute);
        } else {
            SkinUtils.setImageResource(muteIcon, LiveResources.DrawableResources.liveshow_audio_chat_list_cur_user_mute);
        }
    }

    public void setUserInfo(LiveUserInfo info, boolean isCurUserMute) {
        // A null info is ignored, and the row keeps showing its previous user.
        if (info == null) {
            return;
        }
        this.userInfo = info;
        // Each view is set both ways, so a reused row never keeps state from an earlier user.
        if (this.userInfo.isChatPay()) {
            privilegeButton.setVisibility(VISIBLE);
        } else {
            privilegeButton.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(this.userInfo.awaitDuration)) {
            waitTimeView.setVisibility(VISIBLE);
            waitTimeView.setText(this.userInfo.awaitDuration);
        } else {
            waitTimeView.setVisibility(GONE);
        }

        // The current account always sees its own name unmasked; other names are masked only when
        // protectedEnabled is set.
        if(protectedEnabled && !LiveUtils.isSelfByUid(info.uid)){
            String nameStr = LiveUtils.getProtectedName(this.userInfo.nickname);
            nameView.setText(nameStr);
        } else {
            nameView.setText(this.userInfo.nickname);
        }
        
        // Anonymity overrides the name set above. The user's own row also gets the anonymity
        // suffix, and the colour switches from the selector to a plain colour.
        if (info.isAnonymity) {
            if (LiveUtils.isSelfByUid(info.uid)) {
                nameView.setText(this.userInfo.anonymityName + context.getString(LiveResources.StringResources.liveshow_audio_chat_anonymity_suffix));
            } else {
                nameView.setText(this.userInfo.anonymityName);
            }
            SkinUtils.setViewTextColor(nameView, LiveResources.Color2.liveshow_alc53);
        } else {
            SkinUtils.setViewTextColor(nameView, LiveResources.Color2.liveshow_btn_alc53_selector_color);
        }

        // Concatenating with "" turns the int into text. setText(int) would treat it as a string
        // resource id.
        numView.setText(this.userInfo.connectIndex + "");
        boolean isCurUser = TextUtils.equals(info.uid, AccountManager.getUid());
        // Hidden by default; only the in-chat branch below can show it again.
        muteIcon.setVisibility(GONE);
        // 2: 排队中，3: 连麦中
        if (this.userInfo.connectStatus == 2) {
            actionView.setText(LiveResources.StringResources.liveshow_audio_chat_status_wait_chat);
            actionView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            SkinUtils.setViewTextColor(actionView, LiveResources.Color2.liveshow_alc51);
            lottieView.setVisibility(GONE);
            numView.setVisibility(VISIBLE);
            lottieView.clearAnimation();
        } else if (this.userInfo.connectStatus == 3) {
            actionView.setText(LiveResources.StringResources.liveshow_audio_chat_status_in_chat);
            actionView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            SkinUtils.setViewTextColor(actionView, LiveResources.Color2.liveshow_alc86);
            // The mute icon appears only on the current account's own in-chat row, reflecting
            // isCurUserMute.
            if (isCurUser) {
                muteIcon.setVisibility(VISIBLE);
                updateMuteIcon(isCurUserMute);
            }
            lottieView.setVisibility(VISIBLE);
            numView.setVisibility(GONE);
            playInChatAnimation();
        } else {
            // Any status other than 2 or 3 clears the action text and shows the number.
            actionView.setText("");
            lottieView.setVisibility(GONE);
            numView.setVisibility(VISIBLE);
            lottieView.clearAnimation();
        }
        if (info.isAnonymity) {
            SkinUtils.setImageResource(avatarView, LiveResources.DrawableResources.liveshow_audio_chat_anonymity_icon);
        } else {
            // Without portraitInfo the avatar keeps whatever image it had before.
            if (this.userInfo.portraitInfo != null) {
                avatarView.setImageURI(this.userInfo.portraitInfo.image33);
            }
        }
    }

    private void playInChatAnimation() {
        try {
            // The night-mode flag picks the animation file. Any exception is printed and
            // swallowed, so the row just shows no animation.
            if (LiveSdkRuntime.INSTANCE.getLiveContext().isNightMode()) {
                lottieView.setAnimationFromUrl("https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_audio_chat_in_chat_night.json");
            } else {
                lottieView.setAnimationFromUrl("https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_audio_chat_in_chat.json");
            }
            lottieView.playAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replays the animation after reattach for in-chat rows, except the current account's own
        // row.
        if (userInfo != null && userInfo.connectStatus == 3 &&
                !TextUtils.equals(userInfo.uid, AccountManager.getUid()) && lottieView != null && numView != null) {
            lottieView.setVisibility(VISIBLE);
            numView.setVisibility(GONE);
            playInChatAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lottieView != null) {
            // Stops the animation once the row leaves the window.
            lottieView.clearAnimation();
        }
    }

    public void setUserInfoProtectedEnable(boolean enable){
        // Takes effect only on the next setUserInfo call.
        protectedEnabled = enable;
    }
}
