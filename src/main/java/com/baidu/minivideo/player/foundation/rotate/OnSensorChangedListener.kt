package com.baidu.minivideo.player.foundation.rotate

/**
 * 旋转角度监听
 */
interface OnSensorChangedListener {
    /**
     * 旋转角度通知
     * @param rotation 当前旋转角度，正数旋转角度为 (0,360);
     */
    fun onSensorChanged(rotation: Float)
}
