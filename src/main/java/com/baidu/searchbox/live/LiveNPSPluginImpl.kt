/*
 * Implements the host-facing live plugin interface by passing most requests on to entry objects, a
 * repository and services from the live SDK. Disk-cleanup notices are moved onto the main thread.
 * A background task then sizes the YY cache folders, and back on the UI thread the code chooses
 * whether both the YY entry and the storage quota manager clean, or only the quota manager does; a
 * shared counter merges two completions into one callback. Room status and history lookups reject
 * an empty room id. Starting a broadcast asks a switch manager for a source string, then routes to
 * the Baidu master entry, the YY router or a failure toast.
 */
package com.baidu.searchbox.live

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.baidu.live.component.yypay.LiveYYPay
import com.baidu.live.task.BackgroundTask
import com.baidu.live.task.TaskExecutor
import com.baidu.live.task.UiCallback
import com.baidu.live.utils.FileSizeUtils
import com.baidu.live.utils.LinkageEntity
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.pyramid.runtime.service.ServiceReference
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.component.LiveHistoryPlugin
import com.baidu.searchbox.live.data.LiveRepository
import com.baidu.searchbox.live.data.LiveRoomStatusParams
import com.baidu.searchbox.live.data.OnDataLoaded
import com.baidu.searchbox.live.data.Result
import com.baidu.searchbox.live.data.bean.LiveRoomStatusBean
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.entry.LiveEntryManager
import com.baidu.searchbox.live.entry.LiveShowEntryDeprecatedImp
import com.baidu.searchbox.live.entry.LiveShowMasterEntryDeprecatedImp
import com.baidu.searchbox.live.entry.LiveYYCashierEntryImpl
import com.baidu.searchbox.live.entry.LiveYuyinEntryDeprecatedImp
import com.baidu.searchbox.live.impl.IMasterSwitchCallback
import com.baidu.searchbox.live.impl.LiveNpsGetSwitchManager
import com.baidu.searchbox.live.interfaces.ILiveNPSPlugin
import com.baidu.searchbox.live.interfaces.callback.ILiveDiskClearCacheCallback
import com.baidu.searchbox.live.interfaces.callback.ILiveFileSizeCallback
import com.baidu.searchbox.live.interfaces.callback.LiveStatusDataCallback
import com.baidu.searchbox.live.interfaces.entry.ILiveBjhEntry
import com.baidu.searchbox.live.interfaces.entry.ILiveMediaEntry
import com.baidu.searchbox.live.interfaces.entry.ILiveShowEntry
import com.baidu.searchbox.live.interfaces.entry.ILiveShowMasterEntry
import com.baidu.searchbox.live.interfaces.entry.ILiveYYCashierEntry
import com.baidu.searchbox.live.interfaces.entry.ILiveYuYinEntry
import com.baidu.searchbox.live.interfaces.history.LiveHistoryDataCallback
import com.baidu.searchbox.live.interfaces.service.AppInfoService
import com.baidu.searchbox.live.interfaces.service.ToastService
import com.baidu.searchbox.live.interfaces.yy.IYYLiveNPSPlugin
import com.baidu.searchbox.live.storage.opt.StorageOptManager
import com.baidu.searchbox.live.utils.CuidUtils

class LiveNPSPluginImpl : ILiveNPSPlugin {

    /**
     * Counts the completions still outstanding in a combined cleanup. It is set to 2 when the YY
     * entry and the quota manager both clean, and the caller's callback fires once it reaches 0 or
     * below.
     */
    private var realDiskSem = 0
    /**
     * Running total of sizes reported by the YY entry during a combined cleanup; the quota
     * manager's completion adds nothing to it.
     */
    private var realDiskSize = 0L

    /**
     * Bound to the main looper so that cleanup requests arriving on other threads run on the UI
     * thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Does no measuring and always reports 0 straight back to the callback.
     */
    @Deprecated("已废弃", ReplaceWith("callback.getFileSize(0)"))
    override fun getLiveResourceSize(
        packageContext: Context,
        callback: ILiveFileSizeCallback
    ) {
        callback.getFileSize(0)
    }

    /**
     * Left empty, so calling it has no effect.
     */
    @Deprecated("已废弃")
    override fun clearLiveResourceSize(packageContext: Context) {
    }

    @Deprecated("已废弃", ReplaceWith("callback.getFileSize(0)"))
    override fun getLiveSdkSize(packageContext: Context, callback: ILiveFileSizeCallback) {
        callback.getFileSize(0)
    }

    /**
     * Host hook for disk-cleanup state changes; the work is always started with isInitialed set to
     * false.
     */
    override fun onDiskClearCacheChange(
        quota: Long,
        oldState: Int,
        newState: Int,
        callback: ILiveDiskClearCacheCallback
    ) {
        if (LiveSdkRuntime.isDebug()) {
            Log.e("onDiskClearCacheChange", "LiveNPSPluginImpl quota: $quota")
        }
        // Called on the main thread, cleanup starts at once. Otherwise it is posted to the main
        // looper.
        if (LinkageEntity.isMainThread()) {
            realDiskClearCacheChange(false, quota, oldState, newState, callback)
        } else {
            mHandler.post {
                realDiskClearCacheChange(false, quota, oldState, newState, callback)
            }
        }
    }

    override fun getYYLiveEntry(): IYYLiveNPSPlugin =
        LiveEntryManager.getInstance().yyEntry

    /**
     * Builds a new cashier entry on every call.
     */
    override fun getYYCashierEntry(): ILiveYYCashierEntry = LiveYYCashierEntryImpl()

    /**
     * Only the YY WeChat pay result key is acted on, and its params go to the YY pay service
     * unchanged; any other key is ignored.
     */
    override fun dispatchHostEvent(context: Context, key: String, params: Map<String, Any>) {
        if (KEY_YY_WX_PAY_RESULT == key) {
            LiveYYPay.getLiveYYPayService().onWxPayResult(params)
        }
    }

    /**
     * Sizing the YY folders touches the disk, so it runs in a background task; the choice of
     * cleanup path and every callback registration then happen in the UI callback.
     */
    private fun realDiskClearCacheChange(
        isInitialed: Boolean,
        quota: Long,
        oldState: Int,
        newState: Int,
        callback: ILiveDiskClearCacheCallback
    ) {
        TaskExecutor.execute(object : BackgroundTask<Boolean> {
            override fun doInBackground(): Boolean {
                // YY caches are only cleaned when they exceed 2 MB
                return getYYSize() > 2 * 1024 * 1024
            }
        }, object : UiCallback<Boolean> {
            override fun onReturnDataInUI(b: Boolean) {
                // If the YY entry is unavailable, only the quota manager cleans and the caller
                // receives 0, whatever the size check returned.
                if (getYYLiveEntry().isAvailable.not()) {
                    StorageOptManager.getInstance()
                        .updateQuota(quota, object : StorageOptManager.Callback {
                            override fun onCleanComplete() {
                                callback?.notifyCompletion(0)
                            }
                        })
                    return
                }
                // Example: the YY folders total 3 MB, so b is true. YY reports 500000, the counter
                // goes 2 to 1, the quota manager finishes, the counter goes 1 to 0, and the caller
                // gets 500000, whichever of the two finishes first.
                if (b) {
                    realDiskSem = 2
                    realDiskSize = 0

                    // The YY entry reports through the counting callback. The storage quota update
                    // below counts down the same counter and adds 0 to the total.
                    getYYLiveEntry().onDiskClearCacheChange(
                        quota,
                        oldState,
                        newState,
                        object : ILiveDiskClearCacheCallback {
                            override fun notifyCompletion(currentSize: Long) {
                                realDiskSem -= 1
                                realDiskSize += currentSize
                                // Only the second completion passes this check, so the caller is
                                // notified once with the full total.
                                if (realDiskSem <= 0) {
                                    callback.notifyCompletion(realDiskSize)
                                }
                            }
                        })
                    StorageOptManager.getInstance()
                        .updateQuota(quota, object : StorageOptManager.Callback {
                            override fun onCleanComplete() {
                                realDiskSem -= 1
                                if (realDiskSem <= 0) {
                                    callback.notifyCompletion(realDiskSize)
                                }
                            }
                        })
                } else {
                    // At or below the 2 MB threshold, YY is not asked to clean and the caller
                    // receives 0 after the quota update.
                    StorageOptManager.getInstance()
                        .updateQuota(quota, object : StorageOptManager.Callback {
                            override fun onCleanComplete() {
                                callback?.notifyCompletion(0)
                            }
                        })
                }
            }
        })
    }

    /**
     * Adds together three folders: yymobile under the external files folder, yymobile under the
     * internal files folder, and svga under the cache folder.
     */
    private fun getYYSize(): Long {
        var size: Long =
            FileSizeUtils.getDirSize(LiveSdkRuntime.getAppApplication()?.getExternalFilesDir(null)
                ?.absolutePath + "/yymobile")
        size += FileSizeUtils.getDirSize(LiveSdkRuntime.getAppApplication()?.filesDir?.absolutePath + "/yymobile")
        size += FileSizeUtils.getDirSize(LiveSdkRuntime.getAppApplication()?.cacheDir?.absolutePath + "/svga")
        return size
    }

    /**
     * An empty room id fails at once through onError, without any lookup.
     */
    override fun isInHistory(roomId: String, callback: LiveStatusDataCallback<Boolean>) {
        if (TextUtils.isEmpty(roomId)) {
            callback.onError(Throwable("roomId cannot be empty"))
            return
        }
        val schemeStr = "baiduapp_liveshow://sv_${roomId}"
        LiveHistoryPlugin.isInHistory(schemeStr,
            object : LiveHistoryDataCallback<Boolean>() {
                override fun onResult(data: Boolean?) {
                    callback.onResult(data)
                }
            })
    }

    /**
     * An empty room id fails at once; otherwise a new repository fetches the status.
     */
    override fun getLiveRoomStatus(
        roomId: String,
        callback: LiveStatusDataCallback<String>
    ) {
        if (TextUtils.isEmpty(roomId)) {
            callback.onError(Throwable("roomId cannot be empty"))
            return
        }
        LiveRepository().getLiveRoomStatus(LiveRoomStatusParams(roomId), object : OnDataLoaded<Result<LiveRoomStatusBean>> {
            override fun onDataLoaded(result: Result<LiveRoomStatusBean>) {
                // On success only the bean's status string reaches the caller; on error the
                // repository's exception is forwarded.
                when (result) {
                    is Result.Success -> callback.onResult((result.data as LiveRoomStatusBean).status)
                    is Result.Error -> callback.onError(result.exception)
                }
            }
        })
    }

    /**
     * Returns a new deprecated show entry on each call.
     */
    override fun getLiveShowEntry(): ILiveShowEntry {
        return LiveShowEntryDeprecatedImp()
    }

    /**
     * Compares the source exactly: "baidu" creates a room through the master entry with the given
     * params, "yy" opens the YY master scheme, and any other value shows the failure toast if an
     * application is available. The switch is requested with an empty string as its first
     * argument.
     */
    override fun startMasterActivity(context: Context, params: String) {
        val toastService =
            ServiceManager.getService(ToastService.SERVICE_REFERENCE) as ToastService?
        val callback = IMasterSwitchCallback { switchSource ->
            if (BAIDU == switchSource) {
                getLiveShowMasterEntry().createLiveRoom(context, params)
            } else if (YY == switchSource) {
                getYYLiveEntry().dispatchYYRawLiveRouter(context, YY_MASTER_SCHEME)
            } else {
                val application = LiveSdkRuntime.getLiveContext().application
                if (application != null) {
                    val tip = application.resources.getString(R.string.liveshow_start_live_fail)
                    toastService?.showNormal(context, tip, Toast.LENGTH_SHORT)
                }
            }
        }
        LiveNpsGetSwitchManager.getMasterSwitch("", callback)
    }

    /**
     * Matches the source by substring, with YY checked first. So "yy_error" goes to YY, a source
     * holding "error" but not "yy" shows the toast, and anything else, "baidu" included, creates a
     * Baidu room.
     */
    override fun startMasterActivity(
        context: Context,
        param: String,
        appVersion: String
    ) {
        val toastService =
            ServiceManager.getService(ToastService.SERVICE_REFERENCE) as ToastService?
        val callback = IMasterSwitchCallback { source ->
            if (source.contains(YY)) {
                getYYLiveEntry().dispatchYYRawLiveRouter(context, YY_MASTER_SCHEME)
            } else if (source.contains(ERROR)) {
                val application = LiveSdkRuntime.getLiveContext().application
                if (application != null) {
                    val tip = application.resources.getString(R.string.liveshow_start_live_fail)
                    toastService?.showNormal(context, tip, Toast.LENGTH_SHORT)
                }
            } else {
                getLiveShowMasterEntry().createLiveRoom(context, param)
            }
        }
        // The device cuid, the given app version, the sid from the app info service and the live
        // context's sub-app type are sent to the switch manager, which reports the source through
        // the callback.
        val appInfoService =
            ServiceManager.getService(ServiceReference("live", "appInfo")) as AppInfoService
        LiveNpsGetSwitchManager.getLiveSource(
            CuidUtils.getCuid(),
            appVersion,
            appInfoService.sid,
            LiveSdkRuntime.getLiveContext().subAppType,
            callback
        )
    }

    /**
     * Returns a new deprecated master entry on each call, used by both startMasterActivity
     * variants.
     */
    override fun getLiveShowMasterEntry(): ILiveShowMasterEntry {
        return LiveShowMasterEntryDeprecatedImp()
    }

    override fun getLiveMediaEntry(): ILiveMediaEntry =
        LiveEntryManager.getInstance().mediaEntry

    override fun getLiveBjhEntry(): ILiveBjhEntry =
        LiveEntryManager.getInstance().bjhEntry

    /**
     * Returns a new deprecated voice entry on each call.
     */
    override fun getLiveYuYinEntry(): ILiveYuYinEntry {
        return LiveYuyinEntryDeprecatedImp()
    }

    /**
     * BAIDU, YY and ERROR are the source values tested in startMasterActivity; YY_MASTER_SCHEME is
     * handed to the YY router in its encoded form; KEY_YY_WX_PAY_RESULT is the only event key
     * dispatchHostEvent handles.
     */
    companion object {
        const val BAIDU = "baidu"
        const val YY = "yy"
        const val ERROR = "error"
        const val YY_MASTER_SCHEME =
            "yymobile%3a%2f%2fMobileLive%2fPreViewPage%3fneedLogin%3d1"
        const val KEY_YY_WX_PAY_RESULT = "yy_wx_pay_result"
    }
}
