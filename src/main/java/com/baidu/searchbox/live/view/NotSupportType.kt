package com.baidu.searchbox.live.view

import androidx.annotation.IntDef

/**
 * What a room the player can't show asks for: 1 a preview, 2 a payment.
 */
@IntDef(1, 2)
@Retention(AnnotationRetention.SOURCE)
annotation class NotSupportType
