/*
 * A BaseEntity whose title is required and non-null, with no default.
 */
package com.baidu.rap.app.clubhouse.model.entity

data class SubTitleEntity(
    var title: String
) : BaseEntity()
