/*
 * Posts string parameters to a URL asynchronously and reports through a ResponseCallback.
 */
package com.baidu.live.thor.callback

interface HttpPoster {
    fun postAsync(url: String, params: Map<String, String>, callback: ResponseCallback)
}
