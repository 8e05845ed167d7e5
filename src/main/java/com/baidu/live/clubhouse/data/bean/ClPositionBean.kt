package com.baidu.live.clubhouse.data.bean

/** Where a loading dialog stands: its window's [gravity] and [height], its [backgroundRes], and whether its
 * message shows. */
class ClPositionBean(val gravity: Int, val height: Int, val backgroundRes: Int, val showMessage: Boolean)
