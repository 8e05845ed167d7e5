package com.baidu.live.clubhouse.store

import com.baidu.live.clubhouse.ClubhouseDispatcher
import com.baidu.live.clubhouse.ClubhouseState
import com.baidu.live.clubhouse.MemberMiddleware

/** The store of the member picker: the pages of the people the viewer follows. */
class AddMemberStore(state: ClubhouseState) : ClubhouseDispatcher(state, MemberMiddleware())
