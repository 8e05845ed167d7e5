/*
 * Declares the success-or-failure callback that beat loaders report through.
 */
package com.baidu.rap.app.beat.data.source

interface BeatDataSource {

    interface Callback2<T> {
        fun onSuccess(data: T)
        fun onFailure()
    }
}
