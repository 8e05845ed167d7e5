/*
 * Contract for picking a red envelope send condition. The caller sets a callback and the list of
 * conditions, then opens the panel. When onActionConfirm fires, it reads back the chosen item and
 * any typed input. release ends its use.
 */
package com.baidu.searchbox.live.redenvelope.send.condition;

import com.baidu.searchbox.live.redenvelope.data.RedEnvelopeSendSelectionData;

import java.util.List;

/**
 * 红包发送条件配置
 */
public interface RedEnvelopeISendConditionController {

    /**
     * Notified when a condition choice takes effect.
     */
    interface Callback {
        void onActionConfirm();
    }

    /**
     * 设置回调
     */
    void setCallback(Callback callback);

    /**
     * 设置配置数据
     */
    void setData(List<RedEnvelopeSendSelectionData> conditions);

    /**
     * 显示配置弹窗
     */
    void showPanel();

    /**
     * 获取选中的配置项
     */
    RedEnvelopeSendSelectionData getConditionData();

    /**
     * 获取选中的输入值
     */
    String getConditionInput();

    /**
     * 释放资源
     */
    void release();
}
