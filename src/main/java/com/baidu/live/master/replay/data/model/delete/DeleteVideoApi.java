/*
 * Contract for deleting a replay clip, with the result delivered later through a
 * success-or-failure callback.
 */
package com.baidu.live.master.replay.data.model.delete;

import com.baidu.live.master.replay.data.ReplayVideoData;

public interface DeleteVideoApi {

    public interface DeleteCallback {
        void onDeleteFailed(int error, String errorMsg);

        void onDeleteSuccess(String cutId, ReplayVideoData videoData);
    }

    void deleteVideo(String liveId, String cutId, String uid, DeleteCallback callback);
}
