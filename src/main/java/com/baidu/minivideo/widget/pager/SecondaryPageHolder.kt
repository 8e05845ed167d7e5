/*
 * Page view holder that carries the container's SecondaryContainerModel and requires subclasses to
 * implement onPartialBind with a position, model and payload list.
 */
package com.baidu.minivideo.widget.pager

import android.view.View

import com.baidu.minivideo.widget.pager.template.SecondaryContainerModel

abstract class SecondaryPageHolder(itemView: View): PageViewHolder(itemView) {
    var containerModel: SecondaryContainerModel? = null
    abstract fun onPartialBind(position: Int, model: PageModel?, payloads: List<Any>?);
}
