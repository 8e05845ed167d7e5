package com.baidu.live.arch.frame

/**
 * A page's store, as its parts hold it.
 */
interface FrameStore<S : State> : Store<S>
