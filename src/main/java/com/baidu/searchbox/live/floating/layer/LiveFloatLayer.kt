/*
 * Draws the control overlay for floating live playback and turns player, control, system and layer
 * events into a small set of visual states. One inflated layout is held in a RelativeLayout, and
 * the child views are looked up lazily from it. Player status changes pick one of four setUi
 * methods, each of which sets the overlay's visibility, so the last call decides what is shown. A
 * close tap either shows a settings guide dialog, gated by a stored preference, or dismisses the
 * float and ends the timing for the shared live bean. Pause and error taps are passed to an
 * external listener.
 */
package com.baidu.searchbox.live.floating.layer

import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.live.utils.ScreenUtils2
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.floating.config.ScaleMode
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.floating.IFloatingPlayerContext
import com.baidu.searchbox.live.floating.LiveFloatingData
import com.baidu.searchbox.live.floating.view.BdVideoCacheView
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.interfaces.service.FloatingService
import com.baidu.searchbox.live.interfaces.service.ToastService
import com.baidu.searchbox.live.lib.NetWorkUtils
import com.baidu.searchbox.live.payment.layer.LiveBaseLayer
import com.baidu.searchbox.live.utils.LivePreferenceUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.widget.LiveDialog
import com.baidu.searchbox.player.constants.PlayerStatus
import com.baidu.searchbox.player.event.VideoEvent

/**
 * 悬浮播放控制层
 */
class LiveFloatLayer (private val mStore: LiveStore?,
                      private val mFloatContext: IFloatingPlayerContext) : LiveBaseLayer(), View.OnClickListener {

  /**
   * The preference key stores whether the close guide may still be shown.
   * floatFromRequestPermission is a mutable process-wide flag, and while it is true a close tap
   * skips the guide.
   */
  companion object {
    const val FLOATING_CLOSE_SETTING_TIPS = "floating_close_setting_tips"
    var floatFromRequestPermission = false
  }

  /**
   * Both services are looked up once, at construction. Every use goes through a safe call, so a
   * missing service turns the toast or auth lookup into a no-op or false.
   */
  private var toastImpl = ServiceManager.getService(ToastService.SERVICE_REFERENCE) as ToastService?
  private var floatingService = ServiceManager.getService(FloatingService.SERVICE_REFERENCE) as FloatingService?

  private val mContainer: RelativeLayout by lazy { RelativeLayout(mContext) }
  /**
   * These lookups only work after the layout has been inflated into mContainer. The init block
   * inflates it before it first touches any of these properties.
   */
  private val mIvClose: ImageView by lazy { mContainer.findViewById<ImageView>(R.id.liveshow_floating_close) }
  private val mIvScale: ImageView by lazy { mContainer.findViewById<ImageView>(R.id.liveshow_floating_scale) }
  private val mIvPause: ImageView by lazy { mContainer.findViewById<ImageView>(R.id.liveshow_floating_pause) }
  private val mViewCover: View by lazy { mContainer.findViewById<View>(R.id.liveshow_float_cover) }
  private val mTxvEnd: TextView by lazy { mContainer.findViewById<TextView>(R.id.liveshow_float_end) }
  private val mLayoutError: LinearLayout by lazy { mContainer.findViewById<LinearLayout>(R.id.liveshow_float_error) }
  private val tvError: TextView by lazy { mContainer.findViewById<TextView>(R.id.liveshow_video_error_text) }

  protected val mIvError: ImageView by lazy { mContainer.findViewById<ImageView>(R.id.liveshow_video_error_img) }

  private val mPreviewEndContainer: LinearLayout by lazy { mContainer.findViewById<LinearLayout>(R.id.liveshow_float_payment_container) }

  private val loadingView: BdVideoCacheView by lazy { mContainer.findViewById<BdVideoCacheView>(R.id.liveshow_floating_loading) }
  /**
   * -1 means no custom tip was set. Any other value is passed to setText as a string resource id.
   */
  private var mCustomErrorTip: Int = -1
  private var mCustomErrorTipLand: Int = -1

  /**
   * 提供外部view点击callback
   */
  var onClickListener: OnViewOperatListener? = null

  /**
   * Order matters here: inflate first so the lazy findViewById calls succeed, then assign the
   * floating framework's click view id, then attach the click listeners.
   */
  init {
    LayoutInflater.from(mContext).inflate(R.layout.liveshow_float_layout, mContainer)
    mContainer.id = com.baidu.searchbox.videoplayer.floating.R.id.floating_click_view_id
    mIvClose.setOnClickListener(this)
    mIvScale.setOnClickListener(this)
    mIvPause.setOnClickListener(this)
    mLayoutError.setOnClickListener(this)
  }

  /**
   * 自定义提示文案
   */
  fun setCustomErrorTip(customErrorTip:Int,customErrorTipLand:Int){
    // The tips are only stored here and are applied later by reverse. The error image is hidden
    // right away.
    this.mCustomErrorTip = customErrorTip
    this.mCustomErrorTipLand = customErrorTipLand
    mIvError.visibility = View.GONE
  }

  /**
   * True reads mCustomErrorTip and false reads mCustomErrorTipLand. For example, after
   * setCustomErrorTip(x, -1), reverse(false) sets the error text to liveshow_video_play_error and
   * does not touch mTxvEnd.
   */
  fun reverse(reverse: Boolean) {
    if (reverse){
      if (mCustomErrorTip != -1) {
        tvError.setText(mCustomErrorTip)
        mTxvEnd.setText(mCustomErrorTip)
      } else {
        tvError.setText(R.string.liveshow_star_video_play_error)
      }
    } else {
      if (mCustomErrorTipLand != -1) {
        tvError.setText(mCustomErrorTipLand)
        mTxvEnd.setText(mCustomErrorTipLand)
      } else {
        tvError.setText(R.string.liveshow_video_play_error)
      }
    }
  }

  /**
   * A newly attached layer starts in the playing look.
   */
  override fun initLayer() {
    setUiPlaying()
  }


  override fun getContentView(): View {
    return mContainer
  }

  // 订阅的事件类型
  override fun getSubscribeEvent(): IntArray =
      intArrayOf(4, 5, 2, 3, 1)


  /**
   * The when branches compare against the lazily resolved views, so only these four views trigger
   * an action.
   */
  override fun onClick(v: View) {
    when(v){
      mIvClose -> {
        // The preference defaults to true and is set to false after the guide runs, so only the
        // first close tap sees the guide. When floatFromRequestPermission is true the guide is
        // skipped and the preference keeps its value.
        if (LivePreferenceUtils.getBoolean(FLOATING_CLOSE_SETTING_TIPS, true)&&!floatFromRequestPermission) {
          showSettingTipsGuide()
          LivePreferenceUtils.putBoolean(FLOATING_CLOSE_SETTING_TIPS, false)
        } else {
          // This sequence dismisses the float and, only if a live bean exists, ends its float
          // timing and clears the exit bean. Both dialog buttons repeat the same sequence.
          mFloatContext.dismiss(true)
          LiveFloatingData.getsLiveBean()?.let {
            LiveUbc.getInstance().endFloatTiming(it)
            LiveFloatingData.setExitLiveBean(null)
          }
        }
      }
      mIvScale -> {
        // The boolean returned by nextScale picks the icon: true gives the large drawable and
        // false gives the small one.
        if(mFloatContext.nextScale())
          mIvScale.setImageResource(R.drawable.liveshow_float_scale_large)
        else
          mIvScale.setImageResource(R.drawable.liveshow_float_scale_small)
      }
      mIvPause -> {
        onClickListener?.onPauseClicked()
      }
      mLayoutError -> {
        onClickListener?.onRestart(v)
      }
    }
  }

  /**
   * Returns false when the service is absent or returns null.
   */
  private fun getAuthState(): Boolean  {
    return floatingService?.getAlertAuthState()?: false
  }

  private fun showSettingTipsGuide() {
    // Without a context no dialog is shown, but the caller still clears the preference, so the
    // guide is not offered again.
    val context = mContext ?: return
    val message = context.resources.getString(R.string.liveshow_floating_close_setting_tips_content)
    val messageView = TextView(context)
    messageView.textSize = 14f
    messageView.text = message
    messageView.isSingleLine = false
    messageView.gravity = Gravity.LEFT
    val messageLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
    messageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
    messageLayoutParams.leftMargin = LiveUIUtils.dp2px(27f)
    messageLayoutParams.rightMargin = LiveUIUtils.dp2px(27f)


    // Each button reports a click with its own label ("close" or "later") and then dismisses the
    // float the same way as a plain close tap. The positive button first opens the floating
    // settings activity by its explicit class name.
    val dialog = LiveDialog.Builder(context).setSystemDialog(true)
        .setTitle(R.string.liveshow_floating_close_setting_tips_title)
        .setPositiveButton(R.string.liveshow_floating_close_setting_tips_positive,
            object: DialogInterface.OnClickListener{
              override fun onClick(di: DialogInterface?, i: Int) {
                LiveUbc.getInstance().reportFloatPlaySettingGuideAskEvent(LiveUbc.UBC_CLICK, "close",mStore?.getState())

                val intent = Intent()
                intent.setClassName("com.baidu.searchbox", "com.baidu.searchbox.FloatingSettingActivity")
                // FLAG_ACTIVITY_NEW_TASK is needed when startActivity is called from a context
                // that is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)

                mFloatContext.dismiss(true)
                LiveFloatingData.getsLiveBean()?.let {
                  LiveUbc.getInstance().endFloatTiming(it)
                  LiveFloatingData.setExitLiveBean(null)
                }
              }
            })
        .setNegativeButton(R.string.liveshow_floating_close_setting_tips_negative,
            object: DialogInterface.OnClickListener{
              override fun onClick(di: DialogInterface?, i: Int) {
                LiveUbc.getInstance().reportFloatPlaySettingGuideAskEvent(LiveUbc.UBC_CLICK, "later",mStore?.getState())
                mFloatContext.dismiss(true)
                LiveFloatingData.getsLiveBean()?.let {
                  LiveUbc.getInstance().endFloatTiming(it)
                  LiveFloatingData.setExitLiveBean(null)
                }
              }

            })
        .setTitleTextColorValue(context.resources.getColor(R.color.liveshow_alc51))
        .setMessageTextColorValue(context.resources.getColor(R.color.liveshow_alc52))
        .setNegativeTextColorValue(context.resources.getColor(R.color.liveshow_alc51))
        .setPositiveTextColorValue(context.resources.getColor(R.color.liveshow_alc51))

    dialog.show()

    // The show event is reported only after show() returns. It carries an empty label and the
    // current store state.
    LiveUbc.getInstance().reportFloatPlaySettingGuideAskEvent(LiveUbc.UBC_SHOW, "",mStore?.getState())

    dialog.setView(messageView, messageLayoutParams)

    // 横屏时按屏幕高度计算对话框宽度
    dialog.setDialogLayoutWidth(if (ScreenUtils2.getOrientation(context)==2) (LiveUIUtils.getScreenHeight() - LiveUIUtils.dp2px(32f)*2) else (LiveUIUtils.getScreenWidth() - LiveUIUtils.dp2px(32F)*2))
  }


  /**
   * Switching into floating mode refreshes the scale icon from the context's current scale mode.
   */
  override fun onLayerEventNotify(event: VideoEvent) {
    when (event.action) {
      "layer_event_switch_floating" ->
        updateScaleIcon()
    }
  }

  /**
   * If Wi-Fi is connected it takes priority over mobile data. If neither is connected, no toast is
   * shown.
   */
  override fun onSystemEventNotify(event: VideoEvent) {
    when(event.action) {
      "system_event_connect_changed" ->
        if (NetWorkUtils.isWifiNetworkConnected()) {
          toastImpl?.showToastBottom(getAppContext(),getAppContext().getString(R.string.liveshow_message_network_wifi))
        } else if (NetWorkUtils.isMobileNetworkConnected()) {
          toastImpl?.showToastBottom(getAppContext(),getAppContext().getString(R.string.liveshow_message_network_3g))
        }
      else -> {

      }
    }
  }


  /**
   * Start shows the loading spinner and stop moves to the end look. The payment preview shows its
   * container and hides the end text.
   */
  override fun onControlEventNotify(event: VideoEvent) {
    when(event.action) {
      "control_event_start" ->
        loadingView.startCacheRotation(View.VISIBLE)
      "control_event_stop" ->
        setUiEnd()
      "action_live_payment_floating_preview_view" ->{
        mPreviewEndContainer.visibility = View.VISIBLE
        mTxvEnd.visibility = View.GONE
      }
      else -> {

      }
    }
  }

  override fun onPlayerEventNotify(event: VideoEvent) {
    when (event.action) {
      "player_event_on_info" -> {
        // The extra under key 1 must be an Int. Code 701 shows the spinner, 702, 904 and 956 hide
        // it, and any other code leaves it unchanged.
        when (event.getExtra(1) as Int) {
          701 -> loadingView.startCacheRotation(View.VISIBLE)
          702 -> loadingView.startCacheRotation(View.INVISIBLE)
          904, 956 -> loadingView.startCacheRotation(View.INVISIBLE)
        }
      }
      "player_event_on_error" ,"player_event_on_prepared" ->
        loadingView.startCacheRotation(View.INVISIBLE)
    }
  }

  /**
   * A null status is ignored. Statuses other than these four keep the current overlay.
   */
  override fun onPlayerStatusChanged(status: PlayerStatus?, old: PlayerStatus?) {
    if (status != null) {
      when(status) {
        PlayerStatus.PLAYING -> setUiPlaying()
        PlayerStatus.PAUSE -> setUiPause()
        PlayerStatus.COMPLETE -> setUiEnd()
        PlayerStatus.ERROR -> setUiError()
        else -> {}
      }
    }
  }

  /**
   * Only close and scale stay visible. Like the end and error looks, this one also hides the
   * loading view.
   */
  fun setUiPlaying() {
    mViewCover.visibility = View.GONE
    mTxvEnd.visibility = View.GONE
    mLayoutError.visibility = View.GONE
    mIvPause.visibility = View.GONE
    mIvClose.visibility = View.VISIBLE
    mIvScale.visibility = View.VISIBLE
    loadingView.hideLoadingView()
    loadingView.visibility = View.GONE
  }

  /**
   * Adds the pause button to the playing controls. Unlike the other three looks, it leaves the
   * loading view as it is.
   */
  private fun setUiPause() {
    mViewCover.visibility = View.GONE
    mTxvEnd.visibility = View.GONE
    mLayoutError.visibility = View.GONE
    mIvPause.visibility = View.VISIBLE
    mIvClose.visibility = View.VISIBLE
    mIvScale.visibility = View.VISIBLE
  }

  /**
   * Shows the cover, the end text and close. Scale is hidden, so resizing is not offered after
   * playback ends.
   */
  private fun setUiEnd() {
    mViewCover.visibility = View.VISIBLE
    mTxvEnd.visibility = View.VISIBLE
    mLayoutError.visibility = View.GONE
    mIvPause.visibility = View.GONE
    mIvClose.visibility = View.VISIBLE
    mIvScale.visibility = View.GONE
    loadingView.hideLoadingView()
    loadingView.visibility = View.GONE
  }

  /**
   * Shows the cover and the tappable error layout, which onClick forwards to onRestart. The end
   * text is hidden.
   */
  private fun setUiError() {
    mViewCover.visibility = View.VISIBLE
    mTxvEnd.visibility = View.GONE
    mLayoutError.visibility = View.VISIBLE
    mIvPause.visibility = View.GONE
    mIvClose.visibility = View.VISIBLE
    mIvScale.visibility = View.GONE
    loadingView.hideLoadingView()
    loadingView.visibility = View.GONE
  }

  /**
   * The icon changes only when the second value of the scale pair is ScaleMode.L. Any other mode
   * keeps the current icon.
   */
  private fun updateScaleIcon() {
    val scaleMode = mFloatContext.getScaleMode()
    if (scaleMode.second == ScaleMode.L) {
      mIvScale.setImageResource(R.drawable.liveshow_float_scale_small)
    }
  }

  /**
   * Both callbacks return Boolean, and onClick ignores the returned value.
   */
  interface OnViewOperatListener {
    fun onRestart(view:View):Boolean
    fun onPauseClicked():Boolean
  }

  /**
   * Removes the click listener from the content view after the base class has handled the detach.
   */
  override fun onLayerDetach() {
    super.onLayerDetach()
    getContentView().setOnClickListener(null)
  }

}
