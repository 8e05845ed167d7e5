/*
 * Carries the publish screen's choices as Gson reads them: classifications from "list", default
 * labels from "default_label" and default activity tags from "default_activity". Equality and
 * hashing combine all three lists.
 */
package com.baidu.rap.app.videopublic.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class VideoContributionEntity(
    @SerializedName("list")
    var workClassifyList: ArrayList<WorkClassifyEntity>? = null,
    @SerializedName("default_label")
    var defaultLabelList: MutableList<String>? = null,
    @SerializedName("default_activity")
    var defaultActivityTagList: ArrayList<ActivityTagEntity>? = null
) : Serializable {
    /**
     * A null list equals only another null list, and lists are compared element by element in
     * order. Activity tags match on id, name and describe, so their selection flags do not affect
     * the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is VideoContributionEntity
                && workClassifyList == other.workClassifyList
                && defaultLabelList == other.defaultLabelList
                && defaultActivityTagList == other.defaultActivityTagList
    }

    /**
     * A null list adds 0; otherwise the list's own hash is used, built from its elements in order.
     */
    override fun hashCode(): Int {
        var result = workClassifyList?.hashCode() ?: 0
        result = 31 * result + (defaultLabelList?.hashCode() ?: 0)
        result = 31 * result + (defaultActivityTagList?.hashCode() ?: 0)
        return result
    }
}
