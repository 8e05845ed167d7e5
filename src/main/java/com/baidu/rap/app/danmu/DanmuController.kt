/*
 * Drives an auto-scrolling bullet-comment list alongside video playback. reset comes first with
 * the video length and id: it fills a map from each second to an empty list and asks the loader
 * for second 0. The controller is BarrageLoader's ResponseCallback, and comments arriving at
 * onData are grouped by second into that map and handed to the recycler view. Lifecycle and
 * progress calls are forwarded to the view and loader, with progress divided by 1000 into seconds.
 */
package com.baidu.rap.app.danmu

import android.content.Context
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.baidu.rap.app.danmu.loader.BarrageLoader
import com.baidu.rap.app.danmu.loader.DanmuListLoader
import com.baidu.rap.app.danmu.loader.callback.BarrageListener
import com.baidu.rap.app.danmu.loader.callback.ResponseCallback
import com.baidu.rap.app.danmu.model.DanmuComment
import com.baidu.rap.app.danmu.view.AutoScrollRecyclerView

import org.json.JSONArray
import org.json.JSONObject

class DanmuController(mContext: Context, mAutoScrollRecyclerView: AutoScrollRecyclerView) :
    ResponseCallback {
    private var needShow: Boolean? = false
    private var currentSeconds: Int? = 0

    private var barrageModel: BarrageListener? = null
    private var barrageMap: HashMap<Any, MutableList<DanmuComment>>? = null
    private var maxIndex: Int? = 0
    private val recyclerView = mAutoScrollRecyclerView

    init {

        recyclerView.layoutManager = LinearLayoutManager(mContext)
        barrageModel = BarrageLoader(this, DanmuListLoader())
    }

    fun reset(videoLength: Int, nid: String) {
        barrageModel?.setVideoId(nid)
        maxIndex = videoLength
        barrageMap = HashMap()
        val barrages: MutableList<DanmuComment> = ArrayList()
        // The range is inclusive, so a videoLength of 60 gives keys 0 through 60, all holding one
        // shared empty list.
        for (i in 0..maxIndex!!) {
            barrageMap?.put(i, barrages)
        }

        barrageModel?.onProgress(0)
    }


    override fun onData(data: JSONObject, isSuccess: Boolean) {
        parseBarrages(data)
    }

    fun parseBarrages(data: JSONObject?) {
        val danmuList: JSONArray? = data?.optJSONArray("list")
        if (danmuList != null) {
            val barrageList: MutableList<DanmuComment> = mutableListOf()
            val length: Int = danmuList.length()
            for (i in 0 until length) {
                val danmuItem: JSONObject = danmuList.getJSONObject(i)
                val barrage = DanmuComment.parse(danmuItem, i)!!
                barrageList.add(barrage)
            }
            var list: MutableList<DanmuComment> = mutableListOf()
            var second = 0
            // Only adjacent comments with equal playAt share a list; playAt 0,0,3,5 gives key 0
            // two items and keys 3 and 5 one each, while a second that recurs after another starts
            // a fresh list that replaces the earlier entry.
            for (i in barrageList.indices) {
                //同一秒的归纳到一组
                if (second == barrageList[i].playAt) {
                    list.add(barrageList[i])
                } else {
                    second = barrageList[i].playAt
                    list = mutableListOf()
                    list.add(barrageList[i])
                }
                barrageMap?.put(second, list)
            }
        }
        // Without a prior reset the map is null and nothing reaches the view.
        barrageMap?.let { recyclerView.setData(it) }
    }

    fun setNeedShow(needShow: Boolean) {
        this.needShow = needShow
    }

    fun resumeDanmu() {
        recyclerView.startScrolling()
    }

    fun onStart() {
        // needShow makes this the one start that resumes scrolling, then clears itself.
        if (needShow!!) {
            resumeDanmu()
            needShow = false
            Log.e("DanmaKuControlPlugin", "mNeedShow--onStart")
        }
        recyclerView.updateCountdown(currentSeconds!!)
    }

    fun onStop() {
        recyclerView.pause()
    }

    fun onPause() {
        recyclerView.stopScrolling()
        barrageModel?.reset()
    }


    fun onResume() {
        recyclerView.reset()
        barrageModel?.reset()
    }

    fun seekTo(msec: Int) {
        recyclerView.setCountdownMillis(msec)
    }

    fun addBarrage(barrage: DanmuComment) {
        recyclerView.addBarrage(barrage)
    }

    fun onProgress(progress: Int) {
        // The view countdown and the loader both get whole seconds, so 2500 becomes 2.
        currentSeconds = progress / 1000
        barrageModel?.onProgress((progress / 1000L).toInt())
    }

    fun clearData() {
        // Resets the view and loader first, then rebuilds the empty per-second map from the last
        // video length without requesting new data.
        onResume()
        barrageMap = HashMap()
        val barrages: MutableList<DanmuComment> = ArrayList()
        for (i in 0..maxIndex!!) {
            barrageMap?.put(i, barrages)
        }
    }

}
