package com.baidu.live.arch.frame

/**
 * Marks an action that carries the result of a request.
 */
interface LinkageEntity
