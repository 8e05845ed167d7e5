/*
 * Sends a new background image URL to the /user/updatebgimg API through the shared MVideoClient
 * and reports the outcome to an optional listener. The companion builds the request, issues the
 * call and maps the JSON reply or transport error onto one of three listener callbacks, which run
 * from inside the MVideoCallback.
 */
package com.baidu.rap.app.mine.userinfoedit

import android.util.Pair
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import org.json.JSONObject
import java.util.ArrayList

class BackgroundUploader {

    companion object {
        /**
         * The request carries one parameter, bg_img, holding the URL exactly as given.
         */
        private fun buildUpdateRequest(backgroundImageUrl: String): MVideoRequest {
            return object : MVideoRequest {
                override fun getApiName(): String = "/user/updatebgimg"

                override fun getParameters(): List<Pair<String, String>> {
                    val parameters = ArrayList<Pair<String, String>>()
                    parameters.add(Pair.create("bg_img", backgroundImageUrl))
                    return parameters
                }
            }
        }

        /**
         * With a null listener the call is still sent, but its result is dropped.
         */
        fun updateBackground(backgroundImageUrl: String, bgUploadListener: BgUploadListener?) {
            MVideoClient.getInstance().call(buildUpdateRequest(backgroundImageUrl), object : MVideoCallback {
                override fun onResponse(jsonObject: JSONObject?) {
                    jsonObject?.let {
                        // A missing errno reads as -1. Only 0 (success) and 100011 (rejected, with
                        // the server's errmsg) reach the listener as such. Other codes and a null
                        // response reach onFailure.
                        when (jsonObject.optInt("errno", -1)) {
                            0 -> {
                                // Success hands back the URL that was sent, not a value read from
                                // the reply.
                                bgUploadListener?.onSuccess(backgroundImageUrl)
                            }
                            100011 -> {
                                bgUploadListener?.onRejected(jsonObject.optString("errmsg"))
                            }
                            else -> {
                                bgUploadListener?.onFailure(jsonObject.optString("errmsg"))
                            }
                        }
                    } ?: bgUploadListener?.onFailure(null)
                }

                // Transport errors pass on only the exception message, which may be null.
                override fun onFailure(exception: Exception?) {
                    bgUploadListener?.onFailure(exception?.message)
                }
            })

        }
    }

    interface BgUploadListener {
        fun onSuccess(bgUrl: String)
        fun onRejected(rejectionReason: String)
        fun onFailure(error: String?)
    }
}
