/*
 * Declares the callback through which lyric loads report their outcome.
 */
package com.baidu.rap.app.songedit.data.source

interface LyricEditDataSource {

    interface Callback2<T>{
        fun onSuccess(data: T)
        fun onFinish(success: Boolean)
    }

}
