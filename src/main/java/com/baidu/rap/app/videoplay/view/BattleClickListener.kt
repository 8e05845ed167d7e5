/*
 * Handles a tap on the battle icon: it logs the click, refuses the user's own video, and otherwise
 * checks the video's battle button status before opening the battle flow. The cached data on
 * VideoPlayView gives the first answer, and a status of 1 there ends in a toast. Otherwise a fresh
 * detail request goes through MVideoClient, and gotoBattle runs only when the fetched status is 0.
 */
package com.baidu.rap.app.videoplay.view

import android.view.View
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.google.gson.Gson
import common.log.LogParamBuilder
import common.log.UbcHelper
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import org.json.JSONObject

internal class BattleClickListener(private val videoPlayView: VideoPlayView) : View.OnClickListener {
    override fun onClick(view: View) {
        VoiceEditHelper.resetState()
        // The click is logged before any check, so it is recorded even when the tap ends in a
        // toast.
        videoPlayView.logProvider?.let { provider ->
            val logBuilder = LogParamBuilder()
            logBuilder.withVid(videoPlayView.mNid).withSid(UbcHelper.getStartTime().toString()).withPageFrom(videoPlayView.logPrepage)
            AppLog.with(provider).asClick()
                    .value("battleicon_clk")
                    .ext(logBuilder)
                    .send("3100")
        }
        if (videoPlayView.isOneself()) {
            ToastUtil2.showLongToast(R.string.video_battle_yourselft_text)
            return
        }
        if (videoPlayView.data?.battle_btn_info?.btn_status == 1) {
            ToastUtil2.showLongToast(R.string.video_battle_back_text)
        } else {
            // Throws if mNid is null; here the freshly fetched status decides, not the cached
            // data.
            MVideoClient.getInstance().call(videoPlayView.makeRequest(videoPlayView.mNid!!), object : MVideoCallback {
                override fun onResponse(json: JSONObject?) {
                    if (json == null) {
                        return
                    }
                    // A null body or a missing data or rap_info object ends the callback with no
                    // feedback to the user.
                    val data = json.optJSONObject("data") ?: return
                    val rapInfo = data.optJSONObject("rap_info") ?: return
                    val mainFeedModel = Gson().fromJson(rapInfo.toString(), FeedMainItemModel::class.java)
                    // A null model, missing button info or any status other than 0 falls through
                    // to the toast.
                    if (mainFeedModel?.battle_btn_info?.btn_status == 0) {
                        videoPlayView.gotoBattle()
                    } else {
                        ToastUtil2.showLongToast(R.string.video_battle_back_text)
                    }

                }

                override fun onFailure(exception: Exception?) {

                }
            })
        }
    }
}
