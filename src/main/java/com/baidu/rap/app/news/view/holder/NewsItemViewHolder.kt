/*
 * Binds one LikeMessage into a list row: author name, avatar, identity label, time, description,
 * optional reply text, a video cover or a comment text block, a play icon, and a follow-relation
 * badge. The init block calls bindViews, which looks up the child views once at construction.
 * onBindViewHolder casts the data and hands it to bindItem. bindItem sets content and visibility
 * on each bind so a recycled row does not keep earlier values. Name and avatar clicks go through
 * openCommand, while cover and row clicks go through openScheme with the video's cmd.
 */
package com.baidu.rap.app.news.view.holder

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.baidu.hao123.framework.handler.DimenUtils
import com.baidu.rap.R
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.news.data.model.LikeMessage
import com.baidu.rap.app.news.log.NewsClickLogger
import com.baidu.rap.app.news.view.view.RelationView
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.scheme.router.SchemeLauncher
import com.baidu.rap.infrastructure.adapter.BaseViewHolder
import com.baidu.rap.infrastructure.image.DraweeImageLoader
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.infrastructure.widget.AvatarView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

class NewsItemViewHolder(itemView: View) : BaseViewHolder<Any?>(itemView) {
    /**
     * Stays null unless the two-argument constructor is used; openCommand then skips logging the
     * click.
     */
    private var logProvider: LogProvider? = null
    private var coverImage: SimpleDraweeView? = null
    private var avatarView: AvatarView? = null
    private var videoPlayIcon: View? = null
    private var nameText: TextView? = null
    private var relationView: RelationView? = null
    private var timeText: TextView? = null
    private var contentText: TextView? = null
    private var likeText: TextView? = null
    private var commentText: TextView? = null
    private var labelImage: SimpleDraweeView? = null
    init {
        // Runs before any constructor body, so the view fields are filled before the first bind.
        bindViews()
    }

    constructor(itemView: View, logProvider: LogProvider) : this(itemView) {
        this.logProvider = logProvider
    }

    /**
     * A null or empty cmd skips the dispatch, but the author click is still logged when a
     * LogProvider is present.
     */
    private fun openCommand(cmd: String?) {
        if (!TextUtils.isEmpty(cmd)) {
            SchemeBuilder(cmd).dispatch(itemView.context)
        }
        if (logProvider != null) {
            NewsClickLogger.logAuthorClick(logProvider!!)
        }
    }

    private fun bindViews() {
        timeText = findViewById(R.id.news_type_system_time) as TextView
        avatarView = findViewById(R.id.news_type_user_icon) as AvatarView
        // The corner radius is 22dp converted to pixels for the current screen density.
        avatarView?.setRoundingParams(RoundingParams().setCornersRadius(ScreenUtils2.dp2px(itemView.context, 22F).toFloat()))
        likeText = findViewById(R.id.news_like) as TextView
        nameText = findViewById(R.id.news_type_user_name) as TextView
        coverImage = findViewById(R.id.news_type_user_cover) as SimpleDraweeView
        labelImage = findViewById(R.id.news_author_label_iv) as SimpleDraweeView
        relationView = findViewById(R.id.news_type_relation) as RelationView
        videoPlayIcon = findViewById(R.id.news_video_play_icon)
        contentText = findViewById(R.id.news_content_tv) as TextView
        commentText = findViewById(R.id.comment_content_iv) as TextView
    }

    override fun onBindViewHolder(data: Any?, position: Int) {
        // A non-null value that is not a LikeMessage throws ClassCastException here; null passes
        // through and bindItem returns early.
        bindItem(data as LikeMessage?, position)
    }

    fun bindItem(item: LikeMessage?, position: Int) {
        // On a null item the method returns before touching any view, so the row keeps whatever
        // the previous bind set.
        val nullItem = item
                ?: return
        val identityLabel = nullItem.user?.authorInfo?.identityLabel
        // A null label clears the image, so a recycled row drops the previous author's label.
        if (identityLabel != null) {
            this.labelImage?.setImageURI(nullItem.user?.authorInfo?.identityLabel)
        } else {
            this.labelImage?.setImageURI(null as String?)
        }
        // Reply text shows only when describe3 is not "zan" and replyToContent is non-empty; for
        // example, describe3 "zan" hides it even when the text is set.
        if (!"zan".equals(nullItem.describe3) && nullItem.replyToContent != null && !nullItem.replyToContent.equals("")) {
            contentText?.visibility = View.VISIBLE
            contentText?.text = nullItem.replyToContent
        } else {
            contentText?.visibility = View.GONE
        }
        timeText?.text = nullItem.formattedTime
        nameText?.text = nullItem.user?.authorInfo?.name
        likeText?.text = nullItem.describe
        avatarView?.setAvatar(nullItem.user?.authorInfo?.avatar)
        val loader = DraweeImageLoader.create(context)
        // The poster is decoded at 35x47dp, center-cropped, rounded with radius 9 and shown
        // without auto-playing animation.
        loader.load(nullItem.videoInfo!!.poster).setResizeOptionsDp(35, 47)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setRoundingParams(RoundingParams.fromCornersRadius(9F))
                .setAutoPlayAnimations2(false)
                .into(coverImage)
        // The outline below reads these layout params each time it is computed, so the clip
        // rectangle follows the params' width and height rather than the measured size.
        val params = coverImage?.layoutParams
        // On API 21 and above, the cover is clipped to a rectangle with 2dp rounded corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            coverImage?.outlineProvider = object : ViewOutlineProvider() {
                @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                override fun getOutline(view: View, outline: Outline) {
                    val rect = Rect(0, 0, params!!.width, params.height)
                    outline.setRoundRect(rect, DimenUtils.dip2px(coverImage?.context, 2F).toFloat())
                }
            }
            coverImage?.clipToOutline = true
        }
        // A maxItems value of 12 shows the play icon; any other value hides it.
        if (nullItem.maxItems == 12) {
            videoPlayIcon?.visibility = View.VISIBLE
        } else {
            videoPlayIcon?.visibility = View.GONE
        }

        // A maxItems value of 10 swaps the cover for the title text. Both branches set both views,
        // so a recycled row cannot show both.
        if (nullItem.maxItems == 10) {
            commentText?.visibility = View.VISIBLE
            coverImage?.visibility = View.GONE
            commentText?.text = nullItem.title
        } else {
            commentText?.visibility = View.GONE
            coverImage?.visibility = View.VISIBLE
        }

        val isFollow = nullItem.user?.authorInfo?.followInfo?.isFollow
        val isFans = nullItem.user?.authorInfo?.followInfo?.isFans
        // Status mapping: following and fan gives 2, fan only gives 0, following only gives 1,
        // neither gives -1. If either flag is null the status is set to -1, so a recycled view
        // does not keep the previous item's relation.
        if (isFollow != null && isFans != null) {
            // The RelationView receives 2 when both flags are true, 0 for fan only, 1 for
            // following only, and -1 otherwise.
            if (isFollow && isFans) {
                relationView?.setStatus(2)
            } else if (!isFollow&&isFans) {
                relationView?.setStatus(0)
            }else if(isFollow && !isFans){
                relationView?.setStatus(1)
            }else{
                relationView?.setStatus(-1)
            }
        } else {
            relationView?.setStatus(-1)
        }

        // Listeners are replaced on each bind and capture the current item, so a click acts on the
        // data this row now shows.
        nameText?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openCommand(nullItem.user!!.authorInfo!!.cmd)
            }
        })
        avatarView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openCommand(nullItem.user!!.authorInfo!!.cmd)
            }
        })
        coverImage?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // An empty video cmd makes the click do nothing.
                if (!TextUtils.isEmpty(nullItem.videoInfo!!.cmd)) {
                    openScheme(context, nullItem.videoInfo!!.cmd)
                }
            }
        })
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!TextUtils.isEmpty(nullItem.videoInfo!!.cmd)) {
                    openScheme(context, nullItem.videoInfo!!.cmd)
                }
            }
        })
    }

    /**
     * Opens the URL with an empty Bundle of extras; a null URL returns without opening anything.
     */
    private fun openScheme(context: Context, url: String?) {
        if (url == null) {
            return
        }
        SchemeLauncher.open(context, url, Bundle())
    }
}
