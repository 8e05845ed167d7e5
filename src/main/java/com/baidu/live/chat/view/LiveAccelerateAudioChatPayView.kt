/*
 * Shows a panel where the user pays T豆 for an audio chat privilege: it inflates its own layout,
 * routes the close, pay and charge buttons to itself, then skins every view and fills in the rule
 * text. Callers push state in: updatePriceInfo and setBalance write the price and balance strings,
 * showPayButton or showChargeButton choose which action is offered, and showLoading and
 * hideLoading lock the pay button while a request runs. User actions leave through one
 * PayViewListener, set with setOnPageEventListener and dropped with clearPageEventListener.
 */
package com.baidu.live.chat.view

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.live.component.core.res.R
import com.baidu.searchbox.live.data.pojo.LiveSpeechData
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView

class LiveAccelerateAudioChatPayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), View.OnClickListener {
    /**
     * The layout is inflated with a null parent and is not added to this LinearLayout here, so
     * callers reach the panel content through the overridden getRootView.
     */
    private lateinit var rootView: View
    private lateinit var logoView: SimpleDraweeView
    private lateinit var titleTv: TextView
    private lateinit var priceTv: TextView
    private lateinit var closeButton: SimpleDraweeView
    private lateinit var titleDivider: View
    private lateinit var balanceTv: TextView
    private lateinit var balanceNotEnoughTv: TextView
    private lateinit var priceDivider: View
    private lateinit var description3Tv: TextView
    private lateinit var description2Tv: TextView
    private lateinit var description1Tv: TextView
    private lateinit var descriptionTitleTv: TextView
    private lateinit var payTv: TextView
    private lateinit var totalPriceTv: TextView
    private lateinit var buttonTv: TextView
    private lateinit var payButton: FrameLayout
    private lateinit var payRl: RelativeLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var chargeButtonTv: TextView

    /**
     * Read at click time rather than captured, so setting or clearing it also affects link spans
     * and buttons that already exist.
     */
    private var listener: PayViewListener? = null

    init {
        // Every lateinit view field is assigned in initViews before refreshSkin and
        // setDescriptionText run, because both of those touch the fields.
        initViews()
    }

    private fun initViews() {
        rootView = LayoutInflater.from(context).inflate(
            R.layout.liveshow_accelerate_audio_chat_pay_view, null
        )
        logoView = rootView!!.findViewById(R.id.accelerate_audio_chat_pay_logo)
        titleTv = rootView!!.findViewById(R.id.audio_chat_pay_title)
        priceTv = rootView!!.findViewById(R.id.audio_chat_pay_price)
        closeButton =
            rootView!!.findViewById(R.id.accelerate_audio_chat_pay_close)
        titleDivider = rootView!!.findViewById(R.id.audio_chat_pay_title_divider)
        balanceTv = rootView!!.findViewById(R.id.audio_chat_pay_balance_tv)
        balanceNotEnoughTv =
            rootView!!.findViewById(R.id.audio_chat_pay_balance_not_enough_tv)
        priceDivider = rootView!!.findViewById(R.id.audio_chat_pay_price_divider)
        description3Tv = rootView!!.findViewById(R.id.audio_chat_pay_description_tv_3)
        description2Tv = rootView!!.findViewById(R.id.audio_chat_pay_description_tv_2)
        description1Tv = rootView!!.findViewById(R.id.audio_chat_pay_description_tv_1)
        descriptionTitleTv =
            rootView!!.findViewById(R.id.audio_chat_pay_description_title_tv)
        payTv = rootView!!.findViewById(R.id.audio_chat_pay_tv)
        totalPriceTv = rootView!!.findViewById(R.id.audio_chat_pay_total_price_tv)
        buttonTv = rootView!!.findViewById(R.id.audio_chat_pay_button_tv)
        payButton = rootView!!.findViewById(R.id.audio_chat_pay_button_fl)
        payRl = rootView!!.findViewById(R.id.live_show_pay_rl)
        progressBar = rootView!!.findViewById(R.id.audio_chat_pay_button_pb)
        chargeButtonTv = rootView!!.findViewById(R.id.audio_chat_charge_button_tv)
        chargeButtonTv.setOnClickListener(this)
        payButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        payButton.isClickable = true
        refreshSkin()
        setDescriptionText()
    }

    /**
     * Public so it can be called again after a skin change. It reapplies every text colour,
     * background and image through SkinUtils, and the pay and charge buttons share one background
     * drawable.
     */
    fun refreshSkin() {
        SkinUtils.setBackgroundResource(
            rootView, R.drawable.liveshow_accelerate_audio_chat_pay_bar_bg
        )
        SkinUtils.setImageResource(
            logoView, R.drawable.liveshow_accelerate_audio_chat_pay_logo
        )
        SkinUtils.setImageResource(
            closeButton, R.drawable.live_show_audio_chat_close
        )
        SkinUtils.setViewTextColor(titleTv, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(priceTv, R.color.liveshow_alc52)
        SkinUtils.setViewTextColor(balanceTv, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(balanceNotEnoughTv, R.color.liveshow_alc86)
        SkinUtils.setViewTextColor(description1Tv, R.color.liveshow_alc52)
        SkinUtils.setViewTextColor(description2Tv, R.color.liveshow_alc52)
        SkinUtils.setViewTextColor(description3Tv, R.color.liveshow_alc52)
        SkinUtils.setViewTextColor(descriptionTitleTv, R.color.liveshow_alc52)
        SkinUtils.setViewTextColor(payTv, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(totalPriceTv, R.color.liveshow_alc86)
        SkinUtils.setViewTextColor(buttonTv, R.color.liveshow_alc72)
        SkinUtils.setViewTextColor(chargeButtonTv, R.color.liveshow_alc72)
        SkinUtils.setBackgroundColor(titleDivider, R.color.liveshow_alc56)
        SkinUtils.setBackgroundColor(priceDivider, R.color.liveshow_alc56)
        SkinUtils.setBackgroundResource(
            payButton, R.drawable.liveshow_accelerateaudio_chat_btn_bg
        )
        SkinUtils.setBackgroundResource(
            chargeButtonTv,
            R.drawable.liveshow_accelerateaudio_chat_btn_bg
        )
    }

    /**
     * A null data makes this a no-op, so tdouNum is ignored too. For example, priceTdou 20 with
     * tdouNum "5" gives a balance of "T豆余额：5T豆" and a total of "20T豆", and the price line is the
     * string resource followed by "20T豆".
     */
    fun updatePriceInfo(data: LiveSpeechData?, tdouNum: String) {
        data?.let {
            priceTv.text =
                context.resources.getString(R.string.liveshow_audio_chat_pay_price_pre) + data.priceTdou + "T豆"
            balanceTv.text = "T豆余额：" + tdouNum + "T豆"
            totalPriceTv.text = data.priceTdou.toString() + "T豆"
        }
    }

    /**
     * Rules 1 and 3 are built as HTML with anchor tags so that makeLinksClickable can turn the
     * anchors into listener callbacks, while rule 2 has no link and is set as plain text.
     */
    private fun setDescriptionText() {
        val rule1 = StringBuilder()
        val rule2 = StringBuilder()
        val rule3 = StringBuilder()
        rule1.append("1.连麦加速特权为虚拟服务消费，连麦成功后不支持退款或转让。若未成功连麦则支付T豆退还至您的账户。使用T豆应遵守")
        rule1.append("<" + "a href='" + "https://sv.example/cashliveui/statictHtml.html#/tbeanDesc" + "'>")
        rule1.append("《T豆使用须知》")
        rule1.append("</a>")
        rule1.append("。")
        rule2.append("2.直播连麦为您与主播的公开互动，其他用户均可浏览直播或回放视频。")
        rule3.append("3.连麦内容不构成任何诊疗/投资/专业建议。了解更多请参见 ")
            .append("<" + "a href='" + "https://activity.example/mbox/4a81ad9e62/rule" + "'>")
            .append("《连麦使用须知》")
            .append("</a>")
            .append(" 。")
        // LinkMovementMethod is what delivers taps to a ClickableSpan; without it the rewritten
        // links would not respond.
        description1Tv.movementMethod = LinkMovementMethod.getInstance()
        description1Tv.text = makeLinksClickable(context, rule1.toString())
        description2Tv.text = rule2
        description3Tv.movementMethod = LinkMovementMethod.getInstance()
        description3Tv.text = makeLinksClickable(context, rule3.toString())
    }

    // Parses the HTML and replaces each URL span with a span that hands the link to the listener.
    private fun makeLinksClickable(context: Context, text: String?): SpannableStringBuilder {
        if (!TextUtils.isEmpty(text)) {
            var sp: Spanned? = null
            // API 24 and above need the flags overload, and older releases only have the
            // single-argument form.
            sp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(text)
            }
            // If the parsed result is not a SpannableStringBuilder, control falls through to the
            // last line, which wraps the original string with its markup left in.
            if (sp is SpannableStringBuilder) {
                val urls = sp.getSpans(0, sp.length, URLSpan::class.java)
                if (urls != null && urls.isNotEmpty()) {
                    for (span in urls) {
                        val start = sp.getSpanStart(span)
                        val end = sp.getSpanEnd(span)
                        val link = span.url
                        // The URLSpan is removed so that its default click handling does not act
                        // on the link. The replacement span covers the same start and end range.
                        sp.removeSpan(span)
                        sp.setSpan(object : ClickableSpan() {
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                // Links are drawn without an underline and in the liveshow_alc93
                                // colour, and that colour is resolved on each draw.
                                ds.isUnderlineText = false
                                ds.color = resources.getColor(R.color.liveshow_alc93)
                            }

                            override fun onClick(widget: View) {
                                // Each span captures its own link string, so every anchor reports
                                // its own href.
                                listener?.onLinkClick(link)
                            }
                        }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
                return sp
            }
        }
        // This branch handles empty input and any parse result that cannot be edited.
        return SpannableStringBuilder(text)
    }


    /**
     * Pay mode and charge mode are mutually exclusive: each method shows one group and hides the
     * other, including the balance-not-enough notice.
     */
    fun showPayButton() {
        payRl.visibility = View.VISIBLE
        payButton.visibility = View.VISIBLE
        chargeButtonTv.visibility = View.GONE
        balanceNotEnoughTv.visibility = View.GONE
    }

    fun showChargeButton() {
        payRl.visibility = View.GONE
        payButton.visibility = View.GONE
        chargeButtonTv.visibility = View.VISIBLE
        balanceNotEnoughTv.visibility = View.VISIBLE
    }

    /**
     * Uses the same format as the balance line in updatePriceInfo, so either call leaves identical
     * text.
     */
    fun setBalance(balance: String) {
        balanceTv.text = "T豆余额：" + balance + "T豆"
    }

    /**
     * Turning off clicks while the spinner shows stops repeated pay taps until hideLoading
     * restores them.
     */
    fun showLoading() {
        buttonTv.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        payButton.isClickable = false
    }

    fun hideLoading() {
        buttonTv.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        payButton.isClickable = true
    }

    override fun getRootView(): View {
        return rootView
    }

    fun clearPageEventListener() {
        listener = null
    }

    fun setOnPageEventListener(listener: PayViewListener) {
        this.listener = listener
    }

    /**
     * The handler dispatches by view id. A null view or any other id is ignored, and nothing
     * happens while no listener is set.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.accelerate_audio_chat_pay_close) {
            listener?.onCloseClick()
        } else if (v?.id == R.id.audio_chat_charge_button_tv) {
            listener?.onChargeClick()
        } else if (v?.id == R.id.audio_chat_pay_button_fl) {
            listener?.onPayClick()
        }

    }


    /**
     * All four callbacks run on the click thread from this view, and onLinkClick receives the raw
     * href taken from the rule HTML.
     */
    interface PayViewListener {
        fun onLinkClick(link: String)

        fun onChargeClick()

        fun onCloseClick()

        fun onPayClick()
    }
}
