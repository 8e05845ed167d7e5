/*
 * Mutable record of one activity task; reset clears every text field except scheme and marks the
 * task FINISH.
 */
package com.baidu.rap.app.activies.entitiy

class ActivitiesTask {

    var token: String? = null
    var message: String? = null
    var image: String? = null
    var version: String = ""
    var url: String? = null
    var scheme: String? = null
    var status = ActivitiesTaskStatus.NONE

    fun reset() {
        token = null
        message = null
        image = null
        url = null
        version = ""
        status = ActivitiesTaskStatus.FINISH
    }
}
