/*
 * Wraps two backend calls made through MVideoClient: fetching the upload page's video categories
 * and publishing a finished work. Each public function pairs a request object, which supplies the
 * API path and the form parameters, with a private callback adapter. The adapter reads the reply's
 * errno, errmsg and data fields and turns them into a success or a failure message on the caller's
 * interface. The category path parses data into a VideoContributionEntity, while the publish path
 * hands back data as plain text together with code and message.
 */
package com.baidu.rap.app.videopublic.bean

import android.util.Pair
import com.baidu.rap.app.editvideo.entity.PublishEntity
import com.baidu.ugc.editvideo.record.RecordConstants
import com.google.gson.Gson
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.utils.JsonUtils.JsonParser
import org.json.JSONObject

/**
 * 视频发布相关接口
 */
class VideoPublishApi {
    companion object {
        // 视频分类接口
        const val VIDEO_CATEGORY = "resource/getVideoCategoryNew"

        // 发布作品接口
        const val PUBLISH_VIDEO = "resource/publishvideo"

        // 获取视频分类
        fun getVideoCategory(callback: VideoPublishCallback) {
            // The result arrives asynchronously through the adapter, so nothing is returned here;
            // the adapter keeps the caller's callback until the reply or a network failure comes
            // in.
            val mVideoCallback = PublishResponseCallback(callback)
            MVideoClient.getInstance().call(CategoryRequest(), mVideoCallback)
        }

        // 发布请求构建
        fun publishVideo(uploadVideoEntity: UploadVideoEntity, callback: UploadCallback) {
            val mVideoCallback = UploadResponseCallback(callback)
            MVideoClient.getInstance().call(PublishRequest(uploadVideoEntity), mVideoCallback)
        }

        // 接口异步接口回调
        private class PublishResponseCallback(private var callback: VideoPublishCallback) : MVideoCallback {
            override fun onResponse(json: JSONObject?) {
                if (json == null) {
                    callback.onFailure("获取上传页信息失败")
                } else {
                    // optInt yields 0 when errno is missing, so a reply without errno goes down
                    // the success branch and the data object decides the outcome.
                    val code = json.optInt("errno")
                    if (code != 0) {
                        // The default text is used only when the errmsg key is absent; an empty
                        // errmsg from the server is passed through as is.
                        val message = json.optString("errmsg", "获取上传页信息失败")
                        callback.onFailure(message)
                    } else {
                        val data = json.optJSONObject("data")
                        if (data == null) {
                            callback.onFailure("获取上传页信息失败")
                        } else {
                            // 服务器返回数据
                            val contributionData = data.toString()
                            val videoContributionEntity =
                                JsonParser.getInstance().fromJson<VideoContributionEntity>(contributionData,
                                    VideoContributionEntity::class.java)
                            if (videoContributionEntity == null) {
                                callback.onFailure("获取上传页信息失败")
                            } else {
                                callback.onSuccess(videoContributionEntity)
                            }
                        }
                    }
                }
            }

            override fun onFailure(exception: Exception?) {
                callback.onFailure("获取上传页信息失败")
            }
        }

        // 作品上传回调回调
        private class UploadResponseCallback(private var callback: UploadCallback) : MVideoCallback {
            override fun onResponse(json: JSONObject?) {
                if (json == null) {
                    callback.onFailure("因网络异常，发布失败")
                    return
                }
                // optString returns data as text: an object is given in its JSON string form, and
                // a missing key gives an empty string.
                val code = json!!.optInt("errno")
                val message = json.optString("errmsg")
                val data = json.optString("data")
                // Only errno 0 counts as success, so the code passed to onSuccess is 0; any other
                // code becomes a failure with the server's errmsg appended to a fixed prefix.
                if (code == 0) {
                    callback.onSuccess(code, data, message)
                } else {
                    callback.onFailure("上传作品失败，原因：" + message)
                }
            }

            override fun onFailure(exception: Exception?) {
                callback.onFailure("因网络异常，发布失败")
            }
        }

        // 作品上传参数
        private class PublishRequest(val uploadVideoEntity: UploadVideoEntity) : MVideoRequest {
            /**
             * Fields are added only when workInfo is present; without it the request goes out with
             * an empty parameter list.
             */
            override fun getParameters(): List<Pair<String, String>> {
                val parameters = ArrayList<Pair<String, String>>()
                val videoEntity = uploadVideoEntity.workInfo
                if (videoEntity != null) {
                    // The duration is scaled down by 1000 before packing, so 15000 becomes 15.
                    // Width and height come from the fixed RecordConstants values rather than from
                    // the video itself.
                    val publishEntity = PublishEntity(videoEntity.poster, videoEntity.mediaId,
                        videoEntity.videoSize, videoEntity.videoDuration / 1000,
                        RecordConstants.VIDEO_CONSTANT_WIDTH, RecordConstants.VIDEO_CONSTANT_HEIGHT,
                        uploadVideoEntity.sourceKey)

                    // The whole PublishEntity is serialized to JSON and sent as the value of a
                    // single form field.
                    parameters.add(Pair.create("video_with_subtitle", Gson().toJson(publishEntity)))
                    parameters.add(Pair.create("title", uploadVideoEntity.workName))
                    parameters.add(Pair.create("description", uploadVideoEntity.workDesc))
                    parameters.add(Pair.create("flow_id", videoEntity.flowId))
                    parameters.add(Pair.create("beat_id", videoEntity.beatId))
                    // Concatenating with an empty string turns the value into its text form, so a
                    // value of 3 is sent as "3".
                    parameters.add(Pair.create("rap_source", "" + uploadVideoEntity.rapSource))
                    // topic_id is sent in every request: it is an empty string when no activity
                    // tag was chosen.
                    if (uploadVideoEntity.activityTagEntity == null) {
                        parameters.add(Pair.create("topic_id", ""))
                    } else {
                        parameters.add(Pair.create("topic_id", uploadVideoEntity.activityTagEntity?.id))
                    }
                    parameters.add(Pair.create("user_voice_original_address",
                        videoEntity.userVoiceOriginalAddress))
                    parameters.add(Pair.create("user_voice_embellished_address",
                        videoEntity.userVoiceEmbellishedAddress))
                    parameters.add(Pair.create("battle_type", uploadVideoEntity.videoBattle.toString()))
                    parameters.add(Pair.create("is_private", "" + uploadVideoEntity.isPrivate))
                    parameters.add(Pair.create("is_sync_dynamic", "" + uploadVideoEntity.videoDynamic))
                    // Unlike topic_id, category and second_category are left out entirely when no
                    // classification is set.
                    if (uploadVideoEntity.workClassify != null) {
                        parameters.add(Pair.create("category", uploadVideoEntity.workClassify?.id))
                    }
                    if (uploadVideoEntity.workClassifySecond != null) {
                        parameters.add(Pair.create("second_category",
                            uploadVideoEntity.workClassifySecond?.id))
                    }
                    // Builds a comma-separated label from the recommended tags whose isAddTag is
                    // false. For example, tags A (false), B (true) and C (false) give "A,C". The
                    // label field is omitted when no tag qualifies.
                    if (!uploadVideoEntity.recommendTagList.isNullOrEmpty()) {
                        val recommendTagList = uploadVideoEntity.recommendTagList!!
                        val labelBuffer = StringBuffer()
                        recommendTagList.forEach {
                            if (!it.isAddTag) {
                                if (labelBuffer.isEmpty()) {
                                    labelBuffer.append(it.name)
                                } else {
                                    labelBuffer.append(",${it.name}")
                                }
                            }
                        }
                        if (labelBuffer.isNotEmpty()) {
                            parameters.add(Pair.create("label", labelBuffer.toString()))
                        }
                    }
                    // original_status is sent only when videoType is set, and cover_source is sent
                    // only together with it.
                    if (uploadVideoEntity.videoType != null) {
                        parameters.add(Pair.create("original_status", "" + uploadVideoEntity.videoType))
                        if (uploadVideoEntity.reprintDesc != null) {
                            parameters.add(Pair.create("cover_source", uploadVideoEntity.reprintDesc))
                        }
                    }
                }
                return parameters
            }

            override fun getApiName(): String {
                return PUBLISH_VIDEO
            }
        }

        // 参数请求
        private class CategoryRequest : MVideoRequest {
            /**
             * The category request sends no parameters; only the API name selects the endpoint.
             */
            override fun getParameters(): List<Pair<String, String>> {
                val parameters = ArrayList<Pair<String, String>>()
                return parameters
            }

            override fun getApiName(): String {
                return VIDEO_CATEGORY
            }
        }
    }

    // 作品上传回调
    interface UploadCallback {
        fun onSuccess(code: Int, data: String, message: String)

        fun onFailure(message: String)
    }

    // 获取上传页面回调
    interface VideoPublishCallback {
        fun onSuccess(videoContributionEntity: VideoContributionEntity)

        fun onFailure(message: String)
    }
}
