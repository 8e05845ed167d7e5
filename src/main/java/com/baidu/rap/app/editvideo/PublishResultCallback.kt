/*
 * Repository callback run when a publish request reports back; it resets shared state in
 * VoiceEditHelper and ignores the success flag.
 */
package com.baidu.rap.app.editvideo

import com.baidu.rap.app.editvideo.helper.VoiceEditHelper
import com.baidu.rap.app.repository.source.IRepositoryService

class PublishResultCallback : IRepositoryService.IRepositoryServiceCallback {
    override fun onResult(success: Boolean) {
        //上传成功或者上传失败，都清空mixdownPath
        VoiceEditHelper.mixdownPath = null
    }
}
