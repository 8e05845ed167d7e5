/*
 * Handles fetched author level info by opening a card popup when none is open, then binding the
 * current state and data into it.
 */
package com.baidu.searchbox.live.author

import com.baidu.searchbox.live.frame.LiveState

internal class RequestAuthorLevelInfoSuccessHandler(private val plugin: AuthorLevelCardPlugin) : (AuthorLevelAction.RequestAuthorLevelInfoSuccess, LiveState) -> Unit {
    override fun invoke(action: AuthorLevelAction.RequestAuthorLevelInfoSuccess, state: LiveState) {
        if (plugin.authorLevelPopups == null) {
            plugin.authorLevelPopups = AuthorLevelCardPopups(plugin.context, plugin.store).apply {
                // Clearing the field on dismiss lets the next success open a new popup; while one
                // is open, later results rebind into it.
                setOnDismissListener { plugin.authorLevelPopups = null }
                show()
            }
        }
        plugin.authorLevelPopups?.bindAuthorLevelDetailsData(state, action.data)
    }
}
