package com.baidu.live.master.apis

import com.baidu.live.master.adp.framework.message.HttpMessage
import com.baidu.live.master.adp.framework.message.HttpResponsedMessage
import com.baidu.live.master.prepare.model.AlaLiveCategoryBean
import com.baidu.live.master.utils.HttpApiHelper

class CategoryListApi {
    companion object CategoryListRequester {
        /**
         * Each call registers its own callback, and onFinish unregisters it, so registrations do
         * not pile up across requests.
         */
        fun requestCategoryList(listener: DataListener<ArrayList<AlaLiveCategoryBean>>) {
            CategoryListCallback(
                    listener,
                    1021192,
                    "live/get_category",
                    LiveBGetCategoryReq::class.java,
                    AlaLiveCategoryListResp::class.java
            ).register().request(LiveBGetCategoryReq())
        }

        class CategoryListCallback(private val listener: DataListener<ArrayList<AlaLiveCategoryBean>>, cmd: Int, url: String, requestClass: Class<LiveBGetCategoryReq>, responseClass: Class<AlaLiveCategoryListResp>) : HttpApiHelper<LiveBGetCategoryReq, AlaLiveCategoryListResp>(cmd, url, requestClass, responseClass) {
            override fun onFailure(message: LiveBGetCategoryReq, errorCode: Int, errorMessage: String?) {
                handleFailure(message, errorCode, errorMessage)
            }

            override fun onFinish(message: LiveBGetCategoryReq) {
                handleFinish(message)
            }

            override fun onSuccess(message: LiveBGetCategoryReq, response: AlaLiveCategoryListResp) {
                // The casts hold because only LiveBGetCategoryReq and AlaLiveCategoryListResp are
                // registered for this helper in requestCategoryList.
                handleSuccess(message, response)
            }

            fun handleSuccess(request: LiveBGetCategoryReq, response: AlaLiveCategoryListResp) {
                listener.let {
                    // A null body arrives here as an empty list, reported as success rather than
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
                unregister()
            }
        }
    }
}
