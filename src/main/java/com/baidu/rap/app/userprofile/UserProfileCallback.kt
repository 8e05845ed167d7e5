/*
 * Handles a user-profile reply by logging it and loading its data object into both UserInfoEntity
 * and UserInfo; failures are ignored.
 */
package com.baidu.rap.app.userprofile

import com.baidu.drama.app.mine.data.UserInfoEntity
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.rap.app.login.entity.UserInfo
import common.network.mvideo.MVideoCallback
import org.json.JSONObject

/**
 * User信息回调
 */
class UserProfileCallback : MVideoCallback {

    /**
     * 返回数据
     *
     * @param json
     */
    override fun onResponse(json: JSONObject) {
        // On a nonzero errno nothing is logged and neither loader is called.
        if (json.optInt("errno") == 0) {
            val data = json.optJSONObject("data")
            Logger2.log("hsl", json.toString())
            Logger2.log("hsl", "解析User信息")
            UserInfoEntity.loadFromJSON(data)
            UserInfo.loadFromJSON(data)
        }
    }

    /**
     * 错误
     *
     * @param exception
     */
    override fun onFailure(exception: Exception) {
        // 请求失败时不做处理
    }
}
