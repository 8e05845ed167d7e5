/*
 * Overlay panel that lets a user ask for a soundtrack on a video and shows whether that request
 * was made. show attaches it to the activity's content view with an entry animation and subscribes
 * it to EventBus, and dismiss reverses all three. setData stores the video id and request state
 * and restyles the button. Tapping the button while no request exists reports one and, on success,
 * flips the state and posts event 100025. The background, the close area and event type 100023
 * each dismiss it.
 */
package com.baidu.rap.app.videoplay.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.baidu.rap.R
import com.baidu.rap.app.videoplay.report.ReportApi
import common.message.EventData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 配乐反馈框
 */

class BeatFeedBackView : RelativeLayout, View.OnClickListener {

    private var mRootView: View? = null
    private var bgCancel: View? = null
    private var closeRl: RelativeLayout? = null
    private var useTip: TextView? = null
    private var useBtn: Button? = null


    private var vid: String? = null
    private var isWant: Boolean = false

    companion object {
        /**
         * Lives in the companion, so it is shared by all instances: while any panel is shown, show
         * on another instance returns early.
         */
        var isShow = false
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflated without a parent and then added as this layout's child, so the layout's own
        // root parameters are not applied.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_beat_feedback, null)
        bgCancel = mRootView?.findViewById(R.id.bg_cancel)
        closeRl = mRootView?.findViewById(R.id.close_rl) as RelativeLayout?
        useTip = mRootView?.findViewById(R.id.use_tip) as TextView?
        useBtn = mRootView?.findViewById(R.id.use_btn) as Button?
        addView(mRootView)
        listener()
        val ss = SpannableString(resources.getString(R.string.beat_want_tip))
        // Colors characters 16 to 20 of the tip; the indices are fixed, so the string resource
        // must have at least 21 characters in every locale or setSpan throws.
        ss.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_ff5dff6c)),
                16, 21, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        useTip?.text = ss
    }

    /**
     * Must be called before the button is tapped, since a null vid makes the tap do nothing.
     */
    fun setData(want: Boolean, vid: String) {
        this.isWant = want
        this.vid = vid
        setIsWant(want)
    }

    fun setIsWant(want: Boolean) {
        if (want) {
            useBtn?.setBackgroundResource(R.drawable.bg_btn_get_feedback)
            useBtn?.text = context.resources.getString(R.string.get_feedback)
        } else {
            useBtn?.setBackgroundResource(R.drawable.bg_btn_use)
            useBtn?.text = context.resources.getString(R.string.want_use)
        }
    }


    fun listener() {
        bgCancel?.setOnClickListener(this)
        closeRl?.setOnClickListener(this)
        useBtn?.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            bgCancel?.id -> {
                if (isShow) dismiss()
            }

            closeRl?.id -> {
                if (isShow) dismiss()
            }
            useBtn?.id -> {
                // Does nothing once a request exists or without a video id; state changes only
                // inside success, so the button keeps its look until the report succeeds.
                if (!isWant) {
                    if (vid != null) {
                        ReportApi.report(vid!!, "want_beat", object : ReportApi.ReportCallback {
                            override fun success() {
                                isWant = true
                                setIsWant(true)
                                // Carries true and the video id so subscribers can update their
                                // own copy of the request state.
                                EventBus.getDefault().post(EventData()
                                        .setType(100025)
                                        .setObject(true)
                                        .setFirstObject(vid))

                            }
                        })
                    }
                }
            }

        }
    }

    /**
     * 弹出反馈框
     */
    fun show() {
        if (isShow) {
            return
        }
        startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.ugc_capture_dialog_in))
        // The view's context must be a FragmentActivity or this cast throws.
        val view = (context as FragmentActivity).window
                .findViewById(android.R.id.content) as ViewGroup
        view.addView(this)
        isShow = true
        // Registered only while shown, so onEventMainThread receives events only between show and
        // dismiss.
        EventBus.getDefault().register(this)
    }

    /**
     * 关闭反馈框
     */
    fun dismiss() {
        startAnimation(AnimationUtils.loadAnimation(context,
                R.anim.ugc_capture_dialog_out))
        val view = (context as FragmentActivity).window
                .findViewById(android.R.id.content) as ViewGroup
        view.removeView(this)
        isShow = false
        // Clearing the flag and unregistering keep the shared state and the subscription paired
        // with show.
        EventBus.getDefault().unregister(this)
    }


    /**
     * Without a threadMode, EventBus delivers on the posting thread whatever the method is named.
     */
    @Subscribe
    fun onEventMainThread(event: EventData) {
        when (event.type) {
            100023 -> {
                // The flag check keeps dismiss from running again on a panel that is not attached.
                if (isShow) dismiss()

            }
        }
    }
}
