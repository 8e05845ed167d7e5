/*
 * Groups the author level card's actions: asking to show it for an author uid, and delivering the
 * fetched level info.
 */
package com.baidu.searchbox.live.author

import com.baidu.searchbox.live.frame.LiveAction

class AuthorLevelAction {
    class ShowAuthorLevelCard(val authorUid: String) : LiveAction()
    class RequestAuthorLevelInfoSuccess(
        val data: AuthorLevelInfo
    ) : LiveAction()
}
