/*
 * Holds the room id, user id and replay video info read from the launching Intent. It combines
 * them with the form fields into ReplayVideoData and sends that to LiveReplayPublishManager.
 * Answers come back through PublishCallback, and each callback maps to one view success or failure
 * method. onFinish cancels the model's requests and drops the view.
 */
package com.baidu.live.master.replay.editor;

import android.content.Intent;

import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.replay.data.ReplayVideoData;
import com.baidu.live.master.replay.data.list.LiveReplayListVideoInfo;
import com.baidu.live.master.replay.data.model.publish.LiveReplayPublishManager;
import com.baidu.live.master.replay.data.model.publish.LiveReplayPublishService;
import com.baidu.live.master.replay.utils.PlaybackTracker;

import org.json.JSONObject;

public class PublishPresenter implements LiveReplayPublishService.PublishCallback, PublishContract.Presenter {

    /**
     * Set to null by onFinish; every callback checks it first.
     */
    private PublishContract.View2 view;
    private LiveReplayPublishService publishModel;


    /**
     * roomId, userId and videoInfo are set only by parseIntent. videoInfo is dereferenced by
     * saveDraft, publish and onPublished, so they need parseIntent to have run.
     */
    private String roomId;
    private String userId;
    private LiveReplayListVideoInfo videoInfo;

    public PublishPresenter(PublishContract.View2 view) {
        this.view = view;
        this.publishModel = new LiveReplayPublishManager();
        this.view.setPresenter(this);
    }

    @Override
    public void parseIntent(Intent intent) {
        // Reads the "room_id", "user_id" and "video_json_info" extras; the JSON is parsed into a
        // fresh info object on each call.
        roomId = intent.getStringExtra("room_id");
        userId = intent.getStringExtra("user_id");
        String videoJson = intent.getStringExtra("video_json_info");
        videoInfo = new LiveReplayListVideoInfo();
        videoInfo.parse(videoJson);
    }

    @Override
    public void saveDraft(String title, String cover, String tags, String goods, String desc, String privacy) {
        // saveDraft and publish build the same payload from videoInfo's cut id, segment times and
        // URLs. They differ only in the operate type (OPERATE_TYPE_SAVE_DRAFT here,
        // OPERATE_TYPE_PUBLISH in publish), which routes the answer, and the service method called.
        ReplayVideoData replayVideoData = new ReplayVideoData(roomId, ReplayVideoData.OPERATE_TYPE_SAVE_DRAFT, videoInfo.cutId, title, cover, tags, videoInfo.segmentStartTime, videoInfo.segmentEndTime, videoInfo.streamUrl, videoInfo.downloadUrl, goods, desc, privacy);
        publishModel.saveVideo(replayVideoData, this);
    }

    @Override
    public void publish(String title, String cover, String tags, String goods, String desc, String privacy) {
        ReplayVideoData editVideoData = new ReplayVideoData(roomId, ReplayVideoData.OPERATE_TYPE_PUBLISH, videoInfo.cutId, title, cover, tags, videoInfo.segmentStartTime, videoInfo.segmentEndTime, videoInfo.streamUrl, videoInfo.downloadUrl, goods, desc, privacy);
        publishModel.publishVideo(editVideoData, this);
    }

    @Override
    public void loadGoods(String goodsIds) {
        // Goods lookup goes through publishGoods, and its answer arrives in onGoodsLoaded or
        // onGoodsError.
        publishModel.publishGoods(goodsIds, this);
    }

    @Override
    public void queryRights() {
        publishModel.queryRights(this);
    }

    @Override
    public void onPublished(ReplayVideoData data) {
        //数据上报
        PlaybackTracker.trackEvent("3735", userId, "playback_release", "show", videoInfo.isVerticalVideo() ? "1" : "2");
        if (view != null) {
            view.showPublishSuccess(data);
        }
    }

    @Override
    public void onError(int errorNo, String msg) {
        // onError is reported as a publish failure, while a draft-save failure comes through
        // onPublishError below and shows showSaveDraftFail.
        if (view != null) {
            view.showPublishFail(msg);
        }
    }

    @Override
    public void onSaved(ReplayVideoData data) {
        if (view != null) {
            view.showSaveDraftSuccess(data);
        }
    }

    @Override
    public void onPublishError(int errorNo, String msg) {
        if (view != null) {
            view.showSaveDraftFail(msg);
        }
    }

    @Override
    public void onGoodsLoaded(String goodsIds, JSONObject goods) {
        if (view != null) {
            view.showGoodsInfoSuccess(goodsIds, goods);
        }
    }

    @Override
    public void onGoodsError(int errorNo, String msg) {
        if (view != null) {
            view.showGoodsInfoFail(msg);
        }
    }

    @Override
    public void onRightsError(int errorNo, String msg) {
        if (view != null) {
            view.showRightsInfoFail(msg);
        }
    }

    @Override
    public void onRightsLoaded(ConsultConfig data) {
        if (view != null) {
            view.showRightsInfoSuccess(data);
        }
    }

    @Override
    public void onFinish() {
        // Pending model requests are cancelled before the view is dropped.
        this.publishModel.cancel();
        this.view = null;
    }
}
