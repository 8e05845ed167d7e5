/*
 * Base container that inflates `Ui` layouts on `Add` events and detaches them on `Remove` events.
 * It tracks each bound `Ui` with its view, so `onBind` and `onUnbind` run once per pairing.
 * Subclasses override `add` and `remove` to change where a view goes, but must call `addEntry` and
 * `removeEntry` to keep the tracking and bind calls consistent.
 */
package com.baidu.live.start.common.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.live.start.arch.AbstractComponent
import com.baidu.live.start.arch.Assemble

abstract class AbstractUiContainer<AssembleT : Assemble<AssembleT>, HolderT : ViewGroup>(
        private val container: HolderT
) : AbstractComponent<AssembleT>() {

    private val inflater = LayoutInflater.from(container.context)
    /**
     * Each entry pairs a `Ui` with the view currently bound to it; lookups use `Ui` equality.
     */
    private val entries = ArrayList<Entry>()

    init {
        subscribeTo(UiContract.UiAction.Add::class) { event ->
            val view = inflater.inflate(event.ui.layout, container, false)
            add(container, event.ui, view)
        }

        subscribeTo(UiContract.UiAction.Remove::class) { event ->
            val entry = entries.firstOrNull { it.ui == event.ui }
            if (entry != null)
                remove(container, entry.ui, entry.view)
        }
    }

    protected open fun add(container: HolderT, ui: UiContract.Ui, view: View) {
        val entry = entries.firstOrNull { it.ui == ui }
        // A `Ui` that is already present is ignored, and the newly inflated view is discarded.
        if (entry == null) {
            container.addView(view)
            addEntry(ui, view)
        }
    }

    protected open fun remove(container: HolderT, ui: UiContract.Ui, view: View) {
        val entry = entries.firstOrNull { it.ui == ui }
        if (entry != null) {
            // `onUnbind` runs before the view leaves the container, while it is still attached.
            removeEntry(ui, view)
            container.removeView(view)
        }
    }

    protected fun addEntry(ui: UiContract.Ui, view: View) {
        entries.add(Entry(ui, view))
        // `onBind` runs after the entry is recorded, so a subclass should place the view before
        // calling this method.
        ui.onBind(view)
    }

    protected fun removeEntry(ui: UiContract.Ui?, view: View) {
        // Every entry that matches the `Ui` or the view is removed and unbound. A null `Ui`
        // matches by view alone.
        entries.removeAll { item ->
            if (item.ui == ui || item.view == view) {
                item.ui.onUnbind()
                true
            } else {
                false
            }
        }
    }

    private class Entry(
            val ui: UiContract.Ui,
            val view: View
    )
}
