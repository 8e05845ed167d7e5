package com.baidu.live.clubhouse.track

/** A statistics event of the club-house rooms: its UBC [id], [type], [page] and [source]. */
class ClubhouseTrackEvent(val id: String, val type: String, val page: String, val source: String)
