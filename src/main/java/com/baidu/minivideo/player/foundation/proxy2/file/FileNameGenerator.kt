package com.baidu.minivideo.player.foundation.proxy2.file

/**
 * The result may be null, so callers must handle a missing name.
 */
interface FileNameGenerator {

    /**
     * Generate name of file that will be used as cache item file name.
     *
     * @param url url  of source (downloaded by [com.baidu.minivideo.player.foundation.proxy2.source.Source])
     * @return name for file that will be used in cache item
     */
    fun generate(url: String): String?

}
