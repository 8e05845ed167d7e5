/*
 * Binds a date title row in a reservation list: the date, week and day text views are each shown
 * only when the matching entity field is non-empty, and are hidden with GONE otherwise.
 */
package com.baidu.rap.app.clubhouse.view.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.baidu.rap.app.clubhouse.model.entity.BaseEntity
import com.baidu.rap.app.clubhouse.model.entity.ReservationItemTitleEntity
import com.baidu.rap.ViewIds

import common.adapter.BaseItemHolder

class DetailRoomItemTitleHolder(itemView: View) : BaseItemHolder<BaseEntity>(itemView) {

    override fun onBindViewHolder(entity: BaseEntity, position: Int) {
        // Any other BaseEntity type leaves the row untouched, so it keeps whatever a previous bind
        // set.
        if (entity !is ReservationItemTitleEntity) {
            return
        }
        itemView.findViewById<TextView>(ViewIds.Id.date).visibility = if (TextUtils.isEmpty(entity.titleDate)) View.GONE else View.VISIBLE
        itemView.findViewById<TextView>(ViewIds.Id.week).visibility = if (TextUtils.isEmpty(entity.titleWeak)) View.GONE else View.VISIBLE
        itemView.findViewById<TextView>(ViewIds.Id.day).visibility = if (TextUtils.isEmpty(entity.titleDay)) View.GONE else View.VISIBLE

        // Text is written only for non-empty values; an empty field keeps its old text, but the
        // view is already hidden by the GONE above.
        if (!TextUtils.isEmpty(entity.titleDate)) {
            itemView.findViewById<TextView>(ViewIds.Id.date).text = entity.titleDate
        }

        if (!TextUtils.isEmpty(entity.titleWeak)) {
            itemView.findViewById<TextView>(ViewIds.Id.week).text = entity.titleWeak
        }

        if (!TextUtils.isEmpty(entity.titleDay)) {
            itemView.findViewById<TextView>(ViewIds.Id.day).text = entity.titleDay
        }
    }
}
