package com.baidu.live.master.apis

import com.baidu.live.master.adp.framework.message.HttpMessage

/**
 * The live categories an anchor may pick (live/get_category); the answer is AlaLiveCategoryListResp.
 */
class LiveBGetCategoryReq : HttpMessage(1021192)
