/*
 * Presents a recommend-more controller as a slide view. checkInit builds the controller on demand,
 * and onCreate, onRefresh and onReset each call it first, so any of the three may run first.
 * onRelease drops the controller, and the next of those calls builds a fresh one. Jump clicks from
 * the controller open their command through the router service, and every controller event reports
 * an integer jump code to the optional callback.
 */
package com.baidu.searchbox.live.yy.impl.slideview

import android.content.Context
import android.view.View
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.recommendmore.ILiveRecMoreController
import com.baidu.searchbox.live.recommendmore.LiveRecMoreActionListener
import com.baidu.searchbox.live.recommendmore.LiveRecMoreFactory
import com.yy.mobile.internal.yy2union.ISlideView
import com.yy.mobile.internal.yy2union.SlideJumpCallback

class SlideViewImpl(
    private val context: Context,
    private val extendInfo: Map<String, String>,
    private val callback: SlideJumpCallback?
) : ISlideView {
    /**
     * Null until first built, and null again after onRelease.
     */
    private var controller: ILiveRecMoreController? = null

    private var routerService: RouterService? =
        ServiceManager.getService(RouterService.SERVICE_REFERENCE)

    private fun checkInit(){
        if (controller == null) {
            controller = LiveRecMoreFactory.buildRecMoreController()
            controller?.init(context)

            // A missing key reaches the controller as an empty string.
            val dataRoomId = extendInfo["data_room_id"] ?: ""
            val dataVid = extendInfo["data_vid"] ?: ""
            val entrySource = extendInfo["entry_source"] ?: ""
            controller?.updateInfo(dataRoomId, dataVid, entrySource)

            controller?.setActionListener(object : LiveRecMoreActionListener {
                override fun onJumpLiveRoom(cmd: String, type: Int) {
                    // If the router service is null, the scheme is not opened, but the jump code
                    // is still reported.
                    routerService?.invokeScheme(context, cmd)

                    // Maps the controller's type to the callback's code: 1 and 2 swap, 3 becomes
                    // 5, and any other value becomes 0, so type 2 reports 1.
                    val it = when (type) {
                        1 -> {
                            2
                        }
                        2 -> {
                            1
                        }
                        3 -> {
                            5
                        }
                        else -> {
                            0
                        }
                    }
                    callback?.onJump(it)
                }

                override fun onGotoPersonCenter(cmd: String) {
                    routerService?.invokeScheme(context, cmd)
                    callback?.onJump(3)
                }

                override fun onUserClose() {
                    callback?.onJump(4)
                }

            })
        }
    }

    /**
     * The context argument is not used, because the controller was initialised with the
     * constructor's context.
     */
    override fun onCreate(context: Context): View? {
        checkInit()
        return controller?.getView()
    }

    override fun onRefresh() {
        checkInit()
        controller?.refresh()
    }

    override fun onRelease() {
        controller?.release()
        controller = null
    }

    override fun onReset() {
        checkInit()
        controller?.resetView()
    }

    override fun onAction(action: String) {
        // Only CLOSE_SLIDE_ACTION is handled, and other actions are ignored.
        when (action) {
            "CLOSE_SLIDE_ACTION" -> {
                controller?.onDismiss()
            }
        }
    }

}
