/*
 * Handles a show request by fetching the author's level info and dispatching it as a success
 * action, which RequestAuthorLevelInfoSuccessHandler turns into the card popup.
 */
package com.baidu.searchbox.live.author

import com.baidu.searchbox.live.frame.LiveState

internal class ShowAuthorLevelCardHandler(private val plugin: AuthorLevelCardPlugin) : (AuthorLevelAction.ShowAuthorLevelCard, LiveState) -> Unit {
    override fun invoke(action: AuthorLevelAction.ShowAuthorLevelCard, state: LiveState) {
        AuthorLevelRepository.getAuthorLevelInfo(action.authorUid,
                { plugin.dispatch(AuthorLevelAction.RequestAuthorLevelInfoSuccess(it)) },
                { })
    }
}
