/*
 * Handles the join-room scheme, which needs a non-empty roomId query parameter. It starts
 * MainActivity first when ActivityStack has no bottom activity, then passes the room id to
 * ClubHouseManager.enterClubHouse.
 */
package com.baidu.rap.app.scheme.handlers

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baidu.hao123.framework.manager.ActivityStack
import com.baidu.rap.app.clubhouse.ClubHouseManager
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler
import com.baidu.rap.meta.annotation.RouteTarget
import common.utils.LogUtils2

@RouteTarget(module = "/clubHouse/joinRoom", page = "live")
class JoinRoomMatcher : BaseSchemeHandler() {

    companion object{
        const val TAG = "EnterRoomSchemeMatcher"
        private val roomIdParam = "roomId"
    }
    override fun handle(context: Context?, builder: SchemeBuilder?): Boolean {
        if (context == null || builder == null) {
            return false
        }
        val roomId = builder.uri.getQueryParameter(roomIdParam)
        // A missing or empty roomId makes the handler return false without starting anything.
        if(roomId.isNullOrEmpty()){
            return false
        }else{
            //拉起首页
            val intent = Intent(context,MainActivity::class.java)
            val bottomPage = ActivityStack.getInstance().peekBottom()
            LogUtils2.log(TAG, "bottom:$bottomPage")
            LogUtils2.log(TAG, "context:$context")
            // A null bottom entry means the stack holds no activity, so MainActivity is started
            // before the room is entered.
            if(bottomPage == null){
                if (context is Activity) {
                    // Only an Activity context can override transitions, so other contexts skip
                    // this step.
                    context.overridePendingTransition(0, 0)
                }
                context.startActivity(intent)
            }
            // enterClubHouse runs whether or not MainActivity was started.
            ClubHouseManager.getInstance().enterClubHouse(context, roomId)
        }
        return true
    }

}
