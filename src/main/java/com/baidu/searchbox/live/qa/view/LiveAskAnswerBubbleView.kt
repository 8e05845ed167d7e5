/*
 * Shows a single question bubble over a live page, in a white form or, while the goods explanation
 * is playing, a gray form, and reports each show or hide to the store. A caller first enables it
 * with setBubbleEnable, then calls executeInto with text and a question id, and later calls
 * executeOuter. Between those calls, isGoodExplainShow can swap the white and gray forms. The
 * flags bubbleEnable, isShowing and isGoodExplainShow are shared by every method: the root
 * visibility setters force a root to GONE unless the bubble is both showing and enabled. Each show
 * or hide animation runs on the whole view, and the matching root's visibility is set only when
 * that animation ends.
 */
package com.baidu.searchbox.live.qa.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.shopping.goods.view.ShoppingTagTextView
import kotlin.jvm.JvmOverloads

/**
 * 问答气泡
 */
class LiveAskAnswerBubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    /**白底气泡*/
    private lateinit var mWhiteRootView: View

    /**灰色气泡*/
    private lateinit var mGrayRootView: View
    private lateinit var mBubbleTagTag: ShoppingTagTextView
    private lateinit var mBubbleTagTitle: TextView
    private lateinit var mBubbleTvMsgContent: TextView
    /**
     * Starts false, so executeInto does nothing until setBubbleEnable(true) is called.
     */
    private var bubbleEnable: Boolean = false
    var listener: OnClickListener? = null
    /**
     * Receives an AskAnswerBubbleShow action on each show or hide; when it is null, nothing is
     * reported.
     */
    var store: Store<LiveState>? = null
    private var mAnimator: ObjectAnimator? = null

    /** 是否正在显示 */
    private var isShowing: Boolean = false

    /** 是否正在播放好物讲解 */
    private var isGoodExplainShow: Boolean = false
    /**
     * Holds the id from the last executeInto that got past its guards, and is passed to the
     * listener when either root is clicked.
     */
    private var questionId: String = ""
    /**
     * Duration in milliseconds for every scale and alpha animation below.
     */
    private val LIVE_ASK_ANSWER_BUBBLE_DISPLAY: Int = 320

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_ask_answer_bubble_view, this)
        mWhiteRootView = findViewById(R.id.live_ask_answer_content_root_white)
        mGrayRootView = findViewById(R.id.live_ask_answer_content_root_gray)
        mBubbleTagTag = findViewById(R.id.liveshow_ask_answer_tag)
        mBubbleTagTitle = findViewById(R.id.liveshow_ask_answer_title)
        mBubbleTvMsgContent = findViewById(R.id.live_ask_answer_bubble_tv_message)
        // Both roots report the same stored id, so a click gives the same result whichever form is
        // visible.
        mWhiteRootView.setOnClickListener {
            listener?.onRootClick(questionId)
        }
        mGrayRootView.setOnClickListener {
            listener?.onRootClick(questionId)
        }
        // The view starts hidden, with the gray root GONE, so the first executeInto decides which
        // form appears.
        setVisibility(GONE)
        mGrayRootView.setVisibility(GONE)
    }

    /**
     * Disabling hides the whole view but leaves isShowing unchanged, so showBubbleView can bring
     * the same bubble back once it is enabled again.
     */
    fun setBubbleEnable(enable: Boolean) {
        bubbleEnable = enable
        if (!bubbleEnable) {
            setGone()
        }
    }

    /**
     * 设置气泡内容并显示气泡
     * @param text
     * @param questionId
     */
    fun executeInto(text: String, questionId: String) {
        // Each guard returns before any state changes. A call made while a bubble is already
        // showing is dropped and does not replace its text or id.
        if (!bubbleEnable) {
            return
        }
        if (text.length == 0) {
            return
        }
        if (isShowing) {
            return
        }
        isShowing = true
        this.questionId = questionId
        setBubbleTvMsgContent(text)
        setVisibility(VISIBLE)
        // The gray form is chosen when the goods explanation is playing, and the white root is
        // cleared first. Either root becomes visible only after its 320 ms animation ends.
        if (isGoodExplainShow) {
            setWhiteRootVisibility(GONE)
            startGrayRootShowAnim()
        } else {
            startWhiteRootShowAnim()
        }
        // The second flag is true only when the white form is the one shown.
        store?.dispatch(LiveAction.LiveAskAnswerPageAction.AskAnswerBubbleShow(true, !isGoodExplainShow))
    }

    /**
     * Repeating the current value returns at once. When no bubble is showing, only the flag is
     * stored, and it takes effect on the next executeInto.
     */
    fun isGoodExplainShow(isGoodExplainShowing: Boolean) {
        if (isGoodExplainShow == isGoodExplainShowing) {
            return
        }
        this.isGoodExplainShow = isGoodExplainShowing
        // When the flag changes while showing, the outgoing root is set to GONE right away, and
        // the incoming root appears when its show animation ends.
        if (isShowing) {
            if (isGoodExplainShow) {
                startWhiteRootHideAnim()
                startGrayRootShowAnim()
                setWhiteRootVisibility(GONE)
            } else {
                startGrayRootHideAnim()
                startWhiteRootShowAnim()
                setGrayRootVisibility(GONE)
            }
        }
    }

    /**
     * 白色气泡显示动画
     */
    fun startWhiteRootShowAnim() {
        val animSet = AnimationSet(false)
        // Grows from 80% to 100% on both axes, with the pivot at the view's top-left corner
        // (relative 0, 0), so the bubble expands out from that corner.
        val scale = ScaleAnimation(
            0.8f, 1f, 0.8f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0f, ScaleAnimation.RELATIVE_TO_SELF, 0f)
        scale.duration = LIVE_ASK_ANSWER_BUBBLE_DISPLAY.toLong()
        val alpha = AlphaAnimation(0f, 1f)
        alpha.duration = LIVE_ASK_ANSWER_BUBBLE_DISPLAY.toLong()
        animSet.addAnimation(scale)
        animSet.addAnimation(alpha)
        animSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Goes through setWhiteRootVisibility, so if the bubble was hidden or disabled
                // during the 320 ms, the root ends up GONE rather than VISIBLE.
                setWhiteRootVisibility(VISIBLE)
            }
        })
        // The animation is started on this whole view, not on the white root alone.
        startAnimation(animSet)
    }

    /**
     * 白色气泡隐藏动画
     */
    fun startWhiteRootHideAnim() {
        val animSet = AnimationSet(false)
        val scale = ScaleAnimation(
            1f, 0.8f, 1f, 0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0f, ScaleAnimation.RELATIVE_TO_SELF, 0f)
        scale.duration = LIVE_ASK_ANSWER_BUBBLE_DISPLAY.toLong()
        val alpha = AlphaAnimation(1f, 0f)
        alpha.duration = LIVE_ASK_ANSWER_BUBBLE_DISPLAY.toLong()
        animSet.addAnimation(scale)
        animSet.addAnimation(alpha)
        animSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                setWhiteRootVisibility(GONE)
            }
        })
        startAnimation(animSet)
    }

    /**
     * 灰色气泡显示动画
     */
    fun startGrayRootShowAnim() {
        val animSet = AnimationSet(false)
        val scale = ScaleAnimation(
            0.8f,
            1f,
            0.8f,
            1.0f,
            ScaleAnimation.RELATIVE_TO_SELF,
            0f,
            ScaleAnimation.RELATIVE_TO_SELF,
            0f
        )
        scale.duration = LIVE_ASK_ANSWER_BUBBLE_DISPLAY.toLong()
        val alpha = AlphaAnimation(0f, 1f)
        alpha.duration = LIVE_ASK_ANSWER_BUBBLE_DISPLAY.toLong()
        animSet.addAnimation(scale)
        animSet.addAnimation(alpha)
        animSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                setGrayRootVisibility(VISIBLE)
            }
        })
        startAnimation(animSet)
    }

    /**
     * 灰色气泡隐藏动画
     */
    fun startGrayRootHideAnim() {
        val animSet = AnimationSet(false)
        val scale = ScaleAnimation(
            1f,
            0.8f,
            1f,
            0.8f,
            ScaleAnimation.RELATIVE_TO_SELF,
            0f,
            ScaleAnimation.RELATIVE_TO_SELF,
            0f
        )
        scale.duration = LIVE_ASK_ANSWER_BUBBLE_DISPLAY.toLong()
        val alpha = AlphaAnimation(1f, 0f)
        alpha.duration = LIVE_ASK_ANSWER_BUBBLE_DISPLAY.toLong()
        animSet.addAnimation(scale)
        animSet.addAnimation(alpha)
        animSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                setGrayRootVisibility(GONE)
            }
        })
        startAnimation(animSet)
    }

    /**
     * Hides whichever form matches the current flag. The outer view's own visibility is not
     * changed here.
     */
    fun executeOuter() {
        if (isGoodExplainShow) {
            startGrayRootHideAnim()
        } else {
            startWhiteRootHideAnim()
        }
        // Cleared before the hide animation ends, so the end callback's visibility setter takes
        // its GONE branch.
        isShowing = false
        store?.dispatch(LiveAction.LiveAskAnswerPageAction.AskAnswerBubbleShow(false, false))
    }

    /**
     * The same text fills both the title and the message views, while the tag always shows a fixed
     * label.
     */
    private fun setBubbleTvMsgContent(text: String) {
        if (text.isNotEmpty()) {
            mBubbleTagTag.setTagTextView("提问讲解", "")
            mBubbleTagTitle.setText(text)
            mBubbleTvMsgContent.setText(text)
        }
    }

    /**
     * Hides only the outer view and reports it hidden. isShowing, questionId and the root
     * visibilities are kept.
     */
    fun setGone() {
        setVisibility(GONE)
        store?.dispatch(LiveAction.LiveAskAnswerPageAction.AskAnswerBubbleShow(false, false))
    }

    /**
     * Undoes setGone when a bubble is still logically showing and the bubble is enabled, and
     * reports the current form again.
     */
    fun showBubbleView() {
        if (isShowing && bubbleEnable) {
            setVisibility(VISIBLE)
            store?.dispatch(LiveAction.LiveAskAnswerPageAction.AskAnswerBubbleShow(true, !isGoodExplainShow))
        }
    }

    /**
     * The requested visibility is applied only while the bubble is showing and enabled; otherwise
     * the root is forced to GONE.
     */
    fun setWhiteRootVisibility(visible: Int) {
        if (isShowing && bubbleEnable) {
            mWhiteRootView.setVisibility(visible)
        } else {
            mWhiteRootView.setVisibility(GONE)
        }
    }

    fun setGrayRootVisibility(visible: Int) {
        if (isShowing && bubbleEnable) {
            mGrayRootView.setVisibility(visible)
        } else {
            mGrayRootView.setVisibility(GONE)
        }
    }

    /**
     * Hides and reports the bubble, then clears any animation still running on this view.
     */
    fun onDestroy() {
        setGone()
        clearAnimation()
    }

    /**
     * Implemented by the host to react to a click on either bubble form, given the id of the
     * question shown.
     */
    interface OnClickListener {
        fun onRootClick(questionId: String)
    }

    override fun render(state: LiveState) {
        TODO("Not yet implemented")
    }


}
