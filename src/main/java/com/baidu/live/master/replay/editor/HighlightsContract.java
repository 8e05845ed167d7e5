/*
 * Declares the view and presenter pair for the highlights page. The presenter loads the cut list,
 * queries rights, opens H5, detail and manage pages, deletes cuts and forwards edit requests. The
 * view renders the list or an empty state, drops a deleted cut, starts editing and closes the
 * page.
 */
package com.baidu.live.master.replay.editor;

import com.baidu.live.master.replay.data.list.LiveReplayListVideoInfo;
import com.baidu.live.master.replay.data.list.ListItem;
import com.baidu.live.master.replay.presenter.ReplayListener;
import com.baidu.live.master.replay.presenter.ReplayView;

import java.util.List;

/**
 * 精彩片段页 MVP
 */
public interface HighlightsContract {

    /**
     * HighlightsPresenter registers itself through setPresenter in its constructor and calls these
     * methods from model and delete callbacks, only while it still holds the view.
     */
    interface View2 extends ReplayView<Presenter> {
        /**
         * 显示片段列表
         */
        void showHighlightsList(String userId, List<ListItem> list);

        /**
         * 显示空视图
         */
        void showEmptyView();

        /**
         * 删除录播
         */
        void deleteCut(String cutId);

        /**
         * 编辑回放视频
         */
        void editVideo(LiveReplayListVideoInfo info);

        /**
         * 关闭Activity
         */
        void closeActivity();
    }

    /**
     * In HighlightsPresenter, start() only calls queryRights(), and loadHighlights() also starts
     * restoring local download statuses.
     */
    interface Presenter extends ReplayListener {
        /**
         * 加载片段列表
         */
        void loadHighlights(String roomId, String userId);

        /**
         * 查询权限信息
         */
        void queryRights();

        /**
         * Starts what the page needs beside its list: the rights the publish page reads.
         */
        void start();

        /**
         * 打开H5页面
         */
        void openUrl(String url);

        /**
         * 打开回放详情页
         */
        void openVideoDetail(String userId, String cutId, LiveReplayListVideoInfo info);

        /**
         * 删除精彩片段
         */
        void deleteCut2(String userId, String cutId, String token);

        /**
         * 打开管理模式下的录播列表
         */
        void openManageList();

        /**
         * 编辑回放视频
         */
        void editVideo2(LiveReplayListVideoInfo info);
    }
}
