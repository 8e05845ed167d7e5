/*
 * Sorts a list of VideoInfo into VideoGroup folders keyed by each item's relativePath, then puts
 * an all-videos group in front. A folder's name comes from the path segment before the file name,
 * and its cover comes from the first video that lands in it. Counts and display text are filled in
 * only after every video is placed. The private helpers build a scaled bitmap thumbnail from a
 * video path.
 */
@file:JvmName("VideoGroupKt")

package com.baidu.searchbox.ugc.model

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.provider.MediaStore
import java.util.ArrayList

//检查 videos 相册 , 添加到分组中
fun groupVideos(list: List<VideoInfo>): List<VideoGroup> {
    val videoGroups = arrayListOf<VideoGroup>()
    val videoGroupMap = hashMapOf<String, VideoGroup>()

    list.forEach {
        val videoGroup: VideoGroup?
        if (videoGroupMap.containsKey(it.relativePath)) {
            videoGroup = videoGroupMap[it.relativePath]
        } else {
            videoGroup = VideoGroup()
            val videos: List<String> = it.path.split("/")
            // For a path such as a/Camera/v.mp4, the split gives [a, Camera, v.mp4], so the bucket
            // and folder name are both Camera.
            videoGroup.bucketName = videos[videos.size - 2]
            videoGroup.mCover = it.contentUri
            videoGroup.mFolderName = videos[videos.size - 2]

            videoGroupMap[it.relativePath] = videoGroup
        }
        videoGroup!!.videos.add(it)
    }
    // HashMap iteration decides the order of the folders after the first, so that order does not
    // follow the input.
    videoGroupMap.forEach {
        it.value.mNum = it.value.videos.size
        it.value.mDisplayNum = "${it.value.mNum}个"
        videoGroups.add(it.value)
    }

    //插入 所有视频 分组
    val allVideoGroup = VideoGroup()
    allVideoGroup.bucketName = "全部视频"
    allVideoGroup.mFolderName = "全部视频"
    allVideoGroup.videos = list as ArrayList<VideoInfo>
    if (list.isNotEmpty()) {
        allVideoGroup.setCover(list[0].contentUri)
            allVideoGroup.setNum(list.size)

    }
    // It is inserted at index 0, so the all-videos group comes first even when the input is empty
    // and no folders exist.
    videoGroups.add(0, allVideoGroup)

    return videoGroups
}

//获取视频缩略图
private fun getVideoThumb(path: String): Bitmap {
    return getVideoThumbnail(path, 300, 300, MediaStore.Images.Thumbnails.MICRO_KIND)
}

private fun getVideoThumbnail(
    videoPath: String,
    width: Int,
    height: Int,
    kind: Int
): Bitmap {
    // Extracts a 300 by 300 bitmap from the platform's micro-kind frame; OPTIONS_RECYCLE_INPUT
    // lets the intermediate frame be recycled.
    val bitmap = ThumbnailUtils.extractThumbnail(
        ThumbnailUtils.createVideoThumbnail(videoPath, kind),
        width,
        height,
        ThumbnailUtils.OPTIONS_RECYCLE_INPUT
    )
    return bitmap
}
