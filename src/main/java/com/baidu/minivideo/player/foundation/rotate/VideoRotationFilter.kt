/*
 * Low-pass filters angles in radians, giving the previous output less weight as the input nears
 * PI; jumps larger than 1 pass straight through.
 */
package com.baidu.minivideo.player.foundation.rotate

/**
 * 视频旋转滤波器
 */
class VideoRotationFilter {

    private var mLastOutput: Float

    init {
        mLastOutput = 5.0f
    }

    /**
     * Simple method for the low pass filter
     *
     * @param input    new value
     * @return the filtered value
     */
    fun lowPass(input: Float): Float {
        // 5 is above PI, so after construction or reset the next input is returned unfiltered.
        if (mLastOutput > Math.PI) {
            mLastOutput = input
            return mLastOutput
        } else if (Math.abs(input - mLastOutput) > 1) {
            mLastOutput = input
            return mLastOutput
        }
        // At input 0, K is 0.9375, so the output moves a sixteenth of the way toward the input.
        val K = REGULATION_CONST * (1 - Math.abs(input) / Math.PI * Math.abs(input) / Math.PI * Math.abs(input) / Math.PI * Math.sqrt(Math.abs(input) / Math.PI))
        mLastOutput = (mLastOutput * K + input * (1 - K)).toFloat()
        return mLastOutput
    }

    fun reset() {
        mLastOutput = 5.0f
    }

    companion object {
        const val REGULATION_CONST = 0.9375f
    }
}
