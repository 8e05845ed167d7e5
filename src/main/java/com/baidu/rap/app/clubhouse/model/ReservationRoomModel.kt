/*
 * Loads paged room-appointment lists through MVideoClient and publishes the pages collected so far
 * through dataLists. requestData builds a request whose getParameters calls startLoadMore, so the
 * shared params list is refilled only when the client asks for it. Each response becomes one
 * ReservationRoomEntity stored at index pageNo - 1 of dataList. Success, error codes, exceptions
 * and network failures all post that same dataList, so observers get a value on every outcome.
 */
package com.baidu.rap.app.clubhouse.model

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baidu.rap.app.clubhouse.model.entity.BaseEntity
import com.baidu.rap.app.clubhouse.model.entity.ReservationRoomEntity
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import org.json.JSONObject

class ReservationRoomModel : ViewModel() {

    /**
     * Rebuilt by startLoadMore and returned as this same instance from getParameters, so it holds
     * only the parameters of the latest build.
     */
    private val params = ArrayList<Pair<String, String>>()
    /**
     * One entity per loaded page, kept in page order; cleared when page 1 arrives.
     */
    private val dataList = ArrayList<ReservationRoomEntity>()

    /**
     * Each post hands over the dataList instance itself, so observers see the list as it stands at
     * that moment.
     */
    var dataLists = MutableLiveData<List<ReservationRoomEntity>>()

    /**
     * pageNo is 1-based: a successful page 1 discards the pages held so far. A null timerParam is
     * sent as an empty string.
     */
    fun requestData(pageNo: Int, pageSize: Int, timerParam: String? = "") {
        val request = request(pageNo, pageSize, timerParam)
        MVideoClient.getInstance().call(request, object : MVideoCallback {
            override fun onResponse(data: JSONObject?) {

                try {
                    data?.let {
                        // errno defaults to -1 when the field is absent, so a missing code takes
                        // the error branch and only reposts the current list.
                        val errno = it.optInt("errno", -1)
                        val errmsg = it.optString("errmsg")

                        if (errno == 0) {
                            val entity = ReservationRoomEntity()
                            val androidData = data.optJSONObject("data")
                            val views = androidData?.optJSONArray("views")
                            // With no "data" object, hasMore falls back to false and timerParam to
                            // an empty string.
                            entity.hasMore = data.optJSONObject("data")?.optBoolean("hasMore") ?: false
                            entity.timerParam = data.optJSONObject("data")?.optString("timerParam") ?: ""
                            if (pageNo == 1) {
                                dataList.clear()
                            }
                            // With 2 pages held, pageNo 3 is appended; with 3 held, pageNo 2
                            // replaces the entity at index 1.
                            if (dataList.size < pageNo) {
                                dataList.add(entity)
                            } else {
                                dataList[pageNo - 1] = entity
                            }

                            views?.let {
                                for (index in 0 until it.length()) {
                                    val jsonObject = it.optJSONObject(index)
                                    // Views that parseToObject turns into null are skipped, so the
                                    // entity can hold fewer items than the array.
                                    var baseEntity = BaseEntity.parseToObject(jsonObject)
                                    baseEntity?.let { item ->
                                        entity.views.add(item)
                                    }
                                }
                                // The entity was stored before its views were filled, so this post
                                // already includes them.
                                dataLists.value = dataList
                            }
                            // With no "views" array the page is kept as an empty entity and still
                            // posted.
                            if (views == null) {
                                dataLists.value = dataList
                            }
                        } else {
                            dataLists.value = dataList
                        }
                    }
                } catch (e: Exception) {
                    // A parse error still posts dataList, which may already hold this page's
                    // partly filled entity.
                    dataLists.value = dataList
                }

            }

            // A network failure leaves dataList unchanged and reposts it.
            override fun onFailure(exception: Exception) {
                dataLists.value = dataList
            }

        })
    }

    /**
     * The parameters are not captured here; they are rebuilt into params each time getParameters
     * runs.
     */
    private fun request(pageNo: Int, pageSize: Int, timerParam: String? = ""): MVideoRequest {
        return object : MVideoRequest {
            override fun getApiName(): String {
                return "room/appointment_list"
            }

            override fun getParameters(): MutableList<Pair<String, String>> {
                startLoadMore(pageNo, pageSize, timerParam)
                return params
            }

        }
    }

    /**
     * 加载更多
     */
    fun startLoadMore(pageNo: Int, pageSize: Int, timerParam: String? = "") {
        // Clearing first keeps entries from an earlier request from piling up in the shared list.
        params.clear()
        params.add(Pair("timerParam", timerParam ?: ""))
        params.add(Pair("pageNo", pageNo.toString()))
        params.add(Pair("pageSize", pageSize.toString()))
    }

    interface NetCallback {
        fun onSuccess()
        fun onFailure(code: Int, error: String?)
    }
}
