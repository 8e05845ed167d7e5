/*
 * Turns calls from the live room into server requests and hands each outcome to a ResultCallback.
 * The vote, goods, one-to-one list, fan group and date-queue calls each build a one-off anonymous
 * HttpApiHelper from a command, a path and the request and response message classes, then call
 * register() and request() on it. Each helper casts the messages back to their concrete types,
 * passes a field or getRespData() of the response to onSuccess, reports failures as
 * onFailure(null, errMsg) and calls unregister() from onFinish. The fan base, coupon and anchor
 * calls instead forward their arguments to static or singleton APIs. The class keeps no state of
 * its own.
 */
package com.baidu.live.master.interf;

import com.baidu.live.master.adp.framework.message.HttpMessage;
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage;
import com.baidu.live.master.apis.ApiLiveBFanBaseListModel;
import com.baidu.live.master.apis.ApiLiveBindableCouponList;
import com.baidu.live.master.apis.ApiLiveCouponBind;
import com.baidu.live.master.apis.ApiLiveCouponDetail;
import com.baidu.live.master.apis.ApiLiveCouponList;
import com.baidu.live.master.apis.ApiLiveCouponOrder;
import com.baidu.live.master.apis.ApiLiveCouponTaskBind;
import com.baidu.live.master.apis.ApiLiveCouponTaskList;
import com.baidu.live.master.apis.LiveApiAnchorInfo;
import com.baidu.live.master.bjhlive.model.LiveBaseResponse;
import com.baidu.live.master.bjhlive.model.LiveCouponBindRequestData;
import com.baidu.live.master.bjhlive.model.LiveCouponDetailListResponse;
import com.baidu.live.master.bjhlive.model.LiveCouponListResponse;
import com.baidu.live.master.bjhlive.model.LiveCouponOrderRequestData;
import com.baidu.live.master.bjhlive.model.LiveCouponTaskListResponse;
import com.baidu.live.master.bjhlive.model.LiveFlashAuthResponse;
import com.baidu.live.master.command.LiveCommands;
import com.baidu.live.master.data.FanBaseBean;
import com.baidu.live.master.date.connect.DateConnectListRespData;
import com.baidu.live.master.message.LiveDateApplyQueueReqMessage;
import com.baidu.live.master.message.LiveDateApplyQueueRspMessage;
import com.baidu.live.master.message.LiveDateInviteQueueReqMessage;
import com.baidu.live.master.message.LiveDateInviteQueueRspMessage;
import com.baidu.live.master.message.LiveGetGoodsListByRoomIdReqMessage;
import com.baidu.live.master.message.LiveGetGoodsListByRoomIdRspMessage;
import com.baidu.live.master.message.LiveGetOneToOneListRspMessage;
import com.baidu.live.master.message.LiveInteractVoteAddReqMessage;
import com.baidu.live.master.message.LiveInteractVoteAddRspMessage;
import com.baidu.live.master.message.LiveInteractVoteSelectReqMessage;
import com.baidu.live.master.message.LiveInteractVoteSelectRspMessage;
import com.baidu.live.master.message.LiveInteractVoteStatusReqMessage;
import com.baidu.live.master.message.LiveInteractVoteStatusRspMessage;
import com.baidu.live.master.message.LiveInteractVoteUpdateReqMessage;
import com.baidu.live.master.message.LiveInteractVoteUpdateRspMessage;
import com.baidu.live.master.message.LiveOneToOneListReqMessage;
import com.baidu.live.master.message.LivePreAllowRangeReqMessage;
import com.baidu.live.master.message.LivePreAllowRangeRspMessage;
import com.baidu.live.master.message.LiveUpdateRoomGoodsStatusReqMessage;
import com.baidu.live.master.message.LiveUpdateRoomGoodsStatusRspMessage;
import com.baidu.live.master.model.BaseResponse;
import com.baidu.live.master.model.FansGroupResponse;
import com.baidu.live.master.model.GoodListResponse;
import com.baidu.live.master.model.OneToOneListResponse;
import com.baidu.live.master.model.VoteListResponse;
import com.baidu.live.master.utils.HttpApiHelper;
import com.baidu.live.master.widget.LiveGoodsView;

import java.util.List;

/**
 * BaseResponse in these signatures is the one imported from the model package, because a
 * single-type import takes precedence over interf.BaseResponse in this package, so the two are not
 * interchangeable here. An unqualified ResultCallback is this package's class.
 */
public class LiveApiRequests {
    /**
     * Sends roomId, nid, title and options to vote_add in that order. resultCallback must not be null,
     * since both outcomes call it without a check.
     */
    public void createLiveVote(String roomId, String nid, String title, List<String> options, final ResultCallback<BaseResponse> resultCallback) {
        // A new helper is made per call: register() runs first, then request() with a message
        // built from the arguments. The instance is not kept anywhere, so nothing in this class
        // can reach it again once it is sent.
        new HttpApiHelper(1021194, "live/interact/vote_add", LiveInteractVoteAddReqMessage.class, LiveInteractVoteAddRspMessage.class) {
            @Override
            protected void onFailure(HttpMessage httpMessage, int errorCode, String errMsg) {
                // This cast holds because the message passed to request() below is of this class;
                // a helper that reported another message type would throw ClassCastException here.
                handleFailure((LiveInteractVoteAddReqMessage) httpMessage, errorCode, errMsg);
            }

            @Override
            protected void onSuccess(HttpMessage httpMessage, HttpResponsedMessage httpResponsedMessage) {
                // Both casts assume the base hands back the request sent here and a response of
                // the class given to the constructor.
                handleSuccess((LiveInteractVoteAddReqMessage) httpMessage, (LiveInteractVoteAddRspMessage) httpResponsedMessage);
            }

            @Override
            protected void onFinish(HttpMessage httpMessage) {
                handleFinish((LiveInteractVoteAddReqMessage) httpMessage);
            }

            // The response's model field is passed on as is, so a null model reaches onSuccess
            // unchanged.
            protected void handleSuccess(LiveInteractVoteAddReqMessage liveInteractVoteAddReqMessage, LiveInteractVoteAddRspMessage liveInteractVoteAddRspMessage) {
                resultCallback.onSuccess(liveInteractVoteAddRspMessage.model);
            }

            // errorCode stops here; callers see only errMsg.
            protected void handleFailure(LiveInteractVoteAddReqMessage liveInteractVoteAddReqMessage, int errorCode, String errMsg) {
                resultCallback.onFailure(null, errMsg);
            }

            // unregister() is reached only through onFinish, which balances the register() made
            // before request().
            protected void handleFinish(LiveInteractVoteAddReqMessage liveInteractVoteAddReqMessage) {
                unregister();
            }
        }.register().request(new LiveInteractVoteAddReqMessage(roomId, nid, title, options));
    }

    /**
     * Sends roomId, liveVoteId, title and options to vote_update in that order.
     */
    public void editLiveVote(String roomId, int liveVoteId, String title, List<String> options, final ResultCallback<BaseResponse> resultCallback) {
        // Same helper shape as createLiveVote, except that the vote is named by the int liveVoteId
        // instead of a nid.
        new HttpApiHelper(1021195, "live/interact/vote_update", LiveInteractVoteUpdateReqMessage.class, LiveInteractVoteUpdateRspMessage.class) {
            @Override
            protected void onFailure(HttpMessage httpMessage, int errorCode, String errMsg) {
                // Failure and success are routed through typed handle methods, so each cast
                // happens once at this boundary.
                handleFailure((LiveInteractVoteUpdateReqMessage) httpMessage, errorCode, errMsg);
            }

            @Override
            protected void onSuccess(HttpMessage httpMessage, HttpResponsedMessage httpResponsedMessage) {
                handleSuccess((LiveInteractVoteUpdateReqMessage) httpMessage, (LiveInteractVoteUpdateRspMessage) httpResponsedMessage);
            }

            @Override
            protected void onFinish(HttpMessage httpMessage) {
                // Ends the helper the same way as the other requests do, through unregister().
                handleFinish((LiveInteractVoteUpdateReqMessage) httpMessage);
            }

            protected void handleSuccess(LiveInteractVoteUpdateReqMessage liveInteractVoteUpdateReqMessage, LiveInteractVoteUpdateRspMessage liveInteractVoteUpdateRspMessage) {
                // The update response's model is delivered typed as the model-package
                // BaseResponse.
                resultCallback.onSuccess(liveInteractVoteUpdateRspMessage.model);
            }

            protected void handleFailure(LiveInteractVoteUpdateReqMessage liveInteractVoteUpdateReqMessage, int errorCode, String errMsg) {
                // As in createLiveVote, errorCode is dropped and the result argument is null.
                resultCallback.onFailure(null, errMsg);
            }

            protected void handleFinish(LiveInteractVoteUpdateReqMessage liveInteractVoteUpdateReqMessage) {
                unregister();
            }
        }.register().request(new LiveInteractVoteUpdateReqMessage(roomId, liveVoteId, title, options));
    }

    /**
     * The request carries roomId, liveVoteId and the status mapped from action. action must be non-null because
     * its hashCode is read first. Matching is exact and case-sensitive, so "Online" maps to 2.
     */
    public void updateVoteStatus(String str, String roomId, int liveVoteId, String str3, String action, final ResultCallback<BaseResponse> resultCallback) {
        // b records which branch matched: 0 for "online", 1 for "delete" and -1 otherwise. The
        // switch below turns that into voteStatus.
        byte b;
        int hashCode = action.hashCode();
        // Starts at 1, the value kept when action is "online".
        int voteStatus = 1;
        // The hash test only narrows the candidates and the equals calls decide, so a different
        // string that shares a hash still falls through to b = -1.
        if (hashCode != -1335458389) {
            if (hashCode == -1012222381 && action.equals("online")) {
                b = 0;
            } else {
                b = -1;
            }
        } else if (action.equals("delete")) {
            b = 1;
        } else {
            b = -1;
        }
        // status code sent to the server: "online" -> 1, "delete" -> 3, anything else -> 2
        switch (b) {
            // Example: "online" gives b 0 and leaves voteStatus at 1, while "paused" gives b -1 and sends
            // 2.
            case 0:
                break;
            case 1:
                // Reached only after equals("delete") succeeded, so this is the sole path to
                // status 3.
                voteStatus = 3;
                break;
            default:
                // Covers every other action, including case variants and strings with extra
                // spaces, since nothing is trimmed or lower-cased before matching.
                voteStatus = 2;
                break;
        }
        // The helper is built only after voteStatus is settled, so an unmatched action still sends
        // a request, with status 2.
        new HttpApiHelper(1021205, "live/interact/vote_status", LiveInteractVoteStatusReqMessage.class, LiveInteractVoteStatusRspMessage.class) {
            @Override
            protected void onFailure(HttpMessage httpMessage, int errorCode, String errMsg) {
                // Only errMsg reaches the caller, and the status that was sent is not reported
                // back.
                handleFailure((LiveInteractVoteStatusReqMessage) httpMessage, errorCode, errMsg);
            }

            @Override
            protected void onSuccess(HttpMessage httpMessage, HttpResponsedMessage httpResponsedMessage) {
                handleSuccess((LiveInteractVoteStatusReqMessage) httpMessage, (LiveInteractVoteStatusRspMessage) httpResponsedMessage);
            }

            @Override
            protected void onFinish(HttpMessage httpMessage) {
                handleFinish((LiveInteractVoteStatusReqMessage) httpMessage);
            }

            protected void handleSuccess(LiveInteractVoteStatusReqMessage liveInteractVoteStatusReqMessage, LiveInteractVoteStatusRspMessage liveInteractVoteStatusRspMessage) {
                // The status response's model goes straight to onSuccess.
                resultCallback.onSuccess(liveInteractVoteStatusRspMessage.model);
            }

            protected void handleFailure(LiveInteractVoteStatusReqMessage liveInteractVoteStatusReqMessage, int errorCode, String errMsg) {
                resultCallback.onFailure(null, errMsg);
            }

            protected void handleFinish(LiveInteractVoteStatusReqMessage liveInteractVoteStatusReqMessage) {
                unregister();
            }
        }.register().request(new LiveInteractVoteStatusReqMessage(roomId, liveVoteId, voteStatus));
    }

    /**
     * Fetches the vote list for roomId; the result is taken from the response's mode field.
     */
    public void selectVote(String roomId, final ResultCallback<VoteListResponse> resultCallback) {
        // vote_select takes only roomId, and the list comes back typed as VoteListResponse.
        new HttpApiHelper(1021197, "live/interact/vote_select", LiveInteractVoteSelectReqMessage.class, LiveInteractVoteSelectRspMessage.class) {
            @Override
            protected void onFailure(HttpMessage httpMessage, int errorCode, String errMsg) {
                // Because errorCode is dropped, callers can tell one failure from another only by
                // errMsg.
                handleFailure((LiveInteractVoteSelectReqMessage) httpMessage, errorCode, errMsg);
            }

            @Override
            protected void onSuccess(HttpMessage httpMessage, HttpResponsedMessage httpResponsedMessage) {
                handleSuccess((LiveInteractVoteSelectReqMessage) httpMessage, (LiveInteractVoteSelectRspMessage) httpResponsedMessage);
            }

            @Override
            protected void onFinish(HttpMessage httpMessage) {
                handleFinish((LiveInteractVoteSelectReqMessage) httpMessage);
            }

            protected void handleSuccess(LiveInteractVoteSelectReqMessage liveInteractVoteSelectReqMessage, LiveInteractVoteSelectRspMessage liveInteractVoteSelectRspMessage) {
                resultCallback.onSuccess(liveInteractVoteSelectRspMessage.mode);
            }

            protected void handleFailure(LiveInteractVoteSelectReqMessage liveInteractVoteSelectReqMessage, int errorCode, String errMsg) {
                resultCallback.onFailure(null, errMsg);
            }

            protected void handleFinish(LiveInteractVoteSelectReqMessage liveInteractVoteSelectReqMessage) {
                unregister();
            }
        }.register().request(new LiveInteractVoteSelectReqMessage(roomId));
    }

    /**
     * No HttpApiHelper is built here; the callback is handed to the fan base requester, which
     * decides when to call it.
     */
    public void getBFanBaseList(ResultCallback<List<FanBaseBean>> resultCallback) {
        ApiLiveBFanBaseListModel.FanBaseListRequester.requestFanBaseList(resultCallback);
    }

    /**
     * The fan bases of the anchor: the same request as getBFanBaseList.
     */
    public void fetchFanBases(ResultCallback<List<FanBaseBean>> resultCallback) {
        // Pure delegation, so any change to getBFanBaseList applies here too.
        getBFanBaseList(resultCallback);
    }

    /**
     * The request is built from roomId, goodsType and isOwner only.
     */
    public void loadGoodList(String roomId, LiveGoodsView.GoodsType goodsType, String str2, boolean isOwner, final ResultCallback<GoodListResponse> resultCallback) {
        // goodsType goes into the request as the LiveGoodsView.GoodsType value and isOwner as a
        // boolean, next to roomId.
        new HttpApiHelper(1021206, "live/get_goods_list_by_roomid", LiveGetGoodsListByRoomIdReqMessage.class, LiveGetGoodsListByRoomIdRspMessage.class) {
            @Override
            protected void onFailure(HttpMessage httpMessage, int errorCode, String errMsg) {
                // Failure takes the same route as the other helpers: a null result plus errMsg.
                handleFailure((LiveGetGoodsListByRoomIdReqMessage) httpMessage, errorCode, errMsg);
            }

            @Override
            protected void onSuccess(HttpMessage httpMessage, HttpResponsedMessage httpResponsedMessage) {
                handleSuccess((LiveGetGoodsListByRoomIdReqMessage) httpMessage, (LiveGetGoodsListByRoomIdRspMessage) httpResponsedMessage);
            }

            @Override
            protected void onFinish(HttpMessage httpMessage) {
                handleFinish((LiveGetGoodsListByRoomIdReqMessage) httpMessage);
            }

            protected void handleSuccess(LiveGetGoodsListByRoomIdReqMessage liveGetGoodsListByRoomIdReqMessage, LiveGetGoodsListByRoomIdRspMessage liveGetGoodsListByRoomIdRspMessage) {
                // The goods model is delivered as GoodListResponse.
                resultCallback.onSuccess(liveGetGoodsListByRoomIdRspMessage.model);
            }

            protected void handleFailure(LiveGetGoodsListByRoomIdReqMessage liveGetGoodsListByRoomIdReqMessage, int errorCode, String errMsg) {
                resultCallback.onFailure(null, errMsg);
            }

            protected void handleFinish(LiveGetGoodsListByRoomIdReqMessage liveGetGoodsListByRoomIdReqMessage) {
                unregister();
            }
        }.register().request(new LiveGetGoodsListByRoomIdReqMessage(roomId, goodsType, isOwner));
    }

    /**
     * Updates the room goods status with roomId as the only request input.
     */
    public void fetchLiveInfo(String roomId, final ResultCallback<BaseResponse> resultCallback) {
        // Success hands over the update response's model as the model BaseResponse, the same type
        // the vote writes return.
        new HttpApiHelper(1021208, "live/update_room_goods_status", LiveUpdateRoomGoodsStatusReqMessage.class, LiveUpdateRoomGoodsStatusRspMessage.class) {
            @Override
            protected void onFailure(HttpMessage httpMessage, int errorCode, String errMsg) {
                handleFailure((LiveUpdateRoomGoodsStatusReqMessage) httpMessage, errorCode, errMsg);
            }

            @Override
            protected void onSuccess(HttpMessage httpMessage, HttpResponsedMessage httpResponsedMessage) {
                // Same cast pattern; the response class must match the one given to the
                // constructor above.
                handleSuccess((LiveUpdateRoomGoodsStatusReqMessage) httpMessage, (LiveUpdateRoomGoodsStatusRspMessage) httpResponsedMessage);
            }

            @Override
            protected void onFinish(HttpMessage httpMessage) {
                handleFinish((LiveUpdateRoomGoodsStatusReqMessage) httpMessage);
            }

            protected void handleSuccess(LiveUpdateRoomGoodsStatusReqMessage liveUpdateRoomGoodsStatusReqMessage, LiveUpdateRoomGoodsStatusRspMessage liveUpdateRoomGoodsStatusRspMessage) {
                resultCallback.onSuccess(liveUpdateRoomGoodsStatusRspMessage.model);
            }

            protected void handleFailure(LiveUpdateRoomGoodsStatusReqMessage liveUpdateRoomGoodsStatusReqMessage, int errorCode, String errMsg) {
                resultCallback.onFailure(null, errMsg);
            }

            protected void handleFinish(LiveUpdateRoomGoodsStatusReqMessage liveUpdateRoomGoodsStatusReqMessage) {
                unregister();
            }
        }.register().request(new LiveUpdateRoomGoodsStatusReqMessage(roomId));
    }

    /**
     * This method and the coupon methods below pass every argument through unchanged and in order.
     * They take the bjhlive callback type, not the one in this package.
     */
    public void fetchCouponList(String str, String str2, String str3, String str4, String str5, com.baidu.live.master.bjhlive.callback.ResultCallback<LiveCouponListResponse> resultCallback) {
        // Goes to ApiLiveBindableCouponList, while requestCouponList below goes to
        // ApiLiveCouponList; both callbacks receive a LiveCouponListResponse.
        ApiLiveBindableCouponList.fetchCouponList(str, str2, str3, str4, str5, resultCallback);
    }

    public void requestCouponList(String str, String str2, String str3, String str4, String str5, com.baidu.live.master.bjhlive.callback.ResultCallback<LiveCouponListResponse> resultCallback) {
        ApiLiveCouponList.requestCouponList(str, str2, str3, str4, str5, resultCallback);
    }

    /**
     * Handed to ApiLiveCouponDetail.requestCouponDetail, and the callback gets a
     * LiveCouponDetailListResponse.
     */
    public void fetchCouponDetail(String str, String str2, String str3, String str4, String str5, com.baidu.live.master.bjhlive.callback.ResultCallback<LiveCouponDetailListResponse> resultCallback) {
        ApiLiveCouponDetail.requestCouponDetail(str, str2, str3, str4, str5, resultCallback);
    }

    /**
     * Eight strings plus the bind request data go to ApiLiveCouponBind.bindCoupon, and the
     * callback receives only a LiveBaseResponse.
     */
    public void requestCouponBind(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, LiveCouponBindRequestData liveCouponBindRequestData, com.baidu.live.master.bjhlive.callback.ResultCallback<LiveBaseResponse> resultCallback) {
        ApiLiveCouponBind.bindCoupon(str, str2, str3, str4, str5, str6, str7, str8, liveCouponBindRequestData, resultCallback);
    }

    /**
     * Reads the task list; submitCouponTask below reports through the same response type.
     */
    public void getCouponTaskList(String str, String str2, String str3, String str4, String str5, com.baidu.live.master.bjhlive.callback.ResultCallback<LiveCouponTaskListResponse> resultCallback) {
        ApiLiveCouponTaskList.requestCouponTaskList(str, str2, str3, str4, str5, resultCallback);
    }

    /**
     * Seven strings go to ApiLiveCouponTaskBind.requestCouponTaskBind, whose callback is typed
     * LiveCouponTaskListResponse like getCouponTaskList.
     */
    public void submitCouponTask(String str, String str2, String str3, String str4, String str5, String str6, String str7, com.baidu.live.master.bjhlive.callback.ResultCallback<LiveCouponTaskListResponse> resultCallback) {
        ApiLiveCouponTaskBind.requestCouponTaskBind(str, str2, str3, str4, str5, str6, str7, resultCallback);
    }

    /**
     * Five strings and the order request data go to ApiLiveCouponOrder, and the result is a
     * LiveBaseResponse.
     */
    public void requestCouponOrder(String str, String str2, String str3, String str4, String str5, LiveCouponOrderRequestData liveCouponOrderRequestData, com.baidu.live.master.bjhlive.callback.ResultCallback<LiveBaseResponse> resultCallback) {
        ApiLiveCouponOrder.requestCouponOrder(str, str2, str3, str4, str5, liveCouponOrderRequestData, resultCallback);
    }

    /**
     * Goes through the LiveApiAnchorInfo singleton's fetchAnchorInfo rather than a static call,
     * and the callback expects a LiveFlashAuthResponse.
     */
    public void requestFlashAuth(String str, String str2, String str3, String str4, com.baidu.live.master.bjhlive.callback.ResultCallback<LiveFlashAuthResponse> resultCallback) {
        LiveApiAnchorInfo.getInstance().fetchAnchorInfo(str, str2, str3, str4, resultCallback);
    }

    /**
     * Acts on the same singleton that requestFlashAuth reads from.
     */
    public void refreshAnchorInfo() {
        LiveApiAnchorInfo.getInstance().refresh();
    }

    /**
     * Drops what the helper keeps between requests (the anchor info).
     */
    public void release() {
        // Makes the same call as refreshAnchorInfo and touches none of the helpers the other
        // methods create.
        LiveApiAnchorInfo.getInstance().refresh();
    }

    /**
     * Sends page and pageSize to the one-to-one goods list request in that order.
     */
    public void requestRecommendList(String page, int pageSize, final ResultCallback<OneToOneListResponse> resultCallback) {
        // Uses a LiveCommands constant instead of a literal. page is a String and pageSize an int,
        // so for example requestRecommendList("1", 20, cb) builds LiveOneToOneListReqMessage("1",
        // 20).
        new HttpApiHelper(LiveCommands.CMD_LIVE_ONE_TO_ONT_LIST, "live/consult/goods_list", LiveOneToOneListReqMessage.class, LiveGetOneToOneListRspMessage.class) {
            @Override
            protected void onFailure(HttpMessage httpMessage, int errorCode, String errMsg) {
                // The failure route matches the vote helpers, so paging callers get no error code
                // to retry on.
                handleFailure((LiveOneToOneListReqMessage) httpMessage, errorCode, errMsg);
            }

            @Override
            protected void onSuccess(HttpMessage httpMessage, HttpResponsedMessage httpResponsedMessage) {
                handleSuccess((LiveOneToOneListReqMessage) httpMessage, (LiveGetOneToOneListRspMessage) httpResponsedMessage);
            }

            @Override
            protected void onFinish(HttpMessage httpMessage) {
                handleFinish((LiveOneToOneListReqMessage) httpMessage);
            }

            protected void handleSuccess(LiveOneToOneListReqMessage liveOneToOneListReqMessage, LiveGetOneToOneListRspMessage liveGetOneToOneListRspMessage) {
                // Delivered as OneToOneListResponse from the response's model field.
                resultCallback.onSuccess(liveGetOneToOneListRspMessage.model);
            }

            protected void handleFailure(LiveOneToOneListReqMessage liveOneToOneListReqMessage, int errorCode, String errMsg) {
                resultCallback.onFailure(null, errMsg);
            }

            protected void handleFinish(LiveOneToOneListReqMessage liveOneToOneListReqMessage) {
                unregister();
            }
        }.register().request(new LiveOneToOneListReqMessage(page, pageSize));
    }

    public void requestFansGroup(final ResultCallback<FansGroupResponse> resultCallback) {
        // Takes no input: the request message is built with no arguments, and the fans group data
        // comes back from LivePreAllowRangeRspMessage.model.
        new HttpApiHelper(LiveCommands.CMD_PRE_LIVE_ALLOW_RANGE, "live/query_buyer", LivePreAllowRangeReqMessage.class, LivePreAllowRangeRspMessage.class) {
            @Override
            protected void onFailure(HttpMessage httpMessage, int errorCode, String errMsg) {
                // Casts to the allow-range request class, the same class constructed in request()
                // below.
                handleFailure((LivePreAllowRangeReqMessage) httpMessage, errorCode, errMsg);
            }

            @Override
            protected void onSuccess(HttpMessage httpMessage, HttpResponsedMessage httpResponsedMessage) {
                handleSuccess((LivePreAllowRangeReqMessage) httpMessage, (LivePreAllowRangeRspMessage) httpResponsedMessage);
            }

            @Override
            protected void onFinish(HttpMessage httpMessage) {
                handleFinish((LivePreAllowRangeReqMessage) httpMessage);
            }

            protected void handleSuccess(LivePreAllowRangeReqMessage livePreAllowRangeReqMessage, LivePreAllowRangeRspMessage livePreAllowRangeRspMessage) {
                resultCallback.onSuccess(livePreAllowRangeRspMessage.model);
            }

            protected void handleFailure(LivePreAllowRangeReqMessage livePreAllowRangeReqMessage, int errorCode, String errMsg) {
                resultCallback.onFailure(null, errMsg);
            }

            protected void handleFinish(LivePreAllowRangeReqMessage livePreAllowRangeReqMessage) {
                unregister();
            }
        }.register().request(new LivePreAllowRangeReqMessage());
    }

    public void applyDateQueue(String roomId, final ResultCallback<DateConnectListRespData> resultCallback) {
        // Unlike the helpers above, success reads getRespData() here rather than a public field.
        new HttpApiHelper(LiveCommands.CDM_DATE_APPLY_QUEUE_INFO, "https://live.example/liveconnect/dating/applyQueue", LiveDateApplyQueueReqMessage.class, LiveDateApplyQueueRspMessage.class) {
            @Override
            protected void onFailure(HttpMessage httpMessage, int errorCode, String errMsg) {
                // The date queue failure also reaches the caller as onFailure(null, errMsg).
                handleFailure((LiveDateApplyQueueReqMessage) httpMessage, errorCode, errMsg);
            }

            @Override
            protected void onSuccess(HttpMessage httpMessage, HttpResponsedMessage httpResponsedMessage) {
                handleSuccess((LiveDateApplyQueueReqMessage) httpMessage, (LiveDateApplyQueueRspMessage) httpResponsedMessage);
            }

            @Override
            protected void onFinish(HttpMessage httpMessage) {
                handleFinish((LiveDateApplyQueueReqMessage) httpMessage);
            }

            protected void handleSuccess(LiveDateApplyQueueReqMessage liveDateApplyQueueReqMessage, LiveDateApplyQueueRspMessage liveDateApplyQueueRspMessage) {
                resultCallback.onSuccess(liveDateApplyQueueRspMessage.getRespData());
            }

            protected void handleFailure(LiveDateApplyQueueReqMessage liveDateApplyQueueReqMessage, int errorCode, String errMsg) {
                resultCallback.onFailure(null, errMsg);
            }

            protected void handleFinish(LiveDateApplyQueueReqMessage liveDateApplyQueueReqMessage) {
                unregister();
            }
        }.register().request(new LiveDateApplyQueueReqMessage(roomId));
    }

    public void inviteDateQueue(String roomId, final ResultCallback<DateConnectListRespData> resultCallback) {
        // Mirrors applyDateQueue with the invite command and message classes; both deliver
        // DateConnectListRespData.
        new HttpApiHelper(LiveCommands.CDM_DATE_INVITE_QUEUE_INFO, "https://live.example/liveconnect/dating/inviteQueue", LiveDateInviteQueueReqMessage.class, LiveDateInviteQueueRspMessage.class) {
            @Override
            protected void onFailure(HttpMessage httpMessage, int errorCode, String errMsg) {
                // Same failure path as applyDateQueue, with errorCode dropped.
                handleFailure((LiveDateInviteQueueReqMessage) httpMessage, errorCode, errMsg);
            }

            @Override
            protected void onSuccess(HttpMessage httpMessage, HttpResponsedMessage httpResponsedMessage) {
                handleSuccess((LiveDateInviteQueueReqMessage) httpMessage, (LiveDateInviteQueueRspMessage) httpResponsedMessage);
            }

            @Override
            protected void onFinish(HttpMessage httpMessage) {
                handleFinish((LiveDateInviteQueueReqMessage) httpMessage);
            }

            protected void handleSuccess(LiveDateInviteQueueReqMessage liveDateInviteQueueReqMessage, LiveDateInviteQueueRspMessage liveDateInviteQueueRspMessage) {
                resultCallback.onSuccess(liveDateInviteQueueRspMessage.getRespData());
            }

            protected void handleFailure(LiveDateInviteQueueReqMessage liveDateInviteQueueReqMessage, int errorCode, String errMsg) {
                resultCallback.onFailure(null, errMsg);
            }

            protected void handleFinish(LiveDateInviteQueueReqMessage liveDateInviteQueueReqMessage) {
                // After unregister() this helper is not used again by the class.
                unregister();
            }
        }.register().request(new LiveDateInviteQueueReqMessage(roomId));
    }
}
