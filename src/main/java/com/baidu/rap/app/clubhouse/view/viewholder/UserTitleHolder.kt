/*
 * Binds a section-title row in a feed list: the top spacer is hidden only on the first row, the
 * whole row is hidden when the title is empty, and a click on one specific title posts a selection
 * event on the default EventBus.
 */
package com.baidu.rap.app.clubhouse.view.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.baidu.rap.ViewIds
import com.baidu.rap.app.clubhouse.model.entity.BaseEntity
import com.baidu.rap.app.clubhouse.model.entity.SearchSubSelectedEntity
import com.baidu.rap.app.clubhouse.model.entity.SubTitleEntity
import common.adapter.BaseFeedHolder
import common.adapter.touch.ItemClickListener
import org.greenrobot.eventbus.EventBus

class UserTitleHolder(itemView: View) : BaseFeedHolder<BaseEntity>(itemView) {
    override fun onBindViewHolder(entity: BaseEntity?, position: Int) {
        // Other entity types return before any view is touched, so a recycled row keeps whatever
        // state its previous bind left.
        if (entity !is SubTitleEntity) {
            return
        }
        if (0 == position) {
            itemView.findViewById<View>(ViewIds.Id.viewTop).visibility = View.GONE
        } else {
            itemView.findViewById<View>(ViewIds.Id.viewTop).visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(entity.title)) {
            itemView.visibility = View.VISIBLE
            itemView.findViewById<TextView>(ViewIds.Id.itemTitle).text = entity.title
        } else {
            itemView.visibility = View.GONE
        }
        // A new listener is set on every bind and captures this entity, so a click acts on the
        // title currently bound; titles not matched in the when do nothing.
        setOnItemClickListener(object : ItemClickListener {
            override fun onItemClick(view: View?, holder: BaseFeedHolder<Any>?, position: Int) {
                try {
                    when (entity.title) {
                        "用户" -> {
                            EventBus.getDefault().post(SearchSubSelectedEntity(3))
                        }
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

}
