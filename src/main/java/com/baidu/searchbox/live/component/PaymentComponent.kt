/*
 * Shows a paywall overlay above the live or playback player when paid content has not been bought,
 * and drives the purchase flow. The component subscribes to the LiveState store. Its subscribe
 * method captures the player on PlayerAction.Created and shows the overlay on the first frame,
 * when the preview times out or when playback ends. The overlay's views are inflated on the first
 * show. The buy button sends a pay-rule request whose callback calls onPay, and onPay either asks
 * for login or opens the payment panel. Shared state (the payment flags, the player reference and
 * mForceSwitchHalf) links actions that arrive at different times, so PlayerAction.Created must
 * come before any overlay can appear.
 */
package com.baidu.searchbox.live.component

import android.content.res.Configuration
import android.graphics.Paint
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.component.paylive.LivePaymentAction
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.PopSchemeAction
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.payment.IPayStatusListener
import com.baidu.searchbox.live.payrule.LivePayRuleAction
import com.baidu.searchbox.live.payrule.data.LivePayRuleParams
import com.baidu.searchbox.live.sdk.player.LivePlayerService
import com.baidu.searchbox.live.sdk.player.isFullMode
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveTagView
import com.baidu.searchbox.player.event.ControlEvent
import com.baidu.searchbox.player.event.LayerEvent
import com.baidu.searchbox.player.event.VideoEvent

/**
 * Registers itself with the store in onCreate and unregisters in onDestroy, so subscribe only runs
 * between those two calls.
 */
class PaymentComponent : UiComponent(), Subscriber<LiveState> {
    private val TAG: String = "PaymentComponent"

    /**
     * Created on first access, and its children are inflated only by initContainerView, so every
     * lateinit view field below stays unassigned until the overlay is first shown.
     */
    private val mContainer: ViewGroup by lazy { FrameLayout(context) }
    private lateinit var tvDiscountPrice: TextView
    private lateinit var tvOriginalPrice: TextView
    private lateinit var btnPay: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var btnReplay: Button
    /**
     * Assigned only in initContainerView, so showLoading and finishLoading use a non-null value as
     * the sign that the lateinit views are ready.
     */
    private var mTipsInfoRoot: View? = null
    private lateinit var tvTipsText: TextView
    /**
     * Nullable so that setHorizontalTopTitleParams and setTitle do nothing when orientation
     * actions arrive before inflation.
     */
    private var mTitleRoot: ViewGroup? = null
    private lateinit var mTitleIvBack: ImageView
    private lateinit var mTitleTvTitle: TextView
    private lateinit var mTitleLiveTag: LiveTagView
    /**
     * Recomputed from the liveBean on both ResSuccess and PlayerAction.Created; a missing liveBean
     * counts as not paid.
     */
    private var isLivingPayment = false
    private var isLiveBackPayment = false
    /**
     * Set when buy is tapped on a landscape video in full mode; the Orientation handler clears it
     * after it finally starts the purchase.
     */
    private var mForceSwitchHalf = false
    var store: Store<LiveState>? = null

    /**
     * Stays null until PlayerAction.Created; showAlbumUi returns at once while it is null.
     */
    private var player: LivePlayer? = null

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun createView(): View {
        return mContainer.apply {
            id = R.id.liveshow_payment_layer
        }
    }

    /**
     * Dispatches on the action's type; action types not listed here are ignored.
     */
    override fun subscribe(state: LiveState) {
        Log.i(TAG, "subscribe: ${state.action.javaClass.simpleName}")
        when (val commonAction = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                val liveBean = state.liveBean
                isLivingPayment = liveBean?.isLivingPayment() ?: false
                isLiveBackPayment = liveBean?.isPlayBackPayment() ?: false
                // A room with neither paid live nor paid playback has its container removed from
                // the parent, so the overlay takes no space there.
                if (!isLivingPayment && !isLiveBackPayment) {
                    if (mContainer.parent != null) {
                        (mContainer.parent as ViewGroup).removeView(mContainer)
                    }
                }
            }
            is LiveAction.PlayerAction.Created -> {
                val liveBean = state.liveBean
                isLivingPayment = liveBean?.isLivingPayment() ?: false
                isLiveBackPayment = liveBean?.isPlayBackPayment() ?: false
                val livePlayerService = manager.getService(LivePlayerService::class.java)
                player = livePlayerService?.getPlayer()
            }
            is LiveAction.PlayerAction.FirstDisplay -> {
                // 付费直播没有试看时长时，首帧即展示付费专辑
                if (isLivingPayment && (state.liveBean?.livePayServiceInfo?.payInfo?.realFreeTime
                        ?: 0) <= 0) {
                    // With realFreeTime null or 0 the overlay shows on the first frame; with
                    // realFreeTime 30 nothing happens here and PreviewTimeout shows it later.
                    handPreviewEndStatus(state.liveBean)
                }
            }
            is PopSchemeAction.OpenLivePayLivePaymentPanelScheme -> {
                // A scheme that opens the pay panel uses the same pay-rule request as the buy
                // button, but it sends no click statistics event.
                getReadyForPay()
            }
            is LiveAction.PlayerAction.Start -> {
                // Playback start hides the overlay, for example after replay resumes the player.
                mContainer.visibility = View.GONE
            }
            is LiveAction.Orientation -> {
                val liveBean = state.liveBean
                liveBean?.let {
                    // An ori of 1 hides the horizontal title bar and an ori of 2 shows it; other
                    // values change nothing.
                    when (commonAction.ori) {
                        1 -> {
                            setHorizontalTopTitleParams(false)
                            // This finishes a purchase that was put off by the buy click in
                            // full-screen landscape, and only for videos that are not portrait.
                            if (!it.isVideoPortrait() && mForceSwitchHalf) {
                                onAlbumClickBuy()
                                mForceSwitchHalf = false
                            }
                        }
                        2 -> {
                            setHorizontalTopTitleParams(true)
                        }
                    }
                }
            }
            is LiveAction.PlayerAction.OnEnd -> {
                val liveBean = state.liveBean
                // Unlike PreviewTimeout, the end of playback shows the album without sending the
                // hand-album event to the player.
                if (liveBean != null && !liveBean.isLivePaid()) {
                    showAlbumUi(liveBean)
                }
            }
            is LiveAction.PlayerAction.PreviewTimeout -> {
                handPreviewEndStatus(state.liveBean)
            }
            is LiveAction.CoreAction.Detach -> {
                mContainer.visibility = View.GONE
            }
            is LivePayRuleAction.LivePayRuleResultError -> {
                // A failed pay-rule request brings the buy button back in place of the spinner.
                finishLoading()
            }
        }
    }

    /**
     * 横屏全屏时显示标题栏并调整位置，否则隐藏标题栏
     */
    private fun setHorizontalTopTitleParams(isHFull : Boolean){
        val titleRoot = mTitleRoot ?: return
        // Posted to the view's message queue, so the change is applied after the current call
        // returns instead of at once.
        titleRoot.post {
            titleRoot.visibility = if (isHFull) View.VISIBLE else View.GONE
            if (isHFull) {
                val layoutParams = titleRoot.layoutParams as FrameLayout.LayoutParams
                val topMargin = LiveUIUtils.dp2px(10F)
                // Example: if dp2px(10F) gives 30 px and the status bar is 72 px, leftMargin is
                // 102 when immersion is on and 30 when it is off, while topMargin is 30 either
                // way.
                val leftMargin = if (ImmersionUtils.canUseImmersion()) {
                    topMargin + ImmersionUtils.getStatusBarHeight()
                } else {
                    topMargin
                }
                layoutParams.topMargin = LiveUIUtils.dp2px(10F)
                layoutParams.leftMargin = leftMargin
                layoutParams.gravity = Gravity.TOP or Gravity.LEFT
                titleRoot.layoutParams = layoutParams
            }
        }
    }

    /**
     * 展示收费专辑UI，并通知播放器已处理专辑入口
     */
    private fun handPreviewEndStatus(liveBean: LiveBean?) {
        // The player event below is sent even when liveBean is null and no overlay is shown.
        if (liveBean != null) showAlbumUi(liveBean)
        val event: VideoEvent =
            LayerEvent.obtainEvent("action_event_live_show_payment_hand_album")
        player?.sendEvent(event)
    }

    private fun onAlbumShow() {
        // Exposure statistics event, sent each time showAlbumUi completes a show.
        store?.dispatch(LiveUbcExtAction.PaymentBuyLayer("show", "end"))
    }

    private fun onAlbumClickBuy() {
        getReadyForPay()
        store?.dispatch(LiveUbcExtAction.PaymentBuyLayer("click", "buy"))
    }

    private fun onAlbumClickReplay() {
        // Resuming leads to PlayerAction.Start, which hides the container again.
        player?.resumePlayer(true)
        store?.dispatch(LiveUbcExtAction.PaymentBuyLayer("click", "replay"))
    }

    private fun getReadyForPay() {
        // Without a store no request is sent and the purchase never starts.
        store?.let {
            // A null buyerType or roomId becomes the text "null" through toString, while a missing
            // anchor uid becomes an empty string.
            val ruleParams = LivePayRuleParams.FetchPayRuleInfoParams(
                it.state?.liveBean?.anchorUserInfo?.uid ?: "",
                it.state?.liveBean?.livePayServiceInfo?.payInfo?.buyerType.toString(),
                it.state?.liveBean?.roomId.toString(),
                "0"
            ) {
                // Runs only when the rule request succeeds; a failure arrives as
                // LivePayRuleResultError in subscribe.
                onPay()
            }
            it.dispatch(LiveAction.RequestAction(ruleParams))
        }
    }

    private fun onPay() {
        // A user who is not logged in gets an anonymous Login action dispatched, and the payment
        // panel is not opened on this call.
        if (!AccountManager.isLogin()) {
            object : LiveAction.Login {
            }.also {
                store?.dispatch(it)
            }
            return
        }
        store?.dispatch(
            LivePaymentAction.OpenPayLivePaymentPanelAction(object : IPayStatusListener {
                // Orientation handling is turned off while the panel is open and back on when it
                // closes, so the player does not rotate under the panel.
                override fun panelShow() {
                    player?.disableOrientationEventHelper()
                }

                override fun panelDismiss() {
                    player?.enableOrientationEventHelper()
                }

                override fun payStart() {
                    // Swaps the buy button for the spinner, then tells the player the payment has
                    // started through extra key 10 with value 0.
                    showLoading()
                    val event: VideoEvent =
                        ControlEvent.obtainEvent("control_event_payment_status")
                    event.putExtra(10, 0)
                    player?.sendEvent(event)
                }

                override fun payEnd(isPaysucess: Boolean) {
                    // Sends value 1 under the same key whether or not the payment succeeded.
                    finishLoading()
                    val event: VideoEvent =
                        ControlEvent.obtainEvent("control_event_payment_status")
                    event.putExtra(10, 1)
                    player?.sendEvent(event)
                }
            })
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }


    /**
     * 显示收费专辑UI
     * 校验liveBean，不符合则返回
     * 初始化View，设置价格，设置监听
     */
    private fun showAlbumUi(liveBean: LiveBean) {
        // Resets any spinner left from an earlier payment attempt before the checks below.
        finishLoading()
        if (player == null) return
        // All three must hold: the pay service is open, the room is not paid, and isPriceValid
        // finds the price to be shown.
        if (liveBean.isPayServiceOpen() && !liveBean.isLivePaid() && isPriceValid(liveBean)) {
            // Inflates only on the first show; later shows reuse the same views and only refresh
            // their content.
            if (mContainer.getChildAt(0) == null) {
                initContainerView()
            }
            updateTipsInfoPosition(liveBean)
            mContainer.visibility = View.VISIBLE
            val payInfo = liveBean.livePayServiceInfo.payInfo
            // Example: discountPrice "9.9" and originalPrice "19.9" show 9.9 as the main price and
            // 19.9 struck through; without a discount the original price goes in the main field.
            if (payInfo.isDiscount) {
                tvDiscountPrice.text = payInfo.discountPrice
                tvOriginalPrice.visibility = View.VISIBLE
                tvOriginalPrice.text = payInfo.originalPrice
                tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            } else {
                tvOriginalPrice.visibility = View.GONE
                tvDiscountPrice.text = payInfo.originalPrice
            }
            // The listener is replaced on every show, so it always captures the latest liveBean;
            // FastClickHelper drops rapid repeat taps.
            btnPay.setOnClickListener {
                if (FastClickHelper.isFastClick()) return@setOnClickListener
                val player = player
                // A landscape video in full mode is forced to portrait first, and the Orientation
                // handler starts the purchase once that switch arrives.
                if (liveBean.isVideoLand() && player != null && player.isFullMode()) {
                    // 横屏视频全屏时先切回竖屏，切换完成后再发起购买
                    mForceSwitchHalf = true
                    store?.dispatch(LiveAction.LayoutAction.forcePortrait)
                } else {
                    onAlbumClickBuy()
                }
            }
            // The replay button appears only for playback rooms.
            if (liveBean.isPlaybackStatus()) {
                btnReplay.visibility = View.VISIBLE
                btnReplay.setOnClickListener {
                    onAlbumClickReplay()
                }
            } else {
                btnReplay.visibility = View.GONE
            }

            val payInfoTip = liveBean.livePayServiceInfo?.payInfo
            // When payInfo is missing or buyerType is 0 the general tips string is used, and any
            // other buyerType uses the buyer tips string.
            if (payInfoTip == null || payInfoTip.buyerType == 0) {
                tvTipsText.text = context.getString(R.string.liveshow_payment_album_tips)
            } else {
                tvTipsText.text = context.getString(R.string.liveshow_payment_album_buyer_tips)
            }

            onAlbumShow()
            setTitle()
        }
    }

    private fun setTitle() {
        mTitleRoot?.run {
            // The title bar is visible only when the current configuration is landscape.
            visibility =
                if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // From here on, the local visibility hides the view's own property and controls only
            // the playback tag.
            val liveBean = store?.state?.liveBean ?: return

            var visibility = View.GONE

            if (liveBean.isPlaybackStatus()) {
                val info = context.getString(R.string.liveshow_live_playback)
                mTitleLiveTag.setReplayInfo(info)
                visibility = View.VISIBLE
            }

            mTitleLiveTag.visibility = visibility

            val title = liveBean.liveRoomDetailInfo?.title ?: ""
            mTitleTvTitle.text = title
            mTitleIvBack.setOnClickListener {
                store?.dispatch(LiveAction.BackAction.NormalBack)
            }
        }
    }

    /**
     * Checks only the price that showAlbumUi will display: with isDiscount true an empty
     * discountPrice fails even if originalPrice is set, and a missing payInfo always fails.
     */
    private fun isPriceValid(liveBean: LiveBean): Boolean {
        val payInfo = liveBean.livePayServiceInfo?.payInfo
        if (payInfo != null) {
            return if (payInfo.isDiscount) {
                !TextUtils.isEmpty(payInfo.discountPrice)
            } else {
                !TextUtils.isEmpty(payInfo.originalPrice)
            }
        }
        return false
    }

    private fun initContainerView() {
        // The container is opaque and clickable, so touches stop at the overlay and do not reach
        // the player below it.
        mContainer.setBackgroundColor(
            ContextCompat.getColor(context, R.color.liveshow_payment_end_bg)
        )
        mContainer.isClickable = true
        // Inflating with mContainer as the root attaches the layout, so getChildAt(0) is non-null
        // on later shows.
        LayoutInflater.from(context).inflate(R.layout.liveshow_payment_buy_album, mContainer)

        tvDiscountPrice = mContainer.findViewById(R.id.liveshow_album_price)
        tvOriginalPrice = mContainer.findViewById(R.id.liveshow_album_original_price)
        btnPay = mContainer.findViewById(R.id.liveshow_album_pay)

        progressBar = mContainer.findViewById(R.id.liveshow_album_progress_bar)
        btnReplay = mContainer.findViewById(R.id.liveshow_album_replay_btn)
        mTipsInfoRoot = mContainer.findViewById(R.id.liveshow_album_tips_info_root)
        tvTipsText = mContainer.findViewById(R.id.liveshow_album_tips)

        mTitleRoot = mContainer.findViewById(R.id.liveshow_title_back_ly)
        mTitleIvBack = mContainer.findViewById(R.id.backBtn)
        mTitleTvTitle = mContainer.findViewById(R.id.liveshow_title)
        mTitleLiveTag = mContainer.findViewById(R.id.playbackView)


        // Sets the title bar's first state from the current orientation, because no Orientation
        // action may arrive before the first show.
        setHorizontalTopTitleParams(context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * 竖屏视频的提示框水平居中靠上，其余视频的提示框居中
     */
    private fun updateTipsInfoPosition(liveBean: LiveBean) {
        // Does nothing before inflation; a portrait video puts the tips box 254 dp from the top
        // and centered horizontally, and any other video centers it.
        mTipsInfoRoot?.let {
            val params = it.layoutParams as FrameLayout.LayoutParams
            if (liveBean.isVideoPortrait()) {
                params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                params.topMargin = LiveUIUtils.dp2px(254F)
            } else {
                params.topMargin = 0
                params.gravity = Gravity.CENTER
            }
            it.layoutParams = params
        }
    }

    /**
     * 计算适配竖屏模式下的视频收费专辑UI位置。
     *
     * @return 返回适配竖屏的视频收费专辑UI顶部外边距
     */
    private fun getPortraitVideoMargin(tipsRoot: View): Int {
        var margin = LiveUIUtils.dp2px(254F)
        val root = mContainer.parent.parent as ViewGroup
        val videoContainer = root.findViewById<ViewGroup>(R.id.liveshow_root_swipe_container)
        val contentTop = videoContainer.top

        val topbar = root.findViewById<ViewGroup>(R.id.liveshow_top_bar)
        val topBarBottom = topbar?.bottom ?: 0

        val listContainer = root.findViewById<ViewGroup>(R.id.liveshow_im_list)
        val listContainerTop = listContainer?.top ?: 0

        if (topBarBottom > 0 && listContainerTop > 0) {
            val space = listContainerTop - topBarBottom
            val remainder = space - tipsRoot.height
            val offset = remainder / 2
            if (topBarBottom + offset + contentTop > 0) {
                margin = contentTop + topBarBottom + offset
            }
        }
        return margin
    }

    private fun showLoading() {
        // Before inflation btnPay and progressBar are unassigned, so the null check keeps them
        // from being touched.
        if (mTipsInfoRoot != null) {
            btnPay.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE
        }
    }

    private fun finishLoading() {
        // Same guard as showLoading, since this runs from showAlbumUi and on rule errors, possibly
        // before the first inflation.
        if (mTipsInfoRoot != null) {
            btnPay.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }
}
