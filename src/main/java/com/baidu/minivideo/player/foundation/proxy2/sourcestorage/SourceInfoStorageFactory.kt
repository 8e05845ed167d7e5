/*
 * Builds SourceInfoStorage instances: newSourceInfoStorage returns a DatabaseSourceInfoStorage
 * built from the Context, and newEmptySourceInfoStorage returns one that keeps nothing.
 */
package com.baidu.minivideo.player.foundation.proxy2.sourcestorage

import android.content.Context

object SourceInfoStorageFactory {

    fun newSourceInfoStorage(context: Context): SourceInfoStorage {
        return DatabaseSourceInfoStorage(context)
    }

    fun newEmptySourceInfoStorage(): SourceInfoStorage {
        return NoSourceInfoStorage()
    }
}
