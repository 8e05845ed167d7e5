/*
 * Handler contract: action gets the URL's query parameters and a channel for replying to the page.
 */
package com.baidu.searchbox.live.scheme.business

interface BaseCallback {

    /**
     * 需要具体实现的跳到其他界面的逻辑，以及回调的逻辑
     */
    fun action(paramsMap: HashMap<String, String>, jsCallback: CallJsFunctionCallback)
}
