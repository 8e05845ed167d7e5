/*
 * Container whose existing child views act as slots keyed by view id. A `Ui`'s inflated root with
 * the same id swaps into that child's position, and removing the `Ui` puts the original child
 * back. Only ids recorded at construction are usable, and views whose id matches no slot are
 * neither added nor bound.
 */
package com.baidu.live.start.common.ui

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import com.baidu.live.start.arch.Assemble

class KeyedViewContainer<T : Assemble<T>>(
        container: ViewGroup
) : AbstractUiContainer<T, ViewGroup>(container) {

    /**
     * Holds the original children by id. They are captured once and later used to restore slots.
     */
    private val viewsById = SparseArray<View>()

    init {
        // Only direct children that exist at construction and have an id become slots.
        for (i in 0 until container.childCount) {
            val childView = container.getChildAt(i)
            if (childView.id != View.NO_ID)
                viewsById.put(childView.id, childView)
        }
    }

    // Replaces the original child carrying the same id with the new view.
    override fun add(container: ViewGroup, ui: UiContract.Ui, view: View) {
        val prototypeView = viewsById[view.id]
        // If no original child has this id, nothing is added and `onBind` is never called.
        if (prototypeView != null) {
            val childId = findChildIndex(container, view.id)
            if (childId != null) {
                val placeholder = container.getChildAt(childId)
                // Unbinds whichever `Ui` currently occupies the slot, so a second `Ui` with the
                // same id replaces the first instead of stacking.
                removeEntry(null, placeholder)
                container.removeViewAt(childId)
                // The new view is inserted at the same index with the slot's layout params, so it
                // keeps the original position and sizing.
                container.addView(view, childId, placeholder.layoutParams)
                addEntry(ui, view)
            }
        }
    }

    // Puts the original child with the same id back in place of the view.
    override fun remove(container: ViewGroup, ui: UiContract.Ui, view: View) {
        val prototypeView = viewsById[view.id]
        if (prototypeView != null) {
            val childId = findChildIndex(container, view.id)
            if (childId != null) {
                val placeholder = container.getChildAt(childId)
                // The slot's current view is looked up by id, not by the passed view, and the
                // entry bound to either is unbound.
                removeEntry(ui, placeholder)
                container.removeViewAt(childId)
                container.addView(prototypeView, childId, placeholder.layoutParams)
            }
        }
    }

    /**
     * Returns the index of the first direct child with the id, or null if no child has it.
     */
    private fun findChildIndex(group: ViewGroup, id: Int): Int? {
        for (i in 0 until group.childCount) {
            if (group.getChildAt(i).id == id)
                return i
        }

        return null
    }
}
