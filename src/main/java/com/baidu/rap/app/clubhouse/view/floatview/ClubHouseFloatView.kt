/*
 * A floating panel shows a room's first user avatar and a voice toggle, both driven by a
 * JSONObject passed to the constructor or to updateContent. Building the view inflates the layout,
 * wires the click listeners and registers a ClubHouseCallBack with ClubHouseCallBackManager; it is
 * unregistered on detach. Mic failure updates the voice icon, and leave or close success removes
 * the view from its parent. When enableDrag is set, onInterceptTouchEvent and onTouchEvent share
 * lastX, lastY, isDrag and the parent size to move the view inside the parent. On release they
 * slide it to the left or right edge.
 */
package com.baidu.rap.app.clubhouse.view.floatview

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.clubhouse.ClubHouseCallBackManager
import com.baidu.rap.app.clubhouse.fetcher.ClubHouseCallBack
import com.facebook.drawee.view.SimpleDraweeView

import org.json.JSONObject

import kotlin.math.sqrt

class ClubHouseFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Raw screen coordinates of the last handled touch point; each MOVE measures its delta from
     * here and then overwrites them.
     */
    private var lastX = 0
    private var lastY = 0
    /**
     * Becomes true on a MOVE that reaches the move logic and false again on DOWN or zero movement;
     * it decides whether interception takes the gesture and whether UP slides the view.
     */
    private var isDrag = false
    /**
     * Captured from the parent on each DOWN; while still zero, MOVE events are rejected and no
     * dragging happens.
     */
    private var parentWidth = 0
    private var parentHeight = 0
    private var mContext: Context? = null
    private var mClubHouseData: JSONObject? = null
    /**
     * Voice state: 0 hides the voice button, 1 shows the close icon, any other value shows the
     * open icon.
     */
    private var talkingState = 0
    var enableDrag = false //是否能拖动
    private lateinit var clubHouseCallBack: ClubHouseCallBack

    companion object {
        var TAG = "FloatView"
    }

    /**
     * mContext must be assigned before init because init inflates with it; the view starts
     * INVISIBLE, so the caller has to make it visible.
     */
    constructor(context: Context, info: JSONObject, showTitle: Boolean) : this(context) {
        mContext = context
        init(info)
        updateContent(info)
    }

    private fun init(info: JSONObject) {
        View.inflate(mContext, R.layout.layout_club_house_float, this)
        visibility = View.INVISIBLE
        findViewById<SimpleDraweeView>(ViewIds.Id.club_house_float_voice).setOnClickListener(this)
        findViewById<SimpleDraweeView>(ViewIds.Id.club_house_float_exit).setOnClickListener(this)
        findViewById<ConstraintLayout>(ViewIds.Id.club_house_float_root).setOnClickListener(this)
        // A close-mic failure forces state 2 (open icon), while a leave or close success takes the
        // panel off screen.
        clubHouseCallBack = object: ClubHouseCallBack() {
            override fun onCloseMicFail(roomId: String, type: Int, message: String) {
                super.onCloseMicFail(roomId, type, message)
                talkingState = 2
                updateVoiceState()
            }
            override fun onLeaveSuccess(roomId: String) {
                super.onLeaveSuccess(roomId)
                hideView()
            }
            override fun onCloseSuccess(roomId: String) {
                super.onCloseSuccess(roomId)
                hideView()
            }
        }
        ClubHouseCallBackManager.addClubHouseCallBack(clubHouseCallBack)
    }

    /**
     * Unregistering here stops the manager from calling into a panel that has left the window;
     * hideView leads here when the view is removed while attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ClubHouseCallBackManager.removeClubHouseCallBack(clubHouseCallBack)
    }

    /**
     * optInt yields 0 when the key is absent, so missing data or identity counts as not a speaker;
     * any positive identity counts as a speaker.
     */
    private fun isSpeaker(): Boolean {
        return mClubHouseData?.optInt("identity")?.let {
            it > 0
        } ?: false
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.club_house_float_root -> {
                (mClubHouseData?.optString("roomId"))?.let {
                    if (it.isEmpty()) return
                }
            }
            // Toggles 1 and 2, and any other value goes to 1 (for example, 0 becomes 1 with the
            // close icon). The new state is written back into the shared JSONObject so the data
            // stays in step with the view.
            R.id.club_house_float_voice -> {
                if (talkingState == 1) {
                    talkingState = 2
                    mClubHouseData?.put("talkingState", talkingState)
                    updateVoiceState()
                } else {
                    talkingState = 1
                    mClubHouseData?.put("talkingState", talkingState)
                    updateVoiceState()
                }
            }
            // Only non-speakers can remove the panel with the exit button.
            R.id.club_house_float_exit -> {
                if (!isSpeaker()) {
                    hideView()
                }
            }
        }
    }

    /**
     * A missing parent returns early; any exception from the cast or removal is printed rather
     * than thrown.
     */
    private fun hideView() {
        try {
            if (parent == null) return
            val parentGroup = parent as ViewGroup
            parentGroup.removeView(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null input keeps the previous data and state. An empty or missing userArr shows a plain
     * colour placeholder; otherwise the first element's string form is loaded as an image URI.
     */
    fun updateContent(data: JSONObject?) {
        if (data == null) return
        mClubHouseData = data
        talkingState = data.optInt("talkingState")
        val userArr = data.optJSONArray("userArr")
        if (userArr == null || userArr.length() == 0) {
            findViewById<SimpleDraweeView>(ViewIds.Id.club_house_float_user_first).setImageResource(R.color.color_f5f5f5)
        } else {
            val first = userArr?.get(0).toString()
            findViewById<SimpleDraweeView>(ViewIds.Id.club_house_float_user_first).setImageURI(first)
        }
        updateVoiceState()
    }

    /**
     * Reapplies the icon and visibility for talkingState after every change; it has to run after
     * each write to that field.
     */
    private fun updateVoiceState() {
        when (talkingState) {
            0 -> {
                findViewById<SimpleDraweeView>(ViewIds.Id.club_house_float_voice).visibility = View.GONE
            }
            1 -> {
                findViewById<SimpleDraweeView>(ViewIds.Id.club_house_float_voice).visibility = View.VISIBLE
                findViewById<SimpleDraweeView>(ViewIds.Id.club_house_float_voice).setActualImageResource(R.drawable.icon_ch_voice_close)
            }
            else -> {
                findViewById<SimpleDraweeView>(ViewIds.Id.club_house_float_voice).setActualImageResource(R.drawable.icon_ch_voice_open)
                findViewById<SimpleDraweeView>(ViewIds.Id.club_house_float_voice).visibility = View.VISIBLE
            }
        }
    }

    /**
     * With dragging off, default View touch handling (clicks) applies unchanged.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enableDrag) return super.onTouchEvent(event)
        val rawX = event.rawX.toInt()
        val rawY = event.rawY.toInt()
        when(event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                isDrag = false
                // Stops ancestors such as scroll containers from taking over the gesture once it
                // begins here.
                parent.requestDisallowInterceptTouchEvent(true)
                lastX = rawX
                lastY = rawY
                if (parent != null) {
                    val parentV = parent as ViewGroup
                    parentHeight = parentV.height
                    parentWidth = parentV.width
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Without a measured parent there is no range to clamp against, so the move is
                // declined.
                if (parentHeight <= 0 || parentWidth == 0) {
                    isDrag = false
                    return false
                }
                isDrag = true
                val dx = rawX - lastX
                val dy = rawY - lastY
                // Distance is truncated to Int, but any nonzero integer dx or dy gives at least 1,
                // so only a move with no pixel change counts as a non-drag.
                val distance = sqrt((dx * dx + dy * dy).toDouble()).toInt()
                /*判断是滑动还是点击事件*/
                if (distance == 0) {
                    isDrag = false
                    return false
                }
                val xDistance = this.x + dx
                val yDistance = this.y + dy
                // Clamp example: parentWidth 1080, width 200, x 900, dx 50 gives 950 > 880, so
                // newX is 880; a negative result becomes 0. Y is clamped the same way against
                // parentHeight.
                var newX: Float
                var newY: Float  //最终控件所在的位置
                /*判断是否越过边界*/
                newX = if (xDistance < 0) 0f else if (xDistance > (parentWidth - this.width)) (parentWidth - this.width).toFloat() else xDistance
                newY = if (yDistance < 0) 0f else if (yDistance + this.height > (parentHeight)) (parentHeight - this.height).toFloat() else yDistance
                this.x = newX
                this.y = newY
                lastX = rawX
                lastY = rawY
            }
            MotionEvent.ACTION_UP -> {
                // A release with no drag while the view already sits flush at x 0 or at the right
                // edge is consumed without animating.
                if (isNotDrag()) return true
                isPressed = false
                // The side is chosen by the raw touch x against half the parent width. For
                // example, rawX 600 with parentWidth 1080 is at least 540, so the view slides by
                // parentWidth - width - x to the right edge. Otherwise it slides to x 0. Both
                // slides take 500 ms and decelerate.
                if (rawX >= ((parentWidth) / 2)) {
                    this.animate().setInterpolator(DecelerateInterpolator()).setDuration(500).xBy(((parentWidth - this.width - this.x))).start()
                } else {
                    ObjectAnimator.ofFloat(this, "x", this.x, 0f).apply {
                        interpolator = DecelerateInterpolator()
                        duration = 500
                        start()
                    }
                }
            }
        }
        // While dragging is enabled, every event reaching this view is consumed.
        return true
    }

    /**
     * True only when no drag happened and x is exactly at one of the two edge positions.
     */
    private fun isNotDrag(): Boolean {
        return (!isDrag && (x == 0f || x == (parentWidth - this.width).toFloat()))
    }

    /**
     * Repeats the drag logic for events that are headed for child buttons. Once it returns true,
     * the child gets a cancel and later events go to onTouchEvent, which continues the same shared
     * state.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!enableDrag) return super.onInterceptTouchEvent(ev)
        val rawX: Int? = ev?.rawX?.toInt()
        val rawY: Int? = ev?.rawY?.toInt()
        when(ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                isDrag = false
                parent.requestDisallowInterceptTouchEvent(true)
                lastX = rawX!!
                lastY = rawY!!
                if (parent != null) {
                    val parentV = parent as ViewGroup
                    parentHeight = parentV.height
                    parentWidth = parentV.width
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (parentHeight <= 0 || parentWidth == 0) {
                    isDrag = false
                    return false
                }
                isDrag = true
                val dx = rawX?.minus(lastX)
                val dy = rawY?.minus(lastY)
                val distance = dx?.times(dx)?.plus(dy?.times(dy)!!)?.let {
                    sqrt(it.toDouble()).toInt()
                }!!
                /*判断是滑动还是点击事件*/
                if (distance == 0) {
                    isDrag = false
                    return false
                }
                val xDistance = this.x + (dx ?: 0)
                val yDistance = this.y + (dy ?: 0)
                var newX: Float
                var newY: Float  //最终控件所在的位置
                /*判断是否越过边界*/
                newX = if (xDistance < 0) 0f else if (xDistance > (parentWidth - this.width)) (parentWidth - this.width).toFloat() else xDistance
                newY = if (yDistance < 0) 0f else if (yDistance + this.height > (parentHeight)) (parentHeight - this.height).toFloat() else yDistance
                this.x = newX
                this.y = newY
                lastX = rawX!!
                lastY = rawY!!
            }
            MotionEvent.ACTION_UP -> {
                // Slides to an edge unless the gesture never moved and the view is already at an
                // edge.
                if (!isNotDrag()) {
                    isPressed = false
                    if (rawX != null) {
                        if (rawX >= ((parentWidth) / 2)) {
                            this.animate().setInterpolator(DecelerateInterpolator()).setDuration(500).xBy(((parentWidth - this.width - this.x))).start()
                        } else {
                            ObjectAnimator.ofFloat(this, "x", this.x, 0f).apply {
                                interpolator = DecelerateInterpolator()
                                duration = 500
                                start()
                            }
                        }
                    }
                }
            }
        }
        // Only an actual drag is intercepted, so a plain tap still reaches the voice, exit and
        // root click listeners.
        return if (isDrag) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }
}
