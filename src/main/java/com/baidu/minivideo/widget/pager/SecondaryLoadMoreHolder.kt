/*
 * A separate SecondaryPageHolder type that adds no members; subclasses supply all its behaviour.
 */
package com.baidu.minivideo.widget.pager

import android.view.View

abstract class SecondaryLoadMoreHolder(itemView: View): SecondaryPageHolder(itemView) {
}
