/*
 * Holds one video style parsed by Gson from the keys id and title; equality and hashing use only
 * id and name.
 */
package com.baidu.rap.app.videopublic.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VideoStyleEntity(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("title")
    var name: String? = null
) : Serializable {
    /**
     * Left out of equals and hashCode, so toggling selection keeps equal styles equal.
     */
    var isSelected = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is VideoStyleEntity
                && id == other.id
                && name == other.name
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }
}
