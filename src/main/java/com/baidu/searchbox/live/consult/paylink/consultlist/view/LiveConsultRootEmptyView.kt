/*
 * Renders the consult list's empty-state bottom bar: an "ask" button, a "chat" button and a goods
 * card, all filled in from one LiveConsultListResp. initView inflates the layout, looks up every
 * child view and wires the click listeners once. updateBottomBar then fills in the prices, tips
 * and layout heights, and sends show events through the page listener. Click handlers read state
 * that updateBottomBar leaves behind (mResp, mAskStatus, mChatStatus). So setLiveBean and
 * setOnPageEventListener should run before updateBottomBar, or the coupon pricing, goods card and
 * show reports will use null values.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.view

import android.graphics.Paint
import android.graphics.PointF
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.content.Context
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.ConsultAction
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListResp
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

class LiveConsultRootEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot set to true returns the parent passed in, so this refers to this
     * view itself, and each lookup below searches the inflated children.
     */
    lateinit var mRootView: View
    lateinit var rootViewLayout: RelativeLayout
    lateinit var bottomFillView: View

    /**
     * Holds both button backgrounds; updateBottomBar sets its height to 177dp when both buttons
     * show, 108dp when one shows, and 0 when the config is invalid.
     */
    private lateinit var doubleTextLayout: LinearLayout
    private lateinit var askBgView: SimpleDraweeView
    private lateinit var chatBgView: SimpleDraweeView
    private lateinit var askTextLayout: RelativeLayout
    private lateinit var chatTextLayout: RelativeLayout
    private lateinit var mAskBtn: RelativeLayout
    private lateinit var mChatBtn: RelativeLayout
    private lateinit var mBottomDivider:View
    /**
     * The plain sub texts show the price to pay; the SP texts below show the regular fee crossed
     * out.
     */
    private lateinit var mAskSubTx:TextView
    private lateinit var mChatSubtv:TextView
    private lateinit var mAskTip:TextView
    private lateinit var mChatTip:TextView
    private lateinit var mAskSubSPTx:TextView
    private lateinit var mAskSubLayout:LinearLayout
    private lateinit var mChatSubSPTv:TextView
    private lateinit var mChatSubLayout:LinearLayout
    /**
     * Last response passed to updateBottomBar; the chat click handler does nothing while it is
     * null.
     */
    private var mResp: LiveConsultListResp? = null
    /**
     * Status sent as "sales" in click and show reports: 0 by default, 1 for a special price with
     * no coupon price, 2 for a zero special price. It keeps its value between updates.
     */
    private var mAskStatus = 0
    private var mChatStatus = 0

    private var liveBean: LiveBean? = null

    /**
     * Receives every click and UBC report; while it is null, clicks and show events are dropped
     * silently.
     */
    private var mOnPageEventListener : LiveConsultRootView.OnPageEventListener? = null
    /**
     * Left public; its visibility is set on each update from liveBean's oneToOneStatusForLive.
     */
    lateinit var consultGoodsContainer: RelativeLayout
    private lateinit var consultGoodsTitle: TextView
    private lateinit var consultGoodsMoreLayout: RelativeLayout
    private lateinit var consultGoodsMoreText: TextView
    private lateinit var consultGoodsInfoLayout: RelativeLayout
    private lateinit var consultGoodsInfoName: TextView
    private lateinit var consultGoodsInfoSales: TextView
    private lateinit var consultGoodsInfoPraise: TextView
    private lateinit var consultGoodsInfoBuy: TextView

    init {
        // Views must be looked up here, because updateBottomBar and the click handlers use the
        // lateinit fields and would throw if any of them were still unset.
        initView()
    }

    private fun initView() {
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_consult_list_empty_layout, this, true)
        mRootView.visibility = visibility

        rootViewLayout = mRootView.findViewById(R.id.live_consult_list_root_view)
        bottomFillView = mRootView.findViewById(R.id.live_consult_list_bottom_bar_fill_view)
        doubleTextLayout = mRootView.findViewById(R.id.live_consult_list_bottom_bar_empty_layout)
        askBgView = mRootView.findViewById(R.id.live_consult_list_bottom_bar_ask_btn_empty_layout_bg)
        chatBgView = mRootView.findViewById(R.id.live_consult_list_bottom_bar_chat_btn_empty_layout_bg)
        askTextLayout = mRootView.findViewById(R.id.live_consult_list_bottom_bar_ask_text_layout)
        chatTextLayout = mRootView.findViewById(R.id.live_consult_list_bottom_bar_chat_text_layout)
        mAskBtn = mRootView.findViewById(R.id.live_consult_list_bottom_bar_ask_btn_empty_layout)
        mChatBtn = mRootView.findViewById(R.id.live_consult_list_bottom_bar_chat_btn_empty_layout)
        mBottomDivider = mRootView.findViewById(R.id.live_consult_list_bottom_bar_divider_empty)
        mAskSubTx = mRootView.findViewById(R.id.live_consult_list_bottom_bar_ask_sub_btn_empty)
        mChatSubtv = mRootView.findViewById(R.id.live_consult_list_bottom_bar_chat_sub_btn_empty)
        mAskTip = mRootView.findViewById(R.id.live_consult_list_bottom_bar_ask_btn_tip_empty)
        mChatTip = mRootView.findViewById(R.id.live_consult_list_bottom_bar_chat_btn_tip_empty)
        mAskSubSPTx = mRootView.findViewById(R.id.live_consult_list_bottom_bar_ask_sp_sub_btn_empty)
        mAskSubLayout = mRootView.findViewById(R.id.live_consult_list_bottom_bar_ask_sub_btn_layout_empty)
        mChatSubSPTv = mRootView.findViewById(R.id.live_consult_list_bottom_bar_chat_sp_sub_btn_empty)
        mChatSubLayout = mRootView.findViewById(R.id.live_consult_list_bottom_bar_chat_sub_btn_layout_empty)
        // Turning on the strike-through paint flag once means every text later put in these views
        // shows crossed out, without styling it again on each update.
        mAskSubSPTx.paint.flags = mAskSubSPTx.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        mChatSubSPTv.paint.flags = mChatSubSPTv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        mAskBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Reports the click with the ask status from the most recent updateBottomBar (0 if
                // it has not run yet), then hands control to the listener.
                var extJO = JSONObject()
                        .put("sales", mAskStatus)
                mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListClick("consult_words", extJO))
                mOnPageEventListener?.onClickAskBtn()
            }

        })

        mChatBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The handler ignores the click until a response with at least one chat config has
                // been stored, so it acts only when the chat button has content.
                mResp?.run {
                    if (confChatList?.size ?: 0 > 0) {
                        // updateBottomBar sets activated to true whenever the chat list is
                        // non-empty; when the button is not activated, the click only shows a
                        // toast and sends no report.
                        if (mChatBtn.isActivated) {
                            var extJO = JSONObject()
                                    .put("sales", mChatStatus)
                            mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListClick("consult_link", extJO))
                            mOnPageEventListener?.onClickChatBtn()
                        } else {
                            ToastUtils.show(R.string.liveshow_consult_list_chat_fobbiden)
                        }
                    }
                }
            }
        })

        //goods widget
        consultGoodsContainer = mRootView.findViewById(R.id.live_consult_list_bottom_bar_goods_layout_empty)
        consultGoodsTitle = mRootView.findViewById(R.id.live_consult_list_bottom_bar_goods_text_empty)
        consultGoodsMoreLayout = mRootView.findViewById(R.id.live_consult_list_bottom_bar_goods_more_layout_empty)
        consultGoodsMoreText = mRootView.findViewById(R.id.live_consult_list_bottom_bar_goods_more_empty)
        consultGoodsInfoLayout = mRootView.findViewById(R.id.live_consult_list_bottom_bar_goods_info_layout_empty)
        consultGoodsInfoName = mRootView.findViewById(R.id.live_consult_list_bottom_bar_goods_info_name_empty)
        consultGoodsInfoSales = mRootView.findViewById(R.id.live_consult_list_bottom_bar_goods_info_sales_empty)
        consultGoodsInfoPraise = mRootView.findViewById(R.id.live_consult_list_bottom_bar_goods_info_praise_empty)
        consultGoodsInfoBuy = mRootView.findViewById(R.id.live_consult_list_bottom_bar_goods_info_buy_empty)

        consultGoodsMoreLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each goods card action reports its click with an empty extra JSON object, then
                // calls the matching listener callback.
                mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListClick("moreservice_btn", JSONObject()))
                mOnPageEventListener?.onClickMore()
            }
        })

        consultGoodsInfoBuy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListClick("buy_btn", JSONObject()))
                mOnPageEventListener?.onClickBuy()
            }
        })
    }

    /**
     * Rebuilds the whole bar from resp. Each button is shown only when its config list is
     * non-empty, and only the first entry of that list is read. Each button's status is reset, its
     * texts are built, a show event is reported, and then the shared heights and the goods card
     * are updated. The state parameter is not read here.
     */
    fun updateBottomBar(resp: LiveConsultListResp, state: LiveState) {
        // A background is replaced only when its URL is non-empty, so an empty URL keeps whatever
        // image was there before.
        if (!TextUtils.isEmpty(resp.askButtonEmptyBg)) {
            var roundingParams: RoundingParams = RoundingParams()
            roundingParams.setCornersRadius(30f)
            var builder = GenericDraweeHierarchyBuilder(getResources())
            // In Fresco a focus point of (1,1) is the bottom-right corner, so FOCUS_CROP keeps the
            // bottom-right of the image when cropping; corners are rounded to a 30 radius.
            builder.setActualImageFocusPoint(PointF(1f, 1f))
            builder.setRoundingParams(roundingParams)
            builder.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
            askBgView.hierarchy = builder.build()
            askBgView.setImageURI(Uri.parse(resp.askButtonEmptyBg))
        }
        if (!TextUtils.isEmpty(resp.chatButtonEmptyBg)) {
            var roundingParams: RoundingParams = RoundingParams()
            roundingParams.setCornersRadius(30f)
            var builder = GenericDraweeHierarchyBuilder(getResources())
            builder.setActualImageFocusPoint(PointF(1f, 1f))
            builder.setRoundingParams(roundingParams)
            builder.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
            chatBgView.hierarchy = builder.build()
            chatBgView.setImageURI(Uri.parse(resp.chatButtonEmptyBg))
        }

        // Stored before any text is built, so the chat click handler sees this response even if
        // later steps fail.
        mResp = resp
        val askOneTimeString = resources.getString(R.string.liveshow_consultlist_bottom_one_time)
        val chatOneTimeString = resources.getString(R.string.liveshow_consultlist_bottom_one_time)
        // Format string that wraps the regular fee for the crossed-out text; askOneTimeString and
        // chatOneTimeString come from the same resource.
        val spTimeString = resources.getString(R.string.liveshow_consultlist_bottom_one_sp_time_unit)
        var spFeeString: String
        var feeString: String
        //ASK按钮
        if (resp.confAskList != null && resp.confAskList.size > 0) {
            mAskSubLayout.visibility = View.VISIBLE
            mAskBtn.visibility = View.VISIBLE
            mAskBtn.isActivated = true
            // The status goes back to 0 on every update, so a value from the previous response
            // does not carry into this report.
            mAskStatus = 0
            resp.confAskList[0].run {
                // Fees are whole cents turned into two-decimal yuan text, e.g. android_fee 990
                // becomes 9.90 and android_sp_fee 0 becomes 0.00.
                spFeeString = String.format("%.2f", android_sp_fee.toFloat() / 100f)
                feeString = String.format("%.2f", android_fee.toFloat() / 100f)
                // Special-price path: the tip shows by default. A GaoKao coupon or a positive
                // coupon price hides it; a zero special price sets status 2; otherwise the status
                // is 1 and the tip shows the exemption_sp text.
                if (is_sp == 1) {
                    mAskTip.visibility = View.VISIBLE
                    if (askCouponInfo?.isGaoKaoCoupon() == true) {
                        mAskTip.visibility = View.GONE
                    } else if (android_sp_fee == 0){
                        mAskStatus = 2
                        mAskTip.text = context.getText(R.string.liveshow_bottombar_consult_exemption_text)
                    } else {
                        if (askCouponInfo?.price ?: 0 > 0) {
                            mAskTip.visibility = View.GONE
                        } else {
                            mAskStatus = 1
                            mAskTip.text = context.getText(R.string.liveshow_bottombar_consult_exemption_sp_text)
                        }
                    }
                    // Every special-price branch shows the regular fee crossed out; they differ
                    // only in the main text: coupon free text, the coupon-reduced price, or the
                    // plain special price.
                    if (askCouponInfo?.isGaoKaoCoupon() == true) {
                        mAskSubTx.text = resources.getString(R.string.liveshow_consult_coupon_free_text)
                        mAskSubSPTx.visibility = View.VISIBLE
                        feeString = String.format(spTimeString, feeString)
                        mAskSubSPTx.text = feeString
                    } else if ((askCouponInfo?.getPriceFee(liveBean?.isUseYYCoin) ?: 0) > 0) {
                        // The coupon value is taken off the special price in cents before
                        // dividing, e.g. sp fee 990 minus getPriceFee 300 gives 690, shown as 6.90
                        // inside the with_coupon format.
                        spFeeString = String.format("%.2f", (android_sp_fee - askCouponInfo?.getPriceFee(liveBean?.isUseYYCoin)!!) / 100f)
                        val couponFormatString = resources.getString(R.string.liveshow_consultlist_bottom_one_time_with_coupon)
                        spFeeString = String.format(couponFormatString, spFeeString)
                        mAskSubTx.text = spFeeString

                        mAskSubSPTx.visibility = View.VISIBLE
                        feeString = String.format(spTimeString, feeString)
                        mAskSubSPTx.text = feeString
                    } else {
                        spFeeString = String.format(askOneTimeString, spFeeString)
                        mAskSubTx.text = spFeeString

                        mAskSubSPTx.visibility = View.VISIBLE
                        feeString = String.format(spTimeString, feeString)
                        mAskSubSPTx.text = feeString
                    }
                } else {
                    if (askCouponInfo?.isGaoKaoCoupon() == true) {
                        mAskSubSPTx.visibility = View.VISIBLE
                        mAskTip.visibility = View.GONE
                        mAskSubTx.text = context.getText(R.string.liveshow_consult_coupon_free_text)
                        mAskSubSPTx.text = String.format(spTimeString, feeString)
                    } else if ((askCouponInfo?.getPriceFee(liveBean?.isUseYYCoin) ?: 0) > 0) {
                        mAskSubSPTx.visibility = View.VISIBLE
                        mAskTip.text = context.getText(R.string.liveshow_bottombar_consult_exemption_sp_text)
                        mAskTip.visibility = View.VISIBLE
                        // Same cents arithmetic as the special-price path but based on
                        // android_fee, e.g. 1990 minus 500 gives 14.90; the tip shows the
                        // exemption_sp text here.
                        spFeeString = String.format("%.2f", (android_fee - askCouponInfo?.getPriceFee(liveBean?.isUseYYCoin)!!) / 100f)
                        val couponFormatString = resources.getString(R.string.liveshow_consultlist_bottom_one_time_with_coupon)
                        spFeeString = String.format(couponFormatString, spFeeString)
                        mAskSubTx.text = spFeeString
                        mAskSubSPTx.text = String.format(spTimeString, feeString)
                    } else {
                        mAskSubTx.text = String.format(askOneTimeString, feeString)
                        mAskTip.visibility = View.GONE
                        mAskSubSPTx.visibility = View.GONE
                    }
                }
            }
            // Sent once per update while the ask button is shown, carrying the status just
            // computed.
            var auk_extJO = JSONObject()
                    .put("sales", mAskStatus)
            mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListShow("consult_words", auk_extJO))
        } else {
            // Hiding the button here also drives the divider and height choice further down.
            mAskSubLayout.visibility = View.GONE
            mAskBtn.visibility = View.GONE
        }

        //CHAT按钮
        if (resp.confChatList != null && resp.confChatList.size > 0) {
            mChatSubLayout.visibility = View.VISIBLE
            mChatBtn.visibility = View.VISIBLE
            mChatBtn.isActivated = true
            // The status is reset for the same reason as mAskStatus.
            mChatStatus = 0
            resp.confChatList[0].run {
                spFeeString = String.format("%.2f", android_sp_fee.toFloat() / 100f)
                feeString = String.format("%.2f", android_fee.toFloat() / 100f)
                if (is_sp == 1) {
                    mChatTip.visibility = View.VISIBLE
                    if (askCouponInfo != null && payCouponInfo?.isGaoKaoCoupon() == true) {
                        mChatTip.visibility = View.GONE
                    } else if (android_sp_fee == 0){
                        mChatStatus = 2
                        mChatTip.text = context.getText(R.string.liveshow_bottombar_consult_exemption_text)
                    } else {
                        if (payCouponInfo?.price ?: 0 > 0) {
                            mChatTip.visibility = View.GONE
                        } else {
                            mChatStatus = 1
                            mChatTip.text = context.getText(R.string.liveshow_bottombar_consult_exemption_sp_text)
                        }
                    }
                    if (askCouponInfo != null && payCouponInfo?.isGaoKaoCoupon() == true) {
                        mChatSubtv.text = resources.getString(R.string.liveshow_consult_coupon_free_text)
                        mChatSubSPTv.visibility = View.VISIBLE
                        var format = String.format(spTimeString, feeString)
                        // When the status is 1, the character "起" is appended to the crossed-out
                        // text. Status 1 is only set when the coupon price is absent or not above
                        // 0, so the nested price test holds in that case.
                        if (payCouponInfo?.price ?: 0 <= 0) {
                            if (mChatStatus == 1) {
                                format = "${format}起"
                            }
                        }
                        mChatSubSPTv.text = format
                    } else if ((payCouponInfo?.getPriceFee(liveBean?.isUseYYCoin) ?: 0) > 0) {
                        // E.g. sp fee 1500 minus a coupon fee of 200 gives 1300, shown as 13.00 in
                        // the with_coupon format.
                        spFeeString = String.format("%.2f", (android_sp_fee - payCouponInfo?.getPriceFee(liveBean?.isUseYYCoin)!!) / 100f)
                        val couponFormatString = resources.getString(R.string.liveshow_consultlist_bottom_one_time_with_coupon)
                        spFeeString = String.format(couponFormatString, spFeeString)
                        mChatSubtv.text = spFeeString

                        mChatSubSPTv.visibility = View.VISIBLE

                        var format = String.format(spTimeString, feeString)
                        if (payCouponInfo?.price ?: 0 <= 0) {
                            if (mChatStatus == 1) {
                                format = "${format}起"
                            }
                        }
                        mChatSubSPTv.text = format
                    } else {
                        spFeeString = String.format(chatOneTimeString, spFeeString)
                        mChatSubtv.text = spFeeString

                        mChatSubSPTv.visibility = View.VISIBLE
                        var format = String.format(spTimeString, feeString)
                        if (payCouponInfo?.price ?: 0 <= 0) {
                            if (mChatStatus == 1) {
                                format = "${format}起"
                            }
                        }
                        mChatSubSPTv.text = format
                    }
                } else {
                    // These three lines set the no-coupon appearance first; the branches below
                    // replace it when a coupon applies.
                    mChatSubtv.text = String.format(chatOneTimeString, feeString)
                    mChatTip.visibility = View.GONE
                    mChatSubSPTv.visibility = View.GONE
                    if (askCouponInfo != null && payCouponInfo?.isGaoKaoCoupon() == true) {
                        mChatSubSPTv.visibility = View.VISIBLE
                        mChatTip.visibility = View.GONE
                        mChatSubtv.text = resources.getString(R.string.liveshow_consult_coupon_free_text)
                        mChatSubSPTv.text = String.format(spTimeString, feeString)
                    } else if ((payCouponInfo?.getPriceFee(liveBean?.isUseYYCoin) ?: 0) > 0) {
                        mChatSubSPTv.visibility = View.VISIBLE
                        mChatTip.text = context.getText(R.string.liveshow_bottombar_consult_exemption_sp_text)
                        mChatTip.visibility = View.VISIBLE
                        spFeeString = String.format("%.2f", (android_fee - payCouponInfo?.getPriceFee(liveBean?.isUseYYCoin)!!) / 100f)
                        val couponFormatString = resources.getString(R.string.liveshow_consultlist_bottom_one_time_with_coupon)
                        spFeeString = String.format(couponFormatString, spFeeString)
                        mChatSubtv.text = spFeeString
                        mChatSubSPTv.text = String.format(spTimeString, feeString)
                    } else {
                        mChatSubtv.text = String.format(chatOneTimeString, feeString)
                        mChatTip.visibility = View.GONE
                        mChatSubSPTv.visibility = View.GONE
                    }
                }

            }
            // Sent once per update while the chat button is shown, with the chat status.
            var auk_extJO = JSONObject()
                    .put("sales", mChatStatus)
            mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListShow("consult_link", auk_extJO))
        } else {
            mChatSubLayout.visibility = View.GONE
            mChatBtn.visibility = View.GONE
        }

        // The visibility set above decides the layout: with both buttons the text blocks lose
        // vertical centring and everything is 177dp tall; with one or none they are centred at
        // 108dp.
        if (mAskBtn.visibility == View.VISIBLE && mChatBtn.visibility == View.VISIBLE) {
            mBottomDivider.visibility = View.VISIBLE
            (askTextLayout.layoutParams as LayoutParams).removeRule(CENTER_VERTICAL)
            (chatTextLayout.layoutParams as LayoutParams).removeRule(CENTER_VERTICAL)

            askBgView!!.layoutParams.height = LiveUIUtils.dp2px(177f)
            chatBgView!!.layoutParams.height = LiveUIUtils.dp2px(177f)
            doubleTextLayout.layoutParams.height = LiveUIUtils.dp2px(177f)
        } else {
            mBottomDivider.visibility = View.GONE
            (askTextLayout.layoutParams as LayoutParams).addRule(CENTER_VERTICAL)
            (chatTextLayout.layoutParams as LayoutParams).addRule(CENTER_VERTICAL)

            askBgView!!.layoutParams.height = LiveUIUtils.dp2px(108f)
            chatBgView!!.layoutParams.height = LiveUIUtils.dp2px(108f)
            doubleTextLayout.layoutParams.height = LiveUIUtils.dp2px(108f)
        }

        // Runs after the height choice above so that an invalid config always collapses the button
        // area to zero height.
        if (resp.isConfInvalid) {
            doubleTextLayout.layoutParams.height = LiveUIUtils.dp2px(0f)
        }

        //goods widget
        if (liveBean?.oneToOneStatusForLive == true) {
            consultGoodsContainer.visibility = View.VISIBLE
            var extJO = JSONObject()
            mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListShow("1v1_card", extJO))
        } else {
            consultGoodsContainer.visibility = View.GONE
        }
        consultGoodsTitle.text = resp.consultWidget.name
        consultGoodsInfoName.text = resp.goodsInfo.name
        if (!TextUtils.isEmpty(resp.goodsInfo.discountName)) {
            // The discount name, when present, goes in front of the price, e.g. discountName
            // "Sale", priceInfo "¥9.9" and schemeText "Buy" give "Sale¥9.9  Buy".
            consultGoodsInfoBuy.text = resp.goodsInfo.discountName+resp.goodsInfo.priceInfo+"  "+resp.goodsInfo.schemeText
        } else {
            consultGoodsInfoBuy.text = resp.goodsInfo.priceInfo+"  "+resp.goodsInfo.schemeText
        }
        consultGoodsMoreText.text = resp.moreSchemaText
        // A sale count that is not numeric reads as 0.0, so it hides the sales and praise lines
        // just like a real zero and centres the name vertically.
        var saleCount = resp.goodsInfo.saleCount.toDoubleOrNull() ?: 0.0
        if (saleCount <= 0) {
            consultGoodsInfoSales.visibility = View.GONE
            consultGoodsInfoPraise.visibility = View.GONE
            (consultGoodsInfoName.layoutParams as? RelativeLayout.LayoutParams)?.addRule(RelativeLayout.CENTER_VERTICAL)
        } else {
            consultGoodsInfoSales.visibility = View.VISIBLE
            consultGoodsInfoPraise.visibility = View.VISIBLE
            (consultGoodsInfoName.layoutParams as? RelativeLayout.LayoutParams)?.removeRule(RelativeLayout.CENTER_VERTICAL)
            // A layout pass is requested after the centring rule is removed so the name moves up
            // beside the sales line.
            consultGoodsInfoName.requestLayout()
            // The count is cut to a whole number before formatting, e.g. "12345.7" is passed on as
            // 12345.
            consultGoodsInfoSales.text = resources?.getString(R.string.liveshow_consultlist_bottom_bar_goods_info_sales, NumberUtils.convertNumberMaxHunThousand(saleCount.toLong()))
            consultGoodsInfoPraise.text = resp.goodsInfo.goodRateInfo
        }
    }

    /**
     * updateBottomBar reads this for the coupon fee (isUseYYCoin) and the goods card visibility,
     * so set it before updating; setting it later does not redraw anything.
     */
    fun setLiveBean(liveBean: LiveBean?) {
        this.liveBean = liveBean
    }

    /**
     * Set before updateBottomBar, otherwise the show events from that update are not reported.
     */
    fun setOnPageEventListener(listener: LiveConsultRootView.OnPageEventListener) {
        this.mOnPageEventListener = listener
    }


}
