/*
 * Reports video playback milestones: loading, start, success, error and finish. Each public method
 * creates a fresh LogEntry and gets the shared parameters from buildCommonEvent. It then sets the
 * page, a value name and the type "perf", and puts those parameters as ext. Finally it passes the
 * entry to UbcHelper.logEvent under that milestone's event id. The methods differ only in value
 * name and event id, and logPlayStart also records a start time.
 */
package common.log

import com.baidu.android.util.devices.NetWorkUtils

object PlayEventLogger {
    
    const val FROM_PAGE_SELECT = "select"
    const val FROM_WATCH_BATTLE = "battleList"
    const val FROM_CHOICE_NESS = "choiceNess"
    const val FROM_MY_WORK = "myWork"
    const val FROM_MY_COLLECTION = "myCollection"
    const val FROM_OTHER_WORK = "otherWork"
    const val FROM_OTHER_COLLECTION = "otherCollection"
    const val FROM_DYNAMIC = "dynamic"
    const val FROM_STAGE = "stage"
    const val FROM_H5 = "h5Vertical"
    
    const val FIRST = "first"
    const val SECOND = "second"
    
    /**
     * 作品开始加载
     */
    @JvmStatic
    fun logPlayLoading(
        page: String?,
        jumpType: String?,
        vid: String?,
        url: String?,
        videoTitle: String?,
        videoInfo: String?,
        isCircle: Boolean?,
        fromPage: String?,
        progress: Long?,
        errorCode: String,
        fromCache: Boolean?
    ) {
        // Created before the parameters because buildCommonEvent uses this entry to map the
        // network type to a code.
        val entry = LogEntry()
        val params = buildCommonEvent(
            entry, jumpType, vid, url, videoTitle, videoInfo, isCircle, fromPage,
            progress, errorCode, fromCache
        )
        entry.setPage(page)
        entry.setValue("play_loading")
        entry.setType("perf")
        // ext is the builder's JSON, so it holds the common parameters, including errorCode as
        // given.
        entry.ext = params.toJson()
        // Event ids by milestone: loading 4413, start 4412, success 4414, error 4416, finished
        // 4415.
        UbcHelper.logEvent("4413", entry)
    }

    /**
     * 播放即将开始
     */
    @JvmStatic
    fun logPlayStart(
        page: String?,
        playStartTime: String?,
        jumpType: String?,
        vid: String?,
        url: String?,
        videoTitle: String?,
        videoInfo: String?,
        isCircle: Boolean?,
        fromPage: String?,
        progress: Long?,
        errorCode: String,
        fromCache: Boolean?
    ) {
        val entry = LogEntry()
        val params = buildCommonEvent(
            entry, jumpType, vid, url, videoTitle, videoInfo, isCircle, fromPage,
            progress, errorCode, fromCache
        )
        entry.setPage(page)
        entry.setValue("playstart_time")
        entry.setType("perf")
        // Only the start event also sets playStartTime on the entry.
        entry.setPlayStartTime(playStartTime)
        entry.ext = params.toJson()
        UbcHelper.logEvent("4412", entry)
    }

    /**
     * 播放成功
     */
    @JvmStatic
    fun logPlaySuccess(
        page: String?,
        jumpType: String?,
        vid: String?,
        url: String?,
        videoTitle: String?,
        videoInfo: String?,
        isCircle: Boolean?,
        fromPage: String?,
        progress: Long?,
        errorCode: String,
        fromCache: Boolean?
    ) {
        val entry = LogEntry()
        val params = buildCommonEvent(
            entry, jumpType, vid, url, videoTitle, videoInfo, isCircle, fromPage,
            progress, errorCode, fromCache
        )
        entry.setPage(page)
        entry.setValue("play_success")
        entry.setType("perf")
        entry.ext = params.toJson()
        // Same steps as loading; only the value name and event id differ.
        UbcHelper.logEvent("4414", entry)
    }

    /**
     * 播放失败
     */
    @JvmStatic
    fun logPlayError(
        page: String?,
        jumpType: String?,
        vid: String?,
        url: String?,
        videoTitle: String?,
        videoInfo: String?,
        isCircle: Boolean?,
        fromPage: String?,
        progress: Long?,
        errorCode: String,
        fromCache: Boolean?
    ) {
        val entry = LogEntry()
        val params = buildCommonEvent(
            entry, jumpType, vid, url, videoTitle, videoInfo, isCircle, fromPage,
            progress, errorCode, fromCache
        )
        entry.setPage(page)
        entry.setValue("play_error")
        entry.setType("perf")
        entry.ext = params.toJson()
        // Uses the same steps, with play_error under id 4416; errorCode reaches the params
        // unchanged.
        UbcHelper.logEvent("4416", entry)
    }

    /**
     * 播放停止
     */
    @JvmStatic
    fun logPlayFinished(
        page: String?,
        jumpType: String?,
        vid: String?,
        url: String?,
        videoTitle: String?,
        videoInfo: String?,
        isCircle: Boolean?,
        fromPage: String?,
        progress: Long?,
        errorCode: String,
        fromCache: Boolean?
    ) {
        val entry = LogEntry()
        val params = buildCommonEvent(
            entry, jumpType, vid, url, videoTitle, videoInfo, isCircle, fromPage,
            progress, errorCode, fromCache
        )
        entry.setPage(page)
        entry.setValue("play_finished")
        entry.setType("perf")
        entry.ext = params.toJson()
        // Same steps again, with play_finished under id 4415.
        UbcHelper.logEvent("4415", entry)
    }

    /**
     * Collects the parameters shared by all five events. Null fromCache becomes false and null
     * progress becomes 0, so neither reaches the builder as null. The other nullable inputs go
     * through unchanged, and sid is the string form of UbcHelper.getStartTime().
     */
    private fun buildCommonEvent(
        entry: LogEntry,
        jumpType: String?,
        vid: String?,
        url: String?,
        videoTitle: String?,
        videoInfo: String?,
        isCircle: Boolean?,
        fromPage: String?,
        progress: Long?,
        errorCode: String?,
        fromCache: Boolean?
    ): LogParamBuilder {
        // Only true gives "true", so both null and false give "false".
        val circle = if (isCircle == true) "true" else "false"
        return LogParamBuilder.create()
                .withPlatform("android")
                .withSid(UbcHelper.getStartTime().toString())
                .withNetwork(entry.toNetworkCode(NetWorkUtils.getNetworkType().type).toString())
                .withJumpType(jumpType)
                .withFromCache(fromCache ?: false)
                .withVid(vid)
                .withUrl(url)
                .withVideoTitle(videoTitle)
                .withVideoInfo(videoInfo)
                .withIsCircle(circle)
                .withFromPage(fromPage)
                .withProgress(progress ?: 0)
                .withErrorCode(errorCode)
    }
}
