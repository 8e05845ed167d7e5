/*
 * Handles a back press on the club house screen while PlayerFloatManager reports listening. A back
 * press sets a back state and registers a callback with ClubHouseCallBackManager, and if the user
 * is not the host the activity finishes at once. A later close or leave success finishes the
 * activity only if ClubHouseMainActivity is still current and the back state is set, then clears
 * the state and unregisters the callback. A close or leave failure only clears the state and
 * unregisters.
 */
package com.baidu.rap.app.clubhouse.model

import android.content.Context

import com.baidu.hao123.framework.handler.Logger2
import com.baidu.rap.app.AppMonitor
import com.baidu.rap.app.clubhouse.ClubHouseCallBackManager
import com.baidu.rap.app.clubhouse.ClubHouseMainActivity
import com.baidu.rap.app.clubhouse.fetcher.ClubHouseCallBack
import com.baidu.rap.app.clubhouse.view.floatview.PlayerFloatManager

class ClubHouseBackModel(val context: Context?) {

    /**
     * Holds 1 while a back press is waiting on a close or leave result and 0 otherwise; no other
     * value is written.
     */
    private var backFlag: Int = 0
    /**
     * When PlayerFloatManager does not report listening, this method does nothing.
     */
    fun onBackPressed() {
        if (PlayerFloatManager.getInstance().isClubHouseListening()) {
            setBackState()
            if (!PlayerFloatManager.getInstance().isHostInClubHouse()) {
                finish()
            }
        }
    }

    fun resetBackState() {
        backFlag = 0
        ClubHouseCallBackManager.removeClubHouseCallBack(backClubHouseCallback)
    }

    fun isOnBackState(): Boolean {
        return backFlag == 1
    }

    fun setBackState() {
        backFlag = 1
        ClubHouseCallBackManager.addClubHouseCallBack(0,backClubHouseCallback)
    }

    /**
     * Initialised when the instance is constructed, so it exists before setBackState or
     * resetBackState can pass it to the manager.
     */
    private val backClubHouseCallback = object : ClubHouseCallBack() {
        override fun onCloseSuccess(roomId: String) {
            super.onCloseSuccess(roomId)
            Logger2.d("rapper", "onCloseSuccess")
            val activity = AppMonitor.get().getCurrentActivity()
            if(activity is ClubHouseMainActivity && isOnBackState()){
                finish()
                resetBackState()
            }
        }

        override fun onLeaveSuccess(roomId: String) {
            super.onLeaveSuccess(roomId)
            Logger2.d("rapper", "onCloseSuccess")
            val activity = AppMonitor.get().getCurrentActivity()
            if(activity is ClubHouseMainActivity && isOnBackState()){
                finish()
                resetBackState()
            }
        }

        override fun onCloseFail(roomId: String, type: Int, message: String) {
            super.onCloseFail(roomId, type, message)
            Logger2.d("rapper", "onCloseFail")
            resetBackState()
        }

        override fun onLeaveFail(roomId: String, type: Int, message: String) {
            super.onLeaveFail(roomId, type, message)
            Logger2.d("rapper", "onLeaveFail")
            resetBackState()
        }
    }

    /**
     * Finishes only when the stored context is the ClubHouseMainActivity; a null or other context
     * is ignored.
     */
    private fun finish(){
       if(context != null && context is ClubHouseMainActivity){
           context.finish()
       }
    }

}
