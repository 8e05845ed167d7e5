/*
 * Applies the outcome of one electronic-voice request, made by the item click listener for a fixed
 * list position, to the edit screen. Success is handled on the main thread: the item keeps the
 * returned path, which becomes the video path and is loaded. Failure resets that item's state.
 */
package com.baidu.rap.app.editvideo

import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.editvideo.entity.ElectronicVoice
import com.baidu.rap.app.editvideo.helper.MainThreadRunner
import com.baidu.rap.app.record.utils.filePaths

/**
 * 电音的下载监听器
 *
 */

class ElectronicVoiceCallback(private val list: ArrayList<ElectronicVoice>, clickListener: ElectronicVoiceItemClickListener, private val position: Int) : ElecSoundManager.ElecSoundCallback {
    private val clickListener: ElectronicVoiceItemClickListener

    init {
        this.clickListener = clickListener
    }

    override fun onSuccess(localPath: String) {
        MainThreadRunner.runOnMainThread(object : Runnable {
            override fun run() {
                val activity = clickListener.activity
                // Only a successful result moves currentPos, so after a failure the border can
                // fall back to the last item that loaded.
                activity.electronicAdapter?.currentPos = position
                list[position].path = localPath
                activity.videoPath = list[position].path

                localPath?.let { filePaths.add(it) }

                activity.electronicAdapter?.updateState(position, 2)
                activity.videoPath?.let {
                    activity.loadVideo(it)
                }
            }
        })
    }

    override fun onFailure(err: String) {
        val adapter = clickListener.activity.electronicAdapter
        adapter?.updateState(position, 0)
        adapter?.let {
            list[position].isShowBorder = false
            // If currentPos equals position, this second assignment wins and the border stays on
            // the failed item.
            list[adapter.currentPos].isShowBorder = true
            adapter.notifyDataSetChanged()
        }
        ToastUtil2.showLongText(clickListener.activity.resources.getString(R.string.add_electronic_fail))
    }
}
