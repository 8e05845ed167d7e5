package com.baidu.minivideo.player.foundation.proxy2.file

import java.io.File
import java.io.IOException

/**
 * Usage tracking for cache files; a failed touch surfaces as IOException.
 */
interface DiskUsage {

    /**
     * Touch file and consider it as used. Touched in proxy = used in algorithm.
     *
     * @param file file to touch
     * @throws IOException
     */
    @Throws(IOException::class)
    fun touch(file: File)

}
