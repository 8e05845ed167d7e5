/*
 * Declares the host's toasts: a normal one, one at the bottom, and one with a clickable part whose
 * click goes to a ToastClickListener.
 */
package com.baidu.searchbox.live.interfaces.service

import android.content.Context
import android.widget.Toast
import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI
import com.baidu.searchbox.live.interfaces.toast.ToastClickListener

/**
 * The host's toasts.
 */
interface ToastService {

    /**
     * duration defaults to Toast.LENGTH_SHORT here and in showToastBottom.
     */
    fun showNormal(context: Context?, content: String?, duration: Int = Toast.LENGTH_SHORT)

    fun showToastBottom(context: Context?, content: String?, duration: Int = Toast.LENGTH_SHORT)

    /**
     * Unlike the others, this takes its duration in milliseconds.
     */
    fun showClickableToast(context: Context?, content: String?, clickableContent: String?, durationInMillis: Int,
                           toastClickListener: ToastClickListener?)

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<ToastService>("toast")
    }
}
