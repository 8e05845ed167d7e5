/*
 * Contract for an item page. It hands out its root view, is bound to room data, and is told when
 * it is shown, hidden and destroyed.
 */
package com.baidu.live.master.im;

import android.view.View;

import com.baidu.live.master.data.LiveRoomData;

public interface ImItemView {

    View getItemView();

    /**
     * 绑定数据
     */
    void bindData(LiveRoomData roomData, boolean isLive);

    /**
     * 展示时调用
     */
    void onShow();

    /**
     * 隐藏时调用
     */
    void onHide();

    void onDestroyItem();

    /**
     * Item页面的状态监听
     */
    public interface ImItemViewListener {
        void onDismiss();
    }

}
