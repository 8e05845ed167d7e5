/*
 * Serializable cover image URLs in three sizes. smallPicUrl reads null as empty, and url always
 * returns middlePicUrl or empty, ignoring any value assigned to it.
 */
package com.baidu.rap.app.clubhouse.model.entity

import java.io.Serializable

class CoverUrl : Serializable {

    var smallPicUrl: String? = null
        get() = if (field != null) field else ""

    var middlePicUrl: String? = null

    var largePicUrl: String? = null

    var url: String? = null
        get() = middlePicUrl.orEmpty()


}
