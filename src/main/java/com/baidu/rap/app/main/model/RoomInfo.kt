package com.baidu.rap.app.main.model

import com.baidu.rap.app.repository.model.AuthorInfoModel

import java.util.ArrayList

/**
 * The party room of a room card in the selection feed: how many are in it, its background and the
 * users shown on the card.
 */
data class RoomInfo(
        val user_num: String?,
        val bg_image: String?,
        val user_list: ArrayList<AuthorInfoModel>?
)
