package com.baidu.searchbox.album.provider

import com.baidu.searchbox.ugc.model.VideoPreviewActionInfo

/**
 * What the album's video preview does with a confirmed video: open the video publisher with it.
 */
interface IAlbumVideoPreviewAction {
    fun openVideoPublishActivity(info: VideoPreviewActionInfo)
}
