package com.baidu.live.clubhouse

import android.content.Context
import com.baidu.live.clubhouse.track.ClubhouseTrackEvent
import com.baidu.live.clubhouse.track.ClubhouseTracker
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.RouterService
import org.json.JSONObject

/**
 * What the room screen's links open (a scheme through the host's router, the rules page, a report), each counted in
 * the room's statistics; and the statistics of a column subscription and of a follow.
 */
class ClubhouseStat {

    companion object {
        const val RULE_SCHEME = "bdhiphop://webview?url=clubhouse_rule"
        const val REPORT_SCHEME = "bdhiphop://author/feedback"
        private fun event(value: String, ext: JSONObject? = null) = ClubhouseTracker.getInstance().track(
            ClubhouseTrackEvent("2422", "click", "audio_live_room", ""), value, ext)
    }

    private val router get() = ServiceManager.getService(RouterService.SERVICE_REFERENCE) as RouterService?

    fun openScheme(context: Context?, scheme: String) {
        event("open_scheme")
        router?.invokeScheme(context, scheme)
    }

    /** The room's rules, for the viewer [userId]. */
    fun openRule(userId: String?) {
        event("rule", JSONObject().put("uk", userId ?: ""))
        router?.openScheme(RULE_SCHEME)
    }

    /** Reports the person [reportInfo] describes. */
    fun report(context: Context?, reportInfo: String?) {
        event("report")
        router?.invokeScheme(context, "$REPORT_SCHEME?params=${android.net.Uri.encode(reportInfo ?: "")}")
    }

    /** A column subscribed or not, from [setSource]. */
    class Subscribe {
        private var source = ""
        private var subscribed = false

        fun setSource(source: String) = apply { this.source = source }
        fun setSubscribed(subscribed: Boolean) = apply { this.subscribed = subscribed }
        fun send() = event("subscribe", JSONObject().put("from", source).put("subscribed", subscribed))
    }

    /** A person card's follow state of [uk]. */
    class StatBuilder {
        private var uk = ""
        private var followed = false

        fun uk(uk: String?) = apply { this.uk = uk ?: "" }
        fun followed(followed: Boolean) = apply { this.followed = followed }
        fun send() = event("follow_state", JSONObject().put("uk", uk).put("followed", followed))
    }
}
