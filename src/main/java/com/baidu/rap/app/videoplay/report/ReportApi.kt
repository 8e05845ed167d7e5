/*
 * Files a report against a video with the system/report endpoint. reportVideo, or its alias
 * report, builds a ReportRequest through buildReportRequest. It hands that request to the shared
 * MVideoClient, and the reply reaches ReportResponseCallback. Only a response calls the optional
 * listener's success, and failures reach no listener.
 */
package com.baidu.rap.app.videoplay.report

import android.text.TextUtils

import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest

import org.json.JSONObject

import android.util.Pair

import java.util.ArrayList

/**
 * @description : video report api
 */
class ReportApi {

    interface ReportCallback {
        fun success()
    }

    companion object {

        fun reportVideo(vid: String, type: String, callback: ReportCallback? = null) {
            // The call is skipped only when both vid and type are empty. If just one is empty, for
            // example an empty vid with a non-empty type, the request is still sent.
            if (TextUtils.isEmpty(vid) && TextUtils.isEmpty(type)) {
                return
            }
            val request = buildReportRequest(vid, type)
            MVideoClient.getInstance().call(request, ReportResponseCallback(callback))
        }

        fun report(vid: String, type: String, callback: ReportCallback? = null) {
            reportVideo(vid, type, callback)
        }

        /**
         * Returns the same request object reportVideo would send, without sending it.
         */
        fun buildReportRequest(vid: String, type: String): MVideoRequest {
            return ReportRequest(vid, type)
        }

        private class ReportRequest(val vid: String, val type: String) : MVideoRequest {
            override fun getParameters(): MutableList<Pair<String, String>> {
                val params = ArrayList<Pair<String, String>>()
                params.add(Pair.create("vid", vid))
                // The type string is forwarded unchanged as report_type.
                params.add(Pair.create("report_type", type))
                return params
            }

            override fun getApiName(): String {
                return "system/report"
            }
        }

        private class ReportResponseCallback(val callback: ReportCallback?) : MVideoCallback {
            override fun onResponse(json: JSONObject?) {
                // The JSON is not read, so any response counts as success.
                callback?.success()
            }

            /**
             * Failures are ignored, so the listener gets no call when the request fails.
             */
            override fun onFailure(exception: Exception?) {

            }
        }
    }

}
