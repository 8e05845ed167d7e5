package com.baidu.live.clubhouse.store

import com.baidu.live.clubhouse.ClubhouseDispatcher
import com.baidu.live.clubhouse.ClubhouseState
import com.baidu.live.clubhouse.OrderMiddleware

/** The store of the create screen: a room created now, or an order (a booked room) made, edited or deleted. */
class CreateClubhouseStore(state: ClubhouseState) : ClubhouseDispatcher(state, OrderMiddleware())
