/*
 * Runs a one-shot log collection on a background thread that slices oversized .txt logs, zips the
 * other .txt logs, encrypts the zips and uploads the encrypted zips. Each stage queues one task
 * per file on a shared three-thread pool and adds that many to mCount before queuing. Each task's
 * callback counts down, and the callback that reaches zero starts the next stage; a stage with
 * nothing to do moves straight on. A synchronized isRunning flag allows one run at a time, and a
 * process ON_STOP observer shuts the pool down and ends the run. The command id is stored in
 * shared preferences only after a run with no failed uploads, so later calls with that id do
 * nothing.
 */
package com.baidu.live.stream.logreclaim

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.baidu.live.stream.logreclaim.digest.deleteFilesByName
import com.baidu.live.stream.logreclaim.digest.isOversized
import com.baidu.live.stream.logreclaim.encrypt.EncryptListener
import com.baidu.live.stream.logreclaim.encrypt.EncryptTask
import com.baidu.live.stream.logreclaim.upload.UploadCallback
import com.baidu.live.stream.logreclaim.upload.UploadTask
import com.baidu.live.stream.logreclaim.split.SplitCallback
import com.baidu.live.stream.logreclaim.split.SplitTask
import com.baidu.live.stream.logreclaim.zip.ZipListener
import com.baidu.live.stream.logreclaim.zip.ZipTask
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

object ReclaimManager {
    const val RECLAIM_TAG = "log_reclaim"

    private const val SP_FILE_NAME = "log_reclaim"
    private const val SP_KEY_CMD_ID = "cmd_id"

    const val AES_KEY = "PLACEHOLDER_KEY_"
    const val isDebug = false

    const val COMPRESS_RATIO = 0.5

    const val TXT_SUFFIX = ".txt"
    const val ZIP_SUFFIX = ".zip"
    const val ENC_SUFFIX = "_enc$ZIP_SUFFIX"
    const val SLI_SUFFIX = "_sli$TXT_SUFFIX"

    /**
     * These getters read LogReclaimConfig on every access instead of caching a value.
     */
    internal val SINGLE_FILE_LIMIT: Long
        get() = LogReclaimConfig.getSingleFileLimit()

    private val mMaxSize: Long
        get() = LogReclaimConfig.getTotalFileLimit()

    private val mSpaceTag: String
        get() = LogReclaimConfig.getSpaceTag()

    /**
     * Running total of bytes accepted for upload in this run, checked against mMaxSize by
     * isMaxSize; uploadStart resets it along with the failure count.
     */
    private var mCurrentSize = 0L
    private var mUploadFailSize = 0

    /**
     * Volatile because it is set on the caller's thread and cleared from pool threads or the main
     * thread by stopReclaim.
     */
    @Volatile
    private var isRunning = false

    private var mAppContext: Context? = null
    private var mCuid: String? = null
    private var mUk: String? = null
    private var mType: String? = null

    internal var mUploadPrefix = ""
    /**
     * Number of tasks still pending in the current stage; atomic because the callbacks that count
     * it down run on pool threads.
     */
    private var mCount = AtomicInteger()

    // 日志根目录：cacheDir/logs，spaceTag 不为空时再加一级子目录
    private val mRootForder: String
        get() {
            var path = mAppContext?.cacheDir?.absolutePath + File.separator + "logs"
            if (mSpaceTag.isNotEmpty()) {
                path = path + File.separator + mSpaceTag
            }
            return path
        }

    /**
     * Returns at once and does the work on a new thread, so it can be called from the main thread.
     */
    fun uploadLog(appContext: Context?, cuid: String?, uk: String?, type: String) {
        thread {
            mAppContext = appContext?.applicationContext
            mCuid = cuid
            mUk = uk
            mType = type
            // Stops before any file work if there is no command id or if this id was already
            // stored as uploaded.
            if (isUploaded()) {
                log(RECLAIM_TAG, "uploadLog cmdId已经上传过或者为空")
                return@thread
            }

            log(RECLAIM_TAG, "run begin $isRunning ")
            // The check and the set happen under one lock, so two calls made together cannot both
            // start a run.
            synchronized(this) {
                if (isRunning) {
                    return@thread
                }
                isRunning = true
            }

            try {
                uploadStart()

                // With no log folder there is nothing to collect, so the run is ended and the
                // observer unregistered.
                val rootFile = File(mRootForder)
                if (!rootFile.exists()) {
                    log(RECLAIM_TAG, "run 日志文件不存在 $mRootForder ")
                    uploadOver()
                    return@thread
                }

                sliceFiles()
            } catch (e: Exception) {
                uploadOver()
                log(RECLAIM_TAG, "exception= ${e.message}")
            }
        }
    }

    // 设置配置
    fun setLogCfgJson(json: String?) {
        LogReclaimConfig.setConfigJson(json)
    }

    private fun isUploaded(): Boolean {
        // A null or empty command id counts as already uploaded, so a run needs a command id that
        // is not yet stored.
        val cmdId = LogReclaimConfig.getCmdId()
        return cmdId.isNullOrEmpty() || LogReclaimConfig.getCmdId() == getFromSp(SP_KEY_CMD_ID, "")
    }

    private fun saveUploaded() {
        log(RECLAIM_TAG, "saveUploaded mUploadFailSize= $mUploadFailSize")
        // With one or more failed uploads the id is not stored, so the next uploadLog call with
        // the same command id runs again.
        if (mUploadFailSize == 0) {
            saveToSp(SP_KEY_CMD_ID, LogReclaimConfig.getCmdId())
        }
    }

    private fun saveToSp(key: String, value: String?) {
        val sp = mAppContext?.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE)
        sp?.edit()?.apply {
            putString(key, value)
            apply()
        }
    }

    private fun getFromSp(key: String, defValue: String): String? {
        val sp = mAppContext?.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE)
        return sp?.getString(key, defValue)
    }

    private fun uploadStart() {
        mCount.set(0)
        isRunning = true
        registerProcessObserver()

        mCurrentSize = 0
        mUploadFailSize = 0

        genUploadPrefix()
    }

    private fun uploadOver() {
        isRunning = false
        unRegisteProcessObserver()
    }

    private fun genUploadPrefix() {
        // The prefix has the form cmdId + "_a_" + time in MMdd-HHmmss + "_", and is made once per
        // run.
        mUploadPrefix = LogReclaimConfig.getCmdId() + "_a_" + mDateFormat.format(Date()) + "_"
    }

    private fun sliceFiles() {
        val sliceFiles = File(mRootForder)
        if (!sliceFiles.exists() || !sliceFiles.isDirectory) {
            log(RECLAIM_TAG, "sliceFiles $mRootForder 文件夹不存在")
            uploadOver()
            return
        }

        // Only oversized .txt files are sliced; files ending in SLI_SUFFIX also end in TXT_SUFFIX,
        // so zipFiles can pick them up.
        val list = sliceFiles.listFiles()?.filter {
            it.name.endsWith(TXT_SUFFIX) && isOversized(it)
        }

        if (list.isNullOrEmpty()) {
            log(RECLAIM_TAG, "sliceFiles no need slice")
            zipFiles()
            return
        }

        // The whole stage is counted before any task runs, so a fast task cannot bring the count to
        // zero while the rest are still being queued.
        mCount.addAndGet(list.size)
        list.forEach {
            log(RECLAIM_TAG, "sliceFiles file= ${it.name}")
            mFixedPool.execute(SplitTask(it, mSliceListener))
        }
    }

    private fun zipFiles() {
        val zipFiles = File(mRootForder)
        if (!zipFiles.exists() || !zipFiles.isDirectory) {
            return
        }

        // The reverse of the slice filter, so an oversized .txt file is never zipped directly.
        val list = zipFiles.listFiles()?.filter {
            it.name.endsWith(TXT_SUFFIX) && !isOversized(it)
        }

        if (list.isNullOrEmpty()) {
            log(RECLAIM_TAG, "zipFiles no need zip")
            encryptFiles()
            return
        }

        mCount.addAndGet(list?.size ?: 0)
        list?.forEach {
            log(RECLAIM_TAG, "zipFiles file= ${it.name}")
            mFixedPool.execute(ZipTask(it, mZipListener))
        }
    }

    private fun encryptFiles() {
        val encryptFiles = File(mRootForder)
        if (!encryptFiles.exists() || !encryptFiles.isDirectory) {
            return
        }

        val list = encryptFiles.listFiles()?.filter {
            // Encrypted output also ends in ZIP_SUFFIX, so files ending in ENC_SUFFIX are excluded
            // here to avoid encrypting them twice.
            it.name.endsWith(ZIP_SUFFIX) && !it.name.endsWith(ENC_SUFFIX)
        }

        if (list.isNullOrEmpty()) {
            log(RECLAIM_TAG, "encryptFiles no need encrypt")
            uploadFiles()
            return
        }

        mCount.addAndGet(list?.size ?: 0)
        list?.forEach {
            log(RECLAIM_TAG, "encryptFiles file= ${it.name}")
            mFixedPool.execute(EncryptTask(it, mEncryptListener))
        }
    }

    private fun uploadFiles() {
        val uploadFiles = File(mRootForder)
        if (!uploadFiles.exists() || !uploadFiles.isDirectory) {
            return
        }

        // Only files ending in ENC_SUFFIX are uploaded. isMaxSize adds each accepted file's size
        // to mCurrentSize, so the order of listFiles decides which files fit.
        val list = uploadFiles.listFiles()?.filter {
            it.name.endsWith(ENC_SUFFIX)
        }?.filter {
            // Only this file is skipped. A smaller file later in the list can still fit under the
            // limit.
            val tooBig = it.isMaxSize()
            if (tooBig) {
                log(RECLAIM_TAG, "uploadFiles 达到最大上传限制")
            }
            !tooBig
        }

        // When nothing is left to upload, the run ends here and the id is saved if there were no
        // upload failures.
        if (list.isNullOrEmpty()) {
            log(RECLAIM_TAG, "uploadFiles no file to upload")
            saveUploaded()
            uploadOver()
            return
        }

        mCount.addAndGet(list?.size ?: 0)
        list?.forEach {
            // Each file gets its own copy of the shared parameters, so adding ts, fname and type
            // never changes mCommonParams.
            val params = HashMap<String, String>(mCommonParams)
            params["ts"] = System.currentTimeMillis().toString()
            params["fname"] = it.name
            params["type"] = mType ?: ""

            log(RECLAIM_TAG, "uploadFiles file= ${it.name} params= $params")
            mFixedPool.execute(UploadTask(it, params, mUploadListener))
        }
    }

    private fun File.isMaxSize(): Boolean {
        // With a limit of 100 and files of 60, 50 and 30 bytes in that order: 60 is accepted
        // (total 60), 50 would make 110 and is skipped, 30 makes 90 and is accepted.
        val result = mCurrentSize + this.length() > mMaxSize
        if (!result) {
            mCurrentSize += this.length()
        }
        return result
    }

    // The process lifecycle takes observers only on the main thread; uploads run on their own thread.
    private fun registerProcessObserver() = mMainHandler.post {
        val lifecycleOwner = ProcessLifecycleOwner.get()
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.addObserver(mProcessObserver)
    }

    private fun unRegisteProcessObserver() = mMainHandler.post {
        val lifecycleOwner = ProcessLifecycleOwner.get()
        val lifecycle = lifecycleOwner.lifecycle
        lifecycle.removeObserver(mProcessObserver)
    }

    private val mMainHandler by lazy { Handler(Looper.getMainLooper()) }

    private fun stopReclaim() {
        // shutdownNow interrupts running tasks and drops queued ones, and a new pool is made so a
        // later run can still submit tasks.
        mFixedPool.shutdownNow()
        mFixedPool = Executors.newFixedThreadPool(3)
        uploadOver()
    }

    private class ProcessObserver : LifecycleObserver {

        /**
         * ProcessLifecycleOwner sends ON_STOP when the whole app goes to the background, and that
         * ends the current run.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            log(RECLAIM_TAG, "------ process onStop")
            stopReclaim()
        }
    }

    /**
     * Built once on first use, so it keeps the mUk and mCuid values from that moment for all later
     * runs.
     */
    private val mCommonParams by lazy {
        hashMapOf<String, String>()
            .apply {
                this["rpt"] = "info"
                this["uk"] = mUk ?: ""
                this["cuid"] = mCuid ?: ""
            }
    }

    private val mDateFormat by lazy {
        SimpleDateFormat("MMdd-HHmmss")
    }

    /**
     * Volatile because stopReclaim replaces the pool from the main thread while other threads read
     * it to submit tasks.
     */
    @Volatile
    private var mFixedPool = Executors.newFixedThreadPool(3)

    private val mProcessObserver by lazy {
        ProcessObserver()
    }

    private val mSliceListener by lazy {
        object : SplitCallback {
            override fun onResult(file: File, isSuccess: Boolean) {
                // The listener whose decrement reaches zero is the last one in the slice stage, so
                // only that thread starts zipFiles, whether or not the slices succeeded.
                val currentCount = mCount.decrementAndGet()
                log(RECLAIM_TAG, "mSliceListener ${file.name} currentCount= $currentCount isSuccess= $isSuccess")
                if (currentCount == 0) {
                    zipFiles()
                }
            }
        }
    }

    private val mZipListener by lazy {
        object : ZipListener {
            override fun onZipFinished(file: File, isSuccess: Boolean) {
                val currentCount = mCount.decrementAndGet()
                log(RECLAIM_TAG, "mZipListener ${file.name} currentCount= $currentCount isSuccess= $isSuccess")
                if (currentCount == 0) {
                    encryptFiles()
                }
            }
        }
    }

    private val mEncryptListener by lazy {
        object : EncryptListener {
            override fun onEncryptFinished(file: File, isSuccess: Boolean) {
                val currentCount = mCount.decrementAndGet()
                log(RECLAIM_TAG, "mEncryptListener ${file.name} currentCount= $currentCount isSuccess= $isSuccess")
                if (currentCount == 0) {
                    uploadFiles()
                }
            }
        }
    }

    private val mUploadListener by lazy {
        object : UploadCallback {
            override fun onResult(file: File, isSuccess: Boolean) {
                // Failures are only counted; a failed file stays in the folder and is picked up
                // again on a later run.
                if (!isSuccess) {
                    mUploadFailSize++
                } else {
                    // The local copy is deleted only after a successful upload. getDeleteLocal() is
                    // passed along to deleteFilesByName.
                    deleteFilesByName(mRootForder, file.name, LogReclaimConfig.getDeleteLocal())
                }
                // Counted down once this upload's work is done, so the run ends after every
                // upload's local copy is handled.
                val currentCount = mCount.decrementAndGet()
                log(RECLAIM_TAG, "mUploadListener ${file.name} currentCount= $currentCount isSuccess= $isSuccess")

                if (currentCount == 0) {
                    log(RECLAIM_TAG, "mUploadListener 上传结束")
                    saveUploaded()
                    uploadOver()
                }
            }
        }
    }
}
