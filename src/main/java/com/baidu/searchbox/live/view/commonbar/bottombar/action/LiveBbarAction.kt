/*
 * Nests a bottom-bar action type inside a LiveAction subclass, so it can travel through the same
 * dispatch path as other live actions.
 */
package com.baidu.searchbox.live.view.commonbar.bottombar.action

import com.baidu.searchbox.live.frame.LiveAction

class LiveBbarAction : LiveAction() {
    //底栏item隐藏/恢复action, hideAll == true时, 隐藏
    data class HideALLSwitch(val hideAll: Boolean) : LiveAction()
}
