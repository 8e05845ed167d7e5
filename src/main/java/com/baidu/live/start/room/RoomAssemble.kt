/*
 * Builds a live room's component set on top of ContextAssemble. At construction it stores the
 * given RoomInfo under a shared key, so attached components can read it. Callers then invoke
 * initComponents, which registers common, IM and then room components through three overridable
 * hooks, letting subclasses add to or replace each group. Room components guarded by a boolean
 * config switch are attached only when that switch reads true at registration time.
 */
package com.baidu.live.start.room

import android.content.Context
import com.baidu.live.master.ObjectStore
import com.baidu.live.master.sdk.ConfigKey
import com.baidu.live.master.sdk.LiveConfigKeys
import com.baidu.live.start.arch.Component
import com.baidu.live.start.arch.ValueKeys
import com.baidu.live.start.common.ContextAssemble
import com.baidu.live.start.common.api.ApiComponent
import com.baidu.live.start.common.dialog.DialogManager
import com.baidu.live.start.common.im.ImComponent
import com.baidu.live.start.common.im.ImEventHandler
import com.baidu.live.start.common.tip.TipManager
import com.baidu.live.start.common.toast.ToastPresenter
import com.baidu.live.start.common.ubc.UbcSender
import com.baidu.live.start.room.author.AuthorLevelUpgradeComponent
import com.baidu.live.start.room.notice.NoticePendantPresenter
import com.baidu.live.start.room.review.ReviewAuditHandler

open class RoomAssemble(context: Context, roomInfo: RoomInfo) :
    ContextAssemble<RoomAssemble>(context) {

    companion object {
        // Key without a default value; reading it before it is set throws.
        val roomInfoKey = ValueKeys.lazyKey<RoomAssemble, RoomInfo> { null!! }
    }

    init {
        // Done in init so the room info is present before any component is attached.
        putValue(roomInfoKey as Component.ValueFallback<in RoomAssemble, RoomInfo>, roomInfo)
    }

    /**
     * Order is fixed: common services first, then IM, then room features, and each hook attaches
     * in call order.
     */
    fun initComponents() {
        registerCommonComponents()
        registerImComponents()
        registerRoomComponents()
    }

    protected open fun registerCommonComponents() {
        attach(UbcSender())
        attach(ApiComponent())
        attach(DialogManager())
        attach(ToastPresenter())
    }

    protected open fun registerImComponents() {
        attach(ImComponent())
        attach(ImEventHandler())
        attach(TipManager())
    }

    protected open fun registerRoomComponents() {
        attach(AuthorLevelUpgradeComponent())
        // When a switch is off, the component instance is still created but never attached.
        registerSwitchedComponent(ReviewAuditHandler(), LiveConfigKeys.LIVE_REVIEW)
        registerSwitchedComponent(NoticePendantPresenter(), LiveConfigKeys.NOTICE)
    }

    // Attaches the component only when its function switch is on.
    private fun registerSwitchedComponent(component: Component<in RoomAssemble>, key: ConfigKey<Boolean>) {
        if (ObjectStore.getValue(key)) {
            attach(component)
        }
    }
}
