package com.baidu.searchbox.live.frame.vote

import com.baidu.searchbox.live.frame.LiveAction

/**
 * The viewer's vote actions: the voting entrance was clicked (the vote list opens).
 */
sealed class VoteAction : LiveAction() {

    object ClickVotingEntrance : VoteAction()
}
