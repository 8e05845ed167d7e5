/*
 * Empty LiveAction.Login implementation that carries no data, only its own distinct type.
 */
package com.baidu.searchbox.live.audio.plugin

import com.baidu.searchbox.live.frame.LiveAction

class ApplyWheatLogin : LiveAction.Login
