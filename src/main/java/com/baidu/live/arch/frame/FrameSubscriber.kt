package com.baidu.live.arch.frame

/**
 * Subscribes to any [FrameStore] whose state is a [FrameState].
 */
interface FrameSubscriber : Subscriber<FrameState>

typealias FrameObserver = FrameSubscriber
