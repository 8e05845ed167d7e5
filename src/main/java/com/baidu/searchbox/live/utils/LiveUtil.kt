/*
 * Helpers for the live room: checking whether the logged-in account's uid appears in a JSON list,
 * formatting a seconds timestamp as year/month/day hour:minute, and running a combined
 * slide-and-fade enter or exit animation on a view.
 */
package com.baidu.searchbox.live.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.AccountManagerService

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONArray

/**
 * @return true 当前已登录用户的uid在uidList中 <br>
 *  false 其余情况
 */
fun isPayOrderException(uidList: JSONArray?): Boolean {
    // Returns before the account service is looked up when there is nothing to match.
    if (uidList == null || uidList.length() == 0) {
        return false
    }

    val accountManagerService = ServiceManager.getService(AccountManagerService.SERVICE_REFERENCE) as AccountManagerService?
    if (accountManagerService != null && accountManagerService.isLogin(2)) {
        val account = accountManagerService.getAccount()
        if (account != null) {
            val uid = account.uid
            if (!TextUtils.isEmpty(uid)) {
                val length = uidList.length()
                for (i in 0 until length) {
                    // optString converts non-string entries to text, so a numeric 123 in the list
                    // matches the uid "123".
                    if (TextUtils.equals(uid, uidList.optString(i))) {
                        return true
                    }
                }
            }
        }
    }
    return false
}

fun getStrYmdHm(cc_time: String): String {
    if (TextUtils.isEmpty(cc_time) || "null" == cc_time) {
        return ""
    }
    val format = SimpleDateFormat("yyyy/MM/dd HH:mm")
    // The input is in seconds and is multiplied by 1000 for Date, e.g. "60" gives 60000 ms;
    // formatting uses the default locale and time zone, and non-numeric text makes toLong throw
    // NumberFormatException.
    return format.format(Date(cc_time.toLong() * 1000))
}

/**
 * @param isStart  true为进入动画，false为退出动画
 * @param dp       进入时，view处于动画的起始位置的偏移量
 * @param time     动画执行的时间
 */
fun executeAnimate(view: View?, isStart: Boolean, dp: Float, time: Long) {
    if (view == null) {
        return
    }
    var animatorTranslation: ObjectAnimator? = null
    var animatorAlpha: ObjectAnimator? = null
    // Enter starts dp (converted by dp2px) below its resting place and rises to 0 while fading in;
    // exit rises the same distance above 0 while fading out.
    if (isStart) {
        animatorTranslation = ObjectAnimator.ofFloat(view,
                "translationY", LiveUIUtils.dp2px(dp).toFloat(), 0f)
        animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
    } else {
        animatorTranslation = ObjectAnimator.ofFloat(view,
                "translationY", 0f, -LiveUIUtils.dp2px(dp).toFloat())
        animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
    }

    animatorTranslation?.setDuration(time)
    animatorAlpha!!.setDuration(time)
    val set = AnimatorSet()
    set.addListener(object : AnimatorListenerAdapter() {
        // The exit animation hides the view only after it finishes; then the listeners are removed
        // and the animators are cancelled and cleared, so the set fires no further callbacks.
        override fun onAnimationEnd(animation: Animator) {
            if (!isStart) {
                view.visibility = View.GONE
            }
            set.removeAllListeners()

            animatorTranslation?.cancel()
            animatorAlpha?.cancel()
            set.cancel()

            animatorTranslation = null
            animatorAlpha = null
        }
    })
    set.playTogether(animatorTranslation, animatorAlpha)
    set.start()
}
