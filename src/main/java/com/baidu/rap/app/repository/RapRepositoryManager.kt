/*
 * Acts as a single process-wide entry point for storing and reading rap store records. It
 * implements IRepositoryService and hands its storage calls to one RepositoryServiceImpl that it
 * creates itself. The instance is built lazily the first time it is accessed, and the private
 * constructor blocks any other instance. Results come back through the callbacks that callers pass
 * in, not as return values.
 */
package com.baidu.rap.app.repository

import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.repository.model.RapStoreType
import com.baidu.rap.app.repository.model.WorkEntity
import com.baidu.rap.app.repository.source.IRepositoryService
import com.baidu.rap.app.repository.source.RepositoryServiceImpl

/**
 * repository save manager.
 *
 */
class RapRepositoryManager private constructor() : IRepositoryService {
    /**
     * The manager is a singleton, so every forwarding method in the process reaches this same
     * implementation object.
     */
    private val service: IRepositoryService = RepositoryServiceImpl()

    companion object {
        // Kotlin's lazy is synchronized by default, so threads that race on first access still get
        // one instance.
        @JvmStatic
        val instance by lazy {
            RapRepositoryManager()
        }

        // Returns the same lazy instance as the property. @JvmStatic lets Java code call it as a
        // static method.
        @JvmStatic
        fun getInstanceHolder(): RapRepositoryManager = instance
    }

    override fun getAllData(callback: IRepositoryService.IGetRapStoreCallback) {
        service.getAllData(callback)
    }

    /**
     * The nullable callback is passed on unchanged, so the implementation decides what happens
     * when it is null.
     */
    override fun getMyWorkCount(callback: IRepositoryService.IRepositoryServiceCallback?) {
        service.getMyWorkCount(callback)
    }

    override fun bindLoginUid(uid: String) {
        service.bindLoginUid(uid)
    }

    /**
     * Same as getAllData above, except that the results are limited to the given RapStoreType.
     */
    override fun getAllData(
        type: RapStoreType,
        callback: IRepositoryService.IGetRapStoreCallback
    ) {
        service.getAllData(type, callback)
    }

    override fun saveOrUpdate(
        rapStoreEntity: RapStoreEntity,
        callback: IRepositoryService.IRepositoryServiceCallback?
    ) {
        service.saveOrUpdate(rapStoreEntity, callback)
    }

    /**
     * Passes both the uid and the callback straight through without checking the uid first.
     */
    override fun batchUpdateUid(
        uid: String,
        callback: IRepositoryService.IRepositoryServiceCallback?
    ) {
        service.batchUpdateUid(uid, callback)
    }

    override fun deleteRapStore(
        storeId: String,
        callback: IRepositoryService.IRepositoryServiceCallback?
    ) {
        service.deleteRapStore(storeId, callback)
    }

    override fun deleteAll(
        callback: IRepositoryService.IRepositoryServiceCallback?
    ) {
        service.deleteAll(callback)
    }

    @Deprecated("已废弃，请使用saveOrUpdate方法，此方法后期会删除")
    override fun saveDraft(
        beatEntity: BeatEntity,
        callback: IRepositoryService.IRepositoryServiceCallback?
    ) {

    }

    @Deprecated("已废弃，请使用saveOrUpdate方法，此方法后期会删除")
    override fun updateDraft(
        storeId: String,
        beatEntity: BeatEntity,
        callback:IRepositoryService.IRepositoryServiceCallback?
    ){

    }

    @Deprecated("已废弃，请使用saveOrUpdate方法，此方法后期会删除")
    override fun saveWork(
        workEntity: WorkEntity,
        callback: IRepositoryService.IRepositoryServiceCallback?
    ) {

    }

    @Deprecated("已废弃，请使用saveOrUpdate方法，此方法后期会删除")
    override fun updateWork(
        storeId: String,
        workEntity: WorkEntity,
        callback: IRepositoryService.IRepositoryServiceCallback?
    ) {

    }
}
