/*
 * Declares operations for rights queries, draft saves, publishing and goods lookup on replay
 * videos, each taking the callback that receives its result, plus cancel. It also declares the
 * callback interface, with success and error methods for each kind of result.
 */
package com.baidu.live.master.replay.data.model.publish;

import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.replay.data.ReplayVideoData;

import org.json.JSONObject;

public interface LiveReplayPublishService {

    /**
     * In LiveReplayPublishManager a failed publish reaches onError while a failed draft save
     * reaches onPublishError, and a goods title arrives already truncated.
     */
    interface PublishCallback {
        void onPublished(ReplayVideoData data);

        void onSaved(ReplayVideoData data);

        void onGoodsLoaded(String title, JSONObject bean);
        void onGoodsError(int error, String errorMsg);

        void onRightsLoaded(ConsultConfig consultConfig);

        void onRightsError(int error, String errorMsg);

        void onPublishError(int error, String errorMsg);

        void onError(int error, String errorMsg);
    }


    void queryRights(PublishCallback callback);

    void saveVideo(ReplayVideoData data,PublishCallback callback);

    void publishVideo(ReplayVideoData data,PublishCallback callback);

    void publishGoods(String networkId,PublishCallback callback);

    void cancel();
}
