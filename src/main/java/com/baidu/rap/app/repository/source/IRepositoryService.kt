/*
 * Declares a repository contract for rap store items, works and drafts, where every operation
 * except bindLoginUid reports back through a callback instead of a return value. Reads deliver a
 * list through IGetRapStoreCallback. Saves, updates and deletes report only a success flag through
 * IRepositoryServiceCallback, and callers may omit that callback because it defaults to null.
 */
package com.baidu.rap.app.repository.source

import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.repository.model.RapStoreType
import com.baidu.rap.app.repository.model.WorkEntity

interface IRepositoryService {

    interface IGetRapStoreCallback {
        fun onRapSoreLoaded(rapList: List<RapStoreEntity>)
    }

    interface IRepositoryServiceCallback {
        fun onResult(isSuccess: Boolean)
    }

    fun bindLoginUid(uid: String)

    fun getAllData(callback: IRepositoryService.IGetRapStoreCallback)

    /**
     * Overload that limits the delivered list to one RapStoreType.
     */
    fun getAllData(type: RapStoreType, callback: IRepositoryService.IGetRapStoreCallback)

    fun saveOrUpdate(rapStoreEntity: RapStoreEntity, callback: IRepositoryService.IRepositoryServiceCallback? = null)

    fun batchUpdateUid(uid: String, callback: IRepositoryService.IRepositoryServiceCallback? = null)

    fun deleteAll(callback: IRepositoryService.IRepositoryServiceCallback? = null)

    fun deleteRapStore(storeId: String, callback: IRepositoryService.IRepositoryServiceCallback? = null)

    /**
     * The callback is required here but passes only a Boolean, so this signature cannot hand back
     * the count itself.
     */
    fun getMyWorkCount(callback: IRepositoryService.IRepositoryServiceCallback?)

    fun saveWork(workEntity: WorkEntity, callback: IRepositoryService.IRepositoryServiceCallback? = null)

    fun updateWork(storeId: String, workEntity: WorkEntity, callback: IRepositoryService.IRepositoryServiceCallback? = null)

    fun saveDraft(beatEntity: BeatEntity, callback: IRepositoryService.IRepositoryServiceCallback? = null)

    fun updateDraft(storeId: String, beatEntity: BeatEntity, callback: IRepositoryService.IRepositoryServiceCallback? = null)
}
