/*
 * Contract for a chat message area that hands out its View for mounting and takes layout settings:
 * maximum height, detail mode, top fade shade, top margin, and a room message for
 * setQaAnsweringMessage that may be null.
 */
package com.baidu.live.master.im;

import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.live.master.im.data.ImRoomData;

public interface MessageView {

    /**
     * 获取View实体，用于挂载
     *
     * @return View实体
     */
    View getView();

    /**
     * 设置消息区域的最大高度
     */
    void setMaxHeight(int h);

    /**
     * 设置消息区域的显示模式
     *
     * @param dtl 是否为详情模式
     */
    void setDetailsMode(boolean dtl);

    /**
     * 设置消息区域的上方渐变遮罩
     */
    void setNeedTopAlphaShade(boolean need);

    void setMarginTop(int marginTop);

    void setQaAnsweringMessage(@Nullable ImRoomData room);
}
