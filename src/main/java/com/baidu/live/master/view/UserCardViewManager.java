/*
 * Sends follow and unfollow requests and turns their answers into updates for the room. The single
 * instance is created when the class initialises; it registers the HTTP task for CMD_FOLLOW and a
 * listener for its responses. sendAttentionRequest builds a FollowRequestMessage from the
 * AttentionRequestData. When the response arrives, the listener reads that request back from the
 * response's original message, fills an UpdateAttentionMessage from it and dispatches it. The
 * remaining methods only show toasts or open the user card.
 */
package com.baidu.live.master.view;

import android.text.TextUtils;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.HttpMessageListener;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.data.AttentionRequestData;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.master.tbadk.coreextra.message.UpdateAttentionMessage;
import com.baidu.live.master.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.live.master.tieba.net.task.TaskRegisterHelper;

/**
 * Follows and unfollows users from the room's user cards and chat: a follow goes to the live
 * server's relation API; its result is told to the room as an UpdateAttentionMessage (2001115),
 * whose original message carries the asking page's tag.
 */
public class UserCardViewManager {

    /**
     * One command id is shared by the request, the response message, the task registration and the
     * listener.
     */
    public static final int CMD_FOLLOW = 1021235;

    private static final UserCardViewManager INSTANCE = new UserCardViewManager();

    /** The follow request: to_uid, type (1 follow, 0 unfollow), source. */
    public static class FollowRequestMessage extends HttpMessage {
        /**
         * Kept on the request so the listener can read the target user and the follow direction
         * without parsing the response.
         */
        final AttentionRequestData data;

        FollowRequestMessage(AttentionRequestData data) {
            super(CMD_FOLLOW);
            this.data = data;
            addParam("to_uid", data.getToUid());
            addParam("type", data.isFollow() ? 1 : 0);
            addParam("source", data.getSourceType());
            // follow_type and third_id go out only when they are non-empty; to_uid, type and
            // source are always sent.
            if (!TextUtils.isEmpty(data.getFollowType())) {
                addParam("follow_type", data.getFollowType());
            }
            if (!TextUtils.isEmpty(data.getThirdId())) {
                addParam("third_id", data.getThirdId());
            }
            setTag(data.getUniqueId());
        }
    }

    public static class FollowResponseMessage extends JsonHttpResponsedMessage {
        public FollowResponseMessage() {
            super(CMD_FOLLOW);
        }
    }

    private UserCardViewManager() {
        // Registered in the constructor, so the task and its listener exist as soon as getInstance
        // is first called, before any request can be sent through it.
        TaskRegisterHelper.registerTask(CMD_FOLLOW, "api/subscribe/v1/relation/receive", FollowResponseMessage.class,
                true, true, true, true);
        MessageManager.getInstance().registerListener(new HttpMessageListener(CMD_FOLLOW) {
            @Override
            public void onMessage(ResponsedMessage message) {
                // A response that is not an HTTP reply to a FollowRequestMessage is ignored, and
                // nothing is dispatched for it.
                if (!(message instanceof HttpResponsedMessage)
                        || !(message.getOrginalMessage() instanceof FollowRequestMessage)) {
                    return;
                }
                FollowRequestMessage request = (FollowRequestMessage) message.getOrginalMessage();
                UpdateAttentionMessage.UpdateAttentionData result = new UpdateAttentionMessage.UpdateAttentionData();
                result.toUid = request.data.getToUid();
                result.isAttention = request.data.isFollow();
                // Success means an error code of 0. The direction comes from the request, not the
                // response, so a failed follow still reports isAttention true along with isSucc
                // false.
                result.isSucc = message.getError() == 0;
                result.errorString = message.getErrorString();
                UpdateAttentionMessage update = new UpdateAttentionMessage(result);
                // Linking the request lets receivers reach its tag and its data.
                update.setOrginalMessage(request);
                MessageManager.getInstance().dispatchResponsedMessage(update);
            }
        });
    }

    public static UserCardViewManager getInstance() {
        return INSTANCE;
    }

    /** Follows (or unfollows, as the data says) the user. */
    public void sendAttentionRequest(String uid, AttentionRequestData data) {
        // A blank uid or null data sends nothing. A to_uid already set on the data is kept; only a
        // blank one is filled from uid, which changes the caller's object.
        if (TextUtils.isEmpty(uid) || data == null) {
            return;
        }
        if (TextUtils.isEmpty(data.getToUid())) {
            data.setToUid(uid);
        }
        MessageManager.getInstance().sendMessage(new FollowRequestMessage(data));
    }

    /**
     * Handles a failed follow the user can act on (not signed in); true when handled.
     */
    public boolean handleAttentionError(UpdateAttentionMessage.AttentionResult result, TbPageContext pageContext,
                                        boolean showToast) {
        // Returns false for a null or successful result and for any failure while signed in,
        // leaving those to the caller. A failure while signed out counts as handled; it shows a
        // toast only when asked, a page is given and there is a message.
        if (result == null || result.isSucc) {
            return false;
        }
        if (!TbadkCoreApplication.isLogin()) {
            if (showToast && pageContext != null && !TextUtils.isEmpty(result.errorString)) {
                pageContext.showToast(result.errorString);
            }
            return true;
        }
        return false;
    }

    /** Tells the user the follow worked. */
    public void showAttentionDialog(TbPageContext pageContext, boolean followed) {
        if (pageContext != null) {
            pageContext.showToast(followed ? "关注成功" : "已取消关注");
        }
    }

    /** Opens the user's card (its follow button sends the data given). */
    public void showUserCard(String uid, AttentionRequestData data) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // The card is opened by sending a custom message that carries a UserInfoData for the uid.
        UserInfoData config = new UserInfoData(TbadkCoreApplication.getInst(), uid);
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, config));
    }
}
