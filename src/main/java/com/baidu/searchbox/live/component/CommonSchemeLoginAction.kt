package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.frame.LiveAction

/**
 * 登录意图action
 */
internal class CommonSchemeLoginAction : LiveAction.Login {

}
