/*
 * Shows a guide bubble with up to three overlapping round avatars and a hint, placed above an
 * anchor view and grown in by a scale animation from its bottom centre. showView fills the avatar
 * container and calls startAnimator, which posts the positioning until after layout so that the
 * width and height are known. When the grow animation ends, hideView is scheduled three seconds
 * later. hideView shrinks the bubble if it is showing, or cancels any animation and hides it
 * otherwise, and in both cases removes the popup entry from the exclusion manager. isShowing turns
 * true only in the posted block and false only when the shrink animation ends.
 */
package com.baidu.searchbox.live.guide.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.utils.CollectionUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/**
 * ASK/语音Chat入口提示引导框，气泡加头像
 */
class AskAndAudioChatGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    private val MAX_AVATOR = 3
    private val ANIM_DURATION: Long = 500
    private val AVATOR_SIZE = LiveUIUtils.dp2px(20f)
    /**
     * Each avatar's left margin is (AVATOR_SIZE - AVATOR_OVERLAP) * index, so every avatar after
     * the first covers part of the one before it.
     */
    private val AVATOR_OVERLAP = LiveUIUtils.dp2px(2f)
    private lateinit var mFlHeadContent: FrameLayout
    private lateinit var mTvHint: TextView
    private var mAnimatorSet: AnimatorSet? = null
    private var isShowing: Boolean = false


    init {
        initView()
    }

    private fun initView() {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        val view = LayoutInflater.from(context).inflate(R.layout.liveshow_ask_audiochat_layout_guidetips, this)
        mFlHeadContent = view.findViewById(R.id.live_askanswer_guide_headwrap)
        mTvHint = view.findViewById(R.id.live_askanswer_tv_guide_tip)
        // INVISIBLE, unlike GONE, keeps the view in measure and layout passes, so it can have a
        // size before it is first shown.
        visibility = INVISIBLE
    }

    fun showView(avators: List<String>, anchorView: View?) {
        // An empty avatar list leaves the view exactly as it was.
        if (CollectionUtils.isEmpty(avators)) {
            return
        }
        // Repeat calls are ignored while the bubble is showing. isShowing only turns true inside
        // the posted block, so calls made before that block runs still replace the avatars.
        if (!isShowing) {
            mFlHeadContent.removeAllViews()
            // At most MAX_AVATOR avatars are drawn; a list of five URLs shows only the first
            // three.
            val avatarCount = Math.min(avators.size, MAX_AVATOR)
            for (i in 0 until avatarCount) {
                val avatar = SimpleDraweeView(context)
                avatar.visibility = VISIBLE
                val lp = FrameLayout.LayoutParams(AVATOR_SIZE, AVATOR_SIZE)
                // With 20dp avatars and a 2dp overlap, the three avatars start at 0, 18dp and
                // 36dp, each covering 2dp of the previous one.
                lp.leftMargin = (AVATOR_SIZE - AVATOR_OVERLAP) * i
                avatar.layoutParams = lp

                val params = RoundingParams()
                // A 10dp corner radius on a 20dp avatar makes it a full circle.
                params.setCornersRadius(LiveUIUtils.dp2px(10f).toFloat())
                val hierarchy = GenericDraweeHierarchyBuilder(resources)
                        .build()
                hierarchy.roundingParams = params
                hierarchy.setPlaceholderImage(R.drawable.liveshow_menu_login_portrait)
                avatar.hierarchy = hierarchy

                avatar.setImageURI(avators[i])
                mFlHeadContent.addView(avatar)
            }

            //inflate需保证调用requestlayout，增加子view才能size生效
            visibility = VISIBLE
            requestLayout()
            invalidate()

            startAnimator(anchorView)
        }
    }

    private fun startAnimator(anchorView: View?) {
        //上一行布局尚未完成，此处尚未初始化不能直接执行
        post {
            // With a null anchor the posted block does nothing.
            if (anchorView != null) {
                // If the size is still zero, the bubble goes GONE and isShowing stays false, so a
                // later showView call can rebuild it and try again.
                if (width > 0 && height > 0) {
                    isShowing = true
                    visibility = VISIBLE
                    val location = IntArray(2)
                    anchorView.getLocationOnScreen(location)
                    // Centres the bubble over the anchor: with an anchor at x=100 and width 60 and
                    // a bubble width of 80, x = 100 + 30 - 40 = 90; y puts the bubble's bottom
                    // 34dp above the anchor's top.
                    x = (location[0] + anchorView.width * 0.5 - width * 0.5).toFloat()
                    y = (location[1] - height - LiveUIUtils.dp2px(34f)).toFloat()
                    translationZ = 3f
                    //缩放X
                    pivotX = (width / 2).toFloat()
                    // A pivot at the bottom centre makes the bubble grow out of the point just
                    // above the anchor.
                    pivotY = (height).toFloat()
                    val scalX = ObjectAnimator.ofFloat(this@AskAndAudioChatGuideView, "scaleX", 0f, 1f)
                    scalX.duration = ANIM_DURATION
                    //缩放Y
                    val scalY = ObjectAnimator.ofFloat(this@AskAndAudioChatGuideView, "scaleY", 0f, 1f)
                    scalY.duration = ANIM_DURATION
                    mAnimatorSet = AnimatorSet()
                    mAnimatorSet?.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            //播完3秒后消失
                            postDelayed({

                                hideView()
                            }, 3000)
                        }
                    })
                    mAnimatorSet?.play(scalX)?.with(scalY)
                    mAnimatorSet?.duration = ANIM_DURATION
                    mAnimatorSet?.start()
                } else {
                    visibility = GONE
                }
            }
        }


    }

    fun hideView() {
        if (isShowing) {
            //缩放X
            val scalX = ObjectAnimator.ofFloat(this@AskAndAudioChatGuideView, "scaleX", 1f, 0f)
            scalX.duration = ANIM_DURATION
            //缩放Y
            val scalY = ObjectAnimator.ofFloat(this@AskAndAudioChatGuideView, "scaleY", 1f, 0f)
            scalY.duration = ANIM_DURATION
            pivotX = (width * 0.5).toFloat()
            pivotY = (height).toFloat()
            // This replaces mAnimatorSet, so a later cancel in the not-showing branch acts only on
            // the latest set.
            mAnimatorSet = AnimatorSet()
            mAnimatorSet?.play(scalX)?.with(scalY)
            mAnimatorSet?.duration = ANIM_DURATION
            mAnimatorSet?.start()

            // The listener is added after start but still receives the end event; only then does
            // isShowing become false, so showView stays ignored during the shrink.
            mAnimatorSet?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    isShowing = false
                    visibility = GONE
                }
            })

        } else {
            // When the bubble is not showing yet, any running animation is cancelled and the view
            // is hidden at once.
            mAnimatorSet?.cancel()
            visibility = GONE
        }
        // Runs on both branches, so every hide releases the ask-answer guide slot in the live_home
        // exclusion group.
        PopupExclusionManagerMap.getInstance()
                .removePopup("live_home",
                        PopupExclusionManagerMap.ExclusionType.LIVE_HOME_ASK_ANSWER_GUIDE)
    }


    /**
     * Detaching from the window hides the bubble and releases its popup slot.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hideView()
    }


    /**
     * The live state is ignored; this view is driven only by showView and hideView.
     */
    override fun render(state: LiveState) {
    }

    fun onDestory() {
        hideView()
    }
}
