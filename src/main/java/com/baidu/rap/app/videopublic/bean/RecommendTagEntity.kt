package com.baidu.rap.app.videopublic.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RecommendTagEntity(
    @SerializedName("tag_name")
    var name: String? = null
) : Serializable {
    var isAddTag = false
    var isSelected = false

    // The "add tag" entry is told apart from a real tag with the same name.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is RecommendTagEntity
                && name == other.name
                && isAddTag == other.isAddTag
    }

    /**
     * Only name is hashed; this stays consistent because equal entries always share a name. A tag
     * and its "add tag" twin share a hash.
     */
    override fun hashCode(): Int {
        return name?.hashCode() ?: 0
    }
}
