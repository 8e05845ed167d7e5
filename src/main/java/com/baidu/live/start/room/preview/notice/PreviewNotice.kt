/*
 * Declares the preview notice contract: a value key from PreviewAssemble to NoticeData (a title,
 * notice lines and a preview type) and a notice event with a Default instance.
 */
package com.baidu.live.start.room.preview.notice

import com.baidu.live.start.arch.Component
import com.baidu.live.start.arch.ValueKeys
import com.baidu.live.start.room.preview.PreviewAssemble

interface PreviewNotice {

    companion object {
        val key: Component.ValueMapper<PreviewAssemble, NoticeData> =
                ValueKeys.identityKey()
    }

    interface NoticeData {
        val title: String
        val noticeLines: List<String>
        val previewType: Int
    }

    interface PreviewNoticeEvent : Component.Event<PreviewAssemble> {
        class Default : PreviewNoticeEvent
    }
}
