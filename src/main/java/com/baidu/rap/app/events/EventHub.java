/*
 * Groups the feed, status, detail, count, video count and tab receivers one owner uses, plus
 * integer tags for follow, praise, delete, comment, share and refresh clicks. release walks the
 * receiver fields one by one and calls each non-null receiver's own register or unregister method,
 * then empties the pending list.
 */
package com.baidu.rap.app.events;

import com.baidu.rap.app.feed.framework.FeedEventListener;

import java.util.ArrayList;

/**
 * 持有关注、点赞、刷新等事件的receiver，并统一释放
 */
public class EventHub {
    // 关注点击事件标记声明
    public static final int LINK_FOLLOW = 1;
    // 点赞点击事件标记声明
    public static final int LINK_PRAISE = 2;
    // 删除点击事件标记声明
    public static final int LINK_DELETE = 3;
    // 评论点击事件标记声明
    public static final int LINK_COMMENT = 4;
    // 分享点击事件标记声明
    public static final int LINK_SHARE = 5;
    // 刷新点击事件标记声明
    public static final int LINK_REFRESH = 6;
    // 存放事件receiver实例
    private ArrayList<Object> pending = new ArrayList<Object>();

    // 监听feed内部事件receiver
    private FeedEventListener feedHolder = null;
    // 监听作品点赞、关注、评论等状态变化事件receiver
    private StatusEventReceiver statusReceiver = null;
    // 监听作品详情页面生命周期管理事件receiver
    private DetailEventReceiver detailReceiver = null;
    // 监听作品转发、评论、点赞数量变化事件receiver
    private CountEventReceiver countReceiver = null;
    // 视频播放量更新
    private VideoCountEventReceiver videoCountReceiver = null;
    // 选中Tab
    private TabEventReceiver tabReceiver = null;

    /**
     * 释放所有receiver并清空缓存
     */
    public void release() {
        // Every receiver is null-checked, so release works when only some of them were ever set.
        if (feedHolder != null) {
            feedHolder.unregister();
        }

        if (statusReceiver != null) {
            statusReceiver.unregister5();
        }

        if (detailReceiver != null) {
            detailReceiver.unregister3();
        }

        if (countReceiver != null) {
            countReceiver.unregister4();
        }

        if (videoCountReceiver != null) {
            videoCountReceiver.unregister6();
        }

        if (tabReceiver != null) {
            tabReceiver.register3();
        }

        // Only pending is emptied; the receiver fields keep their references afterwards.
        pending.clear();
    }
}
