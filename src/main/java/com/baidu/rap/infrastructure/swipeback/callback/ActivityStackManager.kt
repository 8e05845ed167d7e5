/*
 * Keeps weak references to live activities in creation order, filled by lifecycle callbacks that
 * registerLifecycleCallbacks adds to the application, so nothing is tracked before that call. A
 * map keyed by activity.toString() holds the same reference object, which lets destruction remove
 * the exact stack entry. Lookups read from the top of the stack. A private holder object supplies
 * the single instance.
 */
package com.baidu.rap.infrastructure.swipeback.callback

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.baidu.rap.app.scheme.SchemeActivity
import common.utils.LogUtils2
import java.lang.ref.WeakReference
import java.util.Stack

class ActivityStackManager private constructor() {

    private object SingletonHolder {
        private val manager = ActivityStackManager()

        fun getInstance(): ActivityStackManager {
            return SingletonHolder.manager
        }
    }

    private val tag: String = "ActivityWeakReferenceStackManager"

    private val activityStack: Stack<WeakReference<Activity>>
    private val activityMap: HashMap<String, WeakReference<Activity>>

    init {
        activityStack = Stack()
        activityMap = HashMap()
    }

    /**
     * Returns the second entry from the top without skipping anything: for [A, B, C] it gives B,
     * even if B is a SchemeActivity or finishing.
     */
    fun getPreviousActivity(): Activity? {
        if (activityStack.size < 2) {
            return null
        }
        return activityStack[activityStack.size - 2]?.get()
    }

    fun getTopActivity(): Activity? {
        val size = activityStack.size
        if (size < 1) {
            return null
        }
        // Scans down from the top and skips cleared references, SchemeActivity and finishing
        // activities. For [A, B(finishing), C(scheme)] it returns A.
        for (i in size - 1 downTo 0) {
            val item = activityStack[i]
            var activity: Activity? = null
            if (item != null) {
                activity = item.get()
            }
            if (activity != null && activity !is SchemeActivity) {
                if (activity.isFinishing) {
                    LogUtils2.log(tag, "返回倒数第二个activity：${getPreviousActivity()}")
                    // Skips the finishing activity and goes on to the next entry this scan reaches.
                    continue
                }
                LogUtils2.log(tag, "返回倒数第一个activity：$activity")
                return activity as Activity
            }
        }
        return null
    }

    /**
     * Hands out the live stack itself. Changing it leaves activityMap out of step.
     */
    fun getActivityStack(): Stack<WeakReference<Activity>> {
        return activityStack
    }

    fun registerLifecycleCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(object : ActivityTracker() {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // An activity already in the map is not added a second time.
                if (!activityMap.containsKey(activity.toString())) {
                    val weakReference = WeakReference(activity)
                    activityMap[activity.toString()] = weakReference
                    activityStack.add(weakReference)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                val weakReference = activityMap.remove(activity.toString())
                // If the activity was never recorded, this removes nothing.
                activityStack.remove(weakReference)
            }
        })
    }

    companion object {

        fun getInstance(): ActivityStackManager {
            return SingletonHolder.getInstance()
        }
    }
}
