/*
 * Builds the QA playback entrance row. Init inflates the layout, looks up the tag, title, prefix
 * and fold icon, hides the tag and prefix, then applies skin colors. Callers drive content through
 * setters, and both setTitle and showStatus toggle the prefix, so whichever runs last decides it.
 * Container clicks pass a fast-click filter before reaching the listener.
 */
package com.baidu.searchbox.live.consult.component.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.LiveTagView

/**
 * 问答回看入口
 */
class ConsultQaCardEntranceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, Renderer<LiveState> {

    /**
     * All lateinit views are assigned in initView, which runs from init before any setter can be
     * called.
     */
    private lateinit var mRootView: View
    private lateinit var mTitleLiveTag: LiveTagView
    private lateinit var mTitle: TextView
    private lateinit var mTitlePrefix: TextView
    private lateinit var mFoldIcon: ImageView
    /**
     * Gets only container clicks that pass the fast-click check; when null, clicks are dropped.
     */
    var listener: OnEntranceClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_consult_qa_card_entrance_layout, this)
        mRootView = findViewById(R.id.liveshow_consult_qa_card_entrance_container)
        mRootView.setOnClickListener(this)
        mTitleLiveTag = findViewById(R.id.liveshow_consult_qa_card_entrance_tag)
        mTitleLiveTag.visibility = View.GONE
        mTitle = findViewById(R.id.liveshow_consult_qa_card_entrance_title)
        mTitlePrefix = findViewById(R.id.liveshow_consult_qa_card_entrance_title_prefix)
        mTitlePrefix.visibility = View.GONE
        mFoldIcon = findViewById(R.id.liveshow_consult_qa_card_entrance_fold)
        // Must follow the lookups above, since updateUI styles those views.
        updateUI()
    }


    fun setTitle(title: String?) {
        mTitle.text = title
        // A null or empty title hides the prefix, so "" shows neither the prefix nor any title
        // text.
        if (title.isNullOrEmpty()) {
            mTitlePrefix.visibility = View.GONE
        } else {
            mTitlePrefix.visibility = View.VISIBLE
        }
    }

    fun setRightArrowVisibility(visibility: Int) {
        mFoldIcon.visibility = visibility
    }

    fun setPlayingStatus(status: String?) {
        // A null status leaves the tag text and its animation unchanged.
        status?.let {
            mTitleLiveTag.setLivingInfoNoBg(status)
            mTitleLiveTag.startLottieNoBg()
        }
    }

    fun showStatus(visibility: Int) {
        mTitleLiveTag.visibility = visibility
        // The tag and prefix alternate: VISIBLE hides the prefix, while GONE or INVISIBLE shows
        // it, even if the title is empty.
        if (visibility == View.VISIBLE) {
            mTitlePrefix.visibility = View.GONE
        } else {
            mTitlePrefix.visibility = View.VISIBLE
        }
    }

    fun setIconImage(drawable: Drawable) {
        // The drawable becomes the icon's background, not its image source.
        mFoldIcon.setBackgroundDrawable(drawable)
    }

    override fun onClick(v: View?) {
        // Only the container has this listener, so other views fall through.
        when(v) {
            mRootView -> {
                // A rapid repeat tap returns before the listener is called.
                if (FastClickHelper.isFastClick()) {
                    return
                }
                listener?.onClick()
            }
        }
    }

    interface OnEntranceClickListener {
        fun onClick()
    }

    /**
     * The state is ignored; this view renders nothing from it.
     */
    override fun render(state: LiveState) {
    }

    private fun updateUI() {
        SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_qa_playback_bg)
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_consult_qa_card_entrance_text_color_black)
        SkinUtils.setViewTextColor(mTitlePrefix, R.color.liveshow_consult_qa_card_entrance_text_color)
        mTitleLiveTag.setConsultTagNameStyle()
    }
}
