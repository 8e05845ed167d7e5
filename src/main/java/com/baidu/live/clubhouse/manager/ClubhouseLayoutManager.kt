package com.baidu.live.clubhouse.manager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.live.arch.api.ComponentFactory
import com.baidu.live.arch.api.IComponentTemplate

/**
 * Lays out a club-house screen: its [column] components one under another (the one with [fillId] takes the height
 * left), and its [overlay] components over them, the whole screen each. Each component is registered under its
 * name and created by it.
 */
class ClubhouseLayoutManager(
    private val column: List<Part>,
    private val overlay: List<Part>,
    private val fillId: Int
) : AbsLayoutManager<FrameLayout>() {

    /** A component of the screen: its [name], the view id it is laid out under, and how it is made. */
    class Part(val name: String, val viewId: Int, val creator: () -> UiComponent)

    private lateinit var columnView: LinearLayout

    override fun initManager(manager: ComponentArchManager, context: Context) {
        super.initManager(manager, context)
        (column + overlay).forEach { part ->
            ComponentFactory.register(object : IComponentTemplate {
                override fun getName() = part.name
                override fun create() = part.creator()
            })
        }
        container = FrameLayout(context)
        columnView = LinearLayout(context)
        columnView.orientation = LinearLayout.VERTICAL
        container.addView(columnView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun inflate() {
        (column + overlay).forEach { inflateComponentView(it.name, it.viewId) }
    }

    override fun addView(view: View, type: Int) {
        if (column.any { it.viewId == type }) {
            val fill = type == fillId
            columnView.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                if (fill) 0 else ViewGroup.LayoutParams.WRAP_CONTENT, if (fill) 1f else 0f))
        } else {
            container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    override fun layout() {
    }
}
