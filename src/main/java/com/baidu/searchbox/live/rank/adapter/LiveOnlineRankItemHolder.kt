/*
 * Shows one row of the online ranking list for a `LiveOnlineRankItemInfo`. The constructor looks
 * up the row's views and applies skin colors once. After that, `setData` fills the views on every
 * bind: it colors the rank, sets a medal background for the top three, may mask the name, formats
 * the score and builds a profile line from the user card. Clicks on the row and each bind are
 * reported to the optional `OnItemClickListener`.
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
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.rank.data.LiveOnlineRankItemInfo
import com.baidu.searchbox.live.rank.shop.view.RankTitleView
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.facebook.drawee.view.SimpleDraweeView

class LiveOnlineRankItemHolder(val view: View, private val mOnItemClickListener: LiveOnlineRankAdapter.OnItemClickListener?) : RecyclerView.ViewHolder(view) {

    private lateinit var mAvatarPatent: View

    private lateinit var mAvatar: SimpleDraweeView

    /**
     * `setData` reads this flag, so set it before binding. When it is true, other users' names
     * pass through `LiveUtils.getProtectedName`, while the viewer's own uid keeps its name.
     */
    var isUserInfoProtectedEnable: Boolean = false

    private lateinit var mRankNumber: TextView

    private lateinit var mUserName: RankTitleView

    private lateinit var mDesc: TextView

    private lateinit var mScore: TextView

    private lateinit var mLiveTag: TextView

    private lateinit var mLottieView: LiveBaseLottieView

    init {
        // This runs in the constructor, so every `lateinit` view field is assigned before
        // `setData` can use it.
        initView()
    }

    private fun initView() {
        mRankNumber = view.findViewById(R.id.live_rank_list_item_number)
        mAvatarPatent = view.findViewById(R.id.live_rank_list_item_avatar_parent)
        mAvatar = view.findViewById(R.id.live_rank_list_item_avatar)
        mLottieView = view.findViewById(R.id.live_rank_list_item_status_tag_lottie)
        mLiveTag = view.findViewById(R.id.live_rank_list_item_living_tag)
        mUserName = view.findViewById(R.id.live_rank_list_item_title)
        mDesc = view.findViewById(R.id.live_rank_list_item_desc)
        mScore = view.findViewById(R.id.live_rank_list_item_score)

        // Both status tags start hidden, and nothing in this holder makes them visible again.
        mLottieView.visibility = View.GONE
        mLiveTag.visibility = View.GONE
        val holder = mAvatar.hierarchy
        // The safe calls skip the border color when the hierarchy or its rounding params are null.
        holder?.roundingParams?.setBorderColor(
                SkinUtils.getColor(view.resources, com.baidu.searchbox.live.sdk.R.color.liveshow_alc9))
        AvatarViewUtils.applyAvatarStyle(mAvatar, false)
        mAvatar.drawable?.colorFilter = null

        SkinUtils.setViewTextColor(mRankNumber, R.color.liveshow_alc95)
        SkinUtils.setViewTextColor(view, R.color.liveshow_alc60)
        SkinUtils.setViewTextColor(mDesc, R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(mScore, R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(mLiveTag, R.color.liveshow_alc85)

        SkinUtils.setBackgroundResource(mLiveTag, R.drawable.liveshow_rank_list_item_living_tag_bg)
    }

    fun setData(position: Int, itemInfo: LiveOnlineRankItemInfo?, isDateLive: Boolean?) {
        // A null item leaves the views, including the click listener, as the previous bind set
        // them.
        itemInfo?.let {

            mRankNumber.text = itemInfo.rank.toString()

            // Ranks outside 1..3, including 0 or negatives, get the normal color and a transparent
            // avatar background. For example, rank 5 gets `alc95` with no background, and rank 2
            // gets the top-three color with the silver drawable.
            if(1 > itemInfo.rank || 3 < itemInfo.rank){
                mRankNumber.setTextColor(SkinUtils.getColor(this.view.resources, R.color.liveshow_alc95))
                this.mAvatarPatent.background = ColorDrawable(Color.TRANSPARENT)
            }else{
                mRankNumber.setTextColor(SkinUtils.getColor(this.view.resources, R.color.liveshow_rank_list_item_top_three))
                when(itemInfo.rank){
                    1 -> this.mAvatarPatent.background = this.view.resources.getDrawable(R.drawable.liveshow_rank_list_item_gold)
                    2 -> this.mAvatarPatent.background = this.view.resources.getDrawable(R.drawable.liveshow_rank_list_item_silver)
                    3 -> this.mAvatarPatent.background = this.view.resources.getDrawable(R.drawable.liveshow_rank_list_item_copper)
                }
            }

            var name: String? = it.name
            if (isUserInfoProtectedEnable && !LiveUtils.isSelfByUid(itemInfo.uid)) {
                name = LiveUtils.getProtectedName(name)
            }

            mAvatar.setImageURI(itemInfo.avatar)
            // The score is a string: "12345" is parsed to 12345.0 and formatted by
            // `NumberUtils.convertNumber`. An empty or non-numeric score gives "", so only the
            // suffix is shown.
            mScore.text = (itemInfo.score.toDoubleOrNull()?.let { score -> NumberUtils.convertNumber(score) } ?: "") + "贡献度"
            // A null `isDateLive` counts as false. Whenever these conditions fail, the description
            // is hidden, so a recycled row does not keep stale text.
            if (isDateLive == true && itemInfo.mUserCardInfo != null && itemInfo.mUserCardInfo?.isIntegrity == true
                && !TextUtils.isEmpty(getDescText(itemInfo.mUserCardInfo))
            ) {
                mDesc.visibility = View.VISIBLE
                mDesc.text = getDescText(itemInfo.mUserCardInfo)
            } else {
                mDesc.visibility = View.GONE
            }
            // Outside this case an empty tag is passed, which replaces any tag left from an
            // earlier bind.
            if (isDateLive == true && itemInfo.mUserCardInfo != null && itemInfo.mUserCardInfo?.isJoinSingleGroup == true) {
                mUserName.setText(name, "单身团")
            } else {
                mUserName.setText(name, "")
            }

            // The listener is replaced on each bind and captures the current item, so a click
            // reports the row currently shown.
            view.setOnClickListener {
                mOnItemClickListener?.onClickItem(itemInfo)
            }
            // This fires once per non-null bind, after the views are filled.
            mOnItemClickListener?.onBindItem(itemInfo)
        }
    }

    /**
     * Joins the non-empty age, gender, height and location with " | ", adding a separator only
     * when a later part exists. For example, age "25", gender 2, empty height and location "X"
     * give "25 | 女 | X". A gender other than 1 or 2 adds nothing, and a null card gives "".
     */
    private fun getDescText(userCardInfo: LiveUserInfo.UserCardInfo?): String {
        var descTextStr = ""
        userCardInfo?.let {
            // 年龄
            if (!TextUtils.isEmpty(userCardInfo.age)) {
                descTextStr += userCardInfo.age
                // Any later part (known gender, height or location) means a separator follows the
                // age, so the string never ends with " | ".
                if (userCardInfo.gender == 1 || userCardInfo.gender == 2 || !TextUtils.isEmpty(userCardInfo.height) || !TextUtils.isEmpty(userCardInfo.location)) {
                    descTextStr += " | "
                }
            }

            // 性别
            if (userCardInfo.gender == 1) {
                descTextStr += "男"
                if (!TextUtils.isEmpty(userCardInfo.height) || !TextUtils.isEmpty(userCardInfo.location)) {
                    descTextStr += " | "
                }
            } else if (userCardInfo.gender == 2) {
                descTextStr += "女"
                if (!TextUtils.isEmpty(userCardInfo.height) || !TextUtils.isEmpty(userCardInfo.location)) {
                    descTextStr += " | "
                }
            }

            // 身高
            if (!TextUtils.isEmpty(userCardInfo.height)) {
                descTextStr += userCardInfo.height
                if (!TextUtils.isEmpty(userCardInfo.location)) {
                    descTextStr += " | "
                }
            }

            // 所在地
            if (!TextUtils.isEmpty(userCardInfo.location)) {
                // Location comes last, so no separator follows it.
                descTextStr += userCardInfo.location
            }
        }

        return descTextStr
    }
}
