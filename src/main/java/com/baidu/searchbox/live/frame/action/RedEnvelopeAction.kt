/*
 * Lists the red envelope actions: entry tracking events, opening the send panel, fetching the list
 * and reloading the pendant's red dot.
 */
package com.baidu.searchbox.live.frame.action

import com.baidu.searchbox.live.frame.LiveAction
import org.json.JSONObject

/**
 * Sealed, so a when over these subtypes can be exhaustive; the two actions without arguments are
 * singleton objects.
 */
sealed class RedEnvelopeAction : LiveAction() {
    // 红包入口埋点
    data class RedEnvelopeClkShowEvent(val isClick: Boolean, val value: String) : RedEnvelopeAction()

    // 红包入口UBC
    data class RedEnvelopeStatisticEvent(val id: String, val type: String, val value: String, val ext: JSONObject?) :
        RedEnvelopeAction()

    // 发红包入口面板
    object RedEnvelopeSendPanel : RedEnvelopeAction()

    // 拉取红包列表
    object RedEnvelopeFetchList : RedEnvelopeAction()

    // 抢红包入口红点通知变化
    data class RedEnvelopePendantReload(val status: Int, val msgKey: String) : RedEnvelopeAction()
}
