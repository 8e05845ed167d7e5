package com.baidu.rap.app.main.model

/**
 * The player's size and bottom margin before full screen, restored when leaving it.
 */
class NormalVideoInfo(val width: Int, val height: Int, val bottomMargin: Int)
