/*
 * Formats playback positions as clock text and reads or sets the music-stream volume through the
 * system AudioManager.
 */
package com.baidu.searchbox.live.book.utils

import android.content.Context
import android.media.AudioManager

import java.util.Locale

object LiveBookPlayerUtils {

    const val MSG_CONTROL_AUTO_HIDE = 100

    @JvmStatic
    fun getTextWithSecond(second: Int): String {
        if (second < 0) {
            return ""
        }
        val isLongTime = second >= 3600f
        val hourCount = second / 3600
        val minuteCount = second % 3600 / 60
        val secondCount = second % 60
        return if (hourCount == 0 && !isLongTime) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            String.format(Locale.US, "%02d:%02d", minuteCount, secondCount)
        } else {
            String.format(Locale.US, "%02d:%02d:%02d", hourCount, minuteCount, secondCount)
        }
    }

    /**
     * 获取当前 APP 的音量
     *
     * @param context Context
     * @return 音量值
     */
    @JvmStatic
    fun getVolume(context: Context): Int {
        val am: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // Returns -1 when the service can't be cast to AudioManager, so callers can tell that
        // apart from a real volume of 0.
        return am?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: -1
    }

    /**
     * 获取当前 APP 的最大音量
     *
     * @param context Context
     */
    @JvmStatic
    fun getMaxVolume(context: Context): Int {
        val am: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // Uses the same -1 fallback as getVolume.
        return am?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: -1
    }

    /**
     * 设置系统音量
     *
     * @param context Context
     * @param size    修改成的音量
     */
    @JvmStatic
    fun setVolume(context: Context, size: Int) {
        val am: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // Does nothing if no AudioManager is obtained; size goes to setStreamVolume as given.
        am?.setStreamVolume(AudioManager.STREAM_MUSIC, size, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
    }

}
