/*
 * Handles the create-room live scheme with a 5-second throttle. If ActivityStackManager reports no
 * top activity, it starts MainActivity. Otherwise it asks BjhEntryHolder's entry to start the live
 * master activity with a fixed JSON parameter string. Both branches share lastLaunchTime, so a
 * launch in either branch suppresses any launch for INTERVAL milliseconds. A suppressed call still
 * returns true.
 */
package com.baidu.rap.app.scheme.handlers

import android.app.Application
import android.content.Context
import android.content.Intent
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler
import com.baidu.rap.infrastructure.swipeback.callback.ActivityStackManager
import com.baidu.rap.live.impl.live.bjh.BjhEntryHolder
import com.baidu.rap.meta.annotation.RouteTarget

@RouteTarget(module = "/clubHouse/createRoom", page = "live")
class CreateRoomMatcher : BaseSchemeHandler() {

    /**
     * Per-instance time in milliseconds of the last launch. Because it starts at 0, the current
     * time minus 0 far exceeds 5000, so the first call always passes the check.
     */
    private var lastLaunchTime: Long = 0
    companion object {
        /**
         * Throttle window in milliseconds, compared against the elapsed time since lastLaunchTime.
         */
        const val INTERVAL = 5000
    }

    override fun handle(context: Context?, builder: SchemeBuilder?): Boolean {
        if (context == null || builder == null) {
            return false
        }
        //栈顶没有页面时先拉起首页
        val activity = ActivityStackManager.getInstance().getTopActivity()
        // With no top activity, only MainActivity is started, and the live master activity is not
        // started in this call.
        if(activity == null){
            //首页
            val interval = System.currentTimeMillis() - lastLaunchTime
            // Example: with the last launch at 10000 ms, a call at 13000 gives an interval of
            // 3000, which is below 5000, so nothing starts. A call at 15000 gives exactly 5000 and
            // launches.
            if(interval >= INTERVAL){
                val intent = Intent(context,MainActivity::class.java)
                context.startActivity(intent)
                lastLaunchTime = System.currentTimeMillis()
            }
        }else{
            val interval = System.currentTimeMillis() - lastLaunchTime
            if(interval >= INTERVAL){
                // Uses the Application instance rather than the incoming context. The JSON passed
                // is fixed text, and nothing from the scheme extras or URI goes into it.
                BjhEntryHolder.getInstance().entry.startLiveMasterActivity(com.baidu.rap.Application.getApplicationInstance() as Application,
                    "{\n" +
                            "    \"reservation_is_reservation\":false,\n" +//是否预约直播，是：true，否：false
                            "    \"reservation_start_time\":0,\n" +//预约开始时间
                            "    \"reservation_is_landscape_mode\":false,\n" +//是否横屏模式，是：true，否：false
                            "    \"create_room_params\":{\n" +
                            "        \"goods_list\":\"\",\n" +//直播商品
                            "        \"vote_info\":\"[{\\\"title\\\":\\\"投票2\\\",\\\"options\\\":[\\\"5孔\\\",\\\"看咯\\\"],\\\"vote_status\\\":1},{\\\"title\\\":\\\"投票1\\\",\\\"options\\\":[\\\"111\\\",\\\"啊啊啊\\\"],\\\"vote_status\\\":0}]\",\n" +//直播投票
                            "        \"is_test_live\":1,\n" +//是否测试直播 0-否 1-是
                            "        \"is_pay_column\":0,\n" +//是否付费专栏 0-否 1-是
                            "        \"pay_money\":0,\n" +
                            "        \"is_discount\":0,\n" +//是否打折 0-否 1-是
                            "        \"discount_starttime\":0,\n" +//折扣开始时间
                            "        \"discount_endtime\":0,\n" +//折扣结束时间
                            "        \"discount_money\":0,\n" +//折扣价格
                            "        \"ask_answer\":1,\n" +
                            "        \"free_long\":0\n" +
                            "    }\n" +
                            "}", null)
                // The timestamp is updated only after a launch, so suppressed calls do not extend
                // the window.
                lastLaunchTime = System.currentTimeMillis()
            }
        }
        return true
    }


}
