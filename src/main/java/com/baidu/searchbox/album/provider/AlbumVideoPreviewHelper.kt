package com.baidu.searchbox.album.provider

/**
 * Holds the action the app registers for a video confirmed in the album's preview.
 */
class AlbumVideoPreviewHelper private constructor() {

    var previewActionListener: IAlbumVideoPreviewAction? = null

    companion object {
        private val instance = AlbumVideoPreviewHelper()

        fun getInstance(): AlbumVideoPreviewHelper = instance
    }
}
