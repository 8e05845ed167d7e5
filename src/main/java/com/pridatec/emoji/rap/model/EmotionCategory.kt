/*
 * Pairs a category name with a selection flag, and data-class equality compares both.
 */
package com.pridatec.emoji.rap.model

data class EmotionCategory(val name: String, private var selected: Boolean) {
    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun isSelected(): Boolean {
        return selected
    }
}
