/*
 * Vertical panel that inflates a title, a RecyclerView list and an empty-state view from one
 * layout. setItems installs a fresh ListItemAdapter, which picks a row view from each item's type.
 * The adapter reports clicks as (item, action), with action 0 for a text row, 1 for allow and 2
 * for deny on a request row. setEmpty shows the empty view with a message. Every child view is
 * looked up lazily and is nullable, so a setter does nothing for an id the layout lacks.
 */
package com.baidu.live.clubhouse.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.clubhouse.R
import com.baidu.live.clubhouse.data.bean.ListItem
import com.baidu.searchbox.live.utils.LiveUIUtils

class ListDialogView : LinearLayout {

    /**
     * These lookups must first run after init has inflated the layout; lazy keeps whatever is
     * found, including a null from an earlier access.
     */
    private val title: TextView? by lazy { findViewById<TextView?>(R.id.cl_list_dialog_title) }
    private val container: RecyclerView? by lazy { findViewById<RecyclerView?>(R.id.cl_list_dialog_container) }
    private val empty: View? by lazy { findViewById<View?>(R.id.cl_list_dialog_empty) }
    private val emptyText: TextView? by lazy { findViewById<TextView?>(R.id.cl_list_dialog_empty_text) }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        LayoutInflater.from(context).inflate(R.layout.cl_view_list_dialog, this)
        setBackgroundResource(R.drawable.bg_cl_white_with_top_corners)
        orientation = VERTICAL

        container?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
        }
    }

    /**
     * The text is set in both cases. An empty title keeps a 10 dp strip as top spacing instead of
     * the 45 dp title row.
     */
    fun setTitle(titleText: String) {
        title?.text = titleText
        if (TextUtils.isEmpty(titleText)) {
            title?.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LiveUIUtils.dp2px(10f)
            )
        } else {
            title?.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LiveUIUtils.dp2px(45f)
            )
        }
    }

    /**
     * Adapts the interface to the lambda overload; with a null listener, clicks are ignored.
     */
    fun setItems(items: Array<ListItem>, onItemClickListener: OnItemClickListener?) {
        setItems(items) { item, action -> onItemClickListener?.onItemClick(item, action) }
    }

    /**
     * An empty array still hides the empty view, so setEmpty must come after setItems to show the
     * empty message. Each call replaces the whole adapter.
     */
    fun setItems(items: Array<ListItem>, onItemClickListener: (ListItem, Int) -> Unit) {
        empty?.visibility = GONE
        container?.adapter = ListItemAdapter(items, onItemClickListener)
    }

    fun setEmpty(text: String) {
        empty?.visibility = VISIBLE
        emptyText?.text = text
    }

    private inner class ListItemAdapter(
        private val items: Array<ListItem>, private val onItemClick: (ListItem, Int) -> Unit,
    ) : RecyclerView.Adapter<ItemViewHolder>() {

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            bindItem(holder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return createItemViewHolder(parent, viewType)
        }

        /**
         * Type 1 becomes a 40 dp centered 14 sp text row. Type 2 becomes a 75 dp request row with
         * allow and deny controls. Any other type gets a bare View that bindItem leaves alone, so
         * those items show nothing.
         */
        fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            when (viewType) {
                1 -> {
                    return ItemViewHolder(ClickItemView(context).apply {
                        tag = viewType
                        layoutParams = RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            LiveUIUtils.dp2px(40f)
                        )
                        gravity = Gravity.CENTER
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        setTextColor(Color.parseColor("#FF050505"))
                    })
                }
                2 -> {
                    return ItemViewHolder(RequestView(context).apply {
                        tag = viewType
                        layoutParams = RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            LiveUIUtils.dp2px(75f)
                        )
                    })
                }
                // 其他类型不显示
                else -> {
                    return ItemViewHolder(View(context))
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Branches on the view's class, not the item's type. Request rows take their texts from
         * item.request only when it is present. Listeners are set on every bind, so a recycled
         * view reports the item it now shows. A TextView row shows the button text, or no text
         * when the item has no button.
         */
        fun bindItem(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            holder.itemView.let { itemView ->
                if (itemView is RequestView) {
                    item.request?.let { button ->
                        itemView.setAvatarURI(button.avatarUri)
                        itemView.setUserText(button.userName)
                        itemView.setMessageText(button.message)
                        itemView.setAllowText(button.allowButton.text)
                        itemView.setDenyText(button.denyButton.text)
                    }
                    itemView.setOnAllowClickListener { onItemClick.invoke(item, 1) }
                    itemView.setOnDenyClickListener { onItemClick.invoke(item, 2) }
                } else if (itemView is TextView) {
                    itemView.setOnClickListener { onItemClick.invoke(item, 0) }
                    itemView.text = item.button?.text
                }
            }
        }

        /**
         * This value selects the branch in createItemViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return items[position].type
        }
    }

    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Callback for callers not using the lambda overload; action uses the same 0, 1 and 2 codes.
     */
    interface OnItemClickListener {
        fun onItemClick(item: ListItem, action: Int)
    }
}
