package com.baidu.searchbox.live.service

import com.baidu.live.arch.api.IService

/**
 * Playing the room in a floating window.
 */
interface FloatingPlayService : IService {

    fun canSwitchFloatingMode(): Boolean

    /**
     * Asks for the overlay permission, or switches to the floating window when it is granted.
     */
    fun requestPermissionOrTryToFloating(): Boolean

    fun needAlertFloatingPermission(): Boolean

    /**
     * Whether leaving the room will switch it to the floating window.
     */
    fun willToFloatingMode(): Boolean
}
