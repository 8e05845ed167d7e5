package com.baidu.searchbox.live.frame

import com.baidu.live.arch.frame.Reducer
import com.baidu.live.arch.frame.StoreImpl
import com.baidu.live.arch.frame.Middleware
import com.baidu.searchbox.live.author.AuthorLevelReducer
import com.baidu.searchbox.live.frame.middleware.AuthorMiddleware
import com.baidu.searchbox.live.frame.middleware.CollectionMixMiddleware
import com.baidu.searchbox.live.frame.middleware.ExtParamMiddleware
import com.baidu.searchbox.live.frame.middleware.FollowMiddle
import com.baidu.searchbox.live.frame.middleware.LikeMiddleware
import com.baidu.searchbox.live.frame.middleware.LiveIMService
import com.baidu.searchbox.live.frame.middleware.LogMiddleware
import com.baidu.searchbox.live.frame.middleware.LoginMiddleware
import com.baidu.searchbox.live.frame.middleware.MainMiddleware
import com.baidu.searchbox.live.frame.middleware.ServiceMiddleware
import com.baidu.searchbox.live.frame.middleware.SubscriptionMiddleware
import com.baidu.searchbox.live.frame.reduce.AuthorReducer
import com.baidu.searchbox.live.frame.reduce.BanWordsReducer
import com.baidu.searchbox.live.frame.reduce.CommonReducer
import com.baidu.searchbox.live.frame.reduce.LiveReducer
import com.baidu.searchbox.live.frame.reduce.LiveRelationReducer
import com.baidu.searchbox.live.frame.reduce.LoginReducer

/**
 * Every store instance builds its own fresh reducer and middleware lists, so nothing added to one
 * store's lists reaches another store. Because the lists are consulted in the order written,
 * moving an entry changes which reducer or middleware sees an action first.
 */
class LiveStore(
    // Initial state of LiveRoom
    state: LiveState
) : StoreImpl<LiveState>(
    state = state,
    // Find Reduce in order
    reducers = mutableListOf<Reducer<LiveState>>(
        CommonReducer(),
        LoginReducer(),
        LiveReducer(),
        BanWordsReducer(),
        LiveRelationReducer(),
        AuthorReducer(),
        AuthorLevelReducer()
    ),
    // Find Middleware in order
    middlewares = mutableListOf<Middleware<LiveState>>(
        LogMiddleware(),
        LoginMiddleware(),
        ExtParamMiddleware(),
        MainMiddleware(),
        LikeMiddleware(),
        FollowMiddle(),
        AuthorMiddleware(),
        SubscriptionMiddleware(),
        ServiceMiddleware(),
        LiveIMService(),
        CollectionMixMiddleware()
    )
)
