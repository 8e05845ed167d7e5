package com.baidu.searchbox.live.frame.action

import com.baidu.searchbox.live.frame.LiveAction

/**
 * The room's top rank and label pages: the rank page is to close (the viewer left for another
 * room); the goods certification was asked about in the chat.
 */
sealed class TopRankAction : LiveAction() {

    object LiveRankClose : TopRankAction()

    object LiveGoodsCertificationIm : TopRankAction()
}
