/*
 * Shared command number for the QR code request, response and helper.
 */
package com.baidu.live.master.apis

import com.baidu.live.master.command.LiveCommands

object QrCodeCmd {
    val qrCodeCmd = LiveCommands.CMD_LIVE_QR_CODE
}
