/*
 * Holds one stored rap, a published work or a draft as set by type, and doubles as a feed item;
 * getCurrentUseFlow finds a flow in the attached beat by id.
 */
package com.baidu.rap.app.repository.model

import android.text.TextUtils
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.beat.data.FlowEntity
import com.baidu.rap.app.feed.framework.FeedModel
import com.baidu.rap.app.hiphophome.itemtype.FeedItemTypes
import com.baidu.rap.app.mine.draft.data.AuditInfo

/**
 * 作品详情的数据实体
 * 作品、草稿通用实体类
 *
 */
data class RapStoreEntity(var id: String? = null,
                          var uid: String? = null,
                          var rap_source: Int = RapStyleType.AUTO.value,
                          var type: RapStoreType = RapStoreType.WORK,
                          var rapType: RapStyleType = RapStyleType.AUTO,
                          var beatInfo: BeatEntity? = null,
                          var workInfo: WorkEntity? = null,
                          var auditInfo: AuditInfo? = null,
                          var saveDate: Long = 0,
                          var isUseAmix: Boolean = false,
                          var battleInfo: BattleEntity? = null) : FeedModel(FeedItemTypes.TYPE) {

    var videoDuration: Long? = null
    var videoSize: Long? = null
    var sourceKey: String? = null

    var isSyncDynamic: Int = 0
    var isTop: Int = 0

    var activityPic: String? = null
    var activityCmd: String? = null
    var activityLabel: Boolean = false

    /**
     * Appends the current millisecond time to a fixed prefix, so calls within one millisecond
     * return the same id.
     */
    fun generatorId() = "sessionId" + System.currentTimeMillis()

    /**
     * Returns the first beatInfo flow whose id equals mFlowId, else null, including when beatInfo
     * or its flows are null.
     */
    fun getCurrentUseFlow(mFlowId: String?): FlowEntity? {
        var ret: FlowEntity? = null
        for (flow in beatInfo?.flows ?: emptyList()) {
            // TextUtils.equals treats two nulls as equal, so a null mFlowId matches a flow whose
            // id is null.
            if (TextUtils.equals(mFlowId, flow.id)) {
                ret = flow
                break
            }
        }
        return ret
    }

}
