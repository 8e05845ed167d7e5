/*
 * Broadcasts comment and like updates on the default EventBus as EventData, with the item's nid as
 * the object and the comment or like model as the first object. Comment events use type 100027 and
 * like events use 100028. postCommentByNid and postComment send identical events and differ only
 * in where the nid comes from.
 */
package com.pridatec.event

import com.baidu.rap.data.main.DynamicItemModel
import common.message.EventData
import org.greenrobot.eventbus.EventBus

class CommentEvents {
    companion object {

        fun postCommentByNid(nid: String, commentInfoModel: DynamicItemModel.CommentInfoModel) {
            val tag = EventData()
            tag.setType(100027)
            tag.setObject(nid)
            tag.setFirstObject(commentInfoModel)
            EventBus.getDefault().post(tag)
        }

        fun postComment(dynamic: DynamicItemModel, commentInfoModel: DynamicItemModel.CommentInfoModel) {
            val event = EventData()
            event.setType(100027)
            event.setObject(dynamic.nid)
            event.setFirstObject(commentInfoModel)
            EventBus.getDefault().post(event)
        }

        fun postLike(dynamic: DynamicItemModel, likeInfoModel: DynamicItemModel.LikeInfoModel) {
            val event = EventData()
            event.setType(100028)
            event.setObject(dynamic.nid)
            event.setFirstObject(likeInfoModel)
            EventBus.getDefault().post(event)
        }
    }

}
