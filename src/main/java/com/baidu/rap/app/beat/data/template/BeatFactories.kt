/*
 * Registers one item factory, BeatFactory, under the key BEAT_ITEM, so feed items the loader tags
 * with that type are built from it.
 */
package com.baidu.rap.app.beat.data.template

import android.util.SparseArray
import com.baidu.rap.app.feed.framework.FeedItemFactory
import com.baidu.rap.app.record.player.PreviewMusicPlayer

class BeatFactories(
        player: PreviewMusicPlayer,
        recordMode: String,
        listener: BeatSelectListener?
) : SparseArray<FeedItemFactory>() {

    init {
        put(BEAT_ITEM, BeatFactory(player, recordMode, listener))
    }

    companion object {
        const val INVALID = -1
        const val BEAT_ITEM = 1
    }
}
