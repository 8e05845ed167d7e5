/*
 * Contract for one label type: it gives its rotation delay and view, takes data, context and
 * store, reports a topic id and decides from state whether to show.
 */
package com.baidu.searchbox.live.goods.topic

import android.content.Context

import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.goods.data.LiveGoodsLabelInfo

interface ILiveGoodsLabelComponent {
    fun intervalTime(): Long
    fun createView(): AbsLiveGoodsLabelView
    fun bindData(data: LiveGoodsLabelInfo)
    fun topicId(): String
    fun attachEnv(context: Context, store: LiveStore?)
    fun needShow(state: LiveState): Boolean
}
