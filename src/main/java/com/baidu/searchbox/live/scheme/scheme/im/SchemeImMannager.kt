/*
 * Buffers IM messages in a JSON array and, while at least one registered web view has an IM
 * filter, sends them to the web views every second on the main thread. register starts the Monitor
 * handler loop, and each tick calls dispatch, resets the buffer and reschedules itself while
 * running. insertImMessage drops its input when no web view is listening, and dispatch stops the
 * loop in that case. release stops the loop.
 */
package com.baidu.searchbox.live.scheme.scheme.im

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.baidu.searchbox.live.scheme.SchemeWebViewMannager
import com.baidu.searchbox.live.scheme.scheme.SchemeUtils
import com.baidu.searchbox.live.scheme.utils.SchemeLogUtils
import com.baidu.searchbox.live.scheme.webview.CommonWebLayout

import java.lang.ref.WeakReference

import org.json.JSONArray

object SchemeImMannager {

    private val monitor:Monitor by lazy {
        Monitor(SchemeImMannager)
    }
    
    internal var imMessageList= JSONArray()
    
    fun dispatch() {

        // An empty buffer leaves the loop running, so it keeps polling until messages arrive or
        // release is called.
        if (imMessageList.length()==0)return

        if (queryWebViewListHasIMListener()){
            SchemeUtils.notifyWebViewByJsonArray(imMessageList,false)
        }else{
            monitor.exit()
        }


    }

    private fun queryWebViewListHasIMListener(): Boolean {

        var findHasIm = false
        val list = SchemeWebViewMannager.webList
        for (item in list) {
            if (item.hasIMFilter()) findHasIm = true
        }

        return findHasIm
    }

    fun insertImMessage(list: JSONArray) {
        try{
            if(!queryWebViewListHasIMListener()){

                return
            }
            for (i in 0 until list.length()){
                imMessageList.put(list.optJSONObject(i))
            }

            SchemeLogUtils.log("insertImMessage imMessageList.length() = ${imMessageList.length()}")
        }catch (e:Exception){
            SchemeLogUtils.log("insertImMessage error  = $e")

        }
    }

    const val  IM_EXC_TIME  = 1000L

    class Monitor(conversation: SchemeImMannager) : Handler(Looper.getMainLooper()) {

        val ref = WeakReference(conversation)

        private val tag = 100

        private var running = false
        override fun handleMessage(msg: Message) {
            ref.get()?.dispatch()
            // The buffer is cleared even when dispatch sent nothing, so each message gets only one
            // delivery attempt.
            imMessageList = JSONArray()
            if (running) look()
        }

        internal fun look() {
            // Removing any pending tick first keeps only one scheduled message, so repeated start
            // calls do not speed up the loop.
            removeMessages(tag)
            sendEmptyMessageDelayed(tag, IM_EXC_TIME)
        }

        internal fun start() {
            running = true
            look()
        }

        internal fun exit() {
            running = false
            removeCallbacksAndMessages(null)
        }
    }

    fun register(filter: SchemeImBean, webview: CommonWebLayout?) {

        //开启轮训
        monitor.start()
        webview?.addIMFilterType(filter)
    }



    fun release() {
        monitor.exit()
    }
    
}
