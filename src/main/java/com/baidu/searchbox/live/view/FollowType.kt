package com.baidu.searchbox.live.view

import androidx.annotation.IntDef

/**
 * A follow button's state: 0 not followed, 1 followed, 2 following in progress.
 */
@IntDef(0, 1, 2)
@Retention(AnnotationRetention.SOURCE)
annotation class FollowType
