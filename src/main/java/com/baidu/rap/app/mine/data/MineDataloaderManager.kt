/*
 * Factory helpers for the profile screen. One creates a MineDataLoader, and the other builds the
 * user/profile request that this loader sends.
 */
package com.baidu.rap.app.mine.data

import android.util.Pair
import common.network.mvideo.MVideoRequest

class MineDataloaderManager {

    companion object {
        fun createDataLoader(uk: String?, isMine: Boolean): MineDataLoader {
            return MineDataLoader(uk, isMine)
        }

        fun userProfileRequest(uk: String?, isMine: Boolean): MVideoRequest {
            return object : MVideoRequest {
                override fun getApiName(): String {
                    return "user/profile"
                }

                /**
                 * Returns an empty list when uk is null, so the request then carries no user
                 * parameter. Otherwise the list holds one "uk" pair.
                 */
                override fun getParameters(): List<Pair<String, String>> {
                    val paramters = ArrayList<Pair<String, String>>()
                    if (uk != null) {
                        paramters.add(Pair.create("uk", uk))
                    }
                    return paramters
                }
            }
        }
    }
}
