/*
 * Declares the actions that report a YY money exchange result to store subscribers; each result
 * carries its request source and also implements State.
 */
package com.baidu.searchbox.live.yy

import com.baidu.live.arch.frame.State
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.yy.model.LiveYYChangeModel

sealed class LiveYYMoneyChangeAction : LiveAction() {
    data class YYMoneyChangeResultSuccess(
            val source: String,
            val liveYYChangeModel: LiveYYChangeModel) : LiveAction(), State


    data class YYMoneyChangeResultError(val source: String) : LiveAction(), State
}
