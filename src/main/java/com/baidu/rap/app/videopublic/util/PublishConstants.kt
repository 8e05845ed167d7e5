/*
 * Sends analytics events for the work upload and publish flow through AppLog. Each call builds a
 * LogProvider for a page and picks the event kind (access, click or performance). It then attaches
 * extra fields through LogParamBuilder, sets a value and sends the event under a numeric id. Page
 * show and release icon clicks are fixed to the work_upload page; the other calls take the page
 * from the caller.
 */
package com.baidu.rap.app.videopublic.util

import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import common.log.LogParamBuilder

//统计埋点
class PublishConstants {
    /**
     * Named companion, so callers can write PublishConstants.logPageShow() or refer to it as
     * PublishLogger.
     */
    companion object PublishLogger {
        /**
         * Values for the channel argument of logVideoRelease, which is written as release_from.
         */
        const val CHANNEL_TYPE_FREE = "free"
        const val CHANNEL_TYPE_AI = "ai"
        const val CHANNEL_TYPE_UPLOAD = "upload"

        /**
         * Values for the videoType argument of logVideoRelease, which is written as video_type.
         */
        const val VIDEO_TYPE_MAIN = "main_video"
        const val VIDEO_TYPE_RESPOND = "respond_video"
        const val VIDEO_TYPE_NORMAL = "normal_video"

        fun logPageShow() {
            AppLog.with(LogProvider.create("work_upload"))
                .asAccess()
                .value("page_show")
                .send("3094")
        }

        fun logReleaseClick(logPrepage: String) {
            AppLog.with(LogProvider.create("work_upload"))
                .asClick()
                .ext(LogParamBuilder.create().withPageFrom(logPrepage))
                .value("releaseicon_clk")
                .send("3100")
        }

        /**
         * One call reports both outcomes: isSuccess picks video_release_succ or
         * video_release_fail, and videoTopType goes in as the location field. It shares id 3100
         * with logReleaseClick.
         */
        fun logVideoRelease(
            page: String,
            isSuccess: Boolean,
            videoTopType: String,
            channel: String,
            videoType: String?,
            videoFormat: String,
            videoSize: String,
            videoTime: String,
            isBattle: String,
            isDynamic: String,
            activityId: String
        ) {
            AppLog.with(LogProvider.create(page))
                .asClick()
                .ext(
                    LogParamBuilder.create()
                        .withLoc(videoTopType)
                        .put("release_from", channel)
                        .put("video_type", videoType)
                        .put("video_format", videoFormat)
                        .put("video_size", videoSize)
                        .put("video_time", videoTime)
                        .put("is_battle", isBattle)
                        .put("is_dynamic", isDynamic)
                        .put("act_id", activityId)
                )
                .value(if (isSuccess) "video_release_succ" else "video_release_fail")
                .send("3100")
        }

        /**
         * Logs performance timing for a step named by the caller; value names the step, and
         * platform is always android.
         */
        fun logPerformance(page: String, value: String, duration: String?, network: String?,
                           errorMsg: String?) {
            val param = LogParamBuilder.create()
                .put("platform", "android")
                .put("duration", duration)
                .put("network", network)
                .put("errormsg", errorMsg)
                AppLog.with(LogProvider.create(page))
                .asPerformance()
                .ext(param)
                .value(value)
                .send("4658")
        }

        /**
         * Works like logPerformance but adds upload details such as the URLs, title and request
         * id, and the caller chooses the send id.
         */
        fun logUploadPerformance(
            id: String,
            page: String,
            value: String?,
            videoSize: String?,
            duration: String?,
            coverImageUrl: String?,
            videoUrl: String?,
            network: String?,
            workTitle: String?,
            requestId: String?,
            errorCode: String?,
            errorMsg: String?
        ) {
            val param = LogParamBuilder.create()
                .put("platform", "android")
                .put("video_size", videoSize)
                .put("duration", duration)
                .put("coverImageUrl", coverImageUrl)
                .put("videoUrl", videoUrl)
                .put("network", network)
                .put("workTitle", workTitle)
                .put("requestId", requestId)
                .put("errorcode", errorCode)
                .put("errormsg", errorMsg)
            AppLog.with(LogProvider.create(page))
                .asPerformance()
                .ext(param)
                .value(value)
                .send(id)
        }

    }
}
