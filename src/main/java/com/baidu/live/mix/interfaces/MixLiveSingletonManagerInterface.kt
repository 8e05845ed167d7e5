package com.baidu.live.mix.interfaces

/**
 * The mix-live implementation's process-wide part, made once by the creator.
 */
interface MixLiveSingletonManagerInterface
