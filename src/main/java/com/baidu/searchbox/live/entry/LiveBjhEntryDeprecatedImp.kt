/*
 * Implements ILiveBjhEntry with no behavior: startLiveMasterActivity takes the application, params
 * and uri and ignores all of them.
 */
package com.baidu.searchbox.live.entry

import android.app.Application
import android.net.Uri

import com.baidu.searchbox.live.interfaces.entry.ILiveBjhEntry

/**
 * 该类已废弃，空实现，可以忽略。
 */
class LiveBjhEntryDeprecatedImp : ILiveBjhEntry {
    override fun startLiveMasterActivity(context: Application, params: String?, uri: Uri?) {
        //无实现
    }
}
