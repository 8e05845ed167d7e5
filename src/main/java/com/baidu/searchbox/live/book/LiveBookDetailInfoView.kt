/*
 * A hidden LinearLayout panel for a scheduled live room that shows its title, time range, booking
 * count, a per-second countdown, and a book button plus an optional paid-booking button. bindData
 * fills it from a LiveBean, derives the booking state from the countdown and subscription status,
 * and starts a main-thread Handler tick that reposts itself every second. When the countdown
 * reaches zero, the state switches to late and the listener is told once. Callers push later
 * changes through the public updateBookStatus and updateBookPayStatus, and call release to drop
 * queued ticks. bindData must run before any path that reads the lateinit templateId.
 */
package com.baidu.searchbox.live.book

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.utils.ColorParserHelper
import com.baidu.searchbox.live.utils.NumberUtils
import java.text.SimpleDateFormat
import kotlin.jvm.JvmOverloads

/**
 * The panel starts GONE and becomes visible only at the end of bindData.
 */
class LiveBookDetailInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Booking states held in currentStatus: not booked, booked, and late (countdown over),
         * which hides the countdown and disables the book button.
         */
        const val STATE_BOOK_NOT = 0
        const val STATE_BOOK_YET = 1
        const val STATE_BOOK_LATE = 2
        // 未支付付费处于预约状态，可以预约
        const val STATE_BOOK_LATE_NOT_PAY = 0
        // 已经支付付费处于预约状态，可以预约
        const val STATE_BOOK_LATE_PAY = 1

        /**
         * Delay between ticks in milliseconds; each tick lowers timeLeft by one, so timeLeft
         * counts seconds.
         */
        private const val COUNT_DOWN_DURATION = 1000L

        private const val CURRENT_BOOK_NUM = 0  // 当前预约人数
    }

    private lateinit var rootView: LinearLayout
    private lateinit var titleView: TextView
    private lateinit var timeView: TextView
    private lateinit var audienceCount: TextView
    private lateinit var countDownTitle: TextView
    private lateinit var countDownRealTime: LiveBookCountDownView
    private lateinit var countDownLateImg: ImageView
    private lateinit var countDownLateTv: TextView
    private lateinit var descTitle: TextView
    private lateinit var bookBtn: TextView
    private lateinit var bookPayBtnTip: ImageView
    private lateinit var bookPayBtn: TextView
    private lateinit var bookPayBtnProgress: ProgressBar
    private lateinit var bookPayBtnRootView: View
    /**
     * Every call goes through a safe call, so with no listener set, clicks and the arrival event
     * are ignored.
     */
    var listener: OnBookDetailViewClickListener? = null

    /**
     * Set only in bindData; the private updateBookStatus compares it with "5" to choose the
     * media-live title strings, so that method needs bindData to have run first.
     */
    private lateinit var templateId: String

    interface OnBookDetailViewClickListener {
        fun onBookClick(hasBooked: Boolean)
        fun onBookPayClick(hasBookPay: Boolean)
        fun onTimeArrival()

        fun onLongClickTv(view: View)
    }

    private var currentStatus = 0  // 当前预约状态

    private var currentPayStatus = 0  // 当前付费预约状态

    private var currentBookNum = CURRENT_BOOK_NUM  // 当前预约人数

    /**
     * Seconds until start, copied from the subscription countdown in bindData and decremented by
     * the tick runnable.
     */
    private var timeLeft = 0L

    /**
     * Bound to the main looper so that ticks update views on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val mCountDownRunnable = object : Runnable {
        override fun run() {
            // Decrement, then render; caculateTime queues the next tick, so at zero the
            // removeCallbacksAndMessages below cancels that queued tick. Example: timeLeft 1
            // becomes 0, the view shows 0 days 0:0:0, the state becomes late and onTimeArrival
            // fires exactly once.
            timeLeft--
            caculateTime(timeLeft)
            if (timeLeft <= 0) {
                mHandler.removeCallbacksAndMessages(null)
                currentStatus = STATE_BOOK_LATE
                updateBookStatus(currentStatus)
                listener?.onTimeArrival()
            }
        }
    }

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_book_detail_info_layout,
                this)
        rootView = findViewById(R.id.liveshow_book_detail_info_root)
        titleView = findViewById(R.id.liveshow_book_title)
        timeView = findViewById(R.id.liveshow_book_time)
        audienceCount = findViewById(R.id.liveshow_book_audience_num)
        countDownTitle = findViewById(R.id.liveshow_book_countdown_title)
        countDownRealTime = findViewById(R.id.liveshow_book_countdown_real_time)
        countDownLateImg = findViewById(R.id.liveshow_book_countdown_arrival_img)
        countDownLateTv = findViewById(R.id.liveshow_book_countdown_arrival_desc)
        descTitle = findViewById(R.id.liveshow_book_desc_title)
        bookBtn = findViewById(R.id.liveshow_book_btn)
        // Passes true while the state is not booked and false when booked; in the late state the
        // button is disabled.
        bookBtn.setOnClickListener {
            listener?.onBookClick(currentStatus == STATE_BOOK_NOT)
        }
        bookPayBtn = findViewById(R.id.liveshow_book_pay_btn)
        bookPayBtnTip = findViewById(R.id.liveshow_book_pay_btn_tip)
        bookPayBtnRootView = findViewById(R.id.liveshow_book_pay_btn_root)
        bookPayBtnProgress = findViewById(R.id.liveshow_album_progress_bar)


        val iconStartTime = context.resources.getDrawable(R.drawable.liveshow_book_start_time_icon)
        // The same square size and padding apply to both leading icons, the start-time icon and
        // the audience-count icon.
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.sdk_ds28)
        val iconPadding = context.resources.getDimensionPixelSize(R.dimen.sdk_ds14)
        iconStartTime.setBounds(0, 0, iconSize, iconSize)
        timeView.setCompoundDrawablesWithIntrinsicBounds(iconStartTime, null, null, null)
        timeView.setCompoundDrawablePadding(iconPadding)

        val iconAudienceNum = context.resources.getDrawable(R.drawable.liveshow_book_audience_num_icon)
        iconAudienceNum.setBounds(0, 0, iconSize, iconSize)
        audienceCount.setCompoundDrawablesWithIntrinsicBounds(iconAudienceNum, null, null, null)
        audienceCount.setCompoundDrawablePadding(iconPadding)

        // Hidden until bindData has data to show.
        visibility = View.GONE
        titleView.isHapticFeedbackEnabled = false
        // Long clicks on the title, time and count are forwarded to the listener; returning true
        // consumes the event, and haptic feedback is off for these views.
        titleView.setOnLongClickListener { v ->
            listener?.onLongClickTv(v)
            true
        }
        timeView.isHapticFeedbackEnabled = false
        timeView.setOnLongClickListener { v ->
            listener?.onLongClickTv(v)
            true
        }
        audienceCount.isHapticFeedbackEnabled = false
        audienceCount.setOnLongClickListener { v ->
            listener?.onLongClickTv(v)
            true
        }

    }

    /**
     * Splits a second count into days, hours, minutes and seconds. Example: 90061 gives hours 25
     * and day 1, leaving 3661, then hours 1, leaving 61, then minutes 1 and seconds 1. It then
     * removes any queued tick before posting a new one, so only one tick is ever pending, even
     * after a rebind.
     */
    private fun caculateTime(timeLeft: Long) {
        var secondsLeft = timeLeft
        var hours = secondsLeft / 3600
        var day = hours / 24
        secondsLeft -= day * 24 * 3600
        hours = secondsLeft / 3600
        secondsLeft -= hours * 3600
        var minutes = secondsLeft / 60
        var seconds = secondsLeft - minutes * 60
        countDownRealTime.updateCountDownView(day, hours, minutes, seconds)
        mHandler.removeCallbacks(mCountDownRunnable)
        mHandler.postDelayed(mCountDownRunnable, COUNT_DOWN_DURATION)
    }

    /**
     * Missing subscription info yields a count of 0, a timeLeft of 0 (late state) and a hidden
     * description title.
     */
    fun bindData(bean: LiveBean) {
        templateId = bean.liveRoomDetailInfo?.templateId.toString()
        titleView.setText(bean.liveRoomDetailInfo?.title)
        timeView.setText(bean.liveRoomDetailInfo?.let {
            it.startTime.toString()
        })
        val subscriptionInfo = bean.liveSubscriptionInfo
        currentBookNum = subscriptionInfo?.let {
            subscriptionInfo.subscription_num
        } ?: 0
        // The count goes through NumberUtils.convertNumber before being placed in the format
        // string.
        audienceCount.setText(String.format(resources.getString(R.string.liveshow_book_live_audience_num_text), NumberUtils.convertNumber(currentBookNum)))
        timeLeft = bean.liveSubscriptionInfo?.let {
            bean.liveSubscriptionInfo?.countdown
        } ?: 0L
        val describeUrl = bean.liveSubscriptionInfo?.let {
            bean.liveSubscriptionInfo?.subscription_url
        } ?: ""
        // Only the presence of the subscription URL is used here; it decides whether the
        // description title shows.
        if (TextUtils.isEmpty(describeUrl)) {
            descTitle.visibility = View.GONE
        } else {
            descTitle.visibility = View.VISIBLE
        }

        // timeLeft > 0 with subscription_status 1 means booked; timeLeft > 0 otherwise means not
        // booked; timeLeft <= 0 means late regardless of the subscription status.
        currentStatus = if (timeLeft > 0) {
            if (subscriptionInfo != null && 1 == subscriptionInfo.subscription_status) {
                STATE_BOOK_YET
            } else {
                STATE_BOOK_NOT
            }
        } else {
            STATE_BOOK_LATE
        }

        updateTimeDisplay(bean)
        updateBookStatus(currentStatus)
        // The paid row appears only when the pay service is open; a paid live starts in the paid
        // state, otherwise in the not-paid state.
        if (bean.isPayServiceOpen()) {
            bookPayBtnRootView.visibility = View.VISIBLE
            currentPayStatus = if (bean.isLivePaid()) {
                STATE_BOOK_LATE_PAY
            } else {
                STATE_BOOK_LATE_NOT_PAY
            }
            updateBookPayStatus(currentPayStatus, bean)
        } else {
            bookPayBtnRootView.visibility = View.GONE
        }

        // The countdown runs only before the start; in the late state any tick left from an
        // earlier bind is removed.
        if (currentStatus != STATE_BOOK_LATE) {
            caculateTime(timeLeft)
        } else {
            mHandler.removeCallbacks(mCountDownRunnable)
        }
        visibility = View.VISIBLE
    }

    /**
     * Start and end are epoch milliseconds passed straight to SimpleDateFormat.format, using the
     * default locale and time zone; missing room info gives 0. If both fall on the same month and
     * day, the text reads start date and time, then a dash and only the end's HH:mm; otherwise the
     * end also gets its month and day.
     */
    private fun updateTimeDisplay(liveData: LiveBean) {
        var startTime: Long = liveData.liveRoomDetailInfo?.let { it.startTime } ?: 0
        var endTime: Long = liveData.liveRoomDetailInfo?.let { it.endTime } ?: 0
        val startTimeFormat = SimpleDateFormat("MM月dd日")
        val endTimeFormat = SimpleDateFormat("MM月dd日 HH:mm")

        val startTimeStr = startTimeFormat.format(startTime)
        val endTimeStr = startTimeFormat.format(endTime)

        val startTimeDateStr = endTimeFormat.format(startTime)

        if (startTimeStr == endTimeStr) {
            timeView.setText(startTimeDateStr + "-" + SimpleDateFormat("HH:mm").format(endTime))
        } else {
            timeView.setText(startTimeDateStr + "-" + endTimeFormat.format(endTime))
        }
    }

    /**
     * Ignored once the state is late. A count of -1 means adjust locally by one (up when booked,
     * down when not); any other value replaces the count. The result is clamped at 0, so a current
     * count of 0 with hasBooked false and -1 gives 0, not -1.
     */
    fun updateBookStatus(hasBooked: Boolean, count: Int) {
        if (currentStatus == STATE_BOOK_LATE) {
            return
        }
        currentStatus = if (hasBooked) STATE_BOOK_YET else STATE_BOOK_NOT

        updateBookStatus(currentStatus)
        currentBookNum = when (count) {
            -1 -> {
                if (hasBooked) currentBookNum + 1 else currentBookNum - 1
            }
            else -> {
                count
            }
        }

        if (currentBookNum < 0) {
            currentBookNum = 0
        }
        audienceCount.setText(String.format(resources.getString(R.string.liveshow_book_live_audience_num_text), NumberUtils.convertNumber(this.currentBookNum)))
    }

    fun setbookPayBtnProgressVisibility(visibility: Int) {
        bookPayBtnProgress.visibility = visibility
    }

    /**
     * Stores the status and restyles the paid button; a status other than the two pay states
     * leaves the views unchanged.
     */
    fun updateBookPayStatus(status: Int, bean: LiveBean?) {
        currentPayStatus = status
        when (status) {
            STATE_BOOK_LATE_NOT_PAY -> {
                // The price is discountPrice when isDiscount is set, otherwise originalPrice; a
                // null bean or a null pay info gives null, which TextUtils.isEmpty treats as
                // empty, so the row is hidden.
                var price = bean?.let {
                    bean.livePayServiceInfo?.payInfo?.let {
                        if (it.isDiscount) {
                            bean.livePayServiceInfo?.payInfo?.discountPrice
                        } else {
                            bean.livePayServiceInfo?.payInfo?.originalPrice
                        }
                    }
                }
                val helpTip = bean?.let {
                    bean.livePayServiceInfo?.payInfo?.let {
                        bean.livePayServiceInfo?.payInfo
                    }
                }

                if (!TextUtils.isEmpty(price)) {
                    bookPayBtnRootView.visibility = View.VISIBLE
                    bookPayBtn.text = context.resources.getString(R.string.liveshow_book_live_book_not_pay_text, price)
                    // The tip icon shows only when pay info exists and its buyerType is nonzero.
                    if (helpTip == null || helpTip.buyerType == 0) {
                        bookPayBtnTip.visibility = View.GONE
                    } else {
                        bookPayBtnTip.visibility = View.VISIBLE
                    }
                    bookPayBtn.setTextColor(context.resources.getColor(R.color.liveshow_alc60))
                    bookPayBtn.setBackgroundDrawable(context.resources.getDrawable(R.drawable.liveshow_book_pay_btn_bg))
                    bookPayBtn.setOnClickListener {
                        listener?.onBookPayClick(false)
                    }
                } else {
                    bookPayBtnRootView.visibility = View.GONE
                }

            }
            // Paid state: fixed text, no tip, and clicks report true; the root row's visibility is
            // left as it was.
            STATE_BOOK_LATE_PAY -> {
                var payText = context.resources.getString(R.string.liveshow_book_live_book_pay_text)
                bookPayBtn.setText(payText)
                bookPayBtnTip.visibility = View.GONE
                bookPayBtn.setTextColor(context.resources.getColor(R.color.liveshow_alc70))
                bookPayBtn.setBackgroundDrawable(context.resources.getDrawable(R.drawable.liveshow_book_payed_btn_bg))
                bookPayBtn.setOnClickListener {
                    listener?.onBookPayClick(true)
                }
            }
        }

    }

    /**
     * Restyles the countdown area and book button for a booking state; template "5" selects the
     * media-live title strings in every branch.
     */
    private fun updateBookStatus(status: Int) {
        when (status) {
            STATE_BOOK_NOT -> {

                if (templateId == "5") {
                    countDownTitle.setText(context.resources.getString(R.string.liveshow_book_media_live_count_down_title_text))
                } else {
                    countDownTitle.setText(context.resources.getString(R.string.liveshow_book_live_count_down_title_text))
                }

                countDownLateTv.visibility = View.GONE
                countDownLateImg.visibility = View.GONE
                countDownRealTime.visibility = View.VISIBLE

                bookBtn.setText(context.resources.getString(R.string.liveshow_book_live_book_right_now_text))
                bookBtn.setEnabled(true)
                bookBtn.setTextColor(context.resources.getColor(R.color.liveshow_alc50))
                var bg = ColorParserHelper.generateDefaultBtnBg(context, 20)
                bookBtn.setBackgroundDrawable(bg)
            }
            STATE_BOOK_YET -> {

                if (templateId == "5") {
                    countDownTitle.setText(context.resources.getString(R.string.liveshow_book_media_live_count_down_title_text))
                } else {
                    countDownTitle.setText(context.resources.getString(R.string.liveshow_book_live_count_down_title_text))
                }

                countDownLateTv.visibility = View.GONE
                countDownLateImg.visibility = View.GONE
                countDownRealTime.visibility = View.VISIBLE

                bookBtn.setText(context.resources.getString(R.string.liveshow_book_live_book_cancel_text))
                bookBtn.setEnabled(true)
                bookBtn.setTextColor(context.resources.getColor(R.color.liveshow_alc54))
                bookBtn.setBackgroundDrawable(context.resources.getDrawable(R.drawable.liveshow_book_cancel_btn_bg))
            }
            // Late state: the arrival image and text replace the countdown, and the button is
            // disabled with the default background at alpha 102 of 255, about 40 percent opacity.
            STATE_BOOK_LATE -> {
                if (templateId == "5") {
                    countDownTitle.setText(context.resources.getString(R.string.liveshow_book_media_live_arrival_title_text))
                } else {
                    countDownTitle.setText(context.resources.getString(R.string.liveshow_book_live_arrival_title_text))
                }

                countDownLateTv.visibility = View.VISIBLE
                countDownLateImg.visibility = View.VISIBLE
                countDownRealTime.visibility = View.GONE

                bookBtn.setText(context.resources.getString(R.string.liveshow_book_live_book_stay_tuned_text))
                bookBtn.setEnabled(false)
                bookBtn.setTextColor(context.resources.getColor(R.color.liveshow_alc50))
                var bg = ColorParserHelper.generateDefaultBtnBg(context, 20)
                bg.alpha = 102
                bookBtn.setBackgroundDrawable(bg)
            }
        }
    }

    /**
     * Removes every queued callback on this view's handler, which stops the countdown; a later
     * bindData starts it again if the start is still ahead.
     */
    fun release() {
        mHandler.removeCallbacksAndMessages(null)
    }

}
