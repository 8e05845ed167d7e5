/*
 * Creates a bare TextView holder for a load-more slot and fills it on bind from a LoadMoreModel.
 * The model's type chooses a row or a column layout and its text, and hasMore chooses between the
 * loading hint and the no-more-data hint. The factory builds no model itself, so the LoadMoreModel
 * must be supplied elsewhere.
 */
package com.baidu.minivideo.widget.pager.template

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.minivideo.widget.pager.PageModel
import com.baidu.minivideo.widget.pager.PageTemplateFactory
import com.baidu.minivideo.widget.pager.PageViewHolder

import org.json.JSONObject

class DefaultLoadMoreFactory : PageTemplateFactory() {
    companion object {
        const val HINT_LOAD_MORE = "加载中"
        const val HINT_NO_DATA = "没有更多作品啦~"

        /**
         * One character per line, so the hint reads top to bottom in the narrow secondary column.
         */
        const val HINT_LOAD_MORE_HORIZONTAL = "加\n载\n中"
        const val HINT_LOAD_NO_DATA_HORIZONTAL = "没\n有\n更\n多\n作\n品\n啦"

        /**
         * Compared with LoadMoreModel.type in onBind to pick layout and text.
         */
        const val PRIMARY_TYPE = -2
        const val SECONDARY_TYPE = -3
    }

    override fun createViewHolder(parent: ViewGroup): PageViewHolder {
        return DefaultLoadMoreViewHolder(TextView(parent.context))
    }

    /**
     * Returns null for any input.
     */
    override fun createModel(data: JSONObject?): PageModel? {
        return null
    }

    private inner class DefaultLoadMoreViewHolder(val root: TextView) : PageViewHolder(root) {
        override fun onBind(position: Int, model: PageModel) {
            // A model of any other class reaching this holder throws ClassCastException.
            model as LoadMoreModel
            if (model.type == SECONDARY_TYPE) {
                if (model.hasMore) {
                    root.text = HINT_LOAD_MORE_HORIZONTAL
                } else {
                    root.text = HINT_LOAD_NO_DATA_HORIZONTAL
                }
            } else {
                if (model.hasMore) {
                    root.text = HINT_LOAD_MORE
                } else {
                    root.text = HINT_NO_DATA
                }
            }
            root.setTextColor(Color.parseColor("#B2CCCCCC"))
            root.setBackgroundColor(Color.parseColor("#080808"))
            root.gravity = Gravity.CENTER
            root.textSize = 13f
            val height = dip2px(itemView.context, 50F)
            // Only PRIMARY_TYPE gets a full-width row 50dp tall; any other type gets a full-height
            // column 50dp wide.
            root.layoutParams = if (model.type == PRIMARY_TYPE) {
                RecyclerView.LayoutParams(MATCH_PARENT, height)
            } else {
                RecyclerView.LayoutParams(height, MATCH_PARENT)
            }
        }

        /**
         * Rounds the dp value scaled by display density, e.g. 50dp at density 2.625 gives 131.25,
         * rounded to 131 px.
         */
        fun dip2px(context: Context, dp: Float): Int {
            val r = context.resources
            return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.displayMetrics))
        }
    }
}
