/*
 * Binds the list of date-connect candidates and sends invites from it. updateConnectData merges
 * fresh beans with the applications kept by UserConnectManager. A kept application with status 4
 * and an end time marks its row as invited. In auto mode, the other rows are marked full once the
 * manager is no longer below its limit. convert draws each status, and invite records a new
 * application, sends it through BLPAVService and redraws; call setMode before updateConnectData,
 * since the mode picks both the full marking and the timeout.
 */
package com.baidu.live.master.date.adapter

import android.text.TextUtils
import android.view.View
import com.baidu.live.master.rtc.service.BLPAVService
import org.json.JSONObject
import com.baidu.live.resources.StringResources.ResourceIds.LayoutIds
import com.baidu.live.master.data.DateConnectBean
import com.baidu.live.master.date.util.UserConnectManager
import com.baidu.live.master.utils.LiveSession
import com.chad.library.adapter.base.BaseQuickAdapter

class DateConnectAdapter(data: MutableList<DateConnectBean>) :
    BaseQuickAdapter<DateConnectBean, DateConnectViewHolder>(LayoutIds.item_b_date_connect, data) {


    /**
     * Read by updateConnectData, by getDefaultTimeoutMillis and so by every invite; a value other
     * than 0 or 1 counts as neither mode.
     */
    private var mode: Int = 0 // 0： auto ； 1： manual

    fun setMode(mode: Int) {
        this.mode = mode
    }

    /**
     * 更新列表数据时，判断是否要做超时处理
     *
     */
    fun updateConnectData(mData: MutableList<DateConnectBean>?) {

        // Computed once per batch, so every unmatched row in one update sees the same limit state.
        val shouldAddTimeout =
            !UserConnectManager.getInstance().isBelowLimit() // 判断是否是未达上线

        mData?.let { beans ->
            beans.forEach { bean ->
                val apply =
                    UserConnectManager.getInstance()
                        .findApplyByUid(bean.uid)

                /**
                 * 找出与队列中uid一致且为通过态的数据，需要设置超时时间数据
                 */
                val approvedBean: DateConnectBean? =
                    if (apply != null && TextUtils.equals(apply.uid, bean.uid) && apply.status == 4 && apply.tsEndMillis > 0) {
                        apply
                    } else {
                        null
                    }

                // A matching kept application wins over the server bean, so a row stays invited
                // across refreshes for as long as the manager holds the application.
                approvedBean?.let {
                    bean.status = 4 // 操作区域显示已通过
                    bean.tsEndMillis = approvedBean?.tsEndMillis ?: getDefaultTimeoutMillis()
                } ?: run {
                    // Unmatched rows keep their own status unless the limit is reached in auto
                    // mode; manual mode never marks rows full here.
                    if (shouldAddTimeout && isAutoMode()) {
                        bean.status = 3
                    }
                }
            }

        }
        setList(mData)
    }

    /**
     * 获取默认连麦申请超时时间
     */
    private fun getDefaultTimeoutMillis(): Long {
        val liveSession = LiveSession.getInstance()

        val consultConfig = liveSession.getLiveConfig()
        var timeout = 15
        consultConfig?.connectConfig?.let { connectConfig ->
            if (isAutoMode() && connectConfig.getAutoTimeout() > 0) {
                timeout = connectConfig.getAutoTimeout()
            } else if (isManualMode() && connectConfig.getManualTimeout() > 0) {
                timeout = connectConfig.getManualTimeout()
            }
        }

        // Seconds become milliseconds: an auto timeout of 30 gives 30000, and with no positive
        // configured value the default 15 gives 15000.
        return timeout * 1000L
    }

    private fun isManualMode(): Boolean {
        return mode == 1
    }

    private fun isAutoMode(): Boolean {
        return mode == 0
    }

    /**
     * A row shows the user and what can be done: invite (status 0), invited and waiting (4), or nothing once the
     * limit is reached (3).
     */
    override fun convert(holder: DateConnectViewHolder, item: DateConnectBean) {
        holder.mSdvAvatar.setImageURI(item.avatar)
        holder.mTvName.text = item.nickName
        // Empty parts are dropped, so age "25", height "" and location "A" show as "25 | A".
        holder.mTvInfo.text = listOf(item.age, item.height, item.location).filter { it.isNotEmpty() }.joinToString(" | ")
        holder.mTvConnectCount.text = "连线${item.connectNum}次"
        holder.mTvOperate.text = when (item.status) {
            4 -> "已邀请"
            3 -> "已满员"
            else -> "邀请连线"
        }
        holder.mRootOperate.isEnabled = item.status != 3 && item.status != 4
        // Set again on every bind because holders are reused; invite repeats the status and limit
        // checks before acting.
        holder.mRootOperate.setOnClickListener { view -> invite(view, item) }
    }

    /**
     * Invites the user into a seat of the date chat: the application is kept (until accepted or its timeout) and
     * the invite goes out through the date chat service.
     */
    private fun invite(view: View, item: DateConnectBean) {
        if (item.status == 3 || item.status == 4 || !UserConnectManager.getInstance().isBelowLimit()) {
            return
        }
        item.status = 4
        // The end time is absolute: now plus the mode's timeout, for example 15000 ms from now by
        // default.
        item.tsEndMillis = System.currentTimeMillis() + getDefaultTimeoutMillis()
        // Storing the application here lets later updateConnectData calls find it by uid and keep
        // the row marked invited.
        UserConnectManager.getInstance().addApply(item)
        BLPAVService.get()?.getBLPAVDateChatService()?.inviteUser(view.context, item.uid, item.uk, item.bimUk,
            item.uid, item.appId, item.cuid, JSONObject().put("order_id", item.orderId))
        notifyDataSetChanged()
    }


    interface DateAdapterCallback {


    }
}
