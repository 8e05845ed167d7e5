package com.baidu.live.clubhouse.data.bean

/** The room's speaking applications, or [isLoading] while they are asked for. */
class RequestListBean(val isLoading: Boolean = false, val requests: List<RequestItem> = emptyList())
