/*
 * Hosts the live video render area, with the anchor preview slot, two guest video slots and a
 * background image. A host calls setLiveRecorderView and setPageContext, then operate() to switch
 * into the guest-date layout. operate() lays out the anchor slot, resets both guest views and
 * registers guestInfoListener. Guest updates then arrive as message-bus events and are routed to
 * the guest view whose order is "1" or "2". Hang-up taps come back through onGuestAction, which
 * confirms in a dialog and then kicks the guest off. The view also answers a synchronous command
 * with guestView01 while it is attached.
 */
package com.baidu.live.master.core.render

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.ala.recorder.AlaLiveRecorder
import com.baidu.live.indicator.report.ReportData
import com.baidu.live.master.ObjectStore
import com.baidu.live.master.adp.base.BdPageContext
import com.baidu.live.master.adp.framework.MessageManager
import com.baidu.live.master.adp.framework.listener.CustomMessageListener
import com.baidu.live.master.adp.framework.message.CustomMessage
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage
import com.baidu.live.master.adp.framework.message.ResponsedMessage
import com.baidu.live.master.adp.framework.task.CustomMessageTask
import com.baidu.live.master.adp.lib.util.BdUtilHelper
import com.baidu.live.master.apis.DataListener
import com.baidu.live.master.apis.QrCodeApi
import com.baidu.live.master.command.CommandIds
import com.baidu.live.master.data.connect.DateGuestBean
import com.baidu.live.master.date.connect.DateConnectGuestInfo
import com.baidu.live.master.date.util.UserConnectManager
import com.baidu.live.master.date.view.GuestActionListener
import com.baidu.live.master.date.view.LiveBDateGuestVideoView
import com.baidu.live.master.events.StatisticsHelper
import com.baidu.live.master.rtc.service.BLPAVService
import com.baidu.live.master.sdk.ConfigKeys
import com.baidu.live.master.sdk.LiveConfigKeys
import com.baidu.live.master.tbadk.TbPageContext
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog
import com.baidu.live.master.tbadk.core.util.UtilHelper
import com.baidu.live.master.utils.LiveSession
import com.baidu.live.resources.StringRes2.ResourceIds
import com.baidu.live.stream.core.model.stream.BLPAVStream
import com.baidu.live.stream.core.model.user.BLPAVUser
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

class LiveBVideoRenderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DateLiveOperate, LiveRenderView, GuestActionListener {

    /**
     * The child views are looked up lazily, so they resolve only after init has inflated the merge
     * layout into this view.
     */
    private val spaceAnchor: Space by lazy {
        findViewById<Space>(ResourceIds.Id.render_b_space_anchor)
    }
    private val ivAnchorTag: View by lazy {
        findViewById<View>(ResourceIds.Id.render_b_iv_anchor_tag)
    }
    private val tvQr: View by lazy {
        findViewById<View>(ResourceIds.Id.render_b_tv_qr_code)
    }

    /**
     * The background view is built in code rather than inflated, and operate() adds it at most
     * once.
     */
    private val sdvBg: SimpleDraweeView by lazy { SimpleDraweeView(context) }
    private val guestView01: LiveBDateGuestVideoView by lazy {
        findViewById<LiveBDateGuestVideoView>(ResourceIds.Id.render_b_space_guest01)
    }
    private val guestView02: LiveBDateGuestVideoView by lazy {
        findViewById<LiveBDateGuestVideoView>(ResourceIds.Id.render_b_space_guest02)
    }

    private var pageContext: TbPageContext<*>? = null
    /**
     * Holds the last view passed to removeView2, so operate() can take it off the screen again.
     */
    private var overlayView: View? = null
    private var guestInfo: DateConnectGuestInfo? = null
    private var liveRecorder: AlaLiveRecorder? = null

    init {
        LayoutInflater.from(context).inflate(ResourceIds.Layout2.merge_b_render_date_view, this)

        registerRenderViewTask()
    }

    override fun setPageContext(pageContext: TbPageContext<*>) {
        this.pageContext = pageContext
    }

    override fun getRootView(): View {
        return this
    }

    override fun setLiveRecorderView(liveRecorder: AlaLiveRecorder) {
        this.liveRecorder = liveRecorder
    }

    /**
     * Adds the view as a full-size child at index 0, so it draws behind every other child. It is
     * first detached from any old parent, because a view with a parent cannot be added again.
     */
    override fun addView2(view: View) {
        if ("bdhiphop" == ObjectStore.getValue<String>(ConfigKeys.APP_ID)) {
            return
        }

        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }

        val index = 0
        addView(view, index, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams
                .MATCH_PARENT))
    }

    /**
     * Despite its name, this adds the view on top of the other children and remembers it as
     * overlayView; operate() later removes it.
     */
    override fun removeView2(view: View) {
        overlayView = view
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }

        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun setClearMode(isClear: Boolean) {
        if (LiveSession.getInstance().isLiveTypeSeven) {
            ivAnchorTag.visibility = if (isClear) View.VISIBLE else View.GONE

            guestView01.setClearMode(isClear)
            guestView02.setClearMode(isClear)
        }
    }

    override fun getDateLiveOperate(): DateLiveOperate {
        return this
    }

    /**
     * Switches this view into the date layout; it is meant to be callable more than once, so each
     * step guards against repeats.
     */
    override fun operate() {
        // Drops the overlay added by removeView2, if there is one, so the date layout is not
        // covered.
        if (null != overlayView) {
            removeView(overlayView)
        }

        // A null parent means the background has not been added yet. Index 0 keeps it behind every
        // other child.
        if (sdvBg.parent == null) {
            sdvBg.hierarchy = GenericDraweeHierarchyBuilder(this.resources)
                    .setPlaceholderImage(ResourceIds.Drawable2.live_b_date_bg_gradient_date_live)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setFailureImage(ResourceIds.Drawable2.live_b_date_bg_gradient_date_live)
                    .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .build()
            addView(sdvBg, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            val configInfo = LiveSession.getInstance().getLiveConfig().dateInfo
            sdvBg.setImageURI(configInfo.imageUrl)
        }

        val anchorParams = spaceAnchor.layoutParams as ViewGroup.MarginLayoutParams
        // The float sum is truncated by toInt(). The 18dp extra applies only when immersive sticky
        // style is in use.
        anchorParams.topMargin = ((BdUtilHelper.dip2px(context, 45f)
                + this.resources.getDimension(ResourceIds.Dimen.live_b_content_padding_10)
                + if (UtilHelper.canUseStyleImmersiveSticky()) BdUtilHelper.dip2px(context, 18f) else 0)).toInt()
        spaceAnchor.requestLayout()
        // The width is 146/360 of the screen width, computed in integers with the multiply first.
        // For example, on a 1080 px wide screen this gives 1080 * 146 / 360 = 438 px.
        spaceAnchor.layoutParams.width = BdUtilHelper.getScreenDimensions(context)[0] * 146 / 360
        // The recorder preview takes the anchor slot's layout params, so it follows the slot's
        // size and margin.
        liveRecorder?.preview?.layoutParams = spaceAnchor.layoutParams

        ivAnchorTag.visibility = View.VISIBLE

        guestView01.visibility = View.VISIBLE
        guestView02.visibility = View.VISIBLE

        guestView01.resetView()
        guestView02.resetView()

        guestView01.setOnHangupClickListener(this)
        guestView02.setOnHangupClickListener(this)

        // Unregistering first keeps a repeated operate() call from adding the same listener twice.
        MessageManager.getInstance().unRegisterListener(guestInfoListener)
        MessageManager.getInstance().registerListener(guestInfoListener)

        // The cast assumes the DEBUG value is a non-null Boolean. Only in that case does the QR
        // entry appear.
        if (ObjectStore.getValue<Boolean>(LiveConfigKeys.DEBUG) as Boolean) {
            tvQr.visibility = View.VISIBLE
            tvQr.setOnClickListener { requestDebugQrCode() }
        }

        // Marks the connect manager as active once the date layout is fully set up.
        UserConnectManager.getInstance().active = true
    }

    /**
     * init already registers the task, and this registers it again so the view answers after a
     * detach and reattach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        registerRenderViewTask()
    }

    /**
     * Removes both the listener and the guest-view task, so the bus stops delivering to this view,
     * or handing it out, while it is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        MessageManager.getInstance().unRegisterListener(guestInfoListener)
        MessageManager.getInstance().unRegisterTask(CommandIds.CMD_GUEST_VIDEO_RENDER_VIEW_01)
    }

    /**
     * Called from a guest view's hang-up tap; nothing happens if setPageContext was never called.
     * The dialog title includes the guest's nickname, or nothing when it is null.
     */
    override fun onGuestAction(guestView: LiveBDateGuestVideoView, bean: DateGuestBean, bimUk: String) {
        val pageContext = pageContext ?: return
        val root = pageContext.pageActivity
        val dialog = ConfirmDialog(root)
        val builder = dialog.setTitle("是否将嘉宾${bean?.nickName ?: ""}下麦？")
                .setNegativeButton("取消", object : ConfirmDialog.DialogButtonListener {
                    override fun onClick(dialog: ConfirmDialog) {
                        // Both buttons report a click event before they close the dialog; only the
                        // positive button kicks the guest.
                        StatisticsHelper.onEventReceive(ReportData("3750", "click", "live",
                                "hl_off_cancel")
                                .setFrom("liveshow"))

                        dialog.dismiss()
                    }
                })
                .setPositiveButton("确定", object : ConfirmDialog.DialogButtonListener {
                    override fun onClick(dialog: ConfirmDialog) {
                        StatisticsHelper.onEventReceive(ReportData("3750", "click", "live",
                                "hl_off_cfm")
                                .setFrom("liveshow"))

                        // The bean's bimUk wins when it is non-empty; otherwise the value passed
                        // in by the guest view is used.
                        val bimUk0 = if (bean?.bimUk.isNullOrEmpty()) bimUk else bean?.bimUk ?: ""
                        // Missing bean fields are sent as empty strings, with an empty JSON object
                        // as the extra payload.
                        BLPAVService.get()?.getBLPAVDateChatService()?.kickOffUser(bean?.uid ?: "", bimUk0, bean?.appId
                                ?: "", bean?.cUid ?: "", bean?.appVer ?: "", JSONObject())
                        dialog.dismiss()
                    }
                })
        builder.create(pageContext as BdPageContext<*>).show()
    }

    /**
     * Built lazily so that operate() and onDetachedFromWindow register and unregister the same
     * instance. It listens for guest-info updates.
     */
    private val guestInfoListener: CustomMessageListener by lazy {
        object : CustomMessageListener(CommandIds.CMD_DATE_GUEST_INFO_UPDATE) {
            override fun onMessage(responsedMessage: ResponsedMessage<*>?) {
                onGuestInfoMessage(responsedMessage as CustomResponsedMessage<*>?)
            }

            fun onGuestInfoMessage(responseMessage: CustomResponsedMessage<*>?) {
                // Routes on the runtime type of the payload. Null data, or any other type, matches
                // no branch and is ignored.
                val info = responseMessage?.data
                if (info is DateConnectGuestInfo) {
                    guestInfo = info
                    guestInfo?.let {
                        // A full guest-info update drives both slots at once: the left user goes
                        // to slot 01 and the right user to slot 02.
                        guestView01.onConnectEvent(it.type, it.leftUser)
                        guestView02.onConnectEvent(it.type, it.rightUser)
                    }
                } else if (info is BLPAVStream) {
                    // A stream event attaches that user's rendered video to the slot matching its
                    // order. Orders other than "1" and "2" are ignored.
                    if ("1" == info?.order) {
                        guestView01.setGuestView(BLPAVService.get()?.getBLPAVRenderService()?.getUserVideoView(info.imuk)
                                ?.view, info.imuk)
                    } else if ("2" == info?.order) {
                        guestView02.setGuestView(BLPAVService.get()?.getBLPAVRenderService()?.getUserVideoView(info.imuk)
                                ?.view, info.imuk)
                    }
                } else if (info is BLPAVUser) {
                    // A user event clears the connection of the slot with the same order.
                    if ("1" == info?.order) {
                        guestView01.clearConnection()
                    } else if ("2" == info?.order) {
                        guestView02.clearConnection()
                    }
                }
            }
        }
    }

    /**
     * Registers a task that returns guestView01 for CMD_GUEST_VIDEO_RENDER_VIEW_01. It is set to
     * synchronized, so a sender gets the view back in the same call.
     */
    private fun registerRenderViewTask() {
        val task = CustomMessageTask(CommandIds.CMD_GUEST_VIDEO_RENDER_VIEW_01,
                object : CustomMessageTask.CustomRunnable<Any> {
                    override fun run(customMessage: CustomMessage<Any>?): CustomResponsedMessage<LiveBDateGuestVideoView> {
                        return CustomResponsedMessage(CommandIds.CMD_GUEST_VIDEO_RENDER_VIEW_01, guestView01)
                    }
                })
        task.setType(CustomMessageTask.TASK_TYPE.SYNCHRONIZED)
        MessageManager.getInstance().registerTask(task)
    }

    /**
     * Asks the API for a QR code for the current room and shows it in a debug dialog.
     */
    private fun requestDebugQrCode() {
        val roomId = LiveSession.getInstance().getRoomId().toString()
        QrCodeApi.requestQrCode(roomId, object : DataListener<String> {
            override fun onSuccess(data: String) {
                // Requires this view's context to be an Activity, since the cast fails otherwise.
                val context = context as Activity
                val dialog = ConfirmDialog(context)

                val dialogView = LayoutInflater.from(context)
                        .inflate(ResourceIds.Layout2.live_b_debug_qr_code, null)
                val tvId = dialogView.findViewById<TextView>(ResourceIds.Id.live_b_debug_dialog_tv_id)
                tvId.text = "RoomId：" + roomId

                // Flag 0 is Base64.DEFAULT. If the decoded bytes are not an image, decodeByteArray
                // returns null and the ImageView shows nothing.
                val byteArray = Base64.decode(data, 0)
                val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                dialogView.findViewById<ImageView>(ResourceIds.Id.live_b_debug_dialog_iv_qr).setImageBitmap(bitmap)

                dialogView.findViewById<TextView>(ResourceIds.Id.live_b_debug_dialog_tv_close_func)
                        .setOnClickListener {
                            // This button also hides the QR entry for the rest of the view's life,
                            // while the other button only closes the dialog.
                            tvQr.visibility = View.GONE
                            dialog.dismiss()
                        }
                dialogView.findViewById<TextView>(ResourceIds.Id.live_b_debug_dialog_tv_close_dialog)
                        .setOnClickListener {
                            dialog.dismiss()
                        }

                dialog.setContentView(dialogView)
                        .create()
                        .show()
            }

            override fun onFailure(code: Int, message: String?) {
                // Shows the failure message to the user as a toast.
                BdUtilHelper.showToast(context, message)
            }
        })
    }
}
