/*
 * A GroupFolder that also carries a bucket name and the VideoInfo entries it groups.
 */
package com.baidu.searchbox.ugc.model

import java.util.ArrayList

class VideoGroup : GroupFolder() {
    var bucketName: String? = null
    var videos: ArrayList<VideoInfo> = arrayListOf()
}
