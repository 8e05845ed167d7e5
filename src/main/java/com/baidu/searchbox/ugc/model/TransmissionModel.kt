/*
 * A serializable carrier for an activity's id, title and description, which toString joins with
 * commas.
 */
package com.baidu.searchbox.ugc.model

import java.io.Serializable

class TransmissionModel : Serializable {
    var activityId: String? = null
    var activityTitle: String? = null
    var activityDesc: String? = null

    override fun toString(): String {
        return "${activityId}, ${activityTitle}, ${activityDesc} "
    }
}
