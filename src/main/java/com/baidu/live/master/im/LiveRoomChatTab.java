/*
 * Builds and drives the chat tab of a live room. The constructor inflates the layout, attaches a
 * side panel and registers three bus listeners. One listener replaces the message list, one plays
 * enter effects and one keeps the follow button in step with attention results. A follow click
 * flips the state and fans count at once, then sends a request tagged with chatUniqueId. The
 * attention listener uses that tag to tell this tab's own results, which it confirms or rolls
 * back, from outside changes, which it mirrors. Every member works through the views created in
 * initView, which runs only when roomData is non-null.
 */
package com.baidu.live.master.im;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.live.sdk.res.R;
import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.base.IScrollableHelper;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.data.AttentionRequestData;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.data.UserData;
import com.baidu.live.master.entereffect.EnterEffectManager;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.im.view.ALAImEnterView;
import com.baidu.live.master.im.view.ALAImMsgListView;
import com.baidu.live.master.liveroom.tab.ChatTab;
import com.baidu.live.master.liveroom.panel.LiveRoomChatPanel;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.util.LoginJumper;
import com.baidu.live.master.tbadk.core.util.PriceFormatter;
import com.baidu.live.master.tbadk.core.util.TiebaInitialize;
import com.baidu.live.master.tbadk.core.view.HeadImageView;
import com.baidu.live.master.tbadk.coreextra.message.UpdateAttentionMessage;
import com.baidu.live.master.view.ALALevelView;
import com.baidu.live.master.view.UserCardViewManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间内的聊天Tab页面
 */
public class LiveRoomChatTab implements ChatTab {
    private Context context;
    private LiveRoomData roomData;

    /**
     * Static, so it is shared by every instance: requests from any chat tab count as consumed in
     * attentionListener.
     */
    private static final BdUniqueId chatUniqueId = BdUniqueId.gen();

    private RelativeLayout rootLayout;

    private ALAImMsgListView msgListView;

    private ALAImEnterView enterView;

    private View topOpLayout;

    private View closeLayout;

    private HeadImageView userIcon;

    private TextView userNameView;

    private ImageView sexIcon;

    private ALALevelView levelView;

    private TextView attentionCountView;

    private TextView fansCountView;

    private TextView followButton;

    private long lastEventTime = -1;

    private boolean closed = false;

    /**
     * Read and cleared in onSelected, so the top bar animation plays at most once per time the
     * flag is raised.
     */
    private boolean needsAnimation;

    private LinearLayout rightLayout;

    private LiveRoomChatPanel liveRoomPanel;

    private Drawable followPlusIcon;

    /**
     * Bus command 2913038 carries a whole message list, which replaces the shown one and scrolls
     * to the newest entry.
     */
    private CustomMessageListener fansListListener = new CustomMessageListener(2913038) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleMessage((CustomResponsedMessage<?>) responsedMessage);
        }

        public void handleMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage != null && customResponsedMessage.getData() instanceof List) {
                // Only the List type is checked. The elements are assumed to be ImRoomData.
                List<ImRoomData> list = (List<ImRoomData>) customResponsedMessage.getData();
                setMsgList(list, true);
            }
        }
    };

    /**
     * Bus command 2913037 carries a single room message that may be an enter effect.
     */
    private CustomMessageListener enterEffectListener = new CustomMessageListener(2913037) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleMessage((CustomResponsedMessage<?>) responsedMessage);
        }

        public void handleMessage(CustomResponsedMessage<?> customResponsedMessage) {
            // The instanceof test also rules out null, so handleEnterEffect never receives a null
            // message from here.
            if (customResponsedMessage != null && customResponsedMessage.getData() instanceof ImRoomData) {
                ImRoomData data = (ImRoomData) customResponsedMessage.getData();
                if (data != null && data.getExtraInfo() instanceof UserData) {
                    data.getExtraInfo().tagType = -1;
                }
                handleEnterEffect(data);
            }
        }
    };

    /**
     * Local follow state. onFollowClick flips it optimistically, and attentionListener confirms or
     * reverts it.
     */
    private boolean followed;

    /**
     * Starts at 0 and is only moved by ±1 in updateFansCount, so the shown number is counted from
     * that start.
     */
    private int fansCount;

    /**
     * Bus command 2001115 carries follow and unfollow results from any page. Only results about
     * this room's user are acted on.
     */
    private CustomMessageListener attentionListener = new CustomMessageListener(2001115) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleMessage((CustomResponsedMessage<?>) responsedMessage);
        }

        public void handleMessage(CustomResponsedMessage<?> responseMsg) {
            if (responseMsg != null && responseMsg instanceof UpdateAttentionMessage) {
                UpdateAttentionMessage msg = (UpdateAttentionMessage) responseMsg;
                // Without a target uid there is nothing to compare with the room's user, so the
                // result is dropped.
                if (msg.getData() == null
                        || StringUtils.isNull(msg.getData().toUid)) {
                    return;
                }

                // roomData.mUserInfo may be null here. The constructor does not check it.
                if (roomData.mUserInfo == null
                        || !msg.getData().toUid.equals(String.valueOf(roomData.mUserInfo.userId))) {
                    return;
                }

                // Without the original tag it cannot be told whether this tab sent the request, so
                // nothing is done.
                if (msg.getOrginalMessage() == null || msg.getOrginalMessage().getTag() == null) {
                    return;
                }

                // 由本页面发起的关注请求
                boolean isConsumed = msg.getOrginalMessage().getTag().equals(chatUniqueId);

                // For this tab's own successful request, the button and count were already updated
                // in onFollowClick, so only a dialog or toast is shown. Changes made elsewhere are
                // mirrored into the button and the count.
                if (msg.getData().isSucc) {
                    boolean isFollowed = msg.getData().isAttention;

                    if (isConsumed) {
                        if (isFollowed) {
                            UserCardViewManager.getInstance().showAttentionDialog(
                                    (TbPageContext) IScrollableHelper.getBbPageContext(LiveRoomChatTab.this.context), true);
                        } else {
                            ((TbPageContext) IScrollableHelper.getBbPageContext(LiveRoomChatTab.this.context)).showToast
                                    (R.string.sdk_unfollow_success_toast);
                        }
                    } else {
                        updateFollowState(isFollowed);
                        updateFansCount(isFollowed);
                    }
                } else {
                    boolean isReqFollow = msg.getData().isAttention;
                    // Failures from other pages are ignored. For this tab's own failure, both
                    // branches undo the optimistic flip from onFollowClick. For example, followed
                    // false and count 3 becomes true and 4 on click, then false and 3 on failure.
                    // The error string is toasted only when handleAttentionError returns false.
                    if (isConsumed) {
                        if (UserCardViewManager.getInstance().handleAttentionError(msg.getData(), (TbPageContext) IScrollableHelper.getBbPageContext(context), false)) {
                            followed = !followed;
                            updateFollowState(followed);
                            updateFansCount(followed);
                        } else {
                            if (!StringUtils.isNull(msg.getData().errorString)) {
                                ((TbPageContext) IScrollableHelper.getBbPageContext(context)).showToast(msg.getData().errorString);
                            }
                            followed = !followed;
                            updateFollowState(followed);
                            updateFansCount(followed);
                        }
                    }
                }
            }
        }
    };
    private Handler handler = new Handler();

    /**
     * With a null roomData the constructor stops early: no views are built, getView returns null
     * and no listeners are registered.
     */
    public LiveRoomChatTab(Context context, LiveRoomData roomData) {
        this.context = context;
        this.roomData = roomData;
        if (this.roomData == null) {
            return;
        }
        // Loaded before any updateFollowState call can put it on the follow button.
        followPlusIcon = this.context.getResources().getDrawable(R.drawable.icon_live_follow_plus_white);
        initView();
        registerListeners();
    }

    /**
     * Only priority-13 messages are considered. The JSON comes from the payload when it is already
     * a JSONObject, or else is parsed from the icon URL field. A parse failure leaves jsonData
     * null, so contentType is null and no effect is shown. An effect plays only for content_type
     * enter_live and when EnterEffectManager allows it.
     */
    private void handleEnterEffect(ImRoomData linkImData) {
        if (linkImData.getPriority() == 13) {
            JSONObject jsonData = null;
            try {
                if (linkImData.getPayload() instanceof JSONObject) {
                    jsonData = (JSONObject) linkImData.getPayload();
                } else {
                    jsonData = new JSONObject(linkImData.getIconUrl());
                }
            } catch (JSONException e) {
            }
            String contentType;
            if (jsonData != null) {
                contentType = jsonData.optString("content_type");
            } else {
                contentType = null;
            }
            // Calling equals on the literal keeps a null contentType from throwing.
            if ("enter_live".equals(contentType) && EnterEffectManager.getInstance().canShow(linkImData)) {
                enterView.showEnterEffect(linkImData);
            }
        }
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.live_master_ala_live_room_chat_tab_layout, null);
        topOpLayout = rootLayout.findViewById(R.id.ala_liveroom_chat_top_op_layout);
        // INVISIBLE rather than GONE keeps its space laid out until playEnterAnimation reveals it.
        // The close button later removes it with GONE.
        topOpLayout.setVisibility(View.INVISIBLE);
        rightLayout = (LinearLayout) rootLayout.findViewById(R.id.ala_liveroom_chat_right_layout);
        userIcon = (HeadImageView) rootLayout.findViewById(R.id.ala_liveroom_chat_user_icon);
        userIcon.setDefaultResource(R.drawable.sdk_icon_default_avatar100_bg);
        userIcon.setIsRound(true);
        userIcon.setAutoChangeStyle(false);
        userIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        userNameView = (TextView) rootLayout.findViewById(R.id.ala_liveroom_chat_user_name);
        sexIcon = (ImageView) rootLayout.findViewById(R.id.ala_liveroom_chat_user_sex);
        levelView = (ALALevelView) rootLayout.findViewById(R.id.ala_liveroom_chat_level);
        attentionCountView = (TextView) rootLayout.findViewById(R.id.ala_liveroom_chat_attention_count);
        fansCountView = (TextView) rootLayout.findViewById(R.id.ala_liveroom_chat_user_fans_count);
        followButton = (TextView) rootLayout.findViewById(R.id.ala_liveroom_chat_follow_btn);
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFollowClick();
            }
        });
        closeLayout = rootLayout.findViewById(R.id.ala_liveroom_chat_close_layout);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the top bar for good and logs the close event. Nothing in this class makes
                // it visible again except playEnterAnimation.
                closed = true;
                topOpLayout.setVisibility(View.GONE);
                TiebaInitialize.log("c12554");
            }
        });
        msgListView = (ALAImMsgListView) rootLayout.findViewById(R.id.ala_liveroom_chat_im_listview);
        msgListView.setMode(true);
        // The user id may be null when there is no user info, but mLiveInfo is dereferenced
        // without a check, so it must be non-null.
        String userId =  roomData.mUserInfo != null ? String.valueOf(roomData.mUserInfo.userId) : null;
        msgListView.setRoomInfo(String.valueOf(roomData.mLiveInfo.group_id), String.valueOf(roomData.mLiveInfo.live_id), false, userId);
        enterView = (ALAImEnterView) rootLayout.findViewById(R.id.ala_liveroom_chat_im_enterview);
        setupLiveRoomPanel(roomData);
    }

    /**
     * The panel is fetched once through bus task 2913053 and then reused. If no task answers, the
     * right column gets no panel. Otherwise it is expanded, bound to the room and added
     * vertically, centred, with a bottom margin.
     */
    private void setupLiveRoomPanel(LiveRoomData roomdata) {
        if (liveRoomPanel == null) {
            CustomResponsedMessage<?> responsedMessage = MessageManager.getInstance().runTask(2913053, LiveRoomChatPanel.class, (TbPageContext) IScrollableHelper.getBbPageContext(context));
            if (responsedMessage != null) {
                liveRoomPanel = (LiveRoomChatPanel) responsedMessage.getData();
            }
        }

        if (liveRoomPanel != null) {
            liveRoomPanel.bindData(roomdata);
            liveRoomPanel.setCollapsed(false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.sdk_ds32);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            liveRoomPanel.attachTo(LinearLayout.VERTICAL, rightLayout, params);
        }
    }

    /**
     * The bar is made visible before the 300ms slide-in, and that duration overrides the one in
     * the animation resource.
     */
    private void playEnterAnimation() {
        topOpLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.sdk_push_top_in);
        animation.setDuration(300);
        topOpLayout.setAnimation(animation);
        animation.start();
    }

    /**
     * Called only after initView, so every handler finds its views in place.
     */
    private void registerListeners() {
        MessageManager.getInstance().registerListener(attentionListener);
        MessageManager.getInstance().registerListener(fansListListener);
        MessageManager.getInstance().registerListener(enterEffectListener);
    }

    @Override
    public View getView() {
        return rootLayout;
    }

    @Override
    public String getTitle() {
        return context.getResources().getString(R.string.ala_chat_tab_title);
    }

    /**
     * Each selection scrolls to the newest message. The animation plays only if needsAnimation was
     * raised since the last selection.
     */
    @Override
    public void onSelected() {
        if (needsAnimation) {
            playEnterAnimation();
        }
        needsAnimation = false;
        msgListView.scrollToBottom();
    }

    @Override
    public void onUnselected() {
    }

    @Override
    public void onPageScrolled(int pagePosition) {
    }

    /**
     * A logged-out user is sent to login and no state changes. Otherwise the follow event is
     * logged only when following, and the button and count flip before the request is sent. The
     * request carries the new state and chatUniqueId, so attentionListener can settle it.
     * roomData.mUserInfo must be non-null here.
     */
    private void onFollowClick() {
        if (!TbadkCoreApplication.isLogin()) {
            LoginJumper.startLogin(context);
        } else {
            if (!followed) {
                TiebaInitialize.log("c12553");
            }
            followed = !followed;
            updateFollowState(followed);
            updateFansCount(followed);
            String uk = String.valueOf(roomData.mUserInfo.userId);
            UserCardViewManager.getInstance().sendAttentionRequest(uk, new AttentionRequestData(roomData.mUserInfo.portrait, uk, "1", followed, chatUniqueId));
        }
    }

    /**
     * Also writes the followed field, so listener-driven updates keep it in step. The followed
     * look disables the button, so unfollowing cannot start from this tab.
     */
    private void updateFollowState(boolean isFollowed) {
        followed = isFollowed;
        if (isFollowed) {
            followButton.setEnabled(false);
            followButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, BdUtilHelper.getDimens(context, R.dimen.sdk_fontsize24));
            followButton.setBackgroundDrawable(null);
            followButton.setTextColor(context.getResources().getColor(R.color.sdk_cp_cont_e));
            followButton.setText(context.getResources().getText(R.string.ala_chat_tab_followed_tip));
            followButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            followButton.setCompoundDrawablePadding(0);
        } else {
            followButton.setEnabled(true);
            followButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, BdUtilHelper.getDimens(context, R.dimen.sdk_fontsize26));
            followButton.setBackgroundResource(R.drawable.ala_live_chat_tab_follow_btn_bg);
            followButton.setTextColor(context.getResources().getColor(R.color.sdk_white_alpha100));
            followButton.setText(context.getResources().getText(R.string.ala_chat_tab_unfollow_tip));
            followButton.setCompoundDrawablesWithIntrinsicBounds(followPlusIcon, null, null, null);
            followButton.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.sdk_ds6));
        }
    }

    /**
     * Moves the count by one and re-renders it with the fans-count string. For example, 4 with
     * addCount true shows 5.
     */
    private void updateFansCount(boolean addCount) {
        if (addCount) {
            fansCount ++;
            fansCountView.setText(context.getResources().getString(R.string.ala_chat_tab_fans_count, PriceFormatter.formatNumber(fansCount)));
        } else {
            fansCount --;
            fansCountView.setText(context.getResources().getString(R.string.ala_chat_tab_fans_count, PriceFormatter.formatNumber(fansCount)));
        }
    }

    /**
     * Replaces the whole list rather than appending. forceScrollDown moves the view to the newest
     * entry.
     */
    private void setMsgList(List<ImRoomData> list, boolean forceScrollDown) {
        if (msgListView != null) {
            msgListView.setMsgList(list);
            if (forceScrollDown) {
                msgListView.scrollToBottom();
            }
        }
    }
}
