/*
 * Names the threads of the single-thread executor that BeatFileCache uses for its file reads and
 * writes.
 */
package com.baidu.rap.app.filemanager

import java.util.concurrent.ThreadFactory

/**
 * Thread factory
 */
internal object SaveThreadFactory : ThreadFactory {

    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable, "SaveFile-Scheduler")
    }

}
