package com.baidu.rap.app.videopublic.util

/**
 * File facts of the media picked for upload.
 */
object MediaFileUtils {
    /**
     * The file's type as its lower-case extension ("mp4" for "/a/b.MP4"); "" when the path is
     * null or has no extension.
     */
    @JvmStatic
    fun getFileType(path: String?): String {
        if (path == null) {
            return ""
        }
        val name = path.substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot < 0) "" else name.substring(dot + 1).lowercase()
    }
}
