/*
 * Models one option inside a filter group; only id and name come from JSON, while isSelected and
 * typeName are set in code.
 */
package com.baidu.rap.app.beat.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FilterTitleEntity(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String? = null
) : Serializable {

    var isSelected: Boolean = false

    var typeName: String = ""

    /**
     * Compares id, name and typeName but not isSelected, so selected and unselected copies of an
     * option are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is FilterTitleEntity) {
            return false
        }
        return id == other.id && name == other.name && typeName == other.typeName
    }

    /**
     * Leaves typeName out of the hash, which still agrees with equals, since equal objects share
     * id and name.
     */
    override fun hashCode(): Int {
        return id.hashCode() * 31 + (name?.hashCode() ?: 0)
    }
}
