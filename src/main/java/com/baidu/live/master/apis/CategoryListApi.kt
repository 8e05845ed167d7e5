/*
 * Requests live categories from "live/get_category" under command 1021192, the same number
 * AlaLiveCategoryListResp checks. Each call creates, registers and fires a fresh
 * CategoryListCallback. Success passes the decoded category1stBean list to the DataListener,
 * failure passes the code and message, and finish unregisters the helper.
 */
package com.baidu.live.master.apis

import com.baidu.live.master.adp.framework.message.HttpMessage
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage
import com.baidu.live.master.prepare.model.AlaLiveCategoryBean
import com.baidu.live.master.utils.HttpApiHelper

class CategoryListApi {
    companion object CategoryListRequester {
        fun requestCategoryList(listener: DataListener<ArrayList<AlaLiveCategoryBean>>) {
            CategoryListCallback(
                    listener,
                    1021192,
                    "live/get_category",
                    LiveBGetCategoryReq::class.java,
                    AlaLiveCategoryListResp::class.java
            ).register().request(LiveBGetCategoryReq())
        }

        /**
         * The casts in the three overrides rely on the request and response classes given at
         * construction; with any other classes they would throw ClassCastException.
         */
        class CategoryListCallback(private val listener: DataListener<ArrayList<AlaLiveCategoryBean>>, cmd: Int, url: String, requestClass: Class<*>?, responseClass: Class<*>?) : HttpApiHelper<HttpMessage, HttpResponsedMessage>(cmd, url, requestClass as Class<HttpMessage>?, responseClass as Class<HttpResponsedMessage>?) {
            override fun onFailure(message: HttpMessage, errorCode: Int, errorMessage: String?) {
                handleFailure(message as LiveBGetCategoryReq, errorCode, errorMessage)
            }

            override fun onFinish(message: HttpMessage) {
                handleFinish(message as LiveBGetCategoryReq)
            }

            override fun onSuccess(message: HttpMessage, response: HttpResponsedMessage) {
                handleSuccess(message as LiveBGetCategoryReq, response as AlaLiveCategoryListResp)
            }

            /**
             * Unlike the fan base helper, no superclass handling runs before the listener is
             * notified.
             */
            fun handleSuccess(request: LiveBGetCategoryReq, response: AlaLiveCategoryListResp) {
                listener.let {
                    // When the reply body was null, this delivers an empty list rather than a
                    // failure.
                    listener.onSuccess(response.category1stBean)
                }
            }

            fun handleFailure(request: LiveBGetCategoryReq, errorCode: Int, errorMessage: String?) {
                listener.let {
                    listener.onFailure(errorCode, errorMessage)
                }
            }

            fun handleFinish(request: LiveBGetCategoryReq) {
                // Unregisters once the request is done, so the helper does not stay registered.
                unregister()
            }
        }
    }
}
