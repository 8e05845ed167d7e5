/*
 * Scheme callback that sends nothing to JavaScript and instead closes the current H5 dialog
 * through the common callback.
 */
package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback
import com.baidu.searchbox.live.scheme.business.ICommonCallback

import java.util.HashMap

/**
 * 客户端关闭当前h5 弹窗 回调对象
 */
internal class DismissDialogAltCallback : BaseAbstractCallback() {

    override fun action(paramsMap: HashMap<String, String>, jsCallback: CallJsFunctionCallback) {

    }

    /**
     * The base behaviour runs first, and a null callback means no dialog is closed.
     */
    override fun otherCommonAction(callback: ICommonCallback?) {
        super.otherCommonAction(callback)
        callback?.dismissDialog()
    }
}
