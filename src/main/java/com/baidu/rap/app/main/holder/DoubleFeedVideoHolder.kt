/*
 * Fills one card of a two-column feed from a DoubleFeedVideoItemEntity and leaves the views
 * untouched for any other BaseEntity. bindEntity looks up every child view on each bind. It then
 * hands them to helpers that choose icons, visibility, counts and the cover by comparing feed_type
 * with FeedType values. Video types take their ratio and cover from play_info and poster, while
 * picture and text types use the first image_list entry. A tap opens the card's cmd scheme,
 * reports a card click and sends a click log through the shared provider from getLogProvider.
 */
package com.baidu.rap.app.main.holder

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.clubhouse.model.entity.BaseEntity
import com.baidu.rap.app.login.ActionReporter
import com.baidu.rap.app.main.utils.CommonUtils
import com.baidu.rap.app.main.utils.FeedLayoutHelper
import com.baidu.rap.app.main.model.DoubleFeedVideoItemEntity
import com.baidu.rap.app.main.model.FeedType
import com.baidu.rap.app.news.view.view.RelationView
import com.baidu.rap.app.repository.model.GrExtModel
import com.baidu.rap.app.scheme.router.SchemeLauncher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import common.adapter.BaseFeedHolder
import common.log.LogParamBuilder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import common.utils.DimensionUtils
import common.utils.DisplayUtils
import common.utils.JsonUtils
import common.utils.LogUtils2
import common.utils.ResourceHelper
import org.json.JSONObject

class DoubleFeedVideoHolder(itemView: View) : BaseFeedHolder<Any>(itemView) {
    override fun onBindViewHolder(data: Any, position: Int) {
        bindEntity(data as BaseEntity, position)
    }

    /**
     * Returns before touching any view when the entity is not a DoubleFeedVideoItemEntity, so a
     * recycled view then keeps the previous card's content.
     */
    fun bindEntity(entity: BaseEntity, position: Int) {
        if (entity !is DoubleFeedVideoItemEntity) return
        LogUtils2.log(TAG, "position:$position")
        FeedLayoutHelper.setFullSpan2(itemView, false)
        // The results are assigned to non-null types, so each of these ids must exist in the item
        // layout, or the assignment throws a NullPointerException.
        val ivLabel: ImageView = itemView.findViewById(R.id.iv_select_label)
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val ivPic: ImageView = itemView.findViewById(R.id.iv_picture)
        val tvTagTopic: TextView = itemView.findViewById(R.id.tv_topic_tag)
        val tvCount: TextView = itemView.findViewById(R.id.tv_add_magnet)
        val ivAuthorPortrait: ImageView = itemView.findViewById(R.id.iv_user_portrait)
        val ivAuthorIcon: ImageView = itemView.findViewById(R.id.iv_user_portrait_label)
        val tvAuthorName: TextView = itemView.findViewById(R.id.tv_user_name)
        val rvRelationView: RelationView = itemView.findViewById(R.id.view_follow)
        val typeView: TextView = itemView.findViewById(R.id.tv_dynamic_type)
        val constrainView: View = itemView.findViewById(R.id.constrain_user_info)
        LogUtils2.log(TAG, "feedType:${entity.feed_type}")
        // Runs first because it alone decides whether the type label and the user info block are
        // visible.
        bindFeedTypeLabel(typeView, constrainView, entity)
        // A null title clears the text.
        tvTitle.text = entity.title ?: ""
        // Only a feed_tag of exactly 1 shows the label; 0, null or any other value hides it.
        if (entity.feed_tag == 1) {
            ivLabel.visibility = View.VISIBLE
        } else ivLabel.visibility = View.GONE

        //magnet count
        bindMagnetCount(entity, tvCount)
        //topic
        bindTopicLabel(entity, tvTagTopic)
        // author
        bindAuthorInfo(entity, ivAuthorPortrait, ivAuthorIcon, tvAuthorName)
        bindFollowStatus(entity = entity, rvRelationView)
        bindVideoCover(entity, ivPic)
        // The listener captures this bind's entity and position, and each bind replaces it, so a
        // tap always uses the latest bound card.
        itemView.setOnClickListener {
            val param = Bundle().apply {
                putString("sub_tab", "choiceNess")
                putString("tab", "select")
                putString("vertical_has_more", "1")
            }
            // A null cmd is passed on as an empty string rather than skipping the launch.
            SchemeLauncher.open(context, entity.cmd ?: "", param)
            ActionReporter.sendReport("card_click", entity.nid ?: "", "2", null)
            // position is the 0-based bind index and the log wants it 1-based, so the card at
            // position 2 is logged as 3.
            sendSelectedCoverLog(entity.nid ?: "", position + 1, entity.gr_ext)
        }
    }

    private fun bindMagnetCount(entity: DoubleFeedVideoItemEntity, tvCount: TextView?) {
        tvCount ?: return
        val currentCount =
            if (TextUtils.equals(entity.feed_type, FeedType.VIDEO.type)) {
                tvCount.setCompoundDrawables(ResourceHelper.getDrawableWithBounds(R.drawable.ic_add_magnet), null, null, null)
                entity.megnet_info?.megnet_total_num ?: 0
            } else {
                tvCount.setCompoundDrawables(ResourceHelper.getDrawableWithBounds(R.drawable.icon_moment_like_select), null, null, null)
                entity.like_info?.like_num ?: 0
            }
        // The view is hidden only when formatCount returns exactly "0"; any other text is shown.
        CommonUtils.formatCount(currentCount.toLong()).apply {
            if (TextUtils.equals("0", this)) {
                tvCount.visibility = View.GONE
            } else {
                tvCount.visibility = View.VISIBLE
                tvCount.text = this
            }
        }
    }

    private fun bindVideoCover(entity: DoubleFeedVideoItemEntity, ivPic: ImageView) {
        // Ratio 0 and an empty url are kept for unknown feed types and for picture types whose
        // image_list is null or empty.
        var ratio = 0f
        var imgUrl = ""
        // The result is nullable, so it is compared with true and false explicitly; null fits
        // neither branch.
        if (isVideoFeedType(entity.feed_type) == true) {
            LogUtils2.log(TAG, "video aspect_ratio:${entity.play_info?.aspect_ratio}")
            ratio = entity.play_info?.aspect_ratio ?: 0f
            imgUrl = entity.poster ?: ""
        } else if (isVideoFeedType(entity.feed_type) == false) {
            if (entity.image_list?.isNotEmpty() == true) {
                LogUtils2.log(TAG, "picture aspect_ratio:${entity.image_list?.get(0)?.aspect_ratio}")
                ratio = entity.image_list?.get(0)?.aspect_ratio ?: 0f
                imgUrl = entity.image_list?.get(0)?.pic_url ?: ""
            }
        }
        // The ratio is applied to the view before the image is requested.
        FeedLayoutHelper.applyFeedRatio(ivPic, ratio)
        // OPERATE cards are rounded on all corners, and every other type only on the top.
        loadCoverImage(imgUrl, ivPic, TextUtils.equals(FeedType.OPERATE.type, entity.feed_type))
    }

    private fun bindTopicLabel(entity: DoubleFeedVideoItemEntity, tvTagTopic: TextView) {
        val topicName = entity.topic_info?.name
        val topicCmd = entity.topic_info?.cmd
        // The icon follows the same rule as the count: VIDEO gets one icon, and every other type
        // gets the topic icon.
        if (TextUtils.equals(entity.feed_type, FeedType.VIDEO.type)) {
            tvTagTopic.setCompoundDrawables(ResourceHelper.getDrawableWithBounds(R.drawable.ic_activity_normal), null, null, null)
        } else {
            tvTagTopic.setCompoundDrawables(ResourceHelper.getDrawableWithBounds(R.drawable.icon_select_topic), null, null, null)
        }
        if (TextUtils.isEmpty(topicName)) {
            tvTagTopic.visibility = View.GONE
        } else {
            tvTagTopic.visibility = View.VISIBLE
            tvTagTopic.text = topicName
        }
        // The listener is set even when the tag is hidden, and a tap does nothing when cmd is
        // null.
        tvTagTopic.setOnClickListener {
            topicCmd?.let { SchemeLauncher.open(context, it) }
        }
    }

    private fun loadCoverImage(imgUrl: String, ivPic: ImageView, isOperate: Boolean) {
        LogUtils2.log(TAG, "图片路径:$imgUrl")
        val cornerType =
            if (isOperate) RoundedCornersTransformation.CornerType.ALL else RoundedCornersTransformation.CornerType.TOP
        // The cover is center-cropped and then rounded with an 8 dp radius and no margin.
        Glide.with(context).load(imgUrl).centerCrop()
            .placeholder(ResourceHelper.getDrawable(R.drawable.bg_img_round_corner_with_logo))
            .transform(
                CenterCrop(),
                RoundedCornersTransformation(DimensionUtils.dp2px(context, 8f), 0, cornerType)
            )
            .into(ivPic)
    }

    private fun bindAuthorInfo(
        entity: DoubleFeedVideoItemEntity,
        ivAuthorPortrait: ImageView?,
        ivAuthorIcon: ImageView?,
        tvAuthorName: TextView?
    ) {
        // If any of the three views is null, none of the author info is bound.
        ivAuthorPortrait ?: return
        ivAuthorIcon ?: return
        tvAuthorName ?: return
        val authorAvatar = entity.author_info?.avatar
        val authorLabel = entity.author_info?.identity_label
        val authorName = entity.author_info?.name
        Glide.with(context).load(authorAvatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(ResourceHelper.getDrawable(R.drawable.bg_img_round_corner_black))
            .into(ivAuthorPortrait)
        // The label is a url loaded as an image only when it is non-empty; otherwise its view is
        // hidden.
        if (TextUtils.isEmpty(authorLabel)) {
            ivAuthorIcon.visibility = View.GONE
        } else {
            ivAuthorIcon.visibility = View.VISIBLE
            Glide.with(context).load(authorLabel).into(ivAuthorIcon)
        }
        // A null name leaves the text view unchanged, so it keeps whatever was bound before.
        authorName?.let { tvAuthorName.text = it }
    }

    private fun bindFollowStatus(entity: DoubleFeedVideoItemEntity, rvRelationView: RelationView) {
        val author = entity.author_info
        // Only a value of 1 counts as true; a missing author or follow_info makes both flags
        // false.
        val followMe = author?.follow_info?.is_follow == 1
        val followed = author?.follow_info?.is_fans == 1
        // Mapping: both flags give 2, only is_fans gives 0, only is_follow gives 1, and neither
        // gives -1.
        if (followMe && followed) {
            rvRelationView.setStatus(2) // 互相关注
        } else if (!followMe && followed) {
            rvRelationView.setStatus(0) //被关注
        } else if (followMe && !followed) {
            rvRelationView.setStatus(1) // 已关注
        } else {
            rvRelationView.setStatus(-1) // 未关注
        }
    }

    private fun sendSelectedCoverLog(vid: String?, pos: Int, grExt: GrExtModel?) {
        LogUtils2.log(TAG, "grExtModel:$grExt")
        // Any exception from the JSON conversion or from sending is caught and only logged, so a
        // failed log cannot break the click.
        try {
            // grExt is turned into JSON with JsonUtils and parsed back into a JSONObject; a null
            // grExt sends an empty object.
            val jsonObject = grExt?.let { JSONObject(JsonUtils.JsonParser.getInstance().toJson(it)) } ?: JSONObject()
            val logParam = LogParamBuilder().apply {
                withVid(vid ?: "")
                withPositionId("$pos")
                withGrExt(jsonObject)
            }
            AppLog.with(getLogProvider()).asClick().value("selected_cover_clk")
                .ext(logParam)
                .send("3100")
        } catch (e: Exception) {
            LogUtils2.log(TAG, "异常：$e")
        }
    }

    /**
     * Three-way result: true for the three video types, false for the three picture, text and
     * operate types, and null for anything else, including null.
     */
    private fun isVideoFeedType(feedType: String?): Boolean? {
        return when {
            TextUtils.equals(feedType, FeedType.DYNAMIC_RAP_VIDEO.type) -> true
            TextUtils.equals(feedType, FeedType.DYNAMIC_VIDEO.type) -> true
            TextUtils.equals(feedType, FeedType.VIDEO.type) -> true
            TextUtils.equals(feedType, FeedType.DYNAMIC_TEXT_IMAGE.type) -> false
            TextUtils.equals(feedType, FeedType.OPERATE.type) -> false
            TextUtils.equals(feedType, FeedType.DYNAMIC_TEXT.type) -> false
            else -> null
        }
    }

    private fun bindFeedTypeLabel(
        typeView: TextView,
        constrainView: View,
        entity: DoubleFeedVideoItemEntity
    ) {
        val feedType = entity.feed_type
        when {
            TextUtils.equals(feedType, FeedType.DYNAMIC_RAP_VIDEO.type) -> {
                typeView.visibility = View.VISIBLE
                typeView.setCompoundDrawables(null, null, ResourceHelper.getDrawableWithBounds(R.drawable.icon_select_video), null)
                // The 3 dp padding is set only in branches that put an icon on the label; the
                // text-only branch clears the icon but leaves the padding from an earlier bind.
                typeView.compoundDrawablePadding = DisplayUtils.dp2px(context, 3f)
                constrainView.visibility = View.VISIBLE
            }
            TextUtils.equals(feedType, FeedType.DYNAMIC_VIDEO.type) -> {
                typeView.visibility = View.VISIBLE
                typeView.setCompoundDrawables(null, null, ResourceHelper.getDrawableWithBounds(R.drawable.icon_select_video), null)
                typeView.compoundDrawablePadding = DisplayUtils.dp2px(context, 3f)
                constrainView.visibility = View.VISIBLE
            }
            TextUtils.equals(feedType, FeedType.DYNAMIC_TEXT.type) -> {
                typeView.visibility = View.VISIBLE
                typeView.setCompoundDrawables(null, null, null, null)
                constrainView.visibility = View.VISIBLE
            }
            TextUtils.equals(feedType, FeedType.DYNAMIC_TEXT_IMAGE.type) -> {
                typeView.visibility = View.VISIBLE
                // More than one image shows the multi-picture icon; one image, no images or a null
                // list shows the single-picture icon.
                if (entity.image_list?.size ?: 0 > 1) {
                    typeView.setCompoundDrawables(null, null, ResourceHelper.getDrawableWithBounds(R.drawable.icon_select_morepic), null)
                } else {
                    typeView.setCompoundDrawables(null, null, ResourceHelper.getDrawableWithBounds(R.drawable.icon_select_pic), null)
                }
                typeView.compoundDrawablePadding = DisplayUtils.dp2px(context, 3f)
                constrainView.visibility = View.VISIBLE
            }
            // OPERATE cards hide both the type label and the user info.
            TextUtils.equals(feedType, FeedType.OPERATE.type) -> {
                typeView.visibility = View.GONE
                constrainView.visibility = View.GONE
            }
            else -> {
                // Unknown types, including null, hide the label but still show the user info.
                typeView.visibility = View.GONE
                constrainView.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val TAG = "DoubleVideoCoverHolder"

    }
}
