/*
 * Requests and releases media audio focus through a Context's AudioManager and relays focus
 * changes to an optional FocusListener. On API 26 and later it builds one AudioFocusRequest on the
 * first requestFocus call and keeps it, so abandonFocus releases that same request. Older releases
 * use the stream-based calls, with this object passed as the listener. Call requestFocus before
 * abandonFocus; the system then reports focus changes to onAudioFocusChange.
 */
package com.baidu.live.thor.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

/**
 * 音频焦点管理工具
 */
class ThorAudioFocusManager(context: Context) : AudioManager.OnAudioFocusChangeListener {

    private val audioManager: AudioManager = context.getSystemService(Context
            .AUDIO_SERVICE) as AudioManager
    private var focusRequest: AudioFocusRequest? = null
    private var audioAttributes: AudioAttributes? = null
    private var focusListener: FocusListener? = null

    fun requestFocus(): Int {
        // Returns the AudioManager result code; -1 appears only if the API 26+ branch ends without
        // a request object.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                when {
                    // Built once and reused, because abandonAudioFocusRequest needs the same
                    // request object that was granted.
                    focusRequest == null -> {
                        if (audioAttributes == null) {
                            audioAttributes = AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                    .build()
                        }
                        focusRequest = audioAttributes?.let {
                            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                                    .setAudioAttributes(it)
                                    .setWillPauseWhenDucked(true)
                                    .setOnAudioFocusChangeListener(this)
                                    .build()
                        }
                    }
                    else -> {
                    }
                }
                (focusRequest)?.let { audioManager.requestAudioFocus(it) }
            }
            else -> audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager
                    .AUDIOFOCUS_GAIN)
        } ?: -1
    }

    /**
     * Gives up audio focus taken by requestFocus and unregisters this listener from the system.
     */
    fun abandonFocus(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If requestFocus never ran, no request exists, and this reports
            // AUDIOFOCUS_REQUEST_GRANTED without touching the AudioManager.
            focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
                    ?: AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } else {
            audioManager.abandonAudioFocus(this)
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // Changes that arrive while no listener is set are dropped.
        focusListener?.onFocusChange(focusChange)
    }

    fun setFocusListener(listener: FocusListener?) {
        this.focusListener = listener
    }

    interface FocusListener {

        fun onFocusChange(focusChange: Int)
    }
}
