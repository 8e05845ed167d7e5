/*
 * Shows a panel of preset chat phrases when the input area asks for it, and sends the chosen
 * phrase back through the store. The script list comes from the room data cached on ResSuccess. A
 * new panel is built on each show action, sized for half screen or full screen. The panel is
 * dismissed on the close action, on selection, on configuration change and on destroy.
 */
package com.baidu.searchbox.live.component

import android.content.res.Configuration
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.widget.ChatShortcutPanel

class ChatShortcutPlugin : AbsPlugin(), Subscriber<LiveState>, ChatShortcutPanel.OnShortcutSelectListener {

    var store: Store<LiveState>? = null
    private var shortcutPanel: ChatShortcutPanel? = null
    /**
     * Latest room data from ResSuccess. Before the first ResSuccess it is null, so the panel is
     * given a null script list.
     */
    private var liveData: LiveBean? = null
    private var screen: Screen = Screen.Half

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        dismissShortcutPanel()
    }

    override fun subscribe(state: LiveState) {
        when (state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                liveData = (state.action as LiveAction.CoreAction.ResSuccess).data
            }

            is LiveAction.InputAction.ShowShortcutPanel -> {
                // Any open panel is closed before a new one is built, so repeated show actions
                // replace the panel instead of stacking them.
                dismissShortcutPanel()
                createChatShortcut()
                shortcutPanel?.show()
                // Once the panel is up, the shortcut hint bubble is closed.
                store?.dispatch(LiveAction.InputAction.CloseShortcutBubble)
            }

            is LiveAction.InputAction.CloseShortcutPanel -> {
                dismissShortcutPanel()
            }

        }
    }

    private fun createChatShortcut() {
        shortcutPanel = ChatShortcutPanel(getContext())
        shortcutPanel?.initData(liveData?.liveImBean?.imChatScript)
        // 0 selects the half-screen layout and 1 selects any other screen mode, judged from the
        // store's current state.
        if(LiveUtils.isHalf((store as? LiveStore?))){
            shortcutPanel?.setScreen(0)
        }else{
            shortcutPanel?.setScreen(1)
        }
        shortcutPanel?.setOnShortcutSelectListener(this@ChatShortcutPlugin)
    }

    /**
     * Only a panel that is showing is dismissed and dropped. A panel that is not showing keeps its
     * reference until createChatShortcut replaces it.
     */
    private fun dismissShortcutPanel() {
        shortcutPanel?.let {
            if (it.isShowing) {
                it.dismiss()
                shortcutPanel = null
            }
        }
    }

    private fun changeOrientation(){
        if(screen is Screen.Half){
            shortcutPanel?.setScreen(0)
        }else{
            shortcutPanel?.setScreen(1)
        }
    }

    override fun onShortcutSelected(shortcut: String?) {
        // The panel closes before the phrase is sent. The phrase may be null and is passed on
        // unchanged.
        dismissShortcutPanel()
        store?.dispatch(LiveAction.InputAction.SendShortcut(shortcut))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The panel is closed instead of relaid out. The next show action builds a new one with
        // the new screen mode.
        dismissShortcutPanel()
    }

}
