package com.baidu.live.clubhouse.data.bean

/** A row of the speaking applications' list. */
typealias DialogItem = ListItem
