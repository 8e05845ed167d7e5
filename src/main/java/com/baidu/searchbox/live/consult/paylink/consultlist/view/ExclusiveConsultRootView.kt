/*
 * A LinearLayout subclass that inflates the exclusive consult panel, wires its bottom-bar buttons,
 * reload button and child service and evaluation views, and forwards clicks and report events to
 * an OnPageEventListener. The host sets the listener, calls showLoading, then either showSuccess
 * or showErrorView once a request finishes. The error view's reload button restarts this cycle by
 * asking the listener to loadData. showSuccess fills the header, tabs and evaluation section only
 * for an initial request, but refreshes the goods list on every call. onDestroy drops the
 * listener.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.ConsultAction
import com.baidu.searchbox.live.consult.paylink.consultlist.model.LiveExclusiveConsultListResp
import com.baidu.searchbox.live.consult.paylink.consultlist.view.exclusive.ExclusiveConsultEvaluateView
import com.baidu.searchbox.live.consult.paylink.consultlist.view.exclusive.ExclusiveConsultServiceView
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.view.NetworkErrorView
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView
import org.json.JSONObject

class ExclusiveConsultRootView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * All lateinit views are assigned in initView, which runs from init, so they are set before
     * any public method can run.
     */
    private lateinit var mLoadingLayout: View
    private lateinit var mLoadingView: BdShimmerView
    private lateinit var mNetworkErrorView: NetworkErrorView
    private lateinit var mServiceContainView: LinearLayout
    private lateinit var mRootView: View
    private lateinit var mTitle: TextView
    private lateinit var mDesc: TextView
    private lateinit var mMine: TextView
    private lateinit var mBannerMainLabelView: TextView
    private lateinit var mBannerSubLabelView: TextView
    private var mCenterLine: TextView? = null
    private lateinit var mEvaluateModuleView: ExclusiveConsultEvaluateView
    private lateinit var exclusiveConsultServiceView: ExclusiveConsultServiceView
    private var consultTopMoreLayout: LinearLayout? = null
    private lateinit var mCommentContainView: LinearLayout
    private lateinit var mContentContainerView: ViewGroup
    /**
     * Stays null until setOnPageEventListener is called and again after onDestroy; every use goes
     * through ?., so events in those windows are silently dropped.
     */
    private var mOnPageEventListener: OnPageEventListener? = null

    init {
        initView()
    }

    private fun initView() {
        // Inflated with a null parent and not added to this layout here, so the host must place
        // the view returned by getRootView.
        mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_exculsive_consult_layout, null)
        mTitle = mRootView.findViewById(R.id.live_consult_list_bar_title)
        mDesc = mRootView.findViewById(R.id.live_consult_list_bottom_bar_desc_btn)
        mDesc.setOnClickListener {
            // Each bottom-bar click reports its UBC event first, then forwards the click itself.
            mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListClick("consult_explain", JSONObject()))
            mOnPageEventListener?.onClickDesc()
        }
        mMine = mRootView.findViewById(R.id.live_consult_list_bottom_bar_mine_btn)
        mCenterLine = mRootView.findViewById(R.id.live_consult_list_bottom_bar_center)
        mMine.setOnClickListener {
            mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListClick("consult_myorder", JSONObject()))
            mOnPageEventListener?.onClickMine()
        }
        consultTopMoreLayout = mRootView.findViewById(R.id.live_consult_list_top_more)
        mContentContainerView = mRootView.findViewById(R.id.liveshow_content_container)
        mServiceContainView = mRootView.findViewById(R.id.liveshow_service_container)
        mCommentContainView = mRootView.findViewById(R.id.liveshow_comment_container)
        mBannerMainLabelView = mRootView.findViewById(R.id.tv_banner_main_label)
        mBannerSubLabelView = mRootView.findViewById(R.id.tv_banner_sub_label)
        mLoadingLayout = mRootView.findViewById(R.id.live_consult_list_loading_layout)
        mLoadingView = mRootView.findViewById(R.id.live_consult_list_loading_view)
        mLoadingView.setType(1)
        mLoadingView.followWindowOf(mRootView, mLoadingLayout)
        mNetworkErrorView = mRootView.findViewById(R.id.live_consult_list_error_view)
        mNetworkErrorView.setBackgroundColor(resources.getColor(R.color.liveshow_alc59))
        // Loading is shown and the error hidden before loadData, so the listener is expected to
        // end the cycle with showSuccess or showErrorView, both of which hide the loading layout.
        mNetworkErrorView.setReloadClickListener(OnClickListener {
            showLoading()
            hideError()
            mOnPageEventListener?.loadData()
        })
        // The service and evaluation views are built in code and put into their containers; the
        // evaluation view starts GONE until showSuccess finds values.
        exclusiveConsultServiceView = ExclusiveConsultServiceView(context)
        mServiceContainView.addView(exclusiveConsultServiceView)
        mEvaluateModuleView = ExclusiveConsultEvaluateView(context)
        mCommentContainView.addView(mEvaluateModuleView)
        mEvaluateModuleView.setVisibility(View.GONE)
        // In the Haokan runtime the Mine button and its separator are hidden, the top-more area is
        // narrowed to 59dp, and the desc button gets a 5dp left margin, but only if its params are
        // LinearLayout.LayoutParams.
        if (LiveSdkRuntime.isHaokan()) {
            mMine.setVisibility(View.GONE)
            mCenterLine?.setVisibility(View.GONE)
            consultTopMoreLayout?.layoutParams?.width = DeviceUtil.ScreenInfo.dp2px(context, 59f)
            val params = mDesc.layoutParams as? LinearLayout.LayoutParams
            if (params != null) {
                params.leftMargin = DeviceUtil.ScreenInfo.dp2px(context, 5f)
            }
        }
    }

    public fun showSuccess(resp: LiveExclusiveConsultListResp, initRequest: Boolean) {
        hideLoading()
        hideEmptyView()
        // When initRequest is false, the title, banners, tabs and evaluation section keep whatever
        // an earlier initial call set, and only the goods list below changes.
        if (initRequest) {
            mContentContainerView.setVisibility(View.VISIBLE)
            mTitle.text = resp.name
            mBannerMainLabelView.text = resp.mainCopyWriting
            mBannerSubLabelView.text = resp.subCopyWriting
            // The service view receives the listener only here, so a listener set after the first
            // initial success never reaches it.
            exclusiveConsultServiceView.onPageEventListener = mOnPageEventListener
            exclusiveConsultServiceView.setTabData(resp.tagList)
            val valueInfo = resp.valueInfo
            // The section is shown only when valueList has at least one entry; this method never
            // hides it again once it is visible.
            if (valueInfo != null && !valueInfo.valueList.isNullOrEmpty()) {
                mEvaluateModuleView.setVisibility(View.VISIBLE)
                mEvaluateModuleView.setData(valueInfo, mOnPageEventListener)
            }
        }
        // Runs for both initial and later responses, followed by a show report each time.
        exclusiveConsultServiceView.refreshData(resp.goodsList)
        mOnPageEventListener?.onUbc(ConsultAction.UBCReportConsultListShow("consultation_float", JSONObject()))

    }

    /**
     * Overrides View.getRootView to return the inflated layout instead of the topmost view of the
     * window hierarchy.
     */
    override fun getRootView(): View {
        return mRootView
    }

    fun setOnPageEventListener(listener: OnPageEventListener) {
        this.mOnPageEventListener = listener
    }

    /**
     * Stops the shimmer animation so it does not keep running while the view is detached.
     */
    override fun onDetachedFromWindow() {
        hideLoading()
        super.onDetachedFromWindow()
    }

    /**
     * 全面屏横竖屏显示
     */
    fun isScreenHFull(isHFull: Boolean) {
        // True hides the top-more area, and false shows it again.
        if (isHFull) {
            consultTopMoreLayout?.setVisibility(View.GONE)
        } else {
            consultTopMoreLayout?.setVisibility(View.VISIBLE)
        }
    }

    public fun showErrorView() {
        hideLoading()
        showError()
    }

    public fun showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE)
        mLoadingView.startShimmerAnimation()
    }

    private fun hideLoading() {
        mLoadingLayout.setVisibility(View.GONE)
        mLoadingView.stopShimmerAnimation()
    }

    /**
     * Error and empty states share one NetworkErrorView. The error state shows the reload button,
     * while the empty state hides it.
     */
    private fun showError() {
        mNetworkErrorView.setVisibility(View.VISIBLE)
        mNetworkErrorView.setIcon(R.drawable.liveshow_empty_icon_network_error)
        mNetworkErrorView.setTitle(R.string.liveshow_common_emptyview_detail_text)
        mNetworkErrorView.setButtonText(R.string.liveshow_magicbox_on_empty_reload)
        mNetworkErrorView.setButtonTextVisible(View.VISIBLE)
    }

    /**
     * hideError and hideEmptyView both just hide the shared view, whichever state it was showing.
     */
    private fun hideError() {
        mNetworkErrorView.setVisibility(View.GONE)
    }

    private fun showEmptyView() {
        mNetworkErrorView.setVisibility(View.VISIBLE)
        mNetworkErrorView.setIcon(R.drawable.liveshow_ask_answer_empty_icon)
        mNetworkErrorView.setTitle(R.string.liveshow_consultlist_empty_txt_string)
        mNetworkErrorView.setButtonTextVisible(View.GONE)
    }

    private fun hideEmptyView() {
        mNetworkErrorView.setVisibility(View.GONE)
    }

    /**
     * Clears only this view's reference; the service view keeps the listener it was given in
     * showSuccess.
     */
    fun onDestroy() {
        mOnPageEventListener = null
    }

    /**
     * The host implements these callbacks. Clicks here and in the child views call them to load
     * data, report UBC events, open schemes, or handle tag and amount actions.
     */
    public interface OnPageEventListener {
        public fun loadData()
        public fun onClickDesc()

        public fun onClickMine()

        public fun onUbc(action: ConsultAction)

        public fun onScheme(scheme: String)

        public fun onServiceTagClick(tag: String)

        public fun onClickJumpTbean(amount: Long)
    }
}
