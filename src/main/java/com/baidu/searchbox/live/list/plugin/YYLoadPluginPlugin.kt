package com.baidu.searchbox.live.list.plugin

import com.baidu.live.arch.AbsPlugin
import com.baidu.searchbox.live.entry.LiveEntryManager
import com.baidu.searchbox.live.frame.list.LiveListState
import com.baidu.searchbox.live.list.LiveListsAction

/**
 * Loads the YY plug-in that the list's mix-live rooms ([com.baidu.searchbox.live.list.component.container.MixLiveShell])
 * play in, once the list is created: the list is told [LiveListsAction.LoadYYPluginNotneed] when the
 * plug-in is loaded already, [LiveListsAction.LoadYYPluginSuc] when loading it succeeded.
 */
class YYLoadPluginPlugin : AbsPlugin() {

    override fun onCreate() {
        super.onCreate()
        val store = manager.getStore<LiveListState>()
        val yyEntry = LiveEntryManager.getInstance().yyEntry
        if (yyEntry.isLoaded) {
            store?.dispatch(LiveListsAction.LoadYYPluginNotneed)
            return
        }
        yyEntry.loadPlugin(context) { success ->
            if (success) {
                store?.dispatch(LiveListsAction.LoadYYPluginSuc)
            }
        }
    }
}
