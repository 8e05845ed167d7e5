/*
 * Holds one activity tag that Gson reads from the JSON keys id, title and desc, and that can be
 * passed along as Serializable; equality and hashing use only those three values.
 */
package com.baidu.rap.app.videopublic.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ActivityTagEntity(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("title")
    var name: String? = null,
    @SerializedName("desc")
    var describe: String? = null
) : Serializable {
    /**
     * Selection state is left out of equals and hashCode, so selecting a tag never changes how it
     * matches in lists or sets.
     */
    var isSelected = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ActivityTagEntity
                && id == other.id
                && name == other.name
                && describe == other.describe
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (describe?.hashCode() ?: 0)
        return result
    }
}
