/*
 * Holds a mutable position that starts at -1 when constructed without arguments.
 */
package com.baidu.rap.app.clubhouse.model.entity

data class SearchSubSelectedEntity(
    var position: Int = -1
)
