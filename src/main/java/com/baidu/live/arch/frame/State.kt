package com.baidu.live.arch.frame

/**
 * 用于保存的State的数据
 */
interface State
