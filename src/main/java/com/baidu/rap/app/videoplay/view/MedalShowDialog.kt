/*
 * Full-size medal popup: it inflates medal_show_page into itself, and setMedalId fills the large
 * medal image and text lines and then makes the view visible. On first show the get button
 * replaces the close button and the text comes from the first-get fields, or for medal id 1001
 * from a formatted string with the inviter's nickname; otherwise the medal name and description
 * appear with the close button. Either button hides the view again.
 */
package com.baidu.rap.app.videoplay.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.bumptech.glide.Glide

import common.bean.MedalDetailInfo
import common.ui.widget.MyImageView

class MedalShowDialog : RelativeLayout, View.OnClickListener {
    private var createLogProvider: LogProvider ?= null
    private var mContext : Context ?= null

    private var mRootView : View ?= null


    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun initView(context: Context?) {
        mContext = context
        createLogProvider = LogProvider.create("create")
        // Inflated without a parent, so the layout's own root params are dropped; the MATCH_PARENT
        // params passed to addView make it fill this view.
        mRootView = LayoutInflater.from(context).inflate(R.layout.medal_show_page, null)
        this.addView(mRootView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
            , ViewGroup.LayoutParams.MATCH_PARENT))
        // Must run after addView, since listener looks its buttons up among this view's children.
        listener()

    }

    fun listener() {
        val closeBtn = findViewById<MyImageView>(ViewIds.Id.medal_close_btn)
        closeBtn?.setOnClickListener(this)
        val getBtn = findViewById<TextView>(ViewIds.Id.medal_get_btn)
        getBtn?.setOnClickListener(this)

        val pageBtn = findViewById<RelativeLayout>(ViewIds.Id.medal_page)
        // medal_page gets this listener too, but onClick has no branch for it, so its taps are
        // consumed without any effect.
        pageBtn?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // When ScreenUtils2.isFastClick(700L) reports a fast click, the tap is ignored before any
        // button logic runs.
        if (ScreenUtils2.isFastClick(700L)) {
            return
        }
        LogProvider.create(fromPage, source = "yinci")
        when(v?.id) {
            R.id.medal_close_btn -> {
                visibility = View.GONE
            }

            R.id.medal_get_btn -> {
                visibility = View.GONE
            }
        }
    }
    /**
     * Read only when setMedalId handles medal 1001 on first show, so set it, for example via
     * setInviterNickname, before that call; null falls back to an empty string.
     */
    var inviterNickName: String ?= null
    var fromPage: String = ""
    fun setMedalId(medalDetailInfo:MedalDetailInfo, isFirstShow: Boolean) : Unit {
        if (isFirstShow) {
            val closeBtn = findViewById<MyImageView>(ViewIds.Id.medal_close_btn)
            closeBtn.visibility = View.GONE
            val getBtn = findViewById<TextView>(ViewIds.Id.medal_get_btn)
            getBtn.visibility = View.VISIBLE
            Glide.with(context).load(medalDetailInfo.urlLarge).into(
                findViewById<MyImageView>(ViewIds.Id.icon_big_pround)
            )
            // Medal 1001 sets only the first text line; medal_second_text keeps whatever it showed
            // before.
            if (medalDetailInfo.id == 1001) {
                val firstText = findViewById<TextView>(ViewIds.Id.medal_first_text)
                val title = mContext?.resources?.getString(R.string.medal_wall_fans_title, inviterNickName ?: "")
                firstText.text = title
            } else {
                val firstText = findViewById<TextView>(ViewIds.Id.medal_first_text)
                firstText.text = medalDetailInfo.firstGetToast
                val secondText = findViewById<TextView>(ViewIds.Id.medal_second_text)
                secondText.text = medalDetailInfo.firstGetDesc
            }
        } else {
            val closeBtn = findViewById<MyImageView>(ViewIds.Id.medal_close_btn)
            closeBtn.visibility = View.VISIBLE
            val getBtn = findViewById<TextView>(ViewIds.Id.medal_get_btn)
            getBtn.visibility = View.GONE
            Glide.with(context).load(medalDetailInfo.urlLarge).into(
                findViewById<MyImageView>(ViewIds.Id.icon_big_pround)
            )
            val firstText = findViewById<TextView>(ViewIds.Id.medal_first_text)
            firstText.text = medalDetailInfo.name
            val secondText = findViewById<TextView>(ViewIds.Id.medal_second_text)
            secondText.text = medalDetailInfo.desc
        }
        visibility = View.VISIBLE
    }

    /**
     * Returns this so the call can be chained before setMedalId.
     */
    fun setInviterNickname(name: String): MedalShowDialog {
        this.inviterNickName = name
        return this
    }



}
