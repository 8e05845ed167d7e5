package com.baidu.live.arch.frame

/**
 * The state of a page whose parts take the state in its general type ([FrameSubscriber]) and cast
 * it to the page's own.
 */
interface FrameState : State
