package com.baidu.searchbox.live.rank.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The head of a rank list (liveshow_rank_list_head) that the rank and shop rank adapters share:
 * the time row and the top three (list indices 1 to 3) with medals, avatars, names and scores.
 */
abstract class RankHeadHolder(val view: View) : ViewHolder(view) {
    private val mHeadTvLeftIcon: ImageView = view.findViewById(R.id.live_rank_list_item_head_left_icon)
    protected val mHeadTvLeft: TextView = view.findViewById(R.id.live_rank_list_item_head_left)
    protected val mHeadTvRight: TextView = view.findViewById(R.id.live_rank_list_item_head_right)
    private val mTopLayout: LinearLayout = view.findViewById(R.id.live_rank_list_item_top_layout)
    protected val mTopLayouts: Array<LinearLayout> = arrayOf(view.findViewById(R.id.live_rank_list_item_top_one),
            view.findViewById(R.id.live_rank_list_item_top_two), view.findViewById(R.id.live_rank_list_item_top_three))
    private val mAvatarParents: Array<View> = arrayOf(view.findViewById(R.id.live_rank_list_item_avatar_parent1),
            view.findViewById(R.id.live_rank_list_item_avatar_parent2), view.findViewById(R.id.live_rank_list_item_avatar_parent3))
    private val mAvatars: Array<SimpleDraweeView> = arrayOf(view.findViewById(R.id.live_rank_list_item_avatar1),
            view.findViewById(R.id.live_rank_list_item_avatar2), view.findViewById(R.id.live_rank_list_item_avatar3))
    private val mUserNames: Array<TextView> = arrayOf(view.findViewById(R.id.live_rank_list_item_name1),
            view.findViewById(R.id.live_rank_list_item_name2), view.findViewById(R.id.live_rank_list_item_name3))
    private val mScores: Array<TextView> = arrayOf(view.findViewById(R.id.live_rank_list_item_score1),
            view.findViewById(R.id.live_rank_list_item_score2), view.findViewById(R.id.live_rank_list_item_score3))

    init {
        SkinUtils.setBackgroundColor(view, R.color.liveshow_alc60)
        SkinUtils.setViewTextColor(mHeadTvLeft, R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(mHeadTvRight, R.color.liveshow_alc54)
        mHeadTvLeftIcon.visibility = View.GONE
    }

    /** Shows the seconds left of the round. */
    abstract fun setCountDown(secondsLeft: Long)

    /** Shows the list's head: its time row and its top three. */
    abstract fun setData()

    /**
     * Fewer than four entries means there is no full top three, so the block is hidden; else
     * entries 1 to 3 show (each score with scoreSuffix) and each one there is handed to bind.
     */
    protected fun <T> showTopThree(list: List<T?>, scoreSuffix: String, portrait: (T) -> String?, name: (T) -> String,
                                   score: (T) -> String, bind: (T) -> Unit) {
        if (list.size < 4) {
            mTopLayout.visibility = View.GONE
            return
        }
        mTopLayout.visibility = View.VISIBLE
        val medals = intArrayOf(R.drawable.liveshow_rank_list_item_gold, R.drawable.liveshow_rank_list_item_silver,
                R.drawable.liveshow_rank_list_item_copper)
        for (i in 0..2) {
            val item = list[i + 1]
            mAvatarParents[i].background = view.resources.getDrawable(medals[i])
            AvatarViewUtils.applyAvatarStyle(mAvatars[i], false)
            mAvatars[i].setImageURI(item?.let(portrait))
            mUserNames[i].text = item?.let(name)
            SkinUtils.setViewTextColor(mUserNames[i], R.color.liveshow_alc51)
            mScores[i].text = (item?.let(score)?.toDoubleOrNull()?.let { NumberUtils.convertNumber(it) } ?: "") + scoreSuffix
            SkinUtils.setViewTextColor(mScores[i], R.color.liveshow_alc54)
            item?.let(bind)
        }
    }
}
