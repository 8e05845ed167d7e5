/*
 * Shows a list of challenger avatars inside placeholder entries, and keeps lit, mic and
 * transparency flags on each entry that binding turns into a logo, a ring, an opacity and a
 * looping mic animation. replaceItems builds the list as one leading placeholder, the real entries
 * and two trailing placeholders, and appendItems keeps that shape, so it has to follow a
 * replaceItems call. The state methods change flags on the shared items list and redraw through
 * notifyDataSetChanged. Binding also records the item width and the first real item's left edge
 * after layout, and passes clicks and touches to one optional ItemClickListener.
 */
package com.baidu.rap.app.videoplay.adapter

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.rap.R
import com.baidu.rap.app.repository.model.BattleListItemModel
import com.baidu.rap.app.repository.model.BattleUserInfoModel
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.ugc.utils.DensityUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 挑战者列表adapter
 *
 */
class ChallengeAdapter constructor(
        private val context: Context)
    : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * recycle数据
     */
    private val items = ArrayList<BattleListItemModel>()

    /**
     * Width of the last item laid out, written from the runnable posted in bindItemHolder; it
     * stays 0 until a bound item has been laid out.
     */
    var itemWidth: Int = 0
    /**
     * Left edge of position 1, the first real entry, recorded once after layout.
     * isInitialOffsetSet stops later binds from overwriting it, and nothing in this class resets
     * the flag.
     */
    var itemLeft: Int = 0
    var isInitialOffsetSet: Boolean = false

    /**
     * Filled only for non-placeholder positions, with the holder last bound at each one.
     */
    @SuppressLint("UseSparseArrays")
    private val holders = HashMap<Int, androidx.recyclerview.widget.RecyclerView.ViewHolder>()

    override fun onCreateViewHolder(group: ViewGroup,
                                    i: Int)
            : androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return createItemHolder(group, i)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
                                  i: Int) {
        bindItemHolder(holder as ChallengeViewHolder, i)
    }

    /**
     * 设置数据
     */
    fun replaceItems(items: ArrayList<BattleListItemModel>) {
        // Empty input is ignored, so the current list and its placeholders stay as they are.
        if (items.isEmpty()) {
            return
        }
        this.items.clear()
        // With 3 real entries the list holds 6, and positions 0, 4 and 5 are placeholders.
        // bindItemHolder and clearItemStates rely on this layout.
        this.items.add(BattleListItemModel("", 1,
                BattleUserInfoModel("", "", ""), ArrayList()))
        this.items.addAll(items)
        this.items.add(BattleListItemModel("", 1,
                BattleUserInfoModel("", "", ""), ArrayList()))
        this.items.add(BattleListItemModel("", 1,
                BattleUserInfoModel("", "", ""), ArrayList()))
        notifyDataSetChanged()
    }

    /**
     * append设置数据
     */
    fun appendItems(items: ArrayList<BattleListItemModel>) {
        if (items.isEmpty()) {
            return
        }
        // Takes off the two trailing placeholders, adds the new entries and puts two back, so the
        // placeholders stay at the front and at the end. If the list holds fewer than two items,
        // removeAt throws.
        this.items.removeAt(this.items.size-1)
        this.items.removeAt(this.items.size-1)
        this.items.addAll(items)
        this.items.add(BattleListItemModel("", 1,
                BattleUserInfoModel("", "", ""), ArrayList()))
        this.items.add(BattleListItemModel("", 1,
                BattleUserInfoModel("", "", ""), ArrayList()))
        notifyDataSetChanged()
    }

    /**
     * 更新item状态
     */
    fun updateItemState(index: Int,
                        showMic: Boolean,
                        show: Boolean) {
        // Only an empty list is guarded. index is a list position that counts the leading
        // placeholder, and it must lie in 0 until itemCount.
        if (items.isEmpty()) {
            return
        }
        items[index].isShowMic = showMic
        items[index].isShow = show
        notifyDataSetChanged()
    }

    /**
     * 灭灯
     */
    fun clearItemStates() {
        val size = items.size
        // 跳过首个占位项
        for (i in 1 until size) {
            // Trailing placeholders are reset too, and isTransparent keeps its value, unlike in
            // the highlight methods.
            items[i].isShowMic = false
            items[i].isShow = false
        }
        notifyDataSetChanged()
    }

    /**
     * 点亮
     */
    fun highlightAuthorItem(start: Int,
                            feedItem: FeedMainItemModel,
                            show: Boolean): Boolean {
        // Every entry, placeholders included, becomes unlit and transparent, so only a later
        // setTransparentItems(false) makes the unlit ones opaque again.
        val size = items.size
        for (i in 0 until size) {
            items[i].isShowMic = false
            items[i].isShow = false
            items[i].isTransparent = true
        }
        return if (items.size != 0) {
            // A start past the end, or an entry with no videos such as a placeholder, returns
            // false; these paths change the flags without calling notifyDataSetChanged.
            if (start < items.size) {
                if (items[start].video_list == null || items[start].video_list.size == 0) {
                    false
                } else {
                    items[start].isShow = show
                    // The mic shows only when feedItem's author name equals the author of the
                    // entry's first video. The result is true when the two names differ.
                    items[start].isShowMic = feedItem.author_info.name ==
                            (items[start].video_list[0] as FeedMainItemModel).author_info.name
                    notifyDataSetChanged()
                    !items[start].isShowMic
                }
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * 点亮一次
     */
    fun highlightAuthorItemOnce(index: Int,
                                feedItem: FeedMainItemModel,
                                show: Boolean): Boolean {
        // Same steps as highlightAuthorItem with index in place of start: reset every entry, then
        // light one and report whether its first video has another author.
        val size = items.size
        for (i in 0 until size) {
            items[i].isShowMic = false
            items[i].isShow = false
            items[i].isTransparent = true
        }
        return if (items.isNotEmpty()) {
            if (index < items.size) {
                if (items[index].video_list == null || items[index].video_list.size == 0) {
                    false
                } else {
                    items[index].isShow = show
                    items[index].isShowMic = feedItem.author_info.name ==
                            (items[index].video_list[0] as FeedMainItemModel).author_info.name
                    notifyDataSetChanged()
                    !items[index].isShowMic
                }
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * 设置未点亮item的透明状态
     */
    fun setTransparentItems(isTransparent: Boolean) {
        val size = items.size
        for (i in 0 until size) {
            // Lit entries keep their flag, so only unlit ones change opacity.
            if (!items[i].isShow) {
                items[i].isTransparent = isTransparent
            }
        }
        notifyDataSetChanged()
    }

    /**
     * 获取itemCount
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 创建holder
     */
    fun createItemHolder(parent: ViewGroup,
                         viewType: Int): ChallengeViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_challenge_layout, parent, false)
        return ChallengeViewHolder(view)
    }

    /**
     * 绑定holder
     */
    fun bindItemHolder(holder: ChallengeViewHolder, position: Int) {
        // Position 0 and the last two positions are the placeholders; INVISIBLE hides the avatar
        // and mic but keeps their space. The flags below still apply to them. With size 6 these
        // are positions 0, 4 and 5.
        if (position == 0 || position == items.size - 2 || position == items.size-1) {
            holder.avatarView?.visibility = View.INVISIBLE
            holder.micView?.visibility = View.INVISIBLE
        } else {
            holder.avatarView?.visibility = View.VISIBLE
            holders[position] = holder
        }

        val item = items[position]
        if (item.isShow) {
            holder.logoView?.visibility = View.VISIBLE
            holder.itemView.alpha = 1f
            if (item.isShowMic) {
                // startMicAnimation replays while the view is VISIBLE, so it is the GONE in the
                // other branches that ends the loop.
                holder.micAnimation?.visibility = View.VISIBLE
                holder.micAnimation?.let { startMicAnimation(it) }
            } else {
                holder.micAnimation?.clearAnimation()
                holder.micAnimation?.visibility = View.GONE
            }
            // Lit entries get a circular avatar with a white 1dp border and 1dp padding; unlit
            // ones get the same circle with no border. Each bind builds a new hierarchy, which
            // replaces the one from an earlier bind of this recycled holder.
            val roundingParams: RoundingParams? = RoundingParams()
            roundingParams?.setBorderColor(context.resources.getColor(R.color.white))
            roundingParams?.setBorderWidth(DensityUtils.dp2px(1.0f).toFloat())
            roundingParams?.setPadding(DensityUtils.dp2px(1.0f).toFloat())
            roundingParams?.setRoundAsCircle(true)
            val hierarchy = GenericDraweeHierarchyBuilder(context.resources)
                    .build()
            hierarchy.roundingParams = roundingParams
            holder.avatarView?.hierarchy = hierarchy
        } else {
            if (item.isTransparent) {
                holder.itemView.alpha = 0.5f
            } else {
                holder.itemView.alpha = 1f
            }
            holder.logoView?.visibility = View.GONE
            holder.micAnimation?.clearAnimation()
            holder.micAnimation?.visibility = View.GONE
            val roundingParams: RoundingParams? = RoundingParams()
            roundingParams?.setBorderWidth(0f)
            roundingParams?.setPadding(0f)
            roundingParams?.setRoundAsCircle(true)
            val hierarchy = GenericDraweeHierarchyBuilder(context.resources)
                    .build()
            hierarchy.roundingParams = roundingParams
            holder.avatarView?.hierarchy = hierarchy
        }

        holder.avatarView?.setImageURI(item.user_info.avatar)

        // Posted so that width and left are read after layout; before layout both read 0.
        holder.itemView.post(object : Runnable {
            override fun run() {
                itemWidth = holder.itemView.width

                if (position == 1 && !isInitialOffsetSet) {
                    itemLeft = holder.itemView.left
                    isInitialOffsetSet = true
                }
            }
        })

        // The listeners capture this bind's position, which counts the leading placeholder, so the
        // first real entry reports 1.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (clickListener != null) {
                    clickListener!!.onItemClick(position, holder.itemView)
                }
            }
        })
        holder.itemView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (clickListener != null) {
                    clickListener!!.onItemTouch(view, position, event)
                }
                // Returning false leaves the event unconsumed, so the click listener still fires
                // after onItemTouch.
                return false
            }
        })
    }

    /**
     * 麦动画
     */
    private fun startMicAnimation(animationView: LottieAnimationView) {
        // Old listeners are removed before one is added, so repeated binds do not stack them.
        // loop(false) plays once, and onAnimationEnd starts it again while the view is VISIBLE.
        animationView.clearAnimation()
        animationView.removeAllAnimatorListeners()
        animationView.loop(false)
        animationView.setAnimation("ani_battle_mic.json")
        animationView.playAnimation()
        animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {

            }

            override fun onAnimationEnd(p0: Animator) {
                if (animationView.visibility == View.VISIBLE) {
                    animationView.playAnimation()
                } else {
                    animationView.visibility = View.GONE
                }
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {

            }

        })
    }

    /**
     * 复值item点击监听器
     */
    private var clickListener: ItemClickListener? = null

    /**
     * 设置通用的 item 点击事件
     */
    fun setItemClickListener(mOnItemClickListener: ItemClickListener) {
        // Only one listener is kept and a later call replaces it; until one is set, clicks and
        // touches are ignored.
        clickListener = mOnItemClickListener
    }

    /**
     * adapter的click事件
     */
    interface ItemClickListener {
        fun onItemClick(position: Int,
                        view: View)
        /**
         * Gets each touch on an item before the view's own click handling runs.
         */
        fun onItemTouch(view: View,
                        position: Int,
                        event: MotionEvent)
    }

    /**
     * 控制view
     *
     */
    class ChallengeViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

        /**
         * 用户头像
         */
        val avatarView: SimpleDraweeView? = itemView.findViewById<SimpleDraweeView>(R.id.challengeView)

        /**
         * 挑战标识
         */
        val logoView: ImageView? = itemView.findViewById<ImageView>(R.id.challengeLogoIv)

        /**
         * 麦
         */
        val micView: ImageView? = itemView.findViewById<ImageView>(R.id.challengeMicIv)

        /**
         * 麦动画
         */
        val micAnimation: LottieAnimationView? = itemView.findViewById<LottieAnimationView>(R.id.micAnimation)
    }
}
