/*
 * Gson-mapped, serializable top-level work category carrying optional activity tags and
 * second-level categories. Equality looks only at id and title, so two entities with different
 * lists or selection state still compare equal and collapse to one entry in a set.
 */
package com.baidu.rap.app.videopublic.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class WorkClassifyEntity(
        @SerializedName("id") var id: String = "",
        @SerializedName("category") var title: String? = null,
        @SerializedName("activity") var activityTagList: ArrayList<ActivityTagEntity>? = null,
        @SerializedName("second_category") var secondClassify: ArrayList<WorkClassifySecondEntity>? = null,
) : Serializable {
    /**
     * Declared outside the constructor, so copy() resets it to false and equals ignores it.
     */
    var isSelect = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WorkClassifyEntity) {
            return false
        }
        return id == other.id && title == other.title
    }

    // Only the fields compared in equals take part, so equal entities share a hash code
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }
}
