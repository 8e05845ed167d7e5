/*
 * Shows the chat-settings screen for one contact: it reads the contact id from the launching
 * intent, looks up the chat user, fills in the avatar and name, and loads the do-not-disturb
 * (shield) state into the switch. A tap on the switch sends a setShield request. Its result goes
 * through shieldListener to UserSettingHandler, which either records the new disturb value on
 * mChatUser or flips the switch back and shows a toast. The report and user-card rows open app
 * schemes with a small JSON params object, and the two status-bar methods at the end supply
 * BaseActivity's status-bar setup.
 */
package com.im.impush.im.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatuser.ChatUser;
import com.baidu.android.imsdk.chatuser.IStatusListener;
import com.baidu.android.imsdk.pubaccount.IIsSubscribedListener;
import com.baidu.android.imsdk.shield.IGetShieldAndTopListener;
import com.baidu.android.imsdk.shield.model.GetShieldAndTopResult;
import com.baidu.android.imsdk.utils.LogUtils;
import com.baidu.android.imsdk.utils.Utility;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.im.impush.R;
import com.im.impush.im.ImageLoaderManager2;
import com.im.impush.im.SchemaUtil;
import com.im.impush.im.listener.SubscribeResultListener;
import com.im.impush.im.ui.material.widget.RoundedImageView;

import common.theme.StatusBarStyle;
import common.utils.LogUtils2;
import common.utils.MainThreadUtils;
import common.utils.ResourceHelper;

import java.lang.ref.SoftReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户设置页面
 */
public class ActivityUserSetting extends BaseActivity implements View.OnClickListener, StatusBarStyle {

    /**
     * Outcome codes for subscription results: subscribedListener puts them in arg1, and
     * subscribeListener sends them as the message what value.
     */
    public static final int ADD_SUBSCIRBE_SUCC = 0;
    public static final int ADD_SUBSCIRBE_FAIL = 1;

    /**
     * Stays 0 when the activity has no intent, and becomes -1 when the intent lacks the
     * key_contactid extra.
     */
    private long contactId;
    /**
     * Null when the lookup finds no user. toggleShield and the card click check for that, and
     * UserSettingHandler can use it without a check because a shield request is only sent while it
     * is non-null.
     */
    public ChatUser mChatUser;//用户

    private TextView titleView;                     //头部标题
    private RoundedImageView avatarView;       //头像
    private TextView userNameView;             //名称
    private CheckBox messageSwitch;            //消息免打扰switch按钮
    private View userCardView;                 //用户名片

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper; SDK
     * callbacks post here so that the switch and mChatUser are changed on that thread.
     */
    private Handler handler = new UserSettingHandler(this);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before initViews looks up views, and both the
        // contact id and the views must exist before loadChatUser writes the avatar, name and
        // switch.
        setContentView(R.layout.bd_im_chat_activity_user_setting);
        loadContactId(getIntent());
        initViews();
        loadChatUser();
    }

    private void loadContactId(Intent intent) {
        if (intent == null) {
            return;
        }
        contactId = intent.getLongExtra("key_contactid", -1);
    }

    private void initViews() {
        titleView = findViewById(R.id.bd_im_chat_title);
        titleView.setText(R.string.bd_im_message_chat_setting);
        avatarView = findViewById(R.id.protrait);
        userNameView = findViewById(R.id.bd_im_user_card_name);

        messageSwitch = findViewById(R.id.bd_im_user_message_switch);
        messageSwitch.setOnClickListener(this);
        userCardView = findViewById(R.id.bd_im_user_card);
        userCardView.setOnClickListener(this);
        //头部
        findViewById(R.id.bd_im_chat_backLL).setOnClickListener(this);

        findViewById(R.id.view_report).setOnClickListener(this);
    }

    private void loadChatUser() {
        mChatUser = IMBoxManager.getChatUserSync(getApplicationContext(), contactId);//根据userid获取用户
        //用户头像、昵称
        if (mChatUser != null) {
            // A null user leaves the avatar and name empty, and loadShieldState also returns early
            // for it, so the switch keeps its layout default.
            ImageLoader.getInstance().displayImage(mChatUser.getIconUrl(), avatarView, ImageLoaderManager2.getInstance(getApplicationContext()).getLoadingOptions());
            userNameView.setText(mChatUser.getUserName());
        }

        //屏蔽状态
        loadShieldState();//屏蔽/勿扰状态的查询
        LogUtils2.d("ActivityUserSettingTAG", "chatUser:" + mChatUser);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bd_im_user_message_switch) {
            //消息免打扰
            toggleShield();
        } else if (id == R.id.view_report) {
            //举报
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("id", "" + contactId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The id is sent as a string, so contactId 42 gives params={"id":"42"}, appended as-is
            // to the feedback scheme.
            SchemaUtil.openScheme(this, "bdhiphop://author/feedback?params=" + jsonParams.toString());
        } else if (id == R.id.bd_im_user_card) {
            //用户名片
            if (mChatUser != null) {
                // The card scheme takes the converted uk string, which is derived from the user's
                // buid rather than from contactId.
                String uk = Utility.transBDUID(mChatUser.getBuid() + "");
                LogUtils2.d("ActivityUserSettingTAG", "uk:" + uk);
                JSONObject jsonParams = new JSONObject();
                try {
                    jsonParams.put("uk", uk);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SchemaUtil.openScheme(this, "bdhiphop://author/my?params=" + jsonParams.toString());
            }
        } else if (id == R.id.bd_im_chat_backLL) {
            //关闭页面
            finish();
        }
    }

    private void toggleShield() {
        if (mChatUser == null) {
            // By the time onClick runs, the CheckBox has already flipped its checked state, so
            // when there is no user to update the click is undone here.
            messageSwitch.toggle();
            return;
        }
        // isChecked is the state the user just chose: 1 is sent as the fourth argument when the
        // box is now checked and 0 when it is unchecked, with uk taken from mChatUser.
        boolean turnOn = messageSwitch.isChecked();
        long uk = mChatUser.getUk();
        if (turnOn) {
            IMBoxManager.setShield(getApplicationContext(), uk, 0, 1, shieldListener);
        } else {
            IMBoxManager.setShield(getApplicationContext(), uk, 0, 0, shieldListener);
        }
    }

    private IStatusListener shieldListener = new IStatusListener() {
        @Override
        public void onResult(int errorno, String errmsg, int shieldState, long uid) {
            LogUtils2.d("ActivityUserSettingTAG", "responseCode:" + errorno + ",strMsg:" + errmsg + ",shieldState:" + shieldState + ",uid:" + uid);
            // Only the error number is forwarded, in arg1 under what 3, which is the code
            // UserSettingHandler acts on, so the switch and mChatUser are touched on the handler's
            // thread rather than the callback's.
            Message msg = handler.obtainMessage();
            msg.what = 3;
            msg.arg1 = errorno;
            handler.sendMessage(msg);
        }
    };


    //屏蔽和置頂狀態的查詢
    private void loadShieldState() {
        if (mChatUser == null) {
            return;
        }

        long uk = mChatUser.getUk();
        IMBoxManager.getShield(this.getApplicationContext(), uk, new IGetShieldAndTopListener() {
            @Override
            public void onResult(final GetShieldAndTopResult result) {
                // The switch is updated through MainThreadUtils.post rather than inside the
                // callback, which keeps view changes on the main thread; a shield value of 1
                // checks it and any other value unchecks it.
                MainThreadUtils.post(() -> applyShieldState(result));
            }

            private void applyShieldState(GetShieldAndTopResult result) {
                messageSwitch.setChecked(result.getShield() == 1);
            }
        });
    }

    private IIsSubscribedListener subscribedListener = new IIsSubscribedListener() {
        @Override
        public void onIsSubscribedResult(int errno, String errmsg, long param, boolean isSubscribed) {
            // arg1 starts as ADD_SUBSCIRBE_FAIL and becomes ADD_SUBSCIRBE_SUCC only when errno is
            // 200 and isSubscribed is true; the message is sent under what 2.
            Message msg = handler.obtainMessage();
            msg.what = 2;
            msg.arg1 = ADD_SUBSCIRBE_FAIL;
            if (errno == 200 && isSubscribed) {  //200:成功
                msg.arg1 = ADD_SUBSCIRBE_SUCC;
            }
            msg.sendToTarget();
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private static class UserSettingHandler extends Handler {

        /**
         * Holds the activity softly so that queued messages don't keep it strongly reachable; once
         * the reference is cleared, handleMessage drops the message.
         */
        private final SoftReference<ActivityUserSetting> activityRef;

        private UserSettingHandler(ActivityUserSetting reference) {
            activityRef = new SoftReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityUserSetting activity = activityRef.get();
            if (msg.what == 3 && activity != null) {
                int code = msg.arg1;
                // Code 0 means the request succeeded, so mChatUser's disturb flag is set from the
                // switch (checked gives 1, unchecked 0). Any other code toggles the switch back to
                // its previous state and shows the failure toast.
                if (code == 0) {
                    //屏蔽接口调用成功
                    int disturb = activity.messageSwitch.isChecked() ? 1 : 0;
                    activity.mChatUser.setDisturb(disturb);
                } else {
                    //调用屏蔽失败, 按钮恢复原样
                    activity.messageSwitch.toggle();
                    ToastUtil2.showLongText(ResourceHelper.getString(R.string.bd_im_pa_notify_fail_tip));
                }
            }
        }
    }

    private SubscribeResultListener subscribeListener = new SubscribeResultListener() {
        @Override
        public void updateSubscribeResult(int code, String json, long buid) {
            try {
                LogUtils.d("ActivityUserSettingTAG", "getUserSubscribe->" + json);
                JSONObject result = new JSONObject(json);
                // A missing errno reads as -1, so only an explicit 0 goes further; a missing items
                // array throws JSONException, which is caught and logged.
                int errno = result.optInt("errno", -1);
                if (errno == 0) {
                    JSONObject data = result.optJSONObject("data");
                    JSONArray items = data.getJSONArray("items");
                    // An empty items list is sent as an empty message with what ADD_SUBSCIRBE_SUCC
                    // (0), and a non-empty list is logged and sent as ADD_SUBSCIRBE_FAIL (1).
                    if (items == null || items.length() < 1) {
                        handler.sendEmptyMessage(ADD_SUBSCIRBE_SUCC);
                    } else {
                        if (items == null || items.length() < 1) {

                        } else {
                            LogUtils.d("ActivityUserSettingTAG", "getUserSubscribe->items->" + items.toString());
                            handler.sendEmptyMessage(ADD_SUBSCIRBE_FAIL);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public int setTintColorId() {
        return R.color.app_common_bg_normal;
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }
}
