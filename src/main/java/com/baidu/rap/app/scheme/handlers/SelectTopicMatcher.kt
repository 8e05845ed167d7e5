/*
 * Handles the select-topic scheme from inside a WebViewActivity by posting a TopicSelectEvent with
 * the topic title and id through EventBusWrapper and then finishing that activity.
 */
package com.baidu.rap.app.scheme.handlers

import android.content.Context
import com.baidu.android.app.event.EventBusWrapper
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler
import com.baidu.rap.app.webview.WebViewActivity
import com.baidu.rap.meta.annotation.RouteTarget
import com.baidu.searchbox.ugc.model.TopicItem
import com.baidu.searchbox.ugc.model.TopicSelectEvent

@RouteTarget(module = "/selectTopic", page = "publisher")
class SelectTopicMatcher : BaseSchemeHandler() {
    override fun handle(context: Context?, builder: SchemeBuilder?): Boolean {
        if (context == null || builder == null) {
            return false
        }
        // isEnterLog must be true and the context must be a WebViewActivity. Otherwise nothing
        // happens and true is still returned.
        if(builder.isEnterLog &&  (context is WebViewActivity)) {
            val bundle = builder.extras
            //topicId
            val topicId = bundle.getString("topicId")
            // topicTitle
            val topicTitle = bundle.getString("topicTitle")

            val event = TopicSelectEvent()
            // Either extra may be null, and the TopicItem receives them unchecked.
            event.mTopicItem = TopicItem(topicTitle, topicId)
            EventBusWrapper.post(event)
            // The event is posted before the activity is finished.
            context.finish()
        }
        return true
    }
}
