/*
 * Handles the publisher scheme by filling a UgcSchemeModel and opening the publisher through
 * PublisherManagerFactory. An optional topic from the topicId and topicTitle extras becomes a
 * TopicInfo list of at most one element. That list is serialized to JSON as topicArrStr, and the
 * tab extra is used as logPage.
 */
package com.baidu.rap.app.scheme.handlers

import android.content.Context
import com.baidu.rap.R
import com.baidu.rap.app.editvideo.entity.TopicInfo
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.scheme.handler.BaseSchemeHandler
import com.baidu.rap.meta.annotation.RouteTarget
import com.baidu.searchbox.publisher.controller.PublisherManagerFactory
import com.baidu.searchbox.ugc.webjs.UgcSchemeModel
import common.utils.JsonUtils

@RouteTarget(module = "/publisher", page = "interactive")
class PublisherMatcher : BaseSchemeHandler() {

    override fun handle(context: Context?, builder: SchemeBuilder?): Boolean {
        if (context == null || builder == null) {
            return false
        }
        val bundle = builder.extras
        // tab
        val tab = bundle.getString("tab")
        //topicId
        val topicId = bundle.getString("topicId")
        // topicTitle
        val topicTitle = bundle.getString("topicTitle")

        var topicInfo: TopicInfo? = null
        // A topic is built only when topicId parses as an Int and topicTitle is present. For
        // example, topicId "12" with title "x" yields TopicInfo(12, "x", true), while "abc" yields
        // none and the list stays empty.
        if (topicId != null) {
            val topicIdParsed = topicId.toIntOrNull()
            topicInfo = if (topicTitle != null && topicIdParsed != null)
                TopicInfo(topicIdParsed, topicTitle, true)
            else
                null
        }
        // noChange is set only when a topic was built.
        topicInfo?.noChange = true

        val topicInfoList = ArrayList<TopicInfo>()
        if (topicInfo != null) {
            topicInfoList.add(topicInfo)
        }


        val schemeModel = UgcSchemeModel()
        schemeModel.publishType = "0"
        schemeModel.placeholder = context.resources?.getString(R.string.publish_hint)
        schemeModel.placeTitle = context.resources?.getString(R.string.publish_title)
        schemeModel.sourceFrom = "yinci"
        schemeModel.serverTopicsRule = 0
        schemeModel.callType = 1
        // The list is serialized even when empty, so topicArrStr is set whether or not a topic was
        // given.
        schemeModel.topicArrStr = (JsonUtils.JsonParser.getInstance().toJson(topicInfoList))
        schemeModel.logPage = tab
        // Uses the raw topicId string. A missing topicId gives "topicid_null" through string
        // concatenation, and a non-numeric id is passed as is.
        schemeModel.typeId = "topicid_" + topicId

        // If the factory returns null nothing opens, but true is still returned.
        PublisherManagerFactory.get()?.openPublisher(context, schemeModel, -1)

        return true
    }
}
