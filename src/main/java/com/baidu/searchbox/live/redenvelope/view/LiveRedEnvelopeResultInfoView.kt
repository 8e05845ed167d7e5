/*
 * Shows the outcome of a red envelope grab in a live room, choosing which views are visible and
 * what text they hold from the envelope's type and status. setData is the entry point: it stores
 * the listener, sends cash envelopes (type 0) to handleCashType and gift envelopes (type 2) to
 * handleGiftType, wires the "see user luck" click, and reports a display statistic. Both handlers
 * use isFollowed to decide whether the follow button appears after a failed grab. The view fields
 * are filled once in initViews during construction, so every later method relies on the inflated
 * layout holding those ids.
 */
package com.baidu.searchbox.live.redenvelope.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.redenvelope.LiveRedEnvelopeListener
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeInfo
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

class LiveRedEnvelopeResultInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var avatarView: SimpleDraweeView? = null
    private var followView: View? = null
    private var envelopeSeeUserLuck: View? = null
    private var moneyCountView: TextView? = null
    private var moneyParentView: View? = null
    private var tipNameView: TextView? = null
    private var tipContentView: TextView? = null
    private var giftTaskImageView: SimpleDraweeView? = null
    /**
     * Read only when the follow view is clicked, so it can be assigned at any time after
     * construction.
     */
    var followClickListener: (() -> Unit)? = null
    /**
     * Overwritten by each setData call and used by both the luck click handler and the display
     * statistic.
     */
    var listener : LiveRedEnvelopeListener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Inflating with this view as root attaches the layout's children directly, which has to
        // happen before initViews looks them up by id.
        LayoutInflater.from(context)
            .inflate(R.layout.liveshow_red_envelope_result_info_view, this)
        initViews()
    }

    private fun initViews() {
        giftTaskImageView = findViewById(R.id.envelope_gift_task_view)
        avatarView = findViewById(R.id.envelope_avatar_view)
        followView = findViewById(R.id.envelope_follow_view)
        moneyCountView = findViewById(R.id.envelope_money_count_view)
        moneyParentView = findViewById(R.id.envelope_money_parent_view)
        tipNameView = findViewById(R.id.envelope_tip_name_view)
        tipContentView = findViewById(R.id.envelope_tip_content_view)
        envelopeSeeUserLuck = findViewById(R.id.layout_envelope_see_user_luck)
        followView?.setOnClickListener {
            followClickListener?.invoke()
        }
    }

    /**
     * Any type other than 0 or 2 leaves the result views as they were, but the luck click handler
     * is still replaced and the display event is still sent. Each call installs a new click
     * listener that captures this data, so only the latest envelope is reported on click.
     */
    fun setData(data: LiveRedEnvelopeInfo, liveListener: LiveRedEnvelopeListener?) {
        listener = liveListener
        // 0: 现金红包, 2: 礼物红包
        when (data.type) {
            0 -> {
                handleCashType(data)
            }
            2 -> {
                handleGiftType(data)
            }
        }
        envelopeSeeUserLuck?.setOnClickListener {
            // When redEnvelopeId is null the click does nothing: neither the luck callback nor the
            // click statistic fires.
            data.redEnvelopeId?.let {
                listener?.clickUserLuck(it)
                var jsonObject = JSONObject()
                jsonObject.put("hb_type", data.statisticType)
                jsonObject.put("hongbao_id", data.redEnvelopeId)
                jsonObject.put("hongbao_value", data.amount)
                // receive is 1 only for status 2 (grab succeeded) and 2 for every other status,
                // including 3.
                jsonObject.put("receive", if ( data.status == 2) 1 else 2)
                data.senderInfo

                listener?.onStatisticEvent("3750", "click", "hongbao_luck_clk", jsonObject, data.senderInfo?.uk)
            }

        }
        // Sent once per setData call with the same fields as the click payload.
        var jsonObject2 = JSONObject()
        jsonObject2.put("hb_type", data.statisticType)
        jsonObject2.put("hongbao_id", data.redEnvelopeId)
        jsonObject2.put("hongbao_value", data.amount)
        jsonObject2.put("receive", if ( data.status == 2) 1 else 2)
        data.senderInfo

        listener?.onStatisticEvent("3748", "display", "hongbao_result_show", jsonObject2, data.senderInfo?.uk)
    }

    /**
     * Status 2 (grabbed) shows the amount with no avatar or follow button; status 3 shows the
     * sender's avatar and, if not yet followed, the follow button; any other status changes
     * nothing.
     */
    private fun handleCashType(data: LiveRedEnvelopeInfo) {
        when (data.status) {
            2 -> {//领取成功
                // 收起头像和关注按钮
                avatarView?.visibility = View.GONE
                followView?.visibility = View.GONE
                //展示金额
                moneyParentView?.visibility = View.VISIBLE
                // grabMoney is divided by 100 as floats, so 150 displays as "1.5" and 100 as
                // "1.0".
                moneyCountView?.text = (data.grabMoney?.toFloat()?.div(100.toFloat())).toString()
                tipNameView?.text = context?.resources?.getString(R.string.liveshow_red_envelope_sec_title)
                tipContentView?.text = context?.resources?.getString(R.string.liveshow_red_envelope_sec_content)
                // The title's top margin is 16dp here, as in the not-followed failure case; only
                // the followed failure case uses 23dp.
                var tempParams = tipNameView?.layoutParams as LayoutParams
                tempParams?.setMargins(0, LiveUIUtils.dp2px(16f), 0, 0)
                tipNameView?.layoutParams = tempParams
            }
            3  -> {
                //展示头像
                avatarView?.visibility = View.VISIBLE
                //收起金额
                moneyParentView?.visibility = View.GONE
                // 判断是否关注了
                if (isFollowed(data)) {
                    // Followed: the follow button is hidden and the title gets a 23dp top margin
                    // instead of 16dp.
                    tipContentView?.text = context?.resources?.getString(R.string.liveshow_red_envelope_fail_content_follow)
                    followView?.visibility = View.GONE
                    var tempParams = tipNameView?.layoutParams as LayoutParams
                    tempParams?.setMargins(0, LiveUIUtils.dp2px(23f), 0, 0)
                    tipNameView?.layoutParams = tempParams
                } else {
                    tipContentView?.text = context?.resources?.getString(R.string.liveshow_red_envelope_fail_content_follow)
                    followView?.visibility = View.VISIBLE
                    var tempParams = tipNameView?.layoutParams as LayoutParams
                    tempParams?.setMargins(0, LiveUIUtils.dp2px(16f), 0, 0)
                    tipNameView?.layoutParams = tempParams
                }
                tipNameView?.text = context?.resources?.getString(R.string.liveshow_red_envelope_fail_title)
                avatarView?.setImageURI(data.avatar)
            }
            else -> {}
        }
    }

    /**
     * Same flow as handleCashType, except that a successful grab shows the gift icon and a title
     * built from giftName instead of the amount; the status 3 branch matches the cash one.
     */
    private fun handleGiftType(data: LiveRedEnvelopeInfo) {
        when (data.status) {
            2 -> {//领取成功
                // 收起头像和关注按钮
                avatarView?.visibility = View.GONE
                followView?.visibility = View.GONE
                //收起金额
                moneyParentView?.visibility = View.GONE
                //展示礼物图标
                giftTaskImageView?.visibility = View.VISIBLE
                giftTaskImageView?.setImageURI(data.giftIcon)
                // The gift name goes into a fixed string rather than a string resource.
                tipNameView?.text = "恭喜抢到${data.giftName}"
                tipContentView?.text = context?.resources?.getString(R.string.liveshow_red_envelope_gift_already_input)
                var tempParams = tipNameView?.layoutParams as LayoutParams
                tempParams?.setMargins(0, LiveUIUtils.dp2px(16f), 0, 0)
                tipNameView?.layoutParams = tempParams
            }
            3  -> {
                //展示头像
                avatarView?.visibility = View.VISIBLE
                //收起金额
                moneyParentView?.visibility = View.GONE
                // 判断是否关注了
                if (isFollowed(data)) {
                    tipContentView?.text = context?.resources?.getString(R.string.liveshow_red_envelope_fail_content_follow)
                    followView?.visibility = View.GONE
                    var tempParams = tipNameView?.layoutParams as LayoutParams
                    tempParams?.setMargins(0, LiveUIUtils.dp2px(23f), 0, 0)
                    tipNameView?.layoutParams = tempParams
                } else {
                    tipContentView?.text = context?.resources?.getString(R.string.liveshow_red_envelope_fail_content_follow)
                    followView?.visibility = View.VISIBLE
                    var tempParams = tipNameView?.layoutParams as LayoutParams
                    tempParams?.setMargins(0, LiveUIUtils.dp2px(16f), 0, 0)
                    tipNameView?.layoutParams = tempParams
                }
                tipNameView?.text = context?.resources?.getString(R.string.liveshow_red_envelope_fail_title)
                avatarView?.setImageURI(data.avatar)
            }
            else -> {}
        }
    }

    /**
     * senderInfo takes precedence: when it is present only its followed flag counts, even if
     * followStatus is 1; without senderInfo, followStatus must equal 1.
     */
    private fun isFollowed(data: LiveRedEnvelopeInfo) : Boolean {
        return if (data.senderInfo != null) {
            data.senderInfo?.followed == true
        } else {
            data.followStatus == 1
        }
    }

}
