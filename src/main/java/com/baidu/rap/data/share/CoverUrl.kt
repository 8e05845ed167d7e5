package com.baidu.rap.data.share

class CoverUrl {

    // url reads back the middle picture, or "" when there is none
    var url: String? = null
        get() = if (middlePicUrl == null) "" else middlePicUrl
    /**
     * Assigning url does not change what url returns; only this field does.
     */
    var middlePicUrl: String? = null
    var largePicUrl: String? = null
    /**
     * Reads null back as ""; largePicUrl has no such getter and can return null.
     */
    var smallPicUrl: String? = null
        get() = if (field == null) "" else field

}
