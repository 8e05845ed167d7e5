/*
 * Keeps a FollowReceiver registered with LocalBroadcastManager while the room is attached and
 * gives it the latest LiveBean. Attach and Detach actions register and unregister the receiver.
 * Follow results from the store are saved through FollowStatusService. The receiver gets the store
 * only through a weak reference.
 */
package com.baidu.searchbox.live.component

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.interfaces.service.FollowStatusService
import com.baidu.searchbox.live.utils.FollowReceiver
import java.lang.ref.WeakReference

/**
 * 关注刷新消息
 */
class FollowHelperPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * A weak reference, so the receiver does not keep the store alive.
     */
    private var storeReference: WeakReference<LiveStore>? = null
    var store: Store<LiveState>? = null
    private var followEventReceiver: FollowReceiver? = null //关注信息接收器
    private var liveBean: LiveBean? = null
    /**
     * May be null; in that case follow results are not saved.
     */
    private val feedLinkageService: FollowStatusService? = ServiceManager.getService(FollowStatusService.SERVICE_REFERENCE) as FollowStatusService?

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
        storeReference = WeakReference<LiveStore>(store as? LiveStore)
        // The receiver is built once in onCreate, and every later register and unregister call
        // uses this same instance.
        followEventReceiver = FollowReceiver(null, storeReference)
        // Unregistering first means that only one registration is active after onCreate.
        unRegisterFollowReceiver()
        registerFollowReceiver()
    }

    override fun subscribe(state: LiveState) {
        when(state.action){
            is LiveAction.CoreAction.Attach -> {
                registerFollowReceiver()
            }
            is LiveAction.CoreAction.Detach -> {
                unRegisterFollowReceiver()
            }
            is LiveAction.CoreAction.ResSuccess -> {
                // The receiver gets the room data from every successful load and keeps its own
                // copy.
                liveBean = (state.action as LiveAction.CoreAction.ResSuccess).data
                followEventReceiver?.liveBean = liveBean
            }
            is LiveAction.FollowAction.Result ->{
                val result = state.action as LiveAction.FollowAction.Result
                // The follow flag, the id and the type from the result's inner action are passed
                // on unchanged.
                val followStatus = result.action.isFollow
                val uk = result.action.id
                val type = result.action.type
                feedLinkageService?.saveFollowStatus(followStatus,uk,type)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the store subscription ends here.
        store?.unsubscribe(this)
    }

    /**
     * 注册 关注的广播信息
     */
    private fun registerFollowReceiver() {
        // Does nothing if the receiver has not been created yet.
        followEventReceiver?.run {
            LocalBroadcastManager.getInstance(this@FollowHelperPlugin.context).registerReceiver(
                this,
                getIntentFilter()
            )
        }
    }

    /**
     * 注销关注信息的广播接收器
     */
    private fun unRegisterFollowReceiver() {
        followEventReceiver?.run {
            LocalBroadcastManager.getInstance(this@FollowHelperPlugin.context).unregisterReceiver(this)
        }
    }
}
