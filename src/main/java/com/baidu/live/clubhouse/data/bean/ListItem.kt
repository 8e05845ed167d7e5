package com.baidu.live.clubhouse.data.bean

/**
 * A row of a dialog's list: [viewType] 1 a text row with its [button], 2 a speaking application ([audience]).
 */
class ListItem(val viewType: Int = 1, val button: ButtonItem? = null, val audience: RequestItem? = null) {
    /** The row kind. */
    val type: Int get() = viewType

    /** The application a request row shows. */
    val request: RequestItem? get() = audience
}
