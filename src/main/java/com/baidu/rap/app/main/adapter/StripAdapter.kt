/*
 * Shows one strip per StripModel, plus one trailing filler item, and highlights a single group of
 * strips at a time. Callers describe groups with two structures: groupIndexs holds each group's
 * start position, and groupMap maps each start to the group's length. highlightGroup finds the
 * group for an index, colours that group's strips and hides the rest, records selectedIndex and
 * rebinds every item. Binding sets each strip's height from selectedIndex and its width from the
 * strip count. The filler item's width is derived from baseItemWidth, a value that the strip binds
 * store.
 */
package com.baidu.rap.app.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.baidu.rap.R
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.app.main.model.StripModel
import com.baidu.rap.app.videoplay.view.StripView

class StripAdapter(private val context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val stripModels = ArrayList<StripModel>()
    /**
     * Index passed to the last effective highlightGroup call; the item at this position gets the
     * check height when bound. Starts at 0.
     */
    var selectedIndex = 0
        private set
    /*条目宽度*/
    var itemWidth = 0
        private set
    /**
     * Last width computed for a strip item; the filler bind reads it, so the filler's width
     * depends on a strip having been bound earlier.
     */
    private var baseItemWidth = 0
    private val strokeWidth = 2f
    private val highlightStrokeWidth = 5f

    /**
     * Share of screen width each strip takes once there are more than five strips, e.g. 1080 px
     * gives (1080 * 0.18).toInt() = 194 px.
     */
    private var widthRatio: Double = 0.18

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        bindStripViewHolder(viewHolder as StripViewHolder, i)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createStripViewHolder(viewGroup, i)
    }

    /**
     * 添加整个数据
     */
    fun appendStrips(newStripModels: ArrayList<StripModel>) {
        stripModels.addAll(newStripModels)
        notifyDataSetChanged()
    }

    /**
     * 添加整个数据 并添加动画
     */
    fun appendStripsAnimated(newStripModels: ArrayList<StripModel>) {
        stripModels.addAll(newStripModels)
        // The range starts where the old strips ended, just before the trailing filler item.
        if (this.itemCount > 1) {
            notifyItemRangeInserted(stripModels.size - newStripModels.size, newStripModels.size)
        }
    }

    /**
     * 找到index所在分组在groupIndexs里的下标
     *
     * @param index 下标
     */
    fun findGroupIndex(index: Int, groupIndexs: ArrayList<Int>,
            groupMap: HashMap<Int, Int>): Int {
        // Returns the position in groupIndexs whose range [start, start + length) contains index,
        // e.g. starts [0,4,9] with lengths {0:4, 4:5, 9:3} and index 6 give 1; no match and an
        // empty list both give 0, and every start needs a groupMap entry or !! throws.
        if (groupIndexs.size == 0) {
            return 0
        } else {
            val leng = groupIndexs.size
            for (i in 0 until leng) {
                if (index >= groupIndexs[i] && index < groupIndexs[i] + groupMap.get(
                                groupIndexs[i])!!) {
                    return i
                }
            }
            return 0
        }
    }

    /**
     * 高亮段落
     *
     * @param index 下标
     */
    fun highlightGroup(index: Int, groupIndexs: ArrayList<Int>, groupMap: HashMap<Int, Int>,
            currentPosition: Int, tempCurrentPosition: Int) {

        // Re-highlighting the current index is skipped, which avoids a full rebind.
        if (selectedIndex == index) {
            return
        }
        var startLine = -1
        var endLine = -1
        var lastGroupIndex = -1
        //获取最近的下标
        for (i in groupIndexs.indices) {
            if (index == groupIndexs[i]) {
                lastGroupIndex = i
                startLine = groupIndexs[i]
                val leng = groupMap.get(startLine)!!
                endLine = startLine + leng - 1
                break
            } else if (index == groupIndexs[i] - 1 && currentPosition < tempCurrentPosition) {
                lastGroupIndex = i - 1
                startLine = groupIndexs[i - 1]
                val leng = groupMap.get(startLine)!!
                endLine = startLine + leng - 1
                break
            } else if (index > groupIndexs[groupIndexs.size - 1]) {
                lastGroupIndex = groupIndexs.size - 1
                startLine = groupIndexs[groupIndexs.size - 1]
                val leng = groupMap.get(startLine)!!
                endLine = startLine + leng - 1
            } else if (index > groupIndexs[i] && index < groupIndexs[i + 1]) {
                lastGroupIndex = i
                startLine = groupIndexs[i]
                val leng = groupMap.get(startLine)!!
                endLine = startLine + leng - 1
            }
        }
        // If no branch matched, the models keep their state but selectedIndex still moves to
        // index.
        if (startLine > -1 && endLine > -1 && stripModels.isNotEmpty()) {
            val stripModelLeng = stripModels.size
            for (i in 0 until stripModelLeng) {
                if (startLine > i || endLine < i) {
                    stripModels[i].isShow = false
                } else {
                    stripModels[i].color = getStripColor(lastGroupIndex)
                    stripModels[i].isShow = true
                }
            }
        }
        selectedIndex = index
        notifyDataSetChanged()
    }

    fun createStripViewHolder(parent: ViewGroup, viewType: Int): StripViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_strip_layout, parent,
                false)
        return StripViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The extra item is the invisible filler bound in the final branch of bindStripViewHolder.
        return stripModels.size + 1
    }

    fun bindStripViewHolder(viewHolder: StripViewHolder, i: Int) {
        // Heights are set in a posted runnable, so they apply after this bind returns rather than
        // during it.
        if (i == selectedIndex) {
            viewHolder.stripView?.post {
                viewHolder.stripView?.setCheckHeight()
            }
        } else {
            viewHolder.stripView?.post {
                viewHolder.stripView?.setUnCheckHeight()
            }
        }
        //绑定数据
        if (i < stripModels.size) {
            val stripModel = stripModels[i]
            when {
                stripModel.isShow!! -> viewHolder.stripView?.setColor(stripModel.color)
                else -> viewHolder.stripView?.setColor()
            }
        }
        // Up to five strips share the screen width minus 12 dp, e.g. 1080 px with 12 dp = 36 px
        // and 4 strips gives (1080 - 36) / 4 = 261 px each.
        if (stripModels.size <= 5 && i < itemCount - 1) {
            viewHolder.stripView?.visibility = View.VISIBLE
            val layoutParams = viewHolder.layout?.layoutParams
            var padding = ScreenUtils2.dp2px(viewHolder.itemView.context, 12f)
            baseItemWidth = viewHolder.itemView.context?.let {
                (ScreenUtils2.getScreenWidth(it) - padding) / stripModels.size
            }!!
            itemWidth = baseItemWidth
            layoutParams?.width = baseItemWidth
        } else if (stripModels.size > 5 && i < itemCount - 1) {
            viewHolder.stripView?.visibility = View.VISIBLE
            val layoutParams = viewHolder.layout?.layoutParams
            itemWidth = (ScreenUtils2.getScreenWidth(viewHolder.itemView.context) *
                    widthRatio).toInt()
            baseItemWidth = itemWidth
            layoutParams?.width = baseItemWidth
        } else {
            // The filler fills the rest of the screen after one strip and the 12 dp, e.g. 1080 -
            // 194 - 36 = 850 px, and stays invisible.
            val layoutParams = viewHolder.layout?.layoutParams
            layoutParams?.width =
                    ScreenUtils2.getScreenWidth(viewHolder.itemView.context) - baseItemWidth -
                            ScreenUtils2.dp2px(viewHolder.itemView.context, 12f)
            viewHolder.stripView?.visibility = View.INVISIBLE
        }
    }

    fun clear() {
        stripModels.clear()
        notifyDataSetChanged()
    }

    inner class StripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var layout: LinearLayout? = null
            private set

        var stripView: StripView? = null
            private set

        init {
            layout = itemView.findViewById(R.id.strip_ll)
            stripView = itemView.findViewById(R.id.strip_view)
        }
    }

    /**
     * Group 0 is white; later groups cycle three colours by index % 3, e.g. group 4 gives 1 and
     * the first colour. The last branch is reached only for negative indexes, such as -1, whose
     * remainder is negative.
     */
    fun getStripColor(index: Int): Int {
        return if (index == 0) {
            context.resources.getColor(R.color.white)
        } else if (index % 3 == 1) {
            context.resources.getColor(R.color.color_FF645EC8)
        } else if (index % 3 == 2) {
            context.resources.getColor(R.color.color_FF1E918D)
        } else if (index % 3 == 0) {
            context.resources.getColor(R.color.color_FFA95FC8)
        } else {
            context.resources.getColor(R.color.color_4DFFFFFF)
        }
    }

}
