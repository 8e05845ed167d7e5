/*
 * Keeps font scaling in step with system settings: when a configuration change carries a positive
 * font scale, the application's current scaledDensity becomes DensityAdapter's new font base.
 * Low-memory callbacks are ignored.
 */
package com.baidu.rap.app.videoplay.screen

import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration

class ConfigChangeListener(private val mApplication: Application) : ComponentCallbacks {

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale > 0) {
            val appDm = mApplication.resources.displayMetrics
            DensityAdapter.setBaseScaledDensity(appDm.scaledDensity)// 以当前的scaledDensity作为新的字体基准
        }
    }

    override fun onLowMemory() {

    }


}
