/*
 * Binds one shop rank list row: rank number, avatar, title with category, score, follow button and
 * a live badge with a Lottie animation. Views are looked up and skinned once in the constructor
 * through initView, so setData can run many times on the same holder as RecyclerView recycles it.
 * setData reads a LiveShopRankItemInfo, picks colors and texts from its fields, and passes follow
 * clicks, row clicks and each bind to the optional OnItemClickListener. The Lottie view's tag
 * keeps the attach listener from the previous bind so that it can be removed before a new one is
 * added.
 */
package com.baidu.searchbox.live.rank.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.rank.data.LiveShopRankItemInfo
import com.baidu.searchbox.live.rank.shop.view.RankTitleView
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.facebook.drawee.view.SimpleDraweeView

class LiveShopRankItemHolder(val view: View, private val mOnItemClickListener: LiveShopRankAdapter.OnItemClickListener?) : RecyclerView.ViewHolder(view) {
    /**
     * Read on every setData call to choose the score suffix string, so it must be set before
     * binding.
     */
    var isConsultLive: Boolean = false
    private lateinit var mRankNumber: TextView // 排名
    private lateinit var mAvatarPatent: View
    private lateinit var mAvatar: SimpleDraweeView // 头像
    private lateinit var mLiveTag: TextView // 直播标签
    private lateinit var mLottieView: LiveBaseLottieView // 直播标签动画
    private lateinit var mTitleContainer: RankTitleView // 标题和标签
    private lateinit var mScore: TextView // 分数
    private lateinit var mFollow: TextView // 关注

    init {
        initView()
    }

    private fun initView() {
        mRankNumber = view.findViewById(R.id.live_rank_list_item_number)
        mAvatarPatent = view.findViewById(R.id.live_rank_list_item_avatar_parent)
        mAvatar = view.findViewById(R.id.live_rank_list_item_avatar)
        mLottieView = view.findViewById(R.id.live_rank_list_item_status_tag_lottie)
        mLiveTag = view.findViewById(R.id.live_rank_list_item_living_tag)
        mTitleContainer = view.findViewById(R.id.live_rank_list_item_name_container)
        mScore = view.findViewById(R.id.live_rank_list_item_score)
        mFollow = view.findViewById(R.id.live_rank_list_item_follow)
        // The border color is applied only when the avatar hierarchy and its rounding params are
        // both non-null.
        mAvatar.hierarchy?.roundingParams?.borderColor = SkinUtils.getColor(view.resources, com.baidu.searchbox.live.sdk.R.color.liveshow_alc9)
        AvatarViewUtils.applyAvatarStyle(mAvatar, false)
        mAvatar.drawable?.colorFilter = null
        SkinUtils.setViewTextColor(mRankNumber, R.color.liveshow_alc95)
        SkinUtils.setViewTextColor(view, R.color.liveshow_alc60)
        SkinUtils.setViewTextColor(mScore, R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(mLiveTag, R.color.liveshow_alc85)
        SkinUtils.setBackgroundResource(mLiveTag, R.drawable.liveshow_rank_list_item_living_tag_bg)
    }


    /**
     * A null item returns at once, so the views keep whatever the previous bind left in them.
     */
    fun setData(position: Int, itemInfo: LiveShopRankItemInfo?) {
        if (itemInfo == null) return
        mRankNumber.text = itemInfo.rank.toString()
        // Ranks outside 1 to 3, such as 0 or 4, get the plain color and a transparent avatar
        // background, while ranks 1, 2 and 3 get the top-three color.
        if (1 > itemInfo.rank || 3 < itemInfo.rank) {
            mRankNumber.setTextColor(SkinUtils.getColor(view.resources, R.color.liveshow_alc95))
            mAvatarPatent.background = ColorDrawable(Color.TRANSPARENT)
        } else {
            mRankNumber.setTextColor(SkinUtils.getColor(view.resources, R.color.liveshow_rank_list_item_top_three))
        }
        mTitleContainer.setText(itemInfo.user_name, itemInfo.category)
        mAvatar.setImageURI(itemInfo.portrait)
        if (isConsultLive) {
            // The score string is parsed as a double and formatted by NumberUtils.convertNumber,
            // and the consult suffix is appended after it.
            mScore.text = "${itemInfo.score.toDoubleOrNull()?.let { NumberUtils.convertNumber(it) }}${view.resources.getString(R.string.liveshow_ranklist_item_consult_score)}"
        } else {
            mScore.text = "${itemInfo.score.toDoubleOrNull()?.let { NumberUtils.convertNumber(it) }}${view.resources.getString(R.string.liveshow_ranklist_item_score)}"
        }
        // Only the value 1 counts as followed; any other value shows the follow style.
        if (itemInfo.has_followed == 1) {
            mFollow.text = view.resources.getString(R.string.liveshow_ranklist_item_followed)
            SkinUtils.setViewTextColor(mFollow, R.color.liveshow_alc51)
            SkinUtils.setBackgroundResource(mFollow, R.drawable.liveshow_rank_list_item_followed_bg)
        } else {
            mFollow.text = view.resources.getString(R.string.liveshow_ranklist_item_follow)
            SkinUtils.setViewTextColor(mFollow, R.color.liveshow_alc97)
            SkinUtils.setBackgroundResource(mFollow, R.drawable.liveshow_goods_list_follow_bg)
        }
        // The listener is always notified first, and the button is then switched based on
        // has_followed as it stands at click time, since this code does not change that field.
        mFollow.setOnClickListener {
            mOnItemClickListener?.onClickFollow(itemInfo)
            // When the user is not logged in, only the listener is told and the button stays as it
            // is.
            if (AccountManager.isLogin()) {
                if (itemInfo.has_followed == 0) {
                    mFollow.text = view.resources.getString(R.string.liveshow_ranklist_item_followed)
                    SkinUtils.setViewTextColor(mFollow, R.color.liveshow_alc51)
                    SkinUtils.setBackgroundResource(mFollow, R.drawable.liveshow_rank_list_item_followed_bg)
                } else {
                    mFollow.text = view.resources.getString(R.string.liveshow_ranklist_item_follow)
                    SkinUtils.setViewTextColor(mFollow, R.color.liveshow_alc97)
                    SkinUtils.setBackgroundResource(mFollow, R.drawable.liveshow_goods_list_follow_bg)
                }
            }
        }

        // 显示或隐藏直播间标志
        if (itemInfo.room_status == 1 && !TextUtils.equals("0", itemInfo.room_id)) {
            // Reached only when room_status is 1 and room_id is not the string "0".
            mLiveTag.visibility = View.VISIBLE
            mLottieView.visibility = View.VISIBLE
            // Removes the listener stored by the previous bind, so a recycled holder does not
            // stack listeners; the cast expects the tag to hold only such a listener.
            mLottieView.tag?.apply {
                mLottieView.removeOnAttachStateChangeListener(this as View.OnAttachStateChangeListener)
            }
            // The animation is loaded when the view attaches to a window, picking the night or day
            // asset from the live context's night mode.
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    try {
                        if (LiveSdkRuntime.getLiveContext().isNightMode) {
                            mLottieView.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_rank_avatar_live_tag_night.json")
                        } else {
                            mLottieView.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_rank_avatar_live_tag_day.json")
                        }
                        mLottieView.playAnimation()
                    } catch (e: Exception) {
                        // Any exception while loading or playing hides only the animation view,
                        // and the text tag stays visible.
                        mLottieView.visibility = View.GONE
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            }
            mLottieView.addOnAttachStateChangeListener(listener)
            // Kept in the tag so the next bind can remove it.
            mLottieView.tag = listener
        } else {
            // Not live, so both the animation and the text tag are hidden.
            mLottieView.visibility = View.GONE
            mLiveTag.visibility = View.GONE
        }
        // Replaced on every bind so that a click reports the item currently bound.
        view.setOnClickListener {
            mOnItemClickListener?.onClickItem(itemInfo)
        }
        // Fires on every bind of a non-null item, including rebinds when a row scrolls back into
        // view.
        mOnItemClickListener?.onBindItem(itemInfo)
    }
}
