/*
 * Download listener for one template in the template list, tied to its adapter position. On start,
 * it marks the item as state 1 on the main thread. On success, it unzips the downloaded template
 * on an IO coroutine, then reloads that template on the main thread and marks the item state 2.
 */
package com.baidu.rap.app.editvideo

import com.baidu.rap.app.editvideo.helper.FileDownloader
import com.baidu.rap.app.editvideo.helper.MainThreadRunner
import com.baidu.rap.app.editvideo.template.TemplateInfoManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * 抽象出来的下载的监听器
 * 主要区别在于根据position，对列表中状态进行更新
 *
 */

class TemplateDownloadCallback(private val activity: EditVideoActivity,
                                                                 private val position: Int,
                                                                 private val zipPath: Ref.ObjectRef<String>,
                                                                 private val templateId: String) : FileDownloader.DownloadListener2 {
    override fun onDownloadStart() {
        MainThreadRunner.runOnMainThread(object : Runnable {
            override fun run() {
                activity.templateAdapter?.refreshUIState(position, 1)
            }

        })
    }

    override fun onDownloadFailed() {
    }

    override fun onDownloadSuccess(outputPath: String?) {
        GlobalScope.launch(Dispatchers.IO) {
            // Unzips from zipPath.element rather than outputPath, so the shared Ref must already
            // hold the zip path when the download succeeds.
            TemplateInfoManager.getInstance().copyAndUnzipTemplate(zipPath.element)
            MainThreadRunner.runOnMainThread(object : Runnable {
                override fun run() {
                    activity.reloadTemplate(templateId, true)
                    activity.templateAdapter?.refreshUIState(position, 2)
                }

            })
        }
    }
}
