package com.baidu.searchbox.live.component

import com.baidu.searchbox.live.api.imx.mode.LiveMessageBean
import com.google.gson.reflect.TypeToken

/**
 * Gson type token for deserializing a JSON array of [LiveMessageBean].
 */
class ImJsonArrayType : TypeToken<List<LiveMessageBean>>()
