/*
 * Shows one red-envelope popup page and drives it from a LiveRedEnvelopeInfo, which it both reads
 * and changes in place (status, countdown, giftNumber). After the view is created, initViews looks
 * up the child views and resetViews sends type 0 to handleCashTaskType and type 2 to
 * handleGiftTaskType. Each handler hides everything and then shows exactly one state: result,
 * forbidden, task, countdown or grab. The shared LiveTimerManager calls back through onTick and
 * onFinish, and onFinish re-renders, which moves an expired countdown to the grab state. User
 * actions and statistics go out through the listener, and after a grab the host calls
 * showGrabResult or grabFail to finish the open animation or re-enable grabbing.
 */
package com.baidu.searchbox.live.redenvelope

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.Button

import androidx.fragment.app.Fragment

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeInfo
import com.baidu.searchbox.live.redenvelope.data.LiveRedEnvelopeUserListModel
import com.baidu.searchbox.live.redenvelope.timer.LiveTickListener
import com.baidu.searchbox.live.redenvelope.timer.LiveTimerManager
import com.baidu.searchbox.live.redenvelope.view.Callback
import com.baidu.searchbox.live.redenvelope.view.LiveRedEnvelopeCountDownView
import com.baidu.searchbox.live.redenvelope.view.LiveRedEnvelopeDescriptionView
import com.baidu.searchbox.live.redenvelope.view.LiveRedEnvelopeResultInfoView
import com.baidu.searchbox.live.redenvelope.view.LiveRedEnvelopeTimeDownView
import com.baidu.searchbox.live.redenvelope.view.LiveRedEnvelopeUserLuckView
import com.baidu.searchbox.live.redenvelope.view.LiveTaskView
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

import org.json.JSONObject

/**
 * Every rendering method returns early when data is null, and every listener call is skipped when
 * listener is null. Changes made to data here are visible to whoever holds the same
 * LiveRedEnvelopeInfo.
 */
class LiveRedEnvelopeFragment(
    val data: LiveRedEnvelopeInfo?,
    private val listener: LiveRedEnvelopeListener? = null
) : Fragment(), View.OnClickListener, LiveTickListener {
    /**
     * While idle this view loops grabAnim. Once clicked it switches to an auto-playing animated
     * image until showGrabResult or grabFail clears the animation.
     */
    var grabView: SimpleDraweeView? = null
    private var countDownView: LiveRedEnvelopeCountDownView? = null
    private var countDownParentView: View? = null
    private var timeDownView: LiveRedEnvelopeTimeDownView? = null
    private var paperInfoView: LiveRedEnvelopeResultInfoView? = null
    var paperDescriptionView: LiveRedEnvelopeDescriptionView? = null
    private var quickCompleteBtn: Button? = null
    private var seeUserLuckBtn: Button? = null
    private var userLuckView: LiveRedEnvelopeUserLuckView? = null
    /**
     * Copied onto the root view in initViews, so it only takes effect if it is set before the view
     * is created.
     */
    var viewTag: Int? = null
    var flapView: SimpleDraweeView? = null
    private var paperParentView: View? = null
    private var taskView: LiveTaskView? = null
    /**
     * Built once by initGrabAnimation and then reused. Its end listener restarts it on grabView,
     * so it loops until cleared or cancelled.
     */
    var grabAnim: AnimationSet? = null
    private var flapAnimView: View? = null
    private var bgView: SimpleDraweeView? = null
    /**
     * Set to true once the flap bitmap has been applied. hideAll clears it, so each re-render
     * fetches the flap image again.
     */
    private var mBackGroundLoad = false
    private var bodyView: View? = null
    /**
     * Set in onAttach and cleared in onDetach. initGrabAnimation checks it so that no animation is
     * loaded without a host.
     */
    private var attached = false
    /**
     * Multiplies every duration and offset in startOpenAnim and the delay before the result views
     * come forward. At 1 the written values are plain milliseconds, for example 600 ms for the
     * info slide.
     */
    private val scale = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.liveshow_red_envelope_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first, because resetViews only works on the fields it fills in. A
        // view that is not found stays null, and the ?. calls then skip it.
        initViews(view)
        resetViews()
    }

    private fun initViews(view: View) {
        view.tag = viewTag
        flapView = view.findViewById(R.id.redpacket_flap_view)
        flapAnimView = view.findViewById(R.id.redpacket_flap_anim_view)
        paperInfoView = view.findViewById(R.id.redpacket_paper_info)
        bgView = view.findViewById(R.id.redpacket_bg_view)
        bodyView = view.findViewById(R.id.redpacket_body_view)
        paperParentView = view.findViewById(R.id.redpacket_paper_parent)
        paperDescriptionView = view.findViewById(R.id.redpacket_decrip_view)
        quickCompleteBtn = view.findViewById(R.id.redpacket_quick_complete_btn)
        countDownParentView = view.findViewById(R.id.redpacket_count_down_parent_view)
        countDownView = view.findViewById(R.id.redpacket_count_down_view)
        timeDownView = view.findViewById(R.id.red_packet_time_down_view)
        seeUserLuckBtn = view.findViewById(R.id.redpacket_see_user_luck_view)
        taskView = view.findViewById(R.id.redpacket_task_view)
        userLuckView = view.findViewById(R.id.redpacket_user_luck_view)
        grabView = view.findViewById(R.id.redpacket_grab_view)
        // Both follow callbacks do the same two things: they pass the sender info to the listener
        // and then log the follow statistic.
        paperDescriptionView?.followClickListener = {
            listener?.clickFollowUser(data?.senderInfo)
            onStatisticFollow()
        }
        paperInfoView?.followClickListener = {
            listener?.clickFollowUser(data?.senderInfo)
            onStatisticFollow()
        }
        // Going back from the user-luck list brings the result info panel back.
        userLuckView?.setCallback(object : Callback {
            override fun onClickBack() {
                hideUserLuck()
            }
        })
        // Puts the two images used later by bgView and setFlapViewBgVisible into the bitmap cache
        // ahead of time, so showing them can come from memory.
        Fresco.getImagePipeline()
            .prefetchToBitmapCache(
                ImageRequest.fromUri(
                    "https://assets.example/resource/android/liveshow_redenvelope_bg_noborder.png"
                ), null
            )
        Fresco.getImagePipeline()
            .prefetchToBitmapCache(
                ImageRequest.fromUri(
                    "https://assets.example/resource/android/liveshow_redenvelope_flap.png"
                ), null)
    }

    /**
     * With the org.json JSONObject, put with a null value removes the key. So a missing type, id
     * or amount is left out of the params rather than sent as null.
     */
    private fun onStatisticFollow() {
        val params = JSONObject()
        params.put("hb_type", data?.statisticType)
        params.put("hongbao_id", data?.redEnvelopeId)
        params.put("hongbao_value", data?.amount)
        listener?.onStatisticEvent("3750", "click", "hongbao_pop_follow", params, data?.senderInfo?.uk)
    }

    /**
     * Called from onViewCreated, refresh and onFinish. Any type other than 0 or 2 leaves the views
     * as the layout inflated them.
     */
    private fun resetViews() {
        if (data == null) {
            return
        }

        if (data.type == 0) {
            handleCashTaskType(data)
        } else if (data.type == 2) {
            handleGiftTaskType(data)
        }
    }

    /**
     * States are checked in a fixed order: expired-countdown fix-up, result (status 2 or 3),
     * forbid, unfinished task, countdown, grab. Each branch calls hideAll first and returns, so
     * only one state is ever visible.
     */
    private fun handleGiftTaskType(data: LiveRedEnvelopeInfo) {
        // A countdown that is still set while realCountDown has already run out is treated as
        // finished. For example, status 0, countdown 30 and realCountDown 0 become status 1 and
        // countdown 0, so the rest of this method skips the timer and countdown and reaches the
        // grab state.
        if (data.status == 0 && data.countdown > 0 && data.realCountDown <= 0) {
            data.status = 1
            data.countdown = 0L
        }
        if (data.status == 2 || data.status == 3) {
            // open up
            hideAll()
            bodyView?.visibility = View.VISIBLE
            paperParentView?.visibility = View.VISIBLE
            paperInfoView?.setData(data, listener)
            if (data.status == 2) {
                // get luck success
                seeUserLuckBtn?.text = "立即赠送"
            } else if (data.status == 3) {
                // get luck fail
                seeUserLuckBtn?.text = "\u201c感觉错过了一个亿\u201d"
            }
            seeUserLuckBtn?.visibility = View.VISIBLE
            // The click acts on the same data object, so commonResultAction sees any status or
            // giftNumber changes made since rendering.
            seeUserLuckBtn?.setOnClickListener {
                commonResultAction(data)
            }
            return
        }

        val forbid = data.forbidInfo
        // cause 0 falls through to the normal flow
        if (forbid != null && forbid.cause != 0) {
            if (forbid.cause == 5) {
                hideAll()
                bodyView?.visibility = View.VISIBLE
                setFlapViewBgVisible()
                paperDescriptionView?.visibility = View.VISIBLE
                // startTimer does nothing unless both countdown and realCountDown are positive.
                startTimer()
                paperDescriptionView?.setData(data, false)
                val tip = forbid.msg
                if (tip != null) {
                    taskView?.visibility = View.VISIBLE
                    taskView?.setTipData(tip, LiveUIUtils.dp2px(43f), LiveUIUtils.dp2px(30f))
                }
                quickCompleteBtn?.visibility = View.VISIBLE
                // No click listener is set in this branch, and clickable is turned off, so the
                // button only displays a label.
                quickCompleteBtn?.isClickable = false
                quickCompleteBtn?.background = resources.getDrawable(R.drawable.live_red_envelope_task_btn_bg_d)
                if (data.supportGiftQuickFinished()) {
                    quickCompleteBtn?.text = getActionName()
                } else {
                    quickCompleteBtn?.text = resources.getString(R.string.liveshow_complete_task)
                }
                return
            }
            // The body stays hidden here and setData gets true, unlike the false used by the other
            // branches.
            hideAll()
            paperDescriptionView?.visibility = View.VISIBLE
            bgView?.setImageURI("https://assets.example/resource/android/liveshow_redenvelope_bg_noborder.png")
            paperDescriptionView?.setData(data, true)
            val tip = forbid.msg
            if (tip != null) {
                taskView?.visibility = View.VISIBLE
                taskView?.setTipData(tip, LiveUIUtils.dp2px(66f), LiveUIUtils.dp2px(86f))
            }
            return
        }

        hideAll()
        bodyView?.visibility = View.VISIBLE
        setFlapViewBgVisible()
        paperDescriptionView?.visibility = View.VISIBLE
        paperDescriptionView?.setData(data, false)
        startTimer()
        // normal task
        if (data.isGiftTaskPacket() && !data.isAllTaskFinished()) {
            quickCompleteBtn?.visibility = View.VISIBLE
            if (data.supportGiftQuickFinished()) {
                quickCompleteBtn?.background = resources.getDrawable(R.drawable.live_red_envelope_task_btn_bg)
                quickCompleteBtn?.text = getActionName()
                quickCompleteBtn?.setOnClickListener(this)
            } else {
                quickCompleteBtn?.background = resources.getDrawable(R.drawable.live_red_envelope_task_btn_bg_d)
                quickCompleteBtn?.isClickable = false
                quickCompleteBtn?.text = resources.getString(R.string.liveshow_complete_task)
            }
            taskView?.visibility = View.VISIBLE
            taskView?.setTaskInfo(data.taskInfo?.conditionList)
            return

        }
        // normal countdown
        if (data.countdown > 0) {
            countDownParentView?.visibility = View.VISIBLE
            startTimer()
            countDownView?.startCountDown(data.totalCountDown.toFloat(), (data.totalCountDown - data.realCountDown).toFloat())
            timeDownView?.setTimeData(data.realCountDown)
            initGrabAnimation()
            return
        }
        // Grab state: the button loops grabAnim, and taps go to onClick.
        grabView?.visibility = View.VISIBLE
        initGrabAnimation()
        grabAnim?.run {
            grabView?.startAnimation(this)
        }
        grabView?.setOnClickListener(this)
    }

    /**
     * Shows the flap and applies its image at most once per render, because mBackGroundLoad stops
     * a second fetch until hideAll clears it.
     */
    private fun setFlapViewBgVisible() {
        flapView?.visibility = View.VISIBLE
        if (mBackGroundLoad) {
            return
        }
        val imageRequest = ImageRequest.fromUri("https://assets.example/resource/android/liveshow_redenvelope_flap.png")
        val dataSource = Fresco.getImagePipeline()
            .fetchDecodedImage(imageRequest, null)
        // The subscriber runs on the UI thread through UiThreadImmediateExecutorService, so it can
        // set the view background directly.
        dataSource.subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                if (bitmap == null || bitmap.isRecycled) {
                    return
                }
                // Fresco only guarantees the bitmap during this callback, so a copy is kept. A
                // null config falls back to ARGB_8888. If the copy fails, mBackGroundLoad stays
                // false and the next call tries again.
                val copy = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false) ?: return
                mBackGroundLoad = true
                flapView?.background = BitmapDrawable(copy)
            }

            override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                super.onCancellation(dataSource)
            }

            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            }
        }, UiThreadImmediateExecutorService.getInstance())

    }

    /**
     * Status 2 with type 2 sends the gift. Every other case sends the text from getSendMessage, if
     * it has one. Either way, all dialogs are closed 500 ms later.
     */
    private fun commonResultAction(data: LiveRedEnvelopeInfo) {
        if (data.type == 2 && data.status == 2) {
            // get luck success
            if (data.giftNumber == 0) {
                data.giftNumber = 1
            }
            seeUserLuckBtn?.text = "已送出"
            listener?.sendGiftImmdiately(data.giftId.toString(), data.giftNumber)
        } else {
            // When the message is empty, nothing is sent and the label stays the same, but the
            // dialogs still close.
            val message = getSendMessage(data)
            if (!TextUtils.isEmpty(message)) {
                seeUserLuckBtn?.text = "已发送"
                listener?.sendIMMessage(message)
            }
        }

        // The close is posted to the main looper, so the new button label stays visible for half a
        // second first.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            listener?.closeAllDialog()
        }, 500)
    }

    /**
     * The message depends on status and type. Status 2 with a type other than 0 or 2, or any
     * status other than 2 or 3, returns the empty string.
     */
    private fun getSendMessage(data: LiveRedEnvelopeInfo): String {
        var message = ""
        if (data.status == 2) {
            if (data.type == 2) {
                // get luck success
                message = "立即赠送"
            } else if (data.type == 0) {
                message = "谢谢老板"
            }
        } else if (data.status == 3) {
            message = "感觉错过了一个亿"
        }
        return message
    }

    /**
     * Follows the same state order as handleGiftTaskType. The differences are that it uses
     * isTaskPacket and supportQuickFinished, always uses the generic one-key label, and has
     * different result texts.
     */
    private fun handleCashTaskType(data: LiveRedEnvelopeInfo) {
        if (data.status == 0 && data.countdown > 0 && data.realCountDown <= 0) {
            data.status = 1
            data.countdown = 0L
        }
        if (data.status == 2
                || data.status == 3) {
            // open up
            hideAll()
            bodyView?.visibility = View.VISIBLE
            paperParentView?.visibility = View.VISIBLE
            paperInfoView?.setData(data, listener)

            if (data.status == 2) {
                // get luck success
                seeUserLuckBtn?.text = "“谢谢老板”"
            } else if (data.status == 3) {
                // get luck fail
                seeUserLuckBtn?.text = "“感觉错过了一个亿”"
            }
            seeUserLuckBtn?.visibility = View.VISIBLE
            seeUserLuckBtn?.setOnClickListener {
                commonResultAction(data)
            }
            return
        }

        val forbid = data.forbidInfo
        // cause 0 falls through to the normal flow
        if (forbid != null && forbid.cause != 0) {
            if (forbid.cause == 5) {
                hideAll()
                bodyView?.visibility = View.VISIBLE
                setFlapViewBgVisible()
                paperDescriptionView?.visibility = View.VISIBLE
                startTimer()
                paperDescriptionView?.setData(data, false)
                val tip = forbid.msg
                if (tip != null) {
                    taskView?.visibility = View.VISIBLE
                    taskView?.setTipData(tip, LiveUIUtils.dp2px(43f), LiveUIUtils.dp2px(30f))
                }
                quickCompleteBtn?.visibility = View.VISIBLE
                quickCompleteBtn?.isClickable = false
                quickCompleteBtn?.background = resources.getDrawable(R.drawable.live_red_envelope_task_btn_bg_d)
                // Even when quick finishing is supported, the button stays unclickable here; only
                // its label changes.
                if (data.supportQuickFinished()) {
                    quickCompleteBtn?.text = resources.getString(R.string.liveshow_complete_task_one_key)
                } else {
                    quickCompleteBtn?.text = resources.getString(R.string.liveshow_complete_task)
                }
                return
            }
            hideAll()
            paperDescriptionView?.visibility = View.VISIBLE
            bgView?.setImageURI("https://assets.example/resource/android/liveshow_redenvelope_bg_noborder.png")
            paperDescriptionView?.setData(data, true)
            val tip = forbid.msg
            if (tip != null) {
                taskView?.visibility = View.VISIBLE
                taskView?.setTipData(tip, LiveUIUtils.dp2px(66f), LiveUIUtils.dp2px(86f))
            }
            return
        }

        hideAll()
        bodyView?.visibility = View.VISIBLE
        setFlapViewBgVisible()
        paperDescriptionView?.visibility = View.VISIBLE
        paperDescriptionView?.setData(data, false)
        startTimer()
        // normal task
        if (data.isTaskPacket() && !data.isAllTaskFinished()) {
            quickCompleteBtn?.visibility = View.VISIBLE
            if (data.supportQuickFinished()) {
                quickCompleteBtn?.background = resources.getDrawable(R.drawable.live_red_envelope_task_btn_bg)
                quickCompleteBtn?.text = resources.getString(R.string.liveshow_complete_task_one_key)
                quickCompleteBtn?.setOnClickListener(this)
            } else {
                quickCompleteBtn?.background = resources.getDrawable(R.drawable.live_red_envelope_task_btn_bg_d)
                quickCompleteBtn?.isClickable = false
                quickCompleteBtn?.text = resources.getString(R.string.liveshow_complete_task)
            }
            taskView?.visibility = View.VISIBLE
            taskView?.setTaskInfo(data.taskInfo?.conditionList)
            return

        }
        // normal countdown
        if (data.countdown > 0) {
            countDownParentView?.visibility = View.VISIBLE
            startTimer()
            countDownView?.startCountDown(data.totalCountDown.toFloat(), (data.totalCountDown - data.realCountDown).toFloat())
            timeDownView?.setTimeData(data.realCountDown)
            initGrabAnimation()
            return
        }
        grabView?.visibility = View.VISIBLE
        initGrabAnimation()
        grabAnim?.run {
            grabView?.startAnimation(this)
        }
        grabView?.setOnClickListener(this)
    }

    /**
     * The label is chosen from the code of the first task condition: "9", "8" and "4" each pick
     * their own string. A null task info, a null code or any other code gives the generic one-key
     * label.
     */
    private fun getActionName(): String {
        val taskCode = data?.taskInfo?.conditionList?.get(0)?.code
        if (taskCode == "9") {
            return resources.getString(R.string.liveshow_complete_send_gift_task_one_key)
        } else if (taskCode == "8") {
            return resources.getString(R.string.liveshow_complete_task_comment_one_key)
        } else if (taskCode == "4") {
            return resources.getString(R.string.liveshow_complete_task_attenttion_one_key)
        }
        return resources.getString(R.string.liveshow_complete_task_one_key)
    }

    /**
     * Re-renders from the current data, for a caller that has changed the shared
     * LiveRedEnvelopeInfo.
     */
    fun refresh() {
        resetViews()
    }

    /**
     * Registers this fragment as a tick listener on the shared timer keyed by redEnvelopeId, then
     * starts that timer. It needs a non-null id and a positive countdown and realCountDown.
     * onDetach unregisters the listener.
     */
    private fun startTimer() {
        if (data?.redEnvelopeId == null) {
            return
        }

        if (data.countdown <= 0) {
            return
        }
        val realCountDown = data.realCountDown
        if (realCountDown <= 0) {
            return
        }

        val cacheKey = data.redEnvelopeId
        if (cacheKey != null) {
            LiveTimerManager.instance.registerTimer(cacheKey, realCountDown, listener = this)
            LiveTimerManager.instance.startTimer(cacheKey)
        }
    }

    /**
     * Replaces the result info with the list of lucky users. hideUserLuck reverses this.
     */
    fun showUserLuck(data: LiveRedEnvelopeUserListModel) {
        bodyView?.visibility = View.VISIBLE
        paperInfoView?.visibility = View.GONE
        userLuckView?.visibility = View.VISIBLE
        userLuckView?.showUserLuck(data)
    }

    private fun hideUserLuck() {
        bodyView?.visibility = View.VISIBLE
        paperInfoView?.visibility = View.VISIBLE
        userLuckView?.visibility = View.GONE
    }

    /**
     * Called by the host after a grab. It re-enables grabView and stops its loop. Status 2 or 3
     * fills in the result panel and the button label by type. Any other status only plays the open
     * animation.
     */
    fun showGrabResult() {
        if (data == null) {
            return
        }

        grabView?.isClickable = true
        grabView?.clearAnimation()
        if (data.status == 2
                || data.status == 3) {
            paperParentView?.visibility = View.VISIBLE
            if (data.status == 2) {
                if (data.type == 2) {
                    // get luck success
                    seeUserLuckBtn?.text = "立即赠送"
                } else if (data.type == 0) {
                    seeUserLuckBtn?.text = "“谢谢老板”"
                }

            } else if (data.status == 3) {
                // get luck fail
                seeUserLuckBtn?.text = "“感觉错过了一个亿”"
            }
            paperInfoView?.setData(data, listener)
            seeUserLuckBtn?.setOnClickListener {
                commonResultAction(data)
            }
            startOpenAnim()
            return
        }
        startOpenAnim()
    }

    /**
     * Re-enables grabbing after a failed request and stops the waiting animation, so the user can
     * tap again.
     */
    fun grabFail() {
        grabView?.isClickable = true
        grabView?.clearAnimation()
        grabView?.setImageURI("")
    }

    /**
     * Passes the remaining time to whichever of the countdown panel and the description is
     * currently visible.
     */
    override fun onTick(leftTime: Long) {
        if (countDownParentView?.visibility == View.VISIBLE && data != null) {
            timeDownView?.setTimeData(leftTime)
        }

        if (paperDescriptionView?.visibility == View.VISIBLE) {
            paperDescriptionView?.updateTime(leftTime)
        }
    }

    /**
     * Ending the countdown sets status 1 and countdown 0 and re-renders. With no forbid and no
     * unfinished task, that render reaches the grab state.
     */
    override fun onFinish() {
        data?.let {
            data.status = 1
            data.countdown = 0L
            resetViews()
        }
    }

    /**
     * Only the grab view and the quick-complete button are handled; clicks from any other id do
     * nothing.
     */
    override fun onClick(v: View?) {
        var taskCode = ""
        var taskValue = ""
        var redValue = "0"
        when (v?.id) {
            R.id.redpacket_grab_view -> {
                data?.run {
                    val envelopeId = redEnvelopeId
                    // A missing id or an already decided envelope (status 2 or 3) ignores the tap,
                    // so the same envelope is not grabbed twice.
                    if (envelopeId == null || status == 2
                            || status == 3) {
                        return
                    }
                    // Clicking stays off until showGrabResult or grabFail turns it back on, which
                    // blocks repeated requests while one is pending.
                    grabView?.isClickable = false
                    grabAnim?.cancel()

                    // While the request is pending, the idle loop is replaced by an auto-playing
                    // animated image.
                    val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("https://assets.example/resource/android/grab_rotate.webp")).build()
                    val builder = Fresco.newDraweeControllerBuilder()
                    grabView?.controller = builder.setUri(request.sourceUri)
                            .setAutoPlayAnimations(true)
                            .build()
                    listener?.clickGrabRedEnvelope(envelopeId)

                    val params = JSONObject()
                    params.put("hb_type", statisticType)
                    params.put("hongbao_id", redEnvelopeId)
                    params.put("hongbao_value", amount)
                    listener?.onStatisticEvent("3750", "click", "hongbao_pop_open", params, senderInfo?.uk)
                }
            }
            R.id.redpacket_quick_complete_btn -> {
                // Type 0 asks the listener to follow with a null user. Type 2 reports the code and
                // value of the first task condition and the envelope id, using "0" when the id is
                // null. The statistic is sent for every type.
                if (data?.type == 0) {
                    listener?.clickFollowUser(null)
                }
                if (data?.type == 2) {
                    taskCode = data?.taskInfo?.conditionList?.get(0)?.code ?: ""
                    taskValue = data?.taskInfo?.conditionList?.get(0)?.value ?: ""
                    redValue = data?.redEnvelopeId ?: "0"
                    listener?.clickCompleteTask(taskCode, taskValue, redValue)
                }
                val params = JSONObject()
                params.put("hb_type", data?.statisticType)
                params.put("hongbao_id", data?.redEnvelopeId)
                params.put("hongbao_value", data?.amount)
                listener?.onStatisticEvent("3750", "click", "hongbao_pop_task", params, data?.senderInfo?.uk)
            }
        }
    }

    /**
     * Every state view is hidden and mBackGroundLoad is cleared. Each caller then shows only the
     * views its own state needs.
     */
    private fun hideAll() {
        flapView?.visibility = View.GONE
        paperDescriptionView?.visibility = View.GONE
        quickCompleteBtn?.visibility = View.GONE
        countDownParentView?.visibility = View.GONE
        taskView?.visibility = View.GONE
        userLuckView?.visibility = View.GONE
        grabView?.visibility = View.GONE
        paperParentView?.visibility = View.GONE
        seeUserLuckBtn?.visibility = View.GONE
        bodyView?.visibility = View.GONE
        mBackGroundLoad = false
    }

    /**
     * Needs the fragment to be added, have an activity and be attached, and builds the animation
     * only once. If loading throws or does not return an AnimationSet, grabAnim stays null and
     * nothing animates.
     */
    private fun initGrabAnimation() {
        if (!isAdded) {
            return
        }
        if (activity == null || !attached) {
            return
        }
        if (grabAnim != null) {
            return
        }
        try {
            val anim = AnimationUtils.loadAnimation(activity, R.anim.liveshow_red_envelope_grab)
            grabAnim = anim as? AnimationSet
        } catch (e: Exception) {
        }

        grabAnim?.run {
            setAnimationListener(object : android.view.animation.Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                // Restarting the animation on end is what makes it loop. clearAnimation or cancel
                // stops it.
                override fun onAnimationEnd(animation: Animation?) {
                    grabAnim?.apply {
                        grabView?.startAnimation(this)
                    }
                }

                override fun onAnimationStart(animation: Animation?) {
                }
            })
            grabView?.startAnimation(this)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attached = true
    }

    /**
     * The paper info slides up from one own-height below, starting after 100 ms and lasting 600
     * ms. The flap rises 216 px over 0 to 240 ms, shrinks to 98% from 240 to 280 ms, drops 207 px
     * from 280 to 480 ms and fades out from 360 to 440 ms, then the flap and description are
     * hidden.
     */
    private fun startOpenAnim() {
        val infoAnim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f
        )
        infoAnim.duration = (600 * scale).toLong()
        infoAnim.interpolator = DecelerateInterpolator()
        infoAnim.startOffset = (100 * scale).toLong()
        paperInfoView?.visibility = View.VISIBLE
        paperInfoView?.startAnimation(infoAnim)

        // The false argument lets each child keep its own interpolator instead of sharing the
        // set's.
        val animSet = AnimationSet(false)
        val animUp1 = TranslateAnimation(
            0.0f,
            0.0f,
            0.0f,
            -216.0f
        )
        animUp1.duration = (240*scale).toLong()
        animUp1.interpolator = DecelerateInterpolator()

        val animUp2 = ScaleAnimation(
            1.0f, 0.98f,
            1f, 0.98f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animUp2.duration = (40*scale).toLong()
        animUp2.startOffset = (240*scale).toLong()

        val animDown1 = TranslateAnimation(
            0.0f, 0.0f, 0.0f, 207.0f
        )
        animDown1.duration = (200*scale).toLong()
        animDown1.interpolator = AccelerateInterpolator()
        animDown1.startOffset = (280*scale).toLong()

        val animFade = AlphaAnimation(1.0f, 0.0f)
        animFade.duration = (80*scale).toLong()
        animFade.startOffset = (360*scale).toLong()

        animSet.addAnimation(animUp1)
        animSet.addAnimation(animUp2)
        animSet.addAnimation(animDown1)
        animSet.addAnimation(animFade)
        animSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                flapView?.visibility = View.GONE
                paperDescriptionView?.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        flapAnimView?.startAnimation(animSet)

        // At 240 ms, when the flap starts its shrink, the result views are brought forward and the
        // button is shown. This only happens on Lollipop and later, so on older versions the
        // button stays hidden.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                paperParentView?.bringToFront()
                bodyView?.bringToFront()
                seeUserLuckBtn?.bringToFront()
                userLuckView?.bringToFront()
                seeUserLuckBtn?.visibility = View.VISIBLE
            }
        }, (240*scale).toLong())
    }

    /**
     * The tick listener is removed before the fragment is detached, so the shared timer no longer
     * calls onTick or onFinish on this fragment.
     */
    override fun onDetach() {
        data?.redEnvelopeId?.run {
            LiveTimerManager.instance.unregisterTimer(this, this@LiveRedEnvelopeFragment)
        }
        super.onDetach()
        attached = false
    }
}
