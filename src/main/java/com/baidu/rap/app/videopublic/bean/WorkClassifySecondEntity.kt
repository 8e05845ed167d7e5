/*
 * Gson-mapped, serializable second-level category with a battle flag and a label list. equals and
 * hashCode both use exactly the four constructor fields, comparing labelList element by element,
 * so the display state declared in the body never affects comparison.
 */
package com.baidu.rap.app.videopublic.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WorkClassifySecondEntity(
        @SerializedName("id") var id: String = "",
        @SerializedName("category") var name: String? = null,
        @SerializedName("is_allow_battle") var isBattle: Int? = null,
        @SerializedName("label") var labelList: List<String>? = null,
) : Serializable {
    /**
     * These body fields are not constructor properties, so copy() gives them their defaults and
     * toString leaves them out.
     */
    var isSelected: Boolean = false
    var remindHeight: Int = 0
    var isEnd: Boolean = false
    var dataType = 0
    var isHead: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return if (other is WorkClassifySecondEntity) {
            id == other.id && name == other.name && isBattle == other.isBattle && labelList == other.labelList
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (isBattle?.hashCode() ?: 0)
        result = 31 * result + (labelList?.hashCode() ?: 0)
        return result
    }
}
