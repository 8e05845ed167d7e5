/*
 * Requests an anchor's level info by anchor id and parses the response with AuthorLevelModel. It
 * then converts the result into the AuthorLevelInfo state passed to onSuccess, while failures go
 * to onFailure.
 */
package com.baidu.searchbox.live.author

import com.baidu.searchbox.live.data.authorLevelInfo
import com.baidu.searchbox.live.utils.ApiException
import com.baidu.searchbox.live.utils.post

object AuthorLevelRepository {

    fun getAuthorLevelInfo(
        anchorId: String,
        onSuccess: (authorLevelInfo: AuthorLevelInfo) -> Unit,
        onFailure: (e: ApiException) -> Unit
    ) {
        post(
            authorLevelInfo,
            139,
            mapOf("anchor_id" to anchorId),
            {
                AuthorLevelModel(it)
            },
            {
                val anchorLevelInfo = it.anchor_level_info
                // levelMax is level >= next_level, so level 30 with next_level 30 reports the top
                // level; if both fields are missing they default to 0, which also gives true.
                onSuccess(
                    AuthorLevelInfo(
                        anchorLevelInfo.name,
                        anchorLevelInfo.portrait,
                        anchorLevelInfo.level,
                        anchorLevelInfo.next_level,
                        anchorLevelInfo.level >= anchorLevelInfo.next_level,
                        anchorLevelInfo.current_score,
                        anchorLevelInfo.current_level_min_score,
                        anchorLevelInfo.total_score
                    )
                )

            },
            onFailure
        )
    }
}
