/*
 * Rescales the application's and an activity's display metrics so that one design unit maps to a
 * fixed share of the screen width. The first adaptation records the system density and scaled
 * density as bases and registers ConfigChangeListener, which can later replace the scaled base.
 * Each call derives density, scaled density and densityDpi from the current width and writes them
 * to both metrics. It also caches the whole-number part of the density for pixel math elsewhere.
 */
package com.baidu.rap.app.videoplay.screen

import android.app.Activity
import android.app.Application

object DensityAdapter {

    private var baseDensity: Float = 0.toFloat()
    private var baseScaledDensity: Float = 0.toFloat()
    private var designWidth = 360 // UI设计图宽
    private var designHeight = 640 // UI设计图高

    //缓存密度倍数
    private var densityScale: Int = 0

    /**
     * 密度倍数，直接用来做像素计算用
     */
    fun getDensityScale(): Int {
        return densityScale
    }

    fun setBaseScaledDensity(baseScaledDensity: Float) {
        this.baseScaledDensity = baseScaledDensity
    }

    private fun applyDensity(act: Activity, application: Application,
                             isUseWidth: Boolean) {
        val appDm = application.resources.displayMetrics
        var targetDensity = 0f
        var targetDensityDpi = 0
        var targetScaledDensity = 0f
        // Zero means no base has been captured yet, so the bases are read and the listener is
        // registered only on the first call; later calls keep the original system values even
        // though appDm has been overwritten.
        if (baseDensity == 0f) {
            baseDensity = appDm.density
            baseScaledDensity = appDm.scaledDensity
            application.registerComponentCallbacks(ConfigChangeListener(application))
        }
        // Pixels per design unit. For example, 1080 px wide / 360 = 3, giving density 3.0
        // and densityDpi 480.
        targetDensity = if (isUseWidth) {
            appDm.widthPixels.toFloat() / designWidth
        } else {
            appDm.heightPixels.toFloat() / designHeight
        }
        // Keeps the user's font-size ratio: with base density 2.75 and base scaled density 3.3
        // (ratio 1.2), a target density of 3.0 gives a scaled density of 3.6.
        targetScaledDensity = targetDensity * (baseScaledDensity / baseDensity)
        targetDensityDpi = (160 * targetDensity).toInt()
        // 给application的density赋值
        appDm.density = targetDensity
        appDm.scaledDensity = targetScaledDensity
        appDm.densityDpi = targetDensityDpi
        // 顺带也给activity的density赋值
        val actDm = act.resources.displayMetrics
        actDm.density = targetDensity
        actDm.scaledDensity = targetScaledDensity
        actDm.densityDpi = targetDensityDpi
        // Truncates, so a density of 2.75 caches 2 and anything below 1.0 caches 0.
        densityScale = targetDensity.toInt()
    }

    fun adaptActivity(activity: Activity, application: Application) {
        applyDensity(activity, application, true)
    }
}
