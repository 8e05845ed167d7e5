/*
 * Keeps a flat list of items, each tagged with an integer view type, and binds them to typed
 * holders that create and fill the rows. Holder classes must be registered first. Registration
 * gives each class the next integer type and stores its factory and optional comparator under that
 * integer. Later add and change calls look the type up, and if the class is unknown they log and
 * skip the edit. Direct mutators edit the list and send the matching notify call at once. batch()
 * instead edits a copy, and commit() swaps the copy in and dispatches a DiffUtil result driven by
 * the registered comparators.
 */
package com.baidu.searchbox.live.widget

import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass

class LiveRecyclerAdapter : RecyclerView.Adapter<LiveRecyclerAdapter.Holder<*>>() {

    /**
     * The map size at registration becomes the new type, so types run 0, 1, 2 in registration
     * order; nothing is ever removed from this map.
     */
    private val holderTypeMap = HashMap<KClass<out Holder<*>>, Int>()
    /**
     * Keyed by view type; a type registered without a comparator holds null here.
     */
    private val comparators = SparseArray<DataComparator<*>>()
    private val factories = SparseArray<HolderFactory<*, *>>()
    /**
     * Backing list whose indices are the adapter positions, so each edit must be paired with a
     * matching notify call.
     */
    private val items = mutableListOf<Item>()

    /**
     * Left empty because binding is done by the payload overload below, which RecyclerView calls
     * in its place.
     */
    override fun onBindViewHolder(holder: Holder<*>, position: Int) {
    }

    override fun onBindViewHolder(holder: Holder<*>, position: Int, payloads: MutableList<Any>) {
        // The cast is unchecked and relies on the factory and view type having been registered
        // together for the same data type.
        val h = holder.cast<Holder<Any?>>()
        val item = items[position]
        h.data = item.data
        // No payloads means a full bind, passed on as null. Several coalesced payloads each get
        // their own onDataAttached call; for example, two notifyItemChanged calls with 1 and 2
        // before layout give two calls.
        if (payloads.isEmpty()) {
            h.onDataAttached(position, item.data, null)
        } else if (payloads.size == 1) {
            h.onDataAttached(position, item.data, payloads[0])
        } else {
            for (payload in payloads) {
                h.onDataAttached(position, item.data, payload)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].holderType
    }

    /**
     * The type always comes from getItemViewType, so it is a key stored at registration.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): Holder<*> {
        return factories[type].create(parent)
    }

    override fun onViewAttachedToWindow(holder: Holder<*>) {
        holder.onWindowAttached()
    }

    override fun onViewDetachedFromWindow(holder: Holder<*>) {
        holder.onWindowDetached()
    }

    /**
     * Data is cleared before onDataDetached runs, so the callback already sees data as null.
     */
    override fun onViewRecycled(holder: Holder<*>) {
        holder.data = null
        holder.onDataDetached()
    }

    /**
     * A null index appends, and an index in 0 until size inserts before that position. With 3
     * items, index 3 is rejected and logged, so appending must pass null.
     */
    fun <TData, THolder : Holder<TData>> add(holder: KClass<THolder>, data: TData, index: Int? = null): LiveRecyclerAdapter {
        getHolderType(holder)?.also { type ->
            if (index == null) {
                items.add(Item(type, data))
                notifyItemInserted(items.size - 1)
            } else if (index < 0 || items.size <= index) {
                Log.e(TAG, "add failure: $index out of range ${items.indices}")
            } else {
                items.add(index, Item(type, data))
                notifyItemInserted(index)
            }
        }
        return this
    }

    /**
     * Same index rules as add; an empty list returns without touching the list or notifying.
     */
    fun <TData, THolder : Holder<TData>> adds(holder: KClass<THolder>, data: List<TData>, index: Int? = null): LiveRecyclerAdapter {
        if (data.any()) {
            getHolderType(holder)?.also { type ->
                if (index == null) {
                    items.addAll(data.map { Item(type, it) })
                    // After appending 2 items to 3, size is 5, so the inserted range is 2 items
                    // starting at 3.
                    notifyItemRangeInserted(items.size - data.count(), data.count())
                } else if (index < 0 || items.size <= index) {
                    Log.e(TAG, "adds failure: $index out of range ${items.indices}")
                } else {
                    items.addAll(index, data.map { Item(type, it) })
                    notifyItemRangeInserted(index, data.count())
                }
            }
        }
        return this
    }

    /**
     * Array twin of the list overload, with identical rules.
     */
    fun <TData, THolder : Holder<TData>> adds(holder: KClass<THolder>, data: Array<TData>, index: Int? = null): LiveRecyclerAdapter {
        if (data.isNotEmpty()) {
            getHolderType(holder)?.also { type ->
                if (index == null) {
                    items.addAll(data.map { Item(type, it) })
                    notifyItemRangeInserted(items.size - data.count(), data.count())
                } else if (index < 0 || items.size <= index) {
                    Log.e(TAG, "adds failure: $index out of range ${items.indices}")
                } else {
                    items.addAll(index, data.map { Item(type, it) })
                    notifyItemRangeInserted(index, data.count())
                }
            }
        }
        return this
    }

    /**
     * Replaces the item and may switch it to another holder type; the payload reaches
     * onDataAttached, and null asks for a full rebind.
     */
    fun <TData, THolder : Holder<TData>> change(index: Int, holder: KClass<THolder>, data: TData, payload: Any? = null): LiveRecyclerAdapter {
        getHolderType(holder)?.also { type ->
            if (index < 0 || items.size <= index) {
                Log.e(TAG, "change failure: $index out of range ${items.indices}")
            } else {
                items[index] = Item(type, data)
                notifyItemChanged(index, payload)
            }
        }
        return this
    }

    /**
     * Removes only the first item whose data the finder accepts. If none matches, pos stays -1 and
     * remove(index) logs a range error. Exceptions from the finder or the removal are caught and
     * dropped, and the adapter is returned either way.
     */
    fun remove(finder: RemoveFinder): LiveRecyclerAdapter {
        try {
            var pos = -1
            for (i in 0 until items.size) {
                if (finder.remove(items[i].data)) {
                    pos = i
                    break
                }
            }
            remove(pos)
        } catch (e: Exception) {
        }
        return this
    }

    fun remove(index: Int): LiveRecyclerAdapter {
        if (index < 0 || items.size <= index) {
            Log.e(TAG, "remove failure: $index out of range ${items.indices}")
        } else {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
        return this
    }

    fun clear(): LiveRecyclerAdapter {
        // Size is read before clearing, because the removed range needs the old count.
        val size = items.size
        if (size > 0) {
            items.clear()
            notifyItemRangeRemoved(0, size)
        }
        return this
    }

    /**
     * Removing first and then inserting into the shorter list leaves the item at index to, which
     * matches notifyItemMoved. For example, [A,B,C] with move(0,2) becomes [B,C] and then [B,C,A].
     */
    fun move(from: Int, to: Int): LiveRecyclerAdapter {
        if (from < 0 || items.size <= from) {
            Log.e(TAG, "move failure: from $from out of range ${items.indices}")
        } else if (to < 0 || items.size <= to) {
            Log.e(TAG, "move failure: to $to out of range ${items.indices}")
        } else {
            items.add(to, items.removeAt(from))
            notifyItemMoved(from, to)
        }
        return this
    }

    /**
     * Rebinds every item with the same payload without changing the list.
     */
    fun refresh(payload: Any? = null): LiveRecyclerAdapter {
        notifyItemRangeChanged(0, items.size, payload)
        return this
    }

    fun batch(): BatchProcessor {
        return BatchProcessor()
    }

    /**
     * Edits a snapshot taken when batch() was called and sends no notifications until commit.
     * Direct adapter edits made after the snapshot are overwritten by commit.
     */
    inner class BatchProcessor {

        /**
         * Shadows the adapter's list, so a plain items in this class means the copy.
         */
        private val items: MutableList<Item> = ArrayList(this@LiveRecyclerAdapter.items)

        /**
         * Same index rules as the adapter's add, but without notifying.
         */
        fun <TData, THolder : Holder<TData>> add(holder: KClass<THolder>, data: TData, index: Int? = null): BatchProcessor {
            getHolderType(holder)?.also { type ->
                if (index == null) {
                    items.add(Item(type, data))
                } else if (index < 0 || items.size <= index) {
                    Log.e(TAG, "add failure: $index out of range ${items.indices}")
                } else {
                    items.add(index, Item(type, data))
                }
            }
            return this
        }

        fun <TData, THolder : Holder<TData>> adds(holder: KClass<THolder>, data: List<TData>, index: Int? = null): BatchProcessor {
            if (data.any()) {
                getHolderType(holder)?.also { type ->
                    if (index == null) {
                        items.addAll(data.map { Item(type, it) })
                    } else if (index < 0 || items.size <= index) {
                        Log.e(TAG, "adds failure: $index out of range ${items.indices}")
                    } else {
                        items.addAll(index, data.map { Item(type, it) })
                    }
                }
            }
            return this
        }

        fun <TData, THolder : Holder<TData>> adds(holder: KClass<THolder>, data: Array<TData>, index: Int? = null): BatchProcessor {
            if (data.isNotEmpty()) {
                getHolderType(holder)?.also { type ->
                    if (index == null) {
                        items.addAll(data.map { Item(type, it) })
                    } else if (index < 0 || items.size <= index) {
                        Log.e(TAG, "adds failure: $index out of range ${items.indices}")
                    } else {
                        items.addAll(index, data.map { Item(type, it) })
                    }
                }
            }
            return this
        }

        /**
         * Same remove-then-insert order as the adapter's move.
         */
        fun move(from: Int, to: Int): BatchProcessor {
            if (from < 0 || items.size <= from) {
                Log.e(TAG, "move failure: from $from out of range ${items.indices}")
            } else if (to < 0 || items.size <= to) {
                Log.e(TAG, "move failure: to $to out of range ${items.indices}")
            } else {
                items.add(to, items.removeAt(from))
            }
            return this
        }

        fun remove(index: Int): BatchProcessor {
            if (index < 0 || items.size <= index) {
                Log.e(TAG, "remove failure: $index out of range ${items.indices}")
            } else {
                items.removeAt(index)
            }
            return this
        }

        /**
         * Empties only the copy; commit then reports every old item as removed.
         */
        fun clear(): BatchProcessor {
            items.clear()
            return this
        }

        /**
         * Snapshots the old list, then replaces the adapter contents before dispatching. Dispatch
         * can trigger binds that read items, so the new data must already be in place. With
         * detectMoves false, moved items show up as a removal plus an insertion.
         */
        fun commit(detectMoves: Boolean = false) {
            val oldItems = ArrayList(this@LiveRecyclerAdapter.items)
            val newItems = items
            this@LiveRecyclerAdapter.items.clear()
            this@LiveRecyclerAdapter.items.addAll(newItems)
            val cb = object : DiffUtil.Callback() {
                override fun getOldListSize() = oldItems.size
                override fun getNewListSize() = newItems.size
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = oldItems[oldItemPosition]
                    val newItem = newItems[newItemPosition]
                    // Items with different holder types never count as the same item.
                    if (oldItem.holderType != newItem.holderType) {
                        return false
                    }
                    // A registered comparator decides identity; otherwise data equality is used,
                    // so two nulls match.
                    comparators[newItem.holderType]?.cast<DataComparator<Any?>>()?.apply {
                        return areItemsTheSame(oldItem.data, newItem.data)
                    }
                    return oldItem.data == newItem.data
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = oldItems[oldItemPosition]
                    val newItem = newItems[newItemPosition]
                    // Without a comparator, contents always count as unchanged, so matched items
                    // are never rebound by commit.
                    comparators[newItem.holderType]?.cast<DataComparator<Any?>>()?.apply {
                        return areContentsTheSame(oldItem.data, newItem.data)
                    }
                    return true
                }

                override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                    val oldItem = oldItems[oldItemPosition]
                    val newItem = newItems[newItemPosition]
                    // The comparator's payload arrives in onBindViewHolder; a null result gives a
                    // full bind.
                    comparators[newItem.holderType]?.cast<DataComparator<Any?>>()?.apply {
                        return getChangePayload(oldItem.data, newItem.data)
                    }
                    return null
                }
            }
            // calculateDiff runs on the calling thread before the updates are dispatched.
            DiffUtil.calculateDiff(cb, detectMoves)
                .dispatchUpdatesTo(this@LiveRecyclerAdapter)
        }

    }

    /**
     * Returns null for an unregistered class, and every caller then skips its edit.
     */
    fun <TData, THolder : Holder<TData>> getHolderType(type: KClass<THolder>): Int? {
        val holderType = holderTypeMap[type]
        if (holderType == null) {
            Log.e(TAG, "holder unregistered : ${type}")
        }
        return holderType
    }

    fun <TData, THolder : Holder<TData>>
            /**
             * Registering a class that is already known does nothing, so the first factory and
             * comparator stay in place.
             */
            registerHolderType(type: KClass<THolder>, factory: HolderFactory<TData, THolder>, comparator: DataComparator<TData>? = null): LiveRecyclerAdapter {
        if (holderTypeMap[type] == null) {
            val size = holderTypeMap.size
            comparators.put(size, comparator)
            factories.put(size, factory)
            holderTypeMap[type] = size
        }
        return this
    }

    fun <TData, THolder : Holder<TData>>
            /**
             * Wraps the lambda with no comparator, so its items are diffed by equality and never
             * reported as changed.
             */
            registerHolderType(type: KClass<THolder>, factory: (ViewGroup) -> THolder): LiveRecyclerAdapter {
        registerHolderType(type, object : HolderFactory<TData, THolder> {
            override fun create(parent: ViewGroup): THolder {
                return factory(parent)
            }
        }, null)
        return this
    }

    interface HolderFactory<TData, THolder : Holder<TData>> {
        fun create(parent: ViewGroup): THolder
    }

    /**
     * Returns true for the data that should be removed.
     */
    fun interface RemoveFinder {
        fun remove(data: Any?): Boolean
    }

    /**
     * Contravariant, so a comparator written for a supertype can serve a holder of a subtype; the
     * default null payload means a full rebind.
     */
    interface DataComparator<in TData> {
        fun areItemsTheSame(oldData: TData, newData: TData): Boolean
        fun areContentsTheSame(oldData: TData, newData: TData): Boolean
        fun getChangePayload(oldData: TData, newData: TData): Any? = null
    }

    /**
     * The adapter calls onDataAttached on each bind, onDataDetached on recycle, and the window
     * callbacks as the view attaches and detaches.
     */
    abstract class Holder<TData> : RecyclerView.ViewHolder {

        open fun onWindowAttached() {
        }

        open fun onWindowDetached() {
        }

        open fun onDataDetached() {
        }

        open fun onDataAttached(position: Int, data: TData, payload: Any?) {
        }

        /**
         * True only for a full bind.
         */
        protected open fun payload(payload: Any?): Boolean {
            return payload == null
        }

        // A null payload means a full bind; an Int payload is matched as a bit flag.
        protected open fun payload(payload: Any?, flag: Int): Boolean {
            // With payload 6, flag 2 matches because 6 and 2 is 2, but flag 3 does not because 6
            // and 3 is 2.
            return payload == null || (payload is Int && payload and flag == flag)
        }

        /**
         * Set by the adapter just before onDataAttached and reset to null on recycle.
         */
        var data: TData? = null

        /**
         * Inflates without attaching to the parent, because RecyclerView adds the view itself.
         */
        constructor(
            parent: ViewGroup,
            @LayoutRes layout: Int
        ) : super(LayoutInflater.from(parent.context).inflate(layout, parent, false))

        constructor(view: View) : super(view)

        /**
         * V is inferred at the call site without any check.
         */
        fun <V : View> findViewById(@IdRes id: Int): V {
            return super.itemView.findViewById(id)
        }
    }

    /**
     * Pairs the data with the view type chosen when it was added; the diff compares both fields.
     */
    class Item(val holderType: Int, val data: Any?)

    /**
     * The cast is unchecked, so a wrong type argument fails later where the value is used rather
     * than here.
     */
    fun <T> Any?.cast() = this as T

    private companion object {
        private const val TAG = "RecyclerAdapter"
    }
}
