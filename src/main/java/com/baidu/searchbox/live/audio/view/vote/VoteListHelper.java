/*
 * Runs the vote actions for an audio live room. onButtonClick turns a clicked button into an
 * offline, online or delete action, or into an edit request. showStopVoteDialog asks the user to
 * confirm, and only a confirm calls changeStatus, which posts the new status. getVoteList fetches
 * the room's votes on its own. Both requests wrap themselves in showLoading and hideLoading on the
 * VoteListCallback, and all results come back only through that callback, so setVoteListCallback
 * should be called first.
 */
package com.baidu.searchbox.live.audio.view.vote;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.live.audio.data.LiveBaseModel;
import com.baidu.searchbox.live.audio.data.LiveInteractVoteSelectRspMessage;
import com.baidu.searchbox.live.audio.data.LiveVoteData;
import com.baidu.searchbox.live.audio.data.LiveVoteMode;
import com.baidu.searchbox.live.audio.model.AudioRoomLiveNetCallback;
import com.baidu.searchbox.live.audio.utils.ToastUtil;
import com.baidu.searchbox.live.audio.view.AudioRemindDialog;
import com.baidu.searchbox.live.business.R;
import com.baidu.searchbox.live.data.LiveRequesterKt;
import com.baidu.searchbox.live.data.LiveUrlConfigKt;
import com.baidu.searchbox.live.interfaces.net.NetResponse;
import com.baidu.searchbox.live.lib.NetWorkUtils;
import com.baidu.searchbox.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class VoteListHelper {

    /**
     * Action keys shared by both private methods: they pick the dialog texts in showStopVoteDialog
     * and the sent status number in changeStatus (online 1, offline 2, delete 3).
     */
    private static final String TYPE_VOTE_OFFLINE = "offline";
    private static final String TYPE_VOTE_ONLINE = "online";
    private static final String TYPE_VOTE_DELETE = "delete";

    /**
     * Passed with every fetchData call; the list and status requests share this task id but each
     * uses its own command value.
     */
    private static final int TASK_ID_LIVE = 17;
    private static final int CMD_VOTE_LIST = 214;
    private static final int CMD_VOTE_STATUS = 215;

    /**
     * Used for the failure toasts raised inside the network callbacks; the dialog instead uses the
     * context passed with each click.
     */
    private Context mContext;
    private VoteListCallback mVoteListCallback;

    public VoteListHelper(Context context) {
        this.mContext = context;
    }

    public void setVoteListCallback(VoteListCallback voteListCallback) {
        this.mVoteListCallback = voteListCallback;
    }

    /**
     * The delete button can lead to either offline or delete. For example, vote status 1 with
     * check status 2 goes offline whether or not the room is live. Status 1 while not live also
     * goes offline, whatever the check status. Anything else goes to delete, such as status 0 or
     * 2, or status 1 with check status 0 while live.
     */
    public void onButtonClick(Context context, String liveId, String roomId, View view, LiveVoteData data, boolean isLiving) {
        if (view.getId() == R.id.vote_del) {
            if (1 == data.getVoteStatus() && 2 == data.getCheckStatus()) {
                showStopVoteDialog(context, liveId, roomId, data, TYPE_VOTE_OFFLINE, isLiving);
            } //未直播中删除 && 投票未结束
            else if (!isLiving && 1 == data.getVoteStatus()) {
                showStopVoteDialog(context, liveId, roomId, data, TYPE_VOTE_OFFLINE, isLiving);
            } else {
                showStopVoteDialog(context, liveId, roomId, data, TYPE_VOTE_DELETE, isLiving);
            }

        } else if (view.getId() == R.id.vote_publish) {
            showStopVoteDialog(context, liveId, roomId, data, TYPE_VOTE_ONLINE, isLiving);

        } else if (view.getId() == R.id.vote_change) {
            // Edit skips the dialog and the request and calls the callback directly, without a
            // null check, so a callback must be set before this click.
            mVoteListCallback.editVote(data);
        }
    }

    /**
     * 获取投票列表
     *
     * @param roomId
     */
    public void getVoteList(String roomId) {
        // Returns before showLoading, so the loading state is never left shown when there is no
        // network.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtils.show("网络不给力，稍后再试试吧");
            return;
        }
        if (mVoteListCallback != null) {
            mVoteListCallback.showLoading();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("room_id", roomId);
        // Asks for status values 0, 1 and 2, leaving out 3, the value changeStatus sends for a
        // delete.
        params.put("vote_status", "0,1,2");

        LiveRequesterKt.fetchData(LiveUrlConfigKt.getVoteList(), params, new AudioRoomLiveNetCallback<LiveVoteMode>() {

            @Override
            public void onResponse(NetResponse response, LiveVoteMode mode) {
                // This is the callback's own request-level success check. The mode.isSuccess()
                // test below is a second check on the parsed payload.
                if (isSuccess()) {
                    if (mVoteListCallback != null) {
                        mVoteListCallback.hideLoading();
                    }
                    boolean isSuccess = mode != null && mode.isSuccess();
                    if (isSuccess) {
                        // A missing data object or list becomes an empty list. With a callback
                        // set, every path through onResponse hands getList a non-null list.
                        ArrayList<LiveVoteData> list = (mode.getData() != null && mode.getData().getList() != null)
                                ? mode.getData().getList() : new ArrayList<>();
                        if (mVoteListCallback != null) {
                            mVoteListCallback.getList(list);
                        }

                    } else {
                        ToastUtil.showFetchDataFail(mContext);
                        if (mVoteListCallback != null) {
                            mVoteListCallback.getList(new ArrayList<>());
                        }
                    }

                } else {
                    // On a failed request the server's errmsg is shown, and the caller still gets
                    // hideLoading and an empty list.
                    ToastUtil.showFetchDataFail(mContext, getErrmsg());
                    if (mVoteListCallback != null) {
                        mVoteListCallback.hideLoading();
                        mVoteListCallback.getList(new ArrayList<>());
                    }
                }
            }

            @Override
            public LiveVoteMode onParseResponse(JSONObject result, String errmsg) {
                // Parses only a successful response; the null returned otherwise is caught by the
                // mode != null test in onResponse.
                if (isSuccess()) {
                    LiveInteractVoteSelectRspMessage mSelectRspMessage = new LiveInteractVoteSelectRspMessage();
                    mSelectRspMessage.parseData(result);
                    return mSelectRspMessage.mode;
                }
                return null;
            }
        }, TASK_ID_LIVE, CMD_VOTE_LIST, true, null);
    }

    /**
     * 展示撤回、删除、发布对话框
     *
     * @param liveId
     * @param roomId
     * @param data
     * @param action
     */
    private void showStopVoteDialog(Context context, String liveId, String roomId, LiveVoteData data, String action, boolean isLiving) {
        // Both ids stay 0 if the action matches no case; the only callers pass one of the three
        // constants.
        int tittle = 0;
        int content = 0;
        switch (action) {
            case TYPE_VOTE_OFFLINE:
                // Offline uses the stop strings while the room is live and the recall strings
                // otherwise.
                if (isLiving) {
                    tittle = R.string.live_audio_stop_vote_dialog_title;
                    content = R.string.live_audio_stop_vote_dialog_message;
                } else {
                    tittle = R.string.live_audio_recall_vote_dialog_title;
                    content = R.string.live_audio_recall_vote_dialog_message;
                }
                break;
            case TYPE_VOTE_ONLINE:
                tittle = R.string.live_audio_publish_vote_dialog_title;
                content = R.string.live_audio_publish_vote_dialog_message;
                break;

            case TYPE_VOTE_DELETE:
                tittle = R.string.live_audio_del_vote_dialog_title;
                content = R.string.live_audio_del_vote_dialog_message;
                break;

        }
        AudioRemindDialog dialog = new AudioRemindDialog(context);
        dialog.setOnItemClickListener(new AudioRemindDialog.OnItemClickListener() {
            @Override
            public void onCancel() {
                dialog.close();
            }

            @Override
            public void onConfirm() {
                // The dialog closes before the request starts. Cancel only closes it and sends
                // nothing.
                dialog.close();
                changeStatus(liveId, roomId, data, action, isLiving);
            }
        });
        // Not cancelable, so the dialog can only be dismissed through its confirm or cancel
        // button.
        dialog.setCancelable(false);
        dialog.showDialog();
        dialog.getTvTitle().setText(tittle);
        dialog.getTvContent().setText(content);
        dialog.getTvConfirm().setText(R.string.audio_confirm);
        dialog.getTvCancel().setText(R.string.audio_abolish);
    }

    /**
     * 设置投票状态
     *
     * @param liveId
     * @param roomId
     * @param data
     * @param action
     */
    private void changeStatus(String liveId, String roomId, LiveVoteData data, String action, boolean isLiving) {
        // Same early exit as getVoteList, taken before any loading state is shown.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtils.show("网络不给力，稍后再试试吧");
            return;
        }
        if (mVoteListCallback != null) {
            mVoteListCallback.showLoading();
        }
        // any action other than online/delete is sent as status 2
        int voteStatus = 2;
        switch (action) {
            case TYPE_VOTE_ONLINE:
                voteStatus = 1;
                break;
            case TYPE_VOTE_OFFLINE:
                voteStatus = 2;
                break;
            case TYPE_VOTE_DELETE:
                voteStatus = 3;
                break;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("room_id", roomId);
        // The vote id and the mapped status go out as strings.
        params.put("live_vote_id", data.getLiveVoteId() + "");
        params.put("vote_status", voteStatus + "");


        LiveRequesterKt.fetchData(LiveUrlConfigKt.getVoteStatus(), params, new AudioRoomLiveNetCallback<LiveBaseModel>() {
            @Override
            public void onResponse(NetResponse response, LiveBaseModel model) {
                // Loading is hidden first on a successful request, so each branch below only needs
                // its own result handling.
                if (isSuccess()) {
                    if (mVoteListCallback != null) {
                        mVoteListCallback.hideLoading();
                    }
                    boolean isSuccess = model != null && model.isSuccess();
                    if (!isSuccess) {
                        // The payload reported failure: a fixed failure string is shown and the
                        // data object is left unchanged.
                        ToastUtil.showFetchDataFail(mContext, mContext.getString(R.string.audio_live_good_opera_failed));
                    } else if (TYPE_VOTE_DELETE.equals(action)) {
                        if (mVoteListCallback != null) {
                            mVoteListCallback.delVote(data);
                        }
                    } else if (TYPE_VOTE_OFFLINE.equals(action)) {

                        // The shared data object is updated in place to the status just sent, so
                        // recallVote receives the already-updated item.
                        data.setVoteStatus(2);
                        if (mVoteListCallback != null) {
                            mVoteListCallback.recallVote(data);
                        }
                        if (isLiving) {
                            ToastUtils.show("投票已结束");
                        }
                    } else if (TYPE_VOTE_ONLINE.equals(action)) {
                        data.setVoteStatus(1);
                        if (isLiving) {
                            // Resetting the check status while live changes what a later delete
                            // click does. Status 1 with check status 0 while live matches neither
                            // offline case in onButtonClick, so it goes to delete.
                            data.setCheckStatus(0);
                        }
                        if (mVoteListCallback != null) {
                            mVoteListCallback.publishVote(data);
                        }

                        ToastUtils.show("发布成功，审核通过后生效");
                    }

                } else {
                    // The request failed: the error message is shown, loading is hidden, and the
                    // data object is not touched.
                    ToastUtil.showFetchDataFail(mContext, getErrmsg());
                    if (mVoteListCallback != null) {
                        mVoteListCallback.hideLoading();
                    }
                }
            }

            @Override
            public LiveBaseModel onParseResponse(JSONObject result, String errmsg) {
                // Builds the base model only for a successful request, the same pattern as the
                // list parser.
                if (isSuccess()) {
                    LiveBaseModel resultData = new LiveBaseModel(result);
                    return resultData;
                }
                return null;
            }
        }, TASK_ID_LIVE, CMD_VOTE_STATUS, true, null);
    }

    /**
     * Receives every result from the helper. showLoading and hideLoading wrap each request, and
     * getList answers getVoteList. delVote, recallVote and publishVote follow a successful status
     * change, and the last two receive the data object already updated. editVote comes straight
     * from a click.
     */
    public interface VoteListCallback {
        void delVote(LiveVoteData data);

        void recallVote(LiveVoteData data);

        void publishVote(LiveVoteData data);

        void editVote(LiveVoteData data);

        void getList(ArrayList<LiveVoteData> list);

        void showLoading();

        void hideLoading();
    }
}
