package com.baidu.minivideo.widget.pager

import androidx.recyclerview.widget.RecyclerView

/**
 * 二级模板切换时的变量载体，用来传输自定义的数据以及一些标志位
 *
 * @property transformData any，自定，可以用来传输自定义数据
 * @property pendingSelectedPosition int，记录待选中的位置，默认为-1
 */
class SecondaryTransform(var transformData: Any? = null) {

    /**
     * NO_POSITION (-1) means no position is waiting to be selected.
     */
    var pendingSelectedPosition: Int = RecyclerView.NO_POSITION
}
