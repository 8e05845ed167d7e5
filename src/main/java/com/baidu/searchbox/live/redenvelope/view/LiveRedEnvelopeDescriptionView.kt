/*
 * Shows the sender and amount of a red envelope on a live show, in a vertical layout inflated from
 * a resource. setData picks the cash or the gift layout from the envelope type and fills the
 * avatar, the follow button, the nickname, the amount and an optional task tip. Both paths set the
 * shared isAllTaskFinished flag, which updateTime then checks. Callers can keep calling updateTime
 * with the remaining milliseconds to refresh the countdown text until the tasks are done.
 */
package com.baidu.searchbox.live.redenvelope.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeInfo
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Child views are looked up once in initViews and kept as nullable fields, so every later update
 * goes through safe calls.
 */
class LiveRedEnvelopeDescriptionView : LinearLayout {
    private var avatarView: SimpleDraweeView? = null
    private var followView: View? = null
    private var moneyParentView: View? = null
    private var sendMoneyTv: TextView? = null
    private var sendMoneyTvRight: TextView? = null
    private var moneyCountView: TextView? = null
    private var moneyGiftTaskCountView: TextView? = null
    private var taskTipView: TextView? = null
    //礼物任务
    private var clayoutGiftTask: ConstraintLayout? = null
    private var iconGiftFirst: SimpleDraweeView? = null
    private var txtGiftFirst: TextView? = null
    private var iconGiftSecond: SimpleDraweeView? = null
    private var txtGiftSecond: TextView? = null
    private var iconGiftThird: SimpleDraweeView? = null
    private var txtGiftThird: TextView? = null
    /**
     * Written by both handlers and read by updateTime. It starts false, so countdown updates take
     * effect even before any data is set.
     */
    private var isAllTaskFinished: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = LinearLayout.VERTICAL
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, which lets initViews find them by id.
        LayoutInflater.from(context).inflate(R.layout.liveshow_red_envelope_decription_view, this)
        initViews()
    }

    /**
     * The click handler set up in initViews reads this property at click time, so a listener
     * assigned or replaced later still takes effect.
     */
    var followClickListener: (() -> Unit)? = null
        set(value) {
            field = value
        }

    private fun initViews() {
        avatarView = findViewById(R.id.envelope_avatar_view)
        followView = findViewById(R.id.envelope_follow_view)
        sendMoneyTv = findViewById(R.id.envelope_send_money)
        sendMoneyTvRight = findViewById(R.id.envelope_cash_detail_right)
        moneyParentView = findViewById(R.id.envelope_money_parent_view)
        moneyCountView = findViewById(R.id.money_count_view)
        moneyGiftTaskCountView = findViewById(R.id.money_gift_task_count_view)
        taskTipView = findViewById(R.id.task_tip_view)
        clayoutGiftTask = findViewById(R.id.clayout_gift_task)
        iconGiftFirst = findViewById(R.id.icon_gift_first)
        txtGiftFirst = findViewById(R.id.txt_gift_first)
        iconGiftSecond = findViewById(R.id.icon_gift_second)
        txtGiftSecond = findViewById(R.id.txt_gift_second)
        iconGiftThird = findViewById(R.id.icon_gift_third)
        txtGiftThird = findViewById(R.id.txt_gift_third)
        // Tapping the follow view only forwards the click; this view does not change its own
        // follow state or visibility.
        followView?.setOnClickListener {
            followClickListener?.invoke()
        }
    }

    /**
     * Type 0 is shown as cash and type 2 as gifts; any other type leaves every child view as it
     * was. A true forceHideTip hides the task tip even for a task envelope.
     */
    fun setData(data: LiveRedEnvelopeInfo, forceHideTip: Boolean) {
        when (data.type) {
            0 -> handleCashType(data, forceHideTip)
            2 -> handleGiftType(data, forceHideTip)
            else -> {
            }
        }
    }

    /**
     * 处理礼物红包
     */
    private fun handleGiftType(data: LiveRedEnvelopeInfo?, isHidden: Boolean) {
        moneyParentView?.visibility = View.GONE
        moneyGiftTaskCountView?.visibility = View.VISIBLE
        // A null gift list leaves the gift task area in whatever state it was in before.
        data?.levelInfo?.giftItemInfoList?.let { list ->
            clayoutGiftTask?.visibility = View.VISIBLE
            // Only the first three entries have slots, so a fourth or later gift is ignored. A
            // list of two fills the first and second slots and leaves the third untouched.
            for (index in 0 until list.size) {
                when (index) {
                    0 -> {
                        iconGiftFirst?.visibility = View.VISIBLE
                        txtGiftFirst?.visibility = View.VISIBLE
                        iconGiftFirst?.setImageURI(list[0]?.icon)
                        // A null entry or count makes this show "xnull", because string
                        // concatenation turns null into text.
                        txtGiftFirst?.text = "x" + list[0]?.num
                    }
                    1 -> {
                        iconGiftSecond?.visibility = View.VISIBLE
                        txtGiftSecond?.visibility = View.VISIBLE
                        iconGiftSecond?.setImageURI(list[1]?.icon)
                        txtGiftSecond?.text = "x" + list[1]?.num
                    }
                    2 -> {
                        iconGiftThird?.visibility = View.VISIBLE
                        txtGiftThird?.visibility = View.VISIBLE
                        iconGiftThird?.setImageURI(list[2]?.icon)
                        txtGiftThird?.text = "x" + list[2]?.num
                    }
                }
            }
        }
        avatarView?.setImageURI(data?.avatar)
        if (isFollowed(data)) {
            followView?.visibility = View.INVISIBLE
        } else {
            followView?.visibility = View.VISIBLE
        }
        sendMoneyTv?.text = data?.nickname
        sendMoneyTvRight?.text = resources.getString(R.string.liveshow_red_envelope_send_money_gift_type)
        // Unlike the cash path, finishing all tasks hides the tip here instead of showing a
        // completed message.
        if (data?.isTaskPacket() == true && !isHidden) {
            taskTipView?.visibility = View.VISIBLE
            if (data.isAllTaskFinished()) {
                isAllTaskFinished = true
                taskTipView?.visibility = View.GONE
            } else {
                isAllTaskFinished = false
                if (data.realCountDown > 0) {
                    updateTime(data.realCountDown)
                } else {
                    taskTipView?.text = resources.getString(R.string.liveshow_task_tip_no_countdown)
                }
            }
            // The margin is written on the layout params object read from the money parent view,
            // and that same object is then assigned to the gift value text.
            val parentViewLayoutParams = moneyParentView?.layoutParams as LinearLayout.LayoutParams
            parentViewLayoutParams.setMargins(0, LiveUIUtils.dp2px(12f), 0, 0)
            moneyGiftTaskCountView?.layoutParams = parentViewLayoutParams
        } else {
            taskTipView?.visibility = View.GONE
            val parentViewLayoutParams = moneyParentView?.layoutParams as LinearLayout.LayoutParams
            parentViewLayoutParams.setMargins(0, LiveUIUtils.dp2px(15f), 0, 0)
            moneyGiftTaskCountView?.layoutParams = parentViewLayoutParams
        }
        // Amount is parsed as an integer and divided by 10 as a float, so one decimal place is
        // kept. For example, "125" shows "12.5". A missing or
        // non-numeric amount shows "0.0".
        val priceStr = String.format("%.1f", (data?.amount?.toIntOrNull()?.div(10f))?.toFloat() ?: 0f)
        moneyGiftTaskCountView?.text = "价值 $priceStr Y币"
    }

    /**
     * 处理红包类型的数据显示
     */
    private fun handleCashType(data: LiveRedEnvelopeInfo?, isHidden: Boolean) {
        avatarView?.setImageURI(data?.avatar)
        if (isFollowed(data)) {
            followView?.visibility = View.INVISIBLE
        } else {
            followView?.visibility = View.VISIBLE
        }
        sendMoneyTv?.text = data?.nickname
        if (data?.isTaskPacket() == true && !isHidden) {
            taskTipView?.visibility = View.VISIBLE
            if (data.isAllTaskFinished()) {
                isAllTaskFinished = true
                taskTipView?.text = resources.getString(R.string.liveshow_task_completed)
            } else {
                isAllTaskFinished = false
                if (data.realCountDown > 0) {
                    updateTime(data.realCountDown)
                } else {
                    taskTipView?.text = resources.getString(R.string.liveshow_task_tip_no_countdown)
                }
            }
            val parentViewLayoutParams = moneyParentView?.layoutParams as LinearLayout.LayoutParams
            parentViewLayoutParams.setMargins(0, LiveUIUtils.dp2px(21f), 0, 0)
            moneyParentView?.layoutParams = parentViewLayoutParams
            // The amount text is drawn smaller when the tip is shown (26sp against 31sp), and the
            // margin above it shrinks from 24dp to 21dp.
            moneyCountView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
        } else {
            taskTipView?.visibility = View.GONE
            val parentViewLayoutParams = moneyParentView?.layoutParams as LinearLayout.LayoutParams
            parentViewLayoutParams.setMargins(0, LiveUIUtils.dp2px(24f), 0, 0)
            moneyParentView?.layoutParams = parentViewLayoutParams
            moneyCountView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 31f)
        }
        val moneyTransfer: String? = data?.amount?.toIntOrNull()?.let { money ->
            when {
                // Trailing zeros are trimmed: 500 shows "5", 250 shows "2.5" and 123 shows "1.23".
                money % 100 == 0 -> {
                    (money / 100).toString()
                }
                money % 10 == 0 -> {
                    String.format("%.1f", (money / 100f))
                }
                else -> {
                    String.format("%.2f", (money / 100f))
                }
            }
        }
        // A missing or non-numeric amount leaves the previous amount text in place rather than
        // clearing it.
        if (moneyTransfer != null) {
            moneyCountView?.text = moneyTransfer
        }
    }

    /**
     * 是否已经关注主播，用于红包领取弹层的关注按钮显示隐藏
     */
    private fun isFollowed(data: LiveRedEnvelopeInfo?): Boolean {
        // When sender info is present it decides the result, and a null followed flag counts as
        // not followed. Only without it does followStatus 1 mean followed.
        return if (data?.senderInfo != null) {
            data.senderInfo?.followed ?: false
        } else {
            data?.followStatus == 1
        }
    }

    /**
     * Only the text is changed here, so the tip's visibility still comes from the last setData
     * call. Once all tasks are marked finished, every later call does nothing.
     */
    fun updateTime(millisecond: Long) {
        if (isAllTaskFinished) {
            return
        }
        // Integer division drops the leftover milliseconds, so 59999 ms shows as 59 seconds.
        val second: Int = (millisecond / 1000).toInt()
        // Only values above 60 get minutes: 125000 ms becomes 125 s, shown as 2分5秒, while exactly
        // 60 s stays "60秒".
        if (second > 60) {
            val minu = second / 60
            val se = second % 60
            taskTipView?.let {
                it.text = String.format(resources.getString(R.string.liveshow_task_tip), "$minu" + "分" + "$se" + "秒")
            }
        } else {
            taskTipView?.let {
                it.text = String.format(resources.getString(R.string.liveshow_task_tip), "$second" + "秒")
            }
        }
    }
}
