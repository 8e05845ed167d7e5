package com.baidu.livegift.giftmanager

/**
 * 高频免费礼物显示时间相关配置保存单例
 * [DEFAULT_ONR_FREE_GIFT_TIME] 默认免费礼物显示时间为2分
 * [instance] 单例(线程安全)
 * [enabled] 是否启用
 * [freeCount] 免费次数
 * [giftTime] 高频免费礼物显示的时间单位:秒
 */
class FreeGiftCountManager private constructor() {

    companion object {

        // 默认高频免费礼物显示的时间【2分】
        const val DEFAULT_ONR_FREE_GIFT_TIME = 120

        /**
         * Default for freeCount. All three fields are plain mutable vars shared through the one
         * lazily created instance.
         */
        const val DEFAULT_FREE_COUNT = 3

        // 单例
        val instance: FreeGiftCountManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FreeGiftCountManager() }
    }

    // 是否开启高频免费礼物开关
    var enabled = true

    // 免费次数(默认给 3 次)
    var freeCount = DEFAULT_FREE_COUNT

    // 高频免费礼物显示的时间--默认2分钟
    var giftTime = DEFAULT_ONR_FREE_GIFT_TIME
}
