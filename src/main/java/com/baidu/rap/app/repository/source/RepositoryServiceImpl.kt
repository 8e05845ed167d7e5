/*
 * Stores rap drafts and works as LitePal RapTable rows and reads them back as RapStoreEntity
 * objects. Each database method queues its work on the IO thread pool. The work runs inside a lock
 * on the class object, so reads and writes from every instance run one at a time. The result is
 * then posted to the main handler, which calls the callback. Beat, work and audit data are kept in
 * each row as Gson JSON strings. The uid held when a save runs is written to that row, while
 * batchUpdateUid rewrites the uid of all rows once, guarded by a flag in the "db_config" MMKV
 * store.
 */
package com.baidu.rap.app.repository.source

import com.baidu.minivideo.kvstore.KVStore
import com.baidu.minivideo.kvstore.engine.MMKVStoreEngine
import com.baidu.rap.Application
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.mine.draft.data.AuditInfo
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.repository.model.RapStoreType
import com.baidu.rap.app.repository.model.RapStyleType
import com.baidu.rap.app.repository.model.WorkEntity
import com.baidu.rap.infrastructure.utils.MainHandler

import common.executor.ThreadPool

import com.google.gson.JsonSyntaxException
import com.google.gson.Gson

import org.litepal.LitePal

class RepositoryServiceImpl : IRepositoryService {

    private val mIoExecutor = ThreadPool.io()
    private var mMainExecutor = MainHandler.getHandler()
    /**
     * Rows saved before bindLoginUid is called carry this initial value, because saveOrUpdate
     * reads the field when its queued task runs.
     */
    private var uid = ""

    /**
     * MMKV key that batchUpdateUid sets once it has run; while it is true, later calls change
     * nothing.
     */
    private val KEY_IS_BIND = "key_is_bind_uid"

    override fun saveDraft(beatEntity: BeatEntity, callback: IRepositoryService.IRepositoryServiceCallback?) {
    }

    override fun saveWork(workEntity: WorkEntity, callback: IRepositoryService.IRepositoryServiceCallback?) {
    }

    override fun updateDraft(
        storeId: String,
        beatEntity: BeatEntity,
        callback: IRepositoryService.IRepositoryServiceCallback?
    ) {
    }

    override fun updateWork(
        storeId: String,
        workEntity: WorkEntity,
        callback: IRepositoryService.IRepositoryServiceCallback?
    ) {
    }

    /**
     * A null type makes queryAllData pass no where clause, so rows of every type are returned.
     */
    override fun getAllData(callback: IRepositoryService.IGetRapStoreCallback) {
        queryAllData(null, callback)
    }

    override fun getAllData(type: RapStoreType, callback: IRepositoryService.IGetRapStoreCallback) {
        queryAllData(type, callback)
    }

    /**
     * Only the in-memory value changes; rows already stored keep their uid until batchUpdateUid or
     * a later save rewrites them.
     */
    override fun bindLoginUid(uid: String) {
        this.uid = uid
    }

    override fun getMyWorkCount(callback: IRepositoryService.IRepositoryServiceCallback?) {
        mIoExecutor.execute {
            synchronized(RepositoryServiceImpl::class.java, {
                val workEntityList = LitePal
                    .where("type = ?", RapStoreType.WORK.value.toString())
                    .find(RapTable::class.java)

                mMainExecutor.post {
                    // Reports whether any WORK row exists, not how many: the elvis binds before
                    // !=, so 3 rows gives true and none gives false.
                    callback?.onResult(workEntityList?.size ?: 0 != 0)
                }
            })

        }
    }

    override fun batchUpdateUid(uid: String, callBack: IRepositoryService.IRepositoryServiceCallback?) {
        mIoExecutor.execute {
            synchronized(RepositoryServiceImpl::class.java, {
                // When the flag is already set the task returns here, and the callback is not
                // invoked.
                if (isBinded()) return@synchronized

                val updateEntity = RapTable()
                updateEntity.uid = uid
                // Only uid is set on this blank entity, and updateAll with no condition writes
                // that uid to every row.
                val effectedRows = updateEntity.updateAll()

                // The flag is stored even when no rows changed, so a bind on an empty table also
                // counts as done.
                getKVStore().put(KEY_IS_BIND, true)

                mMainExecutor.post {
                    callBack?.onResult(effectedRows != 0)
                }
            })

        }
    }

    private fun queryAllData(type: RapStoreType?, callback: IRepositoryService.IGetRapStoreCallback) {
        mIoExecutor.execute {
            synchronized(RepositoryServiceImpl::class.java, {
                // Ascending saveDate puts the oldest entries first; a type keeps only its rows.
                val result = LitePal
                    .where(*(if (type == null) arrayOf() else arrayOf("type = ?", type.value.toString())))
                    .order("saveDate")
                    .find(RapTable::class.java)

                // Any stored type other than DRAFT maps to WORK, and any rapType other than FREE
                // maps to AUTO. JSON that fails to parse yields a null field instead of failing
                // the whole load.
                val returnList = result.mapIndexed { _, rapTable ->
                    val gson = Gson()
                    RapStoreEntity(
                        rapTable.mid,
                        rapTable.uid,
                        RapStyleType.AUTO.value,
                        if (rapTable.type == RapStoreType.DRAFT.value) RapStoreType.DRAFT else RapStoreType.WORK,
                        if (rapTable.rapType == RapStyleType.FREE.value) RapStyleType.FREE else RapStyleType.AUTO,
                        try {
                            gson.fromJson(rapTable.beatJson, BeatEntity::class.java)
                        } catch (e: JsonSyntaxException) {
                            null
                        },
                        try {
                            gson.fromJson(rapTable.workJson, WorkEntity::class.java)
                        } catch (e: JsonSyntaxException) {
                            null
                        },
                        try {
                            gson.fromJson(rapTable.auditJson, AuditInfo::class.java)
                        } catch (e: JsonSyntaxException) {
                            null
                        },
                        rapTable.saveDate
                    )
                }
                // The list may be empty; the callback always runs on the main thread.
                mMainExecutor.post {
                    callback.onRapSoreLoaded(returnList)
                }
            })

        }
    }

    override fun saveOrUpdate(rapStoreEntity: RapStoreEntity, callback: IRepositoryService.IRepositoryServiceCallback?) {
        // The time and the id are taken on the caller's thread before queuing. An entity without
        // an id gets the current millis as its mid, e.g. 1234567890123 becomes "1234567890123".
        val saveTime = System.currentTimeMillis()
        val saveId = rapStoreEntity.id ?: System.currentTimeMillis().toString()
        mIoExecutor.execute {
            synchronized(RepositoryServiceImpl::class.java, {
                val gson = Gson()
                val beatInfoJson = gson.toJson(rapStoreEntity.beatInfo)
                val workInfoJson = gson.toJson(rapStoreEntity.workInfo)
                val rapTable = RapTable().apply {
                    mid = saveId
                    type = rapStoreEntity.type.value
                    rapType = rapStoreEntity.rapType.value
                    beatJson = beatInfoJson
                    workJson = workInfoJson
                    auditJson = gson.toJson(rapStoreEntity.auditInfo)
                    saveDate = saveTime
                    uid = this@RepositoryServiceImpl.uid
                }

                // Updates the row whose mid matches, otherwise inserts a new one. Because saveDate
                // is refreshed on each save, an updated entry moves to the end of queryAllData's
                // ascending order.
                val savedRows = rapTable.saveOrUpdate("mid = ?", saveId)

                mMainExecutor.post {
                    callback?.onResult(savedRows)
                }
            })

        }
    }

    override fun deleteRapStore(storeId: String, callback: IRepositoryService.IRepositoryServiceCallback?) {
        mIoExecutor.execute {
            synchronized(RepositoryServiceImpl::class.java, {
                // The callback gets true only if at least one row with this mid was removed.
                val effectRow = LitePal.deleteAll(RapTable::class.java, "mid = ?", storeId)
                mMainExecutor.post {
                    callback?.onResult(effectRow > 0)
                }
            })
        }
    }

    override fun deleteAll(callback: IRepositoryService.IRepositoryServiceCallback?) {
        mIoExecutor.execute {
            synchronized(RepositoryServiceImpl::class.java, {
                // Removes every row regardless of uid or type; an already empty table reports
                // false.
                val effectRow = LitePal.deleteAll(RapTable::class.java)
                mMainExecutor.post {
                    callback?.onResult(effectRow > 0)
                }
            })
        }
    }

    /**
     * The "db_config" MMKV store is looked up on each call rather than kept in a field.
     */
    private fun getKVStore(): MMKVStoreEngine {
        return KVStore.selectMMKV(Application.get(), "db_config")
    }

    private fun isBinded(): Boolean {
        return getKVStore().getBoolean(KEY_IS_BIND, false)
    }
}
