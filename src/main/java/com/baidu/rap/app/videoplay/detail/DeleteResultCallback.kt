/*
 * Turns a repository delete result into a long toast, picking the success or failure message from
 * the boolean it receives.
 */
package com.baidu.rap.app.videoplay.detail

import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.repository.source.IRepositoryService

internal class DeleteResultCallback : IRepositoryService.IRepositoryServiceCallback {

    override fun onResult(isSuccess: Boolean) {
        if (isSuccess) {
            ToastUtil2.showLongToast(R.string.delete_ok)
        } else {
            ToastUtil2.showLongToast(R.string.delete_fail)
        }
    }
}
