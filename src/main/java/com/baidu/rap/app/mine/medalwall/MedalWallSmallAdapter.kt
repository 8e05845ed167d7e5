/*
 * Adapts a list of medals to a RecyclerView, adding one final "see later" cell after them, and can
 * bounce the image of one visible cell. setMedals replaces the list and rebinds. animateItemAt
 * stops any bounce running on the previously chosen cell, then starts a new AnimatorSet on the
 * cell at the given position. The fields lastHolder, animatorSet, repeatCount and
 * animationCancelled are shared between animateItemAt and the set's listener, which restarts the
 * set at its end until it has run three times.
 */
package com.baidu.rap.app.mine.medalwall

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.bumptech.glide.Glide
import common.bean.MedalDetailInfo

class MedalWallSmallAdapter(private val context: Context,
                            private val inviterNickName:String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val highlightMedalId = 1001
    private var medals = ArrayList<MedalDetailInfo>()
    /**
     * Holder whose image is bouncing, used to skip a repeat request for the same cell and to find
     * the bounce to stop.
     */
    private var lastHolder: SmallMedalViewHolder? = null


    var repeatCount = 0
    var animatorSet:AnimatorSet? = null
        private set
    /**
     * Raised before the old set is ended so that its end callback does not restart it.
     */
    var animationCancelled = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_medal_wall_small, parent, false)
        return SmallMedalViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // The slot just past the medals is the extra one from getItemCount; with four medals,
        // positions 0 to 3 show medals and position 4 shows the see-later cell.
        if (position == medals.size) {
            val holder = viewHolder as SmallMedalViewHolder
            holder.nameView.text = context.resources.getString(R.string.medal_wall_see_later)
            Glide.with(context).clear(holder.imageView)
            holder.imageView.setImageResource(R.drawable.ic_medal_wall_see_later)
        } else {
            if (medals[position].id == highlightMedalId) {
                // this medal id is shown with the fans-medal title
                (viewHolder as SmallMedalViewHolder).nameView.text = context.resources.getString(R.string.medal_wall_fans_medal)
            } else {
                (viewHolder as SmallMedalViewHolder).nameView.text = medals[position].name
            }
            if (!TextUtils.isEmpty(medals[position].urlMini)) Glide.with(context).load(medals[position].urlMini).placeholder(R.drawable.ic_load_and_error).error(R.drawable.ic_load_and_error).into(viewHolder.imageView)
            else {
                // Clearing the Glide request stops a load started for the recycled holder's
                // earlier medal from landing in this cell.
                Glide.with(context).clear(viewHolder.imageView)
                viewHolder.imageView.setImageDrawable(null)
            }
        }

    }

    override fun getItemCount(): Int {
        return medals.size + 1
    }

    fun setMedals(datas: List<MedalDetailInfo>) {
        // The cast requires the caller to pass an ArrayList; any other List type fails here with a
        // ClassCastException.
        this.medals = datas as ArrayList<MedalDetailInfo>
        notifyDataSetChanged()
    }

    fun animateItemAt(i: Int, parents: RecyclerView) {
        // Does nothing when the cell at i is not currently laid out.
        if (parents.findViewHolderForAdapterPosition(i) != null) {
            val holder = parents.findViewHolderForAdapterPosition(i) as SmallMedalViewHolder
            if (holder == lastHolder) return
            if (lastHolder != null) {
                lastHolder?.imageView?.clearAnimation()
                animationCancelled = true
                animatorSet?.end()
                animatorSet?.cancel()
                animatorSet?.removeAllListeners()
            }
            val upTranslationY = ObjectAnimator.ofFloat(holder.imageView, "translationY", 0f, -30f, -60f)
            val downTranslationY = ObjectAnimator.ofFloat(holder.imageView, "translationY", -60f, -30f, 0f)
            upTranslationY.interpolator = DecelerateInterpolator()
            downTranslationY.interpolator = AccelerateInterpolator()
            upTranslationY.duration = 300
            downTranslationY.duration = 300
            repeatCount = 0
            animationCancelled = false
            animatorSet = AnimatorSet()
            animatorSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // repeatCount goes 0, 1, 2 across restarts, so the bounce plays three times,
                    // 600 ms each (300 up plus 300 down).
                    if (!animationCancelled && repeatCount < 2) {
                        repeatCount++
                        animatorSet?.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    repeatCount = 0
                    animationCancelled = false
                }

                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            animatorSet?.play(downTranslationY)?.after(upTranslationY)
            animatorSet?.start()
            lastHolder = holder
        }
    }


    class SmallMedalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val nameView: TextView = itemView.findViewById(R.id.tv_medal_small_name)
        val imageView: ImageView = itemView.findViewById(R.id.iv_medal_small)

    }
}
