package com.baidu.live.mix.interfaces

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.baidu.live.mix.MixLiveItemModel
import com.baidu.live.mix.interfaces.service.LeftSlidOutService
import com.baidu.live.mix.interfaces.service.LiveBridgeService
import com.baidu.live.mix.interfaces.service.LiveRoomMotionService

/**
 * A room of the mix-live implementation as the list's shell drives it: the activity's lifecycle,
 * the room's own (attach, bind, select, deselect, detach) and the services the shell hands on to
 * the room's components.
 */
interface MixLiveInterface {
    fun setInvokeListener(invokeAbility: InvokeAbility)

    fun attachActivity(activity: Activity)

    fun onCreate()

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()

    fun onNewIntent(intent: Intent?)

    fun onConfigurationChanged(newConfig: Configuration?)

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)

    fun createLiveView(context: Context): View?

    fun onLiveAttach(container: ViewGroup, model: MixLiveItemModel)

    fun onLiveBindData(model: MixLiveItemModel)

    fun onLiveSelected(container: ViewGroup, model: MixLiveItemModel)

    fun onLiveDeselected(container: ViewGroup)

    fun onLiveDetach()

    fun getLeftSlideOutService(): LeftSlidOutService?

    fun getLiveBridgeService(): LiveBridgeService?

    fun getLiveRoomMotionService(): LiveRoomMotionService?
}
