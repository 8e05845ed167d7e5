/*
 * Shows a list of votes in a RecyclerView, where each row has a title, a member count, an optional
 * ended label, a result label with an arrow, and a nested option list that can be folded. setData
 * resets the fold state, and the first bind of position 0 opens that row. Tapping a row folds
 * every row, toggles the tapped one, rebinds the whole list and reports to the listener. Tapping
 * an option marks the vote checked, adds one to its count locally and reports the option. The
 * list, the isOnly and isFirst flags, and the listener are shared by every bound row.
 */
package com.baidu.searchbox.live.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.domain.LiveVoteItemInfo
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.view.LiveVoteListPage

/**
 * Desc: vote list adapter
 */

class VoteListAdapter(val context: Context) : RecyclerView.Adapter<VoteListAdapter.VoteItemHolder>() {

    /**
     * Items are held by reference, and binding and click handlers write their isFold, isChecked
     * and totalMembers fields directly.
     */
    private var lists: ArrayList<LiveVoteItemInfo>? = null
    private var listener: OnClickItemListener? = null

    /**
     * Both flags are recomputed by setData; isFirst is consumed by the first bind of position 0.
     */
    private var isOnly = false // if is only item, cannot fold list
    private var isFirst = true // is first data, fold or unfold

    fun setData(lists: ArrayList<LiveVoteItemInfo>) {
        this.lists = lists
        isFirst = true
        // A list of 0 or 1 votes sets isOnly, so row taps do nothing and the arrow image is
        // hidden.
        isOnly = lists.size <= 1
        this.notifyDataSetChanged()
    }

    fun setVoteListener(listener: OnClickItemListener) {
        this.listener = listener
    }

    interface OnClickItemListener {
        /**
         * isFold is the state before the tap: true means the row was folded and is now opening.
         */
        fun onClickItem(itemInfo: LiveVoteItemInfo, position: Int, isFold: Boolean)
        fun onClickItemOption(itemInfo: LiveVoteItemInfo, itemOption: LiveVoteItemInfo.VoteItemOption, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoteItemHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.liveshow_vote_item, parent, false)
        return VoteItemHolder(view)
    }

    override fun onBindViewHolder(holder: VoteItemHolder, position: Int) {
        val model: LiveVoteItemInfo? = lists?.get(position)
        if (model != null) {
            holder.itemTitle.text = model.voteTitle
            setNum(holder, model.totalMembers)

            if (model.isOvered) {
                holder.itemStatus.text = context.resources.getString(R.string.liveshow_vote_list_item_over)
                SkinUtils.setViewTextColor(holder.itemStatus, R.color.liveshow_alc54)
                holder.itemStatus.visibility = View.VISIBLE
            } else {
                holder.itemStatus.visibility = View.GONE
            }

            val resources: Resources = context.resources
            // setChecked sets the arrow visibility and a down-arrow image, then setIsFold replaces
            // the image with the correct up or down variant, so these calls must stay in this
            // order.
            setChecked(resources, holder, model.isChecked, model.isOvered)

            SkinUtils.setBackgroundResource(holder.rootLayout, R.drawable.liveshow_vote_list_item_bg)

            SkinUtils.setViewTextColor(holder.itemTitle, R.color.liveshow_alc51)
            SkinUtils.setViewTextColor(holder.itemNum, R.color.liveshow_alc54)
            // Only the first bind of position 0 after setData forces it open; later binds keep
            // whatever isFold the model already holds.
            if (isFirst && position == 0) {
                model.isFold = false
                isFirst = false
            }
            setIsFold(resources, holder, model, model.isFold)

            // The lambda captures this bind's model and position, which stays valid because
            // notifyDataSetChanged rebinds every row after each tap.
            holder.rootLayout.setOnClickListener({ _: View ->
                if (isOnly) {
                    return@setOnClickListener
                }

                // adjust list status
                val isFoldTmp = model.isFold
                val listTmp = lists?: listOf()
                // All rows are folded first, then the tapped row gets the opposite of its old
                // state. For example, if row 2 was open, all rows end up folded; if it was folded,
                // only row 2 is open.
                for (i in listTmp) {
                    i?.isFold = true
                }
                model.isFold = !isFoldTmp
                notifyDataSetChanged()
                listener?.onClickItem(model, position, isFoldTmp)
            })
        }
    }

    /**
     * set member total
     */
    private fun setNum(holder: VoteItemHolder, num: Int) {
        // The count is passed through NumberUtils.convertNumber before it is inserted into the
        // format string.
        holder.itemNum.text = String.format(context.resources.getString(R.string.liveshow_vote_list_item_num),
                NumberUtils.convertNumber(num))
    }

    /**
     * The arrow variant is "done" when the vote is checked or over, otherwise "none"; "down" is
     * used when folded and "up" when open.
     */
    private fun setIsFold (resource: Resources, holder: VoteItemHolder, model: LiveVoteItemInfo, isFold: Boolean) {
        if (isFold) { // fold
            holder.itemOptionList.visibility = View.GONE
            if (model.isChecked || model.isOvered) {
                SkinUtils.setImageResource(holder.itemResultImage, R.drawable.liveshow_vote_result_done_down)
            } else {
                SkinUtils.setImageResource(holder.itemResultImage, R.drawable.liveshow_vote_result_none_down)
            }
        } else {
            holder.itemOptionList.visibility = View.VISIBLE
            if (model.isChecked || model.isOvered) {
                SkinUtils.setImageResource(holder.itemResultImage, R.drawable.liveshow_vote_result_done_up)
            } else {
                SkinUtils.setImageResource(holder.itemResultImage, R.drawable.liveshow_vote_result_none_up)
            }
            if (isOnly) {
                holder.itemResultImage.visibility = View.GONE
            } else {
                holder.itemResultImage.visibility = View.VISIBLE
            }
            // Each holder builds its nested adapter, layout manager and decoration only once;
            // reused holders just receive new data.
            if (holder.itemOptionList.adapter != null) {
                (holder.itemOptionList.adapter as? VoteListOptionAdapter)?.setData(model.isOvered, model.voteOptionList)
            } else {
                val layoutManager = LinearLayoutManager(context)
                holder.itemOptionList.layoutManager = layoutManager
                val adapter = VoteListOptionAdapter(context)
                adapter.isChecked = model.isChecked

                // item click callback
                adapter.setVoteOptionListener(object : VoteListOptionAdapter.OnClickItemOptionListener {
                    override fun onClickItemOption(itemOption: LiveVoteItemInfo.VoteItemOption, position: Int) {
                        // The vote is looked up through holder.adapterPosition instead of the
                        // captured model, because the holder may since have been rebound to
                        // another vote; an invalid position yields null and the tap is ignored.
                        val current = lists?.getOrNull(holder.adapterPosition) ?: return
                        setChecked(resource, holder, true, current.isOvered)
                        // The option list is open here, so the arrow points up.
                        SkinUtils.setImageResource(holder.itemResultImage, R.drawable.liveshow_vote_result_done_up)
                        // The count and checked flag are updated on the shared item, so later
                        // rebinds show the new values.
                        current.totalMembers += 1
                        setNum(holder, current.totalMembers)
                        current.isChecked = true
                        listener?.onClickItemOption(current, itemOption, position)
                        adapter.notifyData()
                    }
                })
                holder.itemOptionList.adapter = adapter
                // The decoration is added only when the adapter is created, so reusing the holder
                // does not stack spacing.
                holder.itemOptionList.addItemDecoration(
                        LiveVoteListPage.ItemDecoration(DeviceUtil.ScreenInfo.dp2px(context, 13.0f),
                        DeviceUtil.ScreenInfo.dp2px(context, 19.0f)))

                adapter.setData(model.isOvered, model.voteOptionList)
            }

        }
    }

    /**
     * Checked votes get the done text and done arrow. Unchecked votes get the none text, plus a
     * grey color and done arrow if the vote is over, or the alc1 color and none arrow if it is
     * not.
     */
    private fun setChecked(resource: Resources, holder: VoteItemHolder, isChecked: Boolean, isOvered: Boolean) {
        if (isChecked) {
            SkinUtils.setImageResource(holder.itemResultImage, R.drawable.liveshow_vote_result_done_down)
            holder.itemResultText.text = resource.getString(R.string.liveshow_vote_list_item_result_done)
            SkinUtils.setViewTextColor(holder.itemResultText, R.color.liveshow_alc55)
        } else {
            holder.itemResultText.text = resource.getString(R.string.liveshow_vote_list_item_result_none)
            if (isOvered) {
                SkinUtils.setViewTextColor(holder.itemResultText, R.color.liveshow_alc54)
                SkinUtils.setImageResource(holder.itemResultImage, R.drawable.liveshow_vote_result_done_down)
            } else {
                SkinUtils.setViewTextColor(holder.itemResultText, R.color.liveshow_alc1)
                SkinUtils.setImageResource(holder.itemResultImage, R.drawable.liveshow_vote_result_none_down)
            }
        }
        if (isOnly) {
            holder.itemResultImage.visibility = View.GONE
        } else {
            holder.itemResultImage.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        // Before setData is called, the list is null and no rows are shown.
        return lists?.size ?: 0
    }

    /**
     * All child views are looked up once when the holder is created and then reused on every bind.
     */
    class VoteItemHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var rootLayout: View = view.findViewById(R.id.vote_item_root_layout)
        var itemTitle: TextView = view.findViewById(R.id.vote_item_title)
        var itemNum: TextView = view.findViewById(R.id.vote_item_num)
        var itemStatus: TextView = view.findViewById(R.id.vote_item_status_text)
        var itemResultImage: ImageView = view.findViewById(R.id.vote_item_result_image)
        var itemResultText: TextView = view.findViewById(R.id.vote_item_result_text)
        var itemOptionList: RecyclerView = view.findViewById(R.id.liveshow_vote_option_list)
    }
}
