/*
 * Binds a live room card in the two-column feed: a title with an optional clickable topic prefix,
 * a formatted user count, a small grid of user avatars, and a rounded background image whose
 * height depends on the other content. bindDoubleRoom looks up the views, runs the four bind steps
 * and makes the whole card open the room's cmd through SchemeLauncher. bindBackground runs after
 * bindTitle has set the text, because its ratio reads the title's line count. The nested
 * ItemSpacingDecoration and PersonAdapter lay out and fill the avatar grid.
 */
package com.baidu.rap.app.main.holder

import android.content.Context
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.baidu.rap.app.clubhouse.model.entity.BaseEntity
import com.baidu.rap.app.main.model.DoubleFeedVideoItemEntity
import com.baidu.rap.app.main.utils.CommonUtils
import com.baidu.rap.app.main.utils.FeedLayoutHelper
import com.baidu.rap.app.repository.model.AuthorInfoModel
import com.baidu.rap.app.scheme.router.SchemeLauncher
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import common.adapter.BaseFeedHolder
import common.utils.DimensionUtils
import common.utils.LogUtils2
import common.utils.ResourceHelper

/**
 * 双列直播间卡片
 */
class DoubleRoomHolder (itemView: View) : BaseFeedHolder<Any>(itemView) {

    override fun onBindViewHolder(any: Any?, position: Int) {
        // The item must be a non-null BaseEntity, because the cast throws otherwise.
        bindDoubleRoom(any as BaseEntity, position)
    }

    fun bindDoubleRoom(entity: BaseEntity?, position: Int) {
        // Entities of any other type return here and leave the recycled views as they were.
        if (entity !is DoubleFeedVideoItemEntity) {
            return
        }
        FeedLayoutHelper.setFullSpan2(itemView, false)
        val clContainer = itemView.findViewById<View>(R.id.doubleRoomItem) as ConstraintLayout?
        val tvRoomName = itemView.findViewById<View>(R.id.tvRoomName) as TextView?
        val linearJoinUserNumberOfficial = itemView.findViewById<View>(R.id.linearJoinUserNumberOfficial) as View?
        val tvJoinUserNumberOfficial = itemView.findViewById<View>(R.id.tvJoinUserNumberOfficial) as TextView?
        val ivBackground = itemView.findViewById<View>(R.id.iv_picture) as ImageView?
        val recyclerView = itemView.findViewById<View>(R.id.recyclerView) as RecyclerView
        // Touches on the avatar grid go to the card's own onTouchEvent, and its result is returned
        // as consumed. This way a tap over the avatars still reaches the card's click handling
        // instead of staying in the nested list.
        recyclerView.setOnTouchListener(View.OnTouchListener { _, event ->
            itemView.onTouchEvent(event)
        })

        bindTitle(tvRoomName, entity)
        bindUserCount(tvJoinUserNumberOfficial, linearJoinUserNumberOfficial, entity)
        bindUserList(recyclerView, entity)
        bindBackground(ivBackground, tvRoomName, entity)
        itemView.setOnClickListener {
            SchemeLauncher.open(getContext(), entity.cmd ?: "")
        }
    }

    private fun bindUserCount(
        tvJoinUserNumberOfficial: TextView?,
        linearJoinUserNumberOfficial: View?,
        entity: DoubleFeedVideoItemEntity
    ) {
        // Nothing changes when either view is missing from the layout.
        tvJoinUserNumberOfficial?.let {
            linearJoinUserNumberOfficial?.let {
                // The row shows only when user_num is non-empty. The value is converted to Long,
                // passed through CommonUtils.formatCount and put into the text_hot_chat format
                // string.
                if (!TextUtils.isEmpty(entity.room_info?.user_num)) {
                    linearJoinUserNumberOfficial.visibility = View.VISIBLE
                    val userCountString = String.format(
                        ResourceHelper.getString(R.string.text_hot_chat),
                        CommonUtils.formatCount(entity.room_info?.user_num?.toLong() ?: 0)
                    )
                    tvJoinUserNumberOfficial.text = userCountString
                } else {
                    linearJoinUserNumberOfficial.visibility = View.GONE
                }
            }
        }
    }

    private fun bindTitle(tv: TextView?, entity: DoubleFeedVideoItemEntity) {
        if (tv == null) {
            return
        }
        // topic
        var topicStr = ""
        if (!TextUtils.isEmpty(entity.topic_info?.name)) {
            // For example, a topic named abc gives the prefix "#abc# " of length 6, so characters
            // 0 to 6 are coloured and clickable. With no topic, the prefix is empty and both spans
            // cover nothing.
            topicStr = "#${entity.topic_info?.name}# "
        }
        val topicTitle = "$topicStr${entity.title}"

        val spanStr = SpannableString(topicTitle)
        spanStr.setSpan(
            ForegroundColorSpan(ResourceHelper.getColor(R.color.color_5DFF6C)),
            0, topicStr.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spanStr.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                SchemeLauncher.open(getContext(), entity.topic_info?.cmd ?: "")
            }
        }, 0, topicStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod lets the ClickableSpan receive taps; a tap on the topic opens the
        // topic's cmd rather than the room's.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.text = spanStr
    }

    private fun bindBackground(ivBackground: ImageView?, tvRoomName: TextView?, entity: DoubleFeedVideoItemEntity) {
        if (ivBackground == null || tvRoomName == null) {
            return
        }
        // The ratio is chosen inside post so that lineCount reflects the laid-out text of this
        // bind rather than an unlaid or stale layout.
        tvRoomName.post {
            LogUtils2.d("DoubleRoomHolderTAG", "lineCount:${tvRoomName.lineCount}")
            // More than two users together with a title longer than one line gives the largest
            // ratio. Exactly one of those conditions gives the middle ratio, and neither gives the
            // smallest. For example, 3 users and a one-line title select 1.6047904F.
            val ratio = if (entity.room_info?.user_list?.size ?: 0 > 2 && tvRoomName.lineCount > 1) {
                1.6467066F
            } else if (entity.room_info?.user_list?.size ?: 0 > 2 || tvRoomName.lineCount > 1) {
                1.6047904F
            } else {
                1.2874252F
            }
            // The image height is set from the ratio once the title has been laid out, so the card
            // keeps its size while the placeholder shows.
            FeedLayoutHelper.applyRoomRatio(ivBackground, ratio)
        }
        val bgUrl = entity.room_info?.bg_image ?: ""
        Glide.with(getContext())
            .load(bgUrl)
            .placeholder(ResourceHelper.getDrawable(R.drawable.bg_img_round_corner_with_logo))
            .transform(RoundedCorners(DimensionUtils.dp2px(getContext(), 8f)))
            .into(ivBackground)
    }

    private fun bindUserList(recyclerView: RecyclerView?, entity: DoubleFeedVideoItemEntity) {
        if (recyclerView == null) {
            return
        }
        // An absent or empty user list hides the grid, so a recycled holder does not keep the
        // previous room's avatars.
        if (entity.room_info?.user_list == null || entity.room_info?.user_list!!.isEmpty()) {
            recyclerView.visibility = View.GONE
            return
        }
        recyclerView.visibility = View.VISIBLE
        val userList: ArrayList<AuthorInfoModel>? = entity.room_info?.user_list
        userList?.let { list ->
            val userAdapter = PersonAdapter(list)
            // One user gets a single-column grid and any larger list gets two columns; for
            // example, 3 users fill a row of 2 and a row of 1.
            val maxSpan = if (list.size == 1) {
                1
            } else {
                2
            }
            LogUtils2.d("DoubleRoomHolderTAG", "maxSpan:$maxSpan")
            recyclerView.layoutManager = GridLayoutManager(getContext(), maxSpan)
            // Holders are reused, so the decoration is added only when the RecyclerView has none;
            // adding one on every bind would stack the offsets.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(
                    ItemSpacingDecoration(
                        recyclerView.context,
                        maxSpan
                    )
                )
            }
            recyclerView.adapter = userAdapter
            // Tapping an avatar opens the room's cmd, the same target as the card itself.
            userAdapter.setOnItemClickListener { _, _, _ ->
                SchemeLauncher.open(getContext(), entity.cmd ?: "")
            }
        }
    }

    /**
     * 间距
     */
    class ItemSpacingDecoration(context: Context, private val maxSpan: Int) : RecyclerView.ItemDecoration() {
        /**
         * The vertical gap in pixels is converted from 10dp once, when the decoration is created.
         */
        private val spacing = DimensionUtils.dp2px(context, 10f)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val layoutParams = view.layoutParams
            //所在的列
            if (layoutParams is GridLayoutManager.LayoutParams) {
                val params = layoutParams
                val position = parent.getChildAdapterPosition(view)
                val column = params.spanIndex
                LogUtils2.d("DoubleRoomHolderTAG", "position:$position, row:${position / maxSpan}, span:$maxSpan")
                // Adapter positions 0 and 1 get no top offset, and every later child gets the
                // spacing. In the two-column grid, this keeps the first row flush and separates
                // each later row.
                if (position > 1) {
                    outRect.top = spacing
                } else {
                    outRect.top = 0
                }
            }
        }
    }

    class PersonAdapter(data: ArrayList<AuthorInfoModel>) :
        BaseQuickAdapter<AuthorInfoModel, BaseViewHolder>(
            R.layout.layout_item_double_room_person_info,
            data
        ) {

        override fun convert(holder: BaseViewHolder, item: AuthorInfoModel) {
            bindUser(holder, item)
        }

        protected fun bindUser(holder: BaseViewHolder, item: AuthorInfoModel) {
            val headImg = holder.getView<ImageView>(R.id.userHead)
            val headLabel = holder.getView<ImageView>(R.id.userHeadLabel)
            holder.getView<TextView>(R.id.userName).setText(item.name)
            val avatar = item.avatar
            // The avatar is cropped to a circle, and the item_bg_color colour shows while it
            // loads.
            Glide.with(context).load(avatar).centerCrop().apply(
                RequestOptions.bitmapTransform(CircleCrop())
            ).placeholder(ResourceHelper.getDrawable(R.color.item_bg_color)).into(headImg)
            // The identity badge is hidden when identity_label is empty; otherwise it is loaded as
            // an image from that value.
            if (TextUtils.isEmpty(item.identity_label)) {
                headLabel.visibility = View.GONE
            } else {
                headLabel.visibility = View.VISIBLE
                Glide.with(context)
                    .load(item.identity_label)
                    .centerCrop()
                    .placeholder(ResourceHelper.getDrawable(R.color.item_bg_color))
                    .into(headLabel)
            }

        }
    }
}
