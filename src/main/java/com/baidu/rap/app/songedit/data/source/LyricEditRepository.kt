/*
 * Entry point for lyric loading: the lazy singleton wraps the shared remote source and forwards
 * each loadLyrics call unchanged.
 */
package com.baidu.rap.app.songedit.data.source

import com.baidu.rap.app.songedit.data.LyricEntity

/**
 * The constructor parameter lets a different remote source be passed in.
 */
class LyricEditRepository(private val remoteDataSource: RemoteLyricEditDataSource = RemoteLyricEditDataSource.instance) : LyricEditDataSource {

    companion object {
        val instance: LyricEditRepository by lazy {
            LyricEditRepository()
        }
    }

    fun loadLyrics(flowId: String, beatId: String, callback: LyricEditDataSource.Callback2<List<LyricEntity>>) {
        remoteDataSource.loadLyrics(flowId, beatId, callback)
    }

}
