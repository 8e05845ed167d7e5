/*
 * Serializable battle record whose fields are all nullable vars with defaults, so it can also be
 * built with no arguments.
 */
package com.baidu.rap.app.repository.model

import java.io.Serializable

data class
BattleEntity constructor(var videoType: Int? = 0, var total: Int? = 0, var videoNum: String? = null,
                         var mainId: String? = null, var battleId: String? = null, var isPrivate: Boolean? = false) : Serializable
