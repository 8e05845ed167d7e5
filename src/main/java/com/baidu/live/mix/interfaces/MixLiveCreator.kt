package com.baidu.live.mix.interfaces

/**
 * Makes the mix-live implementation (a room of another live platform shown in the list). A null
 * maker means no implementation is available, and the list registers no such room type.
 */
interface MixLiveCreator {
    fun createMixLiveImpl(): Function0<MixLiveInterface>?

    fun createMixLiveSingletonManagerImpl(): Function0<MixLiveSingletonManagerInterface>?
}
