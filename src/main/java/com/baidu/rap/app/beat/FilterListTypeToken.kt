/*
 * Gives Gson the generic List<FilterEntity> type, so parseFilters can deserialize the stored
 * filters.
 */
package com.baidu.rap.app.beat

import com.baidu.rap.app.beat.data.FilterEntity
import com.google.gson.reflect.TypeToken

class FilterListTypeToken : TypeToken<List<FilterEntity>>()
