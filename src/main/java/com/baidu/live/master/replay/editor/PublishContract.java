/*
 * Declares the view and presenter pair for the publish page. The presenter reads the launching
 * Intent, saves a draft, publishes, loads goods details and queries rights. The view has a success
 * and a failure method for each of those four requests: publish, draft, rights and goods.
 */
package com.baidu.live.master.replay.editor;

import android.content.Intent;

import com.baidu.live.master.data.ConsultConfig;
import com.baidu.live.master.replay.data.ReplayVideoData;
import com.baidu.live.master.replay.presenter.ReplayListener;
import com.baidu.live.master.replay.presenter.ReplayView;

import org.json.JSONObject;

/**
 * 发布页 MVP，含发布与保存草稿
 */
public interface PublishContract {

    /**
     * PublishPresenter calls each pair from its PublishCallback methods, and only while it still
     * holds the view.
     */
    interface View2 extends ReplayView<Presenter> {

        /**
         * 显示发布成功
         */
        void showPublishSuccess(ReplayVideoData data);

        /**
         * 显示发布失败
         *
         * @param errInfo 失败信息
         */
        void showPublishFail(String errInfo);


        /**
         * 显示保存草稿成功
         */
        void showSaveDraftSuccess(ReplayVideoData data);

        /**
         * 显示保存草稿失败
         *
         * @param errInfo 失败信息
         */
        void showSaveDraftFail(String errInfo);

        /**
         * 显示录播信息成功
         */
        void showRightsInfoSuccess(ConsultConfig rightsInfo);


        /**
         * 显示录播信息失败
         */
        void showRightsInfoFail(String errInfo);

        /**
         * 显示商品信息成功
         */
        void showGoodsInfoSuccess(String goodsId, JSONObject v);

        /**
         * 显示商品信息失败
         */
        void showGoodsInfoFail(String errInfo);
    }

    /**
     * In PublishPresenter, parseIntent must run before saveDraft or publish, because both read the
     * room id and video info it stores. Those two methods take the same six form fields in the
     * same order.
     */
    interface Presenter extends ReplayListener {
        /**
         * 解析Intent
         */
        void parseIntent(Intent intent);

        /**
         * 保存草稿
         */
        void saveDraft(String title, String cover, String tags, String goods, String desc, String privacy);

        /**
         * 发布
         */
        void publish(String title, String cover, String tags, String goods, String desc, String privacy);

        /**
         * 查询商品信息
         */
        void loadGoods(String goodsIds);

        /**
         * 查询录播权限信息
         */
        void queryRights();
    }
}
