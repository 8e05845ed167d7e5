/*
 * Shows a data panel for college-entrance-exam rooms, fed by IM server pushes. ResSuccess sets the
 * room flag, and pushes are ignored until it is true. A push entry with type 107, serviceType 491
 * and non-empty serviceInfo is parsed into a panel. The first such panel while hidden also
 * dispatches the show state, a pendant refresh and a display log. Tapping the panel opens the
 * latest jumpUrl and logs a click, and Detach resets a showing panel.
 */
package com.baidu.searchbox.live.collegeentranceexamination.component

import android.text.TextUtils
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.collegeentranceexamination.view.CollegeEntranceExaminationDataPanelView
import com.baidu.searchbox.live.data.pojo.LiveFuncSwitchInfo
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.service.RouterService
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.view.IPriorityPendant
import org.json.JSONObject

/**
 * 高考活动数据面板
 */
class CollegeEntranceExaminationDataPanelComponent : UiComponent(), Subscriber<LiveState> {

    var store: Store<LiveState>? = null

    /**
     * False until a ResSuccess arrives, so pushes that come before it are dropped.
     */
    private var isCollegeEntranceExaminationRoom = false

    /**
     * Holds the jumpUrl of the latest panel; while null, a tap only logs the click.
     */
    private var jumpUrl: String? = null

    private var service: RouterService = ServiceManager.getService(RouterService.SERVICE_REFERENCE)

    private val dataPanelView: CollegeEntranceExaminationDataPanelView by lazy {
        CollegeEntranceExaminationDataPanelView(context).apply {
            listener = object : CollegeEntranceExaminationDataPanelView.ClickListener {
                override fun onClickDataPanel() {
                    // Read when the tap happens, so it opens the URL of the most recent push.
                    jumpUrl?.let {
                        service.openScheme(it)
                    }
                    store?.dispatch(LiveUbcExtAction.ConsultCommonUbcClick("gaokao"))
                }
            }
        }
    }

    public override fun createView(): CollegeEntranceExaminationDataPanelView {
        return dataPanelView
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        when {
            action is LiveAction.IMAction.IMPushServer -> {
                action.data.forEach {
                    if (TextUtils.equals(107.toString(), it.type) && it.data?.serviceType == 491 && !TextUtils.isEmpty(
                            it.data?.serviceInfo
                        )
                    ) {
                        if (state.liveBean == null) {
                            // This return leaves subscribe itself, not only the lambda, so the
                            // rest of the batch is skipped when liveBean is null.
                            return
                        } else {
                            if (isCollegeEntranceExaminationRoom && state.isLiving()) {
                                // The JSONObject constructor throws JSONException on malformed
                                // text, and nothing here catches it.
                                val extrasJsonObject = JSONObject(it.data?.serviceInfo)
                                val panel = LiveFuncSwitchInfo.CollegeEntranceExaminationDataPanel().apply {
                                    loadFromImJson(extrasJsonObject)
                                }
                                // The show steps and the display log run only on the change from
                                // hidden to shown; later pushes just refresh the data.
                                if (dataPanelView.isShow.not()) {
                                    showDataPanel()
                                    store?.dispatch(
                                        LiveUbcExtAction.ConsultCommonUbcDisplay(
                                            "gaokao"
                                        )
                                    )
                                }
                                dataPanelView.setData(panel)
                                jumpUrl = panel.jumpUrl
                            }
                        }
                    } else {
                        // A non-matching entry is skipped; the rest of the batch is still
                        // processed.
                        return@forEach
                    }
                }
            }
            action is LiveAction.CoreAction.ResSuccess -> {
                // Recomputed on every ResSuccess; a null liveBean gives false.
                isCollegeEntranceExaminationRoom = state.liveBean?.isGaoKaoLiveRoom ?: false
            }
            action is LiveAction.CoreAction.Detach -> {
                if (dataPanelView.isShow) {
                    reset()
                }
            }
        }
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onResume() {
        dataPanelView.startMarquee()
    }

    override fun onPause() {
        // Uses the same release call as reset; onResume restarts the marquee.
        dataPanelView.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    private fun showDataPanel() {
        // The show state is dispatched, then the view is marked as needing to be shown, then a
        // pendant refresh is sent with the view's position.
        store?.dispatch(LiveAction.CollegeEntranceExaminationDataPanelShow(true))
        dataPanelView.setNeedShow(true)
        store?.dispatch(
            LiveAction.PendantAction.PendantRefresh(
                dataPanelView.getPosition() as IPriorityPendant.PendantPosition
            )
        )
    }

    private fun reset() {
        dataPanelView.release()
        // Clears the need-show mark set in showDataPanel, so the next matching push runs the show
        // steps again.
        dataPanelView.setNeedShow(false)
    }
}
