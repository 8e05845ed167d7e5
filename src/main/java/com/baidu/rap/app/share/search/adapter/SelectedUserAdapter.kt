/*
 * Shows the selected users as a row of circular 30dp avatars. setUsers replaces the whole list and
 * redraws. Binding loads each avatar and sets a click handler on the row. That handler clears the
 * user's selected flag, drops the user from the list, reports it through DeleteUserListener and
 * then redraws.
 */
package com.baidu.rap.app.share.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.baidu.rap.app.follow.data.RapAuthorInfo
import com.baidu.rap.infrastructure.image.DraweeImageLoader

class SelectedUserAdapter(
    private val context: Context,
    val listener: DeleteUserListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only setUsers and the click handler call notifyDataSetChanged, so changes made to this
     * public list from outside are not drawn until something notifies.
     */
    val users: MutableList<RapAuthorInfo> = ArrayList()

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show here; an empty list clears the row.
     */
    fun setUsers(users: List<RapAuthorInfo>) {
        this.users.clear()
        this.users.addAll(users)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because inflateViewHolder is the only source of holders and the adapter
        // has a single view type.
        bindViewHolder(viewHolder as SelectedUserViewHolder, position)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): SelectedUserViewHolder {
        // With a null parent, the layout_ attributes on the item's root are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.item_search_selected_user, null)
        val viewHolder = SelectedUserViewHolder(view)

        return viewHolder
    }

    fun bindViewHolder(viewHolder: SelectedUserViewHolder, position: Int) {
        val info = users[position]
        DraweeImageLoader.create(context)
            .circle()
            .setResizeOptionsDp(30, 30)
            .load(info.avatar)
            .setFailureResId(R.drawable.img_avatar_placeholder)
            .into(viewHolder.avatar)
        // tapping a selected user removes it from the selection
        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The flag is cleared before the listener runs, so the receiver already sees the
                // user as unselected. The redraw comes last so the row disappears after the list
                // has shrunk.
                info.selected = false
                users.remove(info)
                listener.onUserRemoved(info)
                notifyDataSetChanged()
            }
        })
    }

}
