/*
 * Binds a tip row for SimpleTipItemEntity models. The bind only checks the model type and changes
 * no view, so the row shows as its layout defines it.
 */
package com.baidu.rap.app.clubhouse.view.viewholder

import android.view.View

import com.baidu.rap.app.clubhouse.model.entity.BaseEntity
import com.baidu.rap.app.clubhouse.model.entity.SimpleTipItemEntity

import common.adapter.BaseFeedHolder

class NoLivingRoomTitleTipHolder(itemView: View) :
    BaseFeedHolder<BaseEntity>(itemView) {
    override fun onBindViewHolder(
        entity: BaseEntity,
        position: Int
    ) {
        if (entity !is SimpleTipItemEntity) {
            return
        }
    }
}
