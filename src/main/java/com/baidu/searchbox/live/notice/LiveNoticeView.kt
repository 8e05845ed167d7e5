/*
 * Shows a live-stream notice that switches between a folded view and an unfolded layout. setData
 * picks one of three layouts by noticeId, rebuilding the children when the style changes, then
 * fills in the background, text and colors. Folding and unfolding run either immediately or as a
 * 200 ms animation, and each switch reports its result through IWidgetProxyListener. A main-thread
 * Handler carries the delayed auto-fold that switchToFoldViewDelay schedules. Clicks and release
 * cancel that auto-fold.
 */
package com.baidu.searchbox.live.notice

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.data.pojo.LiveNoticeInfo
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 直播里的公告View
 */
class LiveNoticeView : ConstraintLayout, View.OnClickListener {
    companion object {
        /**
         * The handler treats this message as a request to fold with animation; it carries no data.
         */
        const val MSG_SWITCH_TO_FOLD = 1
        /**
         * Duration in milliseconds for each fold and unfold animator and for the fold AnimatorSet.
         */
        private const val LIVE_NOTICE_DISPLAY = 200L
    }

    private var mRootView: ViewGroup? = null
    private var mFoldView: View? = null
    private var mUnFoldView: View? = null
    private var mUnFoldViewLayout: View? = null
    private var mTitle: TextView? = null
    private var mContent: TextView? = null
    private var mNoticeBg: SimpleDraweeView? = null

    /**
     * Style of the layout currently inflated; it starts at 1 to match the layout the constructor
     * inflates, so setData skips re-inflation for noticeId 1.
     */
    private var currentStyle: Int = 1
    var mLiveNoticeInfo: LiveNoticeInfo? = null
    var mWidgetProxyListener: IWidgetProxyListener? = null
    var isFold = false
    var isShowIng = false

    /**
     * Bound to the main looper so a delayed fold runs on the UI thread, whichever thread scheduled
     * it.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_SWITCH_TO_FOLD -> {
                    switchToFoldView(true)
                }
            }
        }
    }

    constructor(context: Context) : super(context) {
        initView(R.layout.liveshow_notice_view_style1)
    }

    /**
     * Inflates into this view, re-finds every child reference and rewires the click listeners,
     * then hides the whole view, so every style switch leaves the view GONE until the caller shows
     * it again.
     */
    private fun initView(layoutResId: Int) {
        LayoutInflater.from(context).inflate(layoutResId, this)

        mRootView = findViewById(R.id.liveshow_notice_root_view)
        mFoldView = findViewById(R.id.liveshow_consult_notice_fold_layout)
        mUnFoldViewLayout = findViewById(R.id.liveshow_consult_notice_unfold_layout)
        mUnFoldView = findViewById(R.id.liveshow_consult_notice_unfold)
        mTitle = findViewById(R.id.liveshow_consult_notice_title)
        mContent = findViewById(R.id.liveshow_consult_notice_content)
        mNoticeBg = findViewById(R.id.liveshow_consult_notice_unfold_bg)
        mFoldView?.setOnClickListener(this)
        mUnFoldView?.setOnClickListener(this)
        mUnFoldViewLayout?.setOnClickListener(this)

        visibility = GONE
    }

    /**
     * When the style changes, the old children are removed before the new layout is inflated so
     * two layouts never stack; the fold state in isFold is not reset here.
     */
    fun setData(liveNoticeInfo: LiveNoticeInfo) {
        mLiveNoticeInfo = liveNoticeInfo
        // An unknown id such as 5 inflates style 1 but records 5, so a later call with 5 does not
        // inflate again.
        if (liveNoticeInfo.noticeId != currentStyle) {
            removeAllViews()
            when (liveNoticeInfo.noticeId) {
                1 -> {
                    initView(R.layout.liveshow_notice_view_style1)
                }
                2 -> {
                    initView(R.layout.liveshow_notice_view_style2)
                }
                3 -> {
                    initView(R.layout.liveshow_notice_view_style3)
                }
                else -> {
                    initView(R.layout.liveshow_notice_view_style1)
                }
            }
        }
        updateView(liveNoticeInfo)
        currentStyle = liveNoticeInfo.noticeId
    }

    /**
     * For style 1, or when no background URL is given, a per-style drawable is used (0 for styles
     * 1 and other ids); otherwise the image is loaded from backImgUrl. Empty title or content
     * keeps the previous text.
     */
    private fun updateView(liveNoticeInfo: LiveNoticeInfo) {
        if (liveNoticeInfo.noticeId == 1
                || TextUtils.isEmpty(liveNoticeInfo.backImgUrl)) {
            when (liveNoticeInfo.noticeId) {
                1 -> {
                    mNoticeBg?.let {
                        SkinUtils.setImageResource(it, 0)
                    }
                }
                2 -> {
                    mNoticeBg?.let {
                        SkinUtils.setImageResource(it, R.drawable.liveshow_notice_view_style2_bg)
                    }
                }
                3 -> {
                    mNoticeBg?.let {
                        SkinUtils.setImageResource(it, R.drawable.liveshow_notice_view_style3_bg)
                    }
                }
                else -> {
                    mNoticeBg?.let {
                        SkinUtils.setImageResource(it, 0)
                    }
                }
            }
        } else {
            mNoticeBg?.setImageURI(liveNoticeInfo.backImgUrl)
        }
        if (!TextUtils.isEmpty(liveNoticeInfo.noticeTitle)) {
            mTitle?.text = liveNoticeInfo.noticeTitle
        }
        if (!TextUtils.isEmpty(liveNoticeInfo.contentStr)) {
            mContent?.text = liveNoticeInfo.contentStr
        }
        // Color.parseColor throws IllegalArgumentException on a malformed string; the catch then
        // applies the same per-style default used when no color is sent.
        try {
            if (!TextUtils.isEmpty(liveNoticeInfo.titleColor)) {
                mTitle?.setTextColor(Color.parseColor(liveNoticeInfo.titleColor))
            } else {
                when (liveNoticeInfo.noticeId) {
                    1 -> {
                        mTitle?.setTextColor(Color.parseColor("#FEE199"))
                    }
                    2 -> {
                        mTitle?.setTextColor(Color.parseColor("#FE4907"))
                    }
                    3 -> {
                        mTitle?.setTextColor(Color.parseColor("#FFF0D2"))
                    }
                    else -> {
                        mTitle?.setTextColor(Color.parseColor("#FEE199"))
                    }
                }
            }
        } catch (ex: Throwable) {
            when (liveNoticeInfo.noticeId) {
                1 -> {
                    mTitle?.setTextColor(Color.parseColor("#FEE199"))
                }
                2 -> {
                    mTitle?.setTextColor(Color.parseColor("#FE4907"))
                }
                3 -> {
                    mTitle?.setTextColor(Color.parseColor("#FFF0D2"))
                }
                else -> {
                    mTitle?.setTextColor(Color.parseColor("#FEE199"))
                }
            }
        }
        // Same fallback scheme as the title: server color first, per-style default when it is
        // empty or fails to parse.
        try {
            if (!TextUtils.isEmpty(liveNoticeInfo.contentColor)) {
                mContent?.setTextColor(Color.parseColor(liveNoticeInfo.contentColor))
            } else {
                when (liveNoticeInfo.noticeId) {
                    1 -> {
                        mContent?.setTextColor(Color.parseColor("#FFFFFFFF"))
                    }
                    2 -> {
                        mContent?.setTextColor(Color.parseColor("#FFA53919"))
                    }
                    3 -> {
                        mContent?.setTextColor(Color.parseColor("#FFFFFFFF"))
                    }
                    else -> {
                        mContent?.setTextColor(Color.parseColor("#FFFFFFFF"))
                    }
                }
            }
        } catch (ex: Throwable) {
            when (liveNoticeInfo.noticeId) {
                1 -> {
                    mContent?.setTextColor(Color.parseColor("#FFFFFFFF"))
                }
                2 -> {
                    mContent?.setTextColor(Color.parseColor("#FFA53919"))
                }
                3 -> {
                    mContent?.setTextColor(Color.parseColor("#FFFFFFFF"))
                }
                else -> {
                    mContent?.setTextColor(Color.parseColor("#FFFFFFFF"))
                }
            }
        }
    }

    /**
     * The immediate branch handles no-animation requests, an already folded notice, missing views,
     * and a detached layout, since a circular reveal cannot start on a detached view. That branch
     * notifies the listener at once; the animated branch notifies only when the animation ends.
     */
    fun switchToFoldView(hasAnim: Boolean) {
        if (!hasAnim || isFold || mFoldView == null || mUnFoldViewLayout == null
                || !mUnFoldViewLayout!!.isAttachedToWindow) {
            mUnFoldViewLayout?.visibility = View.GONE
            mFoldView?.visibility = View.VISIBLE
            isFold = true
            mWidgetProxyListener?.onShow(mLiveNoticeInfo, isFold)
        } else {
            // 从展开到折叠的动画
            val alphaAnimator = ObjectAnimator.ofFloat(mFoldView!!, "alpha", 0f, 1f).apply {
                duration = LIVE_NOTICE_DISPLAY
            }
            val revealAnimator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The radius runs from the corner (0,0) to the far corner, so the circle covers
                // the whole layout; a 300x400 layout shrinks from 500 to 0.
                ViewAnimationUtils.createCircularReveal(mUnFoldViewLayout!!, 0, 0, Math.hypot(mUnFoldViewLayout!!.width.toDouble(), mUnFoldViewLayout!!.height.toDouble()).toFloat(), 0f).apply {
                    duration = LIVE_NOTICE_DISPLAY
                }
            } else {
                ObjectAnimator.ofFloat(mUnFoldViewLayout!!, "alpha", 1f, 0f).apply {
                    duration = LIVE_NOTICE_DISPLAY
                }
            }
            // The set's duration overrides those of the children, so both run for
            // LIVE_NOTICE_DISPLAY together.
            val animatorSet = AnimatorSet().apply {
                duration = LIVE_NOTICE_DISPLAY
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                    }

                    // Visibility flips only here, so the unfolded layout stays on screen while it
                    // shrinks.
                    override fun onAnimationEnd(animation: Animator?) {
                        mWidgetProxyListener?.onShow(mLiveNoticeInfo, isFold)
                        mFoldView?.visibility = View.VISIBLE
                        mUnFoldViewLayout?.visibility = View.GONE
                        removeListener(this)
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                })
                play(alphaAnimator)?.with(revealAnimator)
            }
            animatorSet.start()
            // Set as soon as the animation starts, so a second fold request during the animation
            // takes the immediate branch.
            isFold = true
        }

    }

    /**
     * Mirrors switchToFoldView. Unlike the fold path, the listener is called once at the end with
     * isFold false in both branches, before any animation finishes.
     */
    fun switchToUnFoldView(hasAnim: Boolean) {
        if (!hasAnim || !isFold || mFoldView == null || mUnFoldViewLayout == null
                || !mUnFoldViewLayout!!.isAttachedToWindow) {
            mUnFoldViewLayout?.visibility = View.VISIBLE
            mFoldView?.visibility = View.GONE
            isFold = false
        } else {
            // 从折叠到展开的动画
            mUnFoldViewLayout?.visibility = View.VISIBLE
            mFoldView?.visibility = View.GONE
            val revealAnimator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Grows from radius 0 to the diagonal length, the reverse of the fold reveal.
                ViewAnimationUtils.createCircularReveal(mUnFoldViewLayout!!, 0, 0, 0f,
                        Math.hypot(mUnFoldViewLayout!!.width.toDouble(), mUnFoldViewLayout!!.height.toDouble()).toFloat()).apply {
                    duration = LIVE_NOTICE_DISPLAY
                }
            } else {
                ObjectAnimator.ofFloat(mUnFoldViewLayout!!, "alpha", 0f, 1f).apply {
                    duration = LIVE_NOTICE_DISPLAY
                }
            }
            revealAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    mUnFoldViewLayout?.visibility = View.VISIBLE
                    revealAnimator.removeListener(this)
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

            })
            revealAnimator.start()
            isFold = false
        }

        mWidgetProxyListener?.onShow(mLiveNoticeInfo, isFold)
    }

    /**
     * interval is in seconds; 5 schedules the fold after 5000 ms. Any pending fold is cleared
     * first, so only the latest schedule stays. Nothing is scheduled while already folded.
     */
    fun switchToFoldViewDelay(interval: Int) {
        if (!isFold) {
            mHandler.removeMessages(MSG_SWITCH_TO_FOLD)
            mHandler.sendEmptyMessageDelayed(MSG_SWITCH_TO_FOLD, interval * 1000L)
        }
    }

    /**
     * 日期直播的公告背景适配
     */
    fun setLiveDateStyleBg(liveBean: LiveBean?) {
        // Only date-type live streams get these backgrounds; the unfolded backgrounds are replaced
        // only for style 1, so call it after setData has stored the notice.
        if (liveBean != null && liveBean.isDateLive()) {
            mFoldView?.setBackgroundResource(R.drawable.live_date_notice_view_style1_bg)
            if (mLiveNoticeInfo != null && mLiveNoticeInfo!!.noticeId == 1) {
                mUnFoldViewLayout?.setBackgroundResource(R.drawable.live_date_notice_view_style1_bg)
                mUnFoldView?.setBackgroundResource(R.drawable.live_date_notice_fold_bg)
            }
        }
    }

    /**
     * Fast repeated taps are ignored. A manual fold or unfold cancels any pending auto-fold so it
     * cannot undo the user's choice.
     */
    override fun onClick(v: View?) {
        if (FastClickHelper.isFastClick()) {
            return
        }
        if (v == mFoldView) {
            mHandler.removeMessages(MSG_SWITCH_TO_FOLD)
            switchToUnFoldView(true)
            mWidgetProxyListener?.onFoldClick(mLiveNoticeInfo)
        } else if (v == mUnFoldView || v == mUnFoldViewLayout) {
            mHandler.removeMessages(MSG_SWITCH_TO_FOLD)
            switchToFoldView(true)
            mWidgetProxyListener?.onUnFoldClick(mLiveNoticeInfo)
        }
    }

    /**
     * Clears the notice data, the background image and any pending fold, then hides the view. The
     * listener and the fold state are kept.
     */
    fun release() {
        isShowIng = false
        mLiveNoticeInfo = null
        mNoticeBg?.setImageURI("")
        visibility = View.GONE
        mHandler.removeMessages(MSG_SWITCH_TO_FOLD)
    }

    /**
     * Callbacks through which the view reports its state: onShow after each fold or unfold with
     * the resulting fold state, and the two click callbacks after a tap has started the matching
     * switch.
     */
    interface IWidgetProxyListener {
        fun onShow(liveNoticeInfo: LiveNoticeInfo?, isFold: Boolean)
        fun onFoldClick(liveNoticeInfo: LiveNoticeInfo?)
        fun onUnFoldClick(liveNoticeInfo: LiveNoticeInfo?)
    }
}
