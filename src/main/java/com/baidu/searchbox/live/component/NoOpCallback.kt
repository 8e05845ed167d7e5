/*
 * Scheme callback whose action ignores its params and never calls jsCallback, so JavaScript
 * receives no reply from it.
 */
package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.scheme.business.BaseAbstractCallback
import com.baidu.searchbox.live.scheme.business.CallJsFunctionCallback

import java.util.HashMap

/**
 * 无操作的scheme回调
 */
internal class NoOpCallback : BaseAbstractCallback() {

    override fun action(paramsMap: HashMap<String, String>, jsCallback: CallJsFunctionCallback) {

    }
}
