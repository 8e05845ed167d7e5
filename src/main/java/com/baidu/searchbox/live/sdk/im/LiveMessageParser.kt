/*
 * Turns an outgoing live-room message into an IM ChatMsg. A LiveSendMessage is stamped with the
 * current account's login state, portrait, uid and chosen name, then handed to LiveMessageUtil
 * with the app context. Any other bean type yields an empty TextMsg.
 */
package com.baidu.searchbox.live.sdk.im

import android.text.TextUtils
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg
import com.baidu.android.imsdk.chatmessage.messages.TextMsg
import com.baidu.searchbox.live.api.imx.mode.AccountInfo
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.api.imx.mode.LiveSendMessage
import com.baidu.searchbox.live.api.imx.parser.ILiveMessageFilter
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.impl.imx.parser.DefaultLiveMessageParser
import com.baidu.searchbox.live.impl.imx.parser.LiveMessageUtil
import com.baidu.searchbox.live.utils.AccountManager

class LiveMessageParser(filter: ILiveMessageFilter?) : DefaultLiveMessageParser(filter) {
    override fun transformSendMessage(content: LiveMessageBean): ChatMsg {
        if (content is LiveSendMessage) {
            val account = AccountManager.getAccount()
            // The nickname replaces displayname only when it is non-empty. With no account, both
            // fall back to an empty string, so the name ends up empty.
            var name = account?.displayname ?: ""
            val nickName = account?.nickName ?: ""
            if (!TextUtils.isEmpty(nickName)) {
                name = nickName
            }
            val accountInfo = AccountInfo(AccountManager.isLogin(),
                    account?.protrait ?: "",
                    account?.uid ?: "",
                    name)
            return LiveMessageUtil.trans2ChatMsg(content, accountInfo, LiveSdkRuntime.appContext)
        }
        // Beans other than LiveSendMessage are not converted, so callers get a new TextMsg with
        // nothing set on it here.
        return TextMsg()
    }
}
