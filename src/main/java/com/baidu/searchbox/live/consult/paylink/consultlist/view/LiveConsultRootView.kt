/*
 * Drives a consult-list panel. initView inflates a separate layout tree, binds its widgets, routes
 * every click to an OnPageEventListener, and attaches a LiveConsultListAdapter and a fading scroll
 * listener to the recycler. The host moves the panel between loading, error, empty and content
 * states through showLoading, showErrorView and showSuccess. showSuccess fills the rating and
 * people texts, prices the ask and chat buttons from the first entry of each config list, and then
 * either feeds the adapter or swaps in the empty view. The listener, liveBean and the last
 * response are state that later clicks read, so setOnPageEventListener and setLiveBean should come
 * before showSuccess, and onDestroy comes last.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.view

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.ConsultAction
import com.baidu.searchbox.live.consult.LiveConsultListItemInfo
import com.baidu.searchbox.live.consult.paylink.consultlist.adapter.LiveConsultListAdapter
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveConsultListResp
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.view.NetworkErrorView
import com.baidu.searchbox.live.view.commonbar.topbar.RatingStarView.RatingStarView
import com.baidu.searchbox.live.widget.LoadRecyclerView
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView

import org.json.JSONObject

/**
 * Extends RelativeLayout, but the visible content lives in mRootView, which is inflated without a
 * parent. Host code reaches that tree through the getRootView override, not through this layout's
 * own children.
 */
class LiveConsultRootView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Sentinel compared against LiveConsultListAdapter.getItemPosition in scrollToPosition; a
         * lookup that returns it causes no scroll.
         */
        const val NONE_POSITION_SCROLL = -1
    }

    private lateinit var consultRatingStarLayout: RelativeLayout
    private lateinit var consultRatingStar: RatingStarView
    private lateinit var consultMasterText: TextView
    private lateinit var consultPeopleInfo: TextView
    private lateinit var consultGaokaoGuide: TextView

    // 1v1大师问答
    private lateinit var consultGoodsContainer: RelativeLayout
    private lateinit var consultGoodsTitle: TextView
    private lateinit var consultGoodsMoreLayout: RelativeLayout
    private lateinit var consultGoodsMoreText: TextView
    private lateinit var consultGoodsInfoLayout: RelativeLayout
    private lateinit var consultGoodsInfoName: TextView
    private lateinit var consultGoodsInfoSales: TextView
    private lateinit var consultGoodsInfoPraise: TextView
    private lateinit var consultGoodsInfoBuy: TextView

    private lateinit var mNetworkErrorView: NetworkErrorView
    /**
     * Receives every click, reload and onUbc report. It is null before setOnPageEventListener and
     * after onDestroy, and the safe calls then turn those events into no-ops, except the !! in
     * showSuccess.
     */
    private var mOnPageEventListener: OnPageEventListener? = null
    private lateinit var mDesc: TextView
    private lateinit var mAskBtn: RelativeLayout
    private lateinit var mChatBtn: RelativeLayout
    private lateinit var mMine: TextView
    private lateinit var mRecyclerView: LoadRecyclerView
    private lateinit var mAdapter: LiveConsultListAdapter
    private lateinit var mDividerView: ImageView
    private lateinit var mTitle: TextView
    private lateinit var mLoadingLayout: View
    private lateinit var mLoadingView: BdShimmerView
    private lateinit var mAskTip: TextView
    private lateinit var mChatTip: TextView
    private lateinit var mAskSubLayout: LinearLayout
    private lateinit var mChatSubLayout: LinearLayout
    private lateinit var mAskSubTx: TextView
    private lateinit var mChatSubtv: TextView
    private lateinit var mAskSubSPTx: TextView
    private lateinit var mChatSubSPTv: TextView
    private lateinit var mBottomDivider: View
    private lateinit var mBottomConfWrapperLayout: LinearLayout
    private var consultTopMoreLayout: LinearLayout? = null
    private lateinit var mRootView: View
    private lateinit var consultListEmptyView: LiveConsultRootEmptyView
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var consultRootContainer: RelativeLayout
    private lateinit var consultListTopLayout: RelativeLayout

    /**
     * The last response passed to updateBottomBar. The chat-button click reads confChatList from
     * it, so until the first showSuccess that click does nothing at all.
     */
    private var mResp: LiveConsultListResp? = null

    /**
     * Read when pricing coupons (isUseYYCoin is passed to getPriceFee) and when deciding whether
     * to show the goods card (oneToOneStatusForLive). It is also handed to the empty view in
     * showSuccess, so it must be set before that call to affect any of these.
     */
    private var liveBean: LiveBean? = null

    /**
     * Main-looper handler used only for the delayed scroll. onDestroy clears its queue and then
     * nulls it, so scroll requests after that are dropped rather than posted.
     */
    private var myHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Reset to 0 and recomputed by every updateBottomBar, then read by the chat click listener as
     * its sales value; a click therefore reports the status of the most recent response.
     */
    private var mChatStatus = 0   // 0普通用户、1sp、2免费抵扣
    /**
     * Follows the same reset-and-recompute rule as mChatStatus, and is read by the ask click
     * listener.
     */
    private var mAskStatus = 0   // 0普通用户、1sp、2免费抵扣
    private var mCenterLine: TextView? = null

    init {
        initView()
    }

    /**
     * 初始化view
     */
    private fun initView() {
        // Inflated with a null parent and not added to this RelativeLayout, so every findViewById
        // below searches this detached tree; getRootView hands it out.
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_consult_list_layout, null)
        consultListEmptyView = mRootView.findViewById(R.id.live_consult_list_empty_top_layout)
        consultListTopLayout = mRootView.findViewById(R.id.live_consult_list_top_bar)
        mTitle = mRootView.findViewById(R.id.live_consult_list_bar_title)
        mDesc = mRootView.findViewById(R.id.live_consult_list_bottom_bar_desc_btn)
        mMine = mRootView.findViewById(R.id.live_consult_list_bottom_bar_mine_btn)
        mCenterLine = mRootView.findViewById(R.id.live_consult_list_bottom_bar_center)
        mAskBtn = mRootView.findViewById(R.id.live_consult_list_bottom_bar_ask_btn_root)
        mChatBtn = mRootView.findViewById(R.id.live_consult_list_bottom_bar_chat_btn_root)
        mBottomDivider = mRootView.findViewById(R.id.live_consult_list_bottom_bar_divider)
        mAskSubTx = mRootView.findViewById(R.id.live_consult_list_bottom_bar_ask_sub_btn)
        mChatSubtv = mRootView.findViewById(R.id.live_consult_list_bottom_bar_chat_sub_btn)
        mAskTip = mRootView.findViewById(R.id.live_consult_list_bottom_bar_ask_btn_tip)
        mChatTip = mRootView.findViewById(R.id.live_consult_list_bottom_bar_chat_btn_tip)
        mAskSubSPTx = mRootView.findViewById(R.id.live_consult_list_bottom_bar_ask_sp_sub_btn)
        mAskSubLayout = mRootView.findViewById(R.id.live_consult_list_bottom_bar_ask_sub_btn_layout)
        mChatSubSPTv = mRootView.findViewById(R.id.live_consult_list_bottom_bar_chat_sp_sub_btn)
        mChatSubLayout = mRootView.findViewById(R.id.live_consult_list_bottom_bar_chat_sub_btn_layout)
        mBottomConfWrapperLayout = mRootView.findViewById(R.id.live_consult_list_bottom_bar_conf_layout)
        consultTopMoreLayout = mRootView.findViewById(R.id.live_consult_list_top_more)
        consultRootContainer = mRootView.findViewById(R.id.live_consult_root_container)

        consultMasterText = mRootView.findViewById(R.id.live_consult_list_bar_star_text)
        consultRatingStar = mRootView.findViewById(R.id.consult_rating_star)
        consultRatingStarLayout = mRootView.findViewById(R.id.live_consult_list_top_tip)
        consultPeopleInfo = mRootView.findViewById(R.id.live_consult_list_bar_tip)

        consultGoodsContainer = mRootView.findViewById(R.id.live_consult_list_bottom_bar_goods_layout)
        consultGoodsTitle = mRootView.findViewById(R.id.live_consult_list_bottom_bar_goods_text)
        consultGoodsMoreLayout = mRootView.findViewById(R.id.live_consult_list_bottom_bar_goods_more_layout)
        consultGoodsMoreText = mRootView.findViewById(R.id.live_consult_list_bottom_bar_goods_more)
        consultGoodsInfoLayout = mRootView.findViewById(R.id.live_consult_list_bottom_bar_goods_info_layout)
        consultGoodsInfoName = mRootView.findViewById(R.id.live_consult_list_bottom_bar_goods_info_name)
        consultGoodsInfoSales = mRootView.findViewById(R.id.live_consult_list_bottom_bar_goods_info_sales)
        consultGoodsInfoPraise = mRootView.findViewById(R.id.live_consult_list_bottom_bar_goods_info_praise)
        consultGoodsInfoBuy = mRootView.findViewById(R.id.live_consult_list_bottom_bar_goods_info_buy)
        consultGaokaoGuide = mRootView.findViewById(R.id.live_consult_list_bottom_bar_gaokao_layout)

        consultGaokaoGuide.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                mOnPageEventListener?.onClickGaoKaoGuide()
            }
        })

        // ORs the strike-through bit into the existing paint flags so other flags survive. These
        // two texts display the full fee (feeS) beside the discounted price.
        mAskSubSPTx.paint.setFlags(mAskSubSPTx.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG)
        mChatSubSPTv.paint.setFlags(mChatSubSPTv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG)


        // The ask click has no activation check, unlike chat. It reports the current mAskStatus
        // under "consult_words" and then forwards the click.
        mAskBtn.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // 普通用户：{"sales":0} sp用户： {"sales":1}  免费用户：{"sales":2}
                var extJO = JSONObject().put("sales", mAskStatus)
                mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListClick("consult_words", extJO))
                mOnPageEventListener?.onClickAskBtn()
            }
        })

        mChatBtn.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Chat click behaviour depends on state. Before data arrives, or when confChatList
                // is empty, it does nothing. An activated button reports mChatStatus and calls
                // onClickChatBtn. A button deactivated by onSelfIsInWaitingChatList only shows the
                // forbidden toast.
                mResp?.let { resp ->
                    if (resp.confChatList.size > 0) {
                        if (mChatBtn.isActivated()) {
                            // 普通用户：{"sales":0} sp用户： {"sales":1}  免费用户：{"sales":2}
                            var extJO = JSONObject().put("sales", mChatStatus)
                            mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListClick("consult_link", extJO))
                            mOnPageEventListener?.onClickChatBtn()
                        } else {
                            ToastUtils.show(R.string.liveshow_consult_list_chat_fobbiden)
                        }
                    }
                }

            }
        })

        mDesc.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                var extJO = JSONObject()
                mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListClick("consult_explain", extJO))
                mOnPageEventListener?.onClickDesc()
            }
        })
        mMine.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                var extJO = JSONObject()
                mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListClick("consult_myorder", extJO))
                mOnPageEventListener?.onClickMine()
            }
        })
        consultGoodsMoreLayout.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                var extJO = JSONObject()
                mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListClick("moreservice_btn", extJO))
                mOnPageEventListener?.onClickMore()
            }
        })
        consultGoodsInfoBuy.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                var extJO = JSONObject()
                mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListClick("buy_btn", extJO))
                mOnPageEventListener?.onClickBuy()
            }
        })

        // loading
        mLoadingLayout = mRootView.findViewById<View>(R.id.live_consult_list_loading_layout)
        mLoadingView = mRootView.findViewById(R.id.live_consult_list_loading_view)

        // The shimmer type is picked once, from night mode at construction; a later mode switch
        // does not change it.
        if (LiveSdkRuntime.getLiveContext().isNightMode()) {
            mLoadingView.setType(0);
        } else {
            mLoadingView.setType(1);
        }
        // Lets the shimmer follow the window of the detached root tree and the loading layout it
        // sits in.
        mLoadingView.followWindowOf(mRootView, mLoadingLayout)

        // recycleView
        mRecyclerView = mRootView.findViewById(R.id.live_consult_recycler_view)
        // HidingScrollListener casts the recycler's layout manager to LinearLayoutManager, so
        // swapping in another manager type would throw inside onScrolled.
        mLayoutManager = LinearLayoutManager(context)
        mRecyclerView.setLayoutManager(mLayoutManager)
        // error view
        mNetworkErrorView = mRootView.findViewById(R.id.live_consult_list_error_view)
        // Reload runs showLoading, then hideError, then asks the host to fetch again. The host is
        // expected to answer with showSuccess or showErrorView, which leave the loading state.
        mNetworkErrorView.setReloadClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                showLoading()
                hideError()
                mOnPageEventListener?.loadData()
            }
        })
        // divider view
        mDividerView = mRootView.findViewById(R.id.live_consult_list_divider_view)

        mAdapter = LiveConsultListAdapter(context)
        // Divider display inside the adapter is turned off for this panel; the panel draws its own
        // divider view.
        mAdapter.setShowDividerTag(false)
        mAdapter.setOnItemClickListener(object : LiveConsultListAdapter.OnItemClickListener {
            override fun onClickCancel(item: LiveConsultListItemInfo) {
                var extJO = JSONObject()
                mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListClick("consult_cancel_btn", extJO))
                mOnPageEventListener?.onClickCancel(item)
            }

            override fun onCLickJumpPlayBack(itemInfo: LiveConsultListItemInfo) {
                mOnPageEventListener?.onCLickJumpPlayBack(itemInfo)
            }

            // The adapter reports that its list became empty, for example after cancelConsult
            // removes the last order, so the panel switches to the empty view without a new
            // response.
            override fun onListClearEmpty() {
                showEmptyView()
            }

            // Activation is the inverse of isIn. A viewer already waiting in the chat list gets a
            // deactivated button, and clicking it shows a toast instead of opening chat.
            override fun onSelfIsInWaitingChatList(isIn: Boolean) {
                var isClickable = !isIn
                mChatBtn.setActivated(isClickable)
            }

            override fun onShowCancel(item: LiveConsultListItemInfo) {
                var extJO = JSONObject()
                mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListShow("consult_cancel_btn", extJO))
            }

        })
        mRecyclerView.setAdapter(mAdapter)
        // Connects scroll direction to the rating row's fade; HidingScrollListener explains when
        // onHide and onShow fire.
        mRecyclerView.addOnScrollListener(object : HidingScrollListener() {
            override fun onHide() {
                hideViews()
            }

            override fun onShow() {
                showViews()
            }
        })

        SkinUtils.setBackgroundColor(mNetworkErrorView, R.color.liveshow_alc59)
        SkinUtils.setBackgroundColor(mLoadingLayout, R.color.liveshow_alc59)
        SkinUtils.setBackgroundResource(mDividerView, R.drawable.liveshow_consult_list_bottom_divider)
        SkinUtils.setViewTextColor(mTitle, R.color.liveshow_alc51)
        SkinUtils.setViewTextColor(consultPeopleInfo, R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(consultMasterText, R.color.liveshow_alc54)
        SkinUtils.setViewTextColor(mDesc, R.color.liveshow_alc2)
        SkinUtils.setViewTextColor(mMine, R.color.liveshow_alc2)

        // With isHaokan set, this hides the mine button and its centre line, fixes the top-more
        // width at 59dp, and gives the description a 5dp left margin when its params are
        // LinearLayout params.
        if (LiveSdkRuntime.isHaokan) {
            mMine.visibility = View.GONE
            mCenterLine?.visibility = View.GONE
            consultTopMoreLayout?.layoutParams?.let {
                it.width = DeviceUtil.ScreenInfo.dp2px(context, 59f)
            }
            (mDesc.layoutParams as? LinearLayout.LayoutParams)?.apply {
                leftMargin = DeviceUtil.ScreenInfo.dp2px(context, 5f)
            }
        }
    }

    /**
     * Animates alpha only, so the rating row keeps its layout space while faded. The fade takes
     * 200 ms with a factor-2 accelerating curve.
     */
    private fun hideViews() {
        consultRatingStarLayout?.animate()
                ?.alpha(0f)
                ?.setDuration(200)
                ?.interpolator = AccelerateInterpolator(2f)
    }

    /**
     * Reverses hideViews with the same duration and curve. Because both animate alpha, a show
     * started mid-hide simply retargets to 1.
     */
    private fun showViews() {
        consultRatingStarLayout?.animate()
                ?.alpha(1f)
                ?.setDuration(200)
                ?.interpolator = AccelerateInterpolator(2f)
    }

    /**
     * 数据渲染
     */
    fun showSuccess(resp: LiveConsultListResp, state: LiveState) {
        // The order matters. hideLoading restores the tall container height and the top bar,
        // hideEmptyView resets visibility, and then the bars are filled. updateBottomBar sets the
        // chat button activated before addData, so any onSelfIsInWaitingChatList report made
        // afterwards overrides that.
        hideLoading()
        hideEmptyView()

        updateTopBar(resp)
        updateBottomBar(resp, state)

        consultListEmptyView.setLiveBean(liveBean)
        // The !! makes setOnPageEventListener a precondition of showSuccess; without a listener
        // this line throws.
        consultListEmptyView.setOnPageEventListener(mOnPageEventListener!!)
        consultListEmptyView.updateBottomBar(resp, state)

        // An empty list still fills both bars, then swaps in the empty view. That view has just
        // received the same resp and state for its own bottom bar.
        if (resp.isListEmpty) {
            showEmptyView()
        } else {
            // The container is made visible only on this branch; the empty branch hides it through
            // showEmptyView.
            mAdapter.addData(resp)
            consultRootContainer.visibility = View.VISIBLE
        }
        // Reports the panel show once per showSuccess, after the per-button reports made inside
        // updateBottomBar.
        mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListShow("consultation_float", JSONObject()))

    }

    /**
     * The lookup runs 500 ms after the call, so it sees the adapter's data at that moment. A null
     * orderId posts a runnable that does nothing, and after onDestroy nothing is posted.
     */
    fun scrollToPosition(orderId: String? = null) {
        myHandler?.postDelayed(object : Runnable {
            override fun run() {
                orderId?.let {
                    var position = mAdapter.getItemPosition(it)
                    if (position != NONE_POSITION_SCROLL) {
                        mRecyclerView.smoothScrollToPosition(position)
                    }
                }
            }

        }, 500)
    }


    private fun updateTopBar(resp: LiveConsultListResp) {

        //设置评分
        val rating = resp.valueScore.toFloatOrNull() ?: 0f
        // valueScore arrives as a string; a non-numeric value parses to 0 and hides the row. For
        // example, "4.5" shows 4.5 stars.
        if (rating <= 0) {
            consultRatingStarLayout.visibility = View.GONE
        } else {
            consultRatingStar.setRating(rating)
            consultRatingStarLayout.visibility = View.VISIBLE
        }

        // Both counts arrive as strings and are parsed as doubles, so "1234.0" is accepted. They
        // are truncated to Long before NumberUtils formats them. The waiting count appears only
        // inside the total's text, so a total of 0 hides both.
        var totalUserCount = resp.totalUserCount.toDoubleOrNull() ?: 0.0
        var pendUserCount = resp.pendUserCount.toDoubleOrNull() ?: 0.0

        if (totalUserCount <= 0) {
            consultPeopleInfo.visibility = View.GONE
        } else {
            consultPeopleInfo.text = resources?.getString(R.string.liveshow_consultlist_title_tip_string,
                    NumberUtils.convertNumberMaxHunThousand(totalUserCount.toLong()),
                    NumberUtils.convertNumberMaxHunThousand(pendUserCount.toLong()))
            consultPeopleInfo.visibility = View.VISIBLE
        }
    }

    /**
     * Stores resp for the chat click, then configures the ask button, the chat button, the
     * divider, the goods card, the guide entry and the goods texts. Each button's status is reset
     * to 0 and can only become 1 or 2 on its is_sp branch.
     */
    private fun updateBottomBar(resp: LiveConsultListResp?, state: LiveState) {
        mResp = resp
        resp?.let {

            // askPriceText takes one formatted price. priceUnitText takes the full fee and goes
            // into the struck-through SP text.
            val askPriceText = resources.getString(R.string.liveshow_consultlist_bottom_one_time)
            val priceUnitText = resources.getString(R.string.liveshow_consultlist_bottom_one_sp_time_unit)
            // Only the first ask config is read, and any later entries are ignored.
            if (it.confAskList != null && it.confAskList.size > 0) {
                mAskSubLayout.visibility = View.VISIBLE
                mAskBtn.visibility = View.VISIBLE
                mAskBtn.setActivated(true)
                mAskStatus = 0 // 设置为普通用户状态
                var askConf = it.confAskList[0]

                // Fees are integers in hundredths: android_sp_fee 1990 becomes "19.90". The
                // division is in Float, so very large values can lose precision.
                var spFeeS = String.format("%.2f", (askConf.android_sp_fee / 100.0f))
                var feeS = String.format("%.2f", (askConf.android_fee / 100.0f))
                // On the SP path the tip is shown first, then the checks run in order. A GaoKao
                // coupon hides the tip and leaves status 0. A zero SP fee sets status 2. No
                // coupon, or a coupon price ≤ 0, sets status 1. Any other coupon hides the tip.
                if (askConf.is_sp == 1) {
                    mAskTip.visibility = View.VISIBLE
                    if (askConf.askCouponInfo != null && askConf.askCouponInfo?.isGaoKaoCoupon() == true) {
                        mAskTip.visibility = View.GONE
                    } else if (askConf.android_sp_fee == 0) {
                        mAskStatus = 2 // 设置为免费抵扣
                        mAskTip.text = context.getText(R.string.liveshow_bottombar_consult_exemption_text)
                    } else if (askConf.askCouponInfo == null || (askConf.askCouponInfo?.price ?: 0) <= 0) {
                        mAskStatus = 1 // 设置为 sp 用户
                        mAskTip.text = context.getText(R.string.liveshow_bottombar_consult_exemption_sp_text)
                    } else {
                        mAskTip.visibility = View.GONE
                    }
                    // Price text for SP users: a GaoKao coupon shows the free text; a positive
                    // getPriceFee shows the SP fee minus the coupon; otherwise the plain SP fee is
                    // shown. All three show the full fee struck through.
                    if (askConf.askCouponInfo != null && askConf.askCouponInfo?.isGaoKaoCoupon() == true) {
                        mAskSubTx.text = resources?.getString(R.string.liveshow_consult_coupon_free_text);
                        mAskSubSPTx.visibility = View.VISIBLE

                        var priceUnitText2 = String.format(priceUnitText, feeS)
                        mAskSubSPTx.setText(priceUnitText2)

                    } else if (askConf.askCouponInfo != null && (askConf.askCouponInfo?.getPriceFee(liveBean?.isUseYYCoin) ?: 0) > 0) {
                        // 有优惠券
                        var amount = askConf.android_sp_fee - askConf.askCouponInfo?.getPriceFee(liveBean?.isUseYYCoin)!!
                        // Example: android_sp_fee 1990 with getPriceFee 500 gives amount 1490,
                        // shown as "14.90". A coupon larger than the fee gives a negative amount,
                        // which is formatted as it stands.
                        var discountFeeS = String.format("%.2f", (amount / 100.0f))
                        var priceText = resources.getString(R.string.liveshow_consultlist_bottom_one_time_with_coupon)

                        var askPriceText = String.format(priceText, discountFeeS)
                        mAskSubTx.text = askPriceText
                        mAskSubSPTx.visibility = View.VISIBLE

                        var priceUnitText2 = String.format(priceUnitText, feeS)
                        mAskSubSPTx.setText(priceUnitText2)
                    } else {
                        mAskSubTx.text = String.format(askPriceText, spFeeS)
                        mAskSubSPTx.visibility = View.VISIBLE

                        var priceUnitText2 = String.format(priceUnitText, feeS)
                        mAskSubSPTx.setText(priceUnitText2)
                    }
                } else {
                    // Non-SP path. mAskStatus stays 0 here whatever coupon applies, so clicks and
                    // shows report sales 0.
                    if (askConf.askCouponInfo != null && askConf.askCouponInfo?.isGaoKaoCoupon() == true) {
                        mAskSubSPTx.visibility = View.VISIBLE
                        mAskTip.visibility = View.GONE
                        mAskSubTx.text = context.getText(R.string.liveshow_consult_coupon_free_text);

                        var priceUnitText2 = String.format(priceUnitText, feeS)
                        mAskSubSPTx.setText(priceUnitText2)
                    } else if (askConf.askCouponInfo != null && (askConf.askCouponInfo?.getPriceFee(liveBean?.isUseYYCoin) ?: 0) > 0) { //有优惠券
                        mAskSubSPTx.visibility = View.VISIBLE
                        mAskTip.text = context.getText(R.string.liveshow_bottombar_consult_exemption_sp_text)
                        mAskTip.visibility = View.VISIBLE
                        // Non-SP users are discounted from android_fee, not the SP fee:
                        // android_fee 2990 minus 500 shows "24.90", with the tip and the struck
                        // full fee visible.
                        var amount = askConf.android_fee - askConf.askCouponInfo?.getPriceFee(liveBean?.isUseYYCoin)!!
                        var discountFeeS = String.format("%.2f", (amount / 100.0f))
                        var priceText = resources.getString(R.string.liveshow_consultlist_bottom_one_time_with_coupon)

                        var askPriceText = String.format(priceText, discountFeeS)
                        mAskSubTx.text = askPriceText

                        var priceUnitText2 = String.format(priceUnitText, feeS)
                        mAskSubSPTx.setText(priceUnitText2)
                    } else {
                        // Plain case: only the full fee is shown, with no tip and no struck price.
                        mAskSubTx.text = String.format(askPriceText, feeS)
                        mAskTip.visibility = View.GONE
                        mAskSubSPTx.visibility = View.GONE
                    }
                }
                // 普通用户：{"sales":0} sp用户： {"sales":1}  免费用户：{"sales":2}
                var extJO = JSONObject().put("sales", mAskStatus)
                // Reports the final ask status once per updateBottomBar, which means once per
                // showSuccess.
                mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListShow("consult_words", extJO))
            } else {
                // With no ask config the button and its sub-layout are hidden, unless
                // isConfInvalid below makes the button visible again.
                mAskSubLayout.visibility = View.GONE
                mAskBtn.visibility = View.GONE
            }

            // Mirrors the ask logic with payCouponInfo. The GaoKao checks here also require
            // askCouponInfo to be non-null while testing payCouponInfo.
            if (it.confChatList != null && it.confChatList.size > 0) {
                mChatSubLayout.visibility = View.VISIBLE
                mChatBtn.visibility = View.VISIBLE
                mChatBtn.setActivated(true)
                mChatStatus = 0 // 设置为普通用户状态
                var chatConf = it.confChatList[0]

                var spFeeS = String.format("%.2f", (chatConf.android_sp_fee / 100.0f))
                var feeS = String.format("%.2f", (chatConf.android_fee / 100.0f))
                if (chatConf.is_sp == 1) {
                    mChatTip.visibility = View.VISIBLE
                    if (chatConf.payCouponInfo != null && chatConf.askCouponInfo != null
                            && chatConf.payCouponInfo?.isGaoKaoCoupon() == true) {
                        mChatTip.visibility = View.GONE
                    } else if (chatConf.android_sp_fee == 0) {
                        mChatStatus = 2 // 设置为免费抵扣
                        mChatTip.text = context.getText(R.string.liveshow_bottombar_consult_exemption_text)
                    } else if (chatConf.payCouponInfo == null || (chatConf.payCouponInfo?.price ?: 0) <= 0) {
                        mChatStatus = 1 // 设置为 sp 用户
                        mChatTip.text = context.getText(R.string.liveshow_bottombar_consult_exemption_sp_text)
                    } else {
                        mChatTip.visibility = View.GONE
                    }
                    if (chatConf.payCouponInfo != null && chatConf.askCouponInfo != null
                            && chatConf.payCouponInfo?.isGaoKaoCoupon() == true) {
                        mChatSubtv.text = resources.getString(R.string.liveshow_consult_coupon_free_text)
                        mChatSubSPTv.visibility = View.VISIBLE

                        var priceUnitText2 = String.format(priceUnitText, feeS)
                        // 起 is appended only while mChatStatus is 1, that is an SP fee with no
                        // positive coupon price. The formatted unit text then ends in 起.
                        if (chatConf.payCouponInfo == null || (chatConf.payCouponInfo?.price ?: 0) <= 0) {
                            if (mChatStatus == 1) { //需要带起
                                priceUnitText2 = priceUnitText2 + "起"
                            }

                        }
                        mChatSubSPTv.setText(priceUnitText2)
                    } else if (chatConf.payCouponInfo != null && (chatConf.payCouponInfo?.getPriceFee(liveBean?.isUseYYCoin) ?: 0) > 0) {
                        // 有优惠券
                        var amount = chatConf.android_sp_fee - chatConf.payCouponInfo?.getPriceFee(liveBean?.isUseYYCoin)!!
                        var discountFeeS = String.format("%.2f", (amount / 100.0f))
                        var priceText = resources.getString(R.string.liveshow_consultlist_bottom_one_time_with_coupon)

                        var askPriceText = String.format(priceText, discountFeeS)
                        mChatSubtv.text = askPriceText
                        mChatSubSPTv.visibility = View.VISIBLE

                        var priceUnitText2 = String.format(priceUnitText, feeS)
                        if (chatConf.payCouponInfo == null || (chatConf.payCouponInfo?.price ?: 0) <= 0) {
                            if (mChatStatus == 1) { //需要带起
                                priceUnitText2 = priceUnitText2 + "起"
                            }
                        }
                        mChatSubSPTv.setText(priceUnitText2)
                    } else {
                        mChatSubtv.text = String.format(askPriceText, spFeeS)
                        mChatSubSPTv.visibility = View.VISIBLE
                        var priceUnitText2 = String.format(priceUnitText, feeS)
                        if (chatConf.payCouponInfo == null || (chatConf.payCouponInfo?.price ?: 0) <= 0) {
                            if (mChatStatus == 1) { //需要带起
                                priceUnitText2 = priceUnitText2 + "起"
                            }
                        }
                        mChatSubSPTv.setText(priceUnitText2)
                    }
                } else {
                    // Non-SP defaults are written first, then overwritten by either coupon branch
                    // below, so the final visibility comes from whichever branch matches.
                    mChatSubtv.text = String.format(askPriceText, feeS)
                    mChatTip.visibility = View.GONE
                    mChatSubSPTv.visibility = View.GONE
                    if (chatConf.payCouponInfo != null && chatConf.askCouponInfo != null
                            && chatConf.payCouponInfo?.isGaoKaoCoupon() == true) {
                        mChatSubSPTv.visibility = View.VISIBLE
                        mChatTip.visibility = View.GONE
                        mChatSubtv.text = resources.getString(R.string.liveshow_consult_coupon_free_text)

                        mChatSubSPTv.setText(String.format(priceUnitText, feeS))
                    } else if (chatConf.payCouponInfo != null && (chatConf.payCouponInfo?.getPriceFee(liveBean?.isUseYYCoin) ?: 0) > 0) { //有优惠券
                        mChatSubSPTv.visibility = View.VISIBLE
                        mChatTip.text = context.getText(R.string.liveshow_bottombar_consult_exemption_sp_text)
                        mChatTip.visibility = View.VISIBLE
                        // Non-SP chat discount also starts from android_fee. For example, 2990
                        // minus a getPriceFee of 990 shows "20.00".
                        var amount = chatConf.android_fee - chatConf.payCouponInfo?.getPriceFee(liveBean?.isUseYYCoin)!!
                        var discountFeeS = String.format("%.2f", (amount / 100.0f))
                        var priceText = resources.getString(R.string.liveshow_consultlist_bottom_one_time_with_coupon)

                        var askPriceText = String.format(priceText, discountFeeS)
                        mChatSubtv.text = askPriceText

                        var priceUnitText2 = String.format(priceUnitText, feeS)
                        mChatSubSPTv.setText(priceUnitText2)
                    } else {
                        mChatSubtv.text = String.format(askPriceText, feeS)
                        mChatTip.visibility = View.GONE
                        mChatSubSPTv.visibility = View.GONE
                    }
                }
                // 普通用户：{"sales":0} sp用户： {"sales":1}  免费用户：{"sales":2}
                var extJO = JSONObject().put("sales", mChatStatus)
                // Reports the final chat status under "consult_link", mirroring the ask report
                // above.
                mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListShow("consult_link", extJO))
            } else {
                mChatSubLayout.visibility = View.GONE
                mChatBtn.visibility = View.GONE
            }

            // isConfInvalid forces both buttons visible even when their config lists were empty,
            // and the divider check that follows then shows the divider.
            if (it.isConfInvalid) {
                mAskBtn.visibility = View.VISIBLE
                mChatBtn.visibility = View.VISIBLE
            }
            // The divider separates the two buttons, so it appears only when both are visible.
            if (mAskBtn.visibility == View.VISIBLE && mChatBtn.visibility == View.VISIBLE) {
                mBottomDivider.visibility = View.VISIBLE
            } else {
                mBottomDivider.visibility = View.GONE
            }

            // The goods card follows the liveBean field set through setLiveBean. Each time the
            // card is shown, the "1v1_card" report fires again.
            if (liveBean?.oneToOneStatusForLive == true) {
                consultGoodsContainer.visibility = View.VISIBLE
                mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListShow("1v1_card", JSONObject()))
            } else {
                consultGoodsContainer.visibility = View.GONE
            }
            // The guide entry needs all three conditions: no coupon held, couponNum below 5, and a
            // non-empty gaoKaoHomepage on state.liveBean, which is the state's bean and not the
            // liveBean field.
            if (resp.gaoKaoCoupon.hasCoupon == 0 && resp.gaoKaoCoupon.couponNum < 5 &&
                    !TextUtils.isEmpty(state.liveBean?.gaoKaoHomepage)) {
                consultGaokaoGuide.visibility = View.VISIBLE
            } else {
                consultGaokaoGuide.visibility = View.GONE
            }

            consultGoodsTitle.text = resp.consultWidget.name

            consultGoodsInfoName.text = resp.goodsInfo.name
            if (!TextUtils.isEmpty(resp.goodsInfo.discountName)) {
                // The buy text is a concatenation. discountName is prefixed only when it is
                // non-empty, and priceInfo and schemeText are separated by two spaces.
                consultGoodsInfoBuy.text = resp.goodsInfo.discountName + resp.goodsInfo.priceInfo + "  " + resp.goodsInfo.schemeText
            } else {
                consultGoodsInfoBuy.text = resp.goodsInfo.priceInfo + "  " + resp.goodsInfo.schemeText
            }
            consultGoodsMoreText.setText(resp.moreSchemaText)
            val saleCount = resp.goodsInfo.saleCount.toDoubleOrNull() ?: 0.0
            // A non-numeric or non-positive saleCount hides sales and praise and centres the name
            // vertically. The else branch removes that rule again, because these views are reused
            // across responses.
            if (saleCount <= 0) {
                consultGoodsInfoSales.visibility = View.GONE
                consultGoodsInfoPraise.visibility = View.GONE
                (consultGoodsInfoName.layoutParams as? RelativeLayout.LayoutParams)?.apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
            } else {
                consultGoodsInfoSales.visibility = View.VISIBLE
                consultGoodsInfoPraise.visibility = View.VISIBLE
                (consultGoodsInfoName.layoutParams as? RelativeLayout.LayoutParams)?.removeRule(RelativeLayout.CENTER_VERTICAL)
                consultGoodsInfoSales.text = resources?.getString(R.string.liveshow_consultlist_bottom_bar_goods_info_sales,
                        NumberUtils.convertNumberMaxHunThousand(saleCount.toLong()))
                consultGoodsInfoPraise.text = resp.goodsInfo.goodRateInfo
            }
        }
    }

    /**
     * Overrides View.getRootView, which normally returns the topmost view of the attached
     * hierarchy, to return the detached inflated tree. Callers that expect the usual meaning get
     * this panel's content instead.
     */
    override fun getRootView(): View {
        return mRootView;
    }

    fun setOnPageEventListener(listener: OnPageEventListener) {
        this.mOnPageEventListener = listener
    }

    /**
     * hideLoading stops the shimmer animation when the view leaves the window. It also resets the
     * top bar and the container height as a side effect.
     */
    override fun onDetachedFromWindow() {
        hideLoading()
        super.onDetachedFromWindow()
    }

    /**
     * Switches both the empty view and the main container between two skins. True uses the _hfull
     * backgrounds, fixed goods-card heights (sdk_ds96 / sdk_ds80), a MATCH_PARENT empty view, and
     * hides the goods info, the fill view and top-more. False restores the wrap-content layout and
     * shows them.
     */
    fun isScreenHFull(isHFull: Boolean) {
        if (isHFull) {
            SkinUtils.setBackgroundResource(consultListEmptyView, R.drawable.liveshow_ask_answer_list_title_bar_bg_hfull)
            consultListEmptyView.consultGoodsContainer.background = resources?.getDrawable(R.drawable.liveshow_pay_consult_goods_bg_h)
            consultListEmptyView.consultGoodsContainer.layoutParams.height = resources.getDimension(R.dimen.sdk_ds96).toInt()

            consultListEmptyView.rootViewLayout.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            consultListEmptyView.bottomFillView.visibility = View.GONE

            SkinUtils.setBackgroundResource(consultRootContainer, R.drawable.liveshow_ask_answer_list_title_bar_bg_hfull)
            consultGoodsContainer.background = resources?.getDrawable(R.drawable.liveshow_pay_consult_goods_bg_h)
            consultGoodsContainer.layoutParams.height = resources.getDimension(R.dimen.sdk_ds80).toInt()
            consultGoodsInfoLayout.visibility = View.GONE
            consultTopMoreLayout?.visibility = View.GONE
            SkinUtils.setBackgroundResource(mNetworkErrorView, R.drawable.liveshow_ask_answer_list_title_bar_bg_hfull)
            SkinUtils.setBackgroundResource(mLoadingLayout, R.drawable.liveshow_ask_answer_list_title_bar_bg_hfull)
        } else {
            SkinUtils.setBackgroundResource(consultListEmptyView, R.drawable.liveshow_ask_answer_list_title_bar_bg)
            consultListEmptyView.consultGoodsContainer.background = resources?.getDrawable(R.drawable.liveshow_pay_consult_goods_bg)
            consultListEmptyView.consultGoodsContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

            consultListEmptyView.rootViewLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            consultListEmptyView.bottomFillView.visibility = View.VISIBLE

            SkinUtils.setBackgroundResource(consultRootContainer, R.drawable.liveshow_ask_answer_list_title_bar_bg)
            consultGoodsContainer.background = resources?.getDrawable(R.drawable.liveshow_pay_consult_goods_bg)
            consultGoodsContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            consultGoodsInfoLayout.visibility = View.VISIBLE
            consultTopMoreLayout?.visibility = View.VISIBLE
            SkinUtils.setBackgroundResource(mNetworkErrorView, R.drawable.liveshow_ask_answer_list_title_bar_bg)
            SkinUtils.setBackgroundResource(mLoadingLayout, R.drawable.liveshow_ask_answer_list_title_bar_bg)
        }
    }

    /**
     * hideLoading makes the top bar visible, so hiding it must come last; swapping the order would
     * leave the top bar over the error view.
     */
    fun showErrorView() {
        hideLoading()
        showError()
        consultListTopLayout.visibility = View.GONE
    }

    /**
     * Loading shows the container at a fixed 324dp with the top bar hidden and the shimmer
     * running; hideLoading undoes all three.
     */
    fun showLoading() {

        consultListTopLayout.visibility = View.GONE
        consultRootContainer.visibility = View.VISIBLE
        consultRootContainer.layoutParams.height = LiveUIUtils.dp2px(324f)
        mLoadingLayout.visibility = View.VISIBLE
        mLoadingView.startShimmerAnimation()
    }

    private fun hideLoading() {
        consultListTopLayout.visibility = View.VISIBLE
        // Content height is 70% of the display plus 36dp. For example, a 2000 px display at
        // density 3 gives 1400 + 108 = 1508 px.
        consultRootContainer.layoutParams.height = (DeviceUtil.ScreenInfo.getDisplayHeight(context) * 0.7f).toInt() + DeviceUtil.ScreenInfo.dp2px(context, 36f)
        mLoadingLayout.visibility = View.GONE
        mLoadingView.stopShimmerAnimation()
    }

    /**
     * Icon, title and button text are reapplied on every call, so the error view looks the same
     * whichever state came before.
     */
    private fun showError() {
        consultRootContainer.visibility = View.VISIBLE
        mNetworkErrorView.visibility = View.VISIBLE
        mNetworkErrorView.setIcon(R.drawable.liveshow_empty_icon_network_error)
        mNetworkErrorView.setTitle(R.string.liveshow_common_emptyview_detail_text)
        mNetworkErrorView.setButtonText(R.string.liveshow_magicbox_on_empty_reload)
        mNetworkErrorView.setButtonTextVisible(View.VISIBLE)

    }

    private fun hideError() {
        mNetworkErrorView.visibility = View.GONE
    }

    /**
     * Shows the empty view and hides the whole content container, including the bottom bar of this
     * panel. The empty view carries its own bottom bar, filled in showSuccess.
     */
    private fun showEmptyView() {
        consultListEmptyView.visibility = View.VISIBLE
        consultRootContainer.visibility = View.GONE
    }

    /**
     * This also hides the network error view, so a successful load after an error clears it even
     * without the reload button.
     */
    private fun hideEmptyView() {
        consultListEmptyView.visibility = View.GONE
        consultRootContainer.visibility = View.VISIBLE
        mNetworkErrorView.visibility = View.GONE
    }

    /**
     * After this, clicks and adapter callbacks still fire but reach no listener, pending scrolls
     * are discarded, and showSuccess would throw on its !!.
     */
    fun onDestroy() {
        mOnPageEventListener = null
        myHandler?.removeCallbacksAndMessages(null)
        myHandler = null
    }

    /**
     * Delegates to the adapter; if that empties the list, onListClearEmpty switches to the empty
     * view.
     */
    fun cancelConsult(orderId: String) {
        mAdapter.cancelConsult(orderId)
    }

    /**
     * Affects only later updateBottomBar and showSuccess calls; fields already rendered are not
     * refreshed.
     */
    fun setLiveBean(liveBean: LiveBean?) {
        this.liveBean = liveBean
    }

    /**
     * Host callbacks. loadData is called on reload, onUbc carries every show and click report, and
     * the click methods are called after their report.
     */
    interface OnPageEventListener {
        fun loadData()
        fun onClickChatBtn()
        fun onClickAskBtn()
        fun onClickCancel(item: LiveConsultListItemInfo)
        fun onClickBuy()
        fun onClickDesc()
        fun onClickMine()
        fun onClickMore()
        fun onClickOne2OneConsult()
        fun onClickGaoKaoGuide()
        fun onClickJumpTbean(amount: Long)
        fun onCLickJumpPlayBack(itemInfo: LiveConsultListItemInfo)
        fun onUbc(action: ConsultAction)
    }

    /**
     * 边界值检测 RecyclerView滑动监听 判断顶部显示或者隐藏
     */
    abstract class HidingScrollListener : RecyclerView.OnScrollListener() {
        /**
         * Holds signed pixels, accumulated only in the direction that would flip visibility:
         * downward while visible, upward while hidden. It resets to 0 on each flip.
         */
        private var scrolledDistance = 0
        private var controlsVisible = true

        /**
         * The checks run before this call's dy is added, so a crossing acts on the next callback.
         * With dy 8, 8, 8 the sum reaches 24 after the third call, and onHide fires on the fourth.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val firstVisibleItem: Int
            if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                onHide()
                controlsVisible = false
                scrolledDistance = 0
            } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
                // The cast requires the recycler to use a LinearLayoutManager, as the panel sets
                // up in initView.
                firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // If the list is not near the top, the distance keeps growing negative without a
                // reset. onShow then fires on the first callback after item 0 or 1 becomes the
                // first visible item.
                if (firstVisibleItem <= 1 && !controlsVisible) {
                    onShow()
                    controlsVisible = true
                    scrolledDistance = 0
                }
            }

            // Scrolling in the direction that keeps the current state is ignored, so small
            // back-and-forth moves do not cancel each other.
            if (controlsVisible && dy > 0 || !controlsVisible && dy < 0) {
                scrolledDistance += dy
            }
        }

        abstract fun onHide()

        abstract fun onShow()

        companion object {

            // Pixel distance, in either direction, that must be exceeded before visibility flips.
            private const val HIDE_THRESHOLD = 20
        }
    }
}
