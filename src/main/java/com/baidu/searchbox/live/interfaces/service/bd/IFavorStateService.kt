package com.baidu.searchbox.live.interfaces.service.bd

import android.app.Activity
import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.interfaces.DI
import org.json.JSONObject

/**
 * The host's favourites: asks whether an item is kept, and keeps one after sign-in.
 */
interface IFavorStateService {

    fun queryFavorState(ukey: String, listener: OnQueryFavorResultListener?)

    /**
     * @param ubcJson the room's details for the host's favourite statistics, when the caller has them
     */
    fun checkLogAndFav(activity: Activity, feedId: String, favorJson: String, source: String, listener: OnFavorResultListener?,
                       ubcJson: JSONObject? = null)

    interface OnQueryFavorResultListener {
        fun onResult(favorResult: Boolean)
    }

    interface OnFavorResultListener {
        fun onResult(favorResult: Boolean)
    }

    companion object {
        val SERVICE_REFERENCE: ServiceReference = DI.getServiceRef<IFavorStateService>("favorState")
    }
}
