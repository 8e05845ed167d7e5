package com.baidu.searchbox.live.view.player

/**
 * What the player's seek bar tells its holder: progress changes, the start and end of a drag and
 * a step forward.
 */
interface IVideoSeekBarListener {
    fun onProgressChanged(seekBar: BdThumbSeekBar?, progress: Int, fromUser: Boolean)

    fun onStartTrackingTouch(seekBar: BdThumbSeekBar?)

    fun onProgressForward()

    fun onStopTrackingTouch(seekBar: BdThumbSeekBar?)
}
