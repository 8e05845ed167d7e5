/*
 * A serializable description of a video picked for preview: its paths, size, time and log page,
 * plus optional activity fields.
 */
package com.baidu.searchbox.ugc.model

import java.io.Serializable

class VideoPreviewActionInfo(
    var path: String?,
    var absolutePath: String?,
    var size: Long?,
    var logPage: String?,
    var time: Long?
) : Serializable {

    var activityId: String? = null
    var activityTitle: String? = null
    var activityDesc: String? = null

    /**
     * Runs the primary constructor first, then sets the three activity fields, which otherwise
     * stay null.
     */
    constructor(
        path: String?,
        absolutePath: String?,
        size: Long?,
        logPage: String?,
        time: Long?,
        activityId: String?,
        activityTitle: String?,
        activityDesc: String?
    ) : this(path, absolutePath, size, logPage, time) {
        this.activityId = activityId
        this.activityTitle = activityTitle
        this.activityDesc = activityDesc
    }
}
