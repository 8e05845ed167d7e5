package com.baidu.rap.app.collection.data.selection

import com.baidu.rap.app.beat.data.BeatEntity

/**
 * Selection class that holds the data and whether it's selected or not.
 */
class BeatSelection(selected: Boolean, val beat: BeatEntity ) {
    /**
     * Fixed at construction. A change of selection needs a new instance.
     */
    val isSelected = selected
}
