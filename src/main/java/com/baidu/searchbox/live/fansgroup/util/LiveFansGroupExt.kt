/*
 * Two small extensions used by the fans-group views. One formats an intimacy count, rounded
 * half-down, into a localized string. The other turns a drawee view into a circular avatar.
 */
package com.baidu.searchbox.live.fansgroup.util

import android.content.Context
import android.graphics.Color

import androidx.annotation.ColorInt

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.utils.NumberUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

import java.math.RoundingMode

fun Int.formatAsFansGroupIntimacy(context: Context): String{
    return context.getString(R.string.liveshow_fans_group_intimacy, NumberUtils.convertNumber(this, RoundingMode.HALF_DOWN))
}
/**
 * Sets a placeholder, circular rounding and an optional border, then returns the same view so the
 * call can be chained straight from findViewById.
 */
fun SimpleDraweeView.configAsAvatar(borderWidth: Int = 0, @ColorInt borderColor: Int = Color.WHITE): SimpleDraweeView{
    this.hierarchy.setPlaceholderImage(R.drawable.sdk_default_avatar)
    this.hierarchy.roundingParams = RoundingParams.asCircle().also {
        it.borderWidth = borderWidth.toFloat()
        it.borderColor = borderColor
    }
    return this
}
