/*
 * Handles the room-feed scheme. When ActivityStackManager reports no top activity, it first starts
 * MainActivity, throttled to once per INTERVAL milliseconds through lastLaunchTime. It then starts
 * ClubHouseMainActivity on every call.
 */
package com.baidu.rap.app.scheme.handlers

import android.content.Context
import android.content.Intent
import com.baidu.rap.app.clubhouse.ClubHouseMainActivity
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler
import com.baidu.rap.infrastructure.swipeback.callback.ActivityStackManager
import com.baidu.rap.meta.annotation.RouteTarget

@RouteTarget(module = "/openRoomFeed", page = "home")
class RoomFeedMatcher : BaseSchemeHandler() {
    /**
     * Starts at 0, so the first call with no top activity always launches MainActivity.
     */
    private var lastLaunchTime: Long = 0
    companion object {
        const val INTERVAL = 5000
    }
    override fun handle(context: Context?, builder: SchemeBuilder?): Boolean {
        if (context == null || builder == null) {
            return false
        }
        //栈顶没有页面时先拉起首页
        val activity = ActivityStackManager.getInstance().getTopActivity()
        if(activity == null){
            //首页
            val interval = System.currentTimeMillis() - lastLaunchTime
            if(interval >= INTERVAL){
                val intent = Intent(context,MainActivity::class.java)
                context.startActivity(intent)
                lastLaunchTime = System.currentTimeMillis()
            }
        }
        // Not throttled: it runs on every call, including calls where MainActivity was skipped by
        // the interval check.
        ClubHouseMainActivity.start(context)
        return true
    }

}
