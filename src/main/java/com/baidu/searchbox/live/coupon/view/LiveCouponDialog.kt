/*
 * Shows a centered, title-less coupon task dialog for a live room and turns its button taps into
 * store actions and report callbacks. Callers fill it with setDate, may restyle it with updateUI,
 * updateFollowData or setTypeText, then open it with showDialog, which sets the inflated view as
 * content and reports the show. A tap on the finish button picks one of four LiveCouponAction
 * click actions by the task's type, and picks that action's argument by matching the button's
 * current text against string resources. showLoading and cancelLoading swap that text for a
 * spinning loading view, and liveStore is assigned from outside, with every dispatch skipped while
 * it is null.
 */
package com.baidu.searchbox.live.coupon.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.live.arch.frame.Store
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.coupon.LiveCouponAction
import com.baidu.searchbox.live.coupon.data.LiveCouponTaskInfo
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.facebook.drawee.view.SimpleDraweeView

class LiveCouponDialog(context: Context, callback: Callback) :
        Dialog(context), View.OnClickListener {

    /**
     * Full turns about the view's own center, 500 ms each, repeating until cancelled.
     */
    private val followAnim : RotateAnimation by lazy {
        val anim = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f)

        anim.duration = 500
        anim.repeatMode = Animation.RESTART
        anim.repeatCount = Animation.INFINITE
        anim
    }

    /**
     * Set only by setDate; onClick reads its taskType when the finish button is tapped, so setDate
     * must run before that tap or the lateinit read throws.
     */
    private lateinit var mCouponTaskInfo: LiveCouponTaskInfo

    /**
     * Used for inflation, for the string lookups compared with the button text, and for creating
     * seal views.
     */
    private var mContext: Context = context

    /**
     * Container whose last child, when it is a SimpleDraweeView, is the seal image that
     * setBackgroudBottom adds and replaces.
     */
    private var couponBackground: ViewGroup? = null

    private var view: View? = null
    private var useBackground: LinearLayout? = null
    private var taskType: TextView? = null
    private var taskInfo: TextView? = null
    private var couponValue: TextView? = null
    private var couponUnit: TextView? = null
    private var couponTitle: TextView? = null
    private var couponDesc: TextView? = null
    private var couponTime: TextView? = null
    private var couponFinish: TextView? = null
    private var couponMore: TextView? = null

    private var couponClose: ImageView? = null
    /**
     * Stands in for the finish button text while loading; it is assigned only when inflation
     * returned a view, and showLoading, cancelLoading and close all read it.
     */
    private lateinit var followProgress : View

    /**
     * Receives showReport from showDialog and clickReport from the finish-button path of onClick.
     */
    private var mCallback: Callback? = null

    /**
     * Target of every action from onClick; while it is null, taps still close the dialog and still
     * report, but nothing is dispatched.
     */
    var liveStore: Store<LiveState>? = null

    init {
        setCanceledOnTouchOutside(true)
        // requestWindowFeature must run before content is set, which holds because content is only
        // set later, in showDialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.CENTER)
        initView()
        mCallback = callback
    }

    private fun initView() {

        // Inflated with a null parent, so the dialog window supplies the layout params when
        // showDialog sets it as content.
        view = LayoutInflater.from(mContext)?.inflate(R.layout.liveshow_coupon_dialog, null)

        if (view != null) {
            useBackground = view?.findViewById(R.id.coupon_use_background)
            couponBackground = view?.findViewById(R.id.coupon_background)
            taskType = view?.findViewById(R.id.task_type)
            taskInfo = view?.findViewById(R.id.task_info)
            couponValue = view?.findViewById(R.id.coupon_value)
            couponUnit = view?.findViewById(R.id.coupon_unit)
            couponTitle = view?.findViewById(R.id.coupon_title)
            couponDesc = view?.findViewById(R.id.coupon_desc)
            couponTime = view?.findViewById(R.id.coupon_time)
            couponFinish = view?.findViewById(R.id.coupon_finish)
            couponMore = view?.findViewById(R.id.coupon_more)
            couponClose = view?.findViewById(R.id.coupon_close)
            followProgress = view!!.findViewById(R.id.loading)
        }

        // All three listeners route to onClick, which tells the views apart by identity.
        couponFinish?.setOnClickListener(this)
        couponClose?.setOnClickListener(this)
        couponMore?.setOnClickListener(this)
    }

    fun showDialog(type: Int) {

        // The same view is set on every call, so reopening after close shows whatever the last
        // setDate or update left in it.
        window?.setContentView(view)
        // Clears a spinner left from an earlier loading state before the dialog appears.
        cancelLoading()
        show()
        mCallback?.showReport(type)
    }

    /**
     * Returns this so it can be chained into showDialog. couponUnit is not filled here, and the
     * value goes through toString, so an Int 5 shows as "5". The card background is reset, but a
     * seal from setBackgroudBottom stays in place.
     */
    fun setDate(couponTaskInfo: LiveCouponTaskInfo): LiveCouponDialog {
        mCouponTaskInfo = couponTaskInfo
        taskType?.text = couponTaskInfo.taskTitle
        taskInfo?.text = couponTaskInfo.taskSub
        couponValue?.text = couponTaskInfo.couponValue.toString()
        couponTitle?.text = couponTaskInfo.couponTitle
        couponDesc?.text = couponTaskInfo.couponDesc
        couponTime?.text = couponTaskInfo.couponTime
        couponFinish?.text = couponTaskInfo.finishText

        useBackground?.setBackgroundResource(R.drawable.coupon_common_bg)

        return this
    }

    /**
     * With able true the coupon value gets the same gray as description, time and unit; with false
     * it gets a separate highlight color. Title, description, time and unit get the same colors in
     * both branches.
     */
    fun updateUI(able: Boolean) {
        if (able) {
            couponTitle?.setTextColor(Color.parseColor("#1F1F1F"))
            couponValue?.setTextColor(Color.parseColor("#858585"))
            couponDesc?.setTextColor(Color.parseColor("#858585"))
            couponTime?.setTextColor(Color.parseColor("#858585"))
            couponUnit?.setTextColor(Color.parseColor("#858585"))
        } else {
            couponTitle?.setTextColor(Color.parseColor("#1F1F1F"))
            couponValue?.setTextColor(Color.parseColor("#FF3355"))
            couponDesc?.setTextColor(Color.parseColor("#858585"))
            couponTime?.setTextColor(Color.parseColor("#858585"))
            couponUnit?.setTextColor(Color.parseColor("#858585"))
        }
    }

    override fun onClick(v: View?) {

        var type = 0
        // Every tap first removes the seal image and resets the card background, before any branch
        // runs.
        setBackgroudBottom(0)
        if (v === couponFinish) {
            // Task types: 1 watch, 2 share, 3 follow, 4 praise; each reports its own click type
            when (mCouponTaskInfo.taskType) {
                1 -> {
                    // The button text chooses the argument: the task-specific get string gives 0,
                    // get-at-once 1, use-fast 2 and no-use 3; only 2 and 3 also close the dialog,
                    // and text matching none of them dispatches nothing.
                    val content = couponFinish?.text.toString()
                    if (content == mContext.getString(R.string.liveshow_watch_get)) {
                        type = 0
                        liveStore?.dispatch(LiveCouponAction.ClickWatch(type))
                    } else if (content == mContext.getString(R.string.liveshow_coupon_get_at_once)) {
                        type = 1
                        liveStore?.dispatch(LiveCouponAction.ClickWatch(type))
                    } else if (content == mContext.getString(R.string.liveshow_coupon_use_fast)) {
                        type = 2
                        liveStore?.dispatch(LiveCouponAction.ClickWatch(type))
                        close()
                    } else if (content == mContext.getString(R.string.liveshow_coupon_no_use)) {
                        type = 3
                        liveStore?.dispatch(LiveCouponAction.ClickWatch(type))
                        close()
                    }
                    // After the text match, type is reassigned to a fixed value per task type, so
                    // clickReport gets 2 for task type 1, 1 for 4, 3 for 2 and 4 for 3, whatever
                    // was dispatched.
                    type = 2
                }
                // Same text-to-argument mapping as above, dispatched as ClickPraise.
                4 -> {
                    val content = couponFinish?.text.toString()
                    if (content == mContext.getString(R.string.liveshow_praise_get)) {
                        type = 0
                        liveStore?.dispatch(LiveCouponAction.ClickPraise(type))
                    } else if (content == mContext.getString(R.string.liveshow_coupon_get_at_once)) {
                        type = 1
                        liveStore?.dispatch(LiveCouponAction.ClickPraise(type))
                    } else if (content == mContext.getString(R.string.liveshow_coupon_use_fast)) {
                        type = 2
                        liveStore?.dispatch(LiveCouponAction.ClickPraise(type))
                        close()
                    } else if (content == mContext.getString(R.string.liveshow_coupon_no_use)) {
                        type = 3
                        liveStore?.dispatch(LiveCouponAction.ClickPraise(type))
                        close()
                    }
                    type = 1
                }
                // Same mapping, dispatched as ClickShare.
                2 -> {
                    val content = couponFinish?.text.toString()
                    if (content == mContext.getString(R.string.liveshow_share_get)) {
                        type = 0
                        liveStore?.dispatch(LiveCouponAction.ClickShare(type))
                    } else if (content == mContext.getString(R.string.liveshow_coupon_get_at_once)) {
                        type = 1
                        liveStore?.dispatch(LiveCouponAction.ClickShare(type))
                    } else if (content == mContext.getString(R.string.liveshow_coupon_use_fast)) {
                        type = 2
                        liveStore?.dispatch(LiveCouponAction.ClickShare(type))
                        close()
                    } else if (content == mContext.getString(R.string.liveshow_coupon_no_use)) {
                        type = 3
                        liveStore?.dispatch(LiveCouponAction.ClickShare(type))
                        close()
                    }
                    type = 3
                }
                // Same mapping, dispatched as ClickFollow.
                3 -> {
                    val content = couponFinish?.text.toString()
                    if (content == mContext.getString(R.string.liveshow_follow_get)) {
                        type = 0
                        liveStore?.dispatch(LiveCouponAction.ClickFollow(type))
                    } else if (content == mContext.getString(R.string.liveshow_coupon_get_at_once)) {
                        type = 1
                        liveStore?.dispatch(LiveCouponAction.ClickFollow(type))
                    } else if (content == mContext.getString(R.string.liveshow_coupon_use_fast)) {
                        type = 2
                        liveStore?.dispatch(LiveCouponAction.ClickFollow(type))
                        close()
                    } else if (content == mContext.getString(R.string.liveshow_coupon_no_use)) {
                        type = 3
                        liveStore?.dispatch(LiveCouponAction.ClickFollow(type))
                        close()
                    }
                    type = 4
                }
            }
            // Runs for every finish tap; with a task type outside 1 to 4, type is still 0 here.
            mCallback?.clickReport(type)

        } else if (v === couponMore) {
            // The dialog closes before LookMoreAward is dispatched; the close button only closes.
            close()
            liveStore?.dispatch(LiveCouponAction.LookMoreAward)
        } else if (v === couponClose) {
            close()
        }
    }

    /**
     * Blanks the finish button text and starts the endless rotation; cancelLoading hides the view
     * again but does not restore the text.
     */
    fun showLoading() {
        couponFinish?.text = ""
        followProgress.visibility = View.VISIBLE
        followProgress.startAnimation(followAnim)
    }

    /**
     * Called by showDialog and by close, so opening through showDialog and closing through close
     * both stop the spinner.
     */
    fun cancelLoading() {
        followProgress.visibility = View.GONE
        followProgress.clearAnimation();
        followAnim.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * cancel also notifies any cancel listener before dismissing; the isShowing check skips
     * dialogs that are not on screen.
     */
    fun close() {
        cancelLoading()
        if (isShowing) cancel()
    }

    fun setTypeText(text: String) {
        taskType?.setText(text)
    }

    /**
     * Keeps at most one seal: the last child of couponBackground is removed if it is a
     * SimpleDraweeView, then value 2 adds the received seal and 3 the used-up seal, each 50 dp
     * square. Any other value only resets the card background, so onClick's call with 0 just
     * clears the seal.
     */
    fun setBackgroudBottom(value: Int) {
        if(couponBackground != null &&
                couponBackground?.getChildAt(couponBackground?.getChildCount()as Int -1) != null){
            if(couponBackground?.getChildAt(couponBackground?.getChildCount()as Int -1) is SimpleDraweeView){
                couponBackground?.removeViewAt(couponBackground?.getChildCount()as Int -1)
            }
        }

        val simpleDraweeView = SimpleDraweeView(mContext)

        when (value) {
            2 -> simpleDraweeView.setBackgroundResource(R.drawable.liveshow_coupon_received_seal_icon)
            3 -> simpleDraweeView.setBackgroundResource(R.drawable.liveshow_coupon_use_up)
            else -> {
                useBackground?.setBackgroundResource(R.drawable.coupon_common_bg)
                return
            }
        }

        val layoutParams =
                RelativeLayout.LayoutParams(LiveUIUtils.dp2px(50f), LiveUIUtils.dp2px(50f))

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        // Index -1 appends, so the new seal becomes the last child that the next call finds and
        // removes.
        couponBackground?.addView(simpleDraweeView, -1, layoutParams)
    }

    /**
     * isUse 2 switches to the success background with the received seal, and 3 to the common
     * background with the used-up seal; other values change only the three texts.
     */
    fun updateFollowData(textType: String, textInfo: String, finishText: String, isUse: Int) {
        taskType?.text = textType
        taskInfo?.text = textInfo
        couponFinish?.text = finishText
        when (isUse) {
            2 -> {
                useBackground?.setBackgroundResource(R.drawable.coupon_success_bg)
                setBackgroudBottom(2)
            }
            3 -> {
                useBackground?.setBackgroundResource(R.drawable.coupon_common_bg)
                setBackgroudBottom(3)
            }
        }
    }

    /**
     * Implemented by the creator; showReport gets the type passed to showDialog, and clickReport
     * the per-task value from onClick.
     */
    interface Callback {
        fun clickReport(type: Int)
        fun showReport(type: Int)
    }
}
