/*
 * Binds a user-recommendation card in a two-column feed: avatar with identity badge, name and
 * sign, a horizontal medal row, a follow button and a blurred background. bindItem looks up every
 * child view once per bind and passes each to a helper that returns early when its view is
 * missing. The helpers all read the author through findAuthorInfo, and the follow flow changes
 * is_follow on that shared model after a successful request, so later binds of the same item show
 * the new state. Tapping the card, a medal child view, or an already-followed button opens the
 * item's cmd scheme.
 */
package com.baidu.rap.app.main.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.rap.R
import com.baidu.rap.app.clubhouse.model.entity.BaseEntity
import com.baidu.rap.app.follow.FollowManager
import com.baidu.rap.app.main.utils.FeedLayoutHelper
import com.baidu.rap.app.main.model.DoubleFeedVideoItemEntity
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.app.repository.model.AuthorInfoModel
import com.baidu.rap.app.scheme.router.SchemeLauncher
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import common.adapter.BaseFeedHolder
import common.bean.getMedalDetail
import common.utils.DimensionUtils
import common.utils.LogUtils2
import common.utils.ResourceHelper

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class DoubleFeedUserHolder(itemView: View) : BaseFeedHolder<Any>(itemView) {

    override fun onBindViewHolder(data: Any, position: Int) {
        // The cast is unchecked against the feed data, so a value that is not a BaseEntity throws
        // ClassCastException here before bindItem runs.
        bindItem(data as BaseEntity, position)
    }

    fun bindItem(item: BaseEntity, position: Int) {
        // Only DoubleFeedVideoItemEntity is rendered; any other entity returns before any view is
        // touched.
        if (item !is DoubleFeedVideoItemEntity) {
            return
        }
        FeedLayoutHelper.setFullSpan2(itemView, false)

        val selectLabel = itemView.findViewById<ImageView>(R.id.iv_select_label)
        val userPortrait = itemView.findViewById<ImageView>(R.id.iv_user_portrait)
        val userPortraitLabel = itemView.findViewById<ImageView>(R.id.iv_user_portrait_label)
        val userName = itemView.findViewById<TextView>(R.id.tv_user_name)
        val userIntroduction = itemView.findViewById<TextView>(R.id.tv_user_introduction)
        val medalListRecyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)
        val followButton = itemView.findViewById<TextView>(R.id.tv_follow)
        val bgImageView = itemView.findViewById<ImageView>(R.id.iv_bg_blur_picture)

        bindAvatar(item, userPortrait, userPortraitLabel)
        bindUserInfo(item, userName, userIntroduction, selectLabel)
        bindMedalList(item, medalListRecyclerView)
        bindFollowButton(item, followButton)
        bindBackground(item, bgImageView)

        // A null cmd is passed on as an empty string.
        itemView.setOnClickListener {
            SchemeLauncher.open(context, item.cmd ?: "")
        }
    }

    private fun bindAvatar(
        item: DoubleFeedVideoItemEntity,
        userPortrait: ImageView?,
        userPortraitLabel: ImageView?
    ) {
        // Both views are required; if either is missing, neither the avatar nor the badge is
        // loaded.
        val userImg = userPortrait ?: return
        val userLabel = userPortraitLabel ?: return

        // A 0.5dp border is drawn around the circle-cropped avatar.
        val strokeWidth = DimensionUtils.dp2px(context, 0.5F)
        Glide.with(context)
            .load(findAuthorInfo(item)?.avatar ?: "")
            .transform(
                CircleCrop(),
                jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation(
                    strokeWidth,
                    ResourceHelper.getColor(R.color.white_10)
                )
            )
            .placeholder(ResourceHelper.getDrawable(R.color.item_bg_color))
            .into(userImg)

        val authorInfo = findAuthorInfo(item)
        // TextUtils.isEmpty is true for null, so a missing author or a missing or empty
        // identity_label hides the badge.
        if (TextUtils.isEmpty(authorInfo?.identity_label)) {
            userLabel.visibility = View.GONE
        } else {
            userLabel.visibility = View.VISIBLE
            Glide.with(context)
                .load(findAuthorInfo(item)?.identity_label)
                .placeholder(ResourceHelper.getDrawable(R.color.item_bg_color))
                .into(userLabel)
        }
    }

    private fun bindMedalList(
        item: DoubleFeedVideoItemEntity,
        medalListRecyclerView: RecyclerView?
    ) {

        val recyclerView = medalListRecyclerView ?: return
        // The row is hidden when author_info is null or medal_list is null or empty, so the
        // adapter below always gets at least one entry.
        if (!hasAuthorInfo(item) || findAuthorInfo(item)?.medal_list.isNullOrEmpty()) {
            recyclerView.visibility = View.GONE
            return
        }
        recyclerView.visibility = View.VISIBLE
        val medalList = findAuthorInfo(item)?.medal_list ?: return
        // A new adapter and layout manager are created on every bind, replacing those left by the
        // previous item on a recycled view.
        val recyclerAdapter = MedalAdapter(medalList)
        val linearLayoutManager = FixLinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = recyclerAdapter
        recyclerAdapter.setOnItemChildClickListener { _, _, _ ->
            SchemeLauncher.open(context, item.cmd ?: "")
        }
    }

    private fun bindBackground(item: DoubleFeedVideoItemEntity, bgImageView: ImageView?) {
        val bgImageView1 = bgImageView ?: return

        // The background ratio depends on whether the sign and the medal row are shown
        val ratio =  when {
            // Worked cases: sign "hi" with medals ["3"] gives 1.3413174; sign "" with an empty,
            // non-null list gives 1; sign "" with a null list skips the second branch and gives
            // 1.1976048, as does any sign with no medals or a sign-less author with medals.
            !TextUtils.isEmpty(findAuthorInfo(item)?.sign) && !findAuthorInfo(item)?.medal_list.isNullOrEmpty() -> {
                1.3413174F
            }
            TextUtils.isEmpty(findAuthorInfo(item)?.sign) && findAuthorInfo(item)?.medal_list?.isEmpty() == true -> {
                1F
            }
            findAuthorInfo(item)?.medal_list.isNullOrEmpty() -> {
                1.1976048F
            }
            else -> {
                1.1976048F
            }
        }


        FeedLayoutHelper.applyUserRatio(bgImageView1, ratio)

        // The same 8dp value is used as the blur radius (with sampling 8) and as the corner radius
        // of the rounded crop.
        val radius = DimensionUtils.dp2px(context, 8F)
        val multiTransformation = MultiTransformation(
            jp.wasabeef.glide.transformations.BlurTransformation(radius, 8),
            CenterCrop(),
            RoundedCornersTransformation(
                radius,
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        )

        // The background reads author_info directly; a missing author or custom_bg loads an empty
        // string, leaving the round-corner placeholder.
        Glide.with(context).load(item.author_info?.custom_bg ?: "")
            .centerCrop()
            .placeholder(ResourceHelper.getDrawable(R.drawable.bg_img_round_corner_with_logo))
            .apply(RequestOptions.bitmapTransform(multiTransformation))
            .into(bgImageView1)


    }

    private fun bindFollowButton(
        item: DoubleFeedVideoItemEntity,
        followButton: TextView?
    ) {
        val followTextView = followButton ?: return
        // The item is stored as a tag so the asynchronous follow callback can check whether this
        // view has since been rebound to another item.
        followTextView.setTag(R.id.tv_follow, item)

        if (hasAuthorInfo(item)) {
            followTextView.visibility = View.VISIBLE
            bindFollowState(item, followTextView)
            followTextView.setOnClickListener {
                val isFollowed = findAuthorInfo(item)?.follow_info?.is_follow == 1
                // Already followed: open the item's scheme instead of sending a request
                if (isFollowed) {
                    SchemeLauncher.open(context, item.cmd ?: "")
                    return@setOnClickListener
                }
                val operation = if (findAuthorInfo(item)?.follow_info?.is_follow == 1) 2 else 1
                FollowManager.requestFollow(
                    operation,
                    findAuthorInfo(item)?.uk ?: "",
                    object : FollowManager.FollowCallback {
                        override fun onSuccess() {
                            // Flips is_follow on the shared author info in place, then restyles
                            // the button if it is still bound to this item. If follow_info is null, neither assignment takes effect
                            // and the button keeps its current look.
                            if (findAuthorInfo(item)?.follow_info?.is_follow == 1) {
                                findAuthorInfo(item)?.follow_info?.is_follow = 0
                            } else {
                                findAuthorInfo(item)?.follow_info?.is_follow = 1
                            }
                            // Compares by identity with the tag set at bind time; if the view was
                            // recycled for another item, the shared model is still updated but
                            // this view is not restyled.
                            if (followTextView.getTag(R.id.tv_follow) === item) {
                                bindFollowState(item, followTextView)
                            }
                        }

                        override fun onFailure(code: Int, errorMsg: String?) {

                        }

                    })
            }

        } else {
            followTextView.visibility = View.GONE
        }

    }

    private fun bindFollowState(item: DoubleFeedVideoItemEntity, followButton: TextView) {
        // Only is_follow values 0 and 1 restyle the button; any other value or a null follow_info
        // keeps the background, text and color the view already had.
        if (findAuthorInfo(item)?.follow_info?.is_follow == 0) {
            followButton.background =
                ResourceHelper.getDrawable(R.drawable.bg_green_15_conner)
            followButton.text = ResourceHelper.getString(R.string.follow)
            followButton.setTextColor(ResourceHelper.getColor(R.color.color_5DFF6C))
        } else if (findAuthorInfo(item)?.follow_info?.is_follow == 1) {
            followButton.background = ResourceHelper.getDrawable(R.drawable.bg_white50_15_conner)
            followButton.text = ResourceHelper.getString(R.string.followed)
            followButton.setTextColor(ResourceHelper.getColor(R.color.color_white_50_a))
        }
    }

    private fun bindUserInfo(
        item: DoubleFeedVideoItemEntity, userName: TextView?,
        userIntroduction: TextView?, selectLabel: ImageView?
    ) {
        val userNameTextView = userName ?: return
        val userIntroductionTextView = userIntroduction ?: return
        val selectLabelImageView = selectLabel ?: return

        // Only feed_tag 1 shows the select label; every other value hides it.
        if (item.feed_tag == 1) {
            selectLabelImageView.visibility = View.VISIBLE
        } else {
            selectLabelImageView.visibility = View.GONE
        }

        // The name row is hidden when the author is missing or the name is null or empty; the sign
        // row below follows the same rule.
        if (hasAuthorInfo(item) && !TextUtils.isEmpty(findAuthorInfo(item)?.name)) {
            userNameTextView.text = findAuthorInfo(item)?.name
            userNameTextView.visibility = View.VISIBLE
        } else {
            userNameTextView.visibility = View.GONE
        }

        if (hasAuthorInfo(item) && !TextUtils.isEmpty(findAuthorInfo(item)?.sign)) {
            userIntroductionTextView.text = findAuthorInfo(item)?.sign
            userIntroductionTextView.visibility = View.VISIBLE
        } else {
            userIntroductionTextView.visibility = View.GONE
        }
    }

    private fun hasAuthorInfo(item: DoubleFeedVideoItemEntity): Boolean {
        return item.author_info != null
    }

    /**
     * Returns the same value as item.author_info, null when the author is absent.
     */
    private fun findAuthorInfo(item: DoubleFeedVideoItemEntity): AuthorInfoModel? {
        return if (hasAuthorInfo(item)) {
            item.author_info
        } else null
    }

    /**
     * Each entry is a medal id string, turned into an icon URL through getMedalDetail.
     */
    class MedalAdapter(data: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.layout_item_double_recommend_user_medal,
            data
        ) {
        override fun convert(baseViewHolder: BaseViewHolder, item: String) {
            bindMedalIcon(baseViewHolder, item)
        }

        private fun bindMedalIcon(baseViewHolder: BaseViewHolder, item: String) {
            val medalHeadImageView = baseViewHolder.getView<ImageView>(R.id.userHead)
            var medalUrl = ""
            try {
                // A string that is not an integer throws NumberFormatException, which is logged;
                // medalUrl then stays empty and Glide shows only the placeholder.
                medalUrl = getMedalDetail(item.toInt())?.urlMini ?: ""
            } catch (e: Exception) {
                LogUtils2.logError(
                    "DoubleRecommendUserHolderTAG",
                    e.message.toString()
                )
            }
            Glide.with(context).load(medalUrl)
                .placeholder(ResourceHelper.getDrawable(R.color.item_bg_color))
                .into(medalHeadImageView)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val itemView = holder.itemView
            // A view without layout params is left unchanged.
            val layoutParams = itemView?.layoutParams ?: return
            if (layoutParams is RecyclerView.LayoutParams) {
                // Only the last medal gets a 5dp right margin; others are reset to 0 because
                // recycled item views may still carry the margin from a previous last position.
                if (position == data.size - 1) {
                    layoutParams.rightMargin = ScreenUtils2.dpToPx(context, 5F)
                } else {
                    layoutParams.rightMargin = 0
                }
                // Reassigning the params applies the changed margin.
                itemView.layoutParams = layoutParams
            }
        }

    }
}
