/*
 * A BaseEntity holding one optional title, null unless passed at construction.
 */
package com.baidu.rap.app.clubhouse.model.entity

data class SimpleTipItemEntity(
    var title: String? = null
) : BaseEntity()
