/*
 * Shows shortcuts in a four-column grid inside an animated dialog, where each cell hosts a view
 * inflated from that shortcut's layout. The panel keeps its own list of wrappers. Any edit to that
 * list through setItems, insertItem or removeItem is followed by a full refill of the adapter from
 * the list. Each wrapper holds a soft reference to its inflated view, so a holder that attaches
 * the same item again can reuse that view instead of inflating a new one.
 */
package com.baidu.live.start.room.preview.decoration.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.sdk.res.R
import com.baidu.live.start.room.preview.decoration.ShortcutContract.Shortcut
import com.baidu.live.start.widget.AnimatedDialog
import com.baidu.live.start.widget.DialogViewFinder
import com.baidu.live.start.widget.recycler.MultiTypeAdapter
import java.lang.ref.SoftReference

class ShortcutPanel(context: Context) : AnimatedDialog(context, R.layout.live_start_shortcut) {

    override fun setTitle(title: CharSequence?) {
        panelView.titleView.text = title
    }

    fun setItems(items: List<Shortcut>) {
        this.items.clear()
        this.items.addAll(items.map { ShortcutItem(it) })
        panelView.itemAdapter.clearItems()
        panelView.itemAdapter.addItems(ShortcutItemHolder::class, this.items)
    }

    override fun dismiss(animate: Boolean) {
        if (!animate) {
            // Only the non-animated path clears the adapter here; the animated path leaves it set
            // when handing off to the base dismiss.
            panelView.recyclerView.adapter = null
        }
        super.dismiss(animate)
    }

    fun insertItem(position: Int, item: Shortcut) {
        val count = items.size
        // A negative or too-large position appends. With 3 items, position 3 or -1 adds at the
        // end, while position 1 inserts before the second item.
        if (position < 0 || count <= position) {
            items.add(ShortcutItem(item))
        } else {
            items.add(position, ShortcutItem(item))
        }
        panelView.itemAdapter.clearItems()
        panelView.itemAdapter.addItems(ShortcutItemHolder::class, items)

    }

    fun removeItem(item: Shortcut) {
        // Removes every wrapper whose shortcut equals the argument, so duplicates go together. An
        // unknown item leaves the list unchanged, but the adapter is still refilled.
        items.removeAll { it.shortcut == item }
        panelView.itemAdapter.clearItems()
        panelView.itemAdapter.addItems(ShortcutItemHolder::class, items)
    }

    private val panelView: PanelView = PanelView(context, this)
    private val items: MutableList<ShortcutItem> = ArrayList()
    inner class PanelView(private val context: Context, dialog: Dialog) : DialogViewFinder(dialog) {

        val titleView: TextView = findView(R.id.tv_title)
        val itemAdapter: MultiTypeAdapter = MultiTypeAdapter()

        init {
            itemAdapter.registerFactory(ShortcutItemHolder::class, this@ShortcutPanel::ShortcutItemHolder)
        }

        // Declared after itemAdapter so that the adapter is already built when this initializer
        // assigns it.
        val recyclerView: RecyclerView = findView(R.id.recycler_items) {
            it.layoutManager = GridLayoutManager(this@PanelView.context, 4)
            it.adapter = itemAdapter
        }

    }

    private class ShortcutItem(val shortcut: Shortcut) {

        /**
         * The garbage collector may clear this reference, in which case onAttach inflates a fresh
         * view.
         */
        var cachedView: SoftReference<View>? = null

    }

    private inner class ShortcutItemHolder(g: ViewGroup) : MultiTypeAdapter.ItemHolder<ShortcutItem>(g, R.layout.live_start_shortcut_item) {

        private val container = itemView as FrameLayout

        override fun onAttach(data: ShortcutItem) {
            var view = data.cachedView?.get()
            if (view == null) {
                // Inflated without attaching, so the addView below adds it exactly once.
                view = LayoutInflater.from(itemView.context).inflate(data.shortcut.labelRes, container, false)!!
                data.cachedView = SoftReference(view)
            } else {
                // A cached view may still be attached to a recycled holder.
                (view.parent as? ViewGroup)?.removeView(view)
            }

            container.addView(view)
            data.shortcut.bindView(view)
        }

        override fun onDetach(data: ShortcutItem) {
            val view = data.cachedView?.get()
            // A cleared reference gives null, which is never a child. A view that onAttach has
            // already moved into another holder is also skipped, so onHidden fires only for the
            // holder that still shows it.
            if (container.indexOfChild(view) != -1) {
                data.shortcut.onHidden()
                container.removeView(view)
            }
        }

    }

}
