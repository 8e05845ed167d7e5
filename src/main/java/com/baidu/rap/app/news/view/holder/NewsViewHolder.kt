/*
 * Binds one CommentMessage to a message list row. initViews looks up the child views once at
 * construction, and onBindViewHolder casts the item and passes it to bindNews. bindNews chooses
 * which of the comment, content, cover and comment-text views show. It loads the avatar, identity
 * label and video poster, sets the follow relation badge and wires the click listeners. Name and
 * avatar clicks run the author's cmd through SchemeBuilder and log an author click when a
 * LogProvider was given. Cover and row clicks open the video's cmd through SchemeLauncher.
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
import com.baidu.rap.app.news.data.model.CommentMessage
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

class NewsViewHolder : BaseViewHolder<Any?> {

    private var timeView: TextView? = null
    private var avatarView: AvatarView? = null

    private var titleView: TextView? = null
    private var userNameView: TextView? = null
    private var coverView: SimpleDraweeView? = null
    private var relationView: RelationView? = null

    private var commentView: TextView? = null
    private var contentView: TextView? = null
    private var authorLabelView: SimpleDraweeView? = null
    private var videoPlayIcon: View? = null
    private var commentContentView: TextView? = null


    /**
     * Set only by the two-argument constructor; while it is null, author clicks are not logged.
     */
    private var logProvider: LogProvider? = null

    constructor(itemView: View) : super(itemView) {
        initViews()
    }

    constructor(itemView: View, logProvider: LogProvider) : super(itemView) {
        this.logProvider = logProvider
        initViews()
    }

    override fun onBindViewHolder(data: Any?, i: Int) {
        // The cast expects a CommentMessage or null; any other item type throws
        // ClassCastException.
        bindNews(data as CommentMessage?, i)
    }
    //初始化
    private fun initViews() {
        timeView = findViewById<TextView>(R.id.news_type_system_time)
        avatarView = findViewById<AvatarView>(R.id.news_type_user_icon)
        avatarView?.let {
            val roundingParams = RoundingParams()
            // The avatar corner radius is 22dp converted to pixels for this row's display density.
            it.setRoundingParams(roundingParams.setCornersRadius(ScreenUtils2.dp2px(itemView.context,22f).toFloat()))
        }
        titleView = findViewById<TextView>(R.id.news_type_tiltle)
        userNameView = findViewById<TextView>(R.id.news_type_user_name)
        coverView = findViewById<SimpleDraweeView>(R.id.news_type_user_cover)
        relationView = findViewById<RelationView>(R.id.news_type_relation)

        commentView = findViewById<TextView>(R.id.news_comment_tv)
        contentView = findViewById<TextView>(R.id.news_content_tv)
        authorLabelView = findViewById<SimpleDraweeView>(R.id.news_author_label_iv)
        videoPlayIcon = findViewById(R.id.news_video_play_icon)
        commentContentView = findViewById<TextView>(R.id.comment_content_iv)

    }

    fun bindNews(data: CommentMessage?, position: Int) {
        // A null item returns early and leaves the views showing whatever an earlier bind set.
        if (data == null) {
            return
        }

        // When describe2 is "comment", commentView shows the message's own content; otherwise it
        // shows replyToContent if present. Example: with describe2 "reply", content "hi" and
        // replyToContent "ok", this view shows "ok" and contentView below shows "hi". If content
        // is null or empty, this view hides whatever replyToContent holds.
        if (data.content != null && data.content != "") {
           if ("comment"==data.describe2) {
               commentView?.visibility = View.VISIBLE
               commentView?.text = data.content
           }else if (data.replyToContent != null && data.replyToContent != ""){
               //回复我的
               commentView?.visibility = View.VISIBLE
               commentView?.text = data.replyToContent
           }else{
               commentView?.visibility = View.GONE
           }
        } else {
            commentView?.visibility = View.GONE
        }
        // This is the counterpart of the block above. It shows content only for messages that are
        // not "comment" and have a replyToContent. It does not check content itself, so a null
        // content still makes the view visible with no text.
        if ("comment"!=data.describe2 && data.replyToContent != null && data.replyToContent != ""){
            contentView?.visibility = View.VISIBLE
            contentView?.text = data.content
        }else{
            contentView?.visibility = View.GONE
        }
        var identityUrl = data.user?.authorInfo?.identityLabel
        if (identityUrl != null) {
            authorLabelView?.setImageURI(identityUrl)
        } else {
            // Passing null clears any identity label set by an earlier bind of this holder.
            authorLabelView?.setImageURI(null as String?)
        }
        // A maxItems of exactly 12 shows the play icon; every other value hides it.
        if (data.maxItems == 12) {
            videoPlayIcon?.visibility = View.VISIBLE
        }else{
            videoPlayIcon?.visibility = View.GONE
        }

        // A maxItems of exactly 10 swaps the cover for a text view showing the title; any other
        // value shows the cover. The poster below is loaded in both cases.
        if (data.maxItems == 10) {
            commentContentView?.visibility = View.VISIBLE
            coverView?.visibility = View.GONE
            commentContentView?.text = data.title
        }else{
            commentContentView?.visibility = View.GONE
            coverView?.visibility = View.VISIBLE
        }
        timeView?.text = data.formattedTime
        userNameView?.text = data.user?.authorInfo?.name
        titleView?.text = data.describe
        avatarView?.setAvatar(data.user?.authorInfo?.avatar)

        val videoInfo = data.videoInfo
        // The poster is resized to 35x47 dp, center-cropped, given a 9 corner radius and kept
        // still (no animation autoplay).
        DraweeImageLoader.create(getContext())
                .load(videoInfo?.poster)
                .setResizeOptionsDp(35, 47)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setRoundingParams(RoundingParams.fromCornersRadius(9f))
                .setAutoPlayAnimations2(false)
                .into(coverView)
        // The outline uses the cover's layout params width and height, not its measured size. It
        // rounds the corners by 2dp.
        val params = coverView?.layoutParams
        // Outline clipping needs API 21 (Lollipop); older devices skip it and keep only the
        // loader's rounding.
        if (Build.VERSION.SDK_INT >= 21) {
            coverView?.setOutlineProvider(object : ViewOutlineProvider() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                override fun getOutline(view: View, outline: Outline) {
                    val width = params!!.width
                    val height = params.height
                    val rect = Rect(0, 0, width, height)
                    val radius = DimenUtils.dp2px(coverView?.getContext(), 2f).toFloat()
                    outline.setRoundRect(rect, radius)
                }
            })
            coverView?.setClipToOutline(true)
        }
        var isFollow = data.user?.authorInfo?.followInfo?.isFollow
        var isFans = data.user?.authorInfo?.followInfo?.isFans

        // The relation comes from both flags. Codes: 2 means both follow, 1 means
        // following only, 0 means fan only, -1 means neither. If either flag is null, the status
        // is -1.
        if (isFollow != null && isFans != null) {
                    if (isFollow == true && isFans ==true){
                        relationView?.setStatus(2)//互关
                    }else if (isFollow == false && isFans == true){
                        relationView?.setStatus(0)
                    }else if (isFollow == true && isFans == false){
                        relationView?.setStatus(1)//已关注
                    }else{
                        relationView?.setStatus(-1)//未关注
                    }
        } else {
            relationView?.setStatus(-1)
        }

        // The listeners are set again on every bind, so each one captures the current item's data.
        userNameView?.setOnClickListener {
            handleCommand(data.user?.authorInfo?.cmd)
        }
        avatarView?.setOnClickListener {
            handleCommand(data.user?.authorInfo?.cmd)
        }
        coverView?.setOnClickListener {
            // The cover and the whole row open the same video cmd; a null or empty cmd makes the
            // click do nothing.
            if(!TextUtils.isEmpty(data.videoInfo?.cmd)) {
                launchScheme(getContext(), data.videoInfo!!.cmd)
            }

        }
        itemView.setOnClickListener {
            if(!TextUtils.isEmpty(data.videoInfo?.cmd)) {
                launchScheme(getContext(), data.videoInfo!!.cmd)
            }
        }
    }

    /**
     * A null scheme returns without opening anything; otherwise the scheme opens with a new, empty
     * Bundle of extras.
     */
    private fun launchScheme(context: Context, scheme: String?) {
        if (scheme == null) {
            return
        }
        val bundle = Bundle()
        SchemeLauncher.open(context, scheme, bundle)
    }

    private fun handleCommand(scheme: String?) {
        if (!TextUtils.isEmpty(scheme)) {
            val schemeBuilder = SchemeBuilder(scheme)
            schemeBuilder.dispatch(itemView.context)
        }
        // The click is logged even when the scheme is empty and nothing is dispatched.
        logProvider?.let {
            NewsClickLogger.logAuthorClick(it)
        }

    }

}
