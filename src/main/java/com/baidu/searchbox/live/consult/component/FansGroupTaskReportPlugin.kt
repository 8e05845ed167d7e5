/*
 * Turns viewer activity in a live room into fans-group task progress reports. The plugin
 * subscribes to the LiveState store in onCreate and inspects each new state's action in subscribe.
 * A TaskSuccessAction caches the task configuration, which later branches use to look up task ids
 * and sources. Watch, comment, double-tap, gift, goods-visit, BJH-visit and sign-in actions each
 * dispatch a FansGroupTaskReportAction, but only when the room has an open fans group the user has
 * joined. A ResSuccess action instead parses the entry scheme for share info and reports a shared
 * task.
 */
package com.baidu.searchbox.live.consult.component

import android.net.Uri
import android.text.TextUtils
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.baidu.searchbox.live.consult.action.FansGroupAction
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskBean
import com.baidu.searchbox.live.consult.model.LiveFansGroupTaskTypeId
import com.baidu.searchbox.live.frame.IntentData
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.gesture.GestureAction
import com.baidu.searchbox.live.utils.paramsToJson

/**
 * 粉丝团任务埋数上报
 */
class FansGroupTaskReportPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Set in onCreate and null before it; every dispatch goes through a safe call, so nothing is
     * reported while it is null.
     */
    private var store: Store<LiveState>? = null
    /**
     * Latest task configuration from TaskSuccessAction. Until one arrives, task ids and sources
     * fall back to "", and the goods and BJH branches return without reporting.
     */
    private var fansGroupBean: LiveFansGroupTaskBean? = null

    /**
     * Subscribing here is what routes every later state into subscribe(); without it no report is
     * ever sent.
     */
    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super<AbsPlugin>.onDestroy()
        // The store reference itself is kept after unsubscribing; only the delivery of states
        // stops.
        store?.unsubscribe(this)
    }

    /**
     * Each branch sends the arguments in the same order: anchor uk, fans group id, task id,
     * reported value, activity type, login user uk, room id, task source and task type id.
     */
    @Suppress("NestedBlockDepth")
    override fun subscribe(state: LiveState) {
        // Most branches read room and user fields from this incoming state, but the watch branch
        // reads them from store?.state instead.
        val liveBean = state.liveBean
        val action = state.action
        when (action) {
            is FansGroupAction.TaskSuccessAction -> {
                // Replaces any earlier configuration outright, so later lookups always use the
                // most recent task list.
                this.fansGroupBean = action.data
            }
            is LiveAction.CoreAction.ResSuccess -> {
                // Runs the share check on every ResSuccess action; whether a report goes out
                // depends only on the current intent scheme.
                doShareReport()
            }
            is FansGroupAction.ReportWatchTask -> {
                // Both checks must return exactly true. A null liveBean or either check returning
                // false or null skips the report.
                if (liveBean?.hasOpenFansGroup() == true && liveBean.hasJoinedFansGroup() == true) {
                    // The watch amount is forwarded unchanged as the reported value, while the
                    // counted tasks below always send "1".
                    val data = action.data
                    store?.dispatch(
                        FansGroupAction.Request.FansGroupTaskReportAction(
                            store?.state?.liveBean?.anchorUserInfo?.uk ?: "",
                            store?.state?.liveBean?.liveFansGroup?.fansGroupId ?: "",
                            fansGroupBean?.getTaskId(LiveFansGroupTaskTypeId.TASK_TYPE_WATCH.id) ?: "",
                            data,
                            "fansgroup",
                            store?.state?.liveBean?.loginUserInfo?.uk ?: "",
                            store?.state?.liveBean?.roomId ?: "",
                            fansGroupBean?.getTaskSource(LiveFansGroupTaskTypeId.TASK_TYPE_WATCH.id) ?: "",
                            LiveFansGroupTaskTypeId.TASK_TYPE_WATCH.id
                        )
                    )
                }
            }
            is LiveAction.IMAction.Result -> {
                if (liveBean?.hasOpenFansGroup() == true && liveBean.hasJoinedFansGroup() == true) {
                    // Only results of sending a message count toward the comment task; other IM
                    // results fall through.
                    if (action.actionType is LiveAction.IMAction.SendMessage) {
                        val data: List<LiveMessageBean>? = action.data
                        // A null or empty result list reports nothing, and only the first
                        // message's content is checked.
                        if (data != null && data.isNotEmpty()) {
                            // 上报弹幕单发数
                            val content = data[0].content
                            // Blank content is not counted; each non-empty send reports "1" for
                            // the comment task.
                            if (!TextUtils.isEmpty(content)) {
                                store?.dispatch(
                                    FansGroupAction.Request.FansGroupTaskReportAction(
                                        liveBean.anchorUserInfo?.uk ?: "",
                                        liveBean.liveFansGroup?.fansGroupId ?: "",
                                        fansGroupBean?.getTaskId(LiveFansGroupTaskTypeId.TASK_TYPE_COMMENT.id) ?: "",
                                        "1",
                                        "fansgroup",
                                        liveBean.loginUserInfo?.uk ?: "",
                                        liveBean.roomId ?: "",
                                        fansGroupBean?.getTaskSource(LiveFansGroupTaskTypeId.TASK_TYPE_COMMENT.id)
                                            ?: "",
                                        LiveFansGroupTaskTypeId.TASK_TYPE_COMMENT.id
                                    )
                                )
                            }
                        }
                    }
                }
            }
            is GestureAction.DoubleTapAction -> {
                // Every double tap reports one like ("1") for the praise task, with no local
                // throttling.
                if (liveBean?.hasOpenFansGroup() == true && liveBean.hasJoinedFansGroup() == true) {
                    // 点赞数埋曝
                    store?.dispatch(
                        FansGroupAction.Request.FansGroupTaskReportAction(
                            liveBean.anchorUserInfo?.uk ?: "",
                            liveBean.liveFansGroup?.fansGroupId ?: "",
                            fansGroupBean?.getTaskId(LiveFansGroupTaskTypeId.TASK_TYPE_PRAISE.id) ?: "",
                            "1",
                            "fansgroup",
                            liveBean.loginUserInfo?.uk ?: "",
                            liveBean.roomId ?: "",
                            fansGroupBean?.getTaskSource(LiveFansGroupTaskTypeId.TASK_TYPE_PRAISE.id) ?: "",
                            LiveFansGroupTaskTypeId.TASK_TYPE_PRAISE.id
                        )
                    )
                }
            }
            is FansGroupAction.SendFansGroupGift -> {
                // 送礼-任务
                if (liveBean?.hasOpenFansGroup() == true && liveBean.hasJoinedFansGroup() == true) {
                    // 上报接口 真实的价格
                    store?.dispatch(
                        FansGroupAction.Request.FansGroupTaskReportAction(
                            liveBean.anchorUserInfo?.uk ?: "",
                            liveBean.liveFansGroup?.fansGroupId ?: "",
                            fansGroupBean?.getTaskId(LiveFansGroupTaskTypeId.TASK_TYPE_SEND_GIFT.id) ?: "",
                            action.giftItem?.yyPrice ?: "",
                            "fansgroup",
                            liveBean.loginUserInfo?.uk ?: "",
                            liveBean.roomId ?: "",
                            fansGroupBean?.getTaskSource(LiveFansGroupTaskTypeId.TASK_TYPE_SEND_GIFT.id) ?: "",
                            LiveFansGroupTaskTypeId.TASK_TYPE_SEND_GIFT.id
                        )
                    )
                }
            }
            is FansGroupAction.VisitGoodsTask -> {
                // Without a cached configuration the goods visit is dropped rather than sent with
                // empty ids.
                val taskMap = fansGroupBean?.taskMap ?: return
                // Null when the map has no goods-visit entry.
                val taskConfig = taskMap[LiveFansGroupTaskTypeId.TASK_TYPE_VISIT_GOODS.id]
                // Treats equal limit and progress as finished. For example, maxLimit 3 with
                // finishValue 3 returns, while 3 with 2 reports. A missing entry makes both sides
                // null, which also counts as equal and returns.
                if (taskConfig?.maxLimit == taskConfig?.finishValue) return
                // The cap check runs before the membership check, so a finished task returns even
                // for members.
                if (liveBean?.hasOpenFansGroup() == true && liveBean.hasJoinedFansGroup() == true) {
                    store?.dispatch(
                        FansGroupAction.Request.FansGroupTaskReportAction(
                            liveBean.anchorUserInfo?.uk ?: "",
                            liveBean.liveFansGroup?.fansGroupId ?: "",
                            fansGroupBean?.getTaskId(LiveFansGroupTaskTypeId.TASK_TYPE_VISIT_GOODS.id) ?: "",
                            "1",
                            "fansgroup",
                            liveBean.loginUserInfo?.uk ?: "",
                            liveBean.roomId ?: "",
                            fansGroupBean?.getTaskSource(LiveFansGroupTaskTypeId.TASK_TYPE_VISIT_GOODS.id) ?: "",
                            LiveFansGroupTaskTypeId.TASK_TYPE_VISIT_GOODS.id
                        )
                    )
                }
            }
            is FansGroupAction.VisitBJHTask -> {
                // 逛BJH 要判断任务是否不可领取
                val taskMap = fansGroupBean?.taskMap ?: return
                // Same lookup as the goods branch, keyed by the BJH task type; a missing entry
                // yields null.
                val taskConfig = taskMap[LiveFansGroupTaskTypeId.TASK_TYPE_VISIT_BJH.id]
                // Equal limit and progress, or a missing entry (null equals null), ends the branch
                // without reporting.
                if (taskConfig?.maxLimit == taskConfig?.finishValue) return
                if (liveBean?.hasOpenFansGroup() == true && liveBean.hasJoinedFansGroup() == true) {
                    store?.dispatch(
                        FansGroupAction.Request.FansGroupTaskReportAction(
                            liveBean.anchorUserInfo?.uk ?: "",
                            liveBean.liveFansGroup?.fansGroupId ?: "",
                            fansGroupBean?.getTaskId(LiveFansGroupTaskTypeId.TASK_TYPE_VISIT_BJH.id) ?: "",
                            "1",
                            "fansgroup",
                            liveBean.loginUserInfo?.uk ?: "",
                            liveBean.roomId ?: "",
                            fansGroupBean?.getTaskSource(LiveFansGroupTaskTypeId.TASK_TYPE_VISIT_BJH.id) ?: "",
                            LiveFansGroupTaskTypeId.TASK_TYPE_VISIT_BJH.id
                        )
                    )
                }
            }
            is FansGroupAction.ReportSignInTaskReport -> {
                // A sign-in counts as one unit ("1") under the sign-in task type and uses the same
                // membership guard.
                if (liveBean?.hasOpenFansGroup() == true && liveBean.hasJoinedFansGroup() == true) {
                    store?.dispatch(
                        FansGroupAction.Request.FansGroupTaskReportAction(
                            liveBean.anchorUserInfo?.uk ?: "",
                            liveBean.liveFansGroup?.fansGroupId ?: "",
                            fansGroupBean?.getTaskId(LiveFansGroupTaskTypeId.TASK_TYPE_VISIT_SIGN.id) ?: "",
                            "1",
                            "fansgroup",
                            liveBean.loginUserInfo?.uk ?: "",
                            liveBean.roomId ?: "",
                            fansGroupBean?.getTaskSource(LiveFansGroupTaskTypeId.TASK_TYPE_VISIT_SIGN.id) ?: "",
                            LiveFansGroupTaskTypeId.TASK_TYPE_VISIT_SIGN.id
                        )
                    )
                }
            }
        }
    }

    /**
     * Rebuilds share info from the page's entry scheme and reports the shared task on behalf of
     * the sharer.
     */
    private fun doShareReport() {
        // 分享上报
        val schemeStr = store?.state?.intent?.scheme
        // With a null or empty scheme there is nothing to parse, so no share report is made.
        if (!schemeStr.isNullOrEmpty()) {
            // 有scheme 可能是通过我的分享进来的
            val uri = Uri.parse(schemeStr)
            // Uses the "params" query value when it is present and non-empty. Otherwise the whole
            // scheme is converted through paramsToJson.
            val params =
                if (uri.query != null && uri.query!!.contains("params") &&
                    !TextUtils.isEmpty(uri.getQueryParameter("params"))
                ) {
                    uri.getQueryParameter("params")
                } else {
                    paramsToJson(schemeStr)?.toString()
                }
            // A null result from either source ends the check without a report.
            if (params != null) {
                val scheme = IntentData.parseSchemeData(params)
                val shareTaskInfo = scheme.shareTaskInfo
                // Each field defaults to "" when shareTaskInfo is null, so a link without share
                // info fails the check below.
                val sharerCuk = shareTaskInfo?.optString("cUk") ?: ""
                val beSharedBUk = shareTaskInfo?.optString("bUk") ?: ""
                val taskId = shareTaskInfo?.optString("taskId") ?: ""
                val fansGroupId = shareTaskInfo?.optString("fansGroupId") ?: ""
                val activityType = shareTaskInfo?.optString("activityType") ?: ""
                val shareRoomId = shareTaskInfo?.optString("room_id") ?: ""
                val shareSource = shareTaskInfo?.optString("shareSource") ?: ""
                // All seven fields must be non-empty. For example, a link carrying everything but
                // shareSource sends nothing.
                if (sharerCuk.isNotEmpty() && beSharedBUk.isNotEmpty() && taskId.isNotEmpty() && fansGroupId.isNotEmpty() && activityType.isNotEmpty() && shareRoomId.isNotEmpty() && shareSource.isNotEmpty()) {
                    // Slots are filled from the link rather than the current session: the shared
                    // bUk takes the anchor slot, the sharer's cUk takes the user slot, and the
                    // link's room id and activity type replace the live room id and "fansgroup".
                    store?.dispatch(
                        FansGroupAction.Request.FansGroupTaskReportAction(
                            beSharedBUk,
                            fansGroupId,
                            taskId,
                            "1",
                            activityType,
                            sharerCuk,
                            shareRoomId,
                            shareSource,
                            LiveFansGroupTaskTypeId.TASK_TYPE_SHARED.id
                        )
                    )
                }
            }
        }
    }
}
