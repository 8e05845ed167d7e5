package com.baidu.searchbox.live.utils

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The live room's screens that are open, from their creation to their destruction.
 */
object LiveActivityHelper {

    private val activities = ArrayList<WeakReference<Activity>>()

    @Synchronized
    fun onActivityCreated(activity: Activity) {
        activities.add(WeakReference(activity))
    }

    @Synchronized
    fun onActivityDestroyed(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
    }

    /**
     * True when at most one live screen is open.
     */
    @JvmStatic
    @Synchronized
    fun isOnlyOneLiveActivity(): Boolean {
        activities.removeAll { it.get() == null }
        return activities.size <= 1
    }
}
