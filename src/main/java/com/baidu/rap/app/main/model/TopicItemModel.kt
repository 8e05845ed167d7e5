package com.baidu.rap.app.main.model

/**
 * One hot topic of the dynamic world: its id (-1 for the "more topics" entry), title, scheme
 * command and label (3: no "#" before the title).
 */
data class TopicItemModel(
        val id: Int,
        val title: String?,
        val cmd: String?,
        val topic_label: Int
)
