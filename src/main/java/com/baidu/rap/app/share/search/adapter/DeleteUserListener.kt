/*
 * Callback invoked when a user is taken out of a selection list.
 */
package com.baidu.rap.app.share.search.adapter

import com.baidu.rap.app.follow.data.RapAuthorInfo

interface DeleteUserListener {
    fun onUserRemoved(info: RapAuthorInfo)
}
