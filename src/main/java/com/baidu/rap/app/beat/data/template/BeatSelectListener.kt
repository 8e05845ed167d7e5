/*
 * Callback that receives the BeatEntity the user picks.
 */
package com.baidu.rap.app.beat.data.template

import com.baidu.rap.app.beat.data.BeatEntity

interface BeatSelectListener {

    fun onBeatSelected(beat: BeatEntity)
}
