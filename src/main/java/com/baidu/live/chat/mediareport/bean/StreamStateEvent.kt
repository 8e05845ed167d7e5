/*
 * Mutable record of one stream-state change: its millisecond timestamp, compared against
 * System.currentTimeMillis, its new state, and the state before it, which recordStreamState fills
 * in.
 */
package com.baidu.live.chat.mediareport.bean

import com.baidu.live.blmsdk.module.rtc.BLMStreamState

class StreamStateEvent {
  private var timestamp: Long = 0
  private var state: BLMStreamState? = null
  private var prevState: BLMStreamState? = null


  fun getTimestamp(): Long {
    return timestamp
  }

  fun setTimestamp(timestamp: Long) {
    this.timestamp = timestamp
  }

  fun setPrevState(prevState: BLMStreamState?) {
    this.prevState = prevState
  }

  fun getPrevState(): BLMStreamState? {
    return prevState
  }

  fun getState(): BLMStreamState? {
    return state
  }

  fun setState(state: BLMStreamState?) {
    this.state = state
  }
}
