/*
 * Backs a RecyclerView with a list of mixed item types, each tied to an ItemHolder subclass.
 * Holder classes are registered first, which gives each a view-type id and stores its factory and
 * optional comparator. Items are then stored as wrappers of type id and data, and each single edit
 * is paired with its notify call. RecyclerView callbacks route through the public create, bind,
 * attach, detach and recycle methods, which set and clear the data held by each holder. Editor
 * instead stages a whole new list and applies it in one DiffUtil pass.
 */
package com.baidu.live.start.widget.recycler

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

class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Maps each registered holder class to its view-type id. Ids are 0, 1, 2 and so on in
     * registration order, and they index both SparseArrays below.
     */
    private val holderTypes = HashMap<KClass<out ItemHolder<*>>, Int>()
    private val comparators = SparseArray<ItemComparator<*>?>()
    private val factories = SparseArray<HolderFactory<*, *>>()
    /**
     * The list the adapter currently shows. Every edit to it is followed by the matching notify
     * call, so RecyclerView's idea of the positions stays in step.
     */
    private val items = ArrayList<ItemWrapper>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        createHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindHolder(holder.cast(), position)

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) = bindHolderWithPayloads(holder.cast(), position, payloads)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) =
        attachHolder(holder.cast())

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) =
        detachHolder(holder.cast())

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = recycleHolder(holder.cast())

    override fun getItemCount() = items.size

    /**
     * The id stored when the item was added; createHolder uses it to pick the factory.
     */
    override fun getItemViewType(position: Int) = items[position].holderType

    fun <TData, THolder : ItemHolder<TData>> registerType(
        type: KClass<THolder>,
        factory: HolderFactory<TData, THolder>,
        itemComparator: ItemComparator<TData>?
    ) = apply {
        // The new id is the map's size before insertion, so the first class gets 0 and the second
        // gets 1. Registering a class again keeps its original id, factory and comparator.
        holderTypes[type] ?: (holderTypes.size.also {
            comparators.put(it, itemComparator)
            factories.put(it, factory)
            holderTypes[type] = it
        })
    }

    /**
     * Registers no comparator, so in Editor diffs this type's identity falls back to equals and
     * its contents always count as unchanged.
     */
    fun <TData, THolder : ItemHolder<TData>> registerFactory(
        type: KClass<THolder>,
        factory: (parent: ViewGroup) -> THolder
    ) = apply {
        registerType(
            type,
            object : HolderFactory<TData, THolder> {
                override fun create(parent: ViewGroup) = factory(parent)
            },
            null
        )
    }

    fun clearItems() = apply {
        // The size is read before clearing so the removal notice covers the old range; an empty
        // list sends no notification.
        val size = items.size
        if (size > 0) {
            items.clear()
            notifyItemRangeRemoved(0, size)
        }
    }

    fun <TData, THolder : ItemHolder<TData>> addItem(
        holder: KClass<THolder>,
        data: TData,
        position: Int? = null
    ) = apply {
        // For an unregistered class, findType returns null and the call does nothing beyond
        // logging.
        findType(holder)?.also {
            if (position == null) {
                items.add(ItemWrapper(it, data))
                notifyItemInserted(items.size - 1)
            } else if (position !in 0..items.size) {
                Log.e("RecyclerAdapter", "add failure: $position out of range ${items.indices}")
            } else {
                items.add(position, ItemWrapper(it, data))
                notifyItemInserted(position)
            }
        }
    }

    fun <TData, THolder : ItemHolder<TData>> addItems(
        holder: KClass<THolder>,
        data: List<TData>,
        position: Int? = null
    ) =
        apply {
            if (data.isNotEmpty()) {
                findType(holder)?.let { holderType ->
                    if (position == null) {
                        items.addAll(data.map { ItemWrapper(holderType, it) })
                        // After appending, the new block starts at the old size: 3 items plus 2
                        // new ones gives notifyItemRangeInserted(3, 2).
                        notifyItemRangeInserted(items.size - data.size, data.size)
                    } else if (position !in 0..items.size) {
                        Log.e("RecyclerAdapter", "adds failure: $position out of range ${items.indices}")
                    } else {
                        items.addAll(position, data.map { ItemWrapper(holderType, it) })
                        notifyItemRangeInserted(position, data.size)
                    }
                }
            }
        }

    fun removeItem(position: Int) =
        apply {
            // Unlike insertion, removal and change need an existing index, so items.size itself is
            // rejected.
            if (position !in items.indices) {
                Log.e("RecyclerAdapter", "remove failure: $position out of range ${items.indices}")
            } else {
                items.removeAt(position)
                notifyItemRemoved(position)
            }
        }

    fun <TData, THolder : ItemHolder<TData>> changeItem(
        position: Int,
        holder: KClass<THolder>,
        data: TData,
        payload: Any? = null
    ) =
        apply {
            findType(holder)?.let {
                if (position !in items.indices) {
                    Log.e("RecyclerAdapter", "change failure: $position out of range ${items.indices}")
                } else {
                    // The whole wrapper is replaced, so the item may switch to another holder
                    // type. The payload reaches bind as a partial-update hint.
                    items[position] = ItemWrapper(it, data)
                    notifyItemChanged(position, payload)
                }
            }
        }

    fun refreshAll(payload: Any?) {
        // Rebinds every current item with the same payload and leaves the list unchanged.
        notifyItemRangeChanged(0, itemCount, payload)
    }

    fun createEditor() = Editor()

    /**
     * Callers treat a null result as the signal to skip their edit.
     */
    fun <TData, THolder : ItemHolder<TData>> findType(type: KClass<THolder>) = holderTypes[type].also {
        if (it == null) Log.e("RecyclerAdapter", "holder unregistered : $type")
    }

    /**
     * Compares stored data with equals and returns the first matching index, or -1 when nothing
     * matches.
     */
    fun indexOfData(data: Any?) = items.indexOfFirst { it.data == data }

    fun createHolder(parent: ViewGroup, holderType: Int): ItemHolder<*> =
        factories[holderType].create(parent)

    private fun <T> Any?.cast() = this as T

    // Binding is done by the payload overload, which RecyclerView always calls
    fun bindHolder(holder: ItemHolder<*>, position: Int) {
    }

    fun bindHolderWithPayloads(
        holder: ItemHolder<*>,
        position: Int,
        payloads: List<Any>
    ) {
        // Data is stored before bind, so attach and detach, which read it, see the item that was
        // last bound.
        val h = holder.cast<ItemHolder<Any?>>()
        val i = items[position]
        h.data = i.data
        // No payloads means a full bind with a null payload. With several payloads, bind runs once
        // per payload in order, so two payloads give two bind calls.
        when (payloads.size) {
            0 -> h.bind(position, i.data, null)
            1 -> h.bind(position, i.data, payloads[0])
            else -> payloads.forEach { h.bind(position, i.data, it) }
        }
    }

    fun attachHolder(holder: ItemHolder<*>) {
        holder.cast<ItemHolder<Any?>>().also {
            // The !! requires the holder to have been bound with non-null data before it is
            // attached; an item whose data is null throws here.
            it.onAttach(holder.data!!)
        }
    }

    fun detachHolder(holder: ItemHolder<*>) {
        holder.cast<ItemHolder<Any?>>().also {
            it.onDetach(holder.data!!)
        }
    }

    fun recycleHolder(holder: ItemHolder<*>) {
        // Data is cleared before onRecycled runs, so subclasses see it as null inside that hook.
        holder.data = null
        holder.onRecycled()
    }

    inner class Editor {

        /**
         * Copies the adapter's list when the editor is created. Edits here leave items untouched
         * until dispatchChanges.
         */
        private val pendingItems = ArrayList(items)

        fun <TData, THolder : ItemHolder<TData>> addItems(
            holder: KClass<THolder>,
            data: List<TData>,
            position: Int? = null
        ) = apply {
            if (data.isNotEmpty()) {
                findType(holder)?.let { holderType ->
                    if (position == null) {
                        pendingItems.addAll(data.map { ItemWrapper(holderType, it) })
                    } else if (position !in pendingItems.indices) {
                        Log.e("RecyclerAdapter", "adds failure: $position out of range ${pendingItems.indices}")
                    } else {
                        pendingItems.addAll(position, data.map { ItemWrapper(holderType, it) })
                    }
                }
            }
        }

        /**
         * Empties the staged list, so a later dispatchChanges removes every current item unless
         * items are added back first.
         */
        fun clear() = apply { pendingItems.clear() }

        /**
         * Swaps the staged list into the adapter, then lets DiffUtil compute the insert, remove
         * and change notifications, plus moves when detectMove is true.
         */
        fun dispatchChanges(detectMove: Boolean = false) {
            // The old list is copied before items is overwritten. The callbacks compare both
            // lists, and the adapter must already hold the new list when the updates are
            // dispatched.
            val oldItems = ArrayList(items)
            // Its elements are copied into items, so later edits through this Editor do not reach
            // the adapter.
            val newItems = pendingItems
            items.clear()
            items.addAll(newItems)
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {

                override fun getOldListSize() = oldItems.size

                override fun getNewListSize() = newItems.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = oldItems[oldItemPosition]
                    val newItem = newItems[newItemPosition]
                    // Items of different holder types are never the same. Otherwise the type's
                    // comparator decides, with equals as the fallback when no comparator was
                    // registered.
                    return if (oldItem.holderType != newItem.holderType) {
                        false
                    } else {
                        comparators[newItem.holderType]?.cast<ItemComparator<Any?>?>()?.let {
                            it.areItemsTheSame(oldItem.data, newItem.data)
                        } ?: (oldItem.data == newItem.data)
                    }
                }

                // Without a comparator, contents count as equal, so matched items of that type get
                // no change notification.
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    oldItems[oldItemPosition].let { old ->
                        newItems[newItemPosition].let { new ->
                            comparators[new.holderType]?.cast<ItemComparator<Any?>?>()?.areContentsTheSame(
                                old.data,
                                new.data
                            ) ?: true
                        }
                    }

                // Null when there is no comparator or the comparator returns null; a non-null
                // value reaches bind as the payload.
                override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) =
                    oldItems[oldItemPosition].let { old ->
                        newItems[newItemPosition].let { new ->
                            comparators[new.holderType]?.cast<ItemComparator<Any?>?>()
                                ?.getChangePayload(old.data, new.data)
                        }
                    }
            }, detectMove).dispatchUpdatesTo(this@MultiTypeAdapter)
        }
    }

    /**
     * Per-type diff rules used only by Editor.dispatchChanges: item identity, content equality and
     * an optional payload for changed items.
     */
    interface ItemComparator<TData> {

        fun areItemsTheSame(oldItem: TData, newItem: TData): Boolean

        fun areContentsTheSame(oldItem: TData, newItem: TData): Boolean

        fun getChangePayload(oldItem: TData, newItem: TData): Any?
    }

    /**
     * Pairs an item's data with its view-type id, so one list can hold data of any type.
     */
    private class ItemWrapper(
        val holderType: Int,
        val data: Any?
    )

    /**
     * The adapter sets data before every bind and clears it on recycle; subclasses override bind
     * and the lifecycle hooks.
     */
    abstract class ItemHolder<TData> : RecyclerView.ViewHolder {

        var data: TData? = null
            internal set

        constructor(view: View) : super(view)

        /**
         * Inflates with attachToRoot false: RecyclerView adds the view itself, while the parent's
         * layout params still apply.
         */
        constructor(parent: ViewGroup, @LayoutRes layout: Int) :
                this(
                    LayoutInflater.from(parent.context).inflate(
                        layout,
                        parent,
                        false
                    )
                )

        protected open fun isNullData(data: TData) = data == null

        open fun onRecycled() {}

        /**
         * The default forwards to the no-argument hook, so subclasses can override either form.
         */
        open fun onAttach(data: TData) {
            onAttached()
        }

        open fun onAttached() {}

        open fun onDetach(data: TData) {
            onDetached()
        }

        open fun onDetached() {}

        open fun bind(position: Int, data: TData, payload: Any?) {}

        /**
         * Null counts as a match. An Int matches when every bit of flags is set in it, so 0b0110
         * with flags 0b0100 matches. Any other type does not match.
         */
        protected open fun matchesFlags(data: Any?, flags: Int) =
            if (data == null) {
                true
            } else if (data is Int) {
                (data and flags) == flags
            } else {
                false
            }

        /**
         * Runs the optional setup on the found view and returns it, so a field can be looked up
         * and configured in one expression.
         */
        fun <V : View> findView(@IdRes id: Int, function: ((V) -> Unit)? = null) =
            itemView.findViewById<V>(id).also { function?.invoke(it) }
    }

    /**
     * Creates a holder of the registered type for a given parent; registerFactory builds one from
     * a lambda.
     */
    interface HolderFactory<TData, THolder : ItemHolder<TData>> {

        fun create(parent: ViewGroup): THolder
    }
}
