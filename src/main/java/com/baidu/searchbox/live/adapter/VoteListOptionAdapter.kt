/*
 * Renders vote options as rows with a title, a percentage label and a progress bar, and turns a
 * tap into a single local vote. Callers supply the options with setData, which draws rows without
 * animation, and call notifyData after a vote so the rows are rebound with a fade-in and a
 * progress animation. The flags isChecked, isOvered and needAni are shared across all rows and
 * decide at bind time whether results show and whether they animate. A tap updates the counts in
 * the shared list, marks the adapter as voted and reports the option to the listener set through
 * setVoteOptionListener.
 */
package com.baidu.searchbox.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.domain.LiveVoteItemInfo
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.view.LiveVoteProgressView

class VoteListOptionAdapter(val context: Context) : RecyclerView.Adapter<VoteListOptionAdapter.VoteOptionItemHolder>() {

    /**
     * Options shared with the click handlers, which change their counts in place; null until
     * setData is called, so the adapter shows no rows.
     */
    private var lists: ArrayList<LiveVoteItemInfo.VoteItemOption>? = null
    /**
     * Becomes true after the first accepted tap and is not reset by setData, so results stay
     * visible and later taps are ignored until a caller clears it.
     */
    var isChecked = false
    var isOvered = false
    var needAni = false
    private var listener: OnClickItemOptionListener? = null

    /**
     * Clears needAni so this rebind draws final values without animation.
     */
    fun setData(isOvered: Boolean, lists: ArrayList<LiveVoteItemInfo.VoteItemOption>) {
        this.isOvered = isOvered
        this.lists = lists
        needAni = false
        notifyDataSetChanged()
    }

    /**
     * Rebinds every row with needAni set, so each row fades in its percentage and runs its
     * progress animation.
     */
    fun notifyData(){
        needAni = true
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoteOptionItemHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.liveshow_vote_option_item,parent, false)
        return VoteOptionItemHolder(view)
    }

    override fun onBindViewHolder(holder: VoteOptionItemHolder, position: Int) {
        // Rows for which the list is missing or holds no option are left unbound.
        var model : LiveVoteItemInfo.VoteItemOption? = lists?.get(position)
        if (model ==null){
            return
        }

        holder.itemTitle.text = model.value
        // Results show once this user has voted or the vote has ended; otherwise the label is
        // hidden and the bar is empty.
        if (isChecked || isOvered) {
            holder.itemNum.text = model.percentNumString() +"%"
            holder.itemNum.visibility =View.VISIBLE
            // When animating, the static bar keeps its old value and only the label fades in over
            // 600 ms; the overlay below draws the new value.
            if (needAni && !isOvered) {
                var anim = AlphaAnimation(0.0f,1.0f)
                anim.duration = 600
                holder.itemNum.startAnimation(anim)
            }else{
                holder.itemProgress.progress = model.percentNum()
            }
        }else{
            holder.itemNum.visibility =View.GONE
            holder.itemProgress.progress = 0
        }
        // Hidden by default so a recycled row never keeps a running overlay; it is shown again
        // only in the animated branch below.
        holder.itemProgressAnim.visibility =View.GONE

        val res = context.resources
        if (model.isSelected) {
            holder.itemProgress.progressDrawable = SkinUtils.getDrawable(res, R.drawable.liveshow_vote_option_progress_selected)
            SkinUtils.setViewTextColor(holder.itemTitle,R.color.liveshow_alc86)
            SkinUtils.setViewTextColor(holder.itemNum,R.color.liveshow_alc86)
        } else {
            holder.itemProgress.progressDrawable = SkinUtils.getDrawable(res, R.drawable.liveshow_vote_option_progress_default)
            SkinUtils.setViewTextColor(holder.itemTitle,R.color.liveshow_alc51)
            SkinUtils.setViewTextColor(holder.itemNum,R.color.liveshow_alc51)
        }

        // The listener captures this row's model and its bind-time position.
        holder.rootLayout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // A tap counts only while the vote is open, the user has not voted and the option
                // is not already selected.
                if (isOvered){return}
                if (isChecked){return}
                if (model!!.isSelected){return}
                model.num += 1
                // Every option's total goes up by one, the tapped one included, so the percentages
                // stay consistent. Rows are not redrawn here; a later notifyData or setData does
                // that.
                lists?.forEach {
                    if (it == null){return@forEach}
                    it.totalNum += 1
                }
                model.isSelected = true
                isChecked = true
                listener?.onClickItemOption(model,position)
            }
        })

        if (needAni && !isOvered) {
            // Uses the bar's measured width, which is 0 if the row has not been laid out yet.
            var progressWidth = holder.itemProgress.measuredWidth
            holder.itemProgressAnim.visibility = View.VISIBLE
            if (model.isSelected) {
                holder.itemProgressAnim.setColor(SkinUtils.getColor(res, R.color.liveshow_alc86_alpha20))
            }else{
                holder.itemProgressAnim.setColor(SkinUtils.getColor(res, R.color.liveshow_alc86_alpha10))
            }


            // Starting width scales the bar width by the option's percentage; for example, a 500
            // px bar at 30 gives 150f.
            holder.itemProgressAnim.setProgress(progressWidth * model.percentNum() * 1.0f / 100)
            holder.itemProgressAnim.startAnim(newWidth = progressWidth)
        }

    }

    override fun getItemCount(): Int {
        return lists?.size ?: 0
    }

    fun setVoteOptionListener(listener: OnClickItemOptionListener?) {
        this.listener = listener
    }

    interface OnClickItemOptionListener {
        fun onClickItemOption(itemOption: LiveVoteItemInfo.VoteItemOption, position: Int)
    }


    class VoteOptionItemHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var rootLayout: View = view.findViewById(R.id.vote_option_root_layout)
        var itemTitle: TextView = view.findViewById(R.id.vote_option_item_title)
        var itemNum: TextView = view.findViewById(R.id.vote_option_item_num)
        var itemProgress: ProgressBar = view.findViewById(R.id.vote_option_num_progress)
        var itemProgressAnim: LiveVoteProgressView = view.findViewById(R.id.vote_option_progress)
    }
}
