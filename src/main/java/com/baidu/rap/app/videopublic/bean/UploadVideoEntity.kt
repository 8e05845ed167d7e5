/*
 * Gathers everything chosen for one video upload: the work, its two classification levels, an
 * activity tag, recommended tags, type and flag fields, name, description and source. Equality and
 * hashing cover every constructor property but not sourceKey.
 */
package com.baidu.rap.app.videopublic.bean

import java.io.Serializable

data class UploadVideoEntity(
    var workInfo: WorkEntity? = null,
    var workClassify: WorkClassifyEntity? = null,
    var workClassifySecond: WorkClassifySecondEntity? = null,
    var activityTagEntity: ActivityTagEntity? = null,
    var recommendTagList: MutableList<RecommendTagEntity>? = null,
    var videoType: Int? = null,
    var videoBattle: Int = 0,
    var videoDynamic: Int = 1,
    var reprintDesc: String? = null,
    var workName: String = "",
    var workDesc: String? = "",
    var rapSource: Int = 5,
    var isPrivate: Int = 0
) : Serializable {
    /**
     * Not part of equals or hashCode, so two uploads that differ only in sourceKey count as equal.
     */
    var sourceKey: String = ""

    /**
     * Nested tags are compared with their own equals, so an activity tag's isSelected is ignored,
     * while recommended tags match by name and isAddTag. The tag list is compared element by
     * element, in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is UploadVideoEntity
                && workInfo == other.workInfo
                && workClassify == other.workClassify
                && workClassifySecond == other.workClassifySecond
                && activityTagEntity == other.activityTagEntity
                && recommendTagList == other.recommendTagList
                && videoType == other.videoType
                && videoBattle == other.videoBattle
                && videoDynamic == other.videoDynamic
                && reprintDesc == other.reprintDesc
                && workName == other.workName
                && workDesc == other.workDesc
                && rapSource == other.rapSource
                && isPrivate == other.isPrivate
    }

    /**
     * Follows the same field order as equals, multiplying by 31 at each step; a null field adds 0
     * and Int fields are added as they are. Recommended tags hash by name only, so two tags that
     * differ only in isAddTag give the same hash but are not equal.
     */
    override fun hashCode(): Int {
        var result = workInfo?.hashCode() ?: 0
        result = 31 * result + (workClassify?.hashCode() ?: 0)
        result = 31 * result + (workClassifySecond?.hashCode() ?: 0)
        result = 31 * result + (activityTagEntity?.hashCode() ?: 0)
        result = 31 * result + (recommendTagList?.hashCode() ?: 0)
        result = 31 * result + (videoType?.hashCode() ?: 0)
        result = 31 * result + videoBattle
        result = 31 * result + videoDynamic
        result = 31 * result + (reprintDesc?.hashCode() ?: 0)
        result = 31 * result + workName.hashCode()
        result = 31 * result + (workDesc?.hashCode() ?: 0)
        result = 31 * result + rapSource
        result = 31 * result + isPrivate
        return result
    }
}
