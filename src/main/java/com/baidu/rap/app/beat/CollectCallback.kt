/*
 * Handles the reply to a collect request. With errno 0 it shows the server's errmsg, or a default
 * text if there is none. A null reply, any other errno or a network failure shows the matching
 * failure toast and runs onFail.
 */
package com.baidu.rap.app.beat

import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import common.network.mvideo.MVideoCallback
import org.json.JSONObject

internal class CollectCallback(private val isCollect: Boolean) : MVideoCallback {
    /**
     * BeatCard sets this to undo its tap-time toggle.
     */
    var onFail: (() -> Unit)? = null

    override fun onResponse(content: JSONObject?) {
        if (content != null && content.optInt("errno") == 0) {
            ToastUtil2.showToastText(content.optString("errmsg", "操作失败"))
        } else {
            ToastUtil2.showToast(
                if (isCollect) R.string.add_collect_fail else R.string.cancel_collect_fail
            )
            onFail?.invoke()
        }
    }

    override fun onFailure(exception: Exception?) {
        ToastUtil2.showToast(
            if (isCollect) R.string.add_collect_fail else R.string.cancel_collect_fail
        )
        onFail?.invoke()
    }
}
