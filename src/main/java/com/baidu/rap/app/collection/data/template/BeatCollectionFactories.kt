/*
 * Maps feed item types to factories; construction registers one BeatCollectionFactory under
 * BEAT_ITEM, the type BeatListLoader gives each beat, so only that key resolves.
 */
package com.baidu.rap.app.collection.data.template

import android.util.SparseArray
import com.baidu.rap.app.beat.data.template.BeatSelectListener
import com.baidu.rap.app.feed.framework.FeedItemFactory
import com.baidu.rap.app.record.player.PreviewMusicPlayer

class BeatCollectionFactories(
    player: PreviewMusicPlayer,
    recordMode: String,
    listener: BeatSelectListener?
) : SparseArray<FeedItemFactory>() {

    companion object {
        const val INVALID = -1
        const val BEAT_ITEM = 1
    }

    init {
        this.put(BEAT_ITEM, BeatCollectionFactory(player, recordMode, listener))
    }
}
