/*
 * Connects the highlights page view to three things: LiveHighlightsManager for the cut list and
 * rights, DeleteVideoManager for deletes, and MessageManager custom messages that open H5, video
 * detail and manage-list pages. The presenter attaches itself to the view in the constructor and
 * to the highlights model in loadHighlights. List results come back through onLoaded or onError,
 * and onFinish unregisters the model and drops the view.
 */
package com.baidu.live.master.replay.editor;

import android.text.TextUtils;

import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.atomdata.VideoJsonConfig;
import com.baidu.live.master.command.CommandIds;
import com.baidu.live.master.replay.data.ReplayVideoData;
import com.baidu.live.master.replay.data.list.ListItem;
import com.baidu.live.master.replay.data.list.LiveReplayListVideoInfo;
import com.baidu.live.master.replay.data.model.delete.DeleteVideoApi;
import com.baidu.live.master.replay.data.model.delete.DeleteVideoManager;
import com.baidu.live.master.replay.data.model.highlights.LiveHighlightsManager;
import com.baidu.live.master.replay.data.model.publish.LiveReplayPublishManager;
import com.baidu.live.master.replay.data.model.publish.LiveReplayPublishService;
import com.baidu.live.master.replay.download.ReplayDownloadManager;
import com.baidu.live.master.replay.utils.PlaybackTracker;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.web.H5JumpData;

import java.util.List;

/**
 * 精彩片段Presenter
 */
public class HighlightsPresenter implements LiveHighlightsManager.HighlightsCallback, HighlightsContract.Presenter {

    /**
     * Set to null by onFinish; list and delete callbacks check it, so answers arriving after that
     * are ignored.
     */
    private HighlightsContract.View2 view;
    private LiveHighlightsManager highlightsModel;

    private DeleteVideoApi deleteModel;
    private LiveReplayPublishService publishModel;

    public HighlightsPresenter(HighlightsContract.View2 view) {
        this.view = view;
        highlightsModel = new LiveHighlightsManager();
        publishModel = new LiveReplayPublishManager();
        deleteModel = new DeleteVideoManager();
        // Runs last, after every model field is assigned, so the view never holds a half-built
        // presenter.
        this.view.setPresenter(this);
    }

    @Override
    public void loadHighlights(String roomId, String userId) {
        // Restores download statuses for the list. load() returns immediately once a previous load
        // has finished.
        ReplayDownloadManager.getInstance().load();
        // The callback is set before the request so the answer reaches onLoaded or onError.
        highlightsModel.setCallback(this);
        highlightsModel.requestHighlights(roomId, userId);
    }

    @Override
    public void queryRights() {
        highlightsModel.queryRights();
    }

    @Override
    public void start() {
        queryRights();
    }

    @Override
    public void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Uses the application context, not an activity.
        H5JumpData h5JumpData = new H5JumpData();
        h5JumpData.context = TbadkCoreApplication.getInst();
        h5JumpData.url = url;
        MessageManager.getInstance().sendMessage(new CustomMessage(2001452, h5JumpData));
    }

    @Override
    public void openVideoDetail(String userId, String cutId, LiveReplayListVideoInfo info) {
        // Logs the click first. info must be non-null, since its JSON form is passed to the detail
        // page config.
        PlaybackTracker.trackEvent("3733", cutId, "playback_list", "click", null);
        VideoJsonConfig videoJsonConfig = new VideoJsonConfig(TbadkCoreApplication.getInst(), userId, cutId, info.toJson().toString());
        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, videoJsonConfig));
    }

    @Override
    public void deleteCut2(String userId, String cutId, String token) {
        // Recreated only if null; the constructor already creates one.
        if (deleteModel == null) {
            deleteModel = new DeleteVideoManager();
        }
        deleteModel.deleteVideo(userId, cutId, token, new DeleteVideoApi.DeleteCallback() {
            @Override
            public void onDeleteSuccess(String cutId, ReplayVideoData data) {
                // On success the cut is removed from the view only when the returned cutId is
                // non-empty. On failure the view is not told; only a non-empty message is shown as
                // a toast.
                if (view != null && !TextUtils.isEmpty(cutId)) {
                    // 删除录播成功
                    view.deleteCut(cutId);
                }
            }

            @Override
            public void onDeleteFailed(int errorNo, String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    BdUtilHelper.showToast(TbadkCoreApplication.getInst(), msg);
                }
            }
        });
    }

    @Override
    public void openManageList() {
        // 关闭当前Activity
        if (view != null) {
            // The page closes before the manage-list message is sent.
            view.closeActivity();
        }
        MessageManager.getInstance().sendMessage(new CustomMessage(CommandIds.CMD_GUIDE_TO_MANAGE_LIST, 0));
    }

    @Override
    public void editVideo2(LiveReplayListVideoInfo info) {
        if (view != null) {
            view.editVideo(info);
        }
    }

    @Override
    public void onLoaded(String userId, List<ListItem> list) {
        if (view != null) {
            view.showHighlightsList(userId, list);
        }
    }

    @Override
    public void onError(int errorNo, String msg) {
        // Any list error, whatever its code or message, shows the empty view.
        if (view != null) {
            view.showEmptyView();
        }
    }

    @Override
    public void onFinish() {
        // Unregisters the model first, then drops the view so late callbacks find it null.
        highlightsModel.unregister();
        this.view = null;
    }
}
