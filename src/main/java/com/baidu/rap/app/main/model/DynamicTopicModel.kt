/*
 * Pairs a non-null command string with a non-null list of topic items.
 */
package com.baidu.rap.app.main.model

import java.util.ArrayList

data class DynamicTopicModel(
        val cmd: String,
        val list: ArrayList<TopicItemModel>
)
