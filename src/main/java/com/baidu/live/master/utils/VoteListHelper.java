/*
 * Loads a room's votes and changes a vote's status through the service registry's helper, and
 * reports back through the one Callback given to setCallback. Each request calls showLoading first
 * and hideLoading when its answer comes, so each request shows and hides the loading state once,
 * unless the callback was cleared in between. A status change goes to the server first. Only on
 * success is the vote changed locally and delVote, publishVote or recallVote called. A failure
 * shows the server's message as a toast and changes nothing.
 */
package com.baidu.live.master.utils;

import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.live.master.adp.base.BdPageContext;
import com.baidu.live.master.app.ServiceRegistry;
import com.baidu.live.master.interf.ResultCallback;
import com.baidu.live.master.model.BaseResponse;
import com.baidu.live.master.model.LiveVoteData;
import com.baidu.live.master.model.VoteListResponse;
import com.baidu.live.sdk.master.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's vote list: loads a room's votes and carries out the actions of a vote's row (publish, recall, delete,
 * edit), telling the list through its Callback.
 */
public class VoteListHelper {

    /**
     * The list page's side of the helper: the loading state, the loaded list, and one method for
     * each finished row action.
     */
    public interface Callback {
        void showLoading();

        void hideLoading();

        /** The room's votes, loaded. */
        void getList(List<LiveVoteData> data);

        void delVote(LiveVoteData delData);

        void recallVote(LiveVoteData recallData);

        void publishVote(LiveVoteData publish);

        void editVote(LiveVoteData publish);
    }

    /**
     * Read again when each answer arrives, so clearing it before a response comes drops that
     * response's callback calls; a failure's toast still shows.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Loads the room's votes; a failure shows its message and leaves the list as it is. */
    public void loadVoteList(String roomId) {
        if (callback != null) {
            callback.showLoading();
        }
        ServiceRegistry.getInstance().getHelper().selectVote(roomId, new ResultCallback<VoteListResponse>() {
            @Override
            public void onSuccess(VoteListResponse result) {
                if (callback == null) {
                    return;
                }
                callback.hideLoading();
                // A new list is handed over each time. A missing response, data block or list
                // gives an empty list, so getList never receives null.
                List<LiveVoteData> list = new ArrayList<>();
                if (result != null && result.getVoteListData() != null && result.getVoteListData().getList() != null) {
                    list.addAll(result.getVoteListData().getList());
                }
                callback.getList(list);
            }

            @Override
            public void onFailure(@Nullable VoteListResponse result, String errMsg) {
                if (callback != null) {
                    callback.hideLoading();
                }
                ToastHelper.showAppToast(errMsg);
            }
        });
    }

    /**
     * The action of the row's button: publish puts the vote online, recall ends it, delete removes it (each on the
     * server first); edit opens it in the editor.
     */
    public void onVoteAction(BdPageContext<?> context, String nid, String roomId, View view, final LiveVoteData data,
                             boolean isHost) {
        // The tapped view's id picks the action, and an id that matches none of the four does
        // nothing. Edit goes straight to the callback with no server call.
        int id = view.getId();
        if (id == R.id.vote_edit) {
            if (callback != null) {
                callback.editVote(data);
            }
        } else if (id == R.id.vote_publish) {
            changeStatus(nid, roomId, data, "online", LiveVoteData.VOTE_STATUS_PUBLISH);
        } else if (id == R.id.vote_recall) {
            changeStatus(nid, roomId, data, "offline", LiveVoteData.VOTE_STATUS_END);
        } else if (id == R.id.vote_delete) {
            // -1 marks a delete for changeStatus: any status below zero means remove the row
            // instead of setting a status on it.
            changeStatus(nid, roomId, data, "delete", -1);
        }
    }

    /**
     * Sends the action word with the vote's live vote id and vote id. For example, a recall sends
     * "offline"; on success the vote's status becomes VOTE_STATUS_END and recallVote gets the same
     * object.
     */
    private void changeStatus(String nid, String roomId, final LiveVoteData data, final String action, final int status) {
        if (callback != null) {
            callback.showLoading();
        }
        ServiceRegistry.getInstance().getHelper().updateVoteStatus(nid, roomId, data.getLiveVoteId(), data.getVoteId(),
                action, new ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        if (callback == null) {
                            return;
                        }
                        callback.hideLoading();
                        if (status < 0) {
                            callback.delVote(data);
                        } else {
                            // The LiveVoteData object the row holds is changed in place, so the
                            // callback sees the new status on it.
                            data.setVoteStatus(status);
                            // Any status of zero or more other than VOTE_STATUS_PUBLISH is
                            // reported as a recall; onVoteAction only passes VOTE_STATUS_PUBLISH
                            // or VOTE_STATUS_END here.
                            if (status == LiveVoteData.VOTE_STATUS_PUBLISH) {
                                callback.publishVote(data);
                            } else {
                                callback.recallVote(data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@Nullable BaseResponse result, String errMsg) {
                        if (callback != null) {
                            callback.hideLoading();
                        }
                        ToastHelper.showAppToast(errMsg);
                    }
                });
    }
}
