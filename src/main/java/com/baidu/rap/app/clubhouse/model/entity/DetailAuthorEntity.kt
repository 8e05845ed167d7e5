/*
 * Pairs an OtherUserEntity with a follow-state string that defaults to empty, as a BaseEntity.
 */
package com.baidu.rap.app.clubhouse.model.entity

data class DetailAuthorEntity(
    var user: OtherUserEntity,
    var isFollow: String? = "",

    ) : BaseEntity()
