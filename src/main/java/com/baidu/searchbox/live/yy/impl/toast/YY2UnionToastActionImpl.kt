/*
 * Shows bottom or normal toasts by passing context, text and duration to the ToastService that
 * ServiceManager returns when the instance is created. When no service is found, both calls do
 * nothing, and duration is forwarded without any check.
 */
package com.baidu.searchbox.live.yy.impl.toast

import android.content.Context

import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.ToastService
import com.yy.mobile.internal.yy2union.YY2UnionToastAction

class YY2UnionToastActionImpl : YY2UnionToastAction {

    private val service = ServiceManager.getService(ToastService.SERVICE_REFERENCE) as ToastService?

    override fun showBottomToast(context: Context, text: String, duration: Int) {
        service?.showToastBottom(context, text, duration)
    }

    override fun showNormalToast(context: Context, text: String, duration: Int) {
        service?.showNormal(context, text, duration)
    }

}
