/*
 * Holds the lyric list, loading flag and error flag as LiveData and fills them from the shared
 * LyricEditRepository. loadLyrics sets loading to true and then waits on the repository callback:
 * onSuccess publishes the list and clears both flags, while onFinish clears loading, sets error
 * from its flag and publishes a null list. All updates use setValue, which LiveData allows only on
 * the main thread.
 */
package com.baidu.rap.app.songedit.view.example

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baidu.rap.app.songedit.data.LyricEntity
import com.baidu.rap.app.songedit.data.source.LyricEditDataSource
import com.baidu.rap.app.songedit.data.source.LyricEditRepository

class LyricExampleViewModel : ViewModel() {

    private val repository = LyricEditRepository.instance

    private val lyricsLiveData = MutableLiveData<List<LyricEntity>>()
    /**
     * Exposed as MutableLiveData, so callers outside this class can write the list too.
     */
    val lyrics: MutableLiveData<List<LyricEntity>>
        get() = lyricsLiveData

    private val loadingLiveData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = loadingLiveData

    private val errorLiveData = MutableLiveData<Boolean>()
    val error: LiveData<Boolean>
        get() = errorLiveData

    fun loadLyrics(title: String?, author: String?) {
        loadingLiveData.value = true
        // Null title or author are passed on as empty strings.
        repository.loadLyrics(title ?: "", author ?: "", object : LyricEditDataSource.Callback2<List<LyricEntity>> {
            override fun onSuccess(data: List<LyricEntity>) {
                loadingLiveData.value = false
                errorLiveData.value = false
                lyricsLiveData.value = data
            }

            override fun onFinish(success: Boolean) {
                loadingLiveData.value = false
                errorLiveData.value = !success
                // Observers of lyrics must handle a null list.
                lyricsLiveData.value = null
            }
        })
    }
}
