/*
 * Handles taps on the lyric font list. Only the tapped font is left checked. A font with a
 * download URL but no local path is then fetched, and any other font has its path and name sent to
 * the view's font listener. Download results come back through a callback that holds this adapter
 * and the tapped position.
 */
package com.baidu.rap.app.editvideo.view

import android.text.TextUtils
import android.view.View
import com.baidu.rap.app.editvideo.FontDownloader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

internal class LyricStyleClickListener(internal val lyricView: LyricView) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (position < 0) {
            return
        }
        lyricView.styleAdapter?.apply {
            for (index in 0 until data.size) {
                val lyricFont = data[index]
                lyricFont.isCheck = index == position
            }
            notifyDataSetChanged()
            // An empty path with a URL means the font is not on disk yet. In every other case the
            // stored path, empty or not, is passed on unchanged.
            if (TextUtils.isEmpty(data[position].path) && !TextUtils.isEmpty(data[position].down_load_url)) {
                // mark as downloading
                updateState(position, 1)
                FontDownloader.downloadFont(data[position].down_load_url, data[position].name,
                        LyricStyleDownloadCallback(this, this@LyricStyleClickListener, position))
            } else {
                lyricView.fontResult?.onStyleSelected(data!![position].path, data!![position].name)
            }
        }
    }
}
