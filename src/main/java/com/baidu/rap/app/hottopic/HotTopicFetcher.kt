package com.baidu.rap.app.hottopic

import com.baidu.rap.app.editvideo.entity.TopicModel
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest

/**
 * 1 输入：cmd
 * 2 输出：服务响应的回调
 */
class HotTopicFetcher {

    private fun buildHotTopicsRequest(cmd: String): MVideoRequest {
        return HotTopicRequest(cmd)
    }

    /**
     * The request is asynchronous. The callback gets onError with code 8 for a server errno or
     * code 3 for a transport failure.
     */
    fun fetchHotTopics(cmd: String, callback: TopicListCallback) {
        val request = buildHotTopicsRequest(cmd)
        MVideoClient.getInstance().call(request, HotTopicResponseCallback(callback))
    }

    interface TopicListCallback {
        /**
         * Hot Topic List onSuccess
         *
         * @param topicModel Hot Topic List
         */
        fun onSuccess(topicModel: TopicModel?)

        /**
         * Hot Topic List onError
         *
         * @param code 错误码
         * @param msg  错误信息
         */
        fun onError(code: Int, msg: String)
    }
}
