/*
 * Receives the result of one font download for a fixed list position. On success it stores the
 * local path and the downloaded state, and on failure it shows the message and resets the state.
 */
package com.baidu.rap.app.editvideo.view

import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.app.editvideo.FontDownloader
import com.baidu.rap.app.editvideo.template.LyricStyleAdapter

internal class LyricStyleDownloadCallback(private val adapter: LyricStyleAdapter,
                                          private val clickListener: LyricStyleClickListener,
                                          private val position: Int) : FontDownloader.FontDownloadCallback {

    override fun onSuccess(content: String?) {
        // With no font listener set, a successful download is dropped entirely: neither the path
        // nor the state is recorded.
        if (clickListener.lyricView.fontResult!=null) {
            adapter.data[position].path = content
            // mark as downloaded
            adapter.updateState(position, 2)
            // The font is applied only if it is still the checked item, because a tap on another
            // font while this one downloads unchecks it.
            if (adapter.data[position].isCheck) {
                clickListener.lyricView.fontResult?.onStyleSelected(content, adapter.data[position].name)
            }
        }
    }

    override fun onFailure(message: String) {
        ToastUtil2.showLongText(message)
        // back to the not-downloaded state
        adapter.updateState(position, 0)
    }
}
