/*
 * Drives the live room's host header: it finds the header view, fills it with the host's data,
 * level progress and follow state, and acts on taps on the avatar, the fans entry and the follow
 * button. bindHostHeader must run first, because updateHostHeader and the button helpers do
 * nothing while no view is bound. roomInfo, isAttention and sourceTag are shared between the bind
 * and update methods, the click handlers and two message listeners. The constructor registers both
 * listeners with MessageManager, so each instance needs a matching release() call to unregister
 * them.
 */
package com.baidu.live.master.pendant.hostheader;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.base.res.R;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.Message;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.bjh.fansgroup.FansGroupDialog;
import com.baidu.live.master.data.AlaLiveInfoData;
import com.baidu.live.master.data.AlaLiveUserInfoData;
import com.baidu.live.master.data.AlaLocationData;
import com.baidu.live.master.data.AlaRelationData;
import com.baidu.live.master.data.AttentionRequestData;
import com.baidu.live.master.data.LiveRoomData;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.master.tbadk.core.util.LoginJumper;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.coreextra.message.UpdateAttentionMessage;
import com.baidu.live.master.tbadk.imlog.ImLoggerFactory;
import com.baidu.live.master.tbadk.statistics.StatLogger;
import com.baidu.live.master.view.UserCardViewManager;

public class LiveHostHeaderController {
    /**
     * Stays null until bindHostHeader finds the view, so every helper checks it before use.
     */
    private AlaLiveHostHeaderView hostHeaderView;
    /**
     * Holds the last known follow state, set by updateHostHeader and by attention results; after a
     * failed request it decides which button state is restored.
     */
    private boolean isAttention = false;
    /**
     * While true, showFollowButton leaves the button as it is.
     */
    private boolean isFrozen = false;
    private TbPageContext pageContext;
    private LiveRoomData roomInfo;
    /**
     * Stays null until a 2913095 message delivers a String; it is passed to the header view and to
     * the user card.
     */
    private String sourceTag;

    public LiveHostHeaderController(TbPageContext context) {
        this.pageContext = context;
        MessageManager.getInstance().registerListener(this.attentionMessageListener);
        MessageManager.getInstance().registerListener(this.userInfoMessageListener);
    }

    /**
     * A null rootView leaves the controller unbound. Otherwise rootView must contain the header
     * view id. A null room leaves the view visible with only its listener set.
     */
    public void bindHostHeader(ViewGroup rootView, LiveRoomData mLiveRoomData) {
        if (rootView == null) {
            return;
        }
        this.hostHeaderView = (AlaLiveHostHeaderView) rootView.findViewById(R.id.ala_liveroom_hostheader);
        this.hostHeaderView.setOnEventListener(this.headerEventListener);
        this.hostHeaderView.setVisibility(View.VISIBLE);
        this.roomInfo = mLiveRoomData;
        if (this.roomInfo != null) {
            this.hostHeaderView.setHeaderData(this.roomInfo, true, getSourceTag());
            if (this.roomInfo.mLevelInfoBean != null) {
                this.hostHeaderView.setAuthorLevel(this.roomInfo.mLevelInfoBean.getLevel());
                // Progress is measured within the current level, as in updateHostHeader.
                this.hostHeaderView.setLevelProgress(this.roomInfo.mLevelInfoBean.getCurrentExp() - this.roomInfo.mLevelInfoBean.getLevelBaseExp(), this.roomInfo.mLevelInfoBean.getNextExp() - this.roomInfo.mLevelInfoBean.getLevelBaseExp());
            }
            // A follow status of 0 means not yet following. The live switch then chooses between
            // showing the follow button and marking it checked. A missing mRelationInfo or a
            // non-zero status takes the else branch and logs the attention view as shown.
            if (this.roomInfo.mRelationInfo != null && this.roomInfo.mRelationInfo.getFollowStatus() == 0) {
                if (TbadkCoreApplication.sAlaLiveSwitchData != null && TbadkCoreApplication.sAlaLiveSwitchData.isFollowButtonEnabled()) {
                    showFollowButton();
                } else {
                    setFollowChecked(true);
                }
            } else {
                ImLoggerFactory.createBasicLogger().logAttentionShown();
            }
        }
    }

    /**
     * Unlike bindHostHeader, this needs mLiveInfo and an already bound view. It changes the follow
     * view only when the host is followed, so a status that drops back to 0 does not bring the
     * button back here.
     */
    public void updateHostHeader(LiveRoomData mLiveRoomData) {
        if (mLiveRoomData == null || mLiveRoomData.mLiveInfo == null || this.hostHeaderView == null) {
            return;
        }
        this.roomInfo = mLiveRoomData;
        this.hostHeaderView.setHeaderData(mLiveRoomData, true, getSourceTag());
        if (mLiveRoomData.mLevelInfoBean != null) {
            this.hostHeaderView.setAuthorLevel(this.roomInfo.mLevelInfoBean.getLevel());
            this.hostHeaderView.setLevelProgress(this.roomInfo.mLevelInfoBean.getCurrentExp() - this.roomInfo.mLevelInfoBean.getLevelBaseExp(), this.roomInfo.mLevelInfoBean.getNextExp() - this.roomInfo.mLevelInfoBean.getLevelBaseExp());
        }
        if (mLiveRoomData.mRelationInfo != null) {
            // Any non-zero status counts as following; for example, status 1 gives isAttention
            // true and updateFollowState(false).
            this.isAttention = mLiveRoomData.mRelationInfo.getFollowStatus() != 0;
            if (this.isAttention) {
                this.hostHeaderView.updateFollowState(false);
            }
        }
    }

    public void setHeaderVisibility(int visibility) {
        if (this.hostHeaderView != null && this.hostHeaderView != null) {
            this.hostHeaderView.setVisibility(visibility);
        }
    }

    private void showFollowButton() {
        if (this.hostHeaderView != null && !this.isFrozen) {
            this.hostHeaderView.resetAttentionView();
        }
    }

    /**
     * The flag goes straight to the view's updateFollowState; the attention listener passes false
     * to restore the followed state after a failed request.
     */
    private void setFollowChecked(boolean isChecked) {
        if (this.hostHeaderView != null) {
            this.hostHeaderView.updateFollowState(isChecked);
        }
    }

    public String getSourceTag() {
        return this.sourceTag;
    }

    /**
     * Can also run before bindHostHeader, since the view is checked; the listeners are
     * unregistered either way.
     */
    public void release() {
        if (this.hostHeaderView != null) {
            this.hostHeaderView.release();
        }
        MessageManager.getInstance().unRegisterListener(this.attentionMessageListener);
        MessageManager.getInstance().unRegisterListener(this.userInfoMessageListener);
    }

    /**
     * Receives the header's avatar, fans-entry and follow taps.
     */
    private AlaLiveHostHeaderView.OnEventListener headerEventListener = new AlaLiveHostHeaderView.OnEventListener() {
        @Override
        public void onHeaderClick(View view) {
            // Every avatar tap logs the general profile event first, then one orientation event.
            StatLogger.logEvent(LiveHostHeaderController.this.pageContext.getPageActivity(), "live_profile", "直播中-点击主播头像");
            // Landscape logs the horizontal event.
            if (UtilHelper.getRealScreenOrientation(LiveHostHeaderController.this.pageContext.getPageActivity()) == Configuration.ORIENTATION_LANDSCAPE) {
                StatLogger.logEvent(LiveHostHeaderController.this.pageContext.getPageActivity(), "horiz_profile", "横屏直播中-点击主播头像");
            } else {
                StatLogger.logEvent(LiveHostHeaderController.this.pageContext.getPageActivity(), "vert_profile", "竖屏直播中-点击主播头像");
            }
            // Only roomInfo and mUserInfo are required. A missing mRelationInfo, mLocationInfo or
            // mLiveInfo opens the card with no follow status, location or live ids.
            if (LiveHostHeaderController.this.roomInfo == null || LiveHostHeaderController.this.roomInfo.mUserInfo == null) {
                LiveHostHeaderController.this.pageContext.showToast(LiveHostHeaderController.this.pageContext.getPageActivity().getResources().getString(R.string.ala_get_userinfo_failed));
                return;
            }
            AlaLiveUserInfoData user = LiveHostHeaderController.this.roomInfo.mUserInfo;
            AlaRelationData relation = LiveHostHeaderController.this.roomInfo.mRelationInfo;
            AlaLocationData locationData = LiveHostHeaderController.this.roomInfo.mLocationInfo;
            // The host id is turned into a string once and used both as the card's user id and as
            // a later argument.
            String uid_str = String.valueOf(user.userId);
            AlaLiveInfoData liveInfo = LiveHostHeaderController.this.roomInfo.mLiveInfo;
            // Missing parts fall back to defaults: follow status 0, and null location, group id,
            // live id and appId.
            UserInfoData userData = new UserInfoData(LiveHostHeaderController.this.pageContext.getPageActivity(), uid_str, user.userName, user.portrait, user.sex, user.levelId, locationData == null ? null : locationData.getLocation(), user.description, user.recordCount, user.fansCount, user.followCount, relation == null ? 0 : relation.follow_status, liveInfo == null ? null : String.valueOf(liveInfo.group_id), liveInfo == null ? null : String.valueOf(liveInfo.live_id), true, String.valueOf(LiveHostHeaderController.this.roomInfo.mUserInfo.userId), liveInfo == null ? null : liveInfo.appId, LiveHostHeaderController.this.roomInfo.mUserInfo.userName, LiveHostHeaderController.this.sourceTag);
            // The card data goes out as command 2002001 through MessageManager; this controller
            // does not build the card itself.
            CustomMessage<UserInfoData> message = new CustomMessage<>(2002001, userData);
            MessageManager.getInstance().sendMessage(message);
        }

        @Override
        public void onFansEntryClick(View view) {
            if (LiveHostHeaderController.this.roomInfo == null) {
                return;
            }
            // The dialog gets the whole room data, so roomInfo must be set, which the check above
            // ensures.
            FansGroupDialog fansGroupDialog = new FansGroupDialog(LiveHostHeaderController.this.pageContext.getPageActivity(), LiveHostHeaderController.this.roomInfo);
            fansGroupDialog.show();
            // Both statistics events are sent only after the dialog has been shown.
            StatisticsHelper.sendEventById("3765_LIVE_CLICK_FANS_ENTRY", LiveHostHeaderController.this.roomInfo);
            StatisticsHelper.sendEventById("3764_LIVE_DISPLAY_FANS_DIALOG", LiveHostHeaderController.this.roomInfo);
        }

        @Override
        public void onAttentionClick(View view) {
            // Checks run in a fixed order: login, then network, then host data. A missing user
            // info ends the tap with no message.
            if (!TbadkCoreApplication.isLogin()) {
                LoginJumper.jumpToLogin(LiveHostHeaderController.this.pageContext.getPageActivity());
            } else if (!BdUtilHelper.isNetOk()) {
                BdUtilHelper.showToast(LiveHostHeaderController.this.pageContext.getPageActivity(), LiveHostHeaderController.this.pageContext.getPageActivity().getResources().getString(R.string.sdk_neterror));
            } else if (LiveHostHeaderController.this.roomInfo != null && LiveHostHeaderController.this.roomInfo.mUserInfo != null) {
                String user_id = String.valueOf(LiveHostHeaderController.this.roomInfo.mUserInfo.userId);
                String portrait = LiveHostHeaderController.this.roomInfo.mUserInfo.portrait;
                AttentionRequestData reqData = new AttentionRequestData();
                reqData.setToUid(user_id);
                reqData.setPortrait(portrait);
                // The attention listener shows toasts only when the original message's tag equals
                // this same unique id, so results of requests from other pages stay silent here.
                reqData.setUniqueId(LiveHostHeaderController.this.pageContext.getUniqueId());
                reqData.setFollow(true);
                reqData.setSourceType("1");
                UserCardViewManager.getInstance().sendAttentionRequest(user_id, reqData);
                // The button is marked as followed before any response arrives; the failure branch
                // of the attention listener sets it back.
                LiveHostHeaderController.this.setFollowChecked(true);
            }
        }
    };
    // Keeps the source tag that is handed on to the user card.
    CustomMessageListener userInfoMessageListener = new CustomMessageListener(2913095) {
        @Override
        public void onMessage(ResponsedMessage message) {
            handleUserInfoMessage((CustomResponsedMessage) message);
        }

        // Only String payloads change sourceTag; any other payload keeps the previous tag.
        public void handleUserInfoMessage(CustomResponsedMessage<?> message) {
            String sourceTag;
            if (message.getData() != null && (message.getData() instanceof String)) {
                String tag = (String) message.getData();
                if (tag == null) {
                    sourceTag = "";
                } else {
                    sourceTag = tag;
                }
                LiveHostHeaderController.this.sourceTag = sourceTag;
            }
        }
    };
    // Updates the follow button when the attention state of this room's host changes.
    private CustomMessageListener attentionMessageListener = new CustomMessageListener(2001115) {
        @Override
        public void onMessage(ResponsedMessage message) {
            handleAttentionMessage((CustomResponsedMessage) message);
        }

        // A result is handled only if it is an UpdateAttentionMessage with data and a toUid equal
        // to this room's host user_id. For example, toUid "123" matches user_id 123 because the id
        // is compared as String.valueOf(123).
        public void handleAttentionMessage(CustomResponsedMessage<?> customMessage) {
            if (!(customMessage instanceof UpdateAttentionMessage)) {
                return;
            }
            UpdateAttentionMessage updateAttentionMessage = (UpdateAttentionMessage) customMessage;
            if (updateAttentionMessage.getData() != null && ((UpdateAttentionMessage.AttentionResult) updateAttentionMessage.getData()).toUid != null) {
                if (LiveHostHeaderController.this.roomInfo != null && LiveHostHeaderController.this.roomInfo.mLiveInfo != null && ((UpdateAttentionMessage.AttentionResult) updateAttentionMessage.getData()).toUid.equals(String.valueOf(LiveHostHeaderController.this.roomInfo.mLiveInfo.user_id))) {
                    Message originalMsg = updateAttentionMessage.getOrginalMessage();
                    // On a successful follow, isAttention is set and the button is checked
                    // whichever page sent the request; only the toast depends on the request
                    // coming from this page.
                    if (((UpdateAttentionMessage.AttentionResult) updateAttentionMessage.getData()).isSucc) {
                        if (((UpdateAttentionMessage.AttentionResult) updateAttentionMessage.getData()).isAttention) {
                            LiveHostHeaderController.this.isAttention = true;
                            if (originalMsg != null && originalMsg.getTag() == LiveHostHeaderController.this.pageContext.getUniqueId()) {
                                LiveHostHeaderController.this.pageContext.showToast(LiveHostHeaderController.this.pageContext.getPageActivity().getResources().getString(R.string.sdk_attention_success_toast));
                            }
                            LiveHostHeaderController.this.setFollowChecked(true);
                            // After a successful follow, an empty message with command 2913135 is
                            // dispatched.
                            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2913135));
                            ImLoggerFactory.createBasicLogger().logAttentionShown();
                        } else {
                            // After a successful unfollow, the follow button is shown again.
                            LiveHostHeaderController.this.isAttention = false;
                            if (originalMsg != null && originalMsg.getTag() == LiveHostHeaderController.this.pageContext.getUniqueId()) {
                                LiveHostHeaderController.this.pageContext.showToast(LiveHostHeaderController.this.pageContext.getPageActivity().getResources().getString(R.string.sdk_unfollow_success_toast));
                            }
                            LiveHostHeaderController.this.showFollowButton();
                        }
                    } else {
                        // On failure, the view goes back to the state before the request: the
                        // followed state if isAttention is true, else the plain follow button.
                        if (LiveHostHeaderController.this.isAttention) {
                            LiveHostHeaderController.this.setFollowChecked(false);
                        } else {
                            LiveHostHeaderController.this.showFollowButton();
                        }
                        // The error text is shown only if UserCardViewManager did not handle the
                        // error itself, the result has an errorString, and the request came from
                        // this page.
                        if (!UserCardViewManager.getInstance().handleAttentionError(updateAttentionMessage.getData(), LiveHostHeaderController.this.pageContext, false) && ((UpdateAttentionMessage.AttentionResult) updateAttentionMessage.getData()).errorString != null && originalMsg != null && originalMsg.getTag() == LiveHostHeaderController.this.pageContext.getUniqueId()) {
                            LiveHostHeaderController.this.pageContext.showToast(((UpdateAttentionMessage.AttentionResult) updateAttentionMessage.getData()).errorString);
                        }
                    }
                }
            }
        }
    };
}
