/*
 * Opens a user's card from the user and anchor ids in its intent and fetches the card data. When
 * the signed-in account runs the live, it can also silence, unsilence, promote or demote the user.
 * Ban, unban and manager requests go out as messages, and one listener takes all four answers: it
 * toasts the outcome and updates banType or the loaded data's isAdmin. Follow and unfollow go
 * through UserCardViewManager, using the loaded data's url.
 */
package com.baidu.live.master.ala.person;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.ala.person.view.PersonCardViewNew;
import com.baidu.live.master.apis.ApiGetAuthorInfo;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.AttentionRequestData;
import com.baidu.live.master.data.AlaUserCardInfoData;
import com.baidu.live.master.message.AlaBanUserRequestMessage;
import com.baidu.live.master.message.AlaUnBanUserRequestMessage;
import com.baidu.live.master.message.LiveDelRoomManagerRequestMessage;
import com.baidu.live.master.message.LiveSetRoomManagerRequestMessage;
import com.baidu.live.master.tbadk.BaseActivity;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.view.UserCardViewManager;

/**
 * The card of a user seen in the anchor's room (opened with a UserInfoData): who the user is, their
 * fans and follows, follow and unfollow; for the anchor, the room-management menu (silence the
 * user for this live, a week or for ever, lift a silence, make or remove a room manager).
 */
public class PersonCardActivity extends BaseActivity<PersonCardActivity> {

    private PersonCardViewNew cardView;
    private AlaUserCardInfoData data;
    private String userId;
    private String hostUserId;
    /**
     * Holds the silence type of the last ban answer accepted here, or 0 after an unban. It starts
     * at 0 and is what the management dialog opens with.
     */
    private int banType;

    private final HttpMessageListener manageListener = new HttpMessageListener(0) {
        @Override
        public void onMessage(ResponsedMessage message) {
            onManageAnswer((HttpResponsedMessage) message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        userId = intent.getStringExtra(UserInfoData.USER_ID);
        hostUserId = intent.getStringExtra(UserInfoData.HOST_USER_ID);
        // When the intent carries no anchor id, the session's user is taken as the anchor.
        if (TextUtils.isEmpty(hostUserId)) {
            hostUserId = String.valueOf(LiveSession.getInstance().getUserId());
        }
        boolean land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        cardView = new PersonCardViewNew(this, land);
        setContentView(cardView.getRootView());
        // The four HTTP tasks are registered before listening for their answers. 1021201 and
        // 1021202 are the commands RoomManageTasks registers for silencing and unsilencing.
        RoomManageTasks.register();
        registerListener(1021201, manageListener);
        registerListener(1021202, manageListener);
        registerListener(LiveCommands.CMD_LIVE_SET_ROOM_MANAGER, manageListener);
        registerListener(LiveCommands.CMD_LIVE_DEL_ROOM_MANAGER, manageListener);
        loadCard();
    }

    private void loadCard() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        ApiGetAuthorInfo.fetchAuthorInfo(hostUserId, userId, new ResultCallback<AlaUserCardInfoData>() {
            @Override
            public void onSuccess(AlaUserCardInfoData result) {
                // The answer may arrive after the card was closed; it is then dropped rather than
                // filling a finishing screen.
                if (result == null || isFinishing()) {
                    return;
                }
                data = result;
                // The last argument is true only when the anchor id equals the signed-in account.
                cardView.setData(result, userId, isLiveOwner(hostUserId));
            }

            @Override
            public void onFailure(AlaUserCardInfoData errorData, String errorMessage) {
                if (!TextUtils.isEmpty(errorMessage)) {
                    showToast(errorMessage);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        cardView.onResume();
    }

    @Override
    public void finish() {
        // The isFinishing check means the card's exit animation is fetched and cancelled only on
        // the first finish call.
        if (cardView != null && !isFinishing()) {
            Animation animation = cardView.onFinish();
            if (animation != null) {
                animation.cancel();
            }
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (cardView != null) {
            cardView.onDestroy();
        }
        super.onDestroy();
    }

    public Activity getActivity() {
        return this;
    }

    /** Whether this user is the one who runs the live (the signed-in anchor). */
    public boolean isLiveOwner(String id) {
        // An empty id is never the owner, even when no account is signed in.
        return !TextUtils.isEmpty(id) && TextUtils.equals(id, TbadkCoreApplication.getCurrentAccount());
    }

    private long anchorId() {
        try {
            // For example, "12345" gives 12345. A null or non-numeric id throws
            // NumberFormatException and falls back to the session's user id.
            return Long.parseLong(hostUserId);
        } catch (NumberFormatException e) {
            return LiveSession.getInstance().getUserId();
        }
    }

    /** The anchor's management menu for this user. */
    public void onBannedClick() {
        new AlaSilentOptionDialog(getPageContext(), banType, data)
                .setOnBanConfirmListener(new AlaSilentOptionDialog.OnBanConfirmListener() {
                    @Override
                    public void onBanConfirm(int type) {
                        // type is the silence length the dialog confirmed; it becomes banType once
                        // the server accepts the request.
                        sendMessage(new AlaBanUserRequestMessage(anchorId(), userId, type,
                                LiveSession.getInstance().getRoomId()));
                    }

                    @Override
                    public void onUnbanConfirm(int type) {
                        sendMessage(new AlaUnBanUserRequestMessage(anchorId(), userId, null));
                    }

                    @Override
                    public void onSetManagerConfirm(boolean isSet) {
                        if (isSet) {
                            sendMessage(new LiveSetRoomManagerRequestMessage(anchorId(), userId,
                                    LiveSession.getInstance().getRoomId()));
                        } else {
                            sendMessage(new LiveDelRoomManagerRequestMessage(anchorId(), userId,
                                    LiveSession.getInstance().getRoomId()));
                        }
                    }
                }).show();
    }

    private void onManageAnswer(HttpResponsedMessage answer) {
        if (answer == null) {
            return;
        }
        // A non-zero error only shows the server's message; banType and isAdmin stay unchanged.
        if (answer.getError() != 0) {
            if (!TextUtils.isEmpty(answer.getErrorString())) {
                showToast(answer.getErrorString());
            }
            return;
        }
        int cmd = answer.getCmd();
        // The type is read from the request this answer replies to, so banType matches what was
        // actually sent.
        if (cmd == 1021201 && answer.getOrginalMessage() instanceof AlaBanUserRequestMessage) {
            banType = ((AlaBanUserRequestMessage) answer.getOrginalMessage()).type;
            showToast("已禁言");
        } else if (cmd == 1021202) {
            banType = 0;
            showToast("已解除禁言");
        } else if (cmd == LiveCommands.CMD_LIVE_SET_ROOM_MANAGER) {
            // data stays null until the card has loaded, so an answer that arrives earlier only
            // shows the toast.
            if (data != null) {
                data.isAdmin = 1;
            }
            showToast("设置管理员成功");
        } else if (cmd == LiveCommands.CMD_LIVE_DEL_ROOM_MANAGER) {
            if (data != null) {
                data.isAdmin = 0;
            }
            showToast("移除管理员成功");
        }
    }

    public void followUser() {
        follow(true);
    }

    public void unFollowUser() {
        follow(false);
    }

    private void follow(boolean follow) {
        // Before the card loads, the request goes out with a null url.
        AttentionRequestData request = new AttentionRequestData(data != null ? data.url : null, userId, "1",
                follow, getUniqueId());
        UserCardViewManager.getInstance().sendAttentionRequest(userId, request);
    }
}
