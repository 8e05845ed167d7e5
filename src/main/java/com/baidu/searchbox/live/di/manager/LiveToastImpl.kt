/*
 * Forwards toasts to the ToastService that is looked up once, at construction. If no service is
 * registered, both methods do nothing.
 */
package com.baidu.searchbox.live.di.manager

import android.content.Context
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.ToastService
import com.baidu.searchbox.live.interfaces.toast.ToastClickListener

class LiveToastImpl : LiveToast {

    /**
     * Set in init and never changed, so this instance does not see a service registered later.
     */
    private var toastImpl: ToastService? = null

    init {
        toastImpl = ServiceManager.getService(ToastService.SERVICE_REFERENCE)
    }

    override fun show(context: Context, text: String, duration: Int) {
        toastImpl?.showNormal(context, text, duration)
    }

    /**
     * The override repeats duration without a default; the interface default of 0 still applies
     * when callers leave it out.
     */
    override fun showTemplate3Toast(context: Context, title: String, rightText: String, duration: Int, listener: ToastClickListener) {
        toastImpl?.showClickableToast(context, title, rightText, duration, listener)
    }

}
