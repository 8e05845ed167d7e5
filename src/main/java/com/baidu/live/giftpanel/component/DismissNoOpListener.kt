/*
 * Provides one shared popup dismiss listener that does nothing when called.
 */
package com.baidu.live.giftpanel.component

import android.widget.PopupWindow

internal object DismissNoOpListener : PopupWindow.OnDismissListener {
    override fun onDismiss() {}
}
