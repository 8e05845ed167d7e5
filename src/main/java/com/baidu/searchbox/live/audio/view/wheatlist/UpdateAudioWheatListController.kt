/*
 * Turns a GetWheatListAction into the flat row list shown by an AudioProjectionWheatView. addData
 * appends the speakers, then a header and the followers, then a header and the audience, and may
 * add a footer. It tags each entry's uiType and reports each section's start index to the view's
 * adapter before handing the list over with setData. The beans from the action are tagged in
 * place, not copied.
 */
package com.baidu.searchbox.live.audio.view.wheatlist

import com.baidu.live.thor.model.ThorUser
import com.baidu.live.utils.CollectionUtils
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.data.AudioUserBean
import com.baidu.searchbox.live.audio.view.AudioProjectionWheatView
import com.baidu.searchbox.live.utils.NumberUtils

class UpdateAudioWheatListController{

    private var lastWheatListAction: AudioAction.AudioCoreAction.GetWheatListAction? = null

    /**
     * Example: 3 speakers and 5 followers give an end-host position of 3, a follower header at
     * index 3 with followers starting at 4, and an audience header at 9 with the audience starting
     * at 10.
     */
    fun addData(action: AudioAction.AudioCoreAction.GetWheatListAction,
                view: AudioProjectionWheatView, speakFollowTitle: String?, otherTitle: String?){
        val list = mutableListOf<AudioUserBean>()
        val hostSize = CollectionUtils.size(action?.onWheatList)
        if (hostSize > 0) {
            for (i in 0 until hostSize) {
                action?.onWheatList?.get(i)?.uiType = 2
            }
            action?.onWheatList?.let { list.addAll(it) }
        }
        // This is set even when there are no speakers, in which case the boundary is 0.
        view.adapter.setEndHostPosition(list.size)

        // 添加关注主播
        val followSize = CollectionUtils.size(action?.followList)
        // An empty section adds nothing, not even its header.
        if (followSize > 0) {
            val followTitle =
                AudioUserBean(ThorUser("", "", 0, "", 0L, 0, 0, "", "", "", 0L, null))
            followTitle.uiType = 1
            followTitle.headTitle = speakFollowTitle + " " + NumberUtils.convertNumber(action?.followCount?.toLong() ?: 0) + "人"
            list.add(followTitle)
            // This is recorded after the header is added, so the position points at the first
            // follower rather than at the header.
            view.adapter.setHostFollowerStartPosition(list.size)
            for (i in 0 until followSize) {
                action?.followList?.get(i)?.uiType = 3
            }
            action?.followList?.let { list.addAll(it) }
        }

        // 添加听众
        val audienceSize = CollectionUtils.size(action?.audienceList)
        if (audienceSize > 0) {
            val audienceTitle =
                AudioUserBean(ThorUser("", "", 0, "", 0L, 0, 0, "", "", "", 0L, null))
            audienceTitle.uiType = 1
            audienceTitle.headTitle = otherTitle + " " + NumberUtils.convertNumber(action?.audienceCount?.toLong() ?: 0) + "人"
            list.add(audienceTitle)
            // 听众起始位置
            view.adapter.setAudienceStartPosition(list.size)
            val audienceListSize = CollectionUtils.size(action?.audienceList)
            for (j in 0 until audienceListSize) {
                action?.audienceList?.get(j)?.uiType = 4
            }
            action?.audienceList?.let { list.addAll(it) }
        }

        // 三个列表总数不少于20，显示尾部提示
        if (hostSize + followSize + audienceSize >= 20) {
            // If audienceCount is null, no footer is added.
            action?.audienceCount?.let {
                // When audienceCount exceeds the number of rows received, for example 120 against
                // 15, the footer states how many are shown; otherwise it marks the end of the
                // list.
                if (it.toInt() > audienceSize) {
                    val footer =
                        AudioUserBean(ThorUser("", "", 0, "", 0L, 0, 0, "", "", "", 0L, null))
                    footer.uiType = 100
                    footer.headTitle = "最多展示${audienceSize}位听众"
                    list.add(footer)
                } else {
                    val footer =
                        AudioUserBean(ThorUser("", "", 0, "", 0L, 0, 0, "", "", "", 0L, null))
                    footer.uiType = 100
                    footer.headTitle = "这是最后一排了"
                    list.add(footer)
                }
            }
        }
        // 设置数据
        view.setData(list, true)

        lastWheatListAction = action
    }

    /**
     * Returns the size difference of the two lists, which is negative when list2 is longer.
     */
    fun minus(list1: List<AudioUserBean>?, list2: List<AudioUserBean>?): Int {
        return CollectionUtils.size(list1) - CollectionUtils.size(list2)
    }
}
