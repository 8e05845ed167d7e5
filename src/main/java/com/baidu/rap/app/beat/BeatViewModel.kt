/*
 * Loads pages of beats from the shared BeatRepository and publishes them as LiveData, with loading
 * and error flags.
 */
package com.baidu.rap.app.beat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.beat.data.source.BeatDataSource
import com.baidu.rap.app.beat.data.source.BeatRepository

class BeatViewModel : ViewModel() {

    private val repository = BeatRepository.INSTANCE

    private val beatsMutable = MutableLiveData<List<BeatEntity>>()
    val beats: LiveData<List<BeatEntity>> = beatsMutable

    private val loadingMutable = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingMutable

    private val errorMutable = MutableLiveData<Boolean>()
    private val error: LiveData<Boolean> = errorMutable

    /**
     * pageNumber starts at 1 and advances only on success, so a failed load asks for the same page
     * again. refresh does not reset it.
     */
    private var pageNumber = 1
    private val pageSize = 10

    /**
     * The caller's page travels alongside the internal pageNumber. The callbacks use
     * LiveData.setValue, which must run on the main thread.
     */
    fun loadBeats(page: Int, refresh: Boolean) {
        loadingMutable.value = true
        repository.loadBeats(pageNumber, pageSize, page, 1, refresh,
            object : BeatDataSource.Callback2<List<BeatEntity>> {
                override fun onSuccess(data: List<BeatEntity>) {
                    loadingMutable.value = false
                    errorMutable.value = false
                    beatsMutable.value = data
                    pageNumber++
                }

                override fun onFailure() {
                    loadingMutable.value = false
                    errorMutable.value = true
                    // On failure, observers receive null rather than an empty list.
                    beatsMutable.value = null
                }
            })
    }
}
