package com.baidu.rap.app.mine.draft.data

import com.baidu.rap.app.feed.framework.FeedModel
import com.baidu.rap.app.filemanager.BeatFileCache
import com.baidu.rap.app.repository.model.AuthorInfoModel
import com.baidu.rap.app.repository.model.BattleBtnInfoModel
import com.baidu.rap.app.repository.model.BattleChallengeInfoModel
import com.baidu.rap.app.repository.model.BattleInfoModel
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.repository.model.RapStyleType
import common.utils.json.JsonUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Feed model for one work card, built either from a server or placeholder JSON by parseFromJson or
 * from a locally stored draft record by parseMyworkJson. Both return a new entity carrying this
 * instance's type and return null for null input. Nested objects are read by their own parsers
 * (DraftItem, AuditInfo, VideoInfo2) or by Gson, and fields whose keys are absent keep their
 * defaults or stay null.
 */
class WorkItemEntity : FeedModel {
    var title: String? = null

    /**
     * Starts as RapStyleType.AUTO, but parseFromJson overwrites it with optInt, which gives 0 when
     * rap_source is absent.
     */
    var rap_source = RapStyleType.AUTO.value
    var is_private: Int = 0
    var is_top: Int = 0
    /**
     * True for the placeholder {"is_draft": true} that DraftListLoader inserts; such an entity
     * gets only default or empty values for the other fields.
     */
    var isDraft: Boolean? = false
    var rapInfo: DraftItem? = null
    var auditInfo: AuditInfo? = null
    var playInfo: VideoInfo2? = null
    var battle_type: Int = 0
    var battle_info: BattleInfoModel? = null
    var authorInfo: AuthorInfoModel? = null
    var battle_btn_info: BattleBtnInfoModel? = null
    var challengeInfo: BattleChallengeInfoModel? = null
    var activityPic: String? = null
    var activityCmd: String? = null
    var activityLabel: Boolean = false
    var logSubpage: String? = null

    constructor(type: Int) : super(type) {}

    /**
     * A JSONException stops the parse, and the entity is still returned with the fields set before
     * the failure.
     */
    fun parseFromJson(jsonObject: JSONObject?): WorkItemEntity? {
        val entity = WorkItemEntity(type)
        if (jsonObject != null) {
            try {
                entity.isDraft = jsonObject.optBoolean("is_draft")
                entity.rap_source = jsonObject.optInt("rap_source")
                entity.is_private = jsonObject.optInt("is_private")
                entity.is_top = jsonObject.optInt("is_top")
                entity.title = jsonObject.optString("title")
                // DraftItem reads from the same top-level object, not from a nested key.
                entity.rapInfo = DraftItem().parse(jsonObject)
                var auditJsonObj = jsonObject.optJSONObject("audit_info")
                var videoJsonObj = jsonObject.optJSONObject("play_info")
                entity.auditInfo = AuditInfo().parseFromJson(auditJsonObj)
                entity.playInfo = VideoInfo2().parse(videoJsonObj)
                entity.battle_type = jsonObject.optInt("battle_type")
                entity.logSubpage = jsonObject.optString("log_subpage")
                // Each Gson model is filled only when its key holds a JSON object. Gson parse
                // errors are not JSONException, so they go to the caller instead of the catch
                // below.
                val gson = JsonUtils.getGson()
                val battleObject = jsonObject.optJSONObject("battle_info")
                if (battleObject != null) {
                    entity.battle_info = gson.fromJson(battleObject.toString(),
                                    BattleInfoModel::class.java)
                }

                val authorObject = jsonObject.optJSONObject("author_info")
                if (authorObject != null) {
                    entity.authorInfo = gson.fromJson(authorObject.toString(),
                                    AuthorInfoModel::class.java)
                }

                val battleBtnObject = jsonObject.optJSONObject("battle_btn_info")
                if (battleBtnObject != null) {
                    entity.battle_btn_info = gson.fromJson(battleBtnObject.toString(),
                                    BattleBtnInfoModel::class.java)
                }

                val challengeObject = jsonObject.optJSONObject("challenge_info")
                if (challengeObject != null) {
                    entity.challengeInfo = gson.fromJson(challengeObject.toString(),
                                    BattleChallengeInfoModel::class.java)
                }

                val activityObject = jsonObject.optJSONObject("activity_info")
                if (activityObject != null) {
                    // optString gives an empty string when a key is missing inside activity_info.
                    entity.activityPic = activityObject.optString("pic_url")
                    entity.activityCmd = activityObject.optString("cmd")
                }

                // Example: a value of 1 gives true; 0, 2 or a missing key give false.
                entity.activityLabel = jsonObject.optInt("poster_activity_label") == 1
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return entity
        }
        return null
    }

    /**
     * Maps a stored draft record to card fields. For non-null input rapInfo is always a new
     * DraftItem, so callers can set its fields without a null check.
     */
    fun parseMyworkJson(jsonObject: JSONObject?): WorkItemEntity? {
        val entity = WorkItemEntity(type)
        entity.rapInfo = DraftItem()
        if (jsonObject != null) {
            try {
                var rapStoreEntity = JsonUtils.getGson().fromJson(jsonObject.toString(), RapStoreEntity::class.java)
                var beatInfo = rapStoreEntity.beatInfo
                var workInfo = rapStoreEntity.workInfo

                // Safe calls leave a field null when beatInfo or workInfo is missing from the
                // record.
                entity.rapInfo?.nid = beatInfo?.nid
                entity.rapInfo?.poster = workInfo?.poster
                entity.rapInfo?.flowId = workInfo?.flowId
                entity.rapInfo?.beatId = beatInfo?.id
                entity.rapInfo?.lyrics = workInfo?.lyric
                entity.title = workInfo?.name
                var beatFileCache = BeatFileCache()
                // Looks up the local flow file path for the work's flowId through BeatFileCache.
                var beatFileAddress = beatFileCache.getFilePath(workInfo?.flowId, 2)
                entity.rapInfo?.flowPatternAddress = beatFileAddress
                // play_info is read from the raw JSON, not from the Gson-built record.
                entity.playInfo = VideoInfo2().parse(jsonObject.optJSONObject("play_info"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return entity
        }
        return null
    }
}
