/*
 * Binds one rank entry into a list row. The constructor looks up the child views once and applies
 * skin colours, and each setData call then fills in the rank number, the top-three medal
 * background, name, avatar, formatted score and live tag. When the row shows the live tag, the
 * Lottie animation is loaded each time the view attaches to a window. The attach listener is kept
 * in the view's tag so the next bind can remove it. Clicks and every completed bind are reported
 * to the optional item listener.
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
import com.baidu.searchbox.live.rank.data.LiveRankItemInfo
import com.baidu.searchbox.live.rank.shop.view.RankTitleView
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * rankType is fixed for the holder's lifetime, and "1_hour" turns off the medal backgrounds. A
 * null listener means clicks and binds go unreported.
 */
class LiveRankItemHolder(val view: View, private val rankType: String, private val mOnItemClickListener: LiveRankAdapter.OnItemClickListener?) : RecyclerView.ViewHolder(view) {

    private lateinit var mRankNumber: TextView
    private lateinit var mAvatar: SimpleDraweeView
    private lateinit var mAvatarPatent: View
    private lateinit var mUserName: RankTitleView
    private lateinit var mScore: TextView
    private lateinit var mLottieView: LiveBaseLottieView
    private lateinit var mLiveTag: TextView
    private var mDriver: View? = null

    init {
        initView()
    }

    private fun initView() {
        mRankNumber = view.findViewById(R.id.live_rank_list_item_number)
        mAvatarPatent = view.findViewById(R.id.live_rank_list_item_avatar_parent)
        mAvatar = view.findViewById(R.id.live_rank_list_item_avatar)
        mLottieView = view.findViewById(R.id.live_rank_list_item_status_tag_lottie)
        mLiveTag = view.findViewById(R.id.live_rank_list_item_living_tag)
        mUserName = view.findViewById(R.id.live_rank_list_item_title)
        mScore = view.findViewById(R.id.live_rank_list_item_score)
        mAvatar.hierarchy?.roundingParams?.setBorderColor(SkinUtils.getColor(view.resources, com.baidu.searchbox.live.sdk.R.color.liveshow_alc9))
        AvatarViewUtils.applyAvatarStyle(mAvatar, false)
        mAvatar.drawable?.setColorFilter(null)
        SkinUtils.setViewTextColor(mRankNumber, R.color.liveshow_alc95)
        SkinUtils.setViewTextColor(view, R.color.liveshow_alc60)
        SkinUtils.setViewTextColor(mScore, R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(mLiveTag, R.color.liveshow_alc85)
        SkinUtils.setBackgroundResource(mLiveTag, R.drawable.liveshow_rank_list_item_living_tag_bg)
    }


    fun setData(position: Int, itemInfo: LiveRankItemInfo?) {
        // A null entry returns early, so the recycled row keeps whatever the previous bind
        // displayed.
        if (itemInfo == null) {
            return
        }
        mRankNumber.text = itemInfo.rank.toString()
        // Holders are recycled, so ranks outside 1..3 reset the colour and use a fully transparent
        // background (ColorDrawable(Color.TRANSPARENT)).
        if (1 > itemInfo.rank || 3 < itemInfo.rank) {
            mRankNumber.setTextColor(SkinUtils.getColor(view.resources, R.color.liveshow_alc95))
            mAvatarPatent.background = ColorDrawable(Color.TRANSPARENT)
        } else {
            mRankNumber.setTextColor(SkinUtils.getColor(view.resources, R.color.liveshow_rank_list_item_top_three))
            // Example: rank 2 in any type other than "1_hour" gets the silver drawable. In
            // "1_hour" the top three get no background set here.
            if (rankType != "1_hour") {
                when(itemInfo.rank) {
                    1 -> mAvatarPatent.background = view.resources.getDrawable(R.drawable.liveshow_rank_list_item_gold)
                    2 -> mAvatarPatent.background = view.resources.getDrawable(R.drawable.liveshow_rank_list_item_silver)
                    3 -> mAvatarPatent.background = view.resources.getDrawable(R.drawable.liveshow_rank_list_item_copper)
                }
            }
        }

        // The second argument is always passed as an empty string.
        mUserName.setText(itemInfo.user_name, "")
        mAvatar.setImageURI(itemInfo.portrait)
        // Both branches format the score the same way: it is parsed as a Double, converted by
        // NumberUtils.convertNumber, and the score suffix string is appended. For example, "12345"
        // gives the converted 12345.0 followed by the suffix.
        if (rankType == "1_hour") {
            // If score does not parse as a number, only the suffix is shown.
            mScore.text = (itemInfo.score.toDoubleOrNull()?.let { NumberUtils.convertNumber(it) } ?: "") + view.resources.getString(R.string.liveshow_ranklist_item_score)
        } else {
            mScore.text = (itemInfo.score.toDoubleOrNull()?.let { NumberUtils.convertNumber(it) } ?: "") + view.resources.getString(R.string.liveshow_ranklist_item_score)
        }
        // The tag shows only when room_status is 0 and room_id differs from the string "0".
        // TextUtils.equals accepts a null room_id, which counts as different from "0".
        if (itemInfo.room_status == 0 && !TextUtils.equals("0", itemInfo.room_id)) {
            mLiveTag.visibility = View.VISIBLE
            mLottieView.visibility = View.VISIBLE
            // The attach listener of the previous bind is kept in the tag so it can be removed here
            val oldListener = mLottieView.getTag()
            // Without this removal, every rebind of a recycled row would add another listener, and
            // the animation would be loaded once per stacked listener on each attach.
            if (oldListener != null) {
                mLottieView.removeOnAttachStateChangeListener(oldListener as View.OnAttachStateChangeListener)
            }
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                }

                // Night mode is checked at attach time, not at bind time. Any exception hides only
                // the Lottie view and leaves the text tag visible.
                override fun onViewAttachedToWindow(v: View) {
                    try {
                        if (LiveSdkRuntime.getLiveContext().isNightMode) {
                            mLottieView.setAnimationFromUrl("https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_rank_avatar_live_tag_night.json")
                        } else {
                            mLottieView.setAnimationFromUrl("https://ala-rmb-gift.bj.bcebos.com/lottie/android/liveshow_rank_avatar_live_tag_day.json")
                        }
                        mLottieView.playAnimation()
                    } catch (e: Exception) {
                        mLottieView.visibility = View.GONE
                    }
                }
            }
            mLottieView.addOnAttachStateChangeListener(listener)
            mLottieView.setTag(listener)
        } else {
            mLottieView.visibility = View.GONE
            mLiveTag.visibility = View.GONE
        }
        // The click listener is replaced on every bind, so it always reports the entry from the
        // latest bind.
        view.setOnClickListener {
            mOnItemClickListener?.onClickItem(itemInfo)
        }
        // onBindItem runs on every non-null bind, including repeated binds of the same entry as
        // rows scroll back into view.
        mOnItemClickListener?.onBindItem(itemInfo)
    }
}
