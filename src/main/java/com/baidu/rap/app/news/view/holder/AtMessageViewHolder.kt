/*
 * Binds an at-mention news item into a list row, showing its text, author label, time, name,
 * avatar, video cover or comment text, and a follow-relation badge. Views are looked up once from
 * init, then each bind goes onBindViewHolder → bindData, which refills every view and reinstalls
 * the click listeners. Name and avatar clicks go through dispatchScheme, which also logs an author
 * click when the two-argument constructor supplied a LogProvider. Cover and row clicks go through
 * openScheme. bindData needs user, authorInfo, followInfo and videoInfo to be non-null, since it
 * reads them with !!.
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
import com.baidu.rap.app.news.data.model.AtMessage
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

class AtMessageViewHolder(itemView: View) : BaseViewHolder<Any?>(itemView) {

    private var timeView: TextView? = null
    private var userIconView: AvatarView? = null
    private var titleView: TextView? = null
    private var userNameView: TextView? = null
    private var contentView: TextView? = null
    private var coverView: SimpleDraweeView? = null
    private var authorLabelView: SimpleDraweeView? = null
    private var relationView: RelationView? = null
    private var videoPlayIcon: View? = null
    private var commentContentView: TextView? = null
    /**
     * Stays null with the one-argument constructor, so author clicks then dispatch without
     * logging.
     */
    private var logProvider: LogProvider? = null

    /**
     * The init block runs before the secondary constructor body, so the views exist before
     * logProvider is set.
     */
    init {
        initViews()
    }

    constructor(itemView: View, logProvider: LogProvider) : this(itemView) {
        this.logProvider = logProvider
    }

    override fun onBindViewHolder(data: Any?, position: Int) {
        // A non-null item of another type throws ClassCastException here, while null passes and
        // makes bindData return early.
        bindData(data as AtMessage?, position)
    }

    /**
     * Finds each child view once per holder and gives the avatar 22dp corners, converted to pixels
     * for the current screen.
     */
    private fun initViews() {
        timeView = findViewById(R.id.news_type_system_time) as TextView?
        userIconView = findViewById(R.id.news_type_user_icon) as AvatarView?
        userIconView?.setRoundingParams(RoundingParams().setCornersRadius(ScreenUtils2.dp2px(itemView.context, 22f).toFloat()))
        titleView = findViewById(R.id.news_type_tiltle) as TextView?
        userNameView = findViewById(R.id.news_type_user_name) as TextView?
        coverView = findViewById(R.id.news_type_user_cover) as SimpleDraweeView?
        contentView = findViewById(R.id.news_at_content) as TextView?
        authorLabelView = findViewById(R.id.news_author_label_iv) as SimpleDraweeView?
        relationView = findViewById(R.id.news_type_relation) as RelationView?
        videoPlayIcon = findViewById(R.id.news_video_play_icon) as View?
        commentContentView = findViewById(R.id.comment_content_iv) as TextView?
    }

    fun bindData(data: AtMessage?, position: Int) {
        // Returning early leaves whatever a previous bind put in the recycled row.
        if (data == null) {
            return
        }
        val content = data.content
        // Null or empty content hides the text view instead of showing a blank line.
        if (content == null || content == "") {
            contentView?.visibility = View.GONE
        } else {
            contentView?.visibility = View.VISIBLE
            contentView?.text = data.content
        }
        val identityLabel = data.user?.authorInfo?.identityLabel
        if (identityLabel != null) {
            authorLabelView?.setImageURI(identityLabel)
        } else {
            // Setting null clears a label left over from an earlier item in this recycled row.
            authorLabelView?.setImageURI(null as String?)
        }
        timeView?.text = data.formattedTime
        userNameView?.text = data.user!!.authorInfo!!.name
        titleView?.text = data.describe
        userIconView?.setAvatar(data.user!!.authorInfo!!.avatar)
        val videoInfo = data.videoInfo
        // The poster is decoded at 35x47 dp, center-cropped, rounded with radius 9 and not
        // animated.
        DraweeImageLoader.create(context)
                .load(videoInfo!!.poster)
                .setResizeOptionsDp(35, 47)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setRoundingParams(RoundingParams.fromCornersRadius(9f))
                .setAutoPlayAnimations2(false)
                .into(coverView)

        // The layout params are captured now, but getOutline reads their width and height later,
        // each time the outline is rebuilt.
        val coverParams = coverView?.layoutParams;
        //5.0以上做个圆角处理
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            coverView?.outlineProvider = object : ViewOutlineProvider() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                override fun getOutline(view: View, outline: Outline) {
                    // The outline uses the declared layout size, not the measured one, so fixed
                    // params of 100x140 px give Rect(0, 0, 100, 140) with 2dp corners.
                    val rect = Rect(0, 0, coverParams!!.width, coverParams.height)
                    outline.setRoundRect(rect, DimenUtils.dp2px(coverView?.context, 2f).toFloat());
                }
            }
            coverView?.setClipToOutline(true)
        }
        // Only maxItems 12 shows the play icon. Every other value hides it.
        if (data.maxItems == 12) {
            videoPlayIcon?.visibility = View.VISIBLE
        } else {
            videoPlayIcon?.visibility = View.GONE
        }

        // Only maxItems 10 swaps the cover for the title text. With maxItems 12 the cover stays
        // visible under the play icon.
        if (data.maxItems == 10) {
            commentContentView?.visibility = View.VISIBLE
            coverView?.visibility = View.GONE
            commentContentView?.text = data.title

        } else {
            commentContentView?.visibility = View.GONE
            coverView?.visibility = View.VISIBLE
        }

        // The two flags map to a status: both true gives 2, fans only gives 0, follow only gives
        // 1, neither gives -1.
        var isOtherFollow: Boolean = data.user?.authorInfo?.followInfo!!.isFollow
        var isOtherFans: Boolean = data.user?.authorInfo?.followInfo!!.isFans

        if (isOtherFollow && isOtherFans) {
            relationView?.setStatus(2)
        } else if (!isOtherFollow && isOtherFans) {
            relationView?.setStatus(0)
        } else if (isOtherFollow && !isOtherFans) {
            relationView?.setStatus(1)
        } else {
            relationView?.setStatus(-1)
        }

        // The listeners are set on each bind so they capture this item's data and not that of an
        // earlier item in the same row.
        userNameView?.setOnClickListener {
            dispatchScheme(data.user!!.authorInfo!!.cmd)
        }

        userIconView?.setOnClickListener {
            dispatchScheme(data.user!!.authorInfo!!.cmd)
        }

        coverView?.setOnClickListener {
            // The cover and the whole row open the same video command, and a null or empty command
            // does nothing.
            if (!TextUtils.isEmpty(data.videoInfo!!.cmd)) {
                openScheme(context,data.videoInfo!!.cmd)
            }
        }

        itemView.setOnClickListener {
            if (!TextUtils.isEmpty(data.videoInfo!!.cmd)) {
                openScheme(context,data.videoInfo!!.cmd)
            }
        }
    }

    private fun openScheme(context: Context,scheme: String?) {
        if (scheme == null) {
            return
        }
        // Opens the scheme with an empty Bundle, so no extras are passed.
        SchemeLauncher.open(context, scheme, Bundle())
    }

    /**
     * Dispatch needs a non-empty command, but the click is still logged when the command is empty.
     */
    private fun dispatchScheme(cmd: String?) {
        if (!TextUtils.isEmpty(cmd)) {
            val schemeBuilder = SchemeBuilder(cmd!!)
            schemeBuilder.dispatch(itemView.context)
        }
        // Inside run, this is the non-null logProvider that the logger receives.
        logProvider?.run {
            NewsClickLogger.logAuthorClick(this)
        }
    }

}
