/*
 * Actions the room prefetch plugin dispatches; the info action carries the list item to prefetch,
 * which may be null.
 */
package com.baidu.searchbox.live.component.prefetchroom

import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.widget.LiveContainer

sealed class PreFetchAction : LiveAction() {
    class PreFetchRoomInfoAction(val preItem : LiveContainer.LiveItemModel?) : PreFetchAction()

    class PreFetchRoomInfoReqAction : PreFetchAction()
}
