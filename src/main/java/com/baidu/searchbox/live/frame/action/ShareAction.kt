package com.baidu.searchbox.live.frame.action

import android.view.View
import com.baidu.searchbox.live.frame.LiveAction

/**
 * (Its cases name their base in full: inside it, "ShareAction" would be LiveAction's own ShareAction.)
 *
 * A share the room's pages ask for (web pages, the fans group task) with their own content, and
 * whether it went out.
 */
sealed class ShareAction : LiveAction() {

    /**
     * Shares title/content linking to linkUrl with the picture iconUrl; view is the page that asked.
     */
    data class Share(
        val title: String,
        val content: String,
        val linkUrl: String,
        val iconUrl: String,
        val view: View? = null
    ) : com.baidu.searchbox.live.frame.action.ShareAction()

    data class Result(val suc: Boolean) : com.baidu.searchbox.live.frame.action.ShareAction()
}
