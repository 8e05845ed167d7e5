/*
 * Wraps four fan-group HTTP calls as static methods: anchor info with its task list, the
 * close-value ranking, creating a group and editing one. Each method builds an anonymous
 * HttpApiHelper from a command id, a relative path and a request/response message class pair. It
 * then registers the helper and sends a request message built from the arguments. The overridden
 * hooks cast the generic messages to that pair and report through a FansGroupCallback. Success
 * passes the response's model, failure passes null data and the reason text, and finishing
 * unregisters the helper.
 */
package com.baidu.live.master.command;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.bjh.fansgroup.FansGroupDetail;
import com.baidu.live.master.bjh.fansgroup.FansNameResult;
import com.baidu.live.master.bjh.fansgroup.FansRankInfo;
import com.baidu.live.master.bjh.fansgroup.LiveCreateFansGroupReqMessage;
import com.baidu.live.master.bjh.fansgroup.LiveCreateFansGroupRspMessage;
import com.baidu.live.master.bjh.fansgroup.LiveEditFansGroupReqMessage;
import com.baidu.live.master.bjh.fansgroup.LiveEditFansGroupRspMessage;
import com.baidu.live.master.bjh.fansgroup.LiveFansGroupRankReqMessage;
import com.baidu.live.master.bjh.fansgroup.LiveFansGroupRankRspMessage;
import com.baidu.live.master.bjh.fansgroup.LiveFansGroupTaskReqMessage;
import com.baidu.live.master.bjh.fansgroup.LiveFansGroupTaskRspMessage;
import com.baidu.live.master.utils.HttpApiHelper;

/**
 * The class has no fields and each method creates its own helper object, so separate calls share
 * no state inside this class.
 */
public class FansGroupApi {

    /**
     * 包含任务列表
     *
     * @param anchorId 主播uk
     */
    public static void getAnchorInfo(String anchorId, FansGroupCallback<FansGroupDetail> callback) {
        // The two classes given here must match the casts in the hooks below; a mismatched pair
        // would make those casts throw ClassCastException when a message is delivered.
        new HttpApiHelper(LiveCommands.CMD_LIVE_FANS_GROUP_TASK, "live/fansgroup/getanchorinfo", LiveFansGroupTaskReqMessage.class, LiveFansGroupTaskRspMessage.class) {
            @Override
            protected void onSuccess(HttpMessage httpMessage, HttpResponsedMessage responsedMessage) {
                // The cast relies on the helper delivering messages of the classes passed to its
                // constructor; handleSuccess only narrows the types and adds no logic of its own.
                handleSuccess((LiveFansGroupTaskReqMessage) httpMessage, (LiveFansGroupTaskRspMessage) responsedMessage);
            }

            protected void handleSuccess(LiveFansGroupTaskReqMessage httpMessage, LiveFansGroupTaskRspMessage responsedMessage) {
                // The response's model is handed to the caller unchanged, with no null check or
                // copy here.
                callback.onSuccess(responsedMessage.model);
            }

            @Override
            protected void onFailure(HttpMessage msg, int error, String reason) {
                // Failure is routed the same way as success, through a typed handler.
                handleFailure((LiveFansGroupTaskReqMessage) msg, error, reason);
            }

            protected void handleFailure(LiveFansGroupTaskReqMessage httpMessage, int error,
                                         String reason) {
                // The numeric error code is dropped, so callers see only the reason string; data
                // is null, which FansGroupCallback marks as @Nullable.
                callback.onFailure(null, reason);
            }

            @Override
            protected void onFinish(HttpMessage httpMessage) {
                // onFinish is the only hook that undoes the registration.
                handleFinish((LiveFansGroupTaskReqMessage) httpMessage);
            }

            protected void handleFinish(LiveFansGroupTaskReqMessage httpMessage) {
                // This undoes the register() call below, so the helper does not stay registered
                // after its single request ends.
                unregister();
            }

        }.register().request(new LiveFansGroupTaskReqMessage(anchorId));
    }

    /**
     * 闭合值排行榜
     *
     * @param groupId 粉丝团id
     */
    public static void getCloseValueList(String groupId, FansGroupCallback<FansRankInfo> callback) {
        // Same flow as getAnchorInfo, keyed by the group id, and the ranking model is forwarded
        // untouched.
        new HttpApiHelper(LiveCommands.CMD_LIVE_FANS_GROUP_RANK, "live/fansgroup/getclosevaluelist", LiveFansGroupRankReqMessage.class, LiveFansGroupRankRspMessage.class) {
            @Override
            protected void onSuccess(HttpMessage httpMessage, HttpResponsedMessage responsedMessage) {
                handleSuccess((LiveFansGroupRankReqMessage) httpMessage, (LiveFansGroupRankRspMessage) responsedMessage);
            }

            protected void handleSuccess(LiveFansGroupRankReqMessage httpMessage, LiveFansGroupRankRspMessage responsedMessage) {
                callback.onSuccess(responsedMessage.model);
            }

            @Override
            protected void onFailure(HttpMessage msg, int error, String reason) {
                handleFailure((LiveFansGroupRankReqMessage) msg, error, reason);
            }

            protected void handleFailure(LiveFansGroupRankReqMessage httpMessage, int error,
                                         String reason) {
                // As in every method here, the error code is discarded and only the reason reaches
                // the caller.
                callback.onFailure(null, reason);
            }

            @Override
            protected void onFinish(HttpMessage httpMessage) {
                handleFinish((LiveFansGroupRankReqMessage) httpMessage);
            }

            protected void handleFinish(LiveFansGroupRankReqMessage httpMessage) {
                // Pairs with the register() call at the end of this method.
                unregister();
            }

        }.register().request(new LiveFansGroupRankReqMessage(groupId));
    }

    /**
     * 创建粉丝团
     *
     * @param anchorId 主播uk
     * @param name     粉丝团名称
     * @param desc     粉丝团描述
     */
    public static void createFansGroup(int anchorId, String name, String desc, FansGroupCallback<FansNameResult> callback) {
        // Unlike getAnchorInfo, the anchor id is an int here, and it is sent together with the
        // name and description in one request message.
        new HttpApiHelper(LiveCommands.CMD_LIVE_ANCHOR_CREATE_FANSGROUP, "live/fansgroup/create", LiveCreateFansGroupReqMessage.class, LiveCreateFansGroupRspMessage.class) {
            @Override
            protected void onSuccess(HttpMessage httpMessage, HttpResponsedMessage responsedMessage) {
                handleSuccess((LiveCreateFansGroupReqMessage) httpMessage, (LiveCreateFansGroupRspMessage) responsedMessage);
            }

            protected void handleSuccess(LiveCreateFansGroupReqMessage httpMessage, LiveCreateFansGroupRspMessage responsedMessage) {
                // The create and edit calls both report a FansNameResult, so a caller can reuse
                // one callback type for both.
                callback.onSuccess(responsedMessage.model);
            }

            @Override
            protected void onFailure(HttpMessage msg, int error, String reason) {
                handleFailure((LiveCreateFansGroupReqMessage) msg, error, reason);
            }

            protected void handleFailure(LiveCreateFansGroupReqMessage httpMessage, int error,
                                         String reason) {
                // A failed create yields null data, so callers cannot read a result model from it.
                callback.onFailure(null, reason);
            }

            @Override
            protected void onFinish(HttpMessage httpMessage) {
                handleFinish((LiveCreateFansGroupReqMessage) httpMessage);
            }

            protected void handleFinish(LiveCreateFansGroupReqMessage httpMessage) {
                unregister();
            }

        }.register().request(new LiveCreateFansGroupReqMessage(anchorId, name, desc));
    }

    /**
     * 编辑粉丝团
     */
    public static void editFansGroup(String groupId, String name, FansGroupCallback<FansNameResult> callback) {
        // Editing sends only the group id and the new name; there is no description argument as
        // there is for create.
        new HttpApiHelper(LiveCommands.CMD_LIVE_ANCHOR_EDIT_FANSGROUP, "live/fansgroup/edit", LiveEditFansGroupReqMessage.class, LiveEditFansGroupRspMessage.class) {
            @Override
            protected void onSuccess(HttpMessage httpMessage, HttpResponsedMessage responsedMessage) {
                handleSuccess((LiveEditFansGroupReqMessage) httpMessage, (LiveEditFansGroupRspMessage) responsedMessage);
            }

            protected void handleSuccess(LiveEditFansGroupReqMessage httpMessage, LiveEditFansGroupRspMessage responsedMessage) {
                // The model is forwarded exactly as with create.
                callback.onSuccess(responsedMessage.model);
            }

            @Override
            protected void onFailure(HttpMessage msg, int error, String reason) {
                handleFailure((LiveEditFansGroupReqMessage) msg, error, reason);
            }

            protected void handleFailure(LiveEditFansGroupReqMessage httpMessage, int error,
                                         String reason) {
                // Same failure contract as the other calls: null data plus the reason text.
                callback.onFailure(null, reason);
            }

            @Override
            protected void onFinish(HttpMessage httpMessage) {
                handleFinish((LiveEditFansGroupReqMessage) httpMessage);
            }

            protected void handleFinish(LiveEditFansGroupReqMessage httpMessage) {
                // Releases this helper once the edit request has finished.
                unregister();
            }

        }.register().request(new LiveEditFansGroupReqMessage(groupId, name));
    }
}
