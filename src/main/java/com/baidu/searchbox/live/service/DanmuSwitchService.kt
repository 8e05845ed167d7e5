/*
 * Holds the danmu switch state as a mutable flag that starts on.
 */
package com.baidu.searchbox.live.service

import com.baidu.live.arch.api.IService

class DanmuSwitchService : IService {
    var danmuSwitchState = true
}
