package com.baidu.searchbox.live.book

import com.baidu.searchbox.player.layer.SimpleControlLayer

/**
 * The control layer of the book page's preview video: a play/pause button over it.
 */
class LiveBookVideoPlayerControlLayer : SimpleControlLayer()
