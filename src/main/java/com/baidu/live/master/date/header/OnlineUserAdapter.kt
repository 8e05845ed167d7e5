/*
 * Binds room users to rows that show only their avatars. updateUsers diffs the current list
 * against the new one by uid, then replaces the backing data and sends only the resulting inserts,
 * removals, moves and rebinds. Rows whose uid, score and avatar are all unchanged are left alone.
 */
package com.baidu.live.master.date.header

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.baidu.live.sdk.res.R
import com.baidu.live.master.im.data.ImRoomData
import com.chad.library.adapter.base.BaseQuickAdapter

class OnlineUserAdapter(
    users: ArrayList<ImRoomData.ImUser>,
) : BaseQuickAdapter<ImRoomData.ImUser, OnlineUserViewHolder>(
    R.layout.live_b_date_online_user_item_recycler, users
) {


    fun updateUsers(newItems: List<ImRoomData.ImUser>) {
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = data.size
            override fun getNewListSize() = newItems.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return TextUtils.equals(data[oldItemPosition].uid, newItems[newItemPosition].uid)
            }

            // Score and avatar are compared, so changes to other fields do not rebind a row.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return data[oldItemPosition].score == newItems[newItemPosition].score &&
                    data[oldItemPosition].avatar == newItems[newItemPosition].avatar
            }
        })
        // The diff must be computed before the data is replaced, because the callback reads the
        // old list from data. Dispatching after the swap keeps the adapter's items in step with
        // the positions it reports.
        data.clear()
        data.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun convert(helper: OnlineUserViewHolder, item: ImRoomData.ImUser?) {
        helper.setAvatar(item?.avatar)
    }

}
