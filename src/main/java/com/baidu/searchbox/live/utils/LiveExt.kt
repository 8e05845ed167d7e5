/*
 * Extension helpers for live room screens. They turn a launch Intent into IntentData, reach the
 * LiveStore through a Context that is a StoreProvider, match a chat cast id against the current
 * response state and lock the Activity orientation. When the Context provides no store, the
 * lookups return null in release but throw in debug.
 */
package com.baidu.searchbox.live.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.arch.frame.view.StoreProvider
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.IntentData
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Response

fun Intent.parseLiveData(): IntentData {
    // Missing extras become empty strings, so parseSchemeData always receives a non-null string.
    val params = getStringExtra("params") ?: ""
    val scheme = getStringExtra("scheme") ?: ""
    val intentData = IntentData.parseSchemeData(params)
    // Room id and source come from the parsed params, while the scheme extra is passed through
    // unparsed.
    return IntentData(intentData.roomId, intentData.source, scheme, intentData)
}

@Deprecated("manager.getStore()<LiveState>.subscribe(this)")
fun Context.subscribe(observer: Subscriber<LiveState>): LiveStore? {
    if (this is StoreProvider<*>) {
        // A store of another type casts to null, so nothing is subscribed and null is returned.
        val manager = getStore() as? LiveStore
        manager?.subscribe(observer)
        return manager
    } else if (LiveSdkRuntime.isDebug()) {
        throw ClassCastException("Context is not implements StoreProvider, Context = $this")
    }
    return null
}

fun Context.getStore(): LiveStore? {
    if (this is StoreProvider<*>) {
        return getStore() as? LiveStore
    } else if (LiveSdkRuntime.isDebug()) {
        throw ClassCastException("Context is not implements StoreProvider, Context = $this")
    }
    return null
}

fun LiveState.checkCastId(castId: Long): Boolean {
    // Only a Data response can match; any other value, a missing key, or a null liveImBean or
    // cast-id chain gives false.
    return when (val response = states["response"]) {
        is Response.Data -> response.data.liveImBean?.mCastIds?.chatMCastId == castId
        else -> false
    }
}

@SuppressLint("SourceLockedOrientationActivity")
fun Activity.requestPortrait() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

@SuppressLint("SourceLockedOrientationActivity")
fun Activity.requestLandscape(isReverse: Boolean) {
    // isReverse true selects reverse landscape, turned 180 degrees from normal landscape.
    requestedOrientation =
            if (isReverse)
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            else
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
}
