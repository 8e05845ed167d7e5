/*
 * onCreate takes the manager's store and subscribes. Each state's action is passed by type to one
 * of two handlers built with this plugin, and every other action is ignored. onDestroy
 * unsubscribes, then dismisses and clears authorLevelPopups.
 */
package com.baidu.searchbox.live.author

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Action
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveState

/**
 * The author's level card: ShowAuthorLevelCard asks for the author's level info, and its success
 * opens (or refreshes) the card.
 */
class AuthorLevelCardPlugin : AbsPlugin(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null
        private set

    internal var authorLevelPopups: AuthorLevelCardPopups? = null

    private val showCardHandler = ShowAuthorLevelCardHandler(this)
    private val requestSuccessHandler = RequestAuthorLevelInfoSuccessHandler(this)

    override fun onCreate() {
        super.onCreate()
        // Until onCreate sets store, dispatch does nothing, since it calls through the nullable
        // store.
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun subscribe(state: LiveState) {
        when (val action = state.action) {
            is AuthorLevelAction.ShowAuthorLevelCard -> showCardHandler(action, state)
            is AuthorLevelAction.RequestAuthorLevelInfoSuccess -> requestSuccessHandler(action, state)
        }
    }

    fun dispatch(action: Action) {
        store?.dispatch(action)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        // The popup is dismissed and nulled only after unsubscribing, so no later state reaches
        // this plugin to show it again.
        authorLevelPopups?.dismiss()
        authorLevelPopups = null
    }
}
