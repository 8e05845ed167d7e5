/*
 * Backs a RecyclerView of audio-room seat entries, where each AudioUserBean's uiType chooses a
 * header, host seat, follower/audience seat or footer holder. Host seats are placed three per row
 * and follower/audience seats four per row, using margins derived from the screen width and from
 * section start positions that the caller supplies. Two key lists record which users are followed
 * and which are speaking; updateFollow and updateSpeakUser change them without notifying, so rows
 * only reflect the change on their next bind. Host avatar taps go through a shared Handler and a
 * shared timestamp that separate a single click from a double-tap like.
 */
package com.baidu.searchbox.live.audio.view.wheatlist

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.utils.CollectionUtils
import com.baidu.searchbox.live.audio.data.AudioUserBean
import com.baidu.searchbox.live.audio.utils.AudioUserBeanUtil
import com.baidu.searchbox.live.audio.view.AudioFollowView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.utils.LiveUIUtils

class WheatListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * These values must match the uiType stored on each bean, because getItemViewType returns
         * that field unchanged; TYPE_HOST_FOLLOWER and TYPE_AUDIENCE inflate the same layout and
         * differ only in which start position aligns their columns.
         */
        const val TYPE_HEADER = 1
        const val TYPE_HOST = 2
        const val TYPE_HOST_FOLLOWER = 3
        const val TYPE_AUDIENCE = 4
        const val TYPE_FOOTER = 100
    }

    val mContext = context
    private var list: MutableList<AudioUserBean>? = null
    /**
     * Read once at construction; every margin computed in onBindViewHolder derives from this pixel
     * width.
     */
    private val screenWidth = LiveUIUtils.getScreenWidth()
    /**
     * Starts as an empty list and gains a key on each follow click or through updateFollow;
     * speakingList stays null until the first updateSpeakUser call.
     */
    private var followList: MutableList<String>? = ArrayList()
    private var speakingList: MutableList<String>? = null
    /**
     * The adapter index where each section begins, set by the caller; audience-type rows compare
     * position % 4 with these to pick their column.
     */
    private var hostFollowerStartPosition = 0
    private var audienceStartPosition = 0
    private var endHostPosition = 0
    /**
     * lastClickTime, handler and isLikingClick are shared by every host avatar, so a tap on one
     * seat affects the pending click or like state of another.
     */
    var lastClickTime = 0L
    val handler = Handler()
    var isLikingClick = false
    var listener: OnItemClickListener? = null

    fun getList(): MutableList<AudioUserBean>? {
        return list
    }

    fun setList(list: MutableList<AudioUserBean>?) {
        this.list = list
    }

    fun getHostFollowerStartPosition(): Int {
        return hostFollowerStartPosition
    }

    fun setHostFollowerStartPosition(hostFollowerStartPosition: Int) {
        this.hostFollowerStartPosition = hostFollowerStartPosition
    }

    fun getAudienceStartPosition(): Int {
        return audienceStartPosition
    }

    fun setAudienceStartPosition(audienceStartPosition: Int) {
        this.audienceStartPosition = audienceStartPosition
    }

    fun getEndHostPosition(): Int {
        return endHostPosition
    }

    fun setEndHostPosition(endHostPosition: Int) {
        this.endHostPosition = endHostPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View
        when (viewType) {
            TYPE_HEADER -> {
                view = inflater.inflate(R.layout.liveaudio_item_wheatlist_header, parent, false)
                return HeaderHolder(view)
            }

            TYPE_HOST -> {
                view = inflater.inflate(R.layout.liveaudio_item_host_wheatlist, parent, false)
                return HostItemHolder(view)
            }

            TYPE_HOST_FOLLOWER, TYPE_AUDIENCE -> {
                view = inflater.inflate(R.layout.liveaudio_item_audience_wheatlist, parent, false)
                return AudienceItemHolder(view)
            }

            TYPE_FOOTER -> {
                view = inflater.inflate(R.layout.liveaudio_item_wheatlist_footer, parent, false)
                return FooterHolder(view)
            }

            else -> {
                view = inflater.inflate(R.layout.liveaudio_item_wheatlist_footer, parent, false)
                return FooterHolder(view)
            }
        }
    }

    /**
     * Replaces the list reference; with isUpdateAll false nothing is notified and the caller must
     * notify the changed range itself.
     */
    fun setData(data: MutableList<AudioUserBean>, isUpdateAll: Boolean) {
        this.list = data
        if (isUpdateAll) {
            notifyDataSetChanged()
        }
    }

    /**
     * Empties the list object in place, which is the same object the caller passed to setData or
     * setList.
     */
    fun clear() {
        list?.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return CollectionUtils.size(list)
    }

    /**
     * Returns the bean's uiType as is; a null entry or a null list yields 0, which
     * onCreateViewHolder maps to the footer layout.
     */
    override fun getItemViewType(position: Int): Int {
        if (list?.get(position) != null) {
            return list?.get(position)?.uiType as Int
        }
        return 0
    }

    /**
     * 业务层根据不同的类型调用不同的参数方法，传入业务层数据对象即可
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding stops without touching the holder when the list is null.
        var data: AudioUserBean = list?.get(position) ?: return
        if (holder is HeaderHolder) {
            if (holder.itemView is LinearLayout) {
                val itemView = holder.itemView as LinearLayout
                // Splits the width left over by three 90dp tiles into four equal gaps; e.g. at
                // 1080px and density 3, (1080 - 3 × 270) / 4 = 67px, so the title lines up with
                // the first host tile.
                val margin = (screenWidth - LiveUIUtils.dp2px(90.0f) * 3) / 4
                var params = holder.tvTitle.layoutParams as LinearLayout.LayoutParams
                params.leftMargin = margin
                holder.tvTitle.layoutParams = params
            }

            holder.setTitle(data?.headTitle)
        } else if (holder is HostItemHolder) {
            if (holder.itemView is LinearLayout) {
                val itemView = holder.itemView as LinearLayout
                val margin = (screenWidth - LiveUIUtils.dp2px(90.0f) * 3) / 4

                // The absolute adapter position picks the column: remainder 0 is pushed left with
                // the outer margin, 2 is pushed right, and 1 is centred; e.g. positions 3, 4 and 5
                // land left, centre and right.
                when (position % 3) {
                    0 -> {
                        itemView.gravity = Gravity.LEFT
                        var params = holder.item_view_container.layoutParams as LinearLayout.LayoutParams
                        params.leftMargin = margin
                        params.rightMargin = 0
                        holder.item_view_container.layoutParams = params
                    }
                    2 -> {
                        itemView.gravity = Gravity.RIGHT
                        var params = holder.item_view_container.layoutParams as LinearLayout.LayoutParams
                        params.rightMargin = margin
                        params.leftMargin = 0
                        holder.item_view_container.layoutParams = params
                    }
                    else -> {
                        itemView.gravity = Gravity.CENTER_HORIZONTAL
                        var params = holder.item_view_container.layoutParams as LinearLayout.LayoutParams
                        params.leftMargin = 0
                        params.rightMargin = 0
                        holder.item_view_container.layoutParams = params
                    }
                }
            }

            holder.setData(data)
            // The screen-share label takes precedence over the host label; the !! throws if
            // isShareScreen or isHost is null.
            if (data?.isShareScreen!!) {
                holder.ivLabel.visibility = View.VISIBLE
                holder.ivLabel.setBackgroundResource(R.drawable.liveaudio_host_touping)
            } else {
                if (data?.isHost!!) {
                    holder.ivLabel.visibility = View.VISIBLE
                    holder.ivLabel.setBackgroundResource(R.drawable.liveaudio_host_label)
                } else {
                    holder.ivLabel.visibility = View.GONE
                }
            }
            // Status 0 hides the mute icon, 1 and 2 show the muted-by-host icon, and any other
            // value leaves whatever a recycled view showed before.
            when (data?.userBean?.mikeStatus) {
                0 -> {
                    holder.ivMute.visibility = View.GONE
                    holder.ivMute.setImageResource(R.drawable.liveshow_auddio_bottombar_mute_icon)
                }
                1 -> {
                    holder.ivMute.visibility = View.VISIBLE
                    holder.ivMute.setImageResource(R.drawable.liveshow_auddio_bottombar_muted_by_host_icon)
                }
                2 -> {
                    holder.ivMute.visibility = View.VISIBLE
                    holder.ivMute.setImageResource(R.drawable.liveshow_auddio_bottombar_muted_by_host_icon)
                }
            }

            // The follow view's tag holds "uk#clickTime" after a follow click
            var tag = ""
            // After a follow click the tag reads "uk#clickTime"; when it names this same user and
            // fewer than 5000ms have passed, the follow view is left as it is, e.g. a rebind at
            // click + 3000ms changes nothing while one at click + 6000ms shows or hides it again;
            // a non-numeric second part makes toLong throw.
            var timeStamp = 0L
            if (holder.audioFollowView.getTag() is String) {
                val list = (holder.audioFollowView.getTag() as String).split("#")
                tag = list.get(0)
                if (list.size >= 2) {
                    timeStamp = list.get(1).toLong()
                }
            }
            if (holder.audioFollowView.getTag() is String && TextUtils.equals(tag, data?.userBean?.bdUK)) {
                if ((System.currentTimeMillis() - timeStamp) > 5000) {
                    if (!AudioUserBeanUtil.isSelf(data) && !isFollowed(data?.userBean?.bdUK.toString())) {
                        if (!holder.audioFollowView.audioFollowViewVisibility) {
                            holder.audioFollowView.showAudioFollowView(true)
                        }
                    } else {
                        holder.audioFollowView.showAudioFollowView(false)
                    }
                }
            } else {
                // Without a tag for this user, the follow view shows only when the seat is not the
                // current user and the key is not in followList.
                if (!AudioUserBeanUtil.isSelf(data) && !isFollowed(data?.userBean?.bdUK.toString())) {
                    holder.audioFollowView.showAudioFollowView(true)
                } else {
                    holder.audioFollowView.showAudioFollowView(false)
                }
            }

            // A timestamped tag is kept while the view still belongs to the same user; a recycled
            // view bound to another user, or a tag without a timestamp, is reset to the plain
            // bdUK.
            if (timeStamp != 0L) {
                if (!TextUtils.equals(tag, data?.userBean?.bdUK)) {
                    holder.audioFollowView.tag = data?.userBean?.bdUK
                }
            } else {
                holder.audioFollowView.tag = data?.userBean?.bdUK
            }

            // Replaced on every bind; the closure records this bean's bdUK in followList and
            // stamps the tag with the click time before calling the listener, which is what makes
            // the 5000ms check above work.
            holder.audioFollowView.setFollowListener(object : AudioFollowView.OnClickFollowListener {
                override fun onClickFollow() {
                    followList?.add(data?.userBean?.bdUK.toString())
                    holder.audioFollowView.tag = "${data?.userBean?.bdUK}#${java.lang.Long.toString(System.currentTimeMillis())}"
                    listener?.onFollowClick(data)
                }
            })

            var lottieAnimationView = holder.lottieAnimationView
            // isSpeaking returns null while speakingList is null, and comparing with true treats
            // that as not speaking; the animation needs both a speaking key and mikeStatus 0.
            if (isSpeaking(data?.userBean?.imUK.toString()) == true) {
                if (data?.userBean?.mikeStatus != null && data?.userBean?.mikeStatus == 0) {
                    if (lottieAnimationView.visibility != View.VISIBLE) {
                        lottieAnimationView.visibility = View.VISIBLE
                    }
                    // Starts only when not already running, with repeat count -1 for endless
                    // looping; tag "1" marks the view as wanted.
                    if (!lottieAnimationView.isAnimating) {
                        lottieAnimationView.setRepeatCount(-1)
                        lottieAnimationView.tag = "1"
                        lottieAnimationView.setAnimationFromUrl("https://static.example/lottie/android/blp_voice_speak_breath_new_animation.json")
                        lottieAnimationView.playAnimation()
                        lottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator?) {
                                if (lottieAnimationView != null) {
                                    // Elsewhere the tag is set to "0" instead of cancelling, so
                                    // the animation hides itself at its next repeat rather than
                                    // stopping mid-loop.
                                    if (lottieAnimationView.tag == null || !TextUtils.equals("1", lottieAnimationView.tag.toString())) {
                                        lottieAnimationView.visibility = View.GONE
                                    }
                                }
                            }

                            override fun onAnimationEnd(animation: Animator?) {}

                            override fun onAnimationCancel(animation: Animator?) {}

                            override fun onAnimationStart(animation: Animator?) {}
                        })
                    }
                } else {
                    lottieAnimationView.setTag("0")
                }
            } else {
                lottieAnimationView.setTag("0")
            }

            // The position is stored on the avatar and read back at click time, because the
            // listener object outlives this bind call.
            holder.avatorIv.tag = position
            holder.avatorIv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A gap over 1000ms since the previous tap leaves like mode; otherwise the
                    // first tap schedules onItemClick 500ms later, and a second tap within 500ms
                    // removes every pending callback on the shared handler and sends a like with
                    // true instead; e.g. taps at 0 and 300ms give one like and no click.
                    if (System.currentTimeMillis() - lastClickTime > 1000) {
                        isLikingClick = false
                    }
                    val position = v?.tag as Int
                    if (!isLikingClick) {
                        handler.postDelayed(object : Runnable {
                            override fun run() {
                                listener?.onItemClick(CollectionUtils.getItem(list, position))
                            }
                        }, 500)
                        if ((System.currentTimeMillis() - lastClickTime) < 500) {
                            isLikingClick = true
                            handler.removeCallbacksAndMessages(null)
                            listener?.onItemLikeClick(CollectionUtils.getItem(list, position), true, holder.avatorIv, holder.likeLottieAnimationView, holder.heartLottieAnimationView)
                        }
                    } else {
                        // Each further tap in like mode sends a like with false and pushes back a
                        // 1000ms reset that cancels and hides both like animations.
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed(object : Runnable {
                            override fun run() {
                                isLikingClick = false
                                holder.likeLottieAnimationView.cancelAnimation()
                                holder.heartLottieAnimationView.cancelAnimation()
                                holder.likeLottieAnimationView.visibility = View.GONE
                                holder.heartLottieAnimationView.visibility = View.GONE
                            }
                        }, 1000)
                        listener?.onItemLikeClick(CollectionUtils.getItem(list, position), false, holder.avatorIv, holder.likeLottieAnimationView, holder.heartLottieAnimationView)
                    }
                    // Stamped after either branch, so each tap is measured against the tap just
                    // before it.
                    lastClickTime = System.currentTimeMillis()
                }
            })
        } else if (holder is AudienceItemHolder) {
            // The cast throws if the root is not a LinearLayout, so the type check below always
            // passes.
            var itemView = holder.itemView as LinearLayout
            if (itemView is LinearLayout) {
                var startPosition = if (data?.uiType == TYPE_HOST_FOLLOWER) {
                    hostFollowerStartPosition
                } else {
                    audienceStartPosition
                }
                // outer matches the host margin, inner is the gap between four 75dp tiles, and
                // second is the left offset for the second column inside a quarter-width cell; at
                // 1080px and density 3 these are 67, 15 and 37px.
                val outer = (screenWidth - LiveUIUtils.dp2px(90.0f) * 3) / 4
                val inner = (screenWidth - outer * 2 - LiveUIUtils.dp2px(75.0f) * 4) / 3
                val second = inner + outer + LiveUIUtils.dp2px(75.0f) - screenWidth / 4
                var mode = startPosition % 4
                var mode2 = position % 4

                // Columns count from the section start, so a start of 5 puts positions 5, 6, 7 and
                // 8 at outer-left, second-left, second-right and outer-right.
                if (mode == mode2) {
                    itemView.gravity = Gravity.LEFT
                    var params = holder.item_view_container.layoutParams as LinearLayout.LayoutParams
                    params.leftMargin = outer
                    params.rightMargin = 0
                    holder.item_view_container.layoutParams = params
                } else if ((startPosition + 1) % 4 == mode2) {
                    itemView.gravity = Gravity.LEFT
                    var params = holder.item_view_container.layoutParams as LinearLayout.LayoutParams
                    params.leftMargin = second
                    params.rightMargin = 0
                    holder.item_view_container.layoutParams = params
                } else if ((startPosition + 2) % 4 == mode2) {
                    itemView.gravity = Gravity.RIGHT
                    var params = holder.item_view_container.layoutParams as LinearLayout.LayoutParams
                    params.rightMargin = second
                    params.leftMargin = 0
                    holder.item_view_container.layoutParams = params
                } else if ((startPosition + 3) % 4 == mode2) {
                    itemView.gravity = Gravity.RIGHT
                    var params = holder.item_view_container.layoutParams as LinearLayout.LayoutParams
                    params.rightMargin = outer
                    params.leftMargin = 0
                    holder.item_view_container.layoutParams = params
                } else {
                    itemView.gravity = Gravity.CENTER
                }
            }

            holder.setData(data)
            // ivPutHung shows only when isOnApply is 1 and is hidden for any other value,
            // including null.
            if (data?.userBean?.isOnApply == 1) {
                holder.ivPutHung.visibility = View.VISIBLE
            } else {
                holder.ivPutHung.visibility = View.GONE
            }

            holder.avatorIv.tag = position
            // Audience taps call onItemClick at once, with no delay or double-tap handling.
            holder.avatorIv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val position = v?.tag as Int
                    listener?.onItemClick(CollectionUtils.getItem(list, position))
                }
            })
        } else if (holder is FooterHolder) {
            // The footer shows the bean's headTitle, just as the header does.
            holder.setTitle(data?.headTitle)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Tri-state: null while no speaking list exists yet, otherwise whether the key is in it.
     */
    private fun isSpeaking(uk: String): Boolean? {
        return if (speakingList != null) {
            speakingList?.contains(uk)
        } else {
            null
        }
    }

    /**
     * Returns false while followList is null.
     */
    private fun isFollowed(uk: String): Boolean {
        return if (followList != null) {
            followList?.contains(uk)!!
        } else
            false
    }

    /**
     * Status 1 adds the key once, ignoring a null key or one already present; any other status,
     * null included, removes it; no notify is sent.
     */
    fun updateSpeakUser(uk: String?, mikeStatus: Int?) {
        if (speakingList == null) {
            speakingList = ArrayList()
        }
        if (mikeStatus != null && mikeStatus == 1) {
            if (speakingList != null && !speakingList!!.contains(uk)) {
                if (uk != null) {
                    speakingList?.add(uk)
                }
            }
        } else {
            if (speakingList != null) {
                speakingList?.remove(uk)
            }
        }
    }

    /**
     * isFollow 1 adds the key once, skipping null and duplicates; any other value removes it, and
     * bound rows update only on their next bind.
     */
    fun updateFollow(uk: String?, isFollow: Int?) {
        if (followList == null) {
            followList = ArrayList()
        }
        if (isFollow != null && isFollow == 1) {
            if (followList != null && !followList!!.contains(uk)) {
                if (uk != null) {
                    followList!!.add(uk)
                }
            }
        } else {
            if (followList != null) {
                followList?.remove(uk)
            }
        }
    }
}
