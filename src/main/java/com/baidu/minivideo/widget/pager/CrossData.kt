/*
 * Holds page models in an ArrayList, and get and getCount read it directly, so an out-of-range
 * position throws. LinearData does the same over a LinkedList, where an indexed get walks the
 * nodes.
 */
package com.baidu.minivideo.widget.pager

import java.util.LinkedList

class CrossData {

    val list = ArrayList<PageModel>()

    operator fun get(position: Int): PageModel {
        return list[position]
    }

    fun getCount(): Int {
        return list.size
    }

    class LinearData {

        var list: LinkedList<PageModel> = LinkedList()

        operator fun get(position: Int): PageModel {
            return list[position]
        }

        fun getCount(): Int {
            return list.size
        }
    }
}
