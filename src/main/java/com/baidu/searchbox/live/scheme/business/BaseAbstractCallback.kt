/*
 * Gives scheme handlers two optional no-op hooks beyond action; SchemeUtils.handleScheme calls
 * action, otherCommonAction and specialAction in that order.
 */
package com.baidu.searchbox.live.scheme.business

abstract class BaseAbstractCallback : BaseCallback {

    /**
     * 一些公共痛的方法，比如title的设置等
     * 继承上来的类可以中需要时，重写此方法
     */
    open fun otherCommonAction(callback: ICommonCallback?) {

    }

    /**
     * 特殊定制的一些方法，如h5回调返回是否成功或者其他方式
     * 继承上来的类可以中需要时，重写此方法
     */
    open fun specialAction(paramsMap: HashMap<String, String>, jsCallback: CallJsFunctionCallback, callback: ICommonCallback?) {

    }

}
