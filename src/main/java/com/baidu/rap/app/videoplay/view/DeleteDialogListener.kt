/*
 * Deletes the current video once the user confirms. It sends a delete request with mNid and the
 * feed id, and closes the hosting Activity when the request succeeds. On failure it shows a toast
 * only when there is no network.
 */
package com.baidu.rap.app.videoplay.view

import android.app.Activity
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.app.hiphophome.dialog.ConfirmDialogListener
import com.baidu.rap.app.record.IDataListener
import com.baidu.rap.app.record.loader.DeleteLoaderManager
import com.baidu.rap.infrastructure.utils.NetworkUtils
import org.json.JSONObject

internal class DeleteDialogListener(private val videoPlayView: VideoPlayView) : ConfirmDialogListener {
    override fun dialogCancel() {

    }

    override fun dialogConfirm() {
        // With no data loaded, nothing is sent.
        videoPlayView.data ?: return
        val feedId = videoPlayView.data?.id
        DeleteLoaderManager.request(object : IDataListener {
            override fun onSuccess(jsonObject: JSONObject?) {
                (videoPlayView.context as Activity).finish()
            }

            override fun onFail() {
                if (NetworkUtils.isNetworkAvailable(videoPlayView.context)) {
                } else {
                    ToastUtil2.showLongText("删除失败，请检查网络后重试")
                }
            }
        }, videoPlayView.mNid, feedId, "2")
    }

}
